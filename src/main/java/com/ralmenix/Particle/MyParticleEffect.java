/*
 * ParticleEffect built from a .p file chosen by index into PAK_ASSETS.PARTICLE_NAME, with a copy
 * constructor for pooling and a switch for additive blending.
 */
package com.ralmenix.Particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.belreno.pak.PAK_ASSETS;

/**
 * Description 粒子效果, 从 particle/粒子名.p 读取, 图片由 MyParticleEffectData 加载
 */
public class MyParticleEffect extends ParticleEffect {

    public MyParticleEffect(int id) {
        // Data is loaded through MyParticleEffectData and its emitters are then added to this
        // effect.
        MyParticleEffectData data = new MyParticleEffectData();
        data.load(Gdx.files.internal("particle/" + PAK_ASSETS.PARTICLE_NAME[id] + ".p"));
        getEmitters().addAll(data.emitters);
    }

    public MyParticleEffect(MyParticleEffect effect) {
        // MyParticleEffectPool uses this to make new instances from its template.
        super(effect);
    }

    //叠加混合
    public void setAdd(boolean isAdd) {
        for (int i = 0; i < getEmitters().size; i++) {
            getEmitters().get(i).setAdditive(isAdd);
        }
    }
}
