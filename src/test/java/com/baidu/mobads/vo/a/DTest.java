/*
 * A single JUnit test that compares the string a(null) returns with one fixed expected string.
 */
package com.baidu.mobads.vo.a;

import static org.junit.Assert.assertEquals;

import com.baidu.mobads.interfaces.IXAdInstanceInfo;
import com.baidu.mobads.interfaces.IXAdProdInfo;

import java.util.HashMap;

import org.junit.Test;

public class DTest {
    @Test
    public void buildsEncodedLogUrlSkippingNullValues() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad id", "a&b 中~");
        params.put("empty", null);
        String url = new d("click", new IXAdInstanceInfo() {}, new IXAdProdInfo() {}, params).a(null);
        // The expected string shows a space as %20, & as %26, the CJK character as its UTF-8
        // bytes, and ~ unchanged; the null-valued key is left out.
        assertEquals("#mobads-logs.baidu.com/dz.zb?type=click&ad%20id=a%26b%20%E4%B8%AD~&", url);
    }
}
