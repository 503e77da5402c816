package com.belreno.GameLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belreno.GameDatabase.DatabasePaotai;
import com.belreno.GameEntry.GameMain;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import com.ralmenix.Actors.ActorShapeSprite;
import com.ralmenix.tools.GameMath;

class GameTeachOtherClosure implements Runnable {
    GameTeachOtherClosure() {
    }

    @Override
    public void run() {
        GameTeach.isTeachRun = true;
        GameEngine.engine.smallBox.hp = 1;
        GameTeach.drawMask_Two(43, ((int) GameEngine.engine.smallBox.x) - 5, ((int) GameEngine.engine.smallBox.y) - 5, 90, 90);
        GameTeach.addTask(1136);
        GameTeach.addActionForTeachHead((int) (GameEngine.engine.smallBox.x + (GameEngine.engine.smallBox.getWidth() / 2.0F)), (int) (GameEngine.engine.smallBox.y + (GameEngine.engine.smallBox.getHeight() / 2.0F)));
        GameTeachOther.taskSprite = new ActorShapeSprite();
        GameTeachOther.taskSprite.createRectangle(true,
                GameEngine.engine.smallBox.x - 5, GameEngine.engine.smallBox.y - 5, 90, 90);
        GameTeachOther.taskSprite.setColor(GameTeachOther.taskSprite.getColor().r, GameTeachOther.taskSprite.getColor().g, GameTeachOther.taskSprite.getColor().b, 0.1f);

        GameStage.addActorByLayIndex(GameTeachOther.taskSprite, 5000, GameLayer.top);
        GameTeachOther.taskSprite.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                GameStage.removeActor(GameLayer.top, GameTeachOther.taskSprite);

                float posX = Gdx.input.getX() * 800 / GameMain.sceenWidth;
                float posY = Gdx.input.getY() * 480 / GameMain.sceenHeight;
                {
                    float xx = GameEngine.engine.paoTai.getX();
                    float yy = GameEngine.engine.paoTai.getY();

                    float rotaAngle = GameMath.calcNormalAngle(
                            GameEngine.engine.paoTai.w / 2 + xx,
                            GameEngine.engine.paoTai.h / 2 + yy, posX, posY);

                    float speedX = DatabasePaotai.paoTaiDatabase[0][4];
                    float speedY = DatabasePaotai.paoTaiDatabase[0][4];

                    GameEngine.engine.addToVector(
                            GameEngine.engine.paoTai.w / 2 + xx,
                            GameEngine.engine.paoTai.h / 2 + yy, 0,
                            speedX,
                            speedY,
                            GameEngine.engine.roleShot, (int) rotaAngle, 1599, GameLayer.sprite);

                }

                if (GameTeachOther.teachIndex_宝箱 == 1) {
                    GameTeachOther.StartTeach_宝箱(1);
                }
                super.touchUp(event, x, y, pointer, button);
            }

        });


    }
}
