/*
 * A flying box enemy moves diagonally at 80 units per second on each axis and bounces off the
 * edges of an area 800 wide and 480 minus 85 high. Two particle groups and a two-part health bar
 * follow it. Each frame, move() refreshes the hit polygon, and runSmallBox() then moves the bar,
 * picks the next direction and shifts the box. After that, changeParticlePos() centres the
 * particles on the box. injured() subtracts damage and either fades the bar in or calls
 * removeOther(), which takes the particles and both bar pieces off layer1.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticleGroup;
import com.ralmenix.tools.Tools;

/**
 * 描      述： 小箱子，在屏幕内斜向移动并碰边反弹，受伤时显示血条
 */
public class GameSmallBox extends GameInterface implements GameConstant{

	float x;
	float y;
	private TextureAtlas.AtlasRegion[] imgTexture;
	/**
	 * One row per type, counted from TYPE_ENEMY_飞行宝箱; with a single row, type must equal that
	 * constant or initProp indexes past the array.
	 */
	int[][] imgIndex={{882}};
	int animationSpeed = 4;
	//粒子
	GameParticleGroup shanGuang;
	private float particleX;
	private float particleY;
	GameParticleGroup wenHao;
	private ActorImage hp_ImgDB;//血条底
	private ActorClipImage thisHP;//血条
    private int showHpTime;//显示血条的时间
    private float showHpAlpha;//显示血条的透明度

	GameLayer layer1;
	
	/**
	 * dir picks one of four diagonals (see move); layer is the index for the box itself, while
	 * particles and bar go onto layer2. The bar is created invisible and only tracks the box once
	 * runMonsterHp runs.
	 */
	public GameSmallBox(int type,int x1,int y1,int dir,int layer,GameLayer layer2) {
		this.dir = dir;
		x = x1;
		y = y1;
		this.type = type;
		this.layer1 = layer2;
		initProp();
		
		shanGuang = new GameParticleGroup(19);
		shanGuang.start(0, 0);
		GameStage.addActorToMyStage(layer1, shanGuang);
		
		GameStage.addActorByLayIndex(this, layer, layer1);
		
		wenHao = new GameParticleGroup(20);
		wenHao.start(0, 0);
		GameStage.addActorToMyStage(layer1, wenHao);
		//初始化血条
		initMonsterHP(15, 0);
	}
	
	public void initProp() {
		imgTexture = new TextureAtlas.AtlasRegion[imgIndex[type-TYPE_ENEMY_飞行宝箱].length];
		for (int i = 0; i < imgIndex[type-TYPE_ENEMY_飞行宝箱].length; i++) {
			imgTexture[i] = Tools.getImage(imgIndex[type-TYPE_ENEMY_飞行宝箱][i]);
		}
		// Size comes from the first frame, and the hit polygon covers that whole frame.
		w = imgTexture[0].getRegionWidth();
		h = imgTexture[0].getRegionHeight();
		setOrigin(w / 2, h / 2);
		setWidth(w);
        setHeight(h);
		
        initHitPolygon(0, 0, w, h);
		hp = 100;
		hp_max = 100;
	} 
	
	public void move(){
		updataHitPolygon();
		
		// dir 0 moves (-x,-y), 1 (+x,-y), 2 (-x,+y), 3 (+x,+y); any other value stops movement and
		// bar updates, though the particles still follow.
		switch (dir) {
		case 0:
			runSmallBox(-80, -80);
			break;
		case 1:
			runSmallBox(80, -80);
			break;
		case 2:
			runSmallBox(-80, 80);

			break;
		case 3:
			runSmallBox(80, 80);

			break;

		default:
			break;
		}
		
		particleX = x + getWidth() / 2;
		particleY = y + getHeight() / 2;
		
		changeParticlePos();
		
	}
	
    /**受伤
     */
    public void injured(int attack){
    	
        // 计算小怪受到的实际伤害
    	hp -= (attack - defend);
    	
    	// A hit that leaves hp above 0 restarts the 40-frame fade from full opacity; at 0 or
    	// below, the attached actors are removed instead.
    	if(hp>0){
    		//如果还有血  就显示出血条
    		showHpTime = 40;
    	    showHpAlpha = 1.0f;
    	}
    	else{
    		//如果没有血  就删除血条
    		removeOther();
    	}
     }
	
	private void runSmallBox(float speedx,float speedy){
		runMonsterHp(15, 0);
		
		float mx = speedx*Gdx.graphics.getDeltaTime();
		float my = speedy*Gdx.graphics.getDeltaTime();
		
		// The direction is computed from the position before this step and only takes effect next
		// frame, so the box can sit one step past an edge before turning.
		dir = getDir(x, y);
		x += mx;
		y += my;
    	
    	setPosition(x, y);
		
	}
	
	/**碰到屏幕边缘时反弹，返回新的方向
	 */
	public int getDir(float x, float y) {
		// Only the first matching test applies per call, so at a corner the x edge flips first and
		// the y edge on a later frame; e.g. dir 3 past the right edge becomes 2, keeping its y
		// sign.
		int newDir = dir;
		if (x < 0 && dir == 2) {
			newDir = 3;
		} else if (x < 0 && dir == 0) {
			newDir = 1;
		} else if (x > 800 - getWidth() && dir == 3) {
			newDir = 2;
		} else if (x > 800 - getWidth() && dir == 1) {
			newDir = 0;
		} else if (y < 0 && dir == 1) {
			newDir = 3;
		} else if (y < 0 && dir == 0) {
			newDir = 2;
		} else if (y > 480 - getHeight() - 85 && dir == 3) {
			newDir = 1;
		} else if (y > 480 - getHeight() - 85 && dir == 2) {
			newDir = 0;
		}
		return newDir;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Draws the region for curIndex with the actor's transform, flipped vertically.
		batch.draw(imgTexture[curIndex].getTexture(), getX(), getY(), getOriginX(), getOriginY(),
		 (int) getWidth(),(int) getHeight(), getScaleX(), getScaleY(), getRotation(),imgTexture[curIndex].getRegionX(), imgTexture[curIndex].getRegionY(),
		 (int) getWidth(), (int) getHeight(),
		 false, true);
	}
	
	public void changeParticlePos(){
		shanGuang.setPosition(particleX, particleY);
		wenHao.setPosition(particleX-10, particleY+6);
	}
	
	public void removeOther(){
		
		GameStage.removeActor(layer1, shanGuang);
		GameStage.removeActor(layer1, wenHao);
		GameStage.removeActor(layer1, hp_ImgDB);
		GameStage.removeActor(layer1, thisHP);
	}
	
	/**初始化血条
	 * */
	private void initMonsterHP(float x, float y) {
		hp_ImgDB = new ActorImage(17);
		hp_ImgDB.setPosition(getX()+x, getY()+y);
		hp_ImgDB.setColor(hp_ImgDB.getColor().r, hp_ImgDB.getColor().g,
				hp_ImgDB.getColor().b, 0f);
		GameStage.addActorToMyStage(layer1,hp_ImgDB);

		thisHP = new ActorClipImage(78);
		thisHP.setPosition(getX()+x, getY()+y);
		thisHP.setColor(hp_ImgDB.getColor().r, hp_ImgDB.getColor().g,
				hp_ImgDB.getColor().b, 0f);
		GameStage.addActorToMyStage(layer1,thisHP);
	}
	
	 /**
	 * 刷新血条
	 */
	private void runMonsterHp(float offx, float offy) {

		hp_ImgDB.setPosition(getX()+offx, getY()+offy);
		thisHP.setPosition(getX()+offx, getY()+offy);

		// 这里重新设置一下血条的宽度
		if (hp >= hp_max) {
			// Full width is 45 units; below max it scales with hp, e.g. 60 of 100 gives 27.
			thisHP.setClip(0, 0, 45, 7);
		} else {
			thisHP.setClip(0, 0, hp * 45 / hp_max, 7);
		}

		if (showHpTime > 0) {
			showHpTime--;
			// Decrement first, then subtract (1/3)/(remaining+1): the first step of a 40-frame run
			// is 1/120 and the last is 1/3, so the fade speeds up toward the end.
			showHpAlpha -= (1.0f / 3) / (showHpTime + 1);

			hp_ImgDB.setColor(hp_ImgDB.getColor().r, hp_ImgDB.getColor().g, hp_ImgDB.getColor().b, showHpAlpha);
			thisHP.setColor(hp_ImgDB.getColor().r, hp_ImgDB.getColor().g, hp_ImgDB.getColor().b, showHpAlpha);
		}

	}
	
}
