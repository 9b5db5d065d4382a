/*
 * Camera fixed at (5, 12, 12) that keeps looking at the vehicle; CameraHandler starts on it before
 * switching away.
 */
package com.lannolix.roadsmash.cam;

import com.lannolix.roadsmash.vehicle.Vehicle;

public class SlidingCamBehavior extends CameraBehavior {

	public SlidingCamBehavior(Vehicle vehicle) {
		super(vehicle);
	}

	@Override
	public void update(float delta) {
		pos.set(5, 12, 12);
		lookAt.set(vehicle.getPos());

	}

	@Override
	public void reset() {

	}

}
