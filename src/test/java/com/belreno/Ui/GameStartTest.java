/*
 * Boots the game through GameRunner, lets three frames pass, then checks on the game side that
 * status 1 is reached, the ui layer holds actors and at least 70 enemies are loaded.
 */
package com.belreno.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belreno.GameDatabase.DatabaseEnemy;
import com.belreno.GameRunner;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import org.junit.Test;

public class GameStartTest {

	@Test
	public void startShowsTheMainMenuAfterSplashAndLoading() {
		GameRunner.start();
		GameRunner.frames(3);
		assertEquals(1, (int) GameRunner.call(() -> MyGameCanvas.gameStatus));
		assertTrue(GameRunner.call(() -> GameStage.getLayer(GameLayer.ui).getChildren().size > 0));
		assertTrue(GameRunner.call(() -> DatabaseEnemy.enemyDatabase.length >= 70));
	}
}
