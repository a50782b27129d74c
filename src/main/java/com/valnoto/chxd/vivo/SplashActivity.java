/*
 * Shows a vivo splash ad when the page opens and then finishes this page without starting another
 * activity. The ad is requested in onCreate with a five-second fetch timeout, and a thrown
 * exception or an onNoAD callback finishes the page at once. Otherwise onResume, onPause and next
 * work through canJump, so the page finishes only after the ad is dismissed while the page is in
 * the foreground. Back and home key events are consumed, so the user cannot leave early.
 */
package com.valnoto.chxd.vivo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gamesdk.common.utils.DebugUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashADListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashActivity extends Activity implements SplashADListener {
    private static final String LOG_TAG = "SplashActivity";
    /**
     * 这个变量用于控制当用户按下返回键时，是否触发调用 next() 函数，因为当开屏显示的不是插屏形式，
     * 如自定义布局的图片样式或播放的是视频样式，如果在这样的开屏广告未展示完成时，
     * 间接(切换应用)或直接(按下返回键)调用到了 next() 函数，将导致自动跳过开屏广告，因此
     * 使用这个变量控制，当开屏广告完成展示或点击了开屏广告后，便可以触发 next() 函数，控制
     * Activity 跳转
     */
    public boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchSplashAD(this, "YOUR_VIVO_AD_POSITION_ID", this);
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }



    /**
     * 拉取开屏广告，失败时直接结束开屏页
     *
     * @param activity 展示开屏的 Activity
     * @param appId    媒体ID
     */
    private void fetchSplashAD(final Activity activity, String appId, SplashADListener listener) {
        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder();
            //设置拉取超时时间
            builder.setFetchTimeout(5000);
            //设置标题
            builder.setTitle("美食大作战");
            //设置描述
            builder.setDesc("美酒美食美不胜收");
            // The ad object is not kept; its results come back through this activity's
            // SplashADListener methods.
            new VivoSplashAd(activity, appId, listener, builder.build());
        } catch (Exception e) {
            DebugUtil.e(LOG_TAG, e.getMessage());
            e.printStackTrace();
            // Any failure while building the request skips the ad and closes the page.
            toNextActivity();
        }
    }


    @Override
    public void onADDismissed() {
        DebugUtil.e(LOG_TAG, "onADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        DebugUtil.e(LOG_TAG, "onNoAD:" + adError.getErrorMsg());
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        DebugUtil.e(LOG_TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        DebugUtil.e(LOG_TAG, "onADClicked");
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，点击会打开一个广告落地页，此时开发者还不能打开自己的App主页。当从广告落地页返回以后，
     * 才可以跳转到开发者自己的App主页；当开屏广告是App类广告时只会下载App。
     */
    private void next() {
        // Example: the user taps the ad and leaves, onPause sets canJump to false, and the ad is
        // dismissed in the meantime, so this call only sets canJump to true. On return, onResume
        // sees true and calls next again, which now finishes the page.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        // This runs after the check, so the first onResume after onCreate only arms canJump and
        // does not finish the page.
        canJump = true;
    }

    /**
     * 开屏页一定要禁止用户对返回按钮的控制，否则将可能导致用户手动退出了App而广告无法正常曝光和计费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
