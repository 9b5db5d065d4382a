/*
 * Drives a vehicle side to side along x. Each update applies acc in the current direction, clamps
 * x speed to maxSpeed and sums the x distance drifted; past plus or minus range the direction
 * reverses. Instances are copied through makeClone, which also zeroes the drift, and setVehicle
 * must be called before update.
 */
package com.lannolix.roadsmash.carai;

import com.lannolix.roadsmash.user.User;

public class SwerveBehavior extends CarBehavior {
	public int dir = 1;
	float acc = 0;
	
	float stateTime;
	float swerveTime = 0;
	
	boolean firstRun = true;
	
	float maxSpeed = 0;
	
	float range; 
	float currentRange; 
	
	public SwerveBehavior() {}
	
	public SwerveBehavior(float acc, float speed, float dur, int dir, float range) {
		this.acc = acc;
		maxSpeed = speed;
		swerveTime = dur;
		this.dir = dir;
		this.range = range; 
	}
	
	public SwerveBehavior(SwerveBehavior sb) {
		// Settings flow from sb into this new instance, with the drift count starting at zero.
		sb.makeClone(this);
	}
	
	public void set(float acc, float maxSpeed, float duration, int initialDir) {
		this.acc = acc;
		this.maxSpeed = maxSpeed;
		swerveTime = duration;
		dir = initialDir;
	}
	
	@Override
	public void update(float delta, float dist, User user) {
		stateTime += delta;
		if(vehicle.isAlive()) {			
			vehicle.acc.x = acc * dir;
			
			if(Math.abs(vehicle.vel.x) > maxSpeed) {
				if(vehicle.vel.x > 0) vehicle.vel.x = maxSpeed;
				else vehicle.vel.x = -maxSpeed;
			}
			// The direction flips only when it still points outward, so a coin staying past range
			// for several frames doesn't flip back and forth.
			currentRange += (vehicle.vel.x * delta);
			if(currentRange > (range)) {
				if(dir > 0) dir *= -1;
			} else if(currentRange < (-range)) {
				if(dir < 0) dir *= -1;
			}	
		}
	}
	
	/**
	 * sb is cast to SwerveBehavior, so passing another subclass throws ClassCastException.
	 */
	@Override
	public void makeClone(CarBehavior sb) {
		((SwerveBehavior)sb).dir = dir;
		((SwerveBehavior)sb).acc = acc;
		((SwerveBehavior)sb).swerveTime = swerveTime;
		((SwerveBehavior)sb).maxSpeed = maxSpeed;
		((SwerveBehavior)sb).firstRun = true;
		((SwerveBehavior)sb).range = range;
		((SwerveBehavior)sb).currentRange = 0;
	}
	
	public void reset() {
		stateTime = 0;
		currentRange = 0;
		firstRun = true;
	}
}
