/*
 * Counts whole seconds from frame deltas and, once per second, counts down how long the plant and
 * tiger buttons stay shown, removing each when its time reaches zero.
 */
package com.belreno.GameLogic;

import com.belreno.Ui.GameBase;
import com.belreno.Ui.GameTiger;

public class Time {
	public  static long curTime=0;//当前值
	
	public static float curTimeindex=0;
	/**每300秒循环一次的计时*/
	public static long  recoverTime=0;
	public static void timeRun(float delta){
		curTimeindex+=delta;
		// The leftover fraction is dropped on reset, so a second counts on the first frame after
		// the sum passes 1; recoverTime climbs to 301 and then wraps to 0.
		if (curTimeindex>1) {
			curTimeindex=0;
			curTime++;
			recoverTime++;
			if (recoverTime>300) {
				recoverTime=0;
			}
			//造炮台按钮消失
			if (GameEngine.engine != null&&GameEngine.engine.isNewPlantButton&&!GameEngine.isMidMenu) {
				// A tip flag returns from the whole method, so the tiger countdown is skipped for
				// that second as well.
				if (GameBase.isTips) {
					return;
				}
				if (GameTiger.isTips) {
					return;
				}
				if (!GameEngine.engine.gameViolent.isCanTouchMore) {
					GameEngine.engine.plantButtonShowTime--;
					if (GameEngine.engine.plantButtonShowTime<=0) {
						GameEngine.engine.removePlantButton();
					}
				}
			}
			//老虎按钮进度条
			if (GameEngine.engine != null&&GameEngine.engine.isTigerButton&&!GameEngine.isMidMenu) {
				if (GameTiger.isTips) {
					return;
				}
				if (GameBase.isTips) {
					return;
				}
				GameEngine.engine.tigerButtonShowTime--;				
				if (GameEngine.engine.tigerButtonShowTime<=0) {
					GameEngine.engine.removeTigerButton();
				}
			}
		}
	}
	/*重新进游戏是时间初始化用*/
	public static void initTime() {
		curTime = 0;
		recoverTime=0;
	}
	/**取得游戏当前时间值*/
	public static long getTime(){
		return curTime;
	}
}
