package com.game.theflash;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;

/**
 * Moves the actor along the Bezier curve of the given points (first = start, last = end).
 */
public class BezierMoveAction extends TemporalAction {
    private ArrayList<Vector2> points;
    private Vector2[] work;

    public void setBezierPoints(ArrayList<Vector2> points) {
        this.points = points;
        // The work buffers are built once here and reused every frame. Call this before the action
        // runs, since update() reads them.
        work = new Vector2[points.size()];
        for (int i = 0; i < work.length; i++) work[i] = new Vector2();
    }

    @Override
    protected void update(float percent) {
        // de Casteljau
        for (int i = 0; i < work.length; i++) work[i].set(points.get(i));
        // Each pass blends neighbours and leaves one point fewer. After the last pass work[0] is
        // on the curve; with 3 points and percent 0.5 it is the quadratic midpoint.
        for (int n = work.length - 1; n > 0; n--) {
            for (int i = 0; i < n; i++) work[i].lerp(work[i + 1], percent);
        }
        target.setPosition(work[0].x, work[0].y);
    }
}
