// Stand-in for the vivo ad SDK's native ad: placeholder texts, no image URLs, a small logo bitmap.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class NativeResponse {
    private final int adType;

    /** adType 1 = web ad, 2 = app download ad. */
    public NativeResponse(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "placeholder ad";
    }

    public String getImgUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    /** 0 = not installed. */
    public int getAPPStatus() {
        return 0;
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public void onExposured(View view) {
        Log.i("NativeResponse", "exposured (stand-in)");
    }

    public void onClicked(View view) {
        Log.i("NativeResponse", "clicked (stand-in)");
    }
}
