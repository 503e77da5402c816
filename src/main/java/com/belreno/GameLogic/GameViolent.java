/*
 * Runs a timed power mode for the current turret. Each frame, run狂暴状态 turns that turret's value in
 * EnergySink or EnergySink_Endless into the filled width of a progress bar, and once the bar is
 * full it shows a button. Releasing the button calls add狂暴Start, which clears leftover effects
 * and, after a 1.2 second delay, calls add狂暴光圈 to build the countdown circle, start the fire
 * particles and raise the turret's shot speed. While isTouched is set, run狂暴光圈 counts
 * timeCountdown down, and when it runs out, remove狂暴光圈 zeroes the energy and tears the effects
 * down. initViolentParticle must run before add狂暴Start or remove狂暴光圈, because both use the static
 * particles it creates.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.Ui.MapData;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.pak.GameConstant;
import com.belreno.tools.MyProgressCircle;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;

public class GameViolent extends GameInterface implements GameConstant
{
    public boolean isOpenViolent;
    // 消耗系数
    public static int[] EnergySink = new int[4];
    /**
     * Read instead of EnergySink when GameEngine.isIntoEndlessMode is set; both arrays are indexed
     * by getThisPaoTaiID, so that id must be 0 to 3.
     */
    public static int[] EnergySink_Endless = new int[4];
    /**
     * Energy at which the bar counts as full: len = energy * background width / 200.
     */
    public static final int VIOLENT_MAXTIME = 200;
    private ActorClipImage ViolentProgressBar;
    private ActorImage button_狂暴, violentDB;
    /**
     * Frames left in the active mode, reset to 100; the same value drives the circle percentage
     * and the ring's rotation.
     */
    private float timeCountdown;
    private ActorImage countdownDB;
    private MyProgressCircle circle;
    private static GameParticle kuangBaoParticle, paoTaiParticle;
    private GameParticle particle_狂暴;
    /**
     * Four shared particles, one per screen edge, created once by initViolentParticle and reused
     * by every instance.
     */
    private static GameParticle[] fire = new GameParticle[4];

    /**
     * isCanTouchMore is true from the start of the mode until removal, so the button cannot start
     * it twice; isEnemyCanMove is true only during the 1.2 second start delay; isTouched marks
     * that the countdown is running.
     */
    public boolean isCanTouchMore = false;
    public boolean isEnemyCanMove = false;
    public boolean isTouched = false;

    private ActorImage zhuangGuangImage;
    float x, y;
    /**
     * Current filled width of the bar in pixels, recomputed every frame.
     */
    int len;

    /**
     * Must be called before run狂暴状态, since it creates the background, bar, button and particle
     * that method reads; all of them are placed at offsets from (x, y).
     */
    public void init狂暴状态(Group group, int x, int y)
    {
        this.x = x;
        this.y = y;
        len = 0;
        isOpenViolent = false;
        isCanTouchMore = false;
        isEnemyCanMove = false;
        timeCountdown = 100;
        violentDB = new ActorImage(96);
        violentDB.setPosition(this.x, this.y);
        group.addActor(violentDB);

        ViolentProgressBar = new ActorClipImage(97);
        ViolentProgressBar.setPosition(this.x, this.y);
        group.addActor(ViolentProgressBar);

        button_狂暴 = new ActorImage(21);
        button_狂暴.setVisible(false);
        button_狂暴.setOrigin(button_狂暴.getWidth() / 2, button_狂暴.getHeight() / 2);
        button_狂暴.setScale(0.8f);
        button_狂暴.setPosition(this.x + 150, this.y + 20);
        group.addActor(button_狂暴);
        particle_狂暴 = new GameParticle(62);
        particle_狂暴.setVisible(false);
        particle_狂暴.start(this.x + 185, this.y + 65);
        GameStage.addActorToTopLayer(particle_狂暴);
        button_狂暴.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // touchDown returns true so that this listener also receives the matching touchUp.
                GameEngine.isTouched = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                GameEngine.isTouched = false;
                // A release starts the mode only when the bar is full and no mode is already
                // active; otherwise it does nothing.
                if (len < violentDB.getWidth() || isCanTouchMore)
                {
                } else
                {
                    GameTeach.StartTeach(16);
                    MapData.sound.playSound(13);
                    add狂暴Start();
                    ViolentProgressBar.setVisible(false);
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });

    }

    public void run狂暴状态()
    {
        // Integer truncation applies; for example, energy 50 with a 240-wide background gives
        // 50*240/200 = 60 pixels, and energy above 200 makes len wider than the background.
        if (GameEngine.isIntoEndlessMode)
        {
            len = (int) ((EnergySink_Endless[GameEngine.engine.getThisPaoTaiID()] * violentDB
                    .getWidth()) / VIOLENT_MAXTIME);
        } else
        {
            len = (int) ((EnergySink[GameEngine.engine.getThisPaoTaiID()] * violentDB
                    .getWidth()) / VIOLENT_MAXTIME);
        }
        ViolentProgressBar.setClip(0, 0, len, 45);
        if (len >= violentDB.getWidth())
        {
            button_狂暴.setVisible(true);
            particle_狂暴.setVisible(true);
            GameEngine.engine.setViolentButtonVisible(false);
            // On ranks 0 to 2 a full bar adds a hint effect on frames where gameTime is a multiple
            // of 140.
            if (GameEngine.gameRank == 0 || GameEngine.gameRank == 1 || GameEngine.gameRank == 2)
            {
                if (MyGameCanvas.gameTime % 140 == 0)
                {
                    GameEngine.engine.addToEffect(
                            480, 364, EFFECT_技能提示, 0, 100, GameLayer.top);
                }
            }
        } else
        {
            button_狂暴.setVisible(false);
            particle_狂暴.setVisible(false);
            GameEngine.engine.setViolentButtonVisible(true);
        }
        // Called every frame, but run狂暴光圈 returns at once unless the bar is full.
        run狂暴光圈(len);

    }

    public static void initViolentParticle()
    {
        kuangBaoParticle = new GameParticle(70);
        GameStage.addActorToTopLayer(kuangBaoParticle);
        paoTaiParticle = new GameParticle(12);
        GameStage.addActorToTopLayer(paoTaiParticle);
        for (int i = 0; i < fire.length; i++)
        {
            if (i == 0)
            {
                fire[i] = new GameParticle(81);
            } else if (i == 1)
            {
                fire[i] = new GameParticle(82);
            } else if (i == 2)
            {
                fire[i] = new GameParticle(83);
            } else if (i == 3)
            {
                fire[i] = new GameParticle(84);
            }
            GameStage.addActorToMyStage(GameLayer.sprite, fire[i]);
        }
    }

    public void add狂暴Start()
    {
        GameStage.removeActor(countdownDB);
        GameStage.removeActor(circle);
        paoTaiParticle.stop();
        GameStage.removeActor(zhuangGuangImage);
        for (int i = 0; i < fire.length; i++)
        {
            fire[i].stop();
        }
        // isTouched stays false so that the countdown waits for the delayed add狂暴光圈, while
        // isEnemyCanMove is true only until that delay ends.
        timeCountdown = 100;
        isTouched = false;
        isCanTouchMore = true;
        isEnemyCanMove = true;
        button_狂暴.setVisible(false);

        kuangBaoParticle.start(400, 200);
        // Clears queued actions, then runs a single delay-then-run sequence on the button: after
        // 1.2 seconds it stops the burst particle, builds the ring and circle, and sets
        // isEnemyCanMove back to false.
        GameAction.clean();
        Action delay = Actions.delay(1.2f);
        Action playAction = Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                kuangBaoParticle.stop();
                add狂暴光圈();
                isEnemyCanMove = false;
            }
        });
        Action action = Actions.sequence(delay, playAction);
        Action actions = Actions.repeat(1, action);
        GameAction.addAction(actions);
        GameAction.startAction(button_狂暴, true, 1);

    }

    /**
     * Setting isTouched here is what lets run狂暴光圈 begin counting down. New actors are created on
     * each call and centred on (400, 130) by subtracting half their size.
     */
    private void add狂暴光圈()
    {
        isTouched = true;
        GameEngine.engine.paoTai.isAddShotSpeed = true;
        zhuangGuangImage = new ActorImage(577);
        zhuangGuangImage.setPosition(400 - zhuangGuangImage.getWidth() / 2,
                130 - zhuangGuangImage.getHeight() / 2);
        zhuangGuangImage.setOrigin(zhuangGuangImage.getWidth() / 2,
                zhuangGuangImage.getHeight() / 2);
        zhuangGuangImage.setScale(1.5f);

        zhuangGuangImage.setTouchable(Touchable.disabled);
        GameStage.addActorToUiLayer(zhuangGuangImage);
        countdownDB = new ActorImage(98);
        countdownDB.setPosition(400 - countdownDB.getWidth() / 2, 130
                - countdownDB.getHeight() / 2);
        // Drawn at half alpha so the play area stays visible beneath.
        countdownDB.setColor(countdownDB.getColor().r,
                countdownDB.getColor().g,
                countdownDB.getColor().b, 0.5f);
        countdownDB.setTouchable(Touchable.disabled);
        GameStage.addActorToUiLayer(countdownDB);
        circle = new MyProgressCircle(99);
        circle.setColor(circle.getColor().r, circle.getColor().g,
                circle.getColor().b, 0.5f);
        circle.setPercentage(0);
        circle.setPosition(400 - circle.getWidth() / 2, 130 - circle.getHeight()
                / 2);
        GameStage.addActorToUiLayer(circle);

        paoTaiParticle.start(400, 430);
        // 加怒气效果
        for (int i = 0; i < fire.length; i++)
        {
            if (i == 0)
            {
                fire[i].start(790, 240);
                fire[i].setLayer(999);
            } else if (i == 1)
            {
                fire[i].start(400, 10);
                fire[i].setLayer(2000);
            } else if (i == 2)
            {
                fire[i].start(10, 240);
                fire[i].setLayer(999);
            } else if (i == 3)
            {
                fire[i].start(400, 460);
                fire[i].setLayer(999);
            }
        }

    }

    public void run狂暴光圈(int len)
    {
        // The energy is zeroed only in remove狂暴光圈, so the bar stays full during the whole
        // countdown and this guard does not stop it early.
        if (len < violentDB.getWidth())
            return;
        if (isTouched)
        {
            // Starting from 100 and dropping by 1 per frame, the count reaches 1 after 99 frames,
            // and the next call ends the mode.
            if (timeCountdown <= 1)
            {
                remove狂暴光圈();
                ViolentProgressBar.setVisible(true);
                GameTeach.StartTeach(17);
            } else
            {
                isOpenViolent = true;
                // While isFlyOne is set, the countdown is held at 100 and the mode does not
                // expire.
                if (!GameEngine.engine.isFlyOne)
                {
                    timeCountdown--;
                } else
                {
                    timeCountdown = 100;
                }
                // 进度表盘
                circle.setPercentage(timeCountdown);
                // The same count doubles as the ring's rotation in degrees, so the ring turns as
                // time runs out.
                zhuangGuangImage.setRotation(timeCountdown);
            }
        }
    }

    public void remove狂暴光圈()
    {
        button_狂暴.setVisible(false);
        isOpenViolent = false;
        isTouched = false;
        isCanTouchMore = false;
        // When isFlyOne is set the energy is kept, so run狂暴状态 finds the bar full again and shows
        // the button on the next frame.
        if (!GameEngine.engine.isFlyOne)
        {
            if (GameEngine.isIntoEndlessMode)
            {
                EnergySink_Endless[GameEngine.engine.getThisPaoTaiID()] = 0;
            } else
            {
                EnergySink[GameEngine.engine.getThisPaoTaiID()] = 0;
            }
        }
        timeCountdown = 100;
        GameStage.removeActor(countdownDB);
        GameStage.removeActor(circle);
        paoTaiParticle.stop();
        GameStage.removeActor(zhuangGuangImage);
        particle_狂暴.setVisible(false);
        // Restores the normal shot speed that add狂暴光圈 raised.
        GameEngine.engine.paoTai.isAddShotSpeed = false;
        for (int i = 0; i < fire.length; i++)
        {
            fire[i].stop();
        }
    }

}
