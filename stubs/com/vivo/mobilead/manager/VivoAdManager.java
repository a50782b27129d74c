// Stand-in for the vivo ad SDK's manager: init only logs; the stand-in ads need no setup.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        Log.i("VivoAdManager", "init " + appId + " (stand-in, no network)");
    }
}
