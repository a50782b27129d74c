/*
 * Draws a string of digits as images cut from one strip, each cell scaled by the given factor and
 * laid left to right from the actor's position. setText resizes the actor to the text's width.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws digits from a strip holding 0-9 in ten equal cells, at the given scale.
 */
public class ImageFont extends Actor {
    private final TextureRegion[] digits = new TextureRegion[10];
    private final float cellWidth, cellHeight;
    private String text = "";

    public ImageFont(TextureRegion digitStrip, float scale) {
        // Integer division: a 105-pixel strip gives 10-pixel cells, and the last 5 pixels are
        // never used.
        int w = digitStrip.getRegionWidth() / 10;
        for (int i = 0; i < 10; i++) {
            digits[i] = new TextureRegion(digitStrip, i * w, 0, w, digitStrip.getRegionHeight());
        }
        cellWidth = w * scale;
        cellHeight = digitStrip.getRegionHeight() * scale;
        setHeight(cellHeight);
    }

    public void setText(String text) {
        this.text = text;
        setWidth(text.length() * cellWidth);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // The actor's colour is multiplied by the parent alpha, so fading a parent also fades the
        // digits.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        for (int i = 0; i < text.length(); i++) {
            int d = text.charAt(i) - '0';
            // Characters outside 0-9 draw nothing but still take their cell, so "1-2" leaves a gap
            // in the middle.
            if (d < 0 || d > 9) continue;
            batch.draw(digits[d], getX() + i * cellWidth, getY(), cellWidth, cellHeight);
        }
    }
}
