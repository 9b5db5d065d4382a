/*
 * Produces a decaying random offset for the camera. shake sets an intensity and a first target.
 * update moves current toward the target at speed units per second and picks a new target on
 * arrival. Intensity drops by decayRate per second until it reaches zero, which resets current and
 * sets done. With the handler's decay of 1.25, a shake of 1 lasts 0.8 s.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class CameraShake {

	float intensity, maxLen, speed, decayRate;
	Random rdm = new Random();
	Vector3 to = new Vector3(), translate = new Vector3(), current = new Vector3();
	boolean done;

	public CameraShake(float len, float speed, float decay) {
		maxLen = len;
		this.speed = speed;
		decayRate = decay;

	}

	public void update(float delta) {
		if (!done) {
			intensity -= decayRate * delta;
			if (intensity <= 0) {
				intensity = 0;
				done = true;
				current.set(0, 0, 0);
			}
			translate.set(to).sub(current).nor().scl(speed).scl(delta);

			// If one step would overshoot, snap to the target and pick a new one.
			if (translate.len() > current.dst(to)) {
				current.set(to);
				generateTarget();
			} else {
				current.add(translate);
			}
		}
	}

	private void generateTarget() {
		// Each axis is 1 or a value in (-1, 0], so the direction leans positive; scaling to maxLen
		// * intensity makes later targets shrink as the intensity decays.
		to.set((rdm.nextBoolean()) ? 1 : rdm.nextFloat() * -1, (rdm.nextBoolean()) ? 1 : rdm.nextFloat() * -1, (rdm.nextBoolean()) ? 1 : rdm.nextFloat() * -1).nor().scl(maxLen * intensity);
	}

	public void shake(float intensity) {
		this.intensity = intensity;
		done = false;
		generateTarget();
	}

	public Vector3 getShake() {
		return current;
	}
}
