/*
 * Holds the game's shared tables and the player's progress as static fields, and moves that
 * progress to and from the store MyGameCanvas.saveData. load, called from init, checks the stored
 * "isOpen" flag. If it is set, the saved values are read back into the fields. Otherwise the
 * current field values and some fixed defaults are written under the same keys, "isOpen" is set,
 * the store is flushed and the values are read back. saveAll writes the fields back under matching
 * keys, stamps "closeTime" with the current time and flushes. Static flags and arrays in
 * GameEngine, GameTeach, GameTeachOther and GameViolent are loaded and saved together with these
 * fields, so those classes share this saved state.
 */
package com.belreno.Ui;

import com.badlogic.gdx.Gdx;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.GameLogic.GameViolent;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameScreen;
import com.ralmenix.Sound.GameSound;

/**
 * The screen hooks only init, which calls load; run and dispose are empty, so the class is used
 * through its static fields and static methods.
 */
public class MapData extends GameScreen implements GameConstant{



	public MapData() {
	}
	static String[] soundId = {"sound/defen.wav", "sound/defen.wav"};
	/**
	 * Only sp[0] goes to and from the store, under the key "sp", and a first run stores 30 there;
	 * sp[1] keeps the 30 set here.
	 */
	public static int[] sp = {30,30};
	/**
	 * timeOfTiaozhan and timeOfSp are stored as longs under their own names, and a first run
	 * stores 0 for both.
	 */
	public static long timeOfTiaozhan = 0;
	public static long timeOfSp = 0;
	/**
	 * Starts at 1 here, but a first run stores 3 under "tiaozhan" and reads it back, so after load
	 * on a fresh store this holds 3.
	 */
	public static int tiaozhan = 1;
	/**
	 * Set by load to the screen size divided by 800 and 480; a 1280x720 screen, for example, gives
	 * biliX 1.6 and biliY 1.5.
	 */
	static float biliX,biliY;
	
	/**
	 * Stored per index as "superWar0" to "superWar3".
	 */
	public static int [] superWar = new int[4];
	public static int [] superInfo = {0,0,0,0,100};
	//个人通用
	public static int [] aimOfEnemy = {
			200,2000,20000,50000,500000
	};
	/**
	 * This array and aimOfEnemy above hold the same five values as personalAim[5..9] and
	 * personalAim[0..4].
	 */
	public static int [] aimOfGameRank = {
		0,5,23,29,47
	};
	/**
	 * Same five values as personalAim[10..14].
	 */
	public static int [] aimOfGold = {
			5000,50000,500000,5000000,50000000
	};
	public static int [][] aimOfLevel = {
		{1, 1}, {1, 4}, {3, 4}, {5, 9}, {7, 10}
	};
	public static int [][] aimOfSkill = {
		{5, 0}, {5, 1}, {3, 2}, {10, 0}, {10, 1},{8 ,2},//兵力
		{45, 0}, {45, 1}, {30, 2}//技能
	};
	
	//是否开启音乐
	public static boolean yinyue = true;
	static boolean yinxiao = true;
	/**
	 * Built during static initialisation with the empty constructor; every field in the class is
	 * static, so this instance adds no data of its own.
	 */
	static MapData md = new MapData();
	/**
	 * 35 rows of two values, the same count as personalAchi and personalAim; the first value of
	 * each row is 0, 1 or 2.
	 */
	public static int[][] pGift = {
		{
			0, 50
		},
		{
			0, 580
		},
		{
			0, 5180
		},
		{
			1, 2
		},
		{
			2, 2
		},
		{
			0, 50
		},
		{
			0, 580
		},
		{
			0, 5180
		},
		{
			1, 2
		},
		{
			2, 2
		},
		{
			0, 50
		},
		{
			0, 580
		},
		{
			0, 5180
		},
		{
			1, 2
		},
		{
			2, 2
		},
		{
			0, 50
		},
		{
			0, 580
		},
		{
			0, 5180
		},
		{
			1, 2
		},
		{
			2, 2
		},
		{
			0, 168
		},
		{
			0, 168
		},		{
			0, 168
		},
		{
			1, 1
		},
		{
			2, 1
		},
		{
			0, 999
		},
		{
			1, 5
		},
		{
			2, 5
		},
		{
			0, 3888
		},
		{
			0, 50
		},
		{
			0, 200
		},
		{
			0, 500
		},
		{
			0, 999
		},
		{
			0, 2999
		},
		{
			0, 5888
		},
	};
	
	static int days = 0;
	static boolean isQiandao = false;
	
	/**
	 * Mirrors the "isOpen" key, and load picks its branch from it. The first-run branch stores
	 * true, so later launches read the saved data instead of writing defaults.
	 */
	static boolean isOpen = false;
	static int whatMap = 0;
	public static boolean jihuo;
	public static long openTimeOfBot;
	
	static boolean isNandu = true;
	static int  taskWhat = 0;
	public static int taskOne;
	public static int taskTwo;
	public static int taskThree;
	
	public static int tempHp = 0;
	public static int[] playInfo = new int[4];
	/**
	 * Stored per index; a first run stores 0 for each of the five entries.
	 */
	public static int[] personalHad = new int[5];
	public static int[] dagou = {0,-1,-1,-1};
	/**
	 * 35 progress slots, stored as "personalAchi0" to "personalAchi34". A first run stores 0 in
	 * each, and personalAim gives one target per slot.
	 */
	public static int[] personalAchi = new int[35];
	/**
	 * 35 targets in groups of 5, 5, 5, 5, 9 and 6. The first three groups repeat aimOfEnemy,
	 * aimOfGameRank and aimOfGold.
	 */
	public static int [] personalAim = {
		200,2000,20000,50000,500000,
		0,5,23,29,47,
		5000,50000,500000,5000000,50000000,
		1,3,7,12,20,
		5,5,5,10,10,8,45,45,30,
		4000,3000,2000,1000,500,100
	};
	/**
	 * 4 rows by 6, and only [0][0] starts at 1. Keys are "rankMap"+i+j, so row 2, column 5 becomes
	 * "rankMap25". The loops that save and load this array hard-code 6 columns.
	 */
	public static int[][] rankMap = {{1, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}};
	public static int [][] jiesuo = {{0,6},{4,12},{7,18}};
	/**
	 * Each cell is loaded under "level"+i+j. Concatenation runs left to right, so row 3, column 2
	 * becomes "level32".
	 */
	public static int[][] level = {
		{
			1, 1,1
		},
		{
			1, 1,1
		},
		{
			1, 1,1
		},
		{
			1, 1,1
		}
	};
	static boolean isShopMoveInit = false;//商店滑动
	/**
	 * 10 rows of five. Only column 0 is stored, as "fangxianLevel"+i, and only row 0 starts at 1.
	 * The last column doubles each row, from 100 up to 100·2^8 = 25600 in row 9.
	 */
	public static int[][] fangxianInfo = {
		{
			1,100,0,5,0
		},
		{
			0,150,2,5,100
		},
		{
			0,250,3,5,200
		},
		{
			0,400,5,5,400
		},
		{
			0,600,7,5,800
		},
		{
			0,850,9,5,1600
		},
		{
			0,1050,11,5,3200
		},
		{
			0,1400,13,5,6400
		},
		{
			0,1800,16,5,12800
		},
		{
			0,2500,20,5,25600
		}
	};
	/**
	 * Only column 0 of each of the three rows is stored, as "skillLevel"+i.
	 */
	public static int[][] skillInfo = {{0, 10, 100,15,9,5,1,15},
			{0, 10, 100,0,9,0,1,15},
			{0, 20, 0,300,1,0,0,0}
		};
	/**
	 * Neither load nor saveAll reads or writes this table.
	 */
	public static int[][] paotaiInfo = {
		{
			6, 0, 0, 0,200,200,20,1,10,0,0,0,0,0,0,0	
		},
		{
			6, 1, 0,1000,600,600,50,7,4,8,1,0,0,0,0,15
		},
		{
			6, 1, 0, 2200,1000,1000,80,3,8,0,0,20,1,0,0,12
		},
		{
			6, 1, 0,5000,1200,1200,100,4,4,0,0,0,0,8,1,35
		}
	};
	/**
	 * Stored per index as "baseNum0" to "baseNum4".
	 */
	public static int[] baseNum = {5000,1000,100,0,0};
	/**
	 * taskNum and taskGet are both 3 by 5 and stored cell by cell, e.g. "taskNum14" for row 1,
	 * column 4. taskDone and the gift tables below are not stored.
	 */
	public static int[][]  taskNum = { {0 ,0 ,0 ,0 ,0},
		{0 ,0 ,0 ,0 ,0},
		{0 ,0 ,0 ,0 ,0}};
	public static int tzCostTimes = 1;
	public static int[][] taskDone = {
		{100,500,1000,5000,9999},		{2,5,10,20,50},		{1,5,10,20,50}		};
	public static int[][] taskGet = {
		{0 ,0 ,0 ,0 ,0 },
		{0 ,0 ,0 ,0 ,0 },
		{0 ,0 ,0 ,0 ,0 }
	};
	/**
	 * Indexed like taskDone, with 3 rows of 5.
	 */
	public static int[][] taskGiftGold = {		{50,258,0,0,0},		{50,258,0,0,0},		{0 ,0 ,0 ,0 ,0}	};
	public static int[][] taskGiftZuanshi = {
		{0 ,0 ,2,5,9},
		{0 ,0 ,0 ,0 ,0},
		{1 ,3 ,0 ,0 ,0}
	};
	public static int[][] taskGiftSkill = {	{0,0,0},{0,0,0},{0,0,0},{0,0,0},{0,0,0},{0,0,0},{0,0,0},{0,1,0},{0,2,0},{0,5,0},{0,0,0},{0,0,0},{0,3,0},{3,0,0},	{0,0,3},	};
	
	
	
	/**
	 * topScore, dailyCount and nandu each hold 96 slots. load and saveAll walk dailyCount with
	 * nandu's bounds, so these two must keep the same length.
	 */
	public static int[] topScore = new int[96];
	public static int[] dailyCount = new int[96];
	public static int[] nandu = new int[96];
	// every entry except the first starts at -1
	static {
		for (int i = 1; i < nandu.length; i++) {
			nandu[i] = -1;
		}
	}
	
	
	public static int[][] taskNumMove = {{28,28,36,36,36},{12,12,20,20,20},{12,12,20,20,20}
			};
	public static int [] taskGiftMove = {40,40,80,80,80};
	
	public static int [] botGet = {0,0,0};
	public static int []timeOfBotWork = {2160000,8640000,8640000,8640000};
	public static int killNumOfBot;
	public static int botID;
	public static long theTimeOfBot;
	/**
	 * The last column works out to 10,800,000, 43,200,000, 86,400,000 and 86,400,000, all well
	 * within int range.
	 */
	public static int [][] giftOfBotOfTime = {{0,1,2,1080000 * 10}
	,{0,1,2,1080000 * 40 },{2,1,2,1080000 * 80},{2,3,2,1080000 * 80}};
	/**
	 * 100/2 is integer division and gives 50.
	 */
	public static int [][] giftOfBotOfTime2 = {{100/2,1,0},{380,3,0},{1,8,1},{1,2,1}};
	public static int [][] giftOfBotOfKill = {{0,0},{0,0},{0,0},{0,0}};
	public static int [][] giftOfBotOfKill2 = {{3,48},{58,288} ,{100,518},{68,308}};
	/**
	 * Only entry 0 starts at 1. A first run stores these four values, and later loads replace them
	 * from "botJiesuo"+i.
	 */
	public static int [] botJiesuo = {1,0,0,0};
	public static int [] superGameBase = new int [4];
	/**
	 * Same pattern as botJiesuo: entry 0 starts at 1, and the entries are stored as
	 * "superGameJiesuo"+i.
	 */
	public static int[] superGameJiesuo = {1, 0, 0, 0};
	public static boolean isReset = false;
	
	public static boolean isGameNewMap = false;
	
	public static int superGame = 0;
	public static int[] tempGift = new int[2];
	public static boolean isOpenGame= false;
	public static int superWarNum = 0;
	public static  boolean isSuperTouched = false;
	/**
	 * 10 rows of 4, where the number of -1 cells falls from three in row 0 to none in rows 8 and
	 * 9. Cells are stored as "stuff"+i+j, e.g. "stuff93" for the last cell.
	 */
	public static  int[][] stuffOfVeg = {
		{0,-1,-1,-1},
		{0,0,-1,-1},
		{0,0,-1,-1},
		{0,0,-1,-1},
		{0,0,-1,-1},
		{0,0,0,-1},
		{0,0,0,-1},
		{0,0,0,-1},
		{0,0,0,0},
		{0,0,0,0}
	};
	/**
	 * Stored and reloaded as "randListName"+i, so after the first load the names come from the
	 * store rather than from this initialiser.
	 */
	public static String[] randListName = 
		{"Pax","Orin","is","Big","SB"};
	public static int highScore=0;
	static boolean isFrom = false;
	static boolean isQiandaoFirst = false;
	 static long loseTimeSp = 0;
	 static long loseTimeTz = 0;
	 static long gameTimeSp = 0;
	 static int timeCountSp = 0;
	 static long gameTimeTz = 0;
	 static int timeCountTz = 0;
	 static long time = 0;
	 static boolean isQiandaoGuo = false;
	 static int freeTimes = 0;
	 public static GameSound sound = new GameSound();
	 public static int[] tigerGet = new int[4];
	 public static int[] tigerJilv = new int[8];
	 public static int tigerCount = 0;
	 public static int tigerGoldCount = 0;
	 public static int tigerGoldCost = 0;
	 public static int indexLevel;
	 /**
	  * lastY, lastM and lastD are stored under their own names, and a first run stores 0 for each.
	  * load prints them to stderr.
	  */
	 static int lastY ;
	 static int lastM ;
	 static int lastD ;
	 public static boolean  isFirstTime;
	 /**
	  * Both branches end with the fields taken from the store, so the caller sees the same layout
	  * whether or not saved data existed. The two flags after the if/else are read on either path.
	  */
	 public static void load() {
		 // Set on every call, before the store is consulted.
		 isFirstTime = true;
		 // Float division keeps the fraction; an 800x480 screen gives exactly 1 for both ratios.
		 biliX = Gdx.graphics.getWidth()/800f;
		 biliY = Gdx.graphics.getHeight()/480f;
		
		 // Chooses the branch: saved data is read directly, and a fresh store first gets its
		 // defaults written.
		 isOpen = MyGameCanvas.saveData.getBoolean("isOpen");
		
			if (isOpen) {
				GameTeachOther.isTeach_点击教学 = MyGameCanvas.saveData
						.getBoolean("isTeach_点击教学");
				GameEngine.ViolentTouchIndex = MyGameCanvas.saveData
						.getInteger("ViolentTouchIndex");
				isFrom = MyGameCanvas.saveData
						.getBoolean("isFrom");
				isQiandaoFirst = MyGameCanvas.saveData
						.getBoolean("isQiandaoFirst");
				isSuperTouched = MyGameCanvas.saveData.getBoolean("isSuperTouched");
				
				lastY = MyGameCanvas.saveData.getInteger("lastY");
				lastM = MyGameCanvas.saveData.getInteger("lastM");
				lastD = MyGameCanvas.saveData.getInteger("lastD");
				highScore = MyGameCanvas.saveData.getInteger("highScore");
				jihuo = MyGameCanvas.saveData.getBoolean("jihuo");
				System.err.println("sly:"+lastY+"--slm:"+lastM+"--sld:"+lastD);
				days = MyGameCanvas.saveData.getInteger("days");
				indexLevel = MyGameCanvas.saveData.getInteger("indexLevel");
				isQiandaoGuo = MyGameCanvas.saveData.getBoolean("isQiandaoGuo");
				for (int i = 0; i < botJiesuo.length; i++) {
					botJiesuo[i] = MyGameCanvas.saveData.getInteger("botJiesuo" + i);
				}
				for (int i = 0; i < personalHad.length; i++) {
					personalHad[i] = MyGameCanvas.saveData.getInteger("personalHad" + i);
				}
				
				for (int i = 0; i < personalAchi.length; i++) {
					personalAchi[i] = MyGameCanvas.saveData.getInteger("personalAchi" + i);
				}
				for (int i = 0; i < level.length; i++) {
					// Builds "level"+i+"0" and similar keys, the same keys the first-run branch
					// writes.
					level[i][0] = MyGameCanvas.saveData.getInteger("level" + i + 0);
					level[i][1] = MyGameCanvas.saveData.getInteger("level" + i + 1);
					level[i][2] = MyGameCanvas.saveData.getInteger("level" + i + 2);
				}
				
				
				for (int i = 0; i < baseNum.length; i++) {
					baseNum[i] = MyGameCanvas.saveData.getInteger("baseNum" + i);
				}
				for (int i = 0; i < rankMap.length; i++) {
					for (int j = 0; j < 6; j++) {
						rankMap[i][j] = MyGameCanvas.saveData.getInteger("rankMap"+ i + j);
					}
				}
				for (int i = 0; i < fangxianInfo.length; i++) {
					fangxianInfo[i][0] = MyGameCanvas.saveData.getInteger("fangxianLevel"+ i);
				}
				for (int i = 0; i < skillInfo.length; i++) {
					skillInfo[i][0] = MyGameCanvas.saveData.getInteger("skillLevel"+ i);
				}
				for (int i = 0; i < dagou.length; i++) {
					dagou[i] = MyGameCanvas.saveData.getInteger("dagou" + i);
				}
				

				
					// Uses taskNum.length for taskGet too, and a fixed 5 columns, so both arrays
					// must stay 3 by 5 to match the keys written elsewhere.
					for (int i = 0; i < taskNum.length; i++) {
						for (int j = 0; j < 5; j++) {
							taskGet[i][j] = MyGameCanvas.saveData.getInteger("taskGet" + i + j);
							taskNum[i][j] = MyGameCanvas.saveData.getInteger("taskNum" + i + j);
						}
					}
				

				
					for (int i = 0; i < topScore.length; i++) {
						topScore[i] = MyGameCanvas.saveData.getInteger("topScore" + i);
					}
				
				
					// Reads both 96-slot arrays in one loop. This replaces the -1 defaults from
					// the static block with the stored values.
					for (int i = 0; i < nandu.length; i++) {
						nandu[i] = MyGameCanvas.saveData.getInteger("nandu" + i);
						dailyCount[i] = MyGameCanvas.saveData.getInteger("dailyCount" + i);
					}

				GameTeach.isTeach = MyGameCanvas.saveData.getBoolean("isTeach");
				
				GameTeachOther.isTeach_升级 = MyGameCanvas.saveData.getBoolean("isTeach_升级");
				GameTeachOther.isTeach_宝箱 = MyGameCanvas.saveData.getBoolean("isTeach_宝箱");
				GameTeachOther.isTeach_挑战 = MyGameCanvas.saveData.getBoolean("isTeach_挑战");
				GameTeachOther.isTeach_转盘 = MyGameCanvas.saveData.getBoolean("isTeach_转盘");
				GameTeachOther.isTeachFuHuo = MyGameCanvas.saveData.getBoolean("isTeachFuHuo");
				for (int i = 0; i < superWar.length; i++) {
					superWar[i] = MyGameCanvas.saveData.getInteger("superWar" + i);
				}
				for (int i = 0; i < randListName.length; i++) {
					randListName[i] = MyGameCanvas.saveData.getString("randListName" + i);
				}
				for (int i = 0; i < superGameJiesuo.length; i++) {
					superGameJiesuo[i] = MyGameCanvas.saveData.getInteger("superGameJiesuo" + i);
				}
				for (int i = 0; i < stuffOfVeg.length; i++) {
					   for (int j = 0; j < 4; j++) {
						   stuffOfVeg[i][j] = MyGameCanvas.saveData.getInteger("stuff" + i + j);
					}
				}
				
				// Holds whatever saveAll last stored, which is System.currentTimeMillis() at that
				// save, or 0 after a first run.
				closeTime = MyGameCanvas.saveData.getLong("closeTime");
				killNumOfBot = MyGameCanvas.saveData.getInteger("killNumOfBot");
				botID = MyGameCanvas.saveData.getInteger("botID");
				superGame = MyGameCanvas.saveData.getInteger("superGame");
				jihuo = MyGameCanvas.saveData.getBoolean("jihuo");
				
				timeOfTiaozhan = MyGameCanvas.saveData.getLong("timeOfTiaozhan");
				timeOfSp = MyGameCanvas.saveData.getLong("timeOfSp");
				tiaozhan = MyGameCanvas.saveData.getInteger("tiaozhan");
				sp[0] = MyGameCanvas.saveData.getInteger("sp");
				tzCostTimes = MyGameCanvas.saveData.getInteger("tzCostTimes");
				freeTimes = MyGameCanvas.saveData.getInteger("freeTimes");
				// The lengths of the GameViolent arrays decide how many "EnergySink" keys are
				// read.
				for (int i = 0; i < GameViolent.EnergySink.length; i++) {
					GameViolent.EnergySink[i] = MyGameCanvas.saveData.getInteger("EnergySink" + i);
				}
				for (int i = 0; i < GameViolent.EnergySink_Endless.length; i++) {
					GameViolent.EnergySink_Endless[i] = MyGameCanvas.saveData.getInteger("EnergySink_Endless" + i);
				}
				GameEngine.ViolentTouchIndex = MyGameCanvas.saveData.getInteger("ViolentTouchIndex");
			} 
			else {
			// 第一次运行游戏

			MyGameCanvas.saveData.putBoolean("isQiandaoGuo",false);
			MyGameCanvas.saveData.putBoolean("isSuperTouched",false);
			// Marks the store as initialised, so the next call takes the branch that reads saved
			// data.
			MyGameCanvas.saveData.putBoolean("isOpen", true);
			MyGameCanvas.saveData.putBoolean("jihuo", false);
			MyGameCanvas.saveData.putInteger("days", 0);
			MyGameCanvas.saveData.putInteger("lastY", 0);
			MyGameCanvas.saveData.putInteger("lastM", 0);
			MyGameCanvas.saveData.putInteger("lastD", 0);
			

			MyGameCanvas.saveData.getInteger("highScore", 0);
			// Defaults are copied from the current static field values, so changing an initialiser
			// above changes what a fresh store starts with.
			for (int i = 0; i < botJiesuo.length; i++) {
				MyGameCanvas.saveData.putInteger("botJiesuo" + i,
						botJiesuo[i]);
			}
			for (int i = 0; i < level.length; i++) {
				MyGameCanvas.saveData.putInteger("level"
						+ i + 0, level[i][0]);
				MyGameCanvas.saveData.putInteger("level"
						+ i + 1, level[i][1]);
				MyGameCanvas.saveData.putInteger("level"
						+ i + 2, level[i][2]);
			}
			for (int i = 0; i < baseNum.length; i++) {
				MyGameCanvas.saveData.putInteger("baseNum" + i,
						baseNum[i]);
			}
			for (int i = 0; i < rankMap.length; i++) {
				for (int j = 0; j < 6; j++) {
					MyGameCanvas.saveData.putInteger("rankMap" + i + j, rankMap[i][j]);
				}
			}
			for (int i = 0; i < fangxianInfo.length; i++) {
				MyGameCanvas.saveData.putInteger("fangxianLevel" + i, fangxianInfo[i][0]);
			}
			for (int i = 0; i < skillInfo.length; i++) {
				MyGameCanvas.saveData.putInteger("skillLevel" + i, skillInfo[i][0]);
			}
			for (int i = 0; i < dagou.length; i++) {
				MyGameCanvas.saveData.putInteger("dagou"+ i, dagou[i]);
			}
			// Hard-codes 3 rows here, where the saved branch uses taskNum.length.
			for (int i = 0; i < 3; i++) {
					   for (int j = 0; j < 5; j++) {
						   MyGameCanvas.saveData.putInteger("taskGet" + i + j, taskGet[i][j]);
						   MyGameCanvas.saveData.putInteger("taskNum" + i + j, taskNum[i][j]);
					}
				}
			for (int i = 0; i < topScore.length; i++) {
						 MyGameCanvas.saveData.putInteger("topScore" + i, topScore[i]);
					}
		
			for (int i = 0; i < nandu.length; i++) {
						 MyGameCanvas.saveData.putInteger("nandu" + i, nandu[i]);
						 MyGameCanvas.saveData.putInteger("dailyCount" + i, dailyCount[i]);
				}
				
			for (int i = 0; i < superWar.length; i++) {
				MyGameCanvas.saveData.getInteger("superWar" + i, superWar[i]);
			}
			for (int i = 0; i <superGameJiesuo.length; i++) {
				 MyGameCanvas.saveData.putInteger("superGameJiesuo" + i, superGameJiesuo[i]);
		}
		for (int i = 0; i < stuffOfVeg.length; i++) {
			   for (int j = 0; j < 4; j++) {
				   MyGameCanvas.saveData.putInteger("stuff" + i + j, stuffOfVeg[i][j]);
			}
		}
		for (int i = 0; i < randListName.length; i++) {
			MyGameCanvas.saveData.putString("randListName" + i, randListName[i]);
		}
		MyGameCanvas.saveData.putLong("closeTime",0);
		MyGameCanvas.saveData.putInteger("killNumOfBot",0);
		MyGameCanvas.saveData.putInteger("botID",0);
		MyGameCanvas.saveData.putInteger("superGame",superGame);
		MyGameCanvas.saveData.putBoolean("jihuo",false);
		MyGameCanvas.saveData.putLong("timeOfTiaozhan",0);
		MyGameCanvas.saveData.putLong("timeOfSp",0);
		// Stores 3 even though the field starts at 1, so after the read-back below tiaozhan is 3
		// on a fresh store.
		MyGameCanvas.saveData.putInteger("tiaozhan",3);
		// Only sp[0] is loaded from this key.
		MyGameCanvas.saveData.putInteger("sp",30);
		MyGameCanvas.saveData.putInteger("tzCostTimes",1);
		MyGameCanvas.saveData.putInteger("freeTimes",0);
		for (int i = 0; i < GameViolent.EnergySink.length; i++) {
			MyGameCanvas.saveData.getInteger("EnergySink" + i,0);
		}
		for (int i = 0; i <  GameViolent.EnergySink_Endless.length; i++) {
			MyGameCanvas.saveData.getInteger("EnergySink_Endless" + i,0);
		}
		for (int i = 0; i < personalHad.length; i++) {
			MyGameCanvas.saveData.putInteger("personalHad" + i,0);
		}
		for (int i = 0; i < personalAchi.length; i++) {
			MyGameCanvas.saveData.putInteger("personalAchi" + i, 0);
		}
			
			MyGameCanvas.saveData.getInteger("ViolentTouchIndex",0);
			MyGameCanvas.saveData.getInteger("jiangLiLev",0);
			MyGameCanvas.saveData.getInteger("boxForTmpIndex",0);
			MyGameCanvas.saveData.getInteger("HBZEnemyIndex",0);
		MyGameCanvas.saveData.putBoolean("isTeach", GameTeach.isTeach);
		// These teaching flags are stored as true, so after the read-back the matching
		// GameTeachOther flags are true on a fresh store.
		MyGameCanvas.saveData.putBoolean("isTeach_升级", true);
		MyGameCanvas.saveData.putBoolean("isTeach_宝箱", true);
		MyGameCanvas.saveData.putBoolean("isTeach_寻宝助手", true);
		MyGameCanvas.saveData.putBoolean("isTeach_挑战", true);
		MyGameCanvas.saveData.putBoolean("isTeach_转盘", true);
		MyGameCanvas.saveData.putBoolean("isTeachFuHuo", true);
		MyGameCanvas.saveData.putBoolean("isFrom", isFrom);
		MyGameCanvas.saveData.putBoolean("isQiandaoFirst", isQiandaoFirst);
		MyGameCanvas.saveData.putBoolean("isTeach_点击教学",
				GameTeachOther.isTeach_点击教学);
		
		MyGameCanvas.saveData.putInteger("ViolentTouchIndex",GameEngine.ViolentTouchIndex);
		MyGameCanvas.saveData.putInteger("indexLevel", indexLevel);
		// Flushes before the read-back, so the defaults are persisted before the fields are
		// refilled from them.
		MyGameCanvas.saveData.flush();
		
		 
			// Refills the fields from the keys just written, mirroring the saved branch, so a
			// fresh start carries on with the stored defaults.
			highScore = MyGameCanvas.saveData.getInteger("highScore");
			indexLevel = MyGameCanvas.saveData.getInteger("indexLevel");
			days = MyGameCanvas.saveData.getInteger("days");
			jihuo = MyGameCanvas.saveData.getBoolean("jihuo");
			isSuperTouched = MyGameCanvas.saveData.getBoolean("isSuperTouched");
			isQiandaoGuo = MyGameCanvas.saveData.getBoolean("isQiandaoGuo");
			
			for (int i = 0; i < botJiesuo.length; i++) {
				botJiesuo[i] = MyGameCanvas.saveData.getInteger("botJiesuo" + i);
			}
			for (int i = 0; i < personalHad.length; i++) {
				personalHad[i] = MyGameCanvas.saveData.getInteger("personalHad" + i);
			}
			for (int i = 0; i < personalAchi.length; i++) {
				personalAchi[i] = MyGameCanvas.saveData.getInteger("personalAchi" + i);
			}
			for (int i = 0; i < randListName.length; i++) {
				randListName[i] = MyGameCanvas.saveData.getString("randListName" + i);
			}
			for (int i = 0; i < level.length; i++) {
				level[i][0] = MyGameCanvas.saveData.getInteger("level" + i + 0);
				level[i][1] = MyGameCanvas.saveData.getInteger("level" + i + 1);
				level[i][2] = MyGameCanvas.saveData.getInteger("level" + i + 2);
			}
			for (int i = 0; i < baseNum.length; i++) {
				baseNum[i] = MyGameCanvas.saveData.getInteger("baseNum" + i);
			}
			for (int i = 0; i < rankMap.length; i++) {
				for (int j = 0; j < 6; j++) {
					rankMap[i][j] = MyGameCanvas.saveData.getInteger("rankMap" + i + j);
				}
			}
			for (int i = 0; i < fangxianInfo.length; i++) {
				fangxianInfo[i][0] = MyGameCanvas.saveData.getInteger("fangxianLevel"+ i);
			}
			for (int i = 0; i < skillInfo.length; i++) {
				skillInfo[i][0] = MyGameCanvas.saveData.getInteger("skillLevel"+ i);
			}
			for (int i = 0; i < dagou.length; i++) {
				dagou[i] = MyGameCanvas.saveData.getInteger("dagou" + i);
			}
	
	
				for (int i = 0; i < taskNum.length; i++) {
					for (int j = 0; j < 5; j++) {
						taskGet[i][j] = MyGameCanvas.saveData.getInteger("taskGet" + i + j);
						taskNum[i][j] = MyGameCanvas.saveData.getInteger("taskNum" + i + j);
					}
				}
			
				for (int i = 0; i < topScore.length; i++) {
					topScore[i] = MyGameCanvas.saveData.getInteger("topScore" + i);
				}
			
			
				for (int i = 0; i < nandu.length; i++) {
					nandu[i] = MyGameCanvas.saveData.getInteger("nandu" + i);
					dailyCount[i] = MyGameCanvas.saveData.getInteger("dailyCount" + i);
				}
			
			for (int i = 0; i < superWar.length; i++) {
				superWar[i] = MyGameCanvas.saveData.getInteger("superWar" + i);
			}
			for (int i = 0; i < superGameJiesuo.length; i++) {
				superGameJiesuo[i] = MyGameCanvas.saveData.getInteger("superGameJiesuo" + i);
			}
			for (int i = 0; i < stuffOfVeg.length; i++) {
				   for (int j = 0; j < 4; j++) {
					   stuffOfVeg[i][j] = MyGameCanvas.saveData.getInteger("stuff" + i + j);
				}
			}
			
			closeTime = MyGameCanvas.saveData.getLong("closeTime");
			killNumOfBot = MyGameCanvas.saveData.getInteger("killNumOfBot");
			botID = MyGameCanvas.saveData.getInteger("botID");
			superGame = MyGameCanvas.saveData.getInteger("superGame");
			jihuo = MyGameCanvas.saveData.getBoolean("jihuo");
			
			timeOfTiaozhan = MyGameCanvas.saveData.getLong("timeOfTiaozhan");
			timeOfSp = MyGameCanvas.saveData.getLong("timeOfSp");
			tiaozhan = MyGameCanvas.saveData.getInteger("tiaozhan");
			sp[0] = MyGameCanvas.saveData.getInteger("sp");
			tzCostTimes = MyGameCanvas.saveData.getInteger("tzCostTimes");
			freeTimes = MyGameCanvas.saveData.getInteger("freeTimes");
			for (int i = 0; i < GameViolent.EnergySink.length; i++) {
				GameViolent.EnergySink[i] = MyGameCanvas.saveData.getInteger("EnergySink" + i);
			}
			for (int i = 0; i < GameViolent.EnergySink_Endless.length; i++) {
				GameViolent.EnergySink_Endless[i] = MyGameCanvas.saveData.getInteger("EnergySink_Endless" + i);
			}
			GameEngine.ViolentTouchIndex = MyGameCanvas.saveData.getInteger("ViolentTouchIndex");
			
			GameTeach.isTeach = MyGameCanvas.saveData.getBoolean("isTeach");
			GameTeachOther.isTeach_升级 = MyGameCanvas.saveData.getBoolean("isTeach_升级");
			GameTeachOther.isTeach_宝箱 = MyGameCanvas.saveData.getBoolean("isTeach_宝箱");
			GameTeachOther.isTeach_挑战 = MyGameCanvas.saveData.getBoolean("isTeach_挑战");
			GameTeachOther.isTeach_转盘 = MyGameCanvas.saveData.getBoolean("isTeach_转盘");
			GameTeachOther.isTeachFuHuo = MyGameCanvas.saveData.getBoolean("isTeachFuHuo");
			isFrom = MyGameCanvas.saveData
					.getBoolean("isFrom");
			isQiandaoFirst = MyGameCanvas.saveData
					.getBoolean("isQiandaoFirst");
			GameTeachOther.isTeach_点击教学 = MyGameCanvas.saveData
					.getBoolean("isTeach_点击教学");
			
			GameEngine.ViolentTouchIndex = MyGameCanvas.saveData
					.getInteger("ViolentTouchIndex");
	
	}

			// Runs after either branch, so both flags come from the store on every load. They are
			// then printed to stdout.
			isliangyuanjihuoma=MyGameCanvas.saveData.getBoolean("isliangyuanjihuoma");
			issiyuanjihuoma=MyGameCanvas.saveData.getBoolean("issiyuanjihuoma");
			System.out.println("11111111"+isliangyuanjihuoma);
			System.out.println("22222222"+issiyuanjihuoma);
			
			
			
			
	 }
	 /**
	  * Writes the fields under the same keys that load reads, with "closeTime" set to the current
	  * time, then flushes. It also writes the GameTeach, GameTeachOther, GameEngine and
	  * GameViolent state, so it can be called at any point to capture that shared state.
	  */
	 static public void saveAll() {
			System.err.println("====================save================");
			MyGameCanvas.saveData.putBoolean("isQiandaoGuo",isQiandaoGuo);
			// isSuperTouched is written only while isTeach_挑战 is false. Otherwise the stored value
			// stays as it was last written.
			if (!GameTeachOther.isTeach_挑战) {
				MyGameCanvas.saveData.putBoolean("isSuperTouched",isSuperTouched);
			}
			MyGameCanvas.saveData.putBoolean("jihuo", jihuo);
			MyGameCanvas.saveData.putInteger("days", days);
			MyGameCanvas.saveData.putInteger("indexLevel", indexLevel);
			MyGameCanvas.saveData.putInteger("lastY", lastY);
			MyGameCanvas.saveData.putInteger("lastM", lastM);
			MyGameCanvas.saveData.putInteger("lastD", lastD);
			

			MyGameCanvas.saveData.putInteger("highScore", highScore);
			for (int i = 0; i < botJiesuo.length; i++) {
				MyGameCanvas.saveData.putInteger("botJiesuo" + i,
						botJiesuo[i]);
			}
			for (int i = 0; i < baseNum.length; i++) {
				MyGameCanvas.saveData.putInteger("baseNum" + i,
						baseNum[i]);
			}
			for (int i = 0; i < rankMap.length; i++) {
				for (int j = 0; j < 6; j++) {
					MyGameCanvas.saveData.putInteger("rankMap" + i + j, rankMap[i][j]);
				}
			}
			for (int i = 0; i < skillInfo.length; i++) {
				MyGameCanvas.saveData.putInteger("skillLevel" + i, skillInfo[i][0]);
			}
			for (int i = 0; i < dagou.length; i++) {
				MyGameCanvas.saveData.putInteger("dagou"+ i, dagou[i]);
			}
			// Hard-codes 3 rows by 5, matching the shape of taskGet and taskNum.
			for (int i = 0; i < 3; i++) {
					   for (int j = 0; j < 5; j++) {
						   MyGameCanvas.saveData.putInteger("taskGet" + i + j, taskGet[i][j]);
						   MyGameCanvas.saveData.putInteger("taskNum" + i + j, taskNum[i][j]);
					}
				}
			for (int i = 0; i < topScore.length; i++) {
						 MyGameCanvas.saveData.putInteger("topScore" + i, topScore[i]);
					}
		
			for (int i = 0; i < nandu.length; i++) {
						 MyGameCanvas.saveData.putInteger("nandu" + i, nandu[i]);
						 MyGameCanvas.saveData.putInteger("dailyCount" + i, dailyCount[i]);
				}
				
			for (int i = 0; i < superWar.length; i++) {
				MyGameCanvas.saveData.putInteger("superWar" + i, superWar[i]);
			}
			for (int i = 0; i <superGameJiesuo.length; i++) {
				 MyGameCanvas.saveData.putInteger("superGameJiesuo" + i, superGameJiesuo[i]);
		}
		for (int i = 0; i < stuffOfVeg.length; i++) {
			   for (int j = 0; j < 4; j++) {
				   MyGameCanvas.saveData.putInteger("stuff" + i + j, stuffOfVeg[i][j]);
			}
		}
		for (int i = 0; i < randListName.length; i++) {
			MyGameCanvas.saveData.putString("randListName" + i, randListName[i]);
		}
		// Stores the wall-clock time in milliseconds, and the next load copies it into closeTime.
		MyGameCanvas.saveData.putLong("closeTime",System.currentTimeMillis());
		MyGameCanvas.saveData.putInteger("killNumOfBot",killNumOfBot);
		MyGameCanvas.saveData.putInteger("botID",botID);
		MyGameCanvas.saveData.putInteger("superGame",superGame);
		
		MyGameCanvas.saveData.putLong("timeOfTiaozhan",timeOfTiaozhan);
		MyGameCanvas.saveData.putLong("timeOfSp",timeOfSp);
		MyGameCanvas.saveData.putInteger("tiaozhan",tiaozhan);
		MyGameCanvas.saveData.putInteger("sp",sp[0]);
		MyGameCanvas.saveData.putInteger("tzCostTimes",tzCostTimes);
		MyGameCanvas.saveData.putInteger("freeTimes",freeTimes);
		for (int i = 0; i < GameViolent.EnergySink.length; i++) {
			MyGameCanvas.saveData.putInteger("EnergySink" + i,GameViolent.EnergySink[i]);
		}
		for (int i = 0; i <  GameViolent.EnergySink_Endless.length; i++) {
			MyGameCanvas.saveData.putInteger("EnergySink_Endless" + i,GameViolent.EnergySink_Endless[i]);
		}
		
		for (int i = 0; i < personalHad.length; i++) {
			MyGameCanvas.saveData.putInteger("personalHad" + i,personalHad[i]);
		}
		for (int i = 0; i < personalAchi.length; i++) {
			MyGameCanvas.saveData.putInteger("personalAchi" + i, personalAchi[i]);
		}
			
		MyGameCanvas.saveData.putInteger("ViolentTouchIndex",GameEngine.ViolentTouchIndex);
		MyGameCanvas.saveData.putBoolean("isTeach",  GameTeach.isTeach);
		MyGameCanvas.saveData.putBoolean("isTeach_升级", GameTeachOther.isTeach_升级);
		MyGameCanvas.saveData.putBoolean("isTeach_宝箱", GameTeachOther.isTeach_宝箱);
		MyGameCanvas.saveData.putBoolean("isTeach_挑战", GameTeachOther.isTeach_挑战);
		MyGameCanvas.saveData.putBoolean("isTeach_转盘", GameTeachOther.isTeach_转盘);
		MyGameCanvas.saveData.putBoolean("isTeachFuHuo", GameTeachOther.isTeachFuHuo);
		
		MyGameCanvas.saveData.putBoolean("isFrom", isFrom);
		MyGameCanvas.saveData.putBoolean("isQiandaoFirst", isQiandaoFirst);
		
		// Persists everything written above. The next line reads closeTime back from the store and
		// prints it.
		MyGameCanvas.saveData.flush();
		System.err.println("closeTime==================:"+MyGameCanvas.saveData.getLong("closeTime"));
		
		// Once teachIndex_宝箱 reaches 1, the flag is cleared and the value written a few lines
		// above is overwritten, then flushed again, so the stored flag ends up false.
		if (GameTeachOther.teachIndex_宝箱 >= 1) {
			GameTeachOther.isTeach_宝箱 = false;
			MyGameCanvas.saveData.putBoolean("isTeach_宝箱",  GameTeachOther.isTeach_宝箱);
			MyGameCanvas.saveData.flush();
		}
		
		// Each flag is followed by its own flush, so the first one is persisted even if the second
		// write does not happen.
		MyGameCanvas.saveData.putBoolean("isliangyuanjihuoma", isliangyuanjihuoma);
		MyGameCanvas.saveData.flush();
		MyGameCanvas.saveData.putBoolean("issiyuanjihuoma", issiyuanjihuoma);
		MyGameCanvas.saveData.flush();
	}
	 
	 /**
	  * Passes the SOUND_NAME and MUSIC_NAME constants to the shared GameSound instance created at
	  * class initialisation.
	  */
	 public static void initSound() {
		 sound.init(SOUND_NAME,MUSIC_NAME);
	 }
	 /**
	  * Set to 0 by a first run and to System.currentTimeMillis() by saveAll; load copies the
	  * stored value here.
	  */
	 public static long closeTime = 0;

	public static boolean isliangyuanjihuoma;
	public static boolean issiyuanjihuoma;
	
	/**
	 * Each call re-reads every stored field and recomputes biliX and biliY, so in-memory changes
	 * not yet written by saveAll are replaced.
	 */
	@Override
	public void init() {
		load();
	}
 /**
  * Left empty, like dispose below, so this screen does no work of its own outside init.
  */
 @Override
public void run() {
	 
}
 
 @Override
public void dispose() {
	
}
}
