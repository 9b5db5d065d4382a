/*
 * Rocks a vehicle's z acceleration back and forth while its y position is below its scaled height.
 * The first flip comes after half of swerveTime and later flips after each full swerveTime.
 */
package com.lannolix.roadsmash.carai;

import com.lannolix.roadsmash.user.User;

public class AccDecBehavior extends CarBehavior {
	int dir = 1;
	float acc = 20;
	
	float stateTime;
	float swerveTime = 0.8f;
	
	boolean firstRun = true;
	
	@Override
	public void update(float delta, float dist, User user) {
		if(vehicle.pos.y < vehicle.getScaledHeight()) {
			stateTime += delta;
			if(firstRun) {
				if(stateTime > swerveTime/2) {
					firstRun = false;
					stateTime = 0;
					dir *= -1;
				}
			} else {
				if(stateTime > swerveTime) { 
					stateTime = 0;
					dir *= -1;
				}
			}
			
			vehicle.acc.z = acc * dir;
			
		}
	}

	@Override
	public void makeClone(CarBehavior sb)
	{
	}

}
