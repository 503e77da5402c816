package com.belreno.GameLogic;

import static com.belreno.GameRunner.held;
import static com.belreno.GameRunner.heldX;
import static com.belreno.GameRunner.heldY;
import static com.belreno.GameRunner.press;
import static com.belreno.GameRunner.release;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameRunner;
import com.belreno.GameShot.GameShot;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.GameBase;
import com.belreno.Ui.GameLose;
import com.belreno.Ui.GameWin;
import com.belreno.Ui.MapData;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.map.GameMap;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.tools.PolygonHit;
import com.ralmenix.tools.Tools;
import org.junit.Test;

import java.lang.reflect.Field;

/**
 * Game data tables and MapData are static and outlive a test. Each change to a table is put back
 * in a finally block.
 */
public class BattleTest {

	/** Turret column of DatabasePaotai: stun, pierce and crit chance in percent */
	private static final int[] SURE_HIT_COLUMNS = { 9, 10, 11 };

	@Test
	public void aLevelIsPlayedToTheWinAndUnlocksTheNext() throws Exception {
		GameRunner.start();
		int[] saved = GameRunner.call(() -> {
			// the fire-ball turret (third button) stuns, pierces and crits on every shot
			int[] old = new int[SURE_HIT_COLUMNS.length];
			for (int i = 0; i < old.length; i++) {
				// Row 12 is the fire-ball turret (see the type assertion below). At 100 percent,
				// each shot's stun, pierce and crit always happen.
				old[i] = DatabasePaotai.paoTaiDatabase[12][SURE_HIT_COLUMNS[i]];
				DatabasePaotai.paoTaiDatabase[12][SURE_HIT_COLUMNS[i]] = 100;
			}
			// no win of levels 1 and 2 today
			MapData.dailyCount[1] = MapData.dailyCount[2] = 0;
			MyGameCanvas.saveData.putInteger("dailyCount1", 0);
			return old;
		});
		try {
			playLevelOne();
			GameEngine engine = GameEngine.engine;

			// the first zombies walk down the map path to the attack tiles and hit the defence line
			fastUntil(() -> engine.hp_hp < GameEngine.HP_MAX, 60);
			GameRunner.run(() -> {
				for (GameSprite e : engine.enemySprites) {
					if (e.type != -1 && e.curStatus == 10) {
						// Only zombies in status 10 are checked, each for a y inside [360, 400).
						assertTrue("stops on the attack row: " + e.y, e.y >= 360 && e.y < 400);
					}
				}
			});

			// switch to the fire-ball turret, a kind that costs gold per shot
			tapAt(GameRunner.call(() -> center(engine.smallPaoTai[2])));
			assertEquals(12, (int) GameRunner.call(() -> engine.paoTai.type));
			int goldBefore = GameRunner.call(() -> MapData.baseNum[0]);
			int living = GameRunner.call(() -> countEnemies(engine));
			// The task and achievement counters are taken before the kill, to compare against
			// afterwards.
			int[] kills = GameRunner.call(() -> new int[] { MapData.taskNum[0][MapData.taskOne], MapData.personalHad[1] });

			// hold a finger on a zombie: the turret turns to it and fires until one is killed
			press(aim(engine));
			boolean[] stunned = { false };
			GameRunner.waitUntil(() -> {
				for (GameSprite e : engine.enemySprites) {
					// Status 57 is OR-ed every frame, because a stun may end before the score
					// rises.
					stunned[0] |= e.type != -1 && e.curStatus == 57;
				}
				return GameEngine.score > 0;
			}, 60);
			assertTrue("shots stun", stunned[0]);
			assertTrue("paid shots cost gold", GameRunner.call(() -> MapData.baseNum[0]) < goldBefore);
			assertTrue("a kill counts in the combo", GameRunner.call(() -> GameCombo.getComboNum()) > 0);
			assertTrue("a kill counts for the task", GameRunner.call(() -> MapData.taskNum[0][MapData.taskOne]) > kills[0]);
			assertTrue("a kill counts for the achievements", GameRunner.call(() -> MapData.personalHad[1]) > kills[1]);
			// The slot count is read only once the level's gold shows the kill was paid out.
			GameRunner.waitUntil(() -> GameEngine.thisRankGetGold > 0, 30);
			assertTrue("the dead zombie's slot is free", GameRunner.call(() -> countEnemies(engine)) < living);
			// the one nuke is used: the charge left is what the save holds after the win
			release();
			tapAt(GameRunner.call(() -> center(engine.gameSkills.heDan)));
			// playLevelOne left exactly one nuke (skillInfo[2][0] = 1), so one use leaves 0.
			assertEquals(0, MapData.skillInfo[2][0]);

			// the waves advance while the finger follows the zombies
			holdFireUntil(engine, () -> engine.isWinGame, 120);
			assertTrue(GameWar.tmpWar >= GameWar.WAR_NULL);
			GameRunner.waitUntil(() -> engine.paoTai.curStatus == 9, 10);
			int goldAtWin = GameRunner.call(() -> MapData.baseNum[0]);

			// a better score: the ranking list shows the climb, a tap closes it, then the win screen
			GameRunner.waitUntil(() -> engine.gt2.rankingBoard1 != null, 60);
			// The tap is made only after both arrays are cleared.
			GameRunner.waitUntil(() -> engine.gt2.tempArray1 == null && engine.gt2.tempArray2 == null, 30);
			tapAt(new int[] { 400, 240 });
			GameRunner.waitUntil(() -> GameWin.isWin && !GameWin.isWinOver, 30);
			// playLevelOne set rankMap[0][2] to 0, so this 1 is the unlock from the win.
			assertEquals(1, MapData.rankMap[0][2]);
			assertEquals(1, GameRunner.call(() -> MyGameCanvas.saveData.getInteger("rankMap02")).intValue());
			// playInfo[1] was set to 1 before the level and moves on to 2.
			assertEquals(2, MapData.playInfo[1]);
			assertEquals(GameEngine.score, MapData.highScore);
			// "skillLevel2" was saved as 1 before the battle, so 0 shows the used nuke was written
			// back.
			assertEquals(0, (int) GameRunner.call(() -> MyGameCanvas.saveData.getInteger("skillLevel2")));
			assertEquals("today's win saved under the level won", 1, (int) GameRunner.call(() -> MyGameCanvas.saveData.getInteger("dailyCount1")));
			assertEquals(0, (int) GameRunner.call(() -> MyGameCanvas.saveData.getInteger("dailyCount2")));
			// The fly-right gold is excluded. The OK screen is expected to add exactly goldAtWin +
			// earned.
			int earned = GameEngine.thisRankGetGold - GameEngine.thisRankFlyRightGold;

			// OK: back to the preparation screen with the level's gold
			tapImage(880);
			GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 4, 30);
			assertEquals(goldAtWin + earned, (int) GameRunner.call(() -> MapData.baseNum[0]));
			assertEquals(goldAtWin + earned, (int) GameRunner.call(() -> MyGameCanvas.saveData.getInteger("baseNum0")));
		} finally {
			if (held) {
				release();
			}
			GameRunner.run(() -> {
				for (int i = 0; i < saved.length; i++) {
					DatabasePaotai.paoTaiDatabase[12][SURE_HIT_COLUMNS[i]] = saved[i];
				}
			});
		}
	}

	@Test
	public void theLineFallsAndDecliningTheUnpaidReviveLeadsToTheLoss() {
		GameRunner.start();
		int[] saved = GameRunner.call(() -> {
			// the zombies of the level (types 0 and 3) break the line in a few blows
			int[] old = { DatabaseEnemy.enemyDatabase[0][DatabaseEnemy.I_attack], DatabaseEnemy.enemyDatabase[3][DatabaseEnemy.I_attack] };
			// Attack 40 on both types makes the line fall soon; the old values are restored in
			// finally.
			DatabaseEnemy.enemyDatabase[0][DatabaseEnemy.I_attack] = 40;
			DatabaseEnemy.enemyDatabase[3][DatabaseEnemy.I_attack] = 40;
			return old;
		});
		try {
			playLevelOne();
			// the revive offer when the line's HP runs out
			fastUntil(() -> GameLose.isLose && findImageOrNull(1229) != null, 90);
			assertEquals(0, MapData.baseNum[2]);
			// paying goes to the billing, which answers unpaid: no revive, the offer stays
			tapImage(1229);
			GameRunner.frames(5);
			// An unpaid answer leaves the loss on, the line at 0 HP and no tips shown.
			assertTrue(GameRunner.call(() -> GameLose.isLose && !GameBase.isTips && GameEngine.engine.hp_hp == 0));
			assertTrue(GameRunner.call(() -> findImageOrNull(1229) != null));
			// declining: the gift offer, closed, then the loss screen, then back to the preparation screen
			tapImage(180);
			GameRunner.waitUntil(() -> findImageOrNull(1229) == null && findImageOrNull(180) != null, 10);
			tapImage(180);
			GameRunner.waitUntil(() -> !GameLose.isLoseOver && findImageOrNull(1212) != null, 30);
			assertEquals(2, MyGameCanvas.gameStatus);
			tapImage(1212);
			GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 4, 30);
			assertTrue(!GameLose.isLose);
			// The line's HP of 0 is what gets saved.
			assertEquals(0, (int) GameRunner.call(() -> MyGameCanvas.saveData.getInteger("baseNum2")));
		} finally {
			GameRunner.run(() -> {
				DatabaseEnemy.enemyDatabase[0][DatabaseEnemy.I_attack] = saved[0];
				DatabaseEnemy.enemyDatabase[3][DatabaseEnemy.I_attack] = saved[1];
			});
		}
	}

	@Test
	public void thePauseMenuHoldsTheBattleSwitchesSoundAndGoesBackSaving() {
		playLevelOne();
		GameEngine engine = GameEngine.engine;
		GameRunner.waitUntil(() -> engine.isStartPlay, 30);
		tapAt(GameRunner.call(() -> center(GameEngine.midMenuButton)));
		assertTrue(GameEngine.isMidMenu);
		// Both the time index and the lowest zombie's y must stay fixed for 10 frames while
		// paused.
		int time = GameRunner.call(() -> engine.timeIndex);
		float y = GameRunner.call(() -> lowestEnemy(engine).y);
		GameRunner.frames(10);
		assertEquals(time, (int) GameRunner.call(() -> engine.timeIndex));
		assertEquals(y, GameRunner.call(() -> lowestEnemy(engine).y), 0.01f);
		// sound off and on again
		boolean music = MapData.yinyue;
		// Menu rows lie at y = row * 65 + 140: row 1 (205) continues, row 2 (270) goes back, row 3
		// (335) switches the sound.
		tapAt(new int[] { 400, 3 * 65 + 140 });
		assertEquals(!music, MapData.yinyue);
		tapAt(new int[] { 400, 3 * 65 + 140 });
		assertEquals(music, MapData.yinyue);
		// continue: the zombies walk on
		tapAt(new int[] { 400, 65 + 140 });
		GameRunner.frames(10);
		assertTrue(!GameEngine.isMidMenu);
		assertTrue(GameRunner.call(() -> engine.timeIndex) > time);
		// pause again, back to the preparation screen: the line's HP is saved
		GameRunner.waitUntil(() -> engine.hp_hp < GameEngine.HP_MAX, 30);
		tapAt(GameRunner.call(() -> center(GameEngine.midMenuButton)));
		// tmp_Hp is read straight after the pause tap. It must match "baseNum2" once back on the
		// preparation screen.
		int hp = (int) GameEngine.tmp_Hp;
		assertTrue(hp < GameEngine.HP_MAX);
		tapAt(new int[] { 400, 2 * 65 + 140 });
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 4, 30);
		assertEquals(hp, (int) GameRunner.call(() -> MyGameCanvas.saveData.getInteger("baseNum2")));
	}

	private static GameSprite lowestEnemy(GameEngine engine) {
		GameSprite best = null;
		for (GameSprite e : engine.enemySprites) {
			if (e.type != -1 && e.hp > 0 && (best == null || e.y > best.y)) best = e;
		}
		return best;
	}

	@Test
	public void theFirstPlayRunsTheTutorialToItsEndThenTheBoxLessonOnLevelZero() {
		GameRunner.start();
		GameRunner.run(() -> {
			// a fresh save
			GameTeach.isTeach = true;
			GameTeach.teachIndex = -1;
			GameTeach.isTeachRun = false;
			GameTeach.isTeachRunOne_Stage8 = false;
			GameTeach.isTeachRunOne_Stage15 = false;
			GameTeach.isTeachRunOne_Stage15_2 = false;
			GameTeach.isTeachRunOne_Stage18 = false;
			GameTeach.isTask2Run = false;
			GameTeach.teachTime = 0;
			GameTeachOther.isTeach_宝箱 = true;
			GameTeachOther.isTeach_点击教学 = false;
			GameBase.isTips = false;
			GameEngine.isIntoEndlessMode = false;
			MapData.playInfo[0] = 0;
			MapData.playInfo[1] = 0;
			for (int[] world : MapData.rankMap) {
				java.util.Arrays.fill(world, 0);
			}
			// Only the first entry of the first world is unlocked.
			MapData.rankMap[0][0] = 1;
			MapData.sp[0] = 30;
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(1);
		});
		GameRunner.frames(30);
		// Play on the menu: the two story pictures, the two notes, then the shop's Play under the hand
		tapImage(584);
		GameRunner.waitUntil(() -> findImageOrNull(522) != null, 20);
		tapImage(522);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 1 && findImageOrNull(522) != null, 10);
		tapImage(522);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 4, 10);
		GameRunner.frames(10);
		// The two notes each take one tap.
		tapAt(new int[] { 400, 240 });
		tapAt(new int[] { 400, 240 });
		GameRunner.frames(10);
		tapAt(new int[] { 708, 439 });
		// the tutorial battle (rank 96) against the dogs
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 2, 90);
		assertEquals(96, GameEngine.gameRank);
		GameEngine engine = GameEngine.engine;
		// lesson: switch turrets when the dogs come near
		fastUntil(() -> GameTeach.isTeachRun, 90);
		assertEquals(9, GameTeach.teachIndex);
		tapAt(new int[] { 647, 450 });
		assertTrue(!GameTeach.isTeachRun);
		// Switching turrets at this lesson leaves engine.paoTai as the type held in paoTaiID[1].
		assertEquals(engine.paoTaiID[1], (int) GameRunner.call(() -> engine.paoTai.type));
		// lesson: rage, with the energy filled
		holdFireUntil(engine, () -> GameTeach.isTeachRun, 120);
		assertEquals(16, GameTeach.teachIndex);
		tapAt(new int[] { 510, 452 });
		assertTrue(!GameTeach.isTeachRun);
		GameRunner.waitUntil(() -> engine.gameViolent.isOpenViolent, 10);
		// lesson: the nuke in the last wave
		holdFireUntil(engine, () -> GameTeach.isTeachRun, 120);
		assertEquals(GameWar.WAR_END, GameWar.tmpWar);
		int nukes = MapData.skillInfo[2][0];
		tapAt(new int[] { 201, 440 });
		assertEquals(nukes - 1, MapData.skillInfo[2][0]);
		// the closing note, then back to the shop: Play, the first level, Play
		fastUntil(() -> MyGameCanvas.gameStatus == 4, 60);
		GameRunner.frames(10);
		tapAt(new int[] { 400, 240 });
		tapAt(new int[] { 400, 240 });
		GameRunner.frames(10);
		tapAt(new int[] { 708, 439 });
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 13, 10);
		GameRunner.frames(20);
		tapAt(new int[] { 396, 135 });
		tapAt(new int[] { 708, 439 });
		assertTrue(!GameTeach.isTeach);
		assertTrue(!GameRunner.call(() -> MyGameCanvas.saveData.getBoolean("isTeach")));
		// level 0 starts with the box lesson: the box under the hand is shot with a tap
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 2 && GameTeach.isTeachRun, 90);
		assertEquals(0, GameEngine.gameRank);
		// (on the part of it inside the screen)
		tapAt(GameRunner.call(() -> new int[] { Math.max(2, (int) engine.smallBox.x + 40), (int) engine.smallBox.y + 40 }));
		assertTrue(!GameTeach.isTeachRun);
		assertEquals(2, GameTeachOther.teachIndex_宝箱);
		GameRunner.run(() -> {
			GameTeachOther.isTeach_宝箱 = false;
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(1);
		});
	}

	/** Lets the game run, with two more turns of its per-frame work each frame, until the condition holds. */
	private static void fastUntil(java.util.function.BooleanSupplier condition, int seconds) {
		GameRunner.waitUntil(() -> {
			// At most two extra turns run per frame, and they stop as soon as the condition holds.
			// The game then runs up to three times its speed.
			for (int i = 0; i < 2 && !condition.getAsBoolean(); i++) {
				MyGameCanvas.myGameCanvas.run();
			}
			return condition.getAsBoolean();
		}, seconds);
	}

	@Test
	public void theWheelLessonOnLevelOne() {
		playLevelOne(true);
		GameEngine engine = GameEngine.engine;
		// the airship crosses under the hand: a tap shoots it down
		GameRunner.waitUntil(() -> GameTeachOther.teachIndex_转盘 == 2 && GameTeach.isTeachRun, 60);
		tapAt(GameRunner.call(() -> shipPoint(engine)));
		// (if a zombie took that shot, the finger stays on the ship until it falls)
		press(GameRunner.call(() -> shipPoint(engine)));
		GameRunner.waitUntil(() -> {
			if (engine.airShip != null) {
				int[] p = shipPoint(engine);
				heldX = p[0];
				heldY = p[1];
			}
			return engine.airShip == null;
		}, 30);
		release();
		// the wheel comes: spin it, then take the prize
		GameRunner.waitUntil(() -> GameTeachOther.teachIndex_转盘 == 3, 30);
		tapAt(new int[] { 401, 188 });
		GameRunner.waitUntil(() -> GameTeachOther.teachIndex_转盘 == 5, 30);
		tapAt(new int[] { 635, 72 });
		GameRunner.waitUntil(() -> !GameTeachOther.isTeach_转盘, 30);
		assertTrue(!GameRunner.call(() -> MyGameCanvas.saveData.getBoolean("isTeach_转盘")));
		assertTrue(!GameTeach.isTeachRun);
		GameRunner.run(() -> {
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(1);
		});
	}

	/** The middle of the airship's body (inside the screen), where the lesson's hand points */
	private static int[] shipPoint(GameEngine engine) {
		// The x is clamped to 2..797, inside an 800 px wide screen. The offsets 144 and 74 reach
		// the body's middle.
		return new int[] { Math.max(2, Math.min(797, (int) engine.airShip.x + 144)), (int) engine.airShip.y + 74 };
	}

	/** From the level map, with the tutorials done, Play on the second level: loading (state 3), then the battle (state 2). */
	private static void playLevelOne() {
		playLevelOne(false);
	}

	private static void playLevelOne(boolean wheelLesson) {
		GameRunner.start();
		GameRunner.run(() -> {
			GameTeach.isTeach = false;
			GameTeachOther.isTeach_宝箱 = false;
			GameTeachOther.isTeach_转盘 = wheelLesson;
			GameTeachOther.isTeach_点击教学 = false;
			GameTeachOther.isTeach_升级 = false;
			GameBase.isTips = false;
			GameEngine.isIntoEndlessMode = false;
			MapData.playInfo[0] = 0;
			MapData.playInfo[1] = 1;
			MapData.rankMap[0][1] = 1;
			MapData.rankMap[0][2] = 0;
			MapData.highScore = 0;
			MapData.sp[0] = 30;
			MapData.baseNum[0] = 5000;
			// the defence line repaired to full (the loading takes the line's HP from tempHp)
			int line = -1;
			for (int[] f : MapData.fangxianInfo) {
				if (f[0] == 1) line++;
			}
			MapData.baseNum[2] = MapData.tempHp = MapData.fangxianInfo[line][1];
			MapData.skillInfo[2][0] = 1;
			MyGameCanvas.saveData.putInteger("skillLevel2", 1);
			GameStage.clearAllLayers();
			// State 13 is the level map, where image 199 is Play.
			MyGameCanvas.myGameCanvas.setST(13);
		});
		GameRunner.frames(30);
		tapImage(199);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 3, 30);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 2, 90);
		assertEquals(1, GameEngine.gameRank);
	}

	private static int countEnemies(GameEngine engine) {
		int n = 0;
		for (GameSprite e : engine.enemySprites) {
			if (e.type != -1) n++;
		}
		return n;
	}

	/** A point on the lowest living zombie on the screen (or the last aim). */
	private static int[] aim(GameEngine engine) {
		return GameRunner.call(() -> aimNow(engine));
	}

	private static int[] aimNow(GameEngine engine) {
		GameSprite best = null;
		for (GameSprite e : engine.enemySprites) {
			// Zombies with y <= 40 are left out, and the largest y wins.
			if (e.type != -1 && e.hp > 0 && e.isVisible() && e.y > 40 && (best == null || e.y > best.y)) best = e;
		}
		// With no target, the finger stays where it is held.
		return best == null ? new int[] { heldX, heldY } : new int[] { (int) best.x, (int) best.y - 30 };
	}

	/** A finger held on the lowest zombie, following it, until the condition holds; then lifted. */
	private static void holdFireUntil(GameEngine engine, java.util.function.BooleanSupplier condition, int seconds) {
		press(aim(engine));
		// follow runs inside the condition, so the finger moves on every frame and on every extra
		// turn.
		fastUntil(() -> {
			follow(engine);
			return condition.getAsBoolean();
		}, seconds);
		release();
	}

	/** On the render thread: the held finger moves onto the lowest zombie. */
	private static void follow(GameEngine engine) {
		int[] p = aimNow(engine);
		heldX = p[0];
		heldY = p[1];
	}

	// ------------------------------ touches ------------------------------//

	private static void tapAt(int[] p) {
		// One frame down and one frame up, so the release is handled before the next step.
		press(p);
		GameRunner.frames(1);
		release();
		GameRunner.frames(1);
	}

	private static int[] center(Actor a) {
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		return new int[] { (int) v.x, (int) v.y };
	}

	/** Taps the centre of the visible image with this id. */
	private static void tapImage(int id) {
		tapAt(GameRunner.call(() -> {
			Actor a = findImage(GameStage.getStage().getRoot(), id);
			assertTrue("image " + id + " shown", a != null);
			return center(a);
		}));
	}

	private static Actor findImageOrNull(int id) {
		try {
			return findImage(GameStage.getStage().getRoot(), id);
		} catch (Exception e) {
			// The reflective exception is wrapped, so lambdas can call this.
			throw new RuntimeException(e);
		}
	}

	private static Actor findImage(Group group, int id) throws Exception {
		// The search is depth first over visible actors only; a hidden group hides its children.
		// The first match wins.
		Field f = ActorImage.class.getDeclaredField("imgIndex");
		f.setAccessible(true);
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) continue;
			if (a instanceof ActorImage && f.getInt(a) == id) return a;
			if (a instanceof Group) {
				Actor found = findImage((Group) a, id);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void levelOnesLastWaveBringsItsBuffedZombie() throws Exception {
		GameRunner.enterLevel(1, true);
		GameEngine engine = GameEngine.engine;
		// the first two waves fall at once; the last one (a WAR_END wave) comes
		GameRunner.waitUntil(() -> {
			for (GameSprite e : engine.enemySprites) {
				// Zombies are killed only while fewer than two waves have passed, so the last
				// wave's zombies survive to be checked.
				if (GameWar.warLen < 2) e.injured(100000);
			}
			return GameWar.warLen == 2;
		}, 60);
		Field buff = GameSprite.class.getDeclaredField("isBuff");
		buff.setAccessible(true);
		assertTrue(GameRunner.call(() -> {
			for (GameSprite e : engine.enemySprites) {
				if (e.type != -1 && buff.getBoolean(e)) return true;
			}
			return false;
		}));
	}

	@Test
	public void twoBarrelsBrokenInOneFrameAreBothCleared() {
		GameRunner.enterLevel(1, true);
		assertTrue(GameRunner.call(() -> {
			GameEngine engine = GameEngine.engine;
			// Both barriers are broken before a single moveBarrier call, which must remove both of
			// them in the same pass.
			engine.addBarrier((byte) 0, 300, 300, 0);
			GameBarrier a = engine.gameBarriers.lastElement();
			engine.addBarrier((byte) 0, 500, 300, 0);
			GameBarrier b = engine.gameBarriers.lastElement();
			a.injured(1000);
			b.injured(1000);
			engine.moveBarrier();
			return !engine.gameBarriers.contains(a) && !engine.gameBarriers.contains(b);
		}));
	}

	@Test
	public void aZombieAtAMarkersValueStaysInItsWave() {
		GameRunner.start();
		// Rows 67 and 68 split the waves. The row {1, 67, 200, 0} holds 67 only in its second
		// column, so it stays with {4, 230, ...} in wave 1. That wave has 2 zombies, and wave 2
		// has {1, 300, ...} alone.
		short[][][] waves = GameRunner.call(() -> GameWar.getArray(new short[][] {
				{ 1, 100, 300, 0 }, { 67, 400, 250, 0 }, { 1, 67, 200, 0 }, { 4, 230, 190, 0 },
				{ 67, 400, 150, 0 }, { 1, 300, 100, 0 }, { 68, 400, 50, 0 } },
				new int[] { GameWar.WAR_START, GameWar.WAR_NEXT, GameWar.WAR_END }));
		assertEquals(2, waves[1].length);
		assertEquals(1, waves[2].length);
	}

	@Test
	public void aShotBesideAZombieDoesNotHitIt() {
		GameRunner.enterLevel(1, true);
		GameEngine engine = GameEngine.engine;
		GameRunner.waitUntil(() -> lowestEnemy(engine) != null && lowestEnemy(engine).y > 40, 60);
		boolean[] hits = new boolean[2];
		press(aim(engine));
		try {
			GameRunner.waitUntil(() -> {
				GameSprite zombie = lowestEnemy(engine);
				if (engine.roleShot.isEmpty() || zombie == null) return false;
				GameShot shot = engine.roleShot.lastElement();
				Rectangle z = zombie.polygon.getBoundingRectangle();
				Rectangle s = shot.polygon.getBoundingRectangle();
				// the shot's hit box 2 pixels right of the zombie's, then half over its edge
				shot.moveBy(z.x + z.width + 2 - s.x, z.y - s.y);
				// The hit polygon is refreshed after each move, before it is tested.
				shot.updataHitPolygon();
				hits[0] = PolygonHit.isHitPolygons(shot.polygon, zombie.polygon);
				// s holds the box from before the first move. The shot's left edge ends 2 + width
				// / 2 px inside the zombie's right edge.
				shot.moveBy(-4 - s.width / 2, 0);
				shot.updataHitPolygon();
				hits[1] = PolygonHit.isHitPolygons(shot.polygon, zombie.polygon);
				return true;
			}, 10);
		} finally {
			release();
		}
		assertFalse(hits[0]);
		assertTrue(hits[1]);
	}

	@Test
	public void theFlyGoldKeepsTheMapSizeAndTheCameraScrollsBackAtItsSpeed() {
		GameRunner.enterLevel(0, true);
		GameEngine engine = GameEngine.engine;
		// the first win's flying gold reads its places from an obstacle map of 20 x 12 tiles: the map stays 800 x 480
		GameRunner.run(() -> {
			engine.flyStart();
			assertEquals(800, GameMap.mapWidth);
			assertEquals(480, GameMap.mapHeight);
		});
		// the camera 240 px below its place goes back a frame's distance at a time
		float y = GameRunner.call(() -> {
			// The offset and the camera are both moved 240 px, and y is where the camera should
			// come back to.
			Tools.setOffY = 240;
			GameStage.getCamera().translate(0, 240);
			return GameStage.getCamera().position.y - 240;
		});
		float[] last = { 240 };
		GameRunner.waitUntil(() -> {
			engine.map.AdjustScreen(Tools.setOffX, Tools.setOffY, false);
			// Each step may move at most CAMERA_SPEED times the frame's delta, with 0.01 of slack.
			assertTrue("a frame's distance at most", last[0] - Tools.setOffY <= GameMap.CAMERA_SPEED * Gdx.graphics.getDeltaTime() + 0.01f);
			last[0] = Tools.setOffY;
			return Tools.setOffY == 0;
		}, 20);
		assertEquals(y, GameRunner.call(() -> GameStage.getCamera().position.y), 0.01f);
		GameRunner.run(() -> {
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(1);
		});
	}
}
