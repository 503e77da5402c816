/*
 * Plays two intro cutscenes built from static actors. initCG fills a Group with a background, a
 * particle effect, shadows and vegetables, slides two ghosts in from the sides, fades an overlay,
 * shakes the group and spins the fifth vegetable into place. initGameCGTwo places six vegetable,
 * ghost and shadow triples at their start positions, then setGhostAction drops each triple in
 * turn, with each call scheduling the next. Every animation follows one pattern:
 * GameAction.clean(), a series of steps, then startAction on the target actor. Both scenes
 * reassign the same static arrays, and removeCGTwo clears the actors they hold.
 */
package com.belreno.Ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;

import java.util.Random;

public class GameCG implements GameConstant {
	
	static Group CGG;
	static ActorImage baseCG;
	
	static ActorImage [] vegImg;
	static ActorImage [] yinzi;
	static ActorImage [] ghost;
	static ActorImage mengban;
	static GameParticleGroup huoyan;
	
	public static GameParticle yunShi;
	
	static Random rand = new Random();
	
	/**
	 * Ignores d and returns one of 0.0 to 0.7 in steps of 0.1, since nextInt(8) yields 0 to 7 (for
	 * example 7 gives 0.7).
	 */
	public static float getRand(float d){
		
		int n = rand.nextInt(8);
		
		return n/10f;
	}
	
	static ActorImage[] CG = new ActorImage[3]; 
	
	public static void initCG(){
		CGG = new Group();
		
		int[] vegImgID = {510,511,512,513,514};			//图片对应id
		int[] yinziID = {517,518,519,520,521};			//阴子id
		int[] ghostID = {515,516};

		vegImg = new ActorImage[vegImgID.length];				//通过id，获取图片数量
		yinzi = new ActorImage[yinziID.length];
		ghost = new ActorImage[2];

		baseCG = new ActorImage(84);
		baseCG.setPosition(0, 0);
		CGG.addActor(baseCG);
		

		int[][] vegPos = {{88,163},{571,186},{175,205},{461,197},{290,129}};		//图片Pos
		int[][] yinziPos = {{11,309},{615,347},{170,340},{490,342},{235,402}};		//阴影pos
		
		// The ghosts are added to the UI layer directly, not to CGG, so the group shake below does
		// not move them.
		GameStage.addActorToUiLayer(CGG);				//装入CGG组
		
		// Called before the shadows and vegetables are added, so in the Group's child order the
		// particle is drawn beneath them.
		addFire();			//添加火焰
		
		for(int i=0;i<yinzi.length;i++){
			yinzi[i] = new ActorImage(yinziID[i],yinziPos[i][0],yinziPos[i][1],CGG);
		}
		for(int i=0;i<vegImg.length;i++){
			vegImg[i] = new ActorImage(vegImgID[i],vegPos[i][0],vegPos[i][1],CGG);
		}
		
		for(int i=0;i<2;i++){
			ghost[i] = new ActorImage(ghostID[i]);
			GameStage.addActorToUiLayer(ghost[i]);
		}
		
		
		// Each ghost starts 100 px outside its side and 60 px off its final y, then glides to a
		// top edge at y 480 after a 0.6 s delay.
		ghost[0].setPosition(-100, 480-ghost[0].getHeight()+60);
		ghost[1].setPosition(800-ghost[1].getWidth()+100, 480-ghost[1].getHeight()+60);
		
		GameAction.clean();
		GameAction.delay(0.6f);
		GameAction.moveTo(0, 480-ghost[0].getHeight(), 1f);
		GameAction.startAction(ghost[0],true,1);
		
		GameAction.clean();
		GameAction.delay(0.6f);
		GameAction.moveTo(800-ghost[1].getWidth(), 480-ghost[1].getHeight(), 1f);
		GameAction.startAction(ghost[1],true,1);
		
		
		mengban = new ActorImage(10,0,0,1000,GameLayer.ui);
		
		
		// After 2.25 s the whole group jumps to y 10 and returns to 0, taking 0.05 s each way.
		GameAction.clean();					//整组短暂震动
		GameAction.delay(2.25f);
		GameAction.moveTo(0, 10, 0.05f);
		GameAction.moveTo(0, 0, 0.05f);
		GameAction.delay(0.5f);
		GameAction.startAction(CGG,true,1);
		
		// Hidden so the last vegetable and its shadow only appear when its 2 s entrance below
		// fires.
		yinzi[4].setVisible(false);
		vegImg[4].setVisible(false);
				
		
		
		GameAction.clean();
		// Fades the overlay to fully transparent over 1.5 s.
		GameAction.alpha(0f, 1.5f);
		GameAction.startAction(mengban, true, 1);

		
		vegImg[4].setPosition(600, -200);
		GameAction.clean();
		GameAction.delay(2);
		GameAction.setShow(vegImg[4], true);
		GameAction.rotateTo(720, 0.15f);						//旋转到720度，快速旋转
		GameAction.setShow(yinzi[4], true);				//显示阴影
		GameAction.startAction(vegImg[4],true,1);
		
		
		// Uses the same 2 s delay and 0.15 s duration as the spin, so it reaches its vegPos entry
		// (290,129) as the 720 degree rotation ends.
		GameAction.clean();
		GameAction.delay(2);
		GameAction.moveTo(290, 129, 0.15f);						//设置位置到290，129
		GameAction.startAction(vegImg[4],true,1);
	}
	
	


	//*********************************************
	
	static int[][] vegImgPos = {{30,-456},{143,-456},{703,-456},{285,-456},{563,-456},{320,-456}};
	static int[][] yinziPos = {{130,600},{130,600},{276,600},{395,600},{595,600},{702,600}};
	/**
	 * Final shadow positions for setGhostAction, one per index, paired with posGhost.
	 */
	static int[][] yinziPos2 = {{0,480},{130,480-97},{702,480-82},{276,480-92},{595,480-70},{395,480-54}};
	/**
	 * Ghost x offset from its vegetable's x, used both at setup and in setGhostAction's move
	 * target.
	 */
	static int[] posX = {25,42,0,25,47,81};				//幽灵在图片的x位置
	/**
	 * Despite the name, these are the vegetables' landing positions; ghosts land relative to them.
	 */
	static int[][] posGhost = {{30,273},{143,175},{703,268},{285,249},{563,179},{320,107}};
	
	//*********************************************
	
	public static void initGameCGTwo(){
		
		baseCG = new ActorImage(85);
		GameStage.addActorToTopLayer(baseCG);
	
		
		int[] vegImgID = {539+0,537+0,527+0,525+0,535+0,523+0};			//图片对应id
		int[] ghostID = {524+0,538+0,528+0,526+0,536+0,534+0};
		int[] yingziID = {530+0,530+0,533+0,531+0,532+0,529+0};		//阴子id
	
	
		vegImg = new ActorImage[vegImgID.length];				//通过id，获取图片数量
		ghost = new ActorImage[ghostID.length];
		yinzi  = new ActorImage[yingziID.length];
		
		for(int i=0;i<vegImgID.length;i++){
			
			vegImg[i] = new ActorImage(vegImgID[i]);
			ghost[i] = new ActorImage(ghostID[i]);
			// The origin y equals the height, so the 0.624 vertical squash in setGhostAction
			// scales about that edge; shadows use y 0 instead.
			ghost[i].setOrigin(ghost[i].getWidth()/2f, ghost[i].getHeight());						//幽灵用于动作的，原点在下方
			yinzi[i] = new ActorImage(yingziID[i]);
			if(i==5)
				yinzi[i].setFlipX(true);
			yinzi[i].setOrigin(yinzi[i].getWidth()/2f, 0);									//阴影原点在底部，用于变形缩放
			
			
			vegImg[i].setPosition(vegImgPos[i][0], vegImgPos[i][1]);
			// Keeps the ghost offset by posX and by the vegetable's height, the same relation used
			// for its landing target.
			ghost[i].setPosition(vegImg[i].getX()+posX[i], vegImg[i].getY()+vegImg[i].getHeight());
			yinzi[i].setPosition(yinziPos[i][0], yinziPos[i][1]);
			
			GameStage.addActorToTopLayer(yinzi[i]);
			GameStage.addActorToTopLayer(vegImg[i]);
			GameStage.addActorToTopLayer(ghost[i]);
		}
		
		GameAction.clean();
		GameAction.delay(0.5f);
		
		// baseCG only carries the 0.5 s timer that starts the chain at index 0.
		final Action startGhostA =  Actions.run(new Runnable() {
			@Override
			public void run() {
				
				setGhostAction(0);
				
			}
		});		
		GameAction.addAction(startGhostA);				//延时后开始幽灵动作
		GameAction.startAction(baseCG,true,1);
		
		
		
		huoyan = new GameParticleGroup(69);
		huoyan.start(0-20, 480);
		GameStage.addActorToTopLayer(huoyan);
		
		
	}
	
	public static void setGhostAction(int id){
		
	    // Captured by the Runnable below, so the next call receives id + 1.
	    int tempId = id + 1;
	    
	    //*******************图片动作
	    GameAction.clean();
		GameAction.delay(0.2f);
		GameAction.moveTo(posGhost[id][0], posGhost[id][1], 0.3f);
		// The vegetable rises by 0.4 of the ghost's height for 0.1 s and settles over 0.2 s, while
		// the ghost and shadow squash in the same windows.
		GameAction.moveTo(posGhost[id][0], posGhost[id][1]+(ghost[id].getHeight()*0.4f), 0.1f);
		GameAction.moveTo(posGhost[id][0], posGhost[id][1], 0.2f);
		GameAction.startAction(vegImg[id],true,1);
		
		//******************幽灵动作
		GameAction.clean();
		GameAction.delay(0.2f);
		GameAction.moveTo(posGhost[id][0]+posX[id], posGhost[id][1]+vegImg[id].getHeight(), 0.3f);
		GameAction.scaleTo(1f, 1f*0.624f, 0.1f);
		GameAction.scaleTo(1f, 1f, 0.2f);
		GameAction.startAction(ghost[id],true,1);
		
		//*******************阴影动作
		GameAction.clean();
		GameAction.delay(0.2f);
		GameAction.moveTo(yinziPos2[id][0], yinziPos2[id][1], 0.3f);
		GameAction.scaleTo(1f, 0.8f, 0.1f);
	    GameAction.scaleTo(1f, 1f, 0.2f);
		GameAction.startAction(yinzi[id],true,1);
		
		// Indices 0 to 4 each schedule the next after 0.2 s, so index 5 ends the chain. Each
		// triple's animation lasts 0.8 s, so drops overlap: index 1 starts while index 0 is still
		// moving.
		if(id<=4){
			
			GameAction.clean();
			GameAction.delay(0.2f);
			final Action setGhostA =  Actions.run(new Runnable() {
				@Override
				public void run() {
					setGhostAction(tempId);
				}
			});		
			GameAction.addAction(setGhostA);
			
			
			GameAction.startAction(baseCG,true,1);
			
		}
		
	}
	
	public static void removeCGTwo(){
		
		GameStage.removeActor(baseCG);
	
		GameStage.removeActor(mengban);
		GameStage.removeActor(huoyan);
		// Loops over six entries, matching the six triples created by initGameCGTwo.
		for(int i=0;i<6;i++){
			
			GameStage.removeActor(vegImg[i]);
			GameStage.removeActor(ghost[i]);
			GameStage.removeActor(yinzi[i]);
		}		
		
	}
	
	
	public static void addFire(){
		
		yunShi = new GameParticle(68);
		
		yunShi.start(400, 240);
		CGG.addActor(yunShi);
		
	}
	
}
