/*
 * Base for per-vehicle AI: subclasses act on the vehicle given through setVehicle in each update,
 * and makeClone copies their settings into another instance.
 */
package com.lannolix.roadsmash.carai;

import com.lannolix.roadsmash.user.User;
import com.lannolix.roadsmash.vehicle.Vehicle;

public abstract class CarBehavior {
	Vehicle vehicle;
	
	public abstract void update(float delta, float dist, User user);
	
	public abstract void makeClone(CarBehavior sb);
	
	public void setVehicle(Vehicle v) {
		vehicle = v;
	}
}
