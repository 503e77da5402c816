package com.ralmenix.tools;

/**
 * Description 帧动画数据：每帧是图片 imageID 中的一个矩形，画在锚点的偏移处
 */
public class MyAnimation {
    public final int imageID;
    /** 每帧 {图片中的 x, y, 宽, 高, 左上角相对锚点的偏移 x, 偏移 y} */
    public final short[][] frames;
    private final MyAnimationKey[] keys;

    public MyAnimation(int imageID, short[][] frames) {
        this.imageID = imageID;
        this.frames = frames;
        keys = new MyAnimationKey[frames.length];
        for (int i = 0; i < frames.length; i++) {
            keys[i] = new MyAnimationKey(imageID, frames[i][0], frames[i][1], frames[i][2], frames[i][3]);
        }
    }

    /** 第 index 帧的图片 */
    public MySprite getFrame(int index) {
        short[] frame = frames[index];
        return Tools.loadAniTextures(keys[index], frame[0], frame[1], frame[2], frame[3]);
    }
}
