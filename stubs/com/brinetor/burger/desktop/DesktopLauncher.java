/*
 * Builds an LWJGL3 window configuration and starts MyGame with a new launcher as its platform
 * handler, so each platform call the game makes lands in these methods.
 */
package com.brinetor.burger.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brinetor.burger.LevelScreen;
import com.brinetor.burger.MyGame;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.TImage;

/**
 * Stand-in for the phone: opens MyGame in an 854 x 480 desktop window. Its platform handler answers
 * the way MyActivity does where that needs no Android: Chinese text, exit closes the window, and the
 * ad, payment and store requests do nothing.
 */
public class DesktopLauncher implements IActivityRequestHandler {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Burger");
        config.setWindowedMode(854, 480);
        new Lwjgl3Application(new MyGame(new DesktopLauncher()), config);
    }

    @Override
    public void exit() {
        Gdx.app.exit();
    }

    @Override
    public boolean isChinese() {
        return true;
    }

    @Override
    public String getCommentKey() {
        return "comment";
    }

    @Override
    public void share() {
    }

    @Override
    public void showAds() {
    }

    @Override
    public void hideAds() {
    }

    @Override
    public void rate() {
    }

    @Override
    public void gamePause(int count, int status) {
    }

    @Override
    public void setLevelScreen(LevelScreen screen) {
    }

    @Override
    public void playVideoAd(int i) {
    }

    @Override
    public void playVideoAd(int i, TImage btn, TImage text) {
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

    @Override
    public void showLeadBoard(int len) {
    }

    @Override
    public void submitScore(int score, String id) {
    }

    @Override
    public void unlock(String id) {
    }

    @Override
    public void purchase(String s, Actor actor) {
    }

    @Override
    public boolean isCommentOpen() {
        return false;
    }

    @Override
    public void commentLater() {
    }

    @Override
    public void commentNow() {
    }
}
