/*
 * Drives one cannon actor in the play field: a body sprite drawn by this actor plus a separate
 * head sprite, both loaded for a type row in the image tables and the paotai database. Each frame
 * run() steps a stop → attack → attack-end state machine, then ctrl() reads the touch to start the
 * next attack, and both sprites are rotated to the aim angle. initshot() turns the touch point
 * into that angle, adds energy, and hands shells to the engine in a spread that depends on the
 * type and on violent mode. reduceGoldAction() plays a floating "-gold" animation and takes the
 * coins from the balance.
 */
package com.belreno.GameSprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameEntry.GameMain;
import com.belreno.GameLogic.GameCombo;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameSmallBoxBuff;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameViolent;
import com.belreno.Ui.GameBase;
import com.belreno.Ui.GameCheck;
import com.belreno.Ui.GameMarket;
import com.belreno.Ui.MapData;
import com.belreno.pak.GameConstant;
import com.belreno.tools.MyMath;
import com.belreno.tools.simpalAPE;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.ActorSprite;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.GameMath;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

/**
 * Cannon actor; the engine's paoTaiGroup holds both this actor and its plantHead, and init() keeps
 * only one head in that group.
 */
public class GamePaoTai extends GameInterface implements GameConstant {

	GameEngine engine;
	/**
	 * Frames to stay in STATUS_ATTACK_END before returning to STATUS_STOP, read from database
	 * column 14.
	 */
	public int delayTime;
	TextureAtlas.AtlasRegion[] imgTextures;
	public int maxPaoTai;//炮台种类总数
	//--------
	int[] temp;
	public ActorSprite plantHead;
	/**
	 * Aim angle in degrees; both sprites are drawn at 360 minus this value.
	 */
	public float rotaAngle;//炮台旋转角度
	/**
	 * One row per cannon type, 24 rows, and six frame indices per row; the row index is the type
	 * used everywhere, and type/6 picks the sound group in ctrl().
	 */
	public static int[][] imgIndexArray_Body = {//身体
			{ 682, 682, 682, 682, 682, 682 },//螳螂
			{ 693, 693, 693, 693, 693, 693 },//仙人掌
			{ 695, 695, 695, 695, 695, 695 },//火麒麟
			{ 697, 697, 697, 697, 697, 697 },//白玉菇
			{ 705, 705, 705, 705, 705, 705 },//米磐桃
			{ 725, 725, 725, 725, 725, 725 },//臭跳跳
			
			{ 687, 687, 687, 687, 687, 687 },//蝎子
			{ 689, 689, 689, 689, 689, 689 },//火山
			{ 691, 691, 691, 691, 691, 691 },//太阳木
			{ 727, 727, 727, 727, 727, 727 },//史莱姆

			{ 683, 683, 683, 683, 683, 683 },//寒冰
			{ 685, 685, 685, 685, 685, 685 },//死亡之门
			
			{ 719, 719, 719, 719, 719, 719 },//熊大体型
			{ 721, 721, 721, 721, 721, 721 },//蛹壳体型
			{ 723, 723, 723, 723, 723, 723 },//蛹体型
			
			{ 712, 712, 712, 712, 712, 712 },//黑暗龙体型
			{ 715, 715, 715, 715, 715, 715 },//拉姆雷斯体型
			{ 717, 717, 717, 717, 717, 717 },//老鼠体型
			
			{ 699, 699, 699, 699, 699, 699 },//恐惧邪兽体
			{ 701, 701, 701, 701, 701, 701 },//毒蘑菇王体
			{ 703, 703, 703, 703, 703, 703 },//吸血蝙蝠体
			
			{ 706, 706, 706, 706, 706, 706 },//圣骑体-1
			{ 708, 708, 708, 708, 708, 708 },//圣骑体-2
			{ 710, 710, 710, 710, 710, 710 } };//圣骑体-3
	/**
	 * Head frames, row for row with the body table, so both tables must keep the same order and
	 * length.
	 */
	public static int[][] imgIndexArray_Head = {//头部
			{ 681, 681, 681, 681, 681, 681 },//螳螂
			{ 694, 694, 694, 694, 694, 694 },//仙人掌
			{ 696, 696, 696, 696, 696, 696 },//火麒麟
			{ 698, 698, 698, 698, 698, 698 },//白玉菇
			{ 714, 714, 714, 714, 714, 714 },//米磐桃
			{ 726, 726, 726, 726, 726, 726 },//臭跳跳
			
			{ 688, 688, 688, 688, 688, 688 },//蝎子
			{ 690, 690, 690, 690, 690, 690 },//火山
			{ 692, 692, 692, 692, 692, 692 },//太阳木	
			{ 728, 728, 728, 728, 728, 728 },//史莱姆
			
			{ 684, 684, 684, 684, 684, 684 },//寒冰
			{ 686, 686, 686, 686, 686, 686 },//死亡之门
			
			{ 720, 720, 720, 720, 720, 720 },//熊大帽子
			{ 722, 722, 722, 722, 722, 722 },//蛹壳帽子
			{ 724, 724, 724, 724, 724, 724 },//蛹帽子
			
			{ 713, 713, 713, 713, 713, 713 },//黑暗龙头
			{ 716, 716, 716, 716, 716, 716 },//拉姆雷斯头
			{ 718, 718, 718, 718, 718, 718 },//老鼠头
			
			{ 700, 700, 700, 700, 700, 700 },//恐惧邪兽头
			{ 702, 702, 702, 702, 702, 702 },//毒蘑菇王头
			{ 704, 704, 704, 704, 704, 704 },//吸血蝙蝠头
			
			{ 707, 707, 707, 707, 707, 707 },//圣骑头-1
			{ 709, 709, 709, 709, 709, 709 },//圣骑头-2
			{ 711, 711, 711, 711, 711, 711 } };//圣骑头-3

	/**
	 * Body row for the current type; its length (six) sets the attack frame count.
	 */
	int[] imgIndex;	

	/**
	 * init() runs before the actor is added, so it needs GameEngine.engine and its paoTaiGroup to
	 * exist already.
	 */
	public GamePaoTai(int type) {
		init(type);
		rotaAngle = 90;
		GameEngine.engine.paoTaiGroup.addActor(this);
	}

	/**
	 * Resets everything tied to a type, so it also serves type changes through setType(); buff
	 * state and speed are cleared or reloaded each time.
	 */
	public void init(int type) {
		maxPaoTai = GamePaoTai.imgIndexArray_Body.length;
		engine = GameEngine.engine;
		this.type = type;
		imgIndex = GamePaoTai.imgIndexArray_Body[type];
		imgTextures = new TextureAtlas.AtlasRegion[imgIndex.length];
		for (int i = 0; i < imgTextures.length; i++) {
			imgTextures[i] = Tools.getImage(imgIndex[i]);
		}
		// Actor size comes from the first body frame, and every later frame is drawn at this size.
		w = imgTextures[0].getRegionWidth();
		h = imgTextures[0].getRegionHeight();
		this.setWidth(w);
		this.setHeight(h);
		System.err.println("W: "+w+" H: "+h);
		// Rotation pivot is the body centre; the head uses the same pivot, so the two turn
		// together.
		this.setOrigin((getWidth() - 0f) / 2, getHeight() / 2);
		this.setPosition(DatabasePaotai.paoTaiDatabase[type][2],
				DatabasePaotai.paoTaiDatabase[type][3]);
		this.setStatus(STATUS_STOP);
		this.setRotation(-90);
		delayTime = DatabasePaotai.paoTaiDatabase[type][14];
		isAddShotSpeed = false;
		isWuDi = false;
		addSpeedTime = 0;
		// Shell speed from column 4, the same on both axes; only the single-aim shot path passes
		// it on.
		speedY = speedX = DatabasePaotai.paoTaiDatabase[type][4];
		// Drops the head from the previous type before a new one is created, so repeated init()
		// calls do not stack heads.
		engine.paoTaiGroup.removeActor(plantHead);
		plantHead = new ActorSprite(GamePaoTai.imgIndexArray_Head[type]);
		plantHead.setPosition(DatabasePaotai.paoTaiDatabase[type][2],
				DatabasePaotai.paoTaiDatabase[type][3]);
		plantHead.setOrigin((getWidth() - 0f) / 2, getHeight() / 2);
		plantHead.setRotation(-90);
		engine.paoTaiGroup.addActor(plantHead);
	}
	
	/**
	 * 特殊buff判断
	 */
	public boolean isAddShotSpeed = false;//加攻速
	
	public boolean isWuDi = false;//无敌条
	
	public int addSpeedTime = 0;
	/**
	 * Head x-scale per animation frame, indexed by curIndex, giving a recoil squash; scalePT2 is
	 * used while the attack-speed buff is on.
	 */
	float [] scalePT = {1,0.98f,0.96f,0.94f,0.92f,0.90f};//普通攻击时炮头缩放
	float [] scalePT2 = {1,0.92f,0.84f,0.76f,0.64f,0.90f};//加攻速时炮头缩放
	float [] scalePT3 = {1,0.9f,0.8f,0.7f,0.8f,0.9f};

	/**
	 * Per-frame update: buff timer, then state machine, then input, then rotation; ctrl() comes
	 * after the state step, so a touch seen this frame starts the attack animation on the next
	 * run().
	 */
	public void run() {
		// The buff timer is paused while isFlyOne is set; it ends once the count passes
		// GameSmallBoxBuff.BUFF_TIME_MAX.
		if(isAddShotSpeed && !GameEngine.engine.isFlyOne){
			addSpeedTime++;
			if(addSpeedTime>GameSmallBoxBuff.BUFF_TIME_MAX){
				addSpeedTime = 0;
				isAddShotSpeed = false;//跳出加速模式
			}
		}	
		
		switch (curStatus) {
		case STATUS_STOP:// 稳定
			curIndex = 0;
			break;
		case STATUS_ATTACK:// 攻击
			// Under the buff the frame sequence is built from half the frame count (6/2 = 3), so
			// the attack phase is shorter; index is clamped so it never reads past the end of
			// temp.
			if(isAddShotSpeed ){
				temp = MyMath.int_To_Array(imgIndex.length/2).clone();	
				if (index > temp.length - 1) {
					index = temp.length - 1;
				}
				curIndex = temp[index];
				plantHead.setScaleX(scalePT2[curIndex]);
			}else {
				temp = MyMath.int_To_Array(imgIndex.length).clone();
				if (index > temp.length - 1) {
					index = temp.length - 1;
				}
				curIndex = temp[index];
				plantHead.setScaleX(scalePT[curIndex]);
			}
			
			// Types 0–5 fire at step 0 and at step 3 as well as at the end of the sequence. At
			// step 0, initshot() runs first because it refreshes x, y and rotaAngle, and the
			// muzzle flash is then placed 58 units along the barrel from the body centre.
			if (index == 0 && (type>=0 && type<=5)) {
				initshot();
				GameEngine.engine.addToEffect(
						(float) (x + (w + 0) / 2 - 44 + Math.cos(simpalAPE
								.getRadian(rotaAngle)) * 58),
						(float) (y + h / 2 - 27 - Math.sin(simpalAPE
								.getRadian(rotaAngle)) * 58), EFFECT_OPENFIRE, 0, 1000,
						GameLayer.top);
			}
			if (index == 3 && (type>=0 && type<=5)) {
				initshot();
			}
			// Every type fires once when the sequence finishes. Types 6 and up also show a
			// gold-cost effect, except in fly, endless or tutorial play, and then cooldown begins.
			if (++index == temp.length) {
				initshot();
				//减除炮台金币
				if(type != 0 &&
						 type != 1 &&
						 type != 2 &&
						 type != 3 &&
						 type != 4 &&
						 type != 5 &&
						 !GameEngine.engine.isFlyOne && !GameEngine.isIntoEndlessMode && !GameTeach.isTeach){
					GameEngine.engine.addToEffect(getReduceGold(type), 300, 400, 0, 0, EFFECT_减少普通金币, 90, 5000,
							GameLayer.ui);
				}
				setStatus(STATUS_ATTACK_END);
			}
			break;
		// Cooldown: the head returns to full scale and index keeps counting frames until it
		// reaches delayTime.
		case STATUS_ATTACK_END:// 延迟时间
			plantHead.setScaleX(1f);
			if (++index >= delayTime) {
				index = 0;
				curIndex = 0;
				setStatus(STATUS_STOP);
			}
			break;
		default:
			break;
		}
		// Input is read after the state step; the final setRotation pair then applies any aim
		// change that initshot() made this frame.
		ctrl();
		
		//炮台模式--
		setRotation(360 - rotaAngle);
		// The head sprite is a separate actor, so it has to be rotated as well as this one.
		plantHead.setRotation(360 - rotaAngle);
		
		
	}
	
	/** 扣除炮弹金币值
	 *  
	 */
	private int getReduceGold(int type) {
		int gold = 0;
		// Column 12 of the type's database row is the coin cost per attack.
		gold = DatabasePaotai.paoTaiDatabase[type][12];	
		return gold;
	}
	
	/**
	 * 炮台控制
	 */
	boolean isPress;
	/**
	 * Centre of the body, the base point for the bomb-type spreads in initshot().
	 */
	float _x, _y;		//轰炸类 当前起点坐标 
	/**
	 * Starts attacks while the screen is held and pays out the combo when it is released. It does
	 * nothing while GameEngine.isTouched or a tips dialog is up.
	 */
	public void ctrl() {
		if(GameEngine.isTouched)return;
		if(GameBase.isTips)return;
		if (Gdx.input.isTouched()) {

			// Endless mode checks baseNum[1] and other modes check baseNum[0]. Type 0 is never
			// blocked; any other type whose cost exceeds the balance opens the small-gift offer
			// instead of firing.
			if (GameEngine.isIntoEndlessMode) {
				if (MapData.baseNum[1]
						- getReduceGold(type) < 0 && type!= 0) {//先判断是否有钱发炮，0号炮台免费
					GameMarket.initSmallGift(0, 1);
					return;
				}
			}else{
				if (MapData.baseNum[0]
						- getReduceGold(type) < 0 && type!= 0) {//先判断是否有钱发炮，0号炮台免费
					GameMarket.initSmallGift(0, 1);
					return;
				}
			}
			
			// A press during cooldown is ignored, so holding the screen fires at most once per
			// attack plus delay cycle.
			if (curStatus == STATUS_ATTACK_END)
				return;
			// Sound by group of six types: 0–5 play 1, 6–11 play 24, 12–17 play 12, 18–23 play 0.
			setStatus(STATUS_ATTACK);
			//炮弹音效
			if (type/6 == 0)
				MapData.sound.playSound(1);
			if ( type/6 == 1)
				MapData.sound.playSound(24);
			if (type/6 == 2)
				MapData.sound.playSound(12);
			if ( type/6 == 3)
				MapData.sound.playSound(0);
			
			isPress = true;
		} else {
			// Release is detected as a press followed by a frame with no touch; only then is the
			// combo reward paid and the counter reset.
			if (isPress) {
				isPress = false;
				GameCombo.getComboJiangLi();
				GameCombo.setComboNum(0);
			}

		}
	}

	/**
	 * 发射子弹
	 */
	float posX, posY;	//终点坐标
	/**
	 * Shot origin, refreshed from the actor position at each initshot().
	 */
	float x, y;			//起点坐标
	/**
	 * Angle offsets in degrees added to rotaAngle for each shell in a spread.
	 */
	int[] range;		//子弹角度偏移

	/**
	 * Fires one volley toward the current touch point.
	 */
	void initshot() {
		// The touch position is scaled to an 800×480 logical screen, the space the actor positions
		// use.
		posX = Gdx.input.getX() * 800 / GameMain.screenWidth;
		posY = Gdx.input.getY() * 480 / GameMain.screenHeight;
		x = this.getX();
		y = this.getY();
		
		// Energy per shot in endless mode is (checkVegID2(type) + 2 + cannon id) × 5, and in other
		// modes half that sum; for example, with a check value of 2 and id 0 that gives 20 against
		// 2.
		if (!GameTeach.isTeach) {// 非新手教程期间累积能量
			if (GameEngine.isIntoEndlessMode) {
				GameViolent.EnergySink_Endless[GameEngine.engine
						.getThisPaoTaiID()] += (GameCheck.checkVegID2(type) + 2 + GameEngine.engine
						.getThisPaoTaiID()) * 5;
			} else {
				GameViolent.EnergySink[GameEngine.engine.getThisPaoTaiID()] += (GameCheck
						.checkVegID2(type) + 2 + GameEngine.engine.getThisPaoTaiID()) / 2;
			}
		}

		// Aim from the body centre to the touch. Angles between 180 and 270 snap to 180, and those
		// above 270 up to 360 snap to 0, so the barrel only sweeps the upper half.
		rotaAngle = GameMath.calcNormalAngle(x + (w + 0) / 2, y + h / 2, posX,
				posY);
		
		//限制炮头炮管旋转角度
		if (rotaAngle > 180 && rotaAngle < 270) {
			rotaAngle = 180;
		}
		if (rotaAngle > 270 && rotaAngle <= 360) {
			rotaAngle = 0;

		}

		//炮弹轨迹
		switch (type) {
		// Types 6–8 place three shells 130 units from the centre at offsets 0 and ±30, with zero
		// speed and angle. For example, at rotaAngle 90 the −30 shell lands at (_x + 65, _y −
		// 112.6).
		case 6:
		case 7:
		case 8:
			_x = x + (w + 0) / 2;
			_y = y + h / 2;
			range = new int[] { 0, -30, 30 };

			/** 能量爆表狂暴模式--开始 */

			if (engine.gameViolent.isOpenViolent) {
				// Violent mode adds rings at 200 and 270 units, giving nine shells instead of
				// three.
				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 130
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 130
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 200
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 200
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 270
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 270
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}
				/** 能量爆表狂暴模式--结束 */

			} else {
				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 130
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 130
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}
			}

			break;

		// Four shells at ±15 and ±45. In violent mode the rings use a slightly wider y radius than
		// x radius (120/130, 200/210, 280/290), giving 12 shells.
		case 9:// 四向轰炸
			_x = x + (w + 0) / 2;
			_y = y + h / 2;
			range = new int[] { 15, -15, 45, -45 };
			if (engine.gameViolent.isOpenViolent) {

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 120
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 130
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 200
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 210
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 280
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 290
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

			} else {
				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 130
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 130
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}
			}
			break;
		// Five shells fanned at 0, ±25 and ±50; violent mode repeats the fan on three rings for
		// 15.
		case 10:

			_x = x + (w + 0) / 2;
			_y = y + h / 2;
			range = new int[] { 0, -25, -50, 25, 50 };

			/** 能量爆表狂暴模式--开始 */

			if (engine.gameViolent.isOpenViolent) {
				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 120
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 130
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 200
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 210
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 280
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 290
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}
				/** 能量爆表狂暴模式--结束 */

			} else {
				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 130
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 130
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}
			}

			break;
		// Six shells at ±10, ±30 and ±50; violent mode gives 18 over three rings.
		case 11:// 大轰炸

			_x = x + (w + 0) / 2;
			_y = y + h / 2;
			range = new int[] { 10, 30, 50 , -10,-30,-50};
			if (engine.gameViolent.isOpenViolent) {

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 120
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 130
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 200
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 210
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 280
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 290
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}

			} else {
				for (int i = 0; i < range.length; i++) {
					engine.addToVector(
							(float) (_x + 130
									* Math.cos(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							(float) (_y - 130
									* Math.sin(simpalAPE
											.getRadian(rotaAngle + range[i]))),
							type, 0, 0, engine.roleShot, 0, 1599,
							GameLayer.sprite);
				}
			}

			break;

		// All other types fire moving shells from the body centre with the type's speed and an
		// angle rather than a placed position.
		default:
			float tempRotaAngle;
			tempRotaAngle = rotaAngle;
			// A random jitter from GameRandom.result(-3, 3) is added so repeated shots do not land
			// in one line.
			tempRotaAngle += GameRandom.result(-3, 3);
			// Violent mode fires a five-way fan at the jittered angle plus 0, ±15 and ±30.
			if (engine.gameViolent.isOpenViolent) {
				engine.addToVector(x + (w + 0) / 2, y + h / 2, type,
						speedX, speedY, engine.roleShot,
						(int) (tempRotaAngle), 1599, GameLayer.sprite);
				engine.addToVector(x + (w + 0) / 2, y + h / 2, type,
						speedX, speedY, engine.roleShot, (int) tempRotaAngle
								- 15, 1599, GameLayer.sprite);
				engine.addToVector(x + (w + 0) / 2, y + h / 2, type,
						speedX, speedY, engine.roleShot, (int) tempRotaAngle
								- 30, 1599, GameLayer.sprite);
				engine.addToVector(x + (w + 0) / 2, y + h / 2, type,
						speedX, speedY, engine.roleShot, (int) tempRotaAngle
								+ 30, 1599, GameLayer.sprite);
				engine.addToVector(x + (w + 0) / 2, y + h / 2, type,
						speedX, speedY, engine.roleShot, (int) tempRotaAngle
								+ 15, 1599, GameLayer.sprite);
			} else {
				engine.addToVector(x + (w + 0) / 2, y + h / 2, type,
						speedX, speedY, engine.roleShot,
						(int) (tempRotaAngle), 1599, GameLayer.sprite);
			}
			break;
		}

	}

	/**
	 * Changing type reloads images, head, position and buffs through init().
	 */
	@Override
	public void setType(int type) {
		this.type = type;
		init(type);
	}

	/**
	 * Draws the current body frame only; the head draws itself as its own actor.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		
		// The source rectangle starts at the region's atlas offset and is as large as the actor,
		// flipped on y, with scale and rotation about the centre origin.
		batch.draw(imgTextures[curIndex].getTexture(),
				getX(), getY(), getOriginX(),
				getOriginY(), (int) getWidth(),
				(int) getHeight(), getScaleX(),
				getScaleY(), getRotation(),
				imgTextures[curIndex].getRegionX(),
				imgTextures[curIndex].getRegionY(),
				(int) getWidth(),
				(int) getHeight(), false,true);
	}

	/**
	 * Actors of the running "-gold" animation, kept so runAction() can remove them.
	 */
	ActorImage addGold;
	ActorNum addGoldNum;
	ActorImage jianHao; 
	//扣金币动画
	public void reduceGoldAction(int goldnum) {
		// Type 0 costs nothing, so it gets neither the animation nor a deduction.
		if(type!= 0){
			addGold = new ActorImage(158);
			addGold.setPositionAnchor(400, 430);
			addGold.setScale(GameEngine.setPublicGoldScale());
			GameStage.addActorByLayIndex(addGold, 500, GameLayer.top);

			jianHao = new ActorImage(860);
			jianHao.setPositionAnchor(422, 437);
			GameStage.addActorByLayIndex(jianHao, 500, GameLayer.top);

			// Icon, minus sign and number are laid out side by side, each drifting up-right and
			// fading over 0.9 s. GameAction.clean() clears the builder before each actor gets its
			// own moves.
			addGoldNum = new ActorNum(2, goldnum, 443, 430, 500, GameLayer.top);
			GameAction.clean();
			GameAction.moveTo(490, 336, 0.9f);
			GameAction.alpha(0, 0.9f);
			GameAction.startAction(addGold, false, 1);

			GameAction.clean();
			GameAction.moveTo(523, 343, 0.9f);
			GameAction.alpha(0, 0.9f);
			GameAction.startAction(jianHao, false, 1);
			
			GameAction.clean();
			GameAction.moveTo(531, 336, 0.9f);
			GameAction.alpha(0, 0.9f);
			
			// The number's action also carries a 0.9 s delay followed by runAction(), so all three
			// actors are removed when the fade ends.
			Action delay = Actions.delay(0.9f);
			Action playAction = Actions.run(new Runnable() {
				@Override
				public void run() {
					runAction();
				}

			});

			Action allAction = Actions.sequence(delay, playAction);
			Action allAction2 = Actions.repeat(1, allAction);

			GameAction.addAction(allAction2);
			GameAction.startAction(addGoldNum, false, 1);
			// Coins are deducted from baseNum[0] only if the balance covers the cost, and the
			// amount is added to this round's spent total.
			if (MapData.baseNum[0] - goldnum >= 0) {//金币足够时扣除
				MapData.baseNum[0] -= goldnum;
				GameEngine.thisRankreduceGold += goldnum;
			}
		}
		
		
	}

	/**
	 * Called from the delayed action to take the animation actors off the top layer.
	 */
	public void runAction() {
		GameStage.removeActor(GameLayer.top, addGold);
		GameStage.removeActor(GameLayer.top, addGoldNum);
		GameStage.removeActor(GameLayer.top, jianHao);

		addGold = null;
		addGoldNum = null;
	}

}
