/*
 * Runs a stationary obstacle of one of four types: the constructor stores its position and builds
 * its images, hit polygon and a hidden HP bar, after which runBarrier must be called every frame
 * to move the bar and animate the type-specific parts. injured subtracts damage and, at zero hp,
 * calls add爆炸 for a particle explosion; BARRIER_油漆桶 then stays alive as an invisible fire zone
 * driven by fireOf油漆桶 until its countdown ends, while the other damageable types go straight to
 * STATUS_NULL. removeAll detaches every actor this object may have added.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.math.Polygon;
import com.belreno.GameSprites.GameSprite;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;

public class GameBarrier extends GameInterface implements GameConstant{

	public static final byte BARRIER_木桶 = 0;
	public static final byte BARRIER_油漆桶 = 1;
	public static final byte BARRIER_石柱子 = 2;
	public static final byte BARRIER_生化试管 = 3;
	
	ActorImage barrierImage;
	ActorClipImage barrierImage_生化试管;
	
	ActorClipImage barrierClipImage;
	
	GameParticle boomParticle;
	int clipY_生化试管 = 0;
	int clipY = 0;
	int colorTime = 0;
	public static final int BARRIER_油漆桶_MAXTIME = 100;
	int time_油漆桶 = -1;
	
	public static final int BARRIER_生化试管_MAXTIME = 400;
	boolean is_生化试管升起 = false;
	
	float x,y;
	/**
	 * x and y must be assigned before initProp, which reads them to place every image.
	 */
	public GameBarrier(byte type,float x,float y,int id){
		this.type = type;
		this.x = x;
		this.y = y;
		this.id = id;
		initProp();
	}

	private void initProp(){
		switch (type) {
		case BARRIER_木桶:
			barrierImage = new ActorImage(896);
			barrierImage.setPosition(x-barrierImage.getWidth()/2, y-barrierImage.getHeight());
			barrierImage.setOrigin(w/2, h);
			GameStage.addActorByLayIndex(barrierImage, (int)y, GameLayer.sprite);
			hp = 50;
			hp_max = 50;
			initHitPolygon((int)(x-barrierImage.getWidth()/2), (int)(y-barrierImage.getHeight()), (int)barrierImage.getWidth(), (int)barrierImage.getHeight());
			initMonsterHP(-22, -66);
			break;
		case BARRIER_油漆桶:
			barrierImage = new ActorImage(875);
			barrierImage.setPosition(x-barrierImage.getWidth()/2, y-barrierImage.getHeight());
			barrierImage.setOrigin(w/2, h);
			GameStage.addActorByLayIndex(barrierImage, (int)y, GameLayer.sprite);
			hp = 50;
			hp_max = 50;
			initHitPolygon((int)(x-barrierImage.getWidth()/2), (int)(y-barrierImage.getHeight()), (int)barrierImage.getWidth(), (int)barrierImage.getHeight());
			initMonsterHP(-22, -66);
			time_油漆桶 = -1;
			break;
		case BARRIER_石柱子:
			barrierImage = new ActorImage(897);
			barrierImage.setPosition(x-barrierImage.getWidth()/2, y-barrierImage.getHeight());
			barrierImage.setOrigin(w/2, h);
			GameStage.addActorByLayIndex(barrierImage, (int)y, GameLayer.sprite);
			hp = 50;
			hp_max = 50;
			initHitPolygon((int)(x-barrierImage.getWidth()/2), (int)(y-barrierImage.getHeight()), (int)barrierImage.getWidth(), (int)barrierImage.getHeight());
			initMonsterHP(-22, -66);
			break;
		// Built as two clip images that start clipped, plus a smoke particle; polygon is null
		// until the rise in runBarrier finishes.
		case BARRIER_生化试管:
			barrierImage_生化试管 = new ActorClipImage(858);
			barrierImage_生化试管.setPosition(x-barrierImage_生化试管.getWidth()/2, y);
			barrierImage_生化试管.setOrigin(w/2, h);
			GameStage.addActorByLayIndex(barrierImage_生化试管, (int)y, GameLayer.sprite);
			
			barrierClipImage = new ActorClipImage(859);
			barrierClipImage.setPosition(x-barrierImage_生化试管.getWidth()/2-2, y-8);
			barrierClipImage.setOrigin(w/2, h);
			// The overlay clip image starts fully clipped and only grows once the rise completes.
			barrierClipImage.setClip(0, 0, 0, 0);
			GameStage.addActorByLayIndex(barrierClipImage, (int)y, GameLayer.sprite);
			is_生化试管升起 = false;
			clipY_生化试管 = 0;
			hp = 100;
			hp_max = 100;
			this.polygon = null;
			initMonsterHP(-20, -128);
			yanWu = new GameParticle(47);
			yanWu.start(x-10, y);
			GameStage.addActorByLayIndex(yanWu, (int)(y+1), GameLayer.sprite);
			break;
		default:
			break;
		}
	}
	
	GameParticle yanWu;
	public void runBarrier(){
		switch (type) {
		case BARRIER_木桶:
			runMonsterHp(-22, -66);
			break;
		case BARRIER_油漆桶:
			runMonsterHp(-22, -66);
			fireOf油漆桶();
			break;
		case BARRIER_石柱子:
			runMonsterHp(-22, -66);			
			break;
		case BARRIER_生化试管:
			// Rising phase: the visible clip and the image position grow 3 pixels per frame from
			// the bottom line y upward; once past the image height it is clamped, marked risen,
			// the smoke stops and a hit polygon is created.
			if(!is_生化试管升起){
				clipY_生化试管+=3;
				if(clipY_生化试管 * 123 / 123 > barrierImage_生化试管.getHeight()){
					clipY_生化试管 = (int) barrierImage_生化试管.getHeight();
					is_生化试管升起 = true;
					yanWu.stop();
					polygon = new Polygon();
					initHitPolygon((int)(x-barrierImage_生化试管.getWidth()/2), (int)(y-barrierImage_生化试管.getHeight()), (int)barrierImage_生化试管.getWidth(), (int)barrierImage_生化试管.getHeight());					
					break;
				}else {
					barrierImage_生化试管.setPosition(x-barrierImage_生化试管.getWidth()/2, y-clipY_生化试管);
					barrierImage_生化试管.setClip(0, 0, 73, clipY_生化试管*123/123);
				}				
			}
			if(is_生化试管升起){
				clipY++;
				// The clip height is negative and grows with clipY, e.g. clipY 200 gives -42; when
				// clipY*84/400 reaches the image height (clipY 400 for an 84-pixel image) the
				// cycle restarts from 0.
				barrierClipImage.setClip(0, 84, 77, -clipY*84/400);
				if(clipY*84/400 >= barrierClipImage.getHeight()){
					clipY = 0;
				}
			}
			runMonsterHp(-25, -128);
			break;
		default:
			break;
		}
	}
	
	public void injured(int attack){
		// BARRIER_石柱子 ignores every hit, so it never loses hp.
		if(type != BARRIER_石柱子){
			this.attack = attack;
			// Damage is attack minus defend, e.g. attack 30, defend 0 takes hp from 50 to 20 and
			// shows the bar for 40 frames.
			hp -= (this.attack - defend);
			if (hp > 0) {
				showHpTime = 40;
				showHpAlpha = 1.0f;
			} else {
				// At zero or less, BARRIER_油漆桶 hides and drops its polygon but keeps its status so
				// fireOf油漆桶 can run its 100-frame countdown.
				if(type == BARRIER_油漆桶){
					barrierImage.setVisible(false);
					this.polygon = null;
					time_油漆桶 = BARRIER_油漆桶_MAXTIME;
				}else {
					setStatus(STATUS_NULL);
				}
				add爆炸(x,y);
			}
		}
	}
	
	private void add爆炸(float x,float y){
		switch (type) {
		case BARRIER_木桶:
			/******  type == 0 特效 ******/
			boomParticle = new GameParticle(6);
			boomParticle.start(x , y - barrierImage.getHeight()/2);
			if(!GameEngine.isIntoEndlessMode)
				GameEngine.engine.addToEffect(10, this.x,this.y- barrierImage.getHeight(), 383, 430, 14, 0, 1000, GameLayer.top);
			else {
				GameEngine.engine.addToEffect(10, this.x,this.y- barrierImage.getHeight(), 383, 430, 15, 0, 1000, GameLayer.top);
			}
			break;
		case BARRIER_油漆桶:
			/******  type == 1 特效 ******/
			boomParticle = new GameParticle(72);
			boomParticle.start(x , y - barrierImage.getHeight()/2);
			break;
		case BARRIER_石柱子:
			/******  type == 2 特效 ******/
			boomParticle = new GameParticle(6);
			boomParticle.start(x , y - barrierImage.getHeight()/2);
			break;
		case BARRIER_生化试管:
					/******  type == 3 特效 ******/
			boomParticle = new GameParticle(6);
			boomParticle.start(x , y - barrierImage_生化试管.getHeight()/2);
			// The extra effect for BARRIER_生化试管 is added only when the killing hit's attack is
			// below 500.
			if(attack < 500)
				GameEngine.engine.addToEffect(10, this.x - barrierImage_生化试管.getWidth()/2,this.y - barrierImage_生化试管.getHeight()/2, 383, 430, 14, 0, 1000, GameLayer.top);
			break;
		default:
			break;
		}
		
		GameStage.addActorByLayIndex(boomParticle, 1000, GameLayer.sprite);
	}
	
	public void removeAll(){
		GameStage.removeActor(GameLayer.sprite, barrierImage);
		GameStage.removeActor(GameLayer.sprite, barrierClipImage);
		GameStage.removeActor(GameLayer.sprite, barrierImage_生化试管);
		GameStage.removeActor(GameLayer.sprite, hp_ImgDB);
		GameStage.removeActor(GameLayer.sprite, thisHP);
		GameStage.removeActor(yanWu);
	}
	
	public void createNewMonster(){
		// Picks a random point from BarrierXY_传送柱 and initialises the first enemy slot whose type
		// is -1 there, facing DIR_DOWN; if no slot is free, nothing is spawned.
		int len = GameEngine.engine.BarrierXY_传送柱.length;
		int id = GameRandom.result(len);
		int tx = GameEngine.engine.BarrierXY_传送柱[id][0];
		int ty = GameEngine.engine.BarrierXY_传送柱[id][1];
		for (int j = 0; j < GameEngine.engine.enemySprites.length; j++) {
			GameSprite tmpEnemy = GameEngine.engine.enemySprites[j];			
			if (tmpEnemy.type == -1) {
				tmpEnemy.init(GameRandom.result(0, 13), tx, ty, DIR_DOWN);
				break;
			}
		}
	}
	public void fireOf油漆桶(){
		// Runs only after the barrier is destroyed and while the countdown is positive; the
		// countdown drops once per call.
		if(hp <= 0 && time_油漆桶>0) {
			time_油漆桶--;
			for (int i = GameEngine.engine.enemySprites.length-1; i >= 0; i--) {
				GameSprite enemy = GameEngine.engine.enemySprites[i];
				if(GameWar.getZhengXingType(enemy.type)) continue;
				// Affects enemies whose position lies within 140 pixels horizontally and in the 40
				// pixels above the barrier's base y.
				if(enemy.getX() > x - 140 &&
						enemy.getX() < x + 140 &&
						enemy.getY() > y -40 &&
						enemy.getY() < y ){
							if((enemy.type == TYPE_ENEMY_瞬移僵尸 ||
									enemy.type == TYPE_ENEMY_瞬移僵尸2 ||
									enemy.type == TYPE_ENEMY_瞬移僵尸1) && !enemy.isShunYi){
								// The first such teleporting enemy not yet teleporting is sent
								// away and the scan stops for this frame, so enemies later in the
								// scan are not set on fire.
								enemy.isShunYi = true;
								enemy.setShunYiXY();
								break;
							}									
							// Fire is only applied to living enemies not already burning (fireTime
							// -1).
							if(enemy.fireTime == -1 && (enemy.hp > 0 )){
								enemy.add火焰子弹效果();
							}							
					}
				}
			// Starting from 100, this is reached after 99 calls; the particle is removed and the
			// barrier is ended.
			if(time_油漆桶 == 1){
				GameStage.removeActor(boomParticle);
				setStatus(STATUS_NULL);
				time_油漆桶 = -1;
			}
		}
	}
	
	private ActorImage hp_ImgDB;
	private ActorClipImage thisHP;
	private float showHpAlpha;
	private int showHpTime;
	/**
	 * The bar's frame and fill are placed at an offset from the barrier and start fully
	 * transparent, so they appear only after injured sets showHpTime.
	 */
	private void initMonsterHP(float x,float y) {
		hp_ImgDB = new ActorImage(17);
		hp_ImgDB.setPosition(this.x + x, this.y + y);
		hp_ImgDB.setColor(hp_ImgDB.getColor().r,hp_ImgDB.getColor().g, hp_ImgDB.getColor().b, 0.0f);
		GameStage.addActorByLayIndex(hp_ImgDB, (int)this.y, GameLayer.sprite);
		
		thisHP = new ActorClipImage(78);
		thisHP.setPosition(this.x + x, this.y + y);
		thisHP.setColor(hp_ImgDB.getColor().r,hp_ImgDB.getColor().g, hp_ImgDB.getColor().b, 0.0f);
		GameStage.addActorByLayIndex(thisHP, (int)this.y, GameLayer.sprite);
	}
	
	private void runMonsterHp(float x,float y){
		// Position and layer are reapplied every frame, so the offset passed here is the one
		// shown.
		hp_ImgDB.setPosition(this.x + x, this.y + y);
		thisHP.setPosition(this.x + x, this.y + y);
		// The fill width scales hp to 45 pixels, e.g. hp 20 of 50 gives 18.
		thisHP.setClip(0, 0, hp*45/hp_max, 7);
		hp_ImgDB.setLayer((int)this.y);
		thisHP.setLayer((int)this.y);
		if(showHpTime > 0){
			showHpTime--;
			// The alpha step grows as the timer shrinks, so the bar fades slowly at first and
			// faster near the end.
			showHpAlpha -= (1.0f / 3.0f) / showHpTime;
			hp_ImgDB.setColor(hp_ImgDB.getColor().r,hp_ImgDB.getColor().g, hp_ImgDB.getColor().b, showHpAlpha);
			thisHP.setColor(hp_ImgDB.getColor().r,hp_ImgDB.getColor().g, hp_ImgDB.getColor().b, showHpAlpha);
		}
	}
}
