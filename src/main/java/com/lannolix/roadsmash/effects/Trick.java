/*
 * Turns an orientation vector from zero toward a fixed target at a constant rate, clamping each
 * axis when it reaches its target. Callers step update each frame and read getOrien. The done
 * flags persist once set, so reset is needed before a trick is run again.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.math.Vector3;

public class Trick {

	Vector3 currentOrien = new Vector3();
	Vector3 targetOrien;
	Vector3 speed; 
	
	float duration;
	boolean xDone,yDone,zDone;
	
	public Trick(Vector3 spin, float duration) {
		targetOrien = new Vector3(spin);
		// Sets the per-second rate for each axis. A 360 target over 0.85 s gives about 423.5 per
		// second, so every nonzero axis reaches its target after the same time.
		speed = new Vector3(targetOrien.x / duration, targetOrien.y / duration, targetOrien.z / duration);
	}
	
	public void update(float delta) {
		
		currentOrien.x += speed.x * delta;
		currentOrien.y += speed.y * delta;
		currentOrien.z += speed.z * delta;
		
		// The sign of the target picks which overshoot test applies. An axis with a zero target
		// never moves and counts as done on the first update.
		if(targetOrien.x > 0) {
			if(currentOrien.x >= targetOrien.x) {
				currentOrien.x = targetOrien.x;
				this.xDone = true;
			}
		} else if(targetOrien.x < 0) {
			if(currentOrien.x <= targetOrien.x) {
				currentOrien.x = targetOrien.x;
				this.xDone = true;
			}
		} else {
			this.xDone = true;
		}
		if(targetOrien.y > 0) {
			if(currentOrien.y >= targetOrien.y) {
				currentOrien.y = targetOrien.y;
				this.yDone = true;
			}
		} else if(targetOrien.y < 0) {
			if(currentOrien.y <= targetOrien.y) {
				currentOrien.y = targetOrien.y;
				this.yDone = true;
			}
		} else {
			this.yDone = true;
		}
		if(targetOrien.z > 0) {
			if(currentOrien.z >= targetOrien.z) {
				currentOrien.z = targetOrien.z;
				this.zDone = true;
			}
		} else if(targetOrien.z < 0) {
			if(currentOrien.z <= targetOrien.z){
				currentOrien.z = targetOrien.z;
				this.zDone = true;
			}
		} else {
			this.zDone = true;
		}
	} 
	
	public void reset() {
		currentOrien.set(0,0,0);
		xDone = false;
		yDone = false;
		zDone = false;
	}
	
	public Vector3 getOrien() {
		// Returns the live vector, which update and reset keep changing.
		return currentOrien;
	}
	
	public boolean isDone() {
		return xDone && yDone && zDone;
	}
}
