/*
 * Checks that claiming a reached personal achievement or task adds its reward to MapData.baseNum,
 * writes the claim to saveData and changes which buttons show. Each test seeds the counters
 * through menuToShop on the render thread and opens the preparation screen (state 4). It then taps
 * the screens' buttons and asserts on the results.
 */
package com.belreno.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.GameRunner;
import com.belreno.util.GameStage;
import org.junit.Test;

/** Personal achievements (state 14) and tasks, opened from the preparation screen's buttons. */
public class AchievementTaskTest {

	/**
	 * Fires touchDown and then touchUp straight at the actor's centre. The actor's own listeners
	 * run without the stage's hit test choosing which actor is under the point.
	 */
	private static void tap(Actor a) {
		Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		for (InputEvent.Type t : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent e = new InputEvent();
			e.setType(t);
			e.setStageX(c.x);
			e.setStageY(c.y);
			a.fire(e);
		}
	}

	/** What the main menu's Play does once the tutorial is done: clears the screen and opens the preparation screen. */
	private static void menuToShop(Runnable save) {
		// The save callback runs on the render thread after the tutorial flags are cleared and
		// before the screen is rebuilt in state 4. Twenty frames follow before any tap.
		GameRunner.start();
		GameRunner.run(() -> {
			GameTeach.isTeach = false;
			GameTeachOther.isTeach_点击教学 = false;
			GameTeachOther.isTeach_升级 = false;
			GameBase.isTips = false;
			MapData.isGameNewMap = false;
			MapData.isOpenGame = false;
			save.run();
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(4);
		});
		GameRunner.frames(20);
	}

	@Test
	public void achievementReachedFromTheCountersIsClaimedOnceAndItsGoldSaved() {
		menuToShop(() -> {
			// Achievement 0's progress reads personalHad[1], so 200 reaches it but does not reach
			// achievement 1.
			MapData.personalHad[1] = 200;
			MapData.personalAchi[0] = 0;
			MapData.personalAchi[1] = 0;
			MapData.baseNum[0] = 1000;
		});
		GameRunner.run(() -> tap(GameBase.achievementImg));
		GameRunner.frames(10);
		GameRunner.run(() -> {
			PersonalAchievements p = MyGameCanvas.myGameCanvas.personalST;
			assertEquals(14, MyGameCanvas.gameStatus);
			assertEquals(200, PersonalAchievements.personalProgress[0]);
			assertTrue(p.lingquUp[0].isVisible());
			assertFalse(p.lingquUp[1].isVisible());

			// Claiming adds pGift[0][1] to gold, saves both the claim and the new gold, and swaps
			// the claim button for yilingqu.
			tap(p.lingquUp[0]);
			assertEquals(1000 + MapData.pGift[0][1], MapData.baseNum[0]);
			assertEquals(1, MyGameCanvas.saveData.getInteger("personalAchi0"));
			assertEquals(1000 + MapData.pGift[0][1], MyGameCanvas.saveData.getInteger("baseNum0"));
			assertFalse(p.lingquUp[0].isVisible());
			assertTrue(p.yilingqu[0].isVisible());

			tap(p.base[4]);
			assertEquals(4, MyGameCanvas.gameStatus);
		});
	}

	@Test
	public void reachedTasksAreClaimedSavedAndMoveToTheirNextTier() {
		menuToShop(() -> {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 5; j++) {
					MapData.taskGet[i][j] = 0;
					// Tier 0 of each row starts exactly at its target taskDone[i][0], and the
					// other tiers start at 0. These values are also written to saveData so the
					// saved counts match.
					MapData.taskNum[i][j] = j == 0 ? MapData.taskDone[i][0] : 0;
					MyGameCanvas.saveData.putInteger("taskNum" + i + j, MapData.taskNum[i][j]);
				}
			}
			MapData.baseNum[0] = 1000;
			MapData.baseNum[1] = 0;
		});
		for (int row = 0; row < 3; row++) {
			final int r = row;
			GameRunner.run(() -> {
				if (r == 0) {
					tap(GameBase.taskImg);
				}
				assertTrue(InitTask.noGet[r].isVisible());
				tap(InitTask.noGet[r]);
				assertEquals(1, MyGameCanvas.saveData.getInteger("taskGet" + r + "0"));
				assertEquals(MapData.taskDone[r][0], MyGameCanvas.saveData.getInteger("taskNum" + r + "0"));
			});
			// Waits for countMove to pass 11 before the next row is claimed.
			GameRunner.waitUntil(() -> InitTask.countMove > 11, 10);
		}
		GameRunner.run(() -> {
			// Rows 0 and 1 pay gold; row 2 pays into baseNum[1].
			assertEquals(1000 + MapData.taskGiftGold[0][0] + MapData.taskGiftGold[1][0], MapData.baseNum[0]);
			assertEquals(MapData.taskGiftZuanshi[2][0], MapData.baseNum[1]);
			assertEquals(MapData.personalHad[0], MyGameCanvas.saveData.getInteger("personalHad0"));

			// After the screen is closed and reopened, each row must show its next tier with
			// nothing yet to claim.
			tap(InitTask.taskCol[3]);
			tap(GameBase.taskImg);
			assertEquals(1, MapData.taskOne);
			assertEquals(1, MapData.taskTwo);
			assertEquals(1, MapData.taskThree);
			for (int i = 0; i < 3; i++) {
				assertFalse(InitTask.noGet[i].isVisible());
				assertTrue(InitTask.weilingqu[i].isVisible());
			}
			tap(InitTask.taskCol[3]);
		});
	}
}
