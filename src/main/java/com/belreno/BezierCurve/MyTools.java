/*
 * Collision tests between rectangles, rotated rectangles and triangles, built on libGDX's convex
 * polygon overlap, plus sampling of quadratic and cubic Bézier curves into integer points. The
 * collision methods share static scratch polygons and vertex arrays, which each call overwrites,
 * so their state lasts only until the next call. The triangle test builds its shape in the rotated
 * scratch polygon and then hands it to the rectangle overload. Every collision test also tints
 * shapeSprite red on a hit and white on a miss.
 */
package com.belreno.BezierCurve;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Array;
import com.ralmenix.Actors.ActorShapeSprite;

public class MyTools {
	/**
	 * Step added to the curve parameter t on each loop pass, which gives about 100 samples per
	 * curve.
	 */
	private static final float POINT_ACCURACY = 0.01f;
	public static final boolean isTest = false;
	/**
	 * Selectors for the rotation origin in the rotated-rectangle test; each value maps to the
	 * corner or edge midpoint that the switch below sets.
	 */
	public static final int TYPE_CENTER = 0;
	public static final int TYPE_TL = 1;
	public static final int TYPE_LC = 2;
	public static final int TYPE_BC = 3;
	public static final int TYPE_RC = 4;
	public static final int TYPE_BR = 5;
	public static final int TYPE_TR = 6;
	public static final int TYPE_BL = 7;
	public static final int TYPE_TC = 8;

	private static boolean isAdd;

	/**
	 * Scratch rectangle or triangle that is re-posed on every call; its origin and rotation
	 * persist between calls unless they are set again.
	 */
	private static Polygon rotatedPolygon = new Polygon();
	private static float[] rotatedVertices = new float[8];

	private static Polygon otherPolygon = new Polygon();
	private static float[] otherVertices = new float[8];

	/**
	 * Only its colour is touched here, as a side effect of each collision test.
	 */
	private static ActorShapeSprite shapeSprite = new ActorShapeSprite();
	private static ActorShapeSprite triangleSprite = new ActorShapeSprite();
	/**
	 * Three x,y pairs for the triangle test.
	 */
	private static float[] triangleVertices = new float[6];

	/**
	 * Builds a rect_width by rect_height box with its local corner at 0,0, moves it to rect_x,
	 * rect_y and tests it against polygon, which must be convex for overlapConvexPolygons. For
	 * example, a 10x10 box at 5,5 overlaps any convex polygon that reaches inside the square from
	 * 5,5 to 15,15.
	 */
	public static boolean isHitPolygons(Polygon polygon, float rect_x,
			float rect_y, float rect_width, float rect_height) {
		boolean isCollision = false;
		otherVertices[0] = 0;
		otherVertices[1] = 0;
		otherVertices[2] = 0 + rect_width;
		otherVertices[3] = 0;
		otherVertices[4] = 0 + rect_width;
		otherVertices[5] = 0 + rect_height;
		otherVertices[6] = 0;
		otherVertices[7] = 0 + rect_height;

		// Vertices stay local; setPosition then offsets them when libGDX computes the transformed
		// vertices for the overlap test.
		otherPolygon.setVertices(otherVertices);

		otherPolygon.setPosition(rect_x, rect_y);
		if (Intersector.overlapConvexPolygons(polygon, otherPolygon)) {
			shapeSprite.setColor(Color.RED);
			isCollision = true;
		} else {
			shapeSprite.setColor(Color.WHITE);
			isCollision = false;
		}
		return isCollision;
	}

	/**
	 * Tests a rotate_width by rotate_height box against an axis-aligned polygon_width by
	 * polygon_height box. The first box is placed at rotate_x, rotate_y and then turned by
	 * rotation degrees about the origin chosen by OriginType.
	 */
	public static boolean isHitPolygons(float rotate_x, float rotate_y,
			float rotate_width, float rotate_height, int OriginType,
			int rotation, float polygon_x, float polygon_y,
			float polygon_width, float polygon_height) {
		boolean isCollision = false;
		rotatedVertices[0] = 0;
		rotatedVertices[1] = 0;
		rotatedVertices[2] = 0 + rotate_width;
		rotatedVertices[3] = 0;
		rotatedVertices[4] = 0 + rotate_width;
		rotatedVertices[5] = 0 + rotate_height;
		rotatedVertices[6] = 0;
		rotatedVertices[7] = 0 + rotate_height;
		rotatedPolygon.setVertices(rotatedVertices);
		rotatedPolygon.setPosition(rotate_x, rotate_y);

		switch (OriginType) {
		case TYPE_CENTER:
			// Origin is local to the vertices: for a 40x20 box it is 20,10, so the box spins about
			// its middle.
			rotatedPolygon.setOrigin(rotate_width / 2, rotate_height / 2);
			break;
		case TYPE_TL:
			rotatedPolygon.setOrigin(0, 0);
			break;
		case TYPE_LC:
			rotatedPolygon.setOrigin(0, rotate_height / 2);
			break;
		case TYPE_BC:
			rotatedPolygon.setOrigin(rotate_width / 2, rotate_height);
			break;
		case TYPE_RC:
			rotatedPolygon.setOrigin(rotate_width, rotate_height / 2);
			break;
		case TYPE_BR:
			rotatedPolygon.setOrigin(rotate_width, rotate_height);
			break;
		case TYPE_TR:
			rotatedPolygon.setOrigin(rotate_width, 0);
			break;
		case TYPE_BL:
			rotatedPolygon.setOrigin(0, rotate_height);
			break;
		case TYPE_TC:
			rotatedPolygon.setOrigin(rotate_width / 2, 0);
			break;
		// An unknown OriginType keeps whatever origin the shared polygon had from an earlier call.
		default:
			break;
		}
		// libGDX takes degrees here, and an int parameter allows whole degrees only.
		rotatedPolygon.setRotation(rotation);

		otherVertices[0] = 0;
		otherVertices[1] = 0;
		otherVertices[2] = 0 + polygon_width;
		otherVertices[3] = 0;
		otherVertices[4] = 0 + polygon_width;
		otherVertices[5] = 0 + polygon_height;
		otherVertices[6] = 0;
		otherVertices[7] = 0 + polygon_height;

		otherPolygon.setVertices(otherVertices);

		otherPolygon.setPosition(polygon_x, polygon_y);
		if (Intersector.overlapConvexPolygons(rotatedPolygon, otherPolygon)) {
			shapeSprite.setColor(Color.RED);
			isCollision = true;
		} else {
			shapeSprite.setColor(Color.WHITE);
			isCollision = false;
		}

		return isCollision;
	}

	/**
	 * Triangle with its apex at x,y and a base of height 3r/2 lying r away, opening toward +x, or
	 * toward -x when isLeft is set. For r=20 and isLeft false, the vertices are 0,0, 20,-15 and
	 * 20,15.
	 */
	public static boolean isHitTriangle(float x, float y, float r,
			boolean isLeft, float rect_x, float rect_y, float rect_width,
			float rect_height) {
		if (!isLeft) {
			triangleVertices[0] = 0;
			triangleVertices[1] = 0;
			triangleVertices[2] = 0 + r;
			triangleVertices[3] = 0 - (r * 3 / 4);
			triangleVertices[4] = 0 + r;
			triangleVertices[5] = 0 + (r * 3 / 4);
		} else {
			triangleVertices[0] = 0;
			triangleVertices[1] = 0;
			triangleVertices[2] = 0 - r;
			triangleVertices[3] = 0 - (r * 3 / 4);
			triangleVertices[4] = 0 - r;
			triangleVertices[5] = 0 + (r * 3 / 4);
		}
		rotatedPolygon.setVertices(triangleVertices);
		rotatedPolygon.setPosition(x, y);
		// Clears any rotation left on the shared polygon by an earlier rotated-rectangle test.
		// With zero rotation, the origin it still holds has no effect.
		rotatedPolygon.setRotation(0);
		return isHitPolygons(rotatedPolygon, rect_x, rect_y, rect_width,
				rect_height);
	}

	/**
	 * Samples B(t) = (1-t)²·start + 2t(1-t)·con + t²·end. For start 0,0, con 50,100 and end 100,0,
	 * t=0.5 gives x = 0.5·50 + 0.25·100 = 50 and y = 0.5·100 = 50. Each call returns a new Array.
	 */
	public static Array<MyPoint> calculatePointsConic(MyPoint start,
			MyPoint con, MyPoint end) {
		// 用来计算坐标点的一条轨迹线(固定轨迹)
		// con -- 二次贝塞尔曲线的控制点
		Array<MyPoint> points = new Array<MyPoint>();
		float tempX;
		float tempY;
		for (float i = 0; i <= 1; i += POINT_ACCURACY) {
			tempX = ((1 - i) * (1 - i) * start.x) + ((2 * i * (1 - i)) * con.x)
					+ (i * i * end.x);
			tempY = ((1 - i) * (1 - i) * start.y) + ((2 * i * (1 - i)) * con.y)
					+ (i * i * end.y);
			// The int cast truncates toward zero, so neighbouring samples can land on the same
			// point.
			points.add(new MyPoint((int) tempX, (int) tempY));
		}

		return points;
	}

	/**
	 * Cubic form with weights (1-t)³, 3t(1-t)², 3t²(1-t) and t³. At t=0.5 these are 1/8, 3/8, 3/8
	 * and 1/8.
	 */
	public static Array<MyPoint> calculatePoints(MyPoint start, MyPoint con1,
			MyPoint con2, MyPoint end) {
		// 用来计算坐标点的一条轨迹线(固定轨迹)
		// con1, con2 -- 三次贝塞尔曲线的控制点
		Array<MyPoint> points = new Array<MyPoint>();
		float tempX;
		float tempY;
		for (float i = 0; i <= 1; i += POINT_ACCURACY) {
			tempX = ((1 - i) * (1 - i) * (1 - i) * start.x)
					+ ((3 * i * (1 - i) * (1 - i)) * con1.x)
					+ ((3 * i * i * (1 - i)) * con2.x) + (i * i * i * end.x);
			tempY = ((1 - i) * (1 - i) * (1 - i) * start.y)
					+ ((3 * i * (1 - i) * (1 - i)) * con1.y)
					+ ((3 * i * i * (1 - i)) * con2.y) + (i * i * i * end.y);
			points.add(new MyPoint((int) tempX, (int) tempY));
		}

		return points;
	}

}
