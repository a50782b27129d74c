// Stand-in for the vivo ad SDK's banner: no network; the ad is a small "AD" placeholder view.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private final Activity activity;
    private final IAdListener listener;
    private TextView view;

    public VivoBannerAd(Activity activity, String posId, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Makes the placeholder on first call; onAdReady and onAdShow follow on the main looper. */
    public View getAdView() {
        if (view == null) {
            view = new TextView(activity);
            view.setText("AD");
            view.setBackgroundColor(Color.rgb(255, 213, 79));
            view.setPadding(40, 10, 40, 10);
            Handler h = new Handler(Looper.getMainLooper());
            h.post(listener::onAdReady);
            h.post(listener::onAdShow);
        }
        return view;
    }

    public void setShowClose(boolean showClose) {
    }

    public void setRefresh(int seconds) {
    }

    public void destroy() {
        Log.i("VivoBannerAd", "destroy (stand-in)");
        view = null;
    }
}
