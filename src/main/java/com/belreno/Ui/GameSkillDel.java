/*
 * Builds a skill panel on the UI layer: a backdrop, two skill images, a play button with separate
 * normal and pressed images at the same spot, and four attribute images. Releasing the play button
 * restores its normal image and calls GameShop.checkHP. removeAll clears and removes every actor
 * that initBase creates.
 */
package com.belreno.Ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;

//删除
public class GameSkillDel implements GameConstant{
	static ActorImage base[];
	static ActorImage shuxing[];
	public static void initVegetable(){
		initBase();
	}
	public static void initBase(){
		int baseID[]={8,1018,1017,199,199};
		base=new ActorImage[baseID.length];
		for (int i = 0; i < baseID.length; i++) {
			base[i]=new ActorImage(baseID[i]);
			GameStage.addActorToUiLayer(base[i]);
		}
		base[0].setCenterPosition(510, 240);//8
		base[1].setCenterPosition(393,301);//摧毁主体
		base[2].setCenterPosition(612, 250);//摧毁波动效果
		base[3].setPosition(549,363);//按下状态
		// base[4] is added after base[3], so the play image lies above the pressed image and
		// receives the touch.
		base[4].setPosition(549,363);//播放
		
		ctrlButton_play();
		int shuxingID[]={22,22,224,224};
		shuxing=new ActorImage[shuxingID.length];
		for (int i = 0; i < shuxingID.length; i++) {
			shuxing[i]=new ActorImage(shuxingID[i]);
			GameStage.addActorToUiLayer(shuxing[i]);
		}
		shuxing[0].setCenterPosition(320, 154);
		shuxing[1].setCenterPosition(320, 206);
		shuxing[2].setCenterPosition(414, 154);
		shuxing[3].setCenterPosition(414, 206);
	}

	
	//播放按钮
	static public void ctrlButton_play(){
		base[4].addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {//点击
				// Swapping visibility shows the pressed image for as long as the finger is down.
				base[4].setVisible(false);//隐藏播放
				base[3].setVisible(true);//显示按下状态
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {//松开
				base[3].setVisible(false);//隐藏按下状态
				base[4].setVisible(true);//显示播放
				GameShop.checkHP();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	public static void removeAll(){
		// The null checks let removeAll run before initBase has ever been called.
		if(base!=null){
			for (int i = 0; i < base.length; i++) {
				base[i].clear();
				base[i].remove();
			}
		}
		if(shuxing!=null){
			for (int i = 0; i < shuxing.length; i++) {
				shuxing[i].clear();
				shuxing[i].remove();
			}
		}
	}
}
