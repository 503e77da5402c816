/*
 * An enemy bullet actor. The constructor loads the bullet's image frames, places it on a stage
 * layer and starts a spin action. Each call to move advances it by its per-call speed and picks
 * the frame that draw renders. Draw uses the actor's rotation, so the bullet's image spins while
 * it moves.
 */
package com.belreno.GameShot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.Tools;

public class GameEnemyShot extends GameInterface implements GameConstant {
    /**
     * Frame image ids, one row per bullet type. Only row 0 exists, so a type other than 0 throws
     * in initProp.
     */
    public static int[][] imgIndex1 = {{1051}};

    private TextureAtlas.AtlasRegion[] imgTexture;

    private int style;
    private final byte STYLE_1 = 0; // 只移动 不带旋转

    private final byte STYLE_2 = 1; // 移动 整体旋转

    public float x, y;

    int[] hitArray = new int[4];

    /**
     * 构造方法
     *
     * @param startX 子弹诞生x
     * @param startY 子弹诞生y
     * @param speedX 子弹x轴速度
     * @param speedY 子弹y轴速度
     * @param type   子弹类型
     * @param layer  子弹所在的层
     * @param lay    子弹所在的层次类型
     * @param att    子弹的攻击力
     */
    public GameEnemyShot(float startX, float startY, float speedX,
                         float speedY, int type, int layer, GameLayer lay, int att) {
        this.speedX = speedX;
        this.speedY = speedY;
        this.type = type;
        this.attack = att;
        // Frames and size are loaded before the bullet is added to the stage, so draw never sees a
        // null texture.
        initProp();
        this.x = startX;
        this.y = startY;
        this.setPosition(startX, startY);
        GameStage.addActorByLayIndex(this, layer, lay);
        GameAction.clean();
        GameAction.rotateBy(-360, 0.2f);
        GameAction.startAction(this, true, -1);
    }

    // 初始化子弹的属性
    public void initProp() {
        imgTexture = new TextureAtlas.AtlasRegion[imgIndex1[type].length];
        for (int i = 0; i < imgIndex1[type].length; i++) {
            imgTexture[i] = Tools.getImage(imgIndex1[type][i]);
        }
        // The size comes from the first frame, and the origin is set to its centre so the rotation
        // spins the bullet in place.
        w = imgTexture[0].getRegionWidth();
        h = imgTexture[0].getRegionHeight();
        this.setOrigin(w / 2, h / 2);
        this.setWidth(w);
        this.setHeight(h);
        style = STYLE_1;
    }

    // 子弹移动
    public void move() {
        // Speed is applied once per call, not scaled by time.
        x += speedX;
        y += speedY;
        // 更新子弹图片的坐标
        setPosition(x, y);
        // 切换动画帧
        curIndex = index;
        // With the single frame of type 0, index goes to 1 and wraps, so curIndex stays 0.
        if (++index >= imgTexture.length) {
            index = 0;
            curIndex = 0;
        }
    }

    // 子弹的绘制
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = this.getColor();
        // Tints the batch with the actor's colour, with alpha multiplied by the parent's alpha.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        switch (style) {
            case STYLE_1:
                batch.draw(imgTexture[curIndex].getTexture(), this.getX(),
                        this.getY(), this.getOriginX(), this.getOriginY(),
                        (int) this.getWidth(), (int) this.getHeight(),
                        this.getScaleX(), this.getScaleY(), this.getRotation(),
                        imgTexture[curIndex].getRegionX(),
                        imgTexture[curIndex].getRegionY(),
                        (int) this.getWidth(), (int) this.getHeight(), false,
                        true);
                break;
            // STYLE_2 draws nothing.
            case STYLE_2:
                break;
        }
    }
}
