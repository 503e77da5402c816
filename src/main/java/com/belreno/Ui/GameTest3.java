/*
 * Runs a small jump-and-land test scene: initGameTest3 places a background, a back button, a board
 * and a role on the stage, and runMove must then be called each frame to move the role. Taps on
 * the background start up to two chained jumps, while touching or tilting moves the role sideways.
 * The role lands either on the board or at the bottom edge, and either landing resets the jump
 * count. run_碰撞 stores the collision result in a shared flag at the end of runMove, so the landing
 * check reads the previous frame's result. The back button removes all four actors.
 */
package com.belreno.Ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorSprite;
import com.ralmenix.tools.PolygonHit;

public class GameTest3 extends ActorSprite implements GameConstant {

	ActorImage baseGame;
	ActorImage back;
	ActorImage board;
	ActorImage role;
	/**
	 * Each array holds 0, 0, width, height of its image and is passed to initHitPolygon.
	 */
	int arrayBoard[] = new int[4];
	int arrayRole[] = new int[4];
	
	int countJump = 0;		// 记录跳跃高度计数器
	Boolean isJump;			// 是否处于跳跃状态
	int numJump = 0;		// 已跳跃次数(最多两连跳)

	public void initGameTest3() {
		isJump = false;
		
		baseGame = new ActorImage(10);
		baseGame.setCenterPosition(400, 240);
		GameStage.addActorToMyStage(GameLayer.max, baseGame);

		back = new ActorImage(180);
		back.setCenterPosition(750, 30);
		GameStage.addActorToMyStage(GameLayer.max, back);
		
		board = new ActorImage(1006);
		board.setPosition(400, 240);
		GameStage.addActorToMyStage(GameLayer.max, board);
		arrayBoard[0] = 0;
		arrayBoard[1] = 0;
		arrayBoard[2] = (int) board.getWidth();
		arrayBoard[3] = (int) board.getHeight();
		board.initHitPolygon(arrayBoard);
		
		role = new ActorImage(1009);
		role.setPosition(400, 240);
		GameStage.addActorToMyStage(GameLayer.max, role);
		arrayRole[0] = 0;
		arrayRole[1] = 0;
		arrayRole[2] = (int) role.getWidth();
		arrayRole[3] = (int) role.getHeight();
		role.initHitPolygon(arrayRole);

		baseGame.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Allows at most two jumps before a landing resets numJump; each accepted tap
				// restarts the rise count.
				if(numJump < 2) {
					countJump = 0;
					isJump = true;
					numJump++;
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		back.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameStage
						.removeMoreActor(back, baseGame, role, board);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}

	public void runMove() {

		if (isJump) {
			// Y grows downward here, so a jump rises 20 per frame for 8 frames, 160 in all.
			role.setY(role.getY() - 20);
			countJump++;
			if (countJump >= 8) {
				isJump = false;
			}
		} else {
			// Lands only when the role's Y is above the board's and the previous frame's overlap
			// held; the role's bottom is then set on the board's top.
			if(check_在上面(role, board) && is_碰到了) {
				role.setY(board.getY() - role.getHeight());
				numJump = 0;
			} else {
				role.setY(role.getY() + 20);
				// The floor is at 480: for example, a height of 60 clamps Y to 420 and restores
				// both jumps.
				if (role.getY() + role.getHeight() > 480) {
					role.setY(480 - role.getHeight());
					numJump = 0;
				}
			}
			
		}
		if (Gdx.input.isTouched()) {
			touchMove();
		}
		run_自由落体();
		run_碰撞();
	}

	/*
	 * 根据重力感应左右移动，并限制在屏幕范围内
	 */
	public void run_自由落体() {
		// Tilt moves the role sideways, so an accelerometer reading of 2.5 shifts it by 10, then X
		// is clamped to 0 through 800 minus the width.
		role.setX(role.getX() + Gdx.input.getAccelerometerY() * 4);
		if (role.getX() < 0) {
			role.setX(0);
		}
		if (role.getX() + role.getWidth() > 800) {
			role.setX(800 - role.getWidth());
		}
	}

	/*
	 * 碰撞
	 */
	boolean is_碰到了 = false;
	public void run_碰撞() {
		// 更新role多边形
		role.updataHitPolygon();
		// 更新board多边形
		board.updataHitPolygon();
		// The flag just mirrors the overlap after both polygons are refreshed from their current
		// positions.
		if (PolygonHit.isHitPolygons(role.polygon, board.polygon)) {
			if(!is_碰到了) {
				is_碰到了 = true;
			}
		}else {
			is_碰到了 = false;
		}

	}

	public boolean check_在上面(Actor posUp, Actor posDown) {

		boolean isUp = false;
		// Equal Y counts as not above.
		if (posUp.getY() < posDown.getY()) {
			isUp = true;
		}
		return isUp;

	}

	/*
	 * 响应触屏事件，左右移动
	 */
	public void touchMove() {
		if (Gdx.input.getX() < role.getX()) {
			// 当以手点击为中心，向左边偏移超过100，则向左移动速度改变
			if (Gdx.input.getX() - role.getX() < -100) {
				role.setX(role.getX() - 40);
			} else {
				role.setX(role.getX() - 20);
			}
		}
		if (Gdx.input.getX() > role.getX() + role.getWidth()) {
			// 当以手点击为中心，向右偏移超过100，则向右移动速度改变
			if (Gdx.input.getX() - role.getX() - role.getWidth() > 100) {
				role.setX(role.getX() + 40);
			} else {
				role.setX(role.getX() + 20);
			}
		}
	}

}
