/*
 * Defines byte codes that name kinds of visual effects, such as hammer hits, monster deaths,
 * explosions, skill cues and coin animations; the interface holds only constants.
 */
package com.belreno.GameEffect;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers change
 * nothing.
 */
public interface EffectType {

	public static final byte EFFECT_BLOOD = 0; // 锤子命中动画

	public static final byte EFFECT_DEAD = 1; // 怪物死亡动画--灰色
	
	/**
	 * Declared beside EFFECT_DEAD but valued 12, between EFFECT_狂暴光线 (11) and EFFECT_开局金币翻滚 (13),
	 * so declaration order is not numeric order.
	 */
	public static final byte EFFECT_DEAD2 = 12; // 怪物死亡动画--黑色
		
	public static final byte EFFECT_HEDANBOOM = 2;   // 核弹的爆炸

	public static final byte EFFECT_ZIBAO = 3;  //自爆特效
	
	public static final byte EFFECT_SHUNYI = 4;  //瞬移特效
	
	public static final byte EFFECT_XUANYUN = 5;  //晕眩技能特效
	
	public static final byte EFFECT_BAOXIANGBOOM = 6 ; //宝箱爆炸
	
	public static final byte EFFECT_BOOMBUFF = 7; //怪物死亡爆血的buff
	
	public static final byte EFFECT_切换炮台 = 8; //（升级/升阶）切换炮台
	
	public static final byte EFFECT_技能提示 = 9; //技能提示
	
	public static final byte EFFECT_攻击特效 = 10; //特效
	
	public static final byte EFFECT_狂暴光线 = 11; //狂暴光线
	
	public static final byte EFFECT_开局金币翻滚 = 13; //开局金币翻滚
	
	public static final byte EFFECT_获得普通金币 = 14; //获得普通金币
	
	public static final byte EFFECT_获得紫色金币 = 15; //获得紫色金币
	
	public static final byte EFFECT_减少普通金币 = 16; //减少普通金币
	
	public static final byte EFFECT_减少紫色金币 = 17; //减少紫色金币	
	
	public static final byte EFFECT_获得寒冰阵 = 18;	
		
	public static final byte EFFECT_灰尘 = 19;
	
	public static final byte EFFECT_获得金币飞到右上角 = 20;
	
	public static final byte EFFECT_DEAD3 = 21;
	
	public static final byte EFFECT_OPENFIRE = 22;  //开火
	
	public static final byte EFFECT_闪电 = 23;  //闪电
	
	public static final byte EFFECT_BOSS减血 = 24;  //BOSS减血

    /**
     * The codes run from 0 to 25 with no gaps or repeats, so a new effect can take 26 without
     * clashing.
     */
    public static final byte EFFECT_BOSSBOOM = 25;  //BOSS爆炸
	
}
