/*
 * Barrel-roll camera: it sits 12 units along +z from the vehicle and looks at it. Its up vector
 * turns about z by the trick's current z angle, so the view rolls with the trick.
 */
package com.lannolix.roadsmash.cam;

import com.lannolix.roadsmash.effects.TrickHandler;
import com.lannolix.roadsmash.vehicle.Vehicle;

public class BarrelRollCamBehavior extends CameraBehavior {

	TrickHandler trickHandle;

	public BarrelRollCamBehavior(Vehicle vehicle, TrickHandler trick) {
		super(vehicle);
		trickHandle = trick;
	}

	@Override
	public void update(float delta) {
		pos.set(vehicle.getPos()).add(0, 0, 12);
		lookAt.set(vehicle.getPos());
		up.set(0, 1, 0).rotate(trickHandle.getTrickOrien().z, 0, 0, 1);
	}

	@Override
	public void reset() {

	}

}
