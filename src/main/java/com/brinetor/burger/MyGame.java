/*
 * Game entry point: create() publishes the instance, then fills the static fields with assets,
 * saved data, level data and a shape renderer, in that order, and opens the level screen.
 */
package com.brinetor.burger;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.game.theflash.IActivityRequestHandler;

public class MyGame extends Game {
	public static MyGame mGame;
	public static IActivityRequestHandler mHandler;
	public static BurgerData burgerData;
	public static LevelData levelData;
	public static ShapeRenderer shapeRenderer;
	public static boolean inGame;

	public MyGame(IActivityRequestHandler handler) {
		mHandler = handler;
	}

	@Override
	public void create() {
		mGame = this;
		Assets.load();
		burgerData = new BurgerData();
		levelData = new LevelData();
		shapeRenderer = new ShapeRenderer();
		setScreen(new LevelScreen());
	}
}
