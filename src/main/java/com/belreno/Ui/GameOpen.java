/*
 * Builds and drives a menu screen made of ActorImage buttons on the stage's UI and top layers.
 * init reads today's date into static fields, creates the buttons and their listeners, runs
 * checkQiandao and hides the sliding buttons. The per-frame run() then moves them in over seven
 * frames while couldMove is set, and out over seven frames after the play button sets couldBack.
 * Both animations share the count field, and each resets it to 0 when it finishes. Leaving the
 * screen goes through removeAll and GameStage.clearAllLayers before setST is called with the next
 * state number.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralmenix.Actors.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameDatabase.ReadRankEnemy1;
import com.belreno.GameDatabase.ReadRankEnemy2;
import com.belreno.GameDatabase.ReadRankEnemy3;
import com.belreno.GameDatabase.ReadRankEnemy4;
import com.belreno.GameEntry.GameMain;
import com.belreno.GameLogic.GameTeach;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticleGroup;
import com.ralmenix.tools.GameRandom;

import java.util.Calendar;

public class GameOpen extends GameScreen implements GameConstant {
	private ActorImage openBG, startGameAdvanceButton;
	Group qiandaoGroup;
	ActorImage[] menuBase;
	ActorImage[] qiandao;
	ActorImage[] lingjiang;
	ActorImage[] jianglikuang;
	ActorImage[] noGet;
	ActorImage[] isGet;
	ActorImage[] gift;
	ActorImage[] weiling;
	ActorImage[] help;
	ActorImage[] exitX;
	ActorImage[] superGame;
	ActorImage[] moreGame;
	ActorImage[] play;
	ActorImage market, dailyTask, dawanghua, huangdi, taskback, dailyTask2;
	ActorImage guangquan, paihangbang;
	ActorImage[] giftGet;
	int[] giftID;
	/**
	 * The date fields are refreshed in init and then read by the static checkQiandao, so init must
	 * run first; before that they hold 0.
	 */
	public static Calendar calendar = Calendar.getInstance();
	static public int nowDate = 0;
	static public int nowMonth = 0;
	static public int nowYear = 0;
	/**
	 * Frame counter shared by the slide-in and slide-out in run(). It counts up to 7 and is reset
	 * to 0 at the end of either one.
	 */
	int count;
	/**
	 * Static so that the static checkQiandao can start the slide-in; run() clears it after the
	 * seventh frame.
	 */
	static boolean couldMove;
	/**
	 * Set by the play button's touchUp; run() then slides the buttons out and switches state.
	 */
	boolean couldBack;
	static boolean qiandaoOver;
	static boolean isShap;
	boolean isAdd;
	boolean isRedu;
	float count3;
	float count4;
	ActorImage one;
	int change;
	boolean isAV;
	ActorImage[] btn_install;
	ActorImage[] installBase;
	ActorImage cheng;
	GameTest2 gt2 = new GameTest2();
	PersonalAchievements pc = new PersonalAchievements();
	ActorImage nameImage, nameImageDB;
	ActorImage[] starImage;
	ActorImage numTwoImage;
	/**
	 * Centre point of each of the three title stars, matched by index with starImageScale and read
	 * in initGameName.
	 */
	public static int[][] starImageXY = { { 683, 45 }, { 510, 27 },
			{ 190, 117 } };
	/**
	 * Resting scale of each title star; addActionForNameStar ends its pulse on this same value (1,
	 * 0.5, 0.5).
	 */
	public static float[] starImageScale = { 1, 0.5f, 0.5f };
	ActorImage yuehuanma;

	/**
	 * Creates the screen's actors and listeners. run() reads gantanhaos, play, superGame and the
	 * other buttons made here, so it needs this method to have finished first.
	 */
	public void init() {
		MapData.tempHp = MapData.baseNum[2];
		MapData.isOpenGame = true;
		couldMove = false;
		InputListener.setOnePress(true);
		MapData.sound.playMusic(1);// 开始背景音乐
		qiandaoOver = false;
		count4 = 0;
		isShap = false;
		isAdd = true;
		isRedu = false;
		couldBack = false;
		count = 0;
		giftGet = new ActorImage[7];

		calendar = Calendar.getInstance();
		nowDate = calendar.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, so 1 is added to give 1 for January through 12 for
		// December.
		nowMonth = calendar.get(Calendar.MONTH) + 1;
		nowYear = calendar.get(Calendar.YEAR);

		System.err.println("y:" + nowYear + "--m:" + nowMonth + "--d:"
				+ nowDate);
		System.err.println("ly:" + MapData.lastY + "--lm:" + MapData.lastM
				+ "--ld:" + MapData.lastD);
		MapData.isNandu = true;
		exitX = new ActorImage[2];
		exitX[0] = new ActorImage(583);
		exitX[1] = new ActorImage(582);
		exitX[0].setPosition(719, 0);
		exitX[1].setPosition(719, 0);

		qiandaoGroup = new Group();
		curStateGroup = new Group();

		GameCG.initCG();

		// menuBase[1] and [2] share the spot (39, 42), and [3] to [5] share (39, 115); visibility
		// picks which one is seen.
		int[] menuBaseID = { 578, 578, 578, 586, 586, 587, };// 主界面按钮
		menuBase = new ActorImage[menuBaseID.length];
		for (int i = 0; i < menuBase.length; i++) {
			menuBase[i] = new ActorImage(menuBaseID[i]);
			GameStage.addActorToUiLayer(menuBase[i]);
		}
		menuBase[0].setPosition(0, 0);
		menuBase[0].setVisible(false);
		menuBase[1].setCenterPosition(39, 42);
		menuBase[2].setCenterPosition(39, 42);
		menuBase[3].setCenterPosition(39, 115);
		menuBase[4].setCenterPosition(39, 115);
		menuBase[5].setCenterPosition(39, 115);
		// One of menuBase[4] and [5] is visible, chosen from MapData.yinyue; ctrlButton_setVoice
		// swaps them on each press.
		if (MapData.yinyue) {
			menuBase[4].setVisible(true);
			menuBase[5].setVisible(false);
		} else {
			menuBase[4].setVisible(false);
			menuBase[5].setVisible(true);
		}

		ctrlButton_setVoice();

		GameStage.addActorToUiLayer(exitX[0]);
		GameStage.addActorToUiLayer(exitX[1]);
		play = new ActorImage[2];
		play[0] = new ActorImage(584);
		play[1] = new ActorImage(584);
		play[0].setCenterPosition(400, 530);
		play[1].setCenterPosition(400, 530);
		GameStage.addActorToUiLayer(play[1]);
		GameStage.addActorToUiLayer(play[0]);
		market = new ActorImage(585);
		market.setCenterPosition(-69, 436);
		GameStage.addActorToUiLayer(market);
		dailyTask2 = new ActorImage(581);
		dailyTask2.setCenterPosition(860, 436);
		GameStage.addActorToUiLayer(dailyTask2);
		dailyTask = new ActorImage(581);
		dailyTask.setCenterPosition(860, 436);
		GameStage.addActorToUiLayer(dailyTask);

		// Starts off-screen to the left at x -197 and hidden. run() moves it in with market and
		// shows it unless randListName[2] equals "is".
		paihangbang = new ActorImage(939);
		paihangbang.setCenterPosition(-197, 360);
		paihangbang.setOrigin(paihangbang.getWidth() / 2,
				paihangbang.getHeight() / 2);
		paihangbang.setScale(0.8f);
		GameStage.addActorToUiLayer(paihangbang);
		jiangbei = new ActorImage(940);
		// jiangbei is centred 50 px right of paihangbang's left edge. It is untouchable, so taps
		// on it fall through to the actors below.
		jiangbei.setCenterPosition(paihangbang.getX() + 50,
				paihangbang.getCenterY());
		jiangbei.setScale(0.8f);
		jiangbei.setTouchable(Touchable.disabled);

		// Started at (0, 240), but run() re-centres it 7 px left of and 85 px below jiangbei's
		// centre on each animation frame.
		guangquan2 = new GameParticleGroup(67);
		guangquan2.start(0, 240);

		guangquan2.setScale(0.3f);
		GameStage.addActorToUiLayer(guangquan2);
		GameStage.addActorToUiLayer(jiangbei);
		paihangbang.setVisible(false);
		jiangbei.setVisible(false);
		guangquan2.setVisible(false);
		ctrlButton_moreGame();
		superGame = new ActorImage[2];
		superGame[0] = new ActorImage(579);
		// superGame[1] gets its listener only when GameTeach.isTeach is false and rankMap[0][1] is
		// 1. Otherwise it is tinted grey and gets no listener here.
		if (!GameTeach.isTeach && MapData.rankMap[0][1] == 1) {
			superGame[1] = new ActorImage(579);
			ctrlButton_superGame();
		} else {
			superGame[1] = new ActorImage(579);
			superGame[1].setColor(Color.GRAY);
		}
		superGame[0].setCenterPosition(400, 615);
		superGame[1].setCenterPosition(400, 615);
		GameStage.addActorToUiLayer(superGame[0]);
		GameStage.addActorToUiLayer(superGame[1]);
		// While GameTeach.isTeach is true, the slide-in starts on the first run() frame. Otherwise
		// checkQiandao decides, and only its same-day branch sets couldMove.
		if (!GameTeach.isTeach) {
			checkQiandao();
		} else {
			couldMove = true;
		}
		// initGantanhao positions itself against dailyTask, so it must follow dailyTask's
		// creation. It must also come before setButtonForT, which dereferences gantanhaos.
		initGantanhao();
		GameCheck.checkPersonal();

		ctrlButton();
		// 把主界面的所有按钮都设置为隐藏。。。然后显示出来的时候有个移动出来的动画。。。
		setButtonForT(false);
		// ==========初始化排行榜信息============
		ReadRankEnemy1.readDB_EnemyData();
		ReadRankEnemy2.readDB_EnemyData();
		ReadRankEnemy3.readDB_EnemyData();
		ReadRankEnemy4.readDB_EnemyData();

		if (MapData.baseNum[0] < 500) {
			GameBase.setTipsAction();
		}

		// With GameTeach.isTeach set, market, dailyTask and paihangbang are greyed, but only the
		// first two are made untouchable. Otherwise all three get a full white tint, and market
		// and dailyTask are made touchable.
		if (GameTeach.isTeach) {
			market.setColor(Color.GRAY);
			market.setTouchable(Touchable.disabled);
			dailyTask.setColor(Color.GRAY);
			dailyTask.setTouchable(Touchable.disabled);
			paihangbang.setColor(Color.GRAY);
		} else {
			market.setColor(1, 1, 1, 1);
			market.setTouchable(Touchable.enabled);
			dailyTask.setColor(1, 1, 1, 1);
			dailyTask.setTouchable(Touchable.enabled);
			paihangbang.setColor(1, 1, 1, 1);
		}
		yuehuanma = new ActorImage(82, 0, 160, 1000, GameLayer.ui);
		// A press scales yuehuanma to 0.95 and calls showcdk at once on touchDown, not on release;
		// touchUp only restores the scale. run() hides it once both isliangyuanjihuoma and
		// issiyuanjihuoma are true.
		yuehuanma.addListener(new ClickListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				yuehuanma.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				yuehuanma.setScale(0.95f);
				GameMain.myMessage.showcdk();

				return true;
			}

		});
	}

	/**
	 * Shows or hides the buttons that slide in run(), plus gantanhaos; menuBase, exitX,
	 * paihangbang and jiangbei are left alone. The next run() frame overwrites gantanhaos's
	 * visibility from GameCheck.isAchied.
	 */
	public void setButtonForT(boolean visible) {
		play[0].setVisible(visible);
		play[1].setVisible(visible);
		superGame[0].setVisible(visible);
		superGame[1].setVisible(visible);
		dailyTask.setVisible(visible);
		dailyTask2.setVisible(visible);
		market.setVisible(visible);
		gantanhaos.setVisible(visible);
	}

	/**
	 * There are three outcomes. If GameQiandao.checkDate returns true, daily counts are reset and
	 * tzCostTimes is saved as 1. Otherwise, a login on a day other than MapData.lastD resets the
	 * counts, clears isQiandao and saves them. A repeat login on the same day sets isQiandao and
	 * couldMove. Only that last branch starts the slide-in.
	 */
	public static void checkQiandao() {
		if (GameQiandao.checkDate(nowDate, nowMonth, nowYear)) {
			System.out.println("非连续登");
			GameCheck.resetDailyCount();
			GameQiandao.initGameQiandao();
			MapData.tzCostTimes = 1;
			MyGameCanvas.saveData.putInteger("tzCostTimes", 1);
			MyGameCanvas.saveData.flush();
		} else {
			// Only the day of the month is compared. For example, lastD 5 and nowDate 5 take the
			// same-day branch in any month, unless checkDate already returned true.
			if (MapData.lastD != nowDate) {
				GameCheck.resetDailyCount();
				MapData.isQiandao = false;
				GameQiandao.initGameQiandao();
				// Writes 1 under dailyCount0, dailyCount1 and so on for each index of
				// MapData.dailyCount; this loop does not change the in-memory array.
				for (int i = 0; i < MapData.dailyCount.length; i++) {
					MyGameCanvas.saveData.putInteger("dailyCount" + i, 1);
				}
				MyGameCanvas.saveData.putInteger("tzCostTimes", 1);
				MyGameCanvas.saveData.flush();
				System.out.println("可以领奖");
				return;
			} else {
				MapData.isQiandao = true;
				couldMove = true;
				System.out.println("当日重复登陆");
			}
		}

	}

	/**
	 * Recreated on each initParticle call; cleared and removed in the slide-out and in removeAll.
	 */
	GameParticleGroup marketP;

	/**
	 * Called when the slide-in ends, so market is already at its resting centre. The sequence
	 * waits 0.1 s, starts a burst at market's centre, then waits 1.5 s, giving one burst about
	 * every 1.6 s. Actions.repeat with -1 repeats forever.
	 */
	public void initParticle() {
		marketP = new GameParticleGroup(76);

		Action playAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				marketP.start(market.getCenterX(), market.getCenterY());
			}
		});
		Action openDelay = Actions.delay(0.1f);
		Action delay = Actions.delay(1.5f);
		Action allAction = Actions.sequence(openDelay, playAction, delay);
		Action allAction2 = Actions.repeat(-1, allAction);
		marketP.addAction(allAction2);
		GameStage.addActorToUiLayer(marketP);
		if (GameTeach.isTeach) {
			marketP.setVisible(false);
		} else {
			marketP.setVisible(true);
		}

	}

	/**
	 * touchUp removes the menu with removeAll and clearAllLayers before calling setST with 15.
	 */
	public void ctrlButton_superGame() {
		superGame[1].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				superGame[1].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				superGame[1].setColor(1, 1, 1, 1);
				removeAll();
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(15);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Adds a press listener to moreGame[1] only if the moreGame array has been created; release
	 * calls toMore on GameMain.myMessage.
	 */
	public void ctrlButton_moreGame() {
		if (moreGame != null) {
			moreGame[1].addListener(new ClickListener() {
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					MapData.sound.playSound(2);
					moreGame[1].setColor(Color.GRAY);
					return super.touchDown(event, x, y, pointer, button);
				}

				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					moreGame[1].setColor(1, 1, 1, 1);
					GameMain.myMessage.toMore();
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
	}

	/**
	 * touchDown hides the pressed icon. touchUp shows the other icon and sets yinyue, music and
	 * sound together. Pressing menuBase[5] plays no click sound.
	 */
	public void ctrlButton_setVoice() {

		menuBase[4].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[4].setVisible(false);

				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[5].setVisible(true);
				MapData.yinyue = false;
				MapData.sound.setMusicOpen(false);
				MapData.sound.setSoundOpen(false);
				super.touchUp(event, x, y, pointer, button);

			}
		});

		menuBase[5].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[5].setVisible(false);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[4].setVisible(true);
				MapData.yinyue = true;
				MapData.sound.setMusicOpen(true);
				MapData.sound.setSoundOpen(true);
				super.touchUp(event, x, y, pointer, button);

			}
		});

	}

	/**
	 * Zeroes the first five entries of each taskNum row, so each row needs at least five entries.
	 * Keys join i and j with no separator, so i 1 and j 2 give taskNum12. Because j is always a
	 * single digit below 5, the keys stay distinct. flush runs after every put.
	 */
	public void reSetTask() {
		for (int i = 0; i < MapData.taskNum.length; i++) {
			for (int j = 0; j < 5; j++) {
				MapData.taskNum[i][j] = 0;
				MyGameCanvas.saveData.putInteger("taskNum" + i + j, 0);
				MyGameCanvas.saveData.flush();
			}
		}
	}

	/**
	 * Wires the play, exit, dailyTask, about and paihangbang buttons, then market, whose release
	 * opens GameMarket.
	 */
	public void ctrlButton() {
		ctrlButton_play();
		ctrlButton_exit();
		ctrlButton_dailyTask();
		ctrlButton_about();
		ctrlButton_paihangbang();

		market.addListener(new ClickListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				market.setColor(1, 1, 1, 1);

				MapData.sound.playSound(2);
				GameMarket.initGameMarket();
				super.touchUp(event, x, y, pointer, button);
			}

			// Returns true without calling super. The listener still receives touchUp, but
			// ClickListener does not record the press.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				market.setColor(Color.GRAY);
				return true;
			}

		});

	}

	public void ctrlButton_paihangbang() {

		paihangbang.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				paihangbang.setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				paihangbang.setColor(1, 1, 1, 1);
				gt2.initRankList();
				super.touchUp(event, x, y, pointer, button);
			}
		});

	}

	/**
	 * Release sets couldBack. run() then plays the seven-frame slide-out, after which it starts
	 * GameTeach or calls setST with 4.
	 */
	public void ctrlButton_play() {
		play[0].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				play[0].setColor(Color.GRAY);
				MapData.sound.playSound(2);

				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				play[0].setColor(1, 1, 1, 1);
				System.err.println("=======tiaozhan:" + MapData.tiaozhan);
				couldBack = true;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Before asking GameMain.myMessage to exit, stores the current epoch milliseconds under
	 * closeTime, flushes, and calls MapData.saveAll.
	 */
	public void ctrlButton_exit() {

		exitX[1].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exitX[1].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				exitX[1].setColor(1, 1, 1, 1);
				MyGameCanvas.saveData.putLong("closeTime",
						System.currentTimeMillis());
				MyGameCanvas.saveData.flush();
				MapData.saveAll();

				GameMain.myMessage.exit();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * menuBase[2], at (39, 42), opens the overlay built by initHelp.
	 */
	public void ctrlButton_about() {
		menuBase[2].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[2].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				menuBase[2].setColor(1, 1, 1, 1);
				initHelp();

				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Builds three top-layer actors: two centred at (400, 240) and one at (720, 80) whose release
	 * removes all three. Each call makes a new help array, and the listener reads the field at
	 * release time.
	 */
	public void initHelp() {
		help = new ActorImage[3];
		int[] helpID = { 10, 1, 180 };
		for (int i = 0; i < helpID.length; i++) {
			help[i] = new ActorImage(helpID[i]);
			GameStage.addActorToTopLayer(help[i]);
		}

		help[0].setCenterPosition(400, 240);
		help[1].setCenterPosition(400, 240);
		help[2].setCenterPosition(720, 80);
		help[2].addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				help[2].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				help[2].setColor(1, 1, 1, 1);
				for (int i = 0; i < help.length; i++) {
					GameStage.removeActor(GameLayer.top, help[i]);

				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Actor.clear drops both the actions and the listeners before remove detaches the actor.
	 * paihangbang, jiangbei, guangquan2, market, superGame and gantanhaos are not handled here;
	 * both callers in this class follow with GameStage.clearAllLayers.
	 */
	public void removeAll() {
		MapData.isOpenGame = false;
		if (GameBase.jiaozhuo != null) {
			GameStage.removeActor(GameBase.jiaozhuo);
		}
		GameStage.removeActor(GameLayer.ui, marketP);
		if (guangquan != null) {
			guangquan.clear();
			guangquan.remove();
		}

		play[0].clear();
		play[1].clear();
		dailyTask.clear();
		dailyTask2.clear();
		dailyTask2.remove();
		play[0].remove();
		play[1].remove();
		dailyTask.remove();
		for (int i = 0; i < menuBase.length; i++) {
			menuBase[i].clear();
			menuBase[i].remove();
		}
		GameStage.removeActor(GameLayer.top, exitX[0]);
		GameStage.removeActor(GameLayer.top, exitX[1]);

	}

	/**
	 * Release clears every stage layer and calls setST with 14 without going through removeAll, so
	 * MapData.isOpenGame keeps its value.
	 */
	public void ctrlButton_dailyTask() {
		dailyTask.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				dailyTask.setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				dailyTask.setColor(1, 1, 1, 1);
				GameStage.clearAllLayers();
				MyGameCanvas.myGameCanvas.setST(14);
				super.touchUp(event, x, y, pointer, button);
			}
		});

	}

	/**
	 * Created by initGantanhao during init; setButtonForT and run() both read it.
	 */
	ActorImage gantanhaos;

	/**
	 * x is dailyTask's left edge plus its width minus 10, and y is its bottom plus 16, which
	 * places it near dailyTask's right edge. It is untouchable, and run() reapplies the same
	 * formula on each animation frame.
	 */
	public void initGantanhao() {
		gantanhaos = new ActorImage(1111);
		gantanhaos.setCenterPosition(
				dailyTask.getX() + dailyTask.getWidth() - 10,
				dailyTask.getY() + 16);
		gantanhaos.setOrigin(gantanhaos.getWidth() / 2,
				gantanhaos.getHeight() / 2);
		gantanhaos.setScale(0.6f);
		gantanhaos.setTouchable(Touchable.disabled);
		GameStage.addActorToMyStage(GameLayer.ui, gantanhaos);
		System.err.println("=============tiaozhan:" + MapData.tiaozhan);

	}

	/**
	 * Called each frame. Besides the ranking board, gold, tiger and flag updates, it plays the
	 * slide-in while couldMove is set and the slide-out while couldBack is set.
	 */
	@Override
	public void run() {
		if (gt2.tempArray1 != null) {
			gt2.starEffRun_排行版(gt2.rankingBoard1, gt2.tempArray1, 0);
			gt2.starEffRun_排行版(gt2.rankingBoard2, gt2.tempArray2, 1);
		}
		// ========run金币跳动动画======================
		GoldsJump.runMove();
		// ======runGold集中金币======================
		if (GoldShap.isGoldJump) {
			GoldShap.runGold();
		}
		// ========runTigers老虎的抖动======================
		if (GameTiger.isRunShan) {
			GameTiger.runTigers();
		}
		if (GameTiger.startTiger) {
			GameTiger.runTiger();
		}
		if (GameCheck.isAchied) {
			gantanhaos.setVisible(true);
		} else {
			gantanhaos.setVisible(false);
		}

		// ======================当签到初始化完成后，进行以下移动===================
		if (couldMove) {
			// The first slide-in frame rebuilds the title images and makes the sliding buttons
			// visible.
			if (count == 0) {
				removeGameName();
				initGameName();
				setButtonForT(true);
				if (MapData.randListName[2].equals("is")) {
					paihangbang.setVisible(false);
					jiangbei.setVisible(false);
				} else {
					paihangbang.setVisible(true);
					jiangbei.setVisible(true);
				}
			}
			// Each frame steps 30 px, for counts 0 to 6, or 180 px in all. play goes from y 535 to
			// 355, superGame from 615 to 435, dailyTask from x 865 to 685, and market from -74 to
			// 106.
			play[0].setCenterPosition(400, 535 - count * 30);
			play[1].setCenterPosition(400, 535 - count * 30);
			superGame[0].setCenterPosition(400, 615 - count * 30);
			superGame[1].setCenterPosition(400, 615 - count * 30);

			dailyTask.setCenterPosition(865 - count * 30, 436);
			dailyTask2.setCenterPosition(865 - count * 30, 436);
			market.setCenterPosition(count * 30 - 74, 436);
			paihangbang.setCenterPosition(count * 30 - 74,
					paihangbang.getCenterY());
			jiangbei.setCenterPosition(paihangbang.getX() + 50,
					paihangbang.getCenterY());
			guangquan2.setCenterPosition(jiangbei.getCenterX() - 7,
					jiangbei.getCenterY() - 85);
			if (gantanhaos != null)
				gantanhaos.setCenterPosition(dailyTask.getX()
						+ dailyTask.getWidth() - 10, dailyTask.getY() + 16);
			count++;
			// After the seventh frame the buttons rest at their count-6 positions. The market
			// particle starts only now, so it is centred on market's final spot.
			if (count == 7) {
				couldMove = false;
				count = 0;

				initParticle();

				if (MapData.randListName[2].equals("is")) {
					guangquan2.setVisible(false);
				} else {
					guangquan2.setVisible(true);
				}
			}
		}

		// =================退回的时候对主页的按钮的移动动画=====================
		if (couldBack) {
			// Drops the market particle before the buttons leave.
			if (count == 0) {
				marketP.clear();
				marketP.remove();
				if (MapData.randListName[2].equals("is")) {
					paihangbang.setVisible(false);
					jiangbei.setVisible(false);
				} else {
					paihangbang.setVisible(true);
					jiangbei.setVisible(true);
				}
			}
			// Mirror of the slide-in. At count 0 the formulas give the slide-in's end points (play
			// 535 - 180 = 355, market 106), and at count 6 its start points (play 535, market
			// -74).
			play[0].setCenterPosition(400, count * 30 + 535 - 180);
			play[1].setCenterPosition(400, count * 30 + 535 - 180);
			superGame[0].setCenterPosition(400, count * 30 + 615 - 180);
			superGame[1].setCenterPosition(400, count * 30 + 615 - 180);
			dailyTask.setCenterPosition(count * 30 + 865 - 180, 436);
			dailyTask2.setCenterPosition(count * 30 + 865 - 180, 436);
			market.setCenterPosition(106 - count * 30, 436);
			paihangbang.setCenterPosition(106 - count * 30,
					paihangbang.getCenterY());
			jiangbei.setCenterPosition(paihangbang.getX() + 50,
					paihangbang.getCenterY());
			guangquan2.setCenterPosition(jiangbei.getCenterX() - 7,
					jiangbei.getCenterY() - 85);
			if (gantanhaos != null)
				gantanhaos.setCenterPosition(dailyTask.getX()
						+ dailyTask.getWidth() - 10, dailyTask.getY() + 16);
			count++;
			// Once the buttons are out, the menu is removed and the next screen starts: GameTeach
			// while GameTeach.isTeach is true, otherwise setST with 4.
			if (count == 7) {

				setButtonForT(false);
				count = 0;
				couldBack = false;
				removeAll();
				GameStage.clearAllLayers();
				if (GameTeach.isTeach) {
					GameTeach.initGameTeach();
				} else {
					MyGameCanvas.myGameCanvas.setST(4);
				}
				if (MapData.randListName[2].equals("is")) {
					guangquan2.setVisible(false);
				} else {
					guangquan2.setVisible(true);
				}
			}
		}
		if (MapData.isliangyuanjihuoma && MapData.issiyuanjihuoma)
			yuehuanma.setVisible(false);
	}

	/**
	 * Delegates to remove, which takes only startGameAdvanceButton and openBG off the top layer.
	 */
	public void dispose() {
		remove();
	}

	/**
	 * The origin is set to the button's centre so the 1.1 press scale grows around the middle.
	 * Release removes the button and openBG, then calls setST with 4. startGameAdvanceButton must
	 * be set before this call.
	 */
	public void add_Open() {

		startGameAdvanceButton.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				startGameAdvanceButton.setOrigin(
						startGameAdvanceButton.getWidth() / 2,
						startGameAdvanceButton.getHeight() / 2);
				startGameAdvanceButton.setScale(1.1f, 1.1f);
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				startGameAdvanceButton.setScale(1f, 1f);
				remove();
				MyGameCanvas.myGameCanvas.setST(4);
			}
		});
		GameStage.addActorByLayIndex(startGameAdvanceButton, 100, GameLayer.top);

	}

	public void remove() {
		GameStage.removeTopLayerActor(GameLayer.top, startGameAdvanceButton);
		GameStage.removeTopLayerActor(GameLayer.top, openBG);

	}

	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		return super.gPan(x, y, deltaX, deltaY);
	}

	@Override
	public boolean gTouchDragged(int screenX, int screenY, int pointer) {
		return super.gTouchDragged(screenX, screenY, pointer);
	}

	/**
	 * The title pieces are moved into place by actions. moveBy(0, 271) offsets the -271 and -261
	 * passed to the first two constructors, and numTwoImage, built with 800, moves -325 then +10
	 * and ends at 485. The stars stay hidden until their action shows them.
	 */
	public void initGameName() {
		starImage = new ActorImage[3];
		nameImageDB = new ActorImage(591, 159, -271, 1000, GameLayer.ui);
		numTwoImage = new ActorImage(592, 400 * 2, 15, 1000, GameLayer.ui);
		nameImage = new ActorImage(590, 179, -261, 1000, GameLayer.ui);
		for (int i = 0; i < starImage.length; i++) {
			starImage[i] = new ActorImage(589);
			// setPosition takes the lower-left corner, so half the width and height are subtracted
			// to centre each star on starImageXY.
			starImage[i].setPosition(starImageXY[i][0] - starImage[i].getWidth()
					/ 2, starImageXY[i][1] - starImage[i].getHeight() / 2);
			starImage[i].setVisible(false);
			starImage[i].setScale(starImageScale[i]);
			starImage[i].setOrigin(starImage[i].getWidth() / 2,
					starImage[i].getHeight() / 2);
			starImage[i].setTouchable(Touchable.disabled);
			GameStage.addActorByLayIndex(starImage[i], 1000, GameLayer.ui);
		}

		addActionForName(nameImageDB, true);
		addActionForName(nameImage, false);
		addActionForName2(numTwoImage);
		addActionForNameStar(starImage[0], 2, 0.5f, 1.0f);
		addActionForNameStar(starImage[1], 1, 0.2f, 0.5f);
		addActionForNameStar(starImage[2], 1, 0.2f, 0.5f);
	}

	/**
	 * GameAction.clean runs before each sequence is built so that steps queued for another actor
	 * are not started here. Both branches move up 271 px; only the isPlaySound run plays sound 18,
	 * and it takes 0.2 s against 0.25 s.
	 */
	public void addActionForName(Actor actor, boolean isPlaySound) {
		if (isPlaySound) {
			GameAction.clean();
			GameAction.playSound(18, MapData.sound);
			GameAction.moveBy(0, 271, .2f);
			GameAction.startAction(actor, true, 1);
		} else {
			GameAction.clean();
			GameAction.moveBy(0, 271, .25f);
			GameAction.startAction(actor, true, 1);
		}

	}

	/**
	 * After 0.2 s it plays sound 16, moves 325 px left in 0.25 s, then 10 px right in 0.1 s, a
	 * small bounce back.
	 */
	public void addActionForName2(Actor actor) {
		GameAction.clean();
		GameAction.delay(.2f);
		GameAction.playSound(16, MapData.sound);
		GameAction.moveBy(-325, 0, .25f);// 到位后移动动作
		GameAction.moveBy(10, 0, .1f);
		GameAction.startAction(actor, true, 1);
	}

	/**
	 * Queues two sequences on the same actor, each starting after 0.45 s. The first picks a
	 * rotation of 540 or 360 degrees over 8 s, with GameRandom.isSuccess(50) deciding which. The
	 * second plays sound 17, shows the actor and pulses its scale through max, min, max and src at
	 * 0.25 s each. Star 0 goes 2, 0.5, 2, 1, and stars 1 and 2 go 1, 0.2, 1, 0.5, ending on
	 * starImageScale.
	 */
	public void addActionForNameStar(final Actor actor, final float max,
			final float min, final float src) {
		GameAction.clean();
		GameAction.delay(0.45f);
		Action playAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				GameAction.clean();
				GameAction.rotateBy(
						(GameRandom.isSuccess(50) ? 360 + 180 : 360), 8);
				GameAction.startAction(actor, true, -1);
			}
		});

		Action allAction1 = Actions.repeat(1, playAction);
		GameAction.addAction(allAction1);
		GameAction.startAction(actor, true, 1);

		GameAction.clean();
		GameAction.delay(0.45f);
		GameAction.playSound(17, MapData.sound);
		GameAction.setShow(actor, true);
		Action action = Actions.run(new Runnable() {
			@Override
			public void run() {
				GameAction.clean();
				GameAction.scaleTo(max, max, 0.25f);
				GameAction.scaleTo(min, min, 0.25f);
				GameAction.scaleTo(max, max, 0.25f);
				GameAction.scaleTo(src, src, 0.25f);
				GameAction.startAction(actor, true, -1);
			}
		});
		Action allAction = Actions.repeat(1, action);
		GameAction.addAction(allAction);
		GameAction.startAction(actor, true, 1);

	}

	/**
	 * Each removed image field is set to null, so a second call skips it, such as the call at the
	 * start of each slide-in. starImage keeps its array, with null slots.
	 */
	public void removeGameName() {
		if (nameImage != null) {
			GameStage.removeActor(nameImage);
			nameImage = null;
		}
		if (nameImageDB != null) {
			GameStage.removeActor(nameImageDB);
			nameImageDB = null;
		}
		if (numTwoImage != null) {
			GameStage.removeActor(numTwoImage);
			numTwoImage = null;
		}
		if (starImage != null) {
			for (int i = 0; i < starImage.length; i++) {
				if (starImage[i] != null) {
					GameStage.removeActor(starImage[i]);
					starImage[i] = null;
				}
			}
		}
	}

	/**
	 * Set up in init; run() and both slide animations read these.
	 */
	ActorImage jiangbei;
	GameParticleGroup guangquan2;
}
