/*
 * Gathers shared settings and merges the constants of six other interfaces, so any class
 * implementing this one can use all of them unqualified. The NUMBER_STYLE codes serve as row
 * indices into numImage, a table of four-int rows built once by initNumImage when the interface is
 * initialized. The NUMBER_LEFT group and the layer codes are separate small ordinal sets.
 */
package com.belreno.pak;

import com.belreno.GameEffect.EffectType;
import com.belreno.GameShot.ShotType;
import com.belreno.GameSprites.GameData;
import com.belreno.GameSprites.GameSpriteType;

/**
 * 描述：常量类
 */
public interface GameConstant extends PAK_ASSETS, GameData, GameState, ShotType, EffectType, GameSpriteType {
    static final int fps = 30;
    static final boolean isShowRect = false;

    static final byte NUMBER_LEFT = 0;
    static final byte NUMBER_CENTER = 1;
    static final byte NUMBER_RIGHT = 2;


    static final byte NUMBER_STYLE_0 = 0;
    static final byte NUMBER_STYLE_1 = 1;

    static final byte NUMBER_STYLE_2_playUI = 2;
    static final byte NUMBER_STYLE_3_Combo = 3;
    static final byte NUMBER_STYLE_4_task = 4;
    static final byte NUMBER_STYLE_5_rank = 5;
    static final byte NUMBER_STYLE_6_playThisRank = 6;
    static final byte NUMBER_STYLE_7_lineHp = 7;
    static final byte NUMBER_STYLE_8_baoJi = 8;
    static final byte NUMBER_STYLE_9_zhuanpan = 9;
    static final byte NUMBER_STYLE_10_BJinbi = 10;
    static final byte NUMBER_STYLE_11_daoshu = 11;
    static final byte NUMBER_STYLE_12_zijin = 12;
    static final byte NUMBER_STYLE_13_ctask = 13;
    static final byte NUMBER_STYLE_14_cgold = 14;
    static final byte NUMBER_STYLE_15_GiftNum = 15;

    /**
     * Interface fields are implicitly public static final, so this reference cannot be reassigned,
     * but the rows it holds are ordinary arrays whose elements can still be changed.
     */
    int[][] numImage = initNumImage();

    static int[][] initNumImage() {
        // A length of 16 covers style codes 0 through 15 exactly; adding a style code of 16
        // requires raising this size, or the assignment to it throws
        // ArrayIndexOutOfBoundsException.
        int[][] number = new int[16][];
        // Styles 0, 1, 2 and 5 hold identical values, and style 15 is the only row whose third
        // entry is -1 rather than 0.
        number[NUMBER_STYLE_0] = new int[]{19, 20, 0, 992};
        number[NUMBER_STYLE_1] = new int[]{19, 20, 0, 992};
        number[NUMBER_STYLE_2_playUI] = new int[]{19, 20, 0, 992};
        number[NUMBER_STYLE_3_Combo] = new int[]{50, 42, 0, 819};
        number[NUMBER_STYLE_4_task] = new int[]{8, 14, 0, 660};
        number[NUMBER_STYLE_5_rank] = new int[]{19, 20, 0, 992};
        number[NUMBER_STYLE_6_playThisRank] = new int[]{12, 12, 0, 842};
        number[NUMBER_STYLE_7_lineHp] = new int[]{15, 19, 0, 638};
        number[NUMBER_STYLE_8_baoJi] = new int[]{17, 16, 0, 807};
        number[NUMBER_STYLE_9_zhuanpan] = new int[]{18, 23, 0, 131};
        number[NUMBER_STYLE_10_BJinbi] = new int[]{25, 24, 0, 649};
        number[NUMBER_STYLE_11_daoshu] = new int[]{10, 10, 0, 626};
        number[NUMBER_STYLE_12_zijin] = new int[]{26, 31, 0, 649};
        number[NUMBER_STYLE_13_ctask] = new int[]{12, 18, 0, 616};
        number[NUMBER_STYLE_14_cgold] = new int[]{12, 20, 0, 605};
        number[NUMBER_STYLE_15_GiftNum] = new int[]{10, 10, -1, 626};
        return number;
    }

    static final boolean is_抗锯齿 = true;//默认开启抗锯齿

    /**
     * Five distinct codes, numbered 0 through 4 in declaration order.
     */
    static final int layer0_bottom = 0,
            layer1_map = 1,
            layer2_sprite = 2,
            layer3_ui = 3,
            layer4_top = 4;


}
