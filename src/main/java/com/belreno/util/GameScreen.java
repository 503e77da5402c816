/*
 * Base class for libGDX screens: show calls init, and each render advances the shared Time by the
 * frame delta before calling run. initScreenTouch puts one GestureDetector ahead of the stage in
 * the input multiplexer. The detector converts window pixels to the 800x480 virtual screen and
 * forwards taps, flings, pans and drags to g-prefixed hooks. Subclasses override those hooks; by
 * default they return false.
 */
package com.belreno.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belreno.GameLogic.Time;

/**
 * Description 界面基类：MyGameCanvas 是 libGDX 的 Screen，其他状态由它调用 init()/run()/dispose()
 */
public abstract class GameScreen implements Screen {
    public Group curStateGroup;
    private GestureDetector gestureDetector;

    public abstract void init();

    public abstract void run();

    @Override
    public void show() {
        init();
    }

    @Override
    public void render(float delta) {
        // Time is advanced first so run sees the current frame's timing.
        Time.timeRun(delta);
        run();
    }

    @Override
    public void resize(int width, int height) {
        // Keeps the stretch viewport mapped to the new window size.
        GameStage.getStage().getViewport().update(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    /**
     * 加入手势监听（点击、滑动、拖动），坐标换算为 800x480 屏幕坐标（左上角为原点）
     */
    public void initScreenTouch() {
        InputProcessor processor = Gdx.input.getInputProcessor();
        // Needs the multiplexer that GameStage.init installs; with any other processor the call
        // does nothing.
        if (!(processor instanceof InputMultiplexer)) {
            return;
        }
        InputMultiplexer multiplexer = (InputMultiplexer) processor;
        // Built once and reused, so repeated calls keep the same detector and its gesture state.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(new GestureDetector.GestureAdapter() {
                @Override
                public boolean tap(float x, float y, int count, int button) {
                    // Scales window pixels to the 800x480 space: in a 1600x960 window a tap at
                    // (400, 300) arrives as (200, 150).
                    return gTap(x * scaleX(), y * scaleY(), count, button);
                }

                @Override
                public boolean fling(float velocityX, float velocityY, int button) {
                    return gFling(velocityX * scaleX(), velocityY * scaleY(), button);
                }

                @Override
                public boolean pan(float x, float y, float deltaX, float deltaY) {
                    return gPan(x * scaleX(), y * scaleY(), deltaX * scaleX(), deltaY * scaleY());
                }
            }) {
                @Override
                public boolean touchDragged(int screenX, int screenY, int pointer) {
                    boolean handled = gTouchDragged((int) (screenX * scaleX()), (int) (screenY * scaleY()), pointer);
                    // Calling super keeps the detector's pan and fling tracking running; the event
                    // counts as handled if either side used it.
                    return super.touchDragged(screenX, screenY, pointer) || handled;
                }
            };
        }
        // Identity search (true) keeps the detector from being added twice when initScreenTouch
        // runs again.
        if (multiplexer.getProcessors().indexOf(gestureDetector, true) == -1) {
            // 放在舞台前面，手势不吞掉触摸，演员的监听照常收到
            multiplexer.addProcessor(0, gestureDetector);
        }
    }

    private static float scaleX() {
        return 800f / Gdx.graphics.getWidth();
    }

    private static float scaleY() {
        return 480f / Gdx.graphics.getHeight();
    }

    /**
     * Default hooks return false so the detector doesn't claim the gesture.
     */
    public boolean gTap(float x, float y, int count, int button) {
        return false;
    }

    public boolean gFling(float velocityX, float velocityY, int button) {
        return false;
    }

    public boolean gPan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    public boolean gTouchDragged(int screenX, int screenY, int pointer) {
        return false;
    }
}
