/*
 * Runs one boss enemy as a frame-driven state machine. The constructor reads the boss's stats from
 * its DatabaseEnemy row and builds its HP bar, tap-hint particle and tap countdown widgets.
 * Depending on GameEngine.gameRank it may also turn on a timed mode with an on-screen clock and,
 * for type 49, a following image. Each frame move() calls moveRole, which steps the motion table
 * and runs the current status (entry, patrol, summoning, attacks, tap window, death), then
 * refreshes tint, hit polygon, clock and HP bar. Most effects go through GameEngine.engine, whose
 * shot list, enemy pool, player HP and static isTouched flag this class reads and writes.
 */
package com.belreno.Boss;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.GameEntry.GameMain;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameSprites.GameData;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.map.GameMap;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameAnimation;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.MyAnimation;

public class GameSpriteBoss extends GameAnimation implements GameConstant {

	/**
	 * Shown HP; runMonsterHp eases it down toward hp so the bar drains over several frames instead
	 * of jumping.
	 */
	public int tmpHp;
	/**
	 * Hit box values from columns 5 to 8 of the enemy row, handed to initHitPolygon.
	 */
	public int[] hitArray = new int[4];
	public float x,y;
	/**
	 * Position written by the last moveRole(float, float) call; injured scatters the death effects
	 * around it.
	 */
	int tmpX, tmpY;
	/**
	 * Frame counter for statuses 10 and 12; on reaching 60 it is cleared and the boss returns to
	 * status 21 moving down.
	 */
	int wait;     //产生子弹的间歇
	/**
	 * Frames left of the red hit tint; move restores white when it reaches zero.
	 */
	int colorTime;
	int delyTime, delyTimeMax;
	int delySkillTime, delySkillTimeMax;
	int skillAttack;
	/**
	 * Start value of touchTime; the phase events in statuses 21 and 25 fire at fixed offsets below
	 * it.
	 */
	public static final int TOUCHMAXTIME=160;
	/**
	 * Counts down in statuses 21 and 25 to schedule summons, bombs and the tap window; in status 8
	 * it counts up from zero to time the death explosions and fade.
	 */
	int touchTime=0;
	/** boss模式开关. */
	public boolean isCheckModeOpen = false;
	GameParticle xiuFuParticle;  
	
	private ActorImage hp_ImgDB;
	private ActorClipImage thisHP;
	public boolean isSlow=false;
	/** 时间数字*/
	ActorNum timeActorNum;
	/**
	 * Clock value for timed mode, shown as timeMax/60 and timeMax%60, so 200 displays as 3 and 20.
	 */
	int timeMax=100;
	/**
	 * Latch so the boss turns upward only the first time it passes y 230; afterwards only the y
	 * 200 turn applies, so it keeps descending, and once getY() exceeds 480 each frame takes 10000
	 * from the player's hp_hp.
	 */
	boolean isOneMode=false;
	/**
	 * Makes the status 12 skill shot fire once per attack; cleared whenever an attack status is
	 * entered.
	 */
	boolean isAttack=false;
	ActorImage tuiTu;
	/**
	 * Opacity during death, lowered by 0.01 per frame once the explosions end.
	 */
	float alpha=1;
	/** 炸弹怪的等级 */
	int level =0;
	/**
	 * Steps run in this order: motion table, entry status 27, stats, then HP bar, because
	 * addTapTitansTime positions its widgets from hp_ImgDB, which only types 47 to 50 create.
	 * Ranks 2 and 14 turn on timed mode with clocks of 60 and 200; every other rank leaves it off.
	 */
	public GameSpriteBoss(int type, MyAnimation myAnimation, int x, int y,
			int dir) {
		super(myAnimation);
		isLeft = false;
		this.type = type;
		this.x = x;
		this.y = y;
		this.dir = dir;
		// Types outside 47 to 50 fall back to the first boss table.
		motion = getMotion();
		setStatus(27);
		initProp();
		this.setPosition(this.x, this.y);
		GameStage.addActorByLayIndex(this, 1000, GameLayer.sprite);

		switch (type) {
		case 47:
			initMonsterHP(-120,-200);
			break;
			
		case 48:
			initMonsterHP(-120,-160);
			break;
		case 49:
			initMonsterHP(-120,-150);
			break;
		case 50:
			initMonsterHP(-120,-200);
			break;
		}
		addTouchTiShi();
		addTapTitansTime();
		
		switch(GameEngine.gameRank){
		case 2:
			setModeOpen(true);
			timeMax=60;
			initTime();
			initTuiTu();
			break;
		case 5:
		case 8:
		case 11:
		case 17:
		case 19:
		case 23:
			break;
		case 14:
			setModeOpen(true);
			timeMax=200;
			initTime();
			initTuiTu();
			break;
		default:
			setModeOpen(false);
		}
		
	}
	public void setModeOpen(boolean isTrue){
		isCheckModeOpen = isTrue ;
	}
	public boolean getModeOpen(){
		return isCheckModeOpen;
	}

	public short[][] getMotion() {
		short[][] motion_Boss = null;
		switch (type) {
		case 47:
			motion_Boss = GameData.motion_Boss1;
			break;
		case 48:
			motion_Boss = GameData.motion_Boss2;
			break;
		case 49:
			motion_Boss = GameData.motion_Boss3;
			break;
		case 50:
			motion_Boss = GameData.motion_Boss4;
			break;
		default:
			motion_Boss = GameData.motion_Boss1;
			break;
		}
		return motion_Boss;
	}

	/**
	 * Column 2 gives speed on both axes, 3 shot damage, 4 HP, 12 and 14 delays, 13 skill damage.
	 * touchTime is refilled so the phase timer starts from the top.
	 */
	public void initProp() {
		isAttack = false;
		touchTime=TOUCHMAXTIME;
		delyTime = delyTimeMax = DatabaseEnemy.enemyDatabase[type][12];
		delySkillTime = delySkillTimeMax = DatabaseEnemy.enemyDatabase[type][14];
		System.out.println("delyTime : " + delyTime + "    delySkillTime: "
				+ delySkillTime);
		speedX = speedY = DatabaseEnemy.enemyDatabase[type][2];
		attack = DatabaseEnemy.enemyDatabase[type][3];
		skillAttack = DatabaseEnemy.enemyDatabase[type][13];
		hp_max = hp = DatabaseEnemy.enemyDatabase[type][4];
		hitArray[0] = DatabaseEnemy.enemyDatabase[type][5];
		hitArray[1] = DatabaseEnemy.enemyDatabase[type][6];
		hitArray[2] = DatabaseEnemy.enemyDatabase[type][7];
		hitArray[3] = DatabaseEnemy.enemyDatabase[type][8];
		initHitPolygon(hitArray);
	}

	/**
	 * Axis-aligned overlap test against an 80 by 100 box spanning x-40 to x+40 and y-100 to y.
	 * With the boss at (400, 300) the box is 360 to 440 by 200 to 300, so a 40 by 40 rect at (420,
	 * 250) hits; strict comparisons make rects that only share an edge miss.
	 */
	public boolean isHitRect(float ix, float iy, float iw, float ih) {
		if ((ix + iw > getX() - 40) && (ix < getX() - 40 + 80)
				&& (iy + ih > getY() - 100) && (iy < getY() - 100 + 100)) {
			return true;
		}
		return false;
	}

	/**
	 * At zero HP or below it shakes the screen, clears boss shots, enters status 8 with touchTime
	 * reset to 0 for the death timer, nulls polygon so no more hits land, removes the widgets and
	 * kills every pooled enemy; otherwise it tints red for five frames.
	 */
	public void injured(int attack) {

		hp -= (attack - defend);

		if (hp <= 0) {
			GameEngine.engine.addShakeIndex(10);
			// Walks backwards so removing an element does not shift the ones still to visit.
			for (int i = GameEngine.engine.bossShot.size() - 1; i >= 0; i--) {
				GameBossShot bossShot = GameEngine.engine.bossShot.elementAt(i);
				GameStage.removeActor(GameLayer.ui, bossShot);
				GameEngine.engine.bossShot.remove(i);
			}
			setStatus(8);
			touchTime=0;
			alpha=1f;
			polygon = null;
			// One effect per ten points of column 11, so a value of 55 gives 5 effects.
			for (int i = 0; i < (DatabaseEnemy.enemyDatabase[type][11]/10); i++) {
				GameEngine.engine.addToEffect(
						10,
						GameRandom.result(tmpX - 100,
								tmpX + 100),
						GameRandom.result(tmpY - 50,
								tmpY - 150), 383, 430, 14, 0, 1000, GameLayer.top);
			}
			removeHP();
			removeTouchTiShi();
			removeTapTitansTime();
			removeTuiTu();
			GameEngine.isTouched=false;
			// Each pooled enemy gets 300000 damage with its sound flag set, so minions fall with
			// the boss.
			for (int i = GameEngine.engine.enemySprites.length-1; i >=0 ; i--) {
				GameSprite enemy = GameEngine.engine.enemySprites[i];
				enemy.isPlaySoundOne=true;
				enemy.injured(300000);
			}
		} else {
			this.setColor(Color.RED);
			colorTime = 5;
		}
	}

	/**
	 * Called once per frame. moveRole always runs so the death animation keeps playing; tint, hit
	 * polygon, clock, following image and HP bar update only while the status is neither
	 * STATUS_NULL nor STATUS_DEAD.
	 */
	public void move() {
		// 移动人物
		moveRole();
		if (curStatus != STATUS_NULL && curStatus != STATUS_DEAD) {
			if (colorTime > 0) {
				colorTime--;
				if (colorTime == 0) {
					this.setColor(Color.WHITE);
				}
			}
			updataHitPolygon();
			runTime();
			runTuiTu();
			switch (type) {
			case 47:
				runMonsterHp(-120,-200);
				break;
				
			case 48:
				runMonsterHp(-120,-160);
				break;
			case 49:
				runMonsterHp(-120,-150);
				break;
			case 50:
				runMonsterHp(-120,-200);
				break;
			}

		}
	}

	/** 推土机初始化 */
	public void initTuiTu(){
		// The constructor calls this only on ranks 2 and 14, so elsewhere tuiTu stays null and
		// runTuiTu skips it.
		if(type==49){
			tuiTu = new ActorImage(127, (int) getX()-131, (int) getY()+10, 1200,
					GameLayer.sprite);
		}
	}
	/** 推土机位置更新 */
	public void runTuiTu(){
		if(type==49&&tuiTu!=null){
			tuiTu.setPosition((int) getX()-131, (int) getY()+10);
		}
	}
	/** 推土机消失 */
	public void removeTuiTu(){
		GameStage.removeActor(tuiTu);
	}
	/** 给倒计时进行初始化时间为秒 */
	public void initTime(){
		timeActorNum=new ActorNum(3, timeMax/60, timeMax%60, 2, 110, 100, 5000, GameLayer.ui);
	}
	/** 运行倒计时 */
	public void runTime(){
		// timeMax drops on frames where MyGameCanvas.gameTime is a multiple of 25; once it goes
		// below zero it is held at 0 and injured(100000) is applied to the boss itself.
		if(timeActorNum!=null){
			if(MyGameCanvas.gameTime%25==0){
				timeMax--;
			}
			if(timeMax<0){
				timeMax=0;
				injured(100000);
			}
			timeActorNum.setNum(timeMax/60, timeMax%60);
		}	
	}
	/** 移动人物部分 */
	private void moveRole() {
		// 获取当前状态的动作信息
		int n = getStatusNum(curStatus, motion);
		
		// Each motion row holds two status entries followed by frame ids; index walks the frames.
		// Status logic runs first, then the move for dir, then the end-of-row check; a status with
		// no row does nothing.
		if (n != -1) {
			curIndex = motion[n][index + 2];
			index++;
			
			switch (curStatus) {
			case 21:
				// On rank 14 the isOneMode latch lets the boss turn up only once; other ranks
				// patrol between y 200 and 230.
				if (GameEngine.gameRank == 14) {
					if (getY() > 230 && !isOneMode) {
						isOneMode = true;
						dir = 2;
					} else if (getY() < 200) {
						dir = 3;
					}
					if(getY()>480){//直接扣HP
		    			GameEngine.engine.isTmpInjure = true;
		    			GameEngine.engine.hp_hp-=10000;
		    		}
				} else if (getY() > 230) {
					dir = 2;
				} else if (getY() < 200) {
					dir = 3;
				}
				// Runs only while getEnemyTypeToZero() is at least 200, no bombs remain and
				// touchTime is positive. From 160 it summons at 130, drops bombs at 110 on ranks
				// 5, 17, 19 and 23, moves down at 100, stops at 80, and at 30 refills and either
				// attacks (rank 11) or opens the tap window in status 26.
				if (GameEngine.engine.getEnemyTypeToZero() >= 200
						&& GameEngine.engine.bossBoom.size() <= 0 && touchTime > 0) {
					touchTime--;
					if (touchTime == TOUCHMAXTIME-30) {
						//召唤小怪
						callMonster(type);
						GameEngine.isTouched=false;
					}
					if (touchTime == TOUCHMAXTIME-50) {
						//召唤炸弹怪
						if(GameEngine.gameRank ==5 ||GameEngine.gameRank ==17||GameEngine.gameRank ==19||GameEngine.gameRank ==23 ){
							putBoom();
						}
					}
					if (touchTime ==TOUCHMAXTIME-60) {
						dir = 3;
					}
					if (touchTime ==TOUCHMAXTIME-80) {
						dir = 4;
					}
					if (touchTime ==TOUCHMAXTIME-130) {
						if(GameEngine.gameRank ==11){
							touchTime=TOUCHMAXTIME;
							setStatus(10);
							isAttack = false;
							dir = 4;
						}else{
						     touchTime=TOUCHMAXTIME;
							 setTouchTiShi(getX(), getY()-60);
							 setTapTitansVisible(true);
								GameEngine.isTouched=false;
								setStatus(26);	
						}
					}
				}
				break;
			case 25:
				// Timed mode uses the same one-time turn at 230 and HP drain past 480 as rank 14
				// in status 21.
				if (getY() > 230 && !isOneMode) {
					isOneMode = true;
					dir = 2;
				} else if (getY() < 200) {
					dir = 3;
				}
				if(getY()>480){//直接扣HP
	    			GameEngine.engine.isTmpInjure = true;
	    			GameEngine.engine.hp_hp-=10000;
	    		}
				// Summons at 130, then at 60 refills and re-enters status 25, so timed mode
				// summons every 100 ticks and never opens a tap window.
				if (GameEngine.engine.getEnemyTypeToZero() >= 200 && touchTime > 0) {
					touchTime--;
					if (touchTime == TOUCHMAXTIME-30) {
						//召唤小怪
						callMonster(type);
						GameEngine.isTouched=false;
					}
					if (touchTime == TOUCHMAXTIME-100) {
						touchTime=TOUCHMAXTIME;
						setStatus(25);
					}
				}
				break;
			// Skill attack fires once when the animation reaches a type-specific frame (10, 9 or
			// 16); type 49 has none. After 60 frames the boss resumes patrol.
			case 12:
				switch (type) {
				case 47:
					if (curIndex == 10 && !isAttack) {
						isAttack = true;
						initShot_激光();
					}
					break;
				case 48:
					if (curIndex == 9 && !isAttack) {
						isAttack = true;
						initShot_普通();
					}
					break;
				case 50:
					if (curIndex == 16 && !isAttack) {
						isAttack = true;
						initShot_激光();
					}
					break;
				}
				wait++;
				if (wait >= 60) {
					wait = 0;
					setStatus(21);
					dir = 3;
				}
				break;
			// Types 47 and 50 fire on every seventh animation step; 48 and 49 fire at wait 0, 16
			// and 32, three volleys per attack.
			case 10:
				switch (type) {
				case 47:
					if (index % 7 == 0) {
						initShot_普通();
					}
					break;
				case 48:

					if (wait % 16 == 0 && wait < 48) {
						initShot_普通();
					}
					break;
				case 49:

					if (wait % 16 == 0 && wait < 48) {
						    initShot_普通();
					}
					break;
				case 50:

					if (index % 7 == 0) {
						initShot_普通();
					}
					break;
				}

				wait++;
				if (wait >= 60) {
					wait = 0;
					setStatus(21);
					dir = 3;
					System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
				}
				break;
				
			// touchTime counts up, spawning an explosion on even counts below 40 (19 of them, 2 up
			// to 38); from 42 alpha falls 0.01 per frame, reaching 0 about 100 frames later.
			case 8:
				dir = 4;
				setColor(Color.WHITE);
				touchTime++;
				if(touchTime<40&&touchTime%2==0){
					GameEngine.engine.addToEffect(
							GameRandom.result((int)(getX()-100)-80, (int)(getX()+100))-80,
							GameRandom.result((int)(getY()-150)-60, (int)(getY()+50))-60, EFFECT_BOSSBOOM, 0, 100, GameLayer.ui);
				}
				if(touchTime>=40+2){
					alpha-=0.01f;
					setAlpha(alpha);
				}
				break;
			case 26:
				
				dir = 4;
				TouchHappy();
				runTapTitans();
				
				break;
			// Descends at triple speed until y passes 250, then patrols in status 25 if timed mode
			// is on, else 21.
			case 27:
				dir = 3;
				if (getY() > 250) {
					if (isCheckModeOpen) {
						setStatus(25);
					} else {
						setStatus(21);
					}
				}
				break;
			default:
				break;
			}
			// 移动
			switch (dir) {
			// Directions: 0 left, 1 right, 2 negative y, 3 positive y, 4 still; moveRole(0, 0)
			// still refreshes tmpX and tmpY.
			case 0:
				this.moveRole(-speedX, 0);
				break;
			case 1:
				this.moveRole(speedX, 0);
				break;
			case 2:
				this.moveRole(0, -speedY);
				
				break;
			case 3:
				if(curStatus==27){
					this.moveRole(0, speedY*3);
				}else{
				    this.moveRole(0, speedY);
				}					
				break;
			case 4:
				this.moveRole(0, 0);
				break;
			}
			// 初始化人物动作内容
			if (index == motion[n].length - 2) {
				// A row whose first two entries match loops from frame 0; otherwise its second
				// entry names the next status.
				if (motion[n][0] == motion[n][1]) {
					index = 0;
				} else {
					setStatus(motion[n][1]);
				}
			}
			System.out.println("cur: " + curStatus + "   dir: " + dir);
		}
		
	}
	/** 放置炸弹怪 */
	public void putBoom(){
		// Rank 5 asks for level+6 bombs with time 7-level/2 (7, 7, 6, 6, 5 as level climbs to 4).
		// Other ranks ask for level+8 with 5-level/2; from level 8 that gives 1 or 0, replaced by
		// 3.
		if(GameEngine.gameRank ==5 ){
			int time = 7 - level/2;
			if (time <= 1) {
				time = 3;
			}
			GameEngine.engine.addNeedNumBoom(level+6, time);
			level++;
			if(level>4){
				level = 4;
			}
		}else{
			int time = 5 - level/2;
			if (time <= 1) {
				time = 3;
			}
			GameEngine.engine.addNeedNumBoom(level+8, time);
			level++;
			if(level>11){
				level = 11;
			}
		}
		
		dir = 4;//不动
	}
	/** 关卡召唤小怪 */
	public void callMonster(int type){
		// Picks a random formation id from a per-rank range; the type argument is not read, and
		// unlisted ranks summon nothing.
		switch(GameEngine.gameRank ){
		case 2:
			creatEnemyZhengXing(GameRandom.result(1, 3));    //召唤小怪
			break;
		case 5:
			creatEnemyZhengXing(GameRandom.result(4, 6));    //召唤小怪
			break;
		case 8:
			creatEnemyZhengXing(GameRandom.result(7, 9));    //召唤小怪
			break;
		case 11:
			creatEnemyZhengXing(GameRandom.result(10, 12));    //召唤小怪
			break;
		case 14:
			creatEnemyZhengXing(GameRandom.result(7, 12));    //召唤小怪
			break;
		case 17:
			creatEnemyZhengXing(GameRandom.result(7, 12));    //召唤小怪
			break;
		case 19:
			creatEnemyZhengXing(GameRandom.result(7, 12));    //召唤小怪
			break;
		case 23:
			creatEnemyZhengXing(GameRandom.result(7, 12));    //召唤小怪
			break;
		}
	}
	
	private void moveRole(float x, float y) {
		// Speed times frame time, cut to int; speed 120 at 0.016 s gives 1.92 and moves 1 pixel,
		// and products below 1 do not move at all.
		int mx = (int) (Gdx.graphics.getDeltaTime() * x);
		int my = (int) (Gdx.graphics.getDeltaTime() * y);
		tmpX = (int) getX();
		tmpY = (int) getY();
		tmpX += mx;
		tmpY += my;
		setPosition(tmpX, tmpY);
	}

	//-----------------------------一般攻击------------------------------//
	public void initShot_普通() {
		// Normal shots start at fixed offsets from the boss: two at -50 and +37 for types 47 and
		// 50, one at -70 for 48, two at -130 and +87 and 100 lower in y for 49.
		switch (type) {
		case 47:
			GameEngine.engine.addBossShotVector((int) (getX() - 50),
					(int) (getY()), 0, speedY, attack, 0, 10000, GameLayer.ui);
			GameEngine.engine.addBossShotVector((int) (getX() + 37),
					(int) (getY()), 0, speedY, attack, 0, 10000, GameLayer.ui);
			break;
		case 48:
			GameEngine.engine.addBossShotVector((int) (getX() - 70),
					(int) (getY()), 0, speedY, attack, 2, 10000, GameLayer.ui);
			break;
		case 49:
			GameEngine.engine.addBossShotVector((int) (getX() - 130),
					(int) (getY()-100), 0, speedY, attack,
					4, 10000, GameLayer.ui);
			GameEngine.engine.addBossShotVector((int) (getX() + 87),
					(int) (getY()-100), 0, speedY, attack,
					4, 10000, GameLayer.ui);
			break;
		case 50:
			GameEngine.engine.addBossShotVector((int) (getX() - 50),
					(int) (getY()), 0, speedY, attack, 0, 10000, GameLayer.ui);
			GameEngine.engine.addBossShotVector((int) (getX() + 37),
					(int) (getY()), 0, speedY, attack, 0, 10000, GameLayer.ui);
			break;

		}

	}

	//-----------------------------特殊攻击------------------------------//
	public void initShot_激光() {
		// Skill shots start at fixed y values (-100 or -25) rather than the boss's y, use
		// skillAttack, and exist only for types 47, 48 and 50.
		switch (type) {
		case 47:
			GameEngine.engine.addBossShotVector((int) (getX() - 53), -100, 0,
					speedY, skillAttack, 1, 1, GameLayer.ui);
			GameEngine.engine.addBossShotVector((int) (getX() + 12), -100, 0,
					speedY, skillAttack, 1, 1, GameLayer.ui);
			break;
		case 48:
			GameEngine.engine.addBossShotVector((int) (getX() - 35),
					-25, 0, speedY, skillAttack, 3, 1, GameLayer.ui);
			break;
		case 50:
			GameEngine.engine.addBossShotVector((int) (getX() - 53), -100, 0,
					speedY, skillAttack, 1, 1, GameLayer.ui);
			GameEngine.engine.addBossShotVector((int) (getX() + 12), -100, 0,
					speedY, skillAttack, 1, 1, GameLayer.ui);
			break;

		}

	}
	//------------------------------------动画显示-----------------------------------------//
	private ActorImage wenZi, wenZiDB;//提示文字表现
	private ActorImage circle, countdownSB, countdownDB;//表现因为挂起而进行某种操作持续时间

	/**
	 * 初始化怪物的血 x ,y 为跟怪物位置的偏移
	 * */
	private void initMonsterHP(float x, float y) {
		// Bar parts sit at layer index 1200, above the boss's 1000; tmpHp and hp are reset to
		// hp_max so the bar starts full.
		hp_ImgDB = new ActorImage(114);
		hp_ImgDB.setPosition(getX() + x, getY() + y);
		GameStage.addActorByLayIndex(hp_ImgDB, 1200, GameLayer.sprite);
		thisHP = new ActorClipImage(115);
		thisHP.setPosition(getX() + x, getY() + y);
		GameStage.addActorByLayIndex(thisHP, 1200, GameLayer.sprite);
		tmpHp = hp = hp_max;
	}

	/**
	 * 怪物血条的跟新和位置更新 x ,y 位置键值
	 * */
	public void runMonsterHp(float x, float y) {
		hp_ImgDB.setPosition(getX() + x, getY() + y);
		thisHP.setPosition(getX() + x, getY() + y);
		// 头顶隐藏特殊攻击血条
		countdownDB.setPosition(hp_ImgDB.getX(), hp_ImgDB.getY() + 22);
		circle.setPosition(hp_ImgDB.getX(), hp_ImgDB.getY() + 22);
		countdownSB.setPosition(hp_ImgDB.getX(), hp_ImgDB.getY() + 22);
		// 头顶上显示怪物血条
		if (hp >= hp_max) {
			thisHP.setClip(0, 0, 238, 22);
		} else {
			if (tmpHp > hp) {
				// Closes a fifth of the gap each frame, e.g. 1000 toward 500 goes 900, 820, 756.
				tmpHp -= (tmpHp - hp) / 5;
				if (tmpHp <= hp) {
					tmpHp = hp;
				}
			}
			
			// Fill width scales 238 by tmpHp/hp_max; 500 of 1000 gives 119.
			thisHP.setClip(0, 0, tmpHp*238/hp_max, 22);
		}
	}

	/**
	 * 移除怪物血条
	 * */
	private void removeHP() {
		GameStage.removeActor(hp_ImgDB);
		GameStage.removeActor(thisHP);
	}

	//------------------------触屏怪的特效表现-------------------------------//
	/**初始化触屏提示的特效*/
	public void addTouchTiShi() {
		// Built once; setTouchTiShi starts it and stopTouchTiShi stops it for each tap window.
		xiuFuParticle = new GameParticle(92);
		GameStage.addActorToUiLayer(xiuFuParticle);
	}
	/**开始触屏的特效 x ,y  设置触屏受击粒子位置*/
	public void setTouchTiShi(float x, float y){
		 xiuFuParticle.start(x, y);
		
	}
	/**结束触屏的特效*/
	public void removeTouchTiShi(){
		GameStage.removeActor(xiuFuParticle);
	}
	/**中止粒子系统*/
	public void stopTouchTiShi(){
		xiuFuParticle.stop();
	}
	//--------------------------------------------------------------------//
	
	/** 初始化点屏幕的时机 */
	public void addTapTitansTime() {

		// Builds a background, a shrinking clip bar and an overlay at the HP bar's offset, then
		// hint text centred on (194, 191) at half scale about its centre. All start hidden with
		// the countdown at 100.
		countdownDB = new ActorImage(100);
		countdownDB.setPosition(hp_ImgDB.getX(), hp_ImgDB.getY() + 22);
		countdownDB.setTouchable(Touchable.disabled);
		GameStage.addActorToUiLayer(countdownDB);
		
		circle = new ActorClipImage(102);
		circle.setPosition(hp_ImgDB.getX(), hp_ImgDB.getY() + 22);
		circle.setClip(0, 0, 238,12);
		GameStage.addActorToUiLayer(circle);
		
		countdownSB = new ActorImage(101);
		countdownSB.setPosition(hp_ImgDB.getX(), hp_ImgDB.getY() + 22);
		GameStage.addActorToUiLayer(countdownSB);
		
		isOneTiShi=false;
		wenZiDB = new ActorImage(1218);
		wenZiDB.setPosition(194 - wenZiDB.getWidth() / 2, 191
				- wenZiDB.getHeight() / 2);
		wenZiDB.setOrigin(wenZiDB.getWidth()/2, wenZiDB.getHeight()/2);
		wenZiDB.setScale(0.5f);
		wenZiDB.setTouchable(Touchable.disabled);
		GameStage.addActorToUiLayer(wenZiDB);
		wenZi = new ActorImage(95);
		wenZi.setPosition(135, 159);
		wenZi.setTouchable(Touchable.disabled);
		GameStage.addActorToUiLayer(wenZi);
		setTapTitansVisible(false);
		timeCountdown = 100f;
		isOneTouch = false;
	}
	/**控制是否显示点屏幕*/
	public void setTapTitansVisible(boolean visible) {
		countdownDB.setVisible(visible);
		circle.setVisible(visible);
		countdownSB.setVisible(visible);
		// The hint text shows only for the first window opened; later windows show the bar alone.
		if(visible){
			if(!isOneTiShi){
				isOneTiShi=true;
			wenZi.setVisible(visible);
			wenZiDB.setVisible(visible);
			}else{
				wenZi.setVisible(false);
				wenZiDB.setVisible(false);
			}
		}else{
		wenZi.setVisible(false);
		wenZiDB.setVisible(false);
		}
	}
	/**删除点屏幕*/
	public void removeTapTitansTime() {
		GameStage.removeActor(countdownDB);
		GameStage.removeActor(circle);
		GameStage.removeActor(countdownSB);
		GameStage.removeActor(wenZi);
		GameStage.removeActor(wenZiDB);
	}
	/**更新点屏幕*/
	public void runTapTitans(){
		// Counting starts only after the first hit in the window, then drops 1 per frame from 100,
		// so it lasts 100 frames.
		if(isOneTouch){
			if(timeCountdown<1){
			setTapTitansVisible(false);
			stopTouchTiShi();
			timeCountdown=100f;
			circle.setClip(0, 0, 238f,12f);
			isOneTouch=false;
			
			// Ranks 5, 8 and 14 go back to patrol; others attack with normal shots half the time
			// and otherwise the skill attack, except type 49, which always uses normal shots.
			if(GameEngine.gameRank!=5&&GameEngine.gameRank!=8&&GameEngine.gameRank!=14){
				if(GameRandom.isSuccess(50)){
					setStatus(10);
					isAttack = false;
					dir = 4;
				}else if(type==49){
					setStatus(10);
					isAttack = false;
					dir = 4;
				}else{
					setStatus(12);
					isAttack = false;
					dir = 4;
				}
			}else{
				setStatus(21);
			}
			GameEngine.isTouched=false;
			}else{
				timeCountdown-=1;
				circle.setClip(0, 0, timeCountdown*238f/100f,12f);
				
			}
		}
	}
	/**点屏幕的倒计时*/
	private float timeCountdown;
	private boolean isOneTiShi=false;
	private boolean isOneTouch = false;
	public void TouchHappy(){
		// Taps are ignored once the countdown has run out.
		if(timeCountdown<1){
			return;
		}
		if(Gdx.input.justTouched()){
			// Maps screen coordinates into an 800 by 480 space before the hit test with a 40 by 40
			// rect.
			float input_x = Gdx.input.getX() * 800 / GameMain.screenWidth;
			float input_y = Gdx.input.getY() * 480
					/ GameMain.screenHeight;
			if (isHitRect(input_x, input_y, 40, 40)) {//判断是否点中boss
				if(!isOneTouch){
					isOneTouch=true;
				}
					GameEngine.isTouched=true;
					System.out.println("哈哈   我点到了！！！！！");
					setParticlePosFor点击(GameRandom.result(-30, 30) + input_x,
							GameRandom.result(-30, 30) + input_y);
					// Damage is hp_max/(rank*2+50); hp_max 60000 on rank 5 gives 1000, before
					// defend is subtracted in injured.
					int touchDamage=hp_max/(GameEngine.gameRank*2+50);                           //触屏伤害
					GameEngine.engine.addToEffect(
							touchDamage, getX()-30,
							getY()-80, 0, 0, EFFECT_BOSS减血, 0,
							1000, GameLayer.ui);
					injured(touchDamage);
			}else{
				GameEngine.isTouched=false;
			}
		
		}
	}
	
	/**
	 * 产生规定形状的敌人
	 * 
	 * @param type
	 *            阵型编号
	 * */   
	public void creatEnemyZhengXing(int type) {
		// 产生指定形状的敌人
		GameMap mapData = new GameMap();
		mapData.loadMapObj(type);
		// clone copies only the outer array; the rows stay shared with mapData.
		short[][] enemyPos = mapData.getObj().clone();
		for (int i = 0; i < enemyPos.length; i++) {
			// Each entry takes the first dead sprite in the pool; entries with none free are
			// skipped. Revived sprites are hidden and frozen, and a spawn effect is queued at an
			// offset from columns 1 and 2.
			for (int j = 0; j < GameEngine.engine.enemySprites.length; j++) {
				GameSprite tmpEnemy = GameEngine.engine.enemySprites[j];
				if (tmpEnemy.getStatus() == STATUS_DEAD) {
					tmpEnemy.init(enemyPos[i][0] - 1, enemyPos[i][1],
							enemyPos[i][2], DIR_DOWN);
					tmpEnemy.setVisible(false);
					tmpEnemy.yingziActor.setVisible(false);
					tmpEnemy.isCanMove=false;
					GameEngine.engine.addToEffect(tmpEnemy, enemyPos[i][1] -130,
							enemyPos[i][2] -101-30, 23,
							0, 1000, GameLayer.ui);
					break;
				}
			}
		}
	}
	
	/** 点击boss粒子系统 */
	public static GameParticle bossTouchEffect;
	/**
	 * Shared by all bosses; must run before any tap hits a boss, since setParticlePosFor点击 starts
	 * it without checking.
	 */
	public static void initParticleFor点击(){
		bossTouchEffect = new GameParticle(31);
		GameStage.addActorToTopLayer(bossTouchEffect);
	}
	public static void setParticlePosFor点击(float x,float y){
		bossTouchEffect.start(x, y);
	}
}
