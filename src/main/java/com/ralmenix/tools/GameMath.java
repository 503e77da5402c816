/*
 * Angle helper in degrees for y-down screen coordinates.
 */
package com.ralmenix.tools;

/**
 * Description --数学计算
 */
public class GameMath {
	/**
	 * 从点(x1,y1)指向点(x2,y2)的角度(度,0~360)，屏幕坐标y向下，角度逆时针为正
	 */
	public static float calcNormalAngle(float x1, float y1, float x2, float y2) {
		// y1 - y2 flips the y axis: from (0,0) to (0,10) below gives atan2(-10, 0) = -90, then
		// 270.
		float angle = (float) Math.toDegrees(Math.atan2(y1 - y2, x2 - x1));
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}
}
