package com.belreno;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.belreno.GameEntry.DesktopMessage;
import com.belreno.GameEntry.GameMain;
import com.belreno.Ui.MyGameCanvas;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the real GameMain once (Xvfb), with empty preferences, and runs test steps on its render thread.
 */
public class GameRunner {
	private static Throwable crash;

	public static synchronized void start() {
		if (Gdx.app != null) return;
		File prefs = new File("target/test-prefs");
		new File(prefs, "hahahaha").delete();
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(800, 480);
		config.setPreferencesConfig(prefs.getPath(), Files.FileType.Local);
		GameMain.myMessage = new DesktopMessage();
		Thread thread = new Thread(() -> {
			try {
				new Lwjgl3Application(new GameMain(), config);
			} catch (Throwable t) {
				crash = t;
			}
		}, "game");
		thread.setDaemon(true);
		thread.start();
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
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (crash != null) throw new AssertionError(crash);
			if (Gdx.app != null && call(condition::getAsBoolean)) return;
			sleep();
		}
		throw new AssertionError("timed out after " + seconds + " s");
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) run(() -> { });
	}

	// ------------------------------ a finger ------------------------------//

	public static boolean held;
	public static int heldX, heldY;

	/** A finger on the screen at (x, y): the stage gets touchDown there, and the window's input reports the held touch. */
	public static void press(int[] p) {
		int x = p[0], y = p[1];
		call(() -> {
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
			realInput = (Lwjgl3Input) f.get(window);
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
