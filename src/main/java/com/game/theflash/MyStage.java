/*
 * Sets up a Stage over a stretched 854x480 world and routes the Android back key and the escape
 * key to one replaceable action.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The stage of every screen: an 854x480 world; the back / escape key runs the key action.
 */
public class MyStage extends Stage {
    private static final float WIDTH = 854, HEIGHT = 480;
    private MyKeyAction keyAction;

    public MyStage() {
        super(new StretchViewport(WIDTH, HEIGHT));
        // Catching BACK keeps the platform from handling that key itself, so keyDown receives it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    public MyStage(Batch batch) {
        super(new StretchViewport(WIDTH, HEIGHT), batch);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    public void setMyKeyAction(MyKeyAction keyAction) {
        this.keyAction = keyAction;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // With no action set, these keys fall through to normal stage handling, where actors'
        // listeners can still get them.
        if ((keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) && keyAction != null) {
            keyAction.keyDownAction(keyCode);
            // Returning true marks the key as handled, so the stage does not pass it on.
            return true;
        }
        return super.keyDown(keyCode);
    }

    public interface MyKeyAction {
        void keyDownAction(int keyCode);
    }
}
