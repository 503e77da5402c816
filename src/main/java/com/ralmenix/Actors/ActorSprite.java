/*
 * Actor holding several atlas pictures by index; setTexture switches the drawn region and resizes
 * the actor to it. The constructors and init show picture 0 and center the origin. init also
 * positions the actor and adds it to a stage layer by depth.
 */
package com.ralmenix.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.tools.Tools;

/**
 * Description 一个演员多张图片，setTexture 选择显示哪一张
 */
public class ActorSprite extends GameInterface {
    protected int[] imgIndexs;
    protected TextureAtlas.AtlasRegion img;

    /**
     * Leaves imgIndexs and img null; init must run before setTexture or draw.
     */
    public ActorSprite() {
    }

    public ActorSprite(int imgIndex0, int imgIndex1) {
        this(new int[]{imgIndex0, imgIndex1});
    }

    public ActorSprite(int[] imgIndexs) {
        this.imgIndexs = imgIndexs;
        setTexture(0);
        // Origin is centered on picture 0's size, which setTexture has just set.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public ActorSprite(int posX, int posY, int z, GameLayer lay, int[] imgIndexs) {
        init(posX, posY, z, lay, imgIndexs);
    }

    public void init(int posX, int posY, int z, GameLayer lay, int[] imgIndexs) {
        this.imgIndexs = imgIndexs;
        setTexture(0);
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX, posY);
        GameStage.addActorByLayIndex(this, z, lay);
    }

    /**
     * 显示第 index 张图片
     */
    public void setTexture(int index) {
        // The origin isn't recomputed here, so with pictures of different sizes the pivot stays at
        // picture 0's center. index must be within imgIndexs.
        img = Tools.getImage(imgIndexs[index]);
        setSize(img.getRegionWidth(), img.getRegionHeight());
    }

    @Override
    public void draw(Batch g, float parentAlpha) {
        Color temp = getColor();
        g.setColor(temp.r, temp.g, temp.b, temp.a * parentAlpha);
        // flipY true because the stage camera is y-down.
        g.draw(img.getTexture(), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation(),
                img.getRegionX(), img.getRegionY(), img.getRegionWidth(), img.getRegionHeight(), false, true);
    }
}
