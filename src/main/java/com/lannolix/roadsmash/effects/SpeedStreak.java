/*
 * A pooled streak whose alpha rises linearly from 0 to 1 over fdInTime, then falls back to 0 over
 * fdOutTime, after which isDead is true. setState zeroes stateTime at each change, so each phase
 * is timed from its own start.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class SpeedStreak implements Pool.Poolable {

	public static final int FD_IN = 1;
	public static final int FD_OUT = 2;
	public static final int DEAD = 3;

	Vector2 pos;
	float orien;
	float alpha;

	float stateTime;
	float fdInTime;
	float fdOutTime;

	int state;

	public SpeedStreak() {
		pos = new Vector2();
	}

	public void update(float delta) {
		stateTime += delta;
		switch (state) {
		case FD_IN:
			updateIn(delta);
			break;
		case FD_OUT:
			updateOut(delta);
			break;
		}
	}

	private void updateIn(float delta) {
		// With fdInTime 0.25, a stateTime of 0.1 gives alpha 0.4. The clamp makes alpha exactly 1
		// once the phase has run out, and that triggers the switch to fading out.
		alpha = Math.min(1, stateTime / fdInTime);
		if (alpha == 1) {
			setState(FD_OUT);
		}
	}

	private void updateOut(float delta) {
		alpha = Math.max(0, 1 - stateTime / fdOutTime);
		if (alpha == 0) {
			setState(DEAD);
		}
	}

	private void setState(int state) {
		this.state = state;
		stateTime = 0;
	}

	public void set(Vector2 pos, float orien, float fdIn, float fdOut) {
		this.pos.set(pos);
		this.orien = orien;
		fdInTime = fdIn;
		fdOutTime = fdOut;
		setState(FD_IN);
	}

	public boolean isDead() {
		return state == DEAD;
	}

	@Override
	public void reset() {
		state = FD_IN;
	}

}
