/*
 * Drives level battles in the one shared game through GameRunner, tapping stage points and actors
 * on the render thread and asserting on engine state. Each test enters a level with the tutorials
 * off and checks turret slots, skills, rage or bonus targets. Each test then ends with toMenu, so
 * the next one starts from the menu. Gold, skill charges and the activation flag are MapData
 * statics shared by all tests, so each test sets the values it relies on before tapping. Targets
 * are shot by moving the pointer onto them and forcing the turret into status 10 at every check
 * until they are gone.
 */
package com.belreno.GameLogic;

import static com.belreno.GameRunner.pointer;
import static com.belreno.GameRunner.tap;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belreno.GameRunner;
import com.belreno.GameSprites.GamePaoTai;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.BuySuccess;
import com.belreno.Ui.GameBase;
import com.belreno.Ui.GameTiger;
import com.belreno.Ui.MapData;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.util.GameStage;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.Test;

public class BattleToolsTest {

	/**
	 * Waits for the battle itself to start, not just for the level to load.
	 */
	private static void enterLevel(int rank) {
		GameRunner.enterLevel(rank, true);
	}

	/**
	 * Returns the first enemy that is alive, has a type other than -1, is not of a
	 * getZhengXingType type and lies strictly inside the 800 by 480 window. Returns null when none
	 * qualifies, which the skill test reads as a cleared screen.
	 */
	private static GameSprite enemyOnScreen() {
		for (GameSprite e : GameEngine.engine.enemySprites) {
			if (e.type != -1 && e.hp > 0 && !GameWar.getZhengXingType(e.type) && e.getX() > 0 && e.getX() < 800
					&& e.getY() > 0 && e.getY() < 480)
				return e;
		}
		return null;
	}

	/**
	 * Runs on the render thread. Clearing isTips keeps a leftover prompt from following into the
	 * next test.
	 */
	private static void toMenu() {
		GameRunner.run(() -> {
			GameBase.isTips = false;
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(1);
		});
	}

	@Test
	public void slotsSwitchTurretsAndSlotOneWaitsForActivation() {
		enterLevel(1);
		GameRunner.run(() -> {
			// Marks activation as unpaid before slot 1 is tapped.
			MapData.jihuo = false;
			GameEngine e = GameEngine.engine;
			tap(e.smallPaoTai[2]);
			assertEquals(e.paoTaiID[2], e.paoTai.type);
			tap(e.smallPaoTai[1]);
			assertEquals("unpaid slot 1 keeps the turret", e.paoTaiID[2], e.paoTai.type);
			assertTrue("activation prompt shows", GameBase.isTips);
		});
		// Gives the prompt 60 frames before its buttons are tapped at fixed stage points.
		GameRunner.frames(60);
		GameRunner.run(() -> {
			tap(550, 420);// buy: the desktop answers unpaid
			assertFalse(MapData.jihuo);
			tap(250, 420);// close
			assertFalse(GameBase.isTips);
			// Calls the purchase-success path for the activation gift; after it, slot 1 must
			// switch the turret.
			BuySuccess.success(BuySuccess.gift_激活);
			GameEngine e = GameEngine.engine;
			tap(e.smallPaoTai[1]);
			assertEquals(e.paoTaiID[1], e.paoTai.type);
			// Puts activation back to unpaid, both in memory and in the saved preferences. The
			// game is started once for every test, so the value would otherwise carry over.
			MapData.jihuo = false;
			MyGameCanvas.saveData.putBoolean("jihuo", false);
		});
		toMenu();
	}

	@Test
	public void skillsSpendChargesCoolDownAndAskToBuyWhenNoneLeft() {
		enterLevel(1);
		GameRunner.waitUntil(() -> enemyOnScreen() != null, 120);
		GameRunner.run(() -> {
			GameEngine e = GameEngine.engine;
			GameSkills s = e.gameSkills;
			// Gives each skill exactly one charge, so each tap below must take its count from 1 to
			// 0.
			for (int i = 0; i < 3; i++)
				MapData.skillInfo[i][0] = 1;
			GameSprite en = enemyOnScreen();
			int hp = en.hp;
			tap(s.hanBingZhen);
			assertEquals(0, MapData.skillInfo[0][0]);
			assertTrue("ice slows", en.isSlow);
			assertTrue("ice hurts", en.hp < hp);
			assertTrue(s.hanBingZhenCD > 0);

			tap(s.wuDiDun);
			assertEquals(0, MapData.skillInfo[1][0]);
			assertTrue(s.wuDiDunCD > 0);
		});
		GameRunner.frames(2);
		GameRunner.run(() -> {
			GameEngine e = GameEngine.engine;
			float hp = e.hp_hp;
			// Deals 10 damage while the shield is up; the line's HP must not change.
			e.setHP_TO_PaoTai(10);
			assertEquals("shield keeps the line whole", hp, e.hp_hp, 0.001f);
			tap(e.gameSkills.heDan);
			assertEquals(0, MapData.skillInfo[2][0]);
			assertTrue(e.gameSkills.yuanZiDanCD > 0);
		});
		// A one-element array lets the lambda record the enemy seen at each check. After the wait
		// it holds the result of the final check, taken when the skill run ended.
		GameSprite[] left = new GameSprite[1];
		GameRunner.waitUntil(() -> {
			left[0] = enemyOnScreen();
			return !GameEngine.engine.gameSkills.isUseSkills;
		}, 60);
		assertNull("nuke clears the screen", left[0]);
		// Once the cooldown is over but no charges are left, the tap must open the buy prompt
		// instead of casting.
		GameRunner.waitUntil(() -> GameEngine.engine.gameSkills.hanBingZhenCD == 0, 120);
		GameRunner.run(() -> {
			tap(GameEngine.engine.gameSkills.hanBingZhen);
			assertTrue("none left: buy prompt", GameBase.isTips);
			assertEquals(0, MapData.skillInfo[0][0]);
		});
		toMenu();
	}

	@Test
	public void rageFillsFromShotsAndThePaidRageCostsGold() {
		enterLevel(1);
		GameRunner.run(() -> {
			GameEngine e = GameEngine.engine;
			MapData.baseNum[0] = 100000;
			tap(e.smallPaoTai[3]);
			// Zeroes the rage energy of the turret just chosen, so the fill below comes only from
			// its shots.
			GameViolent.EnergySink[e.getThisPaoTaiID()] = 0;
		});
		// the held touch: GamePaoTai.ctrl() puts the turret into its attack status while the screen is pressed
		GameRunner.waitUntil(() -> {
			GamePaoTai t = GameEngine.engine.paoTai;
			if (t.curStatus != 10)
				t.setStatus(10);
			return GameViolent.EnergySink[GameEngine.engine.getThisPaoTaiID()] >= GameViolent.VIOLENT_MAXTIME;
		}, 150);
		GameRunner.frames(2);
		GameRunner.run(() -> {
			// This stage point is the rage button; with a full bar the tap starts rage without
			// gold.
			tap(492, 422);
			assertTrue("the full bar's button starts rage", GameEngine.engine.gameViolent.isCanTouchMore);
		});
		GameRunner.waitUntil(() -> !GameEngine.engine.gameViolent.isCanTouchMore, 60);
		GameRunner.run(() -> {
			GameEngine e = GameEngine.engine;
			assertEquals("rage spends the energy", 0, GameViolent.EnergySink[e.getThisPaoTaiID()]);
			// The paid rage price grows with ViolentTouchIndex: 100 at index 0, 300 at index 1.
			// Gold set to exactly the price must end at 0.
			int cost = GameEngine.ViolentTouchIndex * 200 + 100;
			MapData.baseNum[0] = cost;
			tap(492, 422);
			assertTrue("paid rage starts", e.gameViolent.isCanTouchMore);
			assertEquals(0, MapData.baseNum[0]);
		});
		GameRunner.waitUntil(() -> !GameEngine.engine.gameViolent.isCanTouchMore, 60);
		GameRunner.run(() -> {
			// Sets gold one short of the price for the current ViolentTouchIndex, so the tap must
			// be refused.
			MapData.baseNum[0] = GameEngine.ViolentTouchIndex * 200 + 99;
			tap(492, 422);
			assertFalse(GameEngine.engine.gameViolent.isCanTouchMore);
			assertTrue("short of gold: buy prompt", GameBase.isTips);
		});
		toMenu();
	}

	@Test
	public void bonusTargetsRepairAndRefillGiveTheirRewards() {
		GameRunner.start();
		// Lowers the line's carried HP to 60 before the level loads. The level is then entered
		// without waiting for battle, since it stops at the refill prompt.
		GameRunner.run(() -> MapData.baseNum[2] = 60);
		GameRunner.enterLevel(1, false);
		GameRunner.frames(30);
		GameRunner.run(() -> {
			GameEngine e = GameEngine.engine;
			assertFalse("a worn line asks to refill before battle", e.isStartPlay);
			MapData.baseNum[0] = 5000;
			// Refill costs twice the missing HP, cut to an int: with a maximum of 100 and 60 left,
			// it would be 80.
			int cost = (int) ((GameEngine.HP_MAX - e.hp_hp) * 2);
			tap(400, 240);
			assertEquals(5000 - cost, MapData.baseNum[0]);
			assertEquals((int) GameEngine.HP_MAX, MapData.baseNum[2]);
		});
		GameRunner.waitUntil(() -> GameEngine.engine.isStartPlay && GameEngine.engine.hp_hp == GameEngine.HP_MAX, 60);

		GameRunner.run(() -> GameEngine.engine.setHP_TO_PaoTai(GameEngine.HP_MAX * 0.6f));
		GameRunner.frames(30);
		GameRunner.run(() -> {
			GameEngine e = GameEngine.engine;
			int gold = MapData.baseNum[0], cost = (int) ((GameEngine.HP_MAX - e.hp_hp) * 2);
			tap(260, 410);// the repair button
			assertEquals("repair costs gold", gold - cost, MapData.baseNum[0]);
		});
		GameRunner.waitUntil(() -> GameEngine.engine.hp_hp == GameEngine.HP_MAX, 60);

		// Counts the barrels once, so the aim can stop as soon as one is destroyed.
		int barrels = GameRunner.call(() -> GameEngine.engine.getBarrierTypeNum(GameBarrier.BARRIER_木桶));
		assertTrue("level 1 has its barrels", barrels > 0);
		aimAt(() -> {
			for (GameBarrier b : GameEngine.engine.gameBarriers)
				if (b.type == GameBarrier.BARRIER_木桶)
					return new Vector2(b.x, b.y - 20);
			return null;
		}, () -> GameEngine.engine.getBarrierTypeNum(GameBarrier.BARRIER_木桶) < barrels, 60);

		GameRunner.run(() -> {
			GameEngine e = GameEngine.engine;
			MapData.baseNum[0] = 5000;
			e.initSmallBox(400, 60);
		});
		shootAt(() -> GameEngine.engine.smallBox, 60);
		GameRunner.run(() -> assertTrue("the box gives a buff or the temporary upgrade",
				GameEngine.smallBoxBuff != null || GameEngine.engine.isUseOtherPlant));

		int gold = GameRunner.call(() -> GameEngine.thisRankGetGold);
		boolean shot = false;
		for (int i = 0; i < 3 && !shot; i++) {// a crow that gets away comes again later
			// Each try spawns a new crow and keeps that instance, so the hp check reads the crow
			// just shot at.
			GameFlyBrid crow = GameRunner.call(() -> {
				GameEngine.engine.initFlyBrid();
				return GameEngine.engine.gameFlyBrid;
			});
			shootAt(() -> GameEngine.engine.gameFlyBrid, 60);
			shot = GameRunner.call(() -> crow.hp <= 0);
		}
		assertTrue("the crow is shot down", shot);
		GameRunner.waitUntil(() -> GameEngine.thisRankGetGold > gold, 30);

		GameRunner.run(() -> GameEngine.engine.initQiting());
		shootAt(() -> GameEngine.engine.airShip, 60);
		GameRunner.run(() -> assertTrue("the airship drops the lucky wheel", GameTiger.isTips));
		GameRunner.frames(60);
		int[] before = GameRunner.call(() -> {
			// Zeroes the wheel price and the free-spin flag. The first spin must then leave gold
			// unchanged, and a positive price at the second spin can only have been set by the
			// first.
			MapData.tigerGoldCost = 0;
			GameTiger.isNextTimeFree = false;
			int[] b = { MapData.baseNum[0], wealth() };
			tap(GameTiger.zhuanpan[5]);
			assertTrue("the wheel spins", GameTiger.startTiger);
			assertEquals("the first spin is free", b[0], MapData.baseNum[0]);
			return b;
		});
		GameRunner.waitUntil(() -> !GameTiger.startTiger, 60);
		// A prize counts as any rise in gold plus skill charges, or a free next spin.
		GameRunner.run(() -> assertTrue("the spin gives its prize",
				wealth() > before[1] || GameTiger.isNextTimeFree));
		GameRunner.waitUntil(() -> GameTiger.zhuanpan[5].isTouchable(), 30);
		GameRunner.run(() -> {
			// The price is 0 when the last prize was a free spin.
			int g = MapData.baseNum[0], cost = GameTiger.isNextTimeFree ? 0 : MapData.tigerGoldCost;
			assertTrue(MapData.tigerGoldCost > 0);
			tap(GameTiger.zhuanpan[5]);
			assertTrue(GameTiger.startTiger);
			assertEquals("later spins cost gold", g - cost, MapData.baseNum[0]);
		});
		GameRunner.waitUntil(() -> !GameTiger.startTiger && GameTiger.base[0].isTouchable(), 60);
		GameRunner.run(() -> tap(GameTiger.base[0]));
		GameRunner.waitUntil(() -> !GameTiger.isStopTiger && !GameTiger.isTips, 30);// the battle goes on
		toMenu();
	}

	/**
	 * Sums gold and the charges of the three skills, so a wheel prize of either kind raises it.
	 */
	private static int wealth() {
		return MapData.baseNum[0] + MapData.skillInfo[0][0] + MapData.skillInfo[1][0] + MapData.skillInfo[2][0];
	}

	/** Holds the touch on a target, following it with the pointer, until it is gone. */
	private static void shootAt(Supplier<Actor> target, int seconds) {
		// Aims at the actor's centre in stage coordinates. The target counts as gone once the
		// supplier returns null.
		aimAt(() -> {
			Actor t = target.get();
			return t == null ? null : t.localToStageCoordinates(new Vector2(t.getWidth() / 2, t.getHeight() / 2));
		}, () -> target.get() == null, seconds);
	}

	private static void aimAt(Supplier<Vector2> point, BooleanSupplier done, int seconds) {
		// Tests done first, so a target that is already gone is not aimed at. Otherwise it moves
		// the pointer and keeps the turret in status 10, returning false until done holds or the
		// time runs out.
		GameRunner.waitUntil(() -> {
			if (done.getAsBoolean())
				return true;
			Vector2 c = point.get();
			pointer((int) c.x, (int) c.y);
			GamePaoTai p = GameEngine.engine.paoTai;
			if (p.curStatus != 10)
				p.setStatus(10);
			return false;
		}, seconds);
	}

}
