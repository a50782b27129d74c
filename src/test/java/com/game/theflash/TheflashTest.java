/*
 * Checks four UI helpers: MaterialsActor.clone keeps the class, drops the parent and owns its own
 * state; ImageFont width grows by one scaled digit cell per character; the login-day check is true
 * once per day; and NumberLabel counts towards its target and stays there.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brinetor.burger.Assets;
import com.brinetor.burger.Constant;
import com.brinetor.burger.GdxTest;
import com.brinetor.burger.MaterialsActor;
import com.brinetor.burger.Settings;
import org.junit.Test;

import static org.junit.Assert.*;

public class TheflashTest extends GdxTest {
    @Test
    public void cloneKeepsSubclassAndOwnsItsState() {
        MaterialsActor a = new MaterialsActor(Constant.drinks[0], Assets.btn_level[0]); // a drink: has a drag listener
        a.setPosition(10, 20);
        new Group().addActor(a);
        a.addAction(Actions.delay(1));
        // Each change made to b afterwards (position, alpha, a new action, cleared listeners) is
        // checked not to show on a.
        MaterialsActor b = a.clone();
        assertSame(MaterialsActor.class, b.getClass());
        assertNull(b.getParent());
        assertEquals(10, b.getX(), 0);
        b.setPosition(30, 40);
        b.getColor().a = 0;
        b.addAction(Actions.delay(1));
        b.clearListeners();
        assertEquals(20, a.getY(), 0);
        assertEquals(1, a.getColor().a, 0);
        assertEquals(1, a.getActions().size);
        assertEquals(1, a.getListeners().size);
    }

    @Test
    public void imageFontWidthFollowsText() {
        ImageFont font = new ImageFont(Assets.mainAtlas.findRegion("num_level"), 0.8f);
        // The test treats the region as ten equal digit cells; the integer division happens before
        // the 0.8 scale is applied.
        float cell = Assets.mainAtlas.findRegion("num_level").getRegionWidth() / 10 * 0.8f;
        font.setText("7");
        assertEquals(cell, font.getWidth(), 0.01f);
        font.setText("80");
        assertEquals(2 * cell, font.getWidth(), 0.01f);
    }

    @Test
    public void loginDayRollsOverOncePerDay() {
        assertTrue(MyUtils.shouldUpdateLoginDays());
        assertFalse(MyUtils.shouldUpdateLoginDays());
        long today = Settings.prefs.getLong("last_login_time", 0);
        // Moving the stored time back a day makes the check true again, and it then writes the
        // stored time back to the earlier value.
        Settings.prefs.putLong("last_login_time", today - 24 * 3600).flush();
        assertTrue(MyUtils.shouldUpdateLoginDays());
        assertEquals(today, Settings.prefs.getLong("last_login_time", 0));
    }

    @Test
    public void numberLabelEndsOnTarget() {
        NumberLabel label = new NumberLabel("100", Assets.fz20Style);
        label.setTarget(250);
        // From 100 towards 250, a quarter second shows 175, halfway, which fits a half-second run;
        // so after 0.55 s the label shows 250, and more acting keeps it there.
        label.act(0.25f);
        assertEquals("175", label.getText().toString());
        label.act(0.3f);
        assertEquals("250", label.getText().toString());
        label.act(1);
        assertEquals("250", label.getText().toString());
    }
}
