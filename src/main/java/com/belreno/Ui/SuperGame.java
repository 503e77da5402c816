/*
 * Builds and runs the SuperGame screen. init() puts actors on the GameStage layers: a background,
 * a counter of MapData.tiaozhan with a countdown, four map tiles, and play, replay and back
 * buttons. It then moves the header actors into place with GameAction. The init steps must run in
 * order, because initQuyu centres on tiles made by initMap and setV animates actors made earlier.
 * Touch listeners read and write static MapData state and save it through MyGameCanvas.saveData.
 * Back and replay tear the screen down with removeAll and GameStage.clearAllLayers before calling
 * setST, and run() refreshes the countdown each call.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;

public class SuperGame extends GameScreen implements GameConstant{

	/**挑战次数与倒计时**/
	static ActorNum tzNum;
	/**
	 * tzHour displays the pair (hour, min) and tzMin the pair (min, sec), both set by runTime.
	 */
	ActorNum tzHour, tzMin;
	int hour, min, sec;
	static GameParticle tzP;
	// 挑战的背景
	static ActorImage baseContinue[];
	/**
	 * Static, so all instances share it. Once the play listener sets it, runTime stops overwriting
	 * tzNum with MapData.tiaozhan.
	 */
	static boolean isPlayed = false;
	ActorImage[] back;// 单机游戏界面的返回按钮数组
	/**名称**/
	ActorImage name;
	ActorImage chenghao;
	ActorImage[] quyu, wenzi;
	/**
	 * Both indices of each array sit at the same position and are removed together in removeAll;
	 * only index 1 ever gets a listener.
	 */
	public static ActorImage[] play, replay;// 单机游戏界面的开始游戏和重新挑战按钮数组
	ActorImage[] superBase, lanseBg;
	/**
	 * Only tzCost[1] is created, in initPlay, and only that slot is cleared in removeAll.
	 */
	ActorNum[] tzCost;//挑战消耗
	ActorNum tNum;
	ActorImage tiaozhanshu;
   ActorImage tzKuang,addImg;
   ActorImage[] map;//地图
   ActorImage gameTip;//提示
	/**
	 * initMap must come before initQuyu, which centres each quyu image on lanseBg[i], and setV
	 * needs the actors built by initBase and initName. Teaching starts at step 1 when
	 * teachIndex_挑战 is 1, or is initialised when it is -1.
	 */
	public void init() {
		
		initBase();
		initName();
		initMap();
		initQuyu();
		initPlay();
		setV();
		System.err.println("GameTeachOther.teachIndex_挑战:"+GameTeachOther.teachIndex_挑战);
		if(GameTeachOther.isTeach_挑战&&GameTeachOther.teachIndex_挑战==1){
			GameTeachOther.startTeach_挑战(GameTeachOther.teachIndex_挑战);
		}
		
		if(GameTeachOther.isTeach_挑战&&GameTeachOther.teachIndex_挑战==-1){
			GameTeachOther.initTeach_挑战();
		}
	}
	
	public void setV() {
		// Each actor is animated with the same three static calls in order: clean, moveTo,
		// startAction. The targets replace the negative starting y values set in initBase and
		// initName, so over 0.3 s each header actor moves from y -90, -72, -60 or -88 to its final
		// row.
		GameAction.clean();
		GameAction.moveTo(56, 0, 0.3f);
		GameAction.startAction(superBase[1], true, 1);
		GameAction.clean();
		GameAction.moveTo(601, 18, 0.3f);
		GameAction.startAction(tzNum, true, 1);
		GameAction.clean();
		GameAction.moveTo(678, 30, 0.3f);
		GameAction.startAction(tzHour, true, 1);
		GameAction.clean();
		GameAction.moveTo(708, 30, 0.3f);
		GameAction.startAction(tzMin, true, 1);
		GameAction.clean();
		GameAction.moveTo(85, 2, 0.3f);
		GameAction.startAction(name, true, 1);
	}
	
	//添加添加字样与背景
	public void initTzBoard() {
		// The frame and addImg start at negative y and are moved to y 12 and 6 below. Tapping
		// either one plays sound 22 and calls GameMarket.initSmallGift(1,1), the same call the
		// play button makes when tiaozhan is short.
		tzKuang = new ActorImage(1102);
		tzKuang.setPosition(570 , -78);
		GameStage.addActorToTopLayer(tzKuang);
		tzKuang.setScaleX(1.05f);
		addImg = new ActorImage(604);
		addImg.setCenterPosition(739,-84);
		GameStage.addActorToTopLayer(addImg);
		// The effect is placed at (555, -81), and GoldShap.gj is then moved to (555, 9) along with
		// the others; the play listener later passes that same point to GameBase.setP.
		GoldShap.addToEffect(0, 0, 555, -81, 0,2, 2, 0, 1000, GameLayer.top);
		
		GameAction.clean();
		GameAction.moveTo(570, 12, 0.3f);
		GameAction.startAction(tzKuang, true, 1);
		GameAction.clean();
		GameAction.moveTo(739, 6, 0.3f);
		GameAction.startAction(addImg, true, 1);	
		GameAction.clean();
		GameAction.moveTo(555, 9, 0.3f);
		GameAction.startAction(GoldShap.gj, true, 1);
		tzKuang.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(22);
				GameMarket.initSmallGift(1,1);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addImg.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(22);
				GameMarket.initSmallGift(1,1);
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
	}
	
	public void initQuyu() {
		// Each image is centred on lanseBg[i], so initMap must already have run. The images are
		// made untouchable so they do not take taps aimed at the tiles.
		int[] quyuID = { 1097, 1098, 1100, 1099 };
		quyu = new ActorImage[4];

		for (int i = 0; i < quyuID.length; i++) {
			quyu[i] = new ActorImage(quyuID[i]);
			GameStage.addActorToTopLayer(quyu[i]);
			quyu[i].setCenterPosition(lanseBg[i].getCenterX(), 120);
			quyu[i].setTouchable(Touchable.disabled);
		}
		
		gameTip = new ActorImage(1109);
		gameTip.setPosition(53, 400);
		GameStage.addActorToTopLayer(gameTip);
	}

	// 初始化
	public void initBase() {
		// Index 0 goes on the UI layer and indices 1 and 2 on the top layer. superBase[1] starts
		// at y -90 and setV moves it to y 0.
		int[] superBaseID = { 2, 601, 602 };
		superBase = new ActorImage[3];
		for (int i = 0; i < superBase.length; i++) {
			superBase[i] = new ActorImage(superBaseID[i]);
			if (i == 0) {
				GameStage.addActorToUiLayer(superBase[i]);
			} else {
				GameStage.addActorToTopLayer(superBase[i]);
			}
		}

		superBase[0].setCenterPosition(400, 240);
		superBase[1].setPosition(56, -90);
		superBase[2].setPosition(0, 0);
		// These are zeroed before tzHour and tzMin are built from them, so both show 0,0 until
		// runTime first updates them.
		hour = 0;
		min = 0;
		sec = 0;
		initTzBoard();
		tzNum = new ActorNum(10, MapData.tiaozhan, 2, 601, -72,10000, GameLayer.top);
		tzHour = new ActorNum(NUMBER_STYLE_11_daoshu, hour, min, 2, 678, -60, 10000, GameLayer.top);
		tzMin = new ActorNum(NUMBER_STYLE_11_daoshu, min, sec, 2, 708, -60, 10000, GameLayer.top);
		initBack();
	}



	public void initTiaozhan() {
	
		
	}

	public void initBack() {
		// Both images share one position. back[0] is added first and so lies under back[1], which
		// alone gets a listener.
		int[] backID = { 990, 183 };// 后退
		back = new ActorImage[2];
		for (int i = 0; i < backID.length; i++) {
			back[i] = new ActorImage(backID[i]);
			GameStage.addActorToTopLayer(back[i]);
			back[i].setPosition(-11, -8);
		}
		ctrlButton_back();

	}

	public void ctrlButton_back() {
		// Pressing hides back[1] so back[0] shows beneath it. Releasing shows it again, tears the
		// screen down and calls setST(1). touchDown returns the superclass result, so touchUp only
		// arrives when ClickListener accepted the press.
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
				back[1].setVisible(true);
				removeAll();
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * tiaozhanren 名称
	 */
	public void initName() {
		name = new ActorImage(1110);
		name.setPosition(85, -88);
		GameStage.addActorToTopLayer(name);
	}

	public void initMap() {
		// mapID and mapDisID hold the same ids; a locked tile differs by its 1095 background and
		// setGrayColor.
		int mapID[] = { 7, 12,14, 13, };// 关卡地图
		int mapDisID[] = { 7, 12, 14,13, };// 关卡灰色地图
		int wenziID[]={189,190,191,192};
		map = new ActorImage[4];
		lanseBg = new ActorImage[4];
		wenzi = new ActorImage[4];
			for (int i = 0; i < mapID.length; i++) {
				if (MapData.superGameJiesuo[i] == 1) {//已经解锁
					// Unlocked tiles get background 1094 whether or not i equals
					// MapData.superGame.
					if (i == MapData.superGame) {//当前选中的地图
						lanseBg[i] = new ActorImage(1094);
					} else {
						lanseBg[i] = new ActorImage(1094);
					}
					map[i] = new ActorImage(mapID[i]);
				} else {
					lanseBg[i] = new ActorImage(1095);
					map[i] = new ActorImage(mapDisID[i]);
					map[i].setGrayColor();
				}
				wenzi[i]=new ActorImage(wenziID[i]);
				
				GameStage.addActorToUiLayer(lanseBg[i]);
				GameStage.addActorToTopLayer(map[i]);
				GameStage.addActorToTopLayer(wenzi[i]);
				// Tiles are 190 apart starting at x 110, giving centres 110, 300, 490 and 680.
				lanseBg[i].setCenterPosition(i * 190 + 110, 240);// 底图
				map[i].setCenterPosition(i * 190 + 110, 220);// 小地图
				wenzi[i].setCenterPosition(i*190+110, 340);
				// setY(300) replaces the y set by the centring call above; only its x is kept.
				wenzi[i].setY(300);
			   // The origin is set to the centre first so the 0.8 scale shrinks the map around its
			   // centre.
			   map[i].setOrigin(map[i].getWidth()/2, map[i].getHeight()/2);
				map[i].setScale(0.8f);
				
				map[i].setTouchable(Touchable.disabled);
				wenzi[i].setTouchable(Touchable.disabled);
			

		}

	}

	/**
	 * 选择地图
	 * 
	 * @param j
	 */
	public void ctrlButton_chooseMap(final int j) {

		lanseBg[j].addListener(new ClickListener(){
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			// Only a tap on a different, unlocked tile acts. The old and new selected tiles are
			// each replaced by a fresh 1094 actor in their slot. Each fresh actor gets a listener
			// through a recursive call, because the old listeners stay on the removed actors. The
			// old index is rebound before MapData.superGame changes. Example: superGame is 0 and
			// tile 2 is tapped. Tile 0 is rebuilt at x 110, superGame becomes 2 and is saved and
			// flushed, then tile 2 is rebuilt at x 490.
			if (j != MapData.superGame && MapData.superGameJiesuo[j] == 1) {
				lanseBg[MapData.superGame].clear();
				lanseBg[MapData.superGame].remove();
				lanseBg[MapData.superGame] = new ActorImage(1094);// 底图
				lanseBg[MapData.superGame].setCenterPosition(MapData.superGame
						* 190 + 110, 240);// 底图
				GameStage.addActorToUiLayer(lanseBg[MapData.superGame]);
				ctrlButton_chooseMap(MapData.superGame);
				MapData.superGame = j;
				MyGameCanvas.saveData.putInteger("superGame", MapData.superGame);
				MyGameCanvas.saveData.flush();
				GameStage.removeActor(GameLayer.ui, lanseBg[j]);// 清除该底图
				lanseBg[j] = new ActorImage(1094);// 底图
				lanseBg[j].setCenterPosition(j * 190 + 110, 240);// 底图
				GameStage.addActorToUiLayer(lanseBg[j]);
				ctrlButton_chooseMap(j);

			}
			return super.touchDown(event, x, y, pointer, button);
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {

			super.touchUp(event, x, y, pointer, button);
		};
		});
	}

	public void initPlay() {

		replay = new ActorImage[2];
		play = new ActorImage[2];
		int[] replayID = { 1093, 1093 };
		int[] playID={1101,1101};
		for (int i = 0; i < playID.length; i++) {
			replay[i] = new ActorImage(replayID[i]);
			
			play[i] = new ActorImage(playID[i]);
			play[i].setPosition(640+12,420-9);
			replay[i].setPosition(513, 411);
			GameStage.addActorToTopLayer(play[i]);
			GameStage.addActorToTopLayer(replay[i]);
		}
		System.err.println("-----------MapData.isSuperTouched:"+MapData.isSuperTouched);
		// Replay stays visible only while MapData.isSuperTouched is false; the replay listener
		// sets it to true.
		if(MapData.isSuperTouched==false){
			replay[0].setVisible(true);
			replay[1].setVisible(true);
		}else{
			replay[0].setVisible(false);
			replay[1].setVisible(false);
		}
	     
		ctrlButton_replay();
		
		play[1].setTouchable(Touchable.enabled);

		tzCost = new ActorNum[2];// 挑战的数字
		// The cost number is placed relative to play[1]'s centre, 32 to the right and 9 down.
		tzCost[1]=new ActorNum(5, MapData.tzCostTimes, NUMBER_CENTER, (int)(play[1].getCenterX()+6+8+18),(int)play[1].getCenterY()+6-15, 10000, GameLayer.top);
		tzCost[1].setTouchable(Touchable.disabled);
		System.err.println("mapd[0]:"+MapData.superWar[0]);
		// With superWar[0] below 1, the play button is greyed out, untouchable and given no
		// listener; otherwise ctrlButton_play attaches one.
		if(MapData.superWar[0]<1){
			
			
			play[1].setColor(Color.GRAY);
			tzCost[1].setColor(Color.GRAY);
			play[1].setTouchable(Touchable.disabled);
		}else{
			play[1].setColor(1,1,1,1);
			tzCost[1].setColor(1,1,1,1);
			play[1].setTouchable(Touchable.enabled);
			ctrlButton_play();
		}
	}

	/**
	 * 点击重新挑战
	 */
	public void ctrlButton_replay() {
		replay[1].addListener(new ClickListener() {
			// Returning true for any pointer or button means touchUp always follows the press,
			// even if the finger is released away from the button.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				replay[1].setColor(Color.GRAY);

				MapData.sound.playSound(19);
				return true;
			};

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.isSuperTouched=true;
				replay[1].setColor(1, 1, 1, 1);
				// With tiaozhan at 0 or more, progress resets: only map 0 stays unlocked and
				// selected, every superWar entry becomes 0, and each value is saved.
				// isSuperTouched is saved only outside teaching. Endless mode with gameRank 1000
				// is set and setST(3) follows. With a negative tiaozhan, only the in-memory flag
				// and the colour change.
				if(MapData.tiaozhan>=0){
				for (int i = 0; i < 4; i++) {
					if(i==0){
					MapData.superGameJiesuo[i] = 1;// 地图解锁
					MapData.superGame=0;
					}else{
						  MapData.superGameJiesuo[i] = 0;
					}
					MyGameCanvas.saveData.putInteger("superGameJiesuo" + i,
							MapData.superGameJiesuo[i]);// 保存地图解锁

				}
				for (int i = 0; i < MapData.superWar.length; i++) {
					MapData.superWar[i] = 0;
					MyGameCanvas.saveData.putInteger("superWar" + i, 0);
				}
				if(GameTeachOther.isTeach_挑战==false){
				MyGameCanvas.saveData.putBoolean("isSuperTouched",MapData.isSuperTouched);
				}
				MyGameCanvas.saveData.putInteger("superGame", MapData.superGame);
				MyGameCanvas.saveData.flush();
				super.touchUp(event, x, y, pointer, button);
				GameEngine.isIntoEndlessMode = true;
				GameEngine.gameRank = 1000;
				removeAll();
				GameStage.clearAllLayers();// 清空所有
				MyGameCanvas.myGameCanvas.setST(3);
			}
			};
		});
	}

	public void ctrlButton_play() {
		play[1].addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				play[1].setColor(Color.GRAY);
				MapData.sound.playSound(19);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				play[1].setColor(1,1,1,1);
				// Example: cost 2 and tiaozhan 3. reduceTz(2) runs, tzNum shows the new
				// MapData.tiaozhan, and setP gets 2/2 = 1; an odd cost such as 5 gives 2 by
				// integer division.
				if(MapData.tiaozhan>=MapData. tzCostTimes)
				{
					 BuySuccess.reduceTz(MapData. tzCostTimes);//减少挑战次数
					 tzNum.setNum(MapData.tiaozhan);//改变挑战次数显示
				     isPlayed = true;
				     // After paying, the play, replay, back, frame and add actors stop taking
				     // touches. This listener does not change the screen itself.
				     play[1].setTouchable(Touchable.disabled);
				     replay[1].setTouchable(Touchable.disabled);
				     back[1].setTouchable(Touchable.disabled);
				     tzKuang.setTouchable(Touchable.disabled);
				     addImg.setTouchable(Touchable.disabled);
				     GameBase.setP(1, MapData.tzCostTimes/2, 555, 9);//粒子效果
		   
				}else{
					GameMarket.initSmallGift(1,1);
				}
				
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
	}

	
	/**
	 * Detaches every actor this screen made except tzKuang, addImg and the GoldShap effect; both
	 * callers follow it with GameStage.clearAllLayers(). Every array and actor is dereferenced, so
	 * init() must have run fully.
	 */
	public void removeAll() {
		tzHour.clear();
		tzHour.remove();
		tzMin.clear();
		tzMin.remove();
		tzNum.clear();
		tzNum.remove();
		name.clear();
		name.remove();
		gameTip.clear();
		gameTip.remove();
		for (int i = 0; i < superBase.length; i++) {
			superBase[i].clear();
			superBase[i].remove();
			
		}
		tzCost[1].clear();
		tzCost[1].remove();
		
		// back, play and replay all have length 2, so one loop covers them; the next loop uses
		// length 4 for map, lanseBg, wenzi and quyu.
		for (int i = 0; i < back.length; i++) {

			back[i].clear();
			back[i].remove();
			play[i].clear();
			play[i].remove();
			replay[i].clear();
			replay[i].remove();
		}

		for (int i = 0; i < map.length; i++) {
			map[i].clear();
			map[i].remove();
			lanseBg[i].clear();
			lanseBg[i].remove();
			wenzi[i].clear();
			wenzi[i].remove();
			quyu[i].clear();
			quyu[i].remove();
		}
	}

	public void runTime() {
		
		// The countdown runs only while tiaozhan is below 3. Remaining ms is 21,600,000 (six
		// hours) minus elapsed, where elapsed is gameTimeTz plus (time - loseTimeTz) times 1000.
		// Example: elapsed 3,723,000 leaves 17,877,000, giving hour 4, min 57 and sec 57. Past six
		// hours the parts can go negative, and they are clamped to 0 for display.
		if (MapData.tiaozhan < 3) {
			hour = (int) ((21600000L - (MapData.gameTimeTz + (MapData.time - MapData.loseTimeTz) * 1000L)) / (60 * 60 * 1000));
			min = (int) ((21600000L - (MapData.gameTimeTz + (MapData.time - MapData.loseTimeTz) * 1000L)) / (60 * 1000) % 60);
			sec = (int) ((21600000L - (MapData.gameTimeTz + (MapData.time - MapData.loseTimeTz) * 1000L)) % (60 * 1000) / 1000);
			tzHour.setNum(hour < 0 ? 0 : hour, min < 0 ? 0 : min);
			tzMin.setNum(min < 0 ? 0 : min, sec < 0 ? 0 : sec);
		} else {
			tzMin.setNum(0, 0);
			tzHour.setNum(0, 0);
		}
		if (isPlayed == false) {// 是否点击过播放
			tzNum.setNum(MapData.tiaozhan);// 没有点击过播放，所以数字一直是挑战次数
		}
	}

	public static void initContinue() {
		
			
	}

	public void runTZCost() {
		
		
	}

	public void run() {
		// Refreshes the countdown and counter, then calls GoldsJump.runMove().
		runTime();
		GoldsJump.runMove();
	}

	public void dispose() {
	}

}
