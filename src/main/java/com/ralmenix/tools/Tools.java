/*
 * Loads and caches game images and sprites by numeric index, and frees them again in one sweep.
 * The index selects a file name in the asset name table and, through the pack range table, either
 * a packed atlas or a loose file under imageOther. The debug flag picks the loading path. Debug
 * mode reads the image files directly. Otherwise atlases are loaded once per pack, and loose files
 * are read as bytes, restored by readFile, decoded by loadMyPixmap and uploaded as textures.
 * Several static maps and the allSprite array hold the loaded textures until removeAllTextures
 * disposes all of them. The class also holds drawing constants, a camera offset helper and two
 * pixel recolouring filters.
 */
package com.ralmenix.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.StreamUtils;
import com.belreno.pak.GameConstant;
import com.belreno.pak.PAK_ASSETS;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Particle.MyParticleEffectData;
import com.ralmenix.spine.MySpineData;

import java.io.InputStream;
import java.util.HashMap;

public class Tools implements GameConstant {		
	/**
	 * Only sets the debug flag. Call it before any image is loaded, because the caches keep
	 * whichever version was loaded first.
	 */
	public static void initTools(boolean isDebugMode){
		setDebugMode(isDebugMode);
	}
	/**
	 * Offset last applied to the stage camera by setOffXY. The camera is moved only by the change
	 * from this value.
	 */
	public static float setOffX;
	public static float setOffY;
	public static float lastsetOffX;
	public static float lastsetOffY;
	
	/**
	 * Moves the camera by the difference from the previous offset, so the stored offset is
	 * absolute. Example: setOffXY(10,0) and then setOffXY(15,0) translates the camera by 10 and
	 * then by 5, and a repeated call with the same values does not move it.
	 */
	public static void setOffXY(float x , float y){
		GameStage.getCamera().translate(x-setOffX, y-setOffY);
		setOffX=x;
		setOffY=y;
		
		
	}
	
	
	/**
	 * Drawing type codes: negative codes for primitive shapes and strings, codes from 101 upward
	 * for custom image and animation kinds.
	 */
	public static final byte TYPE_ROUND_RECT = 0x00;
	
	//填充矩形
	public static final byte TYPE_FILLRECT = -1;
	//填充圆形
	public static final byte TYPE_CIRCLE = -2;
	//线段
	public static final byte TYPE_LINE = -3;
	//字符串
	public static final byte TYPE_STRING = -4;
	//剪裁图片绘画 
	public static final byte TYPE_CLIP_IMG = -8;
	//带透明度的图片
	public static final byte TYPE_ALPHA_IMG = -9;
	//带缩放
	public static final byte TYPE_ZOOMIMG = -6;
	

	public static final byte TYPE_CLIPSTRING = -7;

	public static final byte TYPE_ANIMATION = 101;
	
	//自定义 剪辑图片
	public static final byte TYPE_MYIMAGE_CLIP = 102;
	
	//自定义 带动画和变换 
	public static final byte TYPE_UI_IMAGE = 103;
	
	public static final byte TYPE_RECT = 104;
	

	public static final int TextSize = 25;

	/**
	 * Anchor codes say which point of a box its x and y refer to.
	 */
	public static final int TOP_LEFT = 0;

	public static final int BOTTOM_LEFT = 1;

	public static final int HCENTER_VCENTER = 2;

	public static final int HCENTER_BOTTOM = 3;

	public static final int HCENTER_TOP = 4;

	public static final int TOP_RIGHT = 5;

	public static final int BOTTOM_RIGHT = 6;

	public static final int VCENTER_LEFT = 7;

	public static final int VCENTER_RIGHT= 8;

	/**
	 * Rotation anchor codes choose the pivot point for rotation.
	 */
	public static final int ROTAANCHOR_TL = 0;

	public static final int ROTAANCHOR_TR = 1;

	public static final int ROTAANCHOR_BL = 2;

	public static final int ROTAANCHOR_BR = 3;

	public static final int ROTAANCHOR_CENTER = 4;

	public static final int ROTAANCHOR_TC = 5;

	public static final int ROTAANCHOR_LC = 6;

	public static final int ROTAANCHOR_RC = 7;

	public static final int ROTAANCHOR_BC = 8;
	
	public static final int ROTAANCHOR_MAP = 9;
	
	public static final byte TRANS_NONE = 0;
	public static final byte TRANS_H = 1;
	public static final byte TRANS_V = 2;
	/**
	 * TRANS_H and TRANS_V are bits, so TRANS_HV is 3 and means both flips. The transforms from 4
	 * onward are plain ordinal values.
	 */
	public static final byte TRANS_HV = TRANS_H | TRANS_V;
	public static final int TRANS_R90 = 4;
	public static final int TRANS_XR = 5;
	public static final int TRANS_YR = 6;
	public static final int TRANS_HV_R90 = 7;
	public static final int  TRANS_MIRROR_X = 8 ;
	public static final int  TRANS_MIRROR_Y = 9 ;
	
	

	

	
	public static Texture loadTexture(String name) {
		return new Texture(Gdx.files.internal(name));
	}
	public static TextureAtlas.AtlasRegion getImage(int imgIndex) {
		return loadMyAtlasRegion(imgIndex);
	}
	public static TextureAtlas.AtlasRegion getImage(int imgIndex,int color) {
		return loadMyAtlasRegion_color(imgIndex,color);
	}
	/**
	 * Powers of two from 4 up to 2048.
	 */
	protected static final int N_2[] = { 4, 8, 16, 32, 64, 128, 256, 512, 1024,
		2048 };

	/**
	 * 判断是否超出屏幕，目前始终返回 true
	 */
	public static boolean isDraw(int x, int y, int w, int h, int anchor) {

		return true;

	}
	/**
	 * Tests one bit of a flag word. Example: value 5 (binary 101) and index 2 gives (5>>2)&1 = 1,
	 * which is true, while index 1 gives false.
	 */
	public static boolean getProperties(short value, byte index){
		return ((value >> index) & 0x01) == 0x01;
	}
	
	
	/**
	 * Passes the same flag to the Spine and particle data classes, so all three load in the same
	 * mode.
	 */
	public static void setDebugMode( boolean isDebugMode){
		Tools.isDebugMode = isDebugMode;
		MySpineData.isDebug = isDebugMode;
		MyParticleEffectData.isDebug = isDebugMode;
		
	}
	private static boolean isDebugMode;
	
	/**
	 * Caches that removeAllTextures empties. allSprite is indexed by image id, so an id must be
	 * below 1233. The atlas region maps are keyed by image id, and packMap is keyed by pack name.
	 */
	private static HashMap<String,MySprite> uiHashMap=new HashMap<String, MySprite>();
	private static MySprite[] allSprite = new MySprite[1233];
	private static HashMap<Integer,TextureAtlas.AtlasRegion> hashMapAtlasMap=new HashMap<Integer, TextureAtlas.AtlasRegion>();
	private static HashMap<String,TextureAtlas> packMap=new HashMap<String, TextureAtlas>();
	private static HashMap<Integer,TextureAtlas.AtlasRegion> hashMapAtlasMap_color=new HashMap<Integer, TextureAtlas.AtlasRegion>();
	private static HashMap<MyAnimationKey,MySprite> aniSpriteMap=new HashMap<MyAnimationKey, MySprite>();
	
	/**
	 * Linear search for the first entry equal to the name. Returns -1 when no entry matches.
	 */
	public static int getImageId(String imageName){
		for(int i=0;i<imageNameStr.length;i++){
			if(imageNameStr[i].equals(imageName)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the cached region for the index, or builds and caches it. A packed image comes from
	 * its own file in debug mode. Otherwise the pack's atlas is loaded on first use, kept in
	 * packMap, and searched by file name minus its last four characters, for example "btn.png"
	 * becomes "btn". An image without a pack comes from imageOther, decoded through loadMyPixmap
	 * outside debug mode.
	 */
	public static TextureAtlas.AtlasRegion loadMyAtlasRegion(int index ){
		
		TextureAtlas.AtlasRegion  region;
		
		if((region=hashMapAtlasMap.get(index))==null){
			if(getPackName(index)!=null){
				if(isDebugMode){
				Texture texture = new Texture(Gdx.files.internal("imageAll/"+getPackName(index)+"/"+PAK_ASSETS.imageNameStr[index]));
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				region=new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
				}else{
					TextureAtlas atlas = packMap.get(getPackName(index));
					if(atlas==null){
						atlas=new TextureAtlas(Gdx.files.internal("imagePack/imageAll/"+getPackName(index))+".atlas");
						packMap.put(getPackName(index), atlas);
					}
					region=atlas.findRegion(PAK_ASSETS.imageNameStr[index].substring(0,PAK_ASSETS.imageNameStr[index].length()-4));
					// Linear filtering is set on the atlas page texture, so every region on that
					// page shares it.
					region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				}
							
			}else{
				Texture texture;
				if(isDebugMode){
					texture = new Texture(Gdx.files.internal("imageOther/"+PAK_ASSETS.imageNameStr[index]));
				}else{
					Pixmap image= Tools.loadMyPixmap(Gdx.files.internal("imageOther/"+PAK_ASSETS.imageNameStr[index]).path());
					
					
					texture = new Texture(image);
					// The pixel data has already been copied into the texture, so the Pixmap can
					// be freed.
					image.dispose();
				}
				
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				region=new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
			}
			hashMapAtlasMap.put(index, region);
		}
		return region;
	}
	/**
	 * Always reads from imageOther, runs the pixels through test, and uploads the result. The
	 * cache key is the index alone, so a later call with the same index returns the first region
	 * built for it.
	 */
	public static TextureAtlas.AtlasRegion loadMyAtlasRegion_color(int index,int color ){
		
		TextureAtlas.AtlasRegion  region;
		
		if((region=hashMapAtlasMap_color.get(index))==null){
				Texture texture;
				if(isDebugMode){
					Pixmap image = new Pixmap(Gdx.files.internal("imageOther/"+PAK_ASSETS.imageNameStr[index]));
					image=test(image);
					
					texture = new Texture(image);
					image.dispose();
				}else{
					Pixmap image= Tools.loadMyPixmap(Gdx.files.internal("imageOther/"+PAK_ASSETS.imageNameStr[index]).path());
					image=test(image);
					texture = new Texture(image);
					image.dispose();
				}
				
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				region=new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
			hashMapAtlasMap_color.put(index, region);
		}
		return region;
	}
	/**
	 * Rewrites every pixel in place and returns the same Pixmap. With colorType 5 the value is
	 * b-g-r scaled by 2/3, made positive and capped at 255, and it is written to all three colour
	 * channels. Alpha is kept. Example: r=10, g=20, b=200 gives 170*2/3, about 113, so the result
	 * is a grey of about 113/255.
	 */
	private static Pixmap test(Pixmap pixmap){
		
		Pixmap bitmap=pixmap;
		int width=bitmap.getWidth();
        int height=bitmap.getHeight();
        int colorType=5;//选择用哪种通道差值计算新颜色
		for(int i=0;i<width;i++){
			for(int j=0;j<height;j++){
				int p=bitmap.getPixel(i, j);
				p=p&~0;
				// libGDX getPixel returns RGBA8888, so red is the top byte and alpha the bottom
				// byte.
				float r=(p>>24)&0xFF;
				float g=(p>>16)&0xFF;
				float b=(p>>8)&0xFF;
				float a=p&0xFF;
				float pixel=0;
				
				switch(colorType){
				case 0:pixel=g-r-b;break;
				case 1:pixel=g-b-r;break;
				case 2:pixel=r-g-b;break;
				case 3:pixel=r-b-g;break;
				case 4:pixel=b-r-g;break;
				case 5:pixel=b-g-r;break;
				default:break;
				
				}pixel=2*pixel/3;

				if(pixel<0)
                    pixel=-pixel;
                if(pixel>255)
                    pixel=255;
                r=pixel;
                if(pixel<0)
                    pixel=-pixel;
                if(pixel>255)
                    pixel=255;
                g=pixel;
                pixel=2*pixel/2;

                if(pixel<0)
                    pixel=-pixel;
                if(pixel>255)
                    pixel=255;
                b=pixel;
                
                bitmap.setColor(r/255,g/255,b/255,a/255);
                pixmap.drawPixel(i, j);
                
				
			}
		}
		return bitmap;
	}
	
	
	/**
	 * Converts the Pixmap to weighted grey in place, keeping each pixel's alpha, and returns it.
	 */
	public static Pixmap convertToBlackWhite(Pixmap pixmap)   {
		
		Pixmap bitmap=pixmap;
		int width = pixmap.getWidth();  
        int height = pixmap.getHeight();  
        int[] pixels = new int[width * height];  
        int BLACK = 0xFF << 24;  
        // Blending is turned off so drawPixel writes the new alpha directly instead of mixing it
        // with the old pixel.
        bitmap.setBlending(Pixmap.Blending.None);
        for(int i=0;i<height;i++){
			for(int j=0;j<width;j++){
				int p=bitmap.getPixel(j, i);
				p=p&~0;
				float r=(p>>24)&0xFF;
				float g=(p>>16)&0xFF;
				float b=(p>>8)&0xFF;
				float a=p&0xFF;
				float pixel=r-g-b;pixel=3*pixel/2;

				if(pixel<0)
                    pixel=-pixel;
                if(pixel>255)
                    pixel=255;
                r=pixel;
                pixel=g-r-b;pixel=3*pixel/2;

				if(pixel<0)
                    pixel=-pixel;
                if(pixel>255)
                    pixel=255;
                g=pixel;
                pixel=b-r-g;pixel=3*pixel/2;

				if(pixel<0)
                    pixel=-pixel;
                int grey=bitmap.getPixel(j, i);
                
 
   
                System.out.println("grey:"+grey);
                //取出图片的RGBA值  
                int red = (grey>>>24);  
                int green =(grey&0xff0000)>>16;  
                int blue = (grey&0xff00)>>8;  
                // Example: red 200, green 100 and blue 50 give 60 + 59 + 5.5 = 124.5, which
                // truncates to 124.
                grey = (int)(red *0.3 +green *0.59 +blue*0.11);  
                //新的ARGB的值  
                grey = BLACK | (grey<<16) | (grey<<8) | grey;  
                pixels[width*i+j]=grey;
                System.out.println("grey:"+grey+",red:"+red+",green:"+green+",blue:"+blue);
               
               
                bitmap.setColor((grey&0xff)/255f,(grey&0xff)/255f,(grey&0xff)/255f,a/255);
                pixmap.drawPixel(j, i);
                
				
			}
		}
        
        
        return bitmap;
    }  	  

		
	/**
	 * Loads a packed image file as a standalone texture into the allSprite slot for the index. It
	 * does this only when the slot is empty, and otherwise returns the existing sprite.
	 */
	private static MySprite loadNormalImg(int index){
		MySprite mySprite=allSprite[index];
		if(mySprite==null){
			Texture texture = new Texture(Gdx.files.internal("imageAll/"+getPackName(index)+"/"+PAK_ASSETS.imageNameStr[index]));
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			mySprite=new MySprite(texture);
			if(allSprite[index]!=null){
				allSprite[index].getSprite().getTexture().dispose();
			}
			allSprite[index]=null;
			allSprite[index]=mySprite;
		}
		return mySprite;
	}
	/**
	 * Each pack row holds a start index, an end index and a pack name. The start is inclusive and
	 * the end exclusive, and both numbers are parsed on every call. Example: a row {"0","50",name}
	 * matches index 12 but not index 50. Returns null when no row matches, and that null sends the
	 * image down the imageOther path.
	 */
	public static String getPackName(int index){
		for(int i=0;i<PAK_ASSETS.packNameStr.length;i++){
			if(index>=Integer.parseInt(PAK_ASSETS.packNameStr[i][0])&&index<Integer.parseInt(PAK_ASSETS.packNameStr[i][1])){
				return PAK_ASSETS.packNameStr[i][2];
			}
		}
		return null;
	}
	private static MySprite loadOtherNormalImg(int index){
		MySprite mySprite=allSprite[index];
		if(mySprite==null){
			Texture texture = new Texture(Gdx.files.internal("imageOther/"+PAK_ASSETS.imageNameStr[index]));
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			mySprite=new MySprite(texture);
			if(allSprite[index]!=null){
				allSprite[index].getSprite().getTexture().dispose();
			}
			allSprite[index]=null;
			allSprite[index]=mySprite;
		}
		return mySprite;
	}
	
	/**
	 * Cached per animation key, which HashMap compares with equals and hashCode. The base sprite
	 * for the key's image id comes from allSprite, or is loaded from imageOther, and the cached
	 * entry is a MySprite built from that base with x, y, w and h.
	 */
	public static MySprite loadAniTextures(MyAnimationKey animationKey,int x,int y,int w,int h) {
		MySprite mySprite= aniSpriteMap.get(animationKey);
		if(mySprite==null){
		mySprite=allSprite[animationKey.imageID];
		if(mySprite==null){
			mySprite = loadOtherNormalImg(animationKey.imageID);
			allSprite[animationKey.imageID]=mySprite;
		}
		mySprite=new MySprite(mySprite,x, y, w, h);
		aniSpriteMap.put(animationKey, mySprite);
		}
		return mySprite;
		
	} 
	/**
	 * Keys are copied to an array before entries are removed, so the map is never changed while it
	 * is being iterated. allSprite is replaced with an empty array of the same size, so loading
	 * can start again afterwards.
	 */
	public static final void removeAllTextures(){
		Object[] obj = aniSpriteMap.keySet().toArray();
		// 释放所有texturecach内存
		for (int i = 0; i < obj.length; i++) {
			aniSpriteMap.get(obj[i]).getSprite().getTexture().dispose();
			aniSpriteMap.remove(obj[i]);
			
		}
		aniSpriteMap.clear();
		for (int i = 0; i < allSprite.length; i++) {
			if(allSprite[i]!=null){
				allSprite[i].getSprite().getTexture().dispose();
				allSprite[i]=null;
			}
		}
		allSprite=null;
		allSprite=new MySprite[1233];
		obj = packMap.keySet().toArray();
		for (int i = 0; i < obj.length; i++) {
			packMap.get(obj[i]).dispose();
			packMap.remove(obj[i]);
			
		}
		packMap.clear();
		obj = uiHashMap.keySet().toArray();
		// 释放所有texturecach内存
		for (int i = 0; i < obj.length; i++) {
			uiHashMap.get(obj[i]).getSprite().getTexture().dispose();
			uiHashMap.remove(obj[i]);
			
		}
		uiHashMap.clear();
		obj = hashMapAtlasMap.keySet().toArray();
		// 释放所有texturecach内存
		for (int i = 0; i < obj.length; i++) {
			hashMapAtlasMap.get(obj[i]).getTexture().dispose();
			hashMapAtlasMap.remove(obj[i]);
			
		}
		hashMapAtlasMap.clear();
		obj = hashMapAtlasMap_color.keySet().toArray();
		// 释放所有texturecach内存
		for (int i = 0; i < obj.length; i++) {
			hashMapAtlasMap_color.get(obj[i]).getTexture().dispose();
			hashMapAtlasMap_color.remove(obj[i]);
			
		}
		hashMapAtlasMap_color.clear();
		// Particle effect data is released together with the textures, and then a garbage
		// collection is requested.
		MyParticleEffectData.remove();
		System.gc();
	}
	

	public static void addImage(int playerID,float x,float y,int frameID,GameLayer gameLayer){
		
	}
	/**
	 * The new ActorImage is not kept by this method.
	 */
	public static void addImage(int imageId,int x,int y,int frameIndex,GameLayer gameLayer){
		new ActorImage(imageId, x, y, frameIndex, gameLayer);
	}
	private static final byte[] HARD_PNG = new byte[] { (byte) 0x89, (byte) 0x50, (byte) 0x4E, (byte) 0x47, (byte) 0x0D, (byte) 0x0A, (byte) 0x1A, (byte) 0x0A, 0x00,
		0x00, 0x00, 0x0D, 0x49, 0x48, 0x44, 0x52 };
	
	private static final  byte[] TAIL_PNG = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x49, 0x45, 0x4E, 0x44, (byte) 0xAE, 0x42, 0x60, (byte) 0x82 };
	private static final byte[] HARD_JPG = new byte[] { (byte) 0X01,(byte) 0X09,(byte) 0X08,(byte) 0X05,0X00,(byte) 0X09,(byte) 0X01,(byte) 0X06};
	
	/**
	 * Returns null when decoding fails, after printing the file name.
	 */
	private static Pixmap loadMyPixmap(String name) {
		System.out.println("读取图片路径:"+name);
		byte[] img = readFile(name);
		Pixmap bitmap = null;
		try {

			bitmap = new Pixmap(img, 0, img.length);
		} catch (Exception e) {
			System.err.println("loadMyPixmap读取“" + name + "”时错误");
		}
		return bitmap;
	}
	/**
	 * Reads the whole file. If it starts with the 8 bytes of HARD_JPG, they are removed and the
	 * first 16 remaining bytes are XORed with the low byte of the key's hashCode. Otherwise the
	 * data is placed between HARD_PNG (16 bytes) and TAIL_PNG (12 bytes), and its first 16 bytes
	 * are XORed the same way. Example: a 100-byte file of the second kind becomes 128 bytes, and
	 * positions 16 to 31 are XORed. Files shorter than 16 bytes make the XOR loop run past the
	 * array.
	 */
	private static byte[] readFile(String name) {
		String key = "belreno_game";
		byte[] img = null;

		try {
			InputStream in = Gdx.files.internal(name).read();
			// available() gives the length hint used to size the copy buffer.
			int len = in.available();
			img = StreamUtils.copyStreamToByteArray(in, len);// 获取完整流
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isJpg = true;
		byte[] temp;
		for(int i=0;i<HARD_JPG.length;i++){
			if(HARD_JPG[i]!=img[i]){
				isJpg=false;
				break;
			}
		}
		if(isJpg){
			temp=new byte[img.length-HARD_JPG.length];
			System.arraycopy(img, HARD_JPG.length, temp, 0, temp.length);
			for (int i = 0; i < 16; i++)
				temp[i] = (byte) (temp[i] ^ key.hashCode());
			return temp;
		}
		temp = new byte[HARD_PNG.length + img.length
				+ TAIL_PNG.length];
		System.arraycopy(HARD_PNG, 0, temp, 0, HARD_PNG.length);
		System.arraycopy(img, 0, temp, HARD_PNG.length,
				img.length);
		System.arraycopy(TAIL_PNG, 0, temp, HARD_PNG.length
				+ img.length, TAIL_PNG.length);
		for (int i = HARD_PNG.length; i < HARD_PNG.length + 16; i++)
			temp[i] = (byte) (temp[i] ^ key.hashCode());
		return temp;
	}
	
}
