/*
 * Fixed camera at (0, 20, 15) looking at (0, 0, -5); it ignores the vehicle and delta, and reset
 * does nothing.
 */
package com.lannolix.roadsmash.cam;

import com.lannolix.roadsmash.vehicle.Vehicle;

public class FireCamBehavior extends CameraBehavior {

	public FireCamBehavior(Vehicle vehicle) {
		super(vehicle);

	}

	@Override
	public void update(float delta) {

		pos.set(0, 20, 15);
		lookAt.set(0, 0, -5);
	}

	@Override
	public void reset() {

	}

}
