/*
 * Plain holder of three short fields: type, x and y.
 */
package com.belreno.BezierCurve;

//敌人的数据文件

public class EnemyData {
	public short type;
	public short x;
	public short y;
}
