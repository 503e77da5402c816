/*
 * Plays short frame animations for combat and reward events as scene2d actors. The integer type
 * given to a constructor chooses the frames, pivot, scale and any extra behaviour. Each
 * constructor places the actor on a stage layer and then calls initProp, which loads the type's
 * row of imgIndex as atlas regions and starts type-specific work: gold fly-in action chains, a
 * rolling-coin path, or floating minus labels that also adjust MapData gold. move must be called
 * once per tick to advance index and curIndex and to end the effect with setStatus(STATUS_NULL),
 * and draw renders the current frame. The gold fly-in types need initParticleFlyGold to have run
 * first, because they share one static particle.
 */
package com.belreno.GameEffect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.belreno.BezierCurve.MyPoint;
import com.belreno.BezierCurve.MyTools;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameSprites.GameSprite;
import com.belreno.Ui.MapData;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

public class GameEffect extends GameInterface implements GameConstant {
    /**
     * One row per effect type, indexed by type; each entry is an image index passed to
     * Tools.getImage, and a repeated entry keeps that image on screen for extra frames. For the
     * types that end themselves, a row's length times animationSpeed sets how many move ticks they
     * last; row 0 with 3 entries at speed 2 ends after 6 ticks.
     */
    private static int[][] imgIndex = {
        // 0. 命中效果
        {241, 242, 243},
        // 1. 死亡效果
        {267, 268, 272, 273, 274, 275, 275, 275, 275, 275, 275, 275, 275, 275, 275},
        // 2. 剑光效果 sword
        {1085, 1086, 1087, 1088, 1089, 1090, 1091},
        // 3. 刺入效果 stab
        {309, 310, 311, 312, 313, 314},
        // 4. 石头(爆炸效果)
        {304, 305, 306},
        // 5. 武僧的矛效果
        {883, 884, 885, 886, 887, 883, 884, 885, 886, 887},
        // 6. 雷电效果
        {228, 229, 230, 231},
        // 7. 怪物变成糖块效果
        {260, 261, 262, 263, 264},
        // 8. 生命值变成砂钟效果
        {280, 281, 282},
        // 9. EMP释放时候的闪光效果
        {307, 307, 308, 308, 307, 307, 308, 308, 307, 307, 308, 308, 307, 307, 308, 308, 307, 307, 308, 308, 307, 307,
         308, 308, 307, 307, 308, 308},
        // 10. 火罩效果
        {247, 248},
        // 11. 敌人即将刷新时候的 警告
        {0, 0, 0, 0},
        // 12. 隐形塔效果
        {276, 277, 278, 279, 269, 270, 271, 271, 271, 271, 271, 271, 271, 271, 271, 271},
        // 13. 开局金币翻滚
        {163, 164, 165},
        // 14. 通关金币飞入 左边的金币
        {163, 164, 165},
        // 15. 通关金币飞入 右边的金币_个人
        {163, 164, 165},
        // 16. 减少金币的效果 左边 减少金币值 （每次提升冰冻时间模拟）
        {163},
        // 17. 减少金币的效果 右边
        {163},
        // 18. 技能卡飞入效果 左边 技能卡数量+1 提示效果
        {853},
        // 19. 英雄升级效果 草履虫效果
        {283, 284, 285, 286, 287, 288},
        // 20. 左边通关金币飞入右边图标效果 50%概率
        {163, 164, 165},
        // 21. 暴风雪效果
        {232, 233, 234, 235, 236, 237, 238, 239, 240, 240, 240, 240, 240, 240, 240, 240, 240},
        // 22. 电弧
        {265, 266},
        // 23. BOSS出场效果
        {291, 291, 292, 292, 293, 293, 294, 294, 295, 295, 296, 297, 298},
        // 24. boss的血减少的效果
        {860},
        // 25. boss攻击主堡的效果
        {249, 250, 251, 252, 253, 254}};
    /**
     * Plus-sign image and number label created by addMoneyNum for the gold fly-in types;
     * removeGold takes both off the stage when the coin arrives.
     */
    ActorImage jiaHao;
    ActorNum jiaHaoNum;
    /**
     * Minus-sign image and number label for the reduce-gold and boss-HP types; reduceMoneyNum
     * keeps them at fixed offsets from this effect, and removeReduceGold removes both.
     */
    ActorImage jianHao;
    ActorNum jianHaoNum;

    // 定义一维数组保存动画各帧图片显示信息
    private TextureAtlas.AtlasRegion[] imgTexture;

    /**
     * The value divides index in move, so it must be at least 1.
     */
    int animationSpeed = 2; // 动画间隔 =1最快

    /**
     * Kept in step with setPosition by the constructors and by reduceMoneyNum; getGoldAction and
     * the label code read these fields rather than getX and getY.
     */
    public float x, y;
    /**
     * initProp only ever assigns STYLE_1, which makes draw render the frame; the STYLE_2 branch of
     * draw renders nothing.
     */
    private int style;
    private final byte STYLE_1 = 0;
    private final byte STYLE_2 = -99;
    int[] hitArray = new int[4];
    int layer; // 游戏层级

    GameLayer gameLayer;
    /**
     * Amount shown and credited by the gold and minus-label types; only the gold constructor sets
     * it, so it is 0 for effects built by the other two constructors.
     */
    int Gold;

    /**
     * Builds a basic effect at (x, y); layer and lay choose where GameStage adds the actor. The
     * fields are set before initProp because several types read x, y, rotaAngle or the actor
     * position there.
     */
    public GameEffect(float x, float y, int type, int angle, int layer, GameLayer lay) {
        super();
        this.type = type;
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.gameLayer = lay;
        setPosition(x, y);
        rotaAngle = angle;
        GameStage.addActorByLayIndex(this, this.layer, gameLayer);
        setStatus(10); // 设置运行状态
        initProp();
        setTouchable(Touchable.disabled);
    }

    /** 通关的金币飞入 */
    public GameEffect(int Gold, float x, float y, float endX, float endY, int type, int angle, int layer, GameLayer lay) {
        super();

        // Gold, endX and endY must be set before initProp, because getGoldAction reads them to
        // build the label and the flight to (endX, endY).
        this.Gold = Gold;
        this.type = type;
        this.x = x;
        this.y = y;
        this.endX = endX;
        this.endY = endY;
        this.layer = layer;
        this.gameLayer = lay;
        setPosition(x, y);
        rotaAngle = angle;
        GameStage.addActorByLayIndex(this, this.layer, gameLayer);
        setStatus(10); // 设置运行状态
        initProp();
        setTouchable(Touchable.disabled);
    }

    /** 死亡效果跟随死亡的怪物 */
    public GameEffect(GameSprite _sprite, float x, float y, int type, int angle, int layer, GameLayer lay) {
        super();
        // Keeps the sprite so that type 23 can make it and its yingziActor visible near the end of
        // the animation; sprite stays null when an effect is built with the other constructors, so
        // type 23 needs this one.
        this.sprite = _sprite;
        this.type = type;
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.gameLayer = lay;
        setPosition(x, y);
        rotaAngle = angle;
        GameStage.addActorByLayIndex(this, this.layer, gameLayer);
        initProp();
        setTouchable(Touchable.disabled);
    }

    private void initProp() {
        // Frames are loaded per type, and every case below takes the size from frame 0, so each
        // frame is drawn at that size.
        imgTexture = new TextureAtlas.AtlasRegion[imgIndex[type].length];
        // 加载该精灵动画的所有动画帧
        for (int i = 0; i < imgIndex[type].length; i++) {
            // 根据指定的index创建AtlasRegion对象作为动画帧
            imgTexture[i] = Tools.getImage(imgIndex[type][i]);
        }
        switch (type) {
        case 0:
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            // w - w is 0, so the hit effect pivots at its left edge, halfway up.
            setOrigin(w - w, h / 2);
            setLayer(2000);
            break;
        case 1: // 死亡效果在地面上最下
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 2: // 剑影效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 3: // 刺入效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 4: // 石头(爆炸效果)
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 5:
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 6: // 雷电效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 7: // 怪物变成糖块效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 8: // 生命值变成沙钟效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 9: // EMP效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 10: // 火罩效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 11: // 敌人即将刷新的警告
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(0, 0);
            break;
        case 12: // 隐形塔效果
        case 21: // 暴风雪效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 13: // 开局金币翻滚
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            // Coins start at scale 0.3, matching the starting value of scaleGold, which starEffRun
            // then lowers.
            setScale(0.3f);
            // The curve starts from the current position, so setPosition in the constructor must
            // already have run.
            initStarEff_开局金币翻滚();
            break;
        case 14: // 左边通关金币汇总
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(0, 0);
            setScale(0.3f);
            getGoldAction();
            break;
        case 15: // 右边通关金币_个人
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(0, 0);
            setScale(0.3f);
            getGoldAction();
            break;
        case 16: // 左边减少金币效果 （每次提升冰冻减少金币）
        case 17: // 右边减少金币效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(0, 0);
            setScale(0.3f);
            // Starting velocity for reduceMoneyNum: 7 to the left and -5 in y, changed each tick
            // as described there.
            speedX = 7;
            speedY = -5;
            // Creates the minus labels and deducts Gold from MapData immediately, when the effect
            // is created.
            addReduceMoneyNum();
            break;
        case 18: // 技能卡飞入效果 左边 技能卡数量+1 提示效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(0, 0);
            setScale(0.5f);
            getGoldAction();
            break;
        case 19: // 草履虫
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        case 20: // 左边通关金币飞入 右边金币 50%概率
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(0, 0);
            setScale(0.4f);
            getGoldAction();
            break;
        case 22: // 电弧
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            animationSpeed = 1;
            // Aims the arc from the turret's angle; move repeats this each tick so the arc tracks
            // the turret. When rotaAngle is not 0, the rotation set at the end of initProp
            // replaces this value until the first move.
            setRotation(90 - GameEngine.engine.paoTai.rotaAngle);
            break;
        case 23: // BOSS出场效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(0, 0);
            break;
        case 24: // boss的血减少的效果
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            // Hides this actor, so only the floating minus label is seen.
            addReduceBossHP();
            break;
        case 25:
            w = imgTexture[0].getRegionWidth();
            h = imgTexture[0].getRegionHeight();
            setOrigin(w / 2, h / 2);
            break;
        }
        setWidth(w);
        setHeight(h);
        style = STYLE_1;
        // The rotation is set to 360 - rotaAngle; an angle of 0 keeps any rotation already set by
        // the case above, such as type 22's.
        if (rotaAngle != 0) {
            setRotation(360 - rotaAngle);
        }
    }

    /** 左边 右边 通关的 金币 */
    private void getGoldAction() {
        // Type 15 counts toward thisRankFlyRightGold as soon as the flight starts, while its
        // MapData credit waits for arrival.
        if (type == 15)
            GameEngine.thisRankFlyRightGold += Gold;
        // The queued steps run in order on this actor: bounce up 40 and back, then after 0.1 s
        // show the +Gold label just below, bounce up 20 and back, fly to (endX, endY), and finally
        // credit the gold and clean up.
        GameAction.clean();
        GameAction.moveTo(x, y - 40, 0.2f);
        GameAction.moveTo(x, y, 0.2f);
        Action delay = Actions.delay(0.1f);
        Action playAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                addMoneyNum(Gold, x - 3f, y - 30f);
            }
        });
        Action allAction = Actions.sequence(delay, playAction);
        // repeat(1, ...) runs the delay-and-label pair a single time.
        Action allAction2 = Actions.repeat(1, allAction);
        GameAction.addAction(allAction2);
        GameAction.moveTo(x, y - 20, 0.2f);
        GameAction.moveTo(x, y, 0.2f);
        // Two independent 50% rolls pick a flight time of 0.6, 0.4, 0.5 or 0.3 s, each with a
        // one-in-four chance.
        GameAction.moveTo(endX, endY, GameRandom.isSuccess(50) ? (GameRandom.isSuccess(50) ? 0.6f : 0.4f)
            : (GameRandom.isSuccess(50) ? 0.5f : 0.3f));
        GameAction.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                // On arrival the effect ends, the plus labels are removed and the shared particle
                // is stopped and then restarted at the type's target point: (400, 440) for types
                // 14 and 15, (611, 17) for type 20. Type 20 credits both MapData counters and the
                // round total here, type 14 only the round total, and type 18 adds one to
                // skillInfo[0][0].
                setStatus(STATUS_NULL);
                removeGold();
                if (type == 15) { // 右边自己的数量
                    addParticleFlyGold(400, 440);
                    MapData.baseNum[0] += Gold;
                    MapData.personalHad[0] += Gold;
                } else if (type == 14) { // 左边数量
                    addParticleFlyGold(400, 440);
                    GameEngine.thisRankGetGold += Gold;
                } else if (type == 20) {
                    addParticleFlyGold(611, 17f);
                    MapData.baseNum[0] += Gold;
                    GameEngine.thisRankFlyRightGold += Gold;
                    MapData.personalHad[0] += Gold;
                } else if (type == 18) {
                    MapData.skillInfo[0][0]++;
                }
            }
        }));
        GameAction.startAction(this, true, 1);
    }

    public void setAniSpeed(int speed) {
        this.animationSpeed = speed;
    }

    /**
     * Called once per tick. The frame is index / animationSpeed wrapped to the row length, so row
     * 0 (3 frames) at speed 2 shows frames 0,0,1,1,2,2 and ends when index reaches 6. Types 11,
     * 13, 14, 15 and 20 wrap index back to 0 instead of ending, and types 18 and 24 are not
     * handled here, so ending them is left to their action chain, path, labels or other code.
     */
    public void move() {
        switch (type) {
        case 0: // 命中效果
        case 2: // 剑光效果
        case 3: // 刺入效果
        case 4: // 石头
        case 5: // 武僧矛的效果
        case 6: // 雷电效果
        case 7: // 怪物变成糖块效果
        case 8: // 生命值变成砂钟效果
        case 9: // EMP释放时候的闪光效果
        case 10: // 火罩效果
        case 19: // 草履虫
        case 25: // boss攻击主堡的效果
            curIndex = (index / animationSpeed) % imgTexture.length;
            if ((++index) >= imgTexture.length * animationSpeed) {
                setStatus(STATUS_NULL);
            }
            break;
        case 1: // 死亡效果
            curIndex = (index / animationSpeed) % imgTexture.length;
            // Fading starts after frame 6. At speed 2 a 15-frame death runs 30 ticks and fades
            // from index 14; alpha falls by 0.1 per tick and reaches about 0 within ten ticks, and
            // the deadAlpha > 0 check stops it there.
            if (curIndex > 6) {
                if (deadAlpha > 0) {
                    deadAlpha -= 0.1f;
                    setColor(getColor().r, getColor().g, getColor().b, deadAlpha);
                }
            }
            if ((++index) >= imgTexture.length * animationSpeed) {
                setStatus(STATUS_NULL);
            }
            break;
        case 11: // 敌人即将刷新的警告
            curIndex = (index / animationSpeed) % imgTexture.length;
            if ((++index) >= imgTexture.length * animationSpeed) {
                index = 0;
            }
            break;
        case 12: // 隐形塔效果
        case 21: // 冰冻效果
            curIndex = (index / animationSpeed) % imgTexture.length;
            // The smaller 0.025 step means these types end before they fully fade: at speed 2,
            // type 12 fades for 18 ticks and is removed with alpha near 0.55.
            if (curIndex > 6) {
                if (deadAlpha > 0) {
                    deadAlpha -= 0.025f;
                    setColor(getColor().r, getColor().g, getColor().b, deadAlpha);
                }
            }
            if ((++index) >= imgTexture.length * animationSpeed) {
                setStatus(STATUS_NULL);
            }
            break;
        case 13: // 开局金币翻滚
            curIndex = (index / animationSpeed) % imgTexture.length;
            if ((++index) >= imgTexture.length * animationSpeed) {
                index = 0;
            }
            starEffRun_开局金币翻滚();
            break;
        case 14: // 通关左边金币
        case 15: // 通关右边金币
        case 20: // 右边通关金币飞入最上面 50%概率
            curIndex = (index / animationSpeed) % imgTexture.length;
            if ((++index) >= imgTexture.length * animationSpeed) {
                index = 0;
            }
            break;
        case 16: // 左边减少金币效果
        case 17: // 右边减少金币效果
            // The frame stays at 0; movement and removal are handled by reduceMoneyNum.
            curIndex = 0;
            reduceMoneyNum();
            break;
        case 22: // 电弧
            curIndex = (index / animationSpeed) % imgTexture.length;
            if ((++index) >= imgTexture.length * animationSpeed) {
                setStatus(STATUS_NULL);
            }
            setRotation(90 - GameEngine.engine.paoTai.rotaAngle);
            break;
        case 23: // BOSS出场的效果
            curIndex = (index / animationSpeed) % imgTexture.length;
            // Reveals the boss sprite 10 ticks before the effect ends; with 13 frames at speed 2
            // that is at index 16 of 26. The equality test fires once, and only when the row
            // length times speed is at least 10.
            if (index == imgTexture.length * animationSpeed - 10) {
                sprite.setVisible(true);
                if (sprite.yingziActor != null)
                    sprite.yingziActor.setVisible(true);
            }
            if ((++index) >= imgTexture.length * animationSpeed) {
                setStatus(STATUS_NULL);
            }
            break;
        }
    }

    /** boss的血减少 */
    public void addReduceBossHP() {
        // The minus image and number each move by -100 in y over 1 s, and then removeReduceGold
        // removes both and ends this effect; separate alpha actions fade each of them over 1.5 s.
        setVisible(false);
        jianHao = new ActorImage(860);
        jianHao.setPosition(x, y);
        GameStage.addActorByLayIndex(jianHao, layer, gameLayer);
        // ActorNum takes int positions; the number sits at an offset of (20, -6) from the sign.
        jianHaoNum = new ActorNum(2, Gold, (int) (x + 20f), (int) (y - 6f), layer, gameLayer);
        // 减号和数字上移后淡出
        GameAction.clean();
        GameAction.moveBy(0, -100, 1f);
        Action playAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                removeReduceGold();
            }
        });
        GameAction.addAction(playAction);
        GameAction.startAction(jianHao, true, 1);
        GameAction.clean();
        GameAction.moveBy(0, -100, 1f);
        GameAction.startAction(jianHaoNum, true, 1);
        GameAction.clean();
        GameAction.alpha(0, 1.5f);
        GameAction.startAction(jianHao, true, 1);
        GameAction.clean();
        GameAction.alpha(0, 1.5f);
        GameAction.startAction(jianHaoNum, true, 1);
    }

    /** 左边 右边 截留减少的金币 */
    public void addReduceMoneyNum() {
        // 加载数字
        jianHao = new ActorImage(860);
        jianHao.setPosition(x + 30, y - 20);
        GameStage.addActorByLayIndex(jianHao, layer, gameLayer);
        jianHaoNum = new ActorNum(2, Gold, (int) (x + 50f), (int) (y - 25f), layer, gameLayer);
        // Both sides deduct Gold from MapData.baseNum[0]; only the left side, type 16, also adds
        // it to the round's reduce total.
        if (type == 17) { // 右边减少的金币
            MapData.baseNum[0] -= Gold;
        } else {
            MapData.baseNum[0] -= Gold;
            GameEngine.thisRankreduceGold += Gold;
        }
    }

    /** 左边 右边 移动 截留减少的金币 */
    private void reduceMoneyNum() {
        // Each tick speedX drops by 1 to a floor of 2 and speedY rises by 1 to a cap of 10.
        // Starting from (7, -5), the first steps are (6, -4), (5, -3) and so on; after 15 ticks
        // the motion is 2 left and 10 in y per tick, which gives a curving path.
        if (speedX > 2)
            speedX -= 1;
        if (speedY < 10)
            speedY += 1;
        x = x - speedX;
        y = y + speedY;
        setPosition(x, y);
        jianHao.setPosition(x + 30, y - 20);
        jianHaoNum.setPosition(x + 50f, y - 25f);
        // The labels are removed and the effect ends once y reaches 480.
        if (getY() >= 480)
            removeReduceGold();
    }

    /** 左边 右边 减少的金币截留 关闭 */
    public void removeReduceGold() {
        // Called from the boss-HP action chain and from reduceMoneyNum; it removes both labels
        // from gameLayer and marks this effect finished.
        GameStage.removeActor(gameLayer, jianHao);
        GameStage.removeActor(gameLayer, jianHaoNum);
        setStatus(STATUS_NULL);
    }

    /** 金币增长的截留 */
    private void addMoneyNum(int _Gold, float x, float y) {
        // 加载加号和数字
        jiaHao = new ActorImage(869);
        // The caller passes (x - 3, y - 30), and the number sits 20 to the right of the sign. Both
        // fade to alpha 0 over 0.5 s while moving -10 in y over 0.4 s, and they stay on stage
        // until removeGold removes them.
        jiaHao.setPosition(x, y);
        GameStage.addActorByLayIndex(jiaHao, layer, gameLayer);
        jiaHaoNum = new ActorNum(2, _Gold, (int) (x + 20f), (int) y, layer, gameLayer);
        // 加号和数字淡出并上移
        GameAction.clean();
        GameAction.alpha(0, 0.5f);
        GameAction.moveBy(0, -10, 0.4f);
        GameAction.startAction(jiaHao, false, 1);
        GameAction.clean();
        GameAction.alpha(0, 0.5f);
        GameAction.moveBy(0, -10, 0.4f);
        GameAction.startAction(jiaHaoNum, false, 1);
    }

    /**
     * One particle shared by every GameEffect. initParticleFlyGold must run before any gold fly-in
     * arrives, because addParticleFlyGold and removeGold use this field directly.
     */
    public static GameParticle xiaoGuo_FlyGold;

    /** 粒子效果的金币活动的截留 */
    public static void initParticleFlyGold() {
        xiaoGuo_FlyGold = new GameParticle(42);
        GameStage.addActorToMyStage(GameLayer.top, xiaoGuo_FlyGold);
    }

    GameParticle particle;

    private void addParticleFlyGold(float x, float y) {
        xiaoGuo_FlyGold.start(x, y);
    }

    public void removeGold() {
        xiaoGuo_FlyGold.stop();
        GameStage.removeActor(gameLayer, jiaHao);
        GameStage.removeActor(gameLayer, jiaHaoNum);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The actor colour, including the deadAlpha fades set in move, tints the frame.
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        switch (style) {
        // Draws the current frame with the actor's origin, scale and rotation; the drawn size and
        // the source rectangle both use frame 0's width and height, and flipY true flips the
        // region vertically.
        case STYLE_1:
            // 绘制图片
            batch.draw(imgTexture[curIndex].getTexture(),
                // 指定图片绘制在该Actor的x、y坐标处
                this.getX(), this.getY(),
                // 指定图片绘制在原点的坐标
                getOriginX(), getOriginY(),
                // 指定图片的宽和高
                (int) getWidth(), (int) getHeight(),
                // 指定图片横向和纵向的缩放比
                getScaleX(), getScaleY(),
                // 指定图片的旋转角
                getRotation(),
                // 指定绘制该动画帧的哪个矩形区域
                imgTexture[curIndex].getRegionX(), imgTexture[curIndex].getRegionY(), (int) getWidth(),
                (int) getHeight(), false, true);
            break;
        case STYLE_2:
            break;
        }
    }

    public void runEffect() {
    }

    GameSprite sprite;
    /**
     * Alpha for the fading types 1, 12 and 21; it only decreases.
     */
    float deadAlpha = 1f;
    float endX, endY;
    /**
     * Position in tempArray of the next point to use, advanced by 4 per tick.
     */
    int starMoveindex = 0;
    Array<MyPoint> tempArray;
    /** 开局金币的缩放 */

    float scaleGold = 0.3f;

    /** 开局 金币翻滚 */
    public void initStarEff_开局金币翻滚() {
        // The start point subtracts Tools.setOffX and setOffY from the position. The control point
        // has x 400 and y equal to the start y plus GameRandom.result(100, 180).
        MyPoint pointBegin = new MyPoint((int) (getX() - Tools.setOffX), (int) (getY() - Tools.setOffY));
        MyPoint point1 = new MyPoint(400, (int) (getY() + GameRandom.result(100, 180)));
        // The end x follows the HP ratio, 48 + tmp_Hp * 234 / HP_MAX - 125, so full HP gives 157
        // and zero HP gives -77; the end y is -66.
        MyPoint pointEnd = new MyPoint((int) ((48f + GameEngine.tmp_Hp * 234f / GameEngine.HP_MAX)) - 125, -66);
        tempArray = MyTools.calculatePointsConic(pointBegin, point1, pointEnd);
    }

    /** 开局 金币翻滚 */
    public void starEffRun_开局金币翻滚() {
        // With a path of size 202, the coin shrinks from the 25th tick (index 100) and ends on the
        // 50th (index 200), and its scale falls by 0.005 per tick to about 0.17. The index read
        // stays within the path, because the end check runs right after each step. A null or empty
        // path leaves the coin still and the effect running.
        if (tempArray != null && tempArray.size > 0) {
            MyPoint tempPoint = tempArray.get(starMoveindex);
            setPosition(tempPoint.x, tempPoint.y);
            starMoveindex += 4;
            if (starMoveindex >= (tempArray.size - 2) / 2 && scaleGold >= 0) {
                scaleGold -= 0.005f;
                setScale(scaleGold);
            }
            if (starMoveindex >= tempArray.size - 2) {
                tempArray.clear(); // 清除paths
                tempArray = null; // 清除paths
                starMoveindex = 0;
                setStatus(STATUS_NULL);
            }
        }
    }

}
