/*
 * Runs the game's top-level state machine: an integer status picks which screen object is
 * initialised, run each frame and disposed. setST records the previous status, disposes the screen
 * for that previous status, then initialises the new one. paint dispatches every frame to the
 * current screen. Status 3 is a frame-by-frame loader that does one chunk of setup per frame while
 * animating a progress bar, then switches to status 2 (play). Screen objects and the preferences
 * store are created in init, before the first setST(-2).
 */
package com.belreno.Ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.belreno.Boss.GameSpriteBoss;
import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameEffect.GameEffect;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameViolent;
import com.belreno.GameLogic.Time;
import com.belreno.GameSprites.GameSprite;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticleGroup;
import com.ralmenix.spine.MySpineRole;
import com.ralmenix.tools.Tools;

import java.util.Random;

public class MyGameCanvas extends GameScreen implements GameConstant{
	public static MyGameCanvas myGameCanvas;
	/**
	 * 999 marks "no state yet", so the first setST call leaves gameLastStatus at -1 and nothing is
	 * disposed.
	 */
	public static int gameStatus = 999;
	public static int gameLastStatus = -1;
	public static int gameTime = 0;
	public static Preferences saveData;
	protected Group curStateGroup;
	private GameOpen openST;//游戏开始界面
	private GameEngine playST; //游戏进行界面
	private GameShop gameShopST;//商店界面
	SuperGame superGameST;//超级挑战
	GameNewMap gameNewMapST;
	MapData mapDataST;
	PersonalAchievements personalST;
	public static int index;
	GameSP gameSP;
	public MyGameCanvas() {
		myGameCanvas = this;
	}
	/**
	 * Disposal always uses gameLastStatus and initialisation uses gameStatus, so both must be set
	 * before stateChange runs.
	 */
	public void setST(int st) {
		if (gameStatus != 999) {
			gameLastStatus = gameStatus;
		}
		gameStatus = st;
		stateChange();
	}

	public void stateChange() {
		/****状态销毁**/
		stateDispose();
		/****状态初始化****/
		stateInit();
	}

	public void stateInit() {
		switch (gameStatus) {
		// A nested setST(1) at the end of case 0 runs a full dispose/init cycle inside this one,
		// leaving gameLastStatus at 0 and gameStatus at 1.
		case -2:
			gameSP.init();
			break;
		case 0:
			MapData.load();//读取操作
			MapData.openTimeOfBot = System.currentTimeMillis();//进入游戏时间

			//间隔多久进入游戏
			System.err.println("=============the colseTimeaaaa:" + MapData.closeTime);
			// theTimeOfBot is the milliseconds since the stored closeTime, for example 5000 if the
			// game was closed five seconds ago, or 0 when no close time was saved.
			if (MapData.closeTime != 0) {
				MapData.theTimeOfBot = System.currentTimeMillis() - MapData.closeTime;
			} else {
				MapData.theTimeOfBot = 0;
			}
			//声音数据
			MapData.initSound();
			//等级战斗炮台初始化
			DatabasePaotai.readDatabase(5);
			// 敌人信息初始化
			DatabaseEnemy.readDatabase(4);
			GameCheck.check();
			myGameCanvas.setST(1);
			break;
		case 1:		
			openST.init();
			break;
		case 2:
			// 开始游戏
			playST.init();
			openScreenEff(playST.curStateGroup);
			break;
		// Only builds the loading screen actors; the loading work itself happens in drawStartLoad,
		// one step per paint call.
		case 3:
			initStartLoad();
			break;
		case 4:// 商点
			gameShopST.init();
			break;

		case 13:
			gameNewMapST.init();
			break;
		case 14:// 个人成就			
			personalST.init();
			break;
		case 15:// 挑战界面
			superGameST.init();
			break;
		}
	}
	int rota;
	ActorImage loadBg,tips,tieshi;
	
	ActorImage quan0,quan1;
	GameParticleGroup gp;
	ActorClipImage loadbar;
	/**
	 * Resets the step counter and builds the progress bar, the spinning rings, the particle
	 * follower and one randomly picked tip and hint image.
	 */
	public void initStartLoad() {
		rota =0;		
		index = 0;
		loadBg = new ActorImage(24);
		loadBg.setPosition(0, 0);
		GameStage.addActorToUiLayer(loadBg);
		loadbar = new ActorClipImage(542,0,0,100,GameLayer.top);
		loadbar.setPosition(168, 419);
		loadbar.setClip(0, 0, 0, 0);
		gp = new GameParticleGroup(66);
		gp.start(0, 0);
		gp.setOrigin(400, 240);
		GameStage.addActorToMyStage(GameLayer.top, gp);
		quan0 = new ActorImage(550);
		quan0.setCenterPosition(663, 100);
		quan0.setOrigin(quan0.getWidth()/2, quan0.getHeight()/2);
		quan1 = new ActorImage(551);
		quan1.setCenterPosition(663, 100);
		quan1.setOrigin(quan1.getWidth()/2, quan1.getHeight()/2);
		GameStage.addActorToTopLayer(quan0);
		GameStage.addActorToTopLayer(quan1);
		int tip[]={544,545,546,547,548,549,543};
		int r;
		//生成一个随机数
		Random rand = new Random();
		//随机数的范围
		r = rand.nextInt(tip.length);
		System.err.println("------随机数："+r);
		tips = new ActorImage(tip[r]);
		// Tips drawn at indices 0 to 3 go at y 290 and the remaining three at y 315.
		if (r<=3) {
			tips.setPosition(110, 290);
		}else {
			tips.setPosition(110, 315);
		}
		int tie[]={552,553,554,555,556,557,558};
		int r1;
		//随机数的范围
		r1 = rand.nextInt(tie.length);
		tieshi = new ActorImage(tie[r1]);
		// Only the hint at index 1 is scaled to 0.7; the others use 0.8.
		if (r1==1) {
			tieshi.setScale(0.7f);
		}else{
			tieshi.setScale(0.8f);
		}
		tieshi.setPosition(105, 85);
		GameStage.addActorToTopLayer(tieshi);
		GameStage.addActorToTopLayer(tips);
	}

	/**
	 * Called once per frame while status is 3, and index selects the work for this frame. Steps 0
	 * to 10 do setup, steps 11 to 79 only advance the bar, and step 80 tears the screen down and
	 * starts play. The bar width is (index-1)*6 pixels, so it reaches 468 at step 79.
	 */
	public void drawStartLoad() {
		rota+=10;
		quan0.setRotation(rota);
		quan1.setRotation(-rota);
		loadbar.setClip(0, 0, (index-1)*6, 18);
		switch (index) {
			case 0:
				// 骨骼动画初始化
				for (int i = 0; i < 28; i++) {
					new MySpineRole().createSpineRole(i, 1f);
				}
				break;
			case 1:
				// 关卡数据初始化
				MapData.playInfo[2] = -1;
				
				for (int i = 0; i < MapData.fangxianInfo.length; i++) {
					if (MapData.fangxianInfo[i][0] == 1) {
						MapData.playInfo[2]++;
					}
				}
				GameTiger.resetGift(); 
				
				// In endless mode the base value is taken straight from column 1 of that row.
				// Otherwise it is raised to a third of that value (integer division, so 100 gives
				// 33) when at or below it, or replaced by tempHp outside the tutorial.
				if (GameEngine.isIntoEndlessMode) {		
					MapData.baseNum[2] = MapData.fangxianInfo[MapData.playInfo[2]][1];
				} else {							
						if (MapData.baseNum[2] <= MapData.fangxianInfo[MapData.playInfo[2]][1] /3) {
							MapData.baseNum[2] = MapData.fangxianInfo[MapData.playInfo[2]][1] /3;
						}						
					else if (!GameTeach.isTeach) {
						MapData.baseNum[2] = MapData.tempHp;
					}
				}
				// dagou is filled in level order, one entry per level whose column 2 is 1.
				int n = 0;
				for (int i = 0; i < MapData.level.length; i++) {
					if (MapData.level[i][2] == 1) {
						MapData.dagou[n] = GameCheck.checkVegID(i);
						System.err.println("MapData.dagou[n]:"+MapData.dagou[n]);
						n++;
					}
				}
				break;
			case 2:
				loadImg();
				break;
			case 3:
				Tools.getImage(19);
				Tools.getImage(46);
				Tools.getImage(47);
				Tools.getImage(48);

				Tools.getImage(43);
				Tools.getImage(80);
				Tools.getImage(78);

				Tools.getImage(17);
				break;
			case 4:
				Tools.getImage(88);
				Tools.getImage(96);
				Tools.getImage(112);
				Tools.getImage(126);
				Tools.getImage(159);
				Tools.getImage(178);
				Tools.getImage(181);
				Tools.getImage(241);
				Tools.getImage(336);
				Tools.getImage(594);
				break;
			case 5:
				
				Tools.getImage(616);
				Tools.getImage(681);
				Tools.getImage(755);
				Tools.getImage(858);
				Tools.getImage(1045);
				Tools.getImage(1085);
				Tools.getImage(1201);
				break;
			case 6:
				// 初始化
				GameEngine.engine.initVector();
				GameEngine.engine.initGameWar();
				break;
			case 7:
				GameViolent.initViolentParticle();
				break;
			case 8:
				GameSprite.initParticle暴击();
				GameSprite.initParticle治疗();
				GameSprite.initXiaoGuo();
				GameSpriteBoss.initParticleFor点击();
				break;
			case 9:
				GameEffect.initParticleFlyGold();
				break;
			case 10:
				
				GameEngine.engine.initButtleEffectForParticle();
				break;
			// Step 80 resets index to 0, and the increment below leaves it at 1. setST(2) then
			// finds no dispose case for status 3, which is why the loading actors are removed
			// here.
			case 80:
				index = 0;
				GameStage.removeActor(loadBg);
				GameStage.removeActor(loadbar);
				GameStage.removeActor(quan0);
				GameStage.removeActor(quan1);
				GameStage.removeActor(tips);
				GameStage.removeActor(tieshi);
				GameStage.removeActor(gp);
				quan0.clear();
				quan0.remove();
				quan1.clear();
				quan1.remove();
				loadBg.clear();
				loadbar.clear();
				loadBg.remove();
				loadbar.remove();
				tips.clear();
				tips.remove();
				GameEngine.engine.init_Engine();
				setST(2);// 开始游戏
				break;
		}
		GameAction.clean();	
		// The particle group is moved to the right end of the bar, at x 193 plus the same
		// (index-1)*6 offset used for the clip.
		GameAction.setPos(193+(index-1)*6, 425f, gp);
		GameAction.startAction(gp, true, 0);
		index++;
	}

	/**
	 * Statuses -2, 0 and 3 have no case here, so leaving them disposes nothing.
	 */
	public void stateDispose() {
		switch (gameLastStatus) {
		case 1:
			// The opening screen is not disposed directly; it is animated away, and its group is
			// cleared at the end of the animation.
			if(openST==null){
				System.out.println("openST ==null");
				break;
			}
			if(openST.curStateGroup==null){
				System.out.println("curStaGroup == null");
				break;
			}
			closeScreenEff(openST.curStateGroup);
			break;
		case 2:
			playST.dispose();
			break;// 游戏中
		case 4:
			gameShopST.dispose();
			break;


		case 13:
			gameNewMapST.dispose();
			break;
		case 14:
			personalST.dispose();
			break;
		case 15:
			superGameST.dispose();
			break;
		default:
			break;
		}
	}

	
	ActorNum fpsActorNum;

	/**
	 * The FPS value is set once when the actor is created.
	 */
	public void addFpsNumber() {
		fpsActorNum = new ActorNum(0, 0, 0, 0, 100, GameLayer.top);
		fpsActorNum.setNum(GameStage.getFPS());
		GameStage.addActorByLayIndex(fpsActorNum, 100, GameLayer.top);
	}

	/**
	 * gameTime counts paint calls, and the tutorial logic runs every frame before the current
	 * screen's run method. Statuses without a case, such as 0, draw nothing.
	 */
	public void paint() {

		
		gameTime++;
		GameTeach.runTeach();//新手指引

		switch (gameStatus) {
		case -2:
			gameSP.run();
			break;
		case 1:
			openST.run();
			break;
		case 2:
			playST.run();
			break;
		case 3:
			drawStartLoad();
			break;
		case 4:
			gameShopST.run();
			break;
		
		
		case 13:
			gameNewMapST.run();
			break;
		case 14:
			personalST.run();
			break;

		case 15:
			superGameST.run();
			break;
		default:
			break;
		}
	}

	/**
	 * Registers fade-out, a full turn and shrink to zero, each over 0.5 seconds, as actions 0 to
	 * 2. A runnable that clears the group is added as action 3 and grouped after them, so the
	 * children are cleared only once the animation ends. The origin set first is the pivot for the
	 * rotation and scaling.
	 */
	public void closeScreenEff(final Group group) {
		group.setOrigin(400, 240);
		GameAction.clean();
		GameAction.alpha(0f, 0.5f);
		GameAction.rotateBy(360f, 0.5f);
		GameAction.scaleTo(0f, 0f, 0.5f);
		final Action isEndAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				group.clear();
			}
		});
		GameAction.addAction(isEndAction);
		GameAction.setAction(new int[] { 0, 1, 2 }, false);
		GameAction.setAction(new int[] { 3 }, false);
		GameAction.startAction(group, true, 1);

	}

	/**
	 * Actions 0 and 1 hide and shrink the group instantly. Actions 2 to 4 fade it in, scale it to
	 * full size and turn it over 0.5 seconds. Action 5 removes the group from the bottom layer.
	 */
	public void openScreenEff(final Group group) {
		group.setOrigin(400, 240);
		GameAction.clean();
		GameAction.alpha(0f);
		GameAction.scaleTo(0f, 0f, 0f);
		GameAction.alpha(1f, 0.5f);
		GameAction.scaleTo(1f, 1f, 0.5f);
		GameAction.rotateBy(360f, 0.5f);

		Action isEndAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				System.out.println("111111111");
				GameStage.removeActor(GameLayer.bottom, group);
			}
		});

		GameAction.addAction(isEndAction);
		GameAction.setAction(new int[] { 0, 1 }, false);
		GameAction.setAction(new int[] { 2, 3, 4 }, false);
		GameAction.setAction(new int[] { 5 }, true);
		GameAction.startAction(group, true, 1);
	}


	/**
	 * Moves layer children into the given group, taking the layers in the order bottom, map,
	 * sprite, ui and top.
	 */
	public void addAllActor(Group group) {
		SnapshotArray<Actor> actArray = GameStage.getLayer(GameLayer.bottom).getChildren();
		for (int i = 0; i < actArray.size; i++) {
			group.addActor(actArray.get(i));
		}
		actArray = GameStage.getLayer(GameLayer.map).getChildren();
		for (int i = 0; i < actArray.size; i++) {
			group.addActor(actArray.get(i));
		}
		actArray = GameStage.getLayer(GameLayer.sprite).getChildren();
		for (int i = 0; i < actArray.size; i++) {
			group.addActor(actArray.get(i));
		}
		actArray = GameStage.getLayer(GameLayer.ui).getChildren();
		for (int i = 0; i < actArray.size; i++) {
			group.addActor(actArray.get(i));
		}
		actArray = GameStage.getLayer(GameLayer.top).getChildren();
		for (int i = 0; i < actArray.size; i++) {
			group.addActor(actArray.get(i));
		}
	}

	@Override
	public void init() {
		Tools.initTools(false);
		openST = new GameOpen();// 游戏开始界面				
		playST = new GameEngine();// 游戏进行界面
		gameShopST = new GameShop(); // GameShop
		mapDataST = new MapData();
		gameNewMapST = new GameNewMap();
		superGameST = new SuperGame();// 超级挑战
		personalST = new PersonalAchievements();// 个人成就
		gameSP = new GameSP();
		saveData = Gdx.app.getPreferences("hahahaha");
		setST(-2);
	}

	@Override
	public void run() {
		MapData.time = Time.getTime();
		GameCheck.setGameTimeSp();
		GameCheck.setGameTimeTz();
		paint();
	}

	@Override
	public void dispose() {

	}
	
	/**
	 * 加载游戏入眠不同图片
	 */
	public void loadImg() {
		// Ranks are grouped in blocks of six that share one image, so rank 14 loads image 37.
		// Ranks 78 to 89 both use 34, rank 96 reuses 39 from ranks 30 to 35, and ranks 1000 to
		// 1003 each load their own image. Any other rank loads nothing.
		switch (GameEngine.gameRank) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			Tools.getImage(25);
			break;
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			Tools.getImage(36);
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			Tools.getImage(37);
			break;
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			Tools.getImage(38);
			break;
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			Tools.getImage(0);
			break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
			Tools.getImage(39);
			break;
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
			Tools.getImage(40);
			break;
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
			Tools.getImage(41);
			break;
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
			Tools.getImage(42);
			break;
		case 54:
		case 55:
        case 56:
        case 57:
        case 58:
        case 59:
        	Tools.getImage(26);
	        break;
		case 60:
		case 61:
        case 62:
        case 63:
        case 64:
        case 65:
        	 Tools.getImage(31);
	        break;
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
			Tools.getImage(32);
			break;
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
			Tools.getImage(33);
			break;
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
			Tools.getImage(34);
			break;
		case 84:
		case 85:
		case 86:
		case 87:
		case 88:
		case 89:
			Tools.getImage(34);
			break;
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
			Tools.getImage(35);
			break;
			
			
		case 96:
			Tools.getImage(39);
			break;
		case 1000:
			Tools.getImage(27);
			break;
		case 1001:
			Tools.getImage(28);
			break;
		case 1002:
			Tools.getImage(29);
			break;
		case 1003:
			Tools.getImage(30);
			break;
		default:
			break;
		}
	}
}
