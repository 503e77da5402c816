/*
 * Shows the victory screens and settles their rewards. For a normal level, winInterface saves
 * gold, tutorial, difficulty and unlock progress, then builds the panels off their final positions
 * and sets isWinOver. runWin moves the panels one step per call and, when the title lands, shows
 * the buttons and sets isDraw. drawNum rolls the gold total digit by digit until it clears isDraw,
 * and either button then saves, clears the stage and sets canvas state 4. For endless maps, the
 * static initEndlessWin works out rewards into MapData.superInfo and shows them in the shared
 * GameBase.kuangG panel, and its OK listener pays them into gold and skill counts.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.GameLogic.GameWar;
import com.belreno.GameLogic.GameWarEndless;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticleGroup;

import java.util.Random;

public class GameWin implements GameConstant {
	public int vegID;
	public int vegOdds;
	/**
	 * Set by winInterface once the screen is built and cleared by either button.
	 */
	public static boolean isWin = false;
	/**
	 * True from the end of winInterface until runWin lands the title; runWin moves panels on every
	 * call, so this flag is what marks the slide as finished.
	 */
	public static boolean isWinOver = false;
	/**
	 * Raised by runWin when the slide ends and lowered by drawNum once every digit has settled.
	 */
	public static boolean isDraw = false;
	GameParticleGroup shenglitexiao;
	/**
	 * Digits of the level's gold, ones digit first; its eight slots match the eight score actors.
	 */
	int[] theScore;
	/**
	 * Value from 0 to 9 currently shown on the rolling slots in drawNum.
	 */
	int countNum;
	/**
	 * Number of decimal digits in the gold total, counted in winInterface.
	 */
	int countNum2;
	/**
	 * Index of the leftmost slot still rolling; starts at 7, the rightmost slot, and moves one
	 * left after each 0 to 9 pass.
	 */
	int count2;
	ActorNum topScore;
	ActorNum[] scores;
	ActorNum hadHp;
	ActorNum getGold;
	ActorNum getStuff;
	ActorImage stuffPic;
	ActorImage[] winPic;
	ActorImage[] worldLine;
	ActorImage[] winInterface;

	public void winInterface() {
		// The click tutorial flag is cleared and saved on a win if it is still set.
		if (GameTeachOther.isTeach_点击教学) {
			GameTeachOther.isTeach_点击教学 = false;
			MyGameCanvas.saveData.putBoolean("isTeach_点击教学",
					GameTeachOther.isTeach_点击教学);
			MyGameCanvas.saveData.flush();
		}
		// Daily count for the finished level is capped at 2 but saved even when already at the
		// cap.
		if (MapData.dailyCount[GameEngine.gameRank] < 2) {
			MapData.dailyCount[GameEngine.gameRank]++;
		}
		MyGameCanvas.saveData.putInteger("dailyCount" + GameEngine.gameRank,
				MapData.dailyCount[GameEngine.gameRank]);
		int stuffNum = 0;
		// gameRank advances but stops at 95; the unlock branch below reads the advanced value.
		if (GameEngine.gameRank < 95) {
			GameEngine.gameRank++;
		}
		// 设置胜利音乐
		MapData.sound.playMusic(3);
		// 增加动画效果
		countNum = 0;
		countNum2 = 0;
		count2 = 7;
		theScore = new int[8];
		scores = new ActorNum[8];
		// personalHad[0] and baseNum[0] both gain thisRankGetGold minus thisRankFlyRightGold;
		// baseNum[0] is saved first and then read back, so memory matches storage.
		MapData.personalHad[0] += GameEngine.thisRankGetGold
				- GameEngine.thisRankFlyRightGold;
		MyGameCanvas.saveData.putInteger("taskNum0" + MapData.taskOne,
				MapData.taskNum[0][MapData.taskOne]);
		MyGameCanvas.saveData.putInteger("taskNum1" + MapData.taskTwo,
				MapData.taskNum[1][MapData.taskTwo]);
		MyGameCanvas.saveData.putInteger("taskNum2" + MapData.taskThree,
				MapData.taskNum[2][MapData.taskThree]);
		MyGameCanvas.saveData.putInteger("personalHad0",
				MapData.personalHad[0]);
		MyGameCanvas.saveData.putInteger(
				"baseNum0",
				MapData.baseNum[0] + GameEngine.thisRankGetGold
						- GameEngine.thisRankFlyRightGold);
		MapData.baseNum[0] = MyGameCanvas.saveData.getInteger("baseNum0");

		for (int i = 0; i < 3; i++) {
			MyGameCanvas.saveData.putInteger("skillLevel" + i,
					MapData.skillInfo[i][0]);
		}
		MyGameCanvas.saveData.flush();
		isWin = true;
		// 设置胜利背景(上下两个主遮罩)
		int[] winInterfaceID = { 10, 1203, 1199, 1208, 1210,
				880, 1202 };
		winInterface = new ActorImage[7];
		for (int i = 0; i < winInterface.length; i++) {
			winInterface[i] = new ActorImage(winInterfaceID[i]);
		}
		// 下一个场景 （0）
		winInterface[0].setPosition(0, 0);
		// 胜利文字，金币遮罩（1）
		winInterface[1].setCenterPosition(400, 75 - 400);
		winInterface[6].setCenterPosition(400, 75 - 400);
		// 页面的数字框框(2)
		winInterface[2].setCenterPosition(400, 181 + 381);
		// 副遮罩(3)
		winInterface[3].setCenterPosition(400, 294 + 381);
		// 继续按钮和确定按钮(4,5)
		winInterface[4].setCenterPosition(230, 12 + 381);
		winInterface[5].setCenterPosition(570, 12 + 381);
		winInterface[4].setVisible(false);
		winInterface[5].setVisible(false);
		// 世界排行榜按钮
		worldLine = new ActorImage[2];
		worldLine[0] = new ActorImage(944);
		worldLine[1] = new ActorImage(1207);
		worldLine[0].setCenterPosition(400, 393);
		worldLine[1].setCenterPosition(400, 393);
		worldLine[1].setTouchable(Touchable.disabled);
		worldLine[0]
				.setOrigin(worldLine[0].getWidth() / 2, worldLine[0].getHeight() / 2);
		worldLine[0].setScale(1.2f);
		// nandu keeps the best difficulty per level, indexed world * 6 + level, and is only ever
		// raised; e.g. world 1, level 2 uses slot 8.
		if (MapData.nandu[MapData.playInfo[0] * 6 + MapData.playInfo[1]] < MapData.playInfo[3]) {
			MapData.nandu[MapData.playInfo[0] * 6 + MapData.playInfo[1]] = MapData.playInfo[3];
			MyGameCanvas.saveData.putInteger("nandu"+(MapData.playInfo[0] * 6 + MapData.playInfo[1]),
					MapData.playInfo[3]);
			MyGameCanvas.saveData.flush();
		}
		for (int i = 0; i < winInterface.length; i++) {
			// The background goes to the top layer, every other panel to the max layer.
			if (i == 0) {
				GameStage.addActorToTopLayer(winInterface[i]);
			} else {
				GameStage.addActorToMyStage(GameLayer.max, winInterface[i]);
			}
		}
		GameStage.addActorToMyStage(GameLayer.max, worldLine[0]);
		GameStage.addActorToMyStage(GameLayer.max, worldLine[1]);
		worldLine[0].setVisible(false);
		worldLine[1].setVisible(false);
		// 点击后打开排行榜
		worldLine[0].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Grey while pressed; release restores white and opens the ranking list.
				worldLine[0].setColor(Color.GRAY);
				worldLine[1].setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				worldLine[0].setColor(1, 1, 1, 1);
				worldLine[1].setColor(1, 1, 1, 1);
				GameTest2 gt2 = new GameTest2();
				gt2.initRankList();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// HP is capped at HP_MAX before dividing, so the shown value never exceeds 100; the capped
		// raw HP is also saved as baseNum2.
		int hps = (int) ((GameEngine.tmp_Hp >= GameEngine.HP_MAX ? GameEngine.HP_MAX
				: GameEngine.tmp_Hp) / GameEngine.HP_MAX * 100.0f);
		MapData.tempHp = (int) (GameEngine.tmp_Hp >= GameEngine.HP_MAX ? GameEngine.HP_MAX
				: GameEngine.tmp_Hp);
		MyGameCanvas.saveData.putInteger("baseNum2", MapData.tempHp);
		MyGameCanvas.saveData.flush();
		System.err.println("=========GameEngine.tmp_Hp:"+GameEngine.tmp_Hp+"---GameEngine.HP_MAX:"+GameEngine.HP_MAX);
		topScore = new ActorNum(4, GameEngine.thisRankGetGold,
				410 , 555 , 1000, GameLayer.max);
		topScore.setVisible(false);

		// Splits the gold total into decimal digits, ones first. Example: 305 gives theScore
		// {5,0,3,0,...} and countNum2 = 3; a total of 0 skips the loop and leaves countNum2 at 0.
		int i = 1;
		int j = 0;
		while (GameEngine.thisRankGetGold / i > 0) {
			theScore[j] = GameEngine.thisRankGetGold / i % 10;
			j++;
			countNum2 = j;
			i *= 10;
		}
		// Eight digit slots from x = 200 to 550, 50 apart, all starting at 0.
		for (i = 0; i < scores.length; i++) {
			scores[i] = new ActorNum(3, 0 , i * 50 + 200,
					597 , 1000, GameLayer.max);
		}
		hadHp = new ActorNum(4, hps , 395 , 685 , 1000,
				GameLayer.max);
		getGold = new ActorNum(4, GameEngine.thisRankreduceGold ,
				395 , 727 , 1000, GameLayer.max);
		// stuffNum stays 0 here, and this counter is hidden.
		getStuff = new ActorNum(4, stuffNum , 395 , 770 ,
				1000, GameLayer.max);
		getStuff.setVisible(false);
		int[] winPicID = { 1035, 1035 };
		winPic = new ActorImage[winPicID.length];
		for (i = 0; i < winPic.length; i++) {
			winPic[i] = new ActorImage(winPicID[i]);
		}
		stuffPic = new ActorImage(1209);
		GameStage.addActorToMyStage(GameLayer.max, stuffPic);
		stuffPic.setCenterPosition(345, 713);

		System.err.println("----------MapData.playInfo[0]:"+MapData.playInfo[0]);
		System.err.println("----------MapData.playInfo[1]:"+(MapData.playInfo[1]+1));
		// Levels run 0 to 5 per world: level 5 of any world but 3 opens level 0 of the next world,
		// otherwise the next level of the same world opens. The unlock is saved only on the first
		// clear; the key joins world and level, so world 1 level 0 saves as rankMap10.
		if (MapData.playInfo[1] == 5 && MapData.playInfo[0] != 3) {
			if(MapData.rankMap[MapData.playInfo[0]+1][0]==0){
				MapData.rankMap[MapData.playInfo[0]+1][0] = 1;
				MapData.playInfo[0]++;
				// 切换到新世界时，关卡ID变为0
				MapData.playInfo[1] = 0;
				MyGameCanvas.saveData.putInteger("rankMap"+MapData.playInfo[0]+MapData.playInfo[1], 1);
				MyGameCanvas.saveData.flush();
			}else{
				MapData.playInfo[0]++;
				// 切换到新世界时，关卡ID变为0
				MapData.playInfo[1] = 0;
			}

		} else if (GameEngine.gameRank != 23) {
			if(MapData.rankMap[MapData.playInfo[0]][MapData.playInfo[1]+1]==0){
				MapData.rankMap[MapData.playInfo[0]][MapData.playInfo[1]+1] = 1;
				MapData.playInfo[1]++;
				MyGameCanvas.saveData.putInteger("rankMap"+MapData.playInfo[0]+MapData.playInfo[1], 1);
				MyGameCanvas.saveData.flush();
			}else{
				MapData.playInfo[1]++;
			}
		}
		winInterface[4].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Continue removes the panels and reward counters, saves, and switches to canvas
				// state 4, replaying music 3.
				for (int i = 0; i < winInterface.length; i++) {
					winInterface[i].clear();
					winInterface[i].remove();
				}
				// 清除所有数字动画
				removeNum();
				GameEngine.saveData();
				isWin = false;
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(4);
				MapData.sound.playMusic(3);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		winInterface[5].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Confirm does the same as Continue but also stops sound 7, which drawNum plays on
				// each step.
				GameStage.removeActorForArray(new Actor[][] { winInterface });
				GameEngine.saveData();
				isWin = false;
				removeNum();
				MapData.sound.closeSound(7);
				MapData.sound.playMusic(3);
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(4);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Hands control to runWin for the slide-in.
		isWinOver = true;
		// Chest tutorial step 3 starts here when it is the pending step.
		if (GameTeachOther.teachIndex_宝箱 == 3) {
			GameTeachOther.StartTeach_宝箱(3);
		}
	}

	public void checkStuff() {
		Random rand = new Random();
	}

	// 画出数字
	public void drawNum() {

		// Odometer-style roll: every slot from count2 to 7 shows countNum; after a full 0 to 9
		// pass count2 moves left, so each pass rolls one more slot.
		for (int i = count2; i < 8; i++) {
			scores[i].setNum(countNum);
		}
		countNum++;
		MapData.sound.playSound(7);
		if (countNum == 10) {
			count2--;
			countNum = 0;
		}
		// Stops when finished passes equal the digit count, then writes the real digits
		// right-aligned, scores[7] getting the ones digit. Example for 305: passes end with count2
		// at 6, 5, 4; at 4, 7 - 4 = 3 matches and the slots read 00000305. A total of 0 stops on
		// the first call.
		if (7 - count2 == countNum2) {
			isDraw = false;
			for (int i = 0; i < 8; i++) {
				scores[i].setNum(theScore[7 - i]);
			}
		}
	}

	/***
	 * 胜利界面执行函数
	 */

	public void runWin() {
		// One step of the slide: the title pair rises by 20 in y while the lower panels, digits
		// and counters drop by 20.
		winInterface[1].setCenterPosition(400,
				winInterface[1].getCenterY() + 20);
		winInterface[6].setCenterPosition(400,
				winInterface[6].getCenterY() + 20);
		winInterface[2]
				.setCenterPosition(400, winInterface[2].getCenterY() - 20);
		winInterface[3]
				.setCenterPosition(400, winInterface[3].getCenterY() - 20);

		for (int i = 0; i < scores.length; i++) {
			scores[i].setPosition(i * 50 + 200, scores[i].getY() - 20);
		}

		hadHp.setPosition(395, hadHp.getY() - 20);
		getGold.setPosition(395, getGold.getY() - 20);
		topScore.setY(topScore.getY() - 20);
		getStuff.setY(getStuff.getY() - 20);
		stuffPic.setY(stuffPic.getY() - 20);

		// The exact comparison holds because the title starts at -325 and moves in whole steps of
		// 20, reaching 75 on the 20th call; a further call passes 75 and never matches again.
		if (winInterface[1].getCenterY() == 75) {
			isWinOver = false;
			winInterface[4].setVisible(true);
			winInterface[5].setVisible(true);
			// 世界排行榜
			worldLine[0].setVisible(true);
			worldLine[1].setVisible(true);

			// Particle effect 79 plays over the title, and isDraw hands over to drawNum.
			shenglitexiao = new GameParticleGroup(79);
			shenglitexiao.start(400, 105);
			GameStage.addActorToTopLayer(shenglitexiao);
			isDraw = true;
		}
	}

	// 移除数字动画
	public void removeNum() {
		// Only the four single counters are removed; the digit slots and stuff icon go with
		// GameStage.clearAllLayers, which both buttons call next.
		if (topScore != null) {
			GameStage.removeActor(topScore);
		}
		if (hadHp != null) {
			GameStage.removeActor(hadHp);
		}
		if (getGold != null) {
			GameStage.removeActor(getGold);
		}
		if (getStuff != null) {
			GameStage.removeActor(getStuff);
		}
	}

	/**
	 * Counters for the endless reward rows: gold and the three items in superInfo[1] to
	 * superInfo[3].
	 */
	static ActorNum endlessGoldNum, endlessHbzNum, endlessWudiNum, endlessHdNum;
	/**
	 * Y of each shown reward row in order; hidden rows are skipped, so shown rows stay packed.
	 */
	static int[][] sPos = { { 423, 212 }, { 423, 242 }, { 423, 272 },
			{ 423, 302 } };

	/**
	 * 胜利界面执行函数（无限地图）
	 */
	public static void initEndlessWin(int type) {
		// type picks the title from a two-entry table, so only 0 and 1 work. Type 0 records one
		// finished endless round and rewards it; any other type totals every recorded round and
		// pays out at once.
		GameEngine.isMidMenu = true;
		GameBase.initTipBase(true, false, 1);
		endlessWinTitle = new ActorImage(new int[] { 1213, 1215 }[type]);
		endlessWinTitle.setCenterPosition(400, 185);
		GameBase.kuangG.addActor(endlessWinTitle);

		// 奖金奖励
		int index = 0; // 下面title的位置
		// Four reward icons 30 apart, scaled to 0.22 around their centers.
		gifts = new ActorImage[4];
		int[] giftsID = { 158, 166, 162, 167 };
		gifts = new ActorImage[giftsID.length];
		for (int i = 0; i < gifts.length; i++) {
			gifts[i] = new ActorImage(giftsID[i]);
			GameBase.kuangG.addActor(gifts[i]);
			gifts[i].setCenterPosition(369, 273 + i * 30);
			gifts[i].setOrigin(gifts[i].getWidth() / 2, gifts[i].getHeight() / 2);
			gifts[i].setScale(0.22f);
		}

		Random rand = new Random();
		// 重新挑战
		if (type != 0) {
			// n totals all recorded round counts; the last non-zero entry also sets superWarNum.
			int n = 0;
			for (int i = 0; i < MapData.superWar.length; i++) {
				if (MapData.superWar[i] != 0) {
					n += MapData.superWar[i];
					MapData.superWarNum = MapData.superWar[i];
					GameEngine.gameRank = i + 1000;
				}
			}

			// gameRank becomes 999 plus the count of non-zero entries and warNum their total, the
			// same values CollectEndlessReward recomputes for type 1.
			int tmpNum = 0;
			GameWarEndless.warNum = 0;
			for (int i = 0; i < MapData.superWar.length; i++) {
				if (MapData.superWar[i] != 0) {
					tmpNum += 1;
					GameWarEndless.warNum += MapData.superWar[i];
				}
			}
			GameEngine.gameRank = tmpNum+1000-1;
			GameWarEndless.loadPosData();
			// Enemy score sums column 15 of each enemy's database row, for enemies where
			// GameWar.getZhengXingType returns false.
			short[][] enemy = GameWarEndless.enemyPos.clone();
			int DeFen = 0;
			for (int i = 0; i < enemy.length; i++) {
				if (!GameWar.getZhengXingType(enemy[i][0])) {
					DeFen += DatabaseEnemy.enemyDatabase[enemy[i][0]][15];
				}
			}
			DeFen *= n;
			System.out.println("defen : "+DeFen);
			// Gold is n(n+1) + 10n + n times the enemy score. Example: n = 3 with enemy score 20
			// gives 12 + 30 + 60 = 102.
			MapData.superInfo[0] = n * (n+1) + (10 * n) + DeFen;
		} else {
			System.err.println("GameWarEndless.warNum:"+GameWarEndless.warNum);
			System.err.println("ssssssssssssssss:"+(GameEngine.gameRank-1000));
			
			// Stores and saves the round count for this endless map at index gameRank - 1000.
			MapData.superWar[GameEngine.gameRank-1000] = GameWarEndless.warNum;
			System.err.println("---------------------asdfasd:"+MapData.superWar[GameEngine.gameRank-1000]);
			MyGameCanvas.saveData.putInteger("superWar"+(GameEngine.gameRank-1000), GameWarEndless.warNum);
			MyGameCanvas.saveData.flush();

			System.err.println("GameEngine.thisRankFlyRightGold:"+GameEngine.thisRankFlyRightGold);
			// Gold is 2(warNum + 1) + 10 + thisRankFlyRightGold; e.g. warNum 4 with 5 gives 25.
			MapData.superInfo[0] = (GameWarEndless.warNum + 1) * 2 + 10 + GameEngine.thisRankFlyRightGold;

			// Item bonus from round 4 on: each tenth round draws two of the three items (the same
			// one twice gives +2), other fifth rounds draw one. Example: 20 gives two, 15 one, 12
			// none.
			if (GameWarEndless.warNum >= 4) {
				int giftType1, giftType2;

				if (GameWarEndless.warNum % 10 == 0) {
					giftType1 = rand.nextInt(3);
					giftType2 = rand.nextInt(3);
					if (giftType1 == giftType2) {
						MapData.superInfo[1 + giftType1] += 2;
					} else {
						MapData.superInfo[1 + giftType1]++;
						MapData.superInfo[1 + giftType2]++;
					}
				} else if (GameWarEndless.warNum % 5 == 0) {
					giftType1 = rand.nextInt(3);
					MapData.superInfo[1 + giftType1]++;
				}
			}
		}
		for(int i=0;i<4;i++){
			System.err.println("=========superInfo:"+MapData.superInfo[i]);
		}
		// Gold and the first item share a start height; the packing below sets each real row.
		endlessGoldNum = new ActorNum(5, MapData.superInfo[0], 401, 262,
				1000, GameLayer.top, false);
		endlessHbzNum = new ActorNum(5, MapData.superInfo[1], 401, 262,
				1000, GameLayer.top, false);
		endlessWudiNum = new ActorNum(5, MapData.superInfo[2], 401, 292,
				1000, GameLayer.top, false);
		endlessHdNum = new ActorNum(5, MapData.superInfo[3], 401, 322,
				1000, GameLayer.top, false);
		GameBase.kuangG.addActor(endlessGoldNum);
		GameBase.kuangG.addActor(endlessHbzNum);
		GameBase.kuangG.addActor(endlessWudiNum);
		GameBase.kuangG.addActor(endlessHdNum);

		// Zero amounts hide their row; each shown row takes the next sPos height and its icon sits
		// at 223 + 30 per earlier shown row, keeping icon and number paired.
		if (MapData.superInfo[0] == 0) {
			gifts[0].setVisible(false);
			endlessGoldNum.setVisible(false);
		} else {
			gifts[0].setCenterPosition(369, 223);
			endlessGoldNum.setY(sPos[index][1]);
			index++;
		}
		if (MapData.superInfo[1] == 0) {
			gifts[1].setVisible(false);
			endlessHbzNum.setVisible(false);
		} else {
			gifts[1].setCenterPosition(369, 273 + index * 30 - 50);
			endlessHbzNum.setY(sPos[index][1]);
			index++;
		}
		if (MapData.superInfo[2] == 0) {
			gifts[2].setVisible(false);
			endlessWudiNum.setVisible(false);
		} else {
			gifts[2].setCenterPosition(369, 273 + index * 30 - 50);
			endlessWudiNum.setY(sPos[index][1]);
			index++;
		}
		if (MapData.superInfo[3] == 0) {
			gifts[3].setVisible(false);
			endlessHdNum.setVisible(false);
		} else {
			gifts[3].setCenterPosition(369, 273 + index * 30 - 50);
			endlessHdNum.setY(sPos[index][1]);
			index++;
		}

		// 确定按钮
		queding = new ActorImage(1201);
		queding.setCenterPosition(400, 347);
		GameBase.kuangG.addActor(queding);
		
		queding.addListener(new EndlessWinOkListener(type));
		// After a finished round, OK stays disabled until a run action, queued after a 0.3 s delay
		// and started on gifts[0], loads the next round's data.
		if (type == 0) {
			queding.setTouchable(Touchable.disabled);
			GameAction.clean();
			GameAction.delay(0.3f);
			Runnable run = new Runnable() {
				public void run() {
						GameWarEndless.loadPosData();
						/** 载入关卡数据 */
						GameWarEndless.initWar();
					queding.setTouchable(Touchable.enabled);
				}
			};
			Action theAction = Actions.run(run);
			GameAction.addAction(theAction);
			GameAction.startAction(gifts[0], true, 1);
		}
	}

	/**
	 * 胜利界面执行函数（无限地图)点击继续游戏。。或者其他
	 */
	public static void initEndlessContinue() {
		// A single tip panel whose OK button only closes it.
		GameBase.initTipBase(true, false, 1);
		continueTips = new ActorImage(1214);
		continueTips.setCenterPosition(402, 230);
		GameBase.kuangG.addActor(continueTips);

		// 确定按钮
		queding = new ActorImage(1201);
		queding.setCenterPosition(400, 347);
		GameBase.kuangG.addActor(queding);
		queding.addListener(new EndlessContinueOkListener());
	}

	/**
	 * Shared by the static screens and listeners; each init replaces queding, and listeners reach
	 * it as GameWin.queding, so they act on the latest button.
	 */
	static ActorImage endlessWinTitle, gifts[], queding, continueTips;

	private static class EndlessWinOkListener extends ClickListener {

		private final int type;

		EndlessWinOkListener(int type) {
			this.type = type;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {

			// Greys the button while pressed and plays click sound 2.
			GameWin.queding.setColor(Color.GRAY);
			MapData.sound.playSound(2);
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// Disabling blocks a second press while the scale pop runs on kuangG; rewards are
			// collected only after that animation.
			GameWin.queding.setColor(1f, 1f, 1f, 1f);
			GameWin.queding.setTouchable(Touchable.disabled);
			GameAction.clean();
			GameAction.scaleTo(1.1f, 1.1f, 0.1f);
			GameAction.scaleTo(0.4f, 0.4f, 0.08f);
			// Type 0 already added this value into superInfo[0], so it is reset before collecting.
			GameEngine.thisRankFlyRightGold = 0;
			Action removeG = Actions.run(new CollectEndlessReward(this, type));
			GameAction.addAction(removeG);
			GameAction.startAction(GameBase.kuangG, true, 1);
			// Clears the mid-menu flag that initEndlessWin set.
			GameEngine.isMidMenu = false;
			super.touchUp(event, x, y, pointer, button);
		}
	}

	private static class CollectEndlessReward implements Runnable {
	    final EndlessWinOkListener owner;
	    private final int type;

	    CollectEndlessReward(EndlessWinOkListener owner, int type) {
	        this.owner = owner;
	        this.type = type;
	    }

	    @Override
	    public void run() {
	        // The panel and its backing are removed from both the top and max layers.
	        GameStage.removeActor(GameLayer.top,GameBase.kuangG);
	        GameStage.removeActor(GameLayer.max, GameBase.kuangG);
	        GameStage.removeActor(GameLayer.max, GameBase.baseBase[0]);
	        GameStage.removeActor(GameLayer.top, GameBase.baseBase[0]);
	        // superInfo[0] goes to gold in baseNum[0] and superInfo[1] to [3] to skillInfo[0] to
	        // [2][0]; every slot is then zeroed and saved, so each reward is paid once.
	        for(int i=0;i<4;i++){
	            if(i==0){
	                MapData.baseNum[0]+=MapData.superInfo[i];
	                MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
	            }else{
	                MapData.skillInfo[i-1][0]+=MapData.superInfo[i];
	                MyGameCanvas.saveData.putInteger("skillLevel"+(i-1), MapData.skillInfo[i-1][0]);
	            }
	            MapData.superInfo[i] = 0;
	            MyGameCanvas.saveData.putInteger("superInfo"+i, 0);
	        }
	        MyGameCanvas.saveData.flush();
	        // Type 1 ends the endless run: rank and round total are rebuilt from superWar and the
	        // canvas goes to state 3; otherwise the next fight is added.
	        if(type == 1){
	            int n = 0;
	            GameWarEndless.warNum = 0;
	            for (int i = 0; i < MapData.superWar.length; i++) {
	                if (MapData.superWar[i] != 0) {
	                    n += 1;
	                    GameWarEndless.warNum += MapData.superWar[i];
	                }
	            }
	            GameEngine.gameRank = n+1000-1;
	            GameStage.clearAllLayers();
	            MyGameCanvas.myGameCanvas.setST(3);
	        }else{
	            GameWarEndless.addFighting();
	        }
	    }
	}

	private static class EndlessContinueOkListener extends ClickListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {

			GameWin.queding.setColor(Color.GRAY);
			MapData.sound.playSound(2);
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// As in the win listener: the button is disabled, then scales out before the panel
			// closes.
			GameWin.queding.setColor(1f, 1f, 1f, 1f);
			GameWin.queding.setTouchable(Touchable.disabled);
			GameAction.clean();
			GameAction.scaleTo(1.1f, 1.1f, 0.1f);
			GameAction.scaleTo(0.4f, 0.4f, 0.08f);
			Action removeG = Actions.run(new Runnable() {
				@Override
				public void run() {
					// Same panel removal as CollectEndlessReward, with no reward applied.
					GameStage.removeActor(GameLayer.top, GameBase.kuangG);
					GameStage.removeActor(GameLayer.max, GameBase.kuangG);
					GameStage.removeActor(GameLayer.max, GameBase.baseBase[0]);
					GameStage.removeActor(GameLayer.top, GameBase.baseBase[0]);
				}
			});
			GameAction.addAction(removeG);
			GameAction.startAction(GameBase.kuangG, true, 1);
			super.touchUp(event, x, y, pointer, button);
		}
	}
}
