package com.belreno;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.belreno.GameEntry.DesktopMessage;
import com.belreno.GameEntry.GameMain;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.Ui.GameBase;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.util.GameStage;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.lwjgl.glfw.GLFWCursorPosCallback;

/**
 * Starts the real GameMain once (Xvfb), with empty preferences, and runs test steps on its render thread.
 */
public class GameRunner {
	private static Throwable crash;

	public static synchronized void start() {
		// Runs at most once per JVM. Later calls return at once and reuse the running game.
		if (Gdx.app != null) return;
		File prefs = new File("target/test-prefs");
		// Removes the preferences file so each test run starts from empty saves.
		new File(prefs, "hahahaha").delete();
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(800, 480);
		config.setPreferencesConfig(prefs.getPath(), Files.FileType.Local);
		GameMain.myMessage = new DesktopMessage();
		// The Lwjgl3Application constructor runs the game loop and returns only when the game
		// exits, so it gets its own thread. That thread is a daemon, so it does not keep the JVM
		// alive after the tests.
		Thread thread = new Thread(() -> {
			try {
				new Lwjgl3Application(new GameMain(), config);
			} catch (Throwable t) {
				// Kept so waiting callers fail with the game's own error instead of a timeout.
				crash = t;
			}
		}, "game");
		thread.setDaemon(true);
		thread.start();
		// State 1 is the main menu.
		waitUntil(() -> MyGameCanvas.gameStatus == 1, 60);
	}

	/** Runs the steps on the render thread, between two frames, and returns their result. */
	public static <T> T call(Callable<T> steps) {
		CompletableFuture<T> result = new CompletableFuture<>();
		while (Gdx.app == null) sleep();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(steps.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(60, TimeUnit.SECONDS);
		} catch (Exception e) {
			// Prefers the game thread's crash, then the step's own exception, then the wait's
			// failure.
			throw new AssertionError(crash != null ? crash : e.getCause() != null ? e.getCause() : e);
		}
	}

	public static void run(Runnable steps) {
		call(() -> {
			steps.run();
			return null;
		});
	}

	/** Lets the game run frames until the condition, checked on the render thread, holds. */
	public static void waitUntil(BooleanSupplier condition, int seconds) {
		// The long multiplication keeps large second counts from overflowing int.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (crash != null) throw new AssertionError(crash);
			// Each check costs one posted runnable. The sleep between checks lets frames run.
			if (Gdx.app != null && call(condition::getAsBoolean)) return;
			sleep();
		}
		throw new AssertionError("timed out after " + seconds + " s");
	}

	public static void frames(int n) {
		// Each empty step waits for its runnable to be executed, so n steps span at least n
		// frames.
		for (int i = 0; i < n; i++) run(() -> { });
	}

	/** Loads level rank with the tutorials done (state 3), then waits for the battle (state 2) and, if asked, its start. */
	public static void enterLevel(int rank, boolean waitForBattle) {
		start();
		run(() -> {
			// All tutorial flags are off so the level loads without tutorial overlays or the
			// endless mode.
			GameStage.clearAllLayers();
			GameBase.isTips = false;
			GameEngine.isMidMenu = false;
			GameTeach.isTeach = false;
			GameTeach.isTeachRun = false;
			GameTeachOther.isTeach_点击教学 = false;
			GameTeachOther.isTeach_宝箱 = false;
			GameTeachOther.isTeach_升级 = false;
			GameTeachOther.isTeach_转盘 = false;
			GameTeachOther.isTeach_挑战 = false;
			GameTeachOther.isTeachFuHuo = false;
			GameEngine.isIntoEndlessMode = false;
			GameEngine.gameRank = rank;
			MyGameCanvas.myGameCanvas.setST(3);
		});
		waitUntil(() -> MyGameCanvas.gameStatus == 2 && (GameEngine.engine.isStartPlay || !waitForBattle), 120);
	}

	/** A player's touch at a stage point: down and up through the stage's hit test. */
	public static void tap(float x, float y) {
		Stage stage = GameStage.getStage();
		// Stage.touchDown takes screen coordinates, so the stage point is converted first.
		Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	public static void tap(Actor a) {
		Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(c.x, c.y);
	}

	/** Moves the pointer the way GLFW reports a mouse move to the window. */
	public static void pointer(int x, int y) {
		try {
			// The callback is a private field, reached by reflection. It takes window coordinates.
			Field f = DefaultLwjgl3Input.class.getDeclaredField("cursorPosCallback");
			f.setAccessible(true);
			((GLFWCursorPosCallback) f.get(Gdx.input)).invoke(((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle(), x, y);
		} catch (ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}

	// ------------------------------ a finger ------------------------------//

	public static boolean held;
	public static int heldX, heldY;

	/** A finger on the screen at (x, y): the stage gets touchDown there, and the window's input reports the held touch. */
	public static void press(int[] p) {
		int x = p[0], y = p[1];
		call(() -> {
			// The window input is swapped before touchDown, so the frame that follows already sees
			// the held touch.
			setWindowInput(true);
			held = true;
			heldX = x;
			heldY = y;
			Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
			return null;
		});
	}

	public static void release() {
		call(() -> {
			held = false;
			Gdx.input.getInputProcessor().touchUp(heldX, heldY, 0, 0);
			// The real input comes back only after touchUp, matching the order in press.
			setWindowInput(false);
			return null;
		});
	}

	private static Lwjgl3Input realInput;

	/** The window's input, read by the game each frame (Gdx.input), with the finger in place of the mouse. */
	private static void setWindowInput(boolean finger) throws Exception {
		Lwjgl3Window window = ((Lwjgl3Graphics) Gdx.graphics).getWindow();
		Field f = Lwjgl3Window.class.getDeclaredField("input");
		f.setAccessible(true);
		if (finger) {
			// Kept to restore later and to answer every call the proxy does not fake.
			realInput = (Lwjgl3Input) f.get(window);
			// Proxy accepts interfaces only, so this relies on Lwjgl3Input being one.
			f.set(window, Proxy.newProxyInstance(Lwjgl3Input.class.getClassLoader(), new Class[] { Lwjgl3Input.class },
					(proxy, m, args) -> {
						switch (m.getName()) {
						case "isTouched":
							return held;
						case "getX":
							return heldX;
						case "getY":
							return heldY;
						default:
							return m.invoke(realInput, args);
						}
					}));
		} else {
			f.set(window, realInput);
		}
		// The game reads Gdx.input, so it must point at whichever input the window now holds.
		Gdx.input = (Input) f.get(window);
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
