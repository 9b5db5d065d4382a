/*
 * Main chase camera: each frame it computes a target position from the vehicle's x, its body roll
 * and pitch, and the user's boost. It then eases its own position toward that target at up to 20
 * units per second, slowing linearly inside 1 unit. It looks at the vehicle and tilts against the
 * vehicle's sideways velocity.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.user.User;

public class StandardCamera extends CameraBehavior {

	float curDist;
	Vector3 rootPos = new Vector3(0, 7, 12), rootLook = new Vector3(0, 0, 0), targetPos = new Vector3();
	float moveSpeed = 2.0f, slowDist = .5f;
	User user;
	Vector3 tmp;

	public StandardCamera(User user) {
		super(user.truck);
		this.user = user;
		reset();
		tmp = new Vector3();
	}

	@Override
	public void update(float delta) {

		rootPos.z = 12;
		moveSpeed = 20;
		slowDist = 1.0f;
		setTargetPos();
		lookAt.set(vehicle.getPos().x, vehicle.getPos().y, vehicle.getPos().z);
		up.set(0, 1, 0).rotate(-vehicle.getVel().x / 10, 0, 0, 1);

		curDist = pos.dst(targetPos);
		Vector3 dir = tmp.set(targetPos).sub(pos).nor();
		float step = moveSpeed * delta;
		// Example: at 0.5 units from the target slowFactor is 0.5, so at delta 0.016 the step is
		// 20 * 0.016 * 0.5 = 0.16.
		float slowFactor = (curDist < slowDist) ? curDist / slowDist : 1;

		dir.scl(slowFactor * step);

		// tmp is the scaled dir; snap to the target when the step would reach or pass it.
		if (tmp.len() < curDist)
			pos.add(tmp);
		else
			pos.set(targetPos);

	}

	private void setTargetPos() {

		targetPos.x = vehicle.getPos().x + user.truck.anim.body.roll / 60;
		// Boost is capped at 1, so the height goes from 7 at no boost to 15 at full boost.
		targetPos.y = 7 + Math.min(1, user.getBoost()) * 8;
		// Below 0.1 boost the distance grows from 12 to 20 by boost 0.05; from 0.1 it falls from
		// 20 to 18 at full boost, with pitch / 50 * 3 added in both cases.
		if (user.getBoost() < .1f)
			targetPos.z = 12 + Math.min(1, user.getBoost() * 20) * 8 + (user.truck.anim.body.pitch / 50) * 3;
		else
			targetPos.z = 8 - Math.min(1, (user.getBoost() - .1f) / .9f) * 2 + 12 + (user.truck.anim.body.pitch / 50) * 3;
	}

	@Override
	public void reset() {
		lookAt.set(rootLook);
		targetPos.set(rootPos);
		pos.set(rootPos);
	}

}
