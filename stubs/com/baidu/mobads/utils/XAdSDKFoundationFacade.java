// Stand-in for the Baidu ad SDK's facade: hands out the common utils.
package com.baidu.mobads.utils;

import com.baidu.mobads.interfaces.utils.IXAdCommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class XAdSDKFoundationFacade {
    private static final XAdSDKFoundationFacade INSTANCE = new XAdSDKFoundationFacade();

    /** Like JavaScript's encodeURIComponent: UTF-8, space as %20, !'()*~ kept. */
    private final IXAdCommonUtils commonUtils = s -> {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("%21", "!")
                    .replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    };

    public static XAdSDKFoundationFacade getInstance() {
        return INSTANCE;
    }

    public IXAdCommonUtils getCommonUtils() {
        return commonUtils;
    }
}
