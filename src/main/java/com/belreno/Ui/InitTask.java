/*
 * Builds and runs a three-row task panel in which each row shows the current task's progress, its
 * non-zero rewards and a claim control, reading and writing MapData. initTask builds the panel,
 * calls initTaskTips for the reward layout, and wires a claim listener per row plus a close
 * listener on taskCol[3] that removes what both methods added. Claiming a level below 4 stages the
 * next level's actors 800 px to the right and sets a canMove flag. runMove must then be called
 * repeatedly, sliding that row left 80 px per call for ten calls. All state lives in static fields
 * shared by these methods, so opening the panel again reassigns them.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;

/**
 * Implementing GameConstant lets NUMBER_STYLE_4_task be used without a prefix; every member here
 * is static.
 */
public class InitTask implements GameConstant {
	static Group groupTask;// 装基本底板
	static Group groupTasks;// 装完成图片
	/**
	 * base[0] goes straight onto the top layer while base[1] sits inside groupTask; taskCol[0..2]
	 * are row strips 95 px apart and taskCol[3] is the close button.
	 */
	static ActorImage[] base,taskCol;
	static ActorImage[] taskTipsOne,taskTipsTwo,taskTipsThree;
	static ActorImage[] taskGiftOne,taskGiftTwo,taskGiftThree;
	static ActorImage[] chenghaoOne,chenghaoTwo,chenghaoThree;
	/**
	 * Reward amount numbers, filled in placement order rather than by reward slot, so index 0 is
	 * the row's first non-zero reward.
	 */
	static ActorNum[] numOne,numTwo,numThree;
	/**
	 * Running x offsets of reward icons from each row's first icon: 1 to 3 for the next-level
	 * rows, 4 to 6 for the current rows.
	 */
	static int moveLength1,moveLength2,moveLength3,moveLength4,moveLength5,moveLength6;
	/**
	 * Count of reward icons placed so far in each current row; it is also the index into that
	 * row's chenghao and num arrays.
	 */
	static int giftOne,giftTwo,giftThree;
	/**
	 * Current level per row, copied from MapData; levels run 0 to 4 and level 4 has no next level
	 * to slide in.
	 */
	static int taskOne,taskTwo,taskThree;
	static  ActorImage[] taskTipsAfterOne,taskTipsAfterTwo,taskTipsAfterThree;
	static ActorImage[] taskGiftAfterOne,taskGiftAfterTwo,taskGiftAfterThree;
	static ActorImage[] chenghaoOneAfter,chenghaoTwoAfter,chenghaoThreeAfter;
	static ActorNum[] numOneAfter,numTwoAfter,numThreeAfter;
	static int giftOneAfter,giftTwoAfter,giftThreeAfter;
	/**
	 * Set by a claim and read by runMove; while true, that row is shifted left on each call.
	 */
	static boolean canMove1,canMove2,canMove3;
	/**
	 * dangban holds two masking images added for a slide and removed when it ends; isGet and noGet
	 * share image 1122, while lingqu and weilingqu sit at x 570.
	 */
	static ActorImage[] dangban,isGet,noGet,lingqu,weilingqu;
	/**
	 * Per-slot y offset added to a row base of 115, 210 or 305; slots 3 and 4 use it only when
	 * they are the row's first icon.
	 */
	static int[] giftPosY = {26, 18, 12, 12, 12};
	/**
	 * countMove counts runMove calls since a claim reset it to 1; the giftOk fields hold the first
	 * non-null reward slot of the array being laid out.
	 */
	static int countMove,giftOkOne,giftOkTwo,giftOkThree;
	/**
	 * Progress numbers of the three current tasks, and of the next-level tasks slid in after a
	 * claim.
	 */
	static ActorNum taskNum1,taskNum2,taskNum3,taskNum1After,taskNum2After,taskNum3After;
	
	/**
	 * The canMove flags are cleared first, so runMove moves nothing until a claim starts a slide.
	 */
	public static void initTask () {
		GameEngine.isMidMenu = true;
		 canMove1 = false;
		 canMove2 = false;
		 canMove3 = false;
		 // These copies are the level indexes used by initTaskTips and the listeners for as long
		 // as the panel is open.
		 taskOne = MapData.taskOne;
		 taskTwo = MapData.taskTwo;
		 taskThree = MapData.taskThree;
		 
		 // Image ids for the two backdrops; both are centered at 400,240.
		 int[] baseID = {
					2, 11
			};
			groupTask = new Group ();
			groupTasks = new Group ();
			base =  new ActorImage[baseID.length];
			for (int i = 0; i < base.length; i++) {
				base[i] = new ActorImage (baseID[i]);
				base[i].setCenterPosition(400, 240);
			}

			// base[0] is placed outside groupTask, so the close handler removes it on its own.
			GameStage.addActorToTopLayer(base[0]);
			groupTask.addActor (base[1]);

			GameStage.addActorToTopLayer (groupTask);
			// groupTasks holds the claim-state images on GameLayer.max, a different layer from
			// groupTask.
			GameStage.addActorToMyStage(GameLayer.max,groupTasks);

			taskCol = new ActorImage[4];
			isGet = new ActorImage[3];
			noGet = new ActorImage[3];
			lingqu = new ActorImage[3];
			weilingqu = new ActorImage[3];
			taskCol[3] = new ActorImage(180);
			// Strips sit at y 115, 210 and 305, and claim images at y 137, 232 and 327. All four
			// claim images start hidden, and the checks below pick at most one per row.
			for (int i = 0; i < 3; i++) {
				taskCol[i] = new ActorImage(1121);
				taskCol[i].setPosition(107, 115+i * 95);
				groupTask.addActor(taskCol[i]);
				isGet[i] = new ActorImage(1122);
				noGet[i] = new ActorImage(1122);
				lingqu[i] = new ActorImage(1129);
				weilingqu[i] = new ActorImage(1130);
				isGet[i].setPosition(560, 137+i * 95);
				noGet[i].setPosition(560, 137+i * 95);
				lingqu[i].setPosition(570, 137+i * 95);
				weilingqu[i].setPosition(570, 137+i * 95);
				isGet[i].setVisible(false);
				noGet[i].setVisible(false);
				groupTasks.addActor(isGet[i]);
				groupTasks.addActor(noGet[i]);
				lingqu[i].setVisible(false);
				weilingqu[i].setVisible(false);
				groupTasks.addActor(lingqu[i]);
				groupTasks.addActor(weilingqu[i]);
			}
			taskCol[3].setPosition(667, 30);
			groupTask.addActor(taskCol[3]);
			// The first value is progress capped at the target: with taskNum 7 and taskDone 5 it
			// shows 5. X is taskNumMove plus 171 for rows 1 and 2, or 251 for row 3.
			taskNum1 = new ActorNum(NUMBER_STYLE_4_task,MapData.taskNum[0][MapData.taskOne]>MapData.taskDone[0][taskOne]?MapData.taskDone[0][taskOne]:MapData.taskNum[0][MapData.taskOne], MapData.taskDone[0][taskOne], 0, MapData.taskNumMove[0][taskOne]+171, 146, 1005, GameLayer.top, false);
			taskNum2 = new ActorNum(NUMBER_STYLE_4_task,MapData.taskNum[1][MapData.taskTwo]>MapData.taskDone[1][taskTwo]?MapData.taskDone[1][taskTwo]:MapData.taskNum[1][MapData.taskTwo], MapData.taskDone[1][taskTwo], 0, MapData.taskNumMove[1][taskTwo]+171, 241, 1005, GameLayer.top, false);
			taskNum3 = new ActorNum(NUMBER_STYLE_4_task,MapData.taskNum[2][MapData.taskThree]>MapData.taskDone[2][taskThree]?MapData.taskDone[2][taskThree]:MapData.taskNum[2][MapData.taskThree], MapData.taskDone[2][taskThree], 0, MapData.taskNumMove[2][taskThree]+251, 336, 1005, GameLayer.top, false);
			groupTask.addActor(taskNum1);
			groupTask.addActor(taskNum2);
			groupTask.addActor(taskNum3);
			
			// Must come after groupTask exists, since it adds tips and reward icons to it and
			// fills the arrays the close handler walks.
			initTaskTips ();
			// Target met and taskGet 0 shows noGet; target met and claimed at level 4 shows
			// lingqu; target not met shows weilingqu. A met and claimed level below 4 shows none
			// of the three.
			if(MapData.taskNum[0][MapData.taskOne]>=MapData.taskDone[0][taskOne]){//可以领取
				if(MapData.taskGet[0][taskOne]==0){//还为领取
					noGet[0].setVisible(true);
				} else if(taskOne==4) {
					lingqu[0].setVisible(true);
				}
			} else {
				weilingqu[0].setVisible(true);
			}
			if(MapData.taskNum[1][MapData.taskTwo]>=MapData.taskDone[1][taskTwo]){//可以领取
				if(MapData.taskGet[1][taskTwo]==0){//还为领取
					noGet[1].setVisible(true);
				} else if(taskTwo==4) { 
					lingqu[1].setVisible(true);
				}
			} else {
				weilingqu[1].setVisible(true);
			}
			if(MapData.taskNum[2][MapData.taskThree]>=MapData.taskDone[2][taskThree]){//可以领取
				if(MapData.taskGet[2][taskThree]==0){//还为领取
					noGet[2].setVisible(true);
				} else if(taskThree==4) {
					lingqu[2].setVisible(true);
				}
			} else {
				weilingqu[2].setVisible(true);
			}
			
			
			// j is a final copy of i, so each listener knows its own row.
			for (int i = 0; i < 3; i++) {
				final int j = i;
				noGet[i].addListener(new ClickListener() {

					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer,
							int button) {
						// The button stays gray while pressed; touchUp sets it back to white.
						noGet[j].setColor(Color.GRAY);
						MapData.sound.playSound(2);
						return super.touchDown(event, x, y, pointer, button);
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						noGet[j].setColor(1, 1, 1, 1);
						// Each case runs the same steps for its row; only the row index, the
						// taskGiftSkill offset (0, 5, 10) and the y positions differ.
						switch (j) {
						case 0:
							// The grant runs only while taskGet is still 0 and sets it to 1, so a
							// repeated release cannot grant the rewards twice.
							if(MapData.taskNum[0][MapData.taskOne]>=MapData.taskDone[0][taskOne]){//可以领取
								if(MapData.taskGet[0][taskOne]==0){//还为领取
									MapData.taskGet[0][taskOne] = 1;
									// The taskGiftGold amount goes to both baseNum[0] and
									// personalHad[0], taskGiftZuanshi goes to baseNum[1], and the
									// three taskGiftSkill columns of row taskOne go to
									// skillInfo[k][0].
									MapData.baseNum[0] = MapData.baseNum[0]+MapData.taskGiftGold[0][taskOne];
									MapData.baseNum[1] = MapData.baseNum[1]+MapData.taskGiftZuanshi[0][taskOne];
									MapData.skillInfo[0][0] = MapData.skillInfo[0][0]+MapData.taskGiftSkill[taskOne][0];
									MapData.skillInfo[1][0] = MapData.skillInfo[1][0]+MapData.taskGiftSkill[taskOne][1];
									MapData.skillInfo[2][0] = MapData.skillInfo[2][0]+MapData.taskGiftSkill[taskOne][2];
									MapData.personalHad[0] = MapData.personalHad[0]+MapData.taskGiftGold[0][taskOne];
									// This loop's j is a new variable that shadows the row index;
									// the lines after it write every changed value and then flush.
									for (int j = 0; j < 3; j++) {//保存技能数据
										MyGameCanvas.saveData.putInteger("skillLevel" + j, MapData.skillInfo[j][0]);
									}
									
									// The key is "taskGet0" followed by the level, e.g.
									// "taskGet03" for level 3.
									MyGameCanvas.saveData.putInteger("taskGet0"+taskOne, MapData.taskGet[0][taskOne]);
									MyGameCanvas.saveData.putInteger("baseNum0",MapData.baseNum[0]);
									MyGameCanvas.saveData.putInteger("baseNum1",MapData.baseNum[1]);
									MyGameCanvas.saveData.putInteger("personalHad0",MapData.personalHad[0]);
									MyGameCanvas.saveData.flush();
									noGet[0].setVisible(false);
									isGet[0].setVisible(false);
									// For levels 0 to 3, the next level's actors are staged 800 px
									// to the right and slid in by runMove.
									if(taskOne!=4){//不是最后一个任务
										taskTipsAfterOne = new ActorImage[2];
										// The next level starts at progress 0 against taskDone of
										// level taskOne+1. Its x is the current number's x plus
										// 800, so ten 80 px steps bring it to the old spot.
										taskNum1After = new ActorNum(NUMBER_STYLE_4_task,0, MapData.taskDone[0][taskOne+1], 0, MapData.taskNumMove[0][taskOne+1]+171+800, 146, 1005, GameLayer.top);	
										
										taskTipsAfterOne[0] = new ActorImage(1123);
										taskTipsAfterOne[1] = new ActorImage(1124);
										taskTipsAfterOne[0].setPosition(124+808, 143);
										taskTipsAfterOne[1].setPosition((MapData.taskNumMove[0][taskOne+1]*2)+171+8+800, 143);
										groupTask.addActor(taskTipsAfterOne[0]);
										groupTask.addActor(taskTipsAfterOne[1]);
										// countMove restarts at 1, so runMove moves on calls 1 to
										// 10 and stops when the count reaches 11.
										countMove = 1;
										canMove1 = true;
										// Two masking images (86 and 81) are created fresh for
										// this slide and removed by runMove when it ends.
										dangban = new ActorImage[2];
										dangban[0] = new ActorImage(86);
										dangban[1] = new ActorImage(81);
										dangban[1].setPosition(0, 94);
										dangban[0].setPosition(561+7, 93.4f);
										GameStage.addActorToTopLayer(dangban[0]);
										GameStage.addActorToTopLayer(dangban[1]);
										// All claim buttons and the close button are disabled
										// during the slide; runMove re-enables them at countMove
										// 11.
										for (int k = 0; k < 3; k++) {
											noGet[k].setTouchable(Touchable.disabled);
										}
										taskCol[3].setTouchable(Touchable.disabled);
										// After the slide the row shows weilingqu, since the new
										// level starts at progress 0.
										weilingqu[0].setVisible(true);
									} else {
										lingqu[0].setVisible(true);
									}
								} else {
									// Already claimed, so noGet is swapped for isGet.
									noGet[0].setVisible(false);
									isGet[0].setVisible(true);
								}
							}
							break;
						case 1:
							if(MapData.taskNum[1][MapData.taskTwo]>=MapData.taskDone[1][taskTwo]){//可以领取
								if(MapData.taskGet[1][taskTwo]==0){//还为领取
									MapData.taskGet[1][taskTwo] = 1;
									MapData.baseNum[0] = MapData.baseNum[0]+MapData.taskGiftGold[1][taskTwo];//第二排
									MapData.baseNum[1] = MapData.baseNum[1]+MapData.taskGiftZuanshi[1][taskTwo];
									// Row 1's skill rewards live at taskGiftSkill rows 5 to 9.
									MapData.skillInfo[0][0] = MapData.skillInfo[0][0]+MapData.taskGiftSkill[taskTwo+5][0];
									MapData.skillInfo[1][0] = MapData.skillInfo[1][0]+MapData.taskGiftSkill[taskTwo+5][1];
									MapData.skillInfo[2][0] = MapData.skillInfo[2][0]+MapData.taskGiftSkill[taskTwo+5][2];
									MapData.personalHad[0] = MapData.personalHad[0]+MapData.taskGiftGold[1][taskTwo];
									for (int j = 0; j < 3; j++) {//保存技能数据
										MyGameCanvas.saveData.putInteger("skillLevel" + j, MapData.skillInfo[j][0]);
									}
									// Same save keys as row 0, with the prefix "taskGet1".
									MyGameCanvas.saveData.putInteger("taskGet1"+taskTwo, MapData.taskGet[1][taskTwo]);
									MyGameCanvas.saveData.putInteger("baseNum0",MapData.baseNum[0]);
									MyGameCanvas.saveData.putInteger("baseNum1",MapData.baseNum[1]);
									MyGameCanvas.saveData.putInteger("personalHad0",MapData.personalHad[0]);
									MyGameCanvas.saveData.flush();
									noGet[1].setVisible(false);
									isGet[1].setVisible(false);
									if(taskTwo!=4){
										taskTipsAfterTwo = new ActorImage[2];
										taskNum2After = new ActorNum(NUMBER_STYLE_4_task,0, MapData.taskDone[1][taskTwo+1], 0, MapData.taskNumMove[1][taskTwo+1]+171+800, 241, 1005, GameLayer.top);
										taskTipsAfterTwo[0] = new ActorImage(1125);
										taskTipsAfterTwo[1] = new ActorImage(1126);
										taskTipsAfterTwo[0].setPosition(124+808, 238);
										taskTipsAfterTwo[1].setPosition((MapData.taskNumMove[1][taskTwo+1]*2)+171+8+800, 238);
										groupTask.addActor(taskTipsAfterTwo[0]);
										groupTask.addActor(taskTipsAfterTwo[1]);
										countMove = 1;
										canMove2 = true;
										dangban = new ActorImage[2];
										dangban[0] = new ActorImage(86);
										dangban[1] = new ActorImage(81);
										dangban[1].setPosition(0, 94);
										dangban[0].setPosition(561+7, 93.4f);
										GameStage.addActorToTopLayer(dangban[0]);
										GameStage.addActorToTopLayer(dangban[1]);
										for (int k = 0; k < 3; k++) {
											noGet[k].setTouchable(Touchable.disabled);
										}
										taskCol[3].setTouchable(Touchable.disabled);
										weilingqu[1].setVisible(true);
									} else {
										lingqu[1].setVisible(true);
									}
								} else {
									noGet[1].setVisible(false);
									isGet[1].setVisible(true);
								}
							}
							break;
						case 2:
							if(MapData.taskNum[2][MapData.taskThree]>=MapData.taskDone[2][taskThree]){//可以领取
								if(MapData.taskGet[2][taskThree]==0){//还为领取
									MapData.taskGet[2][taskThree] = 1;
									MapData.baseNum[0] = MapData.baseNum[0]+MapData.taskGiftGold[2][taskThree];
									MapData.baseNum[1] = MapData.baseNum[1]+MapData.taskGiftZuanshi[2][taskThree];
									// Row 2's skill rewards live at taskGiftSkill rows 10 to 14.
									MapData.skillInfo[0][0] = MapData.skillInfo[0][0]+MapData.taskGiftSkill[taskThree+10][0];
									MapData.skillInfo[1][0] = MapData.skillInfo[1][0]+MapData.taskGiftSkill[taskThree+10][1];
									MapData.skillInfo[2][0] = MapData.skillInfo[2][0]+MapData.taskGiftSkill[taskThree+10][2];
									MapData.personalHad[0] = MapData.personalHad[0]+MapData.taskGiftGold[2][taskThree];
									for (int j = 0; j < 3; j++) {//保存技能数据
										MyGameCanvas.saveData.putInteger("skillLevel" + j, MapData.skillInfo[j][0]);
									}
									
									// Writes the literal 1, the same value just stored in taskGet.
									MyGameCanvas.saveData.putInteger("taskGet2"+taskThree, 1);
									MyGameCanvas.saveData.putInteger("baseNum0",MapData.baseNum[0]);
									MyGameCanvas.saveData.putInteger("baseNum1",MapData.baseNum[1]);
									MyGameCanvas.saveData.putInteger("personalHad0",MapData.personalHad[0]);
									MyGameCanvas.saveData.flush();
									noGet[2].setVisible(false);
									isGet[2].setVisible(false);
									if(taskThree!=4){
										taskTipsAfterThree = new ActorImage[2];
										// Row 3 uses base x 251 instead of 171, matching taskNum3.
										taskNum3After = new ActorNum(NUMBER_STYLE_4_task,0, MapData.taskDone[2][taskThree+1], 0, MapData.taskNumMove[2][taskThree+1]+251+800, 336, 1005, GameLayer.top);	
										taskTipsAfterThree[0] = new ActorImage(1127);
										taskTipsAfterThree[1] = new ActorImage(1128);
										taskTipsAfterThree[0].setPosition(124+808, 333);
										taskTipsAfterThree[1].setPosition((MapData.taskNumMove[2][taskThree+1]*2)+251+8+800, 333);
										groupTask.addActor(taskTipsAfterThree[0]);
										groupTask.addActor(taskTipsAfterThree[1]);										
										countMove = 1;
										canMove3 = true;
										dangban = new ActorImage[2];
										dangban[0] = new ActorImage(86);
										dangban[1] = new ActorImage(81);
										dangban[1].setPosition(0, 94);
										dangban[0].setPosition(561+7, 93.4f);
										GameStage.addActorToTopLayer(dangban[0]);
										GameStage.addActorToTopLayer(dangban[1]);
										for (int k = 0; k < 3; k++) {
											noGet[k].setTouchable(Touchable.disabled);
										}
										taskCol[3].setTouchable(Touchable.disabled);
										weilingqu[2].setVisible(true);
									} else {
										lingqu[2].setVisible(true);
									}
								} else {
									noGet[2].setVisible(false);
									isGet[2].setVisible(true);
								}
							}
							break;
						default:
							break;
						}
						// Passing the event to super keeps ClickListener's pressed and click state
						// consistent.
						super.touchUp(event, x, y, pointer, button);
					}
				});
			}

			// The close button tears down the actors that initTask and initTaskTips added and
			// gives control back to the screen behind.
			taskCol[3].addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					taskCol[3].setScale(1.01f);
					MapData.sound.playSound(2);
					GameEngine.isTouched = true;
					// Returning true claims the touch, so touchUp is delivered to this listener.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					taskCol[3].setScale(1.0f);
					GameEngine.isTouched = false;
					// Clears the flags that initTask and touchDown set.
					GameEngine.isMidMenu = false;
					GameNewMap.isTrue = false;
					
					GameStage.removeActor(GameLayer.top, base[0]);
					for (int i = 0; i < taskCol.length; i++) {
						GameStage.removeActor(GameLayer.top, taskCol[i]);
					}
					
					
					// Reward slots without a reward stay null, hence the null checks.
					for (int i = 0; i < 5; i++) {
						if(taskGiftOne[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftOne[i]);
						}
						if(taskGiftTwo[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftTwo[i]);
						}
						if(taskGiftThree[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftThree[i]);
						}
					}

					for (int i = 0; i < 5; i++) {
						if(taskGiftAfterOne[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftAfterOne[i]);
						}
						if(taskGiftAfterTwo[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftAfterTwo[i]);
						}
						if(taskGiftAfterThree[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftAfterThree[i]);
						}
						
						if(taskGiftOne[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftOne[i]);
						}
						if(taskGiftTwo[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftTwo[i]);
						}
						if(taskGiftThree[i]!=null) {
							GameStage.removeActor(GameLayer.top, taskGiftThree[i]);
						}
					}
					
					// The after arrays exist only once a claim below level 4 has happened.
					if(taskTipsAfterOne!=null) {
						GameStage.removeActor(GameLayer.top, taskTipsAfterOne[0]);
						GameStage.removeActor(GameLayer.top, taskTipsAfterOne[1]);
						GameStage.removeActor(GameLayer.top, taskNum1After);
					}
					if(taskTipsAfterTwo!=null) {
						GameStage.removeActor(GameLayer.top, taskTipsAfterTwo[0]);
						GameStage.removeActor(GameLayer.top, taskTipsAfterTwo[1]);
						GameStage.removeActor(GameLayer.top, taskNum2After);
					}
					if(taskTipsAfterThree!=null) {
						GameStage.removeActor(GameLayer.top, taskTipsAfterThree[0]);
						GameStage.removeActor(GameLayer.top, taskTipsAfterThree[1]);
						GameStage.removeActor(GameLayer.top, taskNum3After);
					}
					
					// lingqu and weilingqu have their actions and listeners cleared before
					// removal; chenghao entries beyond the row's reward count stay null.
					for (int i = 0; i < 3; i++) {
						lingqu[i].clear();
						lingqu[i].remove();
						weilingqu[i].clear();
						weilingqu[i].remove();
						
						if(chenghaoOne[i]!=null) {
							chenghaoOne[i].clear();
							chenghaoOne[i].remove();
						}
						if(chenghaoTwo[i]!=null) {
							chenghaoTwo[i].clear();
							chenghaoTwo[i].remove();
						}
						if(chenghaoThree[i]!=null) {
							chenghaoThree[i].clear();
							chenghaoThree[i].remove();
						}

						if(chenghaoOneAfter[i]!=null) {
							chenghaoOneAfter[i].clear();
							chenghaoOneAfter[i].remove();
						}
						if(chenghaoTwoAfter[i]!=null) {
							chenghaoTwoAfter[i].clear();
							chenghaoTwoAfter[i].remove();
						}
						if(chenghaoThreeAfter[i]!=null) {
							chenghaoThreeAfter[i].clear();
							chenghaoThreeAfter[i].remove();
						}
						
						if(numOne[i]!=null) {
							GameStage.removeActor(GameLayer.top, numOne[i]);
						}
						if(numTwo[i]!=null) {
							GameStage.removeActor(GameLayer.top, numTwo[i]);
						}
						if(numThree[i]!=null) {
							GameStage.removeActor(GameLayer.top, numThree[i]);
						}
						if(numOneAfter[i]!=null) {
							GameStage.removeActor(GameLayer.top, numOneAfter[i]);
						}
						if(numTwoAfter[i]!=null) {
							GameStage.removeActor(GameLayer.top, numTwoAfter[i]);
						}
						if(numThreeAfter[i]!=null) {
							GameStage.removeActor(GameLayer.top, numThreeAfter[i]);
						}
					}
					
					GameStage.removeActor(GameLayer.top, taskTipsOne[0]);
					GameStage.removeActor(GameLayer.top, taskTipsTwo[0]);
					GameStage.removeActor(GameLayer.top, taskTipsThree[0]);
					GameStage.removeActor(GameLayer.top, taskTipsOne[1]);
					GameStage.removeActor(GameLayer.top, taskTipsTwo[1]);
					GameStage.removeActor(GameLayer.top, taskTipsThree[1]);
					GameStage.removeActor(GameLayer.top, groupTask);
					GameStage.removeActor(GameLayer.max, groupTasks);
					GameStage.removeActor(GameLayer.top, taskNum1);
					GameStage.removeActor(GameLayer.top, taskNum2);
					GameStage.removeActor(GameLayer.top, taskNum3);

					for (int i = 0; i < 3; i++) {
						GameStage.removeActor(GameLayer.top, isGet[i]);
						GameStage.removeActor(GameLayer.top, noGet[i]);
					}
					
					// Status 4 calls GameBase.checkTask and status 13 calls GameNewMap.checkTask;
					// any other status calls neither.
					if (MyGameCanvas.gameStatus == 4) {
						GameBase.checkTask ();
					}
					if (MyGameCanvas.gameStatus == 13) {
						GameNewMap.checkTask();
					}
					super.touchUp(event, x, y, pointer, button);
				}
			});

			// Both groups use 400,240 as origin, the same point the backdrops are centered on.
			groupTask.setOrigin(400, 240);
			GameBase.setGroup (groupTask);
			groupTasks.setOrigin(400, 240);
			GameBase.setGroup (groupTasks);
	}

	
	
	/**
	 * The counters and offsets are static, so they are reset here to count from 0 on each call.
	 */
	public static void initTaskTips () {//领取小面板
		 moveLength1 = 0;moveLength2 = 0;moveLength3 = 0;moveLength4 = 0;moveLength5 = 0;moveLength6 = 0;
		 giftOne = 0;giftTwo = 0;giftThree = 0;giftOneAfter = 0;giftTwoAfter = 0;giftThreeAfter = 0;
		taskTipsOne = new ActorImage[2];
		taskTipsTwo = new ActorImage[2];
		taskTipsThree = new ActorImage[2];
		taskTipsOne[0] = new ActorImage(1123);
		taskTipsOne[1] = new ActorImage(1124);
		taskTipsTwo[0] = new ActorImage(1125);
		taskTipsTwo[1] = new ActorImage(1126);
		taskTipsThree[0] = new ActorImage(1127);
		taskTipsThree[1] = new ActorImage(1128);
		taskTipsOne[0].setPosition(124+8, 143);
		taskTipsTwo[0].setPosition(124+8, 238);
		taskTipsThree[0].setPosition(124+8, 333);

		// The second tip sits right of the progress number at taskNumMove*2 + 171 + 8, so
		// taskNumMove 10 gives x 199; row 3 uses 251 in place of 171.
		taskTipsOne[1].setPosition((MapData.taskNumMove[0][taskOne]*2)+171+8, 143);
		taskTipsTwo[1].setPosition((MapData.taskNumMove[1][taskTwo]*2)+171+8, 238);
		taskTipsThree[1].setPosition((MapData.taskNumMove[2][taskThree]*2)+251+8, 333);
		for (int i = 0; i < 2; i++) {
			groupTask.addActor(taskTipsOne[i]);
			groupTask.addActor(taskTipsTwo[i]);
			groupTask.addActor(taskTipsThree[i]);
		}
		// There are five reward slots: 0 is taskGiftGold (image 103), 1 is taskGiftZuanshi (1108),
		// and 2 to 4 are the taskGiftSkill columns (853, 881, 854). A slot gets an icon only when
		// its amount is non-zero.
		taskGiftOne = new ActorImage[5];
		taskGiftTwo = new ActorImage[5];
		taskGiftThree = new ActorImage[5];
		taskGiftAfterOne = new ActorImage[5];
		taskGiftAfterTwo = new ActorImage[5];
		taskGiftAfterThree = new ActorImage[5];
		// These arrays are sized 3, so each level may carry at most three non-zero rewards.
		chenghaoOne = new ActorImage[3];
		chenghaoTwo = new ActorImage[3];
		chenghaoThree = new ActorImage[3];
		chenghaoOneAfter = new ActorImage[3];
		chenghaoTwoAfter = new ActorImage[3];
		chenghaoThreeAfter = new ActorImage[3];
		numOne = new ActorNum[3];
		numTwo = new ActorNum[3];
		numThree = new ActorNum[3];
		numOneAfter = new ActorNum[3];
		numTwoAfter = new ActorNum[3];
		numThreeAfter = new ActorNum[3];
		
		// For each slot, the icons for the current and next levels of all three rows are created
		// first, then every icon present is positioned.
		for(int i = 0; i < 5; i++) {
			switch(i) {
			case 0:
				if(MapData.taskGiftGold[0][taskOne] != 0) {
					taskGiftOne[i] = new ActorImage(103);
					taskGiftOne[i].setScale(0.65f);
				}
				if(MapData.taskGiftGold[1][taskTwo] != 0) {
					taskGiftTwo[i] = new ActorImage(103);
					taskGiftTwo[i].setScale(0.65f);
				}
				if(MapData.taskGiftGold[2][taskThree] != 0) {
					taskGiftThree[i] = new ActorImage(103);
					taskGiftThree[i].setScale(0.65f);
				}
				
				// Level 4 has no next level, so taskOne+1 would be 5.
				if(taskOne!=4) {//可能没有这一项，
					if(MapData.taskGiftGold[0][taskOne+1] != 0) {
						taskGiftAfterOne[i] = new ActorImage(103);
						taskGiftAfterOne[i].setScale(0.65f);
					}
				}
				if(taskTwo!=4) {//可能没有这一项，
					if(MapData.taskGiftGold[1][taskTwo+1] != 0) {
						taskGiftAfterTwo[i] = new ActorImage(103);
						taskGiftAfterTwo[i].setScale(0.65f);
					}
				}
				if(taskThree!=4) {//可能没有这一项，
					if(MapData.taskGiftGold[2][taskThree+1] != 0) {
						taskGiftAfterThree[i] = new ActorImage(103);
						taskGiftAfterThree[i].setScale(0.65f);
					}
				}				
				break;
			case 1:
				if(MapData.taskGiftZuanshi[0][taskOne] != 0) {
					taskGiftOne[i] = new ActorImage(1108);
				}
				if(MapData.taskGiftZuanshi[1][taskTwo] != 0) {
					taskGiftTwo[i] = new ActorImage(1108);
				}
				if(MapData.taskGiftZuanshi[2][taskThree] != 0) {
					taskGiftThree[i] = new ActorImage(1108);
				}
				
				if(taskOne!=4) {//可能没有这一项，
					if(MapData.taskGiftZuanshi[0][taskOne+1] != 0) {
						taskGiftAfterOne[i] = new ActorImage(1108);
					}
				}
				if(taskTwo!=4) {//可能没有这一项，
					if(MapData.taskGiftZuanshi[1][taskTwo+1] != 0) {
						taskGiftAfterTwo[i] = new ActorImage(1108);
					}
				}
				if(taskThree!=4) {//可能没有这一项，
					if(MapData.taskGiftZuanshi[2][taskThree+1] != 0) {
						taskGiftAfterThree[i] = new ActorImage(1108);
					}
				}
				break;
			case 2:
				if(MapData.taskGiftSkill[taskOne][0] != 0) {
					taskGiftOne[i] = new ActorImage(853);
					taskGiftOne[i].setScale(0.85f);
				}
				// Offsets 5 and 10 pick each row's block in taskGiftSkill; the next level adds 1
				// more.
				if(MapData.taskGiftSkill[taskTwo+5][0] != 0) {
					taskGiftTwo[i] = new ActorImage(853);
					taskGiftTwo[i].setScale(0.85f);
				}
				if(MapData.taskGiftSkill[taskThree+10][0] != 0) {
					taskGiftThree[i] = new ActorImage(853);
					taskGiftThree[i].setScale(0.85f);
				}
				
				if(taskOne!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskOne+1][0] != 0) {
						taskGiftAfterOne[i] = new ActorImage(853);
						taskGiftAfterOne[i].setScale(0.85f);
					}
				}
				if(taskTwo!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskTwo+5+1][0] != 0) {
						taskGiftAfterTwo[i] = new ActorImage(853);
						taskGiftAfterTwo[i].setScale(0.85f);
					}
				}
				if(taskThree!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskThree+10+1][0] != 0) {
						taskGiftAfterThree[i] = new ActorImage(853);
						taskGiftAfterThree[i].setScale(0.85f);
					}
				}
			
				break;
			case 3:
				if(MapData.taskGiftSkill[taskOne][1] != 0) {
					taskGiftOne[i] = new ActorImage(881);
					taskGiftOne[i].setScale(0.85f);
				}
				if(MapData.taskGiftSkill[taskTwo+5][1] != 0) {
					taskGiftTwo[i] = new ActorImage(881);
					taskGiftTwo[i].setScale(0.85f);
				}
				if(MapData.taskGiftSkill[taskThree+10][1] != 0) {
					taskGiftThree[i] = new ActorImage(881);
					taskGiftThree[i].setScale(0.85f);
				}
				
				if(taskOne!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskOne+1][1] != 0) {
						taskGiftAfterOne[i] = new ActorImage(881);
						taskGiftAfterOne[i].setScale(0.85f);
					}
				}
				if(taskTwo!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskTwo+5+1][1] != 0) {
						taskGiftAfterTwo[i] = new ActorImage(881);
						taskGiftAfterTwo[i].setScale(0.85f);
					}
				}
				if(taskThree!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskThree+10+1][1] != 0) {
						taskGiftAfterThree[i] = new ActorImage(881);
						taskGiftAfterThree[i].setScale(0.85f);
					}
				}
			
				break;
			case 4:
				if(MapData.taskGiftSkill[taskOne][2] != 0) {
					taskGiftOne[i] = new ActorImage(854);
					taskGiftOne[i].setScale(0.85f);
				}
				if(MapData.taskGiftSkill[taskTwo+5][2] != 0) {
					taskGiftTwo[i] = new ActorImage(854);
					taskGiftTwo[i].setScale(0.85f);
				}
				if(MapData.taskGiftSkill[taskThree+10][2] != 0) {
					taskGiftThree[i] = new ActorImage(854);
					taskGiftThree[i].setScale(0.85f);
				}
				
				if(taskOne!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskOne+1][2] != 0) {
						taskGiftAfterOne[i] = new ActorImage(854);
						taskGiftAfterOne[i].setScale(0.85f);
					}
				}
				if(taskTwo!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskTwo+5+1][2] != 0) {
						taskGiftAfterTwo[i] = new ActorImage(854);
						taskGiftAfterTwo[i].setScale(0.85f);
					}
				}
				if(taskThree!=4) {//可能没有这一项，
					if(MapData.taskGiftSkill[taskThree+10+1][2] != 0) {
						taskGiftAfterThree[i] = new ActorImage(854);
						taskGiftAfterThree[i].setScale(0.85f);
					}
				}
			
				break;
			}
			// The next-level row uses the same layout as the current row, but starts 800 px
			// further right at x 1198.
			if(taskOne!=4) {//动的面板
				if(taskGiftAfterOne[i]!=null) {
					// giftOkOne is shared with the current-row layout below, so it is recomputed
					// from this array before each use.
					for (int j = 0; j < 5; j++) {
						if(taskGiftAfterOne[j]!=null) {
							giftOkOne = j;//得到第一个值
							break;
						}
					}
					// The first icon goes to x 1198, with its chenghao (615) at the icon's scaled
					// right edge; e.g. width 100 at scale 0.65 puts it at 1263.
					if(i==giftOkOne){
						taskGiftAfterOne[i].setPosition(808+390, giftPosY[i]+115);
						chenghaoOneAfter[0] = new ActorImage(615);
						chenghaoOneAfter[0].setPosition(taskGiftAfterOne[i].getX()+ taskGiftAfterOne[i].getWidth()*taskGiftAfterOne[i].getScaleX(), 143);
					}else {
						// A later icon's x is the first icon's x plus the summed taskGiftMove of
						// the later slots placed so far; with slots 0 and 2 present, slot 2 lands
						// at 1198 + taskGiftMove[2]. Its chenghao sits 25 px further right for
						// slot 1 and 40 px for later slots.
						moveLength1 = moveLength1+MapData.taskGiftMove[i];
						if(i<3) {
							taskGiftAfterOne[i].setPosition(taskGiftAfterOne[giftOkOne].getX()+moveLength1, giftPosY[i]+115);
						}else {
							// Slots 3 and 4 use a fixed y of 124 instead of giftPosY when they are
							// not first.
							taskGiftAfterOne[i].setPosition(taskGiftAfterOne[giftOkOne].getX()+moveLength1, 124);
						}
						chenghaoOneAfter[giftOneAfter] = new ActorImage(615);
						chenghaoOneAfter[giftOneAfter].setPosition(taskGiftAfterOne[giftOkOne].getX()+moveLength1+((i<2)?25:40), 143);
					}
					groupTask.addActor(taskGiftAfterOne[i]);
					groupTask.addActor(chenghaoOneAfter[giftOneAfter]);
					// The amount comes from theNum for level taskOne+1 and is placed at the
					// chenghao's right edge; giftOneAfter then advances to the next index.
					numOneAfter[giftOneAfter] = new ActorNum(2,theNum(i, taskOne+1,0),(int)(chenghaoOneAfter[giftOneAfter].getX()+chenghaoOneAfter[giftOneAfter].getWidth()),143,1005,GameLayer.top);
					giftOneAfter++;
				}
			}
			// The current-row layout starts at x 398; the inner check repeats the outer one.
			if(taskGiftOne[i]!=null) {
				if(taskGiftOne[i]!=null) {
					for (int j = 0; j < 5; j++) {
						if(taskGiftOne[j]!=null) {
							giftOkOne = j;//得到第一个值
							break;
						}
					}
					if(i==giftOkOne){
						taskGiftOne[i].setPosition(398, giftPosY[i]+115);
						chenghaoOne[0] = new ActorImage(615);
						chenghaoOne[0].setPosition(taskGiftOne[i].getX()+ taskGiftOne[i].getWidth()*taskGiftOne[i].getScaleX(), 143);
					}else {
						moveLength4 = moveLength4+MapData.taskGiftMove[i];
						if(i<3) {
							taskGiftOne[i].setPosition(taskGiftOne[giftOkOne].getX()+moveLength4, giftPosY[i]+115);
						}else {
							taskGiftOne[i].setPosition(taskGiftOne[giftOkOne].getX()+moveLength4, 124);
						}
						chenghaoOne[giftOne] = new ActorImage(615);
						chenghaoOne[giftOne].setPosition(taskGiftOne[giftOkOne].getX()+moveLength4+((i<2)?25:40), 143);
					}
					groupTask.addActor(taskGiftOne[i]);
				}
				// chenghaoOne[giftOne] is the image just created; for the first icon giftOne is 0,
				// matching chenghaoOne[0].
				groupTask.addActor(chenghaoOne[giftOne]);
				numOne[giftOne] = new ActorNum(2,theNum(i, taskOne,0),(int)(chenghaoOne[giftOne].getX()+chenghaoOne[giftOne].getWidth()),143,1005,GameLayer.top,false);
				groupTask.addActor(numOne[giftOne]);
				giftOne++;
			}
			if(taskTwo!=4) {//动的面板
				if(taskGiftAfterTwo[i]!=null) {
					for (int j = 0; j < 5; j++) {
						if(taskGiftAfterTwo[j]!=null) {
							giftOkTwo = j;//得到第一个值
							break;
						}
					}
					if(i==giftOkTwo){
						taskGiftAfterTwo[i].setPosition(808+390, giftPosY[i]+210);
						chenghaoTwoAfter[0] = new ActorImage(615);
						chenghaoTwoAfter[0].setPosition(taskGiftAfterTwo[i].getX()+ taskGiftAfterTwo[i].getWidth()*taskGiftAfterTwo[i].getScaleX(), 238);
					}else {
						moveLength2 = moveLength2+MapData.taskGiftMove[i];
						if(i<3) {
							taskGiftAfterTwo[i].setPosition(taskGiftAfterTwo[giftOkTwo].getX()+moveLength2, giftPosY[i]+210);
						}else {
							taskGiftAfterTwo[i].setPosition(taskGiftAfterTwo[giftOkTwo].getX()+moveLength2, 219);
						}
						chenghaoTwoAfter[giftTwoAfter] = new ActorImage(615);
						chenghaoTwoAfter[giftTwoAfter].setPosition(taskGiftAfterTwo[giftOkTwo].getX()+moveLength2+((i<2)?25:40), 238);
					}
					groupTask.addActor(taskGiftAfterTwo[i]);
					groupTask.addActor(chenghaoTwoAfter[giftTwoAfter]);
					numTwoAfter[giftTwoAfter] = new ActorNum(2,theNum(i, taskTwo+1,1),(int)(chenghaoTwoAfter[giftTwoAfter].getX()+chenghaoTwoAfter[giftTwoAfter].getWidth()),238,1005,GameLayer.top);
					giftTwoAfter++;
				}
			}
			if(taskGiftTwo[i]!=null) {
				if(taskGiftTwo[i]!=null) {
					for (int j = 0; j < 5; j++) {
						if(taskGiftTwo[j]!=null) {
							giftOkTwo = j;//得到第一个值
							break;
						}
					}
					if(i==giftOkTwo){
						taskGiftTwo[i].setPosition(398, giftPosY[i]+210);
						chenghaoTwo[0] = new ActorImage(615);
						chenghaoTwo[0].setPosition(taskGiftTwo[i].getX()+ taskGiftTwo[i].getWidth()*taskGiftTwo[i].getScaleX(), 238);
					}else {
						moveLength5 = moveLength5+MapData.taskGiftMove[i];
						if(i<3) {
							taskGiftTwo[i].setPosition(taskGiftTwo[giftOkTwo].getX()+moveLength5, giftPosY[i]+210);
						}else {
							taskGiftTwo[i].setPosition(taskGiftTwo[giftOkTwo].getX()+moveLength5, 219);
						}
						chenghaoTwo[giftTwo] = new ActorImage(615);
						chenghaoTwo[giftTwo].setPosition(taskGiftTwo[giftOkTwo].getX()+moveLength5+((i<2)?25:40), 238);
					}
					groupTask.addActor(taskGiftTwo[i]);
				}
				System.err.println("-------"+giftTwo);
				if (giftTwo == 1) {
					groupTask.addActor(chenghaoTwo[1]);
					
				} else {
					groupTask.addActor(chenghaoTwo[giftTwo]);
					
				}
				numTwo[giftTwo] = new ActorNum(2,theNum(i, taskTwo,1),(int)(chenghaoTwo[giftTwo].getX()+chenghaoTwo[giftTwo].getWidth()),238,1005,GameLayer.top,false);
				groupTask.addActor(numTwo[giftTwo]);
				giftTwo++;
				
				
			}
			if(taskThree!=4) {//动的面板
				if(taskGiftAfterThree[i]!=null) {
					for (int j = 0; j < 5; j++) {
						if(taskGiftAfterThree[j]!=null) {
							giftOkThree = j;//得到第一个值
							break;
						}
					}
					if(i==giftOkThree){
						taskGiftAfterThree[i].setPosition(808+390, giftPosY[i]+305);
						chenghaoThreeAfter[0] = new ActorImage(615);
						chenghaoThreeAfter[0].setPosition(taskGiftAfterThree[i].getX()+ taskGiftAfterThree[i].getWidth()*taskGiftAfterThree[i].getScaleX(), 333);
					}else {
						moveLength3 = moveLength3+MapData.taskGiftMove[i];
						if(i<3) {
							taskGiftAfterThree[i].setPosition(taskGiftAfterThree[giftOkThree].getX()+moveLength3, giftPosY[i]+305);
						}else {
							taskGiftAfterThree[i].setPosition(taskGiftAfterThree[giftOkThree].getX()+moveLength3, 314);
						}
						chenghaoThreeAfter[giftThreeAfter] = new ActorImage(615);
						chenghaoThreeAfter[giftThreeAfter].setPosition(taskGiftAfterThree[giftOkThree].getX()+moveLength3+((i<2)?25:40), 333);
					}
					groupTask.addActor(taskGiftAfterThree[i]);
					groupTask.addActor(chenghaoThreeAfter[giftThreeAfter]);
					numThreeAfter[giftThreeAfter] = new ActorNum(2,theNum(i, taskThree+1,2),(int)(chenghaoThreeAfter[giftThreeAfter].getX()+chenghaoThreeAfter[giftThreeAfter].getWidth()),333,1005,GameLayer.top);
					giftThreeAfter++;
				}
			}
			if(taskGiftThree[i]!=null) {
				if(taskGiftThree[i]!=null) {
					for (int j = 0; j < 5; j++) {
						if(taskGiftThree[j]!=null) {
							giftOkThree = j;//得到第一个值
							break;
						}
					}
					if(i==giftOkThree){
						taskGiftThree[i].setPosition(398, giftPosY[i]+305);
						chenghaoThree[0] = new ActorImage(615);
						chenghaoThree[0].setPosition(taskGiftThree[i].getX()+ taskGiftThree[i].getWidth()*taskGiftThree[i].getScaleX(), 333);
					}else {
						moveLength6 = moveLength6+MapData.taskGiftMove[i];
						if(i<3) {
							taskGiftThree[i].setPosition(taskGiftThree[giftOkThree].getX()+moveLength6, giftPosY[i]+305);
						}else {
							taskGiftThree[i].setPosition(taskGiftThree[giftOkThree].getX()+moveLength6, 314);
						}
						chenghaoThree[giftThree] = new ActorImage(615);
						chenghaoThree[giftThree].setPosition(taskGiftThree[giftOkThree].getX()+moveLength6+((i<2)?25:40), 333);
					}
					groupTask.addActor(taskGiftThree[i]);
				}
				groupTask.addActor(chenghaoThree[giftThree]);
				numThree[giftThree] = new ActorNum(2,theNum(i, taskThree,2),(int)(chenghaoThree[giftThree].getX()+chenghaoThree[giftThree].getWidth()),333,1005,GameLayer.top,false);
				groupTask.addActor(numThree[giftThree]);
				giftThree++;
			}
		}
	}

	/**
	 * countMove increments on every call. While it runs from 1 to 10, rows with their flag set
	 * move 80 px each call, 800 in total, which brings the next-level actors from +800 back to the
	 * original spots. At 11 the slide stops, the masks are removed and touch is re-enabled.
	 */
	public static void runMove () {//处理数字向左移动
		if(countMove==11){
			canMove1 = false;
			canMove2 = false;
			canMove3 = false;
			// dangban stays null until the first claim, and noGet stays null until initTask runs.
			if(dangban!=null) {
				GameStage.removeActor(GameLayer.top, dangban[0]);
				GameStage.removeActor(GameLayer.top, dangban[1]);
			}
			if(noGet!=null) {
				for (int i = 0; i < 3; i++) {
					noGet[i].setTouchable(Touchable.enabled);
				}
				taskCol[3].setTouchable(Touchable.enabled);
			}			
		}
		// Each moving row shifts its number, tips, both reward sets, chenghao images and amount
		// numbers by the same 80 px.
		if(canMove1){
			taskNum1.setX(taskNum1.getX()-80);
			taskTipsOne[0].setX(taskTipsOne[0].getX()-80);
			taskTipsOne[1].setX(taskTipsOne[1].getX()-80);
			taskNum1After.setX(taskNum1After.getX()-80);
			taskTipsAfterOne[0].setX(taskTipsAfterOne[0].getX()-80);
			taskTipsAfterOne[1].setX(taskTipsAfterOne[1].getX()-80);
			for (int i = 0; i < 5; i++) {
				if(taskGiftAfterOne[i]!=null) {
					taskGiftAfterOne[i].setX(taskGiftAfterOne[i].getX()-80);
				}
				if(taskGiftOne[i]!=null) {
					taskGiftOne[i].setX(taskGiftOne[i].getX()-80);
				}
			}
			for (int i = 0; i < 3; i++) {
				if(chenghaoOne[i]!=null) {
					chenghaoOne[i].setX(chenghaoOne[i].getX()-80);
				}
				if(chenghaoOneAfter[i]!=null) {
					chenghaoOneAfter[i].setX(chenghaoOneAfter[i].getX()-80);
				}
				if(numOne[i]!=null) {
					numOne[i].setX(numOne[i].getX()-80);
				}
				if(numOneAfter[i]!=null) {
					numOneAfter[i].setX(numOneAfter[i].getX()-80);
				}
			}
		}
		if(canMove2){
			taskNum2.setX(taskNum2.getX()-80);
			taskTipsTwo[0].setX(taskTipsTwo[0].getX()-80);
			taskTipsTwo[1].setX(taskTipsTwo[1].getX()-80);
			taskNum2After.setX(taskNum2After.getX()-80);
			taskTipsAfterTwo[0].setX(taskTipsAfterTwo[0].getX()-80);
			taskTipsAfterTwo[1].setX(taskTipsAfterTwo[1].getX()-80);
			for (int i = 0; i < 5; i++) {
				if(taskGiftAfterTwo[i]!=null) {
					taskGiftAfterTwo[i].setX(taskGiftAfterTwo[i].getX()-80);
				}
				if(taskGiftTwo[i]!=null) {
					taskGiftTwo[i].setX(taskGiftTwo[i].getX()-80);
				}
			}
			for (int i = 0; i < 3; i++) {
				if(chenghaoTwo[i]!=null) {
					chenghaoTwo[i].setX(chenghaoTwo[i].getX()-80);
				}
				if(chenghaoTwoAfter[i]!=null) {
					chenghaoTwoAfter[i].setX(chenghaoTwoAfter[i].getX()-80);
				}
				if(numTwo[i]!=null) {
					numTwo[i].setX(numTwo[i].getX()-80);
				}
				if(numTwoAfter[i]!=null) {
					numTwoAfter[i].setX(numTwoAfter[i].getX()-80);
				}
			}
		}
		if(canMove3){
			// Row 3 computes its number's x from the start position: countMove 10 gives
			// taskNumMove + 251 - 800, the same spot the relative 80 px steps reach.
			taskNum3.setX(MapData.taskNumMove[2][taskThree]+251-countMove*80);
			taskTipsThree[0].setX(taskTipsThree[0].getX()-80);
			taskTipsThree[1].setX(taskTipsThree[1].getX()-80);
			taskNum3After.setX(taskNum3After.getX()-80);
			taskTipsAfterThree[0].setX(taskTipsAfterThree[0].getX()-80);
			taskTipsAfterThree[1].setX(taskTipsAfterThree[1].getX()-80);
			for (int i = 0; i < 5; i++) {
				if(taskGiftAfterThree[i]!=null) {
					taskGiftAfterThree[i].setX(taskGiftAfterThree[i].getX()-80);
				}
				if(taskGiftThree[i]!=null) {
					taskGiftThree[i].setX(taskGiftThree[i].getX()-80);
				}
			}
			for (int i = 0; i < 3; i++) {
				if(chenghaoThree[i]!=null) {
					chenghaoThree[i].setX(chenghaoThree[i].getX()-80);
				}
				if(chenghaoThreeAfter[i]!=null) {
					chenghaoThreeAfter[i].setX(chenghaoThreeAfter[i].getX()-80);
				}
				if(numThree[i]!=null) {
					numThree[i].setX(numThree[i].getX()-80);
				}
				if(numThreeAfter[i]!=null) {
					numThreeAfter[i].setX(numThreeAfter[i].getX()-80);
				}
			}
		}	
		
		countMove++;
	}
	
	/**
	 * giftType is the slot 0 to 4, i the level and j the row. taskGiftGold and taskGiftZuanshi are
	 * indexed [row][level], and skills [row*5+level][column]; e.g. row 1, level 2, slot 3 reads
	 * taskGiftSkill[7][1]. Any other giftType returns 0.
	 */
	public static int theNum(int giftType,int i,int j) {//获取面板数字	
		int num = 0;
		switch(giftType) {
		case 0:
			num = MapData.taskGiftGold[j][i];
			break;
		case 1:
			num = MapData.taskGiftZuanshi[j][i];
			break;
		case 2:
			num = MapData.taskGiftSkill[j*5+i][0];
			break;
		case 3:
			num = MapData.taskGiftSkill[j*5+i][1];
			break;
		case 4:
			num = MapData.taskGiftSkill[j*5+i][2];
			break;
		}				
		return num;
	}
	
	/**
	 * For each row, scans levels 0 to 4. At the first level whose target is met, whose
	 * GameCheck.taskProgressNum entry is 0 and which is still unclaimed, it sets that entry to 2
	 * and writes the row index into the first -1 slot of GameCheck.tempTask.
	 */
	public static void otherUseTask() {
		// Each row's current-level progress, compared below against the targets of all five
		// levels.
		int[] tempTaskNum = {MapData.taskNum[0][MapData.taskOne],MapData.taskNum[1][MapData.taskTwo],MapData.taskNum[2][MapData.taskThree]};
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				if(tempTaskNum[i]>=MapData.taskDone[i][j]) {
					if(GameCheck.taskProgressNum[i*5+j]==0 && MapData.taskGet[i][j]==0) {
						for (int n = 0; n < GameCheck.tempTask.length; n++) {
							if(GameCheck.tempTask[n]==-1) {
								GameCheck.taskProgressNum[i*5+j] = 2;
								GameCheck.tempTask[n] = i;
								break;
							}
						}
						// The row stops after its first qualifying level even when no free slot
						// was found, so at most one level per row is queued per call. E.g.
						// progress 12 with targets 5 and 10 queues level 0 now, and level 1 on a
						// later call once level 0 is flagged or claimed.
						break;
					}
				}
			}
		}
	}
	
}
