package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Draws and updates the particle effects given to it until they are removed.
 */
public class ParticleActor extends Actor {
    private final Array<ParticleEffect> effects = new Array<ParticleEffect>();
    private float delta;

    public void addParticle(ParticleEffect effect) {
        // Adding the same effect again restarts it without drawing it twice.
        if (!effects.contains(effect, true)) effects.add(effect);
        effect.start();
    }

    public void removeEffect(ParticleEffect effect) {
        effects.removeValue(effect, true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // the time is spent in draw, so effects stop while this actor does not act
        this.delta += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (ParticleEffect effect : effects) {
            // ParticleEffect.draw with a delta also advances the effect. Finished effects stay in
            // the list until removeEffect.
            effect.draw(batch, delta);
        }
        // Reset so the same time is never applied twice.
        delta = 0;
    }
}
