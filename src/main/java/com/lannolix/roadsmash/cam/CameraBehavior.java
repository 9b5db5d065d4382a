/*
 * Base for every camera mode: subclasses fill pos, lookAt and up in update, and CameraHandler
 * blends the active behavior's vectors into the real camera.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.vehicle.Vehicle;

public abstract class CameraBehavior {
	Vehicle vehicle;
	public Vector3 up, pos, lookAt;

	public CameraBehavior(Vehicle vehicle) {
		this.vehicle = vehicle;
		up = new Vector3(0, 1, 0);
		pos = new Vector3();
		lookAt = new Vector3();
	}

	public abstract void reset();

	public abstract void update(float delta);
}
