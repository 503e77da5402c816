/*
 * Spine AnimationState that also counts playTime, the scaled time since the last setAnimation, and
 * reports whether track 0 has finished.
 */
package com.ralmenix.esotericsoftware.spine;

import com.esotericsoftware.spine.AnimationStateData;

/**
 * Description 动画状态，记录当前动画的播放时间和是否播放结束
 */
public class AnimationState extends com.esotericsoftware.spine.AnimationState {
	public float playTime;

	public AnimationState(AnimationStateData data) {
		super(data);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Scaled by the state's time scale only; a track's own time scale isn't included.
		playTime += delta * getTimeScale();
	}

	@Override
	public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
		playTime = 0;
		return super.setAnimation(trackIndex, animationName, loop);
	}

	public boolean isEnd() {
		TrackEntry entry = getCurrent(0);
		// An empty track 0 counts as ended.
		return entry == null || entry.isComplete();
	}
}
