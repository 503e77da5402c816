/*
 * Converts degrees to radians as a double; 180 gives π.
 */
package com.belreno.tools;

public class simpalAPE {
	/** 角度转弧度 */
	public static double getRadian(float angle) {
		return angle * Math.PI / 180;
	}
}
