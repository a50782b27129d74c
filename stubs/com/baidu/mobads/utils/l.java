// Stand-in for the Baidu ad SDK's logger.
package com.baidu.mobads.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class l {
    private static final l INSTANCE = new l();

    public static l a() {
        return INSTANCE;
    }

    public void d(Throwable t) {
        Logger.getLogger("BaiduMobAds").log(Level.WARNING, t.toString(), t);
    }
}
