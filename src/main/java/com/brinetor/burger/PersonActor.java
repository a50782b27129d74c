package com.brinetor.burger;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.TImage;

/**
 * A customer's figure (Constant.peopleName[personType]) with a mood face: 0 happy to 3 angry, -1
 * when leaving without the order (shown angry).
 */
public class PersonActor extends Group {
    public int role_index;
    int expIndex = 0;
    TImage face;
    Rectangle rectangle = new Rectangle();

    public PersonActor(int personType) {
        role_index = personType;
        TImage body = new TImage(PopWindows.getRegion(Constant.peopleName[personType])).add(this);
        setSize(body.getWidth(), body.getHeight());
        face = new TImage(PopWindows.getRegion("face0")).add(this);
        // The face is centred horizontally, 16 below the top of the body.
        face.setPosition(getWidth() / 2 - face.getWidth() / 2, getHeight() - face.getHeight() - 16);
    }

    public int getExpIndex() {
        return expIndex;
    }

    public void changeExp(int i) {
        expIndex = i;
        // Any negative index shows face3. Other values need a region named face plus that number.
        face.setDrawable(new TextureRegionDrawable(PopWindows.getRegion("face" + (i < 0 ? 3 : i))));
    }

    /**
     * Like MaterialsActor.getBounds: own position plus the parent's (the customer's).
     */
    public Rectangle getBounds() {
        // This is in the coordinates of the parent's parent, ignoring scale and rotation. It needs
        // a parent.
        return rectangle.set(getParent().getX() + getX(), getParent().getY() + getY(), getWidth(), getHeight());
    }
}
