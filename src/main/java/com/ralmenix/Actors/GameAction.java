/*
 * Builds scene2d actions in two static lists, so only one set can be built at a time. clean starts
 * a set, and each adder appends one action to actions. setAction can group chosen indices into
 * steps. startAction wraps steps, or actions when no step exists, into one sequence or parallel,
 * optionally repeated, and adds it to an actor. Without clean, the actions of an earlier set join
 * the next one.
 */
package com.ralmenix.Actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;
import com.ralmenix.Sound.GameSound;
import com.ralmenix.tools.Tools;

/**
 * Description 动作组合：clean() 开始一组新动作，每个方法加入一个动作，
 * setAction() 把指定下标的动作合成一步，startAction() 把这组动作交给演员
 */
public class GameAction {
    /** 加入的单个动作 */
    private static Array<Action> actions = new Array<Action>();
    /** setAction 合成的步骤 */
    private static Array<Action> steps = new Array<Action>();

    public static void clean() {
        // Both lists are replaced, not emptied.
        actions = new Array<Action>();
        steps = new Array<Action>();
    }

    public static void alpha(float a) {
        actions.add(Actions.alpha(a));
    }

    public static void alpha(float a, float time) {
        actions.add(Actions.alpha(a, time));
    }

    public static void delay(float time) {
        actions.add(Actions.delay(time));
    }

    public static void moveBy(float x, float y, float time) {
        actions.add(Actions.moveBy(x, y, time));
    }

    public static void moveTo(float x, float y, float time) {
        actions.add(Actions.moveTo(x, y, time));
    }

    /**
     * 移动到 (x,y)，(x,y) 是图片 anchor 锚点所在的位置（锚点同 ActorImage.setPositionAnchor）
     */
    public static void moveTo(float x, float y, float time, int anchor, ActorImage image) {
        // Actions.moveTo places the actor's corner, so width or height is subtracted to put the
        // chosen anchor at (x, y). A 100x40 image centred on (400, 240) moves to (350, 220). Any
        // anchor not listed gets no offset.
        float w = image.getWidth(), h = image.getHeight();
        switch (anchor) {
            case Tools.TOP_RIGHT://右
                x -= w;
                break;
            case Tools.BOTTOM_LEFT://下
                y -= h;
                break;
            case Tools.HCENTER_VCENTER://中心
                x -= w / 2;
                y -= h / 2;
                break;
            case Tools.BOTTOM_RIGHT://右下
                x -= w;
                y -= h;
                break;
            case Tools.VCENTER_LEFT://左中
                y -= h / 2;
                break;
            case Tools.VCENTER_RIGHT://右中
                x -= w;
                y -= h / 2;
                break;
            case Tools.HCENTER_TOP://上中
                x -= w / 2;
                break;
            case Tools.HCENTER_BOTTOM://下中
                x -= w / 2;
                y -= h;
                break;
        }
        actions.add(Actions.moveTo(x, y, time));
    }

    public static void scaleTo(float x, float y, float time) {
        actions.add(Actions.scaleTo(x, y, time));
    }

    public static void rotateBy(float angle, float time) {
        actions.add(Actions.rotateBy(angle, time));
    }

    public static void rotateTo(float angle, float time) {
        actions.add(Actions.rotateTo(angle, time));
    }

    /** 显示或隐藏指定的演员 */
    public static void setShow(Actor actor, boolean isShow) {
        Action action = Actions.visible(isShow);
        // The visible action targets the given actor, not the actor that runs the chain.
        action.setTarget(actor);
        actions.add(action);
    }

    /** 把粒子移到 (x,y) */
    public static void setPos(final float x, final float y, final GameParticleGroup particle) {
        // The runnable runs when the chain reaches it, using the captured x, y and particle.
        actions.add(Actions.run(new Runnable() {
            @Override
            public void run() {
                particle.setPosition(x, y);
            }
        }));
    }

    public static void playSound(final int id, final GameSound sound) {
        actions.add(Actions.run(new Runnable() {
            @Override
            public void run() {
                sound.playSound(id);
            }
        }));
    }

    /** 在 (x,y) 播放一次粒子 */
    public static void playParticle(final GameParticle particle, final int x, final int y) {
        actions.add(Actions.run(new Runnable() {
            @Override
            public void run() {
                particle.start(x, y);
            }
        }));
    }

    public static void addAction(Action action) {
        actions.add(action);
    }

    /**
     * 把下标为 index 的动作合成一步
     *
     * @param isSequence true 依次执行，false 同时执行
     */
    public static void setAction(int[] index, boolean isSequence) {
        Action[] group = new Action[index.length];
        for (int i = 0; i < index.length; i++) {
            // Each index must be below actions.size.
            group[i] = actions.get(index[i]);
        }
        // Steps keep the order in which setAction was called.
        steps.add(isSequence ? Actions.sequence(group) : Actions.parallel(group));
    }

    /**
     * 让演员执行这组动作（用过 setAction 时执行合成的步骤）
     *
     * @param isSequence true 依次执行，false 同时执行
     * @param count      执行次数，-1 为一直重复
     */
    public static void startAction(Actor actor, boolean isSequence, int count) {
        // Once any step exists, only steps run. Actions not named in any step are left out.
        Array<Action> list = steps.size > 0 ? steps : actions;
        if (list.size == 0) {
            return;
        }
        Action[] all = list.toArray(Action.class);
        Action action = isSequence ? Actions.sequence(all) : Actions.parallel(all);
        // -1 repeats forever and counts above 1 repeat that many times. 0 or 1 runs once.
        if (count == -1) {
            action = Actions.forever(action);
        } else if (count > 1) {
            action = Actions.repeat(count, action);
        }
        actor.addAction(action);
    }
}
