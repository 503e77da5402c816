/*
 * Switches the turret to its first listed type and turns on violent mode. It then builds the map
 * for the given id and keeps that map's object positions in the shared flyGoldPos table, which
 * stays null until loading finishes.
 */
package com.belreno.GameLogic;

import com.belreno.map.GameMap;
import com.belreno.pak.GameConstant;

public class GameFlyGoldData implements GameConstant {
	public static short[][] flyGoldPos = null;

	public static void loadFlyGoldPosData(int flyGoldId) {
		flyGoldPos = null;
		// 开启狂暴
		GameEngine.engine.paoTai.setType(GameEngine.engine.paoTaiID[0]);
		GameEngine.engine.gameViolent.add狂暴Start();
		GameEngine.engine.gameViolent.isOpenViolent = true;

		GameMap mapData = new GameMap();
		mapData.initMapTile(flyGoldId);
		flyGoldPos = mapData.getObj();
	}
}
