/*
 * Identifies an animation frame by its image and the rectangle within it; equals and hashCode
 * cover all five fields, so it can serve as a map key.
 */
package com.ralmenix.tools;

/**
 * Description 动画帧的键：所在图片和图片中的矩形
 */
public class MyAnimationKey {
    public final int imageID;
    public final int x, y, w, h;

    public MyAnimationKey(int imageID, int x, int y, int w, int h) {
        this.imageID = imageID;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyAnimationKey)) {
            return false;
        }
        MyAnimationKey key = (MyAnimationKey) obj;
        return imageID == key.imageID && x == key.x && y == key.y && w == key.w && h == key.h;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields equals compares, keeping equal keys' hashes equal.
        return (((imageID * 31 + x) * 31 + y) * 31 + w) * 31 + h;
    }
}
