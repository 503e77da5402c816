/*
 * Draws one atlas image as a scene2d actor, looked up by index through Tools.getImage. The
 * constructors that take a layer or group route through init, which sizes the actor from the
 * region, shifts it by an anchor code in setXY and adds it to a GameStage layer or a Group. The
 * constructors taking only an index, or an index and a point, just size and place it without
 * adding it anywhere. draw renders whichever region img currently holds, so setClip and
 * setNormalColor change the picture by swapping img.
 */
package com.ralmenix.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.tools.Tools;

public class ActorImage extends GameInterface implements GameConstant {
    /**
     * The region actually drawn: either normalImg or a sub-region made by setClip.
     */
    protected TextureAtlas.AtlasRegion img;
    protected TextureAtlas.AtlasRegion normalImg;
    protected TextureAtlas.AtlasRegion grayImage;
    /**
     * Size recorded by setXY at placement; setPositionAnchor uses it for its anchor offsets, and
     * setClip does not update it.
     */
    float clipW;
    float clipH;
    boolean isFlipX;
    boolean isFlipY;
    int imgIndex;

    public void setGrayColor() {

    }

    public void setNormalColor() {
        img = normalImg;
    }

    /**
     * Nothing here sets clipW or clipH, so they stay zero and a later setPositionAnchor applies no
     * offset.
     */
    public ActorImage(int imgIndex) {
        this.imgIndex = imgIndex;
        this.normalImg = Tools.getImage(imgIndex);
        img = normalImg;
        setSize(img.getRegionWidth(), img.getRegionHeight());
        anchor = 0;
    }

    public ActorImage(int imgIndex, int x, int y) {
        this.imgIndex = imgIndex;
        this.normalImg = Tools.getImage(imgIndex);
        img = normalImg;
        setSize(img.getRegionWidth(), img.getRegionHeight());
        anchor = 0;
        setPosition(x, y);
    }

    public ActorImage(int imgIndex, int posX, int posY, int z, GameLayer lay) {
        init(imgIndex, posX, posY, z, false, (byte) 0, lay);
    }

    public ActorImage(int imgIndex, int posX, int posY, Group group) {
        init(imgIndex, posX, posY, false, (byte) 0, group);
    }

    public ActorImage(int imgIndex, int posX, int posY, int z, boolean isFlipX, GameLayer lay) {
        init(imgIndex, posX, posY, z, isFlipX, (byte) 0, lay);
    }

    public ActorImage(int imgIndex, int posX, int posY, boolean isFlipX, Group group) {
        init(imgIndex, posX, posY, isFlipX, (byte) 0, group);
    }

    public ActorImage(int imgIndex, int posX, int posY, int z, boolean isFlipX, byte ali, GameLayer lay) {
        init(imgIndex, posX, posY, z, isFlipX, ali, lay);
    }


    public ActorImage(int imgIndex, int posX, int posY, int z, boolean isFlipX, byte ali, GameLayer game, Group group) {
        init(imgIndex, posX, posY, isFlipX, ali, group);
    }

    /**
     * Unlike the layer version, this overload leaves imgIndex unchanged.
     */
    public void init(int imgIndex, int posX, int posY, boolean isFlipX, byte ali, Group group) {
        this.normalImg = Tools.getImage(imgIndex);
        img = normalImg;
        setXY(posX, posY, ali);
        if (isFlipX) setFlipX(true);
        group.addActor(this);
    }

    public void init(int image, int posX, int posY, int z, boolean isFlipX, byte ali, GameLayer lay) {
        this.imgIndex = image;
        this.normalImg = Tools.getImage(image);
        img = normalImg;
        setXY(posX, posY, ali);
        if (isFlipX) setFlipX(true);
        GameStage.addActorByLayIndex(this, z, lay);

    }

    @Override
    public void draw(Batch g, float parentAlpha) {
        Color temp = getColor();
        g.setColor(temp.r, temp.g, temp.b, temp.a * parentAlpha);
        // The source rectangle is sized from the actor's width and height, not the region's, so
        // resizing the actor widens or narrows the sampled texture area rather than stretching the
        // image. Both are truncated to int. The Y flip flag is passed inverted, so the image is
        // flipped vertically when isFlipY is false.
        g.draw(img.getTexture(), getX(), getY(), getOriginX(), getOriginY(), (int) getWidth(), (int) getHeight(), getScaleX(), getScaleY(), getRotation(), img.getRegionX(), img.getRegionY(), (int) getWidth(), (int) getHeight(), isFlipX, !isFlipY);
        setColor(temp);
    }

    /**
     * Treats (x, y) as the anchor point chosen at init and moves the actor's corner to match. For
     * example, with HCENTER_VCENTER, clipW 100 and clipH 40, a call with (200, 100) places the
     * actor at (150, 80). Any anchor not listed leaves the point unchanged.
     */
    public void setPositionAnchor(float x, float y) {
        float wx = x, wy = y;
        switch (anchor) {
            case Tools.TOP_RIGHT:  //右
                wx = wx - clipW;
                break;
            case Tools.BOTTOM_LEFT:  //下
                wy = wy - clipH;
                break;
            case Tools.HCENTER_VCENTER://中心
                wx = wx - clipW / 2;
                wy = wy - clipH / 2;
                break;
            case Tools.BOTTOM_RIGHT://右下
                wx = wx - clipW;
                wy = wy - clipH;
                break;
            case Tools.VCENTER_LEFT://左中
                wy = wy - clipH / 2;
                break;
            case Tools.VCENTER_RIGHT://右中
                wx = wx - clipW;
                wy = wy - clipH / 2;
                break;
            case Tools.HCENTER_TOP: //上中
                wx = wx - clipW / 2;
                break;
            case Tools.HCENTER_BOTTOM://下中
                wx = wx - clipW / 2;
                wy = wy - clipH;
                break;
        }

        this.setPosition(wx, wy);
    }

    /** 只显示图片中 (x,y,w,h) 的部分 */
    public void setClip(float x, float y, float w, float h) {
        // Offsets are measured from normalImg's region, not the current img, so repeated clips
        // never compound. For example, a region at (64, 32) with setClip(10, 5, 20, 20) samples
        // 20x20 from (74, 37).
        img = new TextureAtlas.AtlasRegion(normalImg.getTexture(), normalImg.getRegionX() + (int) x, normalImg.getRegionY() + (int) y, (int) w, (int) h);
        setSize((int) w, (int) h);
    }

    public void setFlipX(boolean isFlipX) {
        this.isFlipX = isFlipX;
    }

    public void setFlipY(boolean isFlipY) {
        this.isFlipY = isFlipY;
    }

    private void setXY(float x, float y, int ali) {
        // The size must come from the region before the anchor math, because clipW and clipH are
        // read from it just below.
        setSize(img.getRegionWidth(), img.getRegionHeight());
        anchor = ali;
        setPosition(x, y);
        clipW = getWidth();
        clipH = getHeight();
        float wx = getX(), wy = getY();
        switch (anchor) {
            case Tools.TOP_RIGHT:  //右
                wx = wx - clipW;
                break;
            case Tools.BOTTOM_LEFT:  //下
                wy = wy - clipH;
                break;
            case Tools.HCENTER_VCENTER://中心
                wx = wx - clipW / 2;
                wy = wy - clipH / 2;
                break;
            case Tools.BOTTOM_RIGHT://右下
                wx = wx - clipW;
                wy = wy - clipH;
                break;
            case Tools.VCENTER_LEFT://左中
                wy = wy - clipH / 2;
                break;
            case Tools.VCENTER_RIGHT://右中
                wx = wx - clipW;
                wy = wy - clipH / 2;
                break;
            case Tools.HCENTER_TOP: //上中
                wx = wx - clipW / 2;
                break;
            case Tools.HCENTER_BOTTOM://下中
                wx = wx - clipW / 2;
                wy = wy - clipH;
                break;
        }


        this.setPosition(wx, wy);
        this.setSize(clipW, clipH);
        // Centres the origin so scaling and rotation in draw pivot about the image centre rather
        // than its corner.
        this.setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void clean() {
        // The shape sprite, when present, is a separate actor on the stage, so it has to be
        // removed on its own.
        GameStage.removeActor(this);
        if (this.getActorShapeSprite() != null) {
            GameStage.removeActor(this.getActorShapeSprite());
        }
    }
}
