/*
 * Grants the rewards of paid gift packs and keeps the player's gold, skill levels, challenge
 * tickets and stamina in step with the save store. sendMeg starts a purchase: it builds an order
 * string in tempStr and passes the type, name and cost to the SMS billing call. success then
 * applies the chosen pack through the add helpers, refreshes whichever screen gameStatus shows,
 * plays a success particle and adds the pack's cost to a task counter. The add and reduce helpers
 * change MapData and flush MyGameCanvas.saveData straight away, so each grant is saved at once.
 */
package com.belreno.Ui;

import com.belreno.Boss.GameSpriteBoss;
import com.belreno.GameEntry.GameMain;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.GameLogic.GameWarEndless;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public class BuySuccess implements GameConstant{

	/**
	 * Gift type ids run from 0 to 10, and each id is also an index into giftName and costNum, so
	 * the three lists must stay in the same order.
	 */
	public final static int gift_超值大礼包 = 0;
	public final static int gift_高富帅礼包 = 1;
	public final static int gift_补充金币 = 2;
	public final static int gift_补充挑战券 = 3;
	public final static int gift_补充寒冰阵 = 4;
	public final static int gift_补充无敌盾 = 5;
	public final static int gift_补充核弹 = 6;
	public final static int gift_激活 = 7;
	public final static int gift_体力 = 8;
	public final static int gift_复活 = 9;
	public final static int gift_购买机器人= 10;
	
	/**
	 * Replaced by a new particle each time success runs with yZai still true.
	 */
	static GameParticle okP;
	
	public static String tempStr;		//tempStr保存发送短信的code码
	static String giftName[] = {
		"gift_超值大礼包","gift_高富帅礼包","gift_补充金币","gift_补充挑战券",
		"gift_补充寒冰阵","gift_补充无敌盾","gift_补充核弹","gift_激活","gift_体力","gift_复活","gift_购买机器人"
	};
	static int costNum[] = {15,29,2,2,2,2,3,4,2,20,2};		//短信计费点
	
	public static int[] changeItemsID= {1,2,3,4,5,6};

	/**
	 * Sets GameBase.isTips before billing starts; success clears it again only for gift_激活 and
	 * gift_复活.
	 */
	public static void sendMeg(int type){
		GameBase.isTips= true;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());     
		// For type 2 the code this gives is "gift_补充金币-", then the current milliseconds, then a
		// dash and a random number from 0 to 999999.
		tempStr = giftName[type] + "-"+System.currentTimeMillis()+"-"+rand.nextInt(1000000);
		
		System.err.println("----1----tempStr:"+tempStr);
		GameMain.myMessage.sendSMS(type, tempStr, giftName[type],costNum[type], 10);		//启动计费 
		
	}
	
	/**
	 * Expects a type from 0 to 10, because costNum[type] is read after the switch for every type.
	 * Unknown types grant nothing but still run the UI refresh and the task counter update.
	 */
	public static void success(int type){

		boolean yZai = true;			//是否显示购买成功特效
		
		GameGift.isBuy = true;
		
		//代表购买成功，则执行相应权益操作
		switch(type){
		
		case gift_超值大礼包:
			addGold(50000);											//5万金币
			addTz(8);												//8个挑战券
			for(int i=0;i<3;i++){
				addSkill(i, 3);
			}
			
			break;
			
		case gift_高富帅礼包:
			addGold(150000);										//15万金币
			addTz(15);												//15个挑战券
			for(int i=0;i<3;i++){
				addSkill(i, 8);
			}
			
			break;
			
		// These literal labels equal the gift_ constants, so changing a constant's value does not
		// move its case.
		case 2://gift_补充金币:
			addGold(10000);									//1万
			break;
			
		case 3://gift_补充挑战券:
			addTz(3);
			break;
			
		case 4://gift_补充寒冰阵:
			addSkill(0, 3);			//寒冰阵
			break;
			
		case 5://gift_补充无敌盾:
			addSkill(1, 3);			//无敌盾
			break;
			
		case 6://gift_补充核弹:
			addSkill(2, 3);			//核弹
			break;
			
		case 7://gift_激活:
			addGold(3000);		//3千金币
			addSkill(0, 2);		//各项技能2级
			addSkill(1, 2);
			addSkill(2, 2);
			addTz(3);				//3个挑战券
			MapData.jihuo = true;
			
			MyGameCanvas.saveData.putBoolean("jihuo", MapData.jihuo);
			
			if(!GameTeachOther.isTeach_宝箱 && GameTeachOther.isTeach_升级)						//当 宝箱标签结束，升级标签开启：表示选择升级时设置
				GameTeachOther.startTeach_升级(GameTeachOther.teachIndex_升级);
			
			for(int i=0;i<GameGift.jihuoBase.length;i++){		//清除移除激活的广告
				GameStage.removeActor(GameGift.jihuoBase[i]);
			}
			GameStage.removeActor(GameLayer.top, GameGift.jihuoG);
			GameBase.isTips =false;
			
			// Shows the endless-mode win screen only when gameStatus is 2, gameRank is at least
			// 1000 and warNum is at least 4.
			if(MyGameCanvas.gameStatus == 2 && GameEngine.gameRank>=1000 && GameWarEndless.warNum>=4)
				GameWin.initEndlessWin(0);
			
			if(MyGameCanvas.gameStatus == 4){
				if(!GameTeachOther.isTeach_升级){		//当升级教学还未开始时，开启宝箱礼包
					GameGift.bigGift(1,1,-1);
				}
			}
			
			break;
			
		case 8://gift_体力:
			if(MapData.sp[0]!=MapData.sp[1]){		//当实际体力值没达最大时，购买可加
				MapData.sp[0] = MapData.sp[1];
			}else{
				yZai = false;
				GameContinue.initTipBase();							//重复购买体力，弹出提示框
			}
			break;
			
		case 9://gift_复活:
			
			GameContinue.removeReLive();			//移除复活界面
			GameBase.isTips = false;
				
			((GameLose)GameEngine.engine.gl).isLose = false;
			
			// Fires fifteen skill shots that start at a random x from 100 to 700 and a random y
			// from -200 to 100, to clear the screen after a revive.
			for(int i=0;i<15;i++){
				
				GameEngine.engine.addToVector(
						GameRandom.result(100, 700), 
						GameRandom.result(-200, 100),
						24, 
						0, GameRandom.result(400, 500),
						GameEngine.engine.skillShot,
						-90, 1000, GameLayer.ui);
				
			}
			
			GameEngine.engine.gameSkills.yuanZiDanCD = 25;
			GameEngine.engine.gameSkills.isUseSkills = true;
			GameEngine.engine.addHPAction();
				
			GameTeachOther.remove_第三关作践提示();				//移除第三关提示
			
			if(GameEngine.engine.boss!=null && GameEngine.engine.boss.getModeOpen()){		//当存在boss时，重置boss位置与血条
				// Puts the boss back at y = 195 (480 - 285); the health bar offsets below are
				// chosen by the boss type, and types 47 to 50 are the only ones handled.
				GameEngine.engine.boss.setY(480-285);
				switch(((GameSpriteBoss)GameEngine.engine.boss).type)
				{
				case 47:
					GameEngine.engine.boss.runMonsterHp(-120, -200);
					break;
				case 48:
					GameEngine.engine.boss.runMonsterHp(-120, -160);
					break;
				case 49:
					GameEngine.engine.boss.runMonsterHp(-120, -150);
					break;
				case 50:
					GameEngine.engine.boss.runMonsterHp(-120, -200);
					break;
				}
				
			}
			
			break;
		}
		
		// Status 15 shows a challenge ticket counter, which must be refreshed after addTz.
		if(MyGameCanvas.gameStatus == 15)
			SuperGame.tzNum.setNum(MapData.tiaozhan);
		
		if(yZai){

			System.err.println("===============");
			okP = new GameParticle(45);
			okP.start(400, 240);
			MapData.sound.playSound(3);
			
			if(MyGameCanvas.gameStatus == 4)
				GameStage.addActorToMyStage(GameLayer.max,okP);
			else
				GameStage.addActorToTopLayer(okP);
			
		}
		
		if(GameTiger.isTips)					//当老虎机界面，任务已开启
			GameTiger.setNum();					//老虎机界面更新金币
	
		MyGameCanvas.saveData.flush();
			
		if(MyGameCanvas.gameStatus == 4||MyGameCanvas.gameStatus == 13){
			GameCheck.checkPersonal();
			GameBase.checkTask();
		}
		
		if(GameMarket.gold != null)
			GameMarket.gold.setNum(MapData.baseNum[0]);			//当商城界面存在，则更新金币
		
		// Every pack adds its cost to the counter, even a stamina buy that found stamina already
		// full; for example gift_高富帅礼包 adds 29.
		MapData.taskNum[2][MapData.taskThree]  += costNum[type];
		MyGameCanvas.saveData.putInteger("taskNum2"+MapData.taskThree, MapData.taskNum[2][MapData.taskThree]);
		
		
		MyGameCanvas.saveData.flush();
	}
	
	public void failed(int type){
		
		switch(type){
		
		}
		
	}
	
	static Random rand = new Random();
	
	/**
	 * Raises the current gold in baseNum[0] and the running total in personalHad[0], so a grant of
	 * 50000 raises both by 50000. reduceGold lowers only baseNum[0], so the total is never
	 * reduced.
	 */
	public static void addGold(int n){
		MapData.baseNum[0] += n;
		MapData.personalHad[0] += n;
		MyGameCanvas.saveData.putInteger("personalHad0", MapData.personalHad[0]);
		MyGameCanvas.saveData.putInteger("baseNum"+0, MapData.baseNum[0]);
		MyGameCanvas.saveData.flush();
		
		//当个人资料页存在的时候，在个人金币增加，同时通知个人资料变化
		if(MyGameCanvas.gameStatus == 14){
			PersonalAchievements.setPGold();
		}
	}
	
	public static void addSkill(int id,int n){
		
		MapData.skillInfo[id][0] += n;
		MyGameCanvas.saveData.putInteger("personalHad"+(id+2), MapData.personalHad[id+2]);			//存入当前持有技能个数
		MyGameCanvas.saveData.putInteger("skillLevel"+id, MapData.skillInfo[id][0]);			//存入当前支持技能等级
		MyGameCanvas.saveData.flush();
	}
	
	/**
	 * Fills current stamina sp[0] up to the maximum held in sp[1].
	 */
	public static void addSp(){
		
		MapData.sp[0] = MapData.sp[1];
		MyGameCanvas.saveData.putInteger("sp"+0, MapData.sp[0]);				
		
		MyGameCanvas.saveData.flush();
	}
	
	public static void addTz(int n){
		MapData.tiaozhan += n;
		MyGameCanvas.saveData.putInteger("tiaozhan", MapData.tiaozhan);
		MyGameCanvas.saveData.flush();
	}
	
	public static void reduceGold(int n){
		MapData.baseNum[0] -= n;
		MyGameCanvas.saveData.putInteger("baseNum"+0, MapData.baseNum[0]);
		MyGameCanvas.saveData.flush();
	}
	
	public static void reduceSkill(int id,int n){
		
		MapData.skillInfo[id][0] -= n;
		MapData.personalHad[id+2] += n;
		MyGameCanvas.saveData.putInteger("personalHad"+(id+2), MapData.personalHad[id+2]);		//存入当前持有技能个数
		MyGameCanvas.saveData.putInteger("skillLevel"+id, MapData.skillInfo[id][0]);			//存入当前支持技能等级
		MyGameCanvas.saveData.flush();
	}
	
	public static void reduceSp(int n){
		
		MapData.sp[0] -= n;
		MyGameCanvas.saveData.putInteger("sp", MapData.sp[0]);				
		
		MyGameCanvas.saveData.flush();
	}
	
	/**
	 * After each use the cost multiplier doubles while it is 8 or less, so 8 becomes 16, and 16
	 * then stays as it is.
	 */
	public static void reduceTz(int n){
		MapData.tiaozhan -= n;
		
		if(MapData.tzCostTimes<=8)
			MapData.tzCostTimes *= 2;
		
		MyGameCanvas.saveData.putInteger("tzCostTimes", MapData.tzCostTimes);
		MyGameCanvas.saveData.putInteger("tiaozhan", MapData.tiaozhan);
		MyGameCanvas.saveData.flush();
	}
	
}
