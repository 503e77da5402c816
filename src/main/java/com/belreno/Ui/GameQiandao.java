/*
 * Runs the daily sign-in panel and the date bookkeeping behind it. initGameQiandao builds a
 * backdrop plus a group holding the reward panel, a pulsing ring over the slot for MapData.days,
 * and the sign-in button. Releasing the button removes the panel and calls doQiandao, which shows
 * the reward tip, advances and saves the day counter and today's date, and sets
 * GameOpen.qiandaoOver. runQiandaoTips is then driven once per frame to fade a tip in and out, and
 * it clears qiandaoOver at the end. checkDate compares a date with the stored last sign-in date to
 * detect a gap and records it in lostDays, while getGifts applies and saves the reward for one day
 * index.
 */
package com.belreno.Ui;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameAction;

public class GameQiandao implements GameConstant{
	static ActorImage qiandao[],buqian[],base[],tips;
	static ActorImage tipBase;//遮罩
	static ActorImage guangquans;
    /**
     * Frame counter for runQiandaoTips: it counts up during fade-in and hold, then runs negative
     * during fade-out.
     */
    static int countTips=0;
	static Group qGroup;
	/**
	 * Set by checkDate; 13 is used as a marker for a break of a week or more.
	 */
	public static int lostDays=0;//当前日期-足迹日期=天数差
	public static void initGameQiandao(){
		initBase();
	}
	
	public static void initBase(){
		qGroup=new Group();
		int baseID[]={10,45};
		base=new ActorImage[baseID.length];
		for (int i = 0; i < baseID.length; i++) {
			base[i]=new ActorImage(baseID[i]);
			base[i].setCenterPosition(400, 240);
		}
		GameStage.addActorToTopLayer(base[0]);
		qGroup.addActor(base[1]);
		//定位
		int[][] pos=new int[][]{
				{182, 198},//1
				{327, 198},//2
				{474, 199},//3
				
				{184, 328},//4
				{329, 328},//5
				{474, 328},//6
				
				{625, 257},//7
		};
		guangquans=new ActorImage(899);
		// MapData.days must be 0 to 6 to index the seven slot positions.
		guangquans.setCenterPosition(pos[MapData.days][0], pos[MapData.days][1]);
		guangquans.setOrigin(guangquans.getWidth()/2, guangquans.getHeight()/2);
		qGroup.addActor(guangquans);//光圈
		// Index 6 is the last reward slot, and its ring is scaled up more than the others.
		if (MapData.days==6) {//第七天另外大一些
			guangquans.setScale(1.6f);
		}else {
			guangquans.setScale(1.15f);
		}
		GameAction.clean();
		// Fades the ring to 0.6 and back to full over a quarter second each, repeated 1000000
		// times so it keeps pulsing while the panel is shown.
		GameAction.alpha(0.6f, 0.25f);
		GameAction.alpha(1f, 0.25f);
		GameAction.startAction(guangquans, true, 1000000);
		GameStage.addActorToTopLayer(qGroup);
		int qiandaoID[]={900,900};
		qiandao=new ActorImage[qiandaoID.length];
		for (int i = 0; i < qiandaoID.length; i++) {
			qiandao[i]=new ActorImage(qiandaoID[i]);
			qiandao[i].setCenterPosition(400, 431);
			// Both images share one position; qiandao[1] is added last, so it is drawn on top and
			// is the one given the click listener.
			qGroup.addActor(qiandao[i]);
		}
		qGroup.setOrigin(400, 240);
		GameBase.setGroup(qGroup);
		ctrlButton();
	}

	public static void ctrlButton(){
		ctrlButton_qiandao();
	}
	
	static public void ctrlButton_qiandao(){
		qiandao[1].addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {//点击
				// The gray tint shows while the button is pressed and is reset to white (1,1,1,1)
				// on release.
				qiandao[1].setColor(Color.GRAY);
				MapData.sound.playSound(2);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {//松开
				qiandao[1].setColor(1,1,1,1);
				GameStage.removeActor(GameLayer.top, base[0]);
				GameStage.removeActor(GameLayer.top,qGroup);
				doQiandao();//签到

				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	public static void doQiandao(){
        //判断几号，该领取什么时间了
		
		MyGameCanvas.saveData.putBoolean("isQiandaoGuo", true);
		MyGameCanvas.saveData.flush();
		if (MapData.days==0) {
			MapData.lastD=GameOpen.calendar.get(Calendar.DATE);//月份所在的天
			// Calendar.MONTH is zero-based, hence the +1, so stored months run 1 to 12, the range
			// checkDaysOfMonth expects.
			MapData.lastM=GameOpen.calendar.get(Calendar.MONTH)+1;//获取月份，0表示1月
			MapData.lastY=GameOpen.calendar.get(GregorianCalendar.YEAR);//年份
			//足迹
			MyGameCanvas.saveData.putInteger("lastY",MapData.lastY);//跟新数据，存入新的
			MyGameCanvas.saveData.putInteger("lastM",MapData.lastM);
			MyGameCanvas.saveData.putInteger("lastD",MapData.lastD);
			MyGameCanvas.saveData.flush();
			System.err.println("cly:"+MyGameCanvas.saveData.getInteger("lastY")
					+ "--clm:"+ MyGameCanvas.saveData.getInteger("lastM")
					+ "--cld:"+ MyGameCanvas.saveData.getInteger("lastD"));
		}
		
		GameBase.initTipBase(false,false,1);
		// The tip uses the day index before the increment, so it matches the slot the ring was on.
		GameBase.qiandaoTips(MapData.days);
		MapData.days++;
		// Caps the counter at 6: from 5 it becomes 6, and from 6 it becomes 7 and is set back to
		// 6, so every sign-in after the seventh stays on the last slot.
		if(MapData.days>=6){
			MapData.days=6;//最多到第七天
		}
		tipBase=new ActorImage(901);//白色透明	
		//保存数据
		MyGameCanvas.saveData.putInteger("days",MapData.days);
		MyGameCanvas.saveData.flush();
		//有变化
		MapData.lastD=GameOpen.calendar.get(Calendar.DATE);//月份所在的天
		MapData.lastM=GameOpen.calendar.get(Calendar.MONTH)+1;//获取月份，0表示1月
		MapData.lastY=GameOpen.calendar.get(GregorianCalendar.YEAR);//年份
		MyGameCanvas.saveData.putInteger("lastY",MapData.lastY);//跟新数据，存入新的
		MyGameCanvas.saveData.putInteger("lastM",MapData.lastM);
		MyGameCanvas.saveData.putInteger("lastD",MapData.lastD);
		MyGameCanvas.saveData.flush();
		
		MapData.isQiandao=true;
		removeAll();
		// Signals that a sign-in tip should now be driven; runQiandaoTips clears it when the fade
		// ends.
		GameOpen.qiandaoOver=true;
	}
	
	/**
	 * 领取各种礼品
	 * @param count 签到天数
	 */
	public static void getGifts(int count){
		// count is the zero-based day index, e.g. 3 adds 300 to baseNum[0] and 2 to each of the
		// three skill counts, while 6 also adds 2 to tiaozhan.
		switch (count) {
		case 0:
			MapData.baseNum[0]=MapData.baseNum[0]+100;//第一天都是钱
			break;
		case 1:
			MapData.baseNum[0]=MapData.baseNum[0]+100;
			MapData.skillInfo[0][0]++;//摧毁
			MapData.skillInfo[1][0]++;//爆破
			MapData.skillInfo[2][0]++;//雷
			break;
		case 2:
			MapData.baseNum[0]=MapData.baseNum[0]+300;
			break;
		case 3:
			MapData.baseNum[0]=MapData.baseNum[0]+300;
			MapData.skillInfo[0][0]+=2;//摧毁
			MapData.skillInfo[1][0]+=2;//爆破
			MapData.skillInfo[2][0]+=2;//雷
			break;
		case 4:
			MapData.baseNum[0]=MapData.baseNum[0]+500;
			break;
		case 5:
			MapData.baseNum[0]=MapData.baseNum[0]+1000;
			break;
		case 6:
			MapData.baseNum[0]=MapData.baseNum[0]+1000;
			MapData.skillInfo[0][0]++;//摧毁
			MapData.skillInfo[1][0]++;//爆破
			MapData.skillInfo[2][0]++;//雷
			MapData.tiaozhan=MapData.tiaozhan+2;//塔防挑战两个
			break;
		default:
			break;
		}
		// Runs for every count, including unknown ones that grant nothing, so the close time and
		// the current values are saved each time.
		MapData.closeTime=System.currentTimeMillis();
		MyGameCanvas.saveData.putLong("closeTime", MapData.closeTime);//关闭时间
		MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
		MyGameCanvas.saveData.putInteger("baseNum1", MapData.baseNum[1]);
		MyGameCanvas.saveData.putInteger("skillLevel0", MapData.skillInfo[0][0]);//摧毁
		MyGameCanvas.saveData.putInteger("skillLevel1", MapData.skillInfo[1][0]);//爆破
		MyGameCanvas.saveData.putInteger("skillLevel2", MapData.skillInfo[2][0]);//雷
		MyGameCanvas.saveData.putInteger("tiaozhan", MapData.tiaozhan);
		MyGameCanvas.saveData.flush();
	}
	
	public static void runQiandaoTips(){
		// The first call sets up the tip: it hides the button images from index 1 on, places
		// tipBase at screen centre and tips at (530, 240), both fully transparent.
		if(countTips==0){
			for(int i=1;i<qiandao.length;i++){
				qiandao[i].setVisible(false);
			}
			tipBase.setCenterPosition(400, 240);//初始化
			// tipBase takes its RGB from tips, so both fade with the same colour values.
			tipBase.setColor(tips.getColor().r, tips.getColor().g, tips.getColor().b, 0);
			tips.setCenterPosition(530, 240);
			tips.setColor(tips.getColor().r, tips.getColor().g, tips.getColor().b, 0);
			GameStage.addActorToTopLayer(tipBase);
			GameStage.addActorToTopLayer(tips);
		}
		if(countTips>=0){
			countTips++;
			// Alpha grows by 0.05 per frame and reaches 1.0 at count 20.
			tipBase.setColor(tips.getColor().r, tips.getColor().g, tips.getColor().b, (float)(countTips*0.05));
			tips.setColor(tips.getColor().r, tips.getColor().g, tips.getColor().b, (float)(countTips*0.05));
		}else{
			countTips--;
			// After the hold the counter goes -2, -3 and so on, giving alpha 0.9, 0.85 and down to
			// 0 at -20.
			tipBase.setColor(tips.getColor().r, tips.getColor().g, tips.getColor().b, (float)(countTips*0.05+1));
			tips.setColor(tips.getColor().r, tips.getColor().g, tips.getColor().b, (float)(countTips*0.05+1));
		}
		if(countTips==20){
			GameOpen.isShap=false;
		}
		if(countTips==40){
			// Frames 21 to 40 hold the tip; resetting to -1 switches to the fade-out branch on the
			// next call.
			countTips=-1;
		}
		// At -20 the tip is fully transparent, both images are removed and qiandaoOver is cleared.
		if(countTips==-20){
			tips.clear();
			tips.remove();
			GameStage.removeActor(GameLayer.top,tipBase);
			GameOpen.qiandaoOver=false;
		}
	}
	
	/**
	 * Returns false only when the given date is the stored last date or the calendar day after it;
	 * any other date, including an earlier one, returns true. lostDays is reset first and set only
	 * for forward gaps, e.g. stored April 28 and given May 2 gives 30 - 28 + 2 = 4.
	 */
	public static boolean checkDate(int d,int m,int y){
		//legal:true->下个时间数据存入
		//unlegal:false
		lostDays=0;
		boolean r=false;
		//规则：1.年下，判断月；2.月下，判断天。2.0普通天数判断，是否大于1（大于一天），1.1特殊判断。
		//年一样
       if (y==MapData.lastY && m==MapData.lastM) {
			if (MapData.lastD>d) {//规则：1.年下，判断月；
				//2.月下，判断天。
				r=true;
			}else {
				// Same month: a gap of two or more days, e.g. 10 to 14, gives lostDays 4.
				if (d-MapData.lastD>1) {//（大于一天）
					r=true;
					lostDays=d-MapData.lastD;
				}else {//0->1
					r=false;
				}
			}
		}else if (y==MapData.lastY && m!=MapData.lastM) {//年一样,月不一样
			//规则：1.年下，判断月
			if (m<MapData.lastM) {//小于->必大于
				r=true;
			}else {//m>MapData.lastM
				// If the stored day was not the last day of its month, the move to a later month
				// means at least one day was skipped.
				if (checkDaysOfMonth(MapData.lastY, MapData.lastM)-MapData.lastD>0) {
					r=true;
					//中断了--需计算：上个月剩余未签的由平闰年干扰，所以要计算
					if (m-MapData.lastM>1) {
						// More than one month apart counts as a full break and is marked 13.
						lostDays=13;//中断一个周以上，清零处理
					}else {//月相邻
						lostDays=checkDaysOfMonth(MapData.lastY, MapData.lastM)-MapData.lastD+d;
					}
				}else {//0->1（天数多1） or 0->非1（如 28->10 3 ,或31->11 1）
					// The stored day was the month's last, so only the 1st of the following month
					// is consecutive.
					if (d>1 || m-MapData.lastM>1) {//修正结果，能到这里必然已经换了一个月
						r=true;
						if (m-MapData.lastM>1) {
							lostDays=13;//清零处理
						}else {
							lostDays=d;//月相邻，直接取天数
						}
					}else {
						r=false;
					}
				}
			} 
		}else if (y!=MapData.lastY) {//年份就不一样
			//规则：1.年下，判断月
			if (y<MapData.lastY) {
				//小于->必大于
				r=true;
			}else {//y大
				//	1.年下，判断月；2.月下，判断天，3.天和（可能没）特殊判断
				if (MapData.lastM==12) {//12->1
					// Same logic across a December to January change; any other change of year is
					// marked 13 at once.
					if (checkDaysOfMonth(MapData.lastY, MapData.lastM)-MapData.lastD>0) {
						r=true;
						//中断--需计算：上个月剩余未签的由平闰年干扰，所以要计算
						if (y-MapData.lastY>1 || m!=1) {
							lostDays=13;//中断一个周以上
						}else {//月相邻
							lostDays=checkDaysOfMonth(MapData.lastY, MapData.lastM)-MapData.lastD+d;
						}
					}else {//0->1 ：判断年相邻（年份差值）and 判断天的特殊情况
						if (y-MapData.lastY>1) {
							r=true;
							lostDays=13;//清零处理
						}else if (m!=1) {
							r=true;
							lostDays=13;//清零处理
						}else if (d>1) {
							r=true;
							// Here the stored day is December 31, so the expression reduces to d.
							lostDays=checkDaysOfMonth(MapData.lastY, MapData.lastM)-MapData.lastD+d;
						}else {
							r=false;
						}
					}
				}else {//不是12-
					r=true;
					lostDays=13;//清零处理
				}
			}
		}
		return r;
	}
	/**
	 * 检查月份的天数
	 * @param y 年
	 * @param m 月份1-12
	 * @return 月份具有的天数
	 */
	public static int checkDaysOfMonth(int y,int m){
		// Uses the Gregorian leap rule: 2024 and 2000 give February 29 days, 1900 gives 28, and a
		// month outside 1 to 12 returns 0.
		int days=0;
		switch (m) {
		case 1:days=31;break;//1
		case 2://2 平、闰年判断
			days=y%4==0?
					(y%100==0?(y%400==0?29:28):29):
					28;
			break;
		case 3:days=31;break;
		case 4:days=30;break;
		case 5:days=31;break;
		case 6:days=30;break;
		case 7:days=31;break;
		case 8:days=31;break;
		case 9:days=30;break;
		case 10:days=31;break;
		case 11:days=30;break;
		case 12:days=31;break;
		default:break;
		}
		return days;
	}
	
	public static void runBuqianTips(){
	}
	public static void removeAll(){
		// Actor.clear drops the images' actions and listeners before they leave the stage; the
		// group itself is removed by the button listener.
		for (int i = 0; i < base.length; i++) {
			base[i].clear();
			base[i].remove();
		}
		qiandao[0].clear();
		qiandao[0].remove();
		qiandao[1].clear();
		qiandao[1].remove();
	}
}
