/*
 * Frame-animation actor: subclasses pick curIndex, and draw renders that frame of the MyAnimation
 * around the anchor at the actor's position. When isLeft is set, the frame is mirrored
 * horizontally.
 */
package com.belreno.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.MyAnimation;

/**
 * Description 帧动画角色（boss）：子类按 motion 表设置 curIndex，这里画 MyAnimation 的第 curIndex 帧，锚点在 (getX(), getY())
 */
public class GameAnimation extends GameInterface {
    protected MyAnimation myAnimation;

    public GameAnimation(MyAnimation myAnimation) {
        this.myAnimation = myAnimation;
    }

    /** 每帧的逻辑，子类实现 */
    public void move() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // A null animation or an index outside frames skips drawing instead of throwing.
        if (myAnimation == null || curIndex < 0 || curIndex >= myAnimation.frames.length) {
            return;
        }
        short[] frame = myAnimation.frames[curIndex];
        TextureRegion region = myAnimation.getFrame(curIndex).getSprite();
        // Columns 2 and 3 of a frame row are used as draw size, 4 and 5 as offset from the anchor.
        // Facing left mirrors the box about the anchor: offset 10, width 40 spans 10..50 normally
        // and -50..-10 when left.
        float offX = isLeft ? -frame[4] - frame[2] : frame[4];
        float offY = frame[5];
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Origin (-offX, -offY) is the anchor in the image's own space, so scale and rotation
        // pivot on the anchor rather than the image corner.
        batch.draw(region.getTexture(), getX() + offX, getY() + offY, -offX, -offY, frame[2], frame[3], getScaleX(), getScaleY(), getRotation(),
                region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight(), isLeft, true);
        // Resets the batch tint so later actors aren't drawn with this actor's color or alpha.
        batch.setColor(Color.WHITE);
    }
}
