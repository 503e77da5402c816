/*
 * Builds the revive dialog shown after a lost stage and handles its two buttons. initReLive adds
 * images, a number display and a repeating particle effect to GameBase.kuangG and the stage, then
 * wires both buttons. The ok button revives the player while MapData.freeTimes is negative;
 * otherwise it calls BuySuccess.sendMeg(9). The close button ends the loss and calls
 * GameGift.bigGift. removeReLive takes down what initReLive added. initGameContinue resets count
 * to 1, and the first runNum call after it clears the menu, touch and tip flags.
 */
package com.belreno.Ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;
import com.ralmenix.tools.GameRandom;

/**
 * 关卡败北后的复活和继续动画
 */
public class GameContinue implements GameConstant
{
	static ActorImage[] hd;
	static ActorImage base;
	static ActorImage baseY;
	static ActorImage[] kuang;// 框
	static ActorImage[] baseBase;// 框
	static ActorImage[] baseDiban;// 框
	static ActorImage[] baseR;
	static ActorImage[] ok;
	static ActorImage nameF;
	static ActorNum num1;
	static GameParticle daojishi;

	/** 复活状态计时 */
	public static int count;

	static GameParticleGroup okP;

	public static ActorNum number;

	public static void initGameContinue()
	{
		// Raises the mid-menu and tip flags until runNum clears them.
		GameEngine.isMidMenu = true;
		GameBase.isTips = true;
		isRunNum = false;
		count = 1;
		isRunNum = true;

	}

	public static boolean isRunNum;

	public static void runNum()
	{
		GameBase.isTips = false;

		if (count % 1 == 0)
		{
			// Only the first call after initGameContinue sees count 1, because count then keeps
			// growing.
			if (count == 1)
			{
				isRunNum = false;
				GameEngine.isTouched = false;
				GameEngine.isMidMenu = false;
				GameBase.isTips = false;
				PersonalAchievements.isAchievement = false;
			}
		}
		count++;
	}

	/**
	 * 复活初始化
	 */
	public static void initReLive()
	{
		// GameLose.isLose stays true until one of the two buttons is released.
		canHurt = false;
		GameLose.isLose = true;
		baseR = new ActorImage[2];
		baseR[1] = new ActorImage(180);
		
		
		// Runs before anything is added to GameBase.kuangG.
		GameBase.initTipBase(true,true,1.3f);
		
		hd = new ActorImage[2];
		hd[0] = new ActorImage(854);
		hd[1] = new ActorImage(615);
		// hd[1] sits 4 px right of hd[0]; baseY is centred on hd[0] at half scale and added first,
		// so it draws beneath it.
		hd[0].setCenterPosition(400 - hd[0].getWidth() + 26 + 15, 293);
		hd[1].setPosition(hd[0].getX() + hd[0].getWidth() + 4, 293);
		baseY = new ActorImage(862);
		baseY.setCenterPosition(hd[0].getCenterX(), hd[0].getCenterY());
		baseY.setOrigin(baseY.getWidth() / 2, baseY.getHeight() / 2);
		baseY.setScale(0.5f);
		GameBase.kuangG.addActor(baseY);
		GameBase.kuangG.addActor(hd[0]);
		GameBase.kuangG.addActor(hd[1]);
		baseR[1].setCenterPosition(602, 108);
		
		GameBase.kuangG.addActor(baseR[1]);

		// A negative freeTimes shows single image 1198. Otherwise images 1229 and 1230 are
		// stacked, and the top one ignores touches so clicks reach ok[0].
		if (MapData.freeTimes < 0)
		{
			ok = new ActorImage[1];
			ok[0] = new ActorImage(1198);
			ok[0].setCenterPosition(400, 381);
			GameBase.kuangG.addActor(ok[0]);
		}
		else
		{
			ok = new ActorImage[2];
			ok[0] = new ActorImage(1229);
			ok[1] = new ActorImage(1230);
			ok[0].setCenterPosition(400, 381);
			ok[1].setCenterPosition(ok[0].getCenterX(), ok[0].getCenterY());
			ok[1].setTouchable(Touchable.disabled);
			GameBase.kuangG.addActor(ok[0]);
			GameBase.kuangG.addActor(ok[1]);
		}

		// The number display is placed 3 px right of hd[1] on the same row.
		num1 = new ActorNum(5, 1, (int) (hd[1].getX() + hd[1].getWidth() + 3), (int) (hd[1].getY()), 10000,
				GameLayer.top);
		GameBase.kuangG.addActor(num1);

		nameF = new ActorImage(593);
		nameF.setCenterPosition(400, 140);
		GameBase.kuangG.addActor(nameF);
		
		ActorImage mainTitle = new ActorImage(1211);
		mainTitle.setCenterPosition(400, 480/2-30);
		GameBase.kuangG.addActor(mainTitle);
		
		okP = new GameParticleGroup(77);
		// Repeat count -1 means forever, so the particle restarts near ok[0] every 1.5 s until
		// removeReLive takes it off the stage.
		Action playAction = Actions.run(new Runnable()
		{

			@Override
			public void run()
			{
				okP.start(ok[0].getCenterX() - 93, ok[0].getCenterY() - 75 - 13);
				okP.setOrigin(okP.getWidth() / 2, okP.getHeight() / 2);
				okP.setScale(1.3f);
			}
		});
		Action delay = Actions.delay(1.5f);
		Action allAction = Actions.sequence(playAction, delay);
		Action allAction2 = Actions.repeat(-1, allAction);
		okP.addAction(allAction2);
		GameStage.addActorToMyStage(GameLayer.max, okP);

		ctrlButton_ok();
		ctrlButton_backToLose();
	}

	public static void ctrlButton_ok()
	{
		ok[0].addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// Each revive raises freeTimes by one: from -2 it becomes -1 and allows one more,
				// and at 0 the purchase branch runs.
				if (MapData.freeTimes < 0)
				{
					MapData.freeTimes = MapData.freeTimes + 1;
					
		            MyGameCanvas.saveData.putInteger("freeTimes", MapData.freeTimes);
		             MyGameCanvas.saveData.flush();
					removeReLive();
					GameLose.isLose = false;
					GameBase.isTips = false;
					// 清屏
					for (int i = 0; i < 15; i++)
					{
						// Spawns 15 entries through addToVector with random positions, using
						// skillShot.
						GameEngine.engine.addToVector(GameRandom.result(100, 700), GameRandom.result(-200, 100), 24, 0,
								GameRandom.result(400, 500), GameEngine.engine.skillShot, -90, 1000, GameLayer.ui);

					}

					// 元子弹

					GameEngine.engine.gameSkills.yuanZiDanCD = 25;
					// Sets the skill cooldown and skill flag, and adds health through addHPAction.
					GameEngine.engine.gameSkills.isUseSkills = true;
					GameEngine.engine.addHPAction();

					// 移除第三关提示
					GameTeachOther.remove_第三关作践提示();

					// An active boss is moved to y 195 and given type-specific runMonsterHp
					// values; types not listed are left unchanged.
					if (GameEngine.engine.boss != null && GameEngine.engine.boss.getModeOpen())
					{
						GameEngine.engine.boss.setY(195);
						switch (GameEngine.engine.boss.type)
						{
						case TYPE_BOSS_飞碟1:
							GameEngine.engine.boss.runMonsterHp(-120, -200);
							break;
						case TYPE_BOSS_蝎子:
							GameEngine.engine.boss.runMonsterHp(-120, -160);
							break;
						case TYPE_BOSS_坦克:
							GameEngine.engine.boss.runMonsterHp(-120, -150);
							break;
						case TYPE_BOSS_飞碟2:
							GameEngine.engine.boss.runMonsterHp(-120, -200);
							break;
						}
					}
				}
				else
				{
					// With no revives left, this sends purchase message 9 instead.
					BuySuccess.sendMeg(9);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public static void ctrlButton_backToLose()
	{
		new GameLose();
		baseR[1].addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// Ends the loss state, removes the dialog, then calls bigGift(0, 1, -1).
				GameLose.isLose = false;
				removeReLive();
				GameGift.bigGift(0, 1, -1);
				
				
				// 移除第三关提示
				GameTeachOther.remove_第三关作践提示();
				super.touchUp(event, x, y, pointer, button);
				
			}
		});
	}

	public static void removeReLive()
	{
		// Requires initReLive to have run, because hd, baseR, okP, num1 and ok are all read here.
		for (int i = 0; i < hd.length; i++)
		{
			GameStage.removeActor(GameLayer.top, hd[i]);
		}
		GameStage.removeActor(GameLayer.max, okP);
		GameStage.removeActor(GameLayer.top, GameBase.baseBase[0]);
		GameStage.removeActor(GameLayer.top, baseR[1]);
		GameStage.removeActor(GameLayer.top, GameBase.kuangG);
		GameStage.removeActor(GameLayer.top, num1);
		GameStage.removeActor(GameLayer.top, baseY);
		GameStage.removeActor(GameLayer.top, nameF);
		// After the individual removals, the group's children are cleared and the group is
		// detached from its parent.
		GameBase.kuangG.clear();// 清除所有子节点
		GameBase.kuangG.remove();
		GameStage.removeActorForArray(new Actor[][]
		{ ok });
		GameBase.baseBase[0].clear();
		GameBase.baseBase[0].remove();
	}

	/**
	 * Builds the shared base with false, false and scale 1, then adds the status-specific image.
	 */
	public static void initTipBase()
	{
		GameBase.initTipBase(false, false, 1f);
		baseOther();
	}

	public static void ctrlButton_close()
	{
		// Removal happens in touchDown, so the dialog closes on press; it expects baseBase, kuang
		// and baseDiban to hold at least two entries.
		baseBase[1].addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				MapData.sound.playSound(2);
				for (int i = 0; i < 2; i++)
				{
					GameStage.removeActor(GameLayer.top, baseBase[i]);
					GameStage.removeActor(GameLayer.top, kuang[i]);
					GameStage.removeActor(GameLayer.top, baseDiban[i]);
				}
				if (nameF != null)
				{
					GameStage.removeActor(GameLayer.top, nameF);
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}

	static boolean canHurt;

	public static void baseOther()
	{

		boolean isOk = false;
		// Only gameStatus 13 adds an image: 226, centred at half height and scaled to 0.6.
		switch (MyGameCanvas.gameStatus)
		{
		case 13:
			nameF = new ActorImage(226);
			nameF.setCenterPosition(400, 240);
			GameBase.kuangG.addActor(nameF);
			nameF.setOrigin(nameF.getWidth() / 2, nameF.getHeight() / 2);
			nameF.setScale(0.6f);
			isOk = false;
			break;
		}
		if (isOk)
		{
			ok = new ActorImage[2];
			ok[0] = new ActorImage(1229);
			ok[1] = new ActorImage(1230);
			ok[0].setCenterPosition(400, kuang[0].getY() + kuang[0].getHeight());
			ok[1].setCenterPosition(ok[0].getCenterX(), ok[0].getCenterY());
			ok[1].setTouchable(Touchable.disabled);
			GameStage.addActorToTopLayer(ok[0]);
			GameStage.addActorToTopLayer(ok[1]);
		}
	}
}
