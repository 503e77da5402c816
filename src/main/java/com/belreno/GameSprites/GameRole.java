/*
 * Steps a sprite's animation and position once per move() call. moveRole picks the motion-table
 * row for the current status and direction and advances the frame. roleMove then shifts the sprite
 * by its speed times frame time, tests a box around its position against map walkability, and
 * snaps the sprite to the tile edge when blocked.
 */
package com.belreno.GameSprites;

import com.badlogic.gdx.Gdx;
import com.belreno.GameLogic.GameEngine;
import com.belreno.map.GameMap;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameAnimation;
import com.ralmenix.tools.MyAnimation;

public class GameRole extends GameAnimation implements GameConstant{

	private GameMap map;
	int delaytime;
	int tx,ty;
	boolean isMove;
	public GameRole(MyAnimation ma) {
		super(ma);
		motion=GameData.motion_Boss1;
		setStatus(GameSpriteType.STATUS_STOP);
		initProp();
		w=50;
		
		// The map is captured once here, so the engine's map must already exist when a GameRole is
		// constructed.
		map=GameEngine.engine.map;
		
	}
	public void initProp(){
		speedX=200;
		speedY=200;
	}
	
	
	@Override
	public void move( ) {
		moveRole();
	}
	public void controlStop( ) {	
		setStatus(GameSpriteType.STATUS_STOP);
	}
	public void  moveRole(){
		// The local index names a motion row, while super.index and this.index are the inherited
		// frame counter; frame ids in a row start at column 3.
		int index=getStatusNum_dir(curStatus, dir, motion);
		if(index==-1)return ;
		curIndex=motion[index][super.index+3];
		super.index++;
		switch (dir) {
		case GameSpriteType.DIR_LEFT:
			roleMove(-speedX,0);
			isLeft=true;
			break;
		case GameSpriteType.DIR_RIGHT:
			isLeft=false;
			roleMove(speedX,0);

			break;
		case GameSpriteType.DIR_UP:
			roleMove(0,-speedY);
			break;
		case GameSpriteType.DIR_DOWN:
			roleMove(0,speedY);
			break;

		default:
			break;
		}
		
		
		// Once all length-3 frames have played, a row whose column 0 equals column 2 loops back to
		// frame 0; any other row switches the status to the one stored in column 2.
		if(this.index==motion[index].length-3)
		{
			if(motion[index][0]==motion[index][2])               //站立状态
				this.index=0;    
			else 
			    setStatus(motion[index][2]); 				   
		}

	}
	public void roleMove(float speedx,float speedy ){
		int rx=24; //人物边界半径
		int lx=25;
		int h=50;   //人物的高度
		// The step is truncated to int: at 200 px/s and a 0.016 s frame it is 3 pixels, and below
		// 0.005 s it is 0, so the sprite stays put that frame.
		int offsetx= (int) (speedx* Gdx.graphics.getDeltaTime());
		int offsety= (int) (speedy* Gdx.graphics.getDeltaTime());
			int newx=(int) (GameRole.this.getX());
			int newy=(int) (GameRole.this.getY());
		if(offsetx>0){
			if( map.canRun(newx+rx+offsetx, newy) && map.canRun(newx+rx+offsetx, newy-h))
				newx+=offsetx;
			else 
				newx=(short) ((newx+offsetx+rx)/map.tileWidth*map.tileWidth-rx-1);
		}else if(offsetx<0){
			if( map.canRun(newx+offsetx-lx, newy) && map.canRun(newx+offsetx-lx, newy-h))
				newx+=offsetx;
			else 
				newx=(short) ((newx+offsetx-lx)/map.tileWidth*map.tileWidth+map.tileWidth+lx+1);
		}
		if(offsety>0){
			// Vertical checks use newx as already updated by the horizontal pass, and downward
			// moves probe left, right and centre at the new foot line.
			if( map.canRun(newx-lx, newy+offsety) && map.canRun(newx+rx, newy+offsety)&& map.canRun(newx, newy+offsety))
				newy+=offsety;
			else 
				newy=(short) ((newy+offsety)/map.tileHight*map.tileHight-1);
		}else if(offsety<0){
			if( map.canRun(newx-lx, newy-h+offsety) && map.canRun(newx+rx, newy-h+offsety))
				newy+=offsety;
			else 
				newy=(short) ((newy+offsety)/map.tileHight*map.tileHight+1+h);
		}
		this.setPosition(newx, newy);
	}
	/**
	 * 向左移动
	 */
	private void moveLeft(int speed) {

	}

	/**
	 * 向右移动
	 */
	private void moveRight(int speed) {

	}

}
