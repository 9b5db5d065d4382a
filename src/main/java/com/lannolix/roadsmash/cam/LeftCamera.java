/*
 * Camera fixed at (10, 6, -4) that tracks the vehicle's position; reset places it at (0, 7, 12)
 * looking at the origin, and the next update overrides that.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.vehicle.Vehicle;

public class LeftCamera extends CameraBehavior {

	Vector3 rootPos = new Vector3(0, 7, 12), rootLook = new Vector3(0, 0, 0);

	public LeftCamera(Vehicle vehicle) {
		super(vehicle);
	}

	@Override
	public void update(float delta) {
		pos.set(10, 6, -4);
		lookAt.set(vehicle.getPos());
	}

	@Override
	public void reset() {
		pos.set(rootPos);
		lookAt.set(rootLook);
	}

}
