/*
 * Keeps the player's save data in one libGDX Preferences file: gold, diamonds, the highest
 * playable level, the best stars per level, and the music and sound switches. Every setter writes
 * through the shared static prefs and flushes at once, so a value survives a restart. Getters fall
 * back to defaults when a key is absent: 200 gold, 10 diamonds, level 0, music and sound on.
 */
package com.brinetor.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

// 存档: 金币, 钻石, 关卡进度与星级, 声音开关
public class Settings {
	public static final String pref_file = "burger_prefs";
	/**
	 * Created during class initialisation, so Gdx.app must already exist when Settings is first
	 * touched.
	 */
	public static Preferences prefs = Gdx.app.getPreferences(pref_file);
	// 一星, 二星, 三星 相对目标的倍数
	public static final float[] ScoreRate = {1f, 1.2f, 1.5f};

	public static int getGold() {
		return prefs.getInteger("gold", 200);
	}

	public static int getDiamond() {
		return prefs.getInteger("diamond", 10);
	}

	public static void addGold(int gold) {
		prefs.putInteger("gold", getGold() + gold).flush();
	}

	public static void addDiamond(int diamond) {
		prefs.putInteger("diamond", getDiamond() + diamond).flush();
	}

	// 0 起, 可玩的最高关
	public static int getCurrentLevel() {
		return Math.min(prefs.getInteger("current_level", 0), 79);
	}

	public static int getLevelStar(int level) {
		return prefs.getInteger("level_star_" + level, 0);
	}

	public static boolean isFirstLevel() {
		return getCurrentLevel() == 0;
	}

	/**
	 * Stars only rise and current_level only moves forward. For example, passLevel(5, 2) after
	 * passLevel(5, 3) keeps 3 stars and leaves current_level at 6 or more, never above 79.
	 */
	public static void passLevel(int level, int stars) {
		if (stars > getLevelStar(level)) {
			prefs.putInteger("level_star_" + level, stars);
		}
		if (level + 1 > getCurrentLevel()) {
			prefs.putInteger("current_level", Math.min(level + 1, 79));
		}
		prefs.flush();
	}

	public static boolean isMusicOn() {
		return prefs.getBoolean("music_on", true);
	}

	public static void setMusicOn(boolean on) {
		prefs.putBoolean("music_on", on).flush();
	}

	public static boolean isSoundOn() {
		return prefs.getBoolean("sound_on", true);
	}

	public static void setSoundOn(boolean on) {
		prefs.putBoolean("sound_on", on).flush();
	}
}
