/*
 * Spawns gold-coin effect actors and keeps them in two shared static lists. goldShap, addToEffect
 * and addToEffect2 each create one GoldsJump, append it to goldEffects or goldEffects2, and may
 * give it a random scale by type. goldDoudong resets count and sets isGoldJump. Every second
 * runGold call then drops the next coin from a preset spot with a bouncing move sequence, and the
 * coin at index 10 ends by removing all of goldEffects from the top layer.
 */
package com.belreno.Ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticle;
import com.ralmenix.Particle.GameParticleGroup;

import java.util.Random;
import java.util.Vector;

public class GoldShap implements GameConstant {

	/**
	 * runGold reads this list at index count, so the coin it just added sits there only if the
	 * list was empty when the run started.
	 */
	public static Vector<GoldsJump> goldEffects = new Vector<GoldsJump>();
	public static Vector<GoldsJump> goldEffects2 = new Vector<GoldsJump>();
	/**
	 * Holds the most recent coin; each add call overwrites it.
	 */
	static GoldsJump gj;
	static GameParticle shanguang, shanguang2;
	static GameParticleGroup[] goldDD;
	static ActorImage[] base, jinbiShanguang, zuanshiShanguang;


	public static void goldShap() {
		// Status 4 places the coin on the ui layer, and any other status places it on the top
		// layer.
		if (MyGameCanvas.gameStatus == 4)
			addToEffect(0, 0, 541, 7, 1, 1, 2, 0, 1000, GameLayer.ui);
		else
			addToEffect(0, 0, 541, 7, 1, 1, 2, 0, 1000, GameLayer.top);
	}


	public static void addToEffect(int avType, int avLev, float x, float y,
			int posType, int type, int speed, int rota, int layer, GameLayer lay) {
		gj = new GoldsJump(avType, avLev, x, y, posType, type, speed, rota,
				layer, lay);
		goldEffects.addElement(gj);
		// Type 0 picks one of three scales and type 10 one of four. Other types keep their scale.
		if (type == 0) {
			gj.setScale(new float[] { 0.6f, 0.8f, 1f }[rand.nextInt(3)]);
		}
		if (type == 10) {
			gj.setScale(new float[] { 0.6f, 0.8f, 0.4f, 0.2f }[rand.nextInt(4)]);
		}
	}

	public static void addToEffect2(int avType, int avLev, float x, float y,
			int posType, int type, int speed, int rota, int layer,
			GameLayer lay) {
		gj = new GoldsJump(avType, avLev, x, y, posType, type, speed, rota,
				layer, lay);
		goldEffects2.addElement(gj);
		if (type == 0) {
			gj.setScale(new float[] { 0.5f, 0.3f, 0.4f, 0.2f }[rand.nextInt(4)]);
		}
	}


	static int count = 0;

	public static boolean isGoldJump;

	/**
	 * Call this before a run of runGold calls, since count indexes both goldPos2 and goldEffects.
	 */
	public static void goldDoudong() {
		count = 0;
		isGoldJump = true;
	}

	/**
	 * Spawn points sit at y -60, above the screen.
	 */
	static int[][] goldPos2 = { { 422, -60 }, { 425, -60 }, { 143, -60 },
			{ 637, -60 }, { 578, -60 }, { 200, -60 }, { 439, -60 },
			{ 447, -60 }, { 190, -60 }, { 523, -60 }, { 319, -60 },
			{ 124, -60 } };
	static Random rand = new Random();
	static int count2 = 0;

	public static void runGold() {
		count2++;
		if (count2 % 2 == 0) {
			System.err.println("count:" + count);
			addToEffect(0, 0, goldPos2[count][0], goldPos2[count][1], 1, 0, 1,
					rand.nextInt(2) % 2 == 0 ? 0 : 90, 1000, GameLayer.top);
			GameAction.clean();
			// Targets are the start y plus 290, then 40, 290, 100, 290, 230 and 290, so the coin
			// falls and bounces lower and faster each time before it settles.
			GameAction.moveTo(goldEffects.elementAt(count).getX(), goldEffects
					.elementAt(count).getY() + 290, 0.15f);
			GameAction.moveTo(goldEffects.elementAt(count).getX(), goldEffects
					.elementAt(count).getY() + 40, 0.14f);
			GameAction.moveTo(goldEffects.elementAt(count).getX(), goldEffects
					.elementAt(count).getY() + 290, 0.13f);
			GameAction.moveTo(goldEffects.elementAt(count).getX(), goldEffects
					.elementAt(count).getY() + 100, 0.14f);
			GameAction.moveTo(goldEffects.elementAt(count).getX(), goldEffects
					.elementAt(count).getY() + 290, 0.08f);
			GameAction.moveTo(goldEffects.elementAt(count).getX(), goldEffects
					.elementAt(count).getY() + 230, 0.08f);
			GameAction.moveTo(goldEffects.elementAt(count).getX(), goldEffects
					.elementAt(count).getY() + 290, 0.06f);
			Action removeGold = Actions.run(new Runnable() {
				@Override
				public void run() {
					for (int i = goldEffects.size() - 1; i >= 0; i--) {
						GameStage.removeActor(GameLayer.top,
								goldEffects.elementAt(i));
						goldEffects.remove(i);
					}
				}
			});
			// With 12 positions this is the coin at count 10. Removal runs after its bounce and
			// walks backwards, so removing an item doesn't shift indices not yet visited.
			if (count == goldPos2.length - 2)
				GameAction.addAction(removeGold);
			GameAction.startAction(goldEffects.elementAt(count), true, 1);
			count++;
			// After the coin at index 10, count is 11 and the run ends.
			if (count == goldPos2.length - 1) {
				isGoldJump = false;
				System.out.println("size: " + goldEffects.size());
			}
		}
	}

}
