/*
 * Covers the super challenge screen (status 15) and its endless battle at gameRank 1000. This
 * includes the unlock on the menu, the free daily restart, the best wave saved after each wave,
 * the activation needed past the third wave, tickets and doubling costs, the six-hour countdown
 * that returns a ticket, and saving when leaving a paused run. toMenu and toSuper seed MapData and
 * set the status. clearWave zeroes every live enemy. click fires each touch event in its own
 * GameRunner.run.
 */
package com.belreno.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.GameLogic.GameWarEndless;
import com.belreno.GameRunner;
import com.belreno.GameSprites.GameSprite;
import com.belreno.util.GameStage;
import org.junit.Test;

public class SuperGameTest {

	@Test
	public void superChallengeRunsEndlessWavesSavesTheBestAndContinuesWithTickets() throws Exception {
		// The arguments are level 1 cleared, 3 tickets, cost 1, and the challenge not yet touched.
		toMenu(1, 3, 1, false);
		click(openST().superGame[1]);
		assertEquals(15, (int) GameRunner.call(() -> MyGameCanvas.gameStatus));
		assertTrue("the daily restart is free", GameRunner.call(() -> SuperGame.replay[1].isVisible()));

		click(SuperGame.replay[1]);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 2, 180);
		GameRunner.run(() -> {
			assertTrue(GameEngine.isIntoEndlessMode);
			assertEquals(1000, GameEngine.gameRank);
			assertTrue(MapData.isSuperTouched);
			assertEquals(0, MapData.superWar[0]);
		});
		// Each cleared wave must raise and save the best wave. Tapping queding then adds
		// superInfo[0] to the gold: with 500 gold and superInfo[0] of 40 it leaves 540.
		for (int wave = 1; wave <= 3; wave++) {
			clearWave();
			GameRunner.waitUntil(() -> shown(GameWin.queding) && GameWin.queding.isTouchable(), 60);
			final int w = wave;
			int gold = GameRunner.call(() -> {
				assertEquals("best wave", w, MapData.superWar[0]);
				assertEquals(w, MyGameCanvas.saveData.getInteger("superWar0"));
				return MapData.baseNum[0] + MapData.superInfo[0];
			});
			click(GameWin.queding);
			GameRunner.waitUntil(() -> !shown(GameWin.queding), 30);
			assertEquals("the wave's reward", gold, (int) GameRunner.call(() -> MapData.baseNum[0]));
		}

		// Clearing the fourth wave opens the activation prompt instead of the win panel. Unpaid,
		// the battle stays paused and the best wave stays at 3.
		clearWave();
		GameRunner.waitUntil(() -> shown(GameGift.jihuoOk), 60);
		click(GameGift.jihuoOk);// the desktop answers unpaid
		GameRunner.frames(20);
		GameRunner.run(() -> {
			assertFalse(MapData.jihuo);
			assertTrue("the prompt keeps the battle paused", GameBase.isTips);
			assertEquals("no wave past the 4th unpaid", 3, MapData.superWar[0]);
			assertFalse(shown(GameWin.queding));
		});
		// jihuoOk1 returns to the challenge screen, and the restart button is now hidden for the
		// day.
		click(GameGift.jihuoOk1);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 15, 30);
		assertFalse("restart used today", GameRunner.call(() -> SuperGame.replay[1].isVisible()));

		// play spends tzCostTimes tickets and doubles the cost: 3 tickets at cost 1 leave 2, and
		// the cost becomes 2.
		click(SuperGame.play[1]);
		GameRunner.run(() -> {
			assertEquals(2, MapData.tiaozhan);
			assertEquals(2, MapData.tzCostTimes);
		});
		GameRunner.waitUntil(() -> shown(GameWin.queding), 60);
		click(GameWin.queding);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 2, 180);
		GameRunner.run(() -> {
			// The new run starts at warNum 3, the saved best wave.
			assertEquals("goes on from the best wave", 3, GameWarEndless.warNum);
			assertEquals(1000, GameEngine.gameRank);
		});

		// The first loss offers queding2, which restores full hp. The second loss offers only
		// chadiao, which returns to status 15.
		GameRunner.run(() -> GameEngine.engine.setHP_TO_PaoTai(100000));
		GameRunner.waitUntil(() -> shown(GameLose.queding2), 60);
		click(GameLose.queding2);// free continue
		GameRunner.waitUntil(() -> GameEngine.tmp_Hp >= GameEngine.HP_MAX, 60);
		GameRunner.run(() -> {
			assertFalse(GameLose.isLose);
			assertEquals(2, MyGameCanvas.gameStatus);
		});
		GameRunner.run(() -> GameEngine.engine.setHP_TO_PaoTai(100000));
		GameRunner.waitUntil(() -> shown(GameLose.chadiao) && GameLose.isLose, 60);
		click(GameLose.chadiao);
		assertEquals(15, (int) GameRunner.call(() -> MyGameCanvas.gameStatus));

		click(MyGameCanvas.myGameCanvas.superGameST.back[1]);
		assertEquals(1, (int) GameRunner.call(() -> MyGameCanvas.gameStatus));
		GameTest2 ranking = openST().gt2;
		click(openST().paihangbang);
		assertTrue("ranking shows", GameRunner.call(() -> shown(ranking.rankGroup)));
		click(ranking.rankGroup);
		// Closing the ranking sets rankGroup to null.
		assertNull(GameRunner.call(() -> ranking.rankGroup));
	}

	@Test
	public void menuGateTooFewTicketsCostDoublingAndTheDailyReset() throws Exception {
		toMenu(0, 3, 1, true);
		click(openST().superGame[1]);
		// With rankMap[0][1] at 0, the challenge button leaves the menu in status 1.
		assertEquals("locked until level 1 is cleared", 1, (int) GameRunner.call(() -> MyGameCanvas.gameStatus));

		// 1 ticket against a cost of 2 buys nothing and opens the ticket gift.
		toSuper(1, 2);
		click(SuperGame.play[1]);
		GameRunner.run(() -> {
			assertEquals(1, MapData.tiaozhan);
			assertFalse(SuperGame.isPlayed);
			assertTrue("ticket gift opens", shown(GameMarket.smallOk[1]));
		});
		// 20 tickets at cost 8 leave 12 and double the cost to 16. At cost 16 the cost stays 16,
		// and 40 tickets leave 24.
		toSuper(20, 8);
		click(SuperGame.play[1]);
		GameRunner.run(() -> assertEquals(16, MapData.tzCostTimes));
		toSuper(40, 16);
		click(SuperGame.play[1]);
		GameRunner.run(() -> {
			assertEquals(24, MapData.tiaozhan);
			assertEquals("doubles up to 16", 16, MapData.tzCostTimes);
			assertEquals(16, MyGameCanvas.saveData.getInteger("tzCostTimes"));
			GameCheck.resetDailyCount();
		});
		// Passing the current cost keeps the value resetDailyCount set, which must be 1.
		toSuper(24, MapData.tzCostTimes);
		GameRunner.run(() -> {
			assertEquals(1, MapData.tzCostTimes);
			assertTrue("a new day frees the restart", SuperGame.replay[1].isVisible());
			GameBase.isTips = false;
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(1);
		});
	}

	private static void toMenu(int levelOneCleared, int tickets, int cost, boolean touched) {
		GameRunner.start();
		GameRunner.run(() -> {
			GameTeach.isTeach = false;
			GameTeachOther.isTeach_挑战 = false;
			MapData.rankMap[0][1] = levelOneCleared;
			MapData.isSuperTouched = touched;
			MapData.tiaozhan = tickets;
			MapData.tzCostTimes = cost;
			MapData.jihuo = false;
			SuperGame.isPlayed = false;
			GameEngine.isMidMenu = false;
			GameBase.isTips = false;
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(1);
		});
	}

	private static void toSuper(int tickets, int cost) {
		GameRunner.run(() -> {
			// Every entry sets the best wave to 2 before status 15 is entered.
			MapData.superWar[0] = 2;
			MapData.tiaozhan = tickets;
			MapData.tzCostTimes = cost;
			SuperGame.isPlayed = false;
			GameBase.isTips = false;
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(15);
		});
	}

	/** waits for the wave to come, then every enemy of it falls */
	private static void clearWave() {
		// The wait lasts until getEnemyTypeToZero returns less than the enemy array's length.
		GameRunner.waitUntil(() -> GameEngine.engine.getEnemyTypeToZero() < GameEngine.engine.enemySprites.length, 60);
		GameRunner.run(() -> {
			for (GameSprite e : GameEngine.engine.enemySprites)
				if (e.type != -1)
					e.hp = 0;
		});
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
				event.setStageY(actor.getY() + 1);
				actor.fire(event);
			});
		}
	}

	@Test
	public void theCountdownShowsMinutesOfTheHourAndAChallengeComesBackAfterSixHours() {
		GameRunner.start();
		toSuper(2, 1);
		SuperGame screen = MyGameCanvas.myGameCanvas.superGameST;
		GameRunner.run(() -> {
			MapData.loseTimeTz = MapData.time;
			MapData.gameTimeTz = (29 * 60 + 30) * 1000L;// 5 h 30 min 30 s left
		});
		GameRunner.frames(2);
		GameRunner.run(() -> {
			// hour and min describe the 6 h minus the 29 min 30 s recorded in gameTimeTz: 5 h 30
			// min, with the seconds dropped.
			assertEquals(5, screen.hour);
			assertEquals(30, screen.min);
			MapData.loseTimeTz = MapData.time;
			MapData.gameTimeTz = 6 * 3600000L - 1000;// a second left
		});
		// With one second left, the countdown must raise tickets from 2 to 3 within the limit of
		// 10.
		GameRunner.waitUntil(() -> MapData.tiaozhan == 3, 10);
	}

	@Test
	public void backFromThePausedEndlessRunSavesTheLinesOwnHp() throws Exception {
		GameRunner.start();
		// The line's hp is set before the run, so the save after leaving must still hold 50.
		GameRunner.run(() -> MapData.baseNum[2] = 50);
		toMenu(1, 3, 1, false);
		click(openST().superGame[1]);
		click(SuperGame.replay[1]);
		// The wait includes isStartPlay, so the pause button is only clicked once play has
		// started.
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 2 && GameEngine.engine.isStartPlay, 180);
		click(GameEngine.midMenuButton);
		// button[2] on the pause menu leaves for status 15 and saves baseNum2.
		click(GameMidMenu.button[2]);
		GameRunner.run(() -> {
			assertEquals(15, MyGameCanvas.gameStatus);
			assertEquals(50, MapData.baseNum[2]);
			assertEquals(50, MyGameCanvas.saveData.getInteger("baseNum2"));
		});
	}
}
