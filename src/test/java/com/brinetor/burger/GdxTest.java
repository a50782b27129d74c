/*
 * Base class for tests that need libGDX running. Once per JVM, it starts a headless application
 * with its preferences in a fresh temporary directory, and installs a mocked GL20 whose shaders
 * compile and link. It then mocks the platform handler and loads assets and game data into
 * MyGame's statics. Before every test it clears and flushes the prefs and stubs the handler again.
 */
package com.brinetor.burger;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.game.theflash.IActivityRequestHandler;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.Mockito;

import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Headless libGDX with a mocked GL20, the game's assets and data loaded once per JVM; prefs cleared before each test. */
public abstract class GdxTest {
	protected static IActivityRequestHandler handler;
	/** Preferences directory as HeadlessPreferences takes it (relative to user.home). */
	protected static String prefsDir;

	@BeforeClass
	public static void startGdx() throws Exception {
		// A set handler shows setup already ran, so later test classes in the same JVM reuse the
		// running application and loaded data.
		if (handler != null) return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		prefsDir = Paths.get(System.getProperty("user.home"))
				.relativize(Files.createTempDirectory("burger-prefs").toAbsolutePath()).toString();
		config.preferencesDirectory = prefsDir;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Shader and program creation return handle 1, and compile or link status queries write 1,
		// so shader code such as ShapeRenderer accepts this GL. Every other call returns Mockito's
		// defaults.
		GL20 gl = Mockito.mock(GL20.class, inv -> {
			String m = inv.getMethod().getName();
			if (m.equals("glCreateShader") || m.equals("glCreateProgram")) return 1;
			if (m.equals("glGetShaderiv") || m.equals("glGetProgramiv")) {
				int p = inv.getArgument(1);
				if (p == GL20.GL_COMPILE_STATUS || p == GL20.GL_LINK_STATUS) ((IntBuffer) inv.getArgument(2)).put(0, 1);
				return null;
			}
			return Mockito.RETURNS_DEFAULTS.answer(inv);
		});
		Gdx.gl = Gdx.gl20 = gl;
		handler = Mockito.mock(IActivityRequestHandler.class);
		MyGame.mGame = new MyGame(handler);
		Assets.load();
		MyGame.burgerData = new BurgerData();
		MyGame.levelData = new LevelData();
		MyGame.shapeRenderer = new ShapeRenderer();
	}

	@Before
	public void resetState() {
		// Clearing the shared Settings.prefs makes tests independent of their order. The flush
		// also empties the file that DataTest reads back.
		Settings.prefs.clear();
		Settings.prefs.flush();
		// reset also drops earlier stubs, so isChinese and getCommentKey are stubbed again right
		// after it.
		Mockito.reset(handler);
		Mockito.when(handler.isChinese()).thenReturn(true);
		Mockito.when(handler.getCommentKey()).thenReturn("comment");
		MyGame.mHandler = handler;
	}
}
