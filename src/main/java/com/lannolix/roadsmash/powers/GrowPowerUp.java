/*
 * Scales the user's truck up to double size for eight seconds. activate works only from FINISHED;
 * it zeroes time and selects the grow camera. update then runs the state handler, and each handler
 * writes a uniform scale to the truck, with FINISHED forcing 1 every frame. ENDING restores the
 * standard camera once time reaches DURATION. No power-down warning is started here.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.user.User;

public class GrowPowerUp extends PowerUp {

	float scale;
	final float ACT_TIME = 0.25f;
	float maxScl = 2;
	float time;
	/**
	 * Works out to 4 per second, so ACTIVATING reaches 2 after 0.25 s.
	 */
	final float SCL_SPD = (maxScl - 1) / ACT_TIME;
	final float DURATION = 8;

	User user;
	CameraHandler camHandle;

	public GrowPowerUp(PowerDownWarn pdw, 
			User user, CameraHandler camH) {
		super(pdw);
		this.user = user;
		camHandle = camH;
		state = FINISHED;
	}

	@Override
	public void update(float delta, float distTraveled) {
		time += delta;

		switch (state) {
		case FINISHED:
			updateFinished();
			break;
		case ACTIVATING:
			updateActivating();
			break;
		case ACTIVE:
			updateActive();
			break;
		case ENDING:
			updateEnding();
			break;
		}

	}

	private void updateActivating() {
		scale = Math.min(maxScl, 1 + time * SCL_SPD);
		// Go to active state?
		if (scale == maxScl) {
			state = ACTIVE;
		}

		user.truck.setScl(scale, scale, scale);
	}

	private void updateActive() {
		if (time >= DURATION - ACT_TIME) {
			state = ENDING;
			// Time is clamped to 7.75 s, where the ENDING formula gives exactly 2.
			time = DURATION - ACT_TIME;
		}
		user.truck.setScl(scale, scale, scale);
	}

	private void updateEnding() {
		// Before 8 s the scale falls linearly: at 7.875 s it is 1.5.
		if (time >= DURATION) {
			scale = 1;
			state = FINISHED;
			camHandle.setCameraBehavior(CameraHandler.standardCam);
		}
		else
			scale = Math.max(1, 1 + (maxScl - 1) * ((DURATION - time) / ACT_TIME));

		user.truck.setScl(scale, scale, scale);

	}

	private void updateFinished() {
		// Ensure Scale is 1
		scale = 1;

		user.truck.setScl(scale, scale, scale);
	}

	@Override
	public void render(GL10 gl) {

	}

	@Override
	public void renderAlpha(GL10 gl, SpriteBatch batch) {
	}

	@Override
	public boolean isDone() {
		return state == FINISHED;
	}

	@Override
	public void reset() {
	}

	@Override
	public void activate() {
		if (state == FINISHED) {
			state = ACTIVATING;
			time = 0;
			camHandle.setCameraBehavior(CameraHandler.growCam);
		}
	}

	@Override
	public void forceDeactivate() {
		camHandle.setCameraBehavior(CameraHandler.standardCam);
		state = FINISHED;
		scale = 1;
		user.truck.setScl(scale, scale, scale);
	}

	@Override
	public void stopSound() {
	}

	@Override
	public float getRemaining() {
		// Returns the fraction of DURATION elapsed. Only activate zeroes time, so after a run this
		// can exceed 1.
		return time/DURATION;
	}

}
