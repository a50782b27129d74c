/*
 * Runs a game's vivo ads and payments from one activity, which it keeps in static fields so game
 * code can call in through static methods. onCreate stores the activity, builds the
 * slot-to-position table, and preloads a banner and four interstitial slots. It also launches a
 * splash screen 50 ms later. Interstitial requests wait 300 ms and are then shown on the UI
 * thread. One shared listener grants the slot 1 reward on display and reloads the last shown slot
 * after a close or a failure. A purchase signs an order, posts it with Volley, and passes the
 * returned order to the vivo union SDK payment screen.
 */
package com.valnoto.chxd.vivo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brinetor.burger.PopWindows;
import com.brinetor.burger.Settings;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.TImage;
import com.gamesdk.common.constant.AdInterface;
import com.gamesdk.common.utils.DebugUtil;
import com.gamesdk.common.utils.JsonParser;
import com.gamesdk.common.utils.VivoSignUtils;
import com.savegame.SavesRestoring;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class MainActivity extends MyActivity  implements AdInterface{
    /**
     * Set in onCreate. Every static entry point casts this to MainActivity, so none of them may
     * run before onCreate.
     */
    public static Activity mActivity;
    public static Context mContext;
    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    private static VivoBannerAd mVivoBanner;
    private static View adView;
    private static FrameLayout mBannerContainer;
    private static Map<Integer, VivoInterstialAd> mVivoInterstialAdMaps;
    private static Map<Integer, String> mInterstialPosMaps;
    
    /**
     * Last slot passed to showInteractionAD. All four interstitials share one listener, which
     * reads this to decide which slot a callback belongs to, so each new show request overwrites
     * it.
     */
    private static int interstitialAdShowIndex = 1;
    
    /**
     * True once a banner view has been placed in the container, and reset by closeAD. It keeps
     * showAds and hideAds from re-adding or re-destroying the banner.
     */
    boolean isBannerShow = false;
    
    private static VivoPayInfo mVivoPayInfo;
    /**
     * One-based goods number from doBuy. pay reads PayConfig arrays at mPayId - 1, so it must lie
     * between 1 and the array length.
     */
    private static int mPayId = 1;
    /**
     * Game-side ad codes: 3 goes to the reward video hook, which does nothing here, 4 to
     * interstitial slot 1, 5 to slot 2 and 7 to slot 3. Any other code is ignored, and exceptions
     * are swallowed.
     */
    public static void GameAD(final int ADshowIndex) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (ADshowIndex) {
                    case 3:
                        
                        ((MainActivity) mActivity).showRewardVideo(1, "");
                        
                        break;
                    case 4:
                    	((MainActivity) mActivity).showInteractionAD(1, "");
                        break;
                    case 5:
                    	((MainActivity) mActivity).showInteractionAD(2, "");
                        break;
                    case 7:
                    	((MainActivity) mActivity).showInteractionAD(3, "");
                        
                        break;
                    default:
                        break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    
    public static void QuiteGame(){
        ((MainActivity) mActivity).logout();
    }
    
    /**
     * Opens SplashNativeActivity on top of the current activity.
     */
    public static void showSplashAd(){
        Intent intent = new Intent();
        intent.setClass(mActivity, SplashNativeActivity.class);
        mActivity.startActivity(intent);
    }
    
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it acts before any of the parent's setup.
        SavesRestoring.DoSmth(this);
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        UMConfigure.setLogEnabled(false);
        UMGameAgent.init(mContext);
        
        // Must come before the preloads, because each preload looks up its position ID in this
        // table.
        initInterstialPosMaps();
        mVivoInterstialAdMaps = new HashMap<Integer, VivoInterstialAd>();
        
        // One-shot timer: the splash starts about 50 ms after onCreate on the timer thread, and
        // the task cancels both itself and the timer so the thread ends.
        Timer timer = new Timer();
        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                showSplashAd();
                this.cancel();
                timer.cancel();
            }
        };
        timer.schedule(task, 50);

        // Creates and attaches the empty banner container first, so showBannerAD and closeAD
        // always find mBannerContainer set.
        preloadedBannerAD();
        
        initBanner();
        
        // Loads one interstitial per slot. The later show calls only display what these loads
        // prepared.
        preloadedInteractionAD(1, "插屏_奖励宝石");
        preloadedInteractionAD(2, "插屏_奖励金币");
        preloadedInteractionAD(3, "插屏_结算插屏");
        preloadedInteractionAD(4, "插屏_暂停插屏");
        
    }
    
    public void showFullAd() {
    	showInteractionAD(4, "");
    }
    
    public void showFullAd2() {
    	showInteractionAD(3, "");
    }
    

    public void showAds() {
    	// Checks the flag before posting, so repeated calls do not stack banner views.
    	if(!isBannerShow)
		showBannerAD();
	}
    
    public void hideAds() {
    	if(isBannerShow)
		closeBannerAD();
	}
    
    public boolean isShowAdButton(){
    	return false;
    }
    
    public boolean isShowShopButton(){
    	return false;
    }
    
    
    @SuppressLint("UseSparseArrays")
    private void initInterstialPosMaps(){
        mInterstialPosMaps = new HashMap<Integer, String>();
        
        mInterstialPosMaps.put(1, AdIDs.INTERSTITIAL_1);
        mInterstialPosMaps.put(2, AdIDs.INTERSTITIAL_2);
        mInterstialPosMaps.put(3, AdIDs.INTERSTITIAL_3);
        mInterstialPosMaps.put(4, AdIDs.INTERSTITIAL_4);
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeAD();
    }
    
    @Override
    public void doBuy(int objId, String price) {
        // Zero or negative goods numbers are ignored. A number above the PayConfig array size
        // would make pay throw on the array lookup.
        if (objId <= 0) {
            return;
        }
        mPayId = objId;
        pay("");
    }

    @Override
    public void purchase(String s, Actor actor) {
        // s must be a decimal integer, or parseInt throws NumberFormatException to the caller.
        doBuy(Integer.parseInt(s), "");
    }

    @Override
    public void preloadedRewardVideo(int adPosId, String title) {

    }

    @Override
    public void showRewardVideo(int adPosId, String title) {

    }

    @Override
    public void preloadedBannerAD() {
        DebugUtil.e(LOG_TAG, "预加载Banner广告");
        addBannerViewToContentView(mActivity);
    }

    @Override
    public void showBannerAD() {
        DebugUtil.e(LOG_TAG, "展示Banner广告");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// initBanner can leave mVivoBanner null if the constructor throws. Then the else
            	// branch tries once more and nothing is shown this time.
            	if (mVivoBanner == null) 
            	{
            		initBanner();
            	}
                if (mVivoBanner != null) {
                	
                    try
                    {
                    	// getAdView may return null while the banner has not loaded. In that case
                    	// the flag stays false so a later showAds call retries.
                    	adView = mVivoBanner.getAdView();
                    	if(adView != null)
                    	{
                    		isBannerShow = true;
                    		// Clears the container before adding, so the container holds exactly
                    		// one banner view.
                    		mBannerContainer.removeAllViews();
                    		mBannerContainer.addView(adView);  
                    	}
                    	
                    }
                    catch(Exception e){
                        DebugUtil.e(LOG_TAG, e.getMessage());
                    }
                }else{
                    initBanner();
                }
            }
        });
    }
    
    public void closeBannerAD() {
        DebugUtil.e(LOG_TAG, "关闭Banner广告");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // closeAD touches views, so it is posted to the UI thread even when the caller
                    // is the game thread.
                    closeAD();
                }catch(Exception e){
                    DebugUtil.e(LOG_TAG, e.getMessage());
                }
                
            }
        });
    }
    
    @Override
    public void preloadedInteractionAD(final int adPosId, final String title) {
       DebugUtil.e(LOG_TAG, "预加载插屏广告位："+adPosId);
       mActivity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               try {
                   // Each call builds a new ad object that replaces the slot's old entry. An
                   // unknown slot number gets a null position ID from the table.
                   mVivoInterstialAdMaps.put(adPosId, new VivoInterstialAd(mActivity, 
                           mInterstialPosMaps.get(adPosId), interstialAdListener));
                   mVivoInterstialAdMaps.get(adPosId).load();
               }catch(Exception e){
                   DebugUtil.e(LOG_TAG, e.getMessage());
               }
               
           }
       });
       
    }

    @Override
    public void showInteractionAD(final int adPosId, String title) {

    	DebugUtil.e(LOG_TAG, "展示插屏广告位："+adPosId);
    	// Recorded before the delay, so listener callbacks during this show refer to this slot.
    	interstitialAdShowIndex = adPosId;
        // The 300 ms delay runs on a timer thread. Only the final showAd call is moved to the UI
        // thread, where the ad SDK works with views.
        Timer timer = new Timer();
        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
            	// Skips silently if the slot was never preloaded or the map is not built yet.
            	if ((mVivoInterstialAdMaps != null) && (mVivoInterstialAdMaps.size() > 0) 
                	&& (mVivoInterstialAdMaps.containsKey(adPosId)) 
                	&& (mVivoInterstialAdMaps.get(adPosId) != null)) {
            		mActivity.runOnUiThread(new Runnable() {
            			@Override
            			public void run() {
            				try {
            					mVivoInterstialAdMaps.get(adPosId).showAd();
            				} catch (Exception e) {
            					DebugUtil.e(LOG_TAG, e.getMessage());
            				}
            			}
            		});
            	}
                
            	// Runs whether or not the ad was shown, so every request stops its own timer
            	// thread.
            	cancel();
            	timer.cancel();
            }
        };
        
        timer.schedule(task, 300);
    }
    
    @SuppressLint("SimpleDateFormat")
    private void pay(String callbackinfo) {
        final Map payparams = new HashMap();
        // The price is multiplied by 100 to get the order amount, e.g. a price of 6 becomes 600.
        payparams.put("orderAmount", String.valueOf(PayConfig.GOODS_PRICE[mPayId - 1] * 100));
        payparams.put("orderDesc", PayConfig.GOODS_INFO[mPayId - 1]);
        payparams.put("orderTitle", "金币购买");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        payparams.put("orderTime", format.format(new Date()));
        payparams.put("cpId", "YOUR_VIVO_CP_ID");
        payparams.put("appId", "YOUR_VIVO_PAY_APP_ID");
        // A random UUID has 36 characters; removing its 4 hyphens gives a 32-character order
        // number.
        payparams.put("cpOrderNumber", UUID.randomUUID().toString().replaceAll("-", ""));
        payparams.put("version", "1.0");
        // The signature covers only the entries added so far. The signature and signMethod entries
        // are added afterwards, so they are not part of the signed set.
        payparams.put("signature", VivoSignUtils.getVivoSign(payparams, "YOUR_VIVO_CP_KEY"));
        payparams.put("signMethod", "MD5");

        RequestQueue queue = Volley.newRequestQueue(mActivity);
        // The order endpoint can be overridden with the vivo.order.url system property, and the
        // literal is used otherwise.
        String url = System.getProperty("vivo.order.url", "#pay.vivo.com.cn/vcoin/trade");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONObject jsonResp = null;
                try {
                    jsonResp = new JSONObject(response);
                } catch (JSONException localJSONException) {
                }

                // Only respCode 200 starts payment. The amount, access key and order number all
                // come from the server reply, not from the local params.
                if (JsonParser.getString(jsonResp, "respCode").equals("200")) {
                    mVivoPayInfo = new VivoPayInfo("金币购买", PayConfig.GOODS_INFO[mPayId - 1], JsonParser.getString(jsonResp, "orderAmount"),
                            JsonParser.getString(jsonResp, "accessKey"), "YOUR_VIVO_PAY_APP_ID", JsonParser.getString(jsonResp, "orderNumber"), "");
                    VivoUnionSDK.pay(mActivity, mVivoPayInfo, mVivoPayCallback);
                } else {
                    Toast.makeText(mActivity, "获取订单错误", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyerror) {
                // Network or HTTP errors from Volley end here, and no payment screen is opened.
                Toast.makeText(mActivity, "获取参数错误", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map as the form body of the POST.
                return payparams;
            }
        };
        queue.add(stringRequest);
        queue.start();
    }

    /**
     * Reports the payment result with a toast only. This callback grants no goods.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {

        @Override
        public void onVivoPayResult(String resultCode, boolean isSuccess, String desc) {

            if (isSuccess) {
                Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    
    private IAdListener interstialAdListener = new IAdListener() {
        @Override
        public void onAdReady() {
            DebugUtil.e(LOG_TAG, "广告加载成功回调，表示广告相关的资源已 经加载完毕");
        }

        @Override
        public void onAdShow() {
            DebugUtil.e(LOG_TAG, "广告被曝光");
            
            // The reward for slot 1 is granted as soon as the interstitial is shown
            switch (interstitialAdShowIndex) {
            // Slot 1 pays its reward when the ad is shown, not when it closes. With video_type 1
            // it adds the first BUY_DIAMONDS pack and refreshes the level label. Any other type
            // adds 300 gold and disables the video button.
            case 1:
                if(video_type == 1){
                    Settings.addDiamond(IActivityRequestHandler.BUY_DIAMONDS[0]);
                    levelScreen.updateLabel();
                    showMsg("恭喜，您获得了1个宝石！");
                } else {
                    Settings.addGold(300);
                    btn_video.setTouchable(Touchable.disabled);
                    btn_video.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("btn_video_disable")));
                    tip.setVisible(false);
                    showMsg("恭喜，您获得了300个金币！");
                }
                break;
            default:
                break;
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            DebugUtil.e(LOG_TAG, "广告加载失败："+error.mErrorCode 
                    +":"+error.getErrorMsg());
            
            ((MainActivity) mActivity).preloadedInteractionAD(interstitialAdShowIndex, "监听中预加载插屏广告位："+interstitialAdShowIndex);
        }

        @Override
        public void onAdClick() {
            DebugUtil.e(LOG_TAG, "广告被点击");
        }

        @Override
        public void onAdClosed() {
            DebugUtil.e(LOG_TAG, "关闭广告");
            
            ((MainActivity) mActivity).preloadedInteractionAD(interstitialAdShowIndex, "监听中预加载插屏广告位："+interstitialAdShowIndex);
            
        }

    };
    
    /**
     * The container wraps its content and is pinned top-centre on the window's decor root, above
     * the game view. It is created at once, but it is only attached later, on the UI thread.
     */
    private void addBannerViewToContentView(Context context) {
        mBannerContainer = new FrameLayout(context);
        Window window = ((Activity)context).getWindow();
        final ViewGroup rootView = (ViewGroup) window.getDecorView().getRootView();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
              rootView.addView(mBannerContainer, layoutParams);
          }
      });
    }
    
    /**
     * Destroys any previous banner before replacing it. Exceptions are swallowed, which can leave
     * mVivoBanner null or holding the destroyed instance.
     */
    private void initBanner() {
        try {
            if (mVivoBanner != null) {
                mVivoBanner.destroy();
            }
        
            mVivoBanner = new VivoBannerAd(mActivity, AdIDs.BANNER_POS_ID, new IAdListener() {
                @Override
                public void onAdReady() {
                    DebugUtil.e(LOG_TAG, "Banner onAdReady");
                    
                }

                @Override
                public void onAdShow() {
                    DebugUtil.e(LOG_TAG, "Banner onAdShow");
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    DebugUtil.e(LOG_TAG, "Banner AdError: " + vivoAdError);
                }

                @Override
                public void onAdClick() {
                    DebugUtil.e(LOG_TAG, "Banner onAdClick");
                }

                @Override
                public void onAdClosed() {
                    DebugUtil.e(LOG_TAG, "Banner onAdClosed");
                   
                }

            });
            // Lets the user dismiss the banner with the SDK's own close button.
            mVivoBanner.setShowClose(true);
            mVivoBanner.setRefresh(30);
        }catch(Exception e){
        }
    }
    
    /**
     * Leaves the empty container attached and nulls the banner, so the next showBannerAD builds a
     * fresh one through initBanner.
     */
    private  void closeAD() {
        isBannerShow = false;
        if(mBannerContainer != null){
            mBannerContainer.removeAllViews();
        }
        if(mVivoBanner != null){
            mVivoBanner.destroy();
            mVivoBanner = null;
        }
   }

	/**
	 * Passes the text as msg.obj under SHOW_MSG to handler, which decides how and on which thread
	 * it is displayed.
	 */
	public void showMsg(String str) {
		Message msg = new Message();
		msg.what = SHOW_MSG;
		msg.obj = str;
		handler.sendMessage(msg);
	}

	@Override
    public void preloadedLogoutAD() {
    }

	/**
	 * Runs the parent's video handling, then shows interstitial slot 1. The gold or diamond reward
	 * comes from that slot's onAdShow callback.
	 */
	public void playVideoAd(int gold) {
		super.playVideoAd(gold);
		showInteractionAD(1, "");
	}

	/**
	 * Same as the one-argument form, after passing the button and popup references to the parent.
	 */
	public void playVideoAd(int gold, TImage btnRef, TImage popWindowsRef) {
		super.playVideoAd(gold, btnRef, popWindowsRef);
		showInteractionAD(1, "");
	}
}
