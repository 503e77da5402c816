/*
 * Actor that draws a pie-shaped part of an atlas image, starting at the top center and sweeping
 * clockwise by percentage. draw collects the points where the sweep meets the image border: the
 * start point, each corner already passed, and the end point. It fills a fan of triangles from the
 * center, each written as a four-vertex quad into a reused vertex array for Batch.draw. Position,
 * origin, scale and rotation are applied by hand in putVertex.
 */
package com.belreno.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralmenix.tools.Tools;

/**
 * 圆形进度: 从正上方顺时针显示图片的 percentage% (0~100)
 */
public class MyProgressCircle extends Actor {
	private TextureAtlas.AtlasRegion img;
	/**
	 * Starts full; setPercentage clamps later values to 0..100.
	 */
	private float percentage = 100;
	/** 扇形边界上的点(局部坐标), 最多 起点+4个角+终点 */
	private final float[] points = new float[12];
	/** 每个三角形画成一个退化的四边形: 4 个顶点 * (x, y, color, u, v) */
	private final float[] vertices = new float[5 * 20];

	public MyProgressCircle(int image) {
		img = Tools.getImage(image);
		setSize(img.getRegionWidth(), img.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setPercentage(float percentage) {
		this.percentage = MathUtils.clamp(percentage, 0, 100);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (percentage <= 0) {
			return;
		}
		float w = getWidth(), h = getHeight();
		float hw = w / 2, hh = h / 2;
		// Sweep end in radians: 25 gives π/2, pointing right.
		float end = percentage / 100 * MathUtils.PI2;
		// 屏幕 y 向下: 角度 0 指向上方, 顺时针增大
		int n = 0;
		// The start point at angle 0 is the top-middle (hw, 0).
		n = addEdgePoint(n, 0, hw, hh);
		float[][] corners = { { hw, -hh }, { hw, hh }, { -hw, hh }, { -hw, -hh } };
		for (int i = 0; i < corners.length; i++) {
			// Corner angle from the center in the same up-is-zero, clockwise system; atan2(dx,
			// -dy) inverts dx = sin a, dy = -cos a. For a square the top-right corner is π/4.
			// Corners are listed clockwise so points stay in sweep order.
			float a = MathUtils.atan2(corners[i][0], -corners[i][1]);
			if (a < 0) {
				// Top-left comes out as -π/4 and is shifted to 7π/4 so it sorts last.
				a += MathUtils.PI2;
			}
			// Only corners the sweep has passed become fan points. E.g. 25% on a square: top-right
			// (π/4) is kept, bottom-right (3π/4) is not, and the end point lands at the
			// right-middle (w, hh), giving two triangles.
			if (a < end) {
				points[n++] = hw + corners[i][0];
				points[n++] = hh + corners[i][1];
			}
		}
		n = addEdgePoint(n, end, hw, hh);

		Color c = getColor();
		float color = Color.toFloatBits(c.r, c.g, c.b, c.a * parentAlpha);
		float cos = MathUtils.cosDeg(getRotation()), sin = MathUtils.sinDeg(getRotation());
		int count = 0;
		// Each consecutive pair of border points plus the center forms a triangle; at most six
		// points give five triangles, 20 vertices, which is the array's size.
		for (int i = 2; i < n; i += 2) {
			count = putVertex(count, hw, hh, color, cos, sin);
			count = putVertex(count, points[i - 2], points[i - 1], color, cos, sin);
			count = putVertex(count, points[i], points[i + 1], color, cos, sin);
			// The third point is repeated because the batch draws quads of four vertices; the
			// doubled vertex makes a zero-area fourth corner.
			count = putVertex(count, points[i], points[i + 1], color, cos, sin);
		}
		batch.draw(img.getTexture(), vertices, 0, count);
	}

	/** 从中心沿角度 angle 的射线与图片边框的交点 */
	private int addEdgePoint(int n, float angle, float hw, float hh) {
		float dx = MathUtils.sin(angle), dy = -MathUtils.cos(angle);
		// Distance along the ray to the first border: hw/|dx| reaches a side edge, hh/|dy| the top
		// or bottom, and the smaller wins. A near-zero component is treated as never hitting that
		// edge, avoiding division by zero.
		float t = Math.min(Math.abs(dx) < 1e-6f ? Float.MAX_VALUE : hw / Math.abs(dx),
				Math.abs(dy) < 1e-6f ? Float.MAX_VALUE : hh / Math.abs(dy));
		points[n++] = hw + dx * t;
		points[n++] = hh + dy * t;
		return n;
	}

	private int putVertex(int i, float lx, float ly, float color, float cos, float sin) {
		float ox = getOriginX(), oy = getOriginY();
		// Same order as a normal sprite transform: offset from origin, scale, rotate, then add
		// origin and position.
		float sx = (lx - ox) * getScaleX(), sy = (ly - oy) * getScaleY();
		vertices[i++] = getX() + ox + sx * cos - sy * sin;
		vertices[i++] = getY() + oy + sx * sin + sy * cos;
		vertices[i++] = color;
		// 与 ActorImage 一样: 局部 y=0(屏幕上方) 对应图片顶部
		vertices[i++] = img.getU() + lx / getWidth() * (img.getU2() - img.getU());
		vertices[i++] = img.getV() + ly / getHeight() * (img.getV2() - img.getV());
		return i;
	}
}
