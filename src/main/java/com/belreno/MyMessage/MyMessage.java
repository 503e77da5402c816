/*
 * Declares the hooks game code calls on a platform layer. These cover SMS setup, dialogs and
 * sending, billing checks and success reports keyed by an int code, exit and two menu actions, and
 * a music-enabled query.
 */
package com.belreno.MyMessage;

 public interface MyMessage {
	public void smsInit();
	public void addSmsDialog(
			int money,
			boolean islandscape,
			boolean islong);
	public boolean isBilling(int code);
	public void successed(int code);
	
	public void sendSMS(
			int code, 
			String fee,String payCode,int minute,int smsType);
	public void exit();
	public void toMore();
	boolean isMusicEnabled();
	public void showcdk();
	/**
	 * Billing constants are ints numbered 0 to 13 without gaps, the same type as the code
	 * parameters of isBilling, successed and sendSMS.
	 */
	public static final int Billing_激活游戏 =0;
	public static final int Billing_小金币礼包 =1;
	public static final int Billing_大金币礼包 =2;
	public static final int Billing_豪华金币礼包 =3;
	public static final int Billing_小珍珠礼包 =4;
	public static final int Billing_大珍珠礼包 =5;
	public static final int Billing_豪华珍珠礼包 =6;
	public static final int Billing_增加体力 =7;
	public static final int Billing_复活 =8;
	public static final int Billing_静止风暴 =9;
	public static final int Billing_泡泡攻击 =10;
	public static final int Billing_获得巨无霸 = 11;
	public static final int Billing_获取技能_x5 = 12;
	public static final int Billing_获取技能_x3 = 13;
	
	
}
