/*
 * Loads the shared resources once at startup into static fields: the main texture atlas and
 * regions cut from it, three label styles built from one TrueType font, and the two background
 * music tracks. load() must run before any of these fields or font() is used.
 */
package com.brinetor.burger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

// 资源: 图集, 字体, 音乐
public class Assets {
	public static TextureAtlas mainAtlas;
	public static TextureRegion[] patient;
	public static TextureRegion[] btn_level;
	public static Label.LabelStyle fz20Style, fz24Style, titleLabelStyle;
	public static Music music_menu, music_bgmain;

	static FreeTypeFontGenerator generator;

	public static void load() {
		mainAtlas = new TextureAtlas(Gdx.files.internal("main.atlas"));
		// Index 0 holds the background and index 1 the bar; btn_level likewise holds the open
		// image at 0 and the locked one at 1.
		patient = new TextureRegion[] { mainAtlas.findRegion("patient_bg"), mainAtlas.findRegion("patient_bar") };
		btn_level = new TextureRegion[] { mainAtlas.findRegion("btn_level_open"), mainAtlas.findRegion("btn_level_lock") };
		// 字形按需生成 (incremental), 生成器不能释放
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/wqy-microhei.ttc"));
		fz20Style = new Label.LabelStyle(font(20), Color.WHITE);
		fz24Style = new Label.LabelStyle(font(24), Color.WHITE);
		titleLabelStyle = new Label.LabelStyle(font(30), new Color(1f, 0.85f, 0.2f, 1f));
		music_menu = Gdx.audio.newMusic(Gdx.files.internal("music/bgm_menu.wav"));
		music_bgmain = Gdx.audio.newMusic(Gdx.files.internal("music/bgm_game.wav"));
	}

	/**
	 * Each call makes a new font from the shared generator, so generator must already be set;
	 * every font gets a 1.5 pixel dark brown border.
	 */
	static BitmapFont font(int size) {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = size;
		parameter.incremental = true;
		parameter.borderWidth = 1.5f;
		parameter.borderColor = new Color(0.25f, 0.12f, 0.05f, 1f);
		return generator.generateFont(parameter);
	}
}
