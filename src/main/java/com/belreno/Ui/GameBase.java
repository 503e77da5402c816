/*
 * Static helpers for the game's popups, reward animations, achievement banners, three bottom
 * buttons and saved counters. Popups share one group, kuangG, and the cover image baseBase[0].
 * initTipBase creates both, so it must run before qiandaoTips, botCollect, initNum or
 * ctrlButton_close, which add to or read them. Every animation follows one pattern:
 * GameAction.clean(), queue steps, then startAction on an actor. Removal and state changes sit in
 * a final Actions.run step. setShopButton creates the button images that initGantanhao, checkTask
 * and the touch toggles read, so it must come first. Progress is written to MyGameCanvas.saveData.
 */
package com.belreno.Ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;

//所有功能都用这个组来搞
public class GameBase implements GameConstant {
	
	/**
	 * Three reward icons made by botCollect; initNum reads them by index 0 to 2, so botCollect
	 * must fill them first.
	 */
	static ActorImage[] gifts;
	static ActorImage giftsBase;
	/**
	 * Rows are chosen by MapData.days, which must be 0 to 6 for these seven rows. Each entry is an
	 * index into tipsID in qiandaoTips. Rows have 1, 4 or 5 entries, the only counts with
	 * positions there.
	 */
	public static int[][] giftIDs = new int[][]{
		{0},
		{0,2,3,4},
		{0},
		{0,2,3,4},
		{0},
		{0},
		{0,1,2,3,4}
	};
	/**
	 * Same shape as giftIDs: giftNum[d][i] is the count drawn beside the icon from giftIDs[d][i].
	 * For example, row 6 pairs id 1 with count 2.
	 */
	public static int[][] giftNum = new int[][]{
			{100},
			{100,1,1,1},
			{300},
			{300,2,2,2},
			{500},
			{1000},
			{1000,2,1,1,1}
	};
	
	static ActorImage botImg;
	static ActorNum[] giftNums;
	static ActorNum time,nums,botGold,botWudi,botBoom;
	static ActorImage img,chenghao;
	static GameParticle spP;
	
	static ActorImage gantanhao,gantanhaos;
	
	
	static ActorImage[] tipsOther;
	static ActorImage tipsBase;
	public static boolean isTips = false;
		
	/**
	 * Number y positions for up to three visible bot reward rows, 30 apart to match the icon
	 * spacing i*30+273. initNum fills them in order, skipping zero rewards.
	 */
	static int[][] sPos = new int[][]{
		{423,262},
		{423,292},
		{423,322}
	};
	
	static ActorImage[] kuang;
	public static Group tipG;
	/**
	 * One shared instance, opened from the achievement button when the shop index is not 0.
	 */
	static PersonalAchievements pa = new PersonalAchievements();
	static ActorImage titleDiban; 
	/**
	 * Set by checkTask to whether any current task can be claimed.
	 */
	public static boolean isTrue = false;
	
	static Group kuangG;
	static ActorImage[] baseBase;//用于遮挡第一道屏幕
	public static ActorImage KO,heikuang,achiTip,achiTip2;
	public static ActorNum achieveNum;
	
	static ActorImage taskImg,achievementImg, marketImg;
	public static ActorImage jiaozhuo;
	
	
	public static void initTipBase(boolean isOpen,boolean isKuang,float bili){
		// A new group is made on each call, so this field always points at the latest popup.
		kuangG = new Group();
		
		baseBase = new ActorImage[2];
		baseBase[0] = new ActorImage(10);
		baseBase[1] = new ActorImage(180);
		baseBase[0].setPosition(0, 0);
		GameStage.addActorToTopLayer(baseBase[0]);
		
		// Status 2 puts the popup in the max layer; every other status uses the top layer.
		if(MyGameCanvas.gameStatus == 2){
			GameStage.addActorToMyStage(GameLayer.max, kuangG);
		}
		else{
			GameStage.addActorToMyStage(GameLayer.top, kuangG);
		}
		
		
		int[] titleBoard = new int[]{
				1218,1217
		};
		// isKuang picks the second board image, otherwise the first.
		titleDiban = new ActorImage(isKuang ? titleBoard[1] : titleBoard[0]);
		kuangG.addActor(titleDiban);
		titleDiban.setCenterPosition(400, 240); 
		// With the origin at the centre, the scale bili shrinks or grows the board around the
		// screen point (400,240).
		titleDiban.setOrigin(titleDiban.getWidth()/2, titleDiban.getHeight()/2);
		titleDiban.setScale(bili);
		
		// In both cases baseBase[1] is hidden. The closed case queues an auto-close: wait 1s, pop
		// to 1.1 over 0.1s, shrink to 0.4 over 0.08s. It then empties and removes the group and
		// cover and lets the player move again.
		if(isOpen){
			baseBase[1].setVisible(false);
		}
		else{
			baseBase[1].setVisible(false);
			GameAction.clean();
			GameAction.delay(1);
			GameAction.scaleTo(1.1f, 1.1f, 0.1f);
			GameAction.scaleTo(0.4f, 0.4f, 0.08f);
			Action ctrA_r = Actions.run(new Runnable() {	//设置人物可动
				@Override
				public void run() {
					GameBase.kuangG.clear();
					GameBase.kuangG.remove();
					GameStage.removeActor(GameLayer.top, baseBase[0]);
					GameStage.removeActor(GameLayer.top, kuangG);
					GameOpen.couldMove = true;
				}
			});
			GameAction.addAction(ctrA_r);
			GameAction.startAction(kuangG, true, 1);
		}
		// Origin at screen centre makes the scale pop in setGroup grow from the middle of the
		// screen.
		kuangG.setOrigin(400, 240);
		setGroup(kuangG);
	}
	
	/**
	 * Attaches a press handler to baseBase[1] that plays sound 2 and empties and removes kuangG.
	 * Needs initTipBase first, since baseBase is created there.
	 */
	public static void ctrlButton_close() {
		baseBase[1].addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				MapData.sound.playSound(2);
				kuangG.clear();
				GameStage.removeActor(GameLayer.top, kuangG);
				// Calling super keeps ClickListener's own press tracking working.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	
	public static void qiandaoTips(int days){
		tipsBase = new ActorImage(901);
		tipsBase.setCenterPosition(400, 195);
		tipsBase.setOrigin(tipsBase.getWidth()/2,tipsBase.getHeight()/2);
		kuangG.addActor(tipsBase);
		
		int[] tipsID = new int[]{
				158,1107,166,162,167
		};
		int[][] gPos = null;
		// Both arrays are sized by the number of rewards in today's row.
		tipsOther = new ActorImage[giftIDs[MapData.days].length];
		giftNums = new ActorNum[tipsOther.length];

		// Layout by reward count: one centred icon, a row of four, or two over three.
		switch(tipsOther.length){
		case 1:
			gPos = new int[][]{{370,260}};
			break;
		case 4:
			gPos = new int[][]{{269,260},{366,260},{436,260},{506,260}};
			break;
		case 5:
			gPos = new int[][]{{329,233},{450,233},{296,281},{392,281},{488,281}};
			break;
		}
		
		//显示本期奖励
		for ( int i = 0; i < tipsOther.length; i++) {
			// Example: MapData.days 1 gives row {0,2,3,4}, so images 158, 166, 162 and 167 are
			// drawn at x 269, 366, 436 and 506.
			tipsOther[i] = new ActorImage(tipsID[giftIDs[MapData.days][i]]);
			tipsOther[i].setCenterPosition(gPos[i][0], gPos[i][1]);
			tipsOther[i].setOrigin(tipsOther[i].getWidth() / 2, tipsOther[i].getHeight() / 2);
			// In the five-icon layout the second icon, image 1107, is drawn at 0.8 and the rest at
			// 0.3.
			if(tipsOther.length == 5 && i == 1)
			tipsOther[i].setScale(0.8f);
			else
				tipsOther[i].setScale(0.3f);	
			

			// The count starts at the icon's scaled right edge, centreX + width*scale/2, and 8
			// units below its centre. With width 100 at scale 0.3 that is 15 past the centre.
			giftNums[i] = new ActorNum(5,giftNum[MapData.days][i], (int)((tipsOther[i].getCenterX()+tipsOther[i].getWidth()*tipsOther[i].getScaleX()/2)), gPos[i][1]-8,10000, GameLayer.top,false);
			kuangG.addActor(tipsOther[i]);
			kuangG.addActor(giftNums[i]);

		}
		
		// Called after the display is built, with the same MapData.days index used for the icons.
		GameQiandao.getGifts(MapData.days);
	}
	
	/**
	 * Needs kuangG from initTipBase. It builds the frame, the bot picture and three reward icons,
	 * then hands off to initNum.
	 */
	public static void botCollect(){
		
		//框
		giftsBase = new ActorImage(1232);
		giftsBase.setCenterPosition(434, 209);
		kuangG.addActor(giftsBase);
		
		int botID = MapData.botID;
		// MapData.botID must be 0 to 3 to index these four images.
		int botImgId = new int[]{
				88,90,89,87
		}[botID];
		
		botImg = new ActorImage(botImgId);
		botImg.setCenterPosition(290, 200);
		kuangG.addActor(botImg);
		
		int[] giftsID = new int[]{
				158,162,167
		};
		
		gifts = new ActorImage[giftsID.length];
		// Icons start stacked at y 273, 303 and 333 at scale 0.22; initNum may move or hide them.
		for ( int i = 0; i < gifts.length; i++) {
			gifts[i] = new ActorImage(giftsID[i]);
			kuangG.addActor(gifts[i]);
			System.err.println("asdfsddddddddddddddd");
			gifts[i].setCenterPosition(391, i*30+273);
			gifts[i].setOrigin(gifts[i].getWidth()/2,gifts[i].getHeight()/2);
			gifts[i].setScale(0.22f);
		}
		
		initNum();
	}
	
	public static void initNum(){
		int index = 0;
		
		System.err.println("MapData.theTimeOfBot:"+MapData.theTimeOfBot);
		// Converts milliseconds to whole hours. The cast truncates, so 7,200,000 gives 2 and
		// 5,399,999 gives 1.
		int theTime = (int)(MapData.theTimeOfBot/60/60/1000);
		
		time = new ActorNum(5, theTime,NUMBER_CENTER,430, 175,1000, GameLayer.top,false);
	
		//第一个数字

		botGold = new ActorNum(5, MapData.botGet[0],423, 262, 1000, GameLayer.top,false);
		
		botWudi = new ActorNum(5, MapData.botGet[1],423, 292,1000, GameLayer.top,false);
		
		botBoom = new ActorNum(5, MapData.botGet[2],423, 322, 1000, GameLayer.top,false);
		
		kuangG.addActor(time);
		kuangG.addActor(botGold);
		kuangG.addActor(botWudi);
		kuangG.addActor(botBoom);
		
		// Each nonzero reward takes the next free row and each zero reward is hidden. Example:
		// botGet {0,5,3} hides gold, puts the second reward at icon y 273 and number y 262, and
		// the third at 303 and 292.
		if(MapData.botGet[0] == 0){
			gifts[0].setVisible(false);
			botGold.setVisible(false);
		}
		else{
			gifts[0].setCenterPosition(391, 273);
			botGold.setY(sPos[index][1]);
			index++;
		}
		if(MapData.botGet[1] == 0){
			gifts[1].setVisible(false);
			botWudi.setVisible(false);
		}
		else{
			gifts[1].setCenterPosition(391, index*30+273);
			botWudi.setY(sPos[index][1]);
			index++;
		}
		if(MapData.botGet[2] == 0){
			gifts[2].setVisible(false);
			botBoom.setVisible(false);
		}
		else{
			gifts[2].setCenterPosition(391, index*30+273);
			botBoom.setY(sPos[index][1]);
			index++;
		}
		
		
		// After one second, the four numbers are removed from the top layer. The sequence runs on
		// baseBase[0], so that cover must still be on stage.
		GameAction.clean();
		GameAction.delay(1);
		Action canMoveA = Actions.run(new Runnable() {
			public void run() {
				GameStage.removeActor(GameLayer.top, time);
				GameStage.removeActor(GameLayer.top, botGold);
				GameStage.removeActor(GameLayer.top, botWudi);
				GameStage.removeActor(GameLayer.top, botBoom);
			}
		});
		GameAction.addAction(canMoveA);
		GameAction.startAction(baseBase[0], true, 1);
		// Reset only after the hour count has been read into time above.
		MapData.theTimeOfBot = 0;
	}
		
	/**
	 * Starts at 0.6 scale, pops to 1.1, then settles at 1 with a small wobble. The five steps take
	 * 0.26s in total.
	 */
	public static void setGroup(Group group){
		group.setScale(0.6f);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.95f, 0.95f, 0.06f);
		GameAction.scaleTo(1f, 1f, 0.03f);
		GameAction.scaleTo(1.05f, 1.05f, 0.03f);
		GameAction.scaleTo(1f, 1f, 0.04f);
		GameAction.startAction(group, true, 1);
	}
	
	/**
	 * Shrinks the group, 1.1 then 0.4 over 0.18s, then removes it and the optional base image. It
	 * may then open a gift offer or a continue prompt.
	 */
	public static void setGroupRemove(final Group group,final ActorImage imgBase,final boolean isGift,final boolean isMengban){
		//移除图像
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.4f, 0.4f, 0.08f);
		Action removeAction= Actions.run(new Runnable() {
			public void run() {
				isTips = true;
				GameEngine.isTouched = false;
				isTips = false;
				if(group != null){
					GameStage.removeActor(group);
					group.clear();
				}
				if(imgBase !=null){
					GameStage.removeActor(imgBase);
				}	
				// Gift popups whose gift was not bought open the small gift offer of the same
				// type.
				if(isGift && ! GameGift.isBuy){
					GameMarket.initSmallGift(GameGift.stype,1);
				}
				// The continue prompt opens only in status 2, with no tiger tips, the gift bought,
				// isMengban set, and the game neither lost nor in the mid menu.
				if(MyGameCanvas.gameStatus == 2 && !GameTiger.isTips && GameGift.isBuy){
					if(isMengban){
					if(!GameLose.isLose && !GameEngine.isMidMenu){
						GameContinue.initGameContinue();
					}
					}
				}
			}
		});
		GameAction.addAction(removeAction);
		GameAction.startAction(group, true, 1);
	}
	
	//nums显示
	public static void setP(int type,int num,float lx,float ly){
		// type must be 0 or 1; it picks both the icon and the particle id from these pairs.
		MapData.isGameNewMap = false;

		int spIconID = 223;
		int tiaozhanIconID = 1107;
		int[] iconIDs = new int[]{
			spIconID,tiaozhanIconID
		};
		
		int[] pID = new int[]{
			0,90
		};
		img = new ActorImage(iconIDs[type]);
		img.setPosition(lx, ly);
		GameStage.addActorToTopLayer(img);
		
		//乘号
		chenghao = new ActorImage(860);
		// The sign sits at the icon's right edge, 12 units below its top. The number follows at
		// the sign's right edge, 7 lower.
		chenghao.setPosition(img.getX()+img.getWidth(), img.getY()+img.getHeight()-12);
		GameStage.addActorToTopLayer(chenghao);
	
		//后面的数字
		nums = new ActorNum(5,num, (int)(chenghao.getX()+chenghao.getWidth()),(int)chenghao.getY()-7,10000, GameLayer.top);
		

		//粒子
		spP = new GameParticle(pID[type]);
		GameStage.addActorToTopLayer(spP);
		
		// Each of the three pieces drops 15 units in 0.2s, pauses 0.1s, then flies for 0.8s to
		// (686,426) and hides. The targets are offset by the widths before it, so the row stays
		// intact.
		GameAction.clean();
		GameAction.moveTo(img.getX(), img.getY()-15, 0.2f);
		GameAction.delay(0.1f);
		GameAction.moveTo(686, 426,0.8f);
		GameAction.setShow(img, false);
		GameAction.startAction(img, true, 1);
		
		GameAction.clean();
		GameAction.moveTo(chenghao.getX(), chenghao.getY()-15, 0.2f);
		GameAction.delay(0.1f);
		GameAction.moveTo(686+img.getWidth(), 426,0.8f);
		GameAction.setShow(chenghao, false);
		GameAction.startAction(chenghao, true, 1);
		
		
		GameAction.clean();
		GameAction.moveTo(nums.getX(), nums.getY()-15, 0.2f);
		GameAction.delay(0.1f);
		GameAction.moveTo(686+img.getWidth()+chenghao.getWidth(), 426,0.8f);
		GameAction.setShow(nums, false);
		GameAction.startAction(nums, true, 1);
		
		// 1.1s matches the flight time, 0.2+0.1+0.8, so the particle bursts as the pieces arrive.
		// The scene change follows 0.7s later.
		GameAction.clean();
		GameAction.delay(1.1f);
		GameAction.playParticle(spP, 686, 426);
		GameAction.delay(0.7f);
		Action playA= Actions.run(new Runnable() {	
			@Override
			public void run() {
				// Status 15 goes to the endless win screen with rank superGame+1000. Any other
				// status clears every layer and switches to state 3.
				if(MyGameCanvas.gameStatus == 15){
					GameEngine.isIntoEndlessMode = true;
					GameEngine.gameRank = MapData.superGame+1000;
					GameWin.initEndlessWin(1);
					}else{
						GameStage.clearAllLayers();
						GameEngine.isIntoEndlessMode = false;
						GoldShap.goldEffects.removeAllElements();
						MyGameCanvas.myGameCanvas.setST(3);
					}
					isTips = false;
			}
		});
		GameAction.addAction(playA);
		GameAction.startAction(img, true, 1);
	}
	
	public static void imgMove(Actor ac1,float x1,float y1,Actor ac2,float x2,float y2,int l){
		// sins and coss are the x and y parts of the unit vector from the first point to the
		// second. With equal points the distance is zero and both become NaN.
		double  sins = (x2-x1)/(Math.sqrt(
				Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)
		));
		double  coss = (y2-y1)/(Math.sqrt(
				Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)
		));
		float x = (float) (l*sins+(y2+y1)/2.0f);
		float y = (float) (l*coss+(x2+x1)/2.0f);
	}
	
	public static void getPos2(float x1,float y1,float x3,float y3){
		// tempL1 is the straight-line distance between (x1,y1) and (x3,y3).
		double tempL1 = Math.sqrt(Math.pow(x3 - x1, 2) + Math.pow(y3 - y1, 2));
		double sins = (y3-y3)/(Math.sqrt(
				Math.pow(x3 - x1, 2) + Math.pow(y3 - y1, 2)
		));
		double coss = (x3-x1)/(Math.sqrt(
				Math.pow(x3 - x1, 2) + Math.pow(y3 - y1, 2)
		));
		float x = (float) ((x1+x3)/2.0f  + tempL1*sins );
		float y = (float) ((y1+y3)/2.0f  + tempL1*coss );
	}

	public static void saveGameOver(){
		MyGameCanvas.saveData.putInteger("taskNum0", MapData.taskNum[0][MapData.taskOne]);
		MyGameCanvas.saveData.putInteger("baseNum0",  MapData.baseNum[0]);
		for(int i =0;i<MapData.personalHad.length;i++){
			MyGameCanvas.saveData.putInteger("personalHad"+i, MapData.personalHad[i]);
		}
		MyGameCanvas.saveData.flush();
	}
	
	/**
	 * Travel time grows linearly with distance, baseTime per 100 units. Example: (0,0) to
	 * (300,400) is 500 long, so baseTime 0.2 gives 1.0s. Equal points give 0.
	 */
	public static float getStartEndTimeByLength100(float startX,float startY,float endX,float endY,float baseTime){
		return (float) ((Math.sqrt(Math.pow(endY-startY, 2)+Math.pow(endX-startX, 2)))/100f*baseTime);
	}
	
	public static void setAchieveAction(final int type,final int id){
		tipG = new Group();
		// Progress is saved before the banner is shown.
		saveAllData();
		System.err.println("----谈提示---");
		
		heikuang = new ActorImage(902);
		heikuang.setPosition(400-heikuang.getWidth()/2, 0);
		tipG.addActor(heikuang);
		
		KO = new ActorImage(941);
		KO.setPosition(heikuang.getX()+heikuang.getWidth()-KO.getWidth()-10, 10);
		tipG.addActor(KO);
		
		
		// Personal achievements take their image from PersonalAchievements.tipsID. Only ids below
		// 5 show a count, using the digit length from lenPersonal.
		if(type == 0){//个人成就
			
			int[] lenPersonal = new int[]{
					3,4,5,5,6
			};
			
			achiTip = new ActorImage(PersonalAchievements.tipsID[id]);
			achiTip.setPosition(heikuang.getX()+20, 6);
			tipG.addActor(achiTip);
			
			//增加数字
			if(id < 5){
				achieveNum = new ActorNum(13, MapData.aimOfEnemy[id],lenPersonal[id],(int)(achiTip.getX()+32),(int)(achiTip.getY()+19),1000, GameLayer.max, false);
				tipG.addActor(achieveNum);
			}
			
		}else if(type == 1){//任务成就
		
			int[] achiIds = new int[]{
					1123,1124,1125,1126,1127,1128
			};
			
			// Ids 0 to 4 use the first image pair, 5 to 9 the second, and 10 and up the third.
			if(id < 5){
				achiTip = new ActorImage(achiIds[0]);
				achiTip2 = new ActorImage(achiIds[1]);
			}else if(id < 10){
				achiTip = new ActorImage(achiIds[2]);
				achiTip2 = new ActorImage(achiIds[3]);
			}else{
				achiTip = new ActorImage(achiIds[4]);
				achiTip2 = new ActorImage(achiIds[5]);
			}
			achiTip.setPosition(heikuang.getX()+20,13);
			// id/5 is the row and id%5 the column, so id 7 reads taskDone[1][2]. The count is
			// pushed right by taskNumMove, and the second image by twice that.
			achieveNum = new ActorNum(NUMBER_STYLE_4_task,MapData.taskDone[id/5][id%5],MapData.taskDone[id/5][id%5], 0, (int)(achiTip.getX()+achiTip.getWidth()+MapData.taskNumMove[id/5][id%5]-5), 16,1000, GameLayer.max);
			achiTip2.setPosition(achiTip.getX()+achiTip.getWidth()+MapData.taskNumMove[id/5][id%5]*2,13);
			
			tipG.addActor(achiTip);
			tipG.addActor(achieveNum);
			tipG.addActor(achiTip2);
			
		}
		
		GameStage.addActorToMyStage(GameLayer.max, tipG);
		// The banner starts 30 below its rest point, slides in over 0.3s, holds 3s and slides
		// back.
		tipG.setPosition(0,-30);
		
		
		GameAction.clean();
		GameAction.moveTo(0, 0, 0.3f);
		GameAction.delay(3);
		GameAction.moveTo(0, -30, 0.3f);
		// After the slide-out, the id is marked done and every copy of it in the pending list is
		// replaced by -1. Only then is the banner removed.
		Action tipGA= Actions.run(new Runnable() {
			public void run() {
				if(type == 0){//个人任务
					GameCheck.personalCheckBase[id] = 1;//不需要检测了
					for(int i = 0;i<GameCheck.tempPersonal.length;i++){
						if(GameCheck.tempPersonal[i] == id){
							GameCheck.tempPersonal[i] = -1;
						}
					}
				}else if(type == 1){//关卡任务
					GameCheck.taskProgressNum[id] = 1;
					for(int i = 0;i<GameCheck.tempTask.length;i++){
						if(GameCheck.tempTask[i] == id){
							GameCheck.tempTask[i] = -1;
						}
					}
				}
				GameStage.removeActor(tipG);
			}
		});
		GameAction.addAction(tipGA);
		GameAction.startAction(tipG, true, 1);
	}
	
	//两点连线的斜率是否为正
	public boolean checkPos(float x1,float y1,float x2,float y2){
		boolean isTrue = false;
		if(y2-y1 > 0 && x2 - x1 > 0||y2-y1 < 0 && x2 - x1 < 0){
			isTrue = true;
		}
		return isTrue;
	}
	
	public static void saveAllData(){
		// Needs personalHad and baseNum to hold at least four entries.
		for(int i =0;i< 4;i++){
			MyGameCanvas.saveData.putInteger("personalHad"+i, MapData.personalHad[i]);
			MyGameCanvas.saveData.putInteger("baseNum"+i,  MapData.baseNum[i]);
		}
		for(int i = 0;i<MapData.taskNum.length;i++){
			// Every taskNum row needs five columns. Keys join row and column digits, so row 1
			// column 2 is "taskNum12". Since j is one digit, keys stay distinct.
			for(int j = 0;j<5;j++){
				MyGameCanvas.saveData.putInteger("taskNum"+i+j, MapData.taskNum[i][j]);
			}
		}
		MyGameCanvas.saveData.flush();
	}
	
	/**
	 * Pulses alpha between 0.4 and 1 twice, 0.6s per step, fades out over 1s, then removes itself:
	 * 3.4s in all.
	 */
	public static void setTipsAction(){
		jiaozhuo = new ActorImage(588);
		jiaozhuo.setCenterPosition(400, 230);
		GameStage.addActorToUiLayer(jiaozhuo); 
		GameAction.clean();
		GameAction.alpha(0.4f, 0.6f);
		GameAction.alpha(1, 0.6f);
		GameAction.alpha(0.4f, 0.6f);
		GameAction.alpha(1, 0.6f);
		GameAction.alpha(0, 1f);
		Action tipsA = Actions.run(new Runnable() {
			public void run() {
				GameStage.removeActor(jiaozhuo);
			}
		});
		GameAction.addAction(tipsA);
		GameAction.startAction(jiaozhuo, true, 1);
	}

	
	/**
	 * No flush is called here. saveGameOver and saveAllData are this class's methods that flush.
	 */
	public static void saveTeach(){
		MyGameCanvas.saveData.putBoolean("isTeach", GameTeach.isTeach);
		
		MyGameCanvas.saveData.putBoolean("isTeach_升级", GameTeachOther.isTeach_升级);
		MyGameCanvas.saveData.putBoolean("isTeach_宝箱", GameTeachOther.isTeach_宝箱);
		MyGameCanvas.saveData.putBoolean("isTeach_挑战", GameTeachOther.isTeach_挑战);
		MyGameCanvas.saveData.putBoolean("isTeach_转盘", GameTeachOther.isTeach_转盘);
		MyGameCanvas.saveData.putBoolean("isTeachFuHuo", GameTeachOther.isTeachFuHuo);
	}
	
	public static void setShopButton(){
		achievementImg = new ActorImage(1042);
		taskImg = new ActorImage(1040);
		marketImg = new ActorImage(1041);
		achievementImg.setCenterPosition(295,430);
		// Buttons sit 0.8 of a button width apart along y 430.
		taskImg.setCenterPosition(achievementImg.getCenterX()+achievementImg.getWidth()*0.8f,430);
		marketImg.setCenterPosition(taskImg.getCenterX()+taskImg.getWidth()*0.8f,430);
		achievementImg.setOrigin(achievementImg.getWidth()/2, achievementImg.getHeight()/2);
		taskImg.setOrigin(achievementImg.getWidth()/2, achievementImg.getHeight()/2);
		marketImg.setOrigin(achievementImg.getWidth()/2, achievementImg.getHeight()/2);
		achievementImg.setScale(0.6f);
		taskImg.setScale(0.6f);
		marketImg.setScale(0.6f);
		achievementImg.setLayer(1000);
		taskImg.setLayer(1000);
		marketImg.setLayer(1000);
		GameStage.addActorToUiLayer(achievementImg);
		GameStage.addActorToUiLayer(taskImg);
		GameStage.addActorToUiLayer(marketImg);
		
		// Press shrinks a button to 0.55 and plays sound 2; release restores 0.6 and acts.
		achievementImg.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				achievementImg.setScale(0.55f);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				achievementImg.setScale(0.6f);
				// From status 4, shop index 0 switches to state 14, and other indexes open the
				// personal achievements. Status 13 always switches to state 14.
				if(MyGameCanvas.gameStatus == 4){
					if(GameShop.index == 0){
						GameStage.clearAllLayers();
						MyGameCanvas.myGameCanvas.setST(14);
					}else {
						pa.init();

					}
				}
				if(MyGameCanvas.gameStatus == 13){
					GameStage.clearAllLayers();
					MyGameCanvas.myGameCanvas.setST(14);
				}

				super.touchUp(event, x, y, pointer, button);
			}
		});
		taskImg.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				taskImg.setScale(0.55f);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				taskImg.setScale(0.6f);
				InitTask.initTask();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		marketImg.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				marketImg.setScale(0.55f);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				marketImg.setScale(0.6f);
				GameMarket.initGameMarket();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	
			
			// Must follow the button setup, since the badge is placed from achievementImg's
			// position.
			initGantanhao();
	
	}
	
	public static void initGantanhao() {
		// Removing the old badge first keeps one on screen after repeated calls.
		if(gantanhaos != null){
			GameStage.removeActor(gantanhaos);
		}
		gantanhaos = new ActorImage(1111);
		gantanhaos.setCenterPosition(achievementImg.getX()+achievementImg.getWidth()-41,achievementImg.getY()+16+36);
		gantanhaos.setOrigin(gantanhaos.getWidth()/2, gantanhaos.getHeight()/2);
		gantanhaos.setScale(0.5f);
		gantanhaos.setLayer(10000);
		// The badge ignores touches, so presses reach the button beneath it.
		gantanhaos.setTouchable(Touchable.disabled);
		GameStage.addActorToMyStage(GameLayer.ui, gantanhaos);
	}
	
	public static void removeTempButton() {
		// Removes the three buttons and both badges in one call.
		GameStage.removeMoreActor(achievementImg,taskImg,marketImg,gantanhaos,gantanhao);
	}
	
	public static void checkTask() {
		isTrue = false;
		//判断当前关卡的任务
		if(MapData.taskGet[0][3] != 1){
			for(int i = 0;i<4;i++){
				if(MapData.taskGet[0][i] == 0){
					MapData.taskOne = i;
					break;
				}
			}
		}else{
			MapData.taskOne  = 4;
		}
		if(MapData.taskGet[1][3] != 1){
			for(int i = 0;i<4;i++){
				if(MapData.taskGet[1][i] == 0){
					MapData.taskTwo = i;
					break;
				}
			}
		}else{
			MapData.taskTwo = 4;
		}
		
		if(MapData.taskGet[2][3] != 1){
			for(int i = 0;i<4;i++){
				if(MapData.taskGet[2][i] == 0){
					MapData.taskThree = i;
					break;
				}
			}
		}else{
			MapData.taskThree = 4;
		}
		
		int num = 0;
		for(int i =0;i < 4;i++){
			switch(i){
			case 0:
				// A line counts as claimable when its current task is unclaimed and its progress
				// has reached the target.
				if(MapData.taskGet[0][MapData.taskOne] == 0 && MapData.taskNum[0][MapData.taskOne] >=MapData.taskDone[0][MapData.taskOne] ){
					isTrue = true;
				}
				break;
			case 1:
				if(MapData.taskGet[1][MapData.taskTwo] == 0 && MapData.taskNum[1][MapData.taskTwo] >=MapData.taskDone[1][MapData.taskTwo] ){
					isTrue = true;
				}
				break;
			case 2:
				if(MapData.taskGet[2][MapData.taskThree] == 0 && MapData.taskNum[2][MapData.taskThree] >=MapData.taskDone[2][MapData.taskThree] ){
					isTrue = true;
				}
				break;
			}
			num++;
		}
		// The badge shows outside status 2 and is placed from taskImg, so setShopButton must have
		// run.
		if(isTrue && MyGameCanvas.gameStatus != 2){
			
			if(gantanhao != null){
				GameStage.removeActor(gantanhao);
			}
				gantanhao = new ActorImage(1111);
				gantanhao.setOrigin(gantanhao.getWidth()/2, gantanhao.getHeight()/2);
				gantanhao.setScale(0.5f);
				gantanhao.setLayer(10000);
				gantanhao.setCenterPosition(taskImg.getX()+taskImg.getWidth()*0.7f-2, taskImg.getY()+47+5);
				GameStage.addActorToUiLayer(gantanhao);

		}else{
			if(gantanhao !=null){
				GameStage.removeActor(gantanhao);
			}
		}
	}
	
	/**
	 * Stops touches on all three buttons; setEnTouchableForLine restores them.
	 */
	public static void setDisTouchableForLine(){
		achievementImg.setTouchable(Touchable.disabled);
		taskImg.setTouchable(Touchable.disabled);
		marketImg.setTouchable(Touchable.disabled);
	}
	
	public static void setEnTouchableForLine(){
		achievementImg.setTouchable(Touchable.enabled);
		taskImg.setTouchable(Touchable.enabled);
		marketImg.setTouchable(Touchable.enabled);
	}
}
