/*
 * Draws a short flickering bolt as a scene2d actor. A fixed 12-entry row of images is loaded once;
 * each tick, move steps one frame and ends the effect after the row has played. draw renders a
 * clipW by clipH window of the current frame, offset by clipX and clipY inside it. The bolt is
 * rotated by 360 minus the given angle around the middle of its left edge, so it extends from its
 * position along that angle.
 */
package com.belreno.GameEffect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.Tools;

/**特效类*/

public class GameLightning extends GameInterface implements GameConstant
{
	private static int[][] imgIndex =
	{
		//0. 闪电效果
		{
				289,289,290,290,  
				289,289,290,290,  
				289,289,290,290,
		}
	};

	
	// 定义一维数组保存动画各帧图片显示信息
	private TextureAtlas.AtlasRegion[] imgTexture;

	// 指定动画切换速率（值越大，动画帧切换得越慢）
	int animationSpeed = 1;


	public float x, y;

	/**
	 * Window inside each frame region that gets drawn; it also sets the drawn size, independent of
	 * the actor's width and height.
	 */
	int clipX;
	int clipY;
	int clipW;
	int clipH;

	public GameLightning(float x,float y, int clipx,int clipy, int clipw, int cliph, float angle,int layer,GameLayer gameLayer)
	{
		super();
		this.x = x;
		this.y = y;
		//裁剪区域
		this.clipX = clipx;
		this.clipY = clipy;
		this.clipW = clipw;
		this.clipH = cliph;
		this.setPosition(this.x, this.y);
		this.rotaAngle = angle;//旋转角
		GameStage.addActorByLayIndex(this, layer, gameLayer);
			
		initProp();
	}

	private void initProp()
	{
		imgTexture = new TextureAtlas.AtlasRegion[imgIndex[0].length];
		// 加载该精灵动画的所有动画帧 
		for(int i = 0; i < imgIndex[0].length; i ++)
		{
			//根据指定的index创建AtlasRegion对象作为动画帧
			imgTexture[i] = Tools.getImage(imgIndex[0][i]);
		}
		
		w = imgTexture[0].getRegionWidth();
		h = imgTexture[0].getRegionHeight();
		this.setWidth(w);
		this.setHeight(h);
		this.setOrigin(0, h / 2);
		this.setRotation(360 - rotaAngle);//设置旋转角
	}

	public void setAniSpeed(int speed)
	{
		this.animationSpeed = speed;
	}

	public void move()
	{
		curIndex = (index / animationSpeed) % imgTexture.length;
		// Uses > rather than >=, so at speed 1 the 12 frames play on ticks 0 to 11, tick 12 wraps
		// curIndex back to frame 0, and the effect ends after that tick.
		if((++index) > imgTexture.length * animationSpeed)
		{
			this.setStatus(STATUS_NULL);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(imgTexture[curIndex].getTexture(),// 绘制图片
				//指定图片绘制在该Actor的x、y坐标处
				this.getX(), this.getY(),
				//指定图片绘制在原点的坐标
				getOriginX(), getOriginY(),	
				//指定图片的宽和高
				clipW, clipH,
				//指定图片横向和纵向的缩放比
				getScaleX(), getScaleY(),	
				//指定图片的旋转角
				getRotation(),	
				//指定绘制该动画帧的哪个矩形区域
				imgTexture[curIndex].getRegionX() + clipX, imgTexture[curIndex].getRegionY() + clipY,
				clipW,clipH, false, true);
	}
}
