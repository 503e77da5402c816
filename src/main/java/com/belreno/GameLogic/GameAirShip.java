/*
 * Drives one airship enemy. The constructor places it just off the left or right edge, adds it and
 * a hidden two-part health bar to a stage layer, and loads its frames and stats from the enemy
 * database. Each move call advances the animation, drifts the ship sideways while it bobs
 * vertically, may start the turntable tutorial step, and keeps the bar following the ship. injured
 * lowers hp. It flashes the ship red and shows the bar, or on death spawns an explosion and a
 * reward and removes the bar.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.Ui.GameTiger;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

/**
 * 汽艇
 *
 */
public class GameAirShip extends GameInterface implements GameConstant {

	// 动画帧图片下标
	public static int[][] imgIndex = { { 46, 47, 48, 47 }, // 汽艇
	};
	private TextureAtlas.AtlasRegion[] imgTexture;

	int layer;
	GameLayer lay;

	/**
	 * Left-side ships start between x -489 and -289 and are mirrored with scaleX -1; right-side
	 * ships start between 800 and 1000, and both start at y 40 to 80.
	 */
	public GameAirShip(int type, int status, int layer, GameLayer lay,
			boolean isLeft) {
		this.type = type;
		this.isLeft = isLeft;
		if (isLeft == true) {
			x = GameRandom.result(-489, -289);
			y = GameRandom.result(40,80);
			setScaleX(-1);
		} else {
			x = GameRandom.result(800, 1000);
			y = GameRandom.result(40,80);
		}
		this.layer = layer;
		this.lay = lay;

		setPosition(x, y);
		GameStage.addActorByLayIndex(this, this.layer, this.lay);

		setStatus(status);
		initProp();
		
		// Runs after setPosition, so the bar starts 110 px to the right of the ship's origin.
		initMonsterHP(110, 0);
	}

	/**
	 * 设置属性值
	 */
	private void initProp() {
		// Frame list is chosen by the offset of type from TYPE_ENEMY_飞船, so the airship type maps
		// to row 0 of imgIndex.
		imgTexture = new TextureAtlas.AtlasRegion[imgIndex[type - TYPE_ENEMY_飞船].length];
		for (int i = 0; i < imgIndex[type - TYPE_ENEMY_飞船].length; i++) {
			imgTexture[i] = Tools.getImage(imgIndex[type - TYPE_ENEMY_飞船][i]);
		}
		switch (type) {
		case TYPE_ENEMY_飞船:// 汽艇
			w = imgTexture[0].getRegionWidth();
			h = imgTexture[0].getRegionHeight();
			setOrigin(w / 2, h / 2);
			break;
		}

		setWidth(w);
		setHeight(h);
		style = STYLE_1;
		attack = DatabaseEnemy.enemyDatabase[type][3];
		hp = DatabaseEnemy.enemyDatabase[type][4];
		hp_max = DatabaseEnemy.enemyDatabase[type][4];
		// Database columns used here: 2 speed, 3 attack, 4 hp, and 5 to 8 the hit polygon.
		speedX = speedY = DatabaseEnemy.enemyDatabase[type][2];
		hitArray = new int[4];
		hitArray[0] = DatabaseEnemy.enemyDatabase[type][5];
		hitArray[1] = DatabaseEnemy.enemyDatabase[type][6];
		hitArray[2] = DatabaseEnemy.enemyDatabase[type][7];
		hitArray[3] = DatabaseEnemy.enemyDatabase[type][8];
		initHitPolygon(hitArray);
	}

	final private byte STYLE_1 = 0;// 一般
	final private byte STYLE_2 = -99;

	private int style;// 状态
	int animationSpeed = 4;// 动画速度

	public void setAniSpeed(int s) {
		animationSpeed = s;
	}

	int[] hitArray = new int[4];
	float x, y, mx;
	boolean isChangeDir = false;

	public void move() {
		// 受伤颜色变换
		if (colorTime > 0) {
			colorTime--;
			if (colorTime == 0) {
				setColor(Color.WHITE);
			}
		}

		// 动画换帧
		curIndex = index / animationSpeed % imgTexture.length;
		index++;
		if (index > imgTexture.length * animationSpeed) {
			index = 0;
		}
		x =  getX(); y = getY();
		// Horizontal step is mx/2, which is speedX times the frame time, and the vertical step is
		// half of that.
		mx = speedX * 2 * Gdx.graphics.getDeltaTime();
		if(isLeft){
			x -= (mx/2); 
			// isChangeDir is set only when y reaches 0 or 100 and keeps its value in between, so
			// the vertical step changes sign only at those bounds.
			if (y <= 0) {
				isChangeDir = false;
			} else if (y >= 100) {
				isChangeDir = true;
			}
			if (isChangeDir) {
				y += (mx/4);
			} else {
				y -= (mx/4);
			}
			//转盘教学
			if(x>0&&GameTeachOther.isTeach_转盘&&GameTeachOther.teachIndex_转盘==1){
				GameTeachOther.StartTeach_转盘(1);
			}
		}else{
			x += (mx/2);
			if (y <= 0) {
				isChangeDir = false;
			} else if (y >= 100) {
				isChangeDir = true;
			}
			if (isChangeDir) {
				y += (mx/4);
			} else {
				y -= (mx/4);
			}
			//转盘教学
			if(x<600&&GameTeachOther.isTeach_转盘&&GameTeachOther.teachIndex_转盘==1){
				GameTeachOther.StartTeach_转盘(1);
			}
		}
		setPosition(x, y);
		updataHitPolygon();
		
		runMonsterHp(110, 0);
	}
	/**
	 * 被打
	 * @param attack
	 */
	public void injured(int attack){
		hp-=attack-defend;
		
		int bloodx = DatabaseEnemy.enemyDatabase[type][9]; 
		int bloody = DatabaseEnemy.enemyDatabase[type][10]; 
		if(hp>0){
			setColor(Color.RED);colorTime=5;
			
			showHpTime=40;
			showHpAlpha=1f;
		}else{
			
			// The fields x and y hold the position from the last move call, and database columns 9
			// and 10 offset the blast from it.
			add汽艇爆炸(x+bloodx,y+bloody);
			
			if(GameTeachOther.isTeach_转盘){
				GameTiger.initTiger();
			}else if(GameRandom.isSuccess(0)){
				GameEngine.engine.addToEffect(
						GameRandom.isSuccess(50)?100:300,
						getX()+getWidth()/2,
						getY()+getHeight()/2,
						383, 
						420, 
						14,0, 1000, GameLayer.top);
			}else{
				GameTiger.initTiger();
				addParticle(34, x+bloodx, y+bloody);
			}
			removeHP();
		}
	}
	
	public void add汽艇爆炸(float x,float y){
		GameParticle qiTingBoom = new GameParticle(71);
		qiTingBoom.start(x, y);
		qiTingBoom.setOrigin(400,240);
		GameStage.addActorByLayIndex(qiTingBoom, 199, GameLayer.ui);
	}
	
	/**
	 * 特效
	 * @param id
	 * @param xx
	 * @param yy
	 */
	public void addParticle(int id,float xx,float yy){
		GameParticle xiaoGuo = new GameParticle(id);
		xiaoGuo.start(xx, yy);
		xiaoGuo.setOrigin(400,240);
		GameStage.addActorToMyStage(GameLayer.ui, xiaoGuo);
	}
	
	int colorTime;
	
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
	    batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
		switch (style) {
		case STYLE_1:// 一般
			// Every frame is drawn at the size of the first region and is flipped vertically.
			batch.draw(imgTexture[curIndex].getTexture(), 
					getX(),
					getY(), 
					getOriginX(),
					getOriginY(),
					(int)getWidth(),
					(int)getHeight(),
					getScaleX(),
					getScaleY(),
					getRotation(), 
					imgTexture[curIndex].getRegionX(), 
					imgTexture[curIndex].getRegionY(), 
					(int)getWidth(), 
					(int)getHeight(), 
					false, 
					true);

			break;
		case STYLE_2:
			break;
		}

	}
	
	private ActorImage hp_ImgDB;// 背景黑图
	private ActorClipImage thisHP;
	private float showHpAlpha;//血条透明度
	
	private int showHpTime;//血条显示时间
	private void initMonsterHP(float x, float y) {

		hp_ImgDB = new ActorImage(17);
		
		hp_ImgDB.setPosition(getX()+x, getY()+y);
		
		// Both bar parts start at alpha 0 and stay invisible until injured sets showHpAlpha to 1
		// and runMonsterHp applies it.
		hp_ImgDB.setColor(hp_ImgDB.getColor().r, hp_ImgDB.getColor().g,
				hp_ImgDB.getColor().b, 0);
		
		GameStage.addActorByLayIndex(hp_ImgDB, layer, lay);
		
		thisHP=new ActorClipImage(78);

		thisHP.setPosition(getX()+x, getY()+y);

		thisHP.setColor(hp_ImgDB.getColor().r,
				hp_ImgDB.getColor().g, hp_ImgDB.getColor().b, 0);

		GameStage.addActorByLayIndex(thisHP, layer, lay);
		

	}
	private void runMonsterHp(float x, float y) {

		hp_ImgDB.setPosition(getX()+x, getY()+y);

		thisHP.setPosition(getX()+x,
				getY()+y);

		if (hp >= hp_max) {
			thisHP.setClip(0, 0, 45, 7);
		} else {
			// Example: hp 55 of hp_max 110 clips the bar to about 22 of its 45 pixels.
			thisHP.setClip(0, 0,
					hp * 45 / hp_max,
					7);
		}
		if(0<showHpTime){
			showHpTime--;
			//血条淡出
			showHpAlpha-=(1f/3)/(showHpTime);
			hp_ImgDB.setColor(hp_ImgDB.getColor().r, hp_ImgDB.getColor().g, hp_ImgDB.getColor().b,showHpAlpha);
			thisHP.setColor(hp_ImgDB.getColor().r,hp_ImgDB.getColor().g,hp_ImgDB.getColor().b,showHpAlpha);
		}
	}

	private void removeHP() {

		GameStage.removeActor(lay, hp_ImgDB);
		GameStage.removeActor(lay, thisHP);

	}
}
