// Stand-in for the Baidu ad SDK's ad product info (nothing of it is called here).
package com.baidu.mobads.interfaces;

public interface IXAdProdInfo {
}
