/*
 * Spine SkeletonBounds with a helper that returns the overall box as {minX, minY, maxX, maxY}, and
 * a test of whether any bounding box with a given name overlaps an axis-aligned rectangle.
 */
package com.ralmenix.esotericsoftware.spine;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

/**
 * Description 骨骼碰撞盒，取整体范围和按名字与矩形碰撞
 */
public class SkeletonBounds extends com.esotericsoftware.spine.SkeletonBounds {
	/**
	 * Reused on each call: callers get the same array, overwritten on the next call.
	 */
	private final float[] coxBox = new float[4];

	public float[] getCoxBox(Skeleton skeleton, boolean updateAabb) {
		update(skeleton, updateAabb);
		coxBox[0] = getMinX();
		coxBox[1] = getMinY();
		coxBox[2] = getMaxX();
		coxBox[3] = getMaxY();
		return coxBox;
	}

	public boolean hitPolygon(String name, float x, float y, float w, float h) {
		Polygon rect = new Polygon(new float[] { x, y, x + w, y, x + w, y + h, x, y + h });
		for (int i = 0; i < getBoundingBoxes().size; i++) {
			BoundingBoxAttachment box = getBoundingBoxes().get(i);
			// Bounding boxes and polygons share indexes, so polygon i belongs to box i; the
			// overlap test assumes convex polygons.
			if (box.getName().equals(name)
					&& Intersector.overlapConvexPolygons(new Polygon(getPolygons().get(i).toArray()), rect)) {
				return true;
			}
		}
		return false;
	}
}
