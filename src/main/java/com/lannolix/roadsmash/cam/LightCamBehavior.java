/*
 * Closer variant of the grow camera, at height 6 and z 12. It also tilts the up vector against the
 * vehicle's sideways velocity, one degree per 10 units of x velocity.
 */
package com.lannolix.roadsmash.cam;

import com.lannolix.roadsmash.vehicle.Vehicle;

public class LightCamBehavior extends CameraBehavior {

	public LightCamBehavior(Vehicle vehicle) {
		super(vehicle);

	}

	@Override
	public void update(float delta) {
		pos.x = -vehicle.getPos().x / 4;
		pos.y = 6 + vehicle.getPos().y / 2;
		pos.z = 12;
		lookAt.set(vehicle.getPos().x / 4, vehicle.getPos().y, vehicle.getPos().z);
		up.set(0, 1, 0).rotate(-vehicle.getVel().x / 10, 0, 0, 1);
	}

	@Override
	public void reset() {
	}

}
