/*
 * Small integer helpers: index sequences, finding and counting rows of short[][] tables by their
 * first column, random picks, and point distance.
 */
package com.belreno.tools;

import com.badlogic.gdx.math.MathUtils;

public class MyMath {

	/** 0 到 len-1 的序列 */
	public static int[] int_To_Array(int len) {
		int[] array = new int[len];
		for (int i = 0; i < len; i++) {
			array[i] = i;
		}
		return array;
	}

	/** start 到 end 的序列(含两端) */
	public static int[] int_To_Array(int start, int end) {
		// Length is end-start+1: start 3, end 5 gives {3,4,5}; end == start-1 gives an empty
		// array, and a smaller end throws NegativeArraySizeException.
		int[] array = new int[end - start + 1];
		for (int i = 0; i < array.length; i++) {
			array[i] = start + i;
		}
		return array;
	}

	/** 第一个类型(第0列)为 type 的行号, 没有则 -1 */
	public static int getArrayIndex(short[][] array, int type) {
		for (int i = 0; i < array.length; i++) {
			// Reads column 0 of each row until a match, so every row checked needs at least one
			// element.
			if (array[i][0] == type) {
				return i;
			}
		}
		return -1;
	}

	/** 类型(第0列)为 type1/type2/type3 的行数, 即波次数 */
	public static int getArrayLen(short[][] array, int type1, int type2, int type3) {
		int len = 0;
		for (int i = 0; i < array.length; i++) {
			// Repeated values among type1..type3 don't double count; each row counts at most once.
			if (array[i][0] == type1 || array[i][0] == type2 || array[i][0] == type3) {
				len++;
			}
		}
		return len;
	}

	/** min 到 max 之间的随机数(含两端) */
	public static int result(int min, int max) {
		return MathUtils.random(min, max);
	}

	/** 从 array 中随机取出 num 个不重复的元素 */
	public static int[][] result(int[][] array, int num) {
		// clone copies only the outer array, so the returned rows are the same int[] objects as in
		// array, while the caller's row order is left unchanged.
		int[][] tmp = array.clone();
		if (num > tmp.length) {
			num = tmp.length;
		}
		// Partial Fisher-Yates shuffle: step i swaps in a random row from i..end, so the first num
		// slots are a uniform sample with no repeats. E.g. 5 rows, num 2: two swaps, slots 0 and 1
		// returned.
		for (int i = 0; i < num; i++) {
			// MathUtils.random is inclusive here, so j may equal i and a row may stay in place.
			int j = MathUtils.random(i, tmp.length - 1);
			int[] t = tmp[i];
			tmp[i] = tmp[j];
			tmp[j] = t;
		}
		int[][] result = new int[num][];
		System.arraycopy(tmp, 0, result, 0, num);
		return result;
	}

	/** 两点间距离 */
	public static float GetDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
}
