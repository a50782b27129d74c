/*
 * Wraps an actor so its position, size, origin, scale, visibility and parent can be set in one
 * chained expression. Each call changes the actor at once and returns the same wrapper.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Fluent setters for any actor: T.at(actor).pos(x, y).addTo(group).
 */
public class T {
    private final Actor actor;

    private T(Actor actor) {
        this.actor = actor;
    }

    /**
     * A new wrapper is made on each call; it holds no state except the actor.
     */
    public static T at(Actor actor) {
        return new T(actor);
    }

    public T pos(float x, float y) {
        actor.setPosition(x, y);
        return this;
    }

    /**
     * Copies the other actor's width and height, but not its scale.
     */
    public T size(Actor other) {
        actor.setSize(other.getWidth(), other.getHeight());
        return this;
    }

    public T origin(int align) {
        actor.setOrigin(align);
        return this;
    }

    public T scale(float scale) {
        actor.setScale(scale);
        return this;
    }

    public T setVisiable(boolean visible) {
        actor.setVisible(visible);
        return this;
    }

    public T addTo(Group group) {
        group.addActor(actor);
        return this;
    }
}
