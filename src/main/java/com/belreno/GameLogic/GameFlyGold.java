/*
 * A floating coin or gem actor. Its constructor puts it on a stage layer and loads its frames and
 * stats from its type. After that, each move() call advances the animation counter that draw()
 * reads, drifts the actor sideways on a 40-tick bobbing cycle, and refreshes its hit polygon.
 * injured() subtracts damage, and for the coin type only, it asks the engine for an effect once
 * health runs out.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.Tools;

public class GameFlyGold extends GameInterface implements GameConstant {
	int colorTime;
	private TextureAtlas.AtlasRegion[] imgTexture;
	private int style;
	private final byte STYLE_1 = 0;// 普通
	private final byte STYLE_2 = -99;

	/* 动画速度 */
	int animationSpeed = 4;
	/* 游戏精灵图片的索引 */
	int[][] imgIndex = new int[][] { new int[] { 245, 246 }, new int[] { 245, 246 } };
	/**
	 * Counts ticks in the bob cycle: ticks 1 to 19 add to y, tick 20 holds, ticks 21 to 39
	 * subtract from y, and tick 40 resets to 0 without moving.
	 */
	int flyTime = 0;
	float x, y;

	public GameFlyGold(float x, float y, int type, int l, GameLayer lay) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.flyTime = 0;
		setPosition(this.x, this.y);
		GameStage.addActorByLayIndex(this, l, lay);
		// 初始化属性
		initProp();
	}

	/**
	 * 初始化属性
	 */
	private void initProp() {
		// The row is type minus the coin type, so only types 0 or 1 above the coin type have frame
		// lists in imgIndex.
		imgTexture = new TextureAtlas.AtlasRegion[imgIndex[type - TYPE_ENEMY_飞行金币].length];
		for (int i = 0; i < imgIndex[type - TYPE_ENEMY_飞行金币].length; i++) {
			imgTexture[i] = Tools.getImage(imgIndex[type - TYPE_ENEMY_飞行金币][i]);
		}
		switch (type) {
		case TYPE_ENEMY_飞行金币:// 飘的金币
			w = imgTexture[0].getRegionWidth();
			h = imgTexture[0].getRegionHeight();
			setOrigin(w / 2, h / 2);
			break;
		case TYPE_ENEMY_飞行钻石:// 飘的图标
			w = imgTexture[0].getRegionWidth();
			h = imgTexture[0].getRegionHeight();
			setOrigin(w / 2, h / 2);
			break;
		}
		setWidth(w);
		setHeight(h);

		style = STYLE_1;

		{// 行走方向
			// Column 4 of the enemy table gives both starting and maximum health, and column 2
			// gives one speed used for both axes.
			hp = DatabaseEnemy.enemyDatabase[type][4];
			hp_max = DatabaseEnemy.enemyDatabase[type][4];
			speedX = speedY = DatabaseEnemy.enemyDatabase[type][2];
			initHitPolygon(19, 10, 29, 29);
		}
	}

	public void setAniSpeed(int s) {
		animationSpeed = s;
	}

	/**
	 * 移动
	 */
	public void move() {
		flyTime++;
		// 动画播放
		curIndex = index / animationSpeed % imgTexture.length;
		if (++index > imgTexture.length * animationSpeed) {
			index = 0;
		}
		x = getX();
		y = getY();
		// Steps are scaled by frame time, so speed acts per second, times 3; the horizontal step
		// applies on every call.
		float mx = speedX * 3 * Gdx.graphics.getDeltaTime();
		float my = speedY * 3 * Gdx.graphics.getDeltaTime();
		x += mx;
		if (flyTime < 20) {
			y += my;
		} else if (flyTime > 20 && flyTime < 40) {
			y -= my;
		} else if (flyTime >= 40) {
			flyTime = 0;
		}

		setPosition(x, y);

		// 更新碰撞多边形
		updataHitPolygon();
	}

	public void injured(int hitAttack) {
		hp = hp - (hitAttack - defend);
		// Only the coin type triggers the engine effect at zero health; the other type just loses
		// health.
		if (hp <= 0 && type == TYPE_ENEMY_飞行金币) {
			GameEngine.engine.addToEffect(1, x, y, 383f, 430f, 14, 0, 1000, GameLayer.top);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// style is set only to STYLE_1 in initProp, so the current frame is always drawn, flipped
		// on y and tinted by the actor colour times the parent alpha.
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// 动画播放
		switch (style) {
		case STYLE_1:
			batch.draw(imgTexture[curIndex].getTexture(), getX(), getY(), getOriginX(), getOriginY(), (int) getWidth(),
					(int) getHeight(), getScaleX(), getScaleY(), getRotation(), imgTexture[curIndex].getRegionX(),
					imgTexture[curIndex].getRegionY(), (int) getWidth(), (int) getHeight(), false, true);
			break;
		}
	}
}
