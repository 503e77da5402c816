/*
 * Wraps a libGDX Sprite made from a whole texture or from a rectangle of another MySprite.
 */
package com.ralmenix.tools;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Description 整张图片或另一个 MySprite 中的一块
 */
public class MySprite {
    private final Sprite sprite;

    public MySprite(Texture texture) {
        sprite = new Sprite(texture);
    }

    public MySprite(MySprite mySprite, int x, int y, int w, int h) {
        // x and y count from that sprite's region corner.
        sprite = new Sprite(mySprite.getSprite(), x, y, w, h);
    }

    public Sprite getSprite() {
        return sprite;
    }
}
