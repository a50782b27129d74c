// Stand-in for the gamesdk vivo order signer: MD5 of the sorted non-empty parameters and the key.
package com.gamesdk.common.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    /** md5("k1=v1&k2=v2...&" + md5(key)), keys sorted, empty values, signature and signMethod left out. */
    public static String getVivoSign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            String k = e.getKey();
            if (e.getValue() != null && !e.getValue().isEmpty()
                    && !k.equals("signature") && !k.equals("signMethod")) {
                sb.append(k).append('=').append(e.getValue()).append('&');
            }
        }
        return md5(sb + md5(key));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
