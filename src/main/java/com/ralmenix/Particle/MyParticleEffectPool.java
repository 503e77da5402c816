/*
 * Pool of particle effects, each new one made from a single template effect.
 */
package com.ralmenix.Particle;

import com.badlogic.gdx.utils.Pool;

/**
 * Description 粒子池, 取出的是模板粒子的复制
 */
public class MyParticleEffectPool extends Pool<MyParticleEffect> {
    private final MyParticleEffect effect;

    public MyParticleEffectPool(MyParticleEffect effect, int initialCapacity, int max) {
        // max caps how many freed effects are kept; libGDX Pool drops frees beyond it.
        super(initialCapacity, max);
        this.effect = effect;
    }

    @Override
    protected MyParticleEffect newObject() {
        return new MyParticleEffect(effect);
    }

    @Override
    public MyParticleEffect obtain() {
        MyParticleEffect particleEffect = super.obtain();
        // Reset so a recycled effect starts over instead of continuing where it stopped.
        particleEffect.reset();
        return particleEffect;
    }
}
