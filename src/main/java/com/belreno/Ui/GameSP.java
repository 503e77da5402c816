/*
 * Splash screen that starts one particle effect and, once run has been called more than 70 times,
 * clears the stage and switches to screen state 0.
 */
package com.belreno.Ui;

import com.belreno.pak.GameConstant;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.ralmenix.Particle.GameParticle;

public class GameSP extends GameScreen implements GameConstant {
	GameParticle companyTitleParticle;// 公司标题粒子
	int index = 0;

	@Override
	public void init() {
		initCompanyTitle();
	}

	public void initCompanyTitle() {
		index = 0;
		companyTitleParticle = new GameParticle(46);
		companyTitleParticle.start(400, 300);
		GameStage.addActorToTopLayer(companyTitleParticle);

	}

	public void runCompanyTitle() {
		index++;
		// index passes 70 on the 71st call after init.
		if (index > 70) {
			companyTitleParticle.clear();
			GameStage.clearAllLayers();
			MyGameCanvas.myGameCanvas.setST(0);
		}
	}

	@Override
	public void run() {
		runCompanyTitle();
	}

	@Override
	public void dispose() {
	}
}
