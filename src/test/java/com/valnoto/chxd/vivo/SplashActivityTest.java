/*
 * Only create runs at first, so the back key is checked before the page starts: it is consumed and
 * the page stays open. Starting and resuming, plus one idle of the main looper, must then finish
 * the page.
 */
package com.valnoto.chxd.vivo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void keepsBackKeyAndClosesOnDismissal() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity page = controller.get();
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
