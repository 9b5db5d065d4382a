package com.lannolix.monstersmash;

import static org.junit.Assume.assumeTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.lannolix.ads.ActivityRequestHandler;
import com.lannolix.roadsmash.menu.HighScores;
import com.lannolix.roadsmash.screens.LoadingScreen;
import com.lannolix.roadsmash.simulation.World;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs MottoStarter without a window: GL is a stand-in that draws nothing, files come from the
 * shipped assets, preferences and local files live in a fresh temporary folder, sounds are
 * recorded instead of played. The screen is 480x800 and each frame lasts 1/60 s.
 */
public class Headless implements ActivityRequestHandler {
	public final MottoStarter game;
	public final File dir;
	public InputProcessor processor;
	public boolean touched;
	public int touchX, touchY;
	public int matrixDepth;
	public final List<String> uris = new ArrayList<String>();
	public final List<String> sounds = new ArrayList<String>();
	public final List<String> ads = new ArrayList<String>();
	/** The game keeps its preferences in static fields once read, so one set serves the whole run. */
	static final Map<String, Preferences> prefs = new HashMap<String, Preferences>();
	static File prefsDir;

	/** Starts the game with no saved data and runs it until the main menu shows. */
	public Headless () throws Exception {
		this(Files.createTempDirectory("game").toFile(), true);
	}

	/** Starts the game again on the saved preferences and the local files in the given folder, and runs
	 * it until the main menu shows. */
	public Headless (File dir) {
		this(dir, false);
	}

	Headless (File dir, boolean fresh) {
		assumeTrue("libGDX 0.9.9 ships its desktop natives for x86 only",
			System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"));
		GdxNativesLoader.load();
		this.dir = dir;
		if (prefsDir == null) prefsDir = dir;
		if (fresh) {
			// A new install: no preferences and no scores from an earlier game of this test run.
			for (Preferences p : prefs.values()) {
				p.clear();
				p.flush();
			}
			HighScores.highScores = new int[10];
			HighScores.newHighScore = -1;
		}
		install();
		// Each start is a new process, whose statics begin at their defaults.
		Settings.firstRun = false;
		game = new MottoStarter(this);
		game.create();
		game.resize(480, 800);
		for (int i = 0; i < 20 && (game.getScreen() instanceof LoadingScreen || game.getScreen() == null); i++)
			game.render();
	}

	void install () {
		GL10 gl = stub(GL10.class, (name, args) -> {
			if (name.equals("glPushMatrix")) matrixDepth++;
			if (name.equals("glPopMatrix")) matrixDepth--;
			return null;
		});
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = null;
		Gdx.gl20 = null;
		Gdx.graphics = stub(Graphics.class, (name, args) -> {
			if (name.equals("getGL10") || name.equals("getGLCommon")) return gl;
			if (name.equals("getWidth")) return 480;
			if (name.equals("getHeight")) return 800;
			if (name.equals("getDeltaTime") || name.equals("getRawDeltaTime")) return 1 / 60f;
			if (name.equals("getDensity")) return 1f;
			return null;
		});
		LwjglFiles files = new LwjglFiles();
		Gdx.files = stub(com.badlogic.gdx.Files.class, (name, args) -> {
			if (name.equals("internal")) return files.internal((String)args[0]);
			if (name.equals("classpath")) return files.classpath((String)args[0]);
			if (name.equals("local") || args != null && args.length == 2 && args[1] == FileType.Local)
				return new FileHandle(new File(dir, (String)args[0]));
			if (name.equals("getFileHandle")) return files.getFileHandle((String)args[0], (FileType)args[1]);
			return null;
		});
		Gdx.audio = stub(Audio.class, (name, args) -> {
			String file = ((FileHandle)args[0]).name();
			if (name.equals("newSound")) return stub(com.badlogic.gdx.audio.Sound.class, (n, a) -> {
				if (n.equals("play") || n.equals("loop")) sounds.add(file);
				return null;
			});
			return stub(com.badlogic.gdx.audio.Music.class, null);
		});
		Gdx.input = stub(Input.class, (name, args) -> {
			if (name.equals("setInputProcessor")) processor = (InputProcessor)args[0];
			if (name.equals("getInputProcessor")) return processor;
			if (name.equals("isTouched")) return touched;
			if (name.equals("getX")) return touchX;
			if (name.equals("getY")) return touchY;
			return null;
		});
		Gdx.net = stub(Net.class, (name, args) -> {
			if (name.equals("openURI")) uris.add((String)args[0]);
			return null;
		});
		Gdx.app = stub(Application.class, (name, args) -> {
			if (name.equals("getType")) return Application.ApplicationType.Desktop;
			if (name.equals("getPreferences")) {
				String key = (String)args[0];
				if (!prefs.containsKey(key)) prefs.put(key, new LwjglPreferences(new FileHandle(new File(prefsDir, key))));
				return prefs.get(key);
			}
			return null;
		});
	}

	/** Goes from the main menu through truck selection into a run with the selected truck. */
	public World drive () {
		tap(240, 470);
		frames(30);
		tap(350, 200);
		frames(30);
		return game.gameScreen.world;
	}

	/** Runs frames with the traffic cleared, so nothing kills the truck, until the condition holds or
	 * the frames run out. */
	public void driveUntil (BooleanSupplier done, int frames) {
		World world = game.gameScreen.world;
		for (int i = 0; i < frames && !done.getAsBoolean(); i++) {
			world.carHandler.clearTraffic();
			frames(1);
		}
	}

	/** Runs the given number of frames. */
	public void frames (int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	/** Presses at a point of the 480x800 GUI (y up), runs a frame, then lets go and runs another. */
	public void tap (float x, float y) {
		press(x, y);
		frames(1);
		release(x, y);
		frames(1);
	}

	public void press (float x, float y) {
		touched = true;
		touchX = (int)x;
		touchY = (int)(800 - y);
		processor.touchDown(touchX, touchY, 0, 0);
	}

	public void release (float x, float y) {
		touched = false;
		processor.touchUp((int)x, (int)(800 - y), 0, 0);
	}

	/** Drags from one GUI point to another in the given number of frames, pressed all the way. */
	public void drag (float x0, float y0, float x1, float y1, int steps) {
		press(x0, y0);
		for (int i = 1; i <= steps; i++) {
			touchX = (int)(x0 + (x1 - x0) * i / steps);
			touchY = (int)(800 - (y0 + (y1 - y0) * i / steps));
			processor.touchDragged(touchX, touchY, 0);
			frames(1);
		}
		release(x1, y1);
	}

	interface Answer {
		Object answer (String name, Object[] args);
	}

	/** An implementation of the interface that answers through the given function, else with zero,
	 * false or null. */
	@SuppressWarnings("unchecked")
	static <T> T stub (Class<T> type, Answer answer) {
		return (T)Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
			if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
			if (method.getName().equals("equals")) return proxy == args[0];
			if (method.getName().equals("toString")) return type.getSimpleName();
			Object result = answer == null ? null : answer.answer(method.getName(), args);
			if (result != null) return result;
			Class<?> r = method.getReturnType();
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			if (r == double.class) return 0d;
			if (r == long.class) return 0L;
			if (r == int.class) return 0;
			if (r == short.class) return (short)0;
			if (r == byte.class) return (byte)0;
			if (r == char.class) return (char)0;
			return null;
		});
	}

	public void showBannerAd (boolean show) {
		ads.add("banner " + show);
	}

	public void showInterstitialAd (boolean show) {
		ads.add("interstitial " + show);
	}

	public void onStart () {
	}

	public void onStop () {
	}

	public void onDestroy () {
	}
}
