/*
 * Runs three limited-stock skills on the lower HUD: a freeze that slows and damages enemies, a
 * shield that makes the turret invincible, and a bomb that clears the screen. initSkills() must
 * run first. It resets the timers and builds, for each skill, a button, a cooldown mask placed
 * over it, and a stock counter. Touch listeners spend a charge from MapData.skillInfo and start
 * the effect. Each runSkills() call advances cooldowns and effect timers by one tick, resizes the
 * masks, keeps the slow and shield flags in step, and moves the bomb shots. Once those shots are
 * gone, it clears the screen.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.belreno.GameShot.GameShot;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.GameMarket;
import com.belreno.Ui.MapData;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;

public class GameSkills implements GameConstant {
	/**
	 * Cooldowns and durations are counted in runSkills() calls; each call lowers them by one.
	 */
	public static final int SKILL_YANZIDAN_CD = 25;
	public static final int SKILL_WUDIDUN_CD = 360;
	public static final int SKILL_HANBINGZHEN_CD = 360;
	// 减速时间
	public static final int SLOW_TIME = 360;
	// 保护时间
	public static final int PROTECT_TIME = 360;

	/**
	 * Set when a bomb fires; runSkills() clears the screen once skillShot empties and then resets
	 * this flag.
	 */
	public boolean isUseSkills = false;

	/**
	 * Before initSkillCD() these hold 100. A value above its skill's maximum only fills the mask,
	 * since the clip is capped at 64: for example, 100*64/25 = 256 is clipped to 64.
	 */
	public int yuanZiDanCD = 100;
	public int wuDiDunCD = 100;
	public int hanBingZhenCD = 100;

	// 减速时间
	public int slow_time = -1;
	// 保护时间
	public int protect_time = -1;

	ActorClipImage heDanMenBan;
	ActorClipImage wuDiDunMenBan;
	ActorClipImage hanBingZhenMenBan;

	ActorImage heDan;
	ActorImage wuDiDun;
	ActorImage hanBingZhen;

	ActorImage moFaZhen;

	ActorNum heDanNum;
	ActorImage heDanX;
	ActorNum wuDiDunNum;
	ActorImage wuDiDunX;
	ActorNum hanBingZhenNum;
	ActorImage hanBingZhenX;

	GameParticle wuDiDunParticle;
	GameParticle hanBingZhenParticle;
	/**
	 * The boss is frozen only within 100 units of this point on each axis.
	 */
	static float skillsX_hbz = 0f;
	static float skillsY_hbz = 0f;

	public void initSkillCD() {
		// 技能CD
		yuanZiDanCD = 0;
		wuDiDunCD = 0;
		hanBingZhenCD = 0;
		// 减速时间
		slow_time = -1;
		// 保护时间
		protect_time = -1;

		isUseSkills = false;

	}

	public void initSkills() {
		initSkillCD();

		{
			hanBingZhen = new ActorImage(853, 12, 410, GameEngine.engine.downGroup);
			hanBingZhenMenBan = new ActorClipImage(876);
			hanBingZhenMenBan.setPosition(12, 410);
			// The mask is added after the button, so it sits above it in the group. While the mask
			// is touchable during cooldown, it takes the touches that would otherwise reach the
			// button.
			GameEngine.engine.downGroup.addActor(hanBingZhenMenBan);

			hanBingZhen.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					boolean success = false;
					// A charge is spent on touch down. Returning true makes scene2d deliver
					// touchUp, where the freeze actually starts. A new freeze is refused while one
					// is still running.
					if (!GameEngine.isMidMenu && slow_time <= 0 && setHanBingZhen(1)) {
						GameEngine.isTouched = true;
						success = true;
					}
					return success;
				};

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					GameEngine.isTouched = false;
					slow_time = SLOW_TIME;
					addHanBingZhenParticle(400, 240);

					// slow_time and the cooldown both run 360 ticks. runSkills() also calls
					// setEnemySpeedSlow() on every tick while slow_time is above 0.
					setEnemySpeedSlow();
					hanBingZhenCD = SKILL_HANBINGZHEN_CD;

					MapData.sound.playSound(9);

					super.touchUp(event, x, y, pointer, button);
				};

			});
		}
		{
			wuDiDun = new ActorImage(881, 91, 410, GameEngine.engine.downGroup);
			wuDiDunMenBan = new ActorClipImage(876);
			wuDiDunMenBan.setPosition(91, 410);
			GameEngine.engine.downGroup.addActor(wuDiDunMenBan);
			wuDiDun.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					boolean success = false;
					// The charge is taken on touch down, and touchUp checks protect_time again, so
					// it starts the shield only if none is active.
					if (!GameEngine.isMidMenu && protect_time <= 0) {
						if (setWuDiDunNum(1)) {
							GameEngine.isTouched = true;
							success = true;
						}
					}
					return success;
				};

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					GameEngine.isTouched = false;
					if (protect_time <= 0) {
						addWuDiDunParticle();
						wuDiDunCD = SKILL_WUDIDUN_CD;
						protect_time = PROTECT_TIME;
						MapData.sound.playSound(30);

						super.touchUp(event, x, y, pointer, button);
					}
				};

			});
		}

		{// 发炸弹(原子弹）
			heDan = new ActorImage(854, 168, 410, GameEngine.engine.downGroup);
			heDanMenBan = new ActorClipImage(876);
			heDanMenBan.setPosition(168, 410);
			GameEngine.engine.downGroup.addActor(heDanMenBan);
			heDan.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// No stock check happens on touch down; the charge is spent in touchUp, and a
					// failed spend shows the gift offer instead of firing.
					if (GameEngine.isMidMenu) {
						return false;
					}
					GameEngine.isTouched = true;
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					GameEngine.isTouched = false;
					// 原子弹CD
					if (setHeDanNum(1)) {

						// Fifteen type-24 shots start at random x from 100 to 700 and random y
						// from -200 to 100, with a random 400 to 500 value. They are pushed into
						// skillShot, and runSkills() explodes them.
						for (int i = 0; i < 15; i++) {
							GameEngine.engine.addToVector(GameRandom.result(100, 700), GameRandom.result(-200, 100), 24,
									0f, GameRandom.result(400, 500), GameEngine.engine.skillShot, -90, 1000,
									GameLayer.ui);
						}

						yuanZiDanCD = SKILL_YANZIDAN_CD;
						isUseSkills = true;
						// Bomb use during the tutorial step flagged for stage 18 closes that
						// step's mask, task and head, then opens the next task.
						if (GameTeach.isTeach) {
							if (GameTeach.isTeachRunOne_Stage18) {
								GameTeach.removeMask_Two();
								GameTeach.removeTask();
								GameTeach.removeTeachHead();
								GameTeach.addTask2(271, 206);
								GameTeach.isTeachRun = false;
							}
						}
						super.touchUp(event, x, y, pointer, button);
					}
				}

			});
		}

		{
			hanBingZhenX = new ActorImage(615, 26, 452, GameEngine.engine.downGroup);
			// Each counter starts at the current stock; runSkills() refreshes it every tick
			// through the run methods.
			hanBingZhenNum = new ActorNum(2, getHanBingZhenNum(), 47, 452, 1005, GameLayer.top, false);
			GameEngine.engine.downGroup.addActor(hanBingZhenNum);
		}

		{
			wuDiDunX = new ActorImage(615, 107, 452, GameEngine.engine.downGroup);
			wuDiDunNum = new ActorNum(2, getWuDiDunNum(), 127, 452, 1005, GameLayer.top, false);
			GameEngine.engine.downGroup.addActor(wuDiDunNum);
		}

		{
			heDanX = new ActorImage(615, 187, 452, GameEngine.engine.downGroup);
			heDanNum = new ActorNum(2, getHeDanNum(), 207, 452, 1005, GameLayer.top, false);
			GameEngine.engine.downGroup.addActor(heDanNum);
		}

	}

	/**
	 * Spends num bombs from skillInfo[2][0]. With a stock of 0 and num 1, 0 - 1 < 0, so the gift
	 * offer opens and false is returned. With a stock of 1, it drops to 0 and true is returned.
	 * Outside teaching, personalHad[4] records the spend.
	 */
	public boolean setHeDanNum(int num) {
		boolean isCanUse = false;
		// 原子弹CD
		if (MapData.skillInfo[2][0] - num < 0) {
			// 免费赠送
			GameMarket.initSmallGift(4, 1);
		} else {
			MapData.skillInfo[2][0] -= num;
			if (!GameTeach.isTeach) {
				MapData.personalHad[4] += num;
			}
			isCanUse = true;
		}
		return isCanUse;
	}

	public int getHeDanNum() {
		return MapData.skillInfo[2][0];
	}

	public void runHeDanNum() {
		heDanNum.setNum(getHeDanNum());
	}

	/**
	 * Same rule as setHeDanNum for the freeze: stock in skillInfo[0][0], gift id 2, spend recorded
	 * in personalHad[2].
	 */
	public boolean setHanBingZhen(int num) {
		boolean isCanUse = false;
		// 冰冻
		if (MapData.skillInfo[0][0] - num < 0) {
			// 免费赠送
			GameMarket.initSmallGift(2, 1);
		} else {
			MapData.skillInfo[0][0] -= num;
			if (!GameTeach.isTeach) {
				MapData.personalHad[2] += num;
			}
			isCanUse = true;
		}
		return isCanUse;
	}

	public int getHanBingZhenNum() {
		return MapData.skillInfo[0][0];
	}

	public void runHanBingZhenNum() {
		hanBingZhenNum.setNum(getHanBingZhenNum());
	}

	/**
	 * Same rule for the shield: stock in skillInfo[1][0], gift id 3, spend recorded in
	 * personalHad[3].
	 */
	public boolean setWuDiDunNum(int num) {
		boolean isCanUse = false;
		// 无敌盾
		if (MapData.skillInfo[1][0] - num < 0) {
			// 免费赠送
			GameMarket.initSmallGift(3, 1);
		} else {
			MapData.skillInfo[1][0] -= num;
			if (!GameTeach.isTeach) {
				MapData.personalHad[3] += num;
			}
			isCanUse = true;
		}
		return isCanUse;
	}

	public int getWuDiDunNum() {
		return MapData.skillInfo[1][0];
	}

	public void runWuDiDunNum() {
		wuDiDunNum.setNum(getWuDiDunNum());
	}

	int clipHZD = 0;
	int clipHBZ = 0;
	int ClipWDD = 0;

	public void runSkills() {
		// In teaching, an empty skill has its cooldown reset to the maximum every tick, so its
		// mask stays full and keeps covering the button.
		if (GameTeach.isTeach) {
			if (MapData.skillInfo[0][0] == 0) {
				hanBingZhenCD = SKILL_HANBINGZHEN_CD;
			}
			if (MapData.skillInfo[1][0] == 0) {
				wuDiDunCD = SKILL_WUDIDUN_CD;
			}
			if (MapData.skillInfo[2][0] == 0) {
				yuanZiDanCD = SKILL_YANZIDAN_CD;
			}
		}

		runHeDanNum();
		runWuDiDunNum();
		runHanBingZhenNum();

		// 原子弹CD
		if (yuanZiDanCD > 0) {
			yuanZiDanCD--;
			heDanMenBan.setTouchable(Touchable.enabled);
		} else {
			heDanMenBan.setTouchable(Touchable.disabled);
		}
		// Mask height is the remaining share of 64 px; for example, a freeze at 180 of 360 gives
		// 180*64/360 = 32.
		clipHZD = yuanZiDanCD * 64 / SKILL_YANZIDAN_CD;
		if (clipHZD > 64) {
			clipHZD = 64;
		}
		heDanMenBan.setClip(0, 0, 64, clipHZD);

		// 无敌盾CD
		if (wuDiDunCD > 0) {
			wuDiDunCD--;
			wuDiDunMenBan.setTouchable(Touchable.enabled);
		} else {
			wuDiDunMenBan.setTouchable(Touchable.disabled);
		}
		ClipWDD = wuDiDunCD * 64 / SKILL_WUDIDUN_CD;
		if (ClipWDD > 64) {
			ClipWDD = 64;
		}
		wuDiDunMenBan.setClip(0, 0, 64, ClipWDD);

		// 冰冻CD
		if (hanBingZhenCD > 0) {
			hanBingZhenCD--;
			hanBingZhenMenBan.setTouchable(Touchable.enabled);
		} else {
			hanBingZhenMenBan.setTouchable(Touchable.disabled);
		}
		clipHBZ = hanBingZhenCD * 64 / SKILL_HANBINGZHEN_CD;
		if (clipHBZ > 64) {
			clipHBZ = 64;
		}
		hanBingZhenMenBan.setClip(0, 0, 64, clipHBZ);

		// After the decrement, a cooldown equals 1 only on the tick it drops from 2, so the ready
		// effect at the button appears once per cooldown.
		if (hanBingZhenCD == 1) {
			addParticle(54, 42, 440);
		}
		if (wuDiDunCD == 1) {
			addParticle1(54, 120, 440);
		}
		if (yuanZiDanCD == 1) {
			addParticle1(54, 198, 440);
		}

		// 无敌盾保护时间
		if (protect_time > 0) {
			protect_time--;
			// The turret stays invincible while more than one shield tick remains; on the last
			// tick it is switched off and the particle is removed.
			if (protect_time <= 1) {
				GameEngine.engine.paoTai.isWuDi = false;
				removeWuDiDunParticle();
			} else {
				GameEngine.engine.paoTai.isWuDi = true;
			}
		} else {
			removeWuDiDunParticle();
		}

		// 减速时间
		if (slow_time > 0) {
			slow_time--;
			// Reapplying the slow each tick catches enemies that were off-screen when the freeze
			// was cast. Once slow_time is no longer above 0, every enemy and the boss get isSlow
			// cleared.
			setEnemySpeedSlow();
			if (slow_time <= 1) {
				removeHanBingZhenParticle();
			}
		} else {
			changeEnemySpeedSlow();
		}
		// The screen clear waits until skillShot is empty, so it lands after the last bomb shot.
		if (GameEngine.engine.skillShot.isEmpty()) {
			if (isUseSkills) {
				// 清屏
				setAllEnemyDead();
			}
			isUseSkills = false;
		} else {
			GameEngine.engine.moveShot(GameEngine.engine.skillShot);
			for (int i = 0; i < GameEngine.engine.skillShot.size(); i++) {
				GameShot gShot = GameEngine.engine.skillShot.elementAt(i);
				// Each type-24 shot explodes once its y passes a random height from 0 to 420,
				// which scatters the blasts; only every fourth index plays the sound.
				if (gShot.getY() > GameRandom.result(0, 420) && gShot.type == 24) {
					GameEngine.engine.addToEffect(gShot.getX(), gShot.getY(), EFFECT_HEDANBOOM, 0, 100, GameLayer.ui);
					if (i % 4 == 0)
						MapData.sound.playSound(11);
					gShot.setStatus(STATUS_NULL);
				}
			}
		}
	}

	/**
	 * 清除敌人
	 */
	public void setAllEnemyDead() {
		// Enemies for which getZhengXingType() is true are skipped. A teleporting type that hasn't
		// teleported yet is made to teleport instead of being hit. All others are flagged for
		// sound and take 300000 damage only while inside 0 to 800 by 0 to 480.
		for (int i = GameEngine.engine.enemySprites.length - 1; i >= 0; i--) {
			GameSprite enemy = GameEngine.engine.enemySprites[i];
			if (!GameWar.getZhengXingType(enemy.type)) {
				if ((enemy.type == TYPE_ENEMY_瞬移僵尸 || enemy.type == TYPE_ENEMY_瞬移僵尸2 || enemy.type == TYPE_ENEMY_瞬移僵尸1) && !enemy.isShunYi) {
					enemy.isShunYi = true;
					enemy.setShunYiXY();
				} else {
					enemy.isPlaySoundOne = true;
					if (enemy.getX() >= 0 && enemy.getX() <= 800 && enemy.getY() >= 0 && enemy.getY() <= 480) {
						enemy.injured(300000);
					}
				}
			}
		}
		// 清屏对boss造成伤害
		if (GameEngine.engine.boss != null && GameEngine.engine.boss.hp > 0) {
			// An alive boss takes a fixed 100 damage per clear, then the screen shakes.
			GameEngine.engine.boss.injured(100);
		}

		GameEngine.engine.addShakeIndex(10);
	}

	public void addWuDiDunParticle() {
		// A new particle is made on each cast, and the field keeps the latest one so
		// removeWuDiDunParticle() targets it.
		wuDiDunParticle = new GameParticle(94);
		wuDiDunParticle.start(400, 380);
		wuDiDunParticle.setOrigin(400, 240);
		GameStage.addActorToMyStage(GameLayer.top, wuDiDunParticle);
	}

	public void removeWuDiDunParticle() {
		GameStage.removeActor(GameLayer.top, wuDiDunParticle);
	}

	public void addHanBingZhenParticle(float x, float y) {
		hanBingZhenParticle = new GameParticle(86);
		hanBingZhenParticle.start(x, y);
		hanBingZhenParticle.setOrigin(400, 240);
		GameStage.addActorByLayIndex(hanBingZhenParticle, 10, GameLayer.sprite);
	}

	public void removeHanBingZhenParticle() {
		GameStage.removeActor(GameLayer.sprite, hanBingZhenParticle);
	}

	public void setEnemySpeedSlow() {
		int attack = 0;
		if (GameEngine.isIntoEndlessMode) {
			// For example, rank 10 gives (int)(0.2*10 + 25) = 27 damage; endless mode uses the
			// wave number instead.
			attack = (int) (0.2 * GameWarEndless.warNum + 25);
		} else {
			attack = (int) (0.2 * GameEngine.gameRank + 25);
		}
		for (int i = GameEngine.engine.enemySprites.length - 1; i >= 0; i--) {
			GameSprite enemy = GameEngine.engine.enemySprites[i];
			// isSlow makes each enemy take freeze damage only once per freeze, even though this
			// runs every tick.
			if (!enemy.isSlow) {
				if (enemy.type == TYPE_ENEMY_瞬移僵尸 || enemy.type == TYPE_ENEMY_瞬移僵尸2 || enemy.type == TYPE_ENEMY_瞬移僵尸1) {
					if (!enemy.isShunYi) {
						enemy.isShunYi = true;
						enemy.setShunYiXY();
						// This break ends the whole pass after one teleport, so enemies at lower
						// indices are handled on a later call.
						break;
					}
				}
				if (enemy.getX() >= 0 && enemy.getX() <= 800 && enemy.getY() >= 0 && enemy.getY() <= 480) {
					enemy.isSlow = true;
					enemy.injured(attack, 0, true);
				}
			}
		}
		// 冰冻boss只能中一次
		if (GameEngine.engine.boss != null && GameEngine.engine.boss.hp > 0) {
			// The boss's own isSlow flag limits it to one freeze hit until changeEnemySpeedSlow()
			// clears the flag.
			if (Math.abs(GameEngine.engine.boss.getX() - skillsX_hbz) < 100
					&& Math.abs(GameEngine.engine.boss.getY() - skillsY_hbz) < 100
					&& !GameEngine.engine.boss.isSlow) {
				GameEngine.engine.boss.isSlow = true;
				GameEngine.engine.boss.injured(attack);
			}
		}
	}

	public void changeEnemySpeedSlow() {
		for (int i = GameEngine.engine.enemySprites.length - 1; i >= 0; i--) {
			GameSprite enemy = GameEngine.engine.enemySprites[i];
			enemy.isSlow = false;
		}
		// 解除boss的冰冻状态
		if (GameEngine.engine.boss != null && GameEngine.engine.boss.hp > 0) {
			GameEngine.engine.boss.isSlow = false;
		}
	}

	private GameParticle xiaoGuo;
	private GameParticle xiaoGuo1;

	/**
	 * @param type 粒子缓存id
	 */
	private void addParticle(int type, float x, float y) {
		// Separate fields let the freeze-ready effect and the shield or bomb-ready effect exist
		// together; each call replaces the stored reference.
		xiaoGuo = new GameParticle(type);
		xiaoGuo.start(x, y);
		GameStage.addActorToTopLayer(xiaoGuo);
	}

	private void addParticle1(int type, float x, float y) {
		xiaoGuo1 = new GameParticle(type);
		xiaoGuo1.start(x, y);
		GameStage.addActorToTopLayer(xiaoGuo1);
	}
}
