/*
 * Builds the in-game pause menu on the top stage layer and removes it again. initMidMenu raises
 * GameEngine.isMidMenu, adds the backdrop and stores the capped health in MapData.baseNum[2]. It
 * then calls initButton, which creates the five buttons, calls initWenZi for the labels and
 * particles, and only then attaches the listeners and applies the endless-mode hiding. That order
 * matters because the labels copy button centres and the hiding uses particles that are created in
 * initWenZi. All actors live in static fields shared by the listeners and by removeAll, which
 * takes each of them off the top layer.
 */
package com.belreno.Ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Particle.GameParticle;

public class GameMidMenu implements GameConstant{
	
	static ActorImage base;
	static ActorImage button[];
	static GameParticle gfsP,marketP;
    static ActorImage wenzi[];
	public static void initMidMenu(){
		GameEngine.isMidMenu=true;
		base=new ActorImage(10);
		base.setCenterPosition(400, 240);
		GameStage.addActorToTopLayer(base);
		// Caps health at HP_MAX before storing it, e.g. tmp_Hp 130 with HP_MAX 100 stores 100, and
		// the int cast drops any fraction.
		MapData.baseNum[2]=(int) (GameEngine.tmp_Hp>=GameEngine.HP_MAX?GameEngine.HP_MAX:GameEngine.tmp_Hp);
		initButton();
	}
	
	public static void initButton(){
		// Index 0 is the gift button, 1 to 3 are continue, back and sound, and index 4 is the
		// market button; the three middle ones share one image and are told apart only by their
		// labels.
		int buttonID[]={596,595,595,595,597};
		button=new ActorImage[buttonID.length];
		for (int i = 0; i < button.length; i++) {
			button[i]=new ActorImage(buttonID[i]);
			if (i==0) {
				button[i].setCenterPosition(400, 120);//礼包
			}else {
				// Stacks the buttons 65 pixels apart, so indices 1 to 4 land at y 205, 270, 335
				// and 400, while the gift button sits alone at 120.
				button[i].setCenterPosition(400,  i*65+140);//其他按钮
			}
			GameStage.addActorToTopLayer(button[i]);
		}
		initWenZi();
		ctrlButton();
		// Must stay after initWenZi, since gfsP and marketP are only created there.
		if (GameEngine.isIntoEndlessMode) {
			button[0].setVisible(false);//无尽模式礼包不可用
			button[4].setVisible(false);
			gfsP.setVisible(false);
			marketP.setVisible(false);
		}
	}
	
	public static void initWenZi(){
		wenzi=new ActorImage[4];
		int wenziID[]={594,600,598,599};
		for (int i = 0; i <wenziID.length; i++) {
			wenzi[i]=new ActorImage(wenziID[i]);
			GameStage.addActorToTopLayer(wenzi[i]);
			// Labels ignore touches, so a press on the text reaches the button underneath.
			wenzi[i].setTouchable(Touchable.disabled);
		}
		wenzi[0].setCenterPosition(button[1].getCenterX(), button[1].getCenterY());//继续
		wenzi[1].setCenterPosition(button[2].getCenterX(), button[2].getCenterY());//返回
		wenzi[2].setCenterPosition(button[3].getCenterX(), button[3].getCenterY());//关音乐
		// Both sound labels sit on button 3 and exactly one is visible at a time, chosen from
		// MapData.yinyue, where true means sound is currently on.
		wenzi[3].setCenterPosition(button[3].getCenterX(), button[3].getCenterY());//开音乐
		if (MapData.yinyue) {//状态	
			wenzi[2].setVisible(true);
			wenzi[3].setVisible(false);
		}else {
			wenzi[3].setVisible(true);
			wenzi[2].setVisible(false);
		}
		gfsP=new GameParticle(41);//礼包按钮粒子
		marketP=new GameParticle(75);//商城按钮粒子
		gfsP.start(button[0].getCenterX(),button[0].getCenterY());
		marketP.start(button[4].getCenterX()+8, button[4].getCenterY());
		GameStage.addActorToTopLayer(gfsP);
		GameStage.addActorToTopLayer(marketP);
	}
	
	public static void ctrlButton(){
		ctrlButton_gfsGift();
		ctrlButton_continue();
		ctrlButton_back();
		ctrlButton_closeVoice();
		ctrlButton_market();
	}
	
	static public void ctrlButton_gfsGift(){
		button[0].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {//点击
				MapData.sound.playSound(2);
				// Returning the superclass result lets ClickListener track the press, so touchUp
				// is then delivered to this listener.
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {//松开
				GameGift.bigGift(1, 1, -1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	static public void ctrlButton_continue(){
		button[1].addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {//点击
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {//松开
				// The menu's actors are removed before the continue screen is built, so they do
				// not stay on the top layer beneath it.
				removeAll();
				GameContinue.initGameContinue();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	static public void ctrlButton_back(){
		button[2].addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {//点击
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {//松开
				// In endless mode the saved health is MapData.tempHp rather than the menu's capped
				// value, and baseNum[2] is set back to tempHp further down, after saving.
				MyGameCanvas.saveData.putInteger("baseNum2", GameEngine.isIntoEndlessMode ? MapData.tempHp : MapData.baseNum[2]);
				MyGameCanvas.saveData.flush();
				GameStage.clearAllLayers();
				MapData.sound.playMusic(3);
				//任务
				MyGameCanvas.saveData.putInteger("taskNum0"+MapData.taskOne, MapData.taskNum[0][MapData.taskOne]);
				MyGameCanvas.saveData.putInteger("taskNum1"+MapData.taskTwo, MapData.taskNum[1][MapData.taskTwo]);
				MyGameCanvas.saveData.putInteger("taskNum2"+MapData.taskThree, MapData.taskNum[2][MapData.taskThree]);
				MyGameCanvas.saveData.flush();
				GameMidMenu.removeAll();
				GameStage.clearAllLayers();
				// isMidMenu is cleared before the screen state changes.
				GameEngine.isMidMenu=false;
				if (GameEngine.isIntoEndlessMode) {//无尽
					// Endless mode goes to screen state 15, a normal level to state 4.
					MyGameCanvas.myGameCanvas.setST(15);
					MapData.baseNum[2]=MapData.tempHp;
				}else {
					MyGameCanvas.myGameCanvas.setST(4);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	static public void ctrlButton_closeVoice(){
		button[3].addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {//点击
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {//松开
				// One toggle drives both music and sound effects, and swaps which of the two
				// labels on button 3 is visible.
				if (MapData.yinyue) {//关闭
					MapData.yinyue=false;
					MapData.sound.setMusicOpen(false);//关闭音乐和音效
					MapData.sound.setSoundOpen(false);
					GameMidMenu.wenzi[3].setVisible(true);
					GameMidMenu.wenzi[2].setVisible(false);
				}else {
					//开启
					MapData.yinyue=true;
					MapData.sound.setMusicOpen(true);//开启音乐和音效
					MapData.sound.setSoundOpen(true);
					GameMidMenu.wenzi[2].setVisible(true);
					GameMidMenu.wenzi[3].setVisible(false);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	public static void ctrlButton_market() {
		button[4].addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {//点击
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {//松开
				// The market opens on top of the menu without removing it, unlike continue and
				// back.
				GameMarket.initGameMarket();		
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	/**
	 * Reads button and wenzi without null checks, so initMidMenu must have run first.
	 */
	public static void removeAll(){
		GameStage.removeActor(GameLayer.top,base);
		for (int i = 0; i < button.length; i++) {
			GameStage.removeActor(GameLayer.top,button[i]);
		}
		for (int i = 0; i < wenzi.length; i++) {
			GameStage.removeActor(GameLayer.top,wenzi[i]);
		}
		GameStage.removeActor(GameLayer.top,gfsP);
		GameStage.removeActor(GameLayer.top,marketP);
	}
}
