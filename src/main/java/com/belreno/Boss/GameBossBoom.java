/*
 * Animated countdown bomb actor: it follows a precomputed arc from its start to (endx, endy), then
 * shows a number that counts down and accepts taps. The constructor places the actor before
 * building the arc, because initStarEff reads getX/getY as the start point. Each move call
 * advances the animation and calls starEffRun, which handles flight, countdown and timeout. A tap
 * released once touch is enabled deals 1000 damage. A countdown reaching zero calls
 * setHP_TO_PaoTai(5f) and deals 10000 damage. Either way, hp falling to zero or below asks the
 * engine for an explosion at the sprite centre.
 */
package com.belreno.Boss;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.belreno.BezierCurve.MyPoint;
import com.belreno.BezierCurve.MyTools;
import com.belreno.GameLogic.GameEngine;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.pak.GameConstant;
import com.belreno.tools.MyMath;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorSprite;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

public class GameBossBoom extends GameInterface implements GameConstant {

	private static int[][] imgIndex = {
			{
				128,129,130
			}
	};
	private TextureAtlas.AtlasRegion[] imgTexture;
	
	
	int animationSpeed = 2;
	
	boolean isCanTouch = false;
	public float x,y;
	public int endx,endy;
	int time;
	int layer;
	ActorSprite numSprite;
	GameLayer gameLayer;
	/**
	 * Not read by any method shown here.
	 */
	int[] hitArray = new int[4];
	Array<MyPoint> tempArray;
	int speed = 0;
	int starMoveindex = 0;
	GameParticle particle;
	
	public GameBossBoom(float x,float y,int endx,int endy,int time,int layer,GameLayer lay) {
		this.x = x;
		this.y = y;
		this.endx = endx;
		this.endy = endy;
		this.time = time;
		this.layer = layer;
		this.gameLayer = lay;
		this.setPosition(x, y);
		GameStage.addActorByLayIndex(this, layer,gameLayer);
		initProp();
		initStarEff();
		isCanTouch = false;
		// Set after init so the first qualifying hit always drops hp to zero or below, unless
		// defend offsets it.
		hp = 1;
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The flag is raised on press and cleared on release, whether or not the bomb is
				// touchable yet.
				GameEngine.isTouched = true;
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GameEngine.isTouched = false;
				if(isCanTouch)
				injured(1000);
			}
		});
	}
	
	/**
	 * Damage is attack minus defend, so a defend larger than attack raises hp instead of lowering
	 * it.
	 */
	public void injured(int attack){
		hp -= attack - defend; 
		if(hp <=0)
		GameEngine.engine.addBoomButtle(getX()+w/2,getY()+h/2);
	}
	
	/**
	 * Strict comparisons mean rectangles that only share an edge do not count as overlapping.
	 */
	public boolean isHitRect(float _x1,float _y1,
			int _w,int _h) {
		return _x1 + _w > this.getX()&&
		_x1  < this.getX() + this.getWidth()  &&
		_y1 + _h > this.getY() &&
		_y1  < this.getY() + this.getHeight()
		;
	}
	
	private void initProp(){
		imgTexture = new TextureAtlas.AtlasRegion[imgIndex[type].length];
		for(int i = 0;i<imgIndex[type].length;i++){
			imgTexture[i] = Tools.getImage(imgIndex[type][i]);
		}
		w = imgTexture[0].getRegionWidth();
		h = imgTexture[0].getRegionHeight();
		// The origin is the left edge at mid height, so rotation and scale pivot there.
		this.setOrigin(w - w, h/2);
		this.setWidth(w);
		this.setHeight(h);
	}
	
	public void initStarEff(){
		MyPoint pointBegin = new MyPoint((int)getX(),(int)getY());
		int pointX = (int)getX() + (endx - (int)getX())/2;
		// The control point sits midway in x and 100 to 150 units lower in y than the start,
		// shaping the arc between start and end.
		int pointY = (int)(getY() - GameRandom.result(100,150));
		MyPoint point1 = new MyPoint(pointX,pointY);
		MyPoint pointEnd = new MyPoint(endx,endy);
		tempArray = MyTools.calculatePointsConic(pointBegin,point1,pointEnd);
		speed = MyMath.result(5,8);
		numSprite = new ActorSprite((int)getX()+16, (int)getY()+26, 1000, GameLayer.ui, new int[]{
				605,606,607,608,609,610,611,612
		});
		// The sprite starts at the initial count and is repositioned with the bomb during flight.
		numSprite.setTexture(time);
		numSprite.setTouchable(Touchable.disabled);
	}
	
	public void starEffRun(){
		if(tempArray!=null){
			if(tempArray.size>0){
				MyPoint tempPoint = tempArray.get(starMoveindex);
				this.setPosition(tempPoint.x, tempPoint.y);
				numSprite.setPosition(tempPoint.x+16, tempPoint.y + 26);
				starMoveindex += speed;
				// Stops early: with speed 5 and 40 points, indices 0, 5 … 30 are shown, then 35 >=
				// 35 ends the flight.
				if(starMoveindex >= tempArray.size - speed){
					tempArray.clear();
					tempArray = null;
					starMoveindex = 0;
					isCanTouch = true;
				}
				}
		}
		if(isCanTouch){
			// With time 3, ticks show 3, 2 and 1. The tick that shows 1 leaves time at 0, which
			// triggers the timeout at once, so 0 is never displayed.
			if((MyGameCanvas.gameTime)%25 == 0&&time>=0){
				numSprite.setTexture(time);
				time--;
			}
			if(time == 0){				
				GameEngine.engine.setHP_TO_PaoTai(5f);
				injured(10000);
				// Cleared so the timeout and tap damage cannot fire again.
				isCanTouch = false;
			}
		}
	}
	
	public void removeSprite(){
		GameStage.removeActor(numSprite);
	}
	
	public void setAniSpeed(int speed){
		this.animationSpeed = speed;
	}

	
	public void move(){
		// Each frame is held for animationSpeed calls: with speed 2 and three frames, index 0..5
		// gives frames 0,0,1,1,2,2.
		curIndex = (index / animationSpeed) % imgTexture.length;
		if(++index >= imgTexture.length*animationSpeed){
			index = 0;
		}
		starEffRun();
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		/*
		 * 2D  绘图
		 */
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
		// The region is drawn at the actor's size with a vertical flip; the source rectangle uses
		// the actor's width and height.
		batch.draw(imgTexture[curIndex].getTexture(), 
				   this.getX(), this.getY(),
				   this.getOriginX(), this.getOriginY(),
				   (int)getWidth(), (int)getHeight(),
				   this.getScaleX(), this.getScaleY(), 
				   this.getRotation(),  
				   imgTexture[curIndex].getRegionX(), imgTexture[curIndex].getRegionY(), 
				   (int)getWidth(), (int)getHeight(), 
				   false, true);
	}
	
	
}
