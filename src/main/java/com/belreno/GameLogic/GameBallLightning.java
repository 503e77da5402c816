/*
 * Implements a short-lived laser burst. The constructor starts a particle at the given point. On
 * the 8th move call it strikes nearby enemies once, drawing a lightning beam to each enemy and
 * dealing 500 damage. From the 30th call on, move removes the particle.
 */
package com.belreno.GameLogic;

import com.belreno.GameSprites.GameSprite;
import com.belreno.pak.GameConstant;
import com.belreno.tools.MyMath;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameMath;

/**
 * 镭射类
 *
 */

public class GameBallLightning extends GameInterface implements GameConstant{
	public static final byte enemyMaxNum = 8;// 每个镭射器对敌人的伤害数
	private int enemyIndex = 0;// 镭射器对敌人的伤害数序号
	int timeIndex=0;
	float x;
	float y;
	GameParticle lightning;//特效	
	/**
	 * 用于生成黑洞(镭射)
	 * 
	 * @param x
	 * @param y
	 */
	public GameBallLightning(float x, float y) {
		this.x = x;
		this.y = y;
		this.enemyIndex=0;
		
		lightning = new GameParticle(38);
		lightning.start(x, y);
		GameStage.addActorByLayIndex(lightning, 1500, GameLayer.top);
		
		initProp();
	}

	/**
	 * 获取属性值
	 */
	private void initProp() {
		attack = 100;
	}

	public void move() {
		float rotaAngle;// 旋转的角度
		timeIndex++;
		if (timeIndex == 8) {
			// Only enemies with a set type and positive hp, lying between 25 and 192 px from the
			// source point 30 px below y, are struck. enemyIndex caps them at enemyMaxNum (8), so
			// once eight are hit the rest of the array is skipped.
			for (int i = GameEngine.engine.enemySprites.length - 1; i >= 0; i--) {
				GameSprite enemy = GameEngine.engine.enemySprites[i];
				if (enemyIndex < enemyMaxNum && enemy.type != -1 && enemy.hp > 0
						&& MyMath.GetDistance(x + getWidth()/2, y -30, enemy.x,
								enemy.y -30) < 192
						&& MyMath.GetDistance(x + getWidth()/2, y -30, enemy.x,
								enemy.y -30) > 25
				) {
					// The beam length and angle use the same offset points as the range test, so
					// each beam ends on the struck enemy.
					int len = (int)MyMath.GetDistance( x + getWidth()/2, y -30, enemy.x,
							 enemy.y -30);
					
					rotaAngle = GameMath.calcNormalAngle(x + getWidth()/2, y -30,  enemy.x,
							 enemy.y -30);
					
					GameEngine.engine.addLightning(x + getWidth()/2, y -30,0,0, len, 66, rotaAngle, 1000, GameLayer.sprite);
					enemy.injured(500, 0, true);
					enemyIndex++;
				}
			}
				
		} else if (timeIndex >= 30) {
			GameStage.removeActor(GameLayer.top, lightning);
			return;
		}
	}
}
