/*
 * Runs the shop screen: it builds scene2d images and number displays, wires touch listeners, and
 * drives a per-frame loop plus swipe gestures. init() lays out the currency bar, tab buttons and
 * the item panel, then slides the bottom bar in with tweens. The static index field picks the
 * panel: 0 for the item panel built by initVegetablePro, 2 for the line panel opened through
 * LineDel. Upgrades and purchases subtract from MapData.baseNum[0] and write the new values to
 * MyGameCanvas.saveData, flushing right away. Flings set chooseIndex, and runTouchMove eases
 * tmpPosY toward chooseIndex*-112 each frame.
 */
package com.belreno.Ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameDatabase.DatabasePaotai;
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

/**
 * Most state is static so the static helpers, and other classes such as GameVegetable, LineDel and
 * GoldShap, can reach it. init() rebuilds the arrays and actors on every entry, so static values
 * from an earlier visit are overwritten rather than reused.
 */
public class GameShop  extends GameScreen implements GameConstant{
	/**
	 * Three images in the currency bar. Only elements 1 and 2 get a touch listener, from
	 * ctrlButton_buy.
	 */
	static ActorImage[] goldBase;
	/**
	 * Number actors. Those ending in 2 show the next-level value to the right of the current one
	 * at x 475, and huafei shows the price of the next action on the item panel.
	 */
	static ActorNum gold,price,huafei,attack,xuanyun,chuantou,baoji,hp,defense,hpMax,price2,attack2,xuanyun2,chuantou2,baoji2,levelMax,wddNum,hbzNum,numHD,time;
	static ActorNum attack3,xuanyun3,chuantou3,baoji3,price3,hpNew;
	/**
	 * Index 0 is the upgrade button and index 1 the buy button. doVegetableKuang and the listeners
	 * make sure at most one of them is visible in each state they handle.
	 */
	public static ActorImage[] lineButton,zhaomu;
	/**
	 * Three stacked images per tab share one centre. Index 0 carries the listener and is shown
	 * while the tab is inactive, and index 2 is shown while it is active.
	 */
	static ActorImage[] vegetableButton;
	static ImageButton play,skillDel,vegetablePro,lineDel;
	static ActorImage[] imgOther,next,skillImg;
	static ActorImage[] baoLeiTiao,chenghao,skillName2;
	static ActorNum[] goldNum,zuanshiNum;
	static ActorImage[][] paotaiAV;
	static ActorImage[][] zidanTest;
	static Group otherGroup,rightG,rightG2,tipsGroup,zuanshiTipsGroup,levelGroup,displayGroup,hpGroup;
	static Group[] baseGroup;
	static ActorImage goumai,goumai2,fix,xuanyun1,chuantou1,shanghai1,xiaohao1,baoji1,chixushijian1,naijiu1,zhandoutai;
	static ActorImage moneykuang[],shuxing[],shuxingkuang[],hedan[];
	static GameParticle shengji,shengji2,buyOk;
	/**
	 * dir is -1 when idle, 0 while tmpPosY is moving down and 1 while it is moving up. chooseIndex
	 * is the target row. isWhat is the item whose level and stats are shown.
	 */
	public static int dir,chooseIndex,speed,speed2,speed3,speed4,isWhat,isWhat2;
	static int index;
	/**
	 * clickTime clears doubleClick every 10 frames. hpTime and wenziTime count in 30-frame cycles
	 * inside run().
	 */
	static int choose1,clickTime,doubleClick,hpTime,wenziTime;
	final int the_植物守卫=0;
	final int the_强化技能=1;
	final int the_强化防线=2;
	/**
	 * canMove gates runTouchMove. isHpLow shows lowHp until the next point where hpTime reaches
	 * 29.
	 */
	static boolean canMove=true,isDianwang,isHpLow,isWenzi,isJiantou;
	public static boolean isChange;
	public static int shangSuo;
	boolean isPan=true;
	ActorImage paotaiAV2;
	/**
	 * These codes are stored in curHuaPinDir and are separate from dir, which uses 0 for down and
	 * 1 for up.
	 */
	public static final int DIR_UP=0;
	public static final int DIR_DOWN=1;
	public static final int DIR_LEFT=2;
	public static final int DIR_RIGHT=3;
	static int chooseWhat;
	/**
	 * Scroll offset in pixels. It moves in 50-pixel steps until it equals chooseIndex*-112.
	 */
	public static int tmpPosY;
	private static int curHuaPinDir;
	static ActorImage fanhuiGreen;
	/**
	 * Current (…1) and next-level (…2) stat values. setNext compares each pair to decide whether
	 * to show an arrow and a second number.
	 */
	static int attackNum1, attackNum2, xuanyunNum1, xuanyunNum2, chuantouNum1, chuantouNum2, baojiNum1, baojiNum2,
			priceNum1, priceNum2;
	static boolean isDisplay;
	static GameParticleGroup jinhuaP;
	static ActorClipImage hpLoad;
	static ActorImage gantanhaos,lowHp;
	static GameParticle dianwang;
	/**
	 * While true, gFling and gPan ignore all input.
	 */
	public static boolean noMove;
	@Override
	public void init() {
		MapData.sound.playMusic(3);
		noMove=false;
		isJiantou=false;
		tmpPosY=0;
		chooseIndex=0;
		isWenzi=false;
		isHpLow=false;
		wenziTime=0;
		hpTime=0;
		doubleClick=0;
		MapData.isNandu=false;
		hpGroup=new Group();
		tipsGroup=new Group();
		isDisplay=false;
		chooseWhat=0;
		isChange=true;
		// The six slots start as null and are only filled elsewhere, so every use below checks for
		// null first.
		baseGroup=new Group[6];
		otherGroup=new Group();
		displayGroup=new Group();
		imgOther=new ActorImage[3];
		paotaiAV=new ActorImage[10][4];
		zidanTest=new ActorImage[10][4];
		zhaomu=new ActorImage[2];
		moneykuang=new ActorImage[2];
		dianwang=new GameParticle(32);
		isWhat=0;
		isWhat2=0;
		index=0;
		speed=0;
		speed2=0;
		speed3=0;
		speed4=0;
		imgOther[0]=new ActorImage(2);
		imgOther[0].setPosition(0,0);
		imgOther[1]=new ActorImage(227);
		imgOther[1].setPosition(0,0);
		fanhuiGreen=new ActorImage(990);
		fanhuiGreen.setPosition(-13, -10);
		imgOther[2]=new ActorImage(183);
		imgOther[2].setPosition(-13, -10);
		initPaotaiAV();
		// The background goes on the sprite layer, while the frame and back buttons go on the UI
		// layer.
		GameStage.addActorToMyStage(GameLayer.sprite, imgOther[0]);
		initGoldBase();
		GameStage.addActorToUiLayer(imgOther[1]);
		GameStage.addActorToUiLayer(fanhuiGreen);
		GameStage.addActorToUiLayer(imgOther[2]);
		initThreeButton();
		zhaomu[0]=new ActorImage(1167);
		zhaomu[1]=new ActorImage(1027);
		zhaomu[0].setPosition(551, 325);
		zhaomu[1].setPosition(552, 325);
		moneykuang[0]=new ActorImage(198);
		moneykuang[1]=new ActorImage(198);
		moneykuang[0].setPosition(534,287);
		moneykuang[1].setPosition(532,322);
		zhaomu[1].setVisible(false);
		moneykuang[1].setVisible(false);
		initSkill();
		// MapData.isShopMoveInit outlives this screen, so the screen-touch setup runs only on the
		// first visit.
		if(!MapData.isShopMoveInit){
			initScreenTouch();
			MapData.isShopMoveInit=true;
		}
		initDownButton();
		lowHp=new ActorImage(1131);
		lowHp.setCenterPosition(400, 240);
		lowHp.setVisible(false);
		GameStage.addActorToTopLayer(lowHp);
		// Clears any line-panel actors left from a previous visit before the item tab is shown.
		// This mirrors the item-tab button's touchUp.
		LineDel.remove();
		removeLineDelNumber();
		for(int i=0;i<3;i++){
			vegetableButton[i].setVisible(false);
			lineButton[i].setVisible(false);
		}
		vegetableButton[2].setVisible(true);
		lineButton[0].setVisible(true);
		canMove=true;
		if(baseGroup[1]!=null){
			baseGroup[1].clear();
			baseGroup[1].remove();
		}
		if(baseGroup[2]!=null){
			baseGroup[2].clear();
			baseGroup[2].remove();
		}
		if(baseGroup[3]!=null){
			baseGroup[3].clear();
			baseGroup[3].remove();
		}
		if(rightG!=null){
			GameStage.removeActor(rightG);
		}
		// isDisplay was set to false at the start of init, so initVegetablePro runs on every
		// entry.
		if(!isDisplay){
			initVegetablePro();
			isDisplay=true;
		}
		zhaomu[1].setVisible(false);
		moneykuang[1].setVisible(false);
		ctrlButton_play();
		// move Data!
		tmpPosY=0;
		chooseIndex=0;
		displayGroup.setVisible(true);
		for(int i=0;i<skillImg.length;i++){
			skillImg[i].setVisible(false);
		}
		for(int i=0;i<shuxing.length;i++){
			shuxing[i].setVisible(true);
		}
		for(int i=0;i<shuxingkuang.length;i++){
			shuxingkuang[i].setVisible(true);
		}
		dianwang.setVisible(false);
		index=0;
		// clearHD returns at once while hedan has never been built.
		clearHD();
		GoldShap.goldShap();
		setV();
		// zhaomu, imgOther and the tab buttons were all recreated above, so these listeners go
		// onto new actors.
		ctrlButton();
		// The click tutorial starts only when the main tutorial is off, its own flag is on, and
		// MapData.rankMap[0][1] is 0.
		if(!GameTeach.isTeach && GameTeachOther.isTeach_点击教学 && MapData.rankMap[0][1]==0){
			GameTeachOther.init_点击教学();
		}
	}
	/**
	 * Slides the bottom bar in. Each actor starts below the screen and is given its own clean,
	 * moveTo and startAction sequence lasting 0.3 s. The tab buttons are first centred at y -62
	 * and then moved to y 28 minus half their height, so their centres end at y 28.
	 */
	public static void setV() {
		GoldShap.gj.setY(-83);
		GameAction.clean();
		GameAction.moveTo(541,7, 0.3f);
		GameAction.startAction(GoldShap.gj, true, 1);
		GameAction.clean();
		GameAction.moveTo(540,5, 0.3f);
		GameAction.startAction(goldBase[1], true, 1);
		GameAction.clean();
		// Keeps goldBase[2] overlapping the right edge of goldBase[1] by 30 pixels, the same
		// offset used in initGoldBase.
		GameAction.moveTo(goldBase[1].getX()+goldBase[1].getWidth()-30,3, 0.3f);
		GameAction.startAction(goldBase[2], true, 1);
		GameAction.clean();
		GameAction.moveTo(56,0, 0.3f);
		GameAction.startAction(goldBase[0], true, 1);
		GameAction.clean();
		GameAction.moveTo(590,15, 0.3f);
		GameAction.startAction(gold, true, 1);
		for(int i=0;i<3;i++){
			vegetableButton[i].setCenterPosition(155, -62);
			lineButton[i].setCenterPosition(290, -62);
			GameAction.clean();
			GameAction.moveTo(155-vegetableButton[i].getWidth()/2,28-vegetableButton[i].getHeight()/2, 0.3f);
			GameAction.startAction(vegetableButton[i], true, 1);
			GameAction.clean();
			GameAction.moveTo(290-lineButton[i].getWidth()/2,28-lineButton[i].getHeight()/2, 0.3f);
			GameAction.startAction(lineButton[i], true, 1);
		}
	}
	/**
	 * The bar pieces are created at negative y, out of view, so setV can tween them up. The gold
	 * number starts from baseNum[0], and run() refreshes it every frame.
	 */
	public static void initGoldBase(){
		int[] goldBaseID={601,603,604};
		goldBase=new ActorImage[goldBaseID.length];
		for(int i=0;i<goldBaseID.length;i++){
			goldBase[i]=new ActorImage(goldBaseID[i]);
			GameStage.addActorToUiLayer(goldBase[i]);
		}
		goldBase[1].setPosition(540, -85);//603
		goldBase[2].setPosition(goldBase[1].getX()+goldBase[1].getWidth()-30,-87);//604
		goldBase[0].setPosition(56,-90);//601
		gold=new ActorNum(NUMBER_STYLE_10_BJinbi,MapData.baseNum[0],590,-75,1000,GameLayer.ui);
		ctrlButton_buy();
	}
	public static void ctrlButton_buy() {
		// The loop starts at 1, so goldBase[0] gets no listener. Touching element 1 or 2 opens the
		// same small gift offer that is shown when gold is too low for an upgrade.
		for(int i=1;i<goldBase.length;i++){
			goldBase[i].addListener(new ClickListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
					MapData.sound.playSound(22);
					GameMarket.initSmallGift(0, 1);
					return super.touchDown(event, x, y, pointer, button);
				}
				
			});
		}
	}
	@Override
	public void run() {
		if(GameBase.pa.dangban!=null){
			GameBase.pa.run();
		}
		if(GameCheck.isAchied&&GameBase.gantanhaos!=null){
			GameBase.gantanhaos.setVisible(true);
		}else if(GameBase.gantanhaos!=null){
			GameBase.gantanhaos.setVisible(false);
		}
		GameVegetable.moveShot(GameVegetable.buttle);
		GoldsJump.runMove();
		GoldsJump.runPaotaiMove();
		GameVegetable.setJinhuaP();
		// Only on the item panel does the displayed item follow GameVegetable's current selection.
		if(index==0){
			isWhat=GameVegetable.chooseWhat;
		}
		InitTask.runMove();
		gold.setNum(MapData.baseNum[0]);
		if(LineDel.canDraw){
			LineDel.avOfAddHP();
		}
		// isJiantou is set when the line tab opens, so LineDel.run then runs every frame.
		if(isJiantou){
			LineDel.run();
		}
		if(index==2){
			int fangxianType=MapData.fangxianInfo[7][0];
		}
		// Resetting at 30 and then incrementing keeps wenziTime cycling from 1 to 30.
		if(wenziTime==30){
			wenziTime=0;
		}
		wenziTime++;
		if(hpTime==30){
			hpTime=0;
		}
		// lowHp stays up until hpTime reaches 29 and then clears isHpLow. For example, if the flag
		// is set when hpTime is 10, the warning is visible for about 20 frames.
		if(isHpLow){
			lowHp.setVisible(true);
			if(hpTime==29){
				lowHp.setVisible(false);
				isHpLow=false;
			}
		}
		hpTime++;
		// A second tap must arrive within the current 10-frame window to count toward doubleClick.
		if(clickTime==10){
			doubleClick=0;
			clickTime=0;
		}
		clickTime++;
		// The scroll is stepped before speedOfAV, so a fling seen this frame starts moving at
		// once.
		runTouchMove();
		speedOfAV();
		if(speed2==30){
			speed2=0;
		}
		if(speed3==60){
			speed3=0;
		}
		speed3++;
		speed2++;
	}
	@Override
	public void dispose() {
		runTouchMove();
	}
	/**
	 * Both tabs stack three images at one centre, and visibility alone selects which one shows. By
	 * default the item tab is active (vegetableButton[2]) and the line tab is idle
	 * (lineButton[0]).
	 */
	public void initThreeButton() {
		vegetableButton=new ActorImage[3];
		lineButton=new ActorImage[3];
		lineButton[0]=new ActorImage(1023);
		lineButton[1]=new ActorImage(1023);
		lineButton[2]=new ActorImage(1022);
		vegetableButton[0]=new ActorImage(1031);
		vegetableButton[1]=new ActorImage(1031);
		vegetableButton[2]=new ActorImage(1030);
		for(int i=0;i<3;i++){
			vegetableButton[i].setCenterPosition(155, 28);
			lineButton[i].setCenterPosition(290, 28);
			vegetableButton[i].setVisible(false);
			lineButton[i].setVisible(false);
			GameStage.addActorToUiLayer(vegetableButton[i]);
			GameStage.addActorToUiLayer(lineButton[i]);
		}
		vegetableButton[2].setVisible(true);
		lineButton[0].setVisible(true);
	}
	/**
	 * Builds eight images, all hidden. Element 0 is rotated 90 degrees, and elements 1 to 7 share
	 * the centre (620, 280). clearHD relies on exactly these eight entries.
	 */
	public void initHedan() {
		int[] hedanID={1092,1085,1086,1087,1088,1089,1090,1091};
		hedan=new ActorImage[8];
		for(int i=0;i<8;i++){
			hedan[i]=new ActorImage(hedanID[i]);
		}
		hedan[0].setRotation(90);
		for(int i=0;i<hedan.length;i++){
			if(i>0){
				hedan[i].setCenterPosition(620, 280);
			}
			hedan[i].setVisible(false);
			GameStage.addActorToUiLayer(hedan[i]);
		}
	}
	public void initDownButton() {
		
	}
	public void initSkillTips() {
		
	}
	/**
	 * If numHD is still null the skill panel was never built, so only GameSkillDel.removeAll runs.
	 * Otherwise the five shuxing icons, three chenghao images and the panel numbers are cleared
	 * and detached.
	 */
	public static void removeSkillDel(){
		GameSkillDel.removeAll();
		if(numHD==null){
			return;
		}
		for(int i=0;i<shuxing.length;i++){
			shuxing[i].clear();
			shuxing[i].remove();
		}
		for(int i=0;i<3;i++){
			chenghao[i].clear();
			chenghao[i].remove();
		}
		shanghai1.clear();
		chixushijian1.clear();
		shanghai1.remove();
		chixushijian1.remove();
		goumai.clear();
		wddNum.clear();
		hbzNum.clear();
		numHD.clear();
		attack.clear();
		time.clear();
		huafei.clear();
		
		goumai.remove();
		numHD.remove();
		wddNum.remove();
		hbzNum.remove();
		attack.remove();
		time.remove();
		huafei.remove();
	}
	/**
	 * Builds the item panel in rightG. It creates labels, current and next stat numbers, arrow
	 * markers and the upgrade controls, then hands over to GameVegetable, GameGift and GameBase
	 * for the rest of the screen.
	 */
	public void initVegetablePro() {
		rightG=new Group();
		rightG2=new Group();
		jinhuaP=new GameParticleGroup(57);
		// Repeats forever (repeat count -1): restart the particle at the centre of the upgrade
		// button, then wait 1 second.
		Action playActionwuanwo=Actions.run(new Runnable() {
			@Override
			public void run() {
				jinhuaP.start(zhaomu[0].getCenterX(), zhaomu[0].getCenterY());
			}
		});
		
		Action delayhuoshan=Actions.delay(1);
		Action allActionwuanwo=Actions.sequence(playActionwuanwo,delayhuoshan);
		Action allActionwuanwo2=Actions.repeat(-1, allActionwuanwo);
		jinhuaP.addAction(allActionwuanwo2);
		index=0;
		GameVegetable.initBase();
		GameStage.addActorToUiLayer(displayGroup);
		initShuxing();
		isDianwang=false;
		
		// Starting values are paotaiInfo base plus step times (level - 1). For example, a base of
		// 10, a step of 2 and level 3 give 14. setShuxingNum below replaces these with database
		// values.
		levelMax=new ActorNum(2, MapData.paotaiInfo[0][0], 665, 85,1005,GameLayer.ui);
		huafei=new ActorNum(2, MapData.paotaiInfo[0][4]+MapData.paotaiInfo[0][5]*(MapData.level[isWhat][1]-1), 580, 296,1005,GameLayer.ui,false);
		attack=new ActorNum(4,MapData.paotaiInfo[0][6]+MapData.paotaiInfo[0][7]*(MapData.level[0][1]-1),NUMBER_CENTER,405, 153,1005,GameLayer.ui,false);
		xuanyun=new ActorNum(4,MapData.paotaiInfo[0][9]+MapData.paotaiInfo[0][10]*(MapData.level[0][1]-1),NUMBER_CENTER,405, 202,1005,GameLayer.ui,false);
		chuantou=new ActorNum(4,MapData.paotaiInfo[0][11]+MapData.paotaiInfo[0][12]*(MapData.level[0][1]-1),NUMBER_CENTER,405, 252,1005,GameLayer.ui,false);
		baoji=new ActorNum(4,MapData.paotaiInfo[0][13]+MapData.paotaiInfo[0][14]*(MapData.level[0][1]-1),NUMBER_CENTER,405, 303,1005,GameLayer.ui,false);
		price=new ActorNum(4,MapData.paotaiInfo[0][15],NUMBER_CENTER,405, 354,1005,GameLayer.ui,false);
		// Five arrows, one for each stat row, 49 pixels apart starting at y 159. Each pulses to
		// alpha 0.7 and back over 0.8 s, then pauses 1.1 s, and the cycle is repeated 100000
		// times.
		next=new ActorImage[5];
		for(int i=0;i<next.length;i++){
			next[i]=new ActorImage(1021);
			next[i].setCenterPosition(441, i*49+159);
			rightG.addActor(next[i]);
			next[i].setOrigin(0,next[i].getHeight()/2);
			GameAction.clean();
			GameAction.alpha(0.7f, 0.4f);
			GameAction.alpha(1f, 0.4f);
			GameAction.delay(1.1f);
			GameAction.startAction(next[i], true, 100000);
		}
		attack2=new ActorNum(4,MapData.paotaiInfo[0][6]+MapData.paotaiInfo[0][7]*(MapData.level[0][1]-1),NUMBER_CENTER,475, 153,1005,GameLayer.ui,false);
		xuanyun2=new ActorNum(4,MapData.paotaiInfo[0][9]+MapData.paotaiInfo[0][10]*(MapData.level[0][1]-1),NUMBER_CENTER,475, 202,1005,GameLayer.ui,false);
		chuantou2=new ActorNum(4,MapData.paotaiInfo[0][11]+MapData.paotaiInfo[0][12]*(MapData.level[0][1]-1),NUMBER_CENTER,475, 252,1005,GameLayer.ui,false);
		baoji2=new ActorNum(4,MapData.paotaiInfo[0][13]+MapData.paotaiInfo[0][14]*(MapData.level[0][1]-1),NUMBER_CENTER,475, 303,1005,GameLayer.ui,false);
		price2=new ActorNum(4,MapData.paotaiInfo[0][15],NUMBER_CENTER,475, 354,1005,GameLayer.ui,false);
		rightG.addActor(attack);
		rightG.addActor(attack2);
		rightG.addActor(xuanyun);
		rightG.addActor(xuanyun2);
		rightG.addActor(chuantou);
		rightG.addActor(chuantou2);
		rightG.addActor(baoji);
		rightG.addActor(baoji2);
		rightG.addActor(price);
		rightG.addActor(price2);
		initWenzi();
		// Item 0 at its maximum level shows no upgrade button, price or price frame.
		if(MapData.level[0][1]!=MapData.paotaiInfo[0][0]){
			zhaomu[0].setVisible(true);
			huafei.setVisible(true);
			moneykuang[0].setVisible(true);
		}else{
			moneykuang[0].setVisible(false);
			huafei.setVisible(false);
			zhaomu[0].setVisible(false);
		}
		displayDagou();
		levelMax.setVisible(false);
		ctrlButton_play();
		setNext();
		// The selection is reset to item 0 before setShuxingNum and the second setNext, so the
		// panel always opens on the first item.
		isWhat=0;
		GameVegetable.chooseWhat=0;
		setShuxingNum();
		setNext();
		rightG.addActor(moneykuang[0]);
		rightG.addActor(moneykuang[1]);
		rightG.addActor(zhaomu[0]);
		rightG.addActor(zhaomu[1]);
		rightG.addActor(huafei);
		rightG.addActor(jinhuaP);
		// rightG goes on the UI layer and rightG2 on the sprite layer.
		GameStage.addActorToMyStage(GameLayer.ui, rightG);
		GameStage.addActorToMyStage(GameLayer.sprite, rightG2);
		GameVegetable.setButtons(0);
		GameGift.initChaozhiGift(1,1);
		GameBase.setShopButton();
		GameStage.addActorToMyStage(GameLayer.ui,GameVegetable.base[3]);
		GameStage.addActorToMyStage(GameLayer.ui, GameVegetable.playP);
		// Repeats the maximum-level check after the other managers have run, and also hides the
		// particle group.
		if(MapData.level[0][1]==MapData.paotaiInfo[0][0]){
			zhaomu[0].setVisible(false);
			zhaomu[1].setVisible(false);
			jinhuaP.setVisible(false);
			moneykuang[0].setVisible(false);
			huafei.setVisible(false);
		}
		GameBase.checkTask();
		GameCheck.checkPersonal();
	}
	public void displayDagou() {
		
	}
	public void initWenzi() {
		shanghai1=new ActorImage(1025);
		xuanyun1=new ActorImage(1038);
		chuantou1=new ActorImage(1010);
		baoji1=new ActorImage(1004);
		xiaohao1=new ActorImage(1033);
		shanghai1.setPosition(356,151);
		xuanyun1.setPosition(356,200);
		chuantou1.setPosition(356,249);
		baoji1.setPosition(356,298);
		xiaohao1.setPosition(356,347);
		rightG.addActor(shanghai1);
		rightG.addActor(xuanyun1);
		rightG.addActor(chuantou1);
		rightG.addActor(baoji1);
		rightG.addActor(xiaohao1);
	}
	/**
	 * An amount equal to the price counts as affordable. For example, 300 gold passes a price of
	 * 300 but not 301.
	 */
	public boolean checkGold(int price){
		boolean b=false;
		if(MapData.baseNum[0]>=price){
			b=true;
		}else{
			b=false;
		}
		return b;
	}
	/**
	 * Same test as checkGold, applied to MapData.baseNum[1].
	 */
	public boolean checkZuanshi(int price){
		boolean b=false;
		if(MapData.baseNum[1]>=price){
			b=true;
		}else{
			b=false;
		}
		return b;
	}
	/**
	 * Maps key types 2, 4, 5, 6 and 7 to 1 through 5. Any other key type gives 0.
	 */
	public int getTips(int keyType) {
		int tmp=0;
		switch (keyType) {
		case 2:
			tmp=1;
			break;
		case 4:
			tmp=2;
			break;
		
		case 5:
			tmp=3;
			break;
		case 6:
			tmp=4;
			break;
		case 7:
			tmp=5;
			break;
		default:
			break;
		}
		return tmp;
	}
	public void initPaotaiAV(){
		
	}
	/**
	 * Fixed spacing per index. Indices without a case, such as 1 and 2, give 0.
	 */
	public static int getDis(int whatIndex){
		int dis=0;
		switch (whatIndex) {
		case 4:
			dis=20;
			break;
		case 5:
			dis=20;
			break;
		case 6:
			dis=16;
			break;
		case 7:
			dis=10;
			break;
		case 8:
			dis=11;
			break;
		case 9:
			dis=13;
			break;
		case 3:
			dis=22;
			break;
		case 0:
			dis=12;
			break;
		default:
			break;
		}
		return dis;
	}
	/**
	 * Ten frames in two columns: indices 0 to 4 at x 320 and indices 5 to 9 at x 420, rows 49
	 * pixels apart from y 159. The five stat icons sit over the first column.
	 */
	public void initShuxing(){
		shuxing=new ActorImage[5];
		shuxing[0]=new ActorImage(1024);
		shuxing[1]=new ActorImage(1035);
		shuxing[2]=new ActorImage(1009);
		shuxing[3]=new ActorImage(1003);
		shuxing[4]=new ActorImage(1032);
		int[] shuxingkuangID={22,22,22,22,22,224,224,224,224,224};
		shuxingkuang=new ActorImage[10];
		for(int i=0;i<shuxingkuang.length;i++){
			shuxingkuang[i]=new ActorImage(shuxingkuangID[i]);
			if(i<5){
				shuxingkuang[i].setCenterPosition(320, i*49+159);
			}else{
				shuxingkuang[i].setCenterPosition(420, (i-5)*49+159);
			}
			rightG.addActor(shuxingkuang[i]);
		}
		for(int i=0;i<shuxing.length;i++){
			shuxing[i].setCenterPosition(320, i*49+159);
			rightG.addActor(shuxing[i]);
		}
	}
	public void initSkill(){
		skillImg=new ActorImage[3];
		skillImg[0]=new ActorImage(853);
		skillImg[0].setPosition(98, 106);
		skillImg[1]=new ActorImage(881);
		skillImg[1].setPosition(98, 225);
		skillImg[2]=new ActorImage(854);
		skillImg[2].setPosition(98,336);
		// Touch is disabled on these so they never swallow touches meant for the actors beneath
		// them.
		for(int i=0;i<skillImg.length;i++){
			skillImg[i].setVisible(false);
			skillImg[i].setTouchable(Touchable.disabled);
		}
		for(int i=0;i<skillImg.length;i++){
			GameStage.addActorToUiLayer(skillImg[i]);
		}
	}
	public void ctrlButton() {
		ctrlButton_change();
		ctrlButton_addZuanshi();
		ctrlButton_addGold();
		ctrlButton_back();
		ctrlButton_zhaomu();
	}
	/**
	 * Upgrade button. When item 1 is selected and MapData.jihuo is false, the activation gift
	 * opens instead. Otherwise an upgrade happens only on the item panel and below the maximum
	 * level.
	 */
	public void ctrlButton_zhaomu(){
		zhaomu[0].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				zhaomu[0].setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				zhaomu[0].setColor(1,1,1,1);
				System.err.println("MapData.jihuo:"+MapData.jihuo);
				if(GameVegetable.chooseWhat==1&&!MapData.jihuo){
					GameGift.jihuoGift();
				}else{
					if(index==0&&MapData.level[GameVegetable.chooseWhat][1]<MapData.paotaiInfo[GameVegetable.chooseWhat][0]){
						// The cost is column 15 of the next database row, times 10. For example, a
						// stored 30 makes the upgrade cost 300 gold.
						if(checkGold(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][15]*10)){
							MapData.sound.playSound(14);
							MapData.baseNum[0]-=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][15]*10;
							MapData.level[isWhat][1]++;
							GameStage.removeActor(GameLayer.ui,GameVegetable.crazyP1);
							GameStage.removeActor(GameLayer.ui,GameVegetable.crazyP2);
							GameVegetable.reSetAV(isWhat);
							GameVegetable.reSetPaotai(isWhat);
							// The price label is refreshed only while checkVegID is at most 22.
							// Otherwise it keeps its previous number.
							if(GameCheck.checkVegID(GameVegetable.chooseWhat)<=22){
								huafei.setNum(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][15]*10);
							}
							gold.setNum(MapData.baseNum[0]);
							setShuxingNum();
							// Gold and the new level are saved under "baseNum0" and "level<item>1"
							// and flushed at once, so a crash right after the purchase keeps both.
							MyGameCanvas.saveData.putInteger("baseNum"+0, MapData.baseNum[0]);
							MyGameCanvas.saveData.putInteger("level"+isWhat+"1", MapData.level[isWhat][1]);
							MyGameCanvas.saveData.flush();
							if(MapData.level[isWhat][1]!=MapData.paotaiInfo[isWhat][0]){
								zhaomu[0].setVisible(true);
								huafei.setVisible(true);
								moneykuang[0].setVisible(true);
							}else{
								huafei.setVisible(false);
								zhaomu[0].setVisible(false);
								moneykuang[0].setVisible(false);
							}
							// At the maximum level one burst plays centred at x 615. Otherwise two
							// bursts play at x 568 and 662.
							if(MapData.level[isWhat][1]==MapData.paotaiInfo[isWhat][0]){
								shengji=new GameParticle(78);
								shengji.start(615, 275);
								GameStage.addActorToTopLayer(shengji);
							}else{
								shengji=new GameParticle(78);
								shengji.start(568, 275);
								GameStage.addActorToTopLayer(shengji);
								shengji2=new GameParticle(78);
								shengji2.start(662, 275);
								GameStage.addActorToTopLayer(shengji2);
							}
							setNext();
							GameVegetable.waibudiaoyong(isWhat);
							// A finished upgrade moves the upgrade tutorial on by one step, but
							// only after the chest tutorial is done, and the step is saved under
							// "indexLevel".
							if(!GameTeachOther.isTeach_宝箱 && GameTeachOther.isTeach_升级){
								GameTeachOther.startTeach_升级(GameTeachOther.teachIndex_升级);
								MyGameCanvas.saveData.putInteger("indexLevel",GameTeachOther.teachIndex_升级);
								MyGameCanvas.saveData.flush();
								System.err.println("------------teachIndex_升级:"+GameTeachOther.teachIndex_升级);
							}
						}else{
							GameMarket.initSmallGift(0, 1);
						}
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Buy button. It only acts when paotaiInfo[..][2] is 0: it pays the gold price, marks the
		// item as owned in level[..][2], switches to the upgrade button and saves "level<item>2".
		// When the value is 3 it opens the large gift instead, and other values do nothing.
		zhaomu[1].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				zhaomu[1].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				zhaomu[1].setColor(1,1,1,1);
				if(index==0){
					if(MapData.paotaiInfo[GameVegetable.chooseWhat][2]==0){
						if(checkGold(MapData.paotaiInfo[GameVegetable.chooseWhat][3])){
							MapData.baseNum[0]-=MapData.paotaiInfo[GameVegetable.chooseWhat][3];
							huafei.setNum(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][15]*10);
							zhaomu[0].setVisible(true);
							zhaomu[1].setVisible(false);
							moneykuang[0].setVisible(true);
							moneykuang[1].setVisible(false);
							MapData.level[GameVegetable.chooseWhat][2]=1;
							gold.setNum(MapData.baseNum[0]);
							MyGameCanvas.saveData.putInteger("level"+GameVegetable.chooseWhat+"2", 1);
							MyGameCanvas.saveData.putInteger("baseNum"+0, MapData.baseNum[0]);
							MyGameCanvas.saveData.flush();
						}else{
							GameMarket.initSmallGift(0, 1);
						}
					}else{
						if(MapData.paotaiInfo[isWhat][2]==3){
							GameGift.bigGift(1,1,-1);	
						}
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	public void ctrlButton_change() {
		ctrlButton_vegetablePro();
		ctrlButton_skillDel();
		ctrlButton_lineDel();
	}
	/**
	 * Current stats come from database row checkVegID(isWhat) and next-level stats from the
	 * following row. At the maximum level both columns repeat the current row. Columns 13, 9, 10,
	 * 11 and 12 feed attack, xuanyun, chuantou, baoji and price.
	 */
	public static void setShuxingNum() {
		attack.setNum(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][13]);
		xuanyun.setNum(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][9]);
		chuantou.setNum(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][10]);
		baoji.setNum(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][11]);
		price.setNum(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][12]);
		attack2.setNum(MapData.level[isWhat][1]==MapData.paotaiInfo[isWhat][0]?DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][13]:DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)+1][13]);
		xuanyun2.setNum(MapData.level[isWhat][1]==MapData.paotaiInfo[isWhat][0]?DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][9]:DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)+1][9]);
		chuantou2.setNum(MapData.level[isWhat][1]==MapData.paotaiInfo[isWhat][0]?DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][10]:DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)+1][10]);
		baoji2.setNum(MapData.level[isWhat][1]==MapData.paotaiInfo[isWhat][0]?DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][11]:DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)+1][11]);
		price2.setNum(MapData.level[isWhat][1]==MapData.paotaiInfo[isWhat][0]?DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)][12]:DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(isWhat)+1][12]);
	}
	/**
	 * For each stat, equal current and next values collapse to one number at x 440 with no arrow.
	 * Different values show the current number at 405, the arrow and the next number at 475. For
	 * example, attack 50 to 50 shows one "50", while 50 to 60 shows "50 → 60". At the maximum
	 * level every row collapses.
	 */
	public static void setNext(){
		if(MapData.level[GameVegetable.chooseWhat][1]<MapData.paotaiInfo[GameVegetable.chooseWhat][0]){
			attackNum1=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)][13];
			attackNum2=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][13];
			xuanyunNum1=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)][9];
			xuanyunNum2=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][9];
			chuantouNum1=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)][10];
			chuantouNum2=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][10];
			baojiNum1=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)][11];
			baojiNum2=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][11];
			priceNum1=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)][12];
			priceNum2=DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][12];
			if(attackNum1==attackNum2){
				attack.setX(440);
				attack2.setVisible(false);
				next[0].setVisible(false);
			}else{
				attack.setX(405);
				attack.setVisible(true);
				attack2.setVisible(true);
				next[0].setVisible(true);
			}
			if(xuanyunNum1==xuanyunNum2){
				xuanyun.setX(440);
				xuanyun2.setVisible(false);
				next[1].setVisible(false);
			}else{
				xuanyun.setX(405);
				xuanyun2.setVisible(true);
				next[1].setVisible(true);
				xuanyun.setVisible(true);
			}
			if(chuantouNum1==chuantouNum2){
				chuantou.setX(440);
				chuantou2.setVisible(false);
				next[2].setVisible(false);
			}else{
				chuantou.setX(405);
				chuantou2.setVisible(true);
				next[2].setVisible(true);
				chuantou.setVisible(true);
			}
			if(baojiNum1==baojiNum2){
				baoji.setX(440);
				baoji2.setVisible(false);
				next[3].setVisible(false);
			}else{
				baoji.setX(405);
				baoji2.setVisible(true);
				next[3].setVisible(true);	
				baoji.setVisible(true);
			}
			if(priceNum1==priceNum2){
				price.setX(440);
				next[4].setVisible(false);
				price2.setVisible(false);
			}else{	
				price.setX(405);
				price2.setVisible(true);
				next[4].setVisible(true);
				price.setVisible(true);
			}
		}else{
			attack.setX(440);
			xuanyun.setX(440);
			chuantou.setX(440);
			baoji.setX(440);
			price.setX(440);
			attack2.setVisible(false);
			xuanyun2.setVisible(false);
			chuantou2.setVisible(false);
			baoji2.setVisible(false);
			price2.setVisible(false);
			for(int i=0;i<next.length;i++){
				next[i].setVisible(false);
			}
		}
	}
	/**
	 * Item tab. touchDown hides the active image at once. touchUp removes the line panel and any
	 * old right-hand group, rebuilds the item panel from scratch and resets the scroll to row 0.
	 */
	public void ctrlButton_vegetablePro() {
		vegetableButton[0].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				MapData.sound.playSound(21);
				vegetableButton[0].setColor(Color.GRAY);
				vegetableButton[2].setVisible(false);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				LineDel.remove();
				removeLineDelNumber();
				GameGift.removeDailyGift();
				for(int i=0;i<3;i++){
					vegetableButton[i].setVisible(false);
					lineButton[i].setVisible(false);
				}
				vegetableButton[0].setColor(1,1,1,1);
				vegetableButton[2].setVisible(true);
				lineButton[0].setVisible(true);
				canMove=true;
				if(baseGroup[1]!=null){
					baseGroup[1].clear();
					baseGroup[1].remove();
				}
				if(baseGroup[2]!=null){
					baseGroup[2].clear();
					baseGroup[2].remove();
				}
				if(baseGroup[3]!=null){
					baseGroup[3].clear();
					baseGroup[3].remove();
				}
				if(rightG!=null){
					GameStage.removeActor(rightG);
				}
				if(MapData.level[0][0]<MapData.paotaiInfo[0][0]){
					zhaomu[0].setVisible(true);	
				}else{
					zhaomu[0].setVisible(false);
				}
				zhaomu[1].setVisible(false);
				moneykuang[0].setVisible(true);
				moneykuang[1].setVisible(false);
				initVegetablePro();
				ctrlButton_play();
				// move Data!
				tmpPosY=0;
				chooseIndex=0;
				displayGroup.setVisible(true);
				for(int i=0;i<skillImg.length;i++){
					skillImg[i].setVisible(false);
				}
				for(int i=0;i<shuxing.length;i++){
					shuxing[i].setVisible(true);
				}
				for(int i=0;i<shuxingkuang.length;i++){
					shuxingkuang[i].setVisible(true);
				}
				dianwang.setVisible(false);
				clearHD();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	/**
	 * If baoji is null the item panel was never built, so there is nothing to remove. Otherwise
	 * the numbers, arrows and labels are detached, rightG is removed and GameVegetable tears down
	 * its own actors.
	 */
	public static void removeVegetableNumber(){
		if(baoji==null){
			return;
		}
		levelMax.clear();
		attack.clear();
		xuanyun.clear();
		chuantou.clear();
		baoji.clear();
		price.clear();
		huafei.clear();
		attack2.clear();
		xuanyun2.clear();
		chuantou2.clear();
		baoji2.clear();
		price2.clear();
		huafei.clear();
		levelMax.remove();
		attack.remove();
		xuanyun.remove();
		chuantou.remove();
		baoji.remove();
		price.remove();
		huafei.remove();
		attack2.remove();
		xuanyun2.remove();
		chuantou2.remove();
		baoji2.remove();
		price2.remove();
		for(int i=0;i<next.length;i++){
			GameStage.removeActor(GameLayer.ui,next[i]);
		}
		shanghai1.clear();
		chuantou1.clear();
		xuanyun1.clear();
		baoji1.clear();
		xiaohao1.clear();
		shanghai1.remove();
		chuantou1.remove();
		xuanyun1.remove();
		baoji1.remove();
		xiaohao1.remove();
		GameStage.removeActor(rightG);
		GameVegetable.removeAll();
	}
	/**
	 * baoLeiTiao is only non-null once the line panel has been built, so it serves as the guard
	 * for every actor below.
	 */
	public static void removeLineDelNumber(){
		if(baoLeiTiao!=null){
			hp.clear();
			defense.clear();
			attack.clear();
			huafei.clear();
			huafei.remove();
			hp.remove();
			defense.remove();
			attack.remove();
			baoLeiTiao[0].clear();
			baoLeiTiao[1].clear();
			baoLeiTiao[2].clear();
			baoLeiTiao[0].remove();
			baoLeiTiao[1].remove();
			baoLeiTiao[2].remove();
			fix.clear();
			fix.remove();
			goumai2.clear();
			goumai2.remove();
			hpLoad.clear();
			hpLoad.remove();
			hpMax.clear();
			hpMax.remove();
		}
	}
	public void ctrlButton_skillDel() {
		
	}
	/**
	 * Line tab. It removes the item panel, draws the line panel through LineDel, and sets index to
	 * 2, which stops run() from syncing isWhat and lifts the 0 to 7 clamp in gFling.
	 */
	public void ctrlButton_lineDel() {
		lineButton[0].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				MapData.sound.playSound(21);
				lineButton[0].setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}	
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				GameGift.removeDailyGift();
				for(int i=0;i<3;i++){
					vegetableButton[i].setVisible(false);
					lineButton[i].setVisible(false);
				}
				lineButton[0].setColor(1,1,1,1);
				vegetableButton[0].setVisible(true);
				lineButton[2].setVisible(true);
				removeVegetableNumber();
				LineDel.drawLine();
				if(baseGroup[1]!=null){
					baseGroup[1].clear();
					baseGroup[1].remove();
				}
				if(baseGroup[2]!=null){
					baseGroup[2].clear();
					baseGroup[2].remove();
				}
				zhaomu[0].setVisible(false);
				zhaomu[1].setVisible(false);
				moneykuang[0].setVisible(false);
				moneykuang[1].setVisible(false);
				isJiantou=true;
				for(int i=0;i<skillImg.length;i++){
					skillImg[i].setVisible(false);
				}
				for(int i=0;i<shuxing.length;i++){
					shuxing[i].setVisible(false);
				}
				if(shuxingkuang!=null){
					for(int i=0;i<shuxingkuang.length;i++){
						shuxingkuang[i].setVisible(false);
					}
				}
				index=2;
				isChange=true;
				// Replaces the five-icon array with two new images. They are positioned here but
				// not added to any group in this method.
				shuxing=new ActorImage[2];
				shuxing[0]=new ActorImage(1024);
				shuxing[1]=new ActorImage(1024);
				shuxing[0].setCenterPosition(326, 150);
				shuxing[1].setCenterPosition(537, 150);
				clearHD();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	/**
	 * Back button. It tears down every shop actor and layer first, then switches the canvas to
	 * state 1.
	 */
	public void ctrlButton_back(){
		imgOther[2].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				MapData.sound.playSound(2);
				imgOther[2].setVisible(false);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				imgOther[2].setVisible(true);
				removeAll();
				MyGameCanvas.myGameCanvas.setST(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	public void ctrlButton_play() {
		
	}
	public void ctrlButton_addGold(){
		
	}
	/**
	 * Uses the same "baseNum0" key that the upgrade and buy listeners write, and flushes it right
	 * away.
	 */
	public static void saveGold(int num){
		MyGameCanvas.saveData.putInteger("baseNum"+0,num);
		MyGameCanvas.saveData.flush();
	}
	/**
	 * Stored under "baseNum1", the save key for MapData.baseNum[1].
	 */
	public static void saveZuanshi(int num){
		MyGameCanvas.saveData.putInteger("baseNum"+1,num);
		MyGameCanvas.saveData.flush();
	}
	public void ctrlButton_addZuanshi(){
		
	}
	/**
	 * Removes all eight hedan images. It does nothing if initHedan has not run.
	 */
	public void clearHD(){
		if(hedan==null){
			return;
		}
		for(int i=0;i<8;i++){
			hedan[i].clear();
			hedan[i].remove();
		}
	}
	/**
	 * speed counts 0 to 59, so the block runs at 0 and 30, once every 30 frames. While isDianwang
	 * is set, the effect starts at x 616 for line choices 4 and 7, or at x 181 for 5 and 8, and is
	 * added to the UI layer again on each pass.
	 */
	public void speedOfAV() {
		if(speed==60){
			speed=0;
		}
		if(speed%30==0){
			if(isDianwang){
				if(LineDel.chooseWhat==4||LineDel.chooseWhat==7){
					dianwang.start(616, 220);
				}
				if(LineDel.chooseWhat==5||LineDel.chooseWhat==8){
					dianwang.start(181, 220);
				}
				GameStage.addActorToMyStage(GameLayer.ui, dianwang);
			}
		}
		speed++;
	}
	public void drawAV(){
		int[][] number={
				{276,30},{276,23},{276,23},{276,27},{276,18},{276,17},{276,29},{276,29},{276,18},{276,18},
		};
	}
	/**
	 * Detaches the shop's own actors and groups. The groups are cleared but not removed, then the
	 * item and line panels are removed, and finally GameStage.clearAllLayers empties the stage.
	 */
	public static void removeAll(){
		for(int i=0;i<imgOther.length;i++){
			if(imgOther[i]!=null){
				imgOther[i].clear();
				imgOther[i].remove();
			}
		}
		goldBase[0].clear();
		goldBase[0].remove();
		goldBase[1].clear();
		goldBase[1].remove();
		gold.clear();
		gold.remove();
		for(int i=0;i<3;i++){
			vegetableButton[i].clear();
			lineButton[i].clear();
			vegetableButton[i].remove();
			lineButton[i].remove();
		}
		otherGroup.clear();
		tipsGroup.clear();
		for(int i=0;i<baseGroup.length;i++){
			if(baseGroup[i]!=null){
				baseGroup[i].clear();
			}
		}
		zhaomu[0].remove();
		zhaomu[1].remove();
		moneykuang[0].remove();
		moneykuang[1].remove();
		if(huafei!=null){
			huafei.clear();
			huafei.remove();
		}
		removeVegetableNumber();
		removeLineDelNumber();
		LineDel.remove();
		GameStage.clearAllLayers();
	}
	/**
	 * Sets the panel for item which. paotaiInfo[which][1] decides whether level[which][0] takes
	 * part, and level[which][2] tells owned (1) from not owned (0). Owned items show the upgrade
	 * button until the maximum level. Items not owned show the buy button, framed by moneykuang[0]
	 * when paotaiInfo[..][2] is 0 and by moneykuang[1] otherwise.
	 */
	public void doVegetableKuang(int which) {
		isWhat=which;
		attack.setNum(MapData.paotaiInfo[which][6]+MapData.paotaiInfo[which][7]*(MapData.level[which][1]-1));
		xuanyun.setNum(MapData.paotaiInfo[which][9]+MapData.paotaiInfo[which][10]*(MapData.level[which][1]-1));
		chuantou.setNum(MapData.paotaiInfo[which][11]+MapData.paotaiInfo[which][12]*(MapData.level[which][1]-1));
		baoji.setNum(MapData.paotaiInfo[which][13]+MapData.paotaiInfo[which][14]*(MapData.level[which][1]-1));
		price.setNum(MapData.paotaiInfo[which][15]);
		// For an owned item the label shows the next upgrade cost (database column 15 times 10).
		// For an item not yet owned it shows the purchase price from paotaiInfo column 3.
		if(MapData.level[isWhat][2]==1){
			huafei.setNum(DatabasePaotai.paoTaiDatabase[GameCheck.checkVegID(GameVegetable.chooseWhat)+1][15]*10);
		}else{
			huafei.setNum(MapData.paotaiInfo[isWhat][3]);
		}
		// With a nonzero column 1 and level[..][0] equal to 0, every purchase control and the
		// price are hidden.
		if(MapData.paotaiInfo[isWhat][1]!=0&&MapData.level[isWhat][0]==0){
			zhaomu[0].setVisible(false);
			zhaomu[1].setVisible(false);
			moneykuang[0].setVisible(false);
			moneykuang[1].setVisible(false);
			huafei.setVisible(false);
		}else if(MapData.paotaiInfo[isWhat][1]!=0&&MapData.level[isWhat][0]==1&&MapData.level[isWhat][2]==0){
			zhaomu[0].setVisible(false);
			zhaomu[1].setVisible(true);
			huafei.setVisible(true);
			if(MapData.paotaiInfo[isWhat][2]==0){
				moneykuang[0].setVisible(true);
				moneykuang[1].setVisible(false);
			}else{
				moneykuang[0].setVisible(false);
				moneykuang[1].setVisible(true);
			}
		}else if(MapData.paotaiInfo[isWhat][1]!=0&&MapData.level[isWhat][0]==1&&MapData.level[isWhat][2]==1){
			huafei.setVisible(true);
			if(MapData.level[isWhat][1]!=MapData.paotaiInfo[isWhat][0]){
				zhaomu[0].setVisible(true);
				huafei.setVisible(true);
				moneykuang[0].setVisible(true);
			}else{
				huafei.setVisible(false);
				zhaomu[0].setVisible(false);
				moneykuang[0].setVisible(false);
			}
			zhaomu[1].setVisible(false);
		}else if(MapData.paotaiInfo[isWhat][1]==0&&MapData.level[isWhat][2]==0){
			huafei.setVisible(true);
			zhaomu[0].setVisible(false);
			zhaomu[1].setVisible(true);
			if(MapData.paotaiInfo[isWhat][2]==0){
				moneykuang[0].setVisible(true);
				moneykuang[1].setVisible(false);
			}else{
				moneykuang[0].setVisible(false);
				moneykuang[1].setVisible(true);
			}
		}else if(MapData.paotaiInfo[isWhat][1]==0&&MapData.level[isWhat][2]==1){
			huafei.setVisible(true);
			if(MapData.level[isWhat][1]!=MapData.paotaiInfo[isWhat][0]){
				zhaomu[0].setVisible(true);
				huafei.setVisible(true);
				moneykuang[0].setVisible(true);
			}else{
				huafei.setVisible(false);
				zhaomu[0].setVisible(false);
				moneykuang[0].setVisible(false);
			}
			zhaomu[1].setVisible(false);
		}
		System.err.println("MapData.level[8][0]:"+MapData.level[8][0]);
		// Item 8, when not owned, also hides its price and the second price frame.
		if(which==8&&MapData.level[which][2]==0){
			huafei.setVisible(false);
			moneykuang[1].setVisible(false);
		}
	}
	/**
	 * Puts the scroll back at row 0 with both direction fields at -1, meaning idle.
	 */
	public void initData(){
		tmpPosY=0;
		chooseIndex=0;
		dir=-1;
		tmpPosY=0;
		curHuaPinDir=-1;
	}
	/**
	 * Clears every layer and the pending gold effects before switching the canvas to state 13, so
	 * nothing from the shop remains drawn.
	 */
	public static void checkHP(){
		GameStage.clearAllLayers();
		GoldShap.goldEffects.removeAllElements();
		MyGameCanvas.myGameCanvas.setST(13);
	}	
	@Override
	public boolean gFling(float velocityX, float velocityY, int button) {
		if(Gdx.input.getX()>270*MapData.biliX||Gdx.input.getX()<60*MapData.biliX||noMove||index==1){
			return false;
		}
		curHuaPinDir=-1;
		if(Math.abs(velocityX)>Math.abs(velocityY)){
			if(velocityX>10){
				System.out.println("向右滑动");
				curHuaPinDir= DIR_RIGHT;
			}
			if(velocityX<-10){
				System.out.println("向左滑动");
				curHuaPinDir=DIR_LEFT;
			}
		}else{
			if(velocityY<-10&&velocityY>-600){
				System.out.println("向下滑动sssss");  //down
				curHuaPinDir = DIR_DOWN;
				dir=0;
				chooseIndex++;
				// The 0 to 7 clamp applies only on the item panel. For example, velocityY -800
				// from row 6 gives 8, which is clamped to 7, so the scroll target is 7 * -112 =
				// -784.
				if(index==0&&chooseIndex>7){
					chooseIndex=7;
				}
				System.out.println("----the chooseIndex is :"+chooseIndex);
			}
			if(velocityY<=-600){
				curHuaPinDir= DIR_DOWN;
				dir=0;
				chooseIndex+=2;
				if(index==0&&chooseIndex>7){
					chooseIndex=7;
				}
			}
			if(velocityY>10&&velocityY<600){
				System.out.println("向上滑动sssss");// up
				curHuaPinDir= DIR_UP;
				dir=1;
				chooseIndex--;
				if(index==0&&chooseIndex<0){
					chooseIndex=0;
				}
			}
			if(velocityY>=600){
				curHuaPinDir= DIR_UP;
				dir=1;
				chooseIndex-=2;
				if(index==0&&chooseIndex<0){
					chooseIndex=0;
				}
			}
		}
		return super.gFling(velocityX, velocityY, button);
	}
	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		if(Gdx.input.getX()>270*MapData.biliX||Gdx.input.getX()<60*MapData.biliX||noMove){
			return false;
		}
		if (deltaY>10) {
			curHuaPinDir = DIR_DOWN;
			isPan=false;
		}
		if (deltaY<-10) {
			curHuaPinDir = DIR_UP;
			isPan=false;
		}
		return super.gPan(x, y, deltaX, deltaY);
	}
	/**
	 * Moves tmpPosY 50 pixels per frame toward chooseIndex*-112, snaps to it and sets dir to -1.
	 * For example, going from row 0 to row 2 targets -224 and passes -50, -100, -150 and -200,
	 * then snaps on the fifth frame. Nothing moves while canMove is false.
	 */
	public void runTouchMove(){
		if(canMove){
			if (dir==0) {
				tmpPosY-=50;
				if (tmpPosY<chooseIndex*-112) {
					tmpPosY=chooseIndex*-112;
					dir=-1;
				}
			}
			if(dir==1){
				tmpPosY+=50;
				if (tmpPosY>chooseIndex*-112) {
					tmpPosY=chooseIndex*-112;
					dir=-1;
				}
			}
		}
	}
	@Override
	public boolean gTap(float x, float y, int count, int button){
		
		
		return super.gTap(x, y, count, button);
	}
	
}
