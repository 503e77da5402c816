package com.belreno;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belreno.GameEntry.DesktopMessage;
import com.belreno.GameEntry.GameMain;
import com.belreno.Ui.MyGameCanvas;

import java.io.File;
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

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
