/*
 * Draws an integer, or two integers joined by a separator glyph, as a scene2d actor built from
 * eleven atlas regions: ten digit glyphs and then the separator. Each init overload reads glyph
 * size, spacing and first region index from a numImage row, splits the value or values into digits
 * stored least-significant first, loads the regions and picks one of four drawing styles. draw
 * dispatches on that style, to drawNumber for one number or to drawNumber_4 for a pair.
 * Constructors differ only in which init they call and whether the actor is added to a GameStage
 * layer, to a Group, or to neither.
 */
package com.ralmenix.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.tools.Tools;

public class ActorNum extends GameInterface implements GameConstant {
	/**
	 * Values of numStyle, each set by one init overload: STYLE_1 is a plain number with an anchor,
	 * STYLE_2 is zero-padded to maxdigit, STYLE_3 is a pair sharing one glyph set, and STYLE_4 is
	 * a pair whose second number uses a second glyph set.
	 */
	final byte STYLE_1 = 0;
	final byte STYLE_2 = 1;
	final byte STYLE_3 = 2;
	final byte STYLE_4 = 3;

	int numHeight;
	/**
	 * After setImgAndWidth, numWidth holds the glyph width plus numSpace, which is the step
	 * between the left edges of neighbouring glyphs; the actor's own width stays the bare glyph
	 * width.
	 */
	int numWidth;
	int imgIndexFirst;
	int numSpace;
	byte anchor;
	/**
	 * Row 0 holds the first number and row 1 the second, least significant digit first. Ten slots
	 * fit any non-negative int, and unused slots stay 0, which is what padded drawing shows as
	 * leading zeros.
	 */
	int[][] digits = new int[2][10];
	int[] digitCounter = new int[2];
	int[] numLen = new int[2];
	int numberIndex;
	/**
	 * Fixed digit count for the padded and pair styles; in the pair styles 0 means each number is
	 * drawn at its own length.
	 */
	int maxdigit;

	/**
	 * Set only by the one-argument setNum, so getNum does not reflect values given to the
	 * two-number setter.
	 */
	int num;

	int numStyle;
	boolean isAdd = true;

	public ActorNum(int NumberIndex, int number) {
		// The anchor field is still 0 here, so 0 is what init stores.
		init(NumberIndex, number, anchor);
	}

	/**
	 * When the third argument is an int rather than a byte, Java picks the maxdigit overloads
	 * instead, giving a padded number with no anchor.
	 */
	public ActorNum(int NumberIndex, int number, byte anchor) {

		init(NumberIndex, number, anchor);
	}

	public ActorNum(int NumberIndex, int number, byte anchor, int x, int y,
			int layer, GameLayer lay) {
		init(NumberIndex, number, anchor);
		this.setPosition(x, y);
		GameStage.addActorByLayIndex(this, layer, lay);
	}

	public ActorNum(int NumberIndex, int number, byte anchor, int x, int y,
			int layer, GameLayer lay, boolean isadd) {
		init(NumberIndex, number, anchor);
		this.setPosition(x, y);
		if (isadd) {
			GameStage.addActorByLayIndex(this, layer, lay);
		}
	}

	public ActorNum(int NumberIndex, int number, byte anchor, int x, int y,
			Group myGroup) {

		init(NumberIndex, number, anchor);
		this.setPosition(x, y);

		myGroup.addActor(this);
	}

	public ActorNum(int NumberIndex, int NumberIndex2, int number,
			int number2, int maxdigit, int x, int y, int layer,
			GameLayer lay) {
		init(NumberIndex, NumberIndex2, number, number2, maxdigit);
		this.setPosition(x, y);
		GameStage.addActorByLayIndex(this, layer, lay);
	}

	public ActorNum(int NumberIndex, int NumberIndex2, int number,
			int number2, int maxdigit, int x, int y, int layer,
			GameLayer lay, boolean isadd) {
		init(NumberIndex, NumberIndex2, number, number2, maxdigit);
		this.setPosition(x, y);
		if (isadd) {
			GameStage.addActorByLayIndex(this, layer, lay);
		}
	}

	public ActorNum(int NumberIndex, int NumberIndex2, int number,
			int number2, int maxdigit, int x, int y, Group myGroup) {
		init(NumberIndex, NumberIndex2, number, number2, maxdigit);
		this.setPosition(x, y);
		myGroup.addActor(this);
	}

	public ActorNum(int NumberIndex, int number, int number2, int maxdigit,
			int x, int y, int layer, GameLayer lay) {
		init(NumberIndex, number, number2, maxdigit);
		this.setPosition(x, y);
		GameStage.addActorByLayIndex(this, layer, lay);
	}

	public ActorNum(int NumberIndex, int number, int number2, int maxdigit,
			int x, int y, int layer, GameLayer lay, boolean isadd) {
		init(NumberIndex, number, number2, maxdigit);
		this.setPosition(x, y);
		if (isadd) {
			GameStage.addActorByLayIndex(this, layer, lay);
		}
	}

	public ActorNum(int NumberIndex, int number, int number2, int maxdigit,
			int x, int y, Group myGroup) {
		init(NumberIndex, number, number2, maxdigit);
		this.setPosition(x, y);
		myGroup.addActor(this);
	}

	/**
	 * Differs from the STYLE_1 constructor below by one extra int, so the argument count alone
	 * decides whether the number is padded.
	 */
	public ActorNum(int NumberIndex, int number, int maxdigit, int x, int y,
			int layer, GameLayer lay) {
		init(NumberIndex, number, maxdigit);
		this.setPosition(x, y);
		GameStage.addActorByLayIndex(this, layer, lay);

	}

	public ActorNum(int NumberIndex, int number, int maxdigit, int x, int y,
			int layer, GameLayer lay, boolean isadd) {
		init(NumberIndex, number, maxdigit);
		this.setPosition(x, y);
		if (isadd) {
			GameStage.addActorByLayIndex(this, layer, lay);
		}
	}

	public ActorNum(int NumberIndex, int number, int x, int y, int layer,
			GameLayer lay) {
		init(NumberIndex, number);
		this.setPosition(x, y);
		GameStage.addActorByLayIndex(this, layer, lay);
	}

	public ActorNum(int NumberIndex, int number, int x, int y, int layer,
			GameLayer lay, boolean isadd) {
		init(NumberIndex, number);
		this.setPosition(x, y);
		if (isadd) {
			GameStage.addActorByLayIndex(this, layer, lay);
		}
	}

	public ActorNum(int NumberIndex, int number, int x, int y, Group myGroup) {
		init(NumberIndex, number);
		this.setPosition(x, y);
		myGroup.addActor(this);
	}

	/**
	 * Index 0 to 9 hold the glyph for that digit value and index 10 holds the separator, so a
	 * digit can index this array directly.
	 */
	private TextureAtlas.AtlasRegion[] spriteTexture;
	TextureAtlas.AtlasRegion[] spriteTexture2;

	private void init(int NumberIndex, int number) {
		spriteTexture = new TextureAtlas.AtlasRegion[11];
		numberIndex = NumberIndex;
		setImgAndWidth(NumberIndex, number);
		setNum(number);
		// The eleven regions are consecutive, starting at imgIndexFirst, which setImgAndWidth must
		// already have set.
		for (int i = 0; i < 11; i++) {
			spriteTexture[i] = Tools
					.loadMyAtlasRegion(imgIndexFirst + i);
		}

		numStyle = STYLE_1;
	}

	private void init(int NumberIndex, int number, byte anchor) {
		spriteTexture = new TextureAtlas.AtlasRegion[11];
		numberIndex = NumberIndex;
		setImgAndWidth(NumberIndex, number);
		setNum(number);
		for (int i = 0; i < 11; i++) {
			spriteTexture[i] = Tools
					.loadMyAtlasRegion(imgIndexFirst + i);
		}
		numStyle = STYLE_1;

		this.anchor = anchor;
	}

	private void init(int NumberIndex, int number, int maxdigit) {
		this.maxdigit = maxdigit;
		spriteTexture = new TextureAtlas.AtlasRegion[11];
		numberIndex = NumberIndex;
		setImgAndWidth(NumberIndex, number);
		setNum(number);
		for (int i = 0; i < 11; i++) {
			spriteTexture[i] = Tools
					.loadMyAtlasRegion(imgIndexFirst + i);
		}

		numStyle = STYLE_2;
	}

	private void init(int NumberIndex, int number, int number2, int maxdigit) {
		this.maxdigit = maxdigit;
		spriteTexture = new TextureAtlas.AtlasRegion[11];
		numberIndex = NumberIndex;
		setImgAndWidth(NumberIndex, number);
		setNum(number, number2);
		for (int i = 0; i < 11; i++) {
			spriteTexture[i] = Tools
					.loadMyAtlasRegion(imgIndexFirst + i);
		}

		numStyle = STYLE_3;
	}


	private void init(int NumberIndex, int NumberIndex2, int number,
			int number2, int maxdigit) {
		this.maxdigit = maxdigit;
		spriteTexture = new TextureAtlas.AtlasRegion[11];
		numberIndex = NumberIndex;
		setImgAndWidth(NumberIndex, number);
		setNum(number, number2);
		for (int i = 0; i < 11; i++) {
			spriteTexture[i] = Tools
					.loadMyAtlasRegion(imgIndexFirst + i);
		}
		// The second set shares spacing and actor size with the first set; only its regions come
		// from the NumberIndex2 row.
		spriteTexture2 = new TextureAtlas.AtlasRegion[11];
		// Overwrites the first set's start index, which has already been used by the loop above.
		imgIndexFirst = numImage[NumberIndex2][3];
		for (int i = 0; i < 11; i++) {
			spriteTexture2[i] = Tools
					.loadMyAtlasRegion(imgIndexFirst + i);
		}

		numStyle = STYLE_4;
	}

	private void setImgAndWidth(int imagefirstId, int number) {
		numWidth = numImage[imagefirstId][0];
		numHeight = numImage[imagefirstId][1];
		numSpace = numImage[imagefirstId][2];
		imgIndexFirst = numImage[imagefirstId][3];

		// The actor size is taken before the spacing is added, so getWidth stays the bare glyph
		// width that the separator draw relies on.
		this.setWidth(numWidth);
		this.setHeight(numHeight);
		numWidth += numSpace;
	}

	public int getNum() {
		return num;
	}

	/**
	 * For example, 305 gives digits[0] = {5, 0, 3, 0, ...} and digitCounter[0] = 3. The do-while
	 * makes 0 produce one digit instead of none.
	 */
	public void setNum(int number) {
		this.num = number;
		digitCounter[0] = 0;
		digits[0] = new int[10];
		do {
			digits[0][digitCounter[0]] = number % 10;
			number /= 10;
			digitCounter[0]++;
		} while (number > 0);
	}

	/**
	 * Fills both digit rows the same way as the one-number setter but leaves num unchanged.
	 */
	public void setNum(int number, int number2) {
		digitCounter[0] = 0;
		digits[0] = new int[10];
		do {
			digits[0][digitCounter[0]] = number % 10;
			number /= 10;
			digitCounter[0]++;
		} while (number > 0);

		digitCounter[1] = 0;
		digits[1] = new int[10];
		do {
			digits[1][digitCounter[1]] = number2 % 10;
			number2 /= 10;
			digitCounter[1]++;
		} while (number2 > 0);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		switch (this.numStyle) {
		case STYLE_1:

			// anchor: 1 centres the number, 2 right-aligns it
			switch (this.anchor) {
			case NUMBER_CENTER:

				// With 3 digits and a step of 20, the offset is -30, so the number spans from
				// getX() - 30 to getX() + 30. Integer division truncates odd totals toward zero.
				drawNumber(batch, parentAlpha, digitCounter[0], -digitCounter[0]
						* numWidth / 2);
				break;
			case NUMBER_RIGHT:

				drawNumber(batch, parentAlpha, digitCounter[0], -digitCounter[0]
						* numWidth);
				break;

			default:

				drawNumber(batch, parentAlpha, digitCounter[0], 0);
				break;

			}

			break;
		case STYLE_2:

			// Draws exactly maxdigit slots: 42 with maxdigit 4 shows as 0042, and a number with
			// more digits than maxdigit loses its highest ones.
			drawNumber(batch, parentAlpha, maxdigit, 0);

			break;

		case STYLE_3:

			// A maxdigit of 0 means no padding, so each number is drawn with its own digit count.
			if (maxdigit == 0) {
				drawNumber_4(batch, parentAlpha, digitCounter[0],
						digitCounter[1], false);
			} else {
				drawNumber_4(batch, parentAlpha, maxdigit, maxdigit, false);
			}

			break;
		case STYLE_4:

			if (maxdigit == 0) {
				drawNumber_4(batch, parentAlpha, digitCounter[0],
						digitCounter[1], true);
			} else {
				drawNumber_4(batch, parentAlpha, maxdigit, maxdigit, true);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Slot i lands at getX() + x + numWidth * (len - 1 - i), so the most significant digit sits at
	 * getX() + x and the units digit is rightmost; with len 3 and a step of 20 the digits land at
	 * offsets 0, 20 and 40.
	 */
	void drawNumber(Batch batch, float parentAlpha, int len, int x) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		for (int i = 0; i < len; i++) {

			// Only the region's rectangle of the atlas page is drawn, flipped vertically, with the
			// actor's origin, scale and rotation applied.
			batch.draw(spriteTexture[digits[0][i]].getTexture(), x + getX()
					- numWidth * i + numWidth * len - numWidth, getY(),
					getOriginX(), getOriginY(),
					spriteTexture[digits[0][i]].getRegionWidth(),
					spriteTexture[digits[0][i]].getRegionHeight(), getScaleX(),
					getScaleY(), getRotation(),
					spriteTexture[digits[0][i]].getRegionX(),
					spriteTexture[digits[0][i]].getRegionY(),
					spriteTexture[digits[0][i]].getRegionWidth(),
					spriteTexture[digits[0][i]].getRegionHeight(), false, true);
		}
	}

	/**
	 * Puts the separator at getX(), the first number ending just left of it and the second
	 * starting one step right. With a step of 20, 12 and 345 place 1 and 2 at -40 and -20, the
	 * separator at 0, and 3, 4 and 5 at 20, 40 and 60.
	 */
	void drawNumber_4(Batch batch, float parentAlpha, int len1, int len2,
			boolean isTwoTexture) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		int i;
		// Units digit at getX() - numWidth, with each higher digit one step further left.
		for (i = 0; i < len1; i++) {
			batch.draw(spriteTexture[digits[0][i]].getTexture(), getX()
					- numWidth * i - numWidth, getY(), getOriginX(),
					getOriginY(), spriteTexture[digits[0][i]].getRegionWidth(),
					spriteTexture[digits[0][i]].getRegionHeight(), getScaleX(),
					getScaleY(), getRotation(),
					spriteTexture[digits[0][i]].getRegionX(),
					spriteTexture[digits[0][i]].getRegionY(),
					spriteTexture[digits[0][i]].getRegionWidth(),
					spriteTexture[digits[0][i]].getRegionHeight(), false, true);
		}

		// separator glyph between the two numbers
		batch.draw(spriteTexture[10].getTexture(), getX(), getY(), getOriginX(),
				getOriginY(), (int) getWidth(), (int) getHeight(), getScaleX(),
				getScaleY(), getRotation(), spriteTexture[10].getRegionX(),
				spriteTexture[10].getRegionY(), (int) getWidth(),
				(int) getHeight(), false, true);

		// The units digit of the second number sits at getX() + numWidth * len2 and higher digits
		// move left toward the separator. Both branches use the first set's spacing.
		if (isTwoTexture) {
			for (i = 0; i < len2; i++) {
				batch.draw(spriteTexture2[digits[1][i]].getTexture(), getX()
						- numWidth * i + numWidth * len2, getY(), getOriginX(),
						getOriginY(),
						spriteTexture2[digits[1][i]].getRegionWidth(),
						spriteTexture2[digits[1][i]].getRegionHeight(),
						getScaleX(), getScaleY(), getRotation(),
						spriteTexture2[digits[1][i]].getRegionX(),
						spriteTexture2[digits[1][i]].getRegionY(),
						spriteTexture2[digits[1][i]].getRegionWidth(),
						spriteTexture2[digits[1][i]].getRegionHeight(), false,
						true);
			}
		} else {
			for (i = 0; i < len2; i++) {
				batch.draw(spriteTexture[digits[1][i]].getTexture(), getX()
						- numWidth * i + numWidth * len2, getY(), getOriginX(),
						getOriginY(),
						spriteTexture[digits[1][i]].getRegionWidth(),
						spriteTexture[digits[1][i]].getRegionHeight(),
						getScaleX(), getScaleY(), getRotation(),
						spriteTexture[digits[1][i]].getRegionX(),
						spriteTexture[digits[1][i]].getRegionY(),
						spriteTexture[digits[1][i]].getRegionWidth(),
						spriteTexture[digits[1][i]].getRegionHeight(), false,
						true);
			}
		}

	}

	/**
	 * Removal goes through GameStage whichever way the actor was added.
	 */
	public void clean() {
		GameStage.removeActor(this);
	}
}
