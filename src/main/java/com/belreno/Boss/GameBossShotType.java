/*
 * Defines byte codes for boss shot kinds, two per stage over four stages.
 */
package com.belreno.Boss;

/**
 * Codes run 0 to 7 without repeats, so each names one stage's shot.
 */
public interface GameBossShotType {
	//boss第一关：
	public static final byte
	SHOT_BOSS1_普通0 = 0,
	SHOT_BOSS1_激光1 = 1,
	
	//boss第二关：
	SHOT_BOSS2_普通0 = 2,
	SHOT_BOSS2_激光1 = 3,
	
	//boss第三关：
	SHOT_BOSS3_普通0 = 4,
	SHOT_BOSS3_激光1 = 5,
	
	//boss第四关
	SHOT_BOSS4_普通0 = 6,
	SHOT_BOSS4_激光1 = 7
	;
}
