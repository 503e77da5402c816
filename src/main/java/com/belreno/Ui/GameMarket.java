/*
 * Builds and tears down the in-game shop screen out of image actors: a header with backgrounds,
 * gold counter and back button, two large offer panels near x 177, and five small offer panels,
 * each with a buy button and a looping particle burst. initGameMarket is the entry point; it
 * creates the header, then runs initBack, initGift, initOk, initParticle and setAV in that order,
 * since the buttons are placed from the panel frames and the particles are sized from the button
 * array. All state is static, so there is one shared shop, and removeAll takes off the stage what
 * the init methods added. Buy buttons pass their slot to BuySuccess.sendMeg, 0 and 1 for the large
 * panels and 2 to 6 for the small ones.
 */
package com.belreno.Ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameLogic.GameEngine;
import com.belreno.pak.GameConstant;
import com.belreno.util.GameLayer;
import com.belreno.util.GameScreen;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.ActorNum;
import com.ralmenix.Actors.GameAction;
import com.ralmenix.Particle.GameParticleGroup;

public class GameMarket extends GameScreen implements GameConstant
{

	static ActorImage[] marketBg;
	static ActorImage[] back;
	static ActorImage[] goldBase;
	
	static ActorImage beiguang;
	static ActorImage gfsImg;
	static ActorImage baseX;
	static ActorImage chaozhikuang;
	static ActorImage gfsKuang;
	static ActorImage chaozhiGift;
	static ActorImage gfsGift;
	static ActorNum gold;
	static ActorImage gfsTitle;
	static ActorImage chaozhititle;
	static ActorImage[] ok = null,ok1;
	static GameParticleGroup[] okP;
	/**
	 * Centre points of the five small panels, indexed by slot like titleID, giftID, giftScale and
	 * bili.
	 */
	static int[][] giftPos = new int[][]{{435,173},{655,173},{388,368},
		{544,368},{700,368}};
	/**
	 * Per-slot scale of the small panel frames; button placement multiplies frame height by it,
	 * because setScale leaves getWidth and getHeight unscaled.
	 */
	static float[] bili = new float[]{0.45f,0.45f,0.45f,0.45f,0.45f};
	/**
	 * Scale of the two large panel frames, used the same way when the large buy buttons are
	 * placed.
	 */
	static float bili1 = 0.75f;
	static float bili2 = 0.45f;
	/**
	 * Row 0 is the panel's place on the shop screen; row 1 is the centred position used when
	 * chaozhiGift is called with type 1.
	 */
	static int[][] chaozhiPos = new int[][]{{177,170},{400,240}};
	static int[][] gfsPos = new int[][]{{177,365},{400,240}};
	static ActorImage beiguang2;
	static ActorImage gfsImg2;
	static ActorImage hot1;
	static ActorImage hot2;
	static ActorImage[] kuangRight = new ActorImage[5];
	static ActorImage[] giftTitle = new ActorImage[5];
	static ActorImage[] giftBase = new ActorImage[5];
	
	static ActorImage[] smallGift = new ActorImage[5];
	/**
	 * Title and picture image ids for the five small slots, in slot order.
	 */
	static int[] titleID = new int[]{570,573,575,574,576};
	static int[] giftID = new int[]{559,560,562,561,563};
	static float[] giftScale = {0.8f,0.8f,1f,1f,1f};
	static ActorImage smallBase;
	static ActorImage[] smallOk = new ActorImage[5];
	static ActorImage[] smallOk1 = new ActorImage[5];
	static GameParticleGroup[] smallOkP = new GameParticleGroup[5];
	/**
	 * Holds the first large panel; a new group is made on every chaozhiGift call.
	 */
	static Group bigG;
	/**
	 * Holds all five small panels; it is created once, then emptied and detached by the back
	 * button so a later opening starts empty.
	 */
	static Group sG = new Group();
	static int smallCount = 0;
	static ActorImage smallBack;
	public static void initGameMarket()
	{
		// Index matters later: setAV slides entries 1 and 3 in, and removeAll removes all four.
		int[] marketBgID = {2,601,602,569};
		marketBg = new ActorImage[marketBgID.length];
		for (int i = 0; i < marketBg.length; i++) {
			marketBg[i] = new ActorImage(marketBgID[i]);
			GameStage.addActorToTopLayer(marketBg[i]);
		}
		
		marketBg[0].setCenterPosition(400, 240);
		marketBg[2].setPosition(0, 0);
		marketBg[1].setPosition(56, 0);
		marketBg[3].setCenterPosition(176, 26);
		
		int[] goldBaseID = {603,604};
		goldBase = new ActorImage[2];
		for (int i = 0; i < goldBaseID.length; i++) {
			goldBase[i] = new ActorImage(goldBaseID[i]);
			GameStage.addActorToTopLayer(goldBase[i]);
		}
		
		goldBase[0].setPosition(540,5 );
		// The second gold plate starts 30 units before the first one's right edge, so the two
		// overlap.
		goldBase[1].setPosition(goldBase[0].getX()+goldBase[0].getWidth()-30,
				3);
		
		gold = new ActorNum(NUMBER_STYLE_10_BJinbi, MapData.baseNum[0], 590, 15, 1000,GameLayer.top);
		// Must run before setAV, which reads and animates GoldShap.gj.
		GoldShap.goldShap();
		initBack();
		
		// Must precede initOk, whose button positions come from chaozhikuang and gfsKuang.
		initGift();
		
		// initParticle sizes okP from ok, so initOk has to run first.
		initOk();
		initParticle();
		setAV();
		
	}
	// Slides the header elements down into place from 90 pixels above
	public static void setAV()
	{
		// Resting y values are read before the 90-unit offset, so each moveTo brings its actor
		// back to exactly where it was laid out, over 0.3 s.
		float y1 = marketBg[1].getY();
		float y2 = goldBase[0].getY();
		float y3 = goldBase[1].getY();
		float y4 = gold.getY();
		float y5 = GoldShap.gj.getY();
		float y6 = marketBg[3].getY();
		marketBg[1].setY(marketBg[1].getY()-90);
		goldBase[0].setY(goldBase[0].getY()-90);
		goldBase[1].setY(goldBase[1].getY()-90);
		gold.setY(gold.getY()-90);
		GoldShap.gj.setY(GoldShap.gj.getY()-90);
		marketBg[3].setY(marketBg[3].getY()-90);
		
		// The clean, moveTo, startAction pattern repeats once per actor; x is kept, so only y
		// changes.
		GameAction.clean();
		GameAction.moveTo(56, y1, 0.3f);
		GameAction.startAction(marketBg[1], false, 1);
		
		GameAction.clean();
		GameAction.moveTo(goldBase[0].getX(), y2, 0.3f);
		GameAction.startAction(goldBase[0], false, 1);
		
		GameAction.clean();
		GameAction.moveTo(goldBase[1].getX(), y3, 0.3f);
		GameAction.startAction(goldBase[1], false, 1);
		
		GameAction.clean();
		GameAction.moveTo(gold.getX(), y4, 0.3f);
		GameAction.startAction(gold, false, 1);
		
		GameAction.clean();
		GameAction.moveTo(GoldShap.gj.getX(), y5, 0.3f);
		GameAction.startAction(GoldShap.gj, false, 1);
		
		GameAction.clean();
		GameAction.moveTo(marketBg[3].getX(), y6, 0.3f);
		GameAction.startAction(marketBg[3], false, 1);
		
	}
	public static void initParticle()
	{
		// One particle effect per large buy button, on the max layer.
		okP = new GameParticleGroup[ok.length];
		for (int i = 0; i < ok.length; i++) {
			okP[i] = new GameParticleGroup(77);
			// The loop index is copied to a final local so each Runnable reads its own slot.
			final int j = i;
			Action playAction = Actions.run(new Runnable(){

				@Override
				public void run() {
					okP[j].start(ok[j].getCenterX(),
							ok[j].getCenterY());
				}
				
			});
			Action delay = Actions.delay(1.5f);
			Action allAction = Actions.sequence(playAction,delay);
			// repeat(-1) loops forever: burst at the button's current centre, wait 1.5 s, burst
			// again.
			Action allAction2 = Actions.repeat(-1, allAction);
			okP[i].addAction(allAction2);
			GameStage.addActorToMyStage(GameLayer.max, okP[i]);
		}
	}
	public static void initBack()
	{
		// Both images sit at the same spot; back[1] is added last, so it draws on top and takes
		// the click.
		int[] backID = {990,183};
		back = new ActorImage[2];
		for (int i = 0; i < backID.length; i++) {
			back[i] = new ActorImage(backID[i]);
			GameStage.addActorToTopLayer(back[i]);
			back[i].setPosition(-11,-8);
		}
		ctrlButton_back();
	}
	public static void ctrlButton_back()
	{
		back[1].addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);
				// Hiding back[1] while it is held shows back[0] underneath as the pressed look.
				back[1].setVisible(false);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				back[1].setVisible(true);
				// Release closes the shop: removeAll, then sG is taken off the stage, emptied and
				// detached.
				removeAll();
				GameStage.removeActor(sG);
				sG.clear();
				sG.remove();
				
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
	}
	
	public static void initGift()
	{
	
		// Index 0 picks the first image pair, and position row 0 the shop layout, which also
		// animates the title and adds the hot badge.
		chaozhiGift(0, 0);
		gfsGift(0);
		drawGift();
	}
	
	public static void initOk()
	{
		// Each slot gets two identical images at one spot; ok1 is added first, so ok lies on top
		// and receives clicks.
		ok = new ActorImage[2];
		ok1 = new ActorImage[2];
		for (int i = 0; i < ok.length; i++) {
			ok[i] = new ActorImage(564);
			ok1[i] = new ActorImage(564);
			GameStage.addActorToMyStage(GameLayer.max, ok1[i]);
			GameStage.addActorToMyStage(GameLayer.max, ok[i]);
		}
		
		
		for (int i = 0; i < ok.length; i++) {
			if (i == 0)
			{
				// Left edge sits 3 units inside the scaled frame's left edge, and the button's top
				// lines up with the scaled frame's top (centre plus half scaled height, minus
				// button height).
				ok1[i].setPosition(chaozhiPos[0][0]-chaozhikuang.getWidth()/2*bili1+3,
						chaozhikuang.getCenterY()+
						chaozhikuang.getHeight()/2*bili1-
						ok1[i].getHeight());
				
				ok[i].setPosition(chaozhiPos[0][0]-chaozhikuang.getWidth()/2*bili1+3,
						chaozhikuang.getCenterY()+
						chaozhikuang.getHeight()/2*bili1-
						ok[i].getHeight());
			}
			else if
			(i == 1)
			{
				ok1[i].setPosition(gfsPos[0][0]-gfsKuang.getWidth()/2*bili1+3,
						gfsKuang.getCenterY()+
						gfsKuang.getHeight()/2*bili1-
						ok1[i].getHeight());
				
				ok[i].setPosition(gfsPos[0][0]-gfsKuang.getWidth()/2*bili1+3,
						gfsKuang.getCenterY()+
						gfsKuang.getHeight()/2*bili1-
						ok[i].getHeight());
			}
			else
			{
				ok1[i].setCenterPosition(giftPos[i-2][0],
						giftPos[i-2][1]+kuangRight[i-2].getHeight()/2*bili[i-2]+
						ok1[i].getHeight()/2-7);
				ok[i].setCenterPosition(giftPos[i-2][0],
						giftPos[i-2][1]+kuangRight[i-2].getHeight()/2*bili[i-2]+
						ok[i].getHeight()/2-7);
			}

			// Release reports the slot, 0 or 1, to BuySuccess.sendMeg; press tints the button gray
			// until then.
			final int j = i;
			ok[i].addListener(new ClickListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					ok[j].setColor(Color.GRAY);
					MapData.sound.playSound(2);
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					ok[j].setColor(1, 1, 1, 1);
					BuySuccess.sendMeg(j);
					super.touchUp(event, x, y, pointer, button);
				}
				
			});
		}
	}
	public static void chaozhiGift(int type1,int type)
	{
		bigG = new Group();
		int[] giftID = {567,566};
		int[] titleID = {572,571};
		GameLayer gameType;
		// gameStatus 4 puts the group on the max layer, any other status on the top layer.
		if (MyGameCanvas.gameStatus == 4)
		{
			gameType = GameLayer.max;
			
		}
		else
			gameType = GameLayer.top;
		// type1 picks from the local giftID and titleID pairs; type picks the position row. The
		// picture sits 25 units above the frame centre.
		chaozhiGift = new ActorImage(giftID[type1]);
		chaozhiGift.setCenterPosition(chaozhiPos[type][0],
				chaozhiPos[type][1]+25);
		bigG.addActor(chaozhiGift);
		GameStage.addActorToMyStage(gameType, bigG);
		
		// Added after the picture, so the frame draws over it.
		chaozhikuang = new ActorImage(1231);
		chaozhikuang.setOrigin(chaozhikuang.getWidth()/2,
				chaozhikuang.getHeight()/2);
		chaozhikuang.setScale(bili1);
		bigG.addActor(chaozhikuang);
		chaozhikuang.setCenterPosition(chaozhiPos[type][0],
				chaozhiPos[type][1]);
		
		chaozhititle = new ActorImage(titleID[type1]);
		chaozhititle.setCenterPosition(chaozhiPos[type][0],
				chaozhikuang.getCenterY()-65);
		bigG.addActor(chaozhititle);
		chaozhititle.setOrigin(chaozhititle.getWidth()/2,
				chaozhititle.getHeight()/2);
		// On the shop layout the title is hidden, then after 0.3 s shown with a 1.05 horizontal
		// stretch and back over 0.2 s.
		if (type == 0)
		{
			chaozhititle.setVisible(false);
			
			GameAction.clean();
			GameAction.delay(0.3f);
			GameAction.setShow(chaozhititle, true);
			GameAction.scaleTo(1.05f, 1.0f, 0.1f);
			GameAction.scaleTo(1.0f, 1.0f, 0.1f);
			GameAction.startAction(chaozhititle, true, 1);
		}
		// Adds image 898 with a glow centred behind it; the origin is set so it spins in place.
		// The huge target of 3,000,000 over 100,000 gives a steady rate of 30 per unit of time.
		if (type1 == 1)
		{
			beiguang =new ActorImage(577);
			
			gfsImg = new ActorImage(898);
			gfsImg.setPosition(chaozhikuang.getX()-15+56+12,
					chaozhikuang.getY()+55+35+15);
			
			beiguang.setCenterPosition(gfsImg.getCenterX(), gfsImg.getCenterY());
			bigG.addActor(beiguang);
			bigG.addActor(gfsImg);
			beiguang.setOrigin(beiguang.getWidth()/2, beiguang.getHeight()/2);
			
			
			GameAction.clean();
			GameAction.rotateTo(3000*1000, 100*1000);
			GameAction.startAction(beiguang, true, 1);
			
			
		}
		// Badge offsets 38 and 24 are measured from the frame's unscaled bounds. After 0.5 s it
		// pulses between 0.7 and 0.75, the step repeated 1000*1000 times.
		if (type == 0)
		{
			

			hot1 = new ActorImage(565);
			hot1.setPosition(chaozhikuang.getX()+chaozhikuang.getWidth()-hot1.getWidth()
					-38,
					chaozhikuang.getY()+24);
			bigG.addActor(hot1);

			hot1.setOrigin(hot1.getWidth()/2,
					hot1.getHeight()/2);
			hot1.setScale(0.7f);

			
			hot1.setVisible(false);
			GameAction.clean();
			GameAction.delay(0.5f);
			GameAction.setShow(hot1, true);
			GameAction.scaleTo(0.75f, 0.75f, 0.3f);
			GameAction.scaleTo(0.7f, 0.7f, 0.3f);
			GameAction.startAction(hot1, true, 1000*1000);
		}
		// Popup layout only: image 180 becomes a close button.
		if (type == 1)
		{
			baseX = new ActorImage(180);
			baseX.setCenterPosition(chaozhikuang.getX()+chaozhikuang.getWidth()-55,
					chaozhikuang.getY()+46);
			bigG.addActor(baseX);
			baseX.addListener(new ClickListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					MapData.sound.playSound(2);
					baseX.setColor(Color.GRAY);
					
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					baseX.setColor(1, 1, 1, 1); 
					// Disabled on release so a second tap cannot run the close twice.
					baseX.setTouchable(Touchable.disabled);
					// With GameGift.stype below zero both groups go with false flags, and in
					// gameStatus 2 outside the mid menu the lose interface follows; otherwise the
					// flags depend on GameGift.isBuy.
					if (GameGift.stype<0)
					{
						
						GameBase.setGroupRemove(GameGift.bigG,
								GameGift.chaozhiBase,
								false, false);
						GameBase.setGroupRemove(bigG,GameGift.chaozhiBase, false, true);
						if (MyGameCanvas.gameStatus == 2
								&& !GameEngine.isMidMenu)
							GameEngine.engine.gl.loseInterface();
						
					}
					else
					{
						if (GameGift.isBuy)
						{
							GameBase.setGroupRemove(GameGift.bigG,
									GameGift.chaozhiBase,
									false, false);
							GameBase.setGroupRemove(bigG,GameGift.chaozhiBase, false, true);
						}
						else
						{
							GameBase.setGroupRemove(GameGift.bigG,
									GameGift.chaozhiBase,
									true, false);
							GameBase.setGroupRemove(bigG,
									GameGift.chaozhiBase,
									true, true);
						}
						
					
					}
					// Clears the flag initSmallGift sets.
					GameBase.isTips = false;
					super.touchUp(event, x, y, pointer, button);
				}
				
			});
			// Origin at the centre point 400,240 before the group is handed to GameBase.setGroup.
			bigG.setOrigin(400, 240);
			GameBase.setGroup(bigG);
		}

		
		
	}
	public static void gfsGift(int type)
	{
		// Same layout as chaozhiGift's panel, but with fixed ids 566 and 571, actors added
		// straight to the top layer, and the glow always present.
		gfsGift = new ActorImage(566);
		gfsGift.setCenterPosition(gfsPos[type][0],
				gfsPos[type][1]+25);
		GameStage.addActorToTopLayer(gfsGift);
		
		gfsKuang = new ActorImage(1231);
		gfsKuang.setOrigin(gfsKuang.getWidth()/2,
				gfsKuang.getHeight()/2);
		gfsKuang.setScale(bili1);
		GameStage.addActorToTopLayer(gfsKuang);
		gfsKuang.setCenterPosition(gfsPos[type][0],
				gfsPos[type][1]);
		
		gfsTitle = new ActorImage(571);
		gfsTitle.setCenterPosition(gfsPos[type][0],
				gfsKuang.getCenterY()-65);
		GameStage.addActorToTopLayer(gfsTitle);
		gfsTitle.setOrigin(gfsTitle.getWidth()/2,
				gfsTitle.getHeight()/2);
		if (type == 0)
		{
			gfsTitle.setVisible(false);
			
			GameAction.clean();
			GameAction.delay(0.3f);
			GameAction.setShow(gfsTitle, true);
			GameAction.scaleTo(1.05f, 1.0f, 0.1f);
			GameAction.scaleTo(1.0f, 1.0f, 0.1f);
			GameAction.startAction(gfsTitle, true, 1);
		}
		
	
		
		gfsImg2 = new ActorImage(898);
		beiguang2 = new ActorImage(577);
		
		// The glow sits 12 units left and 15 lower than in chaozhiGift, and is scaled to 0.85.
		gfsImg2.setPosition(gfsKuang.getX()-15+56,
				gfsKuang.getY()+55+35);
		beiguang2.setCenterPosition(gfsImg2.getCenterX(), gfsImg2.getCenterY());
		GameStage.addActorToTopLayer(beiguang2);
		GameStage.addActorToTopLayer(gfsImg2);
		beiguang2.setOrigin(beiguang2.getWidth()/2, beiguang2.getHeight()/2);
		beiguang2.setScale(0.85f);
		
		
		GameAction.clean();
		GameAction.rotateTo(3000*1000, 100*1000);
		GameAction.startAction(beiguang2, true, 1);
		
		if (type == 0)
		{
			

			hot2 = new ActorImage(565);
			hot2.setPosition(gfsKuang.getX()+gfsKuang.getWidth()-hot2.getWidth()
					-38,
					gfsKuang.getY()+24);

			hot2.setOrigin(hot2.getWidth()/2,
					hot2.getHeight()/2);
			hot2.setScale(0.7f);

			// hot2 is hidden before it is added, so it first appears with the 0.5 s delayed pulse.
			hot2.setVisible(false);
			GameStage.addActorToTopLayer(hot2);
			GameAction.clean();
			GameAction.delay(0.5f);
			GameAction.setShow(hot2, true);
			GameAction.scaleTo(0.75f, 0.75f, 0.3f);
			GameAction.scaleTo(0.7f, 0.7f, 0.3f);
			GameAction.startAction(hot2, true, 1000*1000);
		}
	}
	
	public static void drawGift()
	{
		// Builds all five small panels in shop layout; titleID.length is 5, matching the other
		// per-slot arrays.
		for (int i = 0; i < titleID.length; i++) {
			initSmallGift(i, 0);
		}
	}
	public static void initSmallGift(final int j,int type)
	{
		// Set true here; removeAll and the popup close in chaozhiGift clear it.
		GameBase.isTips = true;
		GameLayer gameType;
		if (MyGameCanvas.gameStatus == 4)
		{
			gameType = GameLayer.max;
			
		}
		else
			gameType = GameLayer.top;
		// With smallCount reset to 0, the modulo test below is false, so only type decides whether
		// smallBase is added.
		smallCount = 0;
		GameStage.removeActor(GameGift.chaozhiBase);
		if (type == 1 && (smallCount%2!=0) ){
			
		}
		else
		{
			if (type == 1){
				smallBase = new ActorImage(10);

				smallBase.setPosition(0, 0);
				
				GameStage.addActorToMyStage(gameType,
						smallBase);
			}

		}
		// sG is only emptied by the back button, so calling this again for a slot adds fresh
		// actors next to any still in the group.
		giftBase[j] = new ActorImage(568);
		smallGift[j] = new ActorImage(giftID[j]);
		smallGift[j].setOrigin(smallGift[j].getWidth()/2,
				smallGift[j].getHeight()/2);
		smallGift[j].setScale(giftScale[j]);
		
		
		kuangRight[j] = new ActorImage(1231);
		kuangRight[j].setOrigin(kuangRight[j].getWidth()/2,
				kuangRight[j].getHeight()/2);
		kuangRight[j].setScale(bili[j]);
		
		giftTitle[j] = new ActorImage(titleID[j]);
		
		// Add order sets draw order: base, picture, frame, then title on top.
		sG.addActor(giftBase[j]);
		sG.addActor(smallGift[j]);
		sG.addActor(kuangRight[j]);
		sG.addActor(giftTitle[j]);
		giftTitle[j].setOrigin(giftTitle[j].getWidth()/2,
				giftTitle[j].getHeight()/2);
		if (type == 0)
		{
			giftTitle[j].setVisible(false);
			
			GameAction.clean();
			GameAction.delay(0.3f);
			GameAction.setShow(giftTitle[j], true);
			GameAction.scaleTo(1.05f, 1.0f, 0.1f);
			GameAction.scaleTo(1.0f, 1.0f, 0.1f);
			GameAction.startAction(giftTitle[j], true, 1);
		}
		// Shop layout offsets from giftPos; popup layout uses fixed centres at x 400. Slot 0 at
		// (435,173) gives base (435,181), picture (440,176), frame (435,168) and title (435,132).
		giftBase[j].setCenterPosition((type==0?giftPos[j][0]:400),
				(type==0?giftPos[j][1]+13-5:248));
		smallGift[j].setCenterPosition((type==0?giftPos[j][0]+5:400),
				(type==0?giftPos[j][1]+5+3-5:243));
		kuangRight[j].setCenterPosition( (type==0?giftPos[j][0]:400),
				(type==0?giftPos[j][1]-5:235));
		giftTitle[j].setCenterPosition( (type==0?giftPos[j][0]:400),
				(type==0?giftPos[j][1]-36-5:199));
		
		GameStage.addActorToMyStage(gameType, sG);
		
		// Popup layout adds a close button right of the frame, scaled 0.7.
		if (type != 0)
		{

			smallBack = new ActorImage(180);
			smallBack.setPositionAnchor(kuangRight[j].getX()+kuangRight[j].getWidth()*bili[j]+15+50,
					kuangRight[j].getY()+26 + 32-5);
			sG.addActor(smallBack);
			smallBack.setOrigin(smallBack.getWidth()/2,
					smallBack.getHeight()/2);
			smallBack.setScale(0.7f);
			smallBack.addListener(new ClickListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					smallBack.setColor(1, 1, 1, 1);
					// Pressing close removes the slot's particle and the sG popup; in gameStatus 2
					// with no mid menu, lose screen or tiger tips, the continue screen opens too.
					if (MyGameCanvas.gameStatus == 2
							&& !GameEngine.isMidMenu && !GameLose.isLose && !GameTiger.isTips)
						GameContinue.initGameContinue();
					GameStage.removeActor(GameLayer.max,smallOkP[j]);
					GameBase.setGroupRemove(sG, smallBase, false, false);
					
						
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					smallBack.setColor(Color.GRAY);
					MapData.sound.playSound(2);
					super.touchUp(event, x, y, pointer, button);
				}
				
			});
			
		}

		smallOk[j] = new ActorImage(564);
		smallOk1[j] = new ActorImage(564);
		sG.addActor(smallOk1[j]);
		sG.addActor(smallOk[j]);
		
		// Button is centred on the panel, its bottom 7 units below the scaled frame's top; the
		// popup layout measures from y 240.
		smallOk1[j].setCenterPosition((type==0?giftPos[j][0]:giftBase[j].getCenterX()),
				(type==0?giftPos[j][1]+kuangRight[j].getHeight()/2*bili[j]+
						smallOk1[j].getHeight()/2-7:
							240+kuangRight[j].getHeight()/2*bili[j]+
							smallOk1[j].getHeight()/2-7));
		smallOk[j].setCenterPosition((type==0?giftPos[j][0]:giftBase[j].getCenterX()),
				(type==0?giftPos[j][1]+kuangRight[j].getHeight()/2*bili[j]+
						smallOk[j].getHeight()/2-7:
						240+kuangRight[j].getHeight()/2*bili[j]+
						smallOk1[j].getHeight()/2-7));
		smallOk[j].addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MapData.sound.playSound(2);
				smallOk[j].setColor(Color.GRAY);
				
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				smallOk[j].setColor(1, 1, 1, 1);
				// Small slots report j+2, so they follow the large panels' 0 and 1.
				BuySuccess.sendMeg(j+2);
		
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		// The popup hands sG to GameBase.setGroup; shop layout resets the reused group's scale to
		// 1 about the centre.
		if (type == 1)
		{

			sG.setOrigin(400, 240);
			GameBase.setGroup(sG);
		}
		else
		{
			sG.setOrigin(400,240);
			sG.setScale(1);
		}
			
		// Each slot's looping burst is added into sG, so it leaves the stage with the group.
		smallOkP[j] = new GameParticleGroup(77);
		final int k = j;
		Action playAction = Actions.run(new Runnable(){

			@Override
			public void run() {
				smallOkP[k].start(smallOk[k].getCenterX(),
						smallOk[k].getCenterY());
			}
			
		});
		Action delay = Actions.delay(1.5f);
		Action allAction = Actions.sequence(playAction,delay);
		Action allAction2 = Actions.repeat(-1, allAction);
		smallOkP[k].addAction(allAction2);
		sG.addActor(smallOkP[k]);
		
}
	public static void removeAll()
	{
		// Null checks guard the actors that only some branches create: GameGift.bigG, the hot
		// badges and the glow images.
		GameBase.isTips = false;
		GameStage.removeActor(bigG);
		if (GameGift.bigG != null)
		GameStage.removeActor(GameGift.bigG);
		GoldsJump.removeGoldEffect();
		GoldShap.goldEffects.removeAllElements();
		if (hot1 != null)
		GameStage.removeActor(hot1);
		if (hot2 != null)
		GameStage.removeActor(hot2);
		for (int i = 0; i < marketBg.length; i++) {
			GameStage.removeActor(marketBg[i]);
		}

		// 2 matches the lengths of back and goldBase.
		for (int i = 0; i < 2; i++) {
			GameStage.removeActor(back[i]);
			GameStage.removeActor(goldBase[i]);
		}
		GameStage.removeActor(gfsKuang);
		GameStage.removeActor(gfsTitle);
		GameStage.removeActor(gfsGift);
		GameStage.removeActor(chaozhititle);
		GameStage.removeActor(chaozhiGift);
		GameStage.removeActor(chaozhikuang);
		// ok, ok1 and okP share one length.
		for (int i = 0; i < ok.length; i++) {
			GameStage.removeActor(ok[i]);
			GameStage.removeActor(ok1[i]);
			GameStage.removeActor(okP[i]);
		}
		for (int i = 0; i < smallOk.length; i++) {
			GameStage.removeActor(smallOk[i]);
			GameStage.removeActor(smallOk1[i]);
			GameStage.removeActor(smallOkP[i]);
		}
		if (gfsImg != null)
		{
			GameStage.removeActor(gfsImg);
			GameStage.removeActor(beiguang);
		}
		if (gfsImg2 != null)
		{
			GameStage.removeActor(gfsImg2);
			GameStage.removeActor(beiguang2);

		}
		GameStage.removeActor(sG);
		
		GameStage.removeActor(sG);
		for (int i = 0; i < 5; i++) {
			GameStage.removeActor(giftBase[i]);
			GameStage.removeActor(smallGift[i]);
			GameStage.removeActor(kuangRight[i]);
			GameStage.removeActor(giftTitle[i]);
		}
		GameStage.removeActor(gold);

	} 

	/**
	 * The GameScreen lifecycle hooks stay empty; the shop is driven only through the static
	 * methods.
	 */
	@Override
	public void run() {
		
	}
	
	@Override
	public void init() {
		
	}
	@Override
	public void dispose() {
		
	}
}
