package com.belreno.GameSprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameWar;
import com.belreno.Ui.MapData;
import com.belreno.map.GameMap;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.spine.MySpineRole;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

/**
 * 敌人(僵尸), GameEngine 中 200 个的对象池. 空闲时 type == -1, 状态 8
 */
public class GameSprite extends MySpineRole implements GameConstant {

	/**
	 * Mirrored from the actor position in positionChanged(). Move the enemy with setPosition so
	 * the two stay in step.
	 */
	public float x, y;
	/**
	 * Hit box offset x, offset y, width and height relative to (x, y), taken from the enemy
	 * database.
	 */
	public int[] hitArray = new int[4];
	/** 还未出场(出场时由 GameWar 计数) */
	public boolean isCanMove;
	/** 瞬移僵尸已瞬移过 */
	public boolean isShunYi;
	/** 减速(寒冰阵) */
	public boolean isSlow;
	/** 冰冻 */
	public boolean isBingDong;
	/** 僵尸狗无敌: 不中冰冻、毒、火 */
	public boolean isWuDi;
	/** 群体清除时只播一次音效 */
	public boolean isPlaySoundOne;
	/** 中毒时间, -1 为未中毒 */
	public int duTime = -1;
	/** 着火时间, -1 为未着火 */
	public int fireTime = -1;
	public GameParticle buttle_中毒;
	GameParticle buttle_火焰;

	/**
	 * Counted in move() calls. With DU_TIME 100 and DOT_CD 20, poison ticks at 80, 60, 40, 20 and
	 * 0. That is 5 ticks of hp_max/20 each, about a quarter of max hp.
	 */
	static final int DU_TIME = 100, FIRE_TIME = 100, DOT_CD = 20;
	static final int YUN_TIME = 50, ICE_TIME = 100, SHUNYI_TIME = 8;
	static final int HP_SHOW_TIME = 40;
	static final int SOUND_DEAD = 4;

	int delyTime, delyTimeMax;
	int delySkillTime, delySkillTimeMax;
	int skillAttack;
	int colorTime;
	/** 站在攻击位置 */
	boolean isAttackPos;
	boolean isBuff;
	int buffType;

	int lastMapIndex;
	int nextDir;
	boolean isTurn;
	float shunYiX, shunYiY;

	private ActorImage hp_ImgDB;
	private ActorClipImage thisHP;
	private int showHpTime;
	private int hpX, hpY;

	/**
	 * Starts in the idle pool state: type -1, status 8, no hit polygon.
	 */
	public GameSprite() {
		type = -1;
		curStatus = 8;
		polygon = null;
	}

	public int getStatus() {
		return curStatus;
	}

	/** 敌人类型对应的骨骼 */
	public static int getSpineIdForType(int type) {
		if (type >= 0 && type <= 41) {
			return type / 3;
		}
		if (type >= 51 && type <= 64) {
			return type - 37;
		}
		if (type == 68) {
			return 17;
		}
		return 0;
	}

	private void resetProp() {
		isCanMove = true;
		isShunYi = false;
		isBingDong = false;
		isWuDi = false;
		isPlaySoundOne = false;
		isAttackPos = false;
		isBuff = false;
		isTurn = false;
		duTime = -1;
		fireTime = -1;
		colorTime = 0;
		showHpTime = 0;
		// -2 so the first tile lookup in walk() always counts as entering a new tile.
		lastMapIndex = -2;
		index = 0;
		clearActions();
	}

	/** 波次中的阵型、boss 标记(不可见, 走到场景里时由 GameWar 处理) */
	public void init(int type, int x, int y) {
		resetProp();
		this.type = type;
		dir = 3;
		hp = hp_max = 1;
		speedX = speedY = DatabaseEnemy.enemyDatabase[0][DatabaseEnemy.I_speed];
		polygon = null;
		curStatus = 21;
		setVisible(false);
		setPosition(x, y);
	}

	public void init(int type, int x, int y, byte dir) {
		resetProp();
		this.type = type;
		this.dir = dir;
		setId();
		createSpineRole(getSpineIdForType(type), 1f);
		setPosition(x, y);
		initProp();
		getColor().a = 1;
		isWuDi = type == TYPE_ENEMY_狗 || type == TYPE_ENEMY_狗1 || type == TYPE_ENEMY_狗2 || type == TYPE_ENEMY_僵尸狗精英;
		setVisible(true);
		yingziActor.setVisible(true);
		// Shadow sits one layer below the body.
		GameStage.addActorByLayIndex(yingziActor, (int) y - 1, GameLayer.sprite);
		GameStage.addActorByLayIndex(this, (int) y, GameLayer.sprite);
		updataYingzi();
		initMonsterHP();
		// Forced away from 21 because setStatus ignores a status equal to the current one. A slot
		// reused with status 21 would otherwise keep no walk animation.
		curStatus = -1;
		setStatus(21);
	}

	public void initProp() {
		int[] data = DatabaseEnemy.enemyDatabase[type];
		speedX = speedY = data[DatabaseEnemy.I_speed];
		attack = data[DatabaseEnemy.I_attack];
		// At least 1 so an enemy never spawns dead, and runMonsterHp never divides by a zero
		// hp_max.
		hp_max = hp = Math.max(1, data[DatabaseEnemy.I_hp]);
		hitArray[0] = data[DatabaseEnemy.I_TX];
		hitArray[1] = data[DatabaseEnemy.I_TY];
		hitArray[2] = data[DatabaseEnemy.I_TW];
		hitArray[3] = data[DatabaseEnemy.I_TH];
		hpX = data[DatabaseEnemy.I_BLOOD_X];
		hpY = data[DatabaseEnemy.I_BLOOD_Y];
		// At least 1 so runAttack fires once every delyTimeMax calls.
		delyTimeMax = Math.max(1, data[DatabaseEnemy.I_普通攻击CD]);
		delyTime = 0;
		skillAttack = data[DatabaseEnemy.I_技能伤害];
		delySkillTimeMax = Math.max(1, data[DatabaseEnemy.I_技能的CD]);
		delySkillTime = 0;
		polygon = new Polygon();
		initHitPolygon(hitArray);
	}

	/** 加强: 按技能 CD 给自己回血 */
	public void init_Buff(boolean isBuff, int buffType) {
		this.isBuff = isBuff;
		this.buffType = buffType;
		delySkillTime = 0;
	}

	/** 回收到对象池 */
	public void resultData() {
		type = -1;
		hp = 0;
		curStatus = 8;
		index = 0;
		isCanMove = false;
		polygon = null;
		clearActions();
		GameStage.removeActor(this);
		if (yingziActor != null) {
			GameStage.removeActor(yingziActor);
		}
	}

	public void removeAllEffect() {
		removeHP();
		if (buttle_中毒 != null) {
			GameStage.removeActor(buttle_中毒);
			buttle_中毒 = null;
		}
		if (buttle_火焰 != null) {
			GameStage.removeActor(buttle_火焰);
			buttle_火焰 = null;
		}
		duTime = -1;
		fireTime = -1;
	}

	@Override
	protected void positionChanged() {
		x = getX();
		y = getY();
	}

	@Override
	public void setStatus(int st) {
		// Re-setting the current status is a no-op, so looping animations are not restarted each
		// frame.
		if (curStatus == st) {
			return;
		}
		super.setStatus(st);
		// Set before the early return below, so markers and skeleton-less slots still record it.
		if (st == 10 || st == 58) {
			isAttackPos = true;
		}
		if (skeleton == null || type == -1 || GameWar.getZhengXingType(type)) {
			return;
		}
		// States 35 and 36 drive their own fade, while every other state restores full opacity.
		if (st != 35 && st != 36) {
			setAlphaAll(1);
		}
		switch (st) {
		case 21:
			setAnimation("walk", true);
			break;
		case 10:
			setAnimation("attack", true);
			break;
		case 57:
			setAnimation("stun", true);
			break;
		case 58:
		case 61:
			setAnimation("freeze", true);
			break;
		}
	}

	public void move() {
		if (type == -1) {
			return;
		}
		if (GameWar.getZhengXingType(type)) {
			// 标记随波次向下走
			setPosition(x, y + speedY * Gdx.graphics.getDeltaTime() * (GameWar.isCanSpeed ? 3 : 1));
			return;
		}
		// Runs before the hp check so poison or fire can kill during this call.
		runEffect();
		if (hp <= 0) {
			return;
		}
		// Recomputed every call from slow or the ice status, so it clears as soon as both end.
		isBingDong = isSlow || curStatus == 61;
		switch (curStatus) {
		case 21:
			if (isVisible()) {
				walk();
			}
			break;
		case 10:
			// lastMapIndex holds the tile where the attack started.
			if (GameEngine.engine.map.getMapIndex(x, y) != lastMapIndex) {
				// 被击退离开了攻击位置, 走回去
				isAttackPos = false;
				setStatus(21);
			} else {
				runAttack();
			}
			break;
		case 57:
			if (++index >= YUN_TIME) {
				resumeStatus();
			}
			break;
		case 58:
			if (!isBingDong) {
				setStatus(10);
			}
			break;
		case 61:
			if (++index >= ICE_TIME) {
				isBingDong = isSlow;
				resumeStatus();
			}
			break;
		case 35:
			// 瞬移消失
			index++;
			// Fades out linearly. For example, index 4 of 8 gives alpha 0.5.
			setAlphaAll(1 - (float) index / SHUNYI_TIME);
			if (index >= SHUNYI_TIME) {
				setPosition(shunYiX, shunYiY);
				if (xiaoGuo != null) {
					xiaoGuo.start(x, y - 40);
				}
				setStatus(36);
			}
			break;
		case 36:
			// 瞬移出现
			index++;
			setAlphaAll((float) index / SHUNYI_TIME);
			if (index >= SHUNYI_TIME) {
				setAlphaAll(1);
				resumeStatus();
			}
			break;
		}
		updataHitPolygon();
		updataYingzi();
		runMonsterHp();
		// Draw layer follows y, as at spawn.
		setLayer((int) y);
	}

	/** 晕眩、冰冻、瞬移结束后回到行走或攻击 */
	private void resumeStatus() {
		if (isAttackPos) {
			setStatus(isBingDong ? 58 : 10);
		} else {
			setStatus(21);
		}
	}

	private void walk() {
		GameMap map = GameEngine.engine.map;
		float speed = speedY;
		if (isSlow) {
			speed /= 2;
		}
		if (GameWar.isCanSpeed) {
			speed *= 3;
		}
		// Slow halves the speed and fast mode triples it. For example, 60 at 1/60 s moves 1 px.
		float d = speed * Gdx.graphics.getDeltaTime();
		float tx = x, ty = y;
		switch (dir) {
		case 0:
			tx -= d;
			break;
		case 1:
			tx += d;
			break;
		case 2:
			ty -= d;
			break;
		case 3:
			ty += d;
			break;
		}
		setPosition(tx, ty);
		int mapIndex = map.getMapIndex(x, y);
		// The path is only queried on entering a new tile. Direction 4 matches no case in the
		// switch above, so the enemy stops moving.
		if (mapIndex != lastMapIndex) {
			lastMapIndex = mapIndex;
			nextDir = map.getDir(dir, mapIndex, this);
			if (nextDir == 4) {
				dir = 4;
				isTurn = false;
			} else {
				isTurn = nextDir != dir;
			}
		}
		// The turn waits until the centre of the tile is reached, so the path stays on tile
		// centres.
		if (isTurn && isPassCenter()) {
			turn();
		}
	}

	/** 走过当前格子的中心 */
	private boolean isPassCenter() {
		// With no tile yet, a pending turn happens at once.
		if (lastMapIndex < 0) {
			return true;
		}
		GameMap map = GameEngine.engine.map;
		// Tile centre from a row-major index. For example, 10 columns, index 23 and 80 px tiles
		// give column 3 and cx = 3*80+40 = 280.
		float cx = lastMapIndex % map.mapSize[0] * map.tileWidth + map.tileWidth / 2;
		float cy = lastMapIndex / map.mapSize[0] * map.tileHight + map.tileHight / 2;
		switch (dir) {
		case 0:
			return x <= cx;
		case 1:
			return x >= cx;
		case 2:
			return y <= cy;
		case 3:
			return y >= cy;
		}
		return true;
	}

	/** 在格子中心转向 */
	private void turn() {
		isTurn = false;
		if (lastMapIndex >= 0) {
			GameMap map = GameEngine.engine.map;
			float cx = lastMapIndex % map.mapSize[0] * map.tileWidth + map.tileWidth / 2;
			float cy = lastMapIndex / map.mapSize[0] * map.tileHight + map.tileHight / 2;
			if (dir == 0 || dir == 1) {
				setPosition(cx, y);
			} else if (dir == 2 || dir == 3) {
				setPosition(x, cy);
			}
		}
		dir = nextDir;
		// Only horizontal moves flip the sprite. Vertical moves keep the last facing.
		if (dir == 0 || dir == 1) {
			setFlipX(dir == 0);
		}
	}

	private boolean isSoldier() {
		return type == TYPE_ENEMY_士兵僵尸 || type == TYPE_ENEMY_士兵僵尸1 || type == TYPE_ENEMY_士兵僵尸2 || type == TYPE_ENEMY_士兵僵尸精英;
	}

	/** 在攻击位置按普通攻击 CD 攻击防线 */
	private void runAttack() {
		if (++delyTime >= delyTimeMax) {
			delyTime = 0;
			if (isSoldier()) {
				GameEngine.engine.addToVector_EnemyShot(x, y - 40, 0, 0, 6, 1000, GameLayer.ui, attack);
			} else {
				GameEngine.engine.setHP_TO_PaoTai(attack);
			}
		}
	}

	/** 瞬移: 沿当前方向向前一格 */
	public void setShunYiXY() {
		if (type == -1 || hp <= 0) {
			return;
		}
		if (isTurn) {
			turn();
		}
		GameMap map = GameEngine.engine.map;
		shunYiX = x;
		shunYiY = y;
		switch (dir) {
		case 0:
			shunYiX -= map.tileWidth;
			break;
		case 1:
			shunYiX += map.tileWidth;
			break;
		case 2:
			shunYiY -= map.tileHight;
			break;
		case 3:
			shunYiY += map.tileHight;
			break;
		}
		if (xiaoGuo != null) {
			xiaoGuo.start(x, y - 40);
		}
		setStatus(35);
	}

	private void setAlphaAll(float alpha) {
		alpha = Math.max(0, Math.min(1, alpha));
		getColor().a = alpha;
		if (skeleton != null) {
			skeleton.getColor().a = alpha;
		}
		yingziActor.getColor().a = alpha;
	}

	/** 中毒、着火、加强回血、受击变色 */
	private void runEffect() {
		if (colorTime > 0) {
			colorTime--;
			if (colorTime == 0) {
				setColor(Color.WHITE);
			}
		}
		if (duTime > 0) {
			duTime--;
			if (buttle_中毒 != null) {
				buttle_中毒.setPosition(x, y - 40);
			}
			// Each tick takes 5% of max hp, at least 1.
			if (duTime % DOT_CD == 0) {
				injured(Math.max(1, hp_max / 20));
			}
			if (duTime == 0) {
				duTime = -1;
				GameStage.removeActor(buttle_中毒);
				buttle_中毒 = null;
			}
		}
		if (fireTime > 0) {
			fireTime--;
			if (buttle_火焰 != null) {
				buttle_火焰.setPosition(x, y - 40);
			}
			if (fireTime % DOT_CD == 0) {
				injured(Math.max(1, hp_max / 20));
			}
			if (fireTime == 0) {
				fireTime = -1;
				GameStage.removeActor(buttle_火焰);
				buttle_火焰 = null;
			}
		}
		// Heals skillAttack*buffType once per skill CD, capped at hp_max.
		if (isBuff && hp > 0 && ++delySkillTime >= delySkillTimeMax) {
			delySkillTime = 0;
			hp = Math.min(hp_max, hp + skillAttack * buffType);
			if (particle治疗 != null) {
				particle治疗.start(x, y - 40);
			}
		}
	}

	public void add毒子弹效果() {
		if (type == -1 || hp <= 0) {
			return;
		}
		duTime = DU_TIME;
		if (buttle_中毒 == null) {
			buttle_中毒 = new GameParticle(2);
			GameStage.addActorByLayIndex(buttle_中毒, (int) y + 1, GameLayer.sprite);
		}
		buttle_中毒.start(x, y - 40);
	}

	public void add火焰子弹效果() {
		if (type == -1 || hp <= 0) {
			return;
		}
		fireTime = FIRE_TIME;
		if (buttle_火焰 == null) {
			buttle_火焰 = new GameParticle(3);
			GameStage.addActorByLayIndex(buttle_火焰, (int) y + 1, GameLayer.sprite);
		}
		buttle_火焰.start(x, y - 40);
	}

	public void injured(int attack) {
		injured(attack, 0, false);
	}

	/**
	 * @param angle  子弹角度, 命中效果的朝向
	 * @param isShow 显示命中效果
	 */
	public void injured(int attack, int angle, boolean isShow) {
		// Pooled, dead and marker entries take no damage.
		if (type == -1 || hp <= 0 || GameWar.getZhengXingType(type)) {
			return;
		}
		hp -= (attack - defend);
		showHpTime = HP_SHOW_TIME;
		if (isShow) {
			GameEngine.engine.addToEffect(x + hitArray[0] + hitArray[2] / 2, y + hitArray[1] + hitArray[3] / 2,
					EFFECT_BLOOD, angle, 2000, GameLayer.sprite);
		}
		// dead() leaves the object in place with hp <= 0. Afterwards move() only runs effects, and
		// injured() ignores it.
		if (hp <= 0) {
			dead();
		} else {
			setColor(Color.RED);
			colorTime = 5;
		}
	}

	private void dead() {
		int[] data = DatabaseEnemy.enemyDatabase[type];
		GameEngine.score += data[DatabaseEnemy.I_得分];
		if (!GameTeach.isTeach) {
			MapData.taskNum[0][MapData.taskOne]++;
			MapData.personalHad[1]++;
		}
		// One coin per 10 of I_JINBI. For example, 35 gives 3 coins.
		for (int i = 0; i < data[DatabaseEnemy.I_JINBI] / 10; i++) {
			GameEngine.engine.addToEffect(10,
					GameRandom.result((int) x - 20, (int) x + 20),
					GameRandom.result((int) y - 60, (int) y - 20), 383, 430,
					GameEngine.isIntoEndlessMode ? 15 : 14, 0, 1000, GameLayer.top);
		}
		int w = Tools.getImage(267).getRegionWidth();
		int h = Tools.getImage(267).getRegionHeight();
		GameEngine.engine.addToEffect(x - w / 2, y - h, EFFECT_DEAD, 0, 0, GameLayer.sprite);
		// Lets a group kill play the death sound once.
		if (!isPlaySoundOne) {
			MapData.sound.playSound(SOUND_DEAD);
		}
		setColor(Color.WHITE);
		polygon = null;
	}

	// ------------------------------ 影子、血条 ------------------------------//

	private void updataYingzi() {
		yingziActor.setPosition(x - yingziActor.getWidth() / 2, y - yingziActor.getHeight() / 2);
		yingziActor.setLayer((int) y - 1);
	}

	private void initMonsterHP() {
		removeHP();
		hp_ImgDB = new ActorImage(17);
		hp_ImgDB.getColor().a = 0;
		GameStage.addActorByLayIndex(hp_ImgDB, 2000, GameLayer.sprite);
		thisHP = new ActorClipImage(78);
		thisHP.getColor().a = 0;
		GameStage.addActorByLayIndex(thisHP, 2000, GameLayer.sprite);
		runMonsterHp();
	}

	/** 受击后显示血条, 然后淡出 */
	private void runMonsterHp() {
		if (hp_ImgDB == null) {
			return;
		}
		hp_ImgDB.setPosition(x + hpX, y + hpY);
		thisHP.setPosition(x + hpX, y + hpY);
		// 45 px at full hp. For example, hp 30 of 120 gives 1350/120 = 11 px.
		thisHP.setClip(0, 0, Math.max(0, hp) * 45 / hp_max, 7);
		float alpha = 0;
		if (showHpTime > 0) {
			showHpTime--;
			// Shown for 40 calls after a hit: fully opaque until 10 remain, then fades to 0.
			alpha = Math.min(1, showHpTime / 10f);
		}
		hp_ImgDB.getColor().a = alpha;
		thisHP.getColor().a = alpha;
	}

	private void removeHP() {
		if (hp_ImgDB != null) {
			GameStage.removeActor(hp_ImgDB);
			GameStage.removeActor(thisHP);
			hp_ImgDB = null;
			thisHP = null;
		}
	}

	// ------------------------------ 共用粒子 ------------------------------//

	static GameParticle particle暴击;
	static GameParticle particle治疗;
	/** 瞬移的效果 */
	static GameParticle xiaoGuo;

	/**
	 * The shared particles must be created before any enemy uses them. addParticle暴击 needs this
	 * one.
	 */
	public static void initParticle暴击() {
		particle暴击 = new GameParticle(0);
		GameStage.addActorToTopLayer(particle暴击);
	}

	public static void initParticle治疗() {
		particle治疗 = new GameParticle(1);
		GameStage.addActorToTopLayer(particle治疗);
	}

	public static void initXiaoGuo() {
		xiaoGuo = new GameParticle(5);
		GameStage.addActorToTopLayer(xiaoGuo);
	}

	public void addParticle暴击() {
		particle暴击.start(x + hitArray[0] + hitArray[2] / 2, y + hitArray[1]);
	}
}
