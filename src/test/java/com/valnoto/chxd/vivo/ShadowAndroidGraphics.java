package com.valnoto.chxd.vivo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** libGDX asks EGL whether GLES 2.0 is there; Robolectric has no EGL, so the answer is yes. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics")
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        // Always yes, whatever device Robolectric simulates.
        return true;
    }
}
