/*
 * Shows the defeat screen and the endless-mode defeat dialog. loseInterface saves task progress
 * and the base count, builds seven panel images and two banners off their final spots, wires a
 * back button and a retry button, then raises isLose and isLoseOver. Each runLose call slides the
 * panels 20 pixels toward their places; when the title lands, the buttons and a gift offer appear.
 * initEndlessLose instead fills GameBase.kuangG with a tip showing the waves left, a close button
 * and a confirm button that launches fifteen skill shots.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameWarEndless;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.tools.GameRandom;

public class GameLose implements GameConstant {
	/**
	 * Slots by role: 0 is the background at the origin, 1 and 6 slide together, 2 and 3 slide the
	 * other way, and 4 and 5 are the back and retry buttons, hidden until the slide ends.
	 */
	public static ActorImage[] loseInterface = new ActorImage[7];

	/**
	 * isLose stays true from build until a button handler clears it; isLoseOver is true only while
	 * runLose is still sliding panels in.
	 */
	public static boolean isLose = false, isLoseOver = false;
	static ActorImage queding, queding2, tupo, jiayou, chadiao;
	static ActorNum lostWarNum;
	static ActorImage endlessLoseTips;

	public void loseInterface() {

		System.err.println("=========baseNum:" + MapData.baseNum[2]);
		MapData.sound.playMusic(2);

		// Each task counter is saved under a key joining its row and the current task id, and
		// flush writes it out before the screen is built.
		MyGameCanvas.saveData.putInteger("taskNum0" + MapData.taskOne,
				MapData.taskNum[0][MapData.taskOne]);
		MyGameCanvas.saveData.putInteger("taskNum1" + MapData.taskTwo,
				MapData.taskNum[1][MapData.taskTwo]);
		MyGameCanvas.saveData.putInteger("taskNum2" + MapData.taskThree,
				MapData.taskNum[2][MapData.taskThree]);
		MyGameCanvas.saveData.putInteger("baseNum2", MapData.baseNum[2]);
		MyGameCanvas.saveData.flush();

		// Image ids map one-to-one onto loseInterface slots, so this array must stay as long as
		// loseInterface.
		int[] loseInterfaceID = new int[] { 10, 1205, 1199, 1208, 1212, 880,
				1204 };
		for (int i = 0; i < loseInterface.length; i++) {
			loseInterface[i] = new ActorImage(loseInterfaceID[i]);
		}
		loseInterface[0].setPosition(0, 0);
		loseInterface[1].setCenterPosition(400, -325);
		loseInterface[6].setCenterPosition(400, -325);
		loseInterface[2].setCenterPosition(400, 562);
		loseInterface[2].setVisible(false);
		loseInterface[3].setCenterPosition(400, 645);
		loseInterface[4].setCenterPosition(280, 366);
		loseInterface[5].setCenterPosition(520, 366);
		loseInterface[4].setVisible(false);
		loseInterface[5].setVisible(false);

		isLose = true;

		for (int i = 0; i < loseInterface.length; i++) {
			GameStage.addActorToTopLayer(loseInterface[i]);
		}

		// setY overrides the vertical part of setCenterPosition, so only the horizontal centring
		// at 400 takes effect.
		jiayou = new ActorImage(1206);
		jiayou.setCenterPosition(400, 0);
		jiayou.setY(630);
		GameStage.addActorToTopLayer(jiayou);
		tupo = new ActorImage(1200);
		tupo.setCenterPosition(400, 100);
		tupo.setY(567);
		GameStage.addActorToTopLayer(tupo);

		loseInterface[4].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// clear drops each image's actions and listeners before remove detaches it, so
				// nothing keeps reacting after the screen leaves.
				for (int i = 0; i < loseInterface.length; i++) {
					loseInterface[i].clear();
					loseInterface[i].remove();

				}
				isLose = false;
				GameStage.clearAllLayers();
				MapData.sound.playMusic(3);
				MyGameCanvas.myGameCanvas.setST(4);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		loseInterface[5].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				for (int i = 0; i < loseInterface.length; i++) {
					loseInterface[i].clear();
					loseInterface[i].remove();

				}
				GameStage.clearAllLayers();
				// Retry goes to state 15 in endless mode and to state 4 otherwise, the same state
				// the back button uses.
				if (GameEngine.isIntoEndlessMode) {
					MyGameCanvas.myGameCanvas.setST(15);
				} else {
					MyGameCanvas.myGameCanvas.setST(4);
				}
				isLose = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Raised last, once every actor exists, so runLose never moves images that are not yet
		// built.
		isLoseOver = true;
		GameBase.saveGameOver();
	}

	/**
	 * Worked slide: the title starts at centre Y -325 and gains 20 per call, so after 20 calls it
	 * reaches 75 and the exact comparison below fires. The start value must differ from 75 by a
	 * multiple of 20, or the slide never ends.
	 */
	public void runLose() {
		loseInterface[1].setCenterPosition(400,
				loseInterface[1].getCenterY() + 20);
		loseInterface[6].setCenterPosition(400,
				loseInterface[6].getCenterY() + 20);
		loseInterface[2].setCenterPosition(400,
				loseInterface[2].getCenterY() - 20);
		loseInterface[3].setCenterPosition(400,
				loseInterface[3].getCenterY() - 20);
		jiayou.setY(jiayou.getY() - 20);
		tupo.setY(tupo.getY() - 20);
		// the slide-in ends once the title reaches its final position
		if (loseInterface[1].getCenterY() == 240 - 165) {
			isLoseOver = false;
			loseInterface[4].setVisible(true);
			loseInterface[5].setVisible(true);
			// The gift offer opens only once, since isLoseOver is cleared in the same step.
			GameGift.initChaozhiGift(1, 1);
		}
	}

	public static void initEndlessLose() {
		GameBase.initTipBase(true, false, 1.0f);

		endlessLoseTips = new ActorImage(1216);
		endlessLoseTips.setCenterPosition(402, 240);
		GameBase.kuangG.addActor(endlessLoseTips);

		queding2 = new ActorImage(1229);
		queding2.setCenterPosition(400, 347);
		GameBase.kuangG.addActor(queding2);
		queding = new ActorImage(1230);
		queding.setCenterPosition(400, 347);
		GameBase.kuangG.addActor(queding);
		// The top image ignores touches so taps fall through to queding2 beneath it at the same
		// centre, and both are tinted together on press.
		queding.setTouchable(Touchable.disabled);

		// waves left until the next multiple of five
		int warLose = 5 - (GameWarEndless.warNum + 1) % 5;
		// Example: warNum 7 gives (8 % 5) = 3, so 2 waves are left; warNum 4 gives 5 % 5 = 0, so
		// 5, which is reset to 0. The shown count is always 0 to 4.
		if (warLose == 5) {
			warLose = 0;
		}

		lostWarNum = new ActorNum(5, warLose, NUMBER_CENTER, 502, 231, 1000,
				GameLayer.top, false);
		GameBase.kuangG.addActor(lostWarNum);

		chadiao = new ActorImage(180);
		chadiao.setCenterPosition(555, 151);
		GameBase.kuangG.addActor(chadiao);

		chadiao.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				chadiao.setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				chadiao.setColor(1, 1, 1, 1);
				GameStage.removeActor(GameLayer.max, GameBase.kuangG);
				GameStage.removeActor(GameLayer.top, GameBase.baseBase[0]);
				GameStage.removeActor(GameLayer.max, GameBase.baseBase[0]);
				// isLose is static, so setting it through the engine's gl instance clears the same
				// flag loseInterface raised.
				GameEngine.engine.gl.isLose = false;
				GameStage.clearAllLayers();
				// Closing restores the base count from MapData.tempHp before returning to state
				// 15.
				MapData.baseNum[2] = MapData.tempHp;
				MyGameCanvas.myGameCanvas.setST(15);
				MapData.sound.playMusic(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		queding2.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				queding2.setColor(Color.GRAY);
				queding.setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				queding2.setColor(1, 1, 1, 1);
				queding.setColor(1, 1, 1, 1);
				// Disabled at once so a second tap cannot queue the closing animation again.
				queding2.setTouchable(Touchable.disabled);
				// clean empties GameAction's queue before the sequence is built: scale up to 1.1,
				// down to 0.4, then removeG, and startAction runs it on kuangG.
				GameAction.clean();
				GameAction.scaleTo(1.1f, 1.1f, 0.1f);
				GameAction.scaleTo(0.4f, 0.4f, 0.08f);

				Action removeG = Actions.run(new Runnable() {

					@Override
					public void run() {
						GameStage.removeActor(GameLayer.max, GameBase.kuangG);
						GameStage.removeActor(GameLayer.top,
								GameBase.baseBase[0]);
						GameStage.removeActor(GameLayer.max,
								GameBase.baseBase[0]);
						GameEngine.engine.gl.isLose = false;

						// Fifteen shots spawn at random x from 100 to 700 and random y from -200
						// to 100, all with the engine's skillShot.
						for (int i = 0; i < 15; i++) {
							GameEngine.engine.addToVector(
									GameRandom.result(100, 700),
									GameRandom.result(-200, 100),
									24,
									0,
									GameRandom.result(400, 500),
									GameEngine.engine.skillShot,
									-90,
									1000,
									GameLayer.ui);
						}
						// The cooldown is set to 25 and skills are flagged in use before
						// addHPAction.
						GameEngine.engine.gameSkills.yuanZiDanCD = 25;
						GameEngine.engine.gameSkills.isUseSkills = true;
						GameEngine.engine.addHPAction();

					}
				});

				GameAction.addAction(removeG);
				GameAction.startAction(GameBase.kuangG, true, 1);

				super.touchUp(event, x, y, pointer, button);
			}
		});

		// Saves the game-over state here too, as loseInterface does on the normal defeat path.
		GameBase.saveGameOver();

	}
}
