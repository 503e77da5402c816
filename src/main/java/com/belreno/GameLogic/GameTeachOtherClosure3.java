package com.belreno.GameLogic;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;

class GameTeachOtherClosure3 implements Runnable {
    GameTeachOtherClosure3() {}

    @Override
    public void run() {
        GameTeach.mask_One.mask.setTouchable( Touchable.enabled );
		GameTeach.mask_One.mask.addListener(new ClickListener( )
		{
			@Override
            public boolean touchDown( InputEvent event, float x, float y,
				int pointer, int button )
			{
				GameStage.removeActor(GameLayer.top,
						GameTeach.mask_One.mask );
			 	GameTeach.removeTask( );
			    GameTeachOther.startTeach_升级( GameTeachOther.teachIndex_升级 );

				return super.touchDown( event, x, y, pointer, button );
			}
		});

    }
}
