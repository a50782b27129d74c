package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A Label showing a number; setTarget runs the shown number to the new value in half a second.
 */
public class NumberLabel extends Label {
    private static final float DURATION = 0.5f;
    private int from, target, shown;
    private float time = DURATION;

    public NumberLabel(CharSequence text, LabelStyle style) {
        super(text, style);
        try {
            // Starts from the initial text when it is a number, otherwise from 0.
            shown = target = Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            shown = target = 0;
        }
    }

    public void setTarget(int target) {
        // Starting from the shown value means a new target set mid-run continues smoothly from
        // what is on screen.
        from = shown;
        this.target = target;
        time = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Once the target is reached, setText is no longer called every frame.
        if (time >= DURATION) return;
        time += delta;
        // A linear run that truncates each step and snaps exactly to target at the end. For
        // example, 100 to 200 shows 150 at 0.25 s.
        shown = time >= DURATION ? target : from + (int) ((target - from) * time / DURATION);
        setText("" + shown);
    }
}
