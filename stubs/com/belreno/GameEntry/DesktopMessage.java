package com.belreno.GameEntry;

import com.badlogic.gdx.Gdx;
import com.belreno.MyMessage.MyMessage;
import com.belreno.Ui.BuySuccess;
import com.belreno.Ui.GameBase;
import com.belreno.Ui.MyGameCanvas;

/**
 * Stand-in for the phone platform's services (SMS billing, more games, CD-key dialog) on the desktop.
 * There is no billing here: every payment answers unpaid, through the game's own failure path.
 */
public class DesktopMessage implements MyMessage {

	public void smsInit() {
	}

	public void addSmsDialog(int money, boolean islandscape, boolean islong) {
		System.out.println("no billing dialog on the desktop");
	}

	public boolean isBilling(int code) {
		return false;
	}

	public void successed(int code) {
	}

	public void sendSMS(int code, String fee, String payCode, int minute, int smsType) {
		System.out.println("no billing on the desktop: " + payCode + " unpaid");
		new BuySuccess().failed(code);
		// in a battle the open purchase dialog keeps the battle paused until it is closed
		if (MyGameCanvas.gameStatus != 2)
			GameBase.isTips = false;
	}

	public void exit() {
		Gdx.app.exit();
	}

	public void toMore() {
		System.out.println("no \"more games\" service on the desktop");
	}

	public boolean isMusicEnabled() {
		return true;
	}

	public void showcdk() {
		System.out.println("no redeem-code service on the desktop");
	}
}
