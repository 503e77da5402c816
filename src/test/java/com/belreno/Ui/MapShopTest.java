/*
 * Each test enters the shop (status 4) through menuToShop, which clears the tutorial and tip
 * flags, lets the test seed MapData, then clears the stage, sets the status and runs 20 frames.
 * Taps are raw touchDown and touchUp pairs fired at an actor's centre. After each purchase the
 * tests compare MapData with MyGameCanvas.saveData, which shows the change was saved at once.
 * prompt finds GameEngine's two-button dialog on the top layer.
 */
package com.belreno.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.GameRunner;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import org.junit.Test;

/** Level map (state 13) and preparation screen (state 4), reached from the main menu. */
public class MapShopTest {

	/**
	 * tap does not check that the actor is shown, so a test can tap a hidden button and assert
	 * that nothing changes, as the refusal test does with zhaomu[0].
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
		GameRunner.start();
		GameRunner.run(() -> {
			GameTeach.isTeach = false;
			GameTeachOther.isTeach_点击教学 = false;
			GameTeachOther.isTeach_升级 = false;
			GameBase.isTips = false;
			MapData.isGameNewMap = false;
			MapData.isOpenGame = false;
			// The seed runs after the flags are cleared and before setST(4), so the shop starts
			// from the seeded values.
			save.run();
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(4);
		});
		GameRunner.frames(20);
	}

	/** The two-button prompt (image group of four) that GameEngine opens on the top layer, or null. */
	private static Group prompt() {
		for (Actor a : GameStage.getLayer(GameLayer.top).getChildren()) {
			// The first group on the top layer with exactly four children is taken, so any other
			// four-child group there would be returned instead.
			if (a instanceof Group && ((Group) a).getChildren().size == 4) {
				return (Group) a;
			}
		}
		return null;
	}

	@Test
	public void levelMapPicksAnUnlockedLevelAndPlayPaysStaminaIntoLoading() {
		menuToShop(() -> {
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 6; j++) {
					// Only the first three levels of world 0 are marked cleared; every other cell
					// is 0.
					MapData.rankMap[i][j] = i == 0 && j < 3 ? 1 : 0;
				}
			}
			MapData.dailyCount[1] = 2;
		});
		// Tapping base[3] on the shop opens the level map, whose status is 13.
		GameRunner.run(() -> tap(GameVegetable.base[3]));
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 13, 30);
		GameRunner.frames(20);
		GameNewMap map = GameRunner.call(() -> MyGameCanvas.myGameCanvas.gameNewMapST);
		GameRunner.run(() -> {
			assertEquals(2, MapData.playInfo[1]);
			// upDown[1] scrolls the map forward (udCount 1, the lock on suoOld[0] shown) and
			// upDown[0] scrolls it back to 0.
			tap(map.upDown[1]);
		});
		GameRunner.frames(20);
		GameRunner.run(() -> {
			assertEquals(1, map.udCount);
			assertTrue(map.suoOld[0].isVisible());
			tap(map.upDown[0]);
		});
		GameRunner.frames(20);
		GameRunner.run(() -> {
			assertEquals(0, map.udCount);
			// mapOld[4] is not cleared, so tapping it leaves the selection at 2. mapOld[1] selects
			// world 0, level 1.
			tap(map.mapOld[4]);
			assertEquals(2, MapData.playInfo[1]);
			tap(map.mapOld[1]);
			assertEquals(0, MapData.playInfo[0]);
			assertEquals(1, MapData.playInfo[1]);

			// 4 stamina is too little to play: sp stays 4 and a prompt opens. Its fourth child is
			// tapped, then the fourth child of whatever prompt is on top after that, and the map
			// stays in status 13.
			MapData.sp[0] = 4;
			tap(map.play);
			assertEquals(4, MapData.sp[0]);
			Group tooLittle = prompt();
			assertNotNull(tooLittle);
			tap(tooLittle.getChildren().get(3));
			tap(prompt().getChildren().get(3));
		});
		GameRunner.frames(10);
		GameRunner.run(() -> {
			assertEquals(13, MyGameCanvas.gameStatus);
			// With 30 stamina, play charges 5, leaving 25 in memory and in the save. The selected
			// level 1 becomes gameRank 1.
			MapData.sp[0] = 30;
			tap(map.play);
			assertEquals(1, GameEngine.gameRank);
			assertEquals(25, MapData.sp[0]);
			assertEquals(25, MyGameCanvas.saveData.getInteger("sp"));
		});
		// The loading screen (status 3) must give way to the battle (status 2) within the limits.
		// The canvas is then put back on the menu.
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 3, 30);
		GameRunner.waitUntil(() -> MyGameCanvas.gameStatus == 2, 120);
		GameRunner.run(() -> MyGameCanvas.myGameCanvas.setST(1));
	}

	@Test
	public void shopUpgradesRecruitsAndStrengthensTheLineAndSavesEach() {
		menuToShop(() -> {
			// level[i][1] is turret i's level and level[i][2] marks whether it is recruited, as
			// the taps below show: turret 0 goes from level 1 to 2, and turret 2 goes from 0 to 1
			// on recruiting.
			MapData.level = new int[][] { { 1, 1, 1 }, { 1, 1, 1 }, { 1, 1, 0 }, { 0, 1, 0 } };
			for (int i = 0; i < 10; i++) {
				MapData.fangxianInfo[i][0] = i == 0 ? 1 : 0;
			}
			MapData.baseNum[0] = 100000;
		});
		GameRunner.run(() -> {
			// An upgrade costs ten times column 15 of the database row after the turret's id. If
			// that cell held 50, the upgrade would cost 500 and leave 99500 gold.
			int price = DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(0) + 1][15] * 10;
			tap(GameShop.zhaomu[0]);
			assertEquals(2, MapData.level[0][1]);
			assertEquals(100000 - price, MapData.baseNum[0]);
			assertEquals(2, MyGameCanvas.saveData.getInteger("level01"));
			assertEquals(100000 - price, MyGameCanvas.saveData.getInteger("baseNum0"));

			tap(GameVegetable.vegKuang[2]);
			assertTrue(GameShop.zhaomu[1].isVisible());
			tap(GameShop.zhaomu[1]);
			assertEquals(1, MapData.level[2][2]);
			// Recruiting costs paotaiInfo[2][3], taken on top of the upgrade already paid.
			assertEquals(100000 - price - MapData.paotaiInfo[2][3], MapData.baseNum[0]);
			assertEquals(1, MyGameCanvas.saveData.getInteger("level22"));

			// lineButton[0] switches the shop to the line page, index 2.
			tap(GameShop.lineButton[0]);
			assertEquals(2, GameShop.index);
		});
		GameRunner.frames(20);
		GameRunner.run(() -> {
			int gold = MapData.baseNum[0];
			tap(LineDel.shengji);
			assertEquals(1, MapData.fangxianInfo[1][0]);
			assertEquals(gold - MapData.fangxianInfo[1][4], MapData.baseNum[0]);
			assertEquals(1, MyGameCanvas.saveData.getInteger("fangxianLevel1"));
			assertEquals(MapData.fangxianInfo[1][1], MyGameCanvas.saveData.getInteger("baseNum2"));
		});
		GameRunner.frames(60);
		GameRunner.run(() -> {
			assertEquals(1, LineDel.chooseWhat);
			// vegetableButton[0] brings the shop back to the turret page (index 0), and
			// imgOther[2] leaves for the menu (status 1).
			tap(GameShop.vegetableButton[0]);
			assertEquals(0, GameShop.index);
			tap(GameShop.imgOther[2]);
			assertEquals(1, MyGameCanvas.gameStatus);
		});
	}

	@Test
	public void shopRefusesUpgradesWithoutEnoughGoldAndAtTheTopLevel() {
		menuToShop(() -> {
			// Turret 0 is at level 6, where the upgrade button is hidden and a tap changes
			// nothing.
			MapData.level = new int[][] { { 1, 6, 1 }, { 1, 1, 1 }, { 1, 1, 1 }, { 1, 1, 1 } };
			for (int i = 0; i < 10; i++) {
				MapData.fangxianInfo[i][0] = i == 0 ? 1 : 0;
			}
			MapData.baseNum[0] = 99;
		});
		GameRunner.run(() -> {
			assertFalse(GameShop.zhaomu[0].isVisible());
			tap(GameShop.zhaomu[0]);
			assertEquals(6, MapData.level[0][1]);

			tap(GameVegetable.vegKuang[2]);
			// Gold is one short of turret 2's upgrade price, so the tap must leave both level and
			// gold unchanged.
			MapData.baseNum[0] = DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(2) + 1][15] * 10 - 1;
			tap(GameShop.zhaomu[0]);
			assertEquals(1, MapData.level[2][1]);
			assertEquals(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(2) + 1][15] * 10 - 1, MapData.baseNum[0]);

			MapData.baseNum[0] = MapData.fangxianInfo[1][4] - 1;
			tap(GameShop.lineButton[0]);
		});
		GameRunner.frames(20);
		GameRunner.run(() -> {
			tap(LineDel.shengji);
			assertEquals(0, MapData.fangxianInfo[1][0]);
			assertEquals(MapData.fangxianInfo[1][4] - 1, MapData.baseNum[0]);
			GameBase.isTips = false;
			tap(GameShop.imgOther[2]);
		});
	}
}
