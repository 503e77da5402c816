/*
 * Builds and drives the wave sequence of a ranked or tutorial level. initGameWar loads the level's
 * object rows, sorts them by y descending, and splits them at marker rows (WAR_START, WAR_NEXT,
 * WAR_END) into enemyPosAll, one block per marker. run then steps warLen through those markers and
 * calls initWar to place each block's enemies into pooled sprites of GameEngine.engine. runGameWar
 * handles one sprite at a time: it reveals the sprite, a boss or a formation once it crosses y
 * -50, and clears the shared isCanSpeed and isCanFaShe flags. All state is static, so initGameWar
 * must run before run or initWar.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.utils.Array;
import com.belreno.BezierCurve.EnemyData;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.MapData;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.map.GameMap;
import com.belreno.pak.GameConstant;
import com.belreno.tools.MyMath;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Particle.GameParticle;

import java.util.Comparator;

public class GameWar implements GameConstant {
	
	public static final int WAR_阵头=70;
	public static final int WAR_阵尾=511;
	
	

	public static final int WAR_START=66;
	public static final int WAR_NEXT=67;
	public static final int WAR_END=68;
	public static final int WAR_NULL=69;
	/**
	 * Stage counter for run: initGameWar sets it to WAR_START (66), and run stops advancing once
	 * it exceeds WAR_END (68), that is at WAR_NULL.
	 */
	public static int tmpWar=0;
	
	/** 波次位置数据*/
	static short[][] enemyPos =null;
	/** 每波已出现的怪物计数*/
	public static int warIndex=0;
	/**临时存放一波的怪物位置数据*/
	static short[][] tmpEnemyPos=null;
	/*能否出怪*/
	public static boolean isCanFaShe=false;

	/**
	 * Set by initWar and cleared by runGameWar the first time a sprite passes y 200 or a boss
	 * arrives, so that clearing happens once per wave.
	 */
	public static boolean isCanSpeed=false;
	/*波次数据位移*/
	public static int warLen=0;
	/**一场游戏中全部波次数据*/
	static short[][][] enemyPosAll=null;
	
	/**
	 * Row count of the wave currently held in tmpEnemyPos.
	 */
	static int len=0;
	
	/**
	 * getZhengXingType matches a type against both arrays, and a type found in either is handled
	 * as a formation entry.
	 */
	public static int []array=MyMath.int_To_Array(GameWar.WAR_阵头, GameWar.WAR_阵尾).clone();
	public static int[] array2=MyMath.int_To_Array(47, 50).clone();
	private static Comparator<EnemyData> comparator_y;
	/**
	 * Resets the wave cursor and stage before loading; the tutorial always uses object set 59,
	 * while rank n uses set n+13, so rank 1 loads set 14.
	 */
	public static void initGameWar(){
		enemyPos=null;
		isCanFaShe=false;
		warLen=0;
		warIndex=0;
		tmpWar=WAR_START;
		
		if (GameTeach.isTeach) {
			loadPosData(59);
		}else {
			loadPosData(GameEngine.gameRank+13);
		}
		
		
		// enemyPosAll[k] holds the rows lying before the k-th marker and after the previous one,
		// so its indices line up with those of getPropArray's result for the same marker types.
		enemyPosAll=getArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END});
		
		for (int i = 0; i < getPropArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END}).length; i++) {
			System.out.println("haha::: "+getPropArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END})[i]);
		}
	}
	/**
	 * Only columns 0 to 2 (type, x, y) are rewritten in sorted order; marker rows are sorted
	 * together with the enemies, so a marker's y decides which wave the rows around it fall into.
	 */
	public static void loadPosData(int mapID) {
		GameMap mapData = new GameMap();//加载地图对象数据
		mapData.loadMapObj(mapID);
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
					// Descending y: a row with y 300 sorts before one with y 100, and equal y
					// values compare as 0.
					return o1.y > o2.y? -1 : (o1.y < o2.y ? 1 : 0);
				}
			};
		}
		return comparator_y;
	}
	/**
	 * Spawns block warLen: each row takes the first sprite whose status is STATUS_DEAD, and a row
	 * that finds no dead sprite is skipped.
	 */
	public static void initWar() {
		isCanSpeed=true;
		isCanFaShe=true;
		len=0;
		// clone copies only the outer array, so the row arrays are still shared with enemyPosAll.
		tmpEnemyPos=enemyPosAll[warLen].clone();
		len=tmpEnemyPos.length;
		for (int i = 0; i < tmpEnemyPos.length; i++) {
			System.out.print(" tmpEnemyPos: ");
			for (int j = 0; j < tmpEnemyPos[i].length; j++) {
				System.out.print(" , " + tmpEnemyPos[i][j]);
			}
			System.out.println();
		}
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < GameEngine.engine.enemySprites.length; j++) {
				GameSprite tmpEnemy=GameEngine.engine.enemySprites[j];
				if (tmpEnemy.getStatus()==STATUS_DEAD) {//找一个空闲的精灵
					if (getZhengXingType(tmpEnemyPos[i][0])) {
						// y is made relative to the block's first row, which after the descending
						// sort has the largest y, so that row starts at offset 0 and later rows at
						// negative offsets; rows with y 500 and 420 get offsets 0 and -80.
						tmpEnemy.init(tmpEnemyPos[i][0], tmpEnemyPos[i][1], tmpEnemyPos[i][2]-tmpEnemyPos[0][2]);
					}else {
						// Non-formation rows are created with the stored type minus one, facing
						// DIR_DOWN, and are shown at once.
						tmpEnemy.init(tmpEnemyPos[i][0]-1, tmpEnemyPos[i][1], tmpEnemyPos[i][2]-tmpEnemyPos[0][2],DIR_DOWN);
						tmpEnemy.yingziActor.setVisible(true);
						tmpEnemy.setVisible(true);
						if (GameTeach.isTeach) {
							// The marker at index warLen is the one closing this block; in the
							// tutorial a WAR_NEXT block gets triple hp, and the two teach flags
							// are set only on the first such spawn.
							if (getPropArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END})[warLen]==WAR_NEXT) {
								tmpEnemy.hp=tmpEnemy.hp*3;
								tmpEnemy.hp_max=tmpEnemy.hp;
								if (!GameTeach.isTeachRunOne_Stage15_2) {
									GameTeach.isTeachRunOne_Stage15_2=true;
									GameTeach.isTeachRunOne_Stage15=true;
								}
							}
						}
						
						if (GameEngine.gameRank==1) {
							// On rank 1 and rank 2 only the fifth row (i equal to 4) of the
							// matching blocks gets init_Buff.
							if (i==4&&getPropArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END})[warLen]==GameWar.WAR_NEXT) {
								tmpEnemy.init_Buff(true, 1);
							}
							if (i==4&&getPropArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END})[warLen]==GameWar.WAR_END) {
								tmpEnemy.init_Buff(true, 1);
							}
						}
						if (GameEngine.gameRank==2) {
							if (i==4&&getPropArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END})[warLen]==GameWar.WAR_NEXT) {
								tmpEnemy.init_Buff(true, 2);
							}
						}
						
					}
					break;
				}
			}
		}
		
	}
	/**
	 * Called for one enemy sprite; isCanMove works as a once-only guard, since both branches clear
	 * it after acting.
	 */
	public static void runGameWar(GameSprite enemy) {
		// The first enemy past y 200 after initWar clears both flags, and clearing isCanSpeed
		// keeps this from repeating within the wave.
		if (enemy.getY()>200&&isCanSpeed) {
			isCanSpeed=false;
			
			isCanFaShe=false;
		}
		/**
		 * 出怪的顺序 加速  -》isCanFaShe=false     出boss 出怪的怪死掉以后在出怪
		 */
		
		if (enemy.type==TYPE_BOSS_飞碟1||enemy.type==TYPE_BOSS_飞碟2||enemy.type==TYPE_BOSS_坦克||enemy.type==TYPE_BOSS_蝎子) {//BOSS
			// A boss crossing y -50 is handed to initBoss instead of being revealed here, and
			// still counts toward warThis.
			if (enemy.getY()>-50&&enemy.isCanMove) {
				enemy.isCanMove=false;
				isCanSpeed=false;
				isCanFaShe=false;
				System.err.println("type  "+enemy.type);
				GameEngine.engine.initBoss(enemy.type);
				enemy.resultData();
				GameEngine.engine.warThis++;
				GameEngine.engine.isTmpWar=true;
				
			}
		}else {
			if (enemy.getY()>-50&&enemy.isCanMove) {//all 怪接近正行位置
				//判断阵型类型,出现阵型
				if (getZhengXingType(enemy.type)) {
					// A formation entry spawns its members through creatEnemyZhengXing and then
					// calls resultData on itself.
					creatEnemyZhengXing(enemy.type);
					enemy.resultData();
				}
				if (enemy.yingziActor!=null) {
					enemy.yingziActor.setVisible(true);
				}
				enemy.setVisible(true);
				GameEngine.engine.warThis++;
				GameEngine.engine.isTmpWar=true;
				enemy.isCanMove=false;
				// warIndex counts revealed non-boss enemies and is cleared by run at each wave
				// change.
				warIndex++;
				
				
				
				
			}
		}
		
		
	
	}
	/*场景中出现阵型特效即*/
	public static boolean getZhengXingType(int type){
		for (int i = 0; i < array.length; i++) {
			if (array[i]==type) {
				return true;
			}
		}
		
		for (int i = 0; i < array2.length; i++) {
			if (array2[i]==type) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Loads the formation layout from object set type-10, so type 70 reads set 60, and for each
	 * layout row claims the first sprite whose type is -1.
	 */
	public static void creatEnemyZhengXing(int type) {
		GameMap mapData = new GameMap();//加载阵型数据
		mapData.loadMapObj(type-10);
		short[][] enemyPos=mapData.getObj().clone();
		for (int i = 0; i < enemyPos.length; i++) {
			for (int j = 0; j < GameEngine.engine.enemySprites.length; j++) {
				GameSprite tmpEnemy=GameEngine.engine.enemySprites[j];
				if (tmpEnemy.type ==-1) {//找一个未使用的精灵
					tmpEnemy.init(enemyPos[i][0]-1, enemyPos[i][1], enemyPos[i][2],DIR_DOWN);
					System.out.println("  "+tmpEnemy.type+" "+tmpEnemy.getX()+"  "+tmpEnemy.getY());
					// Members stay hidden and still; only the effect added below is shown, placed
					// 130 left of and 131 above the member's layout position.
					tmpEnemy.setVisible(false);
					tmpEnemy.yingziActor.setVisible(false);
					tmpEnemy.isCanMove=false;
					GameEngine.engine.addToEffect(tmpEnemy,enemyPos[i][1]-130,enemyPos[i][2]-101-30, 23, 0, 1000, GameLayer.ui);
					break;
				}
			}
		}
	}
	/**跑波次*/
	private static GameParticle gp;
	/**
	 * Advances one marker each time getEnemyTypeToZero reports at least 200, and does nothing once
	 * tmpWar passes WAR_END.
	 */
	public static void run() {
		if (tmpWar<=WAR_END){
			if ( GameEngine.engine.getEnemyTypeToZero()>=200) {
				warIndex=0;//清出怪计数
				// WAR_NEXT plays sound 28, shows particle 64, steps to the next block and spawns
				// it, then moves tmpWar one stage.
				if (getPropArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END})[warLen]==WAR_NEXT) {
					MapData.sound.playSound(28);
					addParticleNext(64);
					warLen++;
					initWar();
					tmpWar++;
				}else if (getPropArray(enemyPos,new int[] {WAR_START,WAR_NEXT,WAR_END})[warLen]==WAR_START) {
					MapData.sound.playSound(28);
					addParticleNext(98);
					// A WAR_START marker also spawns the next block, but tmpWar only advances when
					// warLen becomes a multiple of the WAR_START count; with two WAR_START
					// markers, warLen 1 leaves tmpWar alone and warLen 2 advances it.
					warLen++;
					initWar();
					/** 相同波数 */
					if ((warLen)%getPropArray(enemyPos,new int[] {WAR_START})
							.length==0) {
						tmpWar++;
					}
				}else {
					// Any other marker, such as WAR_END, just steps warLen and tmpWar without
					// spawning anything.
					warLen++;
					tmpWar++;
				}
			}
			if (MyGameCanvas.index>=80) {
			}
		}
		
	}
	public static void runWar_随机点() {
	}
	/*取出一场游戏中所有波次的总数*/
	public static int getWarAllLen(short[][] _array){
		return MyMath.getArrayLen(_array,WAR_START,WAR_NEXT,WAR_END);
	}
	/*取出指定特性的属性*/
	public static short[] getPropArray(short[][] _array,int[] _type){
		// Makes two passes over the rows, first counting matches to size the result and then
		// copying column 0; for rows typed 5, 66, 5, 67, 5, 68 and all three markers the result is
		// 66, 67, 68, and with no match it is empty.
		int tmpIndex=0;
		for (int i = 0; i < _array.length; i++) {
			for (int j = 0; j < _type.length; j++) {
				if(_array[i][0]==_type[j]){
					tmpIndex++;
				}
			}
		}
		short[] tmpArray =new short[tmpIndex];
		tmpIndex=0;
		for (int i = 0; i < _array.length; i++) {
			for (int j = 0; j < _type.length; j++) {
				if(_array[i][0]==_type[j]){
					tmpArray[tmpIndex]=_array[i][0];
					tmpIndex++;
				}
			}
		}
		return tmpArray;
	}
	
	/**
	 * Splits the rows at marker rows: block 0 comes from the two-argument getAppointArray for the
	 * first marker, and each later block i from the four-argument overload, using the types of
	 * markers i-1 and i with i as the occurrence count.
	 */
	public static  short[][][] getArray(short[][] _array,int[] _type){
		int tmpIndex=0;
		for (int i = 0; i < _array.length; i++) {
			for (int j = 0; j < _type.length; j++) {
				if(_array[i][0]==_type[j]){
					tmpIndex++;
				}
			}
		}
		short[] tmpArray =new short[tmpIndex];
		tmpIndex=0;
		for (int i = 0; i < _array.length; i++) {
			for (int j = 0; j < _type.length; j++) {
				if(_array[i][0]==_type[j]){
					tmpArray[tmpIndex]=_array[i][0];
					tmpIndex++;
				}
			}
		}
		short[][][] allArray=new short[tmpIndex][][];
		for (int i = 0; i < tmpArray.length; i++) {
			if (i==0) {
				allArray[i] = getAppointArray(_array,tmpArray[i]).clone();
				System.out.println("----------tmpArray[0]"+tmpArray[0]);
			}else {
				allArray[i] = getAppointArray(_array,tmpArray[i-1],tmpArray[i],i).clone();
				System.out.println("----------tmpArray[i - 1] == tmpArray[i]"+tmpArray[i-1]+"   "+tmpArray[i]);
			}
		}
		for (int i = 0; i <allArray.length; i++) {
			System.out.print("allArray[i]: ");
			for (int j = 0; j < allArray[i].length; j++) {
				System.out.print(" : " + allArray[i][j][0]);
			}
			System.out.println();
		}
		return allArray;
	}
	/**
	 * Copies the leading rows, as many as MyMath.getArrayIndex returns for the type, cloning each
	 * row.
	 */
	public static short[][] getAppointArray(short[][] array,int index){
		int len=MyMath.getArrayIndex(array,index);
		short[][] tmpArray =new short[len][4];
		for (int i = 0; i <len; i++) {
			tmpArray[i]=array[i].clone();
		}
		
		
		return tmpArray;
		
	}
	/**
	 * Copies the rows lying between the two positions MyMath.getArrayIndex gives for the two
	 * types, excluding both.
	 */
	public static short[][] getAppointArray(short[][] array,int index1,int index2){
		int len1=MyMath.getArrayIndex(array,index1);
		int len2=MyMath.getArrayIndex(array,index2);
		short[][] tmpArray =new short[len2-len1-1][4];
		for (int i = 0; i < tmpArray.length; i++) {
			tmpArray[i]=array[i+len1+1].clone();
		}
		return tmpArray;	
		
	}
	/**
	 * len1 becomes the row of the cin-th row typed index1 and len2 the row of the (cin+1)-th row
	 * typed index2, each falling back to the last match when fewer exist, and the rows strictly
	 * between are copied; with markers at rows 2 (66), 5 (67) and 7 (68), cin 1 gives len1 2 and
	 * len2 5 and copies rows 3 and 4.
	 */
	public static short[][] getAppointArray(short[][] array,int index1,int index2,int cin){
		int len1=0;
		int len2=0;
		int index_1=0;
		
		System.out.println("cin: "+cin);
		for (int i = 0; i <array.length; i++) {
			for (int j = 0; j <array[i].length; j++) {
				if(j==0&&array[i][j]==index1&&index_1<=cin-1){
					len1=i;
					index_1++;
				}	
			}
		}
		System.out.println("len1: "+len1);
		index_1=0;
		for (int i = 0; i <array.length; i++) {
			for (int j = 0; j <array[i].length; j++) {
				if(j==0&&array[i][j]==index2&&index_1<=cin){
					len2=i;
					index_1++;
				}
				
			}
		}
		System.out.println("len2: "+len2);
		short[][] tmpArray =new short[len2-len1-1][4];
		for (int i = 0; i < tmpArray.length; i++) {
			tmpArray[i]=array[i+len1+1].clone();
		}
		return tmpArray;	
		
	}

	/**
	 * gp holds only the most recent particle; each call creates a new one, started at (400, 200)
	 * on the top layer.
	 */
	private static void addParticleNext(int id) {
		gp =new GameParticle(id);
		gp.start(400.0F, 200.0F);
		GameStage.addActorToMyStage(GameLayer.top,gp);
	}
}
