/*
 * Base scene2d actor that holds a game entity's shared state: a static id counter and scale,
 * animation indexes, status and type codes, combat stats, and a rectangular collision polygon.
 * Status and type changes restart the frame index at zero, and status lookups search short[][]
 * tables by their first column. hitArea turns a table of 8 shorts per frame into scaled {x, y,
 * width, height} arrays, which getBox stores as attackBox and coxBox. An initHitPolygon overload
 * must run before updataHitPolygon, because it sets the offsets and, when PolygonHit.isShowRect is
 * on, the debug sprite that updataHitPolygon redraws.
 */
package com.ralmenix.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.tools.PolygonHit;

/**
 * Description 角色信息
 */
public class GameInterface extends Actor {
    /**
     * Shared by every instance; setId hands out its current value and then increments it, so ids
     * start at 0.
     */
    public static int maxId = 0;// 用于id自动增加用
    /**
     * Global scale used by hitArea; at 1.0 every scaling term there becomes zero and boxes keep
     * their table size.
     */
    public static float scaleF=1.0f;//缩放

    public String spineName[];
    public int id;// 人物id
    public int index;// 植入图片或者spine组件中的动画下标
    public int type;// 存放外部创建时传入数据标志，重要标志
    public int dir;// 标记向左还是向右
    public int faceDir; // 朝向
    public int startPosX;
    public int startPosY;

    public float rotaAngle;// 记录旋转坐标系的角度
    // 静态数据
    public short[][] data; // 动作数据
    public int[] attackBox = null;// 攻击组件
    public int[] coxBox = null;// 碰撞组件
    public short[][] imgData;


    public short[][] motion;
    public int OriginType;
    public int curIndex;
    public int imgIndex = 0;
    public byte nextStatus, lastStatus;// 定义保存哪一个状态(存放上一个)
    /**
     * Scratch buffer of four x,y corner pairs, reused by every initHitPolygon call and handed to
     * polygon.setVertices.
     */
    private float[] polygonVertices = new float[8];
    public Polygon polygon = new Polygon(); // 外层碰撞盒
    public int h, w, anchor;// 图片 高，宽 锚点
    // 静态数据结束

    public int lucky;
    public int bound;
    public int curStatus;// 状态值
    public float speedX, speedY;// 速度X 速度Y

    public boolean isLeft; //左右
    public boolean isRepeat;


    public int level=1;// 等级

    public int hp, mp, attack, destroy_attack, double_attack, magic_attack, defend, magic_defend, hp_max, mp_max, exp,
            exp_up, hphuifu_time, mphuifu_time, foodhuifu_time, food, food_max;// HP值,攻击值,防御值,最大值，经验值，下次等级额外需要的经验值，HP POINT回复时间，MP POINT回复时间


    public int attackArea = 40;// 攻击距离40
    public boolean isAuto = false;
    public boolean isJump = true;

    private int layer;
    public int injureTime;

    public GameInterface() {

    }

    /**
     * 设置在所在层中的深度并重新排序
     */
    public void setLayer(int layer) {
        this.layer = layer;
        // The layer value stays private; GameStage.sortActor receives this actor and the new
        // depth.
        GameStage.sortActor(this, layer);
    }

    public void setAlpha(float alpha) {
        Color color = getColor();
        // Keeps the current RGB and replaces only alpha.
        setColor(color.r, color.g, color.b, alpha);
    }

    public void setId() {
            id = maxId++;
    }

    public int getId() {
        return id;
    }

    public void setCenterPosition(float x, float y) {
        // Converts a center point to the bottom-left origin scene2d uses: width 40, height 20 and
        // center (100, 50) place the actor at (80, 40).
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    public float getCenterX() {
        return getX() + getWidth() / 2;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2;
    }

    /**
     * 设置实体的状态值
     *
     * @param st  即将要改变为的状态值
     */
    public void setStatus(int st) {
        // Setting the same status again leaves index untouched, so a running animation is not
        // restarted.
        if (this.curStatus != st) {
            this.curStatus = st;
            index = 0;
        }
    }

    /**
     * 获取实体的朝向
     */
    public int getDir() {
        return dir;
    }

    public void setFaceDir(int dir) {
        this.faceDir = dir;
    }

    /**
     * 设置实体的操作类型
     */
    public void setType(int nextType) {
        // Unlike setStatus, the frame index is reset even when the type is unchanged.
        this.index = 0;
        this.type = nextType;
    }

    /**
     * 根据当前帧在动作数据中查找所在的下标
     *
     * @param curS
     * @param data
     * @return
     */

    public int getStatusNum(int curS, short[][] data) {
        // Returns the first row whose column 0 equals curS, or -1 when data is null or no row
        // matches.
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                if (data[i][0] == curS) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;

    }

    /**
     * 根据当前帧和方向在动作数据中查找所在的下标
     *
     * @param curS
     * @param data
     * @return
     */

    public int getStatusNum_dir(int curS, int dir, short[][] data) {
        // Both column 0 must equal curS and column 1 must equal dir; unlike getStatusNum, data
        // must not be null here.
        for (int i = 0; i < data.length; i++) {
            if (data[i][0] == curS) {
                if (data[i][1] == dir) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 通过当前帧的数据找到当前精灵的碰撞盒
     */
    public final int[] hitArea(short[] imgData, int curIndex, boolean ishitArea, boolean isLeft) {
        // Each frame owns 8 shorts: offsets 0-3 hold one box and 4-7 the other, read as x0, y0,
        // x1, y1; ishitArea selects the second box.
        int index = 0;
        if (ishitArea) {
            index = 4;
        }
        int[] area = new int[4];
        area[0] = imgData[curIndex * 8 + index];
        // When facing right, x is shifted by the box width before it is mirrored below.
        area[0] = area[0] + (isLeft ? 0 : Math.abs(imgData[curIndex * 8 + index + 0] - imgData[curIndex * 8 + index + 2]));
        area[1] = imgData[curIndex * 8 + index + 3];
        area[2] = Math.abs(imgData[curIndex * 8 + index + 0] - imgData[curIndex * 8 + index + 2]);// 宽
        area[3] = Math.abs(imgData[curIndex * 8 + index + 1] - imgData[curIndex * 8 + index + 3]);// 高
        // Width of the frame's first box; it centers the scale growth whichever box is being read.
        int introWidth = Math.abs(imgData[curIndex * 8 + 0 + 0] - imgData[curIndex * 8 + 0 + 2]);
        area[0] = (int) (area[0] - introWidth*(scaleF-1)/2);
        // Worked example with scaleF 1, first box {10, 20, 30, 50} and isLeft false: x = 10 + 20 =
        // 30, y = 50, w = 20, h = 30, and mirroring gives {-30, 50, 20, 30}; with isLeft true the
        // result is {10, 50, 20, 30}.
        if(!isLeft)
        {//左右
            area[0] = -area[0];
            area[0] = (int) (area[0] -area[2] * (scaleF-1));
        }
        // Vertical growth is split evenly around the box, while width and height are multiplied by
        // the scale.
        area[1] = (int) (area[1] + area[3]*(scaleF-1)/2);
        area[2] = (int) (area[2] * scaleF);
        area[3] = (int) (area[3] * scaleF);
        return area;
    }

    /**
     * 根据cox 读取各个碰撞盒属性值
     */
    public void getBox() {
        try {
            if (data != null) {
                // Reads frame curIndex from row 1 of data; isLeft is inverted before being passed,
                // so hitArea's mirror branch runs when isLeft is true.
                attackBox = hitArea(data[1], curIndex, true, !isLeft);
                coxBox = hitArea(data[1], curIndex, false, !isLeft);

            } else {
                System.out.println("data null");
            }
        } catch (Exception e) {
            // Index errors from short tables or a missing row are printed, and any box not yet
            // computed keeps its previous value.
            e.printStackTrace();
        }

    }

    /**
     * Description --调试时显示碰撞形状的精灵
     */
    private ActorShapeSprite actorShapeSprite;

    public ActorShapeSprite getActorShapeSprite()
    {return actorShapeSprite;}

    /**
     * Offset and size from the last initHitPolygon call; updataHitPolygon reuses the offset so the
     * polygon follows the actor.
     */
    public int hitTx, hitTy, hitTw, hitTh;

    /**
     * Description --通过自定义碰撞盒
     */
    public void initHitPolygon(int tx, int ty, int tw, int th, float OriginX, float OriginY) {
        hitTx = tx;
        hitTy = ty;
        hitTw = tw;
        hitTh = th;

        // Local rectangle corners go counter-clockwise from the bottom-left: (0,0), (tw,0),
        // (tw,th), (0,th).
        polygonVertices[0] = 0;
        polygonVertices[1] = 0;
        polygonVertices[2] = tw;
        polygonVertices[3] = 0;
        polygonVertices[4] = tw;
        polygonVertices[5] = th;
        polygonVertices[6] = 0;
        polygonVertices[7] = th + 0;

        polygon.setVertices(polygonVertices);
        polygon.setPosition(getX()+tx, getY()+ty); // 设置位置参照坐标样，原点LD
        polygon.setOrigin(OriginX, OriginY);
        // Rotation is the mirror of rotaAngle, so a rotaAngle of 90 yields 270.
        polygon.setRotation(360 - rotaAngle);
        // 显示
        if (PolygonHit.isShowRect) {
            // Each call with isShowRect on creates and stages a new debug sprite, and only the
            // latest reference is kept.
            actorShapeSprite = new ActorShapeSprite();
            actorShapeSprite.createMyRect(false, polygon.getTransformedVertices());
            GameStage.addActorToMyStage(GameLayer.max,actorShapeSprite);
        }

    }
    /**
     * Description --自定义碰撞盒
     */
    public void initHitPolygon(int tx, int ty, int tw, int th) {
        hitTx = tx;
        hitTy = ty;
        hitTw = tw;
        hitTh = th;
        polygonVertices[0] = 0;
        polygonVertices[1] = 0;
        polygonVertices[2] = tw;
        polygonVertices[3] = 0;
        polygonVertices[4] = tw;
        polygonVertices[5] = th;
        polygonVertices[6] = 0;
        polygonVertices[7] = th + 0;
        polygon.setVertices(polygonVertices);
        polygon.setPosition(getX() + tx, getY() + ty); // 设置位置参照坐标样，原点LD
        // Integer division: tw 5 and th 3 give an origin of (2, 1).
        polygon.setOrigin(tw / 2, th / 2);
        polygon.setRotation(360 - rotaAngle);
        // 显示
        if (PolygonHit.isShowRect) {
            actorShapeSprite = new ActorShapeSprite();
            actorShapeSprite.createMyRect(false, polygon.getTransformedVertices());
            GameStage.addActorToMyStage(GameLayer.max,actorShapeSprite);
        }
    }
    /**
     * Description --自定义碰撞盒（传入初始坐标和宽高,及自定义原点）
     */
    public void initHitPolygon(int[] hitArray, float OriginX, float OriginY) {
        // hitArray must hold at least four values in x, y, width, height order, such as a hitArea
        // result.
        int tx = hitArray[0];
        int ty = hitArray[1];
        int tw = hitArray[2];
        int th = hitArray[3];
        hitTx = tx;
        hitTy = ty;
        hitTw = tw;
        hitTh = th;
        //矩形左下角为原点
        polygonVertices[0] = 0;
        polygonVertices[1] = 0;
        polygonVertices[2] = tw;
        polygonVertices[3] = 0;
        polygonVertices[4] = tw;
        polygonVertices[5] = th;
        polygonVertices[6] = 0;
        polygonVertices[7] = th + 0;

        polygon.setVertices(polygonVertices);
        polygon.setPosition(getX() + tx, getY() + ty); // 设置位置参照坐标样，原点LD
        polygon.setOrigin(OriginX, OriginY);
        polygon.setRotation(360 - rotaAngle);
        // 显示
        if (PolygonHit.isShowRect) {
            actorShapeSprite = new ActorShapeSprite();
            actorShapeSprite.createMyRect(false, polygon.getTransformedVertices());
            GameStage.addActorToMyStage(GameLayer.max,actorShapeSprite);
        }
    }
    /**
     * Description --自定义碰撞盒（传入初始坐标和宽高，原点为中心）
     */
    public void initHitPolygon(int[] hitArray) {
        int tx = hitArray[0];
        int ty = hitArray[1];
        int tw = hitArray[2];
        int th = hitArray[3];
        hitTx = tx;
        hitTy = ty;
        hitTw = tw;
        hitTh = th;
        //矩形左下角为原点
        polygonVertices[0] = 0;
        polygonVertices[1] = 0;
        polygonVertices[2] = tw;
        polygonVertices[3] = 0;
        polygonVertices[4] = tw;
        polygonVertices[5] = th;
        polygonVertices[6] = 0;
        polygonVertices[7] = th + 0;
        polygon.setVertices(polygonVertices);
        polygon.setPosition(getX() +tx,getY() + ty); // 设置位置参照坐标样，原点LD
        polygon.setOrigin(tw/2, th/2);
        polygon.setRotation(360 - rotaAngle);
        // 显示
        if (PolygonHit.isShowRect) {
            actorShapeSprite = new ActorShapeSprite();
            actorShapeSprite.createMyRect(false, polygon.getTransformedVertices());
            GameStage.addActorToMyStage(GameLayer.max,actorShapeSprite);
        }
    }

    /**
     * Description --更新形状
     */
    public void updataHitPolygon() {
        // Only position and rotation are refreshed; vertices and origin stay as the last
        // initHitPolygon set them.
        if (polygon != null) {
            polygon.setPosition(getX() + hitTx, getY() + hitTy); // 设置位置参照坐标样，原点LD
            polygon.setRotation(360 - rotaAngle);
            if (PolygonHit.isShowRect) {
                // actorShapeSprite is assigned only by initHitPolygon while isShowRect is on, so
                // that call must come first.
                actorShapeSprite.createMyRect(false, polygon.getTransformedVertices());
            }
        }
    }
}
