/*
 * Map object actor that draws one atlas image with its top-left at (x, y), or draws nothing when
 * no image was found.
 */
package com.belreno.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.Tools;

/**
 * 地图物件层的一个物件 (x, y 为左上角, image 为图片id)
 */
public class GameMapObj extends GameInterface {
    /**
     * Public copy of the construction y; it does not follow later moves of the actor.
     */
    public short y;
    private TextureAtlas.AtlasRegion img;

    public GameMapObj(short x, short y, short image) {
        this.y = y;
        // Negative ids leave img null, giving a zero-sized actor that draws nothing.
        if (image >= 0) {
            img = Tools.getImage(image);
        }
        if (img != null) {
            setSize(img.getRegionWidth(), img.getRegionHeight());
        }
        setPosition(x, y);
    }

    @Override
    public void draw(Batch g, float parentAlpha) {
        if (img == null) {
            return;
        }
        Color temp = getColor();
        g.setColor(temp.r, temp.g, temp.b, temp.a * parentAlpha);
        // The source rectangle uses the actor's size, so resizing the actor crops or widens the
        // sampled area instead of stretching it; flipY true suits the y-down camera.
        g.draw(img.getTexture(), getX(), getY(), getOriginX(), getOriginY(), (int) getWidth(), (int) getHeight(), getScaleX(), getScaleY(), getRotation(), img.getRegionX(), img.getRegionY(), (int) getWidth(), (int) getHeight(), false, true);
    }
}
