package com.brinetor.burger;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group whose children stop acting (timers, moves, effects) while the game is paused.
 */
public class CanPauseGroup extends Group {
    GameScreen gameScreen;

    public CanPauseGroup(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void act(float delta) {
        // While paused, neither the children nor their actions run, so timers resume where they
        // stopped.
        if (!gameScreen.isPause) {
            super.act(delta);
        }
    }
}
