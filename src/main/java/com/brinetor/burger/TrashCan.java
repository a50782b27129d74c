/*
 * Shows a trash can that swaps between its closed and open images and tests whether a dragged
 * actor's centre lies inside a rectangle.
 */
package com.brinetor.burger;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.TImage;

/**
 * The trash can: food whose centre is dragged into its area opens it; dropped there it is thrown away.
 */
public class TrashCan extends TImage {
    public boolean isOpen = false;
    Rectangle area;
    Vector2 tmp = new Vector2();

    public TrashCan(GameScreen gameScreen, Rectangle area) {
        super(PopWindows.getRegion("trash_close"));
        this.area = area;
    }

    public boolean isInTrashcan(Actor actor) {
        // The actor's centre is converted to stage coordinates, so area must be given in stage
        // coordinates. tmp is reused so no vector is allocated on each test.
        actor.localToStageCoordinates(tmp.set(actor.getWidth() / 2, actor.getHeight() / 2));
        return area.contains(tmp);
    }

    public void openTrashcan() {
        // The guard stops repeated calls during a drag from building a new drawable every frame.
        if (!isOpen) {
            isOpen = true;
            setDrawable(new TextureRegionDrawable(PopWindows.getRegion("trash_open")));
        }
    }

    public void closeTrashcan() {
        if (isOpen) {
            isOpen = false;
            setDrawable(new TextureRegionDrawable(PopWindows.getRegion("trash_close")));
        }
    }
}
