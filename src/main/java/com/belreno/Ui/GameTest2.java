/*
 * Builds and shows a five-row ranking overlay around the rank that rankOfScore derives from
 * MapData.highScore, filling the other rows with stored rival names and scores from scoreOfRank.
 * checkRankingAfterWin saves a better score. If the rank improved, it opens the board and sets two
 * conic paths in tempArray1 and tempArray2: the player's row flies up from below the board, and
 * the passed rival slides one row down. starEffRun_排行版 moves a row one step along its path per
 * call and sets the path to null when it ends. The board ignores taps until both paths are null.
 * Closing a board opened by a win goes on to the win screen.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.belreno.BezierCurve.MyPoint;
import com.belreno.BezierCurve.MyTools;
import com.belreno.GameLogic.GameEngine;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.ActorShapeSprite;

/**
 * 世界排行榜: 玩家(MapData.randListName[2])和前后的对手, 名次由最高分(MapData.highScore)算出
 */
public class GameTest2 implements GameConstant {
	/** 0 分时的名次 */
	static final int RANK_MAX = 5000;
	static final int ROW_NUM = 5;
	static final int ROW_X = 210;
	static final int ROW_Y = 105;
	static final int ROW_H = 58;
	static final String[] NAME_HEAD = { "Pax", "Orin", "Big", "Leo", "Max",
			"Kai", "Zed", "Ace", "Sky", "Rex", "Tom", "Ivy", "Mia", "Lux" };

	/** 玩家那一行 */
	public Group rankingBoard1;
	/** 被玩家超过的那一行 */
	public Group rankingBoard2;
	/** 两行的移动轨迹, 为 null 时不移动 */
	public Array<MyPoint> tempArray1;
	public Array<MyPoint> tempArray2;
	int[] starMoveindex = new int[2];

	Group rankGroup;
	/** 胜利后打开的排行榜, 关闭时进入胜利界面 */
	boolean isFromWin;
	static BitmapFont font;

	/** 打开排行榜 */
	public void initRankList() {
		// Returns early so a second board is not built while one is still on the stage.
		if (rankGroup != null && rankGroup.getStage() != null) {
			return;
		}
		int rank = rankOfScore(MapData.highScore);
		// The player normally sits in the third row. For rank 1, top is 1 and playerRow is 0. For
		// rank 2500, top is 2498 and playerRow is 2.
		int top = Math.max(1, rank - 2);
		int playerRow = rank - top;

		rankGroup = new Group();
		rankGroup.setSize(800, 480);
		ActorShapeSprite menban = new ActorShapeSprite();
		menban.createRectangle(true, 0, 0, 800, 480);
		menban.setColor(0, 0, 0, 0.5f);
		rankGroup.addActor(menban);
		ActorImage board = new ActorImage(1223);
		board.setCenterPosition(400, 240);
		rankGroup.addActor(board);

		// Walks the rival names while skipping index 2, which holds the player's name. The four
		// rival rows use indices 0, 1, 3 and 4.
		int nameIndex = 0;
		for (int i = 0; i < ROW_NUM; i++) {
			int r = top + i;
			Group row = new Group();
			row.setPosition(ROW_X, ROW_Y + i * ROW_H);
			// Image 1225 marks the player's row and 1224 marks the other rows.
			row.addActor(new ActorImage(r == rank ? 1225 : 1224));
			new ActorNum(NUMBER_STYLE_5_rank, r, 16, 16, row);
			String name;
			int score;
			if (r == rank) {
				name = MapData.randListName[2];
				score = MapData.highScore;
			} else {
				if (nameIndex == 2) {
					nameIndex++;
				}
				name = MapData.randListName[nameIndex++];
				// Rival scores are clamped so the list stays ordered despite integer rounding.
				// With highScore 1000 at rank 2500, row 2498 gets scoreOfRank 1001, raised to
				// 1002. Row 2501 gets 999, capped at 1000 - 1, and no row goes below 0.
				score = scoreOfRank(r);
				if (r < rank) {
					score = Math.max(score, MapData.highScore + rank - r);
				} else {
					score = Math.max(0, Math.min(score, MapData.highScore - (r - rank)));
				}
			}
			row.addActor(new NameText(name, 110, 18));
			new ActorNum(NUMBER_STYLE_0, score, 260, 16, row);
			rankGroup.addActor(row);
			// rankingBoard2 is the row under the player. It always exists, because playerRow is at
			// most 2 of 5 rows.
			if (i == playerRow) {
				rankingBoard1 = row;
			} else if (i == playerRow + 1) {
				rankingBoard2 = row;
			}
		}
		// touchDown returns true so touchUp arrives. Closing is ignored until both move paths have
		// been cleared.
		rankGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (tempArray1 == null && tempArray2 == null) {
					MapData.sound.playSound(2);
					removeRankList();
				}
			}
		});
		GameStage.addActorToMyStage(GameLayer.max, rankGroup);
	}

	private void removeRankList() {
		GameStage.removeActor(rankGroup);
		rankGroup = null;
		rankingBoard1 = null;
		rankingBoard2 = null;
		// The flag is reset before winInterface, so a board opened later does not lead to the win
		// screen again.
		if (isFromWin) {
			isFromWin = false;
			GameEngine.engine.gw.winInterface();
		}
	}

	/** 第一次上榜: 给玩家和对手起名 */
	public void setRandName() {
		// Each name is a random head plus a number from 10 to 99. Every name is saved, one flush
		// follows, and then the win check runs.
		for (int i = 0; i < MapData.randListName.length; i++) {
			MapData.randListName[i] = NAME_HEAD[MathUtils.random(NAME_HEAD.length - 1)]
					+ MathUtils.random(10, 99);
			MyGameCanvas.saveData.putString("randListName" + i, MapData.randListName[i]);
		}
		MyGameCanvas.saveData.flush();
		checkRankingAfterWin();
	}

	/** 胜利后记录最高分, 名次上升时显示超越对手的排行榜, 然后进入胜利界面 */
	public void checkRankingAfterWin() {
		// The old rank is taken before the high score can change.
		int oldRank = rankOfScore(MapData.highScore);
		if (GameEngine.score > MapData.highScore) {
			MapData.highScore = GameEngine.score;
			MyGameCanvas.saveData.putInteger("highScore", MapData.highScore);
			MyGameCanvas.saveData.flush();
		}
		// A score that is not higher, or too small a gain to move the integer rank, goes straight
		// to the win screen. For example, scores 0 and 1 give ranks 5000 and 4995.
		if (rankOfScore(MapData.highScore) >= oldRank) {
			GameEngine.engine.gw.winInterface();
			return;
		}
		isFromWin = true;
		initRankList();
		// 玩家从榜单下方飞到自己的名次, 被超过的对手让到下一行
		float x = rankingBoard1.getX();
		float y1 = rankingBoard1.getY();
		float y2 = rankingBoard2.getY();
		// The player's path starts at y = 105 + 5 * 58 = 395, just below the last row. It bends
		// 150 px left at mid height and ends on its row. The rival's path bends 60 px right.
		tempArray1 = MyTools.calculatePointsConic(
				new MyPoint((int) x, ROW_Y + ROW_NUM * ROW_H),
				new MyPoint((int) x - 150, (int) (y1 + ROW_Y + ROW_NUM * ROW_H) / 2),
				new MyPoint((int) x, (int) y1));
		tempArray2 = MyTools.calculatePointsConic(
				new MyPoint((int) x, (int) y1),
				new MyPoint((int) x + 60, (int) (y1 + y2) / 2),
				new MyPoint((int) x, (int) y2));
		starMoveindex[0] = 0;
		starMoveindex[1] = 0;
		// Both rows are placed at their path starts before the first step, and the player's row is
		// drawn above the others.
		rankingBoard1.setPosition(x, ROW_Y + ROW_NUM * ROW_H);
		rankingBoard2.setPosition(x, y1);
		rankingBoard1.toFront();
	}

	/** 沿轨迹移动一行, 走完后清掉该轨迹 */
	public void starEffRun_排行版(Group board, Array<MyPoint> array, int index) {
		if (board == null || array == null || array.size == 0) {
			return;
		}
		// The index is clamped so the last point is always reached even when the step of 3
		// overshoots. For 11 points the steps are 0, 3, 6, 9, then 12 clamped to 10.
		starMoveindex[index] = Math.min(starMoveindex[index], array.size - 1);
		MyPoint point = array.get(starMoveindex[index]);
		board.setPosition(point.x, point.y);
		starMoveindex[index] += 3;
		// Arrival is checked by identity against the last element. Clearing the path lets a tap
		// close the board.
		if (point == array.peek()) {
			starMoveindex[index] = 0;
			if (index == 0) {
				tempArray1 = null;
			} else {
				tempArray2 = null;
			}
		}
	}

	/** 最高分对应的世界名次, 分数越高名次越前 */
	public int rankOfScore(int score) {
		// Computes 5000 * 1000 / (1000 + score), with a minimum of 1. Score 0 gives 5000, 1000
		// gives 2500, and 4000 gives 1000. Negative scores count as 0, and long arithmetic keeps
		// 1000 + score from overflowing.
		return (int) Math.max(1, RANK_MAX * 1000L / (1000L + Math.max(0, score)));
	}

	/** 名次 rank 对应的分数 */
	static int scoreOfRank(int rank) {
		// This is the inverse of rankOfScore. For example, rank 2500 gives 1000. rank must be at
		// least 1, and initRankList always passes rows starting at 1.
		return (int) (RANK_MAX * 1000L / rank - 1000);
	}

	/** 排行榜上的名字 */
	static class NameText extends Actor {
		String text;

		NameText(String text, float x, float y) {
			this.text = text;
			setPosition(x, y);
			setTouchable(Touchable.disabled);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// One font is shared by all names and created on first draw. Its glyphs are flipped,
			// as the true argument asks.
			if (font == null) {
				font = new BitmapFont(true);
			}
			Color c = getColor();
			// Text is drawn at 20% of the actor colour, and parentAlpha is applied to its alpha.
			font.setColor(0.2f * c.r, 0.2f * c.g, 0.2f * c.b, c.a * parentAlpha);
			font.draw(batch, text, getX(), getY());
		}
	}
}
