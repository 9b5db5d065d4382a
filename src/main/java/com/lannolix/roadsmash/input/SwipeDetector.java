/*
 * Detects swipes from up to three pointers. touch feeds positions to that pointer's TouchTracker,
 * update ages and expires them, and detectSwipe reads each tracker's start-to-end vector. One
 * swipe vector is reused and returned on every call.
 */
package com.lannolix.roadsmash.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public class SwipeDetector {
	TouchTracker[] touchTrackers;
	Pool<TouchPoint> tpPool = Pools.get(TouchPoint.class);
	public SwipeDetector(float len, float life){
		actLen = len;
		// A swipe must exceed 65% of len to count; only those longer than len are snapped to unit
		// directions.
		swipeLen = 0.65f * len;
		touchLife = life;
		touchTrackers = new TouchTracker[3];
		for(int i = 0; i < touchTrackers.length; i++){
			touchTrackers[i] = new TouchTracker(tpPool, touchLife);
		}
		touch = new Vector2();
		swipe = new Vector2();
	}
	float actLen, swipeLen, touchLife;
	public void update(float delta){
		for(int i = 0; i < touchTrackers.length; i++){
			touchTrackers[i].update(delta);
		}
	}
	Vector2 touch, swipe;
	public void touch(Vector3 touch, int id){
		// Pointer ids of 3 and above are ignored.
		if(id < touchTrackers.length){
			this.touch.set(touch.x, touch.y);
			touchTrackers[id].addTouch(this.touch);
		}
	}
	public Vector2 detectSwipe(){
		swipe.set(0,0);
		for(int i = 0; i < touchTrackers.length; i++){
			// Later trackers overwrite earlier ones, so the highest qualifying pointer wins.
			if(touchTrackers[i].getSwipe().len() > swipeLen){
				swipe.set(touchTrackers[i].getSwipe());
				// Between swipeLen and actLen the raw vector is returned. Snapping example with
				// len 100: (-120, 40) gives (-1, 0).
				if(swipe.len() > actLen){
					if(swipe.x > swipeLen){
						swipe.x = 1;
					}
					else if (swipe.x < -swipeLen){
						swipe.x = -1;
					}
					else{
						swipe.x = 0;
					}
					if(swipe.y > swipeLen){
						swipe.y = 1;
					}
					else if (swipe.y < -swipeLen){
						swipe.y = -1;
					}
					else{
						swipe.y = 0;
					}
				}
			}	
		}
		return swipe;
	}
}
