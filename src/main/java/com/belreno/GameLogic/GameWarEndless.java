/*
 * Runs endless mode: a randomly picked object set is loaded and sorted the same way as in GameWar,
 * and initWar spawns all of its rows at once into the shared sprite pool while setting the GameWar
 * flags. warNum counts cleared waves. runWarEndless_固定点 bumps warNum and clears isCanRun when
 * getEnemyTypeToZero reaches 200, and runOtherEffect then shows the reward or the result screen
 * and sets isCanRun again. addFighting animates the banner for wave warNum+1.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.belreno.BezierCurve.EnemyData;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.GameGift;
import com.belreno.Ui.GameWin;
import com.belreno.Ui.MapData;
import com.belreno.map.GameMap;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.tools.GameRandom;

import java.util.Comparator;

public class GameWarEndless implements GameConstant {
	public static int warNum=0; 
	public static short[][] enemyPos =null;
	/**
	 * False between a cleared wave and the reward or result step in runOtherEffect.
	 */
	public static boolean isCanRun=false;
	private static Comparator<EnemyData> comparator_y;
	public static void initEndlessMode() {
		isCanRun=true;
		GameWar.enemyPos=null;
		GameWar.isCanFaShe=false;
		loadPosData();
	}
	public static void loadPosData() {
		GameMap mapData = new GameMap();//加载地图对象数据
		int mapId;
		// Ranks 1000 to 1003 each draw from their own id range through GameRandom.result; any
		// other rank draws from the whole 38 to 57 range.
		if (GameEngine.gameRank==1000) {
			mapId=GameRandom.result(38, 42);
		}else if (GameEngine.gameRank==1001) {
			mapId=GameRandom.result(43, 47);
		}else if (GameEngine.gameRank==1002) {
			mapId=GameRandom.result(48, 52);
		}else if (GameEngine.gameRank==1003) {
			mapId=GameRandom.result(53, 57);
		}else {
			mapId=GameRandom.result(38, 57);
		}
		mapData.loadMapObj(mapId);
		enemyPos=mapData.getObj().clone();
		EnemyData[] enemyDatas=new EnemyData[enemyPos.length];
		Array<EnemyData> arrayEnemyData=new Array<EnemyData>();
		for (int i = 0; i < enemyDatas.length; i++) {
			enemyDatas[i]=new EnemyData();
			enemyDatas[i].type=enemyPos[i][0];
			enemyDatas[i].x=enemyPos[i][1];
			enemyDatas[i].y=enemyPos[i][2];
			arrayEnemyData.add(enemyDatas[i]);
		}
		arrayEnemyData.sort(getComparator_y());
		for (int i = 0; i < arrayEnemyData.size; i++) {
			EnemyData enemyData=arrayEnemyData.get(i);
			enemyPos[i][0]=enemyData.type;
			enemyPos[i][1]=enemyData.x;
			enemyPos[i][2]=enemyData.y;
		}
		for (int i = 0; i < enemyPos.length; i++) {
			System.out.print("enemyPos[i]: ");
			for (int j = 0; j < enemyPos[i].length; j++) {
				System.out.print(" | "+enemyPos[i][j]);
			}
			System.out.println();
		}
		
	}
	private static Comparator<EnemyData> getComparator_y() {
		if (comparator_y==null) {
			comparator_y=new Comparator<EnemyData>() {
				
				@Override
				public int compare(EnemyData o1, EnemyData o2) {
					return o1.y > o2.y? -1 : (o1.y < o2.y ? 1 : 0);
				}
			};
		}
		return comparator_y;
	}
	/**
	 * Unlike GameWar.initWar there is no marker splitting: every row is spawned, with y offsets
	 * relative to the first row after the sort.
	 */
	public static void initWar() {
		GameWar.isCanSpeed=true;
		GameWar.isCanFaShe=true;
		int len=enemyPos.length;
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < GameEngine.engine.enemySprites.length; j++) {
				GameSprite tmpEnemy=GameEngine.engine.enemySprites[j];
				if (tmpEnemy.getStatus()==STATUS_DEAD) {//找一个空闲的精灵
					if (GameWar.getZhengXingType(enemyPos[i][0])) {
						tmpEnemy.init(enemyPos[i][0], enemyPos[i][1], enemyPos[i][2]-enemyPos[0][2]);
					}else {
						tmpEnemy.init(enemyPos[i][0]-1, enemyPos[i][1], enemyPos[i][2]-enemyPos[0][2],DIR_DOWN);
						tmpEnemy.yingziActor.setVisible(true);
						tmpEnemy.setVisible(true);
					}
					break;
				}
			}
		}
	}
	/*奖励效果*/
	public static void runOtherEffect() {
		if (!isCanRun) {
			if (warNum>0) {
				if ( GameEngine.engine.getEnemyTypeToZero()>=200) {
					// The fourth cleared wave calls GameGift.jihuoGift while MapData.jihuo is
					// false; any other case goes to GameWin.initEndlessWin(0).
					if (warNum==4&&!MapData.jihuo) {
						GameGift.jihuoGift();
					}else {
						GameWin.initEndlessWin(0);
					}
					isCanRun=true;
				}
			}
			
		}
	}
	/**跑波次*/
	public static void runWarEndless_固定点() {
		if ( GameEngine.engine.getEnemyTypeToZero()>=200) {
			warNum++;
			isCanRun=false;
			//重置本波出怪计数
			GameEngine.engine.warThis=0;
		}
		System.out.println("warThis:  "+GameEngine.engine.warThis+"  2:  "+GameWar.getWarAllLen(enemyPos));
	}
	public static ActorImage di;
	public static ActorNum ji;
	public static ActorImage bo;
	public static int tx;
	public static int ty;
	public static int mapIndex;
	public static void addFighting() {
		// di slides 350 to the right and bo 450 to the left in 0.3 seconds, while ji shows
		// warNum+1, waits 0.5 seconds and drops 242.
		di=new ActorImage(834, -104, 180, 1000, GameLayer.top);
		di.setScale(0.7f);
		GameAction.clean();
		GameAction.moveBy(350, 0, 0.3f);
		GameAction.startAction(di, true, 1);
		
		ji=new ActorNum(3, warNum+1, NUMBER_CENTER, 392, -42, 1500, GameLayer.top);
		GameAction.clean();
		GameAction.delay(0.5f);
		GameAction.moveBy(0, 242, 0.2f);
		// The removal is queued on ji after a one-second delay and takes di, ji and bo off the top
		// layer together; it reads the static fields when it runs, so bo, assigned later in this
		// method, is already set by then.
		Action delay=Actions.delay(1);
		Action playAction=Actions.run(new Runnable() {
			@Override
			public void run(){
                GameStage.removeActor(GameLayer.top, di);
                GameStage.removeActor(GameLayer.top, ji);
                GameStage.removeActor(GameLayer.top, bo);
            }
        });
		Action allAction=Actions.sequence(delay,playAction);
		// A repeat count of 1 runs the delay-then-remove sequence a single time.
		Action allAction2=Actions.repeat(1,allAction);
		GameAction.addAction(allAction2);
		GameAction.startAction(ji, true, 1);
		
		bo=new ActorImage(818, 904, 175, 1000, GameLayer.top);
		bo.setScale(0.7f);
		GameAction.clean();
		GameAction.moveBy(-450, 0, 0.3f);
		GameAction.startAction(bo, true, 1);
	}
}
