/*
 * Game-over orbit: the camera circles the world y axis at 60 degrees per second at height 15 and
 * keeps looking at the vehicle. Its distance swings between 5 and 20 at (20 - 5) / 2 = 7.5 units
 * per second, so each sweep takes 2 seconds.
 */
package com.lannolix.roadsmash.cam;

import com.lannolix.roadsmash.vehicle.Vehicle;

public class GameOverCam extends CameraBehavior {

	float rot, minDist = 5f, maxDist = 20f, zoomTime = 2f, zoomSpeed = (maxDist - minDist) / zoomTime, rotSpeed = 60f, dist = minDist;
	boolean zoom = false;

	public GameOverCam(Vehicle vehicle) {
		super(vehicle);
	}

	@Override
	public void update(float delta) {

		if (zoom) {
			dist -= zoomSpeed * delta;
			if (dist < minDist) {
				dist = minDist;
				// The direction flips at each limit.
				zoom = !zoom;
			}
		} else {
			dist += zoomSpeed * delta;
			if (dist > maxDist) {
				dist = maxDist;
				zoom = !zoom;
			}
		}
		rot += rotSpeed * delta;
		rot %= 360;
		pos.set(0, 15, dist).rotate(rot, 0, 1, 0);
		lookAt.set(vehicle.pos.x, vehicle.pos.y, vehicle.pos.z);
		up.set(0, 1, 0);

	}

	@Override
	public void reset() {

	}

}
