/*
 * update does nothing, so the view holds wherever reset put it: pos at (5, 2, -1.5) with lookAt z
 * at -1.5.
 */
package com.lannolix.roadsmash.cam;

import com.lannolix.roadsmash.vehicle.Vehicle;

public class ManualCam extends CameraBehavior {

	public ManualCam(Vehicle vehicle) {
		super(vehicle);

	}

	@Override
	public void update(float delta) {

	}

	@Override
	public void reset() {
		pos.set(5, 2, -1.5f);
		lookAt.z = -1.5f;
	}

}
