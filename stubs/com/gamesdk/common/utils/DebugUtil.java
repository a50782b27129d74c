// Stand-in for the gamesdk debug logger.
package com.gamesdk.common.utils;

import android.util.Log;

public class DebugUtil {
    public static final boolean IS_DEBUG = true;

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
