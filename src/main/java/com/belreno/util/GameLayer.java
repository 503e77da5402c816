/*
 * GameStage builds one Group per constant in this order, so later constants draw on top.
 */
package com.belreno.util;

/**
 * Description 舞台的层，按绘制顺序从下到上
 */
public enum GameLayer {
    bottom, map, sprite, ui, top, max
}
