/*
 * Runs the libGDX game loop. create sets up an 800x480 stage and shows the canvas screen. Each
 * render draws the current screen and then the stage, applies any screen change queued by
 * toScreen, and sleeps so that a frame lasts at least 33 ms, about 30 frames per second.
 */
package com.belreno.GameEntry;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.belreno.MyMessage.MyMessage;
import com.belreno.Ui.MyGameCanvas;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameStage;
import com.ralmenix.spine.MySpineRole;
import com.ralmenix.tools.PolygonHit;

public class GameMain extends Game implements GameConstant{

	public static GameMain me;
	
	private static Screen nextScreen;
	public static Screen lastScreen;
	public static MyMessage myMessage;
	
	
	MyGameCanvas myGameCanvas= new MyGameCanvas();

	public static float screenWidth;
	public static float screenHeight;
	
	/**
	 * Only queues the change and does nothing when s is null; render does the swap after the
	 * current frame has been drawn.
	 */
	public static void toScreen(Screen s,Screen last){
		if(s==null){
			System.out.println("screen==null");
			return;
		}
		lastScreen=last;
		nextScreen=s;
	}
	public static void toScreen(Screen s){
		GameStage.getStage().getRoot();
		nextScreen=s;
	}
	public void create(){
		screenWidth=Gdx.graphics.getWidth();
		screenHeight=Gdx.graphics.getHeight();
		GameStage.init(800,480);
		setScreen(myGameCanvas);
		PolygonHit.setShowRect(false);
		MySpineRole.initYingzi(80);
	}
	Long beginTime;
	Long timeDiff;
	
	int sleepTime=33;
	public void render(){
		
		beginTime=System.currentTimeMillis();
		super.render();
		GameStage.render();
		
		//--切屏
		if(nextScreen!=null){
			setScreen(nextScreen);
			nextScreen=null;
		}

		//Fps控制
		try {
			timeDiff=System.currentTimeMillis()-beginTime;
			// Example: a frame that takes 20 ms sleeps 13 ms, and a frame that takes 33 ms or more
			// does not sleep.
			int sleepTime2=(int) (sleepTime-timeDiff);
			if(timeDiff<sleepTime){
				Thread.sleep(sleepTime2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
