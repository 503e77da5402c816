package com.belreno.Bue9zierCurve;

//敌人的数据文件

public class EnemyData {
	public short type;
	public short x;
	public short y;
}
