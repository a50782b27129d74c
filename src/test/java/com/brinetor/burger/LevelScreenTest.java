/*
 * Builds the level map after results are saved for levels 0 and 1, collects every ButtonGroup
 * under the stage root, and checks that there are 80 of them and exactly three carry listeners,
 * which are the two passed levels and the next one. It then checks that the back key, the video
 * spot and a level button each reach the handler or open a GameScreen.
 */
package com.brinetor.burger;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.theflash.ButtonGroup;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;

/** The level map: buttons locked above the current level, stars, back key, video and entering a level. */
public class LevelScreenTest extends GdxTest {

	/**
	 * Depth-first walk: a ButtonGroup is collected and not searched further, and any other Group
	 * is descended into, so nested buttons are found in child order.
	 */
	static void levelButtons(Group group, ArrayList<ButtonGroup> found) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof ButtonGroup) found.add((ButtonGroup) actor);
			else if (actor instanceof Group) levelButtons((Group) actor, found);
		}
	}

	@Test
	public void levelMapOpensPlayedLevelsAndAnswersKeys() {
		Settings.passLevel(0, 3);
		Settings.passLevel(1, 2);
		LevelScreen screen = new LevelScreen();
		screen.show();
		ArrayList<ButtonGroup> levels = new ArrayList<ButtonGroup>();
		levelButtons(screen.stage.getRoot(), levels);
		assertEquals(80, levels.size());
		int open = 0;
		for (ButtonGroup button : levels) {
			if (button.getListeners().size > 0) open++;
		}
		assertEquals(3, open);
		// background, two stars and the number
		assertEquals(4, levels.get(1).getChildren().size);

		screen.stage.keyDown(Input.Keys.BACK);
		verify(handler).exit();
		WindowsTest.click(screen.stage.hit(760, 250, true));
		verify(handler).playVideoAd(1);
		WindowsTest.click(levels.get(2));
		assertTrue(MyGame.mGame.getScreen() instanceof GameScreen);
		assertEquals(2, ((GameScreen) MyGame.mGame.getScreen()).level);
	}
}
