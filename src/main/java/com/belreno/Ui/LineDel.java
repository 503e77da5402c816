/*
 * Builds and drives a two-panel upgrade screen: the left panel (centred near x 185) shows the
 * current defence tier's durability bar, attack and images, and the right panel (near x 615) shows
 * the next tier, with a start button and an upgrade button. drawLine creates every actor and
 * listener, and run is then called repeatedly. On each call, run pulses alphas, rebuilds the
 * panels through changeFX when isCheck is set, and plays the shrink-and-grow animation through
 * fangxianAV while isDone is set. State is shared only through static fields and the MapData
 * tables, so drawLine must run before run, changeFX, avOfAddHP or remove, which all dereference
 * arrays it allocates.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;

public class LineDel implements GameConstant {
	/**
	 * Row of MapData.fangxianInfo shown in the left panel. changeFX sets it to one less than the
	 * first row whose column 0 is 0, or to 9 when row 9 is owned, and copies it into
	 * MapData.playInfo[2].
	 */
	static int chooseWhat = 0;
	public static ActorImage shengji;
	/**
	 * Set to 0.04f on every panel refresh in run.
	 */
	public static float fixShap;
	/**
	 * True after a refresh when the stored durability MapData.baseNum[2] is below the current
	 * tier's maximum; run then calls runFix.
	 */
	public static boolean canShap;
	public static boolean canDraw;
	public static float loseHp;
	/**
	 * When true, the next run call calls changeFX and refills every number and bar. drawLine and
	 * the end of fangxianAV set it, and changeFX clears it, so each request refreshes once.
	 */
	static boolean isCheck = false;
	static ActorImage[] xuecao1, xuecao2, shuxingkuang1, shuxingkuang2,
			jiantou, fangxian2, gun1,gun2, dengguang, dengguang2;
	static ActorImage moneykuang;
	
	static ActorImage[] naijiu, shanghai,diban, zhandoutai,dangban, dangban2, fangxian;// 标题-耐久
	static ActorImage[] gun;//炮筒
	static ActorImage kaishiyouxi;

	static ActorNum hp[], attack[];
	static ActorNum huafei;
	static ActorImage title[];// 标题
	/**
	 * Image id per tier for the gun overlays built in initFangxian; index i belongs to tier i, so
	 * the array must keep ten entries.
	 */
	static int[] zhuangshiID = { 877, 877, 877, 877, 864, 877, 877, 864, 877,877};
	static ActorClipImage baseHp[], hpLoad[];
	static GameParticle shengjiP;//升级时候的特效
	static GameParticleGroup jinhuaP,playP,hpP;//锦花金币，开始游戏，补充血的加血效果
	/**
	 * Step counter for avOfAddHP; the durability it shows is MapData.baseNum[2] + countHP2 *
	 * countHP, and that method never resets it.
	 */
	public static int countHP = 0;
	/**
	 * Durability added per step of avOfAddHP.
	 */
	public static float countHP2 = 0;
	/**
	 * Scale change applied on each fangxianAV call: -0.1 while shrinking, switched to +0.1 once
	 * the line reaches 0.2, and reset to -0.1 by a successful upgrade.
	 */
	static float countAV = -0.1f;
	/**
	 * While true, run disables the buttons and calls fangxianAV each time; an upgrade sets it and
	 * fangxianAV clears it once the scale is back to 1.
	 */
	static boolean isDone = false;
	static int[] gunID = { 877, 864 };
	/**
	 * counts is the per-call alpha step of the lamp images in run; its sign flips at the 0.3 and 1
	 * alpha bounds.
	 */
	static float count = 0.3f, counts = 0.1f;
	/**
	 * Incremented at the end of each run call and reset to 0 once it exceeds 72.
	 */
	static int count2 = 0;
	/**
	 * Set by drawLine so the next run call plays the pop-in of runFirst once; runFirst clears it.
	 */
	static boolean isFirstInLine;
	/**
	 * Per-call alpha step of the baseHp bars; run flips its sign at 0.4 and 1, so one sweep takes
	 * about 30 calls at 0.02.
	 */
	static float baseHpCount = 0.02f;
	static ActorClipImage lostHp;//缺血的样子

	/**
	 * Allocates and lays out every actor of the screen, adds them to the UI layer, starts the
	 * looping effects, registers both button listeners and sets isCheck and isFirstInLine so the
	 * next run call fills the panels and plays the pop-in. Arrays sized 2 hold the left panel at
	 * index 0 and the right panel at index 1.
	 */
	public static void drawLine() {
		isDone = false;
		GameShop.index = 2;
		naijiu = new ActorImage[2];
		zhandoutai = new ActorImage[2];
		fangxian = new ActorImage[2];
		diban = new ActorImage[2];
		xuecao1 = new ActorImage[2];
		xuecao2 = new ActorImage[2];
		shuxingkuang1 = new ActorImage[3];
		shuxingkuang2 = new ActorImage[3];
		hp = new ActorNum[2];
		attack = new ActorNum[2];
		title = new ActorImage[2];
		jiantou = new ActorImage[3];
		fangxian2 = new ActorImage[10];
		dangban = new ActorImage[2];

		dangban2 = new ActorImage[10];
		gun1 = new ActorImage[10];
		gun = new ActorImage[2];

		
		hpLoad = new ActorClipImage[2];
		shanghai = new ActorImage[2];
		
			// Each panel gets its own copy of every image, because one actor can be placed only
			// once.
			zhandoutai[0]=new ActorImage(1039);
			zhandoutai[1]=new ActorImage(1039);
			diban[0]=new ActorImage(1019);
			diban[1]=new ActorImage(1019);
			xuecao1[0] = new ActorImage(1005);
			xuecao1[1] = new ActorImage(1007);
			xuecao2[0] = new ActorImage(1005);
			xuecao2[1] = new ActorImage(1007);
			shuxingkuang1[0] = new ActorImage(22);
			shuxingkuang1[1] = new ActorImage(1026);
			shuxingkuang1[2] = new ActorImage(1024);
			shuxingkuang2[0] = new ActorImage(22);
			shuxingkuang2[1] = new ActorImage(1026);
			shuxingkuang2[2] = new ActorImage(1024);
			shengji = new ActorImage(1028);
		

		title[0] = new ActorImage(1011);
		title[1] = new ActorImage(1034);
		// Three arrows between the panels, each rotated 90 degrees about its centre. Each gets its
		// own alpha sequence, so the three blink out of phase. Every sequence lasts the same time:
		// six 0.1 s delays plus 0.5 s, or 1.1 s.
		for (int i = 0; i < jiantou.length; i++) {
			jiantou[i] = new ActorImage(197);
			jiantou[i].setOrigin(jiantou[i].getWidth() / 2,
					jiantou[i].getHeight() / 2);
			jiantou[i].setRotation(90);
			GameAction.clean();
			switch (i) {
			case 0:
				GameAction.alpha(1);
				GameAction.delay(0.1f);
				GameAction.alpha(0.6f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.3f);
				GameAction.delay(0.1f);
				GameAction.alpha(1);
				GameAction.delay(0.1f);
				GameAction.alpha(0.6f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.3f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.3f);
				GameAction.delay(0.5f);

				break;
			case 1:
				GameAction.alpha(0.3f);
				GameAction.delay(0.1f);
				GameAction.alpha(1);
				GameAction.delay(0.1f);
				GameAction.alpha(0.6f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.3f);
				GameAction.delay(0.1f);
				GameAction.alpha(1);
				GameAction.delay(0.1f);
				GameAction.alpha(0.6f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.3f);
				GameAction.delay(0.5f);
				break;
			case 2:
				GameAction.alpha(0.3f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.1f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.6f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.3f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.1f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.6f);
				GameAction.delay(0.1f);
				GameAction.alpha(0.3f);
				GameAction.delay(0.5f);
				break;
			}
			// GameAction.clean() at the top of each pass empties the shared builder, so this
			// arrow's steps do not carry into the next arrow's sequence.
			GameAction.startAction(jiantou[i], true, 100000);
		}

		naijiu[0] = new ActorImage(1014);
		naijiu[1] = new ActorImage(1014);
		kaishiyouxi = new ActorImage(199);


		shanghai[0] = new ActorImage(1025);
		shanghai[1] = new ActorImage(1025);


		// The right panel mirrors the left one, shifted 420 to 430 px to the right (185 to 615 for
		// centred pieces, 35 to 455 for the durability title).
		title[0].setCenterPosition(185, 94);
		title[1].setCenterPosition(615, 94);
		naijiu[0].setPosition(35, 124);
		naijiu[1].setPosition(455, 124);
		xuecao1[0].setPosition(150, 114);
		xuecao1[1].setPosition(150, 114);
		xuecao2[0].setPosition(570, 114);
		xuecao2[1].setPosition(570, 114);
		shuxingkuang1[0].setPosition(35, 164);
		shuxingkuang1[1].setPosition(95, 164);
		shuxingkuang1[2].setPosition(42, 169);
		shuxingkuang2[0].setPosition(460, 164);
		shuxingkuang2[1].setPosition(520, 164);
		shuxingkuang2[2].setPosition(467, 169);
		shanghai[0].setPosition(110, 179);
		shanghai[1].setPosition(530, 179);
		diban[0].setCenterPosition(185, 274);
		diban[1].setCenterPosition(615, 274);
		zhandoutai[0].setCenterPosition(185, 284);
		zhandoutai[1].setCenterPosition(615, 284);
		shengji.setCenterPosition(185, 431);

		kaishiyouxi.setPosition(629, 395);
		
		
		
		// For each side the trough images come before and after the clip bars. baseHp and hpLoad
		// are later clipped to a window 186 wide and 28 high in run and avOfAddHP, so 186 px means
		// a full bar.
		baseHp = new ActorClipImage[2];
		GameStage.addActorToUiLayer(xuecao1[0]);
		baseHp[0] = new ActorClipImage(1036, 0, 0, 100, GameLayer.ui);
		hpLoad[0] = new ActorClipImage(1006, 0, 0, 100, GameLayer.ui);
		GameStage.addActorToUiLayer(xuecao2[0]);
		GameStage.addActorToUiLayer(xuecao1[1]);
		baseHp[1] = new ActorClipImage(1037, 0, 0, 100, GameLayer.ui);
		hpLoad[1] = new ActorClipImage(1006, 0, 0, 100, GameLayer.ui);
		GameStage.addActorToUiLayer(xuecao2[1]);

		// Both bar layers of a side share one position, so hpLoad covers baseHp from the left edge
		// up to its clipped width.
		baseHp[0].setPosition(155, 125);
		baseHp[1].setPosition(575, 125);
		hpLoad[0].setPosition(155, 125);
		hpLoad[1].setPosition(575, 125);
		

		// Starting alphas of 0.3, 0.6 and 0.9 give a gradient across the arrows at x 380, 400 and
		// 420. All three read their rgb from jiantou[0], so they share its colour.
		jiantou[0].setCenterPosition(380, 254);
		jiantou[0].setColor(jiantou[0].getColor().r, jiantou[0].getColor().g,
				jiantou[0].getColor().b, 0.3f);
		jiantou[1].setCenterPosition(400, 254);
		jiantou[1].setColor(jiantou[0].getColor().r, jiantou[0].getColor().g,
				jiantou[0].getColor().b, 0.6f);
		jiantou[2].setCenterPosition(420, 254);
		jiantou[2].setColor(jiantou[0].getColor().r, jiantou[0].getColor().g,
				jiantou[0].getColor().b, 0.9f);
		// Pivot for the scaling in fangxianAV and runFirst. The left platform's pivot comes from
		// half its centre x plus 68, while the right one uses half its width, so the two platforms
		// scale about different points.
		zhandoutai[0].setOrigin(zhandoutai[0].getCenterX() / 2 + 68,zhandoutai[0].getCenterY() / 2 -67+14);
		zhandoutai[1].setOrigin(zhandoutai[1].getWidth()/2,zhandoutai[1].getCenterY()/2-67+14);
		
		for (int i = 0; i < 2; i++) {
			GameStage.addActorToUiLayer(title[i]);			
			GameStage.addActorToUiLayer(naijiu[i]);
			GameStage.addActorToUiLayer(diban[i]);
			GameStage.addActorToUiLayer(zhandoutai[i]);			
		}
		GameStage.addActorToUiLayer(shengji);
		// The particle group restarts at the upgrade button's centre, then waits 1 s, repeated
		// without end.
		jinhuaP = new GameParticleGroup(57);
		
		Action playActionwuanwo =Actions.run(new Runnable() {
			@Override
			public void run() {
				jinhuaP.start(shengji.getCenterX(), shengji.getCenterY());
			}
		});
		Action delayhuoshan = Actions.delay(1);
		Action allActionwuanwo = Actions.sequence(playActionwuanwo,delayhuoshan);
		// A count of -1 makes Actions.repeat loop forever, so this loop runs until changeFX clears
		// jinhuaP's actions at the top tier or remove takes it off the stage.
		Action allActionwuanwo2 = Actions.repeat(-1, allActionwuanwo);
		jinhuaP.addAction(allActionwuanwo2);
		GameStage.addActorToUiLayer(jinhuaP);
		GameStage.addActorToUiLayer(kaishiyouxi);
		for (int i = 0; i < 3; i++) {
			GameStage.addActorToUiLayer(jiantou[i]);

			GameStage.addActorToUiLayer(shuxingkuang1[i]);
			GameStage.addActorToUiLayer(shuxingkuang2[i]);
		}
		GameStage.addActorToUiLayer(shanghai[0]);
		GameStage.addActorToUiLayer(shanghai[1]);
		// Initial values only: both durability numbers and both attack numbers are overwritten on
		// the first refresh in run, because isCheck is set below.
		hp[0] = new ActorNum(NUMBER_STYLE_7_lineHp, MapData.baseNum[2],
				MapData.fangxianInfo[9][1], 0, (int) xuecao1[0].getCenterX() - 6,
				129, 1005, GameLayer.ui);
		hp[1] = new ActorNum(NUMBER_STYLE_7_lineHp, MapData.fangxianInfo[9][1],
				MapData.fangxianInfo[9][1], 0, (int) xuecao2[0].getCenterX() - 6,
				129, 1005, GameLayer.ui);
		// Attack and cost numbers start at 0 until run fills them from the tier table.
		attack[0] = new ActorNum(5, 0, 160, 177, 1005, GameLayer.ui);
		attack[1] = new ActorNum(5, 0, 583, 177, 1005, GameLayer.ui);
		moneykuang = new ActorImage(198);
		moneykuang.setCenterPosition(181, 381);
		GameStage.addActorToUiLayer(moneykuang);
		huafei = new ActorNum(5, 0, 148, 371, 1005, GameLayer.ui);
		// The cost number does not take touches.
		huafei.setTouchable(Touchable.disabled);
		// Order matters here. initP reads hpLoad[0]'s position, which was set above. initFangxian
		// fills arrays allocated above. ctrlButton_play and ctrlButton_levelUp attach listeners to
		// kaishiyouxi and shengji, so those must exist first.
		initP();
		initDengguang();
		initFangxian();
		GameGift.initChaozhiGift(1,1);
		GameBase.setShopButton();
		GameBase.checkTask();
		
		GameCheck.checkPersonal();
		// Makes the next run call choose the tier images through changeFX; before that, fangxian,
		// dangban and gun are still empty.
		isCheck = true;
		ctrlButton_play();
		ctrlButton_levelUp();
		isFirstInLine = true;
		
		// Upgrade tutorial step, started only when the chest tutorial flag is false and the
		// upgrade tutorial flag is true; the current step index is saved under "indexLevel" and
		// flushed at once.
		if(!GameTeachOther.isTeach_宝箱&&GameTeachOther.isTeach_升级){
			GameTeachOther.startTeach_升级(GameTeachOther.teachIndex_升级);
			MyGameCanvas.saveData.putInteger("indexLevel", GameTeachOther.teachIndex_升级);
			MyGameCanvas.saveData.flush();
			System.err.println("------------teachIndex_升级:"+GameTeachOther.teachIndex_升级);
		}
	}

	/**
	 * Creates the refill particle at the left edge of the left durability bar, vertically centred;
	 * avOfAddHP and run later move it along the filled width.
	 */
	public static void initP() {
		// 加血的时候的粒子效果
		hpP = new GameParticleGroup(97);
		hpP.start(hpLoad[0].getX(), hpLoad[0].getCenterY());
		GameStage.addActorToUiLayer(hpP);
	}

	/**
	 * Creates four lamp pairs: indices 0 and 1 belong to the left panel, and 2 and 3 to the right
	 * one, shifted 420 px.
	 */
	public static void initDengguang() {
		dengguang = new ActorImage[4];
		dengguang2 = new ActorImage[4];

		for (int i = 0; i < dengguang.length; i++) {
			dengguang[i] = new ActorImage(1012);
			dengguang2[i] = new ActorImage(1013);
			GameStage.addActorToUiLayer(dengguang[i]);
			GameStage.addActorToUiLayer(dengguang2[i]);
		}
		/** 灯光 */
		dengguang[0].setPosition(149, 109);
		dengguang[1].setPosition(324, 150);
		dengguang2[0].setPosition(103, 296);
		dengguang2[1].setPosition(253, 296);
		dengguang[2].setPosition(569, 109);
		dengguang[3].setPosition(744, 150);
		dengguang2[2].setPosition(533, 296);
		dengguang2[3].setPosition(683, 296);
		// The pivots of each lamp pair are offset by +74 and -74 px. With x 103 and 253 and the
		// same image, the left pivot falls at 177 plus half the width and the right one at 179
		// plus half the width, so both lamps shrink toward nearly the same point in fangxianAV.
		dengguang2[0].setOrigin(dengguang2[0].getWidth() / 2 + 74,
				dengguang2[0].getHeight() / 2 + 14);
		dengguang2[1].setOrigin(dengguang2[1].getWidth() / 2 - 74,
				dengguang2[1].getHeight() / 2 + 14);
		dengguang2[2].setOrigin(dengguang2[2].getWidth() / 2 + 74,
				dengguang2[2].getHeight() / 2 + 14);
		dengguang2[3].setOrigin(dengguang2[3].getWidth() / 2 - 74,
				dengguang2[3].getHeight() / 2 + 14);
	}

	/**
	 * Builds one line image, one shield image and one gun image per tier, 0 to 9. Tiers that share
	 * an id show the same picture; changeFX later picks entries from these arrays by tier index.
	 */
	public static void initFangxian() {
		int[] fangxian2ID = { 835, 835, 839, 839, 839, 839, 873, 873, 873,
				840 };
		int[] dangban2ID = { 836, 836, 837, 837, 837, 837, 872, 872, 872, 838 };

		// Assumes fangxian2, dangban2 and gun1 were allocated with length 10 by drawLine.
		for (int i = 0; i < 10; i++) {
			fangxian2[i] = new ActorImage(fangxian2ID[i]);
			dangban2[i] = new ActorImage(dangban2ID[i]);
			gun1[i]=new ActorImage(zhuangshiID[i]);
		}
	}

	// 升级后防线先缩小再放大回原样
	public static void fangxianAV() {		
		// Each call moves the scale of the lamps, guns, lines, shields and platforms by countAV.
		// Starting at 1 with -0.1, the line reaches 0.2 after about eight calls, then grows by 0.1
		// per call back to 1. The shown code resets gun scales only through this stepping, not in
		// the snap below.
		GameShop.isDianwang = false;
		for (int i = 0; i < dengguang2.length; i++) {
			dengguang2[i].setScale(dengguang2[i].getScaleX() + countAV);
		}
		gun[0].setScale(gun[0].getScaleX() + countAV);
		gun[1].setScale( gun[1].getScaleX() + countAV);			
		fangxian[0].setScale(fangxian[0].getScaleX() + countAV);
		fangxian[1].setScale(fangxian[1].getScaleX() + countAV);
		dangban[0].setScale(dangban[0].getScaleX() + countAV);
		dangban[1].setScale(dangban[1].getScaleX() + countAV);
		zhandoutai[0].setScale(zhandoutai[0].getScaleX() + countAV);
		zhandoutai[1].setScale(zhandoutai[1].getScaleX() + countAV);
		
		
		// The turning point is tested on fangxian[0] alone; every other actor follows it because
		// all of them step by the same amount.
		if (fangxian[0].getScaleX() <= 0.2f) {
			countAV = 0.1f;
		}
		// The animation finishes at scale 1. Scales snap to exactly 1 to drop float drift, isDone
		// stops further calls, and isCheck makes the next run call swap in the new tier's images
		// through changeFX.
		if (fangxian[0].getScaleX() >= 1) {
			isDone = false;
			isCheck = true;
			fangxian[0].setScale(1);
			fangxian[1].setScale(1);
			dangban[0].setScale(1);
			dangban[1].setScale(1);
			zhandoutai[0].setScale(1);
			zhandoutai[1].setScale(1);
			for (int i = 0; i < dengguang2.length; i++) {
				dengguang2[i].setScale(1);
			}
		}
	}

	/**
	 * Swaps the images shown in both panels to match the tier table. It removes the previous
	 * actors, picks the current and next tier, positions and re-adds the new actors, and records
	 * the tier. On the first call fangxian[0] is still null, so removal is skipped.
	 */
	public static void changeFX() {

		// Removal goes by reference, so it must happen before fangxian, dangban and gun are
		// reassigned below.
		if (fangxian[0] != null) {
			GameStage.removeActor(GameLayer.ui, fangxian[0]);
			GameStage.removeActor(GameLayer.ui, fangxian[1]);
			GameStage.removeActor(GameLayer.ui, dangban[0]);
			GameStage.removeActor(GameLayer.ui, dangban[1]);
			
			GameStage.removeActor(GameLayer.ui, gun[0]);
			GameStage.removeActor(GameLayer.ui, gun[1]);
		
		}
		// Column 0 of each tier row is 1 once that tier is owned. While row 9 is not owned, the
		// first row marked 0 is the next tier i, and the left panel shows i - 1. For example, if
		// rows 0 to 3 are 1 and row 4 is 0, the left panel shows tier 3, the right shows tier 4,
		// chooseWhat becomes 3 and setV(4) shows both guns. Row 0 must be marked owned, or i - 1
		// would be -1.
		if (MapData.fangxianInfo[9][0] != 1) {
			for (int i = 0; i < 10; i++) {
				if (MapData.fangxianInfo[i][0] == 0) {
					fangxian[0] = fangxian2[i - 1];
					fangxian[1] = fangxian2[i];
					dangban[0] = dangban2[i - 1];
					dangban[1] = dangban2[i];
					gun[0]=gun1[i-1];
					gun[1]=gun1[i];
					gun[0].setOrigin(gun[0].getWidth() / 2,gun[0].getHeight() / 2 + 60-23+20);
					gun[1].setOrigin(gun[1].getWidth() / 2,gun[1].getHeight() / 2 + 60-23+20);
					fangxian[0].setOrigin(fangxian[0].getWidth()/ 2,fangxian[0].getHeight() / 2 + 60-23+20);
					dangban[0].setOrigin(dangban[0].getWidth()/2,dangban[0].getHeight()/2-18+20);
					fangxian[1].setOrigin(fangxian[1].getWidth()/ 2,fangxian[1].getHeight() / 2 + 60-23+20);
					dangban[1].setOrigin(dangban[1].getWidth()/2,dangban[1].getHeight()/2-18+20);

					setV(i);
					chooseWhat = i - 1;				
					break;
				}
			}

		} else {
			// Top tier: only a left panel with its own images is shown, and the upgrade button and
			// its looping particle are removed. gun is not reassigned in this branch.
			chooseWhat = 9;
			fangxian[0] = new ActorImage(840);
			fangxian[1] = new ActorImage(840);
			fangxian[1].setVisible(false);
			
			dangban[0] = new ActorImage(838);
			dangban[1] = new ActorImage(838);
			dangban[1].setVisible(false);
			shengji.setVisible(false);
			if (jinhuaP!=null) {
				jinhuaP.clearActions();
				GameStage.removeActor(GameLayer.ui, jinhuaP);
			}
			fangxian[0].setOrigin(fangxian[0].getWidth()/2,fangxian[0].getHeight()/2+60-23+20);
			dangban[0].setOrigin(dangban[0].getWidth()/2,dangban[0].getHeight()/2-18+20);
		}
		// Tiers 4, 5, 7 and 8 turn on the shop's dianwang image and flag; every other tier turns
		// them off.
		if (chooseWhat == 4 || chooseWhat == 7 || chooseWhat == 5
				|| chooseWhat == 8) {
			GameShop.isDianwang = true;
			GameShop.dianwang.setVisible(true);
		} else {

			GameShop.isDianwang = false;
			GameShop.dianwang.setVisible(false);
		}

		fangxian[0].setCenterPosition(185, 262);
		fangxian[1].setCenterPosition(615, 262);
		dangban[0].setCenterPosition(185, 316);
		dangban[1].setCenterPosition(615, 316);
		GameStage.addActorToUiLayer(fangxian[0]);
		GameStage.addActorToUiLayer(fangxian[1]);
		GameStage.addActorToUiLayer(dangban[0]);
		GameStage.addActorToUiLayer(dangban[1]);
		// gun entries are set only by the branch above, so they stay null if the top tier was
		// shown from the start.
		if (gun[0]!=null) {
			gun[0].setCenterPosition(185, 262);
			gun[1].setCenterPosition(615, 262);
			GameStage.addActorToUiLayer(gun[0]);
			GameStage.addActorToUiLayer(gun[1]);
		}
		
	
		
		// Clearing isCheck here means run refreshes only once for each time isCheck is set.
		MapData.playInfo[2] = chooseWhat;
		isCheck = false;
	}

	/**
	 * Sets which of the two gun overlays is visible, from the index n of the tier shown in the
	 * right panel. For example, n = 4 shows both and n = 6 or 9 hides both. Values outside 0 to 9
	 * leave visibility unchanged.
	 */
	public static void setV(int n) {
		switch (n) {
		case 0:
			gun[0].setVisible(true);
			gun[1].setVisible(false);
			break;
		case 1:
			gun[0].setVisible(false);
			gun[1].setVisible(true);
			break;
		case 2:
			gun[0].setVisible(true);
			gun[1].setVisible(false);
			break;
		case 3:
			gun[0].setVisible(false);
			gun[1].setVisible(true);
			break;
		case 4:
			gun[0].setVisible(true);
			gun[1].setVisible(true);
			break;
		case 5:
			gun[0].setVisible(true);
			gun[1].setVisible(false);
			break;
		case 6:
			gun[0].setVisible(false);
			gun[1].setVisible(false);
			break;
		case 7:
			gun[0].setVisible(false);
			gun[1].setVisible(true);
			break;
		case 8:
			gun[0].setVisible(true);
			gun[1].setVisible(false);
			break;
		case 9:
			gun[0].setVisible(false);
			gun[1].setVisible(false);
			break;
		}
	}

	/**
	 * 点开始游戏
	 */
	public static void ctrlButton_play() {
		// Starts a particle at the start button every second, 6 px left of its centre and looping
		// without end. The button greys on press with sound 2, and calls GameShop.checkHP only if
		// the release lands on the button.
		playP = new GameParticleGroup(43);
		Action playActionwuanwo =Actions.run(new Runnable() {
			@Override
			public void run() {
				playP.start(kaishiyouxi.getCenterX()-6, kaishiyouxi.getCenterY());
			}
		});
		
		Action delayhuoshan = Actions.delay(1);
		Action allActionwuanwo = Actions.sequence(playActionwuanwo,delayhuoshan);
		Action allActionwuanwo2 = Actions.repeat(-1, allActionwuanwo);
		playP.addAction(allActionwuanwo2);
		GameStage.addActorToUiLayer(playP);
		kaishiyouxi.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				kaishiyouxi.setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				kaishiyouxi.setColor(1, 1, 1, 1);
				// ClickListener.isOver checks that the release point still hits the button, so a
				// drag off it cancels the action.
				if (isOver(event.getListenerActor(), x, y)) {
					GameShop.checkHP();
				}
				
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * One-time pop-in. Guns start at scale 0, and lines, shields and platforms at 0.5; each then
	 * scales to 1.1, 0.95, 1, 1.05 and 1 over 0.26 s in total. The four lamps get the same
	 * sequence from their current scale.
	 */
	public static void runFirst() {
		if (gun[0]!=null) {
			gun[0].setScale(0);
			GameAction.clean();
			// Each actor needs its own clean and build pass, because startAction takes the steps
			// collected since the last clean.
			GameAction.scaleTo(1.1f, 1.1f, 0.1f);
			GameAction.scaleTo(0.95f, 0.95f, 0.06f);
			GameAction.scaleTo(1f, 1f, 0.03f);
			GameAction.scaleTo(1.05f, 1.05f, 0.03f);
			GameAction.scaleTo(1f, 1f, 0.04f);
			GameAction.startAction(gun[0], true, 1);
			
		}
		if (gun[1]!=null) {
			gun[1].setScale(0);
			GameAction.clean();
			GameAction.scaleTo(1.1f, 1.1f, 0.1f);
			GameAction.scaleTo(0.95f, 0.95f, 0.06f);
			GameAction.scaleTo(1f, 1f, 0.03f);
			GameAction.scaleTo(1.05f, 1.05f, 0.03f);
			GameAction.scaleTo(1f, 1f, 0.04f);
			GameAction.startAction(gun[1], true, 1);
			
		}
		// These arrays are dereferenced without a null check, so changeFX must have run first; in
		// run it does, because isCheck is handled before isFirstInLine.
		fangxian[0].setScale(0.5f);
		fangxian[1].setScale(0.5f);
		dangban[0].setScale(0.5f);
		dangban[1].setScale(0.5f);
		zhandoutai[0].setScale(0.5f);
		zhandoutai[1].setScale(0.5f);
		
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(fangxian[0], true, 1);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(fangxian[1], true, 1);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(dangban[0], true, 1);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(dangban[1], true, 1);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(zhandoutai[0], true, 1);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(zhandoutai[1], true, 1);
			
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(dengguang[0], true, 1);
			
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(dengguang[1], true, 1);
			
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(dengguang[2], true, 1);
			
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(dengguang[3], true, 1);
		// Cleared so later run calls do not restart the pop-in.
		isFirstInLine = false;
	}

	public static void runFix() {
	}

	static boolean stopJiantou = false;
	static int count3 = 0;
	/**
	 * 不断的加血
	 */
	public static void avOfAddHP() {

		// Each call draws the bar, moves the particle and sets the number at the current step,
		// then advances countHP. The float countHP2 makes the division fractional. Example:
		// durability 50, countHP2 5, maximum 100: values 50, 55 and so on are drawn, and on the
		// call that shows 95 countHP reaches 10, so 50 + 5 * 10 = 100 ends the refill.
		hpLoad[0].setClip(0, 0, (MapData.baseNum[2] + countHP2 * countHP)
				/ MapData.fangxianInfo[chooseWhat][1] * 186, 28);
		hpP.setPosition((MapData.baseNum[2] + countHP2 * countHP)/ MapData.fangxianInfo[chooseWhat][1] * 186, 0);
		hp[0].setNum(
				(int) (MapData.baseNum[2] + countHP2 * countHP),
				MapData.fangxianInfo[chooseWhat][1]);
		countHP++;

		// At the maximum, the stored durability is set to the tier's maximum and saved together
		// with the current gold, and the buttons that a refill disables are re-enabled.
		if (MapData.baseNum[2] + countHP2 * countHP >= MapData.fangxianInfo[chooseWhat][1]) {
			canDraw = false;

			GameStage.removeActor(GameLayer.ui, fangxian[0]);
			GameStage.removeActor(GameLayer.ui, fangxian[1]);
			GameStage.removeActor(GameLayer.ui, dangban[0]);
			GameStage.removeActor(GameLayer.ui, dangban[1]);
			System.err.println("---chooseWhat:" + chooseWhat);

				    GameShop.gold.setNum(MapData.baseNum[0]);
					MyGameCanvas.saveData.putInteger("baseNum0",MapData.baseNum[0]);
					MyGameCanvas.saveData.flush();
					// The stored value is set to the exact maximum, so an overshoot from the last
					// step is never saved.
					MapData.baseNum[2] = MapData.fangxianInfo[chooseWhat][1];
					MyGameCanvas.saveData.putInteger("baseNum2",MapData.baseNum[2]);
					MyGameCanvas.saveData.flush();
					System.err.println("---hp:" + MyGameCanvas.saveData.getInteger("baseNum2"));

			shengji.setTouchable(Touchable.enabled);
			kaishiyouxi.setTouchable(Touchable.enabled);
			GameShop.vegetableButton[0].setTouchable(Touchable.enabled);
			GameShop.imgOther[2].setTouchable(Touchable.enabled);
			GameBase.setEnTouchableForLine();
			hpP.setVisible(false);
		}
	}

	/**
	 * Registers the upgrade listener. On a release over the button it charges the next tier's cost
	 * from column 4 of row chooseWhat + 1, or opens GameMarket.initSmallGift(0, 1) when gold is
	 * short. chooseWhat + 1 must be a valid row; at tier 9 changeFX hides this button.
	 */
	public static void ctrlButton_levelUp() {
		shengji.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				shengji.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				shengji.setColor(1, 1, 1, 1);
				if (!isOver(event.getListenerActor(), x, y)) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}

				// Example: at chooseWhat 3 the cost is fangxianInfo[4][4]; on success row 4 is
				// marked owned and saved as "fangxianLevel4".
				if (checkGold(MapData.fangxianInfo[chooseWhat + 1][4])) {
					MapData.sound.playSound(14);
					shengjiP = new GameParticle(78);
					shengjiP.start(shengji.getCenterX(), shengji.getCenterY());
					GameStage.addActorToUiLayer(shengjiP);

					// Gold is taken only after checkGold confirms it covers the cost, so
					// baseNum[0] never goes negative here.
					MapData.baseNum[0] -= MapData.fangxianInfo[chooseWhat + 1][4];

					// Marking the row owned is what makes changeFX choose one tier higher on the
					// next refresh.
					MapData.fangxianInfo[chooseWhat + 1][0] = 1;

					MyGameCanvas.saveData.putInteger("fangxianLevel"
							+ (chooseWhat + 1),
							MapData.fangxianInfo[chooseWhat + 1][0]);

					GameShop.gold.setNum(MapData.baseNum[0]);
					// An upgrade fills durability to the new tier's maximum, column 1, and the
					// same value is copied to MapData.tempHp.
					MapData.baseNum[2] = MapData.fangxianInfo[chooseWhat + 1][1];
					MyGameCanvas.saveData.putInteger("baseNum2",
							MapData.baseNum[2]);
					MyGameCanvas.saveData.putInteger("baseNum0",
							MapData.baseNum[0]);
					MyGameCanvas.saveData.flush();
					MapData.tempHp = MapData.baseNum[2];
					// Starts the shrink-and-grow animation from scale 1 downward; once it ends,
					// fangxianAV sets isCheck so the new images appear.
					isDone = true;
					countAV = -0.1f;
					if(!GameTeachOther.isTeach_宝箱&&GameTeachOther.isTeach_升级){
						GameTeachOther.startTeach_升级(GameTeachOther.teachIndex_升级);
						MyGameCanvas.saveData.putInteger("indexLevel", GameTeachOther.teachIndex_升级);
						MyGameCanvas.saveData.flush();
						System.err.println("------------teachIndex_升级:"+GameTeachOther.teachIndex_升级);
					}
				} else {
					// Insufficient gold shows this offer instead, and no state changes.
					GameMarket.initSmallGift(0, 1);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * True when gold, MapData.baseNum[0], is at least dif; an equal amount is enough.
	 */
	public static boolean checkGold(int dif) {
		boolean isTrue = true;
		if (MapData.baseNum[0] >= dif) {
			isTrue = true;
		} else {
			isTrue = false;
		}

		return isTrue;
	}

	/**
	 * Same test as checkGold against MapData.baseNum[1], but it is an instance method, so it needs
	 * a LineDel object.
	 */
	public boolean checkZuanshi(int dif) {
		boolean isTrue = true;
		if (MapData.baseNum[1] >= dif) {
			isTrue = true;
		} else {
			isTrue = false;
		}

		return isTrue;
	}

	/**
	 * Takes every actor of this screen off the stage. title is null only if drawLine never ran,
	 * and then only the GameBase images are removed.
	 */
	public static void remove() {
		GameStage.removeMoreActor(GameBase.achievementImg,GameBase.taskImg,GameBase.marketImg);
		// Removes every stored tier image, and each gun1 image is also cleared of actions and
		// listeners, so nothing from this screen stays on the stage.
		if (title != null) {
			GameStage.removeActor(GameLayer.ui, jinhuaP);
			GameStage.removeActor(GameLayer.ui, playP);
			GameStage.removeActor(GameLayer.ui, hpP);
			GameStage.removeActor(GameLayer.ui, GameGift.dailyGift);
			GameStage.removeActor(GameBase.gantanhao);
			GameStage.removeActor(GameLayer.ui, GameGift.chaozhiP);
			GameStage.removeActor(GameLayer.ui, kaishiyouxi);
			for (int i = 0; i < dengguang.length; i++) {
				GameStage.removeActor(GameLayer.ui, dengguang[i]);				
				GameStage.removeActor(GameLayer.ui, dengguang2[i]);

			}
			for (int i = 0; i < 2; i++) {
				GameStage.removeActor(GameLayer.ui, title[i]);
				GameStage.removeActor(GameLayer.ui, naijiu[i]);
				GameStage.removeActor(GameLayer.ui, xuecao1[i]);
				GameStage.removeActor(GameLayer.ui, xuecao2[i]);
				GameStage.removeActor(GameLayer.ui, diban[i]);

				GameStage.removeActor(GameLayer.ui, zhandoutai[i]);
				GameStage.removeActor(GameLayer.ui, fangxian[i]);
				GameStage.removeActor(GameLayer.ui, dangban[i]);
				
				GameStage.removeActor(GameLayer.ui, hp[i]);
				
				GameStage.removeActor(GameLayer.ui, hpLoad[i]);

				GameStage.removeActor(GameLayer.ui, baseHp[i]);
				GameStage.removeActor(GameLayer.ui, attack[i]);
				GameStage.removeActor(GameLayer.ui, shanghai[i]);
					
				GameStage.removeActor(GameLayer.ui, moneykuang);
				GameStage.removeActor(GameLayer.ui, huafei);

			}
			GameStage.removeActor(GameLayer.ui, shengji);
			GameStage.removeActor(GameLayer.ui, shengji);
			for (int i = 0; i < 3; i++) {
				GameStage.removeActor(GameLayer.ui, jiantou[i]);
				GameStage.removeActor(GameLayer.ui, shuxingkuang1[i]);
				GameStage.removeActor(GameLayer.ui, shuxingkuang2[i]);
			}
			for (int i = 0; i < 10; i++) {
				GameStage.removeActor(GameLayer.ui, fangxian2[i]);				
				GameStage.removeActor(GameLayer.ui, dangban2[i]);
			}
				if (gun[0]!=null) {
					GameStage.removeActor(GameLayer.ui, gun[0]);
				}
				if (gun[1]!=null) {
					GameStage.removeActor(GameLayer.ui, gun[1]);
				}
				for (int i = 0; i < gun1.length; i++) {
					if (gun1[i]!=null) {
						gun1[i].clear();
						gun1[i].remove();
					}
				}
				
		}
	}
	/**
	 * Called repeatedly while the screen is shown. It pulses alphas, handles a pending panel
	 * refresh, runs the upgrade animation and plays the pop-in once.
	 */
	public static void run() {
		// Both bounds are tested before the step is applied. Example: at alpha 1 the step turns to
		// -0.02, so the bars fade toward 0.4 over about 30 calls, then brighten again.
		if(baseHp[0].getColor().a>=1){
			baseHpCount = 0 - baseHpCount;
		}
		if(baseHp[0].getColor().a<=0.4f){
			baseHpCount = 0 - baseHpCount;
		}
		// The lamps swing between 0.3 and 1 in steps of 0.1, about seven calls per sweep.
		// dengguang2 follows the same step but is not tested against its own bounds.
		if(dengguang[0].getColor().a>=1){
			counts = 0 - counts;
		}
		if(dengguang[0].getColor().a<=0.3f){
			counts = 0 - counts;
		}
		baseHp[0].setColor(baseHp[0].getColor().r, baseHp[0].getColor().g,baseHp[0].getColor().b, baseHp[0].getColor().a+baseHpCount);
		baseHp[1].setColor(baseHp[1].getColor().r, baseHp[1].getColor().g,baseHp[1].getColor().b, baseHp[1].getColor().a+baseHpCount);
		// Every lamp copies the alpha of index 0 plus the step, so all four move in lockstep.
		for (int i = 0; i < dengguang.length; i++) {

			dengguang[i].setColor(dengguang[0].getColor().r,
					dengguang[0].getColor().g, dengguang[0].getColor().b,
					dengguang[0].getColor().a + counts);
			dengguang2[i].setColor(dengguang2[0].getColor().r,
					dengguang2[0].getColor().g, dengguang2[0].getColor().b,
					dengguang2[0].getColor().a + counts);
		}
		if (canShap) {
			runFix();
		}

			// Refresh: changeFX is called first, so chooseWhat is valid before the table lookups
			// that follow.
			if (isCheck) {
				changeFX();
				if (chooseWhat == 9) {
					
					// The cast to float keeps the division fractional; with integers, 50 / 100
					// would give 0 and an empty bar. At the top tier only the left panel is
					// filled.
					hpLoad[0].setClip(0, 0, (float)MapData.baseNum[2]/MapData.fangxianInfo[9][1]*186,28);
					hpP.setVisible(false);
					baseHp[0].setClip(0, 0, 186,28);
					hp[0].setNum(MapData.baseNum[2],MapData.fangxianInfo[9][1]);
					hp[1].setVisible(false);
					hpLoad[1].setVisible(false);
					
					
					baseHp[1].setVisible(false);
					attack[0].setNum(MapData.fangxianInfo[9][2]);
					attack[1].setVisible(false);
					int num = 0;
					if (MapData.baseNum[2]!=0) {
						num = (MapData.fangxianInfo[9][1] - MapData.baseNum[2])
								* MapData.fangxianInfo[9][3]-0;
					}else{
						num = (MapData.fangxianInfo[9][1] - MapData.baseNum[2])
								* 15-0;
					}					
					huafei.setVisible(false);
					moneykuang.setVisible(false);
				} else {
					// Left bar: current durability over the current tier's maximum, times 186 px.
					hpLoad[0].setClip(0, 0, (float)MapData.baseNum[2]/MapData.fangxianInfo[chooseWhat][1]*186,28);
					hpP.setPosition((float)MapData.baseNum[2]/MapData.fangxianInfo[chooseWhat][1]*186, 0);
					baseHp[0].setClip(0, 0, 186,28);
					// Right bar: current maximum over the next tier's maximum, for example 100 /
					// 150 * 186 = 124 px.
					hpLoad[1].setClip(0, 0, (float)MapData.fangxianInfo[chooseWhat][1]/MapData.fangxianInfo[chooseWhat+1][1]*186,28);
					baseHp[1].setClip(0, 0, 186,28);
					// A full bar hides the refill particle.
					if (MapData.baseNum[2] == MapData.fangxianInfo[chooseWhat][1]) {
						hpP.setVisible(false);
					}
					System.err.println("--chooseIndex:::" + chooseWhat);
					hp[0].setNum(MapData.baseNum[2], MapData.fangxianInfo[chooseWhat][1]);
					hp[1].setNum(MapData.fangxianInfo[chooseWhat][1], MapData.fangxianInfo[chooseWhat + 1][1]);
					
					attack[0].setNum(MapData.fangxianInfo[chooseWhat][2]);
					attack[1].setNum(MapData.fangxianInfo[chooseWhat + 1][2]);
					int num = 0;
					if (MapData.baseNum[2]!=0) {
						num = (MapData.fangxianInfo[chooseWhat][1] - MapData.baseNum[2])
								* MapData.fangxianInfo[chooseWhat][3];
					}else{
						num = (MapData.fangxianInfo[chooseWhat][1] - MapData.baseNum[2])
								* 25;
					}
					moneykuang.setVisible(true);
					huafei.setNum(MapData.fangxianInfo[chooseWhat + 1][4]);
				}

				// A refresh re-enables the buttons that the upgrade animation disables.
				shengji.setTouchable(Touchable.enabled);
				kaishiyouxi.setTouchable(Touchable.enabled);
				GameBase.setEnTouchableForLine();
				GameShop.vegetableButton[0].setTouchable(Touchable.enabled);
				GameShop.imgOther[2].setTouchable(Touchable.enabled);
				
				
				fixShap = 0.04f;
				// canShap is true only while durability is below the tier's maximum.
				if (MapData.baseNum[2] < MapData.fangxianInfo[chooseWhat][1]) {
					canShap = true;
					System.err.println("======canShap=====");
				} else {
					canShap = false;
				}
			}
			// Handled after the refresh in the same call. fangxianAV sets isCheck when it
			// finishes, so the image swap happens on the following call.
			if (isDone) {
				shengji.setTouchable(Touchable.disabled);
				kaishiyouxi.setTouchable(Touchable.disabled);
				GameShop.vegetableButton[0].setTouchable(Touchable.disabled);
				GameShop.imgOther[2].setTouchable(Touchable.disabled);
				GameBase.setDisTouchableForLine();
				fangxianAV();
				
			}
	

		// Runs after changeFX has filled fangxian, dangban and zhandoutai, which runFirst
		// dereferences.
		if (isFirstInLine) {
			runFirst();
		}
		
		// count2 therefore cycles through 1 to 73.
		if (count2 > 72) {
			count2 = 0;
			
		}

		count2++;
	}
}
