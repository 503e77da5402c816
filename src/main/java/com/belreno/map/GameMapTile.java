/*
 * Loads a binary tile-map file into two layers of tile codes, a property layer and an optional
 * obstacle list, and turns pixel positions into cell lookups. loadMap reads, in this order, a
 * header (obstacle flag, size in cells, tile size), a table of tileset records, one short per cell
 * for the property layer, layer 0 and layer 1, and then obstacle records when the flag is 1. A
 * cell code of 1000 or more carries a rotation and a mirror flag in its thousands band, which
 * getIndex and its single-field variants split apart. setTile draws one layer by cutting source
 * rectangles from the single atlas region picked for that layer during loading. The size fields
 * are static, so loading any map overwrites them for every instance.
 */
package com.belreno.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.StreamUtils;
import com.belreno.pak.GameConstant;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.GameDataInputStream;
import com.ralmenix.tools.Tools;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * Cells are stored row-major: cell n sits at column n % mapSize[0] and row n / mapSize[0].
 */
public class GameMapTile extends GameInterface implements GameConstant {
    public static final int WidthNum = 15;
    public static final int HeightNum = 12;
    /**
     * Set only by the obstacle section of loadMap or by loadMapObj.
     */
    public static int tilewidth;
    public static int tileheight;
    public static int width;
    public static int height;
    /**
     * loadMap first stores the column count here, then multiplies by tileWidth; with 20 columns of
     * 60 pixels it ends at 1200. The obstacle section, when present, overwrites it with width *
     * tilewidth.
     */
    public static int mapWidth;
    public static int mapHeight;
    /**
     * Pixel height after loadMap, the row count times tileHight.
     */
    public static int mapHight;
    public static final int StartX = 0;
    public static final int StartY = 0;
    /**
     * One row of four shorts per obstacle; loadMap turns the fourth into an image index,
     * loadMapObj keeps it raw. Null after a load that fails before assignment, and after loadMap
     * when the flag is not 1.
     */
    public short[][] Obj;
    /**
     * Searched linearly by getMapIndex(int).
     */
    public int[] mapGroupIndex;
    /**
     * Index into imageNameStr of the tileset that setTile uses for layer 0; the last cell that
     * matches a record decides it.
     */
    public int imgIndex_layer0;
    public int imgIndex_layer1;
    /**
     * First tile id of layer 0's tileset, subtracted from a cell's id to get the tile's position
     * in the sheet.
     */
    int firstId;
    int firstId_2;
    int mapLayer;
    byte[][] mapTest;
    /**
     * Tiles per row of the layer 1 sheet; setTile divides by it, so it must be non-zero before
     * drawing.
     */
    int line_imgLayer1;
    int line_imgLayer0;
    String mapName;
    /**
     * Indexed [layer][cell]; -1 marks an empty cell, other values are raw codes that may still
     * carry rotation and mirror offsets.
     */
    public short[][] mapData;
    public byte[][] mapData_rota;
    /**
     * Rows of [id, image number], read by getThingImageIndex.
     */
    short[][] mapThings;
    protected boolean isDrawTile0;
    protected boolean isDrawTile1;
    public final int LAYER_MAX = 2;
    public final int LAYER_0 = 0;
    public final int LAYER_1 = 1;
    /**
     * Default 60 until loadMap replaces it with a signed byte from the file, so a size above 127
     * would read back negative.
     */
    public short tileWidth = 60;
    public short tileHight = 60;
    /**
     * Map size in cells: [0] columns, [1] rows.
     */
    public int[] mapSize = new int[2];
    boolean test;


    /**
     * Cleared again at the end of setTile.
     */
    public GameMapTile() {
        this.test = true;

    }

    /**
     * The boolean passed along is not read by loadMap.
     */
    public void initMapTile(int index) {
        loadMap(index, true);

    }


    protected void addDrawTile0() {
        this.isDrawTile0 = true;
    }

    protected void addDrawTile1() {
        this.isDrawTile1 = true;
    }

    /**
     * First short of the map file; 1 means an obstacle section follows the two tile layers.
     */
    public static short isObj = 0;

    public void loadMap(int index, boolean isT) {
        DataInputStream in = null;
        try {
            //加载建筑物以及其他
            Obj = null;

            // Cleared before reading so a failed load leaves no layers from the previous map.
            mapData = null;
            String url = "dataMap/" + GameConstant.DATAMAP_NAME[index];
            System.out.println("name:" + url);
            in = new DataInputStream(GameDataInputStream.loadFile(url));
            // Each read must match the file layout exactly; reading one field out of order shifts
            // every value after it.
            isObj = in.readShort();
            System.out.println("isObj:" + isObj);
            mapHight = in.readShort();
            mapWidth = in.readShort();
            tileHight = in.readByte();
            tileWidth = in.readByte();

            // Cell counts are saved before the statics below are scaled to pixels.
            this.mapSize[0] = mapWidth;
            this.mapSize[1] = mapHight;

            GameMapTile.mapHight *= tileHight;
            GameMapTile.mapWidth *= tileWidth;

            // Number of tileset records that follow.
            int pakLength = in.readShort();

            // Per record: [0] the first tile id as a decimal string, [1] an image name matched
            // against imageNameStr; [2] and [3] must still be read to keep the stream aligned.
            String imageStr[][] = new String[pakLength][4];
            byte[] buff = null;
            for (int i = 0; i < imageStr.length; i++) {

                // Each string is a short length followed by that many UTF-8 bytes.
                buff = new byte[in.readShort()];
                in.readFully(buff);
                imageStr[i][0] = new String(buff, "utf-8");

                buff = new byte[in.readShort()];
                in.readFully(buff);
                imageStr[i][1] = new String(buff, "utf-8");

                buff = new byte[in.readShort()];
                in.readFully(buff);
                imageStr[i][2] = new String(buff, "utf-8");

                buff = new byte[in.readShort()];
                in.readFully(buff);
                imageStr[i][3] = new String(buff, "utf-8");
            }
            int len = (mapSize[0]) * (mapSize[1]);

            mapData = new short[2][len];
            propData = new short[len];
            // Property ids are stored relative to the tileset whose name contains the marker
            // checked by getPropFirstId.
            int propfirst = this.getPropFirstId(imageStr);
            for (int i = 0; i < propData.length; i++) {
                propData[i] = in.readShort();
                // Zero or negative becomes -1; otherwise the id is shifted, so with a first id of
                // 241 a raw 243 becomes 2.
                if (propData[i] <= 0) {
                    propData[i] = -1;
                } else {
                    propData[i] -= propfirst;
                }
            }
            for (int i = 0; i < mapData[0].length; i++) {
                mapData[0][i] = in.readShort();

                if (mapData[0][i] <= 0) {
                    mapData[0][i] = -1;
                }
                // Only plain codes below 1000 choose a tileset; rotated or mirrored codes skip
                // this. A record matches when the code lies from its first id up to the next
                // record's first id, and the last record has no upper end, so records must be
                // sorted by first id. With first ids 1 and 241, code 250 selects the second record
                // and firstId becomes 241.
                if (mapData[0][i] >= 0 && mapData[0][i] < 1000) {
                    for (int j = 0; j < imageStr.length; j++) {
                        if (j == imageStr.length - 1) {
                            if (mapData[0][i] >= Integer.parseInt(imageStr[j][0])) {
                                firstId = Integer.parseInt(imageStr[j][0]);
                                imgIndex_layer0 = imageIndex(imageStr[j][1]);
                            }
                        } else {
                            if (mapData[0][i] >= Integer.parseInt(imageStr[j][0])
                                    && mapData[0][i] < Integer.parseInt(imageStr[j + 1][0])) {
                                firstId = Integer.parseInt(imageStr[j][0]);
                                imgIndex_layer0 = imageIndex(imageStr[j][1]);
                            }
                        }

                    }

                }


            }
            System.out.println("mapData[1].length:" + mapData[1].length);
            // Same selection as layer 0, written to firstId_2 and imgIndex_layer1.
            for (int i = 0; i < mapData[1].length; i++) {
                mapData[1][i] = in.readShort();

                if (mapData[1][i] <= 0) {
                    mapData[1][i] = -1;
                }

                if (mapData[1][i] >= 0 && mapData[1][i] < 1000) {

                    System.out.println("imageStr:" + imageStr);
                    for (int j = 0; j < imageStr.length; j++) {
                        if (j == imageStr.length - 1) {
                            if (mapData[1][i] >= Integer.parseInt(imageStr[j][0])) {
                                firstId_2 = Integer.parseInt(imageStr[j][0]);
                                System.out.println("imageStr[j][1]22222:" + imageStr[j][1]);
                                imgIndex_layer1 = imageIndex(imageStr[j][1]);
                            }
                        } else {
                            if (mapData[1][i] >= Integer.parseInt(imageStr[j][0])
                                    && mapData[1][i] < Integer.parseInt(imageStr[j + 1][0])) {
                                firstId_2 = Integer.parseInt(imageStr[j][0]);
                                imgIndex_layer1 = imageIndex(imageStr[j][1]);
                                System.out.println("imageStr[j][1]11111:" + imageStr[j][1]);
                            }
                        }

                    }

                }

            }
            System.out.println("firstId_2:" + firstId_2);
            System.out.println("imgIndex_layer1:" + imgIndex_layer1);

            //加载障碍物图片
            if (isObj == 1) {
                // Obstacle header: size in cells, then tile size, each as a short.
                width = in.readShort();
                height = in.readShort();
                tilewidth = in.readShort();
                tileheight = in.readShort();

                // Replaces the pixel sizes computed from the tile header with the obstacle grid's
                // size.
                mapHeight = (height * tileheight);
                mapWidth = (width * tilewidth);

                System.out.println("mapWidth:" + mapWidth + "    mapHeight" + mapHeight);

                short length = in.readShort();

                short temp[][] = new short[length][4];
                for (int i = 0; i < length; i++) {
                    // A failed read is printed and the loop goes on; once the stream ends every
                    // later row stays all zeros.
                    try {
                        temp[i][0] = in.readShort();
                        temp[i][1] = in.readShort();
                        temp[i][2] = in.readShort();

                        temp[i][3] = in.readShort();

                        // Obstacle number n becomes the index of the image named "s" followed by
                        // n, or -1 when no name matches.
                        temp[i][3] = ImageIndex(temp[i][3]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                Obj = temp;
                // The finally block still closes the stream on this return.
                return;
            }


        } catch (Exception et) {
            // Any failure, such as a missing file or a non-numeric first id, ends the load here
            // with fields partly filled.
            et.printStackTrace();
            System.out.println("load map error");
            return;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }


    /**
     * One entry per cell: -1 or the id relative to the property tileset.
     */
    public short[] propData;

    /**
     * Reads a file holding only an obstacle section: the grid header, then four shorts per record,
     * with the fourth kept as read. It also clears mapData.
     */
    public void loadMapObj(int index) {
        DataInputStream in = null;
        try {
            //加载建筑物以及其他
            Obj = null;

            mapData = null;
            String url = "dataMap/" + GameConstant.DATAMAP_NAME[index];
            System.out.println("name:" + url);
            in = new DataInputStream(GameDataInputStream.loadFile(url));
            width = in.readShort();
            height = in.readShort();
            tilewidth = in.readShort();
            tileheight = in.readShort();
            System.out.println("width:" + width + ",height:" + height);
            System.out.println("tilewidth" + tilewidth + ",tileheight:" + tileheight);
            short pakLength = in.readShort();
            System.out.println("len:" + pakLength);
            short temp[][] = new short[pakLength][4];
            for (int i = 0; i < temp.length; i++) {
                try {
                    temp[i][0] = in.readShort();
                    temp[i][1] = in.readShort();
                    temp[i][2] = in.readShort();

                    temp[i][3] = in.readShort();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            Obj = temp;


        } catch (Exception et) {
            et.printStackTrace();
            System.out.println("load map error");
            return;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    /**
     * 得到障碍物
     */
    public short[][] getObj() {
        return Obj;
    }

    /**
     * 建筑物的图片index
     */
    public static short imageIndex(String imageName) {
        // Linear scan returning the first entry whose name, minus its last four characters, equals
        // imageName, such as an entry "tiles.png" for "tiles"; -1 when nothing matches.
        short index = -1;
        for (short i = 0; i < imageNameStr.length; i++) {
            if (imageNameStr[i].substring(0, imageNameStr[i].length() - 4).equals(imageName)) {
                index = i;
                break;

            }
        }
        return index;
    }

    /**
     * Builds the name from the number, so 12 looks for "s12"; first match wins, -1 if none.
     */
    public static short ImageIndex(short s) {
        short index = -1;
        String name = "s" + s;
        for (short i = 0; i < imageNameStr.length; i++) {
            if (imageNameStr[i].substring(0, imageNameStr[i].length() - 4).equals(name)) {
                index = i;
                break;

            }
        }

        return index;
    }

    /**
     * Returns the first id of the last record whose image name contains "shuxingkuai", or 0 when
     * none does, in which case loadMap leaves property ids unshifted.
     */
    int getPropFirstId(String imgStr[][]) {
        int propfirst = 0;
        int len = imgStr.length;
        for (int i = 0; i < len; i++) {
            if (imgStr[i][1].indexOf("shuxingkuai") != -1) {
                propfirst = Integer.parseInt(imgStr[i][0]);
            }

        }
        return propfirst;
    }

    /**
     * Decodes every layer 0 cell, whatever array is passed; mapDataIndex only gives the count. The
     * last non-zero decoded id wins, and an empty cell decodes to -1, which counts. Each record
     * whose first id is at or below it then overwrites the result, and the returned pair is {first
     * id, imageNameStr index}.
     */
    int[] getMapFirstId(String imageStr[][], short[] mapDataIndex) {
        int first = 0, imgIndex = 0;
        int len = mapDataIndex.length;
        int[] firstId = new int[imageStr.length];
        int[] mapId = new int[len];
        for (int i = 0; i < len; i++) {
            mapId[i] = getIndex(0, i)[0];
        }
        for (int i = 0; i < firstId.length; i++) {
            firstId[i] = Integer.parseInt(imageStr[i][0]);
        }
        int mapFirstId = 0;
        for (int i = 0; i < len; i++) {
            if (mapId[i] != 0) {
                mapFirstId = mapId[i];
            }
        }
        for (int i = 0; i < firstId.length; i++) {
            if (mapFirstId >= firstId[i]) {
                first = firstId[i];
                for (int j = 0; j < GameConstant.imageNameStr.length; j++) {
                    if (imageStr[i][1].equals(GameConstant.imageNameStr[j].substring(0, GameConstant.imageNameStr[j].length() - 4))) {
                        imgIndex = j;
                        System.out.println("mapName:" + GameConstant.imageNameStr[j]);
                    }
                }
            }
        }
        int[] imgFirst = {first, imgIndex};
        return imgFirst;
    }

    /**
     * Position of the first entry equal to index, or -1.
     */
    int getMapIndex(int index) {
        int value = -1;
        for (int i = 0; i < mapGroupIndex.length; i++) {
            if (mapGroupIndex[i] == index) {
                value = i;
                break;
            }
        }
        return value;


    }

    /**
     * For each non-empty cell, the destination is the cell's grid position and the source
     * rectangle is the tile's slot in the sheet. With 5 tiles per row and 60-pixel tiles, index 7
     * gives column 2 and row 1, so srcX 120 and srcY 60.
     */
    private void setTile(int layer, Batch g, final float parentAlpha, int imgV_x, int imgV_y) {
        int i, len, x, y, line;
        if (layer == 0) {
            line = line_imgLayer0;

        } else {
            line = line_imgLayer1;
        }
        int[] img_ = new int[10];
        int indexTemp_ = 992;
        for (int j = 0; j < img_.length; j++) {
            img_[j] = j + indexTemp_;
        }
        len = mapData[layer].length;

        //获得需要绘制图片id
        int dw = 60, hight = 60;
        // One atlas region per layer, so every tile in a layer comes from the tileset chosen in
        // loadMap.
        TextureAtlas.AtlasRegion image = Tools.loadMyAtlasRegion(layer == 0 ? imgIndex_layer0 : imgIndex_layer1);
        for (i = 0; i < len; i++) {
            boolean flipX = false;
            boolean flipY = true;
            // With 20 columns and 60-pixel tiles, cell 45 lands at column 5 and row 2, giving x
            // 300 and y 120.
            x = (i % (mapSize[0])) * tileWidth + StartX;
            y = (i / (mapSize[0])) * tileHight + StartY;
            if (mapData[layer][i] != -1) {
                int[] mapIndex = getIndex(layer, i);

                int index = 0;
                if (layer == 0) {
                    index = mapIndex[0] - firstId;
                } else {
                    index = mapIndex[0] - firstId_2;
                }

                int rota = mapIndex[1];
                if (mapIndex[2] == 1) {

                }
                int srcX = index % line * tileWidth;
                int srcY = index / line * tileWidth;

                // Rotation is stored in quarter turns and added to the actor's own rotation.
                rota *= 90;
                Color color = this.getColor();
                // Tints each tile with the actor's colour, its alpha scaled by parentAlpha.
                g.setColor(color.r, color.g, color.b, color.a * parentAlpha);
                // The drawn size is fixed at 60 by 60 while the source rectangle uses the loaded
                // tile size, so other tile sizes are scaled to 60.
                g.draw(image.getTexture(),
                        this.getX() + x,
                        this.getY() + y,
                        this.getOriginX(),
                        this.getOriginY(),
                        dw,
                        hight,
                        this.getScaleX(),
                        this.getScaleY(),
                        this.getRotation() + rota,
                        srcX,
                        srcY,
                        tileWidth,
                        tileHight,
                        flipX,
                        flipY);

            }
        }
        test = false;
    }

    @Override
    public void draw(Batch g, final float parentAlpha) {
    }

    /**
     * 得到Thing的图片索引
     */
    int getThingImageIndex(int index) {
        // Id 0 means no thing; otherwise the row with that id is found and its image number mapped
        // through getImageIndex, giving -1 when either lookup fails.
        if (index == 0) return -1;
        for (int i = 0; i < mapThings.length; i++) {
            if (mapThings[i][0] == index)
                return getImageIndex(mapThings[i][1]);
        }
        return -1;
    }

    /**
     * Same lookup as ImageIndex, returned as an int.
     */
    int getImageIndex(int index) {
        String name = "s" + index;
        for (int i = 0; i < imageNameStr.length; i++) {
            if (name.equals(imageNameStr[i].substring(0, imageNameStr[i].length() - 4))) {

                return i;
            }
        }
        return -1;
    }

    /**
     * 得到map的图格索引
     */
    public int getMapIndex(float x, float y) {
        // Column comes from x and row from y, whatever the local names say. Only the flat index is
        // range-checked, so with 20 columns of 60 pixels x = 1250 gives column 20 and the index of
        // the first cell of the next row. The cast truncates toward zero, so x = -30 still maps to
        // column 0.
        x -= StartX;
        y -= StartY;
        int ny = (int) ((x / tileWidth));
        int nx = (int) ((y / tileHight));
        int n = nx * mapSize[0] + ny;
        if (n < 0 || n >= mapSize[0] * mapSize[1])
            n = -1;
        return n;
    }

    /**
     * Checks each axis and returns the raw code, offsets included, or -1 outside the map, the same
     * value an empty cell holds. Integer division truncates toward zero, so x from -59 to -1 still
     * gives column 0.
     */
    public short inMapData(int layer, int x, int y) {
        int ny = x / tileWidth;
        int nx = y / tileHight;
        if (ny < 0 || ny >= mapSize[0] || nx < 0 || nx >= mapSize[1])
            return -1;
        int n = nx * mapSize[0] + ny;
        return mapData[layer][n];
    }

    /**
     * Same bounds rule as inMapData, returning the flat cell index instead of its code.
     */
    public int getMapPos(int x, int y) {
        int ny = x / tileWidth;
        int nx = y / tileHight;
        if (ny < 0 || ny >= mapSize[0] || nx < 0 || nx >= mapSize[1])
            return -1;
        return nx * mapSize[0] + ny;
    }

    /**
     * Reads a byte as unsigned: -1 becomes 255.
     */
    static int bToi(byte b) {
        int temp = b;
        if (temp < 0) temp = 256 + temp;
        return temp;
    }

    /**
     * Returns -1 when state is already in vec, otherwise state unchanged; each element is unboxed
     * as an Integer, so any other type throws.
     */
    static int isHave(Vector vec, int state) {
        for (int i = 0; i < vec.size(); i++) {
            int temp = (Integer) vec.elementAt(i);
            if (temp == state) {
                state = -1;
                break;
            }
        }
        return state;
    }

    /*
    得到图片的index，旋转参数，是否镜像参数
     */
    int[] getIndex(int layer, int i) {
        // Returns {id, quarter turns, mirror 1 or 0}. Bands are tested from highest down: 1000 is
        // 3 turns mirrored, 2000 is 2, 3000 is 3, 4000 is 0 mirrored, 5000 is 1, 6000 is 2
        // mirrored, 7000 is 1 mirrored. So 7012 gives id 12, 1 turn, mirrored; 8012 falls in the
        // 7000 band as id 1012; -1 passes through.
        int indx = 1;
        int[] m = new int[3];
        int mapindex = mapData[layer][i];
        int rota = 0;
        boolean isH = false;
        if (mapindex >= 7000) {
            rota = 1;
            isH = true;
            mapindex -= 7000;

        } else if (mapindex >= 6000) {
            rota = 2;
            isH = true;
            mapindex -= 6000;
        } else if (mapindex >= 5000) {
            rota = 1;
            mapindex -= 5000;
        } else if (mapindex >= 4000) {
            rota = 0;
            isH = true;
            mapindex -= 4000;
        } else if (mapindex >= 3000) {
            rota = 3;
            mapindex -= 3000;
        } else if (mapindex >= 2000) {
            rota = 2;
            mapindex -= 2000;
        } else if (mapindex >= 1000) {
            rota = 3;
            isH = true;
            mapindex -= 1000;
        }
        m[0] = mapindex;
        m[1] = rota;
        m[2] = (isH ? indx : 0);
        return m;
    }

    /**
     * Id part of getIndex alone; its bands must stay in step with getIndex.
     */
    int getIndex1(int layer, int i) {
        int mapindex = mapData[layer][i];
        if (mapindex >= 7000)
            mapindex -= 7000;
        else if (mapindex >= 6000)
            mapindex -= 6000;
        else if (mapindex >= 5000) {
            mapindex -= 5000;
        } else if (mapindex >= 4000) {
            mapindex -= 4000;
        } else if (mapindex >= 3000) {
            mapindex -= 3000;
        } else if (mapindex >= 2000) {
            mapindex -= 2000;
        } else if (mapindex >= 1000) {
            mapindex -= 1000;
        }
        return mapindex;
    }

    /**
     * Rotation part of getIndex alone, in quarter turns; must match getIndex's table.
     */
    int getIndex2(int layer, int i) {
        int mapindex = mapData[layer][i];
        int rota = 0;
        if (mapindex >= 7000) {
            rota = 1;
            mapindex -= 7000;
        } else if (mapindex >= 6000) {
            rota = 2;
            mapindex -= 6000;
        } else if (mapindex >= 5000) {
            rota = 1;
            mapindex -= 5000;
        } else if (mapindex >= 4000) {
            rota = 0;
            mapindex -= 4000;
        } else if (mapindex >= 3000) {
            rota = 3;
            mapindex -= 3000;
        } else if (mapindex >= 2000) {
            rota = 2;
            mapindex -= 2000;
        } else if (mapindex >= 1000) {
            rota = 3;
            mapindex -= 1000;
        }
        return rota;
    }

    /**
     * Mirror part of getIndex alone, 1 for the 1000, 4000, 6000 and 7000 bands.
     */
    int getIndex3(int layer, int i) {
        int mapindex = mapData[layer][i];
        boolean isH = false;
        if (mapindex >= 7000) {
            isH = true;
            mapindex -= 7000;
        } else if (mapindex >= 6000) {
            isH = true;
            mapindex -= 6000;
        } else if (mapindex >= 5000) {
            mapindex -= 5000;
        } else if (mapindex >= 4000) {
            isH = true;
            mapindex -= 4000;
        } else if (mapindex >= 3000) {
            mapindex -= 3000;
        } else if (mapindex >= 2000) {
            mapindex -= 2000;
        } else if (mapindex >= 1000) {
            isH = true;
            mapindex -= 1000;
        }
        return isH ? 1 : 0;
    }


}
