// Stand-in for the vivo ad SDK's native ad loader: no network; answers with one placeholder ad.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Collections;

public class VivoNativeAd {
    /** Test hook (stand-in only): type of the ad handed out, 1 web or 2 app; 0 answers onNoAD. */
    public static int adType = 1;

    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final int type = adType;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (type == 0) {
                listener.onNoAD(new AdError(-1, "no ad (stand-in)"));
            } else {
                listener.onADLoaded(Collections.singletonList(new NativeResponse(type)));
            }
        });
    }
}
