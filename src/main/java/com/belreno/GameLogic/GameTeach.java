/*
 * Runs a scripted first-play tutorial as static state. StartTeach moves through numbered steps,
 * and each step builds overlays: full-screen masks, highlight masks with a pulsing pointer,
 * sliding dialogue panels and a cell-by-cell text reveal; some steps also rewrite MapData tables
 * and the canvas state. A step advances either when a tap listener calls StartTeach with the next
 * number, or when runEngineTeach sees a game condition. Each frame, runTeach animates the dialogue
 * head, the timed task2 panel and the text reveal. Step 24 clears isTeach and saves it, after
 * which StartTeach, runEngineTeach and the main branch of runTeach do nothing.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.Ui.GameBase;
import com.belreno.Ui.GameCG;
import com.belreno.Ui.GoldShap;
import com.belreno.Ui.MapData;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorSprite;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.Tools;

public class GameTeach implements GameConstant {

	/**
	 * Once step 24 sets this false and stores it under the key "isTeach", every tutorial entry
	 * point that checks it stops.
	 */
	public static boolean isTeach = true;
	/**
	 * Counts StartTeach calls, not step numbers. initGameTeach resets it to 0, and each call adds
	 * one before the switch, so the first call sees 1. Code that jumps to a step first sets it
	 * just below the value it needs.
	 */
	public static int teachIndex = -1;
	public static boolean isTeachRun = false;
    public static boolean isTeachRunOne_Stage8=false;
    public static boolean isTeachRunOne_Stage10=false;
    public static boolean isTeachRunOne_Stage12=false;
    public static boolean isTeachRunOne_Stage15=false;
    public static boolean isTeachRunOne_Stage18=false;
    public static boolean isTeachRunOne_Stage15_2=false;
    /**
     * A frame counter shared by the stage-15 and stage-18 waits in runEngineTeach and by runTask2.
     * Each of them resets it to 0 when its own wait ends.
     */
    public static int teachTime = 0;
    public static int index = 0;
	/**
	 * Guarded steps up to 16 run only while teachIndex is below this value. Steps 21 to 24 run
	 * only once teachIndex has reached it.
	 */
	private static final int Teach_Node_Novice = 21;
	public static GameParticle touchParticle;
	public static ActorImage touchImage;
	public static ActorImage dialogName;
	public static ActorImage dialogSay;
	public static ActorImage dialogMM;
	public static ActorImage dialogMM_Head;
	public static ActorImage Dialog;
	public static ActorMask2 mask_One;
	public static ActorMask2 mask_Two;
	public static ActorMask2 mask_Three;
	public static ActorImage CG;
	public static ActorImage ViolentProgressBar;
	/**
	 * The current head angle in degrees. runtask lowers it by 3 per call until isRota_Head is set.
	 */
	public static float rota_Head = 15;
	public static boolean isRota_Head = false;
	public static boolean isTask2Run = false;
	/**
	 * The number of 119-frame ticks runTask2 has counted since the task2 panel appeared.
	 */
	public static byte task2Num = 0;
	public static ActorImage task2DB;
	public static ActorSprite task2DBWenZi;
	/**
	 * Restarts the counter at 0, so StartTeach(0) raises it to 1 and passes the novice gate.
	 */
	public static void initGameTeach() {
		if (isTeach) {
			teachIndex = 0;
			teachTime = 0;
			StartTeach(teachIndex);
		}
	}

	/**
	 * Increments teachIndex first, then runs the case for index. An index with no case (5, 10 to
	 * 14, 17) only adds to the count. Taps chain steps 0→1→2→3→4 and 19→20→21. The other steps are
	 * started by runEngineTeach, removeTask2 or other callers.
	 */
	public static void StartTeach(int index) {
		if (isTeach) {
			teachIndex ++;
			System.err.println("!!!! teachIndex : "+teachIndex);
			switch (index) {
			case 0:
				if (teachIndex < Teach_Node_Novice) {
					// Shows the second CG with a text reveal and a prompt image whose alpha pulses
					// between 0.2 and 1 every 0.6 s. Tapping the prompt clears the text and goes
					// to step 1.
					GameCG.initGameCGTwo();
				addTextureString(540, 14, 30, 10, 10);
				CG = new ActorImage(522, 680, 420, 5000, GameLayer.top);
				CG.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						removeTextureString();
						StartTeach(1);
						super.touchUp(event, x, y, pointer, button);
					}
				});
				GameAction.clean();
				GameAction.alpha(0.2f, 0.6f);
				GameAction.alpha(1f, 0.6f);
				GameAction.startAction(CG, true, -1);
				}
				break;

			case 1:
				if (teachIndex < Teach_Node_Novice) {
				// The previous prompt is removed before CG is overwritten. Otherwise it would stay
				// on the stage with its listener still calling StartTeach(1).
				GameStage.removeActor(GameLayer.top, CG);
				GameCG.removeCGTwo();
				addTextureString(541, 5, 11, 10, 10);
				GameCG.initCG();
				CG = new ActorImage(522, 680, 420, 5000, GameLayer.top);
				CG.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						removeTextureString();
						// Every layer is cleared before the canvas switches to state 4, so nothing
						// from the CG screens remains.
						GameStage.clearAllLayers();
						MyGameCanvas.myGameCanvas.setST(4);
						StartTeach(2);
						super.touchUp(event, x, y, pointer, button);
					}
				});
				GameAction.clean();
				GameAction.alpha(0.2f, 0.6f);
				GameAction.alpha(1f, 0.6f);
				GameAction.startAction(CG, true, -1);
				}
				break;

			case 2:
				if (teachIndex < Teach_Node_Novice) {
				GameStage.removeActor(GameLayer.top, CG);
				// A full-screen mask (image 43) covers the screen behind the dialogue and turns
				// any tap into step 3.
				mask_One = new ActorMask2(43, 0, 0, 1000, GameLayer.top);
				addTask(1133);
				mask_One.mask.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						StartTeach(3);
						super.touchUp(event, x, y, pointer, button);
					}
				});
				}
				break;

			case 3:
				if (teachIndex < Teach_Node_Novice) {
				// The old mask must go before mask_One is replaced, or its listener would keep
				// firing StartTeach(3).
				GameStage.removeActor(GameLayer.top, mask_One.mask);
				mask_One = new ActorMask2(43, 0, 0, 1000, GameLayer.top);
				addTask2_固定(1134);
				mask_One.mask.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						StartTeach(4);
						super.touchUp(event, x, y, pointer, button);
					}
				});
				}
				break;

			case 4:
				if (teachIndex < Teach_Node_Novice) {
				GameStage.removeActor(GameLayer.top, mask_One.mask);
				removeTask();
				// Highlights a 140×60 rectangle at (638, 409). The pointer at (711, 437) sits near
				// the rectangle's centre (708, 439). No listener advances from here, because the
				// mask pieces only take the touches.
				drawMask_Two(43, 638, 409, 140, 60);
				addActionForTeachHead(711, 437);
				}
				break;
			case 6:
				// Removes the step 4 overlays, then loads a fixed tutorial battle: rank 96,
				// endless mode off, tips off, canvas state 3, and replacement MapData level,
				// dagou, skill and fangxian tables.
				if (teachIndex < Teach_Node_Novice) {
				GameStage.removeActor(GameLayer.top, mask_One.mask);
				removeMask_Two();
				removeTeachHead();
				GameStage.clearAllLayers();
				GameEngine.isIntoEndlessMode = false;
				GoldShap.goldEffects.removeAllElements();
				GameEngine.gameRank = 96;
				GameBase.isTips = false;
				MyGameCanvas.myGameCanvas.setST(3);
				int[][] level = {
						{1, 3, 1},
						{1, 2, 1},
						{0, 1, 0},
						{0, 1, 0} };
				MapData.level = level;
				int[] dagou = { 3, 7, -1, -1};
				MapData.dagou = dagou;
				// Sets column 0 of the first three skillInfo rows to 1.
				MapData.skillInfo[0][0]=1;
				MapData.skillInfo[1][0]=1;
				MapData.skillInfo[2][0]=1;
				int[][] fangxian = { 
						{ 1, 100, 0, 5, 0 }, 
						{ 0, 120, 2, 5, 100 }, 
						{ 0, 200, 3, 5, 200 }, 
						{ 0, 300, 5, 5, 400 }, 
						{ 0, 400, 7, 5, 800 }, 
						{ 0, 500, 9, 5, 1600 }, 
						{ 0, 600, 11, 5, 3200 }, 
						{ 0, 700, 13, 5, 6400 }, 
						{ 0, 800, 16, 5, 12800 }, 
						{ 0, 1000, 20, 5, 25600 } };
				MapData.fangxianInfo = fangxian;
				MapData.playInfo[2] = 0;
				MapData.baseNum[2] = 100;
				}
				break;
			case 7:
				// This step has no counter gate. yuanZiDanCD stays at 999999 until step 18 sets it
				// back to 0.
				GameEngine.engine.gameSkills.yuanZiDanCD = 999999;
				break;
			case 8:
				if (teachIndex < Teach_Node_Novice) {
				// Reached from runEngineTeach. isTeachRun stays true until step 9 clears it.
				isTeachRun = true;
				drawMask_Two(43, 624, 427, 47, 47);
				addActionForTeachHead(652, 450);
				}
				break;
			case 9:
				if (teachIndex < Teach_Node_Novice) {
				isTeachRun = false;
				removeMask_Two();
				removeTeachHead();
				}
				break;
			case 15:
				if (teachIndex < Teach_Node_Novice) {
				// Sets the EnergySink entry for the current paoTai ID to 1000. It then highlights
				// a 64×54 rectangle at (478, 425), opens dialogue 1156 from the top and starts the
				// pulsing bar. Step 16 undoes each of these.
				GameViolent.EnergySink[GameEngine.engine.getThisPaoTaiID()] = 1000;
				isTeachRun = true;
				drawMask_Two(43, 478, 425, 64, 54);
				addActionForTeachHead(510, 452);
				addTask2_Between(1156);
				addViolentProgressBar();
				}
				break;
			case 16:
				if (teachIndex < Teach_Node_Novice) {
				removeViolentProgressBar();
				isTeachRun = false;
				removeMask_Two();
				removeTeachHead();
				removeTask();
				}
				break;
			case 18:
				// This step has no counter gate, so it still runs after teachIndex has passed 20.
				isTeachRun = true;
				GameEngine.engine.gameSkills.yuanZiDanCD = 0;
				drawMask_Two(43, 166, 404, 71, 72);
				addActionForTeachHead(201, 442);
				addTask2_Between(1157);
				break;
			case 19:
				// The same tap-to-continue mask as step 2, but at index 5000. Its listener removes
				// its own mask and dialogue before moving on.
				mask_One = new ActorMask2(43, 0, 0, 5000, GameLayer.top);
				addTask(1148);
				mask_One.mask.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						GameStage.removeActor(GameLayer.top, mask_One.mask);
						removeTask();
						StartTeach(20);
						super.touchUp(event, x, y, pointer, button);
					}
				});
				break;
			case 20:
				mask_One = new ActorMask2(43, 0, 0, 5000, GameLayer.top);
				addTask2_固定(1149);
				mask_One.mask.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						GameStage.removeActor(GameLayer.top, mask_One.mask);
						removeTask();
						// Setting the counter to 20 means StartTeach's increment makes it 21. Case
						// 21's >= gate then passes, whatever the count was before.
						teachIndex = 20;
						StartTeach(21);
						super.touchUp(event, x, y, pointer, button);
					}
				});
				break;
			case 21:
				if (teachIndex >= Teach_Node_Novice) {
				GameStage.removeActor(GameLayer.top, mask_One.mask);
				removeTask();
				drawMask_Two(43, 638, 409, 140, 60);
				addActionForTeachHead(711, 437);
				}
				break;
			case 22:
				// Steps 22 and 23 move the highlight to (287, 79, 219, 113) and back.
				// addActionForTeachHead removes the old pointer itself.
				if (teachIndex >= Teach_Node_Novice) {
				removeMask_Two();
				drawMask_Two(43, 287, 79, 219, 113);
				addActionForTeachHead(396, 135);
				}
				break;
			case 23:
				if (teachIndex >= Teach_Node_Novice) {
				removeMask_Two();
				drawMask_Two(43, 638, 409, 140, 60);
				addActionForTeachHead(711, 437);
				}
				break;
			case 24:
				if (teachIndex >= Teach_Node_Novice) {
				// Clearing isTeach and writing it to saveData ends the tutorial for later
				// sessions. flush commits the stored value.
				isTeach = false;
				int[][] level = {
						{1, 1, 1},
						{0, 1, 0},
						{0, 1, 0},
						{0, 1, 0} };
				MapData.level = level;
				int[] dagou = { 0, -1, -1, -1};
				MapData.dagou = dagou;
				int[][] fangxian = { 
						{ 1, 100, 0, 5, 0 }, 
						{ 0, 120, 2, 5, 100 }, 
						{ 0, 200, 3, 5, 200 }, 
						{ 0, 300, 5, 5, 400 }, 
						{ 0, 400, 7, 5, 800 }, 
						{ 0, 500, 9, 5, 1600 }, 
						{ 0, 600, 11, 5, 3200 }, 
						{ 0, 700, 13, 5, 6400 }, 
						{ 0, 800, 16, 5, 12800 }, 
						{ 0, 1000, 20, 5, 25600 } };
				MapData.fangxianInfo = fangxian;
				MapData.playInfo[2] = 0;
				MapData.baseNum[2] = 100;
				MyGameCanvas.saveData.putBoolean("isTeach", isTeach);
				MyGameCanvas.saveData.flush();
				}
				break;
			}
		}
	}
	
	private static void addViolentProgressBar() {
		ViolentProgressBar = new ActorImage(97);
		ViolentProgressBar.setPosition(320, 380);
		// Putting the origin at the image centre makes the 1.1-to-1 scale pulse, 0.3 s each way,
		// grow in place.
		ViolentProgressBar.setOrigin(ViolentProgressBar.getWidth()/2, ViolentProgressBar.getHeight()/2);
		GameStage.addActorByLayIndex(ViolentProgressBar, 1000, GameLayer.top);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.3f);
		GameAction.scaleTo(1f, 1f, 0.3f);
		GameAction.startAction(ViolentProgressBar, true, -1);
	}
	
	private static void removeViolentProgressBar() {
		GameStage.removeActor(ViolentProgressBar);
	}

	/**
	 * Called once per frame. Each true flag adds another pass of runtask and runTask2 in the same
	 * call. With two flags set, for example, the head turns 6 degrees per call and teachTime grows
	 * by 2.
	 */
	public static void runTeach() {
		if (isTeach) {
			runtask();
			runTask2();
			runTextureString();
		}
		if (GameTeachOther.isTeach_宝箱) {
			runtask();
			runTask2();
		}
		if (GameTeachOther.isTeach_升级) {
			runtask();
			runTask2();
		}
		if (GameTeachOther.isTeach_转盘) {
			runtask();
			runTask2();
		}
		
	}

	public static void runEngineTeach() {
		if (isTeach) {
			// Fires step 8 only once: the first time getEnemyTypeNumForY(9, 320) returns more than
			// 15.
			if (!isTeachRunOne_Stage8&& GameEngine.engine.getEnemyTypeNumForY(9, 320) > 15) {
				isTeachRunOne_Stage8 = true;
				StartTeach(8);
			}
			if (isTeachRunOne_Stage15) {
				++teachTime;
				System.out.println("isTeachRunOne_Stage15   teachTime: " + teachTime);
			}
			// 90 * 7 / 3 is integer math and gives 210, so step 15 fires on the call where
			// teachTime reaches 210. teachIndex is set to 15 so that the increment makes it 16,
			// still below the gate.
			if (isTeachRunOne_Stage15 && teachTime >= 90 * 7 / 3) {
				isTeachRunOne_Stage15 = false;
				teachIndex = 15;
				StartTeach(15);
				teachTime = 0;
			}
			if (!isTeachRunOne_Stage18&& GameWar.tmpWar == GameWar.WAR_END) {
				// The pre-increment with > 240 means step 18 fires on the 241st call after the war
				// ends, if teachTime started at 0.
				if (++teachTime > 80 * 3) {
					System.out.println("isTeachRunOne_Stage18   teachTime: " + teachTime);
					StartTeach(18);
					isTeachRunOne_Stage18 = true;
					teachTime = 0;
				}
			}
		}	
	}

	/**
	 * The pointer stays hidden for 1 s, then slides 250 px right and back. A second chain waits 3
	 * s and slides again. After a further 0.1 s it removes mask_One, the dialogue and the pointer,
	 * sets paoTai type 5, clears isTeachRun and starts the fight. mask_One must be set before that
	 * callback runs.
	 */
	public static void addActionForTeachHead_Sliding_平滑(final int x, final int y) {
		touchImage = new ActorImage(1155, x - 10, y - 25, 5000, GameLayer.top);
		touchImage.setTouchable(Touchable.disabled);
		GameAction.clean();
		GameAction.setShow(touchImage, false);
		GameAction.delay(1);
		GameAction.setShow(touchImage, true);
		GameAction.moveBy(250, 0, 1);
		GameAction.moveBy(-250, 0, 1);
		GameAction.startAction(touchImage, true, 1);
		GameAction.clean();
		GameAction.delay(3);
		GameAction.moveBy(250, 0, 1);
		GameAction.moveBy(-250, 0, 1);
		Action delay = Actions.delay(0.1f);
		Action playAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				GameStage.removeActor(GameLayer.top, mask_One.mask);
				removeTask();
				removeTeachHead_Sliding();
				GameEngine.engine.paoTai.setType(5);
				isTeachRun = false;
				GameEngine.engine.addFightStart();
			}
		});
		Action allAction = Actions.sequence(delay, playAction);
		Action allAction2 = Actions.repeat(1, allAction);
		GameAction.addAction(allAction2);
		GameAction.startAction(touchImage, true, 1);
	}
	
	public static void addActionForTeachHand_滑动_StartAndEnd(final float startX, final float startY, final float endX, final float endY) {
		touchImage = new ActorImage(1155, (int)startX, (int)startY, 5000, GameLayer.top);
		touchImage.setTouchable(Touchable.disabled);
		// The duration is distance / 80 * 0.1, which is 800 px per second. Moving from (0, 0) to
		// (300, 400) covers 500 px, so it takes 0.625 s.
		float time = (float) (Math.sqrt(Math.pow(endY - startY, 2) + Math.pow(endX - startX, 2)) / 80 * 0.1f);
		GameAction.clean();
		GameAction.moveTo(endX, endY, time);
		Action addTouchA = Actions.run(new Runnable() {
			@Override
			public void run() {
				removeTeachHead_Sliding();
				addActionForTeachHead((int)endX, (int)endY);
			}
		});
		GameAction.addAction(addTouchA);//	添加绘制点击效果的Action
		GameAction.startAction(touchImage, true, 1);
		
	}
	
	public static void removeTeachHead_Sliding() {
		GameStage.removeActor(GameLayer.top, touchImage);
	}
	
	
	
	/**
	 * Each cycle removes the previous particle, raises the pointer 10 px over 0.2 s, spawns
	 * particle 30 at (x, y) after 0.1 s, waits 0.2 s, then lowers the pointer 10 px. Removing the
	 * old particle first leaves at most one burst on screen. The pointer lives on the max layer,
	 * which is why removeTeachHead removes it from max while the sliding variants use top.
	 */
	public static void addActionForTeachHead(final int x, final int y) {
		// Calling removeTeachHead first keeps repeated calls, as in steps 21 to 23, from stacking
		// pointers.
		removeTeachHead();
		touchImage = new ActorImage(1155, x - 10, y - 25, 5000, GameLayer.max);
		touchImage.setTouchable(Touchable.disabled);
		GameAction.clean();
		Action action = Actions.run(new Runnable() {
			@Override
			public void run() {
				GameStage.removeActor(GameLayer.top, touchParticle);
			}
		});
		Action action2 = Actions.repeat(1, action);
		GameAction.addAction(action2);
		GameAction.moveBy(0, 10, 0.2f);
		Action delay = Actions.delay(0.1f);
		Action playAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				touchParticle = new GameParticle(30);
				touchParticle.start(x, y);
				GameStage.addActorToMyStage(GameLayer.top, touchParticle);
			}
		});
		Action delay2 = Actions.delay(0.2f);
		Action allAction = Actions.sequence(delay, playAction, delay2);
		Action allAction2 = Actions.repeat(1, allAction);
		GameAction.addAction(allAction2);//	添加绘制点击效果的Action
		GameAction.moveBy(0, -10, 0.2f);
		GameAction.startAction(touchImage, true, -1);
	}

	public static void removeTeachHead() {
		GameStage.removeActor(GameLayer.top, touchParticle);
		GameStage.removeActor(GameLayer.max,touchImage);
	}

	/**
	 * removeTask runs first so only one dialogue set exists at a time. Dialog starts at y 753, and
	 * moveBy(0, -400) brings it to 353, the position addTask2_固定 uses without animation. The
	 * character at x 978 slides 400 left to 578 in the same way.
	 */
	public static void addTask(int say) {
		rota_Head = 15;
		removeTask();
		isRota_Head = false;
		Dialog = new ActorImage(15, 0, 753, 5000, GameLayer.max);
		dialogName = new ActorImage(1145, 32, 753 + 18, 5000, GameLayer.max);
		dialogSay = new ActorImage(say, 32, 753 + 51, 5000, GameLayer.max);
		dialogMM = new ActorImage(1153, 978, 470 - 247, 5000, GameLayer.max);
		dialogMM_Head = new ActorImage(1154, 978 + 31, 470 - 120, 5000, GameLayer.max);
		// With the origin at (width, height), the head pivots about that corner as rota_Head
		// changes.
		dialogMM_Head.setOrigin(dialogMM_Head.getWidth(), dialogMM_Head.getHeight());
		dialogMM_Head.setRotation(rota_Head);
		dialogMM.setTouchable(Touchable.disabled);
		dialogMM_Head.setTouchable(Touchable.disabled);
		dialogName.setTouchable(Touchable.disabled);
		dialogSay.setTouchable(Touchable.disabled);
		Dialog.setTouchable(Touchable.disabled);
		// addActionForTask compares its argument with the dialogName field, so dialogName must
		// already be assigned when these calls run.
		addActionForTask(Dialog);
		addActionForTask(dialogSay);
		addActionForTask(dialogName);
		addActionForTaskMM(dialogMM);
		addActionForTaskMM(dialogMM_Head);
	}

	/**
	 * The same as addTask, but Dialog starts at y -251 and moveBy(0, 400) ends it at 149. The
	 * character slides from x 978 to 578 at y 20.
	 */
	public static void addTask2_Between(int say) {
		rota_Head = 15;
		removeTask();
		isRota_Head = false;
		Dialog = new ActorImage(15, 0, -251, 5000, GameLayer.max);
		dialogName = new ActorImage(1145, 32, -251 + 11, 5000, GameLayer.max);
		dialogSay = new ActorImage(say, 32, -251 + 41, 5000, GameLayer.max);
		dialogMM = new ActorImage(1153, 978, 20, 5000, GameLayer.max);
		dialogMM_Head = new ActorImage(1154, 978 + 31, 167 - 20, 5000, GameLayer.max);
		dialogMM_Head.setOrigin(dialogMM_Head.getWidth(), dialogMM_Head.getHeight());
		dialogMM_Head.setRotation(rota_Head);
		dialogMM.setTouchable(Touchable.disabled);
		dialogMM_Head.setTouchable(Touchable.disabled);
		dialogName.setTouchable(Touchable.disabled);
		dialogSay.setTouchable(Touchable.disabled);
		Dialog.setTouchable(Touchable.disabled);
		addActionForTask2(Dialog);
		addActionForTask2(dialogSay);
		addActionForTask2(dialogName);
		addActionForTaskMM(dialogMM);
		addActionForTaskMM(dialogMM_Head);
	}

	/**
	 * Places the panels directly with no slide. rota_Head is -21 and isRota_Head is true, so
	 * runtask leaves the head still.
	 */
	public static void addTask2_固定(int say) {
		rota_Head = -21;
		removeTask();
		isRota_Head = true;
		Dialog = new ActorImage(15, 0, 353, 5000, GameLayer.max);
		dialogName = new ActorImage(1145, 32, 353 + 18, 5000, GameLayer.max);
		dialogSay = new ActorImage(say, 32, 353 + 51, 5000, GameLayer.max);
		dialogMM = new ActorImage(1153, 578, 470 - 247, 5000, GameLayer.max);
		dialogMM_Head = new ActorImage(1154, 578 + 31, 470 - 120, 5000, GameLayer.max);
		dialogMM_Head.setOrigin(dialogMM_Head.getWidth(), dialogMM_Head.getHeight());
		dialogMM_Head.setRotation(rota_Head);
		dialogMM.setTouchable(Touchable.disabled);
		dialogMM_Head.setTouchable(Touchable.disabled);
		dialogName.setTouchable(Touchable.disabled);
		dialogSay.setTouchable(Touchable.disabled);
		Dialog.setTouchable(Touchable.disabled);
	}

	/**
	 * Starting from 15, eleven calls step the angle 12, 9, …, -15, -18. -15 is not below -15, so
	 * the swing stops only at -18. A null head, as after removeTask, skips all of this.
	 */
	private static void runtask() {
		if (dialogMM_Head != null) {
			if (!isRota_Head) {
				rota_Head -= 3;
				if (rota_Head < -15) {
					isRota_Head = true;
				}
			}
			dialogMM_Head.setRotation(rota_Head);
		}
	}

	private static void addActionForTask(Actor dialogSay2) {
		// The name panel also clears isRota_Head after its slide and a 0.1 s delay. If the swing
		// has already stopped at -18, one more runtask step takes it to -21.
		if (dialogSay2 == dialogName) {
			GameAction.clean();
			GameAction.moveBy(0, -400, 0.45f);
			Action delay = Actions.delay(0.1f);
			Action playAction = Actions.run(new Runnable() {
				@Override
				public void run() {
					isRota_Head = false;
				}
			});
			Action allAction = Actions.sequence(delay, playAction);
			Action allAction2 = Actions.repeat(1, allAction);
			GameAction.addAction(allAction2);
			GameAction.startAction(dialogSay2, false, 1);
		} else {
			GameAction.clean();
			GameAction.moveBy(0, -400, 0.45f);
			GameAction.startAction(dialogSay2, false, 1);
		}
	}

	private static void addActionForTask2(Actor dialogSay2) {
		if (dialogSay2 == dialogName) {
			GameAction.clean();
			GameAction.moveBy(0, 400, 0.45f);
			Action delay = Actions.delay(0.1f);
			Action playAction = Actions.run(new Runnable() {
				@Override
				public void run() {
					isRota_Head = false;
				}
			});
			Action allAction = Actions.sequence(delay, playAction);
			Action allAction2 = Actions.repeat(1, allAction);
			GameAction.addAction(allAction2);
			GameAction.startAction(dialogSay2, false, 1);
		} else {
			GameAction.clean();
			GameAction.moveBy(0, 400, 0.45f);
			GameAction.startAction(dialogSay2, false, 1);
		}
	}

	private static void addActionForTaskMM(Actor dialogMM2) {
		GameAction.clean();
		// Slides the character 400 px left over 0.34 s.
		GameAction.moveBy(-400, 0, 0.34f);
		GameAction.startAction(dialogMM2, true, 1);
	}

	public static void removeTask() {
		GameStage.removeActor(Dialog);
		GameStage.removeActor(GameLayer.max, dialogMM);
		dialogMM = null;
		GameStage.removeActor(GameLayer.max, dialogMM_Head);
		// Nulling dialogMM_Head is what stops runtask from rotating an actor that has been
		// removed.
		dialogMM_Head = null;
		GameStage.removeActor(GameLayer.max, dialogName);
		dialogName = null;
		GameStage.removeActor(GameLayer.max, dialogSay);
		dialogSay = null;
	}

	/**
	 * Builds a mask around the rectangle (x, y, w, h). Each piece in maskArray takes touches and
	 * does nothing with them, so a step using it must be advanced by other code.
	 */
	public static void drawMask_Two(int MaskID, int x, int y, int w, int h) {
		mask_Two = new ActorMask2(MaskID, new int[] { x, y, w, h }, 500, GameLayer.top);
		for (int i = 0; i < mask_Two.maskArray.length; i++) {
			mask_Two.maskArray[i].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
	}

	/**
	 * mask_Two must have been drawn first. Before any drawMask_Two call, the field is null and
	 * this loop throws.
	 */
	public static void removeMask_Two() {
		for (int i = 0; i < mask_Two.maskArray.length; i++) {
			GameStage.removeActor(mask_Two.maskArray[i]);
		}
	}

	/**
	 * After 0.1 s the mask animates from startPos to endPos over time. After delayTime it animates
	 * back to startPos. Both callbacks are driven by actions on maskArray[0].
	 */
	public static void drawMask_Three(int MaskID, final int[] startPos, final int[] endPos, final float time,float delayTime) {
		mask_Three = new ActorMask2(MaskID, startPos, 500, GameLayer.top);
		GameAction.clean();
		Action delay = Actions.delay(0.1f);
		Action playAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				mask_Three.addAction(endPos, time);
			}
		});
		Action allAction = Actions.sequence(delay, playAction);
		Action allAction2 = Actions.repeat(1, allAction);
		GameAction.addAction(allAction2);
		Action delay_2 = Actions.delay(delayTime);
		Action playAction_2 = Actions.run(new Runnable() {
			@Override
			public void run() {
				mask_Three.addAction(startPos, time);
			}
		});
		Action allAction_2 = Actions.sequence(delay_2, playAction_2);
		Action allAction_4 = Actions.repeat(1, allAction_2);
		GameAction.addAction(allAction_4);
		GameAction.startAction(mask_Three.maskArray[0], true, 2);
	}

	public static void removeMask_Three() {
		for (int i = 0; i < mask_Three.maskArray.length; i++) {
			GameStage.removeActor(GameLayer.top, mask_Three.maskArray[i]);
		}
	}

	public static void setActorVisible(Actor actor, boolean isVisible) {
		actor.setVisible(isVisible);
	}

	public static void addTask2(int x, int y) {
		mask_One = new ActorMask2(43, 0, 0, 5000, GameLayer.top);
		// Only the alpha changes, to 0.5. The RGB values are copied from the mask's current
		// colour.
		mask_One.mask.setColor(mask_One.mask.getColor().r, mask_One.mask.getColor().g, mask_One.mask.getColor().b, 0.5f);
		task2DB = new ActorImage(1152, x, y, 5000, GameLayer.top);
		// A two-frame sprite (1158, 1160). runTask2 selects the frame with setTexture(task2Num).
		task2DBWenZi = new ActorSprite(x + 21, y + 37, 5000, GameLayer.top, new int[] { 1158, 1160 });
		setActorVisible(mask_One.mask, false);
		setActorVisible(task2DB, false);
		setActorVisible(task2DBWenZi, false);
		GameAction.clean();
		// Everything stays hidden for 4 s. Then the callback shows it and starts runTask2 with
		// task2Num at 0.
		Action delay = Actions.delay(4f);
		Action playAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				isTask2Run = true;
				isTeachRun = true;
				task2Num = 0;
				setActorVisible(mask_One.mask, true);
				setActorVisible(task2DB, true);
				setActorVisible(task2DBWenZi, true);
			}
		});
		Action allAction = Actions.sequence(delay, playAction);
		Action allAction2 = Actions.repeat(1, allAction);
		GameAction.addAction(allAction2);
		GameAction.startAction(task2DBWenZi, true, 1);
	}

	public static void runTask2() {
		if (isTask2Run) {
			teachTime++;
			// A tick happens when teachTime reaches 119, and teachTime then resets to 0, so one
			// tick takes 119 calls. Frames 0 and 1 show during ticks 0 and 1. When task2Num
			// reaches 4, after 476 calls, the panel is removed.
			if (teachTime % 120 == 119) {
				task2Num++;
				teachTime = 0;
			}
			if (task2Num < 2) {
				task2DBWenZi.setTexture(task2Num);
			}
			if (task2Num > 3) {
				isTask2Run = false;
				removeTask2();
			}
		}
	}

	public static void removeTask2() {
		GameStage.removeActor(GameLayer.top, mask_One.mask);
		GameStage.removeActor(GameLayer.top, task2DB);
		GameStage.removeActor(GameLayer.top, task2DBWenZi);
		// Clears all layers and sets a simple level grid before switching to canvas state 4 and
		// step 19.
		GameStage.clearAllLayers();
		int[][] level = {
				{1, 1, 1},
				{0, 1, 0},
				{0, 1, 0},
				{0, 1, 0} };
		MapData.level = level;
		MyGameCanvas.myGameCanvas.setST(4);
		StartTeach(19);
	}

	public static final byte String_Width = 25;
	public static final byte String_Height = 25;
	public static ActorClipImage[] string = null;
	public static int readNum = 0;
	public static int row_Num = 0;
	public static int col_Num = 0;
	public static int firstHuanHangID = 0;
	public static int endHuanHangID = 0;
	/**
	 * Slices image imgName into 25×25 cells laid out in reading order. Each cell is added hidden,
	 * for runTextureString to reveal. The two break values are cell indexes within the first and
	 * last rows.
	 */
	public static void addTextureString(int imgName, int _firstHuanHangID, int _endHuanHangID, int x, int y) {
		readNum = 0;
		row_Num = Tools.getImage(imgName).getRegionWidth() / String_Width;// 一行可以容纳多少个字
		col_Num = Tools.getImage(imgName).getRegionHeight() / String_Height; // 图片一共可以分几行
		firstHuanHangID= _firstHuanHangID;
		// For an image 500 px wide and 50 px tall, row_Num is 20 and col_Num is 2. An end value of
		// 10 then gives 20 * 1 + 10 = 30, the index where the reveal stops.
		endHuanHangID = row_Num * (col_Num - 1) + _endHuanHangID;
		string = new ActorClipImage[row_Num * col_Num];
		for (int i = 0; i < string.length; i++) {
			// With row_Num 20, cell 23 gets X = 3 * 25 = 75 and Y = 1 * 25 = 25, so it clips and
			// sits at offset (75, 25).
			int X = i % row_Num * String_Width; // x坐标
			int Y = i / row_Num * String_Height; // y坐标
			string[i] = new ActorClipImage(imgName);
			string[i].setPosition(x + X, y + Y);
			string[i].setClip(X, Y, String_Width, String_Height);
			string[i].setVisible(false);
			GameStage.addActorByLayIndex(string[i], 1000, GameLayer.top);
		}
	}

	/**
	 * Reveals cells one by one up to endHuanHangID and leaves any later cells hidden. A null
	 * string, as after removeTextureString, does nothing.
	 */
	public static void runTextureString() {
		if (string != null) {
			if (readNum < col_Num * row_Num) {
				if (readNum <= endHuanHangID) {
					// Cells after firstHuanHangID up to row_Num take the else branch. For example,
					// with first 14 and row_Num 20, these are cells 15 to 20. All other cells
					// appear on every third gameTime value, each with sound 29.
					if (!(readNum > firstHuanHangID && readNum <= row_Num)) {
						if (MyGameCanvas.gameTime % 3 == 0) {
							string[readNum].setVisible(true);
							readNum++;
							MapData.sound.playSound(29);
						}
					} else {
						// gameTime % 1 is always 0, so these cells appear one per call with no
						// sound.
						if (MyGameCanvas.gameTime % 1 == 0) {
							string[readNum].setVisible(true);
							readNum++;
						}
					}
				}
			}
		}
	}

	public static void removeTextureString() {
		if (string != null) {
			for (int i = 0; i < row_Num * col_Num; i++) {
				GameStage.removeActor(string[i]);
			}
			// Setting string to null stops runTextureString and keeps a second removal from
			// touching the old cells.
			string = null;
		}
	}
}
