// Stand-in for the gamemeng ad-control SDK: its server cannot be reached, so ads are not enabled.
package com.gamemeng.sdk;

import android.util.Log;

public class GGSdk {
    public static boolean adShow(AppInfo info) {
        Log.i("GGSdk", "adShow " + info.apkName + " (stand-in): false");
        return false;
    }
}
