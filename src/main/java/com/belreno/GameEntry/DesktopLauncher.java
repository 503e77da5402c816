/*
 * Desktop entry point: opens an 800x480 LWJGL3 window and runs GameMain, with a DesktopMessage set
 * as GameMain's static message handler.
 */
package com.belreno.GameEntry;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("僵尸塔防");
		config.setWindowedMode(800, 480);
		// Set before the application is created, since creating Lwjgl3Application starts GameMain.
		GameMain.myMessage = new DesktopMessage();
		new Lwjgl3Application(new GameMain(), config);
	}
}
