/*
 * Spawns a shrunken box image on the top layer and animates it to a fixed point while it grows to
 * full size. After a half-second delay it plays a particle, applies one buff chosen at random and
 * removes the image. Each buff writes directly into shared fields of GameEngine.engine and its
 * gameSkills.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;

/**
 * 执行一系列的动画操作     缩小---放大---伴随粒子效果---回收
 *
 */
public class GameBotSmallBoxDrop extends GameInterface implements GameConstant{

	static ActorImage image;

	/**
	 * Holds only the most recently created particle, because each addParticle call replaces it.
	 */
	static GameParticle xiaoGuo;
	public static void initBotSmallBoxDrop(){
		image = new ActorImage(898);		
		image.setScale(0.4f);
		image.setPosition(20, 178);
		GameStage.addActorToTopLayer(image);
		
		// Clears earlier queued GameAction steps so only the move and scale below are started on
		// this image.
		GameAction.clean();
		GameAction.moveTo(350, 152, 0.5f);
		GameAction.scaleTo(1, 1, 0.5f);
		// The delay equals the 0.5 s move and scale time.
		Action delay = Actions.delay(0.5f);
		Action playAction = Actions.run(new Runnable() {			
			@Override
			public void run() {
				addParticle(18,400,200);
				getBuff(GameRandom.result(4));
				GameStage.removeActor(GameLayer.top, image);
			}
		});		
		// repeat with a count of 1 runs the delay-then-effect sequence exactly once.
		Action allAction = Actions.sequence(delay,playAction);
		Action allAction2 = Actions.repeat(1, allAction);
		GameAction.addAction(allAction2);
		GameAction.startAction(image, false, 1);
	}
	
	/**
	 * Indexes 0 to 3 each select one buff, and any other index applies nothing.
	 */
	public static void getBuff(int index){
		if(index == 0){
			GameEngine.engine.paoTai.isAddShotSpeed = true;
			addParticle(10, 400, 200);
		}
		
		if(index == 1){
			setEnemySpeedSlow();
		}
		
		if(index == 2){
			wuDi();
		}
		
		if(index == 3){
			GameEngine.engine.addToEffect( 100, 400, 200, 383, 430, 15, 0, 1000,GameLayer.top);
		}		
	}
	
	
	public static void setEnemySpeedSlow(){
		// Marks every enemy in the array as slow before setting the shared slow_time.
		for (int i = GameEngine.engine.enemySprites.length-1; i >= 0; i--) {
			GameEngine.engine.enemySprites[i].isSlow = true;
		}
		GameEngine.engine.gameSkills.slow_time = 360;
		addParticle(9, 400, 200);
	}
	
	public static void wuDi(){
		GameEngine.engine.gameSkills.addWuDiDunParticle();		
		addParticle(8, 400, 200);
		GameEngine.engine.gameSkills.wuDiDunCD = 360;
		GameEngine.engine.gameSkills.protect_time = 360;
	}
	
	private static void addParticle(int id,float x,float y){
		xiaoGuo = new GameParticle(id);
		xiaoGuo.start(x,y);
		xiaoGuo.setOrigin(400, 240);
		GameStage.addActorToMyStage(GameLayer.top, xiaoGuo);
	}
}
