/*
 * Models one projectile on the game stage. The constructor reads speed, angle and type, loads that
 * type's frame list from imgIndex1, takes hit box and attack from the type's DatabasePaotai row,
 * adds the shot to a stage layer and rolls its random effect flags. Each move call then advances
 * it by angle, speed and frame time, refreshes its hit polygon and steps its animation. Types 6 to
 * 11 play their frames once and then end with STATUS_NULL. shotId records target ids, and canHitId
 * reports false for any id already recorded.
 */
package com.belreno.GameShot;

import com.badlogic.gdx.Gdx;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameLogic.GameEngine;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorSprite;
import com.ralmenix.tools.GameRandom;

import java.util.Vector;

/**
 * 子弹类
 */
public class GameShot extends ActorSprite implements GameConstant {
	/**
	 * Rows are indexed by shot type and each row is the frame sequence passed to init.
	 * Single-entry rows show one image. In the longer rows each id appears twice, so each image
	 * stays for two move calls.
	 */
	public static int[][] imgIndex1 = { { 1078 },// 0电子打地
			{ 1079 },// 1电子打空
			{ 1080 },// 2弹头打地
			{ 1081 },// 3弹头打空
			{ 1043 },// 4炸弹打地
			{ 1044 },// 5炸弹打空
			{ 1065,// 6导弹打地
			1065, 1070, 1070, 1071, 1071, 1072, 1072, 1073, 1073 }, { 1066,// 7导弹打空
			1066, 1067, 1067, 1068, 1068, 1069, 1069 }, { 1074,// 8狙击空中
			1074, 1075, 1075, 1076, 1076, 1077, 1077 }, { 1074,// 9狙击空中
			1074, 1075, 1075, 1076, 1076, 1077, 1077 }, { 1074,// 10狙击空中
			1074, 1075, 1075, 1076, 1076, 1077, 1077 }, { 1074,// 11狙击空中
			1074, 1075, 1075, 1076, 1076, 1077, 1077 }, { 1058 },// 12火球地面
			{ 1059 },// 13火球空中
			{ 1060 },// 14火球大
			{ 1082 },// 15冰球地面
			{ 1083 },// 16冰球空中
			{ 1084 },// 17冰球大
			{ 1045, 1046 },// 18地刺
			{ 1047, 1048 },// 19机枪弹头
			{ 1049, 1050 },// 20铝球
			{ 1052, 1053 },// 21红火
			{ 1054, 1055 },// 22蓝火
			{ 1056, 1057 },// 23纸飞机
			{ 1092 } };// 24便当

	private int style;
	private final byte STYLE_1 = 0; // 只移动 不带旋转

	private final byte STYLE_2 = 1; // 移动 整体旋转

	public float x, y, mx, my;
	float radian;

	/**
	 * Hit box values taken from database columns 5 to 8 and passed to initHitPolygon.
	 */
	int[] hitArray = new int[4];

	/**
	 * 构造方法
	 * 
	 * @param startX 子弹诞生X
	 * @param startY 子弹诞生Y
	 * @param speedX 子弹X轴速度
	 * @param speedY 子弹Y轴速度
	 * @param type 子弹类型
	 * @param rotate 角度
	 * @param depth 深度
	 * @param dep 层次类型
	 */
	public GameShot(float startX, float startY, float speedX, float speedY,
			int type, float rotate, int depth, GameLayer dep) {
		this.speedX = speedX;
		this.speedY = speedY;
		this.type = type;
		this.rotaAngle = rotate;
		init((int) startX, (int) startY, depth, dep, imgIndex1[type]);
		initProp();
		switch (type) {
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			// Before any move call mx and my are still zero, so this centres the sprite on the
			// start point, at startX - w/2 and startY - h/2.
			this.setPosition(mx * 2 + startX - w / 2, my * 2
					+ startY - h / 2);

			break;
		case 18:// 地刺
		case 19:// 机枪弹头
		case 20:// 铝球
		case 21:// 红火
		case 22:// 蓝火
		case 23:// 纸飞机
		case 24:// 便当
		case 1:
		case 2:
		case 3:
		default:
			this.setPosition(mx * 2 + startX - w / 2, my * 2
					+ startY - h / 2);
			break;
		}
		// The shot is added to the stage before the status is set and the effect flags are rolled.
		GameStage.addActorByLayIndex(this, depth, dep);
		this.setStatus(STATUS_ATTACK);
		getProb(type);
	}

	/**
	 * Type 24 returns at once, so all its effect flags stay false.
	 */
	private void getProb(int type) {
		if (type == 24) {
			return;
		}
		// Columns 9, 10 and 11 of the type's row hold the roll chances. Each flag is rolled only
		// once, here at creation.
		chuanTouProb = DatabasePaotai.paoTaiDatabase[type][10];
		xuanYunProb = DatabasePaotai.paoTaiDatabase[type][9];
		doubleProb = DatabasePaotai.paoTaiDatabase[type][11];
		if (GameRandom.isSuccess(doubleProb)) {
			isDouble = true;
		}
		if (GameRandom.isSuccess(chuanTouProb)) {
			isChuanTou = true;
		}
		if (GameRandom.isSuccess(xuanYunProb)) {

			isXuanYun = true;
		}
		if (type == 8 || type == 9 || type == 10 || type == 11) {
			isDrug = true;
		} else {
			isDrug = false;
		}

		if (type == 20 || type == 21 || type == 22 || type == 23) {
			isFire = true;
		} else {
			isFire = false;
		}
		if (type == 14 || type == 15 || type == 16 || type == 17) {
			isIce = true;
		} else {
			isIce = false;
		}
		if (type == -1) {
			is雷球 = true;
		} else {
			is雷球 = false;
		}
	}

	public int chuanTouProb = 0, xuanYunProb = 0, doubleProb = 0;
	public boolean isChuanTou = false, isXuanYun = false, isDouble = false;
	public boolean isIce = false, isDrug = false;
	public boolean isFire;

	public boolean is雷球 = false;

	// 初始化子弹的属性
	public void initProp() {
		w = (int) this.getWidth();
		h = (int) this.getHeight();
		switch (type) {
		case 6:
		case 7:
		case 8:// 导弹狙击轮胎
		case 9:
		case 10:// 狙击
		case 11:
			this.setOrigin(w / 2, h / 2);
			break;
		case 18:// 地刺
		case 19:// 机枪弹头
		case 20:// 铝球
		case 21:// 红火
		case 22:// 蓝火
		case 23:// 纸飞机
		case 24:// 便当
			this.setOrigin(w / 2, h / 2);
			break;
		case 1:
		case 2:
		case 3:
		default:
			this.setOrigin(w / 2, h / 2);
			break;
		}
		this.setWidth(w);
		this.setHeight(h);
		style = STYLE_1;
		// Type 24 skips the table, so it keeps the default hit box below.
		if ((type != 24) && (DatabasePaotai.paoTaiDatabase != null)) {
			hitArray[0] = DatabasePaotai.paoTaiDatabase[type][5];
			hitArray[1] = DatabasePaotai.paoTaiDatabase[type][6];
			hitArray[2] = DatabasePaotai.paoTaiDatabase[type][7];
			hitArray[3] = DatabasePaotai.paoTaiDatabase[type][8];
		}
		// When all four values are zero, the hit box falls back to the full sprite: 0, 0, w, h.
		if ((hitArray[0] == 0) && (hitArray[1] == 0) && (hitArray[2] == 0)
				&& (hitArray[3] == 0)) {
			hitArray[2] = w;
			hitArray[3] = h;
		}
		if (GameEngine.engine != null && type != 24) {
			attack = DatabasePaotai.paoTaiDatabase[type][13];
		}
		if (type == 24) {
			setRotation(270);
		}
		this.initHitPolygon(hitArray);
	}

	// 子弹移动
	public void move() {
		// 计算角度
		radian = (float) (rotaAngle * Math.PI / 180);
		// 计算在ms内的x轴的mv距离
		mx = (float) (Math.cos(radian) * speedX * Gdx.graphics.getDeltaTime());
		// 计算在ms内的y轴的mv距离
		my = (float) -(Math.sin(radian) * speedY * Gdx.graphics.getDeltaTime());
		// 计算子弹图片的坐标
		x = getX() + mx;
		// The angle is in degrees and each step is scaled by frame time, so speed is per second.
		// The y step is negated. For example, angle 90, speedY 300 and a delta of 0.016 give mx ≈
		// 0 and my = -4.8.
		y = getY() + my;
		setPosition(x, y);

		// Rotation is mirrored from the angle only when gameStatus is 4 or 2. Other statuses leave
		// it unchanged.
		if (MyGameCanvas.gameStatus == 4) {
			setRotation(180 - rotaAngle);
		}
		if (MyGameCanvas.gameStatus == 2) {

			setRotation(360 - rotaAngle);
		}

		// The hit polygon is refreshed after setPosition so collision follows the new spot.
		updataHitPolygon();
		// 根据子弹的类型不同，切换动画帧
		switch (type) {
		case 6:
			curIndex = index;
			setTexture(curIndex);
			// This is a one-shot animation. Type 6 has 10 entries, so it ends on the 10th move
			// call.
			if (++index >= imgIndex1[type].length) {
				setStatus(STATUS_NULL);

			}
			break;
		case 7:
		case 8:// 导弹狙击轮胎
		case 9:
		case 10:// 狙击
		case 11:
			curIndex = index;
			setTexture(curIndex);
			if (++index >= imgIndex1[type].length) {
				setStatus(STATUS_NULL);

			}
			break;
		case 18:// 地刺
		case 19:// 机枪弹头
		case 20:// 铝球
		case 21:// 红火
		case 22:// 蓝火
		case 23:// 纸飞机
		case 24:// 便当
		case 1:
		case 2:
		case 3:
		default:
			curIndex = index;
			setTexture(curIndex);
			// Looping types wrap back to frame 0 instead of ending.
			if (++index >= imgIndex1[type].length) {
				index = 0;
				curIndex = 0;
			}
			break;
		}
	}

	/**
	 * Ids are appended without a duplicate check, and canHitId scans the whole list on every call.
	 */
	Vector<Integer> shotId = new Vector<Integer>();

	public void addToshotId(int id) {
		shotId.addElement(id);
	}

	public boolean canHitId(int id) {
		for (int i = 0; i < shotId.size(); i++) {
			if (shotId.elementAt(i) == id) {
				return false;
			}
		}
		return true;
	}
}
