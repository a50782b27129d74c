package com.brinetor.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A particle effect read from particle/<fileName>, its images from particle/. With a follow actor
 * it moves to that actor's centre each time it updates.
 */
public class MParticleEffect extends ParticleEffect {
    Actor followActor;
    Vector2 tmp = new Vector2();

    public MParticleEffect(String fileName) {
        // The second argument is the folder the effect's images are loaded from.
        load(Gdx.files.internal("particle/" + fileName), Gdx.files.internal("particle/"));
    }

    public void setFollowActor(Actor actor) {
        followActor = actor;
    }

    private void follow() {
        if (followActor != null) {
            // Takes the actor's centre in stage coordinates, so the effect must be drawn with a
            // batch in stage space.
            followActor.localToStageCoordinates(tmp.set(followActor.getWidth() / 2, followActor.getHeight() / 2));
            setPosition(tmp.x, tmp.y);
        }
    }

    @Override
    public void update(float delta) {
        follow();
        super.update(delta);
    }

    @Override
    public void draw(Batch spriteBatch, float delta) {
        // Followed again at draw time, so an actor moved after update() is still tracked.
        follow();
        super.draw(spriteBatch, delta);
    }
}
