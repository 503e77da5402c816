/*
 * Group that plays one particle effect at a point inside itself, so the effect follows the group's
 * position, scale and rotation. Nothing draws until start sets the emit point and restarts the
 * effect.
 */
package com.ralmenix.Particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Description 在组内一点播放一个粒子, 随组移动、缩放
 */
public class GameParticleGroup extends Group {
    private MyParticleEffect particle;//粒子
    private boolean isStart;

    public GameParticleGroup(int id) {
        particle = new MyParticleEffect(id);
    }

    /*
    * 在组内(x,y)处(重新)开始播放
    * */
    public void start(float x, float y) {
        particle.setPosition(x, y);
        particle.start();
        isStart = true;
    }

    public void setCenterPosition(float x, float y) {
        // Uses the group's own size, which stays 0 unless set; then this is the same as
        // setPosition(x, y).
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!isStart) {
            return;
        }
        // Applies the group's transform to the batch so the particle's position is read inside the
        // group.
        applyTransform(batch, computeTransform());
        // The effect advances by the frame time inside draw, so it only updates while the group is
        // drawn.
        particle.draw(batch, Gdx.graphics.getDeltaTime());
        resetTransform(batch);
    }
}
