/*
 * Starts MainActivity under Robolectric and checks what its shell does around the game: SDK
 * start-up logs, the splash it launches, four interstitial slots, the banner, pause and game ads,
 * purchase through a local order server, the exit dialog, toasts, rating and sharing. Work posted
 * from other threads is reached with await, which idles the main looper between checks.
 */
package com.valnoto.chxd.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.vivo.pay.TradeServer;
import com.vivo.mobilead.interstitial.VivoInterstialAd;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The game's Android shell started for real; libGDX's GL thread never gets a surface here. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private Intent splash;

    /** Idles the main looper until done holds (other threads post to it), for about 5 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok;
        // 250 rounds of 20 ms give the limit; ok keeps the result of the last check, so the assert
        // reports the final state.
        for (int i = 0; !(ok = done.getAsBoolean()) && i < 250; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, VivoInterstialAd> ads() throws Exception {
        // The interstitial map is a private static field, read by reflection; get(null) works
        // because the field is static.
        Field f = MainActivity.class.getDeclaredField("mVivoInterstialAdMaps");
        f.setAccessible(true);
        return (Map<Integer, VivoInterstialAd>) f.get(null);
    }

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the native splash page opens 50 ms after onCreate, from a Timer
        await(() -> (splash = shadowOf(activity).getNextStartedActivity()) != null);
    }

    @Test
    public void startsSdksBannerInterstitialsAndSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        for (String sdk : new String[] {"UMConfigure", "VivoUnionSDK", "VivoAdManager"}) {
            assertTrue(sdk, !ShadowLog.getLogsForTag(sdk).isEmpty());
        }
        assertEquals(SplashNativeActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(Set.of(1, 2, 3, 4), ads().keySet());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The banner container is taken as the decor view's last child; its gravity must be top
        // and centred horizontally, and showAds and hideAds add and remove its one view.
        FrameLayout banner = (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        activity.showAds();
        assertEquals(1, banner.getChildCount());
        activity.hideAds();
        assertEquals(0, banner.getChildCount());
    }

    /** Runs call and checks that the placeholder interstitial of that slot, and no other, is shown. */
    private void assertShowsSlot(int slot, Runnable call) throws Exception {
        Map<Integer, VivoInterstialAd> ads = ads();
        // the slot shown last was reloaded after closing; the others are still spies
        ads.replaceAll((k, ad) -> mockingDetails(ad).isMock() ? ad : spy(ad));
        // Spies let showAd calls be counted, and clearing invocations drops calls from earlier
        // runs so only this call is seen.
        clearInvocations(ads.values().toArray());
        // The last dialog is remembered so that await waits for a new one rather than accepting an
        // older dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        call.run();
        await(() -> ShadowDialog.getLatestDialog() != last);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (int k = 1; k <= 4; k++) {
            verify(ads.get(k), times(k == slot ? 1 : 0)).showAd();
        }
        // Dismissing and idling closes this interstitial, so the next call starts with none on
        // screen.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gamePauseShowsPauseAndResultInterstitials() throws Exception {
        // Pause code 1 maps to slot 4, and code 2, which the finish window sends, maps to slot 3.
        assertShowsSlot(4, () -> activity.gamePause(1, 0));
        assertShowsSlot(3, () -> activity.gamePause(2, 0));
    }

    @Test
    public void gameAdShowsItsInterstitials() throws Exception {
        assertShowsSlot(1, () -> MainActivity.GameAD(4));
        assertShowsSlot(2, () -> MainActivity.GameAD(5));
        assertShowsSlot(3, () -> MainActivity.GameAD(7));
    }

    @Test
    public void videoAdShowsRewardInterstitial() throws Exception {
        assertShowsSlot(1, () -> activity.playVideoAd(1));
    }

    /** Buys pack 3 against the order server stand-in, which checks signatures with key. */
    private TradeServer buyPack3(String key, String toast) throws Exception {
        TradeServer server = new TradeServer(key);
        // The order URL comes from this system property; the finally block clears it and stops the
        // server so that a failing wait leaks neither into later tests.
        System.setProperty("vivo.order.url", server.url());
        try {
            activity.purchase("3", null);
            await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("vivo.order.url");
            server.stop();
        }
        return server;
    }

    @Test
    public void purchaseOrdersPaysAndEndsUnpaid() throws Exception {
        // With this key the server accepts the signature, so the flow goes on to the pay step; the
        // posted form shows pack 3 as amount 1000 with its description.
        TradeServer server = buyPack3("YOUR_VIVO_CP_KEY", "支付失败");
        assertEquals("1000", server.lastOrder.get("orderAmount"));
        assertEquals("充值1000钻石", server.lastOrder.get("orderDesc"));
        assertEquals("pay 金币购买 1000 (stand-in)", ShadowLog.getLogsForTag("VivoUnionSDK").get(1).msg);
    }

    @Test
    public void purchaseRefusedOrderEndsInError() throws Exception {
        // Another key makes the signature check fail, so the flow ends at the order step and the
        // only VivoUnionSDK log is the one from start-up.
        buyPack3("another key", "获取订单错误");
        assertEquals(1, ShadowLog.getLogsForTag("VivoUnionSDK").size());
    }

    @Test
    public void exitAsksAndConfirmFinishes() {
        activity.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handlerShowsMessageRatesAndShares() {
        activity.showMsg("hello");
        activity.rate();
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens a VIEW intent whose data ends with this package's details page, and sharing
        // goes through a chooser.
        assertTrue(rate.getDataString().endsWith("details?id=com.valnoto.chxd.vivo"));
        activity.share();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
