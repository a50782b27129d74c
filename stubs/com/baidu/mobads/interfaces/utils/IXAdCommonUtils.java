// Stand-in for the Baidu ad SDK's common utils: URI-component encoding.
package com.baidu.mobads.interfaces.utils;

public interface IXAdCommonUtils {
    String encodeURIComponent(String s);
}
