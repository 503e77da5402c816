/*
 * Wraps a Spine skeleton as a drawable actor, loading skeleton data through a static cache shared
 * by every instance and keyed first by spine id, then by scale. A createSpineRole overload must
 * run first, because it builds the renderer, the skeleton and the animation state that the other
 * methods use. Each draw call polls the skeleton file for changes and may reload it, then advances
 * the animation and renders it at the actor's position. setScaleF and setSkeleton rebuild the
 * skeleton and animation state from cached data, and the hit-test methods query the skeleton's
 * bounds.
 */
package com.ralmenix.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.ralmenix.Actors.ActorImage;
import com.ralmenix.Actors.GameInterface;
import com.ralmenix.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.ralmenix.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.esotericsoftware.spine.Slot;
import com.ralmenix.tools.Tools;

import java.util.HashMap;

public class MySpineRole extends GameInterface{
	/**
	 * Outer key is the spine id and inner key is the scale, matched by exact float equality, so
	 * 0.5f and 0.50001f load separate copies; roles with the same id and scale share one
	 * MySpineData, including its reload timers.
	 */
	private static HashMap<Integer, HashMap<Float, MySpineData>> arraySpineRole = new HashMap<Integer, HashMap<Float, MySpineData>>();
	
	private float mix = 0.3f;
	
	private boolean isPremultipliedAlpha = false;
	private MySpineData mySpineData;
	public Skeleton skeleton;
	public AnimationState state;
	private SkeletonRenderer renderer;
	private SkeletonRendererDebug debugRenderer;
	private boolean isPause = false;
	private float aniSpeed = 1;
	private String lastAnimationName =null;
	private boolean isLoop;
	private String animationName = null;
	private boolean isFlipX;
	private boolean isFlipY;
	public ActorImage yingziActor;
	private SkeletonBounds bounds = new SkeletonBounds();
	private int nowSpineId;
	public String[] spineName;
	
	public int spineId;
	public int spineId_2;
	
	public int getSpineId() {
		return spineId;
	}

	public int getSpineId_2() {
		return spineId_2;
	}

	public void init(String[] s){
		spineName = s;
	} 
	
	
	static int yingziimgIndex;
	
	public static void initYingzi(int yingziImage){
		setYingziImageIndex(yingziImage);
	}
	public void createSpineRole(int spineID, float scaleF){
		yingziActor = new ActorImage(yingziimgIndex);
		renderer =  new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();
		mySpineData = getMySpineData(spineID, scaleF);
		createSpineData();
		bounds.getCoxBox(skeleton, true);
		spineId = spineID;
		spineId_2 = spineID;
		nowSpineId = spineID;
	}
	

	/**
	 * Every id is loaded into the cache first, but only the first one is shown; the array needs at
	 * least two entries because index 1 is stored in spineId_2.
	 */
	public void createSpineRole(int spineID[], float scaleF){
		yingziActor = new ActorImage(yingziimgIndex);
		renderer =  new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();
		for (int i = 0; i < spineID.length; i++) {
			getMySpineData(spineID[i], scaleF);
		}
		mySpineData = getMySpineData(spineID[0], scaleF);
		createSpineData();
		bounds.getCoxBox(skeleton, true);
		spineId = spineID[0];
		spineId_2 = spineID[1];
		nowSpineId = spineId;
	}
	
	/**
	 * The skeleton is posed to setup and then copied, and the world transform is computed before
	 * first use; the state gets a fresh AnimationStateData, so its default mix is set again in
	 * draw.
	 */
	private void createSpineData(){
		skeleton = new Skeleton(mySpineData.skeletonData);
		skeleton.setToSetupPose();
		skeleton = new Skeleton(skeleton);
		skeleton.updateWorldTransform();
		state = new AnimationState(new AnimationStateData(mySpineData.skeletonData));
		
		
	}
	
	/**
	 * Besides returning the data, this overwrites the mySpineData field, so the caller's current
	 * data changes even when the call only preloads.
	 */
	private final MySpineData getMySpineData(int id, float scaleF){
		
		HashMap<Float, MySpineData> hashMap = arraySpineRole.get(id);
		if (hashMap == null) {
			hashMap = new HashMap<Float, MySpineData>();
			arraySpineRole.put(id, hashMap);
		}
		
		mySpineData = hashMap.get(scaleF);
		if (mySpineData == null) {
			mySpineData = new MySpineData();
			
			mySpineData.scaleF = scaleF;
			mySpineData.loadSkeleton(Gdx.files.internal("spine/" + Tools.SPINE_NAME[id] + ".json"), false);
			hashMap.put(scaleF, mySpineData);
		}
		
		return mySpineData;
	}
	
	/**
	 * Resetting to the setup pose first keeps bones that the new animation does not key from
	 * keeping values from the previous one.
	 */
	public void setAnimation(String aniName,boolean isLoop){
		skeleton.setToSetupPose();
		animationName = aniName;
		this.isLoop = isLoop;
		state.setAnimation(0, animationName, isLoop);
	}
	
	/**
	 * Rebuilds from the cached data for the current id at the new scale and restarts the stored
	 * animation from its start with the stored loop flag.
	 */
	public void setScaleF(float scaleF){
		mySpineData = getMySpineData(nowSpineId, scaleF);
		createSpineData();
		setAnimation(animationName, isLoop);
	}
	
	public void setAniSpeed(float aniSpeed){
		this.aniSpeed = aniSpeed;
	}
	
	public void setPause(boolean isPause){
		this.isPause = isPause;
	}
	
	public void setMix(float mix){
		this.mix = mix;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float delta = Gdx.graphics.getDeltaTime();
		if (skeleton != null) {
            // Change polling runs only while no reload is pending: every 0.25 s of draw time the
            // file's modification time is read, and a changed nonzero value starts a 1 s countdown
            // before reloading.
            if (mySpineData.reloadTimer <= 0) {
                    mySpineData.lastModifiedCheck -= delta;
                    if (mySpineData.lastModifiedCheck < 0) {
                            mySpineData.lastModifiedCheck = checkModifiedInterval;

                            long time =  mySpineData.skeletonFile.lastModified();
                            // Actual modification
                            if (time != 0 && mySpineData.lastModified != time)
                            	mySpineData.reloadTimer = reloadDelay;
                    }
            } else {
                    mySpineData.reloadTimer -= delta;
                    // Reload once the delay has elapsed.
                    if (mySpineData.reloadTimer <= 0)
                    	mySpineData.loadSkeleton(mySpineData.skeletonFile, true);
            }
            // Applied every frame because createSpineData replaces the state data, which would
            // otherwise lose the mix.
            state.getData().setDefaultMix(mix);
            renderer.setPremultipliedAlpha(isPremultipliedAlpha);
            // Large frame gaps are capped before speed scaling, e.g. a delta of 0.05 at aniSpeed 2
            // becomes min(0.05, 0.032) × 2 = 0.064.
            delta = Math.min(delta, 0.032f)*aniSpeed;
            skeleton.update(delta);
            // When paused, skeleton time still advances but the pose stays frozen because the
            // state is neither updated nor applied.
            if (!isPause) {
				state.update(delta);
				state.apply(skeleton);
			}
            
            skeleton.setPosition(getX(), getY());
			skeleton.setFlipX(isFlipX);
			// The skeleton's Y flip is the inverse of the stored flag.
			skeleton.setFlipY(!isFlipY);
			skeleton.updateWorldTransform();
            renderer.draw(batch, skeleton);
    }
	}

	public static void setYingziImageIndex(int imgIndex){
		yingziimgIndex = imgIndex;
	}
	
	public float getPlayTime() {
		return state.playTime;
	}
	
	
	public void setFlipX(boolean isFlipX){
		this.isFlipX = isFlipX;
	}
	
	public void setFlipY(boolean isFlipY){
		this.isFlipY = isFlipY;
	}
	
	/**
	 * Switches to another cached skeleton while keeping the current scale, then starts the given
	 * animation.
	 */
	public void setSkeleton(int spineID, String aniName,boolean isLoop){
		nowSpineId = spineID;
		mySpineData = getMySpineData(spineID, mySpineData.scaleF);
		createSpineData();
		setAnimation(aniName, isLoop);
	}
	
	private static final float checkModifiedInterval = 0.250f;
	private static final float reloadDelay = 1.000f;

	public boolean isHitBox(float x, float y, float w, float h){
		// The returned array is read as a box, with entries 0 to 3 compared as left, bottom, right
		// and top; the rectangle hits only on strict overlap, so touching edges do not count.
		float[] coxBox = bounds.getCoxBox(skeleton, false);
		if (x + w > coxBox[0] && x < coxBox[2] && y + h > coxBox[1] && y < coxBox[3]) {
			
			return true;
			
		}
		
		return false;
	}
	
	public boolean isHitPoint(float x, float y){
		// The bounds are recomputed from the current pose on every call, so the hit test matches
		// what was last drawn.
		bounds.update(skeleton, true);
		return bounds.aabbContainsPoint(x, y) ;
	}
	
	public boolean isHitPolygon(String hitName, float x, float y, float w, float h){
		bounds.update(skeleton, true);
		return bounds.hitPolygon(hitName, x, y, w, h);
	}
	
	public void setAnimationName(String name){
		animationName = name;
	}
	
	public String getAnimationName(){
		return animationName;
	}
	
	public boolean isEnd() {
		return state.isEnd();
	}

	public Array<Slot> getAllSlots(){
		return skeleton.getSlots();
	}
	
	public Slot findSlot(String slotName){
		return skeleton.findSlot(slotName);
	}
	
	/**
	 * Unlike the inherited version, this ignores the actor's own color and tints every slot of the
	 * skeleton instead.
	 */
	@Override
	public void setColor(Color color) {
		for (int i = 0; i < getAllSlots().size; i++) {
			getAllSlots().get(i).getColor().set(color);
		}
	}
}
