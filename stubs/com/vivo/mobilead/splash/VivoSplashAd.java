// Stand-in for the vivo ad SDK's splash ad: no network; the ad is presented, then dismissed.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.splash.SplashADListener;

public class VivoSplashAd {
    public VivoSplashAd(Activity activity, String posId, SplashADListener listener, SplashAdParams params) {
        Log.i("VivoSplashAd", "splash " + params.title + " (stand-in)");
        Handler h = new Handler(Looper.getMainLooper());
        h.post(listener::onADPresent);
        h.post(listener::onADDismissed);
    }
}
