/*
 * Holds Spine skeleton data read from a JSON file at scale scaleF, together with the file handle
 * and the modified time recorded at load.
 */
package com.ralmenix.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Description --spine 骨骼数据, 按 scaleF 缩放读取 json; 同名 .atlas 存在时用它的图片, 否则只有骨骼和碰撞盒
 */
public class MySpineData {
	public static boolean isDebug;

	public float scaleF = 1;
	public SkeletonData skeletonData;
	public FileHandle skeletonFile;
	public long lastModified;
	public float lastModifiedCheck;
	public float reloadTimer;

	private TextureAtlas atlas;

	public void loadSkeleton(FileHandle skeletonFile, boolean reload) {
		// A null file leaves any previous data unchanged.
		if (skeletonFile == null) {
			return;
		}
		// The atlas is created once and kept for later reloads; without a sibling .atlas an empty
		// one is used.
		if (atlas == null) {
			FileHandle atlasFile = skeletonFile.sibling(skeletonFile.nameWithoutExtension() + ".atlas");
			atlas = atlasFile.exists() ? new TextureAtlas(atlasFile) : new TextureAtlas();
		}
		SkeletonJson json = new SkeletonJson(atlas);
		// scaleF must be set before loading; it applies to the whole skeleton.
		json.setScale(scaleF);
		skeletonData = json.readSkeletonData(skeletonFile);
		if (isDebug) {
			System.out.println((reload ? "reload spine:" : "load spine:") + skeletonFile.path());
		}
		this.skeletonFile = skeletonFile;
		// Records the file time and resets the timer fields on each load.
		lastModified = skeletonFile.lastModified();
		lastModifiedCheck = 0.25f;
		reloadTimer = 0;
	}
}
