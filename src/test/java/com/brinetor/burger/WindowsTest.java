/*
 * Drives the pop-up windows and the level screen through their real actors and reads back Settings
 * or verifies calls on the mocked handler. click fires a touchDown then a touchUp at an actor's
 * centre, root gives the windows a stage, and finish opens the level-1 result window for a given
 * score.
 */
package com.brinetor.burger;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.verify;

/** The windows' rules, through their real buttons. */
public class WindowsTest extends GdxTest {

	static void click(Actor a) {
		// Both events carry the actor's centre in stage coordinates and are fired straight at the
		// actor, without stage hit testing.
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent e = new InputEvent();
			e.setType(type);
			e.setStageX(p.x);
			e.setStageY(p.y);
			a.fire(e);
		}
	}

	// a stage's root, so the buttons' listeners have a stage
	static Group root() {
		return new MyStage().getRoot();
	}

	// level 1: target 25, pass mark 20, full bar 30
	static Group finish(int score) {
		GameScreen gs = new GameScreen(0);
		// The score is split as realExpense = score - 2 and realFee = 2; finish(24), for example,
		// sets 22 and 2.
		gs.realExpense = score - 2;
		gs.realFee = 2;
		Group g = root();
		PopWindows.showFinishWindow(g, gs);
		return g;
	}

	@Test
	public void finishPassSavesStarsAndGoldFailDoesNot() {
		// 24 is below the target of 25 but at least the pass mark of 20, so level 0 gets 2 stars,
		// level 1 opens and gold goes from 200 to 224.
		Group g = finish(24);
		assertEquals(2, Settings.getLevelStar(0));
		assertEquals(1, Settings.getCurrentLevel());
		assertEquals(224, Settings.getGold());
		assertNotNull(g.findActor("next"));
		verify(handler).gamePause(2, 0);

		// Prefs are cleared so the failing run starts again from level 0 and 200 gold.
		Settings.prefs.clear();
		g = finish(19);
		assertEquals(0, Settings.getLevelStar(0));
		assertEquals(0, Settings.getCurrentLevel());
		assertEquals(200, Settings.getGold());
		assertNull(g.findActor("next"));
	}

	@Test
	public void replayKeepsBestStarsAndOpensNextOnce() {
		// 30 fills the bar for 3 stars; the later, lower pass does not lower them, and the current
		// level stays 1 rather than moving on twice.
		finish(30);
		finish(20);
		assertEquals(3, Settings.getLevelStar(0));
		assertEquals(1, Settings.getCurrentLevel());
	}

	@Test
	public void commentRateStoresKeyThenFinish() {
		Group g = root();
		PopWindows.showCommentWindow(g, new GameScreen(4));
		click(g.findActor("rate"));
		assertTrue(Settings.prefs.getBoolean("comment", false));
		verify(handler).rate();
		verify(handler).commentNow();
		assertNull(g.findActor("Comment"));
		assertNotNull(g.findActor("Finish"));
	}

	@Test
	public void upgradeSpendsGoldAndRefusesWithoutIt() {
		LevelScreen ls = new LevelScreen(true);
		ls.show();
		Actor button = ls.stage.getRoot().findActor("upgrade_1");
		// where LevelScreen's second-visit guide points
		assertEquals(new Vector2(523, 145), button.localToStageCoordinates(new Vector2(75, 28)));
		UpgradeItem plates = MyGame.burgerData.itemsHashMap.get(1);
		click(button);
		// The first upgrade takes 120 of the 200 gold; the second is refused with 80 left, so gold
		// and level stay unchanged and a message actor appears.
		assertEquals(200 - 120, Settings.getGold());
		assertEquals(1, plates.getLevel());
		click(button);
		assertEquals(80, Settings.getGold());
		assertEquals(1, plates.getLevel());
		assertNotNull(ls.stage.getRoot().findActor("message"));
	}

	@Test
	public void dailyRewardOnceADay() {
		Settings.prefs.putBoolean("guide_first_in", false);
		LevelScreen ls = new LevelScreen();
		ls.show();
		click(ls.stage.getRoot().findActor("take"));
		assertEquals(300, Settings.getGold());
		assertNull(ls.stage.getRoot().findActor("Daily"));
		ls = new LevelScreen();
		ls.show();
		assertNull(ls.stage.getRoot().findActor("Daily"));
	}

	@Test
	public void goldShopExchangesDiamondsAndPlaysVideo() {
		Group g = root();
		PopWindows.showShopWindow(g, 0);
		// exchange_10 leaves 0 diamonds and 1400 gold, and exchange_1 afterwards changes neither.
		click(g.findActor("exchange_10"));
		assertEquals(0, Settings.getDiamond());
		assertEquals(1400, Settings.getGold());
		click(g.findActor("exchange_1"));
		assertEquals(0, Settings.getDiamond());
		assertEquals(1400, Settings.getGold());
		TImage video = g.findActor("video");
		click(video);
		verify(handler).playVideoAd(eq(2), same(video), any(TImage.class));
	}

	@Test
	public void diamondShopBuysPackThroughPlatform() {
		Group g = root();
		PopWindows.showShopWindow(g, 1);
		Actor pack = g.findActor("buy_6");
		click(pack);
		verify(handler).purchase("6", pack);
	}

	@Test
	public void settingSwitchesAreKept() {
		Group g = root();
		PopWindows.showSettingWindow(g);
		click(g.findActor("music"));
		click(g.findActor("sound"));
		assertFalse(Settings.isMusicOn());
		assertFalse(Settings.isSoundOn());
	}
}
