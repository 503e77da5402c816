/*
 * A flying enemy actor that draws a five-frame atlas animation. The full constructor spawns it
 * just off the left or right edge at a random height between 100 and 200, mirrors it on the right,
 * adds it to the stage and loads attack, hp, speed and hit-box values from the DatabaseEnemy row
 * for its type. Each move call advances the animation, steps it horizontally and vertically by
 * delta time and refreshes the hit polygon; injured applies damage with a red flash or a death
 * effect, and draw renders the current frame.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

public class GameFlyBrid extends GameInterface implements GameConstant {
	/**
	 * Only style 0 is drawn; any other style draws nothing.
	 */
	private final byte STYLE_1,STYLE_2;
	private int style;
	private TextureAtlas.AtlasRegion imgTexture[]; 
	int animationSpeed = 2;
	float x, y;
	int colorTime;
	int[][] imgIndex = { 
			{ 255, 256, 257, 258, 259 } };
	int[] hitArray = new int[4];

	public GameFlyBrid() {
		STYLE_1 = 0;
		STYLE_2 = -99;
		hitArray = new int[4];
	}
	
	public GameFlyBrid(int type, int _status,int layer,GameLayer lay,boolean _isLeft){
		STYLE_1 = 0;
		STYLE_2 = -99;
		this.type = type;
		isLeft = _isLeft;
		if(isLeft){
			x = GameRandom.result(-100, 0);
			y = GameRandom.result(100, 200);
		}else{
			x = GameRandom.result(800, 900);
			y = GameRandom.result(100, 200);
			this.setScaleX(-1);
		}
		setPosition(x, y);
		GameStage.addActorByLayIndex(this,layer, lay);
		setStatus(_status);
		initProp();
	}

	private void initProp() {
		imgTexture = new TextureAtlas.AtlasRegion[imgIndex[0].length];
		for (int i = 0; i < imgIndex[0].length; i++) {
			imgTexture[i] = Tools.getImage(imgIndex[0][i]);
		}
		w = imgTexture[0].getRegionWidth();
		h = imgTexture[0].getRegionHeight();
		setOrigin(w / 2, h / 2);
		setWidth(w);
		setHeight(h);
		style = STYLE_1;
		attack = DatabaseEnemy.enemyDatabase[type][3];
		hp_max = hp = DatabaseEnemy.enemyDatabase[type][4];
		speedX = speedY = DatabaseEnemy.enemyDatabase[type][2];
		
		hitArray = new int[4];
		hitArray[0] = DatabaseEnemy.enemyDatabase[type][5];
		hitArray[1] = DatabaseEnemy.enemyDatabase[type][6];
		hitArray[2] = DatabaseEnemy.enemyDatabase[type][7];
		hitArray[3] = DatabaseEnemy.enemyDatabase[type][8];
		
		initHitPolygon(hitArray);
	}
	
	public void setAniSpeed(int speed){
		animationSpeed = speed;
	}
	
	public void move() {
		if (colorTime > 0) {
			colorTime--;
			if (colorTime == 0) {
				this.setColor(Color.WHITE);
			}
		}

		// With animationSpeed 2 each frame shows for two calls; index runs 0 to 10, and 10/2%5
		// wraps back to frame 0.
		curIndex = index / animationSpeed % imgTexture.length;
		if (++index > imgTexture.length*animationSpeed) {
				index = 0;				
		}
		x = getX();
		y = getY();
		// The horizontal step is speedX*2 per second; the vertical step is half of it.
		float mx = speedX*2 * Gdx.graphics.getDeltaTime();
		if(isLeft){
			x -= mx;
			// The flag is set at or above 200 and cleared at or below 100; while set y grows,
			// otherwise it shrinks.
			if(y <= 100){
				isChangeDir = false;
			}else if(y >= 200){
				isChangeDir = true;
			}			
			if(isChangeDir){
				y += mx/2;
			}else {
				y -= mx/2;
			}
		}
		else{
			x += mx;
			if(y <= 100){
				isChangeDir = false;
			}else if(y >= 200){
				isChangeDir = true;
			}
			if(isChangeDir){
				y += mx/2;
			}else {
				y -= mx/2;
			}
		}
		setPosition(x, y);
		updataHitPolygon();
	}
	
	boolean isChangeDir = false;
	public void injured(int attack) {
		// Damage is attack minus defend; a surviving bird flashes red for 5 move calls and gets a
		// randomly chosen hit effect.
		hp -= (attack - defend);
		if (hp > 0) {
			this.setColor(Color.RED);
			colorTime = 5;
			GameEngine.engine.addToEffect(GameRandom.result(1, 3), this.getX()+this.getWidth()/2, this.getY()+this.getHeight()/2, 383.0f, 420.0f,
	    			14,0, 1000, GameLayer.top);
		} else {
			// A killing hit only adds the death effect; removing the bird is not done here.
			GameEngine.engine.addToEffect(this.getX() - 65, this.getY() - 60,
					EFFECT_DEAD, 0, 1000, GameLayer.sprite);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The actor's alpha is multiplied by parentAlpha so fades applied to a parent group carry
		// through.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		switch (style) {
		case 0:
			// The negative scaleX of right-spawned birds mirrors the frame; the source region is
			// drawn with its y axis flipped.
			batch.draw(imgTexture[curIndex].getTexture(), getX(), getY(), getOriginX(), getOriginY(), (int)getWidth(), (int)getHeight(), getScaleX(),
					getScaleY(), getRotation(), imgTexture[curIndex].getRegionX(),
					imgTexture[curIndex].getRegionY(),
					(int)getWidth(), (int)getHeight(), false, true);
			break;
		default:
			break;
		}
	}

}
