/*
 * Image actor that can draw only a rectangle of its atlas region while keeping the whole image's
 * size. setClip stores the rectangle. getShowArea makes negative width or height positive, trims
 * the rectangle to the region, and returns the source rectangle plus where to draw it relative to
 * the actor. Both draw and hit use that result, so only the visible part receives touches. Without
 * a clip, both defer to ActorImage.
 */
package com.ralmenix.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.belreno.util.GameLayer;

/**
 * Description 只显示图片中剪裁区域的图片（进度条、血条等），大小仍为整张图片的大小
 */
public class ActorClipImage extends ActorImage {
    private boolean isClip;
    private float clipX, clipY, clipWidth, clipHeight;

    public ActorClipImage(int imgIndex) {
        super(imgIndex);
    }

    public ActorClipImage(int imgIndex, int posX, int posY, int z, GameLayer lay) {
        super(imgIndex, posX, posY, z, lay);
    }

    /**
     * 设置剪裁区域（图片内的坐标，左上角为原点），区域画在演员的位置上；
     * 宽或高为负数时区域从 (x,y) 向左或向上展开，画的位置同样向左或向上
     */
    @Override
    public void setClip(float x, float y, float w, float h) {
        isClip = true;
        clipX = x;
        clipY = y;
        clipWidth = w;
        clipHeight = h;
    }

    /**
     * 计算显示的部分：area = {图片中的 x, y, 宽, 高, 相对演员位置的 x, y}，没有可显示的部分时返回 false
     */
    private boolean getShowArea(float[] area) {
        // E.g. clip (10, 0, -30, 20) on a 100-wide image: the negative width gives x -20, w 30, dx
        // -30; trimming x < 0 then gives x 0, w 10, dx -10, so image columns 0..10 draw 10 pixels
        // left of the actor position.
        float x = clipX, y = clipY, w = clipWidth, h = clipHeight;
        float dx = 0, dy = 0;
        if (w < 0) {
            x += w;
            w = -w;
            dx -= w;
        }
        if (h < 0) {
            y += h;
            h = -h;
            dy -= h;
        }
        // 限制在图片范围内
        if (x < 0) {
            w += x;
            dx -= x;
            x = 0;
        }
        if (y < 0) {
            h += y;
            dy -= y;
            y = 0;
        }
        // Right and bottom are capped at the region size; the result can be zero or negative,
        // which the return test catches.
        w = Math.min(w, img.getRegionWidth() - x);
        h = Math.min(h, img.getRegionHeight() - y);
        area[0] = (int) x;
        area[1] = (int) y;
        area[2] = (int) w;
        area[3] = (int) h;
        area[4] = dx;
        area[5] = dy;
        // Values are truncated to whole pixels, so a sliver under one pixel counts as nothing to
        // show.
        return area[2] > 0 && area[3] > 0;
    }

    /**
     * Shared scratch buffer for draw and hit, avoiding an allocation each frame.
     */
    private final float[] area = new float[6];

    @Override
    public void draw(Batch g, float parentAlpha) {
        if (!isClip) {
            super.draw(g, parentAlpha);
            return;
        }
        if (!getShowArea(area)) {
            return;
        }
        Color temp = getColor();
        g.setColor(temp.r, temp.g, temp.b, temp.a * parentAlpha);
        // Origin is shifted by the offset so scale and rotation still pivot on the actor's origin;
        // the y flip is inverted for the y-down camera.
        g.draw(img.getTexture(), getX() + area[4], getY() + area[5], getOriginX() - area[4], getOriginY() - area[5], area[2], area[3],
                getScaleX(), getScaleY(), getRotation(), img.getRegionX() + (int) area[0], img.getRegionY() + (int) area[1],
                (int) area[2], (int) area[3], isFlipX, !isFlipY);
    }

    /** 只有显示的部分可以点击 */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (!isClip) {
            return super.hit(x, y, touchable);
        }
        // Same touchable rule as Actor.hit: a non-enabled actor is skipped only when touchability
        // is checked.
        if (touchable && getTouchable() != Touchable.enabled) {
            return null;
        }
        if (!isVisible() || !getShowArea(area)) {
            return null;
        }
        // x, y are actor-local; the test uses the shown rectangle, with right and bottom edges
        // excluded.
        return x >= area[4] && x < area[4] + area[2] && y >= area[5] && y < area[5] + area[3] ? this : null;
    }
}
