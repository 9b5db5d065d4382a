/*
 * Keeps a time-ordered list of pooled touch points for one pointer, dropping each once older than
 * lifeTime, and reports a swipe across those retained.
 */
package com.lannolix.roadsmash.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;

public class TouchTracker {
	int id;
	ArrayList<TouchPoint> touchPoints;
	Pool<TouchPoint> tPool;
	float lifeTime;
	Vector2 swipe;
	public TouchTracker(Pool<TouchPoint> pool, float lifeTime){
		tPool = pool;
		touchPoints = new ArrayList<TouchPoint>();
		this.lifeTime = lifeTime;
		swipe = new Vector2();
	}
	public void update(float delta){
		if(touchPoints.size() > 0){
			// Walks backwards so removing index i skips no point.
			for(int i = touchPoints.size()-1; i >= 0; i--){
				TouchPoint tp = touchPoints.get(i);
				tp.update(delta);
				if(tp.age > lifeTime){
					free(i);
				}
			}
		}
	}
	public Vector2 getSwipe(){
		// Needs at least three points; fewer gives (0, 0).
		if(touchPoints.size() > 2){
			// Oldest minus newest, so a rightward drag from x 10 to 90 gives -80; the returned
			// vector is shared.
			this.swipe.set(touchPoints.get(0).pos).sub(touchPoints.get(touchPoints.size()-1).pos);
			return swipe;
		}
		return this.swipe.set(0,0);
	}
	public void addTouch(Vector2 touch){
		TouchPoint tp = tPool.obtain();
		tp.set(touch);
		touchPoints.add(tp);
	}
	/**
	 * The point goes back to the pool before removal, so it must not be used afterwards.
	 */
	public void free(int index){
		tPool.free(touchPoints.get(index));
		touchPoints.remove(index);
	}
}
