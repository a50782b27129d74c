// Stand-in for the vivo ad SDK's interstitial: no network; shows a placeholder dialog.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoInterstialAd {
    private final Activity activity;
    private final IAdListener listener;

    public VivoInterstialAd(Activity activity, String posId, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onAdReady);
    }

    /** Shows the placeholder (a tap on it closes it); dismissing it calls onAdClosed. */
    public void showAd() {
        final Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText("AD  ✕");
        text.setPadding(60, 60, 60, 60);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdShow();
    }
}
