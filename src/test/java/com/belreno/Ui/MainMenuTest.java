/*
 * Drives the main menu (status 1) by setting static game state through GameRunner, rebuilding the
 * menu with toMenu and firing touch pairs at actors with click. The sign-in tests place MapData's
 * last sign-in date relative to GameOpen.calendar, and that date decides whether the sign-in panel
 * appears. The button test reads MyGameCanvas's openST field by reflection and puts a
 * call-counting MyMessage into GameMain. The save tests write MapData with saveAll, overwrite each
 * field with a different value and check that load brings the saved ones back. The state is static
 * and outlives a test, so some tests put back what they change.
 */
package com.belreno.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belreno.GameEntry.GameMain;
import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameTeach;
import com.belreno.GameLogic.GameViolent;
import com.belreno.GameRunner;
import com.belreno.MyMessage.MyMessage;
import com.belreno.util.GameStage;
import org.junit.Test;

public class MainMenuTest {

	/** 签到: 当天第一次进主界面时出签到框, 点签到领当天(第七天)的奖励并存档, 同一天再进主界面不再出现 */
	@Test
	public void signInGrantsTheDaysRewardOnceADay() {
		GameRunner.start();
		GameRunner.run(() -> {
			GameTeach.isTeach = false;
			// A sign-in yesterday with days at 6 makes today the next day of the run, so the panel
			// must show on this menu visit.
			setLastDay(-1);
			MapData.days = 6;
			toMenu();
		});
		// The panel is captured before claiming, so the assertSame after the second menu visit
		// shows that no new panel was built.
		Group panel = GameRunner.call(() -> GameQiandao.qGroup);
		assertNotNull(panel.getStage());
		// Snapshot order is gold, the three skill counts, then tickets; the indexes below refer to
		// this array.
		int[] before = GameRunner.call(() -> new int[] { MapData.baseNum[0], MapData.skillInfo[0][0],
				MapData.skillInfo[1][0], MapData.skillInfo[2][0], MapData.tiaozhan });

		// qiandao[1] is the claim button; claiming detaches the panel.
		GameRunner.run(() -> click(GameQiandao.qiandao[1]));
		GameRunner.run(() -> {
			assertNull(panel.getStage());
			// The day's reward traced from the asserts: gold +1000, each of the three skills +1,
			// tickets +2, while days stays at 6.
			assertEquals(before[0] + 1000, MapData.baseNum[0]);
			for (int i = 0; i < 3; i++) {
				assertEquals(before[i + 1] + 1, MapData.skillInfo[i][0]);
			}
			assertEquals(before[4] + 2, MapData.tiaozhan);
			assertEquals(6, MapData.days);
			// Reading saveData shows the reward was written to the save at once, not only held in
			// MapData.
			assertEquals(before[0] + 1000, MyGameCanvas.saveData.getInteger("baseNum0"));
			assertEquals(before[4] + 2, MyGameCanvas.saveData.getInteger("tiaozhan"));
			// The saved lastD equals today's date, which is what keeps the panel away on the
			// second visit below.
			assertEquals(GameOpen.nowDate, MyGameCanvas.saveData.getInteger("lastD"));
		});

		GameRunner.run(() -> toMenu());
		GameRunner.run(() -> {
			assertSame(panel, GameQiandao.qGroup);
			assertNull(panel.getStage());
			assertTrue(GameOpen.couldMove);
		});
	}

	/** 主界面: 声音开关, 帮助及关闭, 排行榜, 兑换码, 退出(存档后结束游戏) */
	@Test
	public void menuButtonsSwitchSoundShowHelpAndRanksRedeemAndExit() throws Exception {
		GameRunner.start();
		// randListName[2] is overwritten below, so its value is kept here and put back in the
		// finally block.
		String name = GameRunner.call(() -> MapData.randListName[2]);
		GameRunner.run(() -> {
			GameTeach.isTeach = false;
			// A sign-in dated today keeps the sign-in panel from covering the menu buttons.
			setLastDay(0);
			MapData.randListName[2] = "Me12";
			toMenu();
		});
		GameOpen open = GameRunner.call(() -> openST());
		// No click happens until the ranking button is visible and GameOpen.couldMove is false,
		// with 30 as the wait limit.
		GameRunner.waitUntil(() -> open.paihangbang.isVisible() && !GameOpen.couldMove, 30);

		GameRunner.run(() -> {
			// menuBase[4] and menuBase[5] are a pair: the first turns sound off and shows the
			// second, and the second turns it back on. soundFlag reads the music and sound flags
			// off MapData.sound.
			click(open.menuBase[4]);
			assertFalse(MapData.yinyue);
			assertTrue(open.menuBase[5].isVisible());
			assertFalse(soundFlag("isMusicOpen") || soundFlag("isSoundOpen"));
			click(open.menuBase[5]);
			assertTrue(MapData.yinyue);
			assertTrue(open.menuBase[4].isVisible());
			assertTrue(soundFlag("isMusicOpen") && soundFlag("isSoundOpen"));

			click(open.menuBase[2]);
			assertNotNull(open.help[1].getStage());
			// help[2] closes the help screen, and every help actor leaves the stage.
			click(open.help[2]);
			for (Actor a : open.help) {
				assertNull(a.getStage());
			}

			click(open.paihangbang);
			Group ranks = open.gt2.rankGroup;
			assertNotNull(ranks.getStage());
			// The ranking group closes when the group itself is tapped.
			click(ranks);
			assertNull(ranks.getStage());
		});

		// calls[0] counts redeem-code requests (showcdk) and calls[1] counts exit requests, both
		// filled by Recorder.
		int[] calls = new int[2];
		MyMessage real = GameMain.myMessage;
		GameMain.myMessage = new Recorder(calls);
		// t0 is taken before the exit click, so the saved closeTime must be no earlier than it.
		long t0 = System.currentTimeMillis();
		try {
			GameRunner.run(() -> {
				click(open.yuehuanma);
				assertEquals(1, calls[0]);
				// The gold is set just before exit, so finding 4321 in the save proves that exit
				// saves first.
				MapData.baseNum[0] = 4321;
				click(open.exitX[1]);
				assertEquals(1, calls[1]);
				assertEquals(4321, MyGameCanvas.saveData.getInteger("baseNum0"));
				assertTrue(MyGameCanvas.saveData.getLong("closeTime") >= t0);
			});
		} finally {
			// The finally block restores the real MyMessage and the list name even when an
			// assertion fails, so later tests run against the real object.
			GameMain.myMessage = real;
			GameRunner.run(() -> MapData.randListName[2] = name);
		}
	}

	/** 存档: saveAll 写下的进度在重启(load)后回来 */
	@Test
	public void savedProgressComesBackAfterRestart() {
		GameRunner.start();
		GameRunner.run(() -> {
			// load first so that every field holds its saved value before the test's own values
			// are written.
			MapData.load();
			// level[0][1] is not changed before saveAll; it is bumped after the save and must drop
			// back to turret, which shows that load also overwrites fields that were not changed.
			int turret = MapData.level[0][1];
			MapData.baseNum[0] = 2468;
			MapData.baseNum[1] = 135;
			MapData.rankMap[0][4] = 1;
			MapData.nandu[4] = 2;
			MapData.topScore[4] = 900;
			MapData.skillInfo[1][0] = 7;
			MapData.days = 3;
			MapData.lastD = 17;
			MapData.tiaozhan = 5;
			MapData.superGameJiesuo[1] = 1;
			MapData.randListName[0] = "Ann34";
			MapData.taskNum[1][2] = 4;
			GameViolent.EnergySink[2] = 333;
			MapData.saveAll();

			// Each field gets a value different from the one saved (nandu gets -1, the name gets
			// "Pax"), so a field that load skipped would fail its assert.
			MapData.baseNum[0] = 0;
			MapData.baseNum[1] = 0;
			MapData.rankMap[0][4] = 0;
			MapData.nandu[4] = -1;
			MapData.topScore[4] = 0;
			MapData.skillInfo[1][0] = 0;
			MapData.days = 0;
			MapData.lastD = 0;
			MapData.tiaozhan = 0;
			MapData.superGameJiesuo[1] = 0;
			MapData.randListName[0] = "Pax";
			MapData.taskNum[1][2] = 0;
			GameViolent.EnergySink[2] = 0;
			MapData.level[0][1] = turret + 1;
			MapData.load();

			assertEquals(2468, MapData.baseNum[0]);
			assertEquals(135, MapData.baseNum[1]);
			assertEquals(1, MapData.rankMap[0][4]);
			assertEquals(2, MapData.nandu[4]);
			assertEquals(900, MapData.topScore[4]);
			assertEquals(7, MapData.skillInfo[1][0]);
			assertEquals(3, MapData.days);
			assertEquals(17, MapData.lastD);
			assertEquals(5, MapData.tiaozhan);
			assertEquals(1, MapData.superGameJiesuo[1]);
			assertEquals("Ann34", MapData.randListName[0]);
			assertEquals(4, MapData.taskNum[1][2]);
			assertEquals(333, GameViolent.EnergySink[2]);
			assertEquals(turret, MapData.level[0][1]);
		});
	}

	private static void toMenu() {
		// The layers are cleared before setST(1), so no actor from the last screen stays on stage.
		GameStage.clearAllLayers();
		MyGameCanvas.myGameCanvas.setST(1);
	}

	/** 上次签到日期设为今天加 days 天 */
	private static void setLastDay(int days) {
		// The clone keeps GameOpen.calendar itself unchanged. Calendar.add rolls over months and
		// years, so with days = -1 on the first of a month the result is the previous month's last
		// day.
		Calendar c = (Calendar) GameOpen.calendar.clone();
		c.add(Calendar.DATE, days);
		MapData.lastY = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so the +1 stores months as 1 to 12.
		MapData.lastM = c.get(Calendar.MONTH) + 1;
		MapData.lastD = c.get(Calendar.DATE);
	}

	private static GameOpen openST() throws Exception {
		// The field is read with getDeclaredField and setAccessible, which works whatever access
		// the field has.
		Field f = MyGameCanvas.class.getDeclaredField("openST");
		f.setAccessible(true);
		return (GameOpen) f.get(MyGameCanvas.myGameCanvas);
	}

	private static boolean soundFlag(String name) {
		try {
			// The flag is read by reflection from whatever class MapData.sound is. A missing or
			// unreadable field turns into an AssertionError, so the test fails without a checked
			// exception.
			Field f = MapData.sound.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.getBoolean(MapData.sound);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** 玩家点一下: 只能点到显示在舞台上的按钮 */
	private static void click(Actor actor) {
		// A click only counts on an actor that is on a stage and visible, so a test cannot press a
		// hidden button by mistake.
		assertTrue(actor.getStage() != null && actor.isVisible());
		// The actor's centre is converted to stage coordinates, so the event carries a point
		// inside the actor.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent e = new InputEvent();
			e.setType(type);
			e.setStage(actor.getStage());
			e.setStageX(p.x);
			e.setStageY(p.y);
			e.setPointer(0);
			e.setButton(0);
			// With touchFocus false the touchDown does not register a touch focus on the stage,
			// since the touchUp is fired straight at the actor.
			e.setTouchFocus(false);
			actor.fire(e);
		}
	}

	/** 平台一方的替身: 记下兑换码(0)和退出(1), 不结束程序 */
	private static class Recorder implements MyMessage {
		final int[] calls;

		Recorder(int[] calls) {
			this.calls = calls;
		}

		public void smsInit() {
		}

		public void addSmsDialog(int money, boolean islandscape, boolean islong) {
		}

		public boolean isBilling(int code) {
			return false;
		}

		public void successed(int code) {
		}

		public void sendSMS(int code, String fee, String payCode, int minute, int smsType) {
		}

		public void exit() {
			calls[1]++;
		}

		public void toMore() {
		}

		public boolean isMusicEnabled() {
			return true;
		}

		public void showcdk() {
			calls[0]++;
		}
	}

	/** 跨过午夜: 主界面按当天的日期出签到框 */
	@Test
	public void theMenuTakesTodaysDateAfterMidnight() {
		GameRunner.start();
		GameRunner.run(() -> {
			GameTeach.isTeach = false;
			// Moving the game's calendar back a day and dating the sign-in by it makes the last
			// sign-in yesterday by the real clock.
			GameOpen.calendar.add(Calendar.DATE, -1);// the game was started yesterday
			setLastDay(0);// and signed in then
			toMenu();
			// nowDate must equal the real clock's day, not the day of the calendar that was moved
			// back.
			assertEquals(Calendar.getInstance().get(Calendar.DATE), GameOpen.nowDate);
			assertTrue(GameQiandao.qGroup != null && GameQiandao.qGroup.getStage() != null);
			// Claiming closes the panel and leaves the menu usable.
			click(GameQiandao.qiandao[1]);
		});
	}

	/** 断签: 漏掉月底最后一天(包括 12 月 31 日)不算连续 */
	@Test
	public void missingAMonthsLastDayBreaksTheRun() {
		GameRunner.start();
		GameRunner.run(() -> {
			// The last sign-in date is saved here and restored at the end, because other tests
			// read it.
			int[] last = { MapData.lastY, MapData.lastM, MapData.lastD };
			MapData.lastY = 2026;
			MapData.lastM = 4;
			MapData.lastD = 29;
			// checkDate is called as day, month, year and returns true when the run is broken. A
			// last sign-in on the 29th of a 30-day month, checked on the 1st of the next month,
			// skipped the 30th, so the result is true. A sign-in on the 30th gives false.
			assertTrue(GameQiandao.checkDate(1, 5, 2026));
			MapData.lastD = 30;
			assertFalse(GameQiandao.checkDate(1, 5, 2026));
			MapData.lastM = 12;
			MapData.lastD = 30;
			// Across a year boundary, a sign-in on the 30th of the last month skipped the 31st, so
			// the result is true.
			assertTrue(GameQiandao.checkDate(1, 1, 2027));
			MapData.lastY = last[0];
			MapData.lastM = last[1];
			MapData.lastD = last[2];
		});
	}

	/** 存档: 最高分, 超级挑战的波数和狂暴次数也由 saveAll 存下 */
	@Test
	public void bestScoreSuperWavesAndRageBuysComeBackAfterRestart() {
		GameRunner.start();
		GameRunner.run(() -> {
			MapData.load();
			MapData.highScore = 4321;
			MapData.superWar[1] = 9;
			GameEngine.ViolentTouchIndex = 4;
			MapData.saveAll();
			MapData.highScore = 0;
			MapData.superWar[1] = 0;
			GameEngine.ViolentTouchIndex = 0;
			MapData.load();
			assertEquals(4321, MapData.highScore);
			assertEquals(9, MapData.superWar[1]);
			assertEquals(4, GameEngine.ViolentTouchIndex);
			// The values are zeroed and saved again so that a later load in another test does not
			// pick them up.
			MapData.highScore = 0;
			MapData.superWar[1] = 0;
			GameEngine.ViolentTouchIndex = 0;
			MapData.saveAll();
		});
	}
}
