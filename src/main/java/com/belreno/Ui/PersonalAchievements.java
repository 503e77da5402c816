/*
 * Builds and drives a screen that lists 35 personal achievements in a scrolling group, and lets
 * each finished one be claimed for a gold or skill reward. init lays out the fixed frame, and
 * checkProgress works out each achievement's progress, sorts the rows and calls initMap to build
 * the group. Claiming an achievement stores it in saved data, pays the reward, and rebuilds the
 * list through the same checkProgress path while keeping the scroll offset in px and py. run is
 * called each frame; it refreshes the counters and moves the list by touch drag, by the scroll
 * thumb or by the stepped up and down scroll. The static checkPersonal repeats the progress
 * calculation without any UI and queues at most one claimable achievement into GameCheck's shared
 * arrays.
 */
package com.belreno.Ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;

public class PersonalAchievements extends GameScreen implements GameConstant{
	ActorImage achi,achiBoard,achiDikuang;
	static Group pa;
	static ActorNum[] achiNum;
	static ActorNum achiNums;
	static int achiNum2;
	/**
	 * Current progress value per achievement, indexed by achievement number in the same order as
	 * tipsID and MapData.personalAim; it is static so that checkPersonal can refill it without a
	 * screen.
	 */
	static int[] personalProgress = { -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	static int upCount = 0;	
	static int downCount = 0;
	int midCount;
	/**
	 * Image id of the description shown for each achievement; its length (35) is the achievement
	 * count that every per-achievement array and loop here relies on.
	 */
	public static int[] tipsID = { 756, 767, 778, 779, 780, 781, 782, 783, 784,
			757, 758, 759, 760, 761, 762, 763, 764, 765, 766, 768, 769, 770,
			771, 772, 773, 774, 775, 776, 777, 785, 786, 787, 788, 789, 790 };
	public static boolean isAchievement = false;
	@Override
	public void init() {
		// The static counters are cleared here and again in checkProgress, because a claim re-runs
		// the sort on the same static fields.
		upCount = 0;
		downCount = 0;
		// Starting offset of the list group: 168 is the top clamp used by move and runUp, so the
		// list opens scrolled to its first row.
		px = 315;
		py = 168;
		compute();
		initDangban();
		initBase();
		checkProgress();
		initAchi();
		initJiantou();
		initNum();
		setV();
		// Takes over GameShop's isDianwang flag and removes its actor; removeAll hands the flag
		// back on exit.
		if (GameShop.isDianwang) {
			isDianwang = true;
			GameShop.isDianwang = false;
			if(GameShop.dianwang != null)
			GameStage.removeActor(GameShop.dianwang);
		}
	}
	/**
	 * Slides the header, the gold frame, the gold effect and the gold counter from their
	 * off-screen start positions (set in initBase and just below) to their resting places over 0.3
	 * seconds. Each GameAction.clean is needed so that one actor's move is not queued onto the
	 * next.
	 */
	public void setV() {
		GameAction.clean();
		GameAction.moveTo(56, 0, 0.3f);
		GameAction.startAction(base[1], true, 1);

		GameAction.clean();
		GameAction.moveTo(180 - title.getWidth() / 2, 30 - title.getHeight() / 2, 0.3f);
		GameAction.startAction(title, true, 1);

		GameAction.clean();
		GameAction.moveTo(540, 5, 0.3f);
		GameAction.startAction(goldBase[0], true, 1);

		GameAction.clean();
		GameAction.moveTo(goldBase[0].getX() + goldBase[0].getWidth() - 30,
				3, 0.3f);
		GameAction.startAction(goldBase[1], true, 1);
		GoldShap.gj.setY(-83);
		GameAction.clean();
		GameAction.moveTo(541, 7, 0.3f);
		GameAction.startAction(GoldShap.gj, true, 1);

		GameAction.clean();
		GameAction.moveTo(590, 15, 0.3f);
		GameAction.startAction(gold, true, 1);

	}

	/**
	 * Fills personalProgress, then writes personalPosition, which maps display row to achievement
	 * number. Rows come in three blocks: reached but unclaimed (upCount rows), not reached
	 * (midCount rows), then reached and claimed (downCount rows). Each block keeps ascending
	 * achievement order. It ends by building the list UI, so any earlier group must already be
	 * removed.
	 */
	public void checkProgress() {
		upCount = 0;
		downCount = 0;
		for (int i = 0; i < tipsID.length; i++) {
			personalPosition[i] = -1;
		}

		// Achievements 0-4 use personalHad[1], 5-9 use checkRank()-1, 10-14 use personalHad[0] and
		// 15-19 use checkVegLevel()-4.
		for (int i = 0; i < 20; i++) {
			if (i < 5) {
				personalProgress[i] = MapData.personalHad[1];
			} else if (i < 10) {
				personalProgress[i] = GameCheck.checkRank() - 1;
			} else if (i < 15) {
				personalProgress[i] = MapData.personalHad[0];
			} else if (i < 20) {
				personalProgress[i] = GameCheck.checkVegLevel() - 4;
			}
		}

		// Fills 20-28 by cycling personalHad[2], [3] and [4]; for example i = 1 writes
		// achievements 23, 24 and 25.
		for (int i = 0; i < 3; i++) {
			personalProgress[i * 3 + 20] = MapData.personalHad[2];
			personalProgress[i * 3 + 21] = MapData.personalHad[3];
			personalProgress[i * 3 + 22] = MapData.personalHad[4];
		}

		GameTest2 gt2 = new GameTest2();
		// Achievements 29-34 all track the rank of the high score.
		for (int i = 29; i < tipsID.length; i++) {
			personalProgress[i] = gt2.rankOfScore(MapData.highScore) ;
		}

		// order: reached but unclaimed first, then unfinished, then already claimed
		for (int i = 0; i < tipsID.length; i++) {
			// For 0-28 reaching means progress at or above the aim; for 29-34 it means a rank
			// value at or below the aim.
			if (i < 29) {
				if (personalProgress[i] >= MapData.personalAim[i]) {
					setPosition(i);
				}
			} else {
				if (personalProgress[i] <= MapData.personalAim[i]) {
					setPosition(i);
				}
			}
		}
		// Unfinished rows are written directly after the upCount unclaimed rows.
		midCount = 0;
		for (int i = 0; i < tipsID.length; i++) {
			if (i < 29) {
				if (personalProgress[i] < MapData.personalAim[i]) {
					personalPosition[upCount + midCount] = i;
					midCount++;
				}
			} else {
				if (personalProgress[i] > MapData.personalAim[i]) {
					personalPosition[upCount + midCount] = i;
					midCount++;
				}
			}
		}
		// Claimed rows fill the slots after both earlier blocks, so the three counts add up to 35
		// and every slot ends up set.
		for (int i = 0; i < tipsID.length; i++) {
			if (i < 29) {
				if (personalProgress[i] >= MapData.personalAim[i]) {
					setPosition2(i);
				}
			} else {
				if (personalProgress[i] <= MapData.personalAim[i]) {
					setPosition2(i);
				}
			}
		}
		initMap();
	}

	/**
	 * Puts n into the next claimed-block slot, but only when personalAchi[n] is 1; otherwise
	 * nothing changes. The loop does the same check each time and leaves after the first write.
	 */
	public void setPosition2(int n) {
		for (int j = 0; j < tipsID.length; j++) {
			if (MapData.personalAchi[n] == 1) {
				if (personalPosition[upCount + midCount + downCount] == -1) {
					personalPosition[upCount + midCount + downCount] = n;
					downCount++;
					break;
				}
			}
		}
	}

	/**
	 * Returns true when n sits neither in the first upCount slots nor in the last downCount slots
	 * of personalPosition, that is, when n is in the unfinished block.
	 */
	public boolean checkPosition2(int n) {
		boolean isTrue1 = true;
		boolean isTrue2 = true;
		for (int j = 0; j < upCount; j++) {
			if (n == personalPosition[j]) {
				isTrue1 = false;
				break;
			}
		}
		for (int j = tipsID.length - downCount; j < tipsID.length; j++) {
			if (n == personalPosition[j]) {
				isTrue2 = false;
				break;
			}
		}
		return isTrue1 && isTrue2;
	}

	/**
	 * Puts n into the first empty slot when personalAchi[n] is 0 and counts it in upCount; a
	 * claimed n is skipped. checkProgress calls this while the array is still all -1 past the
	 * unclaimed rows, so the first empty slot is always index upCount.
	 */
	public void setPosition(int n) {
		for (int j = 0; j < tipsID.length; j++) {
			if (MapData.personalAchi[n] == 0) {
				if (personalPosition[j] == -1) {
					personalPosition[j] = n;
					upCount++;
					break;
				}
			}
		}
	}

	public void initNum() {
		achiNums = new ActorNum(10, achiNum1, tipsID.length, 0,
				604, 103, 1000, GameLayer.top);
	}

	/**
	 * Counts claimed achievements and shows that count against the total of 35, for example 7 of
	 * 35; run calls it every frame.
	 */
	public static void checkAchiNum() {
		achiNum2 = 0;
		for (int i = 0; i < tipsID.length; i++) {
			if (MapData.personalAchi[i] == 1) {
				achiNum2++;
			}
		}
		achiNums.setNum(achiNum2, tipsID.length);
	}

	public void initAchi() {
		achi = new ActorImage(792);
		achi.setCenterPosition(526, 116);
		GameStage.addActorToMyStage(GameLayer.top, achi);

		achiDikuang = new ActorImage(806);
		achiDikuang.setTouchable(Touchable.disabled);
		GameStage.addActorToMyStage(GameLayer.top, achiDikuang);
		achiDikuang.setCenterPosition(528, 290);
	}

	/**
	 * levelNum gets how many of the first four MapData.level rows have 2, 4, 9 or 10 in column 0.
	 * gameRank adds one for each nandu entry above -1 and is never cleared here.
	 */
	public void compute() {
		int level2 = 0;
		int level4 = 0;
		int level9 = 0;
		int level10 = 0;
		for (int i = 0; i < 4; i++) {
			if (MapData.level[i][0] == 2) {
				level2++;
			}
			if (MapData.level[i][0] == 4) {
				level4++;
			}
			if (MapData.level[i][0] == 9) {
				level9++;
			}
			if (MapData.level[i][0] == 10) {
				level10++;
			}
		}
		levelNum[0] = level2;
		levelNum[1] = level4;
		levelNum[2] = level9;
		levelNum[3] = level10;
		for (int i = 0; i < MapData.nandu.length; i++) {
			if (MapData.nandu[i] > -1) {
				gameRank += 1;
			}
		}
	}

	static ActorImage[] gundongtiao;
	ActorImage[] goldBase;
	ActorImage[] base, board, tips, gift, chenghao, huizhang;
	ActorClipImage[] dangban;
	ActorImage title;
	ActorNum[] giftNum, enemyNum;
	static ActorNum gold;
	ActorImage[] yilingqu;
	ActorImage[] lingquUp, lingquDown;

	/**
	 * Display row to achievement number, filled by checkProgress and reset to -1 by removeAll.
	 */
	int[] personalPosition = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1 };
	int[] levelNum = new int[4];
	int achiNum1;
	boolean isDianwang = false;
	int gameRank = 0;

	public void initBase() {
		final int[] baseID = new int[] { 2, 601, 602, 990, 183 };
		base = new ActorImage[baseID.length];
		for (int i = 0; i < base.length; i++) {
			base[i] = new ActorImage(baseID[i]);
			// Only the background image goes on the ui layer; the rest of the frame goes on the
			// top layer.
			if(i==0){
				GameStage.addActorToMyStage(GameLayer.ui, base[i]);
			}else{
			GameStage.addActorToMyStage(GameLayer.top, base[i]);}
		}
		base[0].setPosition(0, 0);
		// base[1] starts 90 above its resting place so that setV can slide it in; base[4] is the
		// back button wired by ctrlButton_back.
		base[1].setPosition(56, -90);
		base[2].setPosition(0, 0);
		base[3].setPosition(-11, -8);
		base[4].setPosition(-11, -8);

		title = new ActorImage(791);
		
		title.setCenterPosition(180, -60);
		GameStage.addActorToMyStage(GameLayer.top, title);

		ctrlButton_back();

		final int[] goldBaseID = new int[] { 603, 604 };
		goldBase = new ActorImage[2];
		for (int i = 0; i < 2; i++) {
			goldBase[i] = new ActorImage(goldBaseID[i]);
			GameStage.addActorToMyStage(GameLayer.top, goldBase[i]);
		}
		// The gold frame and the gold counter start off screen (y -85, -87 and -75) and reach y 5,
		// 3 and 15 in setV.
		goldBase[0].setPosition(540, -85);
		goldBase[1].setPosition(goldBase[0].getX() + goldBase[0].getWidth()
				- 30, -87);
		for (int i = 0; i < goldBase.length; i++) {

			// Touching either gold frame piece plays a sound and opens the small-gift offer from
			// GameMarket.
			goldBase[i].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					MapData.sound.playSound(22);
					GameMarket.initSmallGift(0, 1);

					return super.touchDown(event, x, y, pointer, button);
				}
			});
		}

		gold = new ActorNum(NUMBER_STYLE_10_BJinbi, MapData.baseNum[0], 590,
				-75, 1000, GameLayer.top);
		GoldShap.goldShap();
	}

	/**
	 * On press the back button hides itself and sets GameEngine.isTouched. On release it restores
	 * both, tears this screen down with removeAll, and then picks the next state. With isOpenGame
	 * set it goes to state 1. Otherwise it goes to state 13 when isGameNewMap is set, or to state
	 * 4 when GameShop.index is 0 and isGameNewMap is clear; in any other case it switches to no
	 * state. GameCheck.checkPersonal runs after every release.
	 */
	public void ctrlButton_back() {
		base[4].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				base[4].setVisible(false);

				MapData.sound.playSound(2);
				GameEngine.isTouched = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GameEngine.isTouched = false;
				base[4].setVisible(true);
				removeAll();
				if (!MapData.isOpenGame) {
					if (new GameNewMap() != null) {
						if (GameShop.index == 0 && !MapData.isGameNewMap) {
							GameStage.clearAllLayers();
							MyGameCanvas.myGameCanvas.setST(4);
						}
						if (MapData.isGameNewMap) {
							GameStage.clearAllLayers();
							MyGameCanvas.myGameCanvas.setST(13);
						}
					}
				}else{
					GameStage.clearAllLayers();
					MyGameCanvas.myGameCanvas.setST(1);
				}
				
				GameCheck.checkPersonal();
				super.touchUp(event, x, y, pointer, button);
			}
		});

	}

	static boolean isDown = false;
	static boolean isTouched = false;

	/**
	 * Two copies of image 2 on the top layer that ignore touches, clipped to the band from y 0 to
	 * 160 and the band from y 420 with height 60. The list group scrolls on the ui layer beneath
	 * them.
	 */
	public void initDangban() {
		dangban = new ActorClipImage[2];

		for (int i = 0; i < 2; i++) {
			dangban[i] = new ActorClipImage(2);
			GameStage.addActorToMyStage(GameLayer.top, dangban[i]);
			dangban[i].setPosition(0, 0);
			dangban[i].setTouchable(Touchable.disabled);
		}
		dangban[1].setPosition(0, 420);
		dangban[0].setClip(0, 0, 800, 160);
		dangban[1].setClip(0, 420,
				800, 60);
	}

	float px;
	float py;

	/**
	 * Builds the scrolling group at the saved offset px, py, along with the summary numbers beside
	 * it. It must run after personalPosition has been filled.
	 */
	public void initMap() {
		pa = new Group();
		GameStage.addActorToMyStage(GameLayer.ui, pa);
		pa.setPosition(px, py);

		achiBoard = new ActorImage(16);
		achiBoard.setCenterPosition(150, 260);
		GameStage.addActorToMyStage(GameLayer.top, achiBoard);

		// Counts the 1 cells in the first six columns of each rankMap row, then turns count-1 into
		// a page and position pair of 24 per page. For 30 cells, count is 29, so bMap = 2 and mMap
		// = 5. A single cell gives count 0, which forces mMap to 0.
		int count = 0;
		for (int i = 0; i < MapData.rankMap.length; i++) {
			for (int j = 0; j < 6; j++) {
				if (MapData.rankMap[i][j] == 1) {
					count++;
				}
			}
		}
		count--;
		int bMap = count / 24 + 1;
		int mMap;
		if (count % 24 == 0) {
			mMap = 24;
		} else {
			mMap = count % 24;
		}
		if(count==0){
			mMap=0;
		}
		achiNum = new ActorNum[3];
		achiNum[0] = new ActorNum(5, MapData.personalHad[1], NUMBER_RIGHT, 240,
				205, 10000, GameLayer.top);

		achiNum[1] = new ActorNum(5, MapData.personalHad[0], NUMBER_RIGHT, 240,
				272, 10000, GameLayer.top);

		achiNum[2] = new ActorNum(5, bMap, mMap, 2, 180, 339,
				10000, GameLayer.top);
		int[] giftID = new int[] { 103, 853, 881 };
		huizhang = new ActorImage[tipsID.length];
		board = new ActorImage[tipsID.length];
		tips = new ActorImage[tipsID.length];
		gift = new ActorImage[tipsID.length];
		chenghao = new ActorImage[tipsID.length];
		giftNum = new ActorNum[tipsID.length];
		// Row i shows achievement personalPosition[i], with rows 80 apart. huizhang, board, gift,
		// chenghao and giftNum are indexed by row, while tips, yilingqu and both lingqu buttons
		// are indexed by achievement number.
		for (int i = 0; i < tipsID.length; i++) {

			huizhang[i] = new ActorImage(754);
			board[i] = new ActorImage(755);
			tips[personalPosition[i]] = new ActorImage(tipsID[personalPosition[i]]);
			gift[i] = new ActorImage(giftID[MapData.pGift[personalPosition[i]][0]]);
			chenghao[i] = new ActorImage(615);
			pa.addActor(huizhang[i]);
			pa.addActor(board[i]);
			pa.addActor(tips[personalPosition[i]]);
			pa.addActor(chenghao[i]);

			pa.addActor(gift[i]);
			huizhang[i].setCenterPosition(0, i * 80 + 35);

			board[i].setCenterPosition(huizhang[i].getX()
					+ huizhang[i].getWidth() + 0, i
					* 80 + 35);
			board[i].setX(huizhang[i].getX() + huizhang[i].getWidth() + 5);

			tips[personalPosition[i]].setCenterPosition(0, i * 80
					+ 30);
			tips[personalPosition[i]].setX(board[i].getX() + 15);

			// The reward icon is scaled to 0.6 around its centre. Gift type 0 is nudged 8 right
			// and type 2 nudged 1 right; the type also picks image 103, 853 or 881.
			gift[i].setCenterPosition(240 + 33 + gift[i].getWidth()
					/ 2 + (MapData.pGift[personalPosition[i]][0] == 0 ? 8 : 0)
					+ (MapData.pGift[personalPosition[i]][0] == 2 ? 1 : 0) - 12,
					i * 80 + 29);
			gift[i].setOrigin(gift[i].getWidth() / 2, gift[i].getHeight() / 2);
			gift[i].setScale(0.6f);

			chenghao[i].setPosition(gift[i].getX() + gift[i].getWidth()
					* 0.8f, i * 80 + 20);
			// The title badge shows only for skill rewards (gift types 1 and 2).
			chenghao[i].setVisible(MapData.pGift[personalPosition[i]][0] != 0);
		}
		yilingqu = new ActorImage[tipsID.length];
		lingquUp = new ActorImage[tipsID.length];
		lingquDown = new ActorImage[tipsID.length];
		for (int i = 0; i < tipsID.length; i++) {
			// The reward amount sits at chenghao's right edge. For gold (type 0) the badge is
			// hidden, so the badge width is taken off and the amount starts at its left edge.
			giftNum[i] = new ActorNum(14, MapData.pGift[personalPosition[i]][1], (int) ((int) (chenghao[i].getX()
					+ chenghao[i].getWidth()) - (MapData.pGift[personalPosition[i]][0] == 0 ? chenghao[i]
							.getWidth() : 0)), i * 80 + 20, 10000, GameLayer.ui,
					false);
			pa.addActor(giftNum[i]);

			yilingqu[personalPosition[i]] = new ActorImage(1129);

			yilingqu[personalPosition[i]].setOrigin(
					yilingqu[personalPosition[i]].getWidth() / 2,
					yilingqu[personalPosition[i]].getHeight() / 2);
			yilingqu[personalPosition[i]].setScale(0.7f);
			lingquUp[personalPosition[i]] = new ActorImage(753);
			lingquDown[personalPosition[i]] = new ActorImage(753);

			yilingqu[personalPosition[i]].setPosition(345,
					i * 80 + 12);

			lingquUp[personalPosition[i]].setPosition(345 + 13,
					i * 80 + 7);
			lingquDown[personalPosition[i]].setPosition(345 + 13,
					i * 80 + 7);
			// lingquUp is added after lingquDown so that it draws on top and gets the touches from
			// ctrlButton_lingqu.
			pa.addActor(yilingqu[personalPosition[i]]);
			pa.addActor(lingquDown[personalPosition[i]]);
			pa.addActor(lingquUp[personalPosition[i]]);
			// checkAim picks which of the claimed badge and claim buttons are visible, from the
			// achievement's progress and claim state.
			checkAim(personalPosition[i]);
			ctrlButton_lingqu(personalPosition[i]);
		}
		enemyNum = new ActorNum[5];

		int[] nCount = new int[5];
		nCount[0] = 3;
		nCount[1] = 4;
		nCount[2] = 5;
		nCount[3] = 5;
		nCount[4] = 6;
		for (int i = 0; i < 5; i++) {
			// Shows min(personalHad[1], aimOfEnemy[i]) for achievements 0-4. It is placed from
			// tips[i], which is indexed by achievement, so each number follows its achievement to
			// whatever row it was sorted into.
			enemyNum[i] = new ActorNum(13,
					MapData.personalHad[1] > MapData.aimOfEnemy[i] ? MapData.aimOfEnemy[i]
							: MapData.personalHad[1], nCount[i],
					(int) (tips[i].getX() + 32),
					(int) (tips[i].getY() + 19), 1000, GameLayer.ui, false);

			pa.addActor(enemyNum[i]);
		}
	}

	/**
	 * Claim button for achievement n: greyed while pressed, and the claim happens only if the
	 * release is still over the button.
	 */
	public void ctrlButton_lingqu(final int n) {
		lingquUp[n].addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				lingquUp[n].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				lingquUp[n].setColor(1, 1, 1, 1);
				if (!isOver(event.getListenerActor(), x, y)) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				// The claim is written to MapData and to saved data, and flushed before the reward
				// is paid.
				MapData.personalAchi[n] = 1;
				MyGameCanvas.saveData.putInteger("personalAchi" + n, 1);
				MyGameCanvas.saveData.flush();
				getGift(MapData.pGift[n][0], MapData.pGift[n][1]);

				lingquUp[n].setVisible(false);
				lingquDown[n].setVisible(false);
				yilingqu[n].setVisible(true);
				// The current scroll offset is kept so that the rebuilt group from checkProgress
				// and initMap reopens at the same place. The old group and summary numbers are
				// removed first because initMap creates new ones.
				px = pa.getX();
				py = pa.getY();
				GameStage.removeActor(pa);
				GameStage.removeActor(achiBoard);
				GameStage.removeActorForArray(achiNum);

				checkProgress();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Type 0 adds num gold; types 1 and 2 add num of skill 0 or 1; any other type pays nothing.
	 */
	public void getGift(int type, int num) {
		switch (type) {
		case 0:
			BuySuccess.addGold(num);
			break;
		case 1:
			BuySuccess.addSkill(type - 1, num);
			break;
		case 2:
			BuySuccess.addSkill(type - 1, num);
			break;
		}
	}

	/**
	 * Refreshes the gold-progress number; achiNum exists only after initMap has run.
	 */
	public static void setPGold() {
		achiNum[1].setNum(MapData.personalHad[0]);
	}

	public void setLingqu(int n) {
		yilingqu[n].setVisible(false);
		lingquUp[n].setVisible(true);
		lingquDown[n].setVisible(true);
	}

	public void setYiwancheng(int n) {
		yilingqu[n].setVisible(true);
		lingquUp[n].setVisible(false);
		lingquDown[n].setVisible(false);
	}

	public void setweiwancheng(int n) {
		yilingqu[n].setVisible(false);
		lingquUp[n].setVisible(false);
		lingquDown[n].setVisible(false);
	}

	/**
	 * A reached achievement shows claim buttons if unclaimed and sets isAchied; otherwise it shows
	 * the claimed badge.
	 */
	public void checkWancheng(int n) {

		if (MapData.personalAchi[n] == 0) {
			setLingqu(n);
			isAchied = true;
		} else {
			setYiwancheng(n);
		}
	}

	boolean isAchied;

	/**
	 * Returns true only when achievement n is reached and not yet claimed, using the same
	 * comparison directions as checkProgress.
	 */
	public boolean checkAim(int n) {
		isAchied = false;
		if (n < 29) {
			if (personalProgress[n] >= MapData.personalAim[n]) {
				checkWancheng(n);
			} else {
				setweiwancheng(n);
			}
		} else {
			if (personalProgress[n] <= MapData.personalAim[n]) {
				checkWancheng(n);
			} else {
				setweiwancheng(n);
			}
		}
		return isAchied;
	}

	/**
	 * Scroll bar: 794 is the track at x 766 and 793 is the thumb, scaled to 0.6. Holding the thumb
	 * sets the static isTouched, which makes run call runAchiMove until release.
	 */
	public void initJiantou() {
		final int[] gundongtiaoID = new int[] { 794, 793 };
		gundongtiao = new ActorImage[gundongtiaoID.length];
		for (int i = 0; i < gundongtiao.length; i++) {
			gundongtiao[i] = new ActorImage(gundongtiaoID[i]);
			GameStage.addActorToTopLayer(gundongtiao[i]);
		}
		gundongtiao[0].setCenterPosition(766, 289);
		gundongtiao[1].setOrigin(gundongtiao[1].getWidth() / 2,
				gundongtiao[1].getHeight() / 2);
		gundongtiao[1].setScale(0.6f);

		gundongtiao[1].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouched = true;
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouched = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Clears the row map and removes every actor this screen added, then returns the isDianwang
	 * flag to GameShop if init took it.
	 */
	public void removeAll() {
		for (int i = 0; i < tipsID.length; i++) {
			personalPosition[i] = -1;
		}
		GameStage.removeActor(pa);
		GameStage.removeActor(title);
		GameStage.removeActor(achiNums);
		GameStage.removeActor(achiBoard);
		GameStage.removeActor(gold);
		GameStage.removeActor(achi);
		GameStage.removeActor(achiDikuang);
		GameStage.removeActorForArray(goldBase, base, dangban, achiNum,
				gundongtiao);
		GoldsJump.removeGoldEffect();

		if (isDianwang) {
			isDianwang = false;
			GameShop.isDianwang = true;

		}

	}

	static int count = 0;
	static boolean isUp = false;

	/**
	 * Drags the list only while a touch is inside the window from 283 to 753 across and 157 to 425
	 * down, scaled by the screen ratios biliX and biliY.
	 */
	public static void runMove() {
		if (Gdx.input.getX() < 753 * MapData.biliX
				&& Gdx.input.getX() > 283 * MapData.biliX) {
			if (Gdx.input.getY() > 157 * MapData.biliY
					&& Gdx.input.getY() < 425 * MapData.biliY) {
				if (Gdx.input.isTouched()) {
					// Touch movement is multiplied by biliY and by 4; a delta of 3 at ratio 1
					// moves the list 12.
					move(MapData.biliY, 4);
				}
			}
		}
	}

	/**
	 * Adds the scaled touch delta to the group's y and clamps it between -2370 and 168.
	 */
	public static void move(float bili,float bili2) {
		pa.setY(pa.getY() + Gdx.input.getDeltaY() *bili*bili2);
		if (pa.getY() >= 168) {
			pa.setY(168);
		}
		if (pa.getY() <= -2370) {
			pa.setY(-2370);
		}
	}

	/**
	 * Auto scroll, 20 per frame, stopping at the 168 clamp or when the shared static count reaches
	 * 16. count is not reset here, so the caller must clear it before starting.
	 */
	public static void runUp() {
		if (pa.getY() >= 168) {
			pa.setY(168);
			isUp = false;
		} else {
			pa.setY(pa.getY() + 20);
			count++;
			if (count == 16) {
				isUp = false;
			}
		}
	}

	/**
	 * Mirror of runUp that moves down by 20 per frame and stops at -2312 or at count 16.
	 */
	public static void runDown() {
		if (pa.getY() <= -2312) {
			pa.setY(-2312);
			isDown = false;
		} else {
			pa.setY(pa.getY() - 20);
			count++;
			if (count == 16) {
				isDown = false;
			}
		}
	}

	/**
	 * The thumb follows the touch delta while the list moves by delta times -11, in the opposite
	 * direction, roughly matching the 2538 list range to the 228 track range. The thumb is kept
	 * between 175 and 403.
	 */
	public static void runAchiMove() {

		gundongtiao[1].setCenterPosition(gundongtiao[1].getCenterX(), gundongtiao[1].getCenterY()
				+ Gdx.input.getDeltaY());
		move(-11, 1);

		if (gundongtiao[1].getCenterY() <= 175) {
			gundongtiao[1].setCenterPosition(gundongtiao[1].getCenterX(), 175);
		}
		if (gundongtiao[1].getCenterY() >= 175 + 228) {
			gundongtiao[1].setCenterPosition(gundongtiao[1].getCenterX(), 175 + 228);
		}
	}
	public static void otherUsePersonal(){
		checkPersonal();
		
	}
	/**
	 * Recomputes personalProgress in the same way as checkProgress, then scans for the first
	 * achievement that is reached, unclaimed and has personalCheckBase 0. It puts that achievement
	 * into the first -1 slot of GameCheck.tempPersonal and sets its base to 2.
	 */
	public static void checkPersonal() {

		for (int i = 0; i < 20; i++) {
			if (i < 5) {
				personalProgress[i] = MapData.personalHad[1];
			} else if (i < 10) {
				personalProgress[i] = GameCheck.checkRank()-1;
			} else if (i < 15) {
				personalProgress[i] = MapData.personalHad[0];
			} else if (i < 20) {
				personalProgress[i] = GameCheck.checkVegLevel() - 4;
			}
		}

		for (int i = 0; i < 3; i++) {
			personalProgress[i * 3 + 20] = MapData.personalHad[2];
			personalProgress[i * 3 + 21] = MapData.personalHad[3];
			personalProgress[i * 3 + 22] = MapData.personalHad[4];
		}

		for (int i = 29; i < tipsID.length; i++) {
			personalProgress[i] = GameEngine.engine.gt2.rankOfScore(MapData.highScore) ;
		}

		for (int i = 0; i < tipsID.length; i++) {
			if (i < 29) {
				if (personalProgress[i] >= MapData.personalAim[i]) {
					if (MapData.personalAchi[i] == 0) {
						if (GameCheck.personalCheckBase[i] == 0) {
							for (int j = 0; j < GameCheck.tempPersonal.length; j++) {
								if (GameCheck.tempPersonal[j] == -1) {
									GameCheck.personalCheckBase[i] = 2;
									GameCheck.tempPersonal[j] = i;
									break;
								}
							}
							// This break leaves the outer loop, so at most one achievement is
							// queued per call, and none if tempPersonal has no free slot.
							break;
						}
					}
				}
			} else {
				if (personalProgress[i] <= MapData.personalAim[i]) {
					if (MapData.personalAchi[i] == 0) {
						if (GameCheck.personalCheckBase[i] == 0) {
							for (int j = 0; j < GameCheck.tempPersonal.length; j++) {
								if (GameCheck.tempPersonal[j] == -1) {
									GameCheck.personalCheckBase[i] = 2;
									GameCheck.tempPersonal[j] = i;
									break;
								}
							}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Per frame: runs the gold effect, refreshes the claimed count and gold, then places the thumb
	 * from the list offset. For example, y = 168 gives 175 and y = -2370 gives 175 + 2538/2538*228
	 * = 403. After that come touch drag, stepped scrolling and thumb drag.
	 */
	@Override
	public void run() {

		GoldsJump.runMove();
		checkAchiNum();
		gold.setNum(MapData.baseNum[0]);
		// keep the scroll bar in step with the list offset
		gundongtiao[1].setCenterPosition(
				766, 175+(168-pa.getY())/2538*228);
		runMove();
		if (isUp) {
			runUp();

		}
		if (isDown) {
			runDown();
		}
		if (isTouched) {
			runAchiMove();
		}

	}

	@Override
	public void dispose() {

	}
	

}
