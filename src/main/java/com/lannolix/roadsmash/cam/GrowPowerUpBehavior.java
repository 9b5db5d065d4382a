/*
 * Camera fixed at z 24 that mirrors a quarter of the vehicle's x on the opposite side and rises
 * half as much as the vehicle. It aims at a quarter of the vehicle's x.
 */
package com.lannolix.roadsmash.cam;

import com.lannolix.roadsmash.vehicle.Vehicle;

public class GrowPowerUpBehavior extends CameraBehavior {

	public GrowPowerUpBehavior(Vehicle vehicle) {
		super(vehicle);

	}

	@Override
	public void update(float delta) {
		pos.x = -vehicle.getPos().x / 4;
		pos.y = 14 + vehicle.getPos().y / 2;
		pos.z = 24;
		lookAt.set(vehicle.getPos().x / 4, vehicle.getPos().y, vehicle.getPos().z);
	}

	@Override
	public void reset() {
	}

}
