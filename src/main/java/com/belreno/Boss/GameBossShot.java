/*
 * Boss projectile actor with three movement modes chosen by type. In the first, normal shots fly
 * in a straight line. In the second, beam types are pinned to the boss's current vertical offset.
 * In the third, other normal types walk a point list built once at construction. The constructor
 * loads the frames for the type and precomputes that list for every type. It then marks the shot
 * as attacking, adds it to the stage and sizes its hit polygon to the sprite. Each move call first
 * moves the shot and then steps its frames. A shot ends by setting STATUS_NULL and passing its
 * attack to setHP_TO_PaoTai. Straight shots end when y passes 430, path shots when the list is
 * used up, and beam types after their last frame.
 */
package com.belreno.Boss;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.belreno.BezierCurve.MyPoint;
import com.belreno.BezierCurve.MyTools;
import com.belreno.GameLogic.GameEngine;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.GameMath;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

public class GameBossShot extends GameInterface implements GameConstant,GameBossShotType{
	
	private TextureAtlas.AtlasRegion[] imgTexture;
	private MyPoint point1,point2;
	private Array<MyPoint> tempArray;
	private MyPoint tempPoint2;
	private final byte STYLE_1 = 0;
	private final byte STYLE_2 = 1;
	private int style;
	/**
	 * Rows are indexed by type; repeated entries lengthen a single image's lifetime, since the
	 * beam types end after one pass through their row.
	 */
	private int[][] imgIndex = {
			{116},
			{119,119,119,119,119,119,119,119,119,119,119,119},
			{121,122,123,124,125,126},
			{120,120,120,120,120,120,120,120,120,120,120,120},
			{117,118},
			{120,120,120,120,120,120,120,120,120,120,120,120},
	};
	private int[] hitArray = new int[4];
	float x,y;
	private int starMoveindex = 0;
	public GameBossShot(float x,float y,float _speedX,float _speedY,int _attack,int type,int layer,GameLayer lay){
		super();
		this.x = x;
		this.y = y;
		speedX = _speedX;
		speedY = _speedY;
		this.type = type;
		this.attack = _attack;
		initProp();
		init曲线轨迹();
		this.setStatus(STATUS_ATTACK);
		this.setPosition(this.x, this.y);
		GameStage.addActorByLayIndex(this,layer,lay);
		// Only width and height are filled; the first two entries stay zero and the centre is
		// passed separately.
		int[] hurt = new int[4];
		hurt[2] = (int)this.getWidth();
		hurt[3] = (int)this.getHeight();
		this.initHitPolygon(hurt, w/2, h/2);//多边形的hit
	}

	private void initProp(){
		imgTexture = new TextureAtlas.AtlasRegion[imgIndex[type].length];
		for(int i = 0;i<imgIndex[type].length;i++){
			imgTexture[i] = Tools.getImage(imgIndex[type][i]);
		}
		w = imgTexture[0].getRegionWidth();
		h = imgTexture[0].getRegionHeight();
		this.setOrigin(w / 2, h / 2);
		this.setWidth(w);
		this.setHeight(h);
		style = STYLE_1;
	}

	public void move() {
		switch(type){
		case SHOT_BOSS1_普通0:run直线攻击();break;
		case SHOT_BOSS1_激光1:run固定攻击();break;
		case SHOT_BOSS2_普通0:run曲线轨迹();break;
		case SHOT_BOSS2_激光1:run固定攻击();break;
		case SHOT_BOSS3_普通0:run曲线轨迹();break;
		case SHOT_BOSS3_激光1:run固定攻击();break;
		default:break;
		}
		
		// Normal types loop their frames forever; beam types finish after one pass.
		switch(type){
		case SHOT_BOSS1_普通0:case SHOT_BOSS2_普通0: case SHOT_BOSS3_普通0:
			curIndex = index; 
			if(++index >= imgTexture.length){
				index = 0;
				curIndex = 0;
			}break;
		case SHOT_BOSS1_激光1:
		case SHOT_BOSS2_激光1:
		case SHOT_BOSS3_激光1:
			curIndex = index; 
			if(++index >= imgTexture.length){
				this.setStatus(STATUS_NULL);
				GameEngine.engine.setHP_TO_PaoTai(attack);
			}break;
		default:break;
		}
		this.updataHitPolygon();
	}
	
	private void init曲线轨迹(){
		// The start subtracts the global draw offset from the stored position, while the other
		// points use it unadjusted.
		MyPoint pointBegin = new MyPoint(
				(int)(x - Tools.setOffX),
				(int)(y - Tools.setOffY)
				);//起点
	
			// Shots left of 400 bend via x between 250 and their own x; others via x between their
			// own x and 550.
			if(x<400){
				point1 = new MyPoint(
						GameRandom.result(250, (int)x),
						(int)(y + y/3));	//点位1
				point2 = new MyPoint(
						GameRandom.result(250, (int)x),
						(int)(y + y*2/3));	//点位2
			}else{
				point1 = new MyPoint(
						GameRandom.result((int)x, 550),
						(int)(y + y/3));	//点位1
				point2 = new MyPoint(
						GameRandom.result((int)x, 550),
						(int)(y + y*2/3));	//点位2
			}
		// Every path ends at (375, 400).
		MyPoint pointEnd = new MyPoint(375,400);//终点
		tempArray = MyTools.calculatePoints(pointBegin,point1,point2,pointEnd);
	}
	
	private void run曲线轨迹(){
		if(tempArray!=null){
			if(tempArray.size>0){
				MyPoint tempPoint = tempArray.get(starMoveindex);
				// The look-ahead point six steps on fixes the facing; near the end it stops
				// updating and the last one reached is reused.
				if(starMoveindex+6<tempArray.size-1)
					tempPoint2 = tempArray.get(starMoveindex+6);
				float degrees = -90-GameMath.calcNormalAngle(tempPoint.x, tempPoint.y, tempPoint2.x, tempPoint2.y);
				setRotation(degrees);
				// rotaAngle keeps the negated draw rotation.
				rotaAngle = -degrees;
				this.setPosition(tempPoint.x, tempPoint.y);
				if(type == SHOT_BOSS3_普通0){
					starMoveindex += 1;
				}
				else{
					starMoveindex += 3;
				}
				// With 10 points and step 3, indices 0, 3, 6 and 9 are shown; 12 then exceeds 9
				// and the shot lands.
				if(starMoveindex > tempArray.size-1){
					tempArray.clear();
					tempArray = null;
					starMoveindex = 0;
					this.setStatus(STATUS_NULL);
					GameEngine.engine.setHP_TO_PaoTai(attack);
				}
			}
		}
	}
	
	public void run直线攻击(){
		float mx = speedX* Gdx.graphics.getDeltaTime();
		// Vertical motion is scaled six times more than horizontal, both by frame time for
		// frame-rate independence.
		float my = speedY* Gdx.graphics.getDeltaTime() * 6;
		x += mx;
		y += my;
		this.setPosition(x, y);
		if(y>430){
			this.setStatus(STATUS_NULL);
			GameEngine.engine.setHP_TO_PaoTai(attack);
		}
	}
	
	public void run固定攻击(){
		// x and y are never changed here, so the shot stays at its spawn point shifted by the
		// boss's tmpY.
		this.setPosition(x, y+GameEngine.engine.boss.tmpY);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		/*
		 * 2D  绘图
		 */
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
		// style is only ever set to STYLE_1 in initProp; STYLE_2 draws nothing.
		switch(style){
		case STYLE_1:
			batch.draw(imgTexture[curIndex].getTexture(), 
					   this.getX(), this.getY(),
					   this.getOriginX(), this.getOriginY(),
					   (int)getWidth(), (int)getHeight(),
					   this.getScaleX(), this.getScaleY(), 
					   this.getRotation(),  
					   imgTexture[curIndex].getRegionX(), imgTexture[curIndex].getRegionY(), 
					   (int)getWidth(), (int)getHeight(), 
					   false, true);break;
		case STYLE_2:break;
		}

	}
	
	
}
