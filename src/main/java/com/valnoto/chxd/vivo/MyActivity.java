/*
 * Runs the libGDX game inside an Android activity and answers the game's platform requests through
 * IActivityRequestHandler. onCreate stacks the game view under a full-screen RelativeLayout
 * overlay, opens the preference file, loads the stored best score and checks whether a new day has
 * begun. Requests to share, rate, or show and hide the overlay post a message code to a
 * main-looper Handler, so the view and activity work runs on the UI thread whichever thread asks.
 * Exiting goes through the vivo union SDK's exit callback, which finishes the activity only on
 * confirmation.
 */
package com.valnoto.chxd.vivo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brinetor.burger.LevelScreen;
import com.brinetor.burger.MyGame;
import com.brinetor.burger.Settings;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.TImage;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Date;

public class MyActivity extends AndroidApplication implements IActivityRequestHandler {
    /**
     * Base store address; onCreate appends the package name, and the RATE and SHARE messages read
     * the completed value, so they rely on onCreate having run.
     */
    private String url = "#play.google.com/store/apps/details?id=";

    AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
    boolean enterAfterSignIn = false;
    /**
     * Start of the current local day in epoch seconds once getDate finds at least one whole day
     * since last_login_time; otherwise it stays -1.
     */
    long nowTime = -1;
    int video_interval = 60;
    RelativeLayout layout;
    int video_type;
    boolean videoAvaiable = true;
    TImage btn_video;
    TImage tip;
    String app_name;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String TAG;
    LevelScreen levelScreen;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        url += getPackageName();
        app_name = getResources().getString(R.string.app_name);
        TAG = app_name;

        // The game view is added before the overlay layout, so the overlay is drawn on top of it
        // at full size; SHOW_ADS and HIDE_ADS toggle that overlay.
        RelativeLayout vg = new RelativeLayout(mContext);
        setContentView(vg);
        vg.addView(initializeForView(new MyGame(this)));
        layout = new RelativeLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vg.addView(layout, params);

        // Mode 0 is private mode; this field must be set before getDate reads it, which is why
        // getDate runs last.
        sharedPreferences = getSharedPreferences(Settings.pref_file, 0);
        editor = sharedPreferences.edit();
        mOutbox.loadLocal(mContext);


        getDate();
    }

    public void logout() {
        // Only onExitConfirm finishes the activity; onExitCancel leaves it running.
        VivoUnionSDK.exit(this,new VivoExitCallback(){

            @Override
            public void onExitConfirm() {
                finish();

            }

            @Override
            public void onExitCancel() {

            }

        });

    }


    static int pause_count;

    static int fail_count;

    static int pass_count;

    public void showFullAd() {

    }

    public void showFullAd2() {

    }

    @Override
    public void gamePause(int count, final int status) {
        // A count of 1 takes showFullAd, and every other count, including 0 or a negative one,
        // takes showFullAd2.
        if (count == 1) {
            showFullAd();
        } else {
            showFullAd2();
        }

    }

    /**
     * Request methods post these codes to handler; a code with no case in its switch is dropped
     * there.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 2;
    private final int RATE = 3;
    private final int SHOW_LEADERBOARD = 4;
    private final int PURCHASE = 5;
    public final int SHOW_MSG = 6;
    private final int SHARE = 7;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SHOW_ADS:
            case HIDE_ADS:
                // SHOW_ADS makes the overlay VISIBLE; HIDE_ADS makes it GONE, which also takes it
                // out of layout.
                layout.setVisibility(msg.what == SHOW_ADS ? View.VISIBLE : View.GONE);
                break;
            case RATE:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case SHOW_MSG:
                // msg.obj must hold a String, since it is cast before display.
                Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case SHARE:
                // The shared text is the app name, a space and the store address; the chooser is
                // titled with the app name.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, app_name + " " + url);
                startActivity(Intent.createChooser(send, app_name));
                break;
            }
        }
    };


    @Override
    public void share() {
        handler.sendEmptyMessage(SHARE);
    }

    @Override
    public void showAds() {
        handler.sendEmptyMessage(SHOW_ADS);
    }

    @Override
    public void hideAds() {
        handler.sendEmptyMessage(HIDE_ADS);
    }

    @Override
    public void rate() {
        handler.sendEmptyMessage(RATE);
    }

    @Override
    public void exit() {
        logout();
    }

    /**
     * Finds the epoch second at which the current local day began by subtracting the local hour,
     * minute and second from now; at 14:30:15 that removes 14*3600 + 30*60 + 15 = 52215 seconds.
     * Whole days since last_login_time, compared as seconds, are counted with integer division: a
     * gap of 86399 seconds gives 0 and leaves nowTime alone, while 86400 gives 1 and sets it. A
     * missing key reads as 0, so a first run always sets nowTime.
     */
    public void getDate() {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        long today = now / 1000;

        int hour = date.getHours();//时
        int min = date.getMinutes();//分
        int sec = date.getSeconds();//秒

        today = today - hour * 3600 - min * 60 - sec;
        if ((today - sharedPreferences.getLong("last_login_time", 0)) / (3600 * 24) >= 1)
            nowTime = today;

    }

    @Override
    public void setLevelScreen(LevelScreen screen) {
        this.levelScreen = screen;
    }

    @Override
    public void playVideoAd(int i) {
        video_type = i;
    }

    @Override
    public void playVideoAd(int i, TImage btn, TImage text) {
        video_type = i;
        btn_video = btn;
        tip = text;
    }

    @Override
    public boolean isVideoAvaiable() {

        return false;
    }

    @Override
    public boolean isShopVideoAvaiable() {
        return false;
    }
    @Override
    public void initAd() {
    }

    private boolean showVideo() {
        return false;
    }

    @Override
    public void showLeadBoard(final int len) {
    }


    /**
     * Keeps the best score in memory and mirrors it to the best_score key of the game's preference
     * file; 0 counts as empty and is also what loadLocal reads when the key is missing.
     */
    class AccomplishmentsOutbox {
        int best_score = 0;

        boolean isEmpty() {
            return best_score == 0;
        }

        public int getScore() {
            return best_score;
        }

        public void setScore(int sc) {
            best_score = sc;
        }

        public void saveLocal(Context ctx) {
            // Opens its own editor from the given Context rather than using the activity's editor
            // field; commit writes synchronously on the calling thread.
            SharedPreferences.Editor editor2 = ctx.getSharedPreferences(Settings.pref_file, 0).edit();
            editor2.putInt("best_score", best_score);
            editor2.commit();
        }

        public void loadLocal(Context ctx) {
            best_score = ctx.getSharedPreferences(Settings.pref_file, 0).getInt("best_score", 0);
        }
    }

    @Override
    public void submitScore(int try_score, final String try_Id) {

    }

    @Override
    public void unlock(String try_Id) {

    }

    public String getLeaderboard() {
        return "";
    }

    @Override
    public void purchase(String s, Actor actor) {

    }


    @Override
    public boolean isChinese() {
        return true;
    }

    /**
     * Does not call super, so the back key leaves the activity open; leaving goes through exit().
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean isCommentOpen() {
        return false;
    }

    @Override
    public String getCommentKey() {
        return "comment";
    }

    @Override
    public void commentLater() {

    }

    @Override
    public void commentNow() {

    }


    public final int COUNT_2 = 1;
    public final int COUNT_3 = 0;
}
