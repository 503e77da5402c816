/*
 * Checks paid items from both sides. An unpaid purchase must grant nothing and leave play
 * unblocked, and BuySuccess.success must grant and save what each item gives. to clears the pause,
 * tip and loss flags and the stage before switching status. enterBattleAndLose starts level 1 and
 * drains the line's hp until the revive offer shows. click fires each touch event in its own
 * GameRunner.run at the actor's position plus one, without checking visibility.
 */
package com.belreno.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameRunner;
import com.belreno.util.GameStage;
import org.junit.Test;

public class PurchaseTest {

	@Test
	public void unpaidPurchasesGrantNothingAndPlayGoesOn() throws Exception {
		to(1);
		GameRunner.run(() -> MapData.sp[0] = 5);
		// The wealth string joins gold, tickets, the three skills, stamina and the activation
		// flag, so a single equality covers all of them.
		String before = GameRunner.call(PurchaseTest::wealth);
		// market opens the shop; ok[1] and then smallOk[1] lead through to the unpaid purchase.
		click(openST().market);
		click(GameMarket.ok[1]);
		click(GameMarket.smallOk[1]);
		GameRunner.run(() -> {
			assertEquals("unpaid: nothing granted", before, wealth());
			assertFalse("no tip left blocking", GameBase.isTips);
		});
		click(GameMarket.back[1]);
		assertFalse("market closes", GameRunner.call(() -> shown(GameMarket.ok[1])));

		to(13);
		// spKuang is the map's stamina purchase; unpaid, stamina stays at the 5 set above.
		click(MyGameCanvas.myGameCanvas.gameNewMapST.spKuang);
		GameRunner.run(() -> {
			assertEquals(5, MapData.sp[0]);
			assertFalse("the map still scrolls", GameBase.isTips);
		});

		enterBattleAndLose();
		click(GameContinue.ok[0]);// paid revive
		GameRunner.run(() -> {
			assertTrue("unpaid: still lost", GameLose.isLose);
			assertEquals(0, GameEngine.tmp_Hp, 0.001f);
		});
		// Declining the revive opens the gift offer. Its unpaid purchase must also leave wealth
		// unchanged, and baseX closes it.
		click(GameContinue.baseR[1]);// no thanks: the gift bundle
		click(GameGift.chaozhiBuy[1]);
		GameRunner.run(() -> assertEquals(before, wealth()));
		click(GameMarket.baseX);
		// loseInterface[4] may still be null or hidden after the gift closes, so the wait checks
		// all three conditions before the click.
		GameRunner.waitUntil(() -> GameLose.loseInterface[4] != null && GameLose.loseInterface[4].isVisible()
				&& shown(GameLose.loseInterface[4]), 60);
		GameRunner.run(() -> assertFalse(GameBase.isTips));
		click(GameLose.loseInterface[4]);
		assertEquals("on to the shop", 4, (int) GameRunner.call(() -> MyGameCanvas.gameStatus));
		to(1);
	}

	@Test
	public void successGrantsAndSavesWhatEachPurchaseGives() {
		to(1);
		GameRunner.run(() -> {
			MapData.baseNum[0] = 0;
			MapData.tiaozhan = 0;
			MapData.jihuo = false;
			for (int i = 0; i < 3; i++)
				MapData.skillInfo[i][0] = 0;
			// The spending task total is taken first. The eight purchases from the first gift
			// through the activation add 15 + 29 + 2 + 2 + 2 + 2 + 3 + 4 = 59 to it.
			int spent = MapData.taskNum[2][MapData.taskThree];

			BuySuccess.success(BuySuccess.gift_超值大礼包);
			// The totals are cumulative. The second gift adds 150000 gold, 15 tickets and 8 of
			// each skill; the five refills add 10000 gold, 3 tickets and 3 of each together; the
			// activation adds 3000 gold, 3 tickets and 2 of each.
			assertWealth(50000, 8, 3, 3, 3);
			BuySuccess.success(BuySuccess.gift_高富帅礼包);
			assertWealth(200000, 23, 11, 11, 11);
			BuySuccess.success(BuySuccess.gift_补充金币);
			BuySuccess.success(BuySuccess.gift_补充挑战券);
			BuySuccess.success(BuySuccess.gift_补充寒冰阵);
			BuySuccess.success(BuySuccess.gift_补充无敌盾);
			BuySuccess.success(BuySuccess.gift_补充核弹);
			assertWealth(210000, 26, 14, 14, 14);
			// The activation prompt is opened first so the assert can show that success removes
			// it.
			GameGift.jihuoGift();
			BuySuccess.success(BuySuccess.gift_激活);
			assertFalse("the prompt goes", shown(GameGift.jihuoG));
			assertWealth(213000, 29, 16, 16, 16);
			assertTrue(MapData.jihuo);
			assertTrue(MyGameCanvas.saveData.getBoolean("jihuo"));
			assertEquals("spending task counts every purchase", spent + 15 + 29 + 2 + 2 + 2 + 2 + 3 + 4,
					MapData.taskNum[2][MapData.taskThree]);
			// Activation is reset in memory and in the flushed save, so later tests start
			// unactivated.
			MapData.jihuo = false;
			MyGameCanvas.saveData.putBoolean("jihuo", false);
			MyGameCanvas.saveData.flush();

			MapData.sp[0] = 5;
			BuySuccess.success(BuySuccess.gift_体力);
			// The stamina item fills sp[0] up to sp[1].
			assertEquals("stamina refilled", MapData.sp[1], MapData.sp[0]);
		});

		enterBattleAndLose();
		GameRunner.run(() -> BuySuccess.success(BuySuccess.gift_复活));
		// The revive raises tmp_Hp back to HP_MAX over frames, so the test waits before checking
		// status 2.
		GameRunner.waitUntil(() -> GameEngine.tmp_Hp >= GameEngine.HP_MAX, 60);
		GameRunner.run(() -> {
			assertFalse("revived", GameLose.isLose);
			assertFalse(shown(GameContinue.ok[0]));
			assertEquals(2, MyGameCanvas.gameStatus);
		});
		to(1);
	}

	private static void assertWealth(int gold, int tickets, int ice, int shield, int nuke) {
		// Every amount is checked in MapData and in saveData, so a grant that was not saved fails.
		assertEquals(gold, MapData.baseNum[0]);
		assertEquals(gold, MyGameCanvas.saveData.getInteger("baseNum0"));
		assertEquals(tickets, MapData.tiaozhan);
		assertEquals(tickets, MyGameCanvas.saveData.getInteger("tiaozhan"));
		int[] skills = { ice, shield, nuke };
		for (int i = 0; i < 3; i++) {
			assertEquals(skills[i], MapData.skillInfo[i][0]);
			assertEquals(skills[i], MyGameCanvas.saveData.getInteger("skillLevel" + i));
		}
	}

	private static String wealth() {
		return MapData.baseNum[0] + " " + MapData.tiaozhan + " " + MapData.skillInfo[0][0] + " "
				+ MapData.skillInfo[1][0] + " " + MapData.skillInfo[2][0] + " " + MapData.sp[0] + " " + MapData.jihuo;
	}

	private static void to(int state) {
		GameRunner.start();
		GameRunner.run(() -> {
			// Flags left by an earlier test would otherwise carry a pause, a tip or a loss into
			// the new state.
			GameTeach.isTeach = false;
			GameEngine.isMidMenu = false;
			GameBase.isTips = false;
			GameLose.isLose = false;
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(state);
		});
	}

	/** a level of the second world map: the base falls and the revive is offered */
	private static void enterBattleAndLose() {
		GameRunner.run(() -> {
			// This is the normal level mode, level 1, with freeTimes at 0.
			GameEngine.isIntoEndlessMode = false;
			GameEngine.gameRank = 1;
			MapData.freeTimes = 0;
		});
		// Loading (status 3) must reach the battle (status 2). After 30 frames the line takes
		// 100000 damage, and the revive button must show within 60.
		to(3);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 2, 180);
		GameRunner.frames(30);
		GameRunner.run(() -> GameEngine.engine.setHP_TO_PaoTai(100000));
		GameRunner.waitUntil(() -> shown(GameContinue.ok[0]), 60);
	}

	private static boolean shown(Actor actor) {
		return actor != null && actor.getStage() != null;
	}

	private static GameOpen openST() throws Exception {
		java.lang.reflect.Field f = MyGameCanvas.class.getDeclaredField("openST");
		f.setAccessible(true);
		return (GameOpen) f.get(MyGameCanvas.myGameCanvas);
	}

	private static void click(final Actor actor) {
		assertNotNull(actor);
		for (final InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			GameRunner.run(() -> {
				InputEvent event = new InputEvent();
				event.setType(type);
				event.setTouchFocus(false);// the stage ends the touch with the touchUp
				event.setStageX(actor.getX() + 1);
				// The actor's own x and y plus one are used as the stage point.
				event.setStageY(actor.getY() + 1);
				actor.fire(event);
			});
		}
	}
}
