/*
 * Builds a Group sized to its background image. Given a listener, it acts as a button: it shrinks
 * to 90% about its centre while pressed, restores on release, and on a completed click plays the
 * "btn" sound and calls the listener.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * A button made of a background image and whatever is added on it; a null listener makes it
 * a plain picture.
 */
public class ButtonGroup extends Group {
    public ButtonGroup(TImage bg, final BClickListener l) {
        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(Align.center);
        addActor(bg);
        if (l == null) return;
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only a press that ClickListener accepts shrinks the group; a refused touch
                // leaves the scale alone.
                if (!super.touchDown(event, x, y, pointer, button)) return false;
                setScale(0.9f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the pointer that started the press restores the scale, so lifting a second
                // finger does not undo it.
                if (pointer == getPressedPointer()) setScale(1);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyUtils.playSound("btn");
                l.onClicked(ButtonGroup.this);
            }
        });
    }

    public interface BClickListener {
        void onClicked(ButtonGroup actor);
    }
}
