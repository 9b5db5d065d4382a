/*
 * Moves value back and forth in a straight line between min and max, taking duration seconds for
 * each one-way pass; at each end it clamps and turns around.
 */
package com.lannolix.roadsmash.effects;

public class OccilatingFloat {
	float value;
	float min, max, initValue, duration, dir, speed;
	public OccilatingFloat (float initValue, float min, float max, float duration) {
		this.min = min;
		this.max = max;
		this.duration = duration;
		this.value = initValue;
		this.initValue = initValue;
		this.dir = 1f;
		// For example, duration 0.08 gives a speed of 12.5 per second.
		this.speed = 1f/duration;
	}

	public boolean update (float delta) {
		if(dir>0f){
			if(value+speed*delta<max) value+=speed*delta;
			else{
				value=max;
				// Any step beyond the limit is dropped, not carried into the reverse direction.
				dir=-dir;
			}
		} else{
			
			if(value-speed*delta>min) value -= speed*delta;
			else{
				value = min;
				dir=-dir;
			}
		}
		
		// The return value is false on every call.
		return false;
	}

	public void reset () {
		// Only value is restored; the current direction is kept.
		value = initValue;		
	}

	public float getValue () {

		return value;
	}
}
