/*
 * Fades the user's truck to half transparency for eight seconds. Each update advances time and
 * runs the state handler, and every handler writes the alpha to the truck, with FINISHED forcing
 * it back to 1 each frame. ACTIVE also starts the power-down warning once time passes 5 s;
 * activate itself starts no warning.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lannolix.roadsmash.user.User;

public class GhostPowerUp extends PowerUp {
	float alpha;
	final float ACT_TIME = 0.5f;
	final float DURATION = 8f;
	float time;
	float lowAlpha = 0.5f;
	float warnBuffer = 3;
	User user;

	public GhostPowerUp(PowerDownWarn pdw, User user) {
		super(pdw);
		this.user = user;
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
		// At 0.1 s the alpha is 0.8. It reaches the 0.5 floor at 0.25 s, but the state only
		// changes after 0.5 s.
		alpha = Math.max(lowAlpha, 1 - time / ACT_TIME);
		if (alpha > 1)
			alpha = 1;
		if (time > ACT_TIME)
			state = ACTIVE;

		user.truck.setAlpha(alpha);
	}

	private void updateActive() {
		alpha = lowAlpha;

		// Time is clamped to 7.5 s here; that is still past 5 s, so the warning call below also
		// runs on this frame.
		if (time >= DURATION - ACT_TIME) {
			state = ENDING;
			time = DURATION - ACT_TIME;
		}

		// If time is past the start of the warning
		if (time > DURATION - warnBuffer) {
			// Start three seconds from the end
			startPowerDown();
		}

		user.truck.setAlpha(alpha);
	}

	private void updateEnding() {
		// Between 7.5 and 8 s the alpha climbs back toward 1: at 7.75 s it is 0.75.
		if (time >= DURATION) {
			state = FINISHED;
			alpha = 1;
		} else
			alpha = Math.min(1, lowAlpha
					+ (1 - lowAlpha) * (1 - (DURATION - time) / ACT_TIME));
		user.truck.setAlpha(alpha);
	}

	private void updateFinished() {
		alpha = 1;

		user.truck.setAlpha(alpha);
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
			alpha = 1;
			endTriggered = false;
		}
	}

	@Override
	public void forceDeactivate() {
		state = FINISHED;
		user.truck.setAlpha(1);
	}

	@Override
	public void stopSound() {
	}

	@Override
	public float getRemaining() {
		return time/DURATION;
	}
}
