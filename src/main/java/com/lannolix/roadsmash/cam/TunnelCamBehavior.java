/*
 * After reset the camera sits at (0, 7, 10) looking at the origin. Each update moves only x and y,
 * to the mirrored quarter of the vehicle's x and 3 plus half its height, so z stays at 10 while it
 * aims near the vehicle.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.vehicle.Vehicle;

public class TunnelCamBehavior extends CameraBehavior {
	Vector3 rootPos = new Vector3(0, 7, 10), rootLook = new Vector3(0, 0, 0);

	public TunnelCamBehavior(Vehicle vehicle) {
		super(vehicle);
		reset();
	}

	@Override
	public void update(float delta) {
		pos.x = -vehicle.getPos().x / 4;
		pos.y = 3 + vehicle.getPos().y / 2;
		lookAt.set(vehicle.getPos().x / 4, vehicle.getPos().y, vehicle.getPos().z);
	}

	@Override
	public void reset() {
		lookAt.set(rootLook);
		pos.set(rootPos);
	}

}
