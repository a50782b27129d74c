// Stand-in for the vivo union SDK: init logs, exit asks with a real dialog, pay is a billing
// stand-in that takes no money and answers unpaid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VivoUnionSDK {
    /** Test hook (stand-in only): when a test sets it, pay answers paid. */
    public static boolean payResult = false;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        Log.i("VivoUnionSDK", "initSdk " + appId + " (stand-in)");
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("取消", (d, w) -> callback.onExitCancel())
                .setCancelable(false)
                .show();
    }

    public static void pay(Activity activity, VivoPayInfo info, final VivoPayCallback callback) {
        Log.i("VivoUnionSDK", "pay " + info.productName + " " + info.price + " (stand-in)");
        final boolean paid = payResult;
        new Handler(Looper.getMainLooper()).post(() -> callback.onVivoPayResult(
                paid ? "0" : "-1", paid, paid ? "paid (stand-in)" : "unpaid (billing stand-in)"));
    }
}
