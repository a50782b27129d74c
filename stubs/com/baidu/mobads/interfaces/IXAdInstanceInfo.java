// Stand-in for the Baidu ad SDK's ad instance info (nothing of it is called here).
package com.baidu.mobads.interfaces;

public interface IXAdInstanceInfo {
}
