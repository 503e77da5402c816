/*
 * Runs several step-by-step tutorials. Each one keeps two static fields: an isTeach_ flag and a
 * teachIndex_ counter. The flag stays true until the tutorial finishes and is saved through
 * MyGameCanvas.saveData. Each init method seeds the counter and calls its start method. Every
 * start method bumps the counter before switching on the index it was given, so the stored value
 * names the next step, and the shown listeners and timers pass that counter back in to advance.
 * Steps draw masks, pointer heads, swipe hands and task texts through GameTeach, and schedule
 * delayed work with GameAction sequences started on an actor. task2DB, task2DBWenZi and taskSprite
 * are shared across tutorials, so only the latest of each is held.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameEntry.GameMain;
import com.belreno.Ui.GameShop;
import com.belreno.Ui.LineDel;
import com.belreno.Ui.MapData;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.Ui.SuperGame;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorShapeSprite;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticleGroup;
import com.ralmenix.tools.GameMath;
import com.ralmenix.tools.GameRandom;

public class GameTeachOther implements GameConstant {
	
	// 点击拾取教学
	public static boolean isTeach_点击教学 = true;
	/**
	 * Step counter: -1 while idle, otherwise the next step to run; step 3 puts it back to -1.
	 */
	public static int teachIndex_点击教学 = -1;
	
	/**
	 * Cleared and saved under the key "isTeach_宝箱" by step 3; while false, StartTeach_宝箱 returns
	 * at once.
	 */
	public static boolean isTeach_宝箱 = true;
	/**
	 * Read by the tap listener in SmallBoxTeachStart, which advances only while this equals 1,
	 * right after step 0.
	 */
	public static int teachIndex_宝箱 = -1;
	
	/**
	 * Cleared and saved only when startTeach_升级 reaches its default branch with a mask_Two
	 * present.
	 */
	public static boolean isTeach_升级 = true;
	/**
	 * Seeded from MapData.indexLevel rather than 0, so the first step run depends on the level.
	 */
	public static int teachIndex_升级 = -1;
	
	/**
	 * Cleared and saved by step 7 of StartTeach_转盘, which step 6 calls directly.
	 */
	public static boolean isTeach_转盘 = true;
	public static int teachIndex_转盘 = -1;
	
	/**
	 * Cleared and saved when the full-screen mask of step 1 is touched.
	 */
	public static boolean isTeach_挑战 = true;
	public static int teachIndex_挑战 = -1;
	
	/**
	 * Gates the timed hint; initTeach_第三关作践提示 arms the countdown only while this is true.
	 */
	public static boolean isTeachFuHuo = true;
	/**
	 * Countdown for the hint: -1 means disarmed, init sets 60, and the hint fires when it reaches
	 * 1.
	 */
	public static int time_第三关作践提示 = -1;
	
	public static void init_点击教学() {
		if(isTeach_点击教学){
			teachIndex_点击教学 = 0;
			startTeach_点击教学(teachIndex_点击教学);
		}
	}
	
	public static void startTeach_点击教学(int index) {
		if (!isTeach_点击教学) {
			return;
		}
		// Incremented before the switch so that passing teachIndex_点击教学 next time runs the
		// following step; e.g. init runs step 0 and leaves 1.
		teachIndex_点击教学++;
		switch (index) {
		// Steps 0 and 2 mask the same 140x60 area at (638, 409); step 1 masks a 219x113 area at
		// (287, 79) in between.
		case 0:
			GameTeach.drawMask_Two(43, 638, 409, 140, 60);
			GameTeach.addActionForTeachHead(711, 437);
			break;
			
		case 1:
			// Each later step removes the previous mask first, because drawMask_Two is called
			// again with new bounds.
			GameTeach.removeMask_Two();
			GameTeach.drawMask_Two(43, 287, 79, 219, 113);
			GameTeach.addActionForTeachHead(396, 135);
			break;
			
		case 2:
			GameTeach.removeMask_Two();
			GameTeach.drawMask_Two(43, 638, 409, 140, 60);
			GameTeach.addActionForTeachHead(711, 437);
			break;
			
		case 3:
			GameTeach.removeMask_Two();
			GameTeach.removeTeachHead();
			// Set after the increment at the top, so the counter ends at -1 rather than 4; the
			// flag is left unchanged.
			teachIndex_点击教学 = -1;
			break;
			
		}
	}
	/**
	 * Overlay images shared by 宝箱 step 2, 转盘 step 6 and the third-level hint; each use replaces
	 * these references.
	 */
	public static ActorImage task2DB;
	public static ActorImage task2DBWenZi;

	public static void initTeach宝箱() {
		if(isTeach_宝箱){
			teachIndex_宝箱 = 0;
			StartTeach_宝箱(teachIndex_宝箱);
		}
	}


	public static void StartTeach_宝箱(int index) {
		if(!isTeach_宝箱) return;
		teachIndex_宝箱++;
		switch (index) {
		case 0:{
			// The box starts with a very large hp so it survives the 1.5 s wait;
			// SmallBoxTeachStart sets it to 1 when the guide appears.
			GameEngine.engine.initSmallBox(-78, 92);
			GameEngine.engine.smallBox.dir = 3;
			GameEngine.engine.smallBox.hp = 9999999;
			// GameAction is cleaned before a sequence is built and then started on an actor, here
			// the box; repeat(1, ...) runs the delay-then-run pair once.
			GameAction.clean();
			Action delay = Actions.delay(1.5f);
			Action playAction = Actions.run(new SmallBoxTeachStart());
			Action allAction = Actions.sequence(delay,playAction);
			Action allAction1 = Actions.repeat(1,allAction);
			GameAction.addAction(allAction1);
			GameAction.startAction(GameEngine.engine.smallBox,true,1);
			break;
		}
		case 1:
			// Step 1 is reached from the tap on the box; it clears isTeachRun and removes the task
			// text, mask and head.
			GameTeach.isTeachRun = false;
			GameTeach.removeTask();
			GameTeach.removeMask_Two();
			GameTeach.removeTeachHead();
			break;
		case 2:{
			// Zeroes the three skill cooldown fields, then shows the two overlay images for 2 s
			// before the timed run removes them.
			GameEngine.engine.gameSkills.yuanZiDanCD = 0;
			GameEngine.engine.gameSkills.hanBingZhenCD = 0;
			GameEngine.engine.gameSkills.wuDiDunCD = 0;
			task2DB = new ActorImage(1152,271,206,5000,GameLayer.top);
			task2DBWenZi = new ActorImage(1143,292,243,5000,GameLayer.top);
			GameAction.clean();
			Action delay = Actions.delay(2.0f);
			Action playAction = Actions.run(new Runnable(){
				public void run() {
					GameStage.removeActor(GameLayer.top, task2DB);
					GameStage.removeActor(GameLayer.top, task2DBWenZi);
				}
			});
			Action allAction = Actions.sequence(delay,playAction);
			Action allAction1 = Actions.repeat(1,allAction);
			GameAction.addAction(allAction1);
			GameAction.startAction(task2DB,true,1);
			break;
		}
		
		case 3:
			// Final step: clears the flag, writes it to saveData and flushes so the value is
			// stored, then starts the particle hint at (753, 278).
			isTeach_宝箱 = false;
			MyGameCanvas.saveData.putBoolean("isTeach_宝箱",isTeach_宝箱);
			MyGameCanvas.saveData.flush();
			addTigerButtonTiShi(753,278);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * The first step comes from MapData.indexLevel; e.g. indexLevel 2 runs the zhaomu[0] step
	 * first and leaves the counter at 3.
	 */
	public static void initTeach_升级() {
		if (isTeach_升级) {
			teachIndex_升级 = MapData.indexLevel;
			startTeach_升级(teachIndex_升级);
		}
	}
	
	public static void startTeach_升级(int index) {
		if (!isTeach_升级) {
			return;
		}
		teachIndex_升级++;
		switch (index) {

		case 0: {
			// Step 0: a full-screen mask with task 1137; the mask becomes tappable after 1 s
			// through UpgradeMaskTouch, and removeA runs 2 s after that.
			GameTeach.mask_One = new ActorMask2(43,0,0,1000,GameLayer.top);
			GameTeach.addTask(1137);
			
			GameAction.clean();
			GameAction.delay(1f);
			Action s_setTouchA = Actions.run(new UpgradeMaskTouch());
			GameAction.addAction(s_setTouchA);
			GameAction.delay(2);

			Action removeA = Actions.run(new Runnable() {
				public void run() {
					// Both this timed run and the tap listener in UpgradeMaskTouch remove the mask
					// and call the next step with the stored counter.
					if (GameTeach.mask_One.mask != null) {
								GameStage.removeActor(GameLayer.top, GameTeach.mask_One.mask);
								GameTeach.removeTask();
								startTeach_升级(teachIndex_升级);
					}
				}
			});
			
			GameAction.addAction(removeA);
			GameAction.startAction(GameTeach.mask_One.mask,true,1);
			break;
		}

		// Step 1 shows nothing itself; it calls straight through with the counter, now 2, so step
		// 2 runs at once.
		case 1: {
			startTeach_升级(teachIndex_升级);
			break;
		}
		
		case 2: {
			// The recruit button stays untouchable until the timed run below re-enables it, after
			// the hand has had time to reach it.
			GameShop.zhaomu[0].setTouchable(Touchable.disabled);
			GameTeach.mask_One = new ActorMask2(43,0,0,1000,GameLayer.top);
			GameTeach.addTask(1151);
			
			GameAction.clean();
			GameAction.delay(2);
			
			Action removeNPCA = Actions.run(new Runnable() {
				public void run() {
					if (GameTeach.mask_One.mask != null) {
								GameStage.removeActor(GameLayer.top, GameTeach.mask_One.mask);
					}
					GameTeach.removeTask();
					GameTeach.drawMask_Two(43,(int)GameShop.zhaomu[0].getX(), (int)GameShop.zhaomu[0].getY(),(int) GameShop.zhaomu[0].getWidth(), (int) GameShop.zhaomu[0].getHeight());
					// The hand slides from (800, 400) to the centre of zhaomu[0]; the centre uses
					// int-cast position plus half the int-cast size.
					GameTeach.addActionForTeachHand_滑动_StartAndEnd(800.0f, 400.0f, (int)GameShop.zhaomu[0].getX()+(int)GameShop.zhaomu[0].getWidth()/2, (int)GameShop.zhaomu[0].getY()+(int)GameShop.zhaomu[0].getHeight()/2);
				}
			});
			GameAction.addAction(removeNPCA);
			GameAction.startAction(GameTeach.dialogMM, true, 1);
			
			
			
			// A second sequence is built after clean() and started on zhaomu[0] itself, separate
			// from the one on dialogMM.
			GameAction.clean();
			// Delay is 2 s plus 0.1 s per 80 units from (800, 400) to the button centre; e.g. a
			// centre at (400, 100) is 500 away, giving 2 + 500/80*0.1 = 2.625 s.
			GameAction.delay((float)(2+Math.sqrt(Math.pow((int)GameShop.zhaomu[0].getY()+(int) GameShop.zhaomu[0].getHeight()/2-400, 2)+Math.pow((int)GameShop.zhaomu[0].getX()+(int)GameShop.zhaomu[0].getWidth()/2-800, 2))/80*0.1f));  //屏幕右下角到主线招募的距离   
			Action settAction = Actions.run(new Runnable() {
				public void run() {
					GameShop.zhaomu[0].setTouchable(Touchable.enabled);
				}
			});
			GameAction.addAction(settAction);
			GameAction.startAction(GameShop.zhaomu[0],true,1);
			break;
		}
		
		
		case 3: {
			// Step 3 moves the mask to lineButton[0], slides the hand from the recruit centre to
			// it, and keeps the button off until the delay ends.
			GameShop.lineButton[0].setTouchable(Touchable.disabled);
			GameTeach.removeMask_Two();
			GameTeach.removeTeachHead();
			GameTeach.drawMask_Two(43,(int)GameShop.lineButton[0].getX(), (int)GameShop.lineButton[0].getY(),(int) GameShop.lineButton[0].getWidth(), (int)GameShop.lineButton[0].getHeight());		
			GameTeach.addActionForTeachHand_滑动_StartAndEnd(
					(int)GameShop.zhaomu[0].getX()+(int)GameShop.zhaomu[0].getWidth()/2,
					(int)GameShop.zhaomu[0].getY()+(int)GameShop.zhaomu[0].getHeight()/2,
					(int)GameShop.lineButton[0].getX()+(int)GameShop.lineButton[0].getWidth()/2,
					(int)GameShop.lineButton[0].getY()+(int)GameShop.lineButton[0].getHeight()/2
			);
			GameTeach.addTask(1138);
			
			GameAction.clean();
			// Uses the same distance term as step 2, measured from the zhaomu[0] centre to (800,
			// 400), with a base of 1.8 s.
			GameAction.delay((float)(1.8f+Math.sqrt(Math.pow((int)GameShop.zhaomu[0].getY()+(int) GameShop.zhaomu[0].getHeight()/2-400, 2)+Math.pow((int)GameShop.zhaomu[0].getX()+(int)GameShop.zhaomu[0].getWidth()/2-800, 2))/80*0.1f));
			Action settAction1 = Actions.run(new Runnable() {
				public void run() {
					GameShop.lineButton[0].setTouchable(Touchable.enabled);
				}
			});
			GameAction.addAction(settAction1);
			GameAction.startAction(GameShop.lineButton[0],true,1);
			break;
		}
		
		// Step 4 repeats the pattern on LineDel.shengji: the hand moves from the lineButton[0]
		// centre, and the delay uses a base of 2.3 s.
		case 4: {
			LineDel.shengji.setTouchable(Touchable.disabled);
			GameTeach.removeTask();
			GameTeach.removeMask_Two();
			GameTeach.removeTeachHead();
			GameTeach.drawMask_Two(43,(int)LineDel.shengji.getX(), (int)LineDel.shengji.getY(),(int) LineDel.shengji.getWidth(), (int) LineDel.shengji.getHeight());
			GameTeach.addActionForTeachHand_滑动_StartAndEnd((int)GameShop.lineButton[0].getX()+(int)GameShop.lineButton[0].getWidth()/2, (int)GameShop.lineButton[0].getY()+(int)GameShop.lineButton[0].getHeight()/2, (int)LineDel.shengji.getX()+(int)LineDel.shengji.getWidth()/2, (int)LineDel.shengji.getY()+(int)LineDel.shengji.getHeight()/2);
			GameAction.clean();
			GameAction.delay((float)(2.3f+Math.sqrt(Math.pow((int)GameShop.zhaomu[0].getY()+(int) GameShop.zhaomu[0].getHeight()/2-400, 2)+Math.pow((int)GameShop.zhaomu[0].getX()+(int)GameShop.zhaomu[0].getWidth()/2-800, 2))/80*0.1f));
			Action settAction2 = Actions.run(new Runnable() {
				public void run() {
					LineDel.shengji.setTouchable(Touchable.enabled);
				}
			});
			GameAction.addAction(settAction2);
			GameAction.startAction(LineDel.shengji,true,1);
			break;
		}

		// Any index past 4 or below 0 lands here; the flag is cleared and saved only if mask_Two
		// is still set, otherwise nothing changes.
		default:
			if (GameTeach.mask_Two != null) {
				GameTeach.removeMask_Two();
				GameTeach.removeTeachHead();
				isTeach_升级 = false;
				MyGameCanvas.saveData.putBoolean("isTeach_升级",isTeach_升级);
				MyGameCanvas.saveData.flush();
			}
			break;
		}
	}
	
	
	public static void initTeach转盘() {
		if(isTeach_转盘){
			teachIndex_转盘 = 0;
			StartTeach_转盘(teachIndex_转盘);
		}
	}

	public static void StartTeach_转盘(int index) {
		if(!isTeach_转盘) return;
		teachIndex_转盘++;
		switch (index) {
		case 0:
			// Step 0 spawns the airship with very high hp; step 1 sets it to 1.
			GameEngine.engine.initQiting();
			GameEngine.engine.airShip.hp = 999999;
			break;
		case 1:
			System.out.println("AaaaaaaaaaaaaaAAAAAA");
			// isTeachRun stays true while the airship is masked; the tap listener below sets it
			// back to false.
			GameTeach.isTeachRun = true;
			GameEngine.engine.airShip.hp = 1;
			GameTeach.drawMask_Two(43, (int)GameEngine.engine.airShip.x+32, (int)GameEngine.engine.airShip.y+4, 224, 140);
			GameTeach.addActionForTeachHead((int)(GameEngine.engine.airShip.x+112),(int)(GameEngine.engine.airShip.y+70));
			// A rectangle matching the mask, with alpha 0.1, is added at index 5000 of the max
			// layer to catch the tap.
			taskSprite = new ActorShapeSprite();
			taskSprite.createRectangle(true, (int)GameEngine.engine.airShip.x+32, (int)GameEngine.engine.airShip.y+4, 224, 140);
			taskSprite.setColor(taskSprite.getColor().r,taskSprite.getColor().g,taskSprite.getColor().b,0.1f);
			GameStage.addActorByLayIndex(taskSprite, 5000,GameLayer.max);
			taskSprite.addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Returning true from touchDown makes scene2d send the matching touchUp to
					// this listener.
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					GameTeach.removeMask_Two();
					GameTeach.removeTeachHead();
					GameTeach.isTeachRun = false;
					GameStage.removeActor(taskSprite);
					// Screen pixels are scaled to an 800x480 space; e.g. on a 1600-pixel-wide
					// screen, a touch at x 800 becomes 400.
					float  posX = Gdx.input.getX()*800/GameMain.screenWidth; //取得点击的横坐标
			        float  posY = Gdx.input.getY()*480/GameMain.screenHeight; //取得点击纵坐标
			        float xx = GameEngine.engine.paoTai.getX();
			        float yy = GameEngine.engine.paoTai.getY();
			        
					// The shot starts at the centre of paoTai and is aimed by the angle from that
					// centre to the touch point; both speed values come from paoTaiDatabase[0][4].
					float rotaAngle = GameMath.calcNormalAngle(GameEngine.engine.paoTai.w/2+xx,GameEngine.engine.paoTai.h/2+yy,posX,posY);
					float speedX = DatabasePaotai.paoTaiDatabase[0][4];
					float speedY = DatabasePaotai.paoTaiDatabase[0][4];
					GameEngine.engine.addToVector(GameEngine.engine.paoTai.w/2+xx,GameEngine.engine.paoTai.h/2+yy,0,speedX,speedY,GameEngine.engine.roleShot,(int)rotaAngle,99,GameLayer.ui);
					super.touchUp(event, x, y, pointer, button);
				}
			});
			break;
		case 2:
			// Steps 2 and 4 centre the head in square masks: 341+60 and 128+60 give (401, 188);
			// 609+26 and 46+26 give (635, 72).
			GameTeach.drawMask_Two(43, 341, 128, 120, 120);
			GameTeach.addTask(1139);
			GameTeach.addActionForTeachHead(401, 188);
			break;
			
		case 3:
			GameTeach.removeMask_Two();
			GameTeach.removeTask();
			GameTeach.removeTeachHead();
			break;
			
		case 4:
			GameTeach.drawMask_Two(43, 609, 46, 52, 52);
			GameTeach.addActionForTeachHead(635, 72);
			break;
			
			
		case 5:
			GameEngine.engine.gameSkills.yuanZiDanCD = 0;
			GameEngine.engine.gameSkills.hanBingZhenCD = 0;
			GameEngine.engine.gameSkills.wuDiDunCD = 0;
			GameTeach.removeMask_Two();
			GameTeach.removeTeachHead();
			break;
			
			
		case 6:
			// Shows the shared overlay images for 2 s, starts the particle hint at (753, 202),
			// then calls step 7 directly, so the counter ends at 8.
			task2DB = new ActorImage(1152, 271,206,5000,GameLayer.top);
			task2DBWenZi = new ActorImage(1140, 292,243,5000,GameLayer.top);
			GameAction.clean();
			Action delay = Actions.delay(2.0f);
			Action playAction = Actions.run(new Runnable(){
				public void run() {
					GameStage.removeActor(GameLayer.top, task2DB);
					GameStage.removeActor(GameLayer.top, task2DBWenZi);
				}
			});
			Action allAction = Actions.sequence(delay,playAction);
			Action allAction1 = Actions.repeat(1,allAction);
			GameAction.addAction(allAction1);
			GameAction.startAction(task2DB,true,1);
			addTigerButtonTiShi(753,202);
			StartTeach_转盘(7);
			break;
		case 7:
			isTeach_转盘 = false;
			MyGameCanvas.saveData.putBoolean("isTeach_转盘",isTeach_转盘);
			MyGameCanvas.saveData.flush();
			break;
		}
	}
	
	/**
	 * Holds only the most recent hint group; the runnables read this field when they run.
	 */
	public static GameParticleGroup xiuFuParticle;
	/**
	 * Fires the group at (x, y) at once and again every 2.5 s, since repeat(-1) never ends; a
	 * separate one-shot action removes and clears it after 7 s, so bursts start at 0, 2.5 and 5 s.
	 */
	public static void addTigerButtonTiShi(final int x,final int y){
		xiuFuParticle = new GameParticleGroup(91);
		Action playAction = Actions.run(new Runnable() {
			public void run() {
				xiuFuParticle.start(x,y);
			}
		}); 
		Action delay = Actions.delay(2.5f);
		Action allAction = Actions.sequence(playAction,delay); 
		Action allAction2 = Actions.repeat(-1,allAction);
		xiuFuParticle.addAction(allAction2);
		GameStage.addActorToTopLayer(xiuFuParticle);
		
		Action delayRemove = Actions.delay(7f);
		Action removeParticle = Actions.run(new Runnable() {
			public void run() {
				GameStage.removeActor(xiuFuParticle);
				xiuFuParticle.clear();
			}
		});
		Action allActionRemove = Actions.sequence(delayRemove,removeParticle);
		Action allActionRemove2 = Actions.repeat(1,allActionRemove);
		xiuFuParticle.addAction(allActionRemove2);
	}
	
	public static void initTeach_挑战() {
		if (isTeach_挑战) {
			teachIndex_挑战 = 0;
			startTeach_挑战(teachIndex_挑战);
		}
	}
	
	public static void startTeach_挑战(int index) {
		if(!isTeach_挑战) return;
		teachIndex_挑战++;
		switch (index) {
		case 0: {
			// Step 0: full mask and task 1141 for 2 s, then the mask moves to replay[0] with a
			// hand from (800, 400); nothing here advances the counter.
			GameTeach.mask_One = new ActorMask2(43,0,0,1000,GameLayer.top);
			GameTeach.addTask(1141);
			
			GameAction.clean();
			GameAction.delay(2);
			Action removeOldMaskA = Actions.run(new Runnable() {
				public void run() {
					if (GameTeach.mask_One.mask != null) {
								GameStage.removeActor(GameLayer.top, GameTeach.mask_One.mask);
					}
					GameTeach.removeTask();
					GameTeach.drawMask_Two(43,(int)SuperGame.replay[0].getX(), (int)SuperGame.replay[0].getY(),(int) SuperGame.replay[0].getWidth(), (int) SuperGame.replay[0].getHeight());
					GameTeach.addActionForTeachHand_滑动_StartAndEnd(800.0f, 400.0f, (int)SuperGame.replay[0].getX()+(int)SuperGame.replay[0].getWidth()/2, (int)SuperGame.replay[0].getY()+(int)SuperGame.replay[0].getHeight()/2);
				}
			});
			GameAction.addAction(removeOldMaskA);
			GameAction.startAction(GameTeach.dialogMM, true, 1);
			break;
		}
		case 1: {
			// Step 1: a touch anywhere on the new full mask removes it and its task text, then
			// clears and saves the flag.
			GameTeach.mask_One = new ActorMask2(43,0,0,1000,GameLayer.top);
			GameTeach.addTask(1142);
			GameTeach.mask_One.mask.addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (GameTeach.mask_One.mask != null) {
						GameStage.removeActor(GameLayer.top, GameTeach.mask_One.mask);
					}
					GameTeach.removeTask();
					isTeach_挑战= false;
					MyGameCanvas.saveData.putBoolean("isTeach_挑战",isTeach_挑战);
					MyGameCanvas.saveData.flush();
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Tap-catcher rectangle shared by 转盘 step 1 and SmallBoxTeachStart; each listener removes it
	 * on touch-up.
	 */
	public static ActorShapeSprite taskSprite;
	public static void initTeach_第三关作践提示() {
		if(isTeachFuHuo){
			time_第三关作践提示 = 60;
			isTeachFuHuo = true;
		}
	}

	/**
	 * Each call with a positive timer takes one off, and the hint fires on the call that brings it
	 * to 1: from 60 that is the 59th call. The timer then becomes -1, so later calls return early.
	 */
	public static void runTeach_第三关作践提示(int warIndex) {
		if(!isTeachFuHuo) return;
		if(time_第三关作践提示 == -1) return;
		if(time_第三关作践提示 > 0){
			time_第三关作践提示--;
			if(time_第三关作践提示 == 1){
				addHeDan_第三关作践提示();
				time_第三关作践提示 = -1;
			}
		}
	}
	
	public static void addHeDan_第三关作践提示(){
		// Adds 15 skill shots with x from GameRandom.result(100, 700), start y from
		// GameRandom.result(-200, 100), angle argument -90 and a random 400..500 vertical speed.
		for (int i = 0; i< 15; i++) {
			GameEngine.engine.addToVector(GameRandom.result(100, 700),GameRandom.result(-200, 100),24,0,GameRandom.result(400, 500),
					GameEngine.engine.skillShot,-90,1000,GameLayer.ui);
		}
		// Then zeroes yuanZiDanCD, sets isUseSkills and shows the overlay images, which stay until
		// remove_第三关作践提示 takes them off.
		GameEngine.engine.gameSkills.yuanZiDanCD = 0;
		GameEngine.engine.gameSkills.isUseSkills = true;
		task2DB = new ActorImage(1152, 271,206,5000,GameLayer.top);
		task2DBWenZi = new ActorImage(1144, 292,243,5000,GameLayer.top);
	}
	
	
	public static void remove_第三关作践提示(){
		// Removes the images by actor alone, not by layer as the timed removals do.
		GameStage.removeActor(task2DB);
		GameStage.removeActor(task2DBWenZi);
	}

	/**
	 * Runs 1.5 s after 宝箱 step 0. It sets the box hp to 1 and masks a 90x90 area offset 5 units
	 * from the box. It adds task 1136 and a head at the box centre, and lays a tap-catcher over
	 * the mask.
	 */
	private static class SmallBoxTeachStart implements Runnable {
	    SmallBoxTeachStart() {
	    }

	    @Override
	    public void run() {
	        GameTeach.isTeachRun = true;
	        GameEngine.engine.smallBox.hp = 1;
	        GameTeach.drawMask_Two(43, ((int) GameEngine.engine.smallBox.x) - 5, ((int) GameEngine.engine.smallBox.y) - 5, 90, 90);
	        GameTeach.addTask(1136);
	        GameTeach.addActionForTeachHead((int) (GameEngine.engine.smallBox.x + (GameEngine.engine.smallBox.getWidth() / 2.0F)), (int) (GameEngine.engine.smallBox.y + (GameEngine.engine.smallBox.getHeight() / 2.0F)));
	        GameTeachOther.taskSprite = new ActorShapeSprite();
	        GameTeachOther.taskSprite.createRectangle(true,
	                GameEngine.engine.smallBox.x - 5, GameEngine.engine.smallBox.y - 5, 90, 90);
	        GameTeachOther.taskSprite.setColor(GameTeachOther.taskSprite.getColor().r, GameTeachOther.taskSprite.getColor().g, GameTeachOther.taskSprite.getColor().b, 0.1f);

	        GameStage.addActorByLayIndex(GameTeachOther.taskSprite, 5000, GameLayer.top);
	        GameTeachOther.taskSprite.addListener(new ClickListener() {
	            @Override
	            public boolean touchDown(InputEvent event, float x, float y,
	                                     int pointer, int button) {
	                return true;
	            }

	            @Override
	            public void touchUp(InputEvent event, float x, float y,
	                                int pointer, int button) {
	                // The catcher is removed first, so it cannot take another tap after this one.
	                GameStage.removeActor(GameLayer.top, GameTeachOther.taskSprite);

	                float posX = Gdx.input.getX() * 800 / GameMain.screenWidth;
	                float posY = Gdx.input.getY() * 480 / GameMain.screenHeight;
	                {
	                    float xx = GameEngine.engine.paoTai.getX();
	                    float yy = GameEngine.engine.paoTai.getY();

	                    float rotaAngle = GameMath.calcNormalAngle(
	                            GameEngine.engine.paoTai.w / 2 + xx,
	                            GameEngine.engine.paoTai.h / 2 + yy, posX, posY);

	                    float speedX = DatabasePaotai.paoTaiDatabase[0][4];
	                    float speedY = DatabasePaotai.paoTaiDatabase[0][4];

	                    // Matches the 转盘 tap shot except for the 1599 argument and the sprite
	                    // layer.
	                    GameEngine.engine.addToVector(
	                            GameEngine.engine.paoTai.w / 2 + xx,
	                            GameEngine.engine.paoTai.h / 2 + yy, 0,
	                            speedX,
	                            speedY,
	                            GameEngine.engine.roleShot, (int) rotaAngle, 1599, GameLayer.sprite);

	                }

	                // Step 1 bumps the counter to 2, so this check passes only once after step 0.
	                if (GameTeachOther.teachIndex_宝箱 == 1) {
	                    GameTeachOther.StartTeach_宝箱(1);
	                }
	                super.touchUp(event, x, y, pointer, button);
	            }

	        });


	    }
	}

	/**
	 * Runs 1 s into 升级 step 0. It makes the full-screen mask touchable; on touch-down it removes
	 * the mask and task text and runs the next step with the stored counter.
	 */
	private static class UpgradeMaskTouch implements Runnable {
	    UpgradeMaskTouch() {}

	    @Override
	    public void run() {
	        GameTeach.mask_One.mask.setTouchable( Touchable.enabled );
			GameTeach.mask_One.mask.addListener(new ClickListener( )
			{
				@Override
	            public boolean touchDown( InputEvent event, float x, float y,
					int pointer, int button )
				{
					GameStage.removeActor(GameLayer.top,
							GameTeach.mask_One.mask );
				 	GameTeach.removeTask( );
				    GameTeachOther.startTeach_升级( GameTeachOther.teachIndex_升级 );

					return super.touchDown( event, x, y, pointer, button );
				}
			});

	    }
	}
}
