/*
 * Shows a vivo native ad as a full-screen splash page and then finishes itself. onCreate binds the
 * layout's containers and requests an ad. The listener keeps the first returned response in
 * adItem, and showAD fills either the website container (type 1) or the app-download container
 * (type 2), reports exposure, routes clicks to adItem.onClicked and starts a one-second countdown.
 * A first load failure is retried once after a second. A second failure, an empty result, the
 * close button or the countdown reaching zero finishes the page through the static instance field.
 */
package com.valnoto.chxd.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.gamesdk.common.utils.DebugUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashNativeActivity extends Activity {
    private static final String LOG_TAG = "SplashNativeActivity";

    protected Activity mActivity;

    /**
     * Set in onCreate and shared by every instance; toNextActivity and the countdown finish
     * whichever page was created last.
     */
    private static SplashNativeActivity instance;

    protected Context mContext;
    protected AQuery mAQuery;

    private VivoNativeAd mVivoNativeAd;
    private NativeResponse adItem;


    private ViewGroup mAppDownloadAdView;
    private ViewGroup mWebSiteAdView;

    private TextView mTimeCount;
    /**
     * Static, so the countdown value carries over between pages in one process; only
     * setMaxTimeDown resets current_time to maxTimeDown.
     */
    private static int maxTimeDown = 6;
    private static int current_time = maxTimeDown;

    /**
     * Cleared by the retry task before it reloads, which limits a failed load to one retry.
     */
    boolean isFirstEnter = true;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        instance = this;
        setContentView(R.layout.activity_native_splash);
        mAppDownloadAdView = findViewById(R.id.app_layout);
        mWebSiteAdView = findViewById(R.id.adwebViewContainer);
        mWebSiteAdView.setVisibility(View.GONE);
        mTimeCount = findViewById(R.id.timeTv);
        mAQuery = new AQuery(this);
        fetchYuanShengAD(mActivity, "YOUR_VIVO_AD_POSITION_ID", mNativeAdListener);
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void fetchYuanShengAD(Activity activity, String appId, NativeAdListener nativeAdListener) {
        loadAD(nativeAdListener);
    }


    public void loadAD(NativeAdListener nativeAdListener) {
        // Each call builds a new VivoNativeAd for the listener and starts loading it; the field
        // then points to the newest one.
        mVivoNativeAd = new VivoNativeAd(mActivity, "YOUR_VIVO_AD_POSITION_ID", nativeAdListener);
        mVivoNativeAd.loadAd();
    }

    protected NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onNoAD(AdError adError) {
            // 首次失败时延迟一秒重试一次
            if (!isFirstEnter) {
                // Reached on the second failure, after the retry task has cleared isFirstEnter.
                toNextActivity();
            } else {
                // Trace: the first onNoAD sees isFirstEnter true and schedules this task 1000 ms
                // later on a Timer thread; the task clears the flag and reloads, so a second
                // onNoAD finishes the page.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isFirstEnter = false;
                        fetchYuanShengAD(mActivity, "YOUR_VIVO_AD_POSITION_ID", mNativeAdListener);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 1000);
            }
            DebugUtil.e(LOG_TAG, "onNoAD:" + adError);
        }

        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // Only the first response is shown; a null or empty list finishes the page.
            if (list != null && list.size() > 0) {
                adItem = list.get(0);
                showAD();
            } else {
                DebugUtil.e(LOG_TAG, "没有广告资源返回");
                toNextActivity();
            }
        }

    };

    private void showAD() {
        if (adItem != null) {
            DebugUtil.e(LOG_TAG, "展示原生广告: AdType=" + adItem.getAdType() + ", Desc=" + adItem.getDesc());
            //网站类广告
            if (adItem.getAdType() == 1) {
                mWebSiteAdView.setVisibility(View.VISIBLE);
                mAppDownloadAdView.setVisibility(View.GONE);

                // The image fills the container and shows the native_bg_splash_feed_ad_container
                // background until AQuery loads the ad image, which AQuery caches on file but not
                // in memory.
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setBackgroundResource(R.drawable.native_bg_splash_feed_ad_container);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mWebSiteAdView.addView(imageView);
                mAQuery.id(imageView).image(adItem.getImgUrl(), false, true);


                // Exposure is reported with the container after it has been made visible.
                adItem.onExposured(mWebSiteAdView);

                //按钮也要设置点击事件
                mAQuery.id(R.id.adwebViewContainer).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adItem.onClicked(v);
                    }
                });

                mAQuery.id(R.id.web_ad_logo).image(adItem.getAdLogo());


                mAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adItem.onClicked(v);
                    }
                });
                timeDown(mTimeCount);
            } else if (adItem.getAdType() == 2) {
                mAppDownloadAdView.setVisibility(View.VISIBLE);
                mWebSiteAdView.setVisibility(View.GONE);
                // The branch depends on whether the ad has an image URL: when it has none, the
                // ad's own icon, title and description are shown.
                if (TextUtils.isEmpty(adItem.getImgUrl())) {
                    //图标+标题+描述+广告logo
                    mAQuery.id(R.id.app_icon_view).image(adItem.getIconUrl(), false, true).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(R.id.app_title_view).text(adItem.getTitle()).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(R.id.app_desc_view).text(adItem.getDesc()).getView().setVisibility(View.VISIBLE);
                } else {
                    //应用名称+应用图标
                    mAQuery.id(R.id.app_icon_view).image(R.drawable.ic_launcher);
                    mAQuery.id(R.id.app_title_view).text(R.string.app_name);
                    //不显示描述
                    mAQuery.id(R.id.app_desc_view).getView().setVisibility(View.GONE);
                }


                adItem.onExposured(mAppDownloadAdView);
                // App status 0 gets the install background; 1 and every other value share the
                // detail-button image.
                switch (adItem.getAPPStatus()) {
                    case 0:
                        mAQuery.id(R.id.install_btn).image(R.mipmap.install_bn_normal_bg_img);
                        break;
                    case 1:
                        mAQuery.id(R.id.install_btn).image(R.mipmap.vivo_module_biz_ui_interstitial_detail_bn_normal);
                        break;
                    default:
                        mAQuery.id(R.id.install_btn).image(R.mipmap.vivo_module_biz_ui_interstitial_detail_bn_normal);
                        break;
                }

                mAQuery.id(R.id.app_ad_logo).image(adItem.getAdLogo());
                // The container, the ad container and the install button all forward clicks to
                // adItem.onClicked with the view that was clicked.
                mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adItem.onClicked(v);
                    }
                });
                mAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adItem.onClicked(v);
                    }
                });
                mAQuery.id(R.id.install_btn).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adItem.onClicked(v);
                    }
                });
                timeDown(mTimeCount);
            }


            // Set for any ad type; for a type other than 1 or 2, neither container is filled and
            // no countdown starts, so the page stays until it is closed.
            mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    toNextActivity();
                }
            });

        }
    }


    /**
     * Uses adItem, which only onADLoaded sets, so it relies on an ad having loaded first.
     */
    public void onClickBg(View view) {
        adItem.onClicked(view);
    }


    private void toNextActivity() {
        // Finishes through the static instance, which is the most recently created page.
        instance.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with its page, so its ticks never reach a newer page.
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Sets both values together, so the next countdown starts from the new length; after
     * setMaxTimeDown(3) the page shows 3s, 2s and 1s before it finishes.
     */
    public static void setMaxTimeDown(int times) {
        maxTimeDown = times;
        current_time = maxTimeDown;
    }

    /**
     * The first tick fires at once and then one follows every 1000 ms. With maxTimeDown at 6, the
     * ticks from 0 to 5 seconds show 6s down to 1s and each decrements current_time, and the tick
     * near 6 seconds finds 0, finishes the page and cancels the timer. The field is replaced on
     * every call, so onDestroy cancels the latest timer.
     */
    private void timeDown(final TextView textView) {

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // This check runs on the timer thread, while the text update and the decrement are
                // posted to the UI thread together.
                if (current_time <= 0) {
                    instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            instance.toNextActivity();
                        }
                    });

                    timer.cancel();
                } else {
                    instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText(current_time + "s");
                            current_time--;
                        }
                    });
                }
            }
        };
        timer.schedule(task, 0, 1000);
    }
}
