/*
 * Initializes the app's SDKs once per process, before any activity starts: Umeng analytics first,
 * then the vivo union SDK with PayConfig.APP_ID in release mode, then the vivo ad manager.
 * configShowAd provides a separate path that queries the GGSdk ad-control service on a worker
 * thread and stores the answer in AdIDs.isShowAd.
 */
package com.valnoto.chxd.vivo;

import android.app.Application;

import com.gamemeng.sdk.AppInfo;
import com.gamemeng.sdk.GGSdk;
import com.gamesdk.common.utils.DebugUtil;
import com.gamesdk.common.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化友盟SDK
        initUmengSDK();
        // Application.onCreate runs before any activity is created, so the SDKs are set up by the
        // time the splash pages and MyActivity use them.
        initVivoPaySdk();
        initVivoAdSdk();
    }

    private void initVivoPaySdk() {
        /**
         * 初始化vivo联运SDK：
         * 1. appId：支付id
         * 2. isDebug：调试/发布
         */
        VivoUnionSDK.initSdk(this, PayConfig.APP_ID, false);
    }

    private void initUmengSDK() {
        /**
         * 初始化common库
         * 参数1:上下文，必须的参数，不能为空
         * 参数2:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         * 参数3:Push推送业务的secret 填充Umeng Message Secret对应信息
         */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Umeng logging follows DebugUtil.IS_DEBUG, reported data is encrypted, and sessions are
        // counted under the game scenario.
        UMConfigure.setLogEnabled(DebugUtil.IS_DEBUG);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    private void initVivoAdSdk() {
        //配置APP ID
        VivoAdManager.getInstance().init(this, "YOUR_VIVO_AD_APP_ID");
    }

    private void configShowAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // AdIDs.isShowAd keeps its previous value until this worker thread has the answer.
                AdIDs.isShowAd = getShowAdToServer();
                DebugUtil.e(TAG, "初始化广告控制：" + AdIDs.isShowAd);
            }
        }).start();
    }

    /**
     * Sends the device and build details with the channel AdIDs.APK_CHANNEL; this runs a network
     * call, so it must stay off the main thread.
     */
    private boolean getShowAdToServer() {
        AppInfo info = new AppInfo();
        info.setImei(Utils.getIMEI(this));
        info.setChannel(AdIDs.APK_CHANNEL);
        info.setApkName(getApplicationInfo().packageName);
        info.setPhoneType(Utils.getDeviceBrand());
        info.setOsVersion(Utils.getSystemVersion());
        info.setVersionCode(Utils.getVersionCode(this));
        // The flag is GGSdk's answer for the filled-in AppInfo, returned unchanged.
        return GGSdk.adShow(info);
    }

}
