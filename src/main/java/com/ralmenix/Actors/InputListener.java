/*
 * Capture listener that, once setOnePress(true) is on, lets only one pointer at a time start
 * touches on the stage. A single static instance is attached to the stage on first use, so the
 * stage must already exist; later calls only change the flag.
 */
package com.ralmenix.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belreno.util.GameStage;

/**
 * Description 输入监听，setOnePress(true) 时同一时间只响应一个触点
 */
public class InputListener extends com.badlogic.gdx.scenes.scene2d.InputListener {
    private static boolean isOnePress;
    private static InputListener onePressListener;
    private static int pressPointer = -1;

    public static void setOnePress(boolean onePress) {
        isOnePress = onePress;
        if (onePressListener == null) {
            onePressListener = new InputListener();
            GameStage.getStage().addCaptureListener(onePressListener);
        }
    }

    @Override
    public boolean handle(Event e) {
        if (!isOnePress || !(e instanceof InputEvent) || ((InputEvent) e).getType() != InputEvent.Type.touchDown) {
            return false;
        }
        int pointer = ((InputEvent) e).getPointer();
        // A touchDown from another pointer is stopped while the remembered pointer is still held,
        // so no actor receives it. Once that finger lifts, the next pointer takes over. Returning
        // false leaves the event unhandled either way.
        if (pressPointer != -1 && pressPointer != pointer && Gdx.input.isTouched(pressPointer)) {
            e.stop();
            return false;
        }
        pressPointer = pointer;
        return false;
    }
}
