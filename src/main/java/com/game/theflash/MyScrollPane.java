package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * A ScrollPane whose scrolling by the user can be switched off (the content keeps its size).
 */
public class MyScrollPane extends ScrollPane {
    private boolean disableScroll;

    public MyScrollPane(Actor widget) {
        super(widget);
    }

    public void setDisableScroll(boolean disable) {
        disableScroll = disable;
        // Turning off flick scroll stops dragging. scrollX and scrollY are where the pane applies
        // a scroll, so blocking them keeps the view fixed.
        setFlickScroll(!disable);
    }

    @Override
    protected void scrollX(float pixelsX) {
        if (!disableScroll) super.scrollX(pixelsX);
    }

    @Override
    protected void scrollY(float pixelsY) {
        if (!disableScroll) super.scrollY(pixelsY);
    }
}
