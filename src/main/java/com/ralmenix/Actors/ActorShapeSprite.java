/*
 * Draws a filled or outlined quadrilateral as a scene2d actor. The shape is either the actor's own
 * transformed bounds or four stage points set by createMyRect. draw stops the batch and turns on
 * alpha blending. It then draws through one shared ShapeRenderer with the batch's matrices and
 * restarts the batch.
 */
package com.ralmenix.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Description 矩形（填充或边框）：碰撞盒显示、遮罩、新手指引的点击区域
 */
public class ActorShapeSprite extends GameInterface {
    private static ShapeRenderer shapeRenderer;
    private boolean isFill;
    /** 四个顶点（舞台坐标，按边的顺序），为 null 时画演员自身的矩形 */
    private float[] vertices;

    /**
     * 以四个顶点建立矩形，顶点顺序同 GameInterface 的碰撞盒：左上、右上、左下、右下
     */
    public void createMyRect(boolean isFill, float[] rect) {
        this.isFill = isFill;
        // The eight-value array is reused across calls. rect must hold at least eight values.
        if (vertices == null) {
            vertices = new float[8];
        }
        vertices[0] = rect[0];
        vertices[1] = rect[1];
        vertices[2] = rect[2];
        vertices[3] = rect[3];
        vertices[4] = rect[4];
        vertices[5] = rect[5];
        vertices[6] = rect[6];
        vertices[7] = rect[7];
    }

    public void createRectangle(boolean isFill, float x, float y, int w, int h) {
        this.isFill = isFill;
        // Clearing vertices switches drawing back to the actor's own bounds.
        vertices = null;
        setBounds(x, y, w, h);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        // ShapeRenderer and the batch cannot draw at the same time, so the batch is ended here and
        // begun again at the end.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // Copying the batch matrices makes the shape land where batch drawing would.
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.begin(isFill ? ShapeRenderer.ShapeType.Filled : ShapeRenderer.ShapeType.Line);
        Color color = getColor();
        shapeRenderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (vertices == null) {
            // Passing origin, scale and rotation lets the actor's transform apply to its
            // rectangle.
            shapeRenderer.rect(getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        } else if (isFill) {
            // The filled case draws two triangles, points 0-1-2 and 0-2-3.
            shapeRenderer.triangle(vertices[0], vertices[1], vertices[2], vertices[3], vertices[4], vertices[5]);
            shapeRenderer.triangle(vertices[0], vertices[1], vertices[4], vertices[5], vertices[6], vertices[7]);
        } else {
            // An outline joins the four points as a closed polygon.
            shapeRenderer.polygon(vertices);
        }
        shapeRenderer.end();
        batch.begin();
    }
}
