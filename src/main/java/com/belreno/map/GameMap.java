/*
 * Keeps a grid of per-cell tile codes and uses it for movement decisions, camera scrolling and the
 * map's stage layers. init calls initMapTile for the mission, copies object rows into the static
 * mapObjs list, then adds a background chosen by rank, the tile layers and the objects; initBase
 * does the same setup without adding anything to the stage. During play, AdjustScreen moves the
 * camera toward a point, changing Tools.setOffX/setOffY by the same amount as the camera. The
 * direction helpers read propData as a row-major grid mapSize[0] cells wide. The neighbour scans
 * treat -1 as closed, and getDir matches other values against the TILE_ codes.
 */
package com.belreno.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameSprites.GameSprite;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.tools.GameRandom;
import com.ralmenix.tools.Tools;

import java.util.Vector;

/**
 * Reads propData, mapSize, tileWidth, tileHight, mapWidth, mapHight, mapData, Obj, dir and the
 * DIR_/STATUS_ constants without declaring them, so they come from GameMapTile.
 */
public class GameMap extends GameMapTile {

    /**
     * Static, so every GameMap shares one list. initObjs only appends and removeObjs is what
     * empties it and detaches the actors, so running init twice without removeObjs leaves two
     * entries per object.
     */
    public static Array<GameMapObj> mapObjs = new Array<GameMapObj>(); // 地圖物件層
    /** 从上到下 1,3,4,（从左到右/从右到左 / 从上到下 **/
    public static final byte TILE_0_从上到下 = 0;
    /**
     * Tile codes stored in propData and matched by both getDir overloads; a code with no case of
     * its own, such as 18, falls to the default branch and keeps the current direction. TILE_全部通过
     * has the value -1, which getAreaProp and getPropDir skip as not open.
     */
    public static final byte TILE_1_从左到右 = 1;
    public static final byte TILE_2_从右到左 = 2;
    public static final byte TILE_3_从左到右_从上到下 = 3;
    public static final byte TILE_4_从左到右_从右到左 = 4;
    public static final byte TILE_5__从右到左_从上到下 = 5;
    public static final byte TILE_6 = 6;
    public static final byte TILE_7_直线移动 = 7;
    public static final byte TILE_8_出兵口_从上到下 = 8;
    public static final byte TILE_9_出兵口_从左到右 = 9;
    public static final byte TILE_10_出兵口_从右到左 = 10;
    public static final byte TILE_11_出兵口 = 11;
    public static final byte TILE_攻击位置 = 12;
    public static final byte TILE_障碍 = 13;
    public static final byte TILE_14_随机口 = 14;
    public static final byte TILE_15_随机口_从左到右 = 15;
    public static final byte TILE_16_随机口_从右到左 = 16;
    public static final byte TILE_17_随机口_从上到下 = 17;
    public static final byte TILE_全部通过 = -1;
    public static final byte TILE_沼泽气泡 = 18;
    public static final byte TILE_召唤门 = 19;
    public static final byte TILE_生化试管 = 20;

    /**
     * Units per second: AdjustScreen multiplies it by the frame delta, so with a delta of about
     * 0.0167 the camera moves at most about 8.3 units per axis per call.
     */
    public static final int CAMERA_SPEED = 500; // 镜头移动速度
    /**
     * Signed step applied on the last AdjustScreen move; X and Y both reuse it, so after a call it
     * holds whichever step ran last.
     */
    private float cameraSpeed;
    private int cameraX;
    /**
     * tempX and tempY hold the clamped camera target from AdjustScreen; both pass through a short
     * cast, so values outside -32768..32767 wrap.
     */
    private int tempX;
    private int tempY;
    /**
     * Subtracted from lx to get the X target in AdjustScreen when noSwipe is false; with noSwipe,
     * 500 is used instead.
     */
    public static final int SCREEN_POS = 300; // 上下左右哪个位置需要移动游戏地图
    public static final int SCREEN_MOVE = 40;
    public ActorImage huanShaActorImage;

    /**
     * Reports the map width instead of the actor's own width, so callers that size against this
     * actor get the whole map.
     */
    @Override
    public float getWidth() {
        return mapWidth;
    }

    /** 初始化地图响应数据和读取地图图片数据 **/
    public void init(int curmission) {
        // 初始化地图信息
        initMapTile(curmission);
        // Order matters: addMap's addObjs places whatever mapObjs holds, so initObjs has to fill
        // the list first.
        initObjs();
        addMap();
    }

    /**
     * Same data setup as init but without addMap, so tile properties and mapObjs are ready while
     * this method adds nothing to the stage.
     */
    public void initBase(int curmission) {
        // 初始化地图信息
        initMapTile(curmission);
        initObjs();
    }

    /** 初始化地图信息,加载图片 **/
    private void addMap() {
        // The background goes to GameLayer.bottom first; the objects are added last, after both
        // tile layers.
        drawMapBg();
        addDrawTile0();
        addDrawTile1();
        addObjs();
        drawPropNum();
    }

    /**
     * Each Obj row becomes one GameMapObj built from columns 1, 2 and 3; column 0 is not read. A
     * null Obj is logged and leaves mapObjs unchanged. Rows are appended, never merged, so a
     * repeated call doubles the list.
     */
    public void initObjs() {
        if (Obj == null) {
            System.err.println("initObjs null");
            return;
        }
        for (int i = 0; i < Obj.length; i++) {
            mapObjs.add(new GameMapObj(Obj[i][1], Obj[i][2], Obj[i][3]));
        }
    }

    public void removeObjs() {
        GameMapObj block;
        // Walks backwards so removeIndex never shifts an entry not yet visited; each object leaves
        // the sprite layer before it leaves the list.
        for (int i = mapObjs.size - 1; i >= 0; i--) {
            block = mapObjs.get(i);
            GameStage.removeActor(GameLayer.sprite, block);
            mapObjs.removeIndex(i);
        }
        mapObjs.clear();
    }

    private void drawPropNum() {
    }

    private void drawMap(boolean isDraw) {
    }

    /** 把地图物件按底边高度加入精灵层 **/
    public void addObjs() {
        System.err.println(mapObjs.size);
        GameMapObj block;
        // Each object's layer index is its bottom edge, y plus height. For example, y 100 and
        // height 60 give index 160, so objects placed lower on the map get larger indices.
        for (int i = mapObjs.size - 1; i >= 0; i--) {
            block = mapObjs.get(i);
            GameStage.addActorByLayIndex(block, (int) (block.y + block.getHeight()), GameLayer.sprite);
        }
    }

    private void drawMapBg() {
        // Ranks come in runs of six, each run adding one background image to GameLayer.bottom;
        // rank 14 falls in 12 to 17 and adds image 29. Ranks 1000 to 1003 reuse the images of the
        // first four runs, and an unlisted rank adds no background.
        switch (GameEngine.gameRank) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                Tools.addImage(27, 0, 0, 5, GameLayer.bottom);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                Tools.addImage(28, 0, 0, 5, GameLayer.bottom);
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                Tools.addImage(29, 0, 0, 5, GameLayer.bottom);
                break;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                Tools.addImage(30, 0, 0, 5, GameLayer.bottom);
                break;
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                Tools.addImage(0, 0, 0, 5, GameLayer.bottom);
                break;
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                Tools.addImage(39, 0, 0, 5, GameLayer.bottom);
                break;
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
                Tools.addImage(40, 0, 0, 5, GameLayer.bottom);
                break;
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                Tools.addImage(41, 0, 0, 5, GameLayer.bottom);
                break;
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
                Tools.addImage(42, 0, 0, 5, GameLayer.bottom);
                break;
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
                Tools.addImage(26, 0, 0, 5, GameLayer.bottom);
                break;
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
                Tools.addImage(31, 0, 0, 5, GameLayer.bottom);
                break;
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
                Tools.addImage(32, 0, 0, 5, GameLayer.bottom);
                break;
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
                Tools.addImage(33, 0, 0, 5, GameLayer.bottom);
                break;
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
                Tools.addImage(34, 0, 0, 5, GameLayer.bottom);
                break;
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
                Tools.addImage(34, 0, 0, 5, GameLayer.bottom);
                // drawMapBg sets huanShaActorImage only for ranks 84 to 89, which otherwise share
                // image 34 with the run before. The overlay sits on the ui layer at alpha 0.9, and
                // the queued steps take it to 0.8 and back to 0.9.
                huanShaActorImage = new ActorImage(18, 0, 0, 0, GameLayer.ui);
                huanShaActorImage.setAlpha(0.9f);
                GameAction.clean();
                GameAction.alpha(0.8f, 4F);
                GameAction.alpha(0.9f, 4F);
                GameAction.startAction(huanShaActorImage, true, -1);
                break;
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
                Tools.addImage(35, 0, 0, 5, GameLayer.bottom);
                break;
            case 96:
                Tools.addImage(39, 0, 0, 5, GameLayer.bottom);
                break;
            case 1000:
                Tools.addImage(27, 0, 0, 5, GameLayer.bottom);
                break;
            case 1001:
                Tools.addImage(28, 0, 0, 5, GameLayer.bottom);
                break;
            case 1002:
                Tools.addImage(29, 0, 0, 5, GameLayer.bottom);
                break;
            case 1003:
                Tools.addImage(30, 0, 0, 5, GameLayer.bottom);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the camera toward a target from point (lx, ly) by at most CAMERA_SPEED times the frame
     * delta per axis per call. With noSwipe the X target uses offset 500 and X can only decrease;
     * without it, the offset is SCREEN_POS and X can only increase. Y moves either way. Each step
     * is added both to Tools.setOffX/setOffY and to the stage camera, so the two move in step
     * unless something else changes one of them.
     */
    public void AdjustScreen(float lx, float ly, boolean noSwipe) {
        int SCREEN_POS_X;

        if (noSwipe) {
            SCREEN_POS_X = 500;
        } else {
            SCREEN_POS_X = SCREEN_POS;
        }

        // 移动镜头X
        tempX = (short) (lx - SCREEN_POS_X);
        // 以下限制镜头在地图边界内
        tempX = (short) Math.min(tempX, mapWidth - 800);
        // Clamped to 0..mapWidth-800. On a map 700 wide, the min gives -100 and the max then pins
        // it to 0.
        tempX = (short) Math.max(tempX, 0);
        float distance = CAMERA_SPEED * Gdx.graphics.getDeltaTime();
        if (noSwipe) {
            // When the target is left of the current offset, the step is -distance unless that
            // would pass the target; then the step is exactly the remaining gap. With setOffX 100,
            // tempX 95 and distance 8, 100-8=92 is below 95, so the step is -5 and setOffX lands
            // on 95.
            if (tempX < Tools.setOffX) {
                if (Tools.setOffX - distance < tempX) {
                    // 修正移动
                    cameraSpeed = tempX - Tools.setOffX;
                } else {
                    cameraSpeed = -distance;
                }
                Tools.setOffX += cameraSpeed;
                GameStage.getCamera().translate(cameraSpeed, 0);
            }
        } else if (tempX > Tools.setOffX) {
            if (Tools.setOffX + distance > tempX) {
                // 修正移动
                cameraSpeed = tempX - Tools.setOffX;
            } else {
                // 正常移动
                cameraSpeed = distance;
            }
            Tools.setOffX += cameraSpeed;
            GameStage.getCamera().translate(cameraSpeed, 0);
        }

        // 移动镜头Y
        tempY = (short) (ly - 240.0F);
        // 以下限制镜头在地图边界内
        tempY = (short) Math.min(tempY, mapHight - 480);
        // The Y target is ly minus 240, clamped to 0..mapHight-480 the same way as X.
        tempY = (short) Math.max(tempY, 0);
        // Both Y tests run in one call, but after the first step setOffY is either on the target
        // or still greater than it, so the second test then fails and at most one Y step is taken
        // per call.
        if (Tools.setOffY > tempY) {
            // 修正移动
            if (Tools.setOffY + -distance < tempY) {
                cameraSpeed = tempY - Tools.setOffY;
            } else {
                cameraSpeed = -distance;
            }
            Tools.setOffY += cameraSpeed;
            GameStage.getCamera().translate(0, cameraSpeed);
        }

        if (Tools.setOffY < tempY) {
            if (Tools.setOffY + distance > tempY) {
                // 修正移动
                cameraSpeed = tempY - Tools.setOffY;
            } else {
                // 正向移动
                cameraSpeed = distance;
            }
            Tools.setOffY += cameraSpeed;
            GameStage.getCamera().translate(0, cameraSpeed);
        }
    }

    /********************* 移动时物体AI ****************************/
    /**
     * 获取周围可通行的方向 (0左 1右 2上 3下)
     * 
     * @param mapindex
     * @return
     */
    public byte[] getAreaProp(int mapindex) {
        // Collects each orthogonal neighbour whose propData value is not -1, choosing a branch by
        // position so no test reads outside the grid. The top row is tested first and takes both
        // top corners. The left and right column branches guard their down test for the bottom
        // corners. The strict greater-than in the last-row branch leaves it the cells from the
        // second column on. Each branch lists directions in its own order, and the result is an
        // empty array, never null, when nothing is open.
        Vector<Byte> temp = new Vector<Byte>();
        byte[] value;
        // With width 10 and height 8, index 25 is a middle cell and checks 15, 35, 26 and 24.
        // Index 70 is in the left column and is not below 70, so only 60 above and 71 to the right
        // are checked.
        if (mapindex < mapSize[0]) {
            // 第一行 只需要查找左右下三个方向
            if (mapindex > 0 && propData[mapindex - 1] != -1) {
                temp.addElement(DIR_LEFT);
            }
            if (mapindex < mapSize[0] - 1 && propData[mapindex + 1] != -1) {
                temp.addElement(DIR_RIGHT);
            }
            // The cell below is read without a guard here, so the grid needs at least two rows.
            if (propData[mapSize[0] + mapindex] != -1) {
                temp.addElement(DIR_DOWN);
            }
            value = vecToArray(temp);
        } else if (mapindex % mapSize[0] == 0) {
            // 最左 右上下三个方向
            if (propData[mapindex - mapSize[0]] != -1) {
                temp.addElement(DIR_UP);
            }
            if (mapindex < mapSize[0] * (mapSize[1] - 1) && propData[mapSize[0] + mapindex] != -1) {
                temp.addElement(DIR_DOWN);
            }
            if (propData[mapindex + 1] != -1) {
                temp.addElement(DIR_RIGHT);
            }
            value = vecToArray(temp);
        } else if (mapindex % mapSize[0] == mapSize[0] - 1) {
            // 最右 左上下三个方向
            if (propData[mapindex - mapSize[0]] != -1) {
                temp.addElement(DIR_UP);
            }
            if (mapindex < mapSize[0] * (mapSize[1] - 1) && propData[mapSize[0] + mapindex] != -1) {
                temp.addElement(DIR_DOWN);
            }
            if (propData[mapindex - 1] != -1) {
                temp.addElement(DIR_LEFT);
            }
            value = vecToArray(temp);
        } else if (mapindex > mapSize[0] * (mapSize[1] - 1)) {
            // 最后一行 左上右三个方向
            if (propData[mapindex - mapSize[0]] != -1) {
                temp.addElement(DIR_UP);
            }
            if (propData[mapindex + 1] != -1) {
                temp.addElement(DIR_RIGHT);
            }
            if (propData[mapindex - 1] != -1) {
                temp.addElement(DIR_LEFT);
            }
            value = vecToArray(temp);
        } else {
            // 获取上下左右四个方向
            if (propData[mapindex - mapSize[0]] != -1) {
                temp.addElement(DIR_UP);
            }
            if (propData[mapSize[0] + mapindex] != -1) {
                temp.addElement(DIR_DOWN);
            }
            if (propData[mapindex + 1] != -1) {
                temp.addElement(DIR_RIGHT);
            }
            if (propData[mapindex - 1] != -1) {
                temp.addElement(DIR_LEFT);
            }
            value = vecToArray(temp);
        }
        return value;
    }

    /**
     * Two passes over propData: the first counts the cells equal to prop to size the result, and
     * the second writes each match's centre in row-major order. With width 10 and 40x40 tiles,
     * cell 23 is column 3, row 2, giving (3*40+20, 2*40+20) = (140, 100). Halving uses integer
     * division, and no match gives a zero-length array.
     */
    public int[][] getPropXY(int prop) {
        int num = 0;
        for (int i = 0; i < propData.length; i++) {
            if (propData[i] == prop) {
                num++;
            }
        }
        int[][] value = new int[num][2];
        num = 0;
        for (int i = 0; i < propData.length; i++) {
            if (propData[i] == prop) {
                value[num][0] = i % mapSize[0] * tileWidth + tileWidth / 2;
                value[num++][1] = i / mapSize[0] * tileHight + tileHight / 2;
            }
        }
        return value;
    }

    /**
     * 获取单个有属性的地板的方向 (0左 1右 2上 3下)
     * 
     * @param mapindex
     * @return
     */
    public byte getPropDir(int mapindex) {
        // Returns the first open neighbour in a fixed priority for each position and falls back to
        // DIR_DOWN. Because an open cell below also returns DIR_DOWN, that result can mean down is
        // open or nothing is. An index of -1 returns DIR_DOWN without reading propData.
        byte value = DIR_DOWN;// 向下;
        if (mapindex == -1) {
            // 获取失败
            return value;
        }
        // Cell 0 looks only right, then down. The top row looks left, right, then down; the left
        // column looks up, down, right; the right column looks up, down, left; the last row looks
        // up, right, left.
        if (mapindex == 0) {
            // 第一格 只需要看右边和下边
            if (propData[mapindex + 1] != -1) {
                return DIR_RIGHT;
            }
            if (propData[mapSize[0] + mapindex] != -1) {
                return value;
            }
            return value;
        }
        // 获取上下左右四个方向
        if (mapindex < mapSize[0]) {
            // 第一行 看左中下
            if (propData[mapindex - 1] != -1) {
                return DIR_LEFT;
            }
            if (mapindex < mapSize[0] - 1 && propData[mapindex + 1] != -1) {
                return DIR_RIGHT;
            }
            if (propData[mapSize[0] + mapindex] != -1) {
                return value;
            }
            return value;
        }
        if (mapindex % mapSize[0] == 0) {
            // 最左 看上下右
            if (propData[mapindex - mapSize[0]] != -1) {
                return DIR_UP;
            }
            if (mapindex < mapSize[0] * (mapSize[1] - 1) && propData[mapSize[0] + mapindex] != -1) {
                return value;
            }
            if (propData[mapindex + 1] != -1) {
                return DIR_RIGHT;
            }
            return value;
        }
        if (mapindex % mapSize[0] == mapSize[0] - 1) {
            // 最右 看上中左
            if (propData[mapindex - mapSize[0]] != -1) {
                return DIR_UP;
            }
            if (mapindex < mapSize[0] * (mapSize[1] - 1) && propData[mapSize[0] + mapindex] != -1) {
                return value;
            }
            if (propData[mapindex - 1] != -1) {
                return DIR_LEFT;
            }
            return value;
        }
        if (mapindex > mapSize[0] * (mapSize[1] - 1)) {
            // 最底 看上右左
            if (propData[mapindex - mapSize[0]] != -1) {
                return DIR_UP;
            }
            if (propData[mapindex + 1] != -1) {
                return DIR_RIGHT;
            }
            if (propData[mapindex - 1] != -1) {
                return DIR_LEFT;
            }
            return value;
        }
        // 位于中间 上中下
        if (propData[mapSize[0] + mapindex] != -1) {
            // A middle cell never looks up: down wins, then right, then left. With width 10, if
            // cell 35 holds -1 and cell 26 does not, cell 25 returns DIR_RIGHT.
            return value;
        }
        // 左右
        if (propData[mapindex + 1] != -1) {
            return DIR_RIGHT;
        } else if (propData[mapindex - 1] != -1) {
            return DIR_LEFT;
        }
        return value;
    }

    /** 根据上一个方向和地板属性获取下一个方向 (0左 1右 2上 3下 4不动) */
    public int getDir(int lastDir, int mapindex, GameSprite actor) {
        // Picks the next direction from the code under the sprite and the direction it arrived
        // with. An index of -1 returns DIR_DOWN. Any other index starts from DIR_STOP, so
        // TILE_生化试管, or a branch with no match for lastDir, leaves the sprite stopped; codes with
        // no case, -1 included, keep lastDir.
        int nextDir = DIR_DOWN; // 获取失败时默认向下
        if (mapindex == -1) {
            // 获取失败
            getPropDir(mapindex);
        } else {
            nextDir = DIR_STOP; // 没有匹配的方向时原地不动
            // Drawn once per call before the switch and used only by tiles 3 and 5; the other
            // random tiles draw fresh values.
            boolean keepDir = GameRandom.isSuccess(50);
            switch (propData[mapindex]) {
                // Arriving right, the sprite keeps going right half the time and otherwise turns
                // down; arriving left, it always turns down; arriving up or down, it keeps going.
                case TILE_3_从左到右_从上到下:
                    if (lastDir == DIR_RIGHT) {
                        if (keepDir) {
                            nextDir = DIR_RIGHT;
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    } else if (lastDir == DIR_LEFT) {
                        nextDir = DIR_DOWN;
                    } else {
                        nextDir = lastDir;
                    }
                    break;
                case TILE_5__从右到左_从上到下:
                    if (lastDir == DIR_LEFT) {
                        if (keepDir) {
                            nextDir = DIR_LEFT;
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    } else if (lastDir == DIR_RIGHT) {
                        nextDir = DIR_DOWN;
                    } else {
                        nextDir = lastDir;
                    }
                    break;
                // Tiles 6, 11 and 14 share this fork. Arriving left or right keeps that way or
                // turns down at 50% each. Arriving down gives right 25%, left 25% and down 50%.
                // Arriving up or stopped matches nothing and stays DIR_STOP.
                case TILE_6:
                    if (lastDir == DIR_LEFT) {
                        if (GameRandom.isSuccess(50)) {
                            nextDir = DIR_LEFT;
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    if (lastDir == DIR_RIGHT) {
                        if (GameRandom.isSuccess(50)) {
                            nextDir = DIR_RIGHT;
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    if (lastDir == DIR_DOWN) {
                        // 随机给方向
                        if (GameRandom.isSuccess(50)) {
                            if (GameRandom.isSuccess(50)) {
                                nextDir = DIR_RIGHT;
                            } else {
                                nextDir = DIR_LEFT;
                            }
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    break;
                case TILE_7_直线移动:
                    nextDir = lastDir;
                    break;
                case TILE_攻击位置:
                    // This is the only case that touches actor, so actor must be non-null when the
                    // cell holds this code. It sets STATUS_ICE when isBingDong is set, otherwise
                    // STATUS_ATTACK, and stops the sprite either way.
                    if (actor.isBingDong) {
                        // 在冰冻状态
                        actor.setStatus(STATUS_ICE);
                    } else {
                        actor.setStatus(STATUS_ATTACK);
                    }
                    nextDir = DIR_STOP;

                    break;
                case TILE_障碍:
                    // Reverses horizontal motion and turns up into down; arriving down matches no
                    // branch and stays DIR_STOP.
                    if (lastDir == DIR_LEFT) {
                        nextDir = DIR_RIGHT;
                    } else if (lastDir == DIR_RIGHT) {
                        nextDir = DIR_LEFT;
                    } else if (lastDir == DIR_UP) {
                        nextDir = DIR_DOWN;
                    }

                    break;
                case TILE_0_从上到下:
                    nextDir = DIR_DOWN;
                    break;
                case TILE_1_从左到右:
                    nextDir = DIR_RIGHT;
                    break;
                case TILE_2_从右到左:
                    nextDir = DIR_LEFT;
                    break;
                case TILE_8_出兵口_从上到下:
                case TILE_17_随机口_从上到下:
                    nextDir = DIR_DOWN;
                    break;
                case TILE_9_出兵口_从左到右:
                    nextDir = DIR_RIGHT;
                    break;
                case TILE_15_随机口_从左到右:
                    // In this overload code 15 stops the sprite, while getDir(int) sends it right.
                    nextDir = DIR_STOP;
                    break;
                case TILE_10_出兵口_从右到左:
                case TILE_16_随机口_从右到左:
                    nextDir = DIR_LEFT;
                    break;
                case TILE_11_出兵口:
                    // 随机给方向
                    if (lastDir == DIR_LEFT) {
                        if (GameRandom.isSuccess(50)) {
                            nextDir = DIR_LEFT;
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    if (lastDir == DIR_RIGHT) {
                        if (GameRandom.isSuccess(50)) {
                            nextDir = DIR_RIGHT;
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    if (lastDir == DIR_DOWN) {
                        // 随机给方向
                        if (GameRandom.isSuccess(50)) {
                            if (GameRandom.isSuccess(50)) {
                                nextDir = DIR_RIGHT;
                            } else {
                                nextDir = DIR_LEFT;
                            }
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    break;
                case TILE_14_随机口:
                    // 随机给方向
                    if (lastDir == DIR_LEFT) {
                        if (GameRandom.isSuccess(50)) {
                            nextDir = DIR_LEFT;
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    if (lastDir == DIR_RIGHT) {
                        if (GameRandom.isSuccess(50)) {
                            nextDir = DIR_RIGHT;
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    if (lastDir == DIR_DOWN) {
                        // 随机给方向
                        if (GameRandom.isSuccess(50)) {
                            if (GameRandom.isSuccess(50)) {
                                nextDir = DIR_RIGHT;
                            } else {
                                nextDir = DIR_LEFT;
                            }
                        } else {
                            nextDir = DIR_DOWN;
                        }
                    }
                    break;
                case TILE_召唤门:
                    nextDir = DIR_DOWN;
                    break;
                case TILE_生化试管:
                    break;
                default:
                    nextDir = lastDir;
                    break;
            }
        }
        return nextDir;
    }

    /** 根据坐标索引获取下一个路线 * */
    public byte getDir(int mapindex) {
        // Reads the dir field instead of a passed direction and takes no actor. TILE_攻击位置, TILE_障碍
        // and TILE_召唤门 have no case here and fall to the default, keeping dir. There is no -1
        // check, so mapindex must be a valid index.
        int nextDir = DIR_STOP; // 没有匹配的方向时原地不动

        boolean keepDir = GameRandom.isSuccess(50);
        switch (propData[mapindex]) {
            // Tiles 3, 5, 6 and 14 follow the same rules as in the three-argument getDir, with dir
            // in place of lastDir.
            case TILE_3_从左到右_从上到下:
                if (dir == DIR_RIGHT) {
                    if (keepDir) {
                        nextDir = DIR_RIGHT;
                    } else {
                        nextDir = DIR_DOWN;
                    }
                } else if (dir == DIR_LEFT) {
                    nextDir = DIR_DOWN;
                } else {
                    nextDir = dir;
                }
                break;
            case TILE_5__从右到左_从上到下:
                if (dir == DIR_LEFT) {
                    if (keepDir) {
                        nextDir = DIR_LEFT;
                    } else {
                        nextDir = DIR_DOWN;
                    }
                } else if (dir == DIR_RIGHT) {
                    nextDir = DIR_DOWN;
                } else {
                    nextDir = dir;
                }
                break;
            case TILE_6:
                if (dir == DIR_LEFT) {
                    if (GameRandom.isSuccess(50)) {
                        nextDir = DIR_LEFT;
                    } else {
                        nextDir = DIR_DOWN;
                    }
                }
                if (dir == DIR_RIGHT) {
                    if (GameRandom.isSuccess(50)) {
                        nextDir = DIR_RIGHT;
                    } else {
                        nextDir = DIR_DOWN;
                    }
                }
                if (dir == DIR_DOWN) {
                    // 随机给方向
                    if (GameRandom.isSuccess(50)) {
                        if (GameRandom.isSuccess(50)) {
                            nextDir = DIR_RIGHT;
                        } else {
                            nextDir = DIR_LEFT;
                        }
                    } else {
                        nextDir = DIR_DOWN;
                    }
                }
                break;
            case TILE_7_直线移动:
                nextDir = dir;
                break;
            case TILE_0_从上到下:
                nextDir = DIR_DOWN;
                break;
            case TILE_1_从左到右:
                nextDir = DIR_RIGHT;
                break;
            case TILE_2_从右到左:
                nextDir = DIR_LEFT;
                break;
            case TILE_8_出兵口_从上到下:
            case TILE_17_随机口_从上到下:
                nextDir = DIR_DOWN;
                break;
            case TILE_9_出兵口_从左到右:
            case TILE_15_随机口_从左到右:
                nextDir = DIR_RIGHT;
                break;
            case TILE_10_出兵口_从右到左:
            case TILE_16_随机口_从右到左:
                nextDir = DIR_LEFT;
                break;
            case TILE_11_出兵口:
                // Here code 11 chooses a side from its neighbours: a neighbour is open when it is
                // neither -1 nor TILE_障碍. If both are open, a left or right dir is kept and any
                // other dir stays DIR_STOP. If only the left is open the result is LEFT, and a
                // closed left gives RIGHT. A dir of DIR_DOWN overrides all of these. mapindex-1
                // and mapindex+1 are read unguarded, so mapindex must lie between 1 and
                // propData.length-2.
                if ((propData[mapindex - 1] != -1) && (propData[mapindex - 1] != TILE_障碍)) {
                    if (propData[mapindex + 1] != -1 && (propData[mapindex + 1] != TILE_障碍)) {
                        if (dir == DIR_LEFT) {
                            nextDir = DIR_LEFT;
                        } else if (dir == DIR_RIGHT) {
                            nextDir = DIR_RIGHT;
                        }
                    } else {
                        nextDir = DIR_LEFT;
                    }
                } else {
                    nextDir = DIR_RIGHT;
                }
                if (dir == DIR_DOWN) {
                    nextDir = DIR_DOWN;
                }
                break;
            case TILE_14_随机口:
                // 随机给方向
                if (dir == DIR_LEFT) {
                    if (GameRandom.isSuccess(50)) {
                        nextDir = DIR_LEFT;
                    } else {
                        nextDir = DIR_DOWN;
                    }
                }
                if (dir == DIR_RIGHT) {
                    if (GameRandom.isSuccess(50)) {
                        nextDir = DIR_RIGHT;
                    } else {
                        nextDir = DIR_DOWN;
                    }
                }
                if (dir == DIR_DOWN) {
                    // 随机给方向
                    if (GameRandom.isSuccess(50)) {
                        if (GameRandom.isSuccess(50)) {
                            nextDir = DIR_RIGHT;
                        } else {
                            nextDir = DIR_LEFT;
                        }
                    } else {
                        nextDir = DIR_DOWN;
                    }
                }
                break;
            case TILE_生化试管:
                break;
            default:
                nextDir = dir;
                break;
        }
        return (byte) nextDir;
    }

    /**
     * Compares one cell with a tile code without a bounds check, so -1 or an index past the end
     * throws ArrayIndexOutOfBoundsException.
     */
    boolean getProp(int mapindex, int prop) {
        short s = propData[mapindex];
        return s == prop;
    }

    /** 判断是否在地板的属性块上 ***** */
    public boolean canRun(float x, float y) {
        // Returns false only when mapData exists and the point maps to a cell whose value is not
        // -1. A null mapData, a point for which getMapIndex gives -1, or a cell holding -1 all
        // give true.
        if (mapData != null) {
            int index = getMapIndex(x, y);
            if (index != -1 && propData[index] != -1) {
                return false;
            }
        }
        return true;
    }

    public boolean canRun(int mapindex) {
        // True when mapData is null or the cell holds TILE_障碍, false for every other code; the
        // index goes to getProp unchecked.
        if (mapData == null || getProp(mapindex, TILE_障碍)) {
            return true;
        } else {
            return false;
        }
    }

    /** 判断是否在障碍属性块上 ***** */
    public boolean canRunFor障碍(float x, float y) {
        // True only when the point's cell holds TILE_障碍 or mapData is null; an off-map point
        // (index -1) returns false before propData is read.
        if (mapData != null) {
            int index = getMapIndex(x, y);

            if (index == -1) {
                return false;
            }
            if (!getProp(index, TILE_障碍)) {
                return false;
            }
        }
        return true;
    }

    public boolean canUp(float x, float y) {
        if (mapData == null) {
            return true;
        }
        return false;

    }

    public boolean canSlant_UP(float x, float y) {
        if (mapData == null) {
            return false;
        }
        return false;
    }

    public boolean canSlant_Down(float x, float y) {
        if (mapData == null) {
            return false;
        }
        return false;
    }

    /**
     * Unboxes each Byte in order; null input returns null and an empty vector gives an empty
     * array. A null element would throw NullPointerException on unboxing.
     */
    byte[] vecToArray(Vector<Byte> vec) {
        if (vec == null) {
            return null;
        }
        byte[] value = new byte[vec.size()];
        for (int i = 0; i < value.length; i++) {
            value[i] = vec.elementAt(i);
        }
        return value;
    }
}
