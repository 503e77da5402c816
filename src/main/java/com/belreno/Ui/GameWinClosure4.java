package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.ralmenix.Actors.GameAction;

class GameWinClosure4 extends ClickListener {

	private final int type;

	GameWinClosure4(int type) {
		this.type = type;
	}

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
		GameEngine.thisRankFlyRightGold = 0;
		Action removeG = Actions.run(new GameWinClosure4x1(this, type));
		GameAction.addAction(removeG);
		GameAction.startAction(GameBase.kuangG, true, 1);
		GameEngine.isMidMenu = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
