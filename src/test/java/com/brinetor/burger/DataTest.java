/*
 * Tests the save rules against the real data files. It checks that startup opens the level screen,
 * and that items unlock and show their new-item guide by the level reached. It also checks that
 * upgrades change values and persist in prefs, that the level data has 80 levels looked up by
 * number 1 to 80, and that gold and diamond changes reach the preferences file. Each test starts
 * from prefs cleared by GdxTest.
 */
package com.brinetor.burger;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import org.junit.Test;

import static org.junit.Assert.*;

/** Rules of Settings, UpgradeItem and LevelData through the real data.txt / level.txt. */
public class DataTest extends GdxTest {

	private void reachLevel(int level) {
		// passLevel(level - 2) stores current_level = level - 1, the 0-based index of the given
		// 1-based level. For example, reachLevel(3) stores 2.
		Settings.passLevel(level - 2, 1);
	}

	@Test
	public void createOpensLevelScreen() {
		MyGame game = new MyGame(handler);
		game.create();
		assertSame(game, MyGame.mGame);
		assertTrue(game.getScreen() instanceof LevelScreen);
	}

	@Test
	public void itemsUnlockByReachedLevel() {
		// With cleared prefs the player is on level 1, so item 6 is already open and item 7 is
		// not.
		assertTrue(MyGame.burgerData.isUnlock(6));
		assertFalse(MyGame.burgerData.isUnlock(7));
		reachLevel(3);
		assertTrue(MyGame.burgerData.isUnlock(7));
		assertFalse(MyGame.burgerData.isUnlock(8));
		reachLevel(66);
		assertTrue(MyGame.burgerData.isUnlock(19));
	}

	@Test
	public void firstUnlockOnceAndNeverForLevelOneItems() {
		for (UpgradeItem item : MyGame.burgerData.itemsList) {
			assertFalse(item.isFirstUnlock());
		}
		reachLevel(20);
		assertTrue(MyGame.burgerData.isFirstUnlock(10));
		assertTrue(MyGame.burgerData.isFirstUnlock(11));
		MyGame.burgerData.unlock(10);
		// one guide per unlock level: both items of level 20 are done
		assertFalse(MyGame.burgerData.isFirstUnlock(10));
		assertFalse(MyGame.burgerData.isFirstUnlock(11));
		assertTrue(MyGame.burgerData.isFirstUnlock(7));
	}

	@Test
	public void upgradeChangesValuesAndPersists() {
		BurgerData data = MyGame.burgerData;
		int price = data.getPrice(4), num = data.getNum(3), time = data.getTime(3);
		data.itemsHashMap.get(4).upgrade();
		data.itemsHashMap.get(3).upgrade();
		assertTrue(data.getPrice(4) > price);
		assertTrue(data.getNum(3) > num);
		assertTrue(data.getTime(3) < time);
		// Fresh BurgerData instances read item levels from prefs, so upgrades made through another
		// instance show up in them, as the level-1 check on item 4 below confirms.
		UpgradeItem plates = new BurgerData().itemsHashMap.get(1);
		plates.upgrade();
		plates.upgrade();
		assertTrue(plates.isMaxLevel());
		assertEquals(1, new BurgerData().itemsHashMap.get(4).getLevel());
	}

	@Test
	public void levelsOneToEightyHaveTargetAndTime() {
		assertEquals(80, MyGame.levelData.levelList.size());
		for (int i : new int[] { 1, 80 }) {
			// Levels are looked up by number from 1, so 81, one past the last, gives null while
			// the size is 80.
			LevelData.Level level = MyGame.levelData.levelList.get(i);
			assertTrue(level.target > 0 && level.time >= 90);
		}
		assertNull(MyGame.levelData.levelList.get(81));
	}

	@Test
	public void goldAndDiamondSurviveRereadingThePrefsFile() {
		int gold = Settings.getGold(), diamond = Settings.getDiamond();
		Settings.addGold(50);
		Settings.addDiamond(-3);
		// A second HeadlessPreferences read of the same file shows the values reached the disk,
		// not just memory.
		HeadlessPreferences file = new HeadlessPreferences(Settings.pref_file, prefsDir);
		assertEquals(gold + 50, file.getInteger("gold"));
		assertEquals(diamond - 3, file.getInteger("diamond"));
	}
}
