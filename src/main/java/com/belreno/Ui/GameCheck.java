/*
 * Works out stamina and challenge-count recovery from timestamps and keeps both ticking during
 * play, then derives achievement and task states from MapData. Writes go to MyGameCanvas.saveData,
 * with a flush after each group of writes. check() should run on resume: it seeds the timestamps
 * on first launch, then sp and tz add what was earned while away and store the unfinished part of
 * the current interval. setGameTimeSp and setGameTimeTz continue that countdown using the in-game
 * seconds counter MapData.time. getProgress fills the static arrays with 0/1. checkTempAchi
 * promotes one entry from state 2 to 3 at a time.
 */
package com.belreno.Ui;

/**
 * 进行各种游戏时间计时和查询的类
 * 
 */
public class GameCheck
{
	/**
	 * 每一项成就的完成情况
	 */
	public static int[] personalCheckBase = new int[35];
	/**
	 * 每一项成就的进度
	 */
	public static int[] personalProgress = new int[35];
	/**
	 * 任务项的完成情况
	 */
	public static int[] taskProgressNum = new int[15];
	/**
	 * 计算各个时间的方法，主要包括： <br>
	 * 1：判断是否是刚从后台切换过来 <br>
	 * 2：算出体力回复时间并回复体力值 <br>
	 * 3：算出挑战次数回复时间并回复挑战次数
	 */
	public static void check()
	{
		long nowTime = System.currentTimeMillis();// 获得当前的系统时间
		// On the very first run all timestamps become now, so the elapsed time is zero and sp and
		// tz recover nothing.
		if (!MapData.isFrom)// 判断是否是刚从后台切换过来

		{
			System.err.println("=====isFrom====" + MapData.isFrom);
			MapData.closeTime = nowTime;
			MapData.isFrom = true;
			MapData.timeOfSp = nowTime;
			MapData.timeOfTiaozhan = nowTime;
			MyGameCanvas.saveData.putBoolean("isFrom", true);
			MyGameCanvas.saveData.putLong("timeOfSp", nowTime);
			MyGameCanvas.saveData.putLong("timeOfTiaozhan", nowTime);
			MyGameCanvas.saveData.flush();
			System.err.println("=====isssFrom====" + MyGameCanvas.saveData.getBoolean("isFrom"));
		}
		sp(nowTime);
		tz(nowTime);
	}

	/**
	 * 检查体力是否恢复超过上限,如回复到上限就不進行回復
	 */
	public static void sp(long nowTime)
	{
		System.err.println("nowTime -MapData.closeTime:" + (nowTime - MapData.closeTime));
		// 体力恢复：每3分钟恢复1点体力
		int num = (int) ((nowTime - MapData.closeTime) / (3 * 60000));// 离开期间计算出恢复了几点体力
		// sp[1] is the cap, so the sum is clamped to it rather than ever exceeding it.
		if (MapData.sp[0] + num > MapData.sp[1])// 体力值了上限后不再恢复
		{
			MapData.sp[0] = MapData.sp[1];
		}
		else
		{
			MapData.sp[0] += num;
		}
		MyGameCanvas.saveData.putInteger("sp", MapData.sp[0]);
		MyGameCanvas.saveData.flush();
		// The remainder is taken from timeOfSp, not closeTime; if timeOfSp was 7 minutes ago this
		// gives 60000, so play resumes one minute into the next 3-minute interval.
		MapData.gameTimeSp = (nowTime - MapData.timeOfSp) % (3 * 60000);
	}

	/**
	 * 检查挑战次数是否恢复超过初始值
	 */
	public static void tz(long nowTime)
	{
		/*
		 * 挑战次数恢复：每6小时，恢复1次挑战次数。挑战次数最多可以回复至[3]次。
		 */
		int num = (int) ((nowTime - MapData.closeTime) / (6 * 3600000));
		// Same scheme with 6-hour units: 13 hours away gives 46800000 / 21600000 = 2, and the
		// total is clamped to 3.
		if (MapData.tiaozhan + num > 3)// 挑战次数大于3时只取3
		{
			MapData.tiaozhan = 3;
		}
		else
		{
			MapData.tiaozhan = MapData.tiaozhan + num;
		}
		MyGameCanvas.saveData.putInteger("tiaozhan", MapData.tiaozhan);
		MyGameCanvas.saveData.flush();
		// Carries the unfinished part of the 6-hour interval into gameTimeTz for setGameTimeTz to
		// continue from.
		MapData.gameTimeTz = (nowTime - MapData.timeOfTiaozhan) % (6 * 3600000);
	}

	/**
	 * 算出体力恢复间隔时间并进行增加体力操作
	 */
	public static void setGameTimeSp()
	{
		if (MapData.sp[0] < MapData.sp[1])
		{
			// MapData.time counts seconds, hence the * 1000L; with a carried 60000 ms and 120 s of
			// play the sum reaches 180000 and one point is added.
			if ((MapData.gameTimeSp + (MapData.time - MapData.loseTimeSp) * 1000L) >= 3 * 60 * 1000)// 大于恢复时间3分钟时加1点体力
			{
				if (MapData.sp[0] < MapData.sp[1])// 体力未满时，时间在继续计算中
				{
					MapData.sp[0]++;
					// The carried remainder is consumed, and loseTimeSp restarts the next interval
					// from the current game time.
					MapData.gameTimeSp = 0;
					MapData.loseTimeSp = MapData.time;
					MapData.timeCountSp++;
				}

			}
		}
		// While stamina is full, loseTimeSp keeps following the game time, so time spent at the
		// cap does not count once stamina drops.
		if (MapData.sp[0] == MapData.sp[1])// 需要将完成时间重置为游戏时间
		{
			MapData.loseTimeSp = MapData.time;
		}
	}

	/**
	 * 算出挑战次数恢复时间并进行增加挑战次数的操作（最多3次）
	 */
	public static void setGameTimeTz()
	{
		// Mirrors setGameTimeSp with a fixed cap of 3 and a 6-hour interval.
		if (MapData.tiaozhan < 3)
		{
			if (MapData.gameTimeTz + (MapData.time - MapData.loseTimeTz) * 1000L >= 6 * 60 * 60 * 1000)// 大于恢复时间6小时时加1次
			{
				if (MapData.tiaozhan < 3)// 当挑战次数在3以下时，时间在继续计算中
				{
					MapData.tiaozhan++;
					MapData.gameTimeTz = 0;
					MapData.loseTimeTz = MapData.time;
					MapData.timeCountTz++;
				}

			}
		}
		// At the cap the start point keeps following the game time, so no hidden progress builds
		// up.
		if (MapData.tiaozhan == 3)// 需要将完成时间重置为游戏时间
		{
			MapData.loseTimeTz = MapData.time;
		}
	}

	/**
	 * 重置每天计次的数据
	 */
	public static void resetDailyCount()
	{
		// Each reset value is put into saveData as well as MapData, with a single flush after the
		// loop.
		MapData.tzCostTimes = 1;
		MyGameCanvas.saveData.putBoolean("isSuperTouched", false);
		MapData.isSuperTouched = false;
		MyGameCanvas.saveData.putInteger("tzCostTimes", 1);
		for (int i = 0; i < MapData.dailyCount.length; i++)
		{
			MapData.dailyCount[i] = 0;
			MyGameCanvas.saveData.putInteger("dailyCount" + i, 0);
		}
		MyGameCanvas.saveData.flush();
	}

	/**
	 * 检查前10关中是否有3关达到状态2，达到则开启第3关
	 */
	public static void check3Level()
	{
		// Counts entries 0 to 9 whose state is 2, so MapData.level needs at least 10 rows.
		int level3for3 = 0;
		for (int i = 0; i < 10; i++)
		{
			if (MapData.level[i][0] == 2)
			{
				level3for3++;
			}
		}
		if (level3for3 >= 3)
		{
			// Unlocks row 3 and persists it under key "level30", meaning row 3 column 0.
			MapData.level[3][0] = 1;
			MyGameCanvas.saveData.putInteger("level30", 1);
			MyGameCanvas.saveData.flush();
		}
	}

	/**
	 * 归括所有植物的id #~#
	 * 
	 * @param grade
	 *            植物种类
	 */
	public static int checkVegID(int grade)
	{
		// IDs pack six levels per grade: grade 2 at level 3 gives 3 - 1 + 12 = 14, and
		// checkVegID2(14) returns 2 again.
		return MapData.level[grade][1] - 1 + grade * 6;
	}

	/**
	 * 由植物id求出植物种类
	 * 
	 * @param vegID
	 *            植物id
	 */
	public static int checkVegID2(int vegID)
	{
		return vegID / 6;
	}

	/**
	 * 植物等级大于2时为特殊植物
	 */
	public static boolean isSpecial(int grade)
	{
		boolean isSpecial;
		// Level 3 or higher counts as special.
		if (MapData.level[grade][1] > 2)
		{
			isSpecial = true;
		}
		else
		{
			isSpecial = false;
		}
		return isSpecial;
	}

	/**
	 * 查看金蛋的现有的数量是否满足输入的数值
	 * 
	 * @param num
	 *            金蛋数量
	 */
	public static boolean checkGold(int num)
	{
		boolean isEnough = false;
		// A num of zero or less is always enough.
		if (MapData.baseNum[0] >= num)
		{
			isEnough = true;
		}
		return isEnough;
	}

	/**
	 * 查看大众技能是否满足输入的技能数值
	 * 
	 * @param id
	 *            需要查看的技能id
	 * @param num
	 *            需要查看的技能数量
	 * @return
	 */
	public static boolean checkSkill(int id, int num)
	{
		boolean isEnough = false;
		if (MapData.skillInfo[id][0] >= num)
		{
			isEnough = true;
		}
		return isEnough;
	}

	/**
	 * 检测天赋点
	 */
	public static int checkRank()
	{
		int count = 0;
		// Counts cells equal to 1 in the first six columns of every row, then subtracts one, so an
		// empty map yields -1.
		for (int i = 0; i < MapData.rankMap.length; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				if (MapData.rankMap[i][j] == 1)
				{
					count++;
				}
			}
		}
		return count - 1;
	}

	/**
	 * 检查植物等级总和
	 */
	public static int checkVegLevel()
	{
		int countTemp = 0;
		for (int i = 0; i < MapData.level.length; i++)
		{
			countTemp += MapData.level[i][1];
		}
		return countTemp;
	}

	/**
	 * 获取每一项成就的进度和完成情况，以及任务项的完成情况
	 */
	public static void getProgress()
	{
		// Slots 0-4 take personalHad[1], 5-9 the rank count minus one more, 10-14 personalHad[0],
		// and 15-19 the level sum minus 4.
		for (int i = 0; i < 20; i++)
		{
			if (i < 5)
			{
				personalProgress[i] = MapData.personalHad[1];
			}
			else if (i < 10)
			{
				personalProgress[i] = checkRank() - 1;
			}
			else if (i < 15)
			{
				personalProgress[i] = MapData.personalHad[0];
			}
			else if (i < 20)
			{
				personalProgress[i] = checkVegLevel() - 4;
			}

		}

		// Slots 20-28 cycle through personalHad[2..4], so 20, 23 and 26 all hold personalHad[2].
		for (int i = 0; i < 3; i++)
		{
			personalProgress[i * 3 + 20] = MapData.personalHad[2];
			personalProgress[i * 3 + 21] = MapData.personalHad[3];
			personalProgress[i * 3 + 22] = MapData.personalHad[4];
		}
		GameTest2 gt2 = new GameTest2();
		// Slots 29-34 all hold the same score rank, which is compared the other way round below.
		for (int i = 29; i < 35; i++)
		{
			personalProgress[i] = gt2.rankOfScore(MapData.highScore);
		}
		// This rewrites every entry to plain 0 or 1, which overwrites any 2 or 3 states already
		// present.
		for (int i = 0; i < 35; i++)
		{
			if (i < 29)
			{
				// Count-style goals are met when progress reaches or passes the target.
				if (personalProgress[i] >= MapData.personalAim[i])// 达到最大成就位数值
				{
					personalCheckBase[i] = 1;
				}
				else
				{
					personalCheckBase[i] = 0;
				}
			}
			else
			// 达到最小成就为数值
			{
				// Rank-style goals are met when the value is at or below the target.
				if (personalProgress[i] <= MapData.personalAim[i])
				{
					personalCheckBase[i] = 1;
				}
				else
				{
					personalCheckBase[i] = 0;
				}
			}
		}
		// The current value of each of the three task lines is checked against its five
		// thresholds, giving entry i * 5 + j.
		int[] tempTaskNum =
		{ MapData.taskNum[0][MapData.taskOne], MapData.taskNum[1][MapData.taskTwo], MapData.taskNum[2][MapData.taskThree] };
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				if (tempTaskNum[i] >= MapData.taskDone[i][j])
				{
					taskProgressNum[i * 5 + j] = 1;
				}
				else
				{
					taskProgressNum[i * 5 + j] = 0;
				}
			}

		}
	}

	public static int[] tempPersonal;
	public static int[] tempTask;

	/**
	 * 初始化需要检测的成就和任务数组
	 */
	public static void checkTaskAndPersonal()
	{
		// Both lists start as five -1 slots, which checkTempAchi treats as empty.
		tempPersonal = new int[]
		{ -1, -1, -1, -1, -1 };// 默认为-1
		tempTask = new int[]
		{ -1, -1, -1, -1, -1 };// 默认为-1
		getProgress();
	}

	/**
	 * 检测成就完成度的方法（检测成就和任务是否做满足完成成就的情况，有则提示）
	 */
	public static void checkTempAchi()
	{
		for (int i = 0; i < tempTask.length; i++)
		{
			if (tempTask[i] != -1)// 是有效的任务项索引（可检查）
			{
				// Requires state 2 and no task or achievement already at 3, so only one notice is
				// shown at a time; the return stops after the first one.
				if (taskProgressNum[tempTask[i]] == 2 && !checkTaskCheckBase()
						&& !checkPersonalCheckBase())
				{
					taskProgressNum[tempTask[i]] = 3;
					GameBase.setAchieveAction(1, tempTask[i]);
					return;
				}
			}

		}
		for (int i = 0; i < tempPersonal.length; i++)
		{
			if (tempPersonal[i] != -1)// 是有效的成就项索引（可检查）
			{
				// Achievements are checked only when no task was promoted in the loop above.
				if (personalCheckBase[tempPersonal[i]] == 2 && !checkPersonalCheckBase() && !checkTaskCheckBase())
				{
					personalCheckBase[tempPersonal[i]] = 3;
					GameBase.setAchieveAction(0, tempPersonal[i]);
					return;
				}
			}

		}
	}

	/**
	 * 检测是否有个人成就项处于显示状态
	 */
	public static boolean checkPersonalCheckBase()
	{
		// Returns true as soon as any achievement is at state 3.
		boolean isAction = false;
		for (int i = 0; i < personalCheckBase.length; i++)
		{
			if (personalCheckBase[i] == 3)
			{
				isAction = true;
				break;
			}
		}
		return isAction;
	}

	/**
	 * 检测是否有关卡任务处于显示状态
	 */
	public static boolean checkTaskCheckBase()
	{
		// Returns true as soon as any task is at state 3.
		boolean isAction = false;
		for (int i = 0; i < taskProgressNum.length; i++)
		{
			if (taskProgressNum[i] == 3)
			{
				isAction = true;
				break;
			}
		}
		return isAction;
	}

	/**
	 * 是否有已达成但还没领取的个人成就
	 */
	public static boolean isAchied = true;

	/**
	 * 检测个人成就，以便给出提示
	 */
	public static void checkPersonal()
	{
		GameTest2 gt2 = new GameTest2();
		// Fills PersonalAchievements.personalProgress using the same slot formula as getProgress,
		// and sets isAchied when a met goal still has personalAchi at 0.
		isAchied = false;
		for (int i = 0; i < 20; i++)
		{
			if (i < 5)
			{
				PersonalAchievements.personalProgress[i] = MapData.personalHad[1];
			}
			else if (i < 10)
			{
				PersonalAchievements.personalProgress[i] = checkRank() - 1;
			}
			else if (i < 15)
			{
				PersonalAchievements.personalProgress[i] = MapData.personalHad[0];
			}
			else if (i < 20)
			{
				PersonalAchievements.personalProgress[i] = checkVegLevel() - 4;
			}

		}
		for (int i = 0; i < 3; i++)
		{
			PersonalAchievements.personalProgress[i * 3 + 20] = MapData.personalHad[2];
			PersonalAchievements.personalProgress[i * 3 + 21] = MapData.personalHad[3];
			PersonalAchievements.personalProgress[i * 3 + 22] = MapData.personalHad[4];
		}
		for (int i = 29; i < 35; i++)
		{
			PersonalAchievements.personalProgress[i] = gt2.rankOfScore(MapData.highScore);
		}
		for (int i = 0; i < 35; i++)
		{
			if (i < 29)
			{
				if (PersonalAchievements.personalProgress[i] >= MapData.personalAim[i])
				{
					if (MapData.personalAchi[i] == 0)// 达到最大值并还没领
					{
						System.err.println("-----------------i:" + i);
						isAchied = true;
					}
				}
			}
			else
			{
				if (PersonalAchievements.personalProgress[i] <= MapData.personalAim[i])
				{
					if (MapData.personalAchi[i] == 0)// 达到最小值并还没领
					{
						System.err.println("-----------------i:" + i);
						isAchied = true;
					}
				}
			}

		}
	}
}
