/*
 * Builds and runs a turret upgrade screen with four entries: a left list (leftG) of frames, lock
 * overlays, turret icons and name labels, and a right preview in GameShop's groups where a current
 * and a next-level turret pulse and fire shots. initBase must run first, because it creates leftG
 * and base and then calls the other init methods in the order that later ones need. Shots from the
 * preview runnables go into the shared static buttle vector; moveShot advances and culls them, and
 * removeAll drains them. Selecting a frame (ctrlButton_kuang) updates the shared selection in
 * GameShop.isWhat and chooseWhat, refreshes names, buttons, tips and suffix images, and rebuilds
 * the preview through reSetAV. Every branch reads MapData.level[n][0..2] and compares level[n][1]
 * with MapData.paotaiInfo[n][0] to tell a turret that can still step up from one that is at its
 * top.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.GameShot.GameShot;
import com.belreno.GameSprites.GamePaoTai;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;

import java.util.Vector;

public class GameVegetable implements GameConstant {

	static int[][] posXLeft = { { 0, -7, -10, -2, -12, 0 },
			{ -4, -5, -3, -2, -1, 7 }, { 0, -7, -10, -2, -12, 0 },
			{ 0, -7, -10, -2, -12, 0 }, };

	static int[][] posXRight = { { 0, -4, 5, -6, -2, 0 },
			{ 1, 3, 5, 6, 3, 7 }, { 0, -7, -10, -2, -12, 0 },
			{ 0, -7, -10, -2, -12, 0 }, };
	/**
	 * Shared list of live preview shots: addToVector fills it from the action runnables in
	 * initPaotaiAV, moveShot removes shots once they are out of bounds, and removeAll empties it.
	 */
	public static Vector<GameShot> buttle = new Vector<GameShot>();

	/**
	 * Entry point; all setup happens in initBase.
	 */
	public static void initVegetable() {
		initBase();

	}

	/**
	 * Left-side list group; it is recreated on each initBase and must exist before initBase2,
	 * initSuo and initName add children to it.
	 */
	static Group leftG;

	/**
	 * Creates the base images and the looping play particle, then builds the rest in a fixed
	 * order: initHorse must come before initPaotaiAV(0), because initPaotaiAV sets the visibility
	 * of every jiantou element and would fail on a null array.
	 */
	public static void initBase() {
		leftG = new Group();
		// Four image ids; entries 0 and 1 share id 8, and only base[0] and base[2] are added to
		// rightG2 here.
		int[] baseID = { 8, 8, 83, 199 };
		base = new ActorImage[baseID.length];
		for (int i = 0; i < baseID.length; i++) {

			base[i] = new ActorImage(baseID[i]);

		}
		GameShop.rightG2.addActor(base[0]);
		GameShop.rightG2.addActor(base[2]);

		base[0].setCenterPosition(510, 249);
		base[1].setCenterPosition(582, 92);
		base[1].setVisible(false);
		base[2].setCenterPosition(613, 214);
		// base[3] is placed by its lower-left corner, unlike the others, which are centered; the
		// play particle and the click listener both attach to it.
		base[3].setPosition(629, 395);

		playP = new GameParticleGroup(43);

		// Restarts the particle 6 px left of base[3]'s center each time it runs.
		Action playActionwuanwo = Actions.run(new Runnable() {

			@Override
			public void run() {
				playP.start(base[3].getCenterX() - 6, base[3].getCenterY());
			}
		});

		Action delayhuoshan = Actions.delay(1);

		Action allActionwuanwo = Actions.sequence(playActionwuanwo,
				delayhuoshan);

		// A repeat count of -1 loops the restart-then-wait-1s sequence forever, so the particle is
		// re-triggered once a second until its actions are cleared or it is removed.
		Action allActionwuanwo2 = Actions.repeat(-1, allActionwuanwo);
		playP.addAction(allActionwuanwo2);

		initBase2();

		initPaotai();
		initSuo();

		initName();

		initTips();
		initHorse();
		initPaotaiAV(0);
		ctrlButton_play();
		GameStage.addActorToUiLayer(leftG);

		// Slide-in: the right groups start 250 px to the right and the left group 150 px to the
		// left, and each moves to (0,0) over 0.2s; GameAction.clean resets the shared builder, so
		// every group needs its own clean/moveTo/startAction run.
		GameShop.rightG.setPosition(250, 0);
		GameAction.clean();
		GameAction.moveTo(0, 0, 0.2f);
		GameAction.startAction(GameShop.rightG, true, 1);
		GameShop.rightG2.setPosition(250, 0);
		GameAction.clean();
		GameAction.moveTo(0, 0, 0.2f);
		GameAction.startAction(GameShop.rightG2, true, 1);
		leftG.setPosition(-150, 0);
		GameAction.clean();
		GameAction.moveTo(0, 0, 0.2f);
		GameAction.startAction(leftG, true, 1);
		// Starts the upgrade tutorial only when the tap tutorial is not active, entry 0's rankMap
		// flag is 1 and the upgrade tutorial flag is still set.
		if (!GameTeachOther.isTeach_点击教学 && MapData.rankMap[0][1] == 1
				&& GameTeachOther.isTeach_升级) {
			GameTeachOther.initTeach_升级();
		}
	}

	public static void initPaotai() {
	}

	static ActorImage[] base, paotai2, nameSmall, vegDiban;
	static GameParticleGroup playP;

	/**
	 * Three arrow images, rotated 90 degrees and scaled 0.6, sit between the two preview turrets
	 * at x 594, 614 and 634 (y 258). Each gets a 7-step alpha sequence of 0.1s steps plus a 0.5s
	 * pause (1.1s in total); arrow 1's values are arrow 0's shifted one step later, and arrow 2
	 * runs dimmer (0.1 to 0.6), so the brightness seems to travel left to right.
	 */
	public static void initHorse() {
		jiantou = new ActorImage[3];
		for (int i = 0; i < jiantou.length; i++) {
			jiantou[i] = new ActorImage(197);
			jiantou[i].setOrigin(jiantou[i].getWidth() / 2,
					jiantou[i].getHeight() / 2);
			jiantou[i].setRotation(90);
			switch (i) {
			case 0:
				GameAction.clean();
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
				GameAction.clean();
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
				GameAction.clean();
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
			GameAction.startAction(jiantou[i], true, 100000);
			jiantou[i].setOrigin(jiantou[i].getWidth() / 2,
					jiantou[i].getHeight() / 2);
			jiantou[i].setScale(0.6f);
			GameShop.rightG.addActor(jiantou[i]);
		}

		jiantou[0].setCenterPosition(594, 258);
		// These starting alphas (0.3, 0.6, 0.9) reuse arrow 0's RGB and hold only until each
		// arrow's running alpha action sets its first value.
		jiantou[0].setColor(jiantou[0].getColor().r, jiantou[0].getColor().g,
				jiantou[0].getColor().b, 0.3f);
		jiantou[1].setCenterPosition(614, 258);
		jiantou[1].setColor(jiantou[0].getColor().r, jiantou[0].getColor().g,
				jiantou[0].getColor().b, 0.6f);
		jiantou[2].setCenterPosition(634, 258);
		jiantou[2].setColor(jiantou[0].getColor().r, jiantou[0].getColor().g,
				jiantou[0].getColor().b, 0.9f);
	}

	/**
	 * Creates one shot at (x, y) with the given speeds, type, rota and layer, halves its scale and
	 * stores it in vec. The actor's own rotation is then set to 90 whatever rota was passed in.
	 */
	public static void addToVector(float x, float y, int type, float speedX,
			float speedY, Vector<GameShot> vec, int rota, int layer,
			GameLayer lay) {
		GameShot shot = new GameShot(x, y, speedX, speedY, type, rota, layer,
				lay);
		shot.setScale(0.5f);
		shot.setRotation(90f);
		vec.addElement(shot);
	}

	/**
	 * Walks the list backward so that remove(i) never shifts an element that has not yet been
	 * visited. Each shot moves once, then is marked STATUS_NULL if it leaves the box y >= 168, 480
	 * <= x <= 689; for example, a shot that reaches x = 700 is marked and removed in the same
	 * pass. The curStatus check also catches shots that were already STATUS_NULL before this pass.
	 */
	public static void moveShot(Vector<GameShot> vec) {
		int size = vec.size();
		for (int i = size - 1; i >= 0; i--) {
			GameShot shot = vec.elementAt(i);
			shot.move();

			if (shot.y < 168 || shot.x < 480 || shot.x > 689) {
				shot.setStatus(STATUS_NULL);
			}

			if (shot.curStatus == STATUS_NULL) {
				GameStage.removeActor(shot);
				// Drops the shot's polygon reference as the shot leaves the list.
				shot.polygon = null;
				vec.remove(i);
			}
		}

	}

	/**
	 * Builds the preview for entry n. When level[n][1] equals paotaiInfo[n][0], both left and
	 * right images show the same type stacked at (615, 260) and the arrows are hidden. Otherwise
	 * the left image shows checkVegID(n) at x 566 and the right one shows checkVegID(n)+1 at x
	 * 667, with arrows shown. The bodies are added before the heads, so the heads draw on top.
	 * Each head then loops a pulse (x-scale 0.4 and back to 0.5, 0.2s each) that fires three
	 * single shots, then three 3-shot volleys.
	 */
	public static void initPaotaiAV(int n) {
		paotaiAVLeft1 = new ActorImage(
				GamePaoTai.imgIndexArray_Head[GameCheck.checkVegID(n)][0]);
		paotaiAVRight1 = new ActorImage(
				GamePaoTai.imgIndexArray_Head[(MapData.level[n][1] == MapData.paotaiInfo[n][0] ? GameCheck.checkVegID(n)
						: GameCheck.checkVegID(n) + 1)][0]);

		paotaiAVLeft2 = new ActorImage(
				GamePaoTai.imgIndexArray_Body[GameCheck.checkVegID(n)][0]);
		paotaiAVRight2 = new ActorImage(
				GamePaoTai.imgIndexArray_Body[(MapData.level[n][1] == MapData.paotaiInfo[n][0] ? GameCheck.checkVegID(n)
						: GameCheck.checkVegID(n) + 1)][0]);
		paotaiAVLeft1.setOrigin(paotaiAVLeft1.getWidth() / 2,
				paotaiAVLeft1.getHeight() / 2);
		paotaiAVRight1.setOrigin(paotaiAVRight1.getWidth() / 2,
				paotaiAVRight1.getHeight() / 2);
		paotaiAVLeft2.setOrigin(paotaiAVLeft2.getWidth() / 2,
				paotaiAVLeft2.getHeight() / 2);
		paotaiAVRight2.setOrigin(paotaiAVRight2.getWidth() / 2,
				paotaiAVRight2.getHeight() / 2);
		paotaiAVLeft1.setScale(0.5f);
		paotaiAVRight1.setScale(0.5f);
		paotaiAVLeft2.setScale(0.5f);
		paotaiAVRight2.setScale(0.5f);
		paotaiAVLeft1.setRotation(-90);
		paotaiAVRight1.setRotation(-90);
		paotaiAVLeft2.setRotation(-90);
		paotaiAVRight2.setRotation(-90);
		paotaiAVRight1.getCenterX();
		paotaiAVRight1.getCenterX();
		float lxs, rxs, lps, rps;
		int typeLeft, typeRight;
		if (MapData.level[n][1] == MapData.paotaiInfo[n][0]) {
			paotaiAVLeft1.setCenterPosition(615, 260);
			paotaiAVRight1.setCenterPosition(615, 260);
			paotaiAVLeft2.setCenterPosition(615, 260);
			paotaiAVRight2.setCenterPosition(615, 260);
			lxs = paotaiAVLeft1.getCenterX();
			rxs = paotaiAVRight1.getCenterX();
			lps = paotaiAVLeft1.getCenterX();
			rps = paotaiAVRight1.getCenterX();
			typeLeft = GameCheck.checkVegID(n);
			typeRight = GameCheck.checkVegID(n);
			for (int i = 0; i < jiantou.length; i++) {
				jiantou[i].setVisible(false);
			}
		} else {
			paotaiAVLeft1.setCenterPosition(566, 260);
			paotaiAVRight1.setCenterPosition(667, 260);
			paotaiAVLeft2.setCenterPosition(566, 260);
			paotaiAVRight2.setCenterPosition(667, 260);
			lxs = paotaiAVLeft1.getCenterX();
			rxs = paotaiAVRight1.getCenterX();
			lps = paotaiAVLeft1.getCenterX();
			rps = paotaiAVRight1.getCenterX();
			typeLeft = GameCheck.checkVegID(n);
			typeRight = GameCheck.checkVegID(n) + 1;
			for (int i = 0; i < jiantou.length; i++) {
				jiantou[i].setVisible(true);
			}
		}
		// Anonymous Runnables can only capture final locals, so the firing points and shot types
		// are frozen here; they fire from 30 px above each head's center, e.g. (566, 230) on the
		// left in the two-turret layout.
		final int zidanTypeLeft = typeLeft;
		final int zidanTypeRight = typeRight;
		final float lx = lxs;
		final float ly = paotaiAVLeft1.getCenterY() - 30;
		final float ry = paotaiAVRight1.getCenterY() - 30;
		final float rx = rxs;
		final float lp = lps;
		final float rp = rps;
		GameShop.rightG.addActor(paotaiAVLeft2);
		GameShop.rightG.addActor(paotaiAVRight2);
		GameShop.rightG.addActor(paotaiAVLeft1);
		GameShop.rightG.addActor(paotaiAVRight1);

		// Left firing cycle: after every shrink step a runnable adds shots at (lx, ly) moving at
		// speedY -100; the volley steps add three shots with rota -120, -90 and -60.
		GameAction.clean();

		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				addToVector(lx, ly, zidanTypeLeft, 0, -100, buttle, 270, 1000,
						GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {

				addToVector(lx, ly, zidanTypeLeft, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {

				addToVector(lx, ly, zidanTypeLeft, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				// On its fourth pulse the left cycle starts crazyP2 at the right image's x;
				// crazyP2 is removed only by the right cycle's last step, and crazyP1 is handled
				// the other way round, so each effect lasts until the opposite cycle ends.
				crazyP2 = new GameParticle(13);
				crazyP2.start(rp, 258);
				GameStage.addActorToUiLayer(crazyP2);

				addToVector(lx, ly, zidanTypeLeft, -100, -100, buttle, -120,
						1000, GameLayer.sprite);
				addToVector(lx, ly, zidanTypeLeft, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
				addToVector(lx, ly, zidanTypeLeft, -100, -100, buttle, -60,
						1000, GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				addToVector(lx, ly, zidanTypeLeft, -100, -100, buttle, -120,
						1000, GameLayer.sprite);
				addToVector(lx, ly, zidanTypeLeft, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
				addToVector(lx, ly, zidanTypeLeft, -100, -100, buttle, -60,
						1000, GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				addToVector(lx, ly, zidanTypeLeft, -100, -100, buttle, -120,
						1000, GameLayer.sprite);
				addToVector(lx, ly, zidanTypeLeft, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
				addToVector(lx, ly, zidanTypeLeft, -100, -100, buttle, -60,
						1000, GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		// The last step of the left cycle removes crazyP1, which the right cycle created on its
		// own fourth pulse.
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				if (crazyP1 != null) {
					GameStage.removeActor(GameLayer.ui, crazyP1);
				}
			}
		}));

		GameAction.startAction(paotaiAVLeft1, true, 100000);

		// *************右子弹********
		GameAction.clean();

		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				addToVector(rx, ry, zidanTypeRight, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {

				addToVector(rx, ry, zidanTypeRight, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {

				addToVector(rx, ry, zidanTypeRight, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				// Replaces the burst effect once per cycle and removes the previous one first, so
				// at most one of these group effects stays on the ui layer; it is centered 75 px
				// above the preview at (615, 185).
				if (kuangbaoP != null) {
					GameStage.removeActor(GameLayer.ui, kuangbaoP);
				}
				kuangbaoP = new GameParticleGroup(63);
				kuangbaoP.start(615, 260 - 75);
				GameStage.addActorToUiLayer(kuangbaoP);
				crazyP1 = new GameParticle(13);
				crazyP1.start(lp, 258);
				GameStage.addActorToUiLayer(crazyP1);

				addToVector(rx, ry, zidanTypeRight, -100, -100, buttle, -120,
						1000, GameLayer.sprite);
				addToVector(rx, ry, zidanTypeRight, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
				addToVector(rx, ry, zidanTypeRight, -100, -100, buttle, -60,
						1000, GameLayer.sprite);

			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				addToVector(rx, ry, zidanTypeRight, -100, -100, buttle, -120,
						1000, GameLayer.sprite);
				addToVector(rx, ry, zidanTypeRight, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
				addToVector(rx, ry, zidanTypeRight, -100, -100, buttle, -60,
						1000, GameLayer.sprite);

			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.scaleTo(0.4f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				addToVector(rx, ry, zidanTypeRight, -100, -100, buttle, -120,
						1000, GameLayer.sprite);
				addToVector(rx, ry, zidanTypeRight, 0, -100, buttle, -90, 1000,
						GameLayer.sprite);
				addToVector(rx, ry, zidanTypeRight, -100, -100, buttle, -60,
						1000, GameLayer.sprite);

			}
		}));
		GameAction.scaleTo(0.5f, 0.5f, 0.2f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				if (crazyP2 != null) {
					GameStage.removeActor(GameLayer.ui, crazyP2);
				}
			}
		}));

		GameAction.startAction(paotaiAVRight1, true, 100000);

	}

	static GameParticle crazyP1, crazyP2;
	static GameParticleGroup kuangbaoP;

	/**
	 * Shot preview image ids for entry 0, indexed by level - 1.
	 */
	static int[] zidanAV1ID = new int[] { 1078, 1079, 1080, 1081, 1043, 1044 };
	static int[] zidanAV3ID = new int[] { 1058, 1059, 1060,1082,1083,1084 };
	/**
	 * Only entry 0 gets shot preview images; any other n does nothing. The left image uses index
	 * level-1, and the right one uses level (the next step) unless the turret is at its top. For
	 * example, level 3 with a top of 6 gives ids 1080 and 1081. This needs level[0][1] in 1..6,
	 * and paotaiAVLeft1 must already exist, since its width sets the offset.
	 */
	public static void setZidanAV(int n) {
		switch (n) {
		case 0:
			zidanAVLeft = new ActorImage(zidanAV1ID[MapData.level[n][1] - 1]);
			zidanAVRight = new ActorImage(zidanAV1ID[(MapData.level[n][1] == MapData.paotaiInfo[n][0] ? MapData.level[n][1] - 1
					: MapData.level[n][1])]);
			// The origin at the left-middle edge makes the -90 rotation pivot from the image's
			// base.
			zidanAVLeft.setOrigin(0,
					zidanAVLeft.getHeight() / 2);
			zidanAVRight.setOrigin(0,
					zidanAVRight.getHeight() / 2);
			zidanAVLeft.setScale(0.5f);
			zidanAVRight.setScale(0.5f);
			zidanAVLeft.setRotation(-90);
			zidanAVRight.setRotation(-90);
			GameStage.addActorToUiLayer(zidanAVLeft);
			GameStage.addActorToUiLayer(zidanAVRight);
			if (MapData.level[n][1] == MapData.paotaiInfo[n][0]) {
				// Lifts the left image above the turret by half of the head's scaled width (width
				// * 0.5 / 2).
				zidanAVLeft.setCenterPosition(612, 260-paotaiAVLeft1.getWidth()*0.5f/2);
				zidanAVRight.setCenterPosition(657, 260);
		
			} else {
				zidanAVLeft.setCenterPosition(565, 260-paotaiAVLeft1.getWidth()*0.5f/2);
				zidanAVRight.setCenterPosition(704, 260);
			}
			float lx = zidanAVLeft.getCenterX();
			float ly = zidanAVLeft.getCenterY();
			zidanAVRight.getCenterX();
			zidanAVRight.getCenterY();
			GameAction.clean();
			// Moves up 100 px over 0.4s, then jumps back almost at once (0.00001s), so each loop
			// looks like a shot leaving the turret and resetting.
			GameAction.moveTo(lx, ly  - 100, 0.4f);
			GameAction.moveTo(lx, ly, 0.00001f);
			GameAction.startAction(zidanAVLeft, true, 100000);
			break;
		default:
			break;

		}
	}

	static ActorImage zidanAVLeft, zidanAVRight;

	static ActorImage jiantou[], paotaiAVLeft1, paotaiAVRight1, paotaiAVLeft2,
			paotaiAVRight2, xuanzhong;

	static ActorImage[] paotai, suo, tips, nameBig;

	/**
	 * Three hint images stacked at (610, 331) and hidden; tips[i] belongs to entry i+1, and touch
	 * is disabled so they never block clicks on the panel.
	 */
	public static void initTips() {
		int[] tipsID = { 1166, 1165, 1164 };
		tips = new ActorImage[tipsID.length];
		for (int i = 0; i < tipsID.length; i++) {
			tips[i] = new ActorImage(tipsID[i]);
			GameShop.rightG.addActor(tips[i]);
			tips[i].setCenterPosition(610, 331);
			tips[i].setTouchable(Touchable.disabled);
			tips[i].setVisible(false);
		}
	}

	/**
	 * The arrays are allocated before the initName(i) calls, because initName checks the old
	 * elements for null; setName(0) then shows only entry 0's large name.
	 */
	public static void initName() {
		nameBig = new ActorImage[4];
		nameSmall = new ActorImage[4];
		for (int i = 0; i < 4; i++) {
			initName(i);
		}
		setName(0);
	}

	/**
	 * One lock image and one backdrop per row, centered at (129.5, 117.5 + 98*i), e.g. y 313.5 for
	 * row 2. They are added after initBase2's frames and icons, so they draw over them; with touch
	 * disabled, clicks still reach the frame below, even on locked rows. Rows with level[i][0] ==
	 * 1 hide both.
	 */
	public static void initSuo() {
		suo = new ActorImage[4];
		vegDiban = new ActorImage[4];
		for (int i = 0; i < 4; i++) {
			suo[i] = new ActorImage(216);
			vegDiban[i] = new ActorImage(876);
			suo[i].setCenterPosition(129.5f, 117.5f + i * 98);
			vegDiban[i].setCenterPosition(suo[i].getCenterX(),
					suo[i].getCenterY());
			suo[i].setOrigin(suo[i].getWidth() / 2, suo[i].getHeight() / 2);
			suo[i].setScale(0.5f);
			vegDiban[i].setOrigin(vegDiban[i].getWidth() / 2,
					vegDiban[i].getHeight() / 2);
			vegDiban[i].setScale(1.13f);
			leftG.addActor(vegDiban[i]);
			leftG.addActor(suo[i]);
			if (MapData.level[i][0] == 1) {
				suo[i].setVisible(false);
				vegDiban[i].setVisible(false);
			}
			suo[i].setTouchable(Touchable.disabled);
			vegDiban[i].setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Pressing grays the play image and plays sound 2; the libGDX ClickListener calls touchUp on
	 * release even if the pointer has moved off, so the color is always restored and checkHP and
	 * the tutorial steps run on every release after a press.
	 */
	public static void ctrlButton_play() {
		base[3].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				base[3].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				base[3].setColor(1, 1, 1, 1);
				GameShop.checkHP();
				GameTeach.StartTeach(6);
				GameTeach.StartTeach(22);

				// The tap tutorial moves to step 1 only when no GameTeach tutorial is running and
				// its index is already 1.
				if (!GameTeach.isTeach
						&& GameTeachOther.teachIndex_点击教学 == 1) {
					GameTeachOther.startTeach_点击教学(1);
				}
				super.touchUp(event, x, y, pointer, button);
			};
		});
	}

	/**
	 * Detaches everything the init methods created; it needs initBase to have run, because base,
	 * jiantou, houzhui, tips, paotai and the rest are dereferenced without null checks. Shots are
	 * drained backward as in moveShot.
	 */
	public static void removeAll() {

		GameStage.removeActor(GameLayer.ui, base[3]);
		GameStage.removeActor(GameLayer.ui, GameGift.dailyGift);
		GameStage.removeActor(GameBase.gantanhao);
		GameStage.removeMoreActor(GameBase.achievementImg, GameBase.taskImg, GameBase.marketImg);
		GameStage.removeActor(GameLayer.ui, GameGift.chaozhiP);
		GameStage.removeActor(GameShop.rightG2);
		GameStage.removeActor(GameLayer.ui, playP);
		for (int i = 0; i < jiantou.length; i++) {
			GameStage.removeTopLayerActor(GameLayer.ui, jiantou[i]);
		}
		for (int i = 0; i < 3; i++) {
			GameStage.removeActor(GameLayer.top, houzhui[i]);
		}
		int size = buttle.size();
		for (int i = size - 1; i >= 0; i--) {
			GameShot shot = buttle.elementAt(i);
			GameStage.removeActor(shot);
			shot.polygon = null;
			buttle.remove(i);
		}
		GameStage.removeActor(GameLayer.ui, leftG);
		GameStage.removeActor(GameLayer.ui, kuangbaoP);
		GameStage.removeActor(GameLayer.ui, crazyP1);
		GameStage.removeActor(GameLayer.ui, crazyP2);
		GameStage.removeActor(GameLayer.ui, GameShop.jinhuaP);
		// Clearing the preview actions before removal stops their runnables from adding more shots
		// to buttle.
		paotaiAVLeft1.clearActions();
		paotaiAVRight1.clearActions();
		paotaiAVLeft2.clearActions();
		paotaiAVRight2.clearActions();
		GameShop.rightG.removeActor(paotaiAVLeft1);
		GameShop.rightG.removeActor(paotaiAVRight1);
		GameShop.rightG.removeActor(paotaiAVLeft2);
		GameShop.rightG.removeActor(paotaiAVRight2);
		for (int i = 0; i < tips.length; i++) {
			GameStage.removeActor(GameLayer.top, tips[i]);
		}
		for (int i = 0; i < base.length; i++) {
			GameStage.removeActor(GameLayer.top, base[i]);
			// clear() drops base[i]'s actions and listeners, which ends the looping particle
			// restarts and the play button's listener; remove() then detaches it from its parent
			// group.
			base[i].clear();
			base[i].remove();
		}
		GameStage.removeActor(GameLayer.top, playP);
		// paotai.length is 4, the same size as vegType, vegKuang, nameBig and nameSmall, so one
		// index covers all five arrays.
		for (int i = 0; i < paotai.length; i++) {
			GameStage.removeActor(GameLayer.top, vegType[i]);
			GameStage.removeActor(GameLayer.top, paotai[i]);
			GameStage.removeActor(GameLayer.top, vegKuang[i]);
			GameStage.removeActor(GameLayer.top, nameBig[i]);
			GameStage.removeActor(GameLayer.top, nameSmall[i]);
		}
		GameStage.removeActor(GameLayer.top, xuanzhong);
		// The effects are taken off the stage but stay in paotaiEffects.
		for (int i = 0; i < paotaiEffects.size(); i++) {
			GameStage.removeActor(GameLayer.top, paotaiEffects.elementAt(i));
		}
		for (int i = 0; i < 4; i++) {
			GameStage.removeActor(GameLayer.top, suo[i]);
			GameStage.removeActor(GameLayer.top, vegDiban[i]);
		}
	}

	static ActorImage vegType[];

	static ActorImage vegKuang[];

	/**
	 * Name image ids: one row per entry, one column per level, read at index level - 1.
	 */
	static int[][] vegTypeID2 = {
			{ 1174, 1192, 1196, 1178, 1182, 1187 },
			{ 1175, 1193, 1197, 1179, 1183, 1188 },
			{ 1186, 1194, 1176, 1180, 1184, 1189 },
			{ 1191, 1195, 1177, 1181, 1185, 1190 }, };

	static ActorImage houzhui[];

	/**
	 * Lays out four rows 98 px apart: frame at (71, 66 + 98i), turret icon centered at (130, 116 +
	 * 98i), type label at (180, 134 + 98i). For example, row 1 has its frame at y 164 and its
	 * turret at y 214. Adding the selection highlight after the frames and before the icons and
	 * labels keeps it between them in draw order. The three suffix images start hidden at (500,
	 * 96) in rightG.
	 */
	public static void initBase2() {
		int[] vegTypeID = { 1170, 1171, 1172, 1173 };
		int[] vegHouzhui = { 1162, 1161, 1163 };
		vegType = new ActorImage[4];
		houzhui = new ActorImage[3];
		vegKuang = new ActorImage[4];
		paotai = new ActorImage[4];
		paotai2 = new ActorImage[4];
		for (int i = 0; i < 4; i++) {
			vegKuang[i] = new ActorImage(1168);
			vegKuang[i].setPosition(71, i * 98 + 66);
			leftG.addActor(vegKuang[i]);
			paotai[i] = new ActorImage(
					GamePaoTai.imgIndexArray_Head[GameCheck.checkVegID(i)][0]);

			paotai2[i] = new ActorImage(
					GamePaoTai.imgIndexArray_Body[GameCheck.checkVegID(i)][0]);
			paotai[i].setOrigin(paotai[i].getWidth() / 2,
					paotai[i].getHeight() / 2);
			paotai2[i].setOrigin(paotai2[i].getWidth() / 2,
					paotai2[i].getHeight() / 2);
			paotai[i].setRotation(-90);
			paotai2[i].setRotation(-90);
			paotai[i].setCenterPosition(130, i * 98 + 138 - 22);
			paotai2[i].setCenterPosition(130, i * 98 + 138 - 22);
			paotai[i].setScale(0.8f);
			paotai2[i].setScale(0.8f);
			paotai[i].setTouchable(Touchable.disabled);
			paotai2[i].setTouchable(Touchable.disabled);
			vegType[i] = new ActorImage(vegTypeID[i]);
			vegType[i].setPosition(180, i * 98 + 134);
			vegType[i].setTouchable(Touchable.disabled);
			// The listener reads vegKuang[n] and xuanzhong when clicked, so both must be set
			// before any touch arrives; xuanzhong is created just below.
			ctrlButton_kuang(i);
		}
		xuanzhong = new ActorImage(1169);
		xuanzhong.setPosition(71, 66);
		leftG.addActor(xuanzhong);
		for (int i = 0; i < 4; i++) {

			leftG.addActor(paotai2[i]);
			leftG.addActor(paotai[i]);
			leftG.addActor(vegType[i]);
		}
		for (int i = 0; i < vegHouzhui.length; i++) {
			houzhui[i] = new ActorImage(vegHouzhui[i]);
			houzhui[i].setVisible(false);
			houzhui[i].setPosition(500, 96);
			GameShop.rightG.addActor(houzhui[i]);
		}
	}

	/**
	 * Removes the old name images before creating new ones, so repeated calls do not stack copies;
	 * level[n][1] must be 1..6 to index vegTypeID2. A new image is visible by default, and setName
	 * decides which large name stays shown.
	 */
	public static void initName(int n) {
		if (nameSmall[n] != null) {
			leftG.removeActor(nameSmall[n]);
		}
		if (nameBig[n] != null) {
			GameShop.rightG.removeActor(nameBig[n]);
		}
		nameBig[n] = new ActorImage(vegTypeID2[n][(MapData.level[n][1] - 1)]);
		nameSmall[n] = new ActorImage(vegTypeID2[n][MapData.level[n][1] - 1]);
		GameShop.rightG.addActor(nameBig[n]);
		leftG.addActor(nameSmall[n]);
		nameSmall[n].setScale(0.7f);
		nameSmall[n].setPosition(173, n * 98 + 85);
		nameBig[n].setCenterPosition(418, 108);
		nameBig[n].setTouchable(Touchable.disabled);
		nameSmall[n].setTouchable(Touchable.disabled);

	}

	/**
	 * Refreshes entry n's name images and suffix image together.
	 */
	public static void waibudiaoyong(int n) {
		initName(n);
		setHouzhui(n);
	}

	/**
	 * m is a final copy of n so that the listener can capture it. Everything runs on touchDown
	 * rather than on a completed click: effects are cleared, the highlight moves to this frame,
	 * the selection is stored, and names, buttons, tips, preview, stats and suffix are refreshed.
	 */
	public static void ctrlButton_kuang(int n) {
		final int m = n;
		vegKuang[n].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);

				GameStage.removeActor(GameLayer.ui, crazyP1);
				GameStage.removeActor(GameLayer.ui, crazyP2);
				xuanzhong.setPosition(vegKuang[m].getX(), vegKuang[m].getY());
				for (int i = 0; i < paotaiEffects.size(); i++) {
					GameStage.removeActor(GameLayer.top, paotaiEffects.elementAt(i));
				}
				GameShop.isWhat = m;
				setName(m);
				setButtons(m);
				for (int i = 0; i < 3; i++) {
					tips[i].setVisible(false);
				}

				// The else belongs to the inner if: for m > 0 the tip shows only while the entry
				// is locked (level[m][0] == 0), and entry 0 leaves every tip hidden.
				if (m > 0)
					if (MapData.level[m][0] == 0) {
						tips[m - 1].setVisible(true);
					} else {
						tips[m - 1].setVisible(false);
					}
				GameShop.isWhat = m;
				reSetAV(m);
				GameShop.setShuxingNum();
				GameShop.setNext();
				setHouzhui(m);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				super.touchUp(event, x, y, pointer, button);
			}

		});
	}

	/**
	 * Entry 0 has no suffix image; entry n shows houzhui[n-1], drawn gray unless
	 * GameCheck.isSpecial(n) returns true.
	 */
	public static void setHouzhui(int n) {
		for (int i = 0; i < 3; i++) {
			houzhui[i].setVisible(false);
		}
		if (n > 0) {
			houzhui[n - 1].setVisible(true);
			if (!GameCheck.isSpecial(n)) {
				houzhui[n - 1].setColor(Color.GRAY);
			} else {
				houzhui[n - 1].setColor(1, 1, 1, 1);
			}
		}
	}

	/**
	 * Clears the old preview's actions before removal so that pending runnables cannot fire shots
	 * for the previous entry; shots already in buttle keep moving until moveShot removes them.
	 * initPaotaiAV then builds fresh images for entry n.
	 */
	public static void reSetAV(int n) {

		paotaiAVLeft1.clearActions();
		paotaiAVRight1.clearActions();
		paotaiAVLeft2.clearActions();
		paotaiAVRight2.clearActions();
		GameShop.rightG.removeActor(paotaiAVLeft2);
		GameShop.rightG.removeActor(paotaiAVRight2);
		GameShop.rightG.removeActor(paotaiAVLeft1);
		GameShop.rightG.removeActor(paotaiAVRight1);
		if (crazyP1 != null) {
			GameStage.removeActor(crazyP1);
		}
		if (crazyP2 != null) {
			GameStage.removeActor(crazyP2);
		}
		initPaotaiAV(n);
	}

	/**
	 * Effects created by addToEffect; selecting a frame or calling removeAll takes them off the
	 * stage without emptying the vector.
	 */
	static public Vector<GoldsJump> paotaiEffects = new Vector<GoldsJump>();

	/**
	 * Rebuilds row n's turret icon from the current checkVegID(n) with initBase2's geometry.
	 * Re-adding at the end of leftG puts it above children added earlier, such as that row's lock.
	 */
	public static void reSetPaotai(int n) {
		paotai[n].getX();
		paotai[n].getY();
		leftG.removeActor(paotai[n]);
		leftG.removeActor(paotai2[n]);
		paotai[n] = new ActorImage(
				GamePaoTai.imgIndexArray_Head[GameCheck.checkVegID(n)][0]);

		paotai2[n] = new ActorImage(
				GamePaoTai.imgIndexArray_Body[GameCheck.checkVegID(n)][0]);
		paotai[n].setOrigin(paotai[n].getWidth() / 2, paotai[n].getHeight() / 2);
		paotai2[n]
				.setOrigin(paotai2[n].getWidth() / 2, paotai2[n].getHeight()
						/ 2);
		paotai[n].setRotation(-90);
		paotai2[n].setRotation(-90);
		paotai[n].setCenterPosition(130, n * 98 + 138 - 22);
		paotai2[n].setCenterPosition(130, n * 98 + 138 - 22);
		paotai[n].setScale(0.8f);
		paotai2[n].setScale(0.8f);
		paotai[n].setTouchable(Touchable.disabled);
		paotai2[n].setTouchable(Touchable.disabled);
		leftG.addActor(paotai2[n]);
		leftG.addActor(paotai[n]);
	}

	/**
	 * The last entry passed to setButtons; setJinhuaP reads it.
	 */
	static int chooseWhat;

	/**
	 * Creates a GoldsJump with half scale and stores it; this method does not add it to a stage.
	 */
	public static void addToEffect(int avType, int avLev, float x, float y,
			int posType, int type, int speed, int rota, int layer,
			GameLayer lay) {
		GoldsJump pt = new GoldsJump(avType, avLev, x, y, posType, type, speed,
				rota, layer, lay);
		pt.setScale(0.5f);
		paotaiEffects.addElement(pt);
	}

	/**
	 * Three cases decide what shows. A locked entry (level[n][0] == 0) hides every button. When
	 * level[n][2] == 0, zhaomu[1] shows with the price paotaiInfo[n][3]. Otherwise zhaomu[0] shows
	 * with ten times column 15 of the next database row, e.g. a value of 40 shows 400; for ids
	 * above 22 the price text keeps its previous number. Any entry at its top level hides
	 * everything at the end, whatever was chosen before.
	 */
	public static void setButtons(int n) {
		chooseWhat = n;
		if (MapData.level[n][0] == 0) {
			GameShop.zhaomu[0].setVisible(false);

			GameShop.zhaomu[1].setVisible(false);
			GameShop.jinhuaP.setVisible(false);
			GameShop.moneykuang[0].setVisible(false);
			GameShop.huafei.setVisible(false);
		} else {
			if (MapData.level[n][2] == 0) {
				GameShop.zhaomu[1].setVisible(true);
				GameShop.jinhuaP.setVisible(true);
				GameShop.zhaomu[0].setVisible(false);
				GameShop.moneykuang[0].setVisible(true);
				GameShop.huafei.setVisible(true);
				GameShop.huafei.setNum(MapData.paotaiInfo[n][3]);

			} else {
				GameShop.zhaomu[1].setVisible(false);
				GameShop.zhaomu[0].setVisible(true);
				GameShop.jinhuaP.setVisible(true);
				GameShop.moneykuang[0].setVisible(true);
				GameShop.huafei.setVisible(true);
				if (GameCheck.checkVegID(chooseWhat) <=22)
					GameShop.huafei.setNum(

					DatabasePaotai.paoTaiDatabase[GameCheck
							.checkVegID(chooseWhat) + 1][15] * 10);
			}
		}
		if (MapData.level[n][1] == MapData.paotaiInfo[n][0]) {
			GameShop.zhaomu[0].setVisible(false);

			GameShop.zhaomu[1].setVisible(false);
			GameShop.jinhuaP.setVisible(false);
			GameShop.moneykuang[0].setVisible(false);
			GameShop.huafei.setVisible(false);
		}
	}

	/**
	 * jinhuaP ends up visible exactly when the chosen entry is unlocked and not at its top level,
	 * since both level[][2] branches set it visible.
	 */
	public static void setJinhuaP() {
		if (MapData.level[chooseWhat][0] == 0) {
			GameShop.jinhuaP.setVisible(false);
		} else {
			if (MapData.level[chooseWhat][2] == 0) {
				GameShop.jinhuaP.setVisible(true);
			} else {
				GameShop.jinhuaP.setVisible(true);
			}
		}
		if (MapData.level[chooseWhat][1] == MapData.paotaiInfo[chooseWhat][0]) {
			GameShop.jinhuaP.setVisible(false);
		}

	}

	/**
	 * Only the large names are toggled; every small name in the left list stays visible.
	 */
	public static void setName(int n) {
		for (int i = 0; i < 4; i++) {
			if (i == n) {
				nameBig[i].setVisible(true);

			} else {
				nameBig[i].setVisible(false);
			}
		}
	}

}
