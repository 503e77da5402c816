package com.belreno.Ui;

import com.belreno.GameLogic.GameEngine;
import com.belreno.GameLogic.GameWarEndless;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;

class GameWinClosure4x1 implements Runnable {
    final GameWinClosure4 owner;
    private final int type;

    GameWinClosure4x1(GameWinClosure4 owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        GameStage.removeActor(GameLayer.top,GameBase.kuangG);
        GameStage.removeActor(GameLayer.max, GameBase.kuangG);
        GameStage.removeActor(GameLayer.max, GameBase.baseBase[0]);
        GameStage.removeActor(GameLayer.top, GameBase.baseBase[0]);
        for(int i=0;i<4;i++){
            if(i==0){
                MapData.baseNum[0]+=MapData.superInfo[i];
                MyGameCanvas.saveData.putInteger("baseNum0", MapData.baseNum[0]);
            }else{
                MapData.skillInfo[i-1][0]+=MapData.superInfo[i];
                MyGameCanvas.saveData.putInteger("skillLevel"+(i-1), MapData.skillInfo[i-1][0]);
            }
            MapData.superInfo[i] = 0;
            MyGameCanvas.saveData.putInteger("superInfo"+i, 0);
        }
        MyGameCanvas.saveData.flush();
        if(type == 1){
            int n = 0;
            GameWarEndless.warNum = 0;
            for (int i = 0; i < MapData.superWar.length; i++) {
                if (MapData.superWar[i] != 0) {
                    n += 1;
                    GameWarEndless.warNum += MapData.superWar[i];
                }
            }
            GameEngine.gameRank = n+1000-1;
            GameStage.clearAllLayers();
            MyGameCanvas.myGameCanvas.setST(3);
        }else{
            GameWarEndless.addFighting();
        }
    }
}
