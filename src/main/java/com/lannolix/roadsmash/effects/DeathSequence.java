/*
 * Before reset or setSpawn runs, setDependencys must supply the camera handler, because both
 * methods call it. Sliding brakes the user's speed while following DeathAnimation. Sinking lowers
 * the truck until it is below -getScaledHW, then restores it and places it 110 units ahead on z.
 * Spawning moves the truck back to z 0. Done puts back the speed saved at reset.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.traffic.CarHandler;
import com.lannolix.roadsmash.user.User;

/**
 * State machine SLIDING → SINKING → SPAWNING → DONE. It writes pos and orien into user.truck every
 * frame until update returns true.
 */
public class DeathSequence {
	/**
	 * The pose written into user.truck on every update while the sequence runs.
	 */
	public Vector3 pos, orien;
	User user;
	DeathAnimation deathAnim;
	float previousSpeed;
	float sinkSpeed = 1.0f, spawnSpeed = 70.0f;

	public static final int SLIDING = 0;
	public static final int SINKING = 1;
	public static final int SPAWNING = 2;
	public static final int DONE = 3;
	int state;
	CameraHandler camHandle;
	CarHandler carHandle;

	public DeathSequence(User user) {
		this.user = user;
		pos = new Vector3();
		orien = new Vector3();
		deathAnim = new DeathAnimation(user);
	}

	public void setDependencys(CarHandler carHandler, CameraHandler cam) {
		this.carHandle = carHandler;
		this.camHandle = cam;
	}

	public boolean update(float delta) {
		// state starts at 0, so a fresh instance is in SLIDING.
		switch (state) {
		case SLIDING:
			updateSliding(delta);
			break;
		case SINKING:
			updateSinking(delta);
			break;
		case SPAWNING:
			updateSpawning(delta);
			break;
		case DONE:
			// DONE writes the final pose and restores the speed saved by reset or setSpawn; it
			// returns true on every later call.
			user.truck.setPos(pos);
			user.truck.setOrien(orien);
			user.setSpeed(previousSpeed);
			
			return true;
		}
		user.truck.setPos(pos);
		user.truck.setOrien(orien);

		return false;
	}

	private void updateSliding(float delta) {
	    // Braking is 1000 per second; for example, a speed of 300 reaches 0 after 0.3 s.
	    user.setSpeed(Math.max(0, user.getSpeed() - 1000f * delta));
		// With no lives left the state never leaves SLIDING. On the frame that switches to
		// SINKING, pos keeps the last animation pose, and sinking starts from there.
		if (deathAnim.update(delta) && user.lives > 0) {
			state = SINKING;
		} else {
			pos.set(deathAnim.getPos());
			orien.set(deathAnim.getOrien());
		}
	}

	private void updateSinking(float delta) {
		pos.y -= sinkSpeed * delta;
		// Sinking stops once the truck's top is below ground; starting from y = HW at sinkSpeed 1,
		// that takes a little over 2 * HW seconds.
		if (pos.y < -user.truck.getScaledHW()) {
			user.truck.unSquish();
			user.truck.anim.reset();
			state = SPAWNING;
			user.resumeSound();
			// Respawn point is 110 units along z at the truck's rest height getScaledHH.
			pos.set(0, user.truck.getScaledHH(), 110f);
			orien.set(0, 0, 0);
		}
	}

	private void updateSpawning(float delta) {
		// From z 110 at 70 units per second, the truck reaches 0 in about 1.57 s.
		pos.add(0, 0, -spawnSpeed * delta);
		pos.y = user.truck.getScaledHH();
		if (pos.z <= 0f) {
			// Clamping keeps the final frame's overshoot from leaving the truck past z 0.
			pos.z=0f;
			state = DONE;
			camHandle.setCameraBehavior(CameraHandler.standardCam);
			camHandle.setCameraSpeed(50.0f, 50.0f, 50.0f);
		}
	}

	public void reset() {
		// The truck's velocity modifier is zeroed before the pose is captured.
		user.truck.setVelMod(0f,0f,0f);
		deathAnim.reset();
		// The raw speed is saved here and given back when the sequence reaches DONE.
		previousSpeed=user.getRawSpeed();
		state = SLIDING;
		camHandle.setCameraBehavior(CameraHandler.slidingCam);
		camHandle.setCameraSpeed(70.0f, 70.0f, 70.0f);
	}

	/**
	 * Skips sliding and sinking; resumeSound decides whether sound resumes.
	 */
	public void setSpawn(boolean resumeSound){
		// Jumps straight to the spawn state with the same start pose that sinking would have set.
		camHandle.setCameraSpeed(70.0f, 70.0f, 70.0f);
		state = SPAWNING;
		previousSpeed=user.getRawSpeed();
		pos.set(0, user.truck.getScaledHH(), 110f);
		orien.set(0, 0, 0);
		camHandle.setCameraBehavior(CameraHandler.slidingCam);
		if(resumeSound) user.resumeSound();
		
	}

}
