/*
 * Tracks a running combo count and shows two kinds of feedback on the top layer. Once the count
 * reaches 5, each increment shows a number actor and a particle group that remove themselves after
 * 0.6 s. When the reward is requested at 11 or more, it credits gold to MapData.baseNum[0] and
 * shows reward images for 2.5 s. All actors are held in static fields, so each new display first
 * removes the previous one. The count is reset through initCombo or setComboNum.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belreno.Ui.MapData;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Particle.GameParticleGroup;

public class GameCombo implements GameConstant{

	static ActorNum comboNum;
	/**
	 * This field only increases through addComboParticle and is reset by initCombo or setComboNum.
	 */
	static int combo;
	
	static GameParticleGroup combo_Particle;
	static ActorImage combo_Particle_JL;
	
	static ActorNum comboJL_ADDNUM;

	static ActorImage comboJL_ADD;
	/**
	 * Every full 20 combos adds a 5-gold bonus in the reward formula.
	 */
	public static final int COMBO_PIANYI = 20;	
	private static int gold;
	static ActorImage comboJLImage;
	public static void initCombo(){
		combo = 0;
	}
	
	public static void addComboParticle(){
		combo++;
		if(combo >= 5){
			// Removes the previous number and particle group first so repeated combos replace the
			// display instead of stacking it.
			remove();
			comboNum = new ActorNum(3, combo,650,74,1003,GameLayer.top);
			// The number stays hidden until the sequence's second step, so it appears together
			// with the particle start.
			comboNum.setVisible(false);
			
			combo_Particle = new GameParticleGroup(27);
			
			Action playAction = Actions.run(new Runnable() {			
				@Override
				public void run() {
					combo_Particle.start(560,96);
				}
			});
			
			Action setVisible = Actions.run(new Runnable() {			
				@Override
				public void run() {
					comboNum.setVisible(true);					
				}
			});		
			
			Action delayRemove = Actions.delay(0.6f);
			Action setRemove = Actions.run(new Runnable() {		
				public void run() {
					remove();					
				}
			});			
			
			Action allAction = Actions.sequence(playAction,setVisible,delayRemove,setRemove);
			Action allAction2 = Actions.repeat(1, allAction);
			
			combo_Particle.addAction(allAction2);
		
			GameStage.addActorToMyStage(GameLayer.top, combo_Particle);
		}
	}
	
	public static void getComboJiangLi(){
		if(combo >= 11){
			removeComboJiangLi();
			// Integer division applies to the bonus term. For example, combo 11 gives 2*2+3+0 = 7,
			// and combo 25 gives 16*2+3+1*5 = 40.
			gold = (combo - 9)*2+3 + combo/COMBO_PIANYI*5;
			comboJLImage = new ActorImage(830, 650, 74, 1003, GameLayer.top);
			comboJLImage.setTouchable(Touchable.disabled);
			
			combo_Particle_JL = new ActorImage(23, 470, 71, 1000, GameLayer.top);
			combo_Particle_JL.setTouchable(Touchable.disabled);
			
			showAddMoney();
			
			Action delayRemove = Actions.delay(2.5f);
			Action setRemove = Actions.run(new Runnable() {		
				public void run() { 
					removeComboJiangLi();
				}
			});
			Action allAction = Actions.sequence(delayRemove,setRemove);
			Action allAction2 = Actions.repeat(1, allAction);
			
			// The 2.5 s timer lives on this actor, and when it fires it removes all four reward
			// actors.
			combo_Particle_JL.addAction(allAction2);
		}
	}
	
	private static void showAddMoney() {
		comboJL_ADD = new ActorImage(869, 550, 150, 1003, GameLayer.top);
		comboJL_ADD.setScale(2.2f);

		comboJL_ADDNUM = new ActorNum(3, gold, 590, 138, 1003, GameLayer.top);
		comboJL_ADDNUM.setScale(0.9f);
		// Gold is credited at once, not when the display disappears.
		MapData.baseNum[0] += gold;
	}

	public static void remove(){
		GameStage.removeActor(GameLayer.top, comboNum);
		GameStage.removeActor(GameLayer.top, combo_Particle);
	}
	
	public static void removeComboJiangLi(){
		GameStage.removeActor(comboJLImage);
		GameStage.removeActor(combo_Particle_JL);
		
		GameStage.removeActor(comboJL_ADD);
		GameStage.removeActor(comboJL_ADDNUM);
		
	}
	
	/**
	 * Overwrites the count without touching any displayed actors.
	 */
	public static void setComboNum(int _combo){
		
		combo = _combo;
		
	}
	public static int getComboNum(){
		return combo;
	}
}
