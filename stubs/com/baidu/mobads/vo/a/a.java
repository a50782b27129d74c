// Stand-in for the Baidu ad SDK's log-URL base: keeps the ad infos and gives the parameters to report.
package com.baidu.mobads.vo.a;

import com.baidu.mobads.interfaces.IXAdInstanceInfo;
import com.baidu.mobads.interfaces.IXAdProdInfo;

import java.util.HashMap;

public abstract class a {
    protected IXAdInstanceInfo instanceInfo;
    protected IXAdProdInfo prodInfo;

    public a(a_2 infos) {
        instanceInfo = infos.instanceInfo;
        prodInfo = infos.prodInfo;
    }

    /** The subclass's own parameters. */
    protected abstract HashMap<String, String> b();

    /** The parameters to report: those b() gives. */
    protected HashMap<String, String> c() {
        return new HashMap<String, String>(b());
    }

    public static class a_2 {
        final IXAdInstanceInfo instanceInfo;
        final IXAdProdInfo prodInfo;

        public a_2(IXAdInstanceInfo instanceInfo, IXAdProdInfo prodInfo) {
            this.instanceInfo = instanceInfo;
            this.prodInfo = prodInfo;
        }
    }
}
