/*
 * Moves a position toward a target at a fixed speed per second, optionally slowing as it gets
 * close. Callers set the target with setTo or set, then call update each frame and read getPos.
 * update returns true once current has snapped onto the target, and setting a new target clears
 * that flag.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.math.Vector3;

public class Vector3Translator {
	Vector3 to;
	Vector3 from;
	
	Vector3 current;
	Vector3 translate;
	
	boolean done;
	
	float slowingDist = 2;
	boolean slows;
	
	float MAX_SPEED;
	
	public Vector3Translator(float maxSpeed, boolean slow) {
		slows = slow;
		MAX_SPEED = maxSpeed;
		from = new Vector3();
		to = new Vector3();
		current = new Vector3();
		translate = new Vector3();
		reset();
	}
	
	float tmp;
	public boolean update(float delta) {
		// The step is the unit direction times MAX_SPEED times delta. If current already equals
		// the target, nor() leaves a zero vector, so the step is zero and the check below snaps
		// and reports done.
		translate.set(to).sub(current).nor().scl(MAX_SPEED).scl(delta); 
		
		if(slows) {
			tmp = to.dst(current); 
			// Within slowingDist the step shrinks in proportion to the remaining distance, floored
			// at 3%; at 1 unit away it is halved.
			if(tmp < slowingDist) translate.scl(Math.max(0.03f, tmp/slowingDist));
		}
		
		// Snaps onto the target, and reports done, once a step would reach or pass it.
		if(translate.len() >= current.dst(to)) {
			current.set(to);
			done = true;
		} else {
			current.add(translate);
		}		
		
		return done;
	}
	
	public void reset() {
		done = false;
	}
	
	public void setTo(Vector3 to) {
		this.to.set(to);
		done = false;
	}
	
	public void setFrom(Vector3 from) {
		this.from.set(from);
	}
	
	public void set(Vector3 to, Vector3 from) {
		this.to.set(to);
		this.from.set(from);
		done = false;
		reset();
	}
	
	public boolean isDone() {
		return done;
	}
	
	public Vector3 getPos() {
		return current;
	}
	
	public void setCurrent(Vector3 v) {
		current.set(v);
	}
	
	public void setSpeed(float speed) {
		MAX_SPEED = speed;
	}
}
