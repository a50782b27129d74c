package com.brinetor.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.TImage;

/**
 * The tutorial overlay: a guide person with a speech bubble, a pointing hand, and guideActor, which
 * darkens the screen except its focus. Touches in the focus reach what lies below, the others are
 * swallowed.
 */
public class GuideGroup extends Group {
    public GuideActor guideActor = new GuideActor();
    public TImage hand;
    TImage person, textBg;
    Label label;
    boolean isFlip = false;
    boolean isDrag = false;
    float handX, handY;
    InputListener showOnceListener;
    boolean isFresh;
    GameScreen gameScreen;

    public class GuideActor extends Actor {
        public boolean touchThrough = false;
        boolean drag = false;
        float centerX, centerY, focusWidth, focusHeight;
        // the inner texels only, so the stretched region has no soft edges
        TextureRegion white = new TextureRegion(PopWindows.getRegion("white"), 1, 1, 2, 2);

        GuideActor() {
            // Covers the whole 854x480 world, so every touch outside the focus is swallowed.
            setSize(854, 480);
        }

        public GuideActor focusCenter(float x, float y) {
            centerX = x;
            centerY = y;
            return this;
        }

        public GuideActor focusSize(float width, float height) {
            focusWidth = width;
            focusHeight = height;
            return this;
        }

        /**
         * The focus starts a drag: while the finger is down the screen is not darkened, so the way
         * to the target shows.
         */
        public GuideActor drag() {
            drag = true;
            return this;
        }

        boolean inFocus(float x, float y) {
            return Math.abs(x - centerX) <= focusWidth / 2 && Math.abs(y - centerY) <= focusHeight / 2;
        }

        @Override
        public Actor hit(float x, float y, boolean touchable) {
            // Returning null lets the stage's hit test skip this actor, so the touch reaches the
            // actors below. With touchThrough set, every touch passes.
            if (touchThrough || inFocus(x, y)) {
                return null;
            }
            return super.hit(x, y, touchable);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The whole overlay is hidden while any finger is down, not only the one that touches
            // the focus.
            if (drag && Gdx.input.isTouched()) {
                return;
            }
            // The batch colour is copied and restored so later draws are not tinted black.
            Color color = batch.getColor().cpy();
            batch.setColor(0, 0, 0, 0.6f * parentAlpha);
            // The focus is clamped to the actor so the strips never get negative sizes. For
            // example, centre (100,100) and size 80x60 give left 60, right 140, bottom 70, top
            // 130. The left and right strips are full height, and the bottom and top strips fill
            // between them.
            float left = Math.max(0, centerX - focusWidth / 2), right = Math.min(getWidth(), centerX + focusWidth / 2);
            float bottom = Math.max(0, centerY - focusHeight / 2), top = Math.min(getHeight(), centerY + focusHeight / 2);
            batch.draw(white, getX(), getY(), left, getHeight());
            batch.draw(white, getX() + right, getY(), getWidth() - right, getHeight());
            batch.draw(white, getX() + left, getY(), right - left, bottom);
            batch.draw(white, getX() + left, getY() + top, right - left, getHeight() - top);
            batch.setColor(color);
        }
    }

    public GuideGroup() {
        addActor(guideActor);
        // Centred origin, so setScaleX(-1) in setFlip mirrors the person in place.
        person = new TImage(PopWindows.getRegion("guide_person")).origonCenter().add(this);
        textBg = new TImage(PopWindows.getRegion("guide_text_bg")).add(this);
        label = new Label("", Assets.fz20Style);
        label.setWrap(true);
        label.setAlignment(Align.center);
        label.setSize(textBg.getWidth() - 30, textBg.getHeight() - 20);
        addActor(label);
        hand = new TImage(PopWindows.getRegion("guide_hand")).add(this);
        // Touches skip these parts and land on guideActor, which decides whether they pass or are
        // swallowed.
        person.setTouchable(Touchable.disabled);
        textBg.setTouchable(Touchable.disabled);
        label.setTouchable(Touchable.disabled);
        hand.setTouchable(Touchable.disabled);
    }

    public GuideGroup personPos(float x, float y) {
        person.setPosition(x, y);
        layoutText();
        return this;
    }

    public GuideGroup handPos(float x, float y) {
        handX = x;
        handY = y;
        // Resets to a tap, so call drag() after handPos(), not before.
        isDrag = false;
        moveHand();
        return this;
    }

    public GuideGroup text(String text) {
        label.setText(text);
        return this;
    }

    /**
     * The hand shows a drag out of the focus instead of a tap.
     */
    public GuideGroup drag() {
        isDrag = true;
        moveHand();
        return this;
    }

    /**
     * Flipped, the person faces right and speaks to its right; else to its left.
     */
    public void setFlip(boolean flip) {
        isFlip = flip;
        person.setScaleX(flip ? -1 : 1);
        layoutText();
    }

    private void layoutText() {
        // The bubble sits 200 above the person, offset 100 to the right when flipped and 250 to
        // the left otherwise.
        textBg.setPosition(person.getX() + (isFlip ? 100 : -250), person.getY() + 200);
        label.setPosition(textBg.getX() + 15, textBg.getY() + 10);
    }

    private void moveHand() {
        // Cleared so repeated calls do not stack loops and the loop restarts from the new spot.
        hand.clearActions();
        hand.setPosition(handX, handY);
        if (isDrag) {
            // Moves 60 up-left over 1 s, pauses, jumps back to the start and pauses again.
            hand.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-60, 60, 1f), Actions.delay(0.3f),
                    Actions.moveTo(handX, handY), Actions.delay(0.3f))));
        } else {
            hand.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-8, 8, 0.3f), Actions.moveBy(8, -8, 0.3f))));
        }
    }

    /**
     * Removed on the next touch, wherever it lands.
     */
    public void setShowOnce() {
        isFresh = true;
        // Only one listener is ever attached. A new one is made only if none exists or close() has
        // removed the old one.
        if (showOnceListener == null || !getListeners().contains(showOnceListener, true)) {
            showOnceListener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    close();
                    return true;
                }
            };
            addListener(showOnceListener);
        }
    }

    /**
     * As setShowOnce(), and the game waits (paused) until that touch.
     */
    public void setShowOnce(GameScreen gameScreen) {
        setShowOnce();
        // Pauses only if the group is already on a stage, so add it to the stage before calling
        // this.
        if (getStage() != null) {
            this.gameScreen = gameScreen;
            gameScreen.isPause = true;
        }
    }

    private void close() {
        // The game is unpaused before removal, so the touch that closes the guide also resumes
        // play.
        removeListener(showOnceListener);
        if (gameScreen != null) {
            gameScreen.isPause = false;
            gameScreen = null;
        }
        remove();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // touches inside the focus pass below, so the listener does not see them; the touch of the
        // frame that showed the guide does not count
        if (getStage() != null && getListeners().contains(showOnceListener, true)) {
            // isFresh skips the frame setShowOnce() ran in, so the touch that opened the guide
            // does not also close it.
            if (!isFresh && Gdx.input.justTouched()) {
                close();
            }
            isFresh = false;
        }
    }
}
