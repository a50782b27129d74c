// Stand-in for the savegame restorer: there are no saves to restore.
package com.savegame;

import android.content.Context;

public class SavesRestoring {
    public static void DoSmth(Context context) {
    }
}
