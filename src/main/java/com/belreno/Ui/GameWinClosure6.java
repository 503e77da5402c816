package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameAction;

class GameWinClosure6 extends ClickListener {

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {

		GameWin.queding.setColor(Color.GRAY);
		MapData.sound.playSound(2);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		GameWin.queding.setColor(1f, 1f, 1f, 1f);
		GameWin.queding.setTouchable(Touchable.disabled);
		GameAction.clean();
		GameAction.scaleTo(1.1f, 1.1f, 0.1f);
		GameAction.scaleTo(0.4f, 0.4f, 0.08f);
		Action removeG = Actions.run(new Runnable() {
			@Override
			public void run() {
				GameStage.removeActor(GameLayer.top, GameBase.kuangG);
				GameStage.removeActor(GameLayer.max, GameBase.kuangG);
				GameStage.removeActor(GameLayer.max, GameBase.baseBase[0]);
				GameStage.removeActor(GameLayer.top, GameBase.baseBase[0]);
			}
		});
		GameAction.addAction(removeG);
		GameAction.startAction(GameBase.kuangG, true, 1);
		super.touchUp(event, x, y, pointer, button);
	}
}
