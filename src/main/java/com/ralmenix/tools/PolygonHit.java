/*
 * Tests two convex polygons for overlap and holds a static show-hitbox flag set through
 * setShowRect.
 */
package com.ralmenix.tools;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;

/**
 * Description --多边形碰撞检测
 */
public class PolygonHit {
	public static boolean isShowRect;// 是否显示碰撞盒

	public static void setShowRect(boolean isShow) {
		isShowRect = isShow;
	}

	/**
	 * 两个凸多边形是否相交
	 */
	public static boolean isHitPolygons(Polygon p1, Polygon p2) {
		// A null polygon counts as no hit.
		if (p1 == null || p2 == null) {
			return false;
		}
		return Intersector.overlapConvexPolygons(p1, p2);
	}
}
