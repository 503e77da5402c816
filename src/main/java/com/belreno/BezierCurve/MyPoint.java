/*
 * Holds one integer x/y pair, used as a step of a movement path.
 */
package com.belreno.BezierCurve;

//贝塞尔曲线上的一个点
public class MyPoint {
	public int x;
	public int y;

	public MyPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
