package com.valnoto.chxd.vivo;

import static com.valnoto.chxd.vivo.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Each test waits until its countdown Timer has stopped: the Timers reach the page through a static. */
@RunWith(RobolectricTestRunner.class)
public class SplashNativeActivityTest {
    @After
    public void reset() {
        // adType is static, so it is reset to the web ad for the next test.
        VivoNativeAd.adType = 1;
    }

    private static SplashNativeActivity open(int adType) {
        // 0 fails to load, 1 gives a web ad, 2 gives an app ad.
        VivoNativeAd.adType = adType;
        // A 1 s countdown keeps each test short. The value is static.
        SplashNativeActivity.setMaxTimeDown(1);
        SplashNativeActivity page = Robolectric.buildActivity(SplashNativeActivity.class).setup().get();
        // Runs the ad load that onCreate posted.
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static int visibility(SplashNativeActivity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void webAdCountsDownAndCloses() throws Exception {
        SplashNativeActivity page = open(1);
        assertEquals(View.VISIBLE, visibility(page, R.id.adwebViewContainer));
        assertEquals(View.GONE, visibility(page, R.id.app_layout));
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.adwebViewContainer)).getChildCount());
        // The countdown Timer closes the page after about 1 s.
        await(page::isFinishing);
        // "1s", or lower when ticks came before the looper ran the earlier ones
        assertTrue(((TextView) page.findViewById(R.id.timeTv)).getText().toString().matches("-?\\d+s"));
    }

    @Test
    public void appAdShowsItsDetailsAndCloses() throws Exception {
        SplashNativeActivity page = open(2);
        assertEquals(View.VISIBLE, visibility(page, R.id.app_layout));
        assertEquals(View.GONE, visibility(page, R.id.adwebViewContainer));
        // the stand-in ad has no image, so its own title and description show
        assertEquals("AD", ((TextView) page.findViewById(R.id.app_title_view)).getText().toString());
        assertEquals(View.VISIBLE, visibility(page, R.id.app_desc_view));
        // The install button always has an image.
        assertNotNull(((ImageView) page.findViewById(R.id.install_btn)).getDrawable());
        await(page::isFinishing);
    }

    @Test
    public void closeButtonCloses() throws Exception {
        SplashNativeActivity page = open(1);
        page.findViewById(R.id.close_iv).performClick();
        // Closing finishes the page at once and hides the ad container.
        assertTrue(page.isFinishing());
        assertEquals(View.GONE, visibility(page, R.id.native_ad_container));
        // let the countdown Timer run out before the next test
        TextView time = page.findViewById(R.id.timeTv);
        await(() -> time.getText().length() > 0);
        // 1.2 s is longer than the 1 s countdown, so its Timer is done before the next test.
        Thread.sleep(1200);
    }

    @Test
    public void failedLoadRetriesOnceThenCloses() throws Exception {
        SplashNativeActivity page = open(0);
        // the retry a second later fails too and closes the page
        await(page::isFinishing);
        // One log for the first failure, one for the retry's.
        assertEquals(2, ShadowLog.getLogsForTag("SplashNativeActivity").size());
    }
}
