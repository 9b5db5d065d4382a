/*
 * A car behavior whose update and makeClone do nothing, so an attached vehicle is left unchanged.
 */
package com.lannolix.roadsmash.carai;

import com.lannolix.roadsmash.user.User;
import com.lannolix.roadsmash.vehicle.Vehicle;

public class AvoidBehavior extends CarBehavior  {
	Vehicle User;
	
	@Override
	public void update(float delta, float dist, User user) {
	}

	@Override
	public void makeClone(CarBehavior sb)
	{
	}
}
