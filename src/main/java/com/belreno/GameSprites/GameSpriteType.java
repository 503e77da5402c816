/*
 * Gathers the byte codes for sprite types, animation statuses and movement directions as interface
 * constants, plus three int war-phase codes. Values repeat across the role, enemy, boss and turret
 * groups, so a code must be read against the group of the field that holds it.
 */
package com.belreno.GameSprites;

public interface GameSpriteType {
	
	
	/**
	 * Value 1 is also TYPE_ENEMY_绿僵尸_1 and TYPE_PAOTAI_1, so a byte of 1 says nothing about the
	 * sprite kind without knowing which set it came from.
	 */
	public static final byte TYPE_ROLE = 1;	                   //玩家

	/**
	 * Ordinary enemies come in families of three consecutive codes, a base and two variants, and
	 * together with the 胖子 and 狗 families they fill 0 to 41 without gaps.
	 */
	public static final byte TYPE_ENEMY_绿僵尸 = 0;		               //地涌怪
	public static final byte TYPE_ENEMY_绿僵尸_1 = 1;
	public static final byte TYPE_ENEMY_绿僵尸_2 = 2;
	
	/**
	 * 精英 codes sit apart from the families, in 51 to 63 and at 68, so a family's 精英 cannot be
	 * found by adding an offset to its base code.
	 */
	public static final byte TYPE_ENEMY_绿僵尸精英 = 51;		           //地涌怪高血
	

	public static final byte TYPE_ENEMY_蓝僵尸 = 3;		               //地涌怪
	public static final byte TYPE_ENEMY_蓝僵尸1 = 4;
	public static final byte TYPE_ENEMY_蓝僵尸2 = 5;
	
	public static final byte TYPE_ENEMY_蓝僵尸精英 = 52;		           //地涌怪高血
	
	
	public static final byte TYPE_ENEMY_胖僵尸精英 = 54;		           //地涌怪大胖
	/**
	 * 68 leaves 64 to 67 between it and the other 精英 codes; 64 is TYPE_ENEMY_乌鸦 and 65 to 67 match
	 * the WAR_ values, though those are int fields.
	 */
	public static final byte TYPE_ENEMY_胖僵尸精英2 = 68;		           //地涌怪精英
	
	
	public static final byte TYPE_ENEMY_护士僵尸精英 = 55;		           //地涌怪精英
	
	public static final byte TYPE_ENEMY_僵尸小丑精英 = 56;		           //地涌怪精英
	
	
	public static final byte TYPE_ENEMY_礼帽僵尸精英 = 57;		           //地涌怪精英
	
	public static final byte TYPE_ENEMY_士兵僵尸精英 = 58;
	
	
	//飞行怪物
	public static final byte TYPE_ENEMY_飞船 = 43;		                   //飞行怪物
	/**
	 * Flying codes 43 to 46 follow 沼泽气泡 at 42 and run up to the first boss code at 47.
	 */
	public static final byte TYPE_ENEMY_飞行宝箱 = 44;       
	public static final byte TYPE_ENEMY_飞行金币 = 45;
	public static final byte TYPE_ENEMY_飞行钻石 = 46;  
	
	

	//僵尸狗无敌
	public static final byte TYPE_ENEMY_狗 = 9;		                       //僵尸狗
	public static final byte TYPE_ENEMY_狗1 = 10;		 
	public static final byte TYPE_ENEMY_狗2 = 11;
	
	public static final byte TYPE_ENEMY_僵尸狗精英 = 53;                  //high　僵尸狗
	
	
	//护士僵尸  近攻怪物
	public static final byte TYPE_ENEMY_护士  = 12;		                       //护士僵尸，　地涌概率高
	public static final byte TYPE_ENEMY_护士1  = 13;		 
	public static final byte TYPE_ENEMY_护士2  = 14;	
	
	//小丑僵尸  
	public static final byte TYPE_ENEMY_小丑 = 15;		                       //小丑
	public static final byte TYPE_ENEMY_小丑1 = 16;		 
	public static final byte TYPE_ENEMY_小丑2 = 17;

	
	
	public static final byte TYPE_ENEMY_瞬移僵尸  = 18;		                       //瞬移僵尸
	public static final byte TYPE_ENEMY_瞬移僵尸1  = 19;		 
	public static final byte TYPE_ENEMY_瞬移僵尸2  = 20;	
	
	
	public static final byte TYPE_ENEMY_礼帽僵尸  = 21;		                       //礼帽僵尸
	public static final byte TYPE_ENEMY_礼帽僵尸1  = 22;		 
	public static final byte TYPE_ENEMY_礼帽僵尸2  = 23;
	
	
	
	public static final byte TYPE_ENEMY_士兵僵尸  = 24;		                       //士兵僵尸，地涌怪远攻
	public static final byte TYPE_ENEMY_士兵僵尸1  = 25;		 
	public static final byte TYPE_ENEMY_士兵僵尸2  = 26;
	
	
	
	
	public static final byte TYPE_ENEMY_白发僵尸  = 27;		                       //白发僵尸
	public static final byte TYPE_ENEMY_白发僵尸1  = 28;		 
	public static final byte TYPE_ENEMY_白发僵尸2  = 29;
	
	
	public static final byte TYPE_ENEMY_蓝盔僵尸  = 30;		                       //蓝盔僵尸
	public static final byte TYPE_ENEMY_蓝盔僵尸1  = 31;		 
	public static final byte TYPE_ENEMY_蓝盔僵尸2  = 32;
	
	public static final byte TYPE_ENEMY_蓝盔僵尸精英 = 60;
	
	
	public static final byte TYPE_ENEMY_绿帽僵尸  = 33;		                       //绿帽僵尸
	public static final byte TYPE_ENEMY_绿帽僵尸1  = 34;		 
	public static final byte TYPE_ENEMY_绿帽僵尸2  = 35;
	
	public static final byte TYPE_ENEMY_绿帽僵尸精英 = 61;
	
	
	public static final byte TYPE_ENEMY_绿盔僵尸  = 36;		                       //绿盔僵尸
	public static final byte TYPE_ENEMY_绿盔僵尸1  = 37;		 
	public static final byte TYPE_ENEMY_绿盔僵尸2  = 38;
	
	public static final byte TYPE_ENEMY_绿盔僵尸精英 = 62;
	
	 
	public static final byte TYPE_ENEMY_白盔僵尸  = 39;		                       //白盔僵尸
	public static final byte TYPE_ENEMY_白盔僵尸1  = 40;		 
	public static final byte TYPE_ENEMY_白盔僵尸2  = 41;
	
	public static final byte TYPE_ENEMY_白盔僵尸精英 = 63;
	
	public static final byte TYPE_ENEMY_白发僵尸精英 = 59;
	
	
	
	//制造箱子的怪物
	public static final byte TYPE_ENEMY_胖子  = 6;		                       //胖子
	/**
	 * These two variants sit between the 蓝僵尸 family (3 to 5) and the 狗 family (9 to 11).
	 */
	public static final byte TYPE_ENEMY_胖子1  = 7;		                   //不扔箱子 地面	 
	public static final byte TYPE_ENEMY_胖子2  = 8;                   //不扔箱子 地面
	
	public static final byte TYPE_ENEMY_沼泽气泡  = 42;                   //制造各种不同的障碍物	
	

	public static final byte TYPE_ENEMY_乌鸦  = 64;                   //乌鸦
		

	/**
	 * Boss codes do not follow their listing order: 飞碟1 is 47, before 蝎子 48 and 坦克 49, and 飞碟2 is
	 * 50, just below the first 精英 code 51.
	 */
	public static final byte TYPE_BOSS_蝎子  = 48;		 
	public static final byte TYPE_BOSS_坦克  = 49;	
	public static final byte TYPE_BOSS_飞碟1  = 47;	                 //箱子的载体
	public static final byte TYPE_BOSS_飞碟2  = 50;	
	/**
	 * Turret codes restart at 0 and run to 23, overlapping every enemy code in that range.
	 */
	public static final byte TYPE_PAOTAI_0  = 0;	                 //帕特那第一大炮塔
	public static final byte TYPE_PAOTAI_1  = 1;	                 //帕特那第二火力炮塔
	public static final byte TYPE_PAOTAI_2  = 2;	                 //帕特那第三大炮塔
	public static final byte TYPE_PAOTAI_3  = 3;	                 //飞碟
	public static final byte TYPE_PAOTAI_4  = 4;	                 //掩体
	public static final byte TYPE_PAOTAI_5  = 5;	                 //掩体
	public static final byte TYPE_PAOTAI_6  = 6;	                 //掩体
	public static final byte TYPE_PAOTAI_7  = 7;	                 //帕特那第一炮塔 炮头
	public static final byte TYPE_PAOTAI_8  = 8;	                 //帕特那第二炮塔
	public static final byte TYPE_PAOTAI_9  = 9;	                 //帕特那第三炮塔 
	public static final byte TYPE_PAOTAI_10  = 10;	                 //帕特那第二炮塔 螺旋桨
	public static final byte TYPE_PAOTAI_11  = 11;	                 //帕特那第一炮塔 光源
	public static final byte TYPE_PAOTAI_12  = 12;	                //流星火
	public static final byte TYPE_PAOTAI_13 = 13;	                //atm 
	public static final byte TYPE_PAOTAI_14  = 14;	               
	public static final byte TYPE_PAOTAI_15  = 15;	              
	public static final byte TYPE_PAOTAI_16  = 16;	            
	public static final byte TYPE_PAOTAI_17  = 17;	             
	public static final byte TYPE_PAOTAI_18  = 18;	             
	public static final byte TYPE_PAOTAI_19  = 19;	            
	public static final byte TYPE_PAOTAI_20  = 20;	               
	public static final byte TYPE_PAOTAI_21  = 21;	             
	public static final byte TYPE_PAOTAI_22  = 22;	               //保护门
	public static final byte TYPE_PAOTAI_23  = 23;	               //炸弹
	/***********status****************/
	public static final  byte STATUS_SQUAT = 4;				//防守
	public static final byte STATUS_SQUAT_ATT = 5;			//防守攻击
	public static final byte STATUS_JUMP_UP = 6;			//跳起
	public static final byte STATUS_JUMP_DOWN = 7;			//落下
	public static final byte STATUS_DEAD = 8;				//死
	public static final byte STATUS_STOP = 9;				//等待
	public static final byte STATUS_ATTACK = 10;			//攻击
	public static final byte STATUS_ATTACK_END = 11;		//攻击结束
	public static final byte STATUS_SKILL1 = 12;			//使用技能
	public static final byte STATUS_SKILL2 = 13;			//技能2
	public static final byte STATUS_SKILL5 = 14;			//技能5
	public static final byte STATUS_DECLINE = 15;			//下降
	public static final byte STATUS_INJURE = 17;			//受伤
	public static final byte STATUS_LEVEL_UP = 18;			//升级
	public static final byte STATUS_NULL = 19;				//无状态
	public static final byte STATUS_SKILL4 = 20;			//技能4
	public static final byte STATUS_MOVE = 21;				//行走状态
	public static final byte STATUS_UP = 22;				//向上状态
	public static final byte STATUS_MOVESCREEN= 23;			//移动屏幕类型
	public static final byte STATUS_READY_ATTACK = 24;		// 开始攻击判断
	public static final byte STATUS_MOVE_NO_BRAIN_ASSAULT = 25;	//无脑冲锋
	public static final byte STATUS_TAPTITANS= 26;			// 不断踩死人
	public static final byte STATUS_冲锋= 27;					//不断冲撞
	public static final byte STATUS_JUMP_UP2 = 28;			//跳起
	public static final byte STATUS_JUMP_DOWN2 = 29;		//落下
	public static final byte STATUS_RUNTOPOINT = 30;		//跑向指定点
	public static final byte STATUS_RUN = 31;				//跑
	public static final byte STATUS_RUN_ATTACK = 32;		//跑攻击
	/**
	 * From here the values are listed out of numeric order (42, 40, 39 and down to 35), so check
	 * the whole list before picking a new value.
	 */
	public static final byte STATUS_WAIT = 42;				//等待
	public static final byte STATUS_BACK = 40;			//向后
	public static final byte STATUS_CUSHION = 39;			//垫上
	public static final byte STATUS_DEFEND = 38;			//防御
	public static final byte STATUS_DEFEND_END = 37;		//防御结束
	public static final byte STATUS_DISAPPEAR = 35;			//消失
	public static final byte STATUS_APPEAR = 36;			//出现
	/**
	 * 45 is also STATUS_DAODI, so a status byte of 45 matches both names and a switch can hold
	 * only one case label for them.
	 */
	public static final byte STATUS_WUDI= 45;			//无敌
	public static final byte STATUS_DAODI = 45;				//躲到地底
	public static final byte STATUS_DAODI_END = 46;			//躲到地底结束
	public static final byte STATUS_FUKONG = 43;				//浮空
	public static final byte STATUS_FUKONG_END = 44;			//浮空结束
	public static final byte STATUS_FAIL= 52;
	public static final byte STATUS_WIN = 51	;
	public static final byte STATUS_FLY = 53;
	public static final byte STATUS_TUI = 54;
	public static final byte STATUS_COOK = 55;
	public static final byte STATUS_FREEZE = 56;
	public static final byte STATUS_YUN = 57;
	/**
	 * 59 is also STATUS_ICE_END, so these two statuses cannot be told apart at run time.
	 */
	public static final byte STATUS_MENU_SHOW = 59;
	public static final byte STATUS_ICE = 58;
	public static final byte STATUS_ICE_END = 59;
	public static final byte STATUS_MOVE_ATTACK= 60;
	public static final byte STATUS_ICE_FOR_BUTTLE= 61;
	
	
	
	
	/**方向**/
	public static final  byte DIR_LEFT = 0;//左
	public static final  byte DIR_RIGHT = 1;//右
	public static final  byte DIR_UP = 2;//上
	public static final  byte DIR_DOWN = 3;//下
	public static final  byte DIR_STOP = 4;//不动
	public static final  byte DIR_ATTACK = 5;//攻击
	/**
	 * The diagonal names reuse 0 to 3, so DIR_LEFT_UP equals DIR_LEFT and so on; which meaning
	 * applies depends on the code reading the value.
	 */
	public static final  byte DIR_LEFT_UP = 0;//左 上
	public static final  byte DIR_RIGHT_UP = 1;//右 上
	public static final  byte DIR_LEFT_DOWN = 2;//左 下
	public static final  byte DIR_RIGHT_DOWN = 3;//右 下
	
	/**
	 * War-phase codes are int rather than byte and take 65 to 67.
	 */
	public static final int WAR_START = 65;
	public static final int WAR_NEXT = 66;
	public static final int WAR_END = 67;
}
