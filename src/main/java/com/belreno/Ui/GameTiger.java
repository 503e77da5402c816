/*
 * Runs a lucky-wheel bonus screen on a scene2d stage: initTiger builds the wheel, a spin button, a
 * back button and a panel of four running prize tallies, then drops the group in from above with a
 * bounce. A spin click charges gold or uses a stored free spin, and getGiftID picks the winning
 * segment while updating the saved odds, spin count and price. runTiger then turns the disc a step
 * per call while startTiger is set, until it rests on that segment, and calls setGift. setGift
 * credits MapData, saves it and starts a fly-in animation whose end calls checkLittle, which
 * either re-enables the buttons or, while GameTeach.isTeach holds, closes the wheel through
 * setTigerV. All state is static and shared by these methods, and changed progress values are
 * written to MyGameCanvas.saveData and flushed right after they change.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameTeachOther;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.ActorSprite;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;

import java.util.Random;

public class GameTiger implements GameConstant {

    /**
     * Set by the constructor; every other member is static, so creating an instance only records
     * it here.
     */
    public static GameTiger gameTiger;
    /**
     * Disc rotation in degrees taken when a spin starts; runTiger reads it only through nowRadd.
     */
    public static float nowR;
    /**
     * Rotation at which runTiger stops accelerating; the spin ends 1080 degrees beyond it, so the
     * disc rests at nowR + 1800 - (newID - oldID) * 45.
     */
    public static float nowRadd;
    /**
     * Wheel parts in build order: index 0 goes straight to the top layer, index 2 is the disc that
     * rotates, index 3 is re-centred lower, and index 5 carries the spin click listener.
     */
    public static ActorImage[] zhuanpan;
    /**
     * Degrees added to the disc per runTiger call; reset to 0 at each spin start.
     */
    public static float countR;
    public static boolean startTiger;
    /**
     * Segment the disc currently rests on. Keeping it lets the next spin target be computed
     * relative to the current angle instead of an absolute one.
     */
    public static int oldID;
    /**
     * Segment chosen for the spin in progress, 0 to 7; setGift switches on it and several
     * animation callbacks test it again later.
     */
    public static int newID;
    public static boolean isStopTiger = false;
    public static ActorImage benlun;
    public static ActorImage choujiangnima;
    static ActorImage heikuang;
    /**
     * Tally icons in the order of MapData.tigerGet: index 0 counts gold, and indexes 1 to 3 count
     * skills 0 to 2 of MapData.skillInfo.
     */
    static int[] tigerGiftID = new int[]{158, 166, 162, 167};
    /**
     * Image tiers for the gold prize on the disc; MapData.tigerGoldCount selects one and is
     * clamped to the last entry from 3 upward.
     */
    static int[] goldGiftID = new int[]{152, 153, 154, 151};
    /**
     * One-element array holding the back button; it is greyed and made untouchable together with
     * the spin button for as long as a spin or animation runs.
     */
    public static ActorImage[] base;
    static Random rand = new Random();
    static ActorImage[] tigerGift;
    static ActorImage tigerGoldGift;
    /**
     * Number actors under the four tally icons; setNum copies MapData.tigerGet into them.
     */
    static ActorNum[] giftNum;
    /**
     * Price label on the wheel; it shows 0 while a free spin is stored and is refreshed to
     * MapData.tigerGoldCost when a spin stops.
     */
    static ActorNum cost;
    /**
     * Icons currently flying to the tally panel: one for a single prize, three for the triple
     * skill prize. removeGift takes all of them off the stage.
     */
    static ActorImage[] giftGet;
    static ActorNum gNums;
    static Group giftG;
    static Group zhuanpanGroup;
    static Group baseGoldG;
    /**
     * Coin images of the jackpot shower, one per goldPos row.
     */
    static ActorImage[] baseGolds;
    static GameParticleGroup[] skillP;
    static ActorImage[] goldsBoom;
    static ActorImage nextFreeImg;
    static GameParticleGroup bxP;
    static ActorSprite img, img1;
    static GameParticleGroup cloud;
    static GameParticleGroup goldP;
    static ActorNum[] skillNumOfThree;
    static ActorImage guangquan;
    static ActorImage tipWenzi;
    static GameParticle sankai;
    static Group threeGiftGroup;
    static int getCount;
    static float randRo;
    static float colorA;
    static boolean isBxp;
    public static boolean isLittleButton;
    public static boolean isRunShan;
    public static int shan1;
    public static int shan2;
    public static int shan3;
    public static boolean isTips = false;
    /**
     * Frames since the spin button was released; runTiger plays the spin sound when it is a
     * multiple of 35, so at the first frame and every 35 frames after.
     */
    public static int musicCount = 0;
    static boolean canMoveGold;
    static int baseGoldCount, moveGoldCount, moveCount;
    // each entry: x, y, gold image type
    static int[][] goldPos = new int[][]{
            {299, 439, 0}, {474, 428, 0}, {387, 460, 0}, {14, 302, 3},
            {695, 326, 0}, {0, 334, 0}, {634, 363, 0}, {119, 382, 2}, {715, 360, 0},
            {232, 456, 0}, {591, 405, 3}, {173, 424, 0}, {688, 402, 0}, {-70, 308, 0},
            {533, 446, 0}, {56, 362, 0}, {599, 437, 0}, {-30, 365, 0}, {655, 445, 0},
            {181, 423, 1}, {713, 416, 0}, {66, 419, 0}, {588, 463, 0}, {8, 405, 0},
            {665, 434, 3}, {168, 446, 0}, {-38, 440, 0}};
    /**
     * countTip counts runTips calls: the halo pulses for the first 40 and the tips are removed at
     * exactly 80.
     */
    static int countTip, countBxP;
    /**
     * Stored free spin. It is saved to preferences so that it survives a restart, and initTiger
     * reads it to show a price of 0.
     */
    public static boolean isNextTimeFree = false;

    /**
     * Only records the singleton; the wheel is built by initTiger, not here.
     */
    public GameTiger() {
        gameTiger = this;
    }

    /**
     * Builds the wheel screen and must run before any other method here, since they all use the
     * actors it creates. isStopTiger is set and both buttons get their listeners at the end, so
     * calling it twice would stack new actors over the old ones.
     */
    public static void initTiger() {
        isTips = true;
        zhuanpanGroup = new Group();
        shan1 = 0;
        shan2 = 0;
        getCount = 0;
        startTiger = false;

        oldID = 0;
        newID = 0;
        isStopTiger = true;
        // Image ids of the wheel parts; 171 appears twice, so indexes 4 and 5 are separate actors
        // with the same image, and index 5 receives the spin listener.
        int[] zhuanpanID = new int[]{10, 159, 160, 161, 171, 171};
        zhuanpan = new ActorImage[zhuanpanID.length];
        for (int i = 0; i < zhuanpan.length; i++) {
            zhuanpan[i] = new ActorImage(zhuanpanID[i]);
            zhuanpan[i].setCenterPosition(400, 190);
            if (i == 0) {
                // The first part goes to the top layer outside the group, so it stays in place
                // while the group slides and scales.
                GameStage.addActorToTopLayer(zhuanpan[0]);
            } else {
                zhuanpanGroup.addActor(zhuanpan[i]);
            }
        }

        // Badge placed near the top-right of wheel part 1 and hidden once six spins have been
        // taken, the same count at which getGiftID forces segment 0.
        choujiangnima = new ActorImage(157);
        choujiangnima.setPosition(zhuanpan[1].getX() + zhuanpan[1].getWidth() - choujiangnima.getWidth() - 4,
                zhuanpan[1].getY() + zhuanpan[1].getHeight() - choujiangnima.getHeight() - 36);
        choujiangnima.setScale(0.9f);
        zhuanpanGroup.addActor(choujiangnima);
        if (MapData.tigerCount >= 6) {
            choujiangnima.setVisible(false);
        }
        zhuanpan[3].setCenterPosition(400, 172);
        // Two two-frame sprites on either side of the wheel; img1 is mirrored by scale -1 on x,
        // and runTiger and runTigers flip their frames to make them blink.
        img = new ActorSprite(173, 174);
        img1 = new ActorSprite(173, 174);
        img.setCenterPosition(558, 190);
        img1.setCenterPosition(309, 190);
        img1.setScale(-1, 1);
        zhuanpanGroup.addActor(img);
        zhuanpanGroup.addActor(img1);


        // Shows 0 when a free spin is stored, so the player sees no charge for the next spin.
        cost = new ActorNum(NUMBER_STYLE_9_zhuanpan, isNextTimeFree ? 0 : MapData.tigerGoldCost, NUMBER_CENTER, 403, 192, 10000, GameLayer.top, false);
        cost.setTouchable(Touchable.disabled);
        zhuanpan[2].setOrigin(zhuanpan[2].getWidth() / 2, zhuanpan[2].getHeight() / 2);
        // 67 degrees is the disc's base angle; runTiger and initHeiKuang subtract it so the gold
        // prize lines up with segment 0 at rest.
        zhuanpan[2].setRotation(67);
        zhuanpan[0].setPosition(0, 0);
        base = new ActorImage[1];
        base[0] = new ActorImage(180);
        base[0].setCenterPosition(633, 73);

        zhuanpanGroup.addActor(base[0]);
        zhuanpanGroup.addActor(cost);
        heikuang = new ActorImage(155);
        heikuang.setCenterPosition(400, 400);
        zhuanpanGroup.addActor(heikuang);
        benlun = new ActorImage(156);
        benlun.setPosition(heikuang.getX(), heikuang.getY() - benlun.getHeight());
        zhuanpanGroup.addActor(benlun);
        initHeiKuang();

        GameStage.addActorToTopLayer(zhuanpanGroup);
        // The group starts 480 below its final spot, so it is off screen before the slide-in.
        zhuanpanGroup.setOrigin(400, 240);
        zhuanpanGroup.setPosition(0, -480);
        // GameAction appears to collect steps after clean and hand them to one actor at
        // startAction, so each clean to startAction block below is one animation for one actor.
        GameAction.clean();
        // Slide in, then bounce up by 60 and 30 with shorter and shorter steps before settling at
        // 0.
        GameAction.moveTo(0, 0, 0.15f);
        GameAction.moveTo(0, -60, 0.07f);
        GameAction.moveTo(0, 0, 0.05f);
        GameAction.moveTo(0, -30, 0.05f);
        GameAction.moveTo(0, 0, 0.04f);
        Action as = Actions.run(new Runnable() {

            @Override
            public void run() {
                // In the wheel tutorial, step 2 starts only after the slide-in ends, while the
                // spin button is already live; its touchUp ignores clicks during that step.
                if (GameTeachOther.isTeach_转盘) {
                    GameTeachOther.StartTeach_转盘(2);
                }
            }
        });

        final Action allAction = Actions.repeat(1, as);
        GameAction.addAction(allAction);
        GameAction.startAction(zhuanpanGroup, true, 1);

        ctrlButton();
        isRunShan = true;


    }

    /**
     * Builds the prize panel: the gold prize icon that rides on the disc and the four tally icons
     * with their counts. It needs heikuang and zhuanpan[2] from initTiger to exist already.
     */
    public static void initHeiKuang() {
        tigerGift = new ActorImage[4];
        giftNum = new ActorNum[4];
        tigerGoldGift = new ActorImage(goldGiftID[MapData.tigerGoldCount <= 3 ? MapData.tigerGoldCount : 3]);
        tigerGoldGift.setCenterPosition(400, 80);
        // The pivot sits 100 units above the icon's top, so rotating the icon swings it around a
        // point near the wheel centre instead of spinning it in place.
        tigerGoldGift.setOrigin(tigerGoldGift.getWidth() / 2, tigerGoldGift.getHeight() + 100);
        // Same offset from the disc angle that runTiger keeps each frame; at the starting 67
        // degrees the icon's rotation is -90.
        tigerGoldGift.setRotation(zhuanpan[2].getRotation() - 67 - 90);
        zhuanpanGroup.addActor(tigerGoldGift);
        for (int i = 0; i < 4; i++) {
            tigerGift[i] = new ActorImage(tigerGiftID[i]);


            if (i == 0) {
                // The first tally sits 40 right of the panel's left edge; the others start at 125
                // and step by 93, so icons 1 to 3 land at 218, 311 and 404 past the edge.
                tigerGift[i].setCenterPosition(heikuang.getX() + 40 + i * 80, heikuang.getCenterY());
            } else {
                tigerGift[i].setCenterPosition(heikuang.getX() + 125 + i * 93, heikuang.getCenterY());
            }

            tigerGift[i].setOrigin(tigerGift[i].getWidth() / 2, tigerGift[i].getHeight() / 2);
            if (i == 0) {
                tigerGift[i].setScale(0.4f);
            } else {
                tigerGift[i].setScale(0.4f);
            }

            // Each count is placed at the right edge of its icon as drawn at scale 0.4, so half
            // the width times 0.4, minus 8.
            giftNum[i] = new ActorNum(5, MapData.tigerGet[i], (int) (tigerGift[i].getCenterX() + tigerGift[i].getWidth() / 2 * 0.4f - 8), (int) (tigerGift[i].getCenterY()),
                    1000, GameLayer.top, false);
            zhuanpanGroup.addActor(tigerGift[i]);
            zhuanpanGroup.addActor(giftNum[i]);


        }


    }

    /**
     * Attaches both button listeners; initTiger calls it once, after the buttons exist.
     */
    public static void ctrlButton() {
        ctrlButton_clickTiger();
        ctrlButton_back();

    }

    /**
     * Spin button handler. On release over the button it starts a spin through one of two branches
     * that differ only in payment: the free branch clears isNextTimeFree, the paid branch deducts
     * MapData.tigerGoldCost from gold. If gold is short the shop popup opens and no spin starts.
     */
    public static void ctrlButton_clickTiger() {
        zhuanpan[5].addListener(new ClickListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                zhuanpan[5].setColor(1, 1, 1, 1);
                musicCount = 0;
                // Releasing off the button cancels the click; only the pressed colour is undone.
                if (!isOver(event.getListenerActor(), x, y)) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                // During tutorial step 2 the click is dropped before any spin logic.
                if ((GameTeachOther.isTeach_转盘 && GameTeachOther.teachIndex_转盘 == 2)) {
                    return;
                }
                if (isNextTimeFree) {

                    // Cleared before getGiftID runs, which is why getGiftID raises the price after
                    // a free spin as well.
                    isNextTimeFree = false;
                    if (bxP != null) {
                        GameStage.removeActor(GameLayer.top, bxP);
                    }
                    setNum();
                    // The flag and the gold balance are saved before the spin, so a restart
                    // mid-spin does not refund the spin or give the free spin back.
                    MyGameCanvas.saveData.putBoolean("isNextTimeFree", isNextTimeFree);

                    MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
                    MyGameCanvas.saveData.flush();
                    countR = 0;
                    startTiger = true;
                    isRunShan = false;
                    nowR = zhuanpan[2].getRotation();
                    // getGiftID also raises the count and price and saves them, so it must run
                    // exactly once per spin.
                    newID = getGiftID();
                    if (GameTeachOther.isTeach_转盘) {
                        GameTeachOther.StartTeach_转盘(3);
                        // The tutorial forces the gold prize segment so the demonstrated result is
                        // fixed.
                        newID = 6;
                    }
                    System.out.println("newID: " + newID);

                    // Integer division makes 360 / 8 equal 45. Example: disc at 67, oldID 0, newID
                    // 3 gives 67 + 1080 - 360 - 135 + 0 = 652, and the disc stops at 652 + 1080 =
                    // 1732, which is 292 mod 360, the same as 67 - 3 * 45. So the rest angle mod
                    // 360 is 67 - newID * 45 whatever segment came before.
                    nowRadd = nowR + 360 * 3 - 360 - newID * (360 / 8) + oldID * (360 / 8);


                    // Both buttons stay disabled until checkLittle, setGift case 2 or setTigerV's
                    // end action turn them back on.
                    zhuanpan[5].setTouchable(Touchable.disabled);
                    zhuanpan[5].setColor(Color.GRAY);
                    base[0].setColor(Color.GRAY);
                    base[0].setTouchable(Touchable.disabled);
                    removeTips();


                } else {


                    // Not enough gold: the shop popup opens and nothing here changes, so the
                    // player can buy and click again.
                    if (MapData.baseNum[0] < MapData.tigerGoldCost) {
                        GameMarket.initSmallGift(0, 1);

                    } else {
                        // Paid spin; the price is deducted here, and getGiftID below raises the
                        // stored price for the next spin.
                        MapData.baseNum[0] -= MapData.tigerGoldCost;
                        if (bxP != null) {
                            GameStage.removeActor(GameLayer.top, bxP);
                        }
                        setNum();
                        MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
                        MyGameCanvas.saveData.flush();
                        countR = 0;
                        startTiger = true;
                        isRunShan = false;
                        nowR = zhuanpan[2].getRotation();
                        newID = getGiftID();
                        if (GameTeachOther.isTeach_转盘) {
                            GameTeachOther.StartTeach_转盘(3);
                            newID = 6;
                        }
                        System.out.println("newID: " + newID);

                        nowRadd = nowR + 360 * 3 - 360 - newID * (360 / 8) + oldID * (360 / 8);


                        zhuanpan[5].setTouchable(Touchable.disabled);
                        zhuanpan[5].setColor(Color.GRAY);
                        base[0].setColor(Color.GRAY);
                        base[0].setTouchable(Touchable.disabled);
                        removeTips();


                    }

                }
                super.touchUp(event, x, y, pointer, button);
            }

            // Press feedback: grey tint and click sound; touchUp resets the colour whether or not
            // the click counts.
            public boolean touchDown(InputEvent event, float x,
                                     float y, int pointer, int button) {
                zhuanpan[5].setColor(Color.GRAY);
                MapData.sound.playSound(2);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Pulses the halo's alpha between 0.4 and 1 in steps of 0.02 for the first 40 calls and
     * removes the tips at call 80. countTip is never reset here, so after call 80 nothing further
     * happens.
     */
    public static void runTips() {
        if (guangquan != null && countTip < 40) {
            // Direction flips at the ends, so the alpha runs down from 1 to 0.4 and back up, about
            // 30 calls per leg.
            if (guangquan.getColor().a >= 1) {
                colorA = -0.02f;
            }
            if (guangquan.getColor().a <= 0.4f) {
                colorA = 0.02f;
            }
            guangquan.setColor(guangquan.getColor().r, guangquan.getColor().g, guangquan.getColor().b,
                    guangquan.getColor().a + colorA);
        }
        if (countTip == 80) {
            removeTips();
        }

        countTip++;

    }

    /**
     * Clears all wheel progress in MapData: tallies, odds adjustments, spin count, gold prize tier
     * and price. Nothing is saved here, so persistence is left to the caller.
     */
    public static void resetGift() {
        for (int i = 0; i < MapData.tigerGet.length; i++) {
            MapData.tigerGet[i] = 0;
        }
        for (int i = 0; i < MapData.tigerJilv.length; i++) {
            MapData.tigerJilv[i] = 0;
        }
        MapData.tigerCount = 0;
        MapData.tigerGoldCount = 0;

        MapData.tigerGoldCost = 0;
    }


    /**
     * Closes the wheel after a delay of time seconds: the group grows to 1.1, shrinks to 0.1 and
     * drifts to x 320, and when the shrink ends the buttons come back, all wheel actors are
     * removed and the game continues. Twelve coin effects drop in from 480 above their slots and
     * then are released to move on their own.
     */
    public static void setTigerV(float time) {
        base[0].setTouchable(Touchable.disabled);
        zhuanpan[5].setTouchable(Touchable.disabled);
        if (bxP != null) {
            GameStage.removeActor(GameLayer.top, bxP);
        }
        // The scale runs around the screen centre (400, 240), so the wheel shrinks in place.
        zhuanpanGroup.setOrigin(400, 240);
        GameAction.clean();
        GameAction.delay(time);
        GameAction.scaleTo(1.1f, 1.1f, 0.1f);
        GameAction.scaleTo(0.1f, 0.1f, 0.3f);

        Action removeTigerA = Actions.run(new Runnable() {

            @Override
            public void run() {

                isStopTiger = false;
                base[0].setTouchable(Touchable.enabled);
                zhuanpan[5].setTouchable(Touchable.enabled);
                zhuanpan[5].setColor(1, 1, 1, 1);
                base[0].setColor(1, 1, 1, 1);
                removeAll();
                // The engine's wheel button is rebuilt only if its timer is -1 and it is not
                // already shown.
                if (GameEngine.engine.tigerButtonShowTime == -1 && !GameEngine.engine.isTigerButton) {
                    GameEngine.engine.initTigerButton();
                }
                GameContinue.initGameContinue();
                isTips = false;
                if (GameTeachOther.isTeach_转盘) {
                    GameTeachOther.StartTeach_转盘(6);
                }
            }
        });
        GameAction.addAction(removeTigerA);
        GameAction.startAction(zhuanpanGroup, true, 1);

        GameAction.clean();
        GameAction.delay(time + 0.1f);
        GameAction.moveTo(320, zhuanpanGroup.getY() - 20, 0.3f);
        GameAction.startAction(zhuanpanGroup, true, 1);
        // Twelve landing slots for the departing coin effects; the loop reads exactly these twelve
        // entries.
        int[][] posGolds = new int[][]{{294, 80}, {318, 21}, {429, 80}, {417, 121}, {370, 130}, {397, 171}, {458, 162},
                {349, 173}, {309, 168}, {228, 156}, {477, 16}, {222, 100}};
        for (int i = 0; i < 12; i++) {
            float lx = posGolds[i][0];
            float ly = posGolds[i][1];

            final byte id = (byte) i;
            // nextInt(2) yields 0 or 1, so each coin is placed at rotation 0 or 90 with even odds.
            GoldShap.addToEffect2(0, 0, lx, ly - 480, 1, 0, 1, rand.nextInt(2) % 2 == 0 ? 0 : 90, 1000, GameLayer.max);
            GameAction.clean();
            // The coins start 0.2 seconds before the wheel begins to shrink, so they are already
            // falling as it closes.
            GameAction.delay(time - 0.2f);
            // Falls to 20 above the slot, bounces to 50 below, back to 20 above, and rests 30
            // below the slot.
            GameAction.moveTo(lx, 20 + ly, 0.3f);
            GameAction.moveTo(lx, ly - 50, 0.1f);
            GameAction.moveTo(lx, 20 + ly, 0.1f);

            GameAction.moveTo(lx, ly - 30, 0.1f);

            Action removeGold = Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Uses the copied loop index id because the Runnable runs later; it lets the
                    // i-th coin effect move once its drop finishes.
                    GoldShap.goldEffects2.elementAt(id).isCanRun = true;
                }
            });

            GameAction.addAction(removeGold);
            // Assumes the effect added in loop pass i sits at index i of GoldShap.goldEffects2.
            GameAction.startAction(GoldShap.goldEffects2.elementAt(i), true, 1);

        }
    }

    /**
     * Draws a random index in [0, len2) and redraws by recursion until it exceeds len1, so the
     * result lies in len1 + 1 to len2 - 1. A value exists only if len1 < len2 - 1.
     */
    public static int setPos(int len1, int len2) {
        int pos = rand.nextInt(len2);
        if (pos <= len1) {
            pos = setPos(len1, len2);
        }
        return pos;
    }

    /**
     * Removes the jackpot coin group left by runGold, if one was built.
     */
    public static void removeBaseGold() {
        if (baseGoldG != null) {
            GameStage.removeActor(GameLayer.top, baseGoldG);
        }
    }

    /**
     * Clears the leftovers of the last prize: flying gift icons, the jackpot coin group and the
     * halo with its actions. Both spin branches call it so nothing from the previous result stays
     * on screen.
     */
    public static void removeTips() {
        removeGift();

        if (baseGoldG != null) {
            GameStage.removeActor(GameLayer.top, baseGoldG);
        }
        if (guangquan != null) {
            guangquan.clear();
            guangquan.remove();

        }


    }

    /**
     * Picks the winning segment and moves the wheel's saved progress forward: spin count, price
     * and odds adjustments. Once six spins have been taken, the seventh is forced to segment 0;
     * otherwise a roll of 1 to 1000 is matched against rising thresholds, each shifted by its
     * MapData.tigerJilv entry.
     */
    public static int getGiftID() {
        int id = 0;
        if (MapData.tigerCount == 6) {

            id = 0;
        } else {
            // nextInt(1000) plus 1 gives 1 to 1000. With all adjustments at 0 the bands are: 1
            // never, 2 170, 3 120 (171 to 290), 4 100, 5 30, 6 170, 7 160, 8 250, counting ids 0
            // to 7 in order. For example, a roll of 405 gives id 4.
            int a = rand.nextInt(1000);

            a = a + 1;
            System.err.println("a:" + a);
            // With no adjustment this test never passes, since the roll is at least 1, so id 0 can
            // be drawn only after tigerJilv[0] has grown.
            if (a <= 0 + MapData.tigerJilv[0]) {
                id = 0;
            } else if (a <= 170 + MapData.tigerJilv[1]) {
                id = 1;
            } else if (a <= 290 + MapData.tigerJilv[2]) {
                id = 2;
            } else if (a <= 390 + MapData.tigerJilv[3]) {
                id = 3;
            } else if (a <= 420 + MapData.tigerJilv[4]) {
                id = 4;
            } else if (a <= 590 + MapData.tigerJilv[5]) {
                id = 5;
            } else if (a <= 750 + MapData.tigerJilv[6]) {
                id = 6;
            } else if (a <= 1000 + MapData.tigerJilv[7]) {
                id = 7;
            }

            // From the ninth spin on, each draw widens the id 0 band by 5 and lowers one threshold
            // among ids 1 to 6 by 5, which moves those roll values to the next band. This applies
            // after the roll, so it affects the next spin.
            if (MapData.tigerCount > 7) {
                MapData.tigerJilv[0] += 5;
                MapData.tigerJilv[rand.nextInt(6) + 1] -= 5;
                for (int i = 0; i < MapData.tigerJilv.length; i++) {
                    System.err.println("MapData.tigerJilv:" + MapData.tigerJilv[i]);
                    MyGameCanvas.saveData.putInteger("tigerJilv" + i, MapData.tigerJilv[i]);
                }
                MyGameCanvas.saveData.flush();

            }
            // Drawing id 0 resets every adjustment to 0, so the odds go back to the base bands.
            if (id == 0) {
                for (int i = 0; i < MapData.tigerJilv.length; i++) {
                    MapData.tigerJilv[i] = 0;
                    System.err.println("MapData.tigerJilv:" + MapData.tigerJilv[i]);
                    MyGameCanvas.saveData.putInteger("tigerJilv" + i, MapData.tigerJilv[i]);
                }
                MyGameCanvas.saveData.flush();
            }
        }
        // Tested before the increment, so the badge hides from the spin that leaves the count at 7
        // onward.
        if (MapData.tigerCount >= 6) {
            choujiangnima.setVisible(false);
        }
        MapData.tigerCount++;
        // Both callers in this file clear isNextTimeFree before calling, so here the price rises
        // by 100 on each spin.
        if (!isNextTimeFree) {
            MapData.tigerGoldCost += 100;
            MyGameCanvas.saveData.putInteger("tigerCount", MapData.tigerCount);
            isNextTimeFree = false;
            MyGameCanvas.saveData.putBoolean("isNextTimeFree", isNextTimeFree);
        }


        for (int i = 0; i < MapData.tigerJilv.length; i++) {

            MyGameCanvas.saveData.putInteger("tigerJilv" + i, MapData.tigerJilv[i]);
        }
        MyGameCanvas.saveData.putInteger("tigerGoldCost", MapData.tigerGoldCost);


        MyGameCanvas.saveData.flush();
        return id;

    }

    /**
     * Applies the prize for newID to MapData and starts its animation, then saves the price,
     * count, both currencies and the three skill levels. Tally index 0 is gold and indexes 1 to 3
     * map to skillInfo 0 to 2.
     */
    public static void setGift() {
        MapData.sound.playSound(8);
        switch (newID) {
            case 0:


                // Jackpot: everything won so far is paid again twice, and each tally is tripled to
                // show the new total. For example, a gold tally of 300 adds 600 gold and the tally
                // shows 900.
                MapData.skillInfo[0][0] = MapData.skillInfo[0][0] + MapData.tigerGet[1] * 2;
                MapData.skillInfo[1][0] = MapData.skillInfo[1][0] + MapData.tigerGet[2] * 2;
                MapData.skillInfo[2][0] = MapData.skillInfo[2][0] + MapData.tigerGet[3] * 2;
                MapData.baseNum[0] += MapData.tigerGet[0] * 2;
                for (int i = 0; i < MapData.tigerGet.length; i++) {
                    MapData.tigerGet[i] = MapData.tigerGet[i] * 3;
                }

                break;
            case 1:
                MapData.skillInfo[1][0]++;
                MapData.tigerGet[2]++;
                giftOneMove(2);
                break;
            case 2:
                // Free spin: a notice fades in and out, and the buttons are re-enabled right here,
                // since this case starts no fly-in and so never reaches checkLittle.
                nextFreeImg = new ActorImage(172);
                nextFreeImg.setCenterPosition(400, 120);
                nextFreeImg.setAlpha(0.1f);
                zhuanpanGroup.addActor(nextFreeImg);
                GameAction.clean();
                GameAction.alpha(1f, 0.8f);
                GameAction.alpha(0f, 0.8f);
                Action removeNextA = Actions.run(new Runnable() {

                    @Override
                    public void run() {

                        GameStage.removeActor(nextFreeImg);
                    }
                });
                GameAction.addAction(removeNextA);
                GameAction.startAction(nextFreeImg, true, 1);
                // Stored and saved so that the next click takes the free branch in the spin
                // handler.
                isNextTimeFree = true;
                MyGameCanvas.saveData.putBoolean("isNextTimeFree", isNextTimeFree);

                base[0].setTouchable(Touchable.enabled);
                zhuanpan[5].setTouchable(Touchable.enabled);
                base[0].setColor(1, 1, 1, 1);
                zhuanpan[5].setColor(1, 1, 1, 1);
                cost.setNum(0);
                break;
            case 3:
                MapData.skillInfo[2][0]++;
                MapData.tigerGet[3]++;
                giftOneMove(3);
                break;
            case 4:
                MapData.skillInfo[0][0]++;
                MapData.skillInfo[1][0]++;
                MapData.skillInfo[2][0]++;
                MapData.tigerGet[1]++;
                MapData.tigerGet[2]++;
                MapData.tigerGet[3]++;
                baoxiangP();
                giftThreeMove();
                break;
            case 5:
                MapData.skillInfo[0][0]++;
                MapData.tigerGet[1]++;
                giftOneMove(1);
                break;
            case 6:
                // Gold prize: tigerGoldBack is called before the tier goes up, so the credit, the
                // tally and the amount shown by giftOneMove all use the same tier. With tier 0
                // this pays 777.
                MapData.baseNum[0] += tigerGoldBack(MapData.tigerGoldCount);
                MapData.tigerGet[0] += tigerGoldBack(MapData.tigerGoldCount);
                giftOneMove(0);
                MapData.tigerGoldCount++;
                MyGameCanvas.saveData.putInteger("tigerGoldCount", MapData.tigerGoldCount);
                MyGameCanvas.saveData.flush();
                break;
            case 7:
                MapData.baseNum[0] += 100;
                MapData.tigerGet[0] += 100;
                giftOneMove(0);
                break;
        }
        MyGameCanvas.saveData.putInteger("tigerGoldCost", MapData.tigerGoldCost);
        MyGameCanvas.saveData.putInteger("tigerCount", MapData.tigerCount);
        MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
        MyGameCanvas.saveData.putInteger("baseNum1", MapData.baseNum[1]);
        for (int i = 0; i < 3; i++) {
            MyGameCanvas.saveData.putInteger("skillLevel" + i, MapData.skillInfo[i][0]);

        }
        MyGameCanvas.saveData.flush();
    }

    /**
     * Animates one won prize: its icon shakes at the wheel centre, grows, then flies to tally slot
     * index, where it is removed and the numbers refresh; a number actor showing the amount does
     * the same beside it and ends in checkLittle. Gold amounts are also added to
     * MapData.personalHad[0].
     */
    public static void giftOneMove(final int index) {
        giftG = new Group();
        giftGet = new ActorImage[1];
        giftGet[0] = new ActorImage(tigerGiftID[index]);
        giftGet[0].setCenterPosition(400, 75);
        giftGet[0].setOrigin(giftGet[0].getWidth() / 2, giftGet[0].getHeight() / 2);

        giftGet[0].setScale(0.5f);
        GameStage.addActorToTopLayer(giftGet[0]);

        // The shown amount is 1 for skills; for gold it is the tier payout when newID is 6,
        // MapData.tigerGoldCost minus 100 when newID is 2, and 100 otherwise.
        gNums = new ActorNum(5, index > 0 ? 1 : (newID == 2 ? MapData.tigerGoldCost - 100 : (newID == 6 ? tigerGoldBack(MapData.tigerGoldCount) : 100)),
                (int) (giftGet[0].getX() + giftGet[0].getWidth() * 0.5f), (int) ((index == 0 ? 50 : 90) + giftGet[0].getY()), 1000, GameLayer.top);
        if (index == 0) {
            MapData.personalHad[0] += gNums.getNum();
            MyGameCanvas.saveData.putInteger("personalHad0", MapData.personalHad[0]);
            MyGameCanvas.saveData.flush();
        }
        GameAction.clean();
        // Moves to the wheel centre (400, 189) and shakes sideways by 3, 6, 15 and 20 with shorter
        // and shorter steps before settling.
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2, 189 - giftGet[0].getHeight() / 2, 0.15f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 + 3, 189 - giftGet[0].getHeight() / 2, 0.05f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 - 3, 189 - giftGet[0].getHeight() / 2, 0.05f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 + 6, 189 - giftGet[0].getHeight() / 2, 0.04f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 - 6, 189 - giftGet[0].getHeight() / 2, 0.04f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 + 15, 189 - giftGet[0].getHeight() / 2, 0.02f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 - 15, 189 - giftGet[0].getHeight() / 2, 0.02f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 + 20, 189 - giftGet[0].getHeight() / 2, 0.01f);

        GameAction.moveTo(400 - giftGet[0].getWidth() / 2, 189 - giftGet[0].getHeight() / 2, 0.01f);
        GameAction.delay(0.3f);
        GameAction.scaleTo(0.7f, 0.7f, 0.3f);
        GameAction.startAction(giftGet[0], true, 1);

        GameAction.clean();
        GameAction.delay(0.7f);
        // After 0.7 seconds the icon flies to the tally icon of its kind.
        GameAction.moveTo(tigerGift[index].getX(),
                tigerGift[index].getY(), 0.15f);

        Action setnum = Actions.run(new Runnable() {

            @Override
            public void run() {
                GameStage.removeActor(GameLayer.top, giftGet[0]);
                goldFlyP(giftGet[0].getCenterX(), giftGet[0].getCenterY());
                setNum();

                if (GameTeachOther.isTeach_转盘) {
                    GameTeachOther.StartTeach_转盘(4);
                }
                // After a gold prize the disc icon is rebuilt with the next tier image and keeps
                // the angle it had, so it stays in line with the disc.
                if (newID == 6) {
                    float r = tigerGoldGift.getRotation();
                    zhuanpanGroup.removeActor(tigerGoldGift);
                    tigerGoldGift = new ActorImage(goldGiftID[MapData.tigerGoldCount <= 3 ? MapData.tigerGoldCount : 3]);
                    tigerGoldGift.setCenterPosition(400, 80);
                    tigerGoldGift.setOrigin(tigerGoldGift.getWidth() / 2, tigerGoldGift.getHeight() + 100);
                    tigerGoldGift.setRotation(r);
                    zhuanpanGroup.addActor(tigerGoldGift);
                }

            }
        });

        GameAction.addAction(setnum);
        GameAction.startAction(giftGet[0], true, 1);

        GameAction.clean();
        GameAction.delay(0.7f);
        GameAction.scaleTo(0.4f, 0.4f, 0.15f);
        GameAction.startAction(giftGet[0], true, 1);

        GameAction.clean();

        // Same shake as the icon, but shifted right by the icon's width at scale 0.7 and up by 50
        // for gold or 90 for skills.
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.15f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f + 3 + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.05f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f - 3 + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.05f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f + 6 + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.04f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f - 6 + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.04f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f + 15 + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.02f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f - 15 + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.02f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f + 20 + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.01f);
        GameAction.moveTo(400 - giftGet[0].getWidth() / 2 * 0.7f + giftGet[0].getWidth() * 0.7f, (index == 0 ? 50 : 90) + (189 - giftGet[0].getHeight() / 2), 0.01f);
        GameAction.delay(0.3f);
        GameAction.delay(0.3f);
        GameAction.startAction(gNums, true, 1);
        GameAction.clean();
        GameAction.delay(0.7f);
        // The number flies to the matching tally count and then calls checkLittle, which
        // re-enables the buttons or closes the wheel.
        GameAction.moveTo(giftNum[index].getX(), giftNum[index].getY(), 0.15f);

        Action setnum2 = Actions.run(new Runnable() {

            @Override
            public void run() {
                GameStage.removeActor(GameLayer.top, gNums);
                checkLittle();
            }
        });

        GameAction.addAction(setnum2);
        GameAction.startAction(gNums, true, 1);
        GameAction.clean();
        GameAction.delay(0.7f);
        GameAction.scaleTo(1, 1, 0.15f);
        GameAction.startAction(gNums, true, 1);

    }

    /**
     * Copies all four tallies from MapData.tigerGet into the panel numbers; callers run it after
     * each change to the tallies.
     */
    public static void setNum() {
        for (int i = 0; i < giftNum.length; i++) {
            giftNum[i].setNum(MapData.tigerGet[i]);

        }
    }

    public static void removeGift() {
        if (giftGet != null) {
            for (int i = 0; i < giftGet.length; i++) {
                if (giftGet[i] != null) {
                    GameStage.removeActor(GameLayer.top, giftGet[i]);
                }
            }
        }
    }

    /**
     * Animates the triple skill prize: three icons appear at the wheel centre after 0.8 seconds,
     * spread into a row at x 260, 400 and 540 with a small bounce, and each flies to its tally. A
     * "1" label follows each icon to its count, and a cloud effect covers the start.
     */
    public static void giftThreeMove() {
        threeGiftGroup = new Group();
        skillP = new GameParticleGroup[3];
        skillNumOfThree = new ActorNum[3];
        giftGet = new ActorImage[3];
        for (int i = 0; i < giftGet.length; i++) {
            // Uses tally icons 1 to 3, which are the three skills; index j + 1 is used below for
            // the matching tally slot.
            giftGet[i] = new ActorImage(tigerGiftID[i + 1]);
            giftGet[i].setCenterPosition(400, 200);
            giftGet[i].setVisible(false);
            giftGet[i].setOrigin(giftGet[i].getWidth() / 2, giftGet[i].getHeight() / 2);
            giftGet[i].setScale(0.05f);
            skillNumOfThree[i] = new ActorNum(5, 1, (int) (giftGet[i].getX() + giftGet[i].getWidth() * 0.6f), (int) (giftGet[0].getY() + 100), 10000, GameLayer.top);
            skillNumOfThree[i].setVisible(false);
            final int j = i;
            GameAction.clean();
            // Fades out the chest effect that baoxiangP started, so it does not cover the icons.
            GameAction.alpha(0, 0.3f);
            GameAction.startAction(bxP, true, 1);
            GameAction.clean();
            GameAction.delay(0.8f);
            GameAction.setShow(giftGet[j], true);
            GameAction.setShow(skillNumOfThree[j], true);
            Action at = Actions.run(new Runnable() {

                @Override
                public void run() {
                    GameAction.clean();
                    GameAction.scaleTo(0.6f, 0.6f, 0.3f);
                    // The Runnable copies j because it runs after the loop has moved on; it scales
                    // the icon to 0.6 while moving it to its row slot.
                    GameAction.moveTo(200 + 60 + j * 140 - giftGet[j].getWidth() / 2, 200 - giftGet[j].getHeight() / 2 + 15, 0.15f);
                    GameAction.startAction(giftGet[j], false, 1);

                    GameAction.clean();
                    GameAction.scaleTo(1f, 1f, 0.3f);
                    GameAction.moveTo(200 + 60 + j * 140 + giftGet[j].getWidth() / 2 * 0.6f, 200 - giftGet[0].getHeight() / 2 + 15 + 60, 0.15f);
                    GameAction.startAction(skillNumOfThree[j], false, 1);
                }
            });
            GameAction.addAction(at);

            GameAction.moveTo(200 + 60 + i * 140 - giftGet[i].getWidth() / 2, 200 - giftGet[i].getHeight() / 2 + 15, 0.1f);
            GameAction.moveTo(200 + 60 + i * 140 - giftGet[i].getWidth() / 2, 200 - giftGet[i].getHeight() / 2 - 6, 0.09f);
            GameAction.moveTo(200 + 60 + i * 140 - giftGet[i].getWidth() / 2, 200 - giftGet[i].getHeight() / 2 + 6, 0.09f);
            GameAction.moveTo(200 + 60 + i * 140 - giftGet[i].getWidth() / 2, 200 - giftGet[i].getHeight() / 2 - 3, 0.08f);
            GameAction.moveTo(200 + 60 + i * 140 - giftGet[i].getWidth() / 2, 200 - giftGet[i].getHeight() / 2, 0.08f);
            GameAction.delay(0.1f);
            GameAction.startAction(giftGet[i], true, 1);

            GameAction.clean();
            // The fly to the tally starts after 1.44 seconds, once the bounce has settled.
            GameAction.delay(1.44f);
            GameAction.moveTo(tigerGift[j + 1].getX(), tigerGift[j + 1].getY(), 0.3f);

            Action setnum = Actions.run(new Runnable() {
                @Override
                public void run() {
                    setNum();
                    skillFlyP(j);
                    // checkLittle runs once per icon, so for this prize it runs three times, plus
                    // once more from baoxiangP.
                    checkLittle();
                    GameStage.removeActor(GameLayer.top, giftGet[j]);
                    GameStage.removeActor(GameLayer.top, skillNumOfThree[j]);

                }
            });
            GameAction.addAction(setnum);
            GameAction.startAction(giftGet[i], true, 1);

            GameAction.clean();
            GameAction.delay(0.7f + 0.34f);
            GameAction.scaleTo(0.4f, 0.4f, 0.15f);
            GameAction.startAction(giftGet[i], true, 1);
            GameAction.clean();
            GameAction.delay(0.7f + 0.2f);
            GameAction.moveTo(200 + 60 + i * 140 + giftGet[i].getWidth() / 2 * 0.6f,
                    200 - giftGet[0].getHeight() / 2 + 15 + 100, 0.1f);
            GameAction.moveTo(200 + 60 + i * 140 + giftGet[i].getWidth() / 2 * 0.6f,
                    200 - giftGet[0].getHeight() / 2 - 6 + 100, 0.09f);
            GameAction.moveTo(200 + 60 + i * 140 + giftGet[i].getWidth() / 2 * 0.6f,
                    200 - giftGet[0].getHeight() / 2 + 6 + 100, 0.09f);
            GameAction.moveTo(200 + 60 + i * 140 + giftGet[i].getWidth() / 2 * 0.6f,
                    200 - giftGet[0].getHeight() / 2 - 3 + 100, 0.08f);
            GameAction.moveTo(200 + 60 + i * 140 + giftGet[i].getWidth() / 2 * 0.6f,
                    200 - giftGet[0].getHeight() / 2 + 100, 0.08f);
            GameAction.delay(0.1f);
            GameAction.moveTo(giftNum[j + 1].getX(), giftNum[j + 1].getY(), 0.3f);
            GameAction.startAction(skillNumOfThree[i], true, 1);
        }

        cloud = new GameParticleGroup(65);
        cloud.start(giftGet[1].getCenterX(), giftGet[1].getCenterY());
        cloud.setVisible(false);
        cloud.setOrigin(giftGet[1].getCenterX(), giftGet[1].getCenterY());
        cloud.setScale(0.1f);
        GameStage.addActorToTopLayer(cloud);
        // Added after the cloud, in the order 0, 2, 1, so the middle icon is drawn above the other
        // two and above the cloud.
        GameStage.addActorToTopLayer(giftGet[0]);
        GameStage.addActorToTopLayer(giftGet[2]);
        GameStage.addActorToTopLayer(giftGet[1]);

        for (int i = 0; i < 3; i++) {

        }
        GameAction.clean();
        GameAction.delay(0.4f);
        Action setvs = Actions.run(new Runnable() {

            @Override
            public void run() {

                cloud.setVisible(true);

            }
        });
        GameAction.addAction(setvs);
        GameAction.scaleTo(1.5f, 1f, 0.15f);
        GameAction.delay(0.55f);
        GameAction.setShow(cloud, false);
        GameAction.startAction(cloud, true, 1);

    }

    /**
     * Gold paid by the gold prize per tier: 0 gives 777, 1 gives 888, 2 gives 999, and 3 or more
     * give 1999. A negative tier gives 0.
     */
    public static int tigerGoldBack(int times) {
        int backGold = 0;
        switch (times) {
            case 0:
                backGold = 777;
                break;
            case 1:
                backGold = 888;
                break;
            case 2:
                backGold = 999;
                break;
            case 3:
                backGold = 1999;
                break;
            default:
                break;
        }
        if (times > 3) {
            backGold = 1999;
        }

        return backGold;
    }

    /**
     * Idle blinking: every 9th call switches both side sprites to frame shan3 % 2, which
     * alternates (9 gives 1, 18 gives 0, 27 gives 1).
     */
    public static void runTigers() {
        shan3++;
        if (shan3 % 9 == 0) {
            img.setTexture(shan3 % 2);
            img1.setTexture(shan3 % 2);
        }
    }

    /**
     * Advances one spin step. The speed climbs by 3 per call up to 50 until the disc passes
     * nowRadd, then drops by 1 per call down to 10. The spin ends when the disc reaches nowRadd +
     * 1080, where it is clamped exactly so that it rests on segment newID. It also blinks the side
     * sprites every 3rd call and keeps the gold prize icon turning with the disc.
     */
    public static void runTiger() {
        if (musicCount % 35 == 0) {
            MapData.sound.playSound(31);
        }
        musicCount++;
        shan1++;
        if (shan1 % 3 == 0) {
            img.setTexture(shan1 % 2);
            img1.setTexture(shan1 % 2);
        }
        // Acceleration phase: the current speed is added first and then raised, so the first step
        // after a spin starts moves 0 degrees.
        if (zhuanpan[2].getRotation() <= nowRadd) {
            zhuanpan[2].setRotation(zhuanpan[2].getRotation() + countR);
            countR += 1;
            countR += 1;
            countR += 1;
            if (countR >= 50) {
                countR = 50;
            }
        } else {
            zhuanpan[2].setRotation(zhuanpan[2].getRotation() + countR);
            countR -= 1;
            // A floor of 10 keeps the disc moving, so it always reaches the stop angle.
            if (countR <= 10) {

                countR = 10;
            }
        }
        // Clamping to the exact stop angle keeps the rest angle mod 360 equal to 67 - newID * 45,
        // which oldID relies on next spin.
        if (zhuanpan[2].getRotation() >= nowRadd + 720 + 360) {
            zhuanpan[2].setRotation(nowRadd + 720 + 360);
            MapData.sound.closeSound(31);
            startTiger = false;
            oldID = newID;
            // The label shows the price that getGiftID already raised; after a free spin prize
            // setGift sets it to 0 straight after.
            cost.setNum(MapData.tigerGoldCost);
            setGift();
            isRunShan = true;

            // The jackpot's coin shower starts after setGift has tripled the tallies.
            if (newID == 0) {
                runGold();

            }

        }
        tigerGoldGift.setRotation(zhuanpan[2].getRotation() - 67 - 90);

    }

    /**
     * Starts the chest effect at the screen centre for the triple prize and, after 0.8 seconds,
     * refreshes the numbers and calls checkLittle.
     */
    public static void baoxiangP() {
        bxP = new GameParticleGroup(4);
        bxP.start(400, 240);
        GameStage.addActorToTopLayer(bxP);
        GameAction.clean();
        GameAction.delay(0.8f);
        Action bxPdA = Actions.run(new Runnable() {
            @Override
            public void run() {

                checkLittle();
                setNum();
            }
        });
        GameAction.addAction(bxPdA);
        GameAction.startAction(bxP, true, 1);
    }


    /**
     * Jackpot shower: 27 coin images are placed from goldPos, with type 1, 2 or 3 drawing the
     * matching tally icon and type 0 the gold icon, and then dropped in three waves. The delays
     * ride on actions of the gold tally icon; the tenth coin's drop also starts goldBoom and a
     * shake.
     */
    public static void runGold() {

        int i = rand.nextInt(15) + 50;
        baseGolds = new ActorImage[goldPos.length];
        canMoveGold = true;
        GoldShap.count2 = 0;
        moveGoldCount = 0;
        moveCount = 0;
        baseGoldCount = 0;
        baseGolds = new ActorImage[goldPos.length];
        baseGoldG = new Group();
        for (int i1 = 0; i1 < baseGolds.length; i1++) {

            if (goldPos[i1][2] == 2) {
                baseGolds[i1] = new ActorImage(162);
            } else if (goldPos[i1][2] == 3) {
                baseGolds[i1] = new ActorImage(167);
            } else if (goldPos[i1][2] == 1) {
                baseGolds[i1] = new ActorImage(166);
            } else {
                baseGolds[i1] = new ActorImage(158);
            }
            baseGolds[i1].setPosition(goldPos[i1][0], goldPos[i1][1]);
            baseGoldG.addActor(baseGolds[i1]);
            // Coins 0 to 9 drop after 0.07 seconds, coins 10 to 19 after 0.05 seconds, and the
            // rest at once.
            if (i1 < 10) {
                final int j = i1;
                GameAction.clean();
                GameAction.delay(0.07f);
                Action st = Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        moveBaseGold(j);

                        if (j == 9) {
                            goldBoom();
                            GoldShap.goldDoudong();
                        }

                    }
                });
                GameAction.addAction(st);
                GameAction.startAction(tigerGift[0], true, 1);

            } else if (i1 < 20) {
                final int j = i1;
                GameAction.clean();
                GameAction.delay(0.05f);
                Action st = Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        moveBaseGold(j);

                    }
                });
                GameAction.addAction(st);
                GameAction.startAction(tigerGift[0], true, 1);

            } else {
                moveBaseGold(i1);
            }

        }
        GameStage.addActorToTopLayer(baseGoldG);
        // The whole shower sits 80 above its listed positions.
        baseGoldG.setPosition(0, 80);
    }

    /**
     * Jitters a shower coin downward in four 0.05-second steps with random offsets, ending 80
     * below where it started.
     */
    public static void moveBaseGold(int index) {
        GameAction.clean();
        GameAction.moveTo(baseGolds[index].getX(), baseGolds[index].getY() - 55 - rand.nextInt(50), 0.05f);
        GameAction.moveTo(baseGolds[index].getX(), baseGolds[index].getY() - 35 + rand.nextInt(30), 0.05f);
        GameAction.moveTo(baseGolds[index].getX(), baseGolds[index].getY() - 100 - rand.nextInt(30), 0.05f);
        GameAction.moveTo(baseGolds[index].getX(), baseGolds[index].getY() - 80, 0.05f);
        GameAction.startAction(baseGolds[index], true, 1);
    }

    /**
     * Bursts 15 gold icons from (400, 170) out to a ring of radius 100, each with 0 to 39 of
     * random offset, then flies them to the gold tally and removes them. After 0.45 seconds it
     * plays the tally effect, clears the shower and calls checkLittle.
     */
    public static void goldBoom() {
        sankai = new GameParticle(55);
        sankai.start(400, 180);
        GameStage.addActorToTopLayer(sankai);
        int r = 100;
        goldsBoom = new ActorImage[15];
        // 6.28 / 15 is about 0.419 radians, or 24 degrees, between coins; adding one step to the
        // angle puts the first coin at 24 degrees, not 0.
        float angleStep = (float) (6.28 / goldsBoom.length);
        float f = 360 / goldsBoom.length;
        for (int i = 0; i < goldsBoom.length; i++) {
            goldsBoom[i] = new ActorImage(158);
            goldsBoom[i].setCenterPosition(400, 170);
            GameStage.addActorToTopLayer(goldsBoom[i]);
            goldsBoom[i].setOrigin(goldsBoom[i].getWidth() / 2, goldsBoom[i].getHeight() / 2);
            goldsBoom[i].setScale(0.4f);
            GameAction.clean();
            GameAction.moveTo(
                    (float) (380 + rand.nextInt(40) + r * Math.cos(i * angleStep + angleStep)),
                    (float) (170 + rand.nextInt(40) + r * Math.sin(i * angleStep + angleStep)), 0.25f, 2, goldsBoom[i]);
            GameAction.delay(0.1f);
            // Each coin's flight lasts 0.05 seconds plus 0.1 to 0.3, so the coins arrive
            // staggered.
            GameAction.moveTo(tigerGift[0].getX(), tigerGift[0].getY(), 0.05f + randomRo());

            GameAction.setShow(goldsBoom[i], false);
            GameAction.addAction(Actions.removeActor());
            GameAction.startAction(goldsBoom[i], true, 1);

        }
        GameAction.clean();
        GameAction.delay(0.25f + 0.2f);
        Action goldfly = Actions.run(new Runnable() {
            @Override
            public void run() {
                goldFlyP(tigerGift[0].getCenterX(), tigerGift[0].getCenterY());
                removeBaseGold();
                checkLittle();
                setNum();
            }
        });

        GameAction.addAction(goldfly);
        GameAction.startAction(tigerGift[0], true, 1);

    }

    /**
     * Called when a prize animation ends. Outside the main tutorial it unlocks both buttons for
     * another spin; inside it closes the wheel, waiting 1.2 seconds after a gold prize and 0.3
     * otherwise.
     */
    public static void checkLittle() {


        if (!GameTeach.isTeach) {
            isStopTiger = false;
            base[0].setTouchable(Touchable.enabled);
            zhuanpan[5].setTouchable(Touchable.enabled);
            zhuanpan[5].setColor(1, 1, 1, 1);
            base[0].setColor(1, 1, 1, 1);
        } else {
            setTigerV(newID == 6 ? (1.2f) : (0.3f));
        }
    }

    /**
     * Plays particle effect 42 at the given point; the field keeps only the latest instance.
     */
    public static void goldFlyP(float x, float y) {
        goldP = new GameParticleGroup(42);
        goldP.start(x, y);
        GameStage.addActorToTopLayer(goldP);
    }

    public static void skillFlyP(int index) {
        //index代表技能的顺序
        skillP[index] = new GameParticleGroup(42);
        skillP[index].start(tigerGift[index + 1].getCenterX(), tigerGift[index + 1].getCenterY());
        GameStage.addActorToTopLayer(skillP[index]);
    }

    /**
     * Draws floats until one lies strictly between 0.1 and 0.3; about one draw in five is
     * accepted, so it recurses about five times on average.
     */
    public static float randomRo() {
        randRo = rand.nextFloat();
        return randRo > 0.1f && randRo < 0.3f ? randRo : randomRo();
    }

    /**
     * Back button: release closes the wheel after 0.2 seconds and moves the wheel tutorial to step
     * 5.
     */
    public static void ctrlButton_back() {
        base[0].addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                base[0].setColor(1, 1, 1, 1);
                // Disabled at once so a second release cannot start another close.
                base[0].setTouchable(Touchable.disabled);
                setTigerV(0.2f);
                if (GameTeachOther.isTeach_转盘) {
                    GameTeachOther.StartTeach_转盘(5);
                }
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                MapData.sound.playSound(2);
                base[0].setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }


    /**
     * Takes every wheel actor off the stage and clears the gold effects and prize leftovers;
     * setTigerV calls it when its shrink ends.
     */
    public static void removeAll() {
        GameStage.removeActor(nextFreeImg);
        GameStage.removeActor(GameLayer.top, cost);
        GameStage.removeActor(GameLayer.top, zhuanpan[0]);
        GameStage.removeActor(GameLayer.top, zhuanpanGroup);
        GoldsJump.removeGoldEffect();
        GameStage.removeActor(GameLayer.top, heikuang);
        removeTips();

    }
}
