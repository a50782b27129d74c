/*
 * Extends Image with chainable setters, a click behaviour and a copy operation. isButton turns on
 * touch and attaches a ClickListener; it can shrink the image while pressed, and on a completed
 * click it plays the button sound and calls back. clone makes a shallow Object.clone copy. It then
 * uses reflection on Actor's private fields to replace the listener arrays, the action array and
 * the colour, so the copy shares none of these with the original and starts detached from any
 * parent or stage.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;

import java.lang.reflect.Field;

/**
 * An Image with fluent setters, used for nearly every picture and button of the game.
 */
public class TImage extends Image implements Cloneable {
    public TImage() {
        super();
    }

    public TImage(TextureRegion region) {
        super(region);
    }

    public TImage(Texture texture) {
        super(texture);
    }

    public TImage name(String name) {
        setName(name);
        return this;
    }

    public TImage origon(int align) {
        setOrigin(align);
        return this;
    }

    public TImage origonCenter() {
        return origon(Align.center);
    }

    // Changes the size itself (not the scale); the origin keeps its relative place
    public TImage sizeScale(float s) {
        setSize(getWidth() * s, getHeight() * s);
        // The origin is scaled with the size so it keeps its relative place. An origin of (20, 10)
        // on a 40x20 image becomes (10, 5) after sizeScale(0.5).
        setOrigin(getOriginX() * s, getOriginY() * s);
        return this;
    }

    public TImage add(Group group) {
        group.addActor(this);
        return this;
    }

    public TImage add(Stage stage) {
        stage.addActor(this);
        return this;
    }

    public TImage pos(float x, float y) {
        setPosition(x, y);
        return this;
    }

    public TImage pos(float x, float y, int align) {
        setPosition(x, y, align);
        return this;
    }

    public TImage scale(float scale) {
        setScale(scale);
        return this;
    }

    /** Makes it a button: type 1 shrinks while pressed; a release over it plays "btn" and calls l. */
    public TImage isButton(final TClickListener l, final int type) {
        // Touch is enabled explicitly so the listener receives touches even if touch was turned
        // off earlier.
        setTouchable(Touchable.enabled);
        addListener(new ClickListener() {
            float sx, sy;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!super.touchDown(event, x, y, pointer, button)) return false;
                if (type == 1) {
                    // The scale at press time is remembered so release restores it rather than 1.
                    // This keeps images scaled with scale() at their size.
                    sx = getScaleX();
                    sy = getScaleY();
                    // The origin is moved to the centre so the shrink stays centred, and it stays
                    // there after release.
                    setOrigin(Align.center);
                    setScale(sx * 0.9f, sy * 0.9f);
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the pointer that began the press restores the scale.
                if (type == 1 && pointer == getPressedPointer()) setScale(sx, sy);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyUtils.playSound("btn");
                // A null listener still gets the press effect and the sound.
                if (l != null) l.onClicked(TImage.this);
            }
        });
        return this;
    }

    public TImage disableTouch() {
        setTouchable(Touchable.disabled);
        return this;
    }

    public TImage listener(EventListener listener) {
        addListener(listener);
        return this;
    }

    /** A copy of the same class, place, size, drawable and name, with its own (empty) listeners and actions, own colour, no parent. */
    @Override
    public TImage clone() {
        try {
            TImage copy = (TImage) super.clone();
            // Object.clone copies fields shallowly. Without fresh arrays, the copy would share the
            // original's listeners and actions and change them.
            setField(copy, "listeners", new DelayedRemovalArray<EventListener>(0));
            setField(copy, "captureListeners", new DelayedRemovalArray<EventListener>(0));
            setField(copy, "actions", new Array(0));
            // Color is mutable, so a new instance lets the copy be tinted without affecting the
            // original.
            setField(copy, "color", new Color(getColor()));
            // The shallow copy still points at the original's parent and stage; clearing both lets
            // it be added anywhere.
            copy.setParent(null);
            copy.setStage(null);
            return copy;
        } catch (Exception e) {
            // Reflection failures are wrapped as unchecked, so clone declares no checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    private static void setField(Actor actor, String name, Object value) throws Exception {
        // Looks the field up on Actor itself, so each name must match one of Actor's declared
        // fields.
        Field f = Actor.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(actor, value);
    }

    public static Texture getTexture(String fileName) {
        // Each call loads a new Texture that the caller owns and has to dispose.
        return new Texture(Gdx.files.internal(fileName));
    }

    public interface TClickListener {
        void onClicked(TImage actor);
    }
}
