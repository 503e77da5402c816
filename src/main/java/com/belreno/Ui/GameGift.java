/*
 * Shows gift offers on the libGDX scene2d stage, with all state kept in static fields that each
 * call overwrites. initChaozhiGift places a faint clickable icon with a particle effect, and
 * releasing it opens bigGift. bigGift lays a backing image and a group whose buy button replays a
 * particle burst and sends a purchase message. removeDailyGift removes the icon and its particle
 * from the layer stored by initChaozhiGift, so it must run after that call. jihuoGift shows a
 * two-button dialog: one button sends purchase message 7, and the other closes the dialog and may
 * start a teaching step or switch screens.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.GameLogic.GameWarEndless;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Particle.GameParticleGroup;

public class GameGift implements GameConstant {
	/**
	 * Set by initChaozhiGift and read by removeDailyGift, so both use the same layer.
	 */
	static GameLayer layerType;
	static ActorImage dailyGift, baseX;
	public static ActorImage chaozhiBase;
	static GameParticleGroup chaozhiP, okP;
	static Group bigG, jihuoG;
	static boolean isBuy;
	@SuppressWarnings("unused")
	static int stype;
	static ActorImage[] chaozhiBuy, chaozhi, jihuoBase;
	static ActorImage jihuoOk, jihuoOk1;

	public static void initChaozhiGift(final int type1, final int type2) {
		if (MyGameCanvas.gameStatus == 4) {
			layerType = GameLayer.ui;
		} else {
			layerType = GameLayer.top;
		}
		int ys, xs;
		// Status 2 centers the icon at (385, 310); every other status uses (582, 430).
		if (MyGameCanvas.gameStatus == 2) {
			ys = 310;
			xs = 385;
		} else {
			ys = 430;
			xs = 582;
		}
		dailyGift = new ActorImage(898);
		dailyGift.setCenterPosition(xs, ys);
		dailyGift.setOrigin(dailyGift.getWidth() / 2, dailyGift.getHeight() / 2);
		dailyGift.setScale(0.8f);
		// Alpha near zero keeps the icon almost invisible, but scene2d hit testing ignores alpha,
		// so it still takes clicks.
		dailyGift.setAlpha(0.001f);
		GameStage.addActorToMyStage(layerType, dailyGift);

		chaozhiP = new GameParticleGroup(40);
		// Started after setCenterPosition, so the effect sits on the icon's final center.
		chaozhiP.start(dailyGift.getCenterX(), dailyGift.getCenterY());
		GameStage.addActorToMyStage(layerType, chaozhiP);

		dailyGift.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// touchUp is overridden rather than clicked, so releasing the touch even outside
				// the icon opens the big gift; smallType -1 is passed.
				bigGift(type1, type2, -1);
				super.touchUp(event, x, y, pointer, button);
			}
		});

	}

	public static void removeDailyGift() {
		GameStage.removeActor(layerType, dailyGift);
		GameStage.removeActor(layerType, chaozhiP);
	}

	public static void bigGift(final int type1, int type, int smallType) {

		bigG = new Group();
		GameLayer gameType;

		// Status 4 puts the popup on the max layer; other statuses use top.
		if (MyGameCanvas.gameStatus == 4) {
			gameType = GameLayer.max;
		} else {
			gameType = GameLayer.top;
		}
		isBuy = false;
		GameBase.isTips = true;
		stype = smallType;
		chaozhiBase = new ActorImage(10);
		chaozhiBase.setPosition(0, 0);
		GameStage.addActorToMyStage(gameType, chaozhiBase);

		GameStage.addActorToMyStage(gameType,bigG);

		// The button placement below reads GameMarket.chaozhiPos, chaozhikuang and bili1 after
		// this call.
		GameMarket.chaozhiGift(type1, type);

		// Two images with the same id are stacked at one spot: index 0 anchors the particle and
		// index 1 takes the click.
		int[] chaozhiBuyID = new int[] { 564, 564 };

		chaozhiBuy = new ActorImage[chaozhiBuyID.length];
		for (int i = 0; i < chaozhiBuyID.length; i++) {
			chaozhiBuy[i] = new ActorImage(chaozhiBuyID[i]);
			// y is the frame center, plus half the frame height scaled by bili1, plus half the
			// button height, minus 6; with a frame height of 200, bili1 of 1 and a button height
			// of 60, that is center + 124.
			chaozhiBuy[i].setCenterPosition(GameMarket.chaozhiPos[1][0],
					GameMarket.chaozhiPos[1][1] + GameMarket.chaozhikuang.getHeight() / 2 * GameMarket.bili1
							+ chaozhiBuy[i].getHeight() / 2 - 6);
			bigG.addActor(chaozhiBuy[i]);
		}

		okP = new GameParticleGroup(77);

		// replay the particle on the buy button every 1.5 seconds
		Action playAction = Actions.run(new Runnable() {

			@Override
			public void run() {
				okP.start(chaozhiBuy[0].getCenterX(),
						chaozhiBuy[0].getCenterY());
			}
		});

		Action delay = Actions.delay(1.5f);

		Action allAction = Actions.sequence(playAction, delay);

		// A count of -1 repeats forever, so the burst replays every 1.5 seconds while okP is on
		// the stage.
		Action allAction2 = Actions.repeat(-1, allAction);

		okP.addAction(allAction2);

		bigG.addActor(okP);
		bigG.setOrigin(400, 240);
		GameBase.setGroup(bigG);

		chaozhiBuy[1].addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Gray marks the press, and touchUp restores white.
				chaozhiBuy[1].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				chaozhiBuy[1].setColor(1, 1, 1, 1);
				// Sends the first argument of bigGift, not the type passed on to GameMarket.
				BuySuccess.sendMeg(type1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public static void jihuoGift() {
		GameBase.isTips = true;
		jihuoG = new Group();
		jihuoBase = new ActorImage[3];
		int[] baseID = new int[] { 10, 79 };
		for (int i = 0; i < baseID.length; i++) {
			jihuoBase[i] = new ActorImage(baseID[i]);
			// The backing at index 0 goes straight onto the top layer, outside jihuoG, so
			// transforms on the group don't move it.
			if (i == 0) {
				GameStage.addActorToTopLayer(jihuoBase[i]);
			} else {
				jihuoG.addActor(jihuoBase[i]);
			}
		}
		jihuoBase[0].setCenterPosition(400, 240);
		// The panel sits 30 px above the center of the backing.
		jihuoBase[1].setCenterPosition(400, 240 - 30);

		jihuoOk = new ActorImage(109);
		jihuoOk.setCenterPosition(550, 420);

		jihuoOk1 = new ActorImage(110);
		jihuoOk1.setCenterPosition(250, 420);

		jihuoG.addActor(jihuoOk);
		jihuoG.addActor(jihuoOk1);
		GameStage.addActorToTopLayer(jihuoG);

		jihuoG.setOrigin(400, 240);
		GameBase.setGroup(jihuoG);

		jihuoOk1.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jihuoOk1.setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				jihuoOk1.setColor(1, 1, 1, 1);
				for (int i = 0; i < jihuoBase.length; i++) {
					GameStage.removeActor(GameLayer.top, jihuoBase[i]);
				}
				GameStage.removeActor(GameLayer.top, jihuoG);

				// Resumes the upgrade teaching at its stored index only when the chest teaching
				// flag is false and the upgrade flag is true.
				if (!GameTeachOther.isTeach_宝箱
						&& GameTeachOther.isTeach_升级) {
					GameTeachOther
							.startTeach_升级(GameTeachOther.teachIndex_升级);
				}
				GameBase.isTips = false;
				// All three must hold: for example, rank 1000 with warNum 4 at status 2 clears
				// every layer and sets state 15, while warNum 3 leaves the screen as it is.
				if (GameEngine.gameRank >= 1000 && GameWarEndless.warNum >= 4
						&& MyGameCanvas.gameStatus == 2) {
					MapData.sound.playMusic(3);
					GameStage.clearAllLayers();
					MyGameCanvas.myGameCanvas.setST(15);
				}
				if (MyGameCanvas.gameStatus == 4) {
					if (GameTeachOther.isTeach_升级) {
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		jihuoOk.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jihuoOk.setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				jihuoOk.setColor(1, 1, 1, 1);
				// Always sends message 7, unlike bigGift, which sends its type1.
				BuySuccess.sendMeg(7);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
}
