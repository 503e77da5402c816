/*
 * Draws random integers and percentage rolls, all from one Random shared by every caller.
 */
package com.ralmenix.tools;

import java.util.Random;

/**
 * Description --随机数
 */
public class GameRandom {
	private static Random random = new Random();

	/**
	 * 0 ~ n-1
	 */
	public static int result(int n) {
		if (n <= 0) {
			return 0;
		}
		return random.nextInt(n);
	}

	/**
	 * min ~ max (包含两端)
	 */
	public static int result(int min, int max) {
		if (max < min) {
			int t = min;
			min = max;
			max = t;
		}
		// For min 3, max 5, nextInt(3) gives 0 to 2, so 3 to 5.
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * 百分之percent的概率成功
	 */
	public static boolean isSuccess(int percent) {
		return random.nextInt(100) < percent;
	}
}
