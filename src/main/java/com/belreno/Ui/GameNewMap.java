/*
 * Level-select screen: it counts the entries equal to 1 in MapData.rankMap to find the furthest
 * reachable stage, then shows that stage's chapter picture on a left panel and a grid of six stage
 * tiles, with locks over tiles past that stage. Up and down arrows, page dots and vertical drags
 * over the left panel build a second "New" set of actors, offset by 800 or 480 pixels. run() is
 * called each frame and slides the old and new sets 80 pixels per step. When the new tile 0
 * reaches its rest centre, changeMap or changeBigMap rebuilds the "Old" set there and drops the
 * new one. udCount and lrCount are shared by every build step, so they must be set before any New
 * actor is made. The chosen tile is written to MapData.playInfo, which the play button turns into
 * GameEngine.gameRank after paying stamina.
 */
package com.belreno.Ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;

public class GameNewMap extends GameScreen implements GameConstant {

	/**
	 * THE_大关卡 is the number of chapters: the rows of rankMap and mapID and the length of bigMapID,
	 * titleID and wenziID. runMove keeps udCount below it, and checkJiantou hides an arrow at
	 * either end.
	 */
	private int THE_大关卡 = 4;
	/**
	 * THE_小关卡 is both the row length of rankMap and the divisor in every count-based slot formula.
	 * With it at 6, a count of 9 gives (8 % 6) / 6 = 0 for the page.
	 */
	private int THE_小关卡 = 6;
	int[] titleID;
	/**
	 * bMap and mMap are the chapter and page holding the furthest reachable stage, fixed in
	 * initMap. setSuo and setKuangNew compare udCount and lrCount against them to decide locked or
	 * open.
	 */
	int bMap, mMap;
	/**
	 * rightWay starts as the slot (0 to 5) of the furthest stage within its page; a tile tap later
	 * overwrites it with the tapped slot.
	 */
	int rightWay;
	GameParticleGroup xuanzhong, playP;
	GameParticle bigP;
	int[] wenziID;

	ActorImage wenziOld, wenziNew;
	ActorClipImage[] linshi;
	/**
	 * checkCount is set when a drag starts a vertical slide and reset to 0 when any slide
	 * finishes, so runMove starts at most one slide per finished animation.
	 */
	int checkCount;
	ActorNum gold;
	/**
	 * rightWays is the slot that setAim combines with lrCount into MapData.playInfo[1]. setSuo
	 * sets it to 0 on fully open pages and to the frontier slot on the frontier page.
	 */
	int rightWays;
	int count;
	ActorImage[] goldBase;
	ActorImage[] pointsDisLight;
	ActorImage dailyGift;
	ActorImage[] suoNew, suoOld;
	/**
	 * isTrue is static because checkTask, also static, sets it; it becomes true when any of the
	 * three task rows has a reward ready.
	 */
	public static boolean isTrue = false;
	ActorClipImage lanseBg;
	ActorClipImage leftD, rightD;
	ActorClipImage test;
	int change;
	float count3;
	boolean isMove;
	boolean isShap;
	int moveX1, moveX2, moveY1, moveY2;
	int xx1, xx2, yy1, yy2;

	@Override
	public void init() {
		// Stays true until removeAll clears it on the way out.
		MapData.isGameNewMap = true;
		MapData.sound.playMusic(3);
		// All slide flags and counters are cleared so run() begins with no slide in progress; any
		// of these flags being true makes run() move actors on the next frame.
		checkCount = 0;
		isMapUp = false;
		isMapDown = false;
		isToUp = false;
		isTouchDown = false;
		isToDown = false;
		isToLeft = false;
		isToRight = false;
		canR = false;
		canL = false;
		lrCount = 0;
		udCount = 0;
		count = 0;

		// Order matters: initMap fills count, udCount, lrCount, mapOld and huangkuang. initSuoOld,
		// initBigMap, numOld and ctrlButton_choose all read these, so they must come after it.
		initLinshi();
		initBase();
		initGold();
		initMap();

		initSuoOld();

		// leftD and rightD are strips of image 2, the same image base[0] uses as background,
		// clipped to x 0–218 and 730–800 on the ui layer. Their touch is disabled so taps pass
		// through to the actors beneath.
		leftD = new ActorClipImage(2, 0, 0, 100, GameLayer.ui);
		rightD = new ActorClipImage(2, 0, 0, 100, GameLayer.ui);
		rightD.setPosition(730, 0);
		leftD.setClip(0, 0, 218, 480);
		rightD.setClip(730, 0, 70, 480);
		GameStage.addActorToUiLayer(leftD);
		GameStage.addActorToUiLayer(rightD);
		leftD.setTouchable(Touchable.disabled);
		rightD.setTouchable(Touchable.disabled);

		// Image 1094 is centred on the left panel and narrowed to 80% about its horizontal centre.
		// It is clipped to the band starting at y 78, 275 pixels tall.
		lanseBg = new ActorClipImage(1094, 0, 0, 100, GameLayer.ui);
		lanseBg.setCenterPosition(90, 318);
		GameStage.addActorToUiLayer(lanseBg);
		lanseBg.setOriginX(lanseBg.getWidth() / 2);
		lanseBg.setScaleX(0.80f);
		lanseBg.setClip(0, 98 - 20, lanseBg.getWidth(), 375 - 100);

		initBigMap();
		numOld();

		initBack();
		initPlay();
		initUpDown();
		initPoints();
		GameBase.setShopButton();
		checkTask();
		GameGift.initChaozhiGift(1, 1);
		ctrlButton_choose();

		// The selection particle is restarted every 1.5 s forever (a repeat count of -1). run()
		// moves the whole group each frame through setKuangPPos so it follows huangkuang.
		xuanzhong = new GameParticleGroup(96);
		Action playActionwuanwos = Actions.run(new Runnable() {
			@Override
			public void run() {
				xuanzhong.start(0, 0);
			}
		});
		Action delayhuoshans = Actions.delay(1.5f);
		Action allActionwuanwos = Actions.sequence(playActionwuanwos,
				delayhuoshans);
		Action allActionwuanwo2 = Actions.repeat(-1, allActionwuanwos);
		xuanzhong.addAction(allActionwuanwo2);
		GameStage.addActorToTopLayer(xuanzhong);

		// setV runs last because it reads the final x positions and widths of base, spKuang,
		// addSp, goldBase and the gold effects built above.
		setV();
	}

	/**
	 * Slides each top-bar item from the start y given in initBase to its resting y in 0.3 s; each
	 * slide is built by calling clean, then moveTo, then startAction. For example, spKuang starts
	 * at y 480 - 480 + 397 - 480 = -83 and ends at y 7, just right of base[3].
	 */
	public void setV() {
		GameAction.clean();
		GameAction.moveTo(56, 0, 0.3f);
		GameAction.startAction(base[1], true, 1);
		GameAction.clean();
		GameAction.moveTo(70, 2, 0.3f);
		GameAction.startAction(base[3], true, 1);
		GameAction.clean();
		GameAction.moveTo(base[3].getX() + base[3].getWidth() + 12, 7, 0.3f);
		GameAction.startAction(spKuang, true, 1);
		GameAction.clean();
		GameAction.moveTo(spKuang.getX() + spKuang.getWidth() - addSp.getWidth()
				/ 2 - 3, 3, 0.3f);
		GameAction.startAction(addSp, true, 1);
		GameAction.clean();
		GameAction.moveTo(base[3].getX() + base[3].getWidth() + 1, 7, 0.3f);
		GameAction.startAction(GoldShap.goldEffects.get(0), true, 1);

		GameAction.clean();
		GameAction.moveTo(base[5].getX() + base[5].getWidth() - 15, 15, 0.3f);
		GameAction.startAction(spNum, true, 1);
		GameAction.clean();
		GameAction.moveTo(base[5].getX() + base[5].getWidth() + 80 - 5, 27,
				0.3f);
		GameAction.startAction(spMin, true, 1);

		GameAction.clean();
		GameAction.moveTo(540, 5, 0.3f);
		GameAction.startAction(goldBase[0], true, 1);
		GameAction.clean();
		GameAction.moveTo(goldBase[0].getX() + goldBase[0].getWidth() - 30, 3,
				0.3f);
		GameAction.startAction(goldBase[1], true, 1);

		GameAction.clean();
		GameAction.moveTo(590, 15, 0.3f);
		GameAction.startAction(gold, true, 1);

		// The second gold effect is first put at y -83, so it slides in from the same place as the
		// other bar items.
		GoldShap.goldEffects.get(1).setY(-83);
		GameAction.clean();
		GameAction.moveTo(541, 7, 0.3f);
		GameAction.startAction(GoldShap.goldEffects.get(1), true, 1);
	}

	/**
	 * Makes four page dots at x 400, 435, 470 and 505, y 388, drawn at half size about their
	 * centres. pointsLight is the marker that runPoint places on the dot for lrCount.
	 */
	public void initPoints() {
		pointsDisLight = new ActorImage[4];
		pointsLight = new ActorImage(194);
		pointsLight.setOrigin(pointsLight.getWidth() / 2,
				pointsLight.getHeight() / 2);
		pointsLight.setScale(0.5f);
		for (int i = 0; i < 4; i++) {
			pointsDisLight[i] = new ActorImage(193);
			GameStage.addActorToTopLayer(pointsDisLight[i]);
			pointsDisLight[i].setCenterPosition(400 + i * 35, 388);
			pointsDisLight[i].setOrigin(pointsDisLight[i].getWidth() / 2,
					pointsDisLight[i].getHeight() / 2);
			pointsDisLight[i].setScale(0.5f);
			pointsDisLight[i].setVisible(false);

			ctrlButton_points(i);
		}
		GameStage.addActorToTopLayer(pointsLight);
		pointsLight.setVisible(false);
	}

	public void ctrlButton_points(int n) {
		final int m = n;
		pointsDisLight[n].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);
				// Tapping a dot left of the current page builds the new page 800 px to the left
				// and slides right; a dot to the right builds it 800 px to the right and slides
				// left. Tapping the current dot does nothing. lrCount is set before the build
				// because setMapNew, initSuoNew and numNew read it. Example: from page 0, dot 2
				// sets lrCount 2 and puts new tile 0 at x 395 + 800 = 1195.
				if (m < lrCount) {
					lrCount = m;
					setKuangNew(-800, 0);
					setMapNew(-800);
					initSuoNew(-800, 0);
					numNew();
					isToRight = true;
				}

				if (m > lrCount) {
					lrCount = m;
					setKuangNew(800, 0);
					setMapNew(800);
					initSuoNew(800, 0);
					numNew();
					isToLeft = true;
				}

				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

		});
	}

	public void initGold() {
	}

	public void initLinshi() {
		// Makes four strips of image 2: full-width bands at y 0–83 and 373–480 on the ui layer,
		// and 172-wide corners at y 0–115 and 390–480 on the top layer. All of them are
		// touch-disabled.
		linshi = new ActorClipImage[4];
		linshi[0] = new ActorClipImage(2, 0, 0, 100, GameLayer.ui);// zhong
		linshi[1] = new ActorClipImage(2, 0, 0, 100, GameLayer.ui);// zhong
		linshi[2] = new ActorClipImage(2, 0, 0, 100, GameLayer.top);// shang
		linshi[3] = new ActorClipImage(2, 0, 0, 100, GameLayer.top);// shang

		for (int i = 0; i < 4; i++) {
			linshi[i].setTouchable(Touchable.disabled);
		}

		GameStage.addActorToUiLayer(linshi[0]);
		GameStage.addActorToUiLayer(linshi[1]);
		GameStage.addActorToTopLayer(linshi[2]);
		GameStage.addActorToTopLayer(linshi[3]);
		linshi[0].setClip(0, 0, 800, 83);
		linshi[1].setClip(0, 373, 800, 480 - 373);
		linshi[1].setPosition(0, 373);
		linshi[2].setClip(0, 0, 172, 115);
		linshi[3].setClip(0, 480 - 90, 172, 90);
		linshi[3].setPosition(0, 480 - 90);

		// lanseUp and lanseDown are two more clips of image 1094, narrowed like lanseBg. They show
		// its band from 0 to 78 and 62 pixels from 353, and the lower one is moved to y 390.
		lanseUp = new ActorClipImage(1094, 0, 0, 100, GameLayer.top);
		lanseDown = new ActorClipImage(1094, 0, 0, 100, GameLayer.top);

		lanseUp.setCenterPosition(90, 480 - 240);
		lanseDown.setCenterPosition(90, 480 - 240);
		GameStage.addActorToTopLayer(lanseUp);
		GameStage.addActorToTopLayer(lanseDown);

		lanseUp.setOriginX(lanseUp.getWidth() / 2);
		lanseDown.setOriginX(lanseDown.getWidth() / 2);

		lanseUp.setScaleX(0.80f);
		lanseDown.setScaleX(0.80f);

		lanseUp.setClip(0, 0, lanseUp.getWidth(), 98 - 20);
		lanseDown.setClip(0, 375 - 22, lanseDown.getWidth(), 62);

		lanseDown.setPosition(-1, 480 - 90);
	}

	public void initBack() {
		for (int i = 0; i < MapData.level.length; i++) {
			System.err.println("---------level:" + MapData.level[i][0]);
		}
		// back[1] (image 183) sits on back[0] (image 990) at the same spot. ctrlButton_back hides
		// back[1] while the finger is down, so back[0] shows through.
		int[] backID = { 990, 183 };
		back = new ActorImage[2];
		for (int i = 0; i < backID.length; i++) {
			back[i] = new ActorImage(backID[i]);
			GameStage.addActorToTopLayer(back[i]);
			back[i].setPosition(-11, -8);
		}
		ctrlButton_back();
	}

	public void initMap() {
		// Counts every rankMap entry equal to 1 across all chapters. The count'th stage (1-based)
		// in chapter-major order is the furthest reachable one.
		count = 0;
		for (int i = 0; i < THE_大关卡; i++) {

			for (int j = 0; j < THE_小关卡; j++) {
				if (MapData.rankMap[i][j] == 1) {
					count++;
				}
			}
		}
		System.err.println("----------count:" + count);
		// Example: count 9 gives bMap (9 - 1) / 6 = 1, mMap (8 % 6) / 6 = 0 and rightWay 8 % 6 % 6
		// = 2. The screen then opens on chapter 1, page 0, with slot 2 highlighted.
		bMap = (count - 1) / 6;
		mMap = ((count - 1) % THE_小关卡) / 6;
		lrCount = mMap;
		udCount = bMap;
		rightWay = ((count - 1) % THE_小关卡) % 6;
		rightWays = rightWay;
		dikuangOld = new ActorImage[6];
		// Frame centres are x = 360 + apos * 23 + (i % 2) * 225 and y = 137 + (i / 2) * 95, with
		// apos dropping by 1 after each odd i. This gives (383,137), (608,137), (360,232),
		// (585,232), (337,327) and (562,327): two columns that shift 23 px left per row.
		int apos = 1;
		for (int i = 0; i < 6; i++) {
			if (i <= rightWay) {
				dikuangOld[i] = new ActorImage(182);
			} else {
				dikuangOld[i] = new ActorImage(182);
			}

			dikuangOld[i].setCenterPosition(360 + apos * 23 + (i % 2) * 225,
					137 + (i / 2) * 95);
			GameStage.addActorToMyStage(GameLayer.map, dikuangOld[i]);
			if (i % 2 == 1) {
				apos--;
			}
		}
		// setAim needs udCount, lrCount and rightWays, all of which are set just above.
		setAim();
		// mapID[chapter][page] is the tile picture, and all six tiles on a page share it.
		mapID = new int[][] { { 201, 202, 203, 200 }, { 204, 205, 206, 207 },
				{ 213, 214, 212, 215 }, { 209, 210, 208, 211 } };
		// Tiles sit 12 px right and 2 px below their frames, so tile 0 is centred at (395, 135).
		// This is the rest position that every slide method tests for.
		mapOld = new ActorImage[6];
		int cpos = 1;
		for (int i = 0; i < 6; i++) {
			mapOld[i] = new ActorImage(mapID[bMap][mMap]);
			mapOld[i].setCenterPosition(372 + cpos * 23 + (i % 2) * 225,
					135 + (i / 2) * 95);
			if (i % 2 == 1) {
				cpos--;
			}
		}

		// huangkuang marks the selected slot. run() hides it every frame, but its centre is what
		// the selection particle follows.
		huangkuang = new ActorImage(182);
		huangkuang.setCenterPosition(mapOld[rightWay].getCenterX(),
				mapOld[rightWay].getCenterY());
		GameStage.addActorToMyStage(GameLayer.ui, huangkuang);
		for (int i = 0; i < 6; i++) {
			GameStage.addActorToMyStage(GameLayer.map, mapOld[i]);
		}
	}

	public void initBigMap() {
		// bigMapID, titleID and wenziID are indexed by udCount, so each needs THE_大关卡 entries.
		bigMapID = new int[] { 7, 12, 14, 13 };
		bigMapOld = new ActorImage(bigMapID[udCount]);
		bigMapOld.setCenterPosition(90 - 10, 480 - 240);
		GameStage.addActorToMyStage(GameLayer.ui, bigMapOld);
		// The origin is set to the centre before tiaozheng scales the picture, so the shrink keeps
		// it centred.
		bigMapOld.setOrigin(bigMapOld.getWidth() / 2, bigMapOld.getHeight() / 2);
		tiaozheng(bigMapOld, udCount);

		titleID = new int[] { 1097, 1098, 1100, 1099 };
		titleOld = new ActorImage(titleID[udCount]);
		titleOld.setCenterPosition(90, 140);
		GameStage.addActorToMyStage(GameLayer.ui, titleOld);

		wenziID = new int[] { 185, 186, 187, 188 };
		wenziOld = new ActorImage(wenziID[udCount]);
		wenziOld.setCenterPosition(90, 345);
		// setY overrides the vertical part of the centring above, leaving the text at y 306.
		wenziOld.setY(480 - 174);
		GameStage.addActorToMyStage(GameLayer.ui, wenziOld);
		wenziOld.setOrigin(wenziOld.getWidth() / 2, wenziOld.getHeight() / 2);
		wenziOld.setScale(0.8f);

		bigP = new GameParticle(93);
		bigP.start(90, 480 - 200);
		GameStage.addActorToTopLayer(bigP);
	}

	ActorImage addSp;

	/**
	 * base[0] (image 2) is the full background on the bottom layer; the other base images go on
	 * the top layer. base[4] and base[5] are hidden but still serve as x anchors for spNum and
	 * spMin.
	 */
	public void initBase() {
		isMove = false;
		int[] baseID = { 2, 601, 602, 225, 181, 615 };
		base = new ActorImage[baseID.length];
		for (int i = 0; i < base.length; i++) {
			base[i] = new ActorImage(baseID[i]);
			if (i == 0) {
				GameStage.addActorToMyStage(GameLayer.bottom, base[i]);
			} else {
				GameStage.addActorToTopLayer(base[i]);
			}
		}
		base[0].setCenterPosition(400, 240);

		// base[1] and base[3] start 90 and 88 px off their rest y of 0 and 2; setV slides them
		// into place.
		base[1].setPosition(56, -90);

		base[2].setPosition(0, 0);
		base[3].setPosition(70, -88);
		base[4].setPosition(base[3].getX() + base[3].getWidth() + 1, 10);
		base[5].setPosition(base[4].getX() + base[4].getWidth() + 2, 22);
		base[4].setVisible(false);
		base[5].setVisible(false);

		spKuang = new ActorImage(1102);
		spKuang.setPosition(base[3].getX() + base[3].getWidth() + 12, 480
				- 480 + 397 - 480);
		GameStage.addActorToTopLayer(spKuang);

		addSp = new ActorImage(604);
		addSp.setPosition(spKuang.getX() + spKuang.getWidth() - addSp.getWidth()
				/ 2 - 3, 480 - 480 + 393 - 480);

		GameStage.addActorToTopLayer(addSp);

		// The first gold effect starts at y -83 with the other bar items, and setV later moves it
		// to y 7.
		GoldShap.addToEffect(0, 0,
				base[3].getX() + base[3].getWidth() + 1 + 1 - 1, 480 - 480
						+ 397 - 480, 0, 3, 2, 0, 1000, GameLayer.top);
		min = 0;
		sec = 0;
		// spNum shows the current stamina, MapData.sp[0]. spMin shows the minutes-and-seconds
		// countdown that runTime refreshes every frame.
		spNum = new ActorNum(10, MapData.sp[0], 2, (int) (base[5].getX()
				+ base[5].getWidth()) - 15, 480 - 480 + 405 - 480, 10000,
				GameLayer.top);
		spMin = new ActorNum(NUMBER_STYLE_11_daoshu, min, sec, 2, (int) (base[5].getX()
				+ base[5].getWidth())
				+ 80 - 5, 480 - 480 + 417 - 480, 10000, GameLayer.top);

		int[] goldBaseID = { 603, 604 };
		goldBase = new ActorImage[2];
		for (int i = 0; i < 2; i++) {
			goldBase[i] = new ActorImage(goldBaseID[i]);
			GameStage.addActorToTopLayer(goldBase[i]);
		}
		goldBase[0].setPosition(540, 480 - 480 + 395 - 480);
		goldBase[1].setPosition(
				goldBase[0].getX() + goldBase[0].getWidth() - 30,
				480 - 480 + 393 - 480);
		// Both halves of the gold panel open the same small gift view.
		for (int i = 0; i < goldBase.length; i++) {
			goldBase[i].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					MapData.sound.playSound(22);
					System.err.println("aaaaaaaaaaaaaaaaaaaaaaaa");
					GameMarket.initSmallGift(0, 1);
					return super.touchDown(event, x, y, pointer, button);
				};
			});
		}

		// gold shows MapData.baseNum[0]; run() resets it each frame, so changes appear without
		// rebuilding it.
		gold = new ActorNum(NUMBER_STYLE_10_BJinbi, MapData.baseNum[0], 590, 480 - 480 + 405 - 480,
				1000, GameLayer.top);
		GoldShap.goldShap();

		ctrlButton_addSp();
	}

	public void ctrlButton_addSp() {
		// The frame sends message 8 to BuySuccess, while the plus sign calls
		// GameEngine.add_是否购买体力; the two taps lead to different actions.
		spKuang.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(22);
				BuySuccess.sendMeg(8);

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addSp.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(22);
				GameEngine.add_是否购买体力();

				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}

	public void ctrlButton_back() {
		back[1].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				back[1].setVisible(false);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// On release the screen is torn down: removeAll takes its actors off the stage,
				// and the gold effect list is emptied. Only after that is MyGameCanvas.setST(4)
				// called.
				back[1].setVisible(true);
				removeAll();
				GoldShap.goldEffects.removeAllElements();
				MyGameCanvas.myGameCanvas.setST(4);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void initPlay() {
		play = new ActorImage(199);
		play.setPosition(629, 395);
		GameStage.addActorToTopLayer(play);

		// The play button's particle restarts every second, 6 px left of the button centre, until
		// removeAll takes it off the stage.
		playP = new GameParticleGroup(43);
		Action playActionwuanwo = Actions.run(new Runnable() {
			@Override
			public void run() {
				playP.start(play.getCenterX() - 6, play.getCenterY() - 0);
			}
		});
		Action delayhuoshan = Actions.delay(1.0f);
		Action allActionwuanwo = Actions.sequence(playActionwuanwo, delayhuoshan);
		Action allActionwuanwo2 = Actions.repeat(-1, allActionwuanwo);
		playP.addAction(allActionwuanwo2);
		GameStage.addActorToTopLayer(playP);

		ctrlButton_play();
	}

	public void ctrlButton_play() {
		play.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				play.setColor(Color.GRAY);
				MapData.sound.playSound(19);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				play.setColor(1, 1, 1, 1);
				// Stage index = chapter * 6 + playInfo[1], where playInfo[1] is lrCount * 6 +
				// slot. Example: chapter 2, page 0, slot 3 gives rank 15.
				GameEngine.gameRank = MapData.playInfo[0] * THE_小关卡
						+ MapData.playInfo[1];

				// Entry costs dailyCount[rank] + 3 stamina. For example, dailyCount 2 costs 5, so
				// a player with 4 stamina goes to the else branch instead of paying.
				if (MapData.sp[0] >= MapData.dailyCount[GameEngine.gameRank] + 3) {
					BuySuccess
							.reduceSp(MapData.dailyCount[GameEngine.gameRank] + 3);
					spNum.setNum(MapData.sp[0]);
					GameBase.setP(0, MapData.dailyCount[GameEngine.gameRank] + 3,
							base[3].getX() + base[3].getWidth() + 1, 7);
					// Every dailyCount entry is written back and flushed, not just the one for
					// this rank.
					for (int i = 0; i < MapData.dailyCount.length; i++) {
						MyGameCanvas.saveData.putInteger("dailyCount" + i,
								MapData.dailyCount[i]);
					}
					MyGameCanvas.saveData.flush();
					// After paying, every button, tile and the big map are made untouchable, so no
					// further tap can start or pay again on this screen.
					play.setTouchable(Touchable.disabled);
					spKuang.setTouchable(Touchable.disabled);
					addSp.setTouchable(Touchable.disabled);
					back[1].setTouchable(Touchable.disabled);
					goldBase[0].setTouchable(Touchable.disabled);
					goldBase[1].setTouchable(Touchable.disabled);
					for (int i = 0; i < 6; i++) {
						mapOld[i].setTouchable(Touchable.disabled);
					}
					bigMapOld.setTouchable(Touchable.disabled);
				} else {
					GameEngine.add_无尽模式();
				}
				// The tip flag and tutorial step 24 run whether or not the stamina was enough.
				GameBase.isTips = true;
				GameTeach.StartTeach(24);
				if (GameTeach.isTeach == false
						&& GameTeachOther.teachIndex_点击教学 == 3) {
					GameTeachOther.startTeach_点击教学(3);
				}
				super.touchUp(event, x, y, pointer, button);
			}

		});
	}

	public void initSuoOld() {
		// Builds the locks for the opening page: slots up to the frontier slot ((count - 1) % 6)
		// are hidden and the rest stay. Count 9, for example, opens slots 0–2 and locks 3–5.
		// setSuo is not needed here because init always opens on the frontier chapter and page.
		suoOld = new ActorImage[6];
		int cpos = 1;
		for (int i = 0; i < 6; i++) {
			suoOld[i] = new ActorImage(217);
			suoOld[i]
					.setCenterPosition(372 + cpos * 23 + (i % 2) * 225,
							135 + (i / 2) * 95);
			GameStage.addActorToMyStage(GameLayer.map, suoOld[i]);

			if (i <= ((count - 1) % THE_小关卡) % 6) {
				suoOld[i].setVisible(false);
			}
			if (i % 2 == 1) {
				cpos--;
			}
		}
	}

	public void initSuoNew(int pos1, int pos2) {
		// Builds the locks for the incoming page at the same offset as its tiles and decides each
		// one with setSuo. mapNew must already exist, because setSuo reads its centres.
		suoNew = new ActorImage[6];
		int cpos = 1;
		for (int i = 0; i < 6; i++) {
			suoNew[i] = new ActorImage(217);
			suoNew[i].setCenterPosition(372 + cpos * 23 + (i % 2) * 225
					+ pos1, 135 + (i / 2) * 95 + pos2);
			GameStage.addActorToMyStage(GameLayer.map, suoNew[i]);
			setSuo(suoNew, i);
			if (i % 2 == 1) {
				cpos--;
			}
		}
	}

	ActorImage[] mapOld, mapNew;
	ActorImage[] dikuangOld, dikuangNew;
	ActorNum[] numOld, numNew;

	public void setKuangNew(int pos1, int pos2) {
		// Builds frames for the incoming page, shifted by pos1 and pos2 from the rest layout
		// computed in initMap.
		dikuangNew = new ActorImage[6];
		int cpos = 1;
		for (int i = 0; i < dikuangNew.length; i++) {
			if (udCount < bMap) {
				dikuangNew[i] = new ActorImage(182);
			} else if (udCount == bMap) {
				if (lrCount < mMap) {
					dikuangNew[i] = new ActorImage(182);
				} else if (lrCount == mMap) {
					if (((count - 1) % THE_小关卡) % 6 >= i) {
						dikuangNew[i] = new ActorImage(182);
					} else {
						dikuangNew[i] = new ActorImage(182);
					}
				} else {
					dikuangNew[i] = new ActorImage(182);
				}
			} else {
				dikuangNew[i] = new ActorImage(182);
			}

			dikuangNew[i].setCenterPosition(360 + cpos * 23 + pos1 + (i % 2)
					* 225, pos2 + 137 + (i / 2) * 95);
			GameStage.addActorToMyStage(GameLayer.map, dikuangNew[i]);
			if (i % 2 == 1) {
				cpos--;
			}
		}
	}

	public void removeP() {
		// Replaces the selection particle with a fresh group that restarts every 2 s at
		// huangkuang's centre.
		GameStage.removeActor(GameLayer.top, xuanzhong);
		xuanzhong = new GameParticleGroup(96);
		Action playActionwuanwo = Actions.run(new Runnable() {
			@Override
			public void run() {
				xuanzhong.start(huangkuang.getCenterX(), huangkuang.getCenterY());
			}
		});
		Action delayhuoshan = Actions.delay(2);
		Action allActionwuanwo = Actions.sequence(playActionwuanwo, delayhuoshan);
		Action allActionwuanwo2 = Actions.repeat(-1, allActionwuanwo);
		xuanzhong.addAction(allActionwuanwo2);
		GameStage.addActorToTopLayer(xuanzhong);
	}

	public void setSuo(ActorImage[] suo, int n) {
		// Compares (udCount, lrCount) with (bMap, mMap). An earlier chapter or page is all open,
		// with the highlight on slot 0. On the frontier page, slots up to the frontier slot open
		// and the highlight sits on that slot, while later slots are left as built. A later page
		// or chapter is locked, with the highlight and particle hidden. Positions come from
		// mapNew; when changeMap calls this, those tiles have just reached the rest positions that
		// mapOld is rebuilt at.
		if (udCount > bMap) {
			huangkuang.setVisible(false);
			suo[n].setVisible(true);
			xuanzhong.setVisible(false);
		} else if (udCount == bMap) {
			if (lrCount < mMap) {
				huangkuang.setVisible(true);
				xuanzhong.setVisible(true);
				huangkuang.setCenterPosition(mapNew[0].getCenterX(),
						mapNew[0].getCenterY());
				this.rightWays = 0;
				setAim();
				suo[n].setVisible(false);
			} else if (lrCount == mMap) {
				if (n <= ((count - 1)) % THE_小关卡 % 6) {
					this.rightWay = ((count - 1)) % THE_小关卡 % 6;
					huangkuang.setVisible(true);
					xuanzhong.setVisible(true);
					huangkuang.setCenterPosition(mapNew[rightWay].getCenterX(),
							mapNew[rightWay].getCenterY());
					rightWays = rightWay;
					suo[n].setVisible(false);
					setAim();
				}
			} else if (lrCount > mMap) {
				xuanzhong.setVisible(false);
				huangkuang.setVisible(false);
				suo[n].setVisible(true);
			}
		} else if (udCount < bMap) {
			huangkuang.setVisible(true);
			huangkuang.setCenterPosition(mapNew[0].getCenterX(),
					mapNew[0].getCenterY());
			rightWays = 0;
			setAim();
			suo[n].setVisible(false);
		}
	}

	public void numOld() {
		// Builds the labels: chapter udCount + 1 and stage lrCount * 6 + i + 1, placed near each
		// tile's centre. The label moves 10 px further left once the stage number has two digits;
		// e.g. lrCount 1 and i 3 give 10, so the offset is -19.
		numOld = new ActorNum[6];
		for (int i = 0; i < numOld.length; i++) {
			int numOffsetX;
			if (lrCount * 6 + i + 1 > 9) {
				numOffsetX = -9 - 10;
			} else {
				numOffsetX = -9;
			}
			numOld[i] = new ActorNum(5, udCount + 1, lrCount * 6 + i + 1, 0,
					(int) mapOld[i].getCenterX() + numOffsetX,
					(int) mapOld[i].getCenterY() - 8, 1000, GameLayer.map);
		}
	}

	public void numNew() {
		// Builds the same labels for the incoming page. It reads mapNew, so it must run after
		// setMapNew or setMapByBig.
		numNew = new ActorNum[6];
		for (int i = 0; i < numOld.length; i++) {
			int numOffsetX;
			if (lrCount * 6 + i + 1 > 9) {
				numOffsetX = -9 - 10;
			} else {
				numOffsetX = -9;
			}
			numNew[i] = new ActorNum(5, udCount + 1, lrCount * 6 + i + 1, 0,
					(int) mapNew[i].getCenterX() + numOffsetX,
					(int) mapNew[i].getCenterY() - 8, 1000, GameLayer.map);
		}
	}

	public void initUpDown() {
		// Two copies of arrow image 197 pulse between alpha 0.6 and 1. upDown[0] sits at y 100,
		// and upDown[1] sits at y 405, flipped vertically.
		int[] upDownID = { 197, 197 };
		upDown = new ActorImage[upDownID.length];
		for (int i = 0; i < upDown.length; i++) {
			upDown[i] = new ActorImage(upDownID[i]);
			GameStage.addActorToTopLayer(upDown[i]);
			GameAction.clean();
			GameAction.alpha(0.6f, 0.3f);
			GameAction.alpha(1f, 0.3f);
			GameAction.startAction(upDown[i], true, 100000);
		}
		upDown[0].setCenterPosition(90, 480 - 380);
		upDown[1].setCenterPosition(90, 480 - 75);
		upDown[1].setFlipY(true);
		ctrlButton_upDown();
	}

	public void ctrlButton_upDown() {
		upDown[0].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// isTouchDown keeps runMove from starting a drag slide while the arrow is held.
				// The chapter changes on press, but the incoming actors are only built on release.
				isTouchDown = true;
				udCount--;
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouchDown = false;
				// The new chapter is built at y offset -480. runToUp and runMapUp then raise it 80
				// px per frame, so it arrives after 6 frames.
				setKuangNew(0, -480);
				setBigMapNew(-480);
				setMapByBig(-480);
				initSuoNew(0, -480);
				checkMap();
				numNew();
				isToUp = true;
				isMapUp = true;
				super.touchUp(event, x, y, pointer, button);
			}

		});
		upDown[1].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouchDown = true;
				udCount++;
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouchDown = false;
				// The mirror of the up arrow: content is built at +480 and lowered by runToDown
				// and runMapDown.
				setKuangNew(0, 480);
				setBigMapNew(480);
				setMapByBig(480);
				initSuoNew(0, 480);
				checkMap();
				numNew();
				isToDown = true;
				isMapDown = true;
				super.touchUp(event, x, y, pointer, button);
			}

		});
	}

	public void initLeftRight() {
		// Page arrows: the right one advances lrCount and builds the page 800 px to the right, and
		// the left one does the reverse. Each arrow hides itself at page 0 or page 3.
		int[] leftRightID = { 197, 197 };
		leftRight = new ActorImage[2];
		for (int i = 0; i < 2; i++) {
			leftRight[i] = new ActorImage(leftRightID[i]);
			GameStage.addActorToTopLayer(leftRight[i]);
		}
		leftRight[0].setCenterPosition(180, 480 - 240);
		leftRight[1].setCenterPosition(800 - 30, 480 - 240);

		if (lrCount == 0) {
			leftRight[0].setVisible(false);
		}
		if (lrCount == 3) {
			leftRight[1].setVisible(false);
		}
		leftRight[1].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				lrCount++;
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (lrCount == 3) {
					leftRight[1].setVisible(false);
				}
				setKuangNew(800, 0);
				setMapNew(800);
				initSuoNew(800, 0);
				numNew();
				isToLeft = true;
				super.touchUp(event, x, y, pointer, button);
			}

		});

		leftRight[0].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				lrCount--;
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (lrCount == 0) {
					leftRight[0].setVisible(false);
				}
				setKuangNew(-800, 0);
				setMapNew(-800);
				initSuoNew(-800, 0);
				numNew();
				isToRight = true;
				super.touchUp(event, x, y, pointer, button);
			}

		});
	}

	public void setMapNew(int pos) {
		// Builds the tiles for page lrCount of chapter udCount at x offset pos, in the same layout
		// as mapOld.
		mapNew = new ActorImage[6];
		int cpos = 1;
		for (int i = 0; i < 6; i++) {
			mapNew[i] = new ActorImage(mapID[udCount][lrCount]);
			mapNew[i].setCenterPosition(372 + cpos * 23 + pos + (i % 2) * 225,
					135 + (i / 2) * 95);
			GameStage.addActorToMyStage(GameLayer.map, mapNew[i]);
			if (i % 2 == 1) {
				cpos--;
			}
		}
	}

	ActorImage titleNew, titleOld;

	public void tiaozheng(ActorImage img, int n) {
		// Fits each chapter's picture: chapters 0 and 1 are scaled to 0.78 and 0.73, chapters 0–2
		// move 10 px right and chapter 3 moves 8 px. Any other value leaves the picture unchanged.
		switch (n) {
		case 0:
			img.setScale(0.78f);
			img.setX(img.getX() + 10);
			break;
		case 1:
			img.setScale(0.73f);
			img.setX(img.getX() + 10);
			break;
		case 2:
			img.setX(img.getX() + 10);
			break;
		case 3:
			img.setX(img.getX() + 8);
			break;

		default:
			break;
		}
	}

	public void setBigMapNew(int pos) {
		// Builds the incoming chapter's picture, text and title at vertical offset pos. The text's
		// y ends at pos + 306 and the title centre at pos + 140, matching the rest layout once pos
		// reaches 0.
		bigMapNew = new ActorImage(bigMapID[udCount]);
		bigMapNew.setCenterPosition(90 - 10, pos + 480 - 240);
		GameStage.addActorToMyStage(GameLayer.ui, bigMapNew);
		bigMapNew.setOrigin(bigMapNew.getWidth() / 2, bigMapNew.getHeight() / 2);
		tiaozheng(bigMapNew, udCount);

		wenziNew = new ActorImage(wenziID[udCount]);
		wenziNew.setCenterPosition(90, pos + 480 - 140);
		wenziNew.setY(pos + 480 - 174);
		GameStage.addActorToMyStage(GameLayer.ui, wenziNew);
		wenziNew.setOrigin(wenziNew.getWidth() / 2, wenziNew.getHeight() / 2);
		wenziNew.setScale(0.8f);

		titleNew = new ActorImage(titleID[udCount]);
		titleNew.setCenterPosition(90, pos + 480 - 340);
		GameStage.addActorToMyStage(GameLayer.ui, titleNew);
	}

	public void setMapByBig(int pos) {
		// Builds the grid for a chapter change from page 0's picture of the new chapter, at y
		// offset pos.
		mapNew = new ActorImage[6];
		int cpos = 1;
		for (int i = 0; i < 6; i++) {
			mapNew[i] = new ActorImage(mapID[udCount][0]);
			mapNew[i].setCenterPosition(372 + cpos * 23 + (i % 2) * 225,
					135 + (i / 2) * 95 + pos);
			GameStage.addActorToMyStage(GameLayer.map, mapNew[i]);
			if (i % 2 == 1) {
				cpos--;
			}
		}
	}

	ActorImage[] upDown;
	ActorImage[] leftRight;

	public void runToLeft() {
		// Called every frame while isToLeft or canL is set. Each call moves all old and new
		// frames, tiles, locks and labels 80 px left and keeps touch off. Starting from +800, new
		// tile 0 reaches x 395 after exactly 10 steps; the float equality holds because every step
		// is a whole number.
		setDisTouchable();
		for (int i = 0; i < 6; i++) {
			dikuangNew[i].setCenterPosition(dikuangNew[i].getCenterX() - 80,
					dikuangNew[i].getCenterY());
			dikuangOld[i].setCenterPosition(dikuangOld[i].getCenterX() - 80,
					dikuangOld[i].getCenterY());

			mapNew[i].setCenterPosition(mapNew[i].getCenterX() - 80,
					mapNew[i].getCenterY());
			mapOld[i].setCenterPosition(mapOld[i].getCenterX() - 80,
					mapOld[i].getCenterY());
			suoOld[i].setCenterPosition(suoOld[i].getCenterX() - 80,
					suoOld[i].getCenterY());

			suoNew[i].setCenterPosition(suoNew[i].getCenterX() - 80,
					suoNew[i].getCenterY());

			numNew[i].setCenterPosition(numNew[i].getCenterX() - 80,
					numNew[i].getCenterY());
			numOld[i].setCenterPosition(numOld[i].getCenterX() - 80,
					numOld[i].getCenterY());
		}
		// Arriving at rest ends the slide: changeMap swaps the new set into the old, and touch
		// comes back.
		if (mapNew[0].getCenterX() == 395) {
			isToLeft = false;
			canL = false;
			changeMap();
			setEnTouchable();
			checkCount = 0;
		}
	}

	public void runToRight() {
		// The mirror of runToLeft, for pages built at -800, which move right until new tile 0 is
		// at x 395.
		setDisTouchable();
		for (int i = 0; i < 6; i++) {
			dikuangNew[i].setCenterPosition(dikuangNew[i].getCenterX() + 80,
					dikuangNew[i].getCenterY());
			dikuangOld[i].setCenterPosition(dikuangOld[i].getCenterX() + 80,
					dikuangOld[i].getCenterY());

			mapNew[i].setCenterPosition(mapNew[i].getCenterX() + 80,
					mapNew[i].getCenterY());
			mapOld[i].setCenterPosition(mapOld[i].getCenterX() + 80,
					mapOld[i].getCenterY());

			suoOld[i].setCenterPosition(suoOld[i].getCenterX() + 80,
					suoOld[i].getCenterY());

			suoNew[i].setCenterPosition(suoNew[i].getCenterX() + 80,
					suoNew[i].getCenterY());

			numNew[i].setCenterPosition(numNew[i].getCenterX() + 80,
					numNew[i].getCenterY());
			numOld[i].setCenterPosition(numOld[i].getCenterX() + 80,
					numOld[i].getCenterY());
		}
		if (mapNew[0].getCenterX() == 395) {
			isToRight = false;
			canR = false;
			changeMap();
			setEnTouchable();
			checkCount = 0;
		}

	}

	public void runToUp() {
		// Raises the left-panel picture, title and text 80 px per frame. bigMapNew starts at 240 -
		// 480 = -240 and reaches 240 after 6 frames, the same frame on which runMapUp's tiles
		// arrive.
		setDisTouchable();
		bigMapNew.setCenterPosition(bigMapNew.getCenterX(),
				bigMapNew.getCenterY() + 80);
		bigMapOld.setCenterPosition(bigMapOld.getCenterX(),
				bigMapOld.getCenterY() + 80);

		titleOld.setCenterPosition(titleOld.getCenterX(),
				titleOld.getCenterY() + 80);
		titleNew.setCenterPosition(titleNew.getCenterX(),
				titleNew.getCenterY() + 80);

		wenziOld.setCenterPosition(wenziOld.getCenterX(),
				wenziOld.getCenterY() + 80);
		wenziNew.setCenterPosition(wenziNew.getCenterX(),
				wenziNew.getCenterY() + 80);

		if (bigMapNew.getCenterY() == 480 - 240) {
			isToUp = false;
			changeBigMap();
			setEnTouchable();
			checkCount = 0;
		}

	}

	public void runMapUp() {
		// The grid half of an upward chapter slide; it ends when new tile 0 reaches its rest y of
		// 135.
		setDisTouchable();
		for (int i = 0; i < 6; i++) {
			dikuangNew[i].setCenterPosition(dikuangNew[i].getCenterX(),
					dikuangNew[i].getCenterY() + 80);
			dikuangOld[i].setCenterPosition(dikuangOld[i].getCenterX(),
					dikuangOld[i].getCenterY() + 80);

			mapNew[i].setCenterPosition(mapNew[i].getCenterX(),
					mapNew[i].getCenterY() + 80);
			mapOld[i].setCenterPosition(mapOld[i].getCenterX(),
					mapOld[i].getCenterY() + 80);

			suoNew[i].setCenterPosition(suoNew[i].getCenterX(),
					suoNew[i].getCenterY() + 80);
			suoOld[i].setCenterPosition(suoOld[i].getCenterX(),
					suoOld[i].getCenterY() + 80);

			numNew[i].setCenterPosition(numNew[i].getCenterX(),
					numNew[i].getCenterY() + 80);
			numOld[i].setCenterPosition(numOld[i].getCenterX(),
					numOld[i].getCenterY() + 80);

		}
		if (mapNew[0].getCenterY() == 480 - 345) {
			changeMap();
			setEnTouchable();
			isMapUp = false;
			checkCount = 0;
		}
	}

	public void runToDown() {
		// The mirror of runToUp, for content built 480 above.
		setDisTouchable();
		bigMapNew.setCenterPosition(bigMapNew.getCenterX(),
				bigMapNew.getCenterY() - 80);
		bigMapOld.setCenterPosition(bigMapOld.getCenterX(),
				bigMapOld.getCenterY() - 80);

		titleOld.setCenterPosition(titleOld.getCenterX(),
				titleOld.getCenterY() - 80);
		titleNew.setCenterPosition(titleNew.getCenterX(),
				titleNew.getCenterY() - 80);

		wenziOld.setCenterPosition(wenziOld.getCenterX(),
				wenziOld.getCenterY() - 80);
		wenziNew.setCenterPosition(wenziNew.getCenterX(),
				wenziNew.getCenterY() - 80);
		if (bigMapNew.getCenterY() == 480 - 240) {
			isToDown = false;
			changeBigMap();
			setEnTouchable();
			checkCount = 0;
		}
	}

	public void runMapDown() {
		// The mirror of runMapUp; the end test is again new tile 0 at y 135.
		setDisTouchable();
		for (int i = 0; i < 6; i++) {
			dikuangNew[i].setCenterPosition(dikuangNew[i].getCenterX(),
					dikuangNew[i].getCenterY() - 80);
			dikuangOld[i].setCenterPosition(dikuangOld[i].getCenterX(),
					dikuangOld[i].getCenterY() - 80);

			mapNew[i].setCenterPosition(mapNew[i].getCenterX(),
					mapNew[i].getCenterY() - 80);
			mapOld[i].setCenterPosition(mapOld[i].getCenterX(),
					mapOld[i].getCenterY() - 80);

			suoOld[i].setCenterPosition(suoOld[i].getCenterX(),
					suoOld[i].getCenterY() - 80);

			suoNew[i].setCenterPosition(suoNew[i].getCenterX(),
					suoNew[i].getCenterY() - 80);

			numNew[i].setCenterPosition(numNew[i].getCenterX(),
					numNew[i].getCenterY() - 80);
			numOld[i].setCenterPosition(numOld[i].getCenterX(),
					numOld[i].getCenterY() - 80);
		}
		if (mapNew[0].getCenterY() == 480 - 345) {
			changeMap();
			setEnTouchable();
			isMapDown = false;
			checkCount = 0;
		}
	}

	ActorImage bigMapOld, bigMapNew;
	int[] bigMapID;

	ActorImage pointsLight;
	ActorImage huangkuang;

	public void changeBigMap() {
		// Rebuilds the left panel for udCount at rest and removes the incoming copies. The text is
		// re-centred at 340 but then setY puts it at 306, the same place as in initBigMap.
		GameStage.removeActor(GameLayer.ui, bigMapOld);
		bigMapOld = new ActorImage(bigMapID[udCount]);
		bigMapOld.setCenterPosition(90 - 10, 480 - 240);
		GameStage.addActorToMyStage(GameLayer.ui, bigMapOld);
		bigMapOld.setOrigin(bigMapOld.getWidth() / 2, bigMapOld.getHeight() / 2);
		tiaozheng(bigMapOld, udCount);

		GameStage.removeActor(GameLayer.ui, bigMapNew);
		GameStage.removeActor(GameLayer.ui, titleOld);
		titleOld = new ActorImage(titleID[udCount]);
		titleOld.setCenterPosition(90, 140);
		GameStage.addActorToMyStage(GameLayer.ui, titleOld);
		GameStage.removeActor(GameLayer.ui, titleNew);

		GameStage.removeActor(GameLayer.ui, wenziOld);
		wenziOld = new ActorImage(wenziID[udCount]);
		wenziOld.setCenterPosition(90, 340);
		wenziOld.setY(480 - 174);
		GameStage.addActorToMyStage(GameLayer.ui, wenziOld);
		wenziOld.setOrigin(wenziOld.getWidth() / 2, wenziOld.getHeight() / 2);
		wenziOld.setScale(0.8f);
		GameStage.removeActor(GameLayer.ui, wenziNew);
	}

	public void checkMap() {
		// Entering the frontier chapter lands on the frontier page; any other chapter starts at
		// page 0.
		if (udCount != bMap) {
			lrCount = 0;
		} else {
			lrCount = mMap;
		}
	}

	public void changeMap() {
		// Rebuilds every old frame, tile, lock and label at its rest position for the current
		// udCount and lrCount, deciding locks with setSuo, and removes the matching new actors.
		int cpos = 1;
		for (int i = 0; i < 6; i++) {
			GameStage.removeActor(GameLayer.map, dikuangOld[i]);
			if (udCount < bMap) {
				dikuangOld[i] = new ActorImage(182);
			} else if (udCount == bMap) {
				if (lrCount < mMap) {
					dikuangOld[i] = new ActorImage(182);
				} else if (lrCount == mMap) {
					if (((count - 1) % THE_小关卡) % 6 >= i) {
						dikuangOld[i] = new ActorImage(182);
					} else {
						dikuangOld[i] = new ActorImage(182);
					}
				} else {
					dikuangOld[i] = new ActorImage(182);
				}
			} else {
				dikuangOld[i] = new ActorImage(182);
			}

			dikuangOld[i].setCenterPosition(360 + cpos * 23 + (i % 2) * 225,
					137 + (i / 2) * 95);
			GameStage.addActorToMyStage(GameLayer.map, dikuangOld[i]);
			GameStage.removeActor(GameLayer.map, dikuangNew[i]);

			GameStage.removeActor(GameLayer.map, mapOld[i]);
			mapOld[i] = new ActorImage(mapID[udCount][lrCount]);
			mapOld[i].setCenterPosition(372 + cpos * 23 + (i % 2) * 225,
					135 + (i / 2) * 95);
			GameStage.addActorToMyStage(GameLayer.map, mapOld[i]);

			GameStage.removeActor(GameLayer.map, suoOld[i]);
			suoOld[i] = new ActorImage(217);
			suoOld[i]
					.setCenterPosition(372 + cpos * 23 + (i % 2) * 225,
							135 + (i / 2) * 95);
			GameStage.addActorToMyStage(GameLayer.map, suoOld[i]);
			setSuo(suoOld, i);
			GameStage.removeActor(GameLayer.map, mapNew[i]);
			GameStage.removeActor(GameLayer.map, suoNew[i]);

			int numOffsetX;
			if (lrCount * 6 + i + 1 > 9) {
				numOffsetX = -9 - 10;
			} else {
				numOffsetX = -9;
			}
			GameStage.removeActor(GameLayer.map, numOld[i]);
			numOld[i] = new ActorNum(5, udCount + 1, lrCount * 6 + i + 1, 0,
					(int) mapOld[i].getCenterX() + numOffsetX,
					(int) mapOld[i].getCenterY() - 8, 1000, GameLayer.map);
			GameStage.removeActor(GameLayer.map, numNew[i]);
			if (i % 2 == 1) {
				cpos--;
			}
		}
		// The tiles are new objects, so their tap listeners must be attached again.
		ctrlButton_choose();
	}

	public void ctrlButton_choose() {
		// A tile reacts only when its lock is hidden. It stores the chapter and the in-chapter
		// stage (lrCount * 6 + slot) in playInfo, moves the highlight, and may start tutorial step
		// 23.
		for (int i = 0; i < mapOld.length; i++) {
			final int j = i;
			mapOld[i].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (!suoOld[j].isVisible()) {
						MapData.sound.playSound(2);
						rightWay = j;
						MapData.playInfo[0] = udCount;
						MapData.playInfo[1] = lrCount * 6 + j;
						huangkuang.setCenterPosition(
								mapOld[rightWay].getCenterX(),
								mapOld[rightWay].getCenterY());
						for (int i = 0; i < MapData.playInfo.length; i++) {
							System.err.println("-----MapData.playInfo:"
									+ MapData.playInfo[i]);
						}
						GameTeach.StartTeach(23);
						if (GameTeach.isTeach == false
								&& GameTeachOther.teachIndex_点击教学 == 2) {
							GameTeachOther.startTeach_点击教学(2);
						}

					}
					return super.touchDown(event, x, y, pointer, button);
	
				}
			});
		}
	}

	public void setAim() {
		// Example: udCount 1, lrCount 0 and rightWays 2 give playInfo {1, 2}.
		MapData.playInfo[0] = udCount;
		MapData.playInfo[1] = (lrCount * 6 + (rightWays));
		System.err.println("-----:" + MapData.playInfo[0] + "-"
				+ MapData.playInfo[1]);
	}

	public void checkJiantou() {
		// At chapter 0 only upDown[0] is hidden, and at the last chapter only upDown[1]. In
		// between both are shown; at either end the other arrow keeps whatever state it had.
		if (udCount == 0) {
			upDown[0].setVisible(false);
		} else if (udCount > 0 && udCount < THE_大关卡 - 1) {
			upDown[1].setVisible(true);
			upDown[0].setVisible(true);
		} else {
			upDown[1].setVisible(false);
		}

	}

	public void setDisTouchable() {
		// Called on every frame of a slide; touch returns through setEnTouchable only on the frame
		// the slide ends. The incoming tiles are left out because they carry no listeners.
		for (int i = 0; i < mapOld.length; i++) {
			mapOld[i].setTouchable(Touchable.disabled);
		}
		upDown[0].setTouchable(Touchable.disabled);
		upDown[1].setTouchable(Touchable.disabled);

		for (int i = 0; i < pointsDisLight.length; i++) {
			pointsDisLight[i].setTouchable(Touchable.disabled);
		}
	}

	public void setEnTouchable() {
		for (int i = 0; i < mapOld.length; i++) {
			mapOld[i].setTouchable(Touchable.enabled);
		}
		upDown[0].setTouchable(Touchable.enabled);
		upDown[1].setTouchable(Touchable.enabled);

		for (int i = 0; i < pointsDisLight.length; i++) {
			pointsDisLight[i].setTouchable(Touchable.enabled);
		}
	}

	public void removeAll() {
		// Removes the actors this screen added one by one, then clears every layer.
		MapData.isGameNewMap = false;
		GameStage.removeActor(GameLayer.top, playP);
		GameStage.removeActor(GameLayer.ui, lanseBg);
		GameStage.removeActor(GameLayer.top, lanseUp);
		GameStage.removeActor(GameLayer.top, lanseDown);
		GameStage.removeActor(GameLayer.top, GameGift.chaozhiP);
		GameStage.removeActor(GameLayer.top, GameGift.dailyGift);
		GameStage.removeActor(gold);
		GameStage.removeActor(leftD);
		GameStage.removeActor(rightD);
		GameStage.removeActor(spNum);
		GameStage.removeActor(spMin);
		for (int i = 0; i < base.length; i++) {
			GameStage.removeActor(base[i]);
		}
		for (int i = 0; i < 2; i++) {
			GameStage.removeActor(upDown[i]);
			GameStage.removeActor(back[i]);
		}
		GameStage.removeActor(GameLayer.top, play);
		GameStage.removeActor(bigMapOld);

		GameStage.removeActor(huangkuang);
		for (int i = 0; i < 6; i++) {
			GameStage.removeActor(suoOld[i]);
			GameStage.removeActor(mapOld[i]);
			GameStage.removeActor(numOld[i]);
			GameStage.removeActor(dikuangOld[i]);
		}
		for (int i = 0; i < 4; i++) {
			GameStage.removeActor(linshi[i]);
		}
		for (int i = 0; i < goldBase.length; i++) {
			goldBase[i].clear();
			goldBase[i].remove();
		}
		GameStage.clearAllLayers();
	}

	int min, sec;

	@Override
	public void dispose() {
	}

	// Countdown until the next stamina point (3 minutes each) while below the cap.
	public void runTime() {
		// Below the cap sp[1], the time left in ms is 180000 minus (gameTimeSp + (time -
		// loseTimeSp) * 1000). Example: gameTimeSp 30000 and 45 s since loseTimeSp give 75000
		// elapsed and 105000 left, shown as 1:45.
		if (MapData.sp[0] < MapData.sp[1]) {
			min = (int) ((180000L - (MapData.gameTimeSp + (MapData.time - MapData.loseTimeSp) * 1000L)) / 60000L);
			sec = (int) (((180000L - (MapData.gameTimeSp + (MapData.time - MapData.loseTimeSp) * 1000L)) % 60000L) / 1000L);
			// Past three minutes the parts go to zero or negative: 200000 elapsed gives min 0 and
			// sec -20, which is clamped to 0.
			if (min < 0) {
				min = 0;
			}
			if (sec < 0) {
				sec = 0;
			}
			spMin.setNum(min, sec);
		} else {
			spNum.setNum(MapData.sp[1]);
			spMin.setNum(0, 0);
		}
		spNum.setNum(MapData.sp[0]);
	}

	int posYCount = 0;
	float posY = 1;

	boolean isTouchDown = false;

	public void runMove() {
		// Drag detection uses Gdx screen coordinates over the left panel: x below 151 and y
		// between 113 and 385, scaled by biliX and biliY. A finger move of at least 10 scaled px
		// per frame changes chapter, and only when no slide is running, tile 0 rests at y 135 and
		// checkCount is 0.
		if (!isTouchDown && Gdx.input.isTouched()
				&& Gdx.input.getX() > 0
				&& Gdx.input.getX() < 151 * MapData.biliX
				&& Gdx.input.getY() > 113 * MapData.biliY
				&& Gdx.input.getY() < (113 + 272) * MapData.biliY) {
			if (Gdx.input.getDeltaY() >= 10 * MapData.biliY
					&& udCount > 0
					&& !isMapUp
					&& !isMapDown
					&& mapOld[0].getCenterY() == 480 - 345 && checkCount == 0) {
				checkCount++;
				udCount--;
				// checkMap runs before the builds here, so the frames, locks and labels use the
				// page of the chapter being entered.
				checkMap();
				setKuangNew(0, -480);
				setBigMapNew(-480);
				setMapByBig(-480);
				initSuoNew(0, -480);
				numNew();
				isToUp = true;
				isMapUp = true;
			}
			if (Gdx.input.getDeltaY() <= -10 * MapData.biliY
					&& udCount < THE_大关卡 - 1
					&& !isMapUp
					&& !isMapDown
					&& mapOld[0].getCenterY() == 480 - 345 && checkCount == 0) {
				checkCount++;
				udCount++;
				checkMap();
				setKuangNew(0, 480);
				setBigMapNew(480);
				setMapByBig(480);
				initSuoNew(0, 480);
				numNew();
				isToDown = true;
				isMapDown = true;
			}
		}
	}

	public static void checkTask() {
		// For each task row, picks the first entry equal to 0 unless entry 3 is 1, in which case
		// the index is 4. Row {1,1,0,0}, for example, picks 2. If no entry is 0 and entry 3 is not
		// 1, the previous index stays.
		isTrue = false;
		if (MapData.taskGet[0][3] != 1) {
			for (int i = 0; i < 4; i++) {
				if (MapData.taskGet[0][i] == 0) {
					MapData.taskOne = i;
					break;
				}
			}
		} else {
			MapData.taskOne = 4;
		}
		if (MapData.taskGet[1][3] != 1) {
			for (int i = 0; i < 4; i++) {
				if (MapData.taskGet[1][i] == 0) {
					MapData.taskTwo = i;
					break;
				}
			}
		} else {
			MapData.taskTwo = 4;
		}
		if (MapData.taskGet[2][3] != 1) {
			for (int i = 0; i < 4; i++) {
				if (MapData.taskGet[2][i] == 0) {
					MapData.taskThree = i;
					break;
				}
			}
		} else {
			MapData.taskThree = 4;
		}

		// isTrue is set when a picked task is unclaimed and its progress taskNum has reached
		// taskDone.
		int num = 0;
		for (int i = 0; i < 4; i++) {
			switch (i) {
			case 0:
				if (MapData.taskGet[0][MapData.taskOne] == 0
						&& MapData.taskNum[0][MapData.taskOne] >= MapData.taskDone[0][MapData.taskOne]) {
					isTrue = true;
				}
				break;
			case 1:
				if (MapData.taskGet[1][MapData.taskTwo] == 0
						&& MapData.taskNum[1][MapData.taskTwo] >= MapData.taskDone[1][MapData.taskTwo]) {
					isTrue = true;
				}
				break;
			case 2:
				if (MapData.taskGet[2][MapData.taskThree] == 0
						&& MapData.taskNum[2][MapData.taskThree] >= MapData.taskDone[2][MapData.taskThree]) {

					isTrue = true;
				}
				break;
			default:
				break;
			}
			num++;
		}
		// Any earlier exclamation mark is removed before a new one is made, so repeated calls
		// leave at most one near GameBase.taskImg. None is shown while gameStatus is 2.
		if (isTrue && MyGameCanvas.gameStatus != 2) {
			if (gantanhao != null) {
				GameStage.removeActor(GameLayer.ui, gantanhao);
			}
			gantanhao = new ActorImage(1111);
			gantanhao.setOrigin(gantanhao.getWidth() / 2,
					gantanhao.getHeight() / 2);
			gantanhao.setScale(0.5f);
			gantanhao.setCenterPosition(GameBase.taskImg.getX()
					+ GameBase.taskImg.getWidth() * 0.7f - 7 - 3 + 8,
					GameBase.taskImg.getY() + 7 + 50 - 5);
			GameStage.addActorToUiLayer(gantanhao);
		} else {
			if (gantanhao != null) {
				GameStage.removeActor(GameLayer.ui, gantanhao);
			}
		}

	}

	public void runJiantou() {
		// Moves the two arrows in opposite directions by posY.
		upDown[0].setY(upDown[0].getY() + posY);
		upDown[1].setY(upDown[1].getY() - posY);
	}

	public void setKuangPPos() {
		// Keeps the selection particle 10 px left of the highlight centre.
		xuanzhong.setCenterPosition(huangkuang.getCenterX() - 10 * 1,
				huangkuang.getCenterY());
	}

	public void runPoint() {
		// lrCount must stay within 0–3 because it indexes the four dots every frame.
		pointsLight.setCenterPosition(
				pointsDisLight[lrCount].getCenterX(),
				pointsDisLight[lrCount].getCenterY());
	}

	ActorNum spNum;
	ActorNum spMin;
	ActorImage[] base;
	ActorImage back[];
	ActorImage play;
	ActorImage spKuang;
	/**
	 * udCount is the chapter on screen and lrCount the page within it; both feed every build and
	 * setAim.
	 */
	int udCount;
	int lrCount;
	int mapID[][];
	/**
	 * isMapUp and isMapDown drive the grid, while isToUp and isToDown drive the left panel. A
	 * chapter change sets one flag of each pair so both parts move together.
	 */
	boolean isMapUp, isMapDown;
	boolean isToUp, isToDown, isToLeft, isToRight;
	/**
	 * canR and canL start the horizontal slides just as isToRight and isToLeft do, and they are
	 * cleared when a slide finishes.
	 */
	boolean canR, canL;
	/**
	 * gantanhao is static so that the static checkTask can replace it.
	 */
	static ActorImage gantanhao;
	ActorClipImage lanseUp, lanseDown;
	@Override
	public void run() {
		if (GameCheck.isAchied && GameBase.gantanhaos != null) {
			GameBase.gantanhaos.setVisible(true);
		} else if (GameBase.gantanhaos != null) {
			GameBase.gantanhaos.setVisible(false);
		}
		// The particle is placed from huangkuang before huangkuang is hidden, since only its
		// position is used.
		setKuangPPos();
		GoldsJump.runMove();
		huangkuang.setVisible(false);
		// The chapter picture bobs: every third frame it moves by posY (±1), and the direction
		// flips above 242 or below 238, so its centre wanders about 237 to 243.
		if (posYCount % 3 == 0 && bigMapOld != null) {
			bigMapOld.setCenterPosition(bigMapOld.getCenterX(),
					bigMapOld.getCenterY() + posY);
			if (bigMapOld.getCenterY() > 480 - 238) {
				posY = 0 - posY;
			}
			if (bigMapOld.getCenterY() < 480 - 242) {
				posY = 0 - posY;
			}
		}
		posYCount++;
		runPoint();
		runTime();
		InitTask.runMove();
		gold.setNum(MapData.baseNum[0]);
		// Each active slide advances one 80 px step per frame. A chapter change runs a panel slide
		// and a grid slide together.
		if (isToLeft || canL) {
			runToLeft();

		}
		if (isToRight || canR) {
			runToRight();

		}
		if (isToUp) {
			runToUp();

		}
		if (isToDown) {
			runToDown();

		}
		if (isMapUp) {
			runMapUp();

		}
		if (isMapDown) {
			runMapDown();

		}
		checkJiantou();
		// Dragging is ignored while a tip or a tutorial is showing.
		if (!GameBase.isTips && !GameTeach.isTeach) {
			runMove();
		}
	}
}
