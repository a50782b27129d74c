package com.brinetor.burger;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * A topping or dessert station. Dragging from it takes a copy of its material, which follows the
 * finger and is dropped by the material's own onDrag/onTouchUp.
 */
public class Dish extends TImage {
    MaterialsActor material;

    public Dish(TextureRegion region, final MaterialsActor material) {
        super(region);
        this.material = material;
        addListener(new InputListener() {
            MaterialsActor mat;
            Vector2 pos = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only one copy is dragged at a time; a second finger is refused until touchUp.
                if (mat != null) {
                    return false;
                }
                MyUtils.playSound("pick_product");
                mat = material.clone();
                // The copy goes into the dish's parent, so the position follow() computes in
                // parent coordinates is right for it.
                getParent().addActor(mat);
                follow(x, y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                follow(x, y);
                mat.onDrag();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mat.onTouchUp();
                // Cleared so the next touch can take a new copy.
                mat = null;
            }

            // the touch point is the copy's bottom centre, as when dragging other food
            private void follow(float x, float y) {
                // x and y arrive in the dish's own coordinates.
                localToParentCoordinates(pos.set(x, y));
                mat.setPosition(pos.x - mat.getWidth() / 2, pos.y);
            }
        });
    }
}
