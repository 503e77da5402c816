/*
 * Animates a single reward box that is held in static fields, so each new initPreciousBox call
 * replaces the previous box. runPreciousBox must be called every frame. It moves the box 6 px down
 * the y axis per call, and once the box has travelled 110 px it bursts into an effect. Then it
 * either drops a reward effect or adds a tiger button with a particle.
 */
package com.belreno.GameLogic;

import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;

/**
 * 汽艇宝箱
 *
 */
public class GameAirShipPreciousBox extends GameInterface implements GameConstant {

	static  ActorImage box;
	
	static float tmpx,tmpy,minY;
	
	public static void initPreciousBox(float x,float y){
		tmpx=x;minY=y;tmpy=y;
		box = new ActorImage(817);
		box.setPosition(x, y);
		box.setOrigin(box.getWidth()/2, box.getHeight()/2);
		GameStage.addActorByLayIndex(box, 199, GameLayer.ui);
	}
	public static void runPreciousBox(){
		if(box!=null){
			tmpy+=6;
			box.setPosition(tmpx, tmpy);
			// Example: a box started at y0 is removed on the 19th call, when tmpy reaches y0 +
			// 114.
			if(tmpy>=minY+110){
				GameEngine.engine.addToEffect(
						tmpx-box.getWidth()/2,
						tmpy-box.getHeight()/2,
						EFFECT_BAOXIANGBOOM, 1, 100, GameLayer.ui);
				GameStage.removeActor(GameLayer.ui, box);
				// Nulling box stops later calls from repeating the burst until initPreciousBox
				// runs again.
				box=null;
				if(GameRandom.isSuccess(40)){
					GameEngine.engine.addToEffect(
							GameRandom.isSuccess(50)?100:300,
							tmpx, 
							tmpy, 
							383, 
							420, 
							14,0, 1000, GameLayer.top);
				}else{
					GameEngine.engine.addTigerButtonAction(tmpx, tmpy);
					addParticle(34, tmpx, tmpy);
				}
			}
		}
	}
	static GameParticle xiaoGuo;
	/**
	 * 出现特效
	 */
	public static void addParticle(int id,float x,float y){
		xiaoGuo = new GameParticle(id);
		xiaoGuo.start(x, y);
		xiaoGuo.setOrigin(400,240);
		GameStage.addActorToMyStage(GameLayer.top, xiaoGuo);
	}
}
