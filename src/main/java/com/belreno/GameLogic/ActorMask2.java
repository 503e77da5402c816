/*
 * Builds overlay images for a guided tutorial. One form is a single image stretched from a corner
 * point to the bottom-right of the 800x480 screen. The other is four images framing a clickable
 * rectangular window. Each image is placed by setting its origin to the top-left corner and
 * scaling it, not resizing it, so the target area is divided by the texture size. addAction
 * animates the four-part frame to a new window; it needs the window constructor, since only that
 * one fills maskArray.
 */
package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;

/**
 * Description 新手指引的遮罩：mask 盖住整个屏幕；maskArray 是围着一个窗口的四块（上、下、左、右），窗口里可以点击
 */
public class ActorMask2 {
    private static final int SCREEN_W = 800, SCREEN_H = 480;
    public ActorImage mask;
    public ActorImage[] maskArray;

    /**
     * 整屏遮罩，左上角在 (x,y)
     */
    public ActorMask2(int imgIndex, int x, int y, int z, GameLayer lay) {
        mask = new ActorImage(imgIndex);
        mask.setPosition(x, y);
        // Covers from (x,y) to the bottom-right corner, e.g. x=100, y=50 gives a 700x430 area.
        setArea(mask, x, y, SCREEN_W - x, SCREEN_H - y);
        GameStage.addActorByLayIndex(mask, z, lay);
    }

    /**
     * 留出窗口 pos = {x, y, w, h} 的遮罩
     */
    public ActorMask2(int imgIndex, int[] pos, int z, GameLayer lay) {
        maskArray = new ActorImage[4];
        for (int i = 0; i < maskArray.length; i++) {
            maskArray[i] = new ActorImage(imgIndex);
            GameStage.addActorByLayIndex(maskArray[i], z, lay);
        }
        // Actors are already on the stage here; setArea only changes origin, position and scale.
        float[][] areas = getAreas(pos);
        for (int i = 0; i < maskArray.length; i++) {
            setArea(maskArray[i], areas[i][0], areas[i][1], areas[i][2], areas[i][3]);
        }
    }

    /**
     * 用 time 秒把窗口移到 pos = {x, y, w, h}
     */
    public void addAction(int[] pos, float time) {
        float[][] areas = getAreas(pos);
        for (int i = 0; i < maskArray.length; i++) {
            ActorImage image = maskArray[i];
            // Scale targets use the image's unscaled size, matching setArea, and the 0,0 origin
            // set there makes scaling grow from the position corner, so moveTo and scaleTo
            // together land each strip on its new area.
            image.addAction(Actions.parallel(Actions.moveTo(areas[i][0], areas[i][1], time),
                    Actions.scaleTo(areas[i][2] / image.getWidth(), areas[i][3] / image.getHeight(), time)));
        }
    }

    /** 窗口四周的四块区域 {x, y, w, h} */
    private static float[][] getAreas(int[] pos) {
        // Order is top, bottom, left, right; top and bottom span the full width, left and right
        // only the window's height. E.g. pos {100,50,200,100}: top {0,0,800,50}, bottom
        // {0,150,800,330}, left {0,50,100,100}, right {300,50,500,100}.
        int x = pos[0], y = pos[1], w = pos[2], h = pos[3];
        return new float[][]{
                {0, 0, SCREEN_W, y},
                {0, y + h, SCREEN_W, SCREEN_H - y - h},
                {0, y, x, h},
                {x + w, y, SCREEN_W - x - w, h}};
    }

    /** 把遮罩图片拉伸到区域 */
    private static void setArea(ActorImage image, float x, float y, float w, float h) {
        image.setOrigin(0, 0);
        image.setPosition(x, y);
        // A negative width or height, when the window reaches past the screen edge, clamps to
        // scale 0 so the strip vanishes instead of flipping.
        image.setScale(Math.max(w, 0) / image.getWidth(), Math.max(h, 0) / image.getHeight());
    }
}
