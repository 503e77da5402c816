/*
 * Scene2d actor that plays pooled particle effects. The constructor builds one template effect and
 * a pool from it, and start obtains an effect from the pool at a point and adds it to the running
 * list. Draw renders each running effect, then drops those that have finished. The three-argument
 * constructor also adds the actor to the stage at a given layer.
 */
package com.ralmenix.Particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.belreno.pak.PAK_ASSETS;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameInterface;

import java.util.ArrayList;

/**
 * Description 游戏粒子
 */
public class GameParticle extends GameInterface implements PAK_ASSETS {
    int aa;
    private ArrayList<MyParticleEffect> particlelist;//粒子集合
    private MyParticleEffect particle;//粒子
    private MyParticleEffect tem;
    private MyParticleEffectPool particlepool;//粒子池
    private boolean isEnd;//播放结束
    private float delta;//帧间隔

    private float mx;
    private float my;

    //初始化
    public GameParticle(int id) {
        particle = new MyParticleEffect(id);
        particle.getEmitters();
        // The template and the counts 5 and 10 go to MyParticleEffectPool, so every started effect
        // comes from this one id.
        particlepool = new MyParticleEffectPool(particle, 5, 10);
        particlelist = new ArrayList<MyParticleEffect>();
    }

    public void setAdd(boolean isAdd) {
        particle.setAdd(isAdd);
    }

    public GameParticle(int id, int smalllayer, GameLayer lay) {
        particle = new MyParticleEffect(id);
        particle.getEmitters();
        particlepool = new MyParticleEffectPool(particle, 5, 10);
        particlelist = new ArrayList<MyParticleEffect>();
        GameStage.addActorByLayIndex(this, smalllayer, lay);
    }

    @Override
    public void act(float delta) {
        this.delta = delta;
        super.act(delta);
    }

    /*
    * 在指定位置启动一个粒子
    * */
    public void start(float x, float y) {
        mx = x;
        my = y;
        tem = particlepool.obtain();
        tem.setPosition(x, y);
        particlelist.add(tem);
    }

    /*
    * 移除粒子集合里面的所有粒子
    * */
    public void stop() {
        particlelist.clear();
    }

    /*
    * 移除播放完成的粒子
    * */
    private void update() {
        for (int i = 0; i < particlelist.size(); i++) {
            if (particlelist.get(i).isComplete()) {
                // Stepping i back after a removal keeps the element that shifted into slot i from
                // being skipped.
                particlelist.remove(i--);
                // Once any effect finishes this stays true; nothing in the class resets it.
                isEnd = true;
            }
        }
    }

    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves only running effects; the actor's own x and y do not change because super is not
        // called.
        for (int i = 0; i < particlelist.size(); i++) {
            particlelist.get(i).setPosition(x, y);
        }
    }

    private void drawParticle(Batch batch) {
        for (int i = 0; i < particlelist.size(); i++) {
            // Advances by the frame time from Gdx.graphics rather than the delta stored in act.
            particlelist.get(i).draw(batch, Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawParticle(batch);
        update();
    }
}
