/*
 * Holds a vehicle and a lane position, with an update hook taking the frame delta and distance.
 */
package com.lannolix.roadsmash.traffic;

import com.lannolix.roadsmash.vehicle.Vehicle;

public class SimpleAI {
	float lanePos;
	Vehicle vehicle;
	
	public void update (float delta, float dist) {
	}
}
