/*
 * Animated gold and cannon effects are built as non-touchable actors that cycle a row of atlas
 * frames chosen by type and draw the current frame flipped vertically. The static helpers advance
 * or tear down instances held in the GoldShap and GameVegetable vectors, walking backwards so that
 * removing by index never skips an element. For type 0, a conic point path is built at creation,
 * and while isCanRun is true, move() steps the actor along it until it marks itself STATUS_NULL,
 * after which runMove drops it from goldEffects2.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.belreno.BezierCurve.MyPoint;
import com.belreno.BezierCurve.MyTools;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.tools.Tools;

import java.util.Random;

public class GoldsJump extends GameInterface implements GameConstant {

	int animationSpeed = 1;
	/**
	 * Each row is indexed by type, so type must be 0 to 3; repeating the last id holds that frame
	 * for the rest of the cycle.
	 */
	int[][] goldImgID = { { 163, 164, 165 },
			{ 103, 104, 105, 106, 107, 103, 103, 103, 103, 103, 103, 103, 103,
					103, 103, 103, 103, 103, 103 },
			{ 1103, 1104, 1105, 1106, 1107, 1107, 1107, 1107, 1107, 1107,
					1107, 1107, 1107, 1107, 1107, 1107 },
			{ 219, 220, 221, 222, 223, 223, 223, 223, 223, 223, 223, 223, 223,
					223, 223, 223 },
	};

	public GoldsJump(int avType, int avLev, float x, float y, int posType, int type,
			int speed, int angle, int layer, GameLayer lay) {
		this.type = type;
		animationSpeed = speed;
		// A posType of 0 puts the lower-left corner at (x, y); any other value centres the actor
		// there.
		if (posType == 0) {
			this.setPosition(x, y);// set类型
		} else {
			this.setCenterPosition(x, y);// 中心点
		}
		rotaAngle = angle;
		GameStage.addActorByLayIndex(this, layer, lay);
		avTypes = avType;
		avLevs = avLev;
		initAV();
		setTouchable(Touchable.disabled);
	}

	int starMoveindex = 0;
	Array<MyPoint> tempArray;
	boolean isCanRun = false;

	public void initAV() {

		imgTexture = new TextureAtlas.AtlasRegion[goldImgID[type].length];
		for (int i = 0; i < goldImgID[type].length; i++) {
			imgTexture[i] = Tools.getImage(goldImgID[type][i]);

		}

		// Width, height and the rotation origin all come from the first frame.
		w = imgTexture[0].getRegionWidth();
		h = imgTexture[0].getRegionHeight();

		this.setOrigin(w / 2, h / 2);
		this.setWidth(w);
		this.setHeight(h);

		if (this.rotaAngle != 0) {
			// The angle is applied in the opposite direction, so an angle of 90 gives a rotation
			// of 270.
			this.setRotation(360 - rotaAngle);
		}

		if (type == 0) {
			initStarEff_开局金币翻滚();// 创建金币轨迹
			isCanRun = false;
		}

	}

	public void initStarEff_开局金币翻滚() {
		// The start is shifted by the Tools offsets and raised 480. Control and end points bend
		// left when x < 350 and right otherwise. For example, with x = 200 the control x is (170 -
		// r) / 2, which lies between 61 and 85, and the end x lies between -199 and -100.
		MyPoint pointBegin = new MyPoint((int) (getX() - Tools.setOffX),
				(int) (getY() + 480 - Tools.setOffY));
		MyPoint point1 = new MyPoint(
				(int) (getX() < 350 ? (getX() - 30 - rand.nextInt(50)) / 2
						: (getX() + 840 + rand.nextInt(50)) / 2),
				(int) (getY() + 300));
		MyPoint pointEnd = new MyPoint(getX() < 350 ? -100 - rand
				.nextInt(100) : (rand.nextInt(100) + 800), (int) (getY() + 800));
		tempArray = MyTools.calculatePointsConic(pointBegin, point1, pointEnd);
	}

	public void starEffRun_开局金币翻滚() {
		if (tempArray != null && tempArray.size > 0) {
			MyPoint tempPoint = tempArray.get(starMoveindex);
			this.setPosition(tempPoint.x, tempPoint.y);
			// Seven curve points are skipped per tick. With 100 points the last drawn index is 98,
			// after which 105 >= 99 ends the path.
			starMoveindex += 7;
			if (starMoveindex >= tempArray.size - 1) {
				tempArray.clear();
				tempArray = null;
				starMoveindex = 0;
				this.setStatus(STATUS_NULL);
			}
		}
	}

	public void move() {
		// The frame is the tick index divided by animationSpeed, modulo the frame count. With
		// speed 2 and 3 frames, ticks 0 to 5 show 0,0,1,1,2,2; tick 6 shows frame 0 once and then
		// resets to 0. A speed of 0 would divide by zero.
		curIndex = index / animationSpeed % imgTexture.length;
		index++;
		if (index > imgTexture.length * animationSpeed) {
			index = 0;
		}
		if (type == 0 && isCanRun) {
			starEffRun_开局金币翻滚();
		}
	}

	public static void runMove() {
		int size = GoldShap.goldEffects.size();
		for (int i = size - 1; i >= 0; i--) {
			GoldsJump effect = GoldShap.goldEffects.elementAt(i);
			effect.move();
		}

		int size2 = GoldShap.goldEffects2.size();
		for (int i = size2 - 1; i >= 0; i--) {
			GoldsJump effect = GoldShap.goldEffects2.elementAt(i);
			effect.move();
			// Only goldEffects2 entries are removed once they finish; goldEffects entries stay
			// until removeGoldEffect.
			if (effect.curStatus == STATUS_NULL) {
				GameStage.removeActor(GameLayer.max, effect);
				GoldShap.goldEffects2.remove(i);
			}

		}
	}

	public static void removeGoldEffect() {
		int size = GoldShap.goldEffects.size();
		for (int i = size - 1; i >= 0; i--) {
			GoldsJump effect = GoldShap.goldEffects.elementAt(i);
			GameStage.removeActor(GameLayer.top, effect);
			effect.remove();
			GoldShap.goldEffects.remove(i);
		}
	}

	public static void runPaotaiMove() {
		int size = GameVegetable.paotaiEffects.size();
		for (int i = size - 1; i >= 0; i--) {
			GoldsJump effects = GameVegetable.paotaiEffects.elementAt(i);
			effects.move();

		}
	}

	public static void removePaotaiEffect() {
		int size = GameVegetable.paotaiEffects.size();
		for (int i = size - 1; i >= 0; i--) {
			GoldsJump effects = GameVegetable.paotaiEffects.elementAt(i);
			GameStage.removeActor(GameLayer.top, effects);
			effects.remove();
			GameVegetable.paotaiEffects.remove(i);
		}
	}

	private TextureAtlas.AtlasRegion[] imgTexture;
	Random rand = new Random();
	int avTypes, avLevs;

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {

		Color color = getColor();
		spriteBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The region is drawn with vertical flip and the actor's integer size as the source width
		// and height.
		spriteBatch.draw(imgTexture[curIndex].getTexture(), this.getX(),
				this.getY(), this.getOriginX(), this.getOriginY(),
				(int) this.getWidth(), (int) this.getHeight(),
				this.getScaleX(), this.getScaleY(), this.getRotation(),
				imgTexture[curIndex].getRegionX(),
				imgTexture[curIndex].getRegionY(), (int) this.getWidth(),
				(int) this.getHeight(), false, true);

	}

}
