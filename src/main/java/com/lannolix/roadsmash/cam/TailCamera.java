/*
 * Chase camera offset 3 up and 8 back from the vehicle, with that offset rotated by the vehicle's
 * y orientation, looking 5 units ahead along -z. Its roll follows the vehicle's z orientation at
 * no more than tiltSpeed per second, which smooths sudden tilts.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.vehicle.Vehicle;

public class TailCamera extends CameraBehavior {

	float orienZ, tiltSpeed;
	Vector3 temp = new Vector3(), targetPos = new Vector3();

	public TailCamera(Vehicle vehicle) {
		super(vehicle);
		tiltSpeed = 5.0f;
	}

	@Override
	public void update(float delta) {

		pos.set(vehicle.getPos());
		temp.set(0, 3, 8).rotate(vehicle.getOrien().y, 0, 1, 0);
		pos.add(temp);
		lookAt.set(vehicle.getPos().x, vehicle.getPos().y, vehicle.getPos().z - 5);
		updateOrien(delta);
		up.set(0, 1, 0).rotate(orienZ, 0, 0, 1);
	}

	/**
	 * Steps orienZ toward the vehicle's z angle, snapping once it is within one step. For example,
	 * a target of 1 from 0 at delta 0.1 gives 0.5, then 1.0 on the next frame.
	 */
	private void updateOrien(float delta) {
		if (vehicle.getOrien().z > orienZ) {
			if (orienZ + tiltSpeed * delta < vehicle.getOrien().z) {
				orienZ += tiltSpeed * delta;
			} else {
				orienZ = vehicle.getOrien().z;
			}
		} else if (vehicle.getOrien().z < orienZ) {
			if (orienZ - tiltSpeed * delta > vehicle.getOrien().z) {
				orienZ -= tiltSpeed * delta;
			} else {
				orienZ = vehicle.getOrien().z;
			}
		}
	}

	@Override
	public void reset() {

	}

}
