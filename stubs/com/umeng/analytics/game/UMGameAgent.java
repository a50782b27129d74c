// Stand-in for Umeng's game analytics agent: logs a line, records nothing.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    public static void init(Context context) {
        Log.i("UMGameAgent", "init (stand-in)");
    }

    public static void onResume(Context context) {
        Log.i("UMGameAgent", "onResume (stand-in)");
    }

    public static void onPause(Context context) {
        Log.i("UMGameAgent", "onPause (stand-in)");
    }
}
