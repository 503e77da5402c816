package com.belreno.Boss;

import static com.belreno.GameRunner.pointer;
import static com.belreno.GameRunner.tap;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.math.Vector2;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameWar;
import com.belreno.GameRunner;
import com.belreno.GameSprites.GamePaoTai;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.GameBase;
import com.belreno.Ui.GameTiger;
import com.belreno.Ui.GameWin;
import com.belreno.Ui.MapData;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.util.GameStage;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.lwjgl.glfw.GLFWMouseButtonCallback;

public class BossTest {

	/** The strongest defence line bought, so the line outlasts the waves before the boss on a slow machine. */
	private static void enterLevel(int rank) {
		GameRunner.start();
		GameRunner.run(() -> {
			// Every defence line is marked bought, and the line's HP is taken from the last,
			// strongest one (column 1). Both tempHp and baseNum[2] are set, so the level starts
			// with that HP.
			for (int[] line : MapData.fangxianInfo)
				line[0] = 1;
			MapData.tempHp = MapData.baseNum[2] = MapData.fangxianInfo[MapData.fangxianInfo.length - 1][1];
		});
		GameRunner.enterLevel(rank, true);
		GameRunner.frames(20);
		GameRunner.run(() -> {
			// The gold is set in the same frame as the tap that takes the turret.
			MapData.baseNum[0] = 100000;
			tap(758, 448);// the strongest loaded turret, slot 3
		});
	}

	@After
	public void sellTheLineAndTurretLevels() {
		GameRunner.run(() -> {
			for (int i = 1; i < MapData.fangxianInfo.length; i++)
				MapData.fangxianInfo[i][0] = 0;
			MapData.tempHp = MapData.baseNum[2] = MapData.fangxianInfo[0][1];
			for (int[] turret : MapData.level)
				turret[1] = 1;
		});
	}

	/** The enemy nearest the defence line, on screen. */
	private static GameSprite nearest() {
		GameSprite best = null;
		for (GameSprite s : GameEngine.engine.enemySprites)
			if (s.type != -1 && s.hp > 0 && !GameWar.getZhengXingType(s.type) && s.getY() > 0 && s.getY() < 480
					&& (best == null || s.getY() > best.getY()))
				best = s;
		return best;
	}

	/** Holds the touch until done. */
	private static void fightUntil(BooleanSupplier done, int seconds) {
		fightUntil(done, true, seconds);
	}

	/**
	 * With atBoss false, only enemies are targeted and the boss is never a fallback.
	 */
	private static void fightUntil(BooleanSupplier done, boolean atBoss, int seconds) {
		GameRunner.waitUntil(() -> {
			if (done.getAsBoolean())
				return true;
			shoot(atBoss);
			return false;
		}, seconds);
	}

	/** One frame of the held touch, the pointer on the nearest enemy, else on the boss. */
	private static void shoot(boolean atBoss) {
		// While the wheel is open no aim is taken and the turret status is left alone.
		if (closingTheWheel())
			return;
		GameSprite t = nearest();
		GameSpriteBoss b = GameEngine.engine.boss;
		if (t == null && (!atBoss || b == null || b.hp <= 0))
			return;
		// The pointer goes 30 px above an enemy's y, or 50 px above the boss's.
		if (t != null)
			pointer((int) t.getX(), (int) t.getY() - 30);
		else
			pointer((int) b.getX(), (int) b.getY() - 50);
		GamePaoTai p = GameEngine.engine.paoTai;
		// The status is set only when it differs, so each frame of the hold does not set it again.
		if (p.curStatus != 10)
			p.setStatus(10);
	}

	/** A shot airship opens the lucky wheel, which stops the battle: the player closes it and fights on. */
	private static boolean closingTheWheel() {
		// The close button is tapped only once it is touchable and the wheel is not spinning. The
		// flag is still returned, so the caller skips the frame while the wheel stays up.
		if (GameTiger.isTips && GameTiger.base != null && GameTiger.base[0].isTouchable() && !GameTiger.startTiger)
			tap(GameTiger.base[0]);
		return GameTiger.isTips;
	}

	private static int enemiesAlive() {
		int n = 0;
		for (GameSprite s : GameEngine.engine.enemySprites)
			if (s.type != -1 && s.hp > 0 && !GameWar.getZhengXingType(s.type))
				n++;
		return n;
	}

	/** Presses or releases the mouse button the way GLFW reports it to the window. */
	private static void press(boolean down) {
		try {
			// This reads the backend's private callback field. The arguments are button 0 (left),
			// action 1 (press) or 0 (release), and no modifiers, as GLFW passes them.
			Field f = DefaultLwjgl3Input.class.getDeclaredField("mouseButtonCallback");
			f.setAccessible(true);
			((GLFWMouseButtonCallback) f.get(Gdx.input)).invoke(((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle(), 0, down ? 1 : 0, 0);
		} catch (ReflectiveOperationException ex) {
			// A renamed or missing field fails the test rather than skipping the touch.
			throw new AssertionError(ex);
		}
	}

	@Test
	public void bossEntersCallsFormationsAndBombsTakesTapsAndDiesToTheWin() {
		enterLevel(5);
		fightUntil(() -> GameEngine.engine.boss != null, 300);
		GameRunner.run(() -> assertEquals("entry", 27, GameEngine.engine.boss.curStatus));
		// the player holds fire on the boss through its formation, bombs and tap phase, then brings it down
		boolean[] formation = { false };
		fightUntil(() -> {
			// The flag is OR-ed every frame, because the formation may be shot down before the
			// bombs appear.
			formation[0] |= enemiesAlive() > 0;
			return GameEngine.engine.bossBoom.size() > 0;
		}, false, 120);
		assertTrue("the boss calls a formation", formation[0]);

		// No bomb is tapped before every bomb accepts touches.
		GameRunner.waitUntil(() -> {
			for (GameBossBoom b : GameEngine.engine.bossBoom)
				if (!b.isCanTouch)
					return false;
			return true;
		}, 30);
		// one tap a frame on the topmost bomb, when nothing flies over it: a defused bomb leaves the stage, so the one it lay on is reached next
		while (GameRunner.call(() -> GameEngine.engine.bossBoom.size()) > 0) {
			GameRunner.run(() -> {
				GameBossBoom b = GameEngine.engine.bossBoom.lastElement();
				Vector2 c = b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
				// Another actor over the bomb's centre would take the tap, so this frame is
				// skipped.
				if (GameStage.getStage().hit(c.x, c.y, true) != b)
					return;
				tap(b);
				assertTrue("a touched bomb is defused", b.hp <= 0);
			});
			GameRunner.frames(1);
		}

		fightUntil(() -> GameEngine.engine.boss.curStatus == 26, false, 180);
		// Shots still in flight could change hp between the read below and the assertion.
		GameRunner.waitUntil(() -> GameEngine.engine.roleShot.isEmpty(), 30);
		int hp = GameRunner.call(() -> {
			GameSpriteBoss b = GameEngine.engine.boss;
			pointer((int) b.getX() - 20, (int) b.getY() - 70);
			// The hp is read in the same frame as the press, before the game handles the touch.
			press(true);
			return b.hp;
		});
		GameRunner.frames(2);
		GameRunner.run(() -> {
			press(false);
			GameSpriteBoss b = GameEngine.engine.boss;
			// The tap takes hp_max / (rank * 2 + 50) in integer division. At rank 5 the divisor is
			// 60, so an hp_max of 6000 loses 100.
			assertEquals("a tap on the boss hurts it", hp - b.hp_max / (GameEngine.gameRank * 2 + 50), b.hp);
		});

		fightUntil(() -> GameEngine.engine.boss.hp <= 0, 240);
		GameRunner.waitUntil(() -> GameEngine.engine.isWinGame, 30);
		// the ranking board, when the score climbs, waits for a touch before the win screen
		GameRunner.waitUntil(() -> GameWin.isWin || GameEngine.engine.gt2.rankingBoard1 != null
				&& GameEngine.engine.gt2.tempArray1 == null && GameEngine.engine.gt2.tempArray2 == null, 90);
		GameRunner.run(() -> {
			if (!GameWin.isWin)
				tap(GameEngine.engine.gt2.rankingBoard1);
			assertTrue("the boss's death leads to the win", GameWin.isWin);
		});
		toMenu();
	}

	@Test
	public void pushBossIsPushedBackByShotsUntilItsClockRunsOut() {
		enterLevel(2);
		// Fire stays on the enemies only, until the boss is in one-mode with dir 3.
		fightUntil(() -> GameEngine.engine.boss != null && GameEngine.engine.boss.isOneMode && GameEngine.engine.boss.dir == 3, false, 240);
		// With no actions left, any change in y comes from the boss's own push.
		GameRunner.waitUntil(() -> !closingTheWheel() && GameEngine.engine.roleShot.isEmpty() && GameEngine.engine.boss.getActions().size == 0, 30);
		float y0 = GameRunner.call(() -> GameEngine.engine.boss.getY());
		GameRunner.frames(20);
		assertTrue("it pushes on down", GameRunner.call(() -> GameEngine.engine.boss.getY()) > y0);
		// each hit pushes it back up, and the line holds until its clock runs out
		holdFireOnBossUntilItDies(150);
		// A timeMax of 0 shows the boss lived until its clock ran out rather than dying to fire.
		GameRunner.run(() -> assertEquals("its clock ran out", 0, GameEngine.engine.boss.timeMax));
		GameRunner.waitUntil(() -> GameEngine.engine.isWinGame, 60);
		toMenu();
	}

	@Test
	public void level14BossFallsToHeldFireBeforeTheLine() {
		GameRunner.start();
		GameRunner.run(() -> {
			for (int[] turret : MapData.level)
				turret[1] = 6;// every turret at its last level
		});
		enterLevel(14);
		GameRunner.run(() -> tap(588, 448));// slot 0
		fightUntil(() -> GameEngine.engine.boss != null, false, 300);
		holdFireOnBossUntilItDies(60);
		GameRunner.run(() -> assertTrue("its clock had not run out", GameEngine.engine.boss.timeMax > 0));
		GameRunner.waitUntil(() -> GameEngine.engine.isWinGame, 60);
		toMenu();
	}

	/** A finger held on the boss, as a player's, until it dies: the line holds and the boss stays above y 480. */
	private static void holdFireOnBossUntilItDies(int seconds) {
		GameRunner.press(GameRunner.call(() -> new int[] { (int) GameEngine.engine.boss.getX(), (int) GameEngine.engine.boss.getY() - 60 }));
		GameRunner.waitUntil(() -> {
			GameSpriteBoss b = GameEngine.engine.boss;
			// This is checked every frame of the hold, not only at the end.
			assertTrue("the line holds", GameEngine.engine.hp_hp > 0 && b.getY() < 480);
			closingTheWheel();
			GameRunner.heldX = (int) b.getX();
			GameRunner.heldY = (int) b.getY() - 60;
			return b.hp <= 0;
		}, seconds);
		GameRunner.release();
	}

	private static void toMenu() {
		GameRunner.run(() -> {
			// Tips are cleared and the game goes to state 1, so the next test starts from the
			// menu.
			GameBase.isTips = false;
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(1);
		});
	}
}
