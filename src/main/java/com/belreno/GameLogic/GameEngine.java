/*
 * Runs one level of a defence shooter: init_Engine builds the level, and run() is called once per
 * frame to advance it. init_Engine resets the static and instance state, builds three UI groups
 * (upGroup, downGroup, paoTaiGroup), places barriers for gameRank and decides how the wave starts.
 * run() then moves enemies, player shots, boss and enemy shots, effects, props and barriers, tests
 * player shots against each target kind and checks for a win or a loss. Live objects sit in
 * Vectors or in the fixed enemySprites pool. Hits only mark an object STATUS_NULL, and the
 * matching move method later removes it from the stage and from its container. Pop-ups such as the
 * mid menu, the unlock panel, the heal prompt and tips set flags that pause the gameplay part of
 * run().
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.Boss.GameBossBoom;
import com.belreno.Boss.GameBossShot;
import com.belreno.Boss.GameSpriteBoss;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameEffect.GameEffect;
import com.belreno.GameEffect.GameLightning;
import com.belreno.GameShot.GameEnemyShot;
import com.belreno.GameShot.GameShot;
import com.belreno.GameSprites.GamePaoTai;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.BuySuccess;
import com.belreno.Ui.GameBase;
import com.belreno.Ui.GameCheck;
import com.belreno.Ui.GameContinue;
import com.belreno.Ui.GameGift;
import com.belreno.Ui.GameLose;
import com.belreno.Ui.GameMarket;
import com.belreno.Ui.GameMidMenu;
import com.belreno.Ui.GameTest2;
import com.belreno.Ui.GameTiger;
import com.belreno.Ui.GameWin;
import com.belreno.Ui.GoldShap;
import com.belreno.Ui.GoldsJump;
import com.belreno.Ui.InitTask;
import com.belreno.Ui.MapData;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.Ui.PersonalAchievements;
import com.belreno.map.GameMap;
import com.belreno.pak.GameConstant;
import com.belreno.tools.MyMath;
import com.belreno.tools.MyProgressCircle;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorClipImage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.ActorShapeSprite;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;
import com.ralmenix.tools.GameMath;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.MyAnimation;
import com.ralmenix.tools.PolygonHit;
import com.ralmenix.tools.Tools;

import java.util.Vector;

/**
 * The per-level game screen and its loop. It implements GameConstant to use the STATUS_*, TYPE_*,
 * EFFECT_* and DIR_* constants without a prefix. The static engine field lets other classes reach
 * the running instance.
 */
public class GameEngine extends GameScreen implements GameConstant
{
    /**
     * Real score for the level. runUI shows it through tmp_Score, which counts up toward it.
     * saveData stores it as the best score when it beats MapData.baseNum[3].
     */
    static public int score;

    /**
     * Selects endless mode (GameWarEndless) over the normal wave list (GameWar). It changes
     * initGameWar, init_Engine, run, isWinGame, isLoseGame and the progress display.
     */
    static public boolean isIntoEndlessMode = false;
    /**
     * While true, run() skips the whole gameplay block, and runUI stops easing the HP bar. The
     * mid-menu button will not open the menu again while it is set.
     */
    static public boolean isMidMenu = false;
    /**
     * Every button listener in this class sets this flag on touchDown and clears it on touchUp, so
     * other code can tell that a UI press is under way.
     */
    static public boolean isTouched = false;

    /**
     * Set true by initOther whenever a level is started.
     */
    static public boolean isPlay = false;

    /**
     * Per-level gold counters, zeroed in initOther. thisRankFlyRightGold is not reset there.
     */
    static public int thisRankGetGold = 0;
    static public int thisRankreduceGold = 0;
    static public int thisRankFlyRightGold = 0;

    /**
     * Fixed size of the enemySprites pool. A slot counts as free when its sprite's type is -1, as
     * getEnemyTypeToZero and enemyMove assume.
     */
    public static final int enemyMaxNum = 200;

    /**
     * Maximum line-of-defence HP, read in initOther from MapData.fangxianInfo for the defence
     * level in MapData.playInfo[2]. Every HP percentage and bar width in this class divides by it.
     */
    public static float HP_MAX;
    /**
     * Percentage threshold for the paid repair button. runLineOfDefense shows it when displayed HP
     * is below 50 percent of HP_MAX.
     */
    public static final int LINE_OF_DEFENSE_HP = 50;

    /**
     * Displayed HP. runUI eases it down toward hp_hp after damage, and runAddHp raises it during a
     * heal. The HP bar, the low-HP warning, the repair threshold and the loss check in isLoseGame
     * all read this value, not hp_hp.
     */
    static public float tmp_Hp = 0;

    /**
     * When true, runUI steps tmp_Score toward score each frame and clears the flag once they meet.
     */
    static public boolean isTmpScore = false;

    /**
     * The current engine, set by the constructor and again by init_Engine. Static helpers and
     * other classes reach the level through it.
     */
    static public GameEngine engine;

    public GameSkills gameSkills;
    /**
     * True from the moment the repair button is used until runAddHp finishes the heal. While true,
     * runLineOfDefense leaves the button alone, so it stays hidden during the heal.
     */
    static public boolean isShowDefense = false;

    // =====================================================地图载入
    public GameMap map = new GameMap();

    // ============================================游戏控制对象及敌人载入

    public GameSmallBox smallBox = null;
    public GameFlyBrid gameFlyBrid = null;



    /**
     * Fixed pool of enemies. It is filled with GameSprite objects by initVector, and loops over it
     * read fields without null checks.
     */
    public GameSprite[] enemySprites = new GameSprite[enemyMaxNum];
    /**
     * Gold coins created by flyStart after a first clear. buttleAttackFlyGold removes a coin when
     * its hp reaches zero, and isWinGame waits on the last one.
     */
    public Vector<GameFlyGold> flyGold = new Vector<GameFlyGold>();
    public Vector<GameLightning> lightning = new Vector<GameLightning>();
    public Vector<GameBarrier> gameBarriers = new Vector<GameBarrier>();
    /**
     * Bombs created by addNeedNumBoom. moveBossBoom moves each one and drops it once its hp is
     * zero or less.
     */
    public Vector<GameBossBoom> bossBoom = new Vector<GameBossBoom>();

    public GameWin gw = new GameWin();

    public GameLose gl = new GameLose();
    public GameTest2 gt2 = new GameTest2();

    /*
     * ---------------------------其它状态相关 ---------------------------
     */

    int qipaoX = 0;
    /**
     * qipaoX, qipaoY, zhaoHuanX and zhaoHuanY are not read or written anywhere in this class.
     */
    int qipaoY = 0;
    int zhaoHuanX = 0;
    int zhaoHuanY = 0;

    /**
     * Barrier coordinates for the current gameRank, set by initMap. A null table means that
     * barrier kind does not appear on this level. The init障碍物 methods add fixed offsets before
     * placing each barrier.
     */
    int[][] BarrierXY_木桶 = null;
    int[][] BarrierXY_油漆桶 = null;
    int[][] BarrierXY_石柱子 = null;
    /**
     * BarrierXY_传送柱 is never turned into barriers directly. It only lists the candidate spots
     * where init障碍物_生化试管 may spawn a BARRIER_生化试管.
     */
    int[][] BarrierXY_传送柱 = null;
    /**
     * Position of the latest BARRIER_生化试管, chosen at random from BarrierXY_传送柱.
     */
    int Barrier_生化试管X = 0;
    int Barrier_生化试管Y = 0;
    /**
     * Kills counted since the last BARRIER_生化试管 spawn. enemyMove raises it and run障碍物_生化试管 resets
     * it once it passes 31.
     */
    int BarrierNum_生化试管 = 0;



    /**
     * Percent chance used by addAirShipProp. It starts at 10, rises by 3 on each failed 30-frame
     * check and returns to 10 after a spawn.
     */
    private int airShipIndex = 10;
    /**
     * This frame counter does two jobs. It times the chance checks before a spawn, and after a
     * spawn runEverythingProp uses it as a 4200-frame cooldown.
     */
    private int showTimeForAirShipCD = 0;
    /**
     * True while the airship cooldown runs, which blocks addAirShipProp from spawning another.
     */
    private boolean isShowTimeForAirShip = false;

    /**
     * The flying-bird chance starts at 30 percent and grows by 3 per check. It has its own counter
     * and a 2400-frame cooldown flag.
     */
    private int flyBridIndex = 30;
    private int showTimeForFlyBridCD = 0;
    private boolean isShowTimeForFlyBrid = false;

    /**
     * The small-box chance starts at 10 percent and grows by 2 per qualifying kill. It is reset to
     * 10 after a spawn and when the box is destroyed.
     */
    private int smallBoxIndex = 10;
    private int showTimeForSmallBoxCD = 0;
    private boolean isShowTimeForSmallBox = false;

    /**
     * Enemies killed this level outside the tutorial. The airship waits for it to pass half of
     * warAll, and the small box rolls on every tenth kill above 30.
     */
    private int enemyDeadIndex = 0;
    public Vector<GameBossShot> bossShot = new Vector<GameBossShot>();


    public GamePaoTai paoTai;
    public GameSpriteBoss boss;


    /**
     * Direction codes for a new small box, one picked at random in initSmallBox.
     */
    int[] dirSmallBox =
            { 2, 3 };
    /**
     * Buff ids for GameSmallBoxBuff, one picked at random in initSmallBoxBuff.
     */
    int[] particleName2 =
            { 1, 2, 3, 4 };



    public GameAirShip airShip = null;

    public GameBallLightning gameBallLightning;
    /**
     * Frames of screen shake left. It is -1 while idle, and runShake counts it down to zero.
     */
    public int shakeIndex = -1;
    public boolean isShake = false;


    /**
     * Latch so the win sequence starts only once per level. addAirShipProp, addFlyBridProp,
     * addSmallBoxProp and runEverythingProp stop spawning props once it is set.
     */
    public boolean isWinGame = false;
    /**
     * Set by the victory particle's delayed action 3.5 s after the win. From then on isWinGame
     * runs the coin fly-by or calls winToMore.
     */
    boolean isStartShowWin = false;

    /**
     * Total progress for the level bar. In normal mode it comes from GameWar.getWarAllLen; in
     * endless mode it is fixed at 1000.
     */
    public int warAll;
    /**
     * Target progress value. runUI moves tmp_War up by one per frame until it reaches warThis
     * while isTmpWar is set.
     */
    public int warThis = 0;

    /**
     * Defence style from MapData.playInfo[2]. addUi uses it to choose the turret base images and
     * the looping particle.
     */
    public int paoTaiType = 0;
    /**
     * Set by setHP_TO_PaoTai on damage and cleared by runUI once tmp_Hp has caught up with hp_hp.
     * skillsNotice only shows hints while it is true.
     */
    public boolean isTmpInjure = false;
    private int tmp_War = 0;
    boolean isTmpWar = false;

    private int tmp_Score = 0;

    /**
     * Current alpha of the HP bar for the low-HP pulse. isShowHPAlpha gives the direction: false
     * while fading out, true while fading back in.
     */
    private float showHPAlpha = 1;
    private boolean isShowHPAlpha = false;

    public GameViolent gameViolent;
    public Vector<GameEnemyShot> enemyShot = new Vector<GameEnemyShot>();

    public Vector<GameShot> roleShot = new Vector<GameShot>();

    public Vector<GameShot> skillShot = new Vector<GameShot>();

    public Vector<GameEffect> gameEffects = new Vector<GameEffect>();

    /**
     * Screen positions of the four small turret selector icons. The index matches the slot in
     * paoTaiID.
     */
    private int[][] paoTaiPos =
            { { 568, 428 }, { 625, 428 }, { 682, 428 }, { 738, 428 } };
    /**
     * Selector slot of the active turret. Touches change it, and initBetterPlant stores it as the
     * slot to restore later.
     */
    private int paoTaiButtleID = 0;

    /**
     * Copy of MapData.dagou made by initChoosePaoTai. Each entry is a turret type from 0 to 23, or
     * -1 for an empty slot.
     */
    int[] paoTaiID;
    ActorImage[] smallPaoTai;
    GameParticle choosePTParticle;

    /**
     * Guards the red damage flash so repeated hits during the one-second fade do not restart it.
     */
    boolean isHurt = false;
    ActorImage hurt;
    /**
     * While true, the unlock pop-up from addJieSuoNewPlant is shown, and run() skips the gameplay
     * block.
     */
    public boolean isGetNewPlant = false;
    /**
     * True from the paid repair until removeLineOfDefenseAction runs. It makes the repair button
     * reject further presses.
     */
    boolean isUseResumeHP = false;

    public int delayIndex;
    int fps;




    /**
     * Registers the instance as the shared engine as soon as it is built. init_Engine sets it
     * again for each level.
     */
    public GameEngine ()
    {
        engine = this;
    }

    /**
     * Count of paid repairs this level. getReduceZS can read it, but every branch there gives the
     * same cost.
     */
    private int reduceZSNum = 0;
    boolean isTeachXiuFuOne = false;
    public boolean isStartPlay = false;

    /**
     * Three candidate hint spots, all at y 362. With the shared y, the two independent random
     * picks in skillsNotice effectively only vary x.
     */
    int[][] skillsNoticePosXY =
            { { 18, 362 }, { 98, 362 }, { 178, 362 } };
    /**
     * Frame counter for skillsNotice. After 120 frames it re-arms isCanNoticeSkills so another
     * hint may appear.
     */
    int canNoticeSkills = 0;
    boolean isCanNoticeSkills = false;

    /**
     * Makes flyStart spawn the victory coins only once.
     */
    public boolean isFlyOne = false;


    /**
     * Candidate landing points for boss bombs. addNeedNumBoom asks MyMath.result for num of them
     * and sends one bomb to each.
     */
    int[][] boomPos =
            { { 38, 125 }, { 544, 222 }, { 671, 244 }, { 485, 273 }, { 24, 319 }, { 720, 291 }, { 172, 329 }, { 738, 89 }, { 159, 197 }, { 68, 222 }, { 119, 367 }, { 622, 345 }, { 122, 88 }, { 215, 246 }, { 720, 169 }, { 189, 125 }, { 104, 153 }, { 615, 76 }, { 627, 201 }, { 566, 147 }, };

    // ---------------------------------狂暴开始-----------------------------------

    private int ViolentReduceGold = 0;





    // ---------------------------------狂暴结束-----------------------------------

    public ActorNum Gold, Score;

    /**
     * Frames left on the temporary turret upgrade from a small box, or -1 when none is active.
     * initBetterPlant sets it to 400 and runPlantButton counts it down.
     */
    public int BetterPlant_Time_Max = -1;
    /**
     * Selector slot whose turret is restored when the temporary upgrade ends. The upgrade-purchase
     * button prices its offer from this slot.
     */
    public int BetterPlant_ID = -1;

    /**
     * True while the temporary upgrade runs. It blocks manual turret switching in the selector
     * listener.
     */
    public boolean isUseOtherPlant = false;
    public boolean isFreeUsePlantTwo = true;
    public boolean isNewPlantButton = false;
    /**
     * Number shown on the upgrade-purchase button. It is set to 30 when the button appears or is
     * removed.
     */
    public int plantButtonShowTime = 0;
    /**
     * Number shown on the tiger button, or -1 when the button is removed.
     */
    public int tigerButtonShowTime = -1;
    public boolean isTigerButton = false;

    @Override
    public void init ()
    {
    }

    /**
     * Rebuilds the level containers. Every pool slot gets a fresh GameSprite so the loops can read
     * .type at once. The Vectors are replaced, which drops the Java references to old shots,
     * effects and barriers but does not take their actors off the stage.
     */
    public void initVector ()
    {
        enemySprites = new GameSprite[enemyMaxNum];
        for ( int i = 0; i < enemySprites.length; i++ )
        {
            enemySprites[i] = new GameSprite();
        }

        gameEffects = new Vector<GameEffect>();
        roleShot = new Vector<GameShot>();
        skillShot = new Vector<GameShot>();
        flyGold = new Vector<GameFlyGold>();
        lightning = new Vector<GameLightning>();
        bossShot = new Vector<GameBossShot>();
        enemyShot = new Vector<GameEnemyShot>();
        gameBarriers = new Vector<GameBarrier>();
        bossBoom = new Vector<GameBossBoom>();
    }

    public static int gameRank = 0;

    /**
     * Resets the wave data for the chosen mode and clears isStartPlay. Waves only advance after
     * addFightStart, the heal prompt or endless start sets it again.
     */
    public void initGameWar ()
    {
        if ( !isIntoEndlessMode )
        {
            isStartPlay = false;
            GameWar.initGameWar();
            GameWar.initWar();
        }
        else
        {
            isStartPlay = false;
            GameWarEndless.initEndlessMode();
            GameWarEndless.initWar();
        }
    }

    /**
     * Starts a level. Several steps depend on earlier ones. The groups must exist before addUi,
     * initThisRankAndJinDu, the violent button and initPaoTai add actors to them. initOther must
     * run before addUi and resumeLineOfDefense, because it sets paoTaiType, hp_hp and HP_MAX.
     * gameSkills must be created before initOther, which calls initSkillCD.
     */
    public void init_Engine ()
    {
        GameLose.isLose = false;// 防止死多次
        GameBase.isTips = false;// 防止和异常部分重复出现
        // Clears objects left on the map by a previous level before any new ones are added.
        map.removeObjs();




        // Fresh groups each level. Any actors still in the old groups are simply dropped along
        // with them.
        curStateGroup = new Group();
        upGroup = new Group();
        downGroup = new Group();
        paoTaiGroup = new Group();

        // Clears single-instance enemies so runQiTing, runBoss and the buff runner do not act on
        // leftovers from the last level. smallBoxBuff is static and would otherwise survive
        // between levels.
        airShip = null;
        smallBoxBuff = null;
        boss = null;



        MapData.sound.playMusic(0);

        gameSkills = new GameSkills();
        gameViolent = new GameViolent();
        initScreenTouch();
        engine = this;

        // Resets flags, HP and counters. This must happen before addUi reads paoTaiType and before
        // resumeLineOfDefense reads hp_hp and HP_MAX.
        initOther();
        addUi();
        resumeLineOfDefense();// 救命功能初始化
        initThisRankAndJinDu();
        initViolentButton();
        init狂暴状态();
        initPaoTai();


        // Total progress for the bar. Endless mode uses a fixed 1000 because its waves have no
        // known total.
        if ( !isIntoEndlessMode )
            warAll = GameWar.getWarAllLen(GameWar.enemyPos);

        else
            warAll = 1000;

        // Runs after the UI so barriers are placed into a map whose screen groups already exist.
        initMap();

        addFPS();

        initAddHpParticle();

        gameSkills.initSkills();

        // The top bar starts 180 px above the screen and the bottom bar 680 px below it. Each then
        // moves to (0, 0) over 0.3 s.
        upGroup.setPosition(0, -180);
        downGroup.setPosition(0, 680);
        GameAction.clean();
        GameAction.moveTo(0, 0, 0.3f);
        GameAction.startAction(upGroup, true, 1);

        GameAction.clean();
        GameAction.moveTo(0, 0, 0.3f);
        GameAction.startAction(downGroup, true, 1);

        GameStage.addActorToTopLayer(upGroup);
        GameStage.addActorByLayIndex(downGroup, 1500, GameLayer.sprite);

        GameStage.addActorByLayIndex(paoTaiGroup, 5000, GameLayer.ui);

        GameTeach.StartTeach(7);
        // If saved HP is below maximum, the paid heal prompt appears first. Its tap handler and
        // its timeout both call addFightStart, so waves start only after it closes. At full HP,
        // normal mode starts the countdown unless a tutorial is running, and endless mode starts
        // at once.
        if ( hp_hp < HP_MAX )
        {
            initIsAddHp();
        }
        else
        {
            if ( !isIntoEndlessMode )
            {
                if ( GameTeach.isTeach && GameTeach.isTeachRun )
                {
                    return;
                }
                else
                {
                    addFightStart();
                }
            }
            else
            {
                GameWarEndless.addFighting();
                isStartPlay = true;
                timeIndex = 0;
            }
        }

        // Clears the upgrade-purchase and tiger buttons left over from the previous level so they
        // can appear again.
        removePlantButton();
        BetterPlant_Time_Max = -1;
        // 移除升级按钮状态，确定可以重新开始弹出
        removeTigerButton();
        // The treasure-box tutorial only starts on the first level and only while its flag is
        // still set.
        if ( gameRank == 0 )
            if ( GameTeachOther.isTeach_宝箱 )
            {
                GameTeachOther.initTeach宝箱();
            }

    }

    /**
     * Fills the four barrier tables from hard-coded layouts for gameRank 0 to 23. Any other rank,
     * and rank 0, get no barriers. Then it sets up the map and, outside the tutorial, places the
     * 木桶, 油漆桶 and 石柱子 barriers.
     */
    private void initMap ()
    {
        // 初始化障碍物数组
        switch ( gameRank )
        {
            case 0:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = null;
                BarrierXY_传送柱 = null;
                break;
            case 1:
                BarrierXY_木桶 = new int[][] {
                        { 280, 160 },
                        { 440, 160 } };
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = null;
                BarrierXY_传送柱 = null;
                break;
            case 2:
                BarrierXY_木桶 = new int[][] {
                        { 270, 120 },
                        { 450, 120 },
                        { 400, 160 } };
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = null;
                BarrierXY_传送柱 = null;
                break;
            case 3:
                BarrierXY_木桶 = new int[][] {
                        { 270, 120 },
                        { 450, 120 } };
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = new int[][] {
                        { 390, 180 } };
                BarrierXY_传送柱 = null;
                break;


            case 4:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = new int[][] {
                        { 380, 160 },
                        { 280, 160 },
                        { 440, 160 } };
                BarrierXY_传送柱 = null;
                break;
            case 5:
                BarrierXY_木桶 = new int[][] {
                        { 250, 180 },
                        { 490, 180 } };
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = new int[][] {
                        { 400, 120 } };
                BarrierXY_传送柱 = new int[][] {
                        { 290, 160 },
                        { 320, 180 },
                        { 440, 160 } };
                break;
            case 6:
                BarrierXY_木桶 = new int[][] {
                        { 320, 200 },
                        { 480, 200 } };
                BarrierXY_油漆桶 = new int[][] {
                        { 380, 120 } };
                BarrierXY_石柱子 = null;
                BarrierXY_传送柱 = new int[][] {
                        { 300, 230 },
                        { 450, 210 } };
                break;
            case 7:
                BarrierXY_木桶 = new int[][] {
                        { 300, 200 },
                        { 500, 230 } };
                BarrierXY_油漆桶 = new int[][] {
                        { 350, 100 } };
                BarrierXY_石柱子 = new int[][] {
                        { 400, 140 } };
                BarrierXY_传送柱 = new int[][] {
                        { 360, 180 },
                        { 480, 240 },
                        { 300, 240 },
                        { 420, 290 } };
                break;
            case 8:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = new int[][] {
                        { 340, 80 },
                        { 460, 80 } };
                BarrierXY_石柱子 = null;
                BarrierXY_传送柱 = new int[][] {
                        { 350, 180 },
                        { 450, 240 },
                        { 300, 240 },
                        { 400, 300 } };
                break;
            case 9:
                BarrierXY_木桶 = new int[][] {
                        { 330, 200 },
                        { 470, 200 } };
                BarrierXY_油漆桶 = new int[][] {
                        { 450, 100 } };
                BarrierXY_石柱子 = new int[][] {
                        { 400, 160 } };
                BarrierXY_传送柱 = new int[][] {
                        { 320, 180 },
                        { 240, 210 },
                        { 500, 280 },
                        { 420, 190 }};
                break;
            case 10:
                BarrierXY_木桶 = new int[][] {
                        { 320, 180 } };
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = new int[][] {
                        { 350, 200 },
                        { 430, 200 } };
                BarrierXY_传送柱 = new int[][] {
                        { 350, 180 },
                        { 400, 210 },
                        { 500, 280 },
                        { 450, 280 } };
                break;
            case 11:
                BarrierXY_木桶 = new int[][] {
                        { 300, 200 },
                        { 500, 200 } };
                BarrierXY_油漆桶 = new int[][] {
                        { 355, 120 },
                        { 425, 120 } };
                BarrierXY_石柱子 = null;
                BarrierXY_传送柱 = new int[][] {
                        { 300, 200 },
                        { 400, 180 },
                        { 480, 200 },
                        { 400, 260 }};
                break;
            case 12:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = new int[][] {
                        { 350, 120 } };
                BarrierXY_石柱子 = new int[][] {
                        { 390, 200 } };
                BarrierXY_传送柱 = new int[][] {
                        { 200, 180 },
                        { 280, 160 },
                        { 450, 240 },
                        { 300, 120 },
                        { 520, 200 }};
                break;
            case 13:
                // The chained assignment makes BarrierXY_木桶 and BarrierXY_油漆桶 point to the same
                // two-point array. Both kinds are then placed at those same points.
                BarrierXY_木桶 = BarrierXY_油漆桶 = new int[][] {
                        { 360, 80 },
                        { 440, 80 } };
                BarrierXY_石柱子 = new int[][] {
                        { 320, 200 },
                        { 480, 200 } };
                BarrierXY_传送柱 = new int[][] {
                        { 240, 220 },
                        { 360, 160 },
                        { 400, 200 },
                        { 480, 160 },
                        { 500, 220 } };
                break;
            case 14:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = new int[][] {
                        { 320, 120 },
                        { 480, 120 } };
                BarrierXY_石柱子 = new int[][] {
                        { 320, 160 },
                        { 360, 160 },
                        { 400, 160 } };
                BarrierXY_传送柱 = new int[][] {
                        { 240, 260 },
                        { 360, 240 },
                        { 400, 240 },
                        { 480, 220 },
                        { 480, 260 } };
                break;
            case 15:
                BarrierXY_木桶 = new int[][] {
                        { 320, 120 },
                        { 480, 120 } };
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = new int[][] {
                        { 360, 200 },
                        { 440, 200 } };
                BarrierXY_传送柱 = new int[][] {
                        { 300, 200 },
                        { 360, 210 },
                        { 420, 240 },
                        { 480, 260 },
                        { 480, 220 } };
                break;
            case 16:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = new int[][] {
                        { 300, 180 },
                        { 480, 180 } };
                BarrierXY_石柱子 = new int[][] {
                        { 320, 120 },
                        { 420, 120 } };
                BarrierXY_传送柱 = new int[][] {
                        { 320, 230 },
                        { 360, 210 },
                        { 420, 200 },
                        { 480, 260 },
                        { 480, 240 } };
                break;
            case 17:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = new int[][] {
                        { 380, 80 } };
                BarrierXY_石柱子 = new int[][] {
                        { 300, 120 },
                        { 460, 120 } };
                BarrierXY_传送柱 = new int[][] {
                        { 240, 260 },
                        { 360, 210 },
                        { 360, 320 },
                        { 480, 260 },
                        { 480, 240 } };
                break;
            case 18:
                BarrierXY_木桶 = new int[][] {
                        { 300, 80 },
                        { 460, 80 } };
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = new int[][] {
                        { 340, 120 },
                        { 400, 120 },
                        { 460, 120 } };
                BarrierXY_传送柱 = new int[][] {
                        { 300, 230 },
                        { 380, 280 },
                        { 450, 240 },
                        { 240, 160 },
                        { 500, 180 } };
                break;
            case 19:
                BarrierXY_木桶 = new int[][] {
                        { 320, 100 },
                        { 480, 100 } };
                BarrierXY_油漆桶 = new int[][] {
                        { 360, 120 } };
                BarrierXY_石柱子 = new int[][] {
                        { 300, 160 },
                        { 420, 160 } };
                BarrierXY_传送柱 = new int[][] {
                        { 120, 250 },
                        { 360, 220 },
                        { 420, 200 },
                        { 480, 260 },
                        { 480, 240 } };
                break;
            case 20:
                BarrierXY_木桶 = new int[][] {
                        { 320, 200 },
                        { 480, 240 } };
                BarrierXY_油漆桶 = new int[][] {
                        { 360, 80 },
                        { 440, 100 } };
                BarrierXY_石柱子 = new int[][] {
                        { 340, 120 },
                        { 480, 120 } };
                BarrierXY_传送柱 = new int[][] {
                        { 320, 230 },
                        { 360, 270 },
                        { 420, 280 },
                        { 480, 220 },
                        { 480, 240 } };
                break;
            case 21:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = new int[][] {
                        { 350, 120 } };
                BarrierXY_石柱子 = new int[][] {
                        { 390, 200 } };
                BarrierXY_传送柱 = new int[][] {
                        { 200, 180 },
                        { 280, 160 },
                        { 450, 240 },
                        { 300, 120 },
                        { 520, 200 } };
                break;
            case 22:
                BarrierXY_木桶 = new int[][] {
                        { 320, 180 },
                        { 480, 180 } };
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = new int[][] {
                        { 360, 200 },
                        { 440, 200 } };
                BarrierXY_传送柱 = new int[][] {
                        { 280, 200 },
                        { 380, 280 },
                        { 400, 280 },
                        { 260, 260 },
                        { 560, 220 } };


                break;
            case 23:
                BarrierXY_木桶 = new int[][] {
                        { 320, 120 } };
                BarrierXY_油漆桶 = new int[][] {
                        { 360, 80 },
                        { 440, 80 } };
                BarrierXY_石柱子 = new int[][] {
                        { 340, 120 },
                        { 420, 120 } };
                BarrierXY_传送柱 = new int[][] {
                        { 320, 230 },
                        { 360, 270 },
                        { 420, 200 },
                        { 480, 260 },
                        { 480, 240 } };
                break;
            default:
                BarrierXY_木桶 = null;
                BarrierXY_油漆桶 = null;
                BarrierXY_石柱子 = null;
                BarrierXY_传送柱 = null;
                break;
        }
        map.init(0);

        // During the tutorial no static barriers are placed. BarrierXY_传送柱 is not used here,
        // because 生化试管 barriers spawn later through run障碍物_生化试管.
        if ( !GameTeach.isTeach )
        {
            init障碍物_木桶();
            init障碍物_油漆桶();
            init障碍物_石柱子();



        }
    }

    /**
     * Adds one BARRIER_木桶 per table point, shifted by (+28, +33). For example, (280, 160) is
     * placed at (308, 193). A null table adds nothing.
     */
    public void init障碍物_木桶 ()
    {
        if ( BarrierXY_木桶 != null )
        {
            for ( int i = 0; i < BarrierXY_木桶.length; i++ )
            {
                addBarrier(GameBarrier.BARRIER_木桶, BarrierXY_木桶[i][0] + 28, BarrierXY_木桶[i][1] + 33 , 0);
            }
        }
    }

    /**
     * Adds one BARRIER_油漆桶 per point, shifted by (+25, +33). For example, (340, 80) is placed at
     * (365, 113).
     */
    public void init障碍物_油漆桶 ()
    {
        if ( BarrierXY_油漆桶 != null )
        {
            for ( int i = 0; i < BarrierXY_油漆桶.length; i++ )
            {
                addBarrier(GameBarrier.BARRIER_油漆桶, BarrierXY_油漆桶[i][0] + 25, BarrierXY_油漆桶[i][1] + 33, 0);
            }
        }
    }

    /**
     * Adds one BARRIER_石柱子 per point, with the same (+25, +33) shift as 油漆桶.
     */
    public void init障碍物_石柱子 ()
    {
        if ( BarrierXY_石柱子 != null )
        {
            for ( int i = 0; i < BarrierXY_石柱子.length; i++ )
            {
                addBarrier(GameBarrier.BARRIER_石柱子, BarrierXY_石柱子[i][0] + 25, BarrierXY_石柱子[i][1] + 33, 0);
            }
        }
    }

    /**
     * Picks one random entry of BarrierXY_传送柱 and spawns a BARRIER_生化试管 there with no offset. The
     * entry's index is passed as the barrier id. Nothing happens when the table is null or empty.
     */
    public void init障碍物_生化试管 ()
    {
        if ( BarrierXY_传送柱 != null && BarrierXY_传送柱.length != 0 )
        {
            int len = BarrierXY_传送柱.length;
            int id = GameRandom.result(len);
            Barrier_生化试管X = BarrierXY_传送柱[id][0];
            Barrier_生化试管Y = BarrierXY_传送柱[id][1];
            addBarrier(GameBarrier.BARRIER_生化试管, Barrier_生化试管X, Barrier_生化试管Y, id);
        }
    }

    /**
     * Spawns a new 生化试管 once none exist and BarrierNum_生化试管 has passed 31, so on the 32nd counted
     * kill, then resets the counter. It runs outside the tutorial, and also during the tutorial
     * once a boss is present. Kills only count outside the tutorial.
     */
    private void run障碍物_生化试管 ()
    {
        if ( !GameTeach.isTeach || boss != null )
            if ( BarrierXY_传送柱 != null )
                if ( getBarrierTypeNum(GameBarrier.BARRIER_生化试管) < 1 )
                {
                    if ( BarrierNum_生化试管 > 31 )
                    {
                        BarrierNum_生化试管 = 0;
                        init障碍物_生化试管();
                    }
                }
    }


    /**
     * Builds the turret from the first selector slot. paoTaiGroup slides up from 680 px in 0.3 s.
     * The large icon of the current type goes into upGroup, and initChoosePaoTai builds the four
     * selector icons from MapData.dagou.
     */
    private void initPaoTai ()
    {


        // Prints the four slot types to standard error. The loop reads indices 0 to 3, so
        // MapData.dagou must hold at least four entries.
        for ( int i = 0; i < 4; i++ )
        {
            System.err.println("---------dagou:"+MapData.dagou[i]);

        }

        paoTai = new GamePaoTai(MapData.dagou[0]);

        paoTaiGroup.setPosition(0, 680f);
        GameAction.clean();
        GameAction.moveTo(0, 0, 0.3f);
        GameAction.startAction(paoTaiGroup, true, 1);

        // The large icon uses the same type-to-image mapping as the selector icons, scaled to 1.3
        // and placed at (-2, -1).
        mainPaoTai = new ActorImage(getChoosePaoTaiID(MapData.dagou[0]));
        mainPaoTai.setOrigin(mainPaoTai.getOriginX(), mainPaoTai.getOriginY());
        mainPaoTai.setPosition(-2, -1);
        mainPaoTai.setScale(1.3f);
        upGroup.addActor(mainPaoTai);
        initChoosePaoTai(MapData.dagou);
    }

    ActorImage mainPaoTai;



    /**
     * Puts every per-level flag, counter and HP value back to its start state. init_Engine calls
     * it first, so the later setup steps see a clean engine.
     */
    private void initOther ()
    {
        GameCombo.initCombo();
        gameSkills.initSkillCD();

        GameCheck.checkTaskAndPersonal();


        isPlay = true;
        GameWin.isWin = false;
        GameLose.isLose = false;
        isWinGame = false;
        isMidMenu = false;

        GameTeach.isTeachRun = false;
        PersonalAchievements.isAchievement = false;

        isAddHp = false;
        isAdd开局金币翻滚 = false;
        isStartShowWin = false;
        isStartPlay = false;
        isTeachXiuFuOne = false;
        isCanNoticeSkills = false;
        isTmpWuDi = false;
        isFlyOne = false;
        isTmpInjure = false;
        isTmpWar = false;
        isUseResumeHP = false;
        isGetNewPlant = false;
        isNewPlantButton = false;
        GameBase.isTips = false;
        isUseOtherPlant = false;
        BetterPlant_Time_Max = -1;
        BarrierNum_生化试管 = 0;

        isNewPlantButton = false;
        plantButtonShowTime = 0;

        paoTaiType = MapData.playInfo[2];

        // Both displayed and real HP start from the saved value in MapData.baseNum[2]. A level can
        // therefore begin below HP_MAX, which is what triggers the heal prompt in init_Engine.
        tmp_Hp = hp_hp = MapData.baseNum[2];
        // Maximum HP is looked up in MapData.fangxianInfo by the defence level in
        // MapData.playInfo[2], column 1.
        HP_MAX = MapData.fangxianInfo[MapData.playInfo[2]][1];
        reduceZSNum = 0;

        /* 初始化 */
        timeIndex = 0;
        tmp_Score = 0;
        score = 0;
        isTmpScore = false;
        thisRankGetGold = 0;
        thisRankreduceGold = 0;

        warThis = 0;
        tmp_War = 0;

        shakeIndex = -1;
        // Creates a new transparent red overlay for this level and resets the prop spawn chances.
        initShangXue();
        initEverythingProp();
    }




    /**
     * Main per-frame update. Achievement, task and skill counters and the screen shake run every
     * frame. Everything else waits while a tutorial step runs. The gameplay block also stops while
     * the mid menu, the win or lose screen, a tip, the heal prompt, the unlock pop-up or a tiger
     * tip is up. While a skill is in use, only skills and effects advance.
     */
    @Override
    public void run ()
    {
        // Ranking-board animations run whenever their data exists, even when gameplay is paused.
        if(gt2.tempArray1 !=null)
        {
            gt2.starEffRun_排行版(gt2.rankingBoard1, gt2.tempArray1, 0);
            gt2.starEffRun_排行版(gt2.rankingBoard2, gt2.tempArray2, 1);
        }
        PersonalAchievements.otherUsePersonal();
        InitTask.otherUseTask();
        GameCheck.checkTempAchi();
        gameSkills.runHeDanNum();
        gameSkills.runWuDiDunNum();
        gameSkills.runHanBingZhenNum();

        runShake();
        if ( GameContinue.isRunNum )
        {
            GameContinue.runNum();
        }
        GoldsJump.runMove();
        // While any tutorial step has GameTeach.isTeachRun set, the frame does nothing beyond the
        // always-on updates above.
        if ( GameTeach.isTeach && GameTeach.isTeachRun
                || GameTeachOther.isTeach_宝箱 && GameTeach.isTeachRun
                || GameTeachOther.isTeach_转盘 && GameTeach.isTeachRun )
        {
        }
        else
        {
            if ( GameWin.isDraw )
                gw.drawNum();
            runUI();
            runFPS();
            // The heal-prompt countdown is in this branch so it keeps running while isAddHp holds
            // the gameplay block closed.
            runAddHp_裁剪();

            if ( GameLose.isLoseOver )
                gl.runLose();
            if ( GameWin.isWinOver )
                gw.runWin();

            if ( !isGetNewPlant && !isMidMenu && !GameWin.isWin
                    && !GameLose.isLose && !GameBase.isTips && !isAddHp )
            {

                if ( GameTiger.startTiger )
                    GameTiger.runTiger();
                if ( GameTiger.isRunShan )
                {
                    GameTiger.runTigers();
                }

                if ( GoldShap.isGoldJump )
                {
                    GoldShap.runGold();
                }
                if ( !GameTiger.isStopTiger && !GameTiger.isTips )
                {
                    runAddHp();
                    GameTeach.runEngineTeach();

                    gameSkills.runSkills();

                    moveEffect();
                    // While a skill is being used, enemies, shots and props are frozen. Only
                    // effects and the skill itself, updated just above, keep moving.
                    if ( gameSkills.isUseSkills )
                    {

                    }
                    else
                    {
                        skillsNotice();

                        runBoss();
                        runLineOfDefense();
                        // The turret fires only while gameViolent.isEnemyCanMove is false and
                        // GameWar.isCanFaShe is false. enemyMove further down uses the same
                        // isEnemyCanMove test.
                        if( !gameViolent.isEnemyCanMove )
                        {
                            if(  !GameWar.isCanFaShe )
                            {
                                paoTai.run();
                            }
                        }

                        runQiTing();
                        run狂暴状态();
                        run闪电球();
                        GameAirShipPreciousBox.runPreciousBox();
                        runSmallBox();
                        GameTeachOther.runTeach_第三关作践提示(1);
                        runSmallBoxBuff();
                        runFlyBrid();
                        moveFlyGold();
                        moveLightning();

                        runPlantButton();
                        runTigerButton();
                        runBetterPlantButton();
                        run障碍物_生化试管();

                        moveBossBoom();





                        // Waves advance only after the start countdown or the heal prompt sets
                        // isStartPlay. In normal mode timeIndex counts the frames since the waves
                        // started.
                        if ( !isIntoEndlessMode )
                        {
                            if ( isStartPlay )
                            {
                                timeIndex++;

                                GameWar.run();
                            }
                        }
                        else
                        {
                            if ( isStartPlay )
                            {
                                GameWarEndless.runOtherEffect();
                                GameWarEndless.runWarEndless_固定点();
                            }
                        }

                        runEverythingProp();


                        if(!gameViolent.isEnemyCanMove)
                            enemyMove();
                        // Player shots move before collision tests. A shot that leaves the screen
                        // is removed in this frame. A shot marked STATUS_NULL by a hit later in
                        // the frame stays in roleShot until the next call here.
                        moveShot(roleShot);



                        moveBossShot();

                        // setStatus only marks a shot, so a shot stopped by a monster here is
                        // still in roleShot. The checks after this one do not look at its status.
                        buttleCheckMonsters();

                        buttleAttackQiTing();
                        buttleAttackSmallBox();
                        buttleAttackFlyGold();
                        buttleAttackBoss();


                        buttleAttackFlyBrid();
                        moveBarrier();
                        buttleAttackBarrier();

                        ButtleCheckBossShot();

                        /* 敌人子弹移动更新 */
                        moveEnemyShot();

                        // The win check runs before the loss check each frame. isLoseGame still
                        // runs after a win has latched.
                        isWinGame();
                        isLoseGame();
                    }
                }
            }
        }
    }

    /**
     * Resets the airship, flying bird and small box spawn chances, counters and cooldown flags,
     * and the kill count that gates them.
     */
    private void initEverythingProp ()
    {
        airShipIndex = 10;
        showTimeForAirShipCD = 0;
        isShowTimeForAirShip = false;

        flyBridIndex = 30;
        showTimeForFlyBridCD = 0;
        isShowTimeForFlyBrid = false;

        smallBoxIndex = 10;
        showTimeForSmallBoxCD = 0;
        isShowTimeForSmallBox = false;

        enemyDeadIndex = 0;
    }

    /**
     * Rolls for an airship. It does nothing during the wheel tutorial, after the win, on ranks 0,
     * 1 and 96, during the cooldown, and until kills exceed half of warAll. Each 30th frame the
     * chance rises by 3 and is rolled, so 13, 16, 19 percent and so on. A success spawns the ship
     * and starts the cooldown.
     */
    public void addAirShipProp ()
    {
        if ( GameTeachOther.isTeach_转盘 )
        {
        }
        else
        {
            if ( !isWinGame )
            {
                if ( gameRank != 0 && gameRank != 1 && gameRank != 96 )
                {
                    if ( !isShowTimeForAirShip )
                    {
                        if ( enemyDeadIndex > warAll / 2 )
                        {
                            showTimeForAirShipCD++;
                            // The % and * operators bind left to right, so this reads (CD % 30) *
                            // 6 == 0, which is true exactly when CD is a multiple of 30. For
                            // example, CD 30 and 60 roll, CD 31 does not.
                            if ( showTimeForAirShipCD % 30 * 6 == 0 )
                            {
                                airShipIndex += 3;
                                if ( GameRandom.isSuccess(airShipIndex) )
                                {
                                    initQiting();
                                    airShipIndex = 10;
                                    showTimeForAirShipCD = 0;
                                    isShowTimeForAirShip = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rolls for a flying bird, on ranks other than 0, 1 and 96 and not after the win. It waits
     * until more than 300 frames have passed. Then every 30th frame the chance rises by 3, giving
     * 33, 36 percent and so on. A success spawns the bird, resets the chance to 30 and starts the
     * 2400-frame cooldown.
     */
    public void addFlyBridProp ()
    {
        if ( !isWinGame )
        {
            if ( gameRank != 0 && gameRank != 1 && gameRank != 96 )
            {
                if ( !isShowTimeForFlyBrid )
                {
                    showTimeForFlyBridCD++;
                    if ( showTimeForFlyBridCD > 300 )
                        if ( showTimeForFlyBridCD % 30 * 5 == 0 )
                        {
                            flyBridIndex += 3;
                            if ( GameRandom.isSuccess(flyBridIndex) )
                            {
                                initFlyBrid();
                                flyBridIndex = 30;
                                showTimeForFlyBridCD = 0;
                                isShowTimeForFlyBrid = true;
                            }
                        }
                }
            }
        }
    }

    /**
     * Called by enemyMove once for each enemy that dies. The box only appears when none exists,
     * outside the treasure tutorial, before the win and off ranks 0 and 96. Kills must exceed 30
     * and be a multiple of 10. For example, kill 40 rolls 12 percent and kill 50 rolls 14 percent
     * if the first roll failed.
     */
    public void addSmallBoxProp ()
    {
        if ( !GameTeachOther.isTeach_宝箱 )
        {
            if ( !isWinGame )
            {
                if ( gameRank != 96 )
                    if ( gameRank != 0 )
                        if ( !isShowTimeForSmallBox )
                        {
                            if ( smallBox == null )
                            {
                                if ( enemyDeadIndex > 30 )
                                {
                                    // If two enemies die in the same frame, the check runs once
                                    // per death with a different kill count, so only a count that
                                    // lands on a multiple of 10 can roll.
                                    if ( enemyDeadIndex % 10 == 0 )
                                    {
                                        smallBoxIndex += 2;
                                        if ( GameRandom.isSuccess(smallBoxIndex) )
                                        {
                                            initSmallBox(400, -150);
                                            smallBoxIndex = 10;
                                            showTimeForSmallBoxCD = 0;
                                            isShowTimeForSmallBox = true;
                                        }
                                    }
                                }
                            }
                        }
            }
        }
    }

    /**
     * Runs the prop rolls and cooldowns only before the win and while no boss is present.
     * Cooldowns end after 2400 frames for the bird and the box and 4200 for the airship, and
     * clearing a flag lets its roll start again. The box roll itself is driven by kills in
     * enemyMove, so only its cooldown is here.
     */
    private void runEverythingProp ()
    {
        if ( !isWinGame )
        {
            if( boss == null )
            {
                addFlyBridProp();
                if ( isShowTimeForFlyBrid )
                {
                    showTimeForFlyBridCD++;
                    if ( showTimeForFlyBridCD > 2400 )
                    {
                        flyBridIndex = 30;
                        showTimeForFlyBridCD = 0;
                        isShowTimeForFlyBrid = false;
                    }
                }

                if ( GameTeachOther.isTeach_转盘 )
                {

                }
                else
                {
                    addAirShipProp();
                    if ( isShowTimeForAirShip )
                    {
                        showTimeForAirShipCD++;
                        if ( showTimeForAirShipCD > 4200 )
                        {
                            showTimeForAirShipCD = 0;
                            isShowTimeForAirShip = false;
                        }
                    }
                }

                if ( !GameTeachOther.isTeach_宝箱 )
                {
                    if ( isShowTimeForSmallBox )
                    {
                        showTimeForSmallBoxCD++;
                        if ( showTimeForSmallBoxCD > 2400 )
                        {
                            smallBoxIndex = 10;
                            showTimeForSmallBoxCD = 0;
                            isShowTimeForSmallBox = false;
                        }
                    }
                }

            }

        }
    }

    /**
     * Chooses the animation for the boss type. 飞碟1 and 飞碟2 share myAnimation_boss0. A type not
     * listed leaves the animation null. The boss always starts at (400, -10) facing DIR_DOWN.
     */
    public void initBoss ( int type )
    {
        MyAnimation animation = null;
        switch ( type )
        {
            case TYPE_BOSS_飞碟1:

                animation = GameConstant.myAnimation_boss0;
                break;
            case TYPE_BOSS_蝎子:

                animation = GameConstant.myAnimation_boss1;
                break;
            case TYPE_BOSS_坦克:

                animation = GameConstant.myAnimation_boss3;
                break;
            case TYPE_BOSS_飞碟2:
                animation = GameConstant.myAnimation_boss0;
                break;
        }
        boss = new GameSpriteBoss(type, animation, 400, -10, DIR_DOWN);
    }

    public void runBoss ()
    {
        if ( boss != null )
        {
            boss.move();
        }
    }

    /**
     * Finds the last shot in roleShot that overlaps the boss and handles only that one per frame.
     * Damage applies only if the shot has not already hit this id. Outside rank 14, an open-mode
     * boss facing down is pushed up 10 px by shot types 0 to 5 and 16 px by other types. The shot
     * is destroyed either way.
     */
    private void buttleAttackBoss ()
    {
        if ( boss != null )
        {
            int size = roleShot.size();
            for ( int j = size - 1; j >= 0; j-- )
            {
                GameShot shot = roleShot.elementAt(j);
                if ( PolygonHit.isHitPolygons(shot.polygon, boss.polygon) )
                {
                    if ( shot.canHitId(boss.id) )
                    {
                        boss.injured(shot.attack);

                        if( gameRank !=14 )
                        {

                            if ( boss.getModeOpen() )
                            {
                                if ( boss.dir == DIR_DOWN )
                                {
                                    if ( shot.type == 0 || shot.type == 1 || shot.type == 2 || shot.type == 3 || shot.type == 4 || shot.type == 5 )
                                    {
                                        GameAction.clean();
                                        GameAction.moveBy(0, -10, 0.1f);
                                        GameAction.startAction(boss, true, 1);
                                    }
                                    else
                                    {
                                        GameAction.clean();
                                        GameAction.moveBy(0, -16, 0.1f);
                                        GameAction.startAction(boss, true, 1);
                                    }
                                }
                            }
                        }

                    }
                    shot.setStatus(STATUS_NULL);
                    return;
                }
            }
        }
    }

    public void addBossShotVector ( int x, int y, float speedx, float speedy,
                                    int attack, int type, int layer, GameLayer lay )
    {
        GameBossShot shot = new GameBossShot(x, y, speedx, speedy, attack, type, layer, lay);
        bossShot.addElement(shot);
    }

    /**
     * Walks backwards so remove(i) does not skip the next entry. A shot is discarded when
     * GameMath.calcNormalAngle from it to (400, 432) has an absolute value below 25. Discarded
     * shots leave the ui layer, and the others move.
     */
    public void moveBossShot ()
    {
        int size = bossShot.size();
        for ( int i = size - 1; i >= 0; i-- )
        {
            GameBossShot shot = bossShot.elementAt(i);
            if( Math.abs( GameMath.calcNormalAngle(shot.getX(), shot.getY(), 400, 432)) <25 )
            {
                shot.setStatus(STATUS_NULL);
            }
            if ( shot.curStatus == STATUS_NULL )
            {
                GameStage.removeActor(GameLayer.ui, shot);
                bossShot.remove(i);
            }
            else
            {
                shot.move();
            }
        }
    }

    /**
     * A player shot and a boss shot that overlap destroy each other. Both are only marked here and
     * are removed by moveShot and moveBossShot on the next frame.
     */
    public void ButtleCheckBossShot ()
    {
        int size = roleShot.size();
        for ( int j = size - 1; j >= 0; j-- )
        {
            GameShot shot = roleShot.elementAt(j);
            for ( int i = 0; i < bossShot.size(); i++ )
            {
                GameBossShot _bossShot = bossShot.elementAt(i);
                if ( PolygonHit.isHitPolygons(shot.polygon, _bossShot.polygon) )
                {
                    shot.setStatus(STATUS_NULL);
                    _bossShot.setStatus(STATUS_NULL);
                }
            }
        }
    }

    /**
     * Returns GameRandom.result(60, 140) divided by 100. For example, a result of 95 gives 0.95.
     */
    public float getFlyTime ()
    {
        return GameRandom.result(60, 140) / 100f;
    }

    // ==========================================================Other================================================================

    public void initSmallBox ( int x, int y )
    {
        // Spawns the flying treasure box with 4000 hp and one of the two directions in
        // dirSmallBox.
        smallBox = new GameSmallBox(TYPE_ENEMY_飞行宝箱, x, y, dirSmallBox[GameRandom
                .result(dirSmallBox.length)], 4000, GameLayer.ui);
    }

    public void runSmallBox ()
    {
        if ( smallBox != null )
        {
            smallBox.move();
        }
    }

    /**
     * Handles at most one overlapping shot per frame. When the box dies, the reward is chosen in
     * order. The treasure tutorial always gives the temporary turret upgrade. Violent mode always
     * gives a buff. Otherwise 40 percent of kills give the upgrade unless the selected slot's
     * MapData.level entry is already 6, and the rest give a buff.
     */
    private void buttleAttackSmallBox ()
    {
        if ( smallBox != null )
        {
            int size = roleShot.size();
            for ( int j = size - 1; j >= 0; j-- )
            {
                GameShot shot = roleShot.elementAt(j);
                if ( PolygonHit.isHitPolygons(shot.polygon, smallBox.polygon) )
                {
                    smallBox.injured(shot.attack);
                    if ( smallBox.hp <= 0 )
                    {
                        if ( GameTeachOther.isTeach_宝箱 )
                        {
                            initBetterPlant();
                        }
                        else
                        {
                            if ( gameViolent.isCanTouchMore ) // 判断是否狂暴开启
                            {
                                // initSmallBoxBuff reads smallBox's size, so it must run before
                                // smallBox is set to null below.
                                initSmallBoxBuff(smallBox.x, smallBox.y);
                            }
                            else
                            {
                                if ( GameRandom.isSuccess(40) )
                                {
                                    if ( MapData.level[paoTaiButtleID][1] == 6 ) // 判断此时等级是否最高级
                                    {
                                        initSmallBoxBuff(smallBox.x, smallBox.y);
                                    }
                                    else
                                    {
                                        initBetterPlant();
                                    }
                                }
                                else
                                {
                                    initSmallBoxBuff(smallBox.x, smallBox.y);
                                }
                            }
                        }

                        GameStage.removeActor(GameLayer.ui, smallBox);
                        smallBox = null;
                        smallBoxIndex = 10;
                    }
                    shot.setStatus(STATUS_NULL);
                    return;
                }
            }
        }
    }

    /**
     * Centres the buff on the dying box by adding half of smallBox's width and height to (x, y).
     * smallBox must still be non-null. The buff id is picked at random from particleName2.
     */
    public void initSmallBoxBuff ( float x, float y )
    {
        int id = particleName2[GameRandom.result(particleName2.length)];

        smallBoxBuff = new GameSmallBoxBuff(id, smallBox.getWidth() / 2 + x, smallBox.getHeight() / 2 + y);
    }

    /**
     * Static, so the buff outlives one engine. init_Engine nulls it at each level start.
     */
    public static GameSmallBoxBuff smallBoxBuff;

    public void runSmallBoxBuff ()
    {
        if ( smallBoxBuff != null )
        {
            smallBoxBuff.starEffRun();
        }
    }



    /**
     * Spawns the airship with 100 hp. The random 50 percent flag is passed to GameAirShip.
     */
    public void initQiting ()
    {
        airShip = new GameAirShip(TYPE_ENEMY_飞船, STATUS_MOVE, 100, GameLayer.ui, GameRandom
                .isSuccess(50));
    }

    /**
     * Drops the airship once its x goes past -500 or 1000.
     */
    public void runQiTing ()
    {
        if ( airShip != null )
        {
            airShip.move();
            if ( airShip.x <= -500 || airShip.x >= 1000 )
            {
                GameStage.removeActor(GameLayer.ui, airShip);
                airShip = null;
            }
        }
    }

    /**
     * Handles at most one overlapping shot per frame. Killing the airship removes it and starts a
     * 10-frame screen shake.
     */
    public void buttleAttackQiTing ()
    {
        if ( airShip != null )
        {
            int size = roleShot.size();
            for ( int j = size - 1; j >= 0; j-- )
            {
                GameShot shot = roleShot.elementAt(j);
                if ( PolygonHit.isHitPolygons(shot.polygon, airShip.polygon) )
                {
                    airShip.injured(shot.attack);
                    if ( airShip.hp <= 0 )
                    {
                        GameStage.removeActor(GameLayer.ui, airShip);
                        airShip = null;
                        addShakeIndex(10);
                    }
                    shot.setStatus(STATUS_NULL);
                    return;
                }
            }
        }
    }

    /** 战机死亡抖屏效果 */
    public void addShakeIndex ( int index )
    {
        // A new shake is ignored while one is running. Offsets are zeroed first so each shake
        // starts from a level screen.
        if ( !isShake )
        {
            shakeIndex = index;
            Tools.setOffX = 0;
            Tools.setOffY = 0;
            engine.map.AdjustScreen(Tools.setOffX, Tools.setOffY, false);
            isShake = true;
        }
    }

    /**
     * Each frame lowers shakeIndex and moves the screen 5 px up or down by parity: odd remaining
     * frames add +5, even ones add -5. From 10, frames 9 to 0 give five +5 and five -5 steps. The
     * offsets are reset to zero anyway when the count reaches zero.
     */
    private void runShake ()
    {
        if ( isShake )
        {
            if ( shakeIndex > 0 )
            {
                shakeIndex--;
                switch ( shakeIndex % 2 )
                {
                    case 0:
                        Tools.setOffY += -5;
                        break;
                    case 1:
                        Tools.setOffY += 5;
                        break;
                }
                engine.map.AdjustScreen(Tools.setOffX, Tools.setOffY, false);
            }
            else
            {
                Tools.setOffX = 0;
                Tools.setOffY = 0;
                shakeIndex = -1;
                isShake = false;
                engine.map.AdjustScreen(Tools.setOffX, Tools.setOffY, false);
            }
        }
    }

    /**
     * Tests every player shot, newest first, against every live enemy slot. Enemies are skipped if
     * dead, of a GameWar.getZhengXingType type, or at hp 0 or less. A first hit on an enemy deals
     * damage and effects and records the enemy id in the shot. Knockback and shot removal after
     * that run on every overlap, even a repeat one.
     */
    public void buttleCheckMonsters ()
    {
        int size = roleShot.size();
        for ( int j = size - 1; j >= 0; j-- )
        {
            GameShot shot = roleShot.elementAt(j);
            for ( int i = 0; i < enemySprites.length; i++ )
            {
                GameSprite enemy = enemySprites[i];
                if ( enemy.getStatus() != STATUS_DEAD )
                    if ( !GameWar.getZhengXingType(enemy.type) )
                        if ( enemy.hp > 0 )
                            if ( PolygonHit.isHitPolygons(shot.polygon, enemy.polygon) )
                            {
                                if ( shot.canHitId(enemy.id) )
                                {
                                    if ( shot.isDouble )
                                    {
                                        enemy.addParticle暴击();
                                    }
                                    // A teleporting zombie that has not yet teleported jumps away
                                    // instead of taking damage. The break ends this shot's enemy
                                    // loop without recording the id or destroying the shot, so the
                                    // shot keeps flying.
                                    if ( enemy.type == TYPE_ENEMY_瞬移僵尸 || enemy.type == TYPE_ENEMY_瞬移僵尸2 || enemy.type == TYPE_ENEMY_瞬移僵尸1 )
                                    {
                                        if ( !enemy.isShunYi )
                                        {
                                            enemy.isShunYi = true;
                                            enemy.setShunYiXY();
                                            break;
                                        }
                                    }
                                    // Shot types 18 to 23 deal area damage. The target takes full
                                    // damage, doubled for isDouble. Every other pool slot within
                                    // 60 px of the shot centre in both x and y then takes half of
                                    // that. For example, attack 40 with isDouble gives 80 to the
                                    // target and 40 to each neighbour.
                                    if ( shot.type == 18 || shot.type == 19
                                            || shot.type == 20 || shot.type == 21
                                            || shot.type == 22 || shot.type == 23 )
                                    {
                                        enemy.injured(
                                                shot.isDouble ? shot.attack * 2
                                                        : shot.attack, (int) shot.rotaAngle,
                                                true);
                                        if ( enemy.type != TYPE_ENEMY_胖子 && enemy.type != TYPE_ENEMY_胖子1
                                                && enemy.type != TYPE_ENEMY_胖子2 && enemy.type != TYPE_ENEMY_胖僵尸精英 )
                                        {
                                            GameAction.clean();
                                            GameAction.moveBy(0, -10, 0.1f);
                                            GameAction.startAction(enemy, true, 1);
                                        }

                                        addBoomButtle(shot.getX()
                                                + shot.getWidth() / 2, shot.getY()
                                                + shot.getHeight() / 2);
                                        // This inner loop goes over all pool slots, including free
                                        // or dead ones, and only excludes the struck slot i.
                                        for ( int ii = 0; ii < enemySprites.length; ii++ )
                                        {
                                            GameSprite enemy2 = enemySprites[ii];
                                            if ( i != ii )
                                            {
                                                if ( Math
                                                        .abs(((shot.getX()
                                                                + shot.getWidth()
                                                                / 2) - enemy2.x)) < 60 )
                                                    if ( Math
                                                            .abs(((shot.getY()
                                                                    + shot
                                                                    .getHeight()
                                                                    / 2) - enemy2.y)) < 60 )
                                                    {
                                                        enemy2
                                                                .injured(
                                                                        (shot.isDouble ? shot.attack * 2
                                                                                : shot.attack) / 2,
                                                                        0, true);
                                                    }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        enemy
                                                .injured(
                                                        shot.isDouble ? shot.attack * 2
                                                                : shot.attack, (int) shot.rotaAngle,
                                                        true);
                                    }

                                    // Recording the id makes canHitId reject this enemy for the
                                    // rest of the shot's life. Piercing shots therefore damage
                                    // each enemy once.
                                    shot.addToshotId(enemy.id);

                                    // Stun is skipped for frozen enemies so it does not replace
                                    // STATUS_ICE.
                                    if ( shot.isXuanYun )
                                    {
                                        if ( enemy.curStatus != STATUS_ICE )
                                        {
                                            enemy.setStatus(STATUS_YUN);
                                        }
                                    }

                                    if ( shot.isIce )
                                    {
                                        // Freezing skips invulnerable enemies and enemies whose
                                        // curIndex is 61.
                                        if ( !enemy.isWuDi && enemy.curIndex != 61 )
                                            enemy.setStatus(STATUS_ICE_FOR_BUTTLE);
                                    }

                                    if ( shot.isDrug )
                                    {
                                        // Poison is added only when none is active: duTime is -1
                                        // and there is no poison effect. Fire is handled the same
                                        // way through fireTime.
                                        if ( !enemy.isWuDi && enemy.duTime == -1 && enemy.buttle_中毒 == null && enemy.hp > 0 )
                                            enemy.add毒子弹效果();
                                    }

                                    if ( shot.isFire )
                                    {

                                        if ( !enemy.isWuDi && enemy.fireTime == -1 && enemy.hp > 0 )
                                            enemy.add火焰子弹效果();
                                    }

                                }

                                // From here on the code runs for every overlap, not only first
                                // hits. Types 0 to 5 nudge non-fat enemies up 5 px half the time,
                                // types 6 to 11 always do, and types 12 to 17 show a pierce
                                // particle and nudge 10 px. The four 胖子 types are never nudged.
                                if ( shot.type == 0 || shot.type == 1
                                        || shot.type == 2 || shot.type == 3
                                        || shot.type == 4 || shot.type == 5 )
                                {
                                    if ( enemy.type != TYPE_ENEMY_胖子 && enemy.type != TYPE_ENEMY_胖子1
                                            && enemy.type != TYPE_ENEMY_胖子2 && enemy.type != TYPE_ENEMY_胖僵尸精英 )
                                        if ( GameRandom.isSuccess(50) )
                                        {
                                            GameAction.clean();
                                            GameAction.moveBy(0, -5, 0.1f);
                                            GameAction.startAction(enemy, true, 1);
                                        }
                                }

                                if ( shot.type == 6 || shot.type == 7
                                        || shot.type == 8 || shot.type == 9
                                        || shot.type == 10 || shot.type == 11 )
                                {
                                    if ( enemy.type != TYPE_ENEMY_胖子 && enemy.type != TYPE_ENEMY_胖子1
                                            && enemy.type != TYPE_ENEMY_胖子2 && enemy.type != TYPE_ENEMY_胖僵尸精英 )
                                    {
                                        GameAction.clean();
                                        GameAction.moveBy(0, -5, 0.1f);
                                        GameAction.startAction(enemy, true, 1);
                                    }

                                }

                                if ( shot.type == 12 || shot.type == 13
                                        || shot.type == 14 || shot.type == 15
                                        || shot.type == 16 || shot.type == 17 )
                                {

                                    addChunTouButtle(enemy.x, enemy.y - 40);

                                    if ( enemy.type != TYPE_ENEMY_胖子 && enemy.type != TYPE_ENEMY_胖子1
                                            && enemy.type != TYPE_ENEMY_胖子2 && enemy.type != TYPE_ENEMY_胖僵尸精英 )
                                    {
                                        GameAction.clean();
                                        GameAction.moveBy(0, -10, 0.1f);
                                        GameAction.startAction(enemy, true, 1);
                                    }

                                }

                                // Types 6 to 11 are never destroyed by an enemy. Other types are
                                // destroyed unless isChuanTou is set.
                                if ( shot.type != 6 && shot.type != 7
                                        && shot.type != 8 && shot.type != 9
                                        && shot.type != 10 && shot.type != 11 )
                                {
                                    if ( !shot.isChuanTou )
                                        shot.setStatus(STATUS_NULL);
                                }
                            }
            }
        }
    }

    /**
     * Creates the two reusable hit particles on the top layer. addBoomButtle and addChunTouButtle
     * restart these same emitters, so this must be called before any area or pierce hit.
     */
    public void initButtleEffectForParticle ()
    {
        BoomButtle = new GameParticle(21);
        GameStage.addActorByLayIndex(BoomButtle, 1000, GameLayer.top);

        ChunTouButtle = new GameParticle(22);
        GameStage.addActorByLayIndex(ChunTouButtle, 1000, GameLayer.top);

    }

    public GameParticle BoomButtle;
    public GameParticle ChunTouButtle;

    public void addBoomButtle ( float x, float y )
    {
        BoomButtle.start(x, y);
    }

    public void addChunTouButtle ( float x, float y )
    {
        ChunTouButtle.start(x, y);
    }

    /**
     * Counts pool slots whose type is -1, which the other loops treat as free.
     */
    public int getEnemyTypeToZero ()
    {
        int index = 0;
        for ( int i = 0; i < enemySprites.length; i++ )
        {
            GameSprite enemy = enemySprites[i];
            if ( enemy.type == -1 )
            {
                index++;
            }
        }
        return index;
    }

    /**
     * Handles each occupied slot. An enemy at hp 0 or less is taken off the stage, its effects are
     * removed, the combo and resultData are updated, and outside the tutorial the kill counters
     * rise before the box roll. A living enemy that reaches y 530 takes 10000 damage and so is
     * handled as dead on a later frame. Others get their wave logic and then move.
     */
    public void enemyMove ()
    {
        for ( int i = 0; i < enemySprites.length; i++ )
        {
            GameSprite enemy = enemySprites[i];
            if ( enemy.type != -1 )
            {
                if ( enemy.hp <= 0 )
                {
                    GameCombo.addComboParticle();
                    enemy.resultData();
                    GameStage.removeActor(GameLayer.sprite, enemy);
                    enemy.removeAllEffect();
                    if ( !GameTeach.isTeach )
                    {
                        MapData.killNumOfBot++;
                        enemyDeadIndex++;
                        BarrierNum_生化试管++;
                    }
                    addSmallBoxProp();
                }
                else
                {
                    if ( enemy.y >= 530 )
                    {
                        enemy.injured(10000, 90, false);
                    }
                    GameWar.runGameWar(enemy);
                    enemy.move();
                }
            }
        }
    }

    public void addFPS ()
    {

    }

    public void runFPS ()
    {

    }

    /**
     * Normal mode wins once GameWar.tmpWar reaches WAR_NULL with no boss, or once the boss has
     * STATUS_NULL, hp 0 or less and no skill shots left. Endless mode wins past wave 200. The
     * latch starts a victory particle, 80 on a first clear and 44 otherwise, and after 3.5 s sets
     * isStartShowWin. A first clear flies the gold coins and calls winToMore once the last coin
     * passes x -20 or all are gone.
     */
    public void isWinGame ()
    {
        if ( !GameTeach.isTeach )
        {
            if ( isIntoEndlessMode )
            {
                if ( GameWarEndless.warNum > 200 )
                {

                    if ( !isWinGame )
                    {
                        isWinGame = true;
                        GameWin.initEndlessWin(1);

                    }
                }
            }
            else
            {
                if ( boss == null )
                {
                    if ( GameWar.tmpWar >= GameWar.WAR_NULL )
                    {
                        if ( !isWinGame )
                        {
                            isWinGame = true;
                            MapData.sound.playSound(25);


                            // A topScore of 0 for this rank is treated as a first clear. It gets
                            // the larger particle group and the gold coin fly-by.
                            victoryParticleGroup = new GameParticleGroup((MapData.topScore[gameRank] == 0) ? 80 : 44);

                            Action action = Actions.run(new Runnable()
                            {

                                @Override
                                public void run ()
                                {
                                    victoryParticleGroup.start(400, 240);
                                }
                            });

                            Action action2 = Actions.delay(3.5f);

                            Action action3 = Actions.run(new Runnable()
                            {

                                @Override
                                public void run ()
                                {
                                    isStartShowWin = true;
                                }
                            });

                            Action action4 = Actions.sequence(action, action2, action3);
                            // The sequence is wrapped to run once: start the particle, wait 3.5 s,
                            // then let the next frames start the result screens.
                            Action action5 = Actions.repeat(1, action4);

                            victoryParticleGroup.addAction(action5);
                            GameStage.addActorToMyStage(GameLayer.top,
                                    victoryParticleGroup);
                        }
                    }

                    if ( isStartShowWin )
                    {
                        if ( MapData.topScore[gameRank] == 0 )
                        {
                            flyStart();
                            if ( flyGold != null )
                            {
                                if ( flyGold.size() > 0 )
                                {
                                    if ( flyGold.elementAt(flyGold.size() - 1).x < -20 )
                                    {
                                        winToMore();
                                    }
                                }
                            }

                            if ( flyGold.size() <= 0 )
                            {
                                winToMore();
                            }
                        }
                        else
                        {
                            winToMore();
                        }
                    }

                }
                else
                {
                    if ( !isWinGame )
                    {
                        if ( boss.curStatus == STATUS_NULL )
                        {
                            if ( boss.hp <= 0 )
                            {
                                if ( skillShot.size() > 0 )
                                {

                                }
                                else
                                {
                                    isWinGame = true;
                                    MapData.sound.playSound(25);
                                    victoryParticleGroup = new GameParticleGroup((MapData.topScore[gameRank] == 0) ? 80 : 44);

                                    Action action = Actions.run(new Runnable()
                                    {

                                        @Override
                                        public void run ()
                                        {
                                            victoryParticleGroup.start(400, 240);
                                        }
                                    });

                                    Action action2 = Actions.delay(3.5f);

                                    Action action3 = Actions.run(new Runnable()
                                    {

                                        @Override
                                        public void run ()
                                        {
                                            isStartShowWin = true;
                                        }
                                    });

                                    Action action4 = Actions.sequence(action, action2, action3);
                                    Action action5 = Actions.repeat(1, action4);

                                    victoryParticleGroup.addAction(action5);
                                    GameStage.addActorToMyStage(GameLayer.top, victoryParticleGroup);
                                }
                            }
                        }
                    }

                    if ( isStartShowWin )
                    {
                        if ( MapData.topScore[gameRank] == 0 )
                        {
                            flyStart();
                            if ( flyGold != null )
                            {
                                if ( flyGold.size() > 0 )
                                {
                                    if ( flyGold.elementAt(flyGold.size() - 1).x < -20 )
                                    {
                                        winToMore();
                                    }
                                }
                            }

                            if ( flyGold.size() == 0 )
                            {
                                winToMore();
                            }
                        }
                        else
                        {
                            winToMore();
                        }
                    }
                }
            }
        }
    }

    public ActorImage kulouTou;

    /**
     * Clears isStartShowWin first so the per-frame caller stops. Saves current HP as the next
     * level's starting HP. On ranks 0, 4 and 7, the first jiesuo entry for this rank whose plant
     * is still locked is unlocked, the unlock pop-up is shown and the method returns. Otherwise
     * the ranking check runs.
     */
    public void winToMore ()
    {
        isStartShowWin = false;
        MapData.baseNum[2] = (int) hp_hp;
        if ( gameRank == 0 || gameRank == 4 || gameRank == 7 )
        {
            for ( int i = 0; i < MapData.jiesuo.length; i++ )
            {
                if ( MapData.jiesuo[i][0] == gameRank )
                {
                    if ( MapData.level[(GameCheck.checkVegID2(MapData.jiesuo[i][1]))][0] == 0 )
                    {
                        if ( gameRank == 0 )
                        {
                            // Rank 0 also sets MapData.level[1][2] and saves it under "level12".
                            MapData.level[1][2] = 1;
                            MyGameCanvas.saveData.putInteger("level12", 1);
                        }
                        MapData.level[(GameCheck
                                .checkVegID2(MapData.jiesuo[i][1]))][0] = 1;
                        addJieSuoNewPlant();

                        return;
                    }
                    else
                    {
                        gt2.checkRankingAfterWin();
                    }
                }
            }
        }
        else
        {
            gt2.checkRankingAfterWin();
        }
    }

    /**
     * The loss triggers when displayed HP, not real HP, falls below zero, so it waits for the
     * easing in runUI. Nothing happens during temporary invulnerability. Normal mode offers
     * GameContinue's revive, and endless mode ends at once.
     */
    public void isLoseGame ()
    {
        if( !isTmpWuDi )
        {
            if ( tmp_Hp < 0)
            {
                tmp_Hp = 0;
                hp_hp = 0;
                MapData.baseNum[2] = (int) hp_hp;
                if ( isIntoEndlessMode )
                {
                    // 无尽模式
                    GameLose.isLose = true;
                    GameLose.initEndlessLose();
                }
                else
                {
                    GameContinue.initReLive();
                }
            }
        }
    }

    /**
     * Damage is ignored during temporary invulnerability and while the turret is invulnerable.
     * Otherwise real HP drops at once, runUI eases the bar down, and the red flash plays.
     */
    public void setHP_TO_PaoTai ( float _hp )
    {
        if( !isTmpWuDi )
        {
            if( !paoTai.isWuDi )
            {
                isTmpInjure = true;
                hp_hp -= _hp;
                setShangXue();
            }
        }


    }





    public ActorImage paoTaiDiZuo, paoTaiDiZuoDB, paoTaiDiZuoBG, paoTaiDiZuoFangHu;
    ActorImage paoTaiDB,ui_deFenDB,ui_goldDB;

    private GameParticleGroup fangXianParticle;

    public ActorClipImage hp, war;

    public float hp_hp;


    public Group upGroup,paoTaiGroup,downGroup;


    /**
     * Builds the fixed HUD. Turret base images come from paoTaiType 0 to 9, and types 5 and 8 add
     * a particle at (400, 400) that restarts every second. It also adds the HP bar, the score and
     * gold numbers, and the mid-menu button. Any other paoTaiType leaves paoTaiDiZuo unset.
     */
    public void addUi ()
    {
        paoTaiDB = new ActorImage(870, 0, 376,downGroup);
        switch ( paoTaiType )
        {
            case 0:
                paoTaiDiZuo = new ActorImage(835, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(836, 320, 441,downGroup);
                break;
            case 1:
                paoTaiDiZuo = new ActorImage(835, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(836, 320, 441,downGroup);
                paoTaiDiZuoFangHu = new ActorImage(864, 314, 357,downGroup);
                break;
            case 2:
                paoTaiDiZuo = new ActorImage(839, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(837, 320, 441,downGroup);
                break;
            case 3:
                paoTaiDiZuo = new ActorImage(839, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(837, 320, 441,downGroup);
                paoTaiDiZuoFangHu = new ActorImage(864, 314, 357,downGroup);
                break;
            case 4:
                paoTaiDiZuo = new ActorImage(839, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(837, 320, 441,downGroup);
                paoTaiDiZuoFangHu = new ActorImage(864, 314, 357,downGroup);
                break;
            case 5:
                paoTaiDiZuo = new ActorImage(839, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(837, 320, 441,downGroup);

                fangXianParticle = new GameParticleGroup(32);

                Action action = Actions.run(new Runnable()
                {

                    @Override
                    public void run ()
                    {
                        fangXianParticle.start(400, 400);
                    }
                });
                Action action2 = Actions.delay(1);

                Action sequence2 = Actions.sequence(action, action2);
                Action forever2 = Actions.repeat(-1, sequence2);
                fangXianParticle.addAction(forever2);
                downGroup.addActor(fangXianParticle);
                break;
            case 6:
                paoTaiDiZuo = new ActorImage(873, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(872, 320, 441,downGroup);
                break;
            case 7:
                paoTaiDiZuo = new ActorImage(873, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(872, 320, 441,downGroup);
                paoTaiDiZuoFangHu = new ActorImage(877, 314, 357,downGroup);
                break;
            case 8:
                paoTaiDiZuo = new ActorImage(873, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(872, 320, 441,downGroup);

                fangXianParticle = new GameParticleGroup(32);

                Action action3 = Actions.run(new Runnable()
                {

                    @Override
                    public void run ()
                    {
                        fangXianParticle.start(400, 400);
                    }
                });
                Action action4 = Actions.delay(1);

                Action sequence3 = Actions.sequence(action3, action4);
                Action forever3 = Actions.repeat(-1, sequence3);
                fangXianParticle.addAction(forever3);
                downGroup.addActor(fangXianParticle);
                break;
            case 9:
                paoTaiDiZuo = new ActorImage(840, 321, 377,downGroup);
                paoTaiDiZuoDB = new ActorImage(838, 320, 441,downGroup);
                break;
        }
        paoTaiDiZuoBG = new ActorImage(871, 353, 405,downGroup);

        leftDB = new ActorImage(888, 0, 0,upGroup);
        leftDB = new ActorImage(888, 0, 0,upGroup);
        rightDB = new ActorImage(891, 548, 0,upGroup);
        // The HP bar is a clipped image at (56, 1). runUI sets its clip width to at most 219 px.
        hp = new ActorClipImage(890);
        hp.setPosition(56, 1);
        upGroup.addActor(hp);

        ui_deFenDB = new ActorImage(832, 65, 40,upGroup);
        ui_goldDB = new ActorImage(158, 590, 3,upGroup);
        ui_goldDB.setOrigin(0, 0);
        ui_goldDB.setScale(setPublicGoldScale());
        Score = new ActorNum(NUMBER_STYLE_2_playUI, score, 119, 40, 1005, GameLayer.ui,false);
        Gold = new ActorNum(NUMBER_STYLE_2_playUI, isIntoEndlessMode ? MapData.baseNum[0]
                : MapData.baseNum[0], 620, 5, 1005, GameLayer.ui,false);

        upGroup.addActor(Score);
        upGroup.addActor(Gold);

        midMenuButton = new ActorImage(892, 749, 5, 1001, true, (byte) 0,
                GameLayer.ui,upGroup);

        // The button grows to 1.1 while held. On release it opens the mid menu unless one is open
        // or a tutorial runs.
        midMenuButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                midMenuButton.setScale(1.1f);
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;
                midMenuButton.setScale(1f);
                if ( !isMidMenu && !GameTeach.isTeach )
                {
                    GameMidMenu.initMidMenu();

                }
            }
        });

    }

    /** 中间按钮 */
    public static ActorImage midMenuButton;

    /**
     * Per-frame HUD update. Displayed HP closes one fifth of the gap to real HP each frame; for
     * example, from 100 toward 50 it goes 90, 82, 75.6 and snaps once the integer parts meet. It
     * also clamps, redraws the bar, applies the 35 percent tutorial floor and the low-HP pulse,
     * and counts up progress and score.
     */
    public void runUI ()
    {

        float f = 0.025f;
        if ( isTmpInjure )
        {
            if ( !isMidMenu )
            {
                tmp_Hp -= (tmp_Hp - hp_hp) / 5;
                if ( (int) tmp_Hp <= (int) hp_hp )
                {
                    tmp_Hp = hp_hp;
                    isTmpInjure = false;
                }

            }
        }

        if ( tmp_Hp > HP_MAX )
        {
            tmp_Hp = HP_MAX;
        }

        // The bar width is scaled to 219 px. For example, tmp_Hp 60 of HP_MAX 120 gives a clip
        // width of 109.5.
        hp.setClip(0, 0, tmp_Hp * 219 / HP_MAX, 26);
        if ( GameTeach.isTeach )
        {
            // In the tutorial, HP can never show at or below 35 percent. Both values are raised
            // back to 35 percent of HP_MAX.
            if ( (int) ((tmp_Hp / HP_MAX) * 100) <= 35 )
            {
                tmp_Hp = HP_MAX * 0.35f;
                hp_hp = HP_MAX * 0.35f;
            }
        }

        // At 30 percent or less, a warning sound plays every 30 game ticks. The bar alpha pulses
        // between 0.45 and 1, stepping 0.1 per frame at 20 percent or less and 0.025 above that.
        if ( (int) ((tmp_Hp / HP_MAX) * 100) <= 30 )
        {
            if ( MyGameCanvas.gameTime % 30 == 0 )
                MapData.sound.playSound(10);
            if ( !isShowHPAlpha )
            {
                this.showHPAlpha -= (int) ((tmp_Hp / HP_MAX) * 100) <= 20 ? 0.1f
                        : f;
            }
            else
            {
                this.showHPAlpha += (int) ((tmp_Hp / HP_MAX) * 100) <= 20 ? 0.1f
                        : f;
            }
            if ( this.showHPAlpha <= 0.45f )
            {
                isShowHPAlpha = true;
            }
            else if ( this.showHPAlpha >= 1 )
            {
                isShowHPAlpha = false;
            }

            hp.setColor(hp.getColor().r, hp.getColor().g, hp.getColor().b,
                    this.showHPAlpha);
        }
        else
        {
            hp.setColor(hp.getColor().r, hp.getColor().g, hp.getColor().b, 1f);
            this.showHPAlpha = 1;
            isShowHPAlpha = false;
        }

        if ( isTmpWar )
        {
            tmp_War += 1;
            if ( tmp_War >= warThis )
            {
                tmp_War = warThis;
                isTmpWar = false;
            }
        }

        runThisRankAndJinDu();
        Gold.setNum((isIntoEndlessMode ? MapData.baseNum[0]
                : MapData.baseNum[0]));

        // The score counts up by 4 per frame below 1000, by 9 below 10000 and by 39 above that,
        // and snaps to the real score once it passes it.
        if ( isTmpScore )
        {
            if ( score < 1000 )
                tmp_Score += 4;
            else if ( score >= 1000 && score < 10000 )
                tmp_Score += 9;
            else if ( score >= 10000 )
                tmp_Score += 39;

            if ( tmp_Score >= score )
            {
                tmp_Score = score;
                isTmpScore = false;
            }
        }

        Score.setNum(tmp_Score);
    }

    public void addToVector_EnemyShot ( float x, float y, int type,
                                        float speedX, float speedY, int layer, GameLayer lay, int attack )
    {
        GameEnemyShot _enemyShot = new GameEnemyShot(x, y, speedX, speedY, type, layer, lay, attack);
        enemyShot.addElement(_enemyShot);
    }

    /**
     * Walks enemy shots backwards so removal is safe. A shot whose y passes 420 plus a new random
     * offset from GameRandom.result(-50, 10) each frame damages the turret by its attack and is
     * destroyed. A hit effect is shown only while the turret type is 0 to 5.
     */
    public void moveEnemyShot ()
    {
        int size = enemyShot.size();
        for ( int i = size - 1; i >= 0; i-- )
        {
            GameEnemyShot shot = enemyShot.elementAt(i);
            shot.move();



            if ( shot.y > GameRandom.result(-50, 10) + 420 )
            {
                engine.setHP_TO_PaoTai(shot.attack);
                shot.setStatus(STATUS_NULL);
            }

            if ( shot.curStatus == STATUS_NULL )
            {
			if ( paoTai.type >= 0 && paoTai.type <= 5 )
                {

                    addToEffect(shot.x,
                            shot.y,
                            EFFECT_攻击特效, 0, 100, GameLayer.ui);
                }

                GameStage.removeActor(GameLayer.ui, shot);
                enemyShot.remove(i);
            }
        }
    }



    public void addToVector ( float x, float y, int type, float speedX,
                              float speedY, Vector<GameShot> vec, int rota, int layer, GameLayer lay )
    {
        GameShot shot = new GameShot(x, y, speedX, speedY, type, rota, layer, lay);
        vec.addElement(shot);
    }

    /**
     * Moves the shots in vec, walking backwards for safe removal. Any shot except type 24 that
     * leaves the 800x480 screen is marked dead. Dead role shots of types other than 6 to 11 leave
     * a 62x62 hit effect centred on them. Each dead shot is taken off the stage and its polygon is
     * nulled before removal.
     */
    public void moveShot ( Vector<GameShot> vec )
    {
        int size = vec.size();
        for ( int i = size - 1; i >= 0; i-- )
        {
            GameShot shot = vec.elementAt(i);
            shot.move();

            // getShot偏移 gives 0 for every type, so the x limits are just 0 and 800.
            if ( shot.y < 0 && shot.type != 24 || shot.y > 480 && shot.type != 24
                    || shot.x < 0 - getShot偏移(shot.type) && shot.type != 24
                    || shot.x > 800 - getShot偏移(shot.type) * 2 && shot.type != 24 )
            {
                shot.setStatus(STATUS_NULL);
            }


            if ( shot.curStatus == STATUS_NULL )
            {
                if ( vec == roleShot )
                    if ( shot.type != 6 && shot.type != 7 && shot.type != 8
                            && shot.type != 9 && shot.type != 10
                            && shot.type != 11 )
                        addToEffect(
                                shot.getX() + shot.getWidth() / 2 - 31, shot
                                        .getY()
                                        + shot.getHeight() / 2 - 31,
                                EFFECT_攻击特效, 0, 100, GameLayer.ui);

                GameStage.removeActor(shot);
                shot.polygon = null;
                vec.removeElementAt(i);
            }
        }
    }

    private int getShot偏移 (int type)
    {
        return 0;

    }

    /**
     * Each addToEffect overload builds a GameEffect and queues it. moveEffect advances it and
     * drops it once its status is STATUS_NULL.
     */
    public void addToEffect ( float x, float y, int type, int rota, int layer,
                              GameLayer lay )
    {
        GameEffect effect = new GameEffect(x, y, type, rota, layer, lay);
        gameEffects.addElement(effect);
    }

    public void addToEffect ( GameSprite sprite, float x, float y, int type,
                              int rota, int layer, GameLayer lay )
    {
        GameEffect effect = new GameEffect(sprite, x, y, type, rota, layer, lay);
        gameEffects.addElement(effect);
    }

    public void addToEffect ( int Gold, float x, float y, float endX,
                              float endY, int type, int rota, int layer, GameLayer lay )
    {
        GameEffect effect = new GameEffect(Gold, x, y, endX, endY, type, rota,
                layer, lay);
        gameEffects.addElement(effect);
    }

    /**
     * Walks backwards so removeElementAt(i) does not skip the next effect.
     */
    public void moveEffect ()
    {
        int size = gameEffects.size();
        for ( int i = size - 1; i >= 0; i-- )
        {
            GameEffect effect = gameEffects.elementAt(i);

            effect.move();
            if ( effect.curStatus == STATUS_NULL )
            {
                gameEffects.removeElementAt(i);
                GameStage.removeActor(effect);
            }
        }
    }

    @Override
    public void dispose ()
    {

    }

    /**
     * Persists gold and the best score, except on rank 0. Gold is written and then read back from
     * the save store. The score is only stored when it beats the saved best in MapData.baseNum[3].
     */
    public static void saveData ()
    {
        if ( gameRank != 0 )
        {
            MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
            MapData.baseNum[0] = MyGameCanvas.saveData.getInteger("baseNum0");
            if ( score > MapData.baseNum[3] )
            {
                MapData.baseNum[3] = score;
                MyGameCanvas.saveData.putInteger("baseNum3", score);
            }
            MyGameCanvas.saveData.flush();
        }
    }

    /** 炮台选择按钮 */
    private void initChoosePaoTai ( int[] paoTaiNum )
    {
        paoTaiButtleID = 0;
        paoTaiID = paoTaiNum.clone();
        smallPaoTai = new ActorImage[4];
        for ( int i = 0; i < paoTaiID.length; i++ )
        {
            if ( paoTaiID[i] != -1 )
            {
                smallPaoTai[i] = new ActorImage(getChoosePaoTaiID(paoTaiID[i]));
                smallPaoTai[i].setPosition(paoTaiPos[i][0], paoTaiPos[i][1]);
                smallPaoTai[i].setOrigin(smallPaoTai[i].getWidth() / 2,
                        smallPaoTai[i].getHeight() / 2);
                downGroup.addActor(smallPaoTai[i]);
                final int id = i;
                smallPaoTai[i].addListener(new ClickListener()
                {
                    @Override
                    public boolean touchDown ( InputEvent event, float x, float y,
                                               int pointer, int button )
                    {
                        isTouched = true;
                        return true;
                    }

                    @Override
                    public void touchUp ( InputEvent event, float x, float y,
                                          int pointer, int button )
                    {
                        isTouched = false;
                        if ( !isUseOtherPlant && !gameViolent.isCanTouchMore
                                && paoTai.type != paoTaiID[id] )
                        {
                            if ( MapData.jihuo || id != 1 || GameTeach.isTeach )
                            {
                                // 教学时只允许点击当前引导的炮台
                                if ( GameTeach.isTeach && GameTeach.teachIndex <= 15 )
                                {
                                    if ( id == 1 && GameTeach.teachIndex == 9 )
                                    {
                                        GameTeach.StartTeach(9);
                                    }
                                    else if ( id == 2 && GameTeach.teachIndex == 11 )
                                    {
                                        GameTeach.StartTeach(11);
                                    }
                                    else if ( id == 3 && GameTeach.teachIndex == 14 )
                                    {
                                        GameTeach.StartTeach(14);
                                    }
                                    else
                                    {
                                        return;
                                    }
                                }
                                paoTaiButtleID = id;
                                MapData.sound.playSound(2);
                                // A switch changes the turret type, plays the swap effect,
                                // rebuilds the large icon, scales every slot holding the chosen
                                // type to 1.33 and plays the type's particle.
                                paoTai.setType(paoTaiID[id]);
                                addToEffect(paoTaiPos[id][0], paoTaiPos[id][1], EFFECT_切换炮台, 0, 100,
                                        GameLayer.ui);
                                GameStage.removeActor(GameLayer.ui, mainPaoTai);
                                mainPaoTai = new ActorImage(getChoosePaoTaiID(paoTaiID[id]));
                                mainPaoTai.setOrigin(mainPaoTai.getOriginX(), mainPaoTai.getOriginY());
                                mainPaoTai.setPosition(-2, -1);
                                mainPaoTai.setScale(1.3f);
                                upGroup.addActor(mainPaoTai);
                                for ( int j = 0; j < paoTaiID.length; j++ )
                                {
                                    if ( paoTaiID[j] == paoTaiID[id] )
                                    {
                                        smallPaoTai[j].setScale(1.33f);
                                    }
                                    else if ( smallPaoTai[j] != null )
                                    {
                                        smallPaoTai[j].setScale(1f);
                                    }
                                }
                                choosePaoTaiParticle();
                                super.touchUp(event, x, y, pointer, button);
                            }
                            else
                            {
                                GameGift.jihuoGift();
                            }
                        }
                    }
                });
            }
        }
        // Initial highlight. Slots holding the same type as slot paoTaiButtleID are enlarged, and
        // the rest are set to normal size.
        for ( int j = 0; j < paoTaiID.length; j++ )
        {
            if ( paoTaiID[j] == paoTaiID[paoTaiButtleID] )
            {
                smallPaoTai[j].setScale(1.3f);
            }
            else if ( smallPaoTai[j] != null )
            {
                smallPaoTai[j].setScale(1f);
            }
        }
    }

    /**
     * Maps the chosen turret type to its selection particle. The particle ids are not in type
     * order. A type outside 0 to 23 leaves the previous particle object, which is then started
     * again.
     */
    public void choosePaoTaiParticle ()
    {
        switch ( paoTaiID[paoTaiButtleID] )
        {
            case 0:
                choosePTParticle = new GameParticle(102);
                break;
            case 1:
                choosePTParticle = new GameParticle(120);
                break;
            case 2:
                choosePTParticle = new GameParticle(124);
                break;
            case 3:
                choosePTParticle = new GameParticle(106);
                break;
            case 4:
                choosePTParticle = new GameParticle(110);
                break;
            case 5:
                choosePTParticle = new GameParticle(115);
                break;
            case 6:
                choosePTParticle = new GameParticle(103);
                break;
            case 7:
                choosePTParticle = new GameParticle(121);
                break;
            case 8:
                choosePTParticle = new GameParticle(125);
                break;
            case 9:
                choosePTParticle = new GameParticle(107);
                break;
            case 10:
                choosePTParticle = new GameParticle(111);
                break;
            case 11:
                choosePTParticle = new GameParticle(116);
                break;
            case 12:
                choosePTParticle = new GameParticle(114);
                break;
            case 13:
                choosePTParticle = new GameParticle(122);
                break;
            case 14:
                choosePTParticle = new GameParticle(104);
                break;
            case 15:
                choosePTParticle = new GameParticle(108);
                break;
            case 16:
                choosePTParticle = new GameParticle(112);
                break;
            case 17:
                choosePTParticle = new GameParticle(117);
                break;
            case 18:
                choosePTParticle = new GameParticle(119);
                break;
            case 19:
                choosePTParticle = new GameParticle(123);
                break;
            case 20:
                choosePTParticle = new GameParticle(105);
                break;
            case 21:
                choosePTParticle = new GameParticle(109);
                break;
            case 22:
                choosePTParticle = new GameParticle(113);
                break;
            case 23:
                choosePTParticle = new GameParticle(118);
                break;
        }
        choosePTParticle.start(670, 380);
        GameStage.addActorToUiLayer(choosePTParticle);
    }

    /** 炮台类型对应的小图标，0~23 依次排列 */
    private int getChoosePaoTaiID ( int type )
    {
        // Selector icon image ids are consecutive from 729. For example, type 5 maps to 734. Any
        // value outside 0 to 23 gives 0.
        if ( type >= 0 && type <= 23 )
        {
            return 729 + type;
        }
        return 0;
    }

    /** 受伤红屏 */
    private void initShangXue ()
    {
        // Full-screen red overlay. It starts fully transparent and does not take touches, so it
        // never blocks the buttons beneath it.
        isHurt = false;
        hurt = new ActorImage(19);
        hurt.setPosition(0, 0);
        hurt.setColor(hurt.getColor().r, hurt.getColor().g, hurt.getColor().b, 0);
        hurt.setTouchable(Touchable.disabled);
        GameStage.addActorByLayIndex(hurt, 1200, GameLayer.top);
    }

    /**
     * Fades the overlay to full in 0.5 s and back to clear in 0.5 s, then clears isHurt. Hits
     * during that second do not restart the flash.
     */
    private void setShangXue ()
    {
        if ( !isHurt )
        {
            isHurt = true;
            GameAction.clean();
            GameAction.alpha(1f, 0.5f);
            GameAction.alpha(0f, 0.5f);
            Action action = Actions.run(new Runnable()
            {
                @Override
                public void run ()
                {
                    isHurt = false;
                }
            });
            Action repeat = Actions.repeat(1, action);
            GameAction.addAction(repeat);
            GameAction.startAction(hurt, true, 1);
        }
    }

    /**
     * Static dialog. OK removes its actors, clears every stage layer and switches the canvas to
     * state 15. Cancel closes it and opens the buy dialog from add_是否购买体力.
     */
    public static void add_无尽模式 ()
    {
        Group smallGroup = new Group();

        ActorImage maskActorImage = new ActorImage(10, 0, 0, 1000, GameLayer.top);
        ActorImage dbActorImage = new ActorImage(1218, 225, 134, smallGroup);
        ActorImage ziActorImage = new ActorImage(1222, 327, 181, smallGroup);
        ActorImage okActorImage = new ActorImage(1219, 327, 265, smallGroup);
        ActorImage qxActorImage = new ActorImage(180, 502, 151, smallGroup);
        smallGroup.setOrigin(400, 240);
        GameStage.addActorToTopLayer(smallGroup);

        addAction_体力不足(smallGroup);
        okActorImage.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;
                GameStage.removeActor(maskActorImage);
                smallGroup.removeActor(dbActorImage);
                smallGroup.removeActor(ziActorImage);
                smallGroup.removeActor(okActorImage);
                smallGroup.removeActor(qxActorImage);
                GameStage.clearAllLayers();
                MyGameCanvas.myGameCanvas.setST(15);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        qxActorImage.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;
                GameStage.removeActor(maskActorImage);
                smallGroup.removeActor(dbActorImage);
                smallGroup.removeActor(ziActorImage);
                smallGroup.removeActor(okActorImage);
                smallGroup.removeActor(qxActorImage);
                add_是否购买体力();
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Static dialog. OK closes it and sends purchase request 8 through BuySuccess, and cancel only
     * closes it.
     */
    public static void add_是否购买体力 ()
    {
        Group smallGroup = new Group();

        ActorImage maskActorImage = new ActorImage(10, 0, 0, 1000, GameLayer.top);
        ActorImage dbActorImage = new ActorImage(1218, 225, 134, smallGroup);
        ActorImage ziActorImage = new ActorImage(1221, 327, 181, smallGroup);
        ActorImage okActorImage = new ActorImage(184, 253, 265, smallGroup);
        ActorImage qxActorImage = new ActorImage(1220, 429, 265, smallGroup);

        smallGroup.setOrigin(400, 240);
        GameStage.addActorToTopLayer(smallGroup);
        addAction_体力不足(smallGroup);
        okActorImage.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;
                GameStage.removeActor(maskActorImage);
                smallGroup.removeActor(dbActorImage);
                smallGroup.removeActor(ziActorImage);
                smallGroup.removeActor(okActorImage);
                smallGroup.removeActor(qxActorImage);
                BuySuccess.sendMeg(8);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        qxActorImage.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;
                GameStage.removeActor(maskActorImage);
                smallGroup.removeActor(dbActorImage);
                smallGroup.removeActor(ziActorImage);
                smallGroup.removeActor(okActorImage);
                smallGroup.removeActor(qxActorImage);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Pop-in for dialogs. The scale starts at 0.2, then goes to 1.2, 1, 1.05 and 1 over 0.15 + 0.1
     * + 0.15 + 0.1 = 0.5 s.
     */
    public static void addAction_体力不足 ( Actor actor )
    {
        actor.setScale(0.2f);
        GameAction.clean();
        GameAction.scaleTo(1.2f, 1.2f, 0.15f);
        GameAction.scaleTo(1.0f, 1.0f, 0.1f);
        GameAction.scaleTo(1.05f, 1.05f, 0.15f);
        GameAction.scaleTo(1.0f, 1.0f, 0.1f);
        GameAction.startAction(actor, true, 1);
    }

    GameParticleGroup victoryParticleGroup;
    Group jieSuoGroup;
    ActorImage newPlant_body, newPlant_head, jieSuoQuan,
            jieSuoZi, jieSuoZhaoMu, jieSuoDB, jiesuoBase;




    GameParticle playStart;
    GameParticleGroup xiuFuParticle;
    ActorImage diamond, diamondJianHao;
    ActorNum diamondNum;

    /**
     * Shows the unlocked plant and sets isGetNewPlant, which pauses gameplay until the panel is
     * tapped. The tap removes it and then runs GameTest2's name or ranking step. Rank 4 sets
     * MapData.level[2] and rank 7 sets MapData.level[3] to {1, 1, 1}, and each then saves every
     * level entry.
     */
    public void addJieSuoNewPlant ()
    {
        jieSuoGroup = new Group();
        isGetNewPlant = true;
        jiesuoBase = new ActorImage(10);
        GameStage.addActorToTopLayer(jiesuoBase);

        jieSuoDB = new ActorImage(20);
        jieSuoDB.setPosition(163, 99);
        jieSuoGroup.addActor(jieSuoDB);

        jieSuoQuan = new ActorImage(862);
        jieSuoQuan.setPosition(173, 166);
        jieSuoGroup.addActor(jieSuoQuan);
        jieSuoQuan.setTouchable(Touchable.disabled);

        jieSuoZi = new ActorImage(861);
        jieSuoZi.setPosition(372, 114);
        jieSuoGroup.addActor(jieSuoZi);
        jieSuoZi.setTouchable(Touchable.disabled);

        jieSuoZhaoMu = new ActorImage(863);
        jieSuoZhaoMu.setPosition(372, 212);
        jieSuoGroup.addActor(jieSuoZhaoMu);
        jieSuoZhaoMu.setTouchable(Touchable.disabled);
        jieSuoDB.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                MapData.sound.playSound(2);
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;
                removeJieSuoNewPlant();
                isGetNewPlant = false;

                if ( gameRank == 0 )
                {
                    // On rank 0, setRandName runs when MapData.randListName[2] equals "is".
                    // Otherwise the ranking check runs.
                    if ( MapData.randListName[2].equals("is") )
                        gt2.setRandName();
                    else
                        gt2.checkRankingAfterWin();
                }
                else
                {
                    gt2.checkRankingAfterWin();
                }

                super.touchUp(event, x, y, pointer, button);
            }
        });

        switch (gameRank)
        {
            case 0:
                newPlant_body = new ActorImage(687);
                newPlant_head = new ActorImage(688);
                break;
            case 4:
                newPlant_body = new ActorImage(719);
                newPlant_head = new ActorImage(720);
                MapData.level[2] = new int[]
                        {
                                1, 1, 1 };
                for ( int i = 0; i < MapData.level.length; i++ )
                {
                    MyGameCanvas.saveData.putInteger("level" + i + "0",
                            MapData.level[i][0]);
                    MyGameCanvas.saveData.putInteger("level" + i + "1",
                            MapData.level[i][1]);
                    MyGameCanvas.saveData.putInteger("level" + i + "2",
                            MapData.level[i][2]);
                }
                MyGameCanvas.saveData.flush();
                break;

            case 7:
                newPlant_body = new ActorImage(699);
                newPlant_head = new ActorImage(700);
                MapData.level[3] = new int[]
                        {
                                1, 1, 1 };
                for ( int i = 0; i < MapData.level.length; i++ )
                {
                    MyGameCanvas.saveData.putInteger("level" + i + "0",
                            MapData.level[i][0]);
                    MyGameCanvas.saveData.putInteger("level" + i + "1",
                            MapData.level[i][1]);
                    MyGameCanvas.saveData.putInteger("level" + i + "2",
                            MapData.level[i][2]);
                }
                MyGameCanvas.saveData.flush();
                break;
        }

        // Both plant parts are centred on (257, 250) and rotated -90 degrees about their own
        // centres. They then pulse between 1 and 1.05 scale.
        newPlant_body.setPosition(257 - newPlant_body.getWidth() / 2,
                250 - newPlant_body.getHeight() / 2);
        newPlant_body.setRotation(-90);
        newPlant_body.setOrigin(newPlant_body.getWidth() / 2,
                newPlant_body.getHeight() / 2);
        jieSuoGroup.addActor(newPlant_body);

        newPlant_head.setPosition(257 - newPlant_head.getWidth() / 2,
                250 - newPlant_head.getHeight() / 2);
        newPlant_head.setRotation(-90);
        newPlant_head.setOrigin(newPlant_head.getWidth() / 2,
                newPlant_head.getHeight() / 2);
        jieSuoGroup.addActor(newPlant_head);

        GameAction.clean();
        GameAction.scaleTo(1.05f, 1.05f, 0.2f);
        GameAction.scaleTo(1f, 1f, 0.2f);
        GameAction.startAction(newPlant_body, true, -1);

        GameAction.clean();
        GameAction.scaleTo(1.05f, 1.05f, 0.2f);
        GameAction.scaleTo(1f, 1f, 0.2f);
        GameAction.startAction(newPlant_head, true, -1);

        jieSuoGroup.setOrigin(400, 240);
        jieSuoGroup.setScale(0.1f);
        GameStage.addActorToTopLayer(jieSuoGroup);
        GameAction.clean();
        GameAction.scaleTo(1.2f, 1.2f, 0.15f);
        GameAction.scaleTo(1f, 1f, 0.1f);
        GameAction.scaleTo(1.05f, 1.05f, 0.15f);
        GameAction.scaleTo(1f, 1f, 0.1f);
        GameAction.startAction(jieSuoGroup, true, 1);

    }

    public void removeJieSuoNewPlant ()
    {
        GameStage.removeActor(jiesuoBase);

        jieSuoGroup.removeActor(jieSuoDB);
        jieSuoGroup.removeActor(jieSuoQuan);
        jieSuoGroup.removeActor(jieSuoZi);
        jieSuoGroup.removeActor(jieSuoZhaoMu);
        jieSuoGroup.removeActor(jiesuoBase);
        jieSuoGroup.removeActor(newPlant_body);
        jieSuoGroup.clear();
        isGetNewPlant = false;

    }

    ActorNum thisRankActorNum;
    ActorImage thisRankDB, leftDB, leftDB1, rightDB,warDB;

    /**
     * Normal mode shows a progress bar with a skull marker. Endless mode shows the wave number,
     * warNum + 1. Outside the tutorial, normal mode also labels the level as chapter gameRank / 6
     * + 1 and stage gameRank % 6 + 1; for example, rank 13 shows 3 and 2.
     */
    public void initThisRankAndJinDu ()
    {
        if ( !isIntoEndlessMode )
        {
            warDB = new ActorImage(856, 314, 5,upGroup);
            war = new ActorClipImage(857);
            war.setPosition(322, 12);
            upGroup.addActor(war);
            kulouTou = new ActorImage(868, 314, 0, 1003, true, (byte) 2,
                    GameLayer.ui,upGroup);
        }
        else
        {
            warDB = new ActorImage(855, 344, 5,upGroup);
            thisRankActorNum = new ActorNum(NUMBER_STYLE_1, GameWarEndless.warNum + 1, NUMBER_CENTER,
                    424, 15, 1500, GameLayer.ui,false);
            upGroup.addActor(thisRankActorNum);
        }

        if ( !isIntoEndlessMode )
        {
            if ( !GameTeach.isTeach )
            {
                thisRankDB = new ActorImage(841, 390, 31,upGroup);
                int num1 = (gameRank / 6) + 1;
                int num2 = (gameRank % 6) + 1;

                thisRankActorNum = new ActorNum(NUMBER_STYLE_6_playThisRank, num1, num2, 0, 425
                        + (num2 > 9 ? -6 : 0) - 10, 36, 1500, GameLayer.ui,false);
                upGroup.addActor(thisRankActorNum);
            }
        }
    }

    /**
     * Integer math gives the bar width tmp_War * 210 / warAll, and the skull sits at that width
     * plus 314. For example, tmp_War 30 of warAll 120 gives 52 px and the skull at x 366.
     */
    public void runThisRankAndJinDu ()
    {
        if ( !isIntoEndlessMode )
        {
            war.setClip(0, 0, tmp_War * 210 / warAll, 11);
            kulouTou.setPosition(tmp_War * 210 / warAll + 314, 0);
        }
        else
        {
            thisRankActorNum.setNum(GameWarEndless.warNum + 1);
        }
    }

    ActorImage resultHp;
    ActorNum resultHpNum;

    /**
     * Builds the paid repair button in normal mode outside the tutorial. A press is rejected while
     * paused, while a repair runs, or when HP is 0 or less. Without enough gold it opens the shop
     * gift; otherwise it pays, hides the button and starts the heal. isShowDefense then keeps
     * runLineOfDefense from showing the button again until the heal ends.
     */
    public void resumeLineOfDefense ()
    {
        if ( !isIntoEndlessMode )
            if ( !GameTeach.isTeach )
            {
                isTeachXiuFuOne = false;
                resultHp = new ActorImage(894);
                resultHp.setPosition(240, 390);
                resultHp.addListener(new ClickListener()
                {
                    @Override
                    public boolean touchDown ( InputEvent event, float x, float y,
                                               int pointer, int button )
                    {
                        MapData.sound.playSound(2);
                        if ( isMidMenu )
                            return false;
                        if ( isUseResumeHP )
                            return false;
                        if ( tmp_Hp <= 0 )
                            return false;
                        if ( hp_hp <= 0 )
                            return false;
                        if ( (int) (MapData.baseNum[0]
                                - getReduceZS()) < 0 )
                        {
                            GameMarket.initSmallGift(0, 1);
                        }
                        else
                        {
                            reduceZSNum++;
                            addLineOfDefenseAction(getReduceZS());
                            isTeachXiuFuOne = false;
                            isShowDefense = true;
                            resultHp.setVisible(false);
                            resultHpNum.setVisible(false);
                            GameStage.removeActor(GameLayer.ui, xiuFuParticle);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                        return false;
                    }
                });

                // Shows the cost, twice the missing HP. For example, HP_MAX 200 and hp_hp 130 show
                // 140. runLineOfDefense refreshes it every frame.
                resultHpNum = new ActorNum(13, (int) (Math
                        .abs((HP_MAX - hp_hp) * 2)), 270, 448, 1500, GameLayer.ui,false);
                resultHpNum.setTouchable(Touchable.disabled);
                downGroup.addActor(resultHp);
                downGroup.addActor(resultHpNum);
            }

    }

    /**
     * Every branch gives the same value, twice the missing HP truncated to an int, whatever
     * reduceZSNum is. For example, HP_MAX 200 and hp_hp 130 give 140.
     */
    private int getReduceZS ()
    {
        return reduceZSNum == 1 ? (int) ((HP_MAX - hp_hp) * 2)
                : reduceZSNum == 2 ? (int) ((HP_MAX - hp_hp) * 2)
                : reduceZSNum == 3 ? (int) ((HP_MAX - hp_hp) * 2)
                : reduceZSNum == 4 ? (int) ((HP_MAX - hp_hp) * 2)
                : (int) ((HP_MAX - hp_hp) * 2);
    }

    /**
     * Spends the gold and saves it at once, then starts the heal through addHPAction. It shows a
     * gold icon, a minus sign and the amount drifting upward over 1 s. The number's action ends
     * with a 1 s delay and removeLineOfDefenseAction, which clears isUseResumeHP and removes the
     * three actors.
     */
    public void addLineOfDefenseAction ( int zhanShiNum )
    {
        isUseResumeHP = true;
        addHPAction();

        MapData.baseNum[0] -= zhanShiNum;
        MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
        MyGameCanvas.saveData.flush();

        diamond = new ActorImage(158);
        diamond.setScale(setPublicGoldScale());
        diamond.setPositionAnchor(286, 448);
        GameStage.addActorByLayIndex(diamond, 500, GameLayer.ui);
        diamondJianHao = new ActorImage(852);
        diamondJianHao.setPositionAnchor(313, 450);
        GameStage.addActorByLayIndex(diamondJianHao, 500, GameLayer.ui);
        diamondNum = new ActorNum(6, zhanShiNum, 323, 451, 500,
                GameLayer.ui);
        GameAction.clean();
        GameAction.moveTo(316, 418, 1f);
        GameAction.startAction(diamond, false, 1);

        GameAction.clean();
        GameAction.moveTo(343, 422, 1f);
        GameAction.startAction(diamondJianHao, false, 1);

        GameAction.clean();
        GameAction.moveTo(353, 421, 1f);
        Action action1 = Actions.delay(1);
        Action action2 = Actions.run(new Runnable()
        {

            @Override
            public void run ()
            {
                removeLineOfDefenseAction();
            }
        });
        Action sequence = Actions.sequence(action1, action2);
        Action repeat = Actions.repeat(1, sequence);
        GameAction.addAction(repeat);
        GameAction.startAction(diamondNum, false, 1);
    }

    private void removeLineOfDefenseAction ()
    {
        isUseResumeHP = false;

        GameStage.removeActor(GameLayer.ui, diamond);
        GameStage.removeActor(GameLayer.ui, diamondJianHao);
        GameStage.removeActor(GameLayer.ui, diamondNum);
    }

    /**
     * While no repair is running, this shows the repair button when displayed HP is below 50
     * percent of HP_MAX and hides it otherwise. For example, 99 of 200 is 49.5 percent, so the
     * button shows. The cost number is refreshed each frame.
     */
    public void runLineOfDefense ()
    {
        if ( !isIntoEndlessMode )
            if ( !GameTeach.isTeach )
                if ( !isShowDefense )
                {
                    if ( resultHpNum != null )
                        resultHpNum.setNum((int) ((HP_MAX - hp_hp) * 2));

                    if ( (tmp_Hp / HP_MAX) * 100 < LINE_OF_DEFENSE_HP )
                    {
                        resultHp.setVisible(true);
                        resultHpNum.setVisible(true);
                        showXiuFuTeach();
                    }
                    else
                    {
                        resultHp.setVisible(false);
                        resultHpNum.setVisible(false);
                        GameStage.removeActor(GameLayer.ui, xiuFuParticle);
                    }
                }

    }

    /**
     * Adds the looping hint particle at (288, 445) once per showing, restarting every 2.5 s.
     * isTeachXiuFuOne is cleared when the repair is used so the hint can return later.
     */
    public void showXiuFuTeach ()
    {
        if ( !isTeachXiuFuOne )
        {
            isTeachXiuFuOne = true;
            xiuFuParticle = new GameParticleGroup(91);

            Action action = Actions.run(new Runnable()
            {

                @Override
                public void run ()
                {
                    xiuFuParticle.start(288, 445);
                }
            });
            Action action2 = Actions.delay(2.5f);

            Action sequence = Actions.sequence(action, action2);
            Action forever = Actions.repeat(-1, sequence);
            xiuFuParticle.addAction(forever);
            GameStage.addActorToUiLayer(xiuFuParticle);
        }
    }

    public int timeIndex = 0;

    /**
     * Plays the start particle at (400, 200). After 4 s it removes it, starts the wheel tutorial
     * on rank 1 if pending, sets isStartPlay and zeroes timeIndex so the waves begin.
     */
    public void addFightStart ()
    {


        playStart = new GameParticle(14);
        Action action = Actions.run(new Runnable()
        {

            @Override
            public void run ()
            {
                playStart.start(400, 200);
            }
        });

        Action action2 = Actions.delay(4f);

        Action action3 = Actions.run(new Runnable()
        {

            @Override
            public void run ()
            {
                GameStage.removeActor(GameLayer.top, playStart);
                if ( gameRank == 1 && GameTeachOther.isTeach_转盘 )
                {
                    GameTeachOther.initTeach转盘();
                }
                isStartPlay = true;
                timeIndex = 0;
            }
        });

        Action action4 = Actions.sequence(action, action2, action3);
        Action action5 = Actions.repeat(1, action4);

        playStart.addAction(action5);
        GameStage.addActorToMyStage(GameLayer.top, playStart);



    }

    /**
     * Outside the tutorial, while the HP bar is still easing after damage and no menu is open,
     * this shows a skill hint at one of the three spots. The counter re-arms the hint after 120
     * frames, so at most one hint appears per 120 frames of damage.
     */
    public void skillsNotice ()
    {
        if ( !GameTeach.isTeach )
            if ( isTmpInjure )
                if ( !isMidMenu )
                {
                    canNoticeSkills++;
                    if ( canNoticeSkills > 120 )
                    {
                        isCanNoticeSkills = false;
                        canNoticeSkills = 0;
                    }

                    if ( !isCanNoticeSkills )
                    {
                        isCanNoticeSkills = true;
                        engine.addToEffect(
                                skillsNoticePosXY[GameRandom
                                        .result(skillsNoticePosXY.length)][0],
                                skillsNoticePosXY[GameRandom
                                        .result(skillsNoticePosXY.length)][1],
                                EFFECT_技能提示, 0, 100, GameLayer.top);
                    }
                }
    }

	/* -----------------------------------------------飞金币----------------------------------------- */
    public void addFlyGold ( float x, float y, int _type, int layer,
                             GameLayer lay )
    {
        GameFlyGold _flyGold = new GameFlyGold(x, y, _type, layer, lay);
        flyGold.addElement(_flyGold);
    }

    /**
     * Only moves the coins. They leave flyGold when buttleAttackFlyGold brings their hp to zero,
     * and isWinGame watches the last coin's x.
     */
    public void moveFlyGold ()
    {
        if ( flyGold != null )
        {
            int size = flyGold.size();
            for ( int i = size - 1; i >= 0; i-- )
            {
                GameFlyGold fly = flyGold.elementAt(i);
                fly.move();
            }
        }
    }

    /**
     * Spawns the victory coins once per level from position set 37. Each coin is shifted 800 px
     * right and 20 px down, so it starts off screen.
     */
    public void flyStart ()
    {
        if ( !isFlyOne )
        {
            isFlyOne = true;
            GameFlyGoldData.loadFlyGoldPosData(37);
            for ( int i = 0; i < GameFlyGoldData.flyGoldPos.length; i++ )
            {
                // 生成
                addFlyGold(
                        GameFlyGoldData.flyGoldPos[i][1] + 800,
                        GameFlyGoldData.flyGoldPos[i][2] + 20, TYPE_ENEMY_飞行金币, 1000,
                        GameLayer.ui);
            }
        }
    }

    /**
     * Each shot damages at most one living coin per frame and is then destroyed. The break right
     * after the removal keeps the forward loop from reading a shifted index.
     */
    public void buttleAttackFlyGold ()
    {
        if ( flyGold != null )
        {
            int size = roleShot.size();
            for ( int j = size - 1; j >= 0; j-- )
            {
                GameShot shot = roleShot.elementAt(j);
                for ( int i = 0; i < flyGold.size(); i++ )
                {
                    GameFlyGold _flyGold = flyGold.elementAt(i);
                    if ( _flyGold.hp > 0 )
                    {
                        if ( PolygonHit.isHitPolygons(shot.polygon, _flyGold.polygon) )
                        {
                            _flyGold.injured(shot.attack);
                            MapData.sound.playSound(5);
                            if ( _flyGold.hp <= 0 )
                            {
                                GameStage.removeActor(GameLayer.ui, _flyGold);
                                flyGold.removeElementAt(i);
                            }
                            shot.setStatus(STATUS_NULL);
                            break;
                        }
                    }
                }
            }
        }
    }

    private ActorImage button_ViolentDB;
    private ActorNum button_ViolentNum;
    private ActorImage button_ViolentTB;
    private ActorImage button_ViolentGoldTB;

    /**
     * Places the violent-mode controls in downGroup at (320, 380). GameViolent does the rest.
     */
    public void init狂暴状态 ()
    {

        gameViolent.init狂暴状态(downGroup, 320, 380);
    }

    public void run狂暴状态 ()
    {


        gameViolent.run狂暴状态();
    }

    public void init闪电球 ( float x, float y )
    {
        gameBallLightning = new GameBallLightning(x, y);
    }

    public void run闪电球 ()
    {
        if ( gameBallLightning != null )
        {
            gameBallLightning.move();
        }
    }

    public void addLightning ( float x, float y, int clipx, int clipy,
                               int clipw, int cliph, float angle, int layer, GameLayer lay )
    {
        GameLightning _Lightning = new GameLightning(x, y, clipx, clipy, clipw,
                cliph, angle, layer, lay);
        lightning.addElement(_Lightning);
    }

    /**
     * Walks backwards so removeElementAt(i) does not skip the next bolt. A finished bolt leaves
     * the sprite layer.
     */
    public void moveLightning ()
    {
        int size = lightning.size();
        for ( int i = size - 1; i >= 0; i-- )
        {
            GameLightning _Lightning = lightning.elementAt(i);
            _Lightning.move();
            if ( _Lightning.curStatus == STATUS_NULL )
            {
                GameStage.removeActor(GameLayer.sprite, _Lightning);
                lightning.removeElementAt(i);
            }
        }
    }

    /**
     * Spawns the crow with 100 hp. The random 50 percent flag is passed to GameFlyBrid.
     */
    public void initFlyBrid ()
    {
        gameFlyBrid = new GameFlyBrid(TYPE_ENEMY_乌鸦, STATUS_MOVE, 100, GameLayer.ui, GameRandom
                .isSuccess(50));
    }

    /**
     * Drops the crow once it is a full width beyond either screen edge.
     */
    public void runFlyBrid ()
    {
        if ( gameFlyBrid != null )
        {
            gameFlyBrid.move();

            if ( gameFlyBrid.x <= -gameFlyBrid.getWidth()
                    || gameFlyBrid.x >= 800 + gameFlyBrid.getWidth() )
            {
                GameStage.removeActor(GameLayer.ui, gameFlyBrid);
                gameFlyBrid = null;
            }
        }
    }

    /**
     * Handles at most one overlapping shot per frame. The crow is removed when its hp reaches
     * zero.
     */
    public void buttleAttackFlyBrid ()
    {
        if ( gameFlyBrid != null )
        {
            int size = roleShot.size();
            for ( int j = size - 1; j >= 0; j-- )
            {
                GameShot shot = roleShot.elementAt(j);
                if ( PolygonHit.isHitPolygons(shot.polygon, gameFlyBrid.polygon) )
                {
                    gameFlyBrid.injured(shot.attack);
                    if ( gameFlyBrid.hp <= 0 )
                    {
                        GameStage.removeActor(GameLayer.ui, gameFlyBrid);
                        gameFlyBrid = null;
                    }
                    shot.setStatus(STATUS_NULL);
                    return;
                }
            }
        }
    }

    public void addBarrier ( byte type, int x, int y , int id)
    {
        GameBarrier _Barrier = new GameBarrier(type, x, y , id);
        gameBarriers.addElement(_Barrier);
    }

    /**
     * Runs each barrier, and the i-- after a removal keeps the forward loop from skipping the next
     * one. A 生化试管 whose clipY + 1 reaches 400 spawns a monster and takes 1000 damage. That marks
     * it dead, so a later pass here removes it.
     */
    public void moveBarrier ()
    {
        for ( int i = 0; i < gameBarriers.size(); i++ )
        {
            GameBarrier _Barrier = gameBarriers.elementAt(i);
            _Barrier.runBarrier();
            if ( _Barrier.curStatus == STATUS_NULL)
            {
                GameStage.removeActor(GameLayer.sprite, _Barrier);
                _Barrier.removeAll();
                gameBarriers.removeElementAt(i);
                i--;
                continue;
            }
            if( _Barrier.type == GameBarrier.BARRIER_生化试管 )
            {
                if( _Barrier.clipY +1  >= 400 )
                {
                    _Barrier.createNewMonster();
                    _Barrier.injured(1000);
                }
            }

        }
    }

    /**
     * A shot that hits a barrier deals its damage, doubled for isDouble. It is destroyed unless
     * the barrier is a 石柱子 while violent mode is open, in which case it passes through. Barriers
     * without a polygon are skipped.
     */
    public void buttleAttackBarrier ()
    {
        int size = roleShot.size();
        for ( int j = size - 1; j >= 0; j-- )
        {
            GameShot shot = roleShot.elementAt(j);
            for ( int i = 0; i < gameBarriers.size(); i++ )
            {
                GameBarrier _Barrier = gameBarriers.elementAt(i);
                if ( _Barrier.polygon != null )
                    if ( PolygonHit.isHitPolygons(shot.polygon, _Barrier.polygon) )
                    {

                        _Barrier.injured(shot.isDouble ? shot.attack * 2
                                : shot.attack);


                        if ( _Barrier.type == GameBarrier.BARRIER_石柱子 )
                        {
                            if( !gameViolent.isOpenViolent )
                            {
                                shot.setStatus(STATUS_NULL);
                            }

                        }
                        else
                        // 否则可以移除子弹
                        {
                            shot.setStatus(STATUS_NULL);
                        }
                    }
            }
        }
    }


    /**
     * @param num  数量
     * @param time  多少时间后爆炸
     */
    public void addNeedNumBoom ( int num, int time )
    {
        int[][] pos = MyMath.result(boomPos,num).clone();
        for ( int i = 0; i < pos.length; i ++ )
        {
            addBossBoom(400, 100, pos[i][0], pos[i][1], time);
        }
    }

    private void addBossBoom ( int x, int y, int endx, int endy, int time )
    {
        GameBossBoom boom = new
                GameBossBoom(x, y, endx, endy, time, 1000, GameLayer.ui);
        bossBoom.add(boom);
    }

    /**
     * Moves each bomb and drops any whose hp has reached zero or less. It calls removeSprite
     * before removing the actor from the stage.
     */
    public void moveBossBoom ()
    {
        for ( int i = 0; i < bossBoom.size(); i++ )
        {
            GameBossBoom _boom = bossBoom.elementAt(i);
            if ( _boom.hp <= 0 )
            {
                _boom.removeSprite();

                GameStage.removeActor(_boom);
                bossBoom.removeElementAt(i);
            }
            else
                _boom.move();
        }
    }

    /**
     * Number of violent-mode purchases. It is saved under "ViolentTouchIndex" and sets the next
     * price.
     */
    public static int ViolentTouchIndex = 0;

    /**
     * Adds the paid violent-mode button except on ranks 0 and 96. The price is index × 200 + 100,
     * capped at 5000. For example, index 0 costs 100, index 3 costs 700, and any index from 25 up
     * costs 5000.
     */
    private void initViolentButton ()
    {
        if ( gameRank != 0 && gameRank != 96 )
        {
            button_ViolentDB = new ActorImage(21);
            button_ViolentDB.setPosition(475, 403);
            button_ViolentDB.setOrigin(button_ViolentDB.getWidth() / 2,
                    button_ViolentDB.getHeight() / 2);
            downGroup.addActor(button_ViolentDB);

            button_ViolentTB = new ActorImage(841);
            button_ViolentTB.setPosition(486, 305 + 156);
            button_ViolentTB.setScale(0.8f);
            downGroup.addActor(button_ViolentTB);

            button_ViolentGoldTB = new ActorImage(158);
            button_ViolentGoldTB.setPosition(471, 305 + 156);
            button_ViolentGoldTB.setScale(0.18f);
            downGroup.addActor(button_ViolentGoldTB);

            ViolentReduceGold = ViolentTouchIndex * 200 + 100;
            ViolentReduceGold = ViolentReduceGold > 5000 ? 5000
                    : ViolentReduceGold;
            button_ViolentNum = new ActorNum(15, ViolentReduceGold, 494,
                    464, downGroup);

            // ---------------------------------------------狂暴触摸开始-----------------------------------------------

            initViolentTouch();
        }

    }

    /**
     * Does nothing on ranks where the button was never built.
     */
    public void setViolentButtonVisible ( boolean isVisible )
    {
        if ( button_ViolentDB != null )
        {
            button_ViolentDB.setVisible(isVisible);
            button_ViolentTB.setVisible(isVisible);
            button_ViolentGoldTB.setVisible(isVisible);
            button_ViolentNum.setVisible(isVisible);
        }
    }

    /**
     * On release, missing gold opens the shop gift. Otherwise, outside violent mode, it hides the
     * button, spends the gold and raises the saved purchase count and price. It fills the energy
     * of the current turret family, type / 6, to 1000 in the table for the current mode, plays the
     * sound and starts violent mode.
     */
    private void initViolentTouch ()
    {
        button_ViolentDB.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;
                if ( MapData.baseNum[0] - ViolentReduceGold < 0 )
                {
                    GameMarket.initSmallGift(0, 1);
                }
                else
                {
                    if ( !gameViolent.isCanTouchMore )
                    {
                        setViolentButtonVisible(false);
                        MapData.baseNum[0] -= ViolentReduceGold;
                        ViolentTouchIndex++;

                        ViolentReduceGold = ViolentTouchIndex * 200 + 100;
                        ViolentReduceGold = ViolentReduceGold > 5000 ? 5000
                                : ViolentReduceGold;
                        button_ViolentNum.setNum(ViolentReduceGold);

                        if ( isIntoEndlessMode )
                        {
                            GameViolent.EnergySink_Endless[getThisPaoTaiID()] = 1000;
                        }
                        else
                        {
                            GameViolent.EnergySink[getThisPaoTaiID()] = 1000;
                        }

                        MyGameCanvas.saveData.putInteger("ViolentTouchIndex",
                                ViolentTouchIndex);

                        MyGameCanvas.saveData.flush();

                        MapData.sound.playSound(13);

                        gameViolent.add狂暴Start();
                        super.touchUp(event, x, y, pointer, button);
                    }
                }
            }
        });
    }

    /**
     * Starts a 400-frame temporary upgrade of the selected slot's turret to the next type in its
     * family. Two enlarged, transparent shadow images of that type fly from the centre to y 395
     * while shrinking to full size over 0.7 s. They then fade to 1 and back to 0.5. The body
     * image's last action removes both shadows and changes the turret type.
     */
    private void initBetterPlant ()
    {
        BetterPlant_Time_Max = 400;
        isUseOtherPlant = true;
        BetterPlant_ID = paoTaiButtleID;

        betterPlant_shadow1_Body = new ActorImage(GamePaoTai.imgIndexArray_Body[getPlantMaxLevel()][0]);
        /* 配置图片参数 */
        betterPlant_shadow1_Body.setRotation(-90);
        betterPlant_shadow1_Body.setPosition(400 - betterPlant_shadow1_Body.getWidth() / 2, 240
                - betterPlant_shadow1_Body.getHeight() / 2);
        betterPlant_shadow1_Body.setOrigin(betterPlant_shadow1_Body.getWidth() / 2,
                betterPlant_shadow1_Body.getHeight() / 2);
        betterPlant_shadow1_Body.setScale(4.0f);
        betterPlant_shadow1_Body.setColor(betterPlant_shadow1_Body.getColor().r,betterPlant_shadow1_Body.getColor().g,betterPlant_shadow1_Body.getColor().b,0);

        GameStage.addActorToTopLayer(betterPlant_shadow1_Body);

        /* 配置图片参数 */
        BetterPlant_shadow2_Head = new ActorImage(GamePaoTai.imgIndexArray_Head[getPlantMaxLevel()][0]);
        BetterPlant_shadow2_Head.setRotation(-90);
        BetterPlant_shadow2_Head.setPosition(400 - BetterPlant_shadow2_Head.getWidth() / 2, 240
                - BetterPlant_shadow2_Head.getHeight() / 2);
        BetterPlant_shadow2_Head.setOrigin(BetterPlant_shadow2_Head.getWidth() / 2,
                BetterPlant_shadow2_Head.getHeight() / 2);
        BetterPlant_shadow2_Head.setScale(4.0f);
        BetterPlant_shadow2_Head.setColor(BetterPlant_shadow2_Head.getColor().r,BetterPlant_shadow2_Head.getColor().g,BetterPlant_shadow2_Head.getColor().b,0);
        GameStage.addActorToTopLayer(BetterPlant_shadow2_Head);

        // 部件一动画
        GameAction.clean();

        GameAction.moveTo(400 - betterPlant_shadow1_Body.getWidth() / 2, 395, 0.7f);
        GameAction.scaleTo(1, 1, 0.7f);
        GameAction.startAction(betterPlant_shadow1_Body, false, 1);
        GameAction.clean();
        GameAction.alpha(1.0f, 0.35f);
        GameAction.alpha(0.5f, 0.35f);
        Action action1 = Actions.run(new Runnable()
        {
            @Override
            public void run ()
            {
                GameStage.removeActor(GameLayer.top, betterPlant_shadow1_Body);
                GameStage.removeActor(GameLayer.top, BetterPlant_shadow2_Head);
                paoTai.setType(getPlantMaxLevel());
            }
        });
        Action repeat1 = Actions.repeat(1, action1);
        GameAction.addAction(repeat1);
        GameAction.startAction(betterPlant_shadow1_Body, true, 1);

        // 部件二动画
        GameAction.clean();

        GameAction.moveTo(400 - BetterPlant_shadow2_Head.getWidth() / 2, 395, 0.7f);
        GameAction.scaleTo(1, 1, 0.7f);
        GameAction.startAction(BetterPlant_shadow2_Head, false, 1);
        GameAction.clean();
        GameAction.alpha(1.0f, 0.35f);
        GameAction.alpha(0.5f, 0.35f);

        GameAction.startAction(BetterPlant_shadow2_Head, true, 1);

    }

    public ActorImage BetterPlant_shadow2_Head, betterPlant_shadow1_Body;
    private ActorImage button_Plant, button_Plant_DaZhe;
    public ActorNum button_PlantTime;



    /**
     * Counts the upgrade down, frozen while violent mode runs. At 1 it restores the slot's own
     * type and sets -1. It then advances the treasure tutorial, flies in the upgrade-purchase
     * button and allows turret switching again.
     */
    private void runPlantButton ()
    {

        if ( !gameViolent.isCanTouchMore )
        {
            if ( BetterPlant_Time_Max != -1 )
            {
                if ( BetterPlant_Time_Max > 0 )
                {
                    BetterPlant_Time_Max--;
                    if ( BetterPlant_Time_Max == 1 )
                    {
                        paoTai.setType(paoTaiID[BetterPlant_ID]);
                        BetterPlant_Time_Max = -1;

                        GameTeachOther.StartTeach_宝箱(2);
                        addPlantButtonAction();
                        isUseOtherPlant = false;
                    }
                }
                if ( button_Plant == null )
                {
                }
            }
        }
    }

    /**
     * Flies the next-type icon from (400, 440) to the right edge over 1 s. After a further 0.1 s
     * it replaces the icon with the real purchase button.
     */
    public void addPlantButtonAction ()
    {
        button_Plant = new ActorImage(getChoosePaoTaiID(paoTaiID[BetterPlant_ID] + 1));
        button_Plant.setPosition(400 - button_Plant.getWidth() / 2, 440 - button_Plant.getHeight() / 2);
        GameStage.addActorByLayIndex(button_Plant, 5000, GameLayer.top);
        GameAction.clean();
        GameAction.moveTo(
                800 - button_Plant.getWidth() + 10 - 24, 257, 1f);
        Action action = Actions.delay(0.1f);
        Action action2 = Actions.run(new Runnable()
        {
            @Override
            public void run ()
            {
                GameStage.removeActor(GameLayer.top, button_Plant);
                initPlantButton();
            }
        });

        Action action3 = Actions.sequence(action, action2);
        Action action4 = Actions.repeat(1, action3);
        GameAction.addAction(action4);
        GameAction.startAction(button_Plant, true, 1);
    }



    /**
     * Builds the purchase button with its background, discount tag, next-type icon and time
     * number. The button blinks twice between 0.2 and 1 alpha. The countdown starts at 30, and the
     * treasure tutorial moves on if it is waiting at step 3.
     */
    private void initPlantButton ()
    {
        if ( GameTeachOther.teachIndex_宝箱 == 3 )
        {
            GameTeachOther.StartTeach_宝箱(3);
        }
        isNewPlantButton = true;
        plantButtonShowTime = 30;

        button_Plant = new ActorImage(893);
        button_Plant.setPosition(800 - button_Plant.getWidth() - 12, 249);
        GameStage.addActorToTopLayer(button_Plant);

        button_thisBetterPlant = new ActorImage(
                getChoosePaoTaiID(paoTaiID[BetterPlant_ID] + 1));
        button_thisBetterPlant.setScale(1.1f);
        button_thisBetterPlant.setPosition(
                800 - button_Plant.getWidth() + 10 - 12, 257);
        GameStage.addActorToTopLayer(button_thisBetterPlant);

        button_Plant_DaZhe = new ActorImage(831);
        button_Plant_DaZhe.setPosition(
                800 - button_Plant_DaZhe.getWidth() / 2 - 12 - 10, 243);

        GameStage.addActorToTopLayer(button_Plant_DaZhe);

        button_PlantTimeDB = new ActorImage(841);
        button_PlantTimeDB.setPosition(
                800 - button_Plant.getWidth() - 3, 241 + button_Plant.getHeight());
        button_PlantTimeDB.setScale(0.8f);
        GameStage.addActorToTopLayer(button_PlantTimeDB);

        button_PlantTime = new ActorNum(15, 0, plantButtonShowTime, 2, 751,
                311, 1000, GameLayer.top);
        button_PlantTime.setScale(0.9f);

        initTouchForPlant();

        GameAction.clean();
        GameAction.alpha(0.2f, 0.5f);
        GameAction.alpha(1f, 0.5f);
        GameAction.startAction(button_Plant, true, 2);
    }

    /**
     * Needs initPlantButton to have run, because it uses all five button actors without null
     * checks.
     */
    public void setPlantButtonVisible ( boolean isVisible )
    {
        button_Plant.setVisible(isVisible);
        button_Plant_DaZhe.setVisible(isVisible);
        button_thisBetterPlant.setVisible(isVisible);
        button_PlantTimeDB.setVisible(isVisible);
        button_PlantTime.setVisible(isVisible);
    }

    private ActorImage button_PlantTimeDB, button_thisBetterPlant;

    /**
     * At 5 or less, the time number turns red on game ticks where gameTime % 10 == 1 and white
     * where it is 5, so it blinks every 10 ticks. Above 5 it stays white.
     */
    public void runPlantButtonShowTimeAction ()
    {
        if ( plantButtonShowTime <= 5 )
        {
            if ( MyGameCanvas.gameTime % 10 == 1 )
            {
                button_PlantTime.setColor(Color.RED);
            }
            if ( MyGameCanvas.gameTime % 10 == 5 )
            {
                button_PlantTime.setColor(Color.WHITE);
            }
        }
        else
        {
            button_PlantTime.setColor(Color.WHITE);
        }
    }

    /**
     * Refreshes the shown time every frame while the button exists.
     */
    private void runBetterPlantButton ()
    {
        if ( button_PlantTime != null )
        {
            button_PlantTime.setNum(0,plantButtonShowTime);
            runPlantButtonShowTimeAction();
        }
    }



    public void removePlantButton ()
    {
        isNewPlantButton = false;
        plantButtonShowTime = 30;
        GameStage.removeActor(GameLayer.top, button_Plant);
        GameStage.removeActor(GameLayer.top, button_thisBetterPlant);
        GameStage.removeActor(GameLayer.top, button_PlantTime);
        GameStage.removeActor(GameLayer.top, button_Plant_DaZhe);
        GameStage.removeActor(GameLayer.top, button_PlantTimeDB);
    }

    /**
     * Buying costs (int)(0.9 × paoTaiDatabase[level][15] × 10); for example, 50 in column 15 gives
     * 450. It stores the family's new level as level % 6 + 1, so type 8 gives 3. The first
     * selector slot holding the previous type gets the new type. The level is saved, the turret is
     * set and the selector is rebuilt. Without enough gold it opens the shop gift, and nothing
     * happens in violent mode.
     */
    private void initTouchForPlant ()
    {

        button_thisBetterPlant.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;

                if ( !gameViolent.isCanTouchMore )
                {
                    // ---------------------------------------------提高相关数值开始-----------------------------------------------
                    int money = (int) (0.9f * DatabasePaotai.paoTaiDatabase[getPlantLevel()][15] * 10.0f);
                    if ( MapData.baseNum[0] - money >= 0 )
                    {
                        MapData.baseNum[0] -= money;
                        // 对于等级的变化
                        MapData.level[getPaoTaiID()][1] = (getPlantLevel()) % 6 + 1;
                        for ( int i = 0; i < MapData.dagou.length; i++ )
                        {
                            if ( MapData.dagou[i] == getPlantLevel() -1 )
                            {
                                MapData.dagou[i] = getPlantLevel();
                                break;
                            }
                        }
                        MyGameCanvas.saveData.putInteger("level" + getPaoTaiID() + "1",
                                MapData.level[getPaoTaiID()][1]);
                        MyGameCanvas.saveData.flush();

                        GameStage.removeActor(GameTeachOther.xiuFuParticle);
                        paoTai.setType(getPlantLevel());

                        // Removes all four old selector icons before initChoosePaoTai creates a
                        // new set, so old listeners do not stay in downGroup.
                        for(int j =0;j<smallPaoTai.length;j++)
                        {
                            downGroup.removeActor(smallPaoTai[j]);
                        }
                        initChoosePaoTai(MapData.dagou);



                        removePlantButton();
                        super.touchUp(event, x, y, pointer, button);
                    }
                    else
                    {
                        GameMarket.initSmallGift(0, 1);
                    }
                }
            }
        });
    }

    /**
     * Turret family index, the type divided by 6 with integer division. For example, type 14 is
     * family 2. It selects the violent energy slot.
     */
    public int getThisPaoTaiID ()
    {
        return paoTai.type / 6;
    }

    /**
     * Next type within the active turret's family. The top types 5, 11, 17 and 23 stay as they
     * are. For example, type 3 gives 4.
     */
    private int getPlantMaxLevel ()
    {
        return paoTai.type == 5 ? 5
                : paoTai.type == 11 ? 11
                : paoTai.type == 17 ? 17
                : paoTai.type == 23 ? 23
                : paoTai.type + 1;
    }

    /**
     * Family index of the slot saved for the temporary upgrade. It selects the MapData.level row
     * to update and save.
     */
    public int getPaoTaiID ()
    {
        return (paoTaiID[BetterPlant_ID] / 6);

    }

    /**
     * Next type within the family of the saved slot's turret, capped at 5, 11, 17 or 23. For
     * example, a slot holding 8 gives 9.
     */
    private int getPlantLevel ()
    {
        return paoTaiID[BetterPlant_ID] == 5 ? 5
                : paoTaiID[BetterPlant_ID] == 11 ? 11
                : paoTaiID[BetterPlant_ID] == 17 ? 17
                : paoTaiID[BetterPlant_ID] == 23 ? 23
                : paoTaiID[BetterPlant_ID] + 1;
    }

    /**
     * ----------------------------------------------老虎相关开始----------------------------------------------
     */

    public void addTigerButtonAction ( float tx, float ty )
    {
    }

    private ActorImage button_TigerBG, button_Tiger, button_TigerTimeBG;
    private ActorNum button_TigerTime;

    /**
     * Shows the tiger button at the right edge with a time number that starts at 30. Touching it
     * opens GameTiger.
     */
    public void initTigerButton ()
    {
        isTigerButton = true;
        tigerButtonShowTime = 30;

        button_TigerBG = new ActorImage(893);
        button_TigerBG.setPosition(717, 168);
        GameStage.addActorToTopLayer(button_TigerBG);

        button_Tiger = new ActorImage(895);

        button_Tiger.setPosition(726, 175);

        GameStage.addActorToTopLayer(button_Tiger);

        button_TigerTimeBG = new ActorImage(841);
        button_TigerTimeBG.setPosition(726,
                92 + button_Tiger.getHeight() + 83);
        button_TigerTimeBG.setScale(0.8f);
        GameStage.addActorToTopLayer(button_TigerTimeBG);

        button_TigerTime = new ActorNum(15, 0, tigerButtonShowTime, 2, 747,
                229, 5000, GameLayer.top,false);
        button_TigerTime.setScale(0.9f);
        GameStage.addActorToTopLayer(button_TigerTime);
        initTouchForTiger();

    }

    private void initTouchForTiger ()
    {

        button_Tiger.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                isTouched = true;
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                isTouched = false;

                GameTiger.initTiger();

                GameTiger.isLittleButton = true;

                GameStage.removeActor(GameTeachOther.xiuFuParticle);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Same blink rule as the plant button: red on ticks ending in 1 and white on ticks ending in 5
     * when 5 or less remain.
     */
    public void runTigerButtonShowTimeAction ()
    {
        if ( tigerButtonShowTime <= 5 )
        {
            if ( MyGameCanvas.gameTime % 10 == 1 )
            {
                button_TigerTime.setColor(Color.RED);
            }
            if ( MyGameCanvas.gameTime % 10 == 5 )
            {
                button_TigerTime.setColor(Color.WHITE);
            }
        }
        else
        {
            button_TigerTime.setColor(Color.WHITE);
        }
    }

    private void runTigerButton ()
    {
        if ( button_Tiger != null )
        {
            button_TigerTime.setNum(0,tigerButtonShowTime);
            runTigerButtonShowTimeAction();
        }
    }

    /**
     * Also resets tigerButtonShowTime to -1 so the button counts as absent.
     */
    public void removeTigerButton ()
    {
        isTigerButton = false;
        tigerButtonShowTime = -1;
        GameStage.removeActor(GameLayer.top, button_TigerBG);
        GameStage.removeActor(GameLayer.top, button_Tiger);
        GameStage.removeActor(GameLayer.top, button_TigerTime);
        GameStage.removeActor(GameLayer.top, button_TigerTimeBG);
    }

    /**
     * ----------------------------------------------老虎相关结束----------------------------------------------
     */

    public static float setPublicGoldScale ()
    {
        // Shared scale for gold icons in the HUD, the repair animation and the violent button.
        return 0.23f;
    }

    /**
     * True while the pre-level heal prompt is open. run() keeps gameplay paused for the whole
     * time.
     */
    private boolean isAddHp = false;
    private ActorShapeSprite menban;
    private ActorImage addHPImg, addHPMoneyDB;
    private MyProgressCircle addHPMenBan;

    public boolean isAdd开局金币翻滚 = false;

    /**
     * Percent left on the heal prompt's circular timer. It starts at 100 and loses 2/3 per frame.
     */
    private float timeCountdown = 100;

    /**
     * Frames since the heal started. runAddHp uses it to time the coin effects and the start of HP
     * regeneration.
     */
    public int addNum开局金币翻滚 = 0;
    private ActorNum addHPMoney;

    /**
     * Shows the heal prompt over a half-black mask with a circular timer and the cost, twice the
     * missing HP. Without enough gold, a tap just closes the prompt and starts the level.
     * Otherwise the tap heals, spends and saves the gold, and saves full HP into
     * MapData.baseNum[2].
     */
    private void initIsAddHp ()
    {
        isAddHp = true;
        timeCountdown = 100;

        menban = new ActorShapeSprite();
        menban.createRectangle(true, 0, 0, 800, 480);
        menban.setColor(0, 0, 0, 0.5f);
        GameStage.addActorToTopLayer(menban);

        addHPImg = new ActorImage(112);
        addHPImg.setPosition(400 - addHPImg.getWidth() / 2, 240 - addHPImg.getHeight() / 2);
        GameStage.addActorToTopLayer(addHPImg);

        addHPMenBan = new MyProgressCircle(113);
        addHPMenBan.setPercentage(0);
        addHPMenBan.setPosition(400 - addHPMenBan.getWidth() / 2,
                240 - addHPMenBan.getHeight() / 2);
        addHPMenBan.setTouchable(Touchable.disabled);
        GameStage.addActorToTopLayer(addHPMenBan);

        addHPMoneyDB = new ActorImage(108);
        addHPMoneyDB.setPosition(400 - addHPMoneyDB.getWidth() / 2,
                307 - addHPMoneyDB.getHeight() / 2);
        GameStage.addActorToTopLayer(addHPMoneyDB);
        addHPMoney = new ActorNum(7, (int) Math.abs((HP_MAX - hp_hp) * 2),
                380, 297, 1000, GameLayer.top);

        addHPImg.addListener(new ClickListener()
        {
            @Override
            public boolean touchDown ( InputEvent event, float x, float y,
                                       int pointer, int button )
            {
                return true;
            }

            @Override
            public void touchUp ( InputEvent event, float x, float y,
                                  int pointer, int button )
            {
                if ( ((int) (MapData.baseNum[0] - (int) Math
                        .abs((HP_MAX - hp_hp) * 2))) < 0 )
                {

                    removeAddHp();
                    addFightStart();

                }
                else
                {

                    addHPAction();
                    MapData.sound.playSound(20);
                    addFightStart();
                    removeAddHp();
                    MapData.baseNum[0] -= (int) Math
                            .abs((HP_MAX - hp_hp) * 2);
                    MapData.baseNum[2] = (int) HP_MAX;
                    MyGameCanvas.saveData.putInteger("baseNum0",
                            MapData.baseNum[0]);
                    MyGameCanvas.saveData.putInteger("baseNum2",
                            MapData.baseNum[2]);
                    MyGameCanvas.saveData.flush();
                    super.touchUp(event, x, y, pointer, button);
                }

            }
        });

    }

    /**
     * Starts the coin roll and the HP regeneration driven by runAddHp, makes the line invulnerable
     * until it finishes, and counts the heal toward task MapData.taskTwo.
     */
    public void addHPAction ()
    {
        isAdd开局金币翻滚 = true;
        addNum开局金币翻滚 = 0;
        addTmpWuDiParticle();

        MapData.taskNum[1][MapData.taskTwo]++;
    }

    /** 移除加血按钮 */
    private void removeAddHp ()
    {

        isAddHp = false;
        GameStage.removeTopLayerActor(GameLayer.top,menban);
        GameStage.removeTopLayerActor(GameLayer.top,addHPMenBan);
        GameStage.removeTopLayerActor(GameLayer.top,addHPImg);
        GameStage.removeTopLayerActor(GameLayer.top,addHPMoneyDB);
        GameStage.removeTopLayerActor(GameLayer.top,addHPMoney);
        menban = null;
        addHPMenBan = null;
        addHPImg = null;
        addHPMoneyDB = null;
        addHPMoney = null;
    }

    /** 运行加血按钮 */
    private void runAddHp_裁剪 ()
    {

        if ( menban != null )
        {
            timeCountdown -= 2 / 3f;
            addHPMenBan.setPercentage(timeCountdown);
            if ( timeCountdown < 0 )
            {
                removeAddHp();
                addFightStart();
            }
        }
        runAddHpParticle();
    }

    /**
     * After addHPAction, coin-roll effects spawn on even frames below 22, which gives 10 effects.
     * From frame 36, both HP values rise by getFangXianLev per frame while displayed HP is below
     * HP_MAX. Once it is not below, both are set to HP_MAX, invulnerability ends and the repair
     * button may return.
     */
    private void runAddHp ()
    {
        if ( isAdd开局金币翻滚 )
        {

            addNum开局金币翻滚++;

            if ( addNum开局金币翻滚 % 2 == 0 )
                if ( addNum开局金币翻滚 < 22 )
                    addToEffect(545, -45, EFFECT_开局金币翻滚, 0, 3000,
                            GameLayer.top);


            if ( addNum开局金币翻滚 > 35 )
            {
                if ( tmp_Hp < HP_MAX )
                {
                    // The add happens before the cap, so one step can overshoot. For example, 198
                    // + 5 gives 203, runUI caps tmp_Hp at 200, and the next frame sets both to
                    // HP_MAX.
                    tmp_Hp += getFangXianLev();
                    engine.hp_hp += getFangXianLev();
                }
                else
                {

                    tmp_Hp = HP_MAX;
                    engine.hp_hp = HP_MAX;
                    isAdd开局金币翻滚 = false;
                    removeWuDiDunParticle();
                    isShowDefense = false;
                }
            }
        }
    }

    private GameParticle hpTiShi;

    /**
     * Creates the marker particle that runAddHpParticle moves to the end of the HP bar. It starts
     * hidden, and its origin is (0, 0) so that position is its corner.
     */
    private void initAddHpParticle ()
    {
        hpTiShi = new GameParticle(97);
        hpTiShi.setVisible(false);
        hpTiShi.start(0, 0);
        hpTiShi.setOrigin(0, 0);
        upGroup.addActor(hpTiShi);
    }

    /**
     * The marker is shown only while real HP is below HP_MAX. It sits at the bar's left edge, 56,
     * plus the bar width; for example, tmp_Hp 100 of 200 puts it at x 165.
     */
    private void runAddHpParticle ()
    {
        if ( hp_hp >= HP_MAX )
        {
            hpTiShi.setVisible(false);
        }
        else
        {
            hpTiShi.setVisible(true);
        }
        if ( hpTiShi != null )
        {
            hpTiShi.setPosition((int) (tmp_Hp * 219 / HP_MAX) + 56, 14);
        }
    }

    /**
     * HP restored per frame during a heal. It is the defence level in MapData.playInfo[2] plus 5
     * for levels 0 to 9, and 0 for any other value.
     */
    public static byte getFangXianLev ()
    {
        byte addHp = 0;

        if ( MapData.playInfo[2] == 0 )
        {
            addHp = 5;
        }
        else if ( MapData.playInfo[2] == 1 )
        {
            addHp = 6;
        }
        else if ( MapData.playInfo[2] == 2 )
        {
            addHp = 7;
        }
        else if ( MapData.playInfo[2] == 3 )
        {
            addHp = 8;
        }
        else if ( MapData.playInfo[2] == 4 )
        {
            addHp = 9;
        }
        else if ( MapData.playInfo[2] == 5 )
        {
            addHp = 10;
        }
        else if ( MapData.playInfo[2] == 6 )
        {
            addHp = 11;
        }
        else if ( MapData.playInfo[2] == 7 )
        {
            addHp = 12;
        }
        else if ( MapData.playInfo[2] == 8 )
        {
            addHp = 13;
        }
        else if ( MapData.playInfo[2] == 9 )
        {
            addHp = 14;
        }
        return addHp;
    }

    /**
     * Temporary invulnerability during a heal. setHP_TO_PaoTai ignores damage and isLoseGame does
     * not check HP while it is true.
     */
    boolean isTmpWuDi = false;

    GameParticle tmpWuDiParticle;

    /**
     * Sets invulnerability and plays the shield particle at (400, 380). removeWuDiDunParticle
     * clears both when the heal completes.
     */
    public void addTmpWuDiParticle ()
    {
        isTmpWuDi = true;

        tmpWuDiParticle = new GameParticle(94);
        tmpWuDiParticle.start(400, 380);
        tmpWuDiParticle.setOrigin(400, 240);
        GameStage.addActorToMyStage(GameLayer.top, tmpWuDiParticle);
    }

    public void removeWuDiDunParticle ()
    {
        isTmpWuDi = false;
        GameStage.removeActor(GameLayer.top, tmpWuDiParticle);
    }

    /**
     * Scratch counters reused by the three counting methods below. Each call resets its counter
     * before counting.
     */
    int typeForEnemyNum = 0, typeForBarrierNum = 0;

    /**
     * Counts pool slots of the given type. Passing -1 counts free slots, like getEnemyTypeToZero.
     */
    public int getEnemyTypeNum ( int type )
    {
        typeForEnemyNum = 0;
        for ( int i = enemySprites.length - 1; i >= 0; i-- )
        {
            if ( enemySprites[i].type == type )
                typeForEnemyNum++;
        }
        return typeForEnemyNum;
    }

    /**
     * Counts pool slots of the given type whose y is at least the given value.
     */
    public int getEnemyTypeNumForY ( int type, int y )
    {
        typeForEnemyNum = 0;
        for ( int i = enemySprites.length - 1; i >= 0; i-- )
        {
            if ( enemySprites[i].type == type )
                if ( enemySprites[i].getY() >= y )
                    typeForEnemyNum++;
        }
        return typeForEnemyNum;
    }

    /**
     * Counts live barriers of one kind. run障碍物_生化试管 uses it to allow only one BARRIER_生化试管 at a
     * time.
     */
    public int getBarrierTypeNum ( int type )
    {
        typeForBarrierNum = 0;
        for ( int i = gameBarriers.size() - 1; i >= 0; i-- )
        {

            if ( gameBarriers.elementAt(i).type == type )
                typeForBarrierNum++;
        }

        return typeForBarrierNum;
    }

}
