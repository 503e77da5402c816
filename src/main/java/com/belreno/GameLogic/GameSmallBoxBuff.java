/*
 * A pickup flies a particle group along a Bézier curve from the given position to (400,400) and
 * then applies one of four buffs. starEffRun() must be called every frame: it steps along the
 * curve, and when the curve runs out, thisDead() swaps in a one-shot end particle and sets
 * isDestroy. Health recovery is then applied once. The other three buffs are reapplied every frame
 * for buffTime frames while their icon blinks; after that the icon is removed and the flags on
 * GameEngine's shots or paoTai are cleared.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.utils.Array;
import com.belreno.BezierCurve.MyPoint;
import com.belreno.BezierCurve.MyTools;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

/**
 * 描      述： 小箱子提供的buff
 */
public class GameSmallBoxBuff extends GameInterface implements GameConstant{

	public static final int BUFF_爆机率翻倍 = 1;
	public static final int BUFF_眩晕 = 2;
	public static final int BUFF_攻速翻倍 = 3;
	public static final int BUFF_回复血量 = 4;
	
	GameParticleGroup buffForBox;
	GameParticle buffForBox2;
	ActorImage buffImg;
	
	int starMoveindex = 0;
	/**
	 * Static, so all instances share it; each constructor resets it to 200, which starts buffTime
	 * at 200 frames.
	 */
	public static int BUFF_TIME_MAX = 200;
	
	int particleType = 0;
	
	public float x;
	public float y;

	int buffTime = 0;
	boolean isDestroy = false;
	boolean isChangeAlpha = false;
	float alpha = 0;
	
	Array<MyPoint> tempArray;
	
	public GameSmallBoxBuff(int particleType,float x,float y){
		this.x = x;
		this.y = y;
		this.particleType = particleType;
		BUFF_TIME_MAX = 200;
		isDestroy = false;
		buffTime = BUFF_TIME_MAX;
		isChangeAlpha = false;
		alpha = 0;
		initParticle();
		initStarEff();
		
		// Health recovery has no icon, so buffImg stays null for that type; only the other types
		// reach setEffect and removePropImages.
		if(this.particleType != GameSmallBoxBuff.BUFF_回复血量){
			initPropImages();
		}
	}
	
	/**初始化各种buff的图标
	 */
	public void initPropImages(){
		int imgID = 0;
		switch (particleType) {
		case BUFF_爆机率翻倍:
			imgID = 175;
			break;
		case BUFF_眩晕:
			imgID = 177;
			break;
		case BUFF_攻速翻倍:
			imgID = 176;
			break;
		}
		
		buffImg = new ActorImage(imgID);
		// The icon starts hidden at (500,370) with alpha 0.4; setEffect later shows it and drives
		// its alpha.
		buffImg.setPosition(500, 370);
		buffImg.setVisible(false);
		buffImg.setColor(buffImg.getColor().r, buffImg.getColor().g, buffImg.getColor().b, 0.4f);
		GameStage.addActorByLayIndex(buffImg,1000,GameLayer.ui);
	}
	
	/**移除各种buff的图标
	 */
	public void removePropImages(){
		GameStage.removeActor(GameLayer.ui, buffImg);
	}
	
	/**各种buff的动画名称
	 * */
	public void initParticle(){
		int id = 0;
		switch (particleType) {
		case BUFF_爆机率翻倍:
			id = 1;
			break;
		case BUFF_眩晕:
			id = 99;
			break;
		case BUFF_攻速翻倍:
			id = 87;
			break;
		case BUFF_回复血量:
			id = 48;
			break;
		}
		
		buffForBox = new GameParticleGroup(id);
		buffForBox.start(0, 0);
		GameStage.addActorToTopLayer(buffForBox);
	}
	
	public void initStarEff(){
		// The start subtracts the Tools offsets and the end is fixed at (400,400); the control
		// points take random x from GameRandom.result(100, 700) and sit one third and two thirds
		// further past y, e.g. y 240 gives 320 and 400.
		MyPoint pointBegin = new MyPoint((int)(x - Tools.setOffX)
				,(int)(y - Tools.setOffY));
		
		MyPoint point1 = new MyPoint(GameRandom.result(100, 700), (int)(y+y/3));
		MyPoint point2 = new MyPoint(GameRandom.result(100, 700), (int)(y+y*2/3));
		MyPoint pointEnd = new MyPoint(400, 400);
		
		tempArray = MyTools.calculatePoints(pointBegin,point1,point2,pointEnd);
		
	}
	
	public void starEffRun() {
		if (tempArray != null && tempArray.size > 0) {
			MyPoint tempPoint = tempArray.get(starMoveindex);
			// 飞吧
			buffForBox.setPosition(tempPoint.x, tempPoint.y);
			// Every second point is used; with 10 points it visits 0, 2, 4, 6 and 8 and stops at
			// index 10, so the last position set is point 8.
			starMoveindex += 2;
			if (starMoveindex > tempArray.size - 1) {
				tempArray.clear();
				tempArray = null;
				starMoveindex = 0;
				// This runs in the frame the curve ends, and the isDestroy block below starts the
				// buff in that same frame.
				thisDead(getThisParticle(),tempPoint.x, tempPoint.y);
				isDestroy = true;
			}
		}
		
		if(isDestroy){
			if(particleType == BUFF_回复血量){
				//血量回复不需要动画效果
				useBuff_回复血量();
				// Cleared at once, so healing happens only once.
				isDestroy = false;
			}else{
				if(buffTime > 0){
					buffTime--;
					// The flags are set again each frame so that shots created during the buff
					// also get them.
					setEffect();
					startUpEffect();
				}
				else{
					isDestroy = false;
					removePropImages();
					endEffect();
				}
			}
		}
	}
	
	public void thisDead(int id,int x,int y){
		GameStage.removeActor(GameLayer.top, buffForBox);
		
		// Resets paoTai's index and curIndex to 0 as the pickup arrives.
		GameEngine.engine.paoTai.index = 0;
		GameEngine.engine.paoTai.curIndex = 0;

	    buffForBox2 = new GameParticle(id);
		buffForBox2.start(x, y);
		GameStage.addActorToTopLayer(buffForBox2);
	}
	
	public int getThisParticle() {
		int i = 0;
		switch (particleType) {
		case BUFF_爆机率翻倍:
			i = 2;
			break;
		case BUFF_眩晕:
			i = 100;
			break;
		case BUFF_攻速翻倍:
			i = 88;
			break;
		case BUFF_回复血量:
			i = 49;
			break;
		}
		return i;
	}
	
	/***
	 * 设置全局特效
	 * */
	public void setEffect(){
		buffImg.setVisible(true);
		
		if(!isChangeAlpha){
			// Alpha rises and falls in 0.07 steps. On the 15th step it passes 1, is clamped, and
			// the same call already subtracts, so the drawn peak is 0.93. It then falls to 0 and
			// rises again.
			alpha += 0.07f;
			if(alpha>1){
				alpha = 1;
				isChangeAlpha = true;
			}
		}
		if(isChangeAlpha){
			alpha -= 0.07f;
			if(alpha<0){
				alpha = 0;
				isChangeAlpha = false;
			}
		}
		
		buffImg.setColor(buffImg.getColor().r, buffImg.getColor().g, buffImg.getColor().b, alpha);

	}
	
	/**
	 * 使用这个buff
	 * */
	public void startUpEffect(){
		switch (particleType) {
		case BUFF_爆机率翻倍:
			useBuff_爆机率翻倍();
			break;
		case BUFF_眩晕:
			useBUFF_眩晕();
			break;
		case BUFF_攻速翻倍:
			useBUFF_攻速翻倍();
			break;
		}
	}
	
	/**
	 * 取消这个buff
	 * */
	public void endEffect(){
		switch (particleType) {
		case BUFF_爆机率翻倍:
			resultBuff_爆机率翻倍();
			break;
		case BUFF_眩晕:
			resultBUFF_眩晕();
			break;
		case BUFF_攻速翻倍:
			resultBUFF_攻速翻倍();
			break;
		}
	}
	
	/**1.爆机率翻倍
	 * */
	public void useBuff_爆机率翻倍(){
		int size = GameEngine.engine.roleShot.size();
		// Sets isDouble on every shot present now; resultBuff_爆机率翻倍 clears it only on the shots
		// present when the buff ends.
		for (int j = size - 1; j >= 0; j--) {
			GameEngine.engine.roleShot.elementAt(j).isDouble = true;
		}
	}
	/**取消爆机率翻倍
	 * */
	public void resultBuff_爆机率翻倍(){
		int size = GameEngine.engine.roleShot.size();
		for (int j = size - 1; j >= 0; j--) {
			GameEngine.engine.roleShot.elementAt(j).isDouble = false;
		}
	}

	/**2.怪兽眩晕
	 * */
	public void useBUFF_眩晕(){
		int size = GameEngine.engine.roleShot.size();
		for (int j = size - 1; j >= 0; j--) {
			GameEngine.engine.roleShot.elementAt(j).isXuanYun = true;
		}
	}
	
	/**取消怪兽眩晕
	 * */
	public void resultBUFF_眩晕(){
		int size = GameEngine.engine.roleShot.size();
		for (int j = size - 1; j >= 0; j--) {
			GameEngine.engine.roleShot.elementAt(j).isXuanYun = false;
		}
	}
	
	/**3.攻速翻倍
	 * */
	public void useBUFF_攻速翻倍(){
		GameEngine.engine.paoTai.isAddShotSpeed = true;
	}
	
	/**取消攻速翻倍
	 * */
	public void resultBUFF_攻速翻倍(){
		GameEngine.engine.paoTai.isAddShotSpeed = false;
	}
	
	/**4.回复血量
	 * */
	public void useBuff_回复血量(){
		// Heals a tenth of HP_MAX, truncated. Both values only rise while tmp_Hp is below max,
		// each capped at HP_MAX separately; e.g. HP_MAX 1000 and tmp_Hp 950 ends at 1000.
		// Otherwise both are set to max.
		int heal = (int)(GameEngine.HP_MAX/10.0f);
		if(GameEngine.tmp_Hp<GameEngine.HP_MAX){
			GameEngine.tmp_Hp = Math.min(GameEngine.tmp_Hp + heal, GameEngine.HP_MAX);
			GameEngine.engine.hp_hp = Math.min(GameEngine.engine.hp_hp + heal, GameEngine.HP_MAX);
		}else{
			GameEngine.tmp_Hp = GameEngine.HP_MAX;
			GameEngine.engine.hp_hp = GameEngine.HP_MAX;
		}
	}
	

}
