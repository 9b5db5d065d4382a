/*
 * Linearly interpolates a position from a start to a target over a fixed duration. set stores both
 * ends and restarts the clock, update advances elapsed time and recomputes current, and isDone
 * reports when the fraction has reached 1.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.math.Vector3;

public class Vector3Tween {
	Vector3 to;
	Vector3 from;
	
	Vector3 current;
	
	final float DURATION;
	float tween;
	float curTime;
	
	public Vector3Tween(float time) {
		DURATION = time;
		from = new Vector3();
		to = new Vector3();
		current = new Vector3();
		reset();
	}
	
	public void update(float delta) {
		curTime += delta;
		// Fraction of DURATION elapsed, capped at 1; 0.25 s into a 0.5 s tween gives 0.5, halfway
		// between from and to.
		tween = Math.min(1, curTime/DURATION);
		if(tween == 1) {
			current.set(to);
		}
		else {
			current.x = from.x + (to.x - from.x) * tween;
			current.y = from.y + (to.y - from.y) * tween;
			current.z = from.z + (to.z - from.z) * tween;
		}
	}
	
	public void reset() {
		tween = 0;
		curTime = 0;
	}
	
	public void setTo(Vector3 to) {
		this.to.set(to);
	}
	
	public void setFrom(Vector3 from) {
		this.from.set(from);
	}
	
	public void set(Vector3 to, Vector3 from) {
		this.to.set(to);
		this.from.set(from);
		tween = 0;
		curTime = 0;
		reset();
	}
	
	public boolean isDone() {
		return tween == 1;
	}
	
	public Vector3 getPos() {
		return current;
	}
}
