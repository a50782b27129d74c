package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brinetor.burger.LevelScreen;

/**
 * What the game asks of the platform (ads, payment, exit, ...); the Android activity answers it.
 */
public interface IActivityRequestHandler {
    // [0] = the gem of a rewarded video; [i] = diamond pack i, bought through purchase("" + i, actor)
    int[] BUY_DIAMONDS = {1, 100, 500, 1000, 3000, 5000, 10000};

    void share();
    void showAds();
    void hideAds();
    void rate();
    void exit();
    void gamePause(int count, int status);
    void setLevelScreen(LevelScreen screen);
    void playVideoAd(int i);
    void playVideoAd(int i, TImage btn, TImage text);
    boolean isVideoAvaiable();
    boolean isShopVideoAvaiable();
    void initAd();
    void showLeadBoard(int len);
    void submitScore(int score, String id);
    void unlock(String id);
    /**
     * s is the pack index as text, so the diamonds bought are BUY_DIAMONDS[Integer.parseInt(s)].
     */
    void purchase(String s, Actor actor);
    boolean isChinese();
    boolean isCommentOpen();
    String getCommentKey();
    void commentLater();
    void commentNow();
}
