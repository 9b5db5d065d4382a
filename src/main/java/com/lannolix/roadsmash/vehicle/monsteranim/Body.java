/*
 * Animates the vehicle body on top of the physics state: a vertical offset that steps back toward
 * zero each update, plus roll and pitch angles read from two springs. Lateral velocity, a rising
 * boost, landings and random shakes set those spring positions. land, applyForce and
 * shakeSuspension only set offset or spring positions, and the next update relaxes them. update
 * must run before render, because render draws from pos, roll and pitch computed there.
 */
package com.lannolix.roadsmash.vehicle.monsteranim;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.physics.spring.Spring;
import com.lannolix.roadsmash.vehicle.LannoLix;

public class Body {
	LannoLix truck;
	Vector3 relPos = new Vector3(0f, .35f, 0);
	Vector3 pos;

	public float offset;
	float moveRange = .35f;
	float speed = .35f;
	public float pitch;
	public float roll;
	float maxPitch = 12f;

	public Spring pitchSpring;
	public Spring turn;
	float lastBoost;

	public Body(LannoLix truck) {
		this.truck = truck;
		pos = new Vector3();
		turn = new Spring(0);

		pitchSpring = new Spring(0);

	}

	public void update(float delta, float userBoost) {
		// Overwritten on every update, so the .35 initializers only matter to a land() call made
		// before the first update.
		moveRange = .5f;
		speed = .75f;
		if (offset < 0) {// if the body is moving down
			// Clamps at zero instead of overshooting. For example, after land() offset is -0.5,
			// and with speed .75 and delta .1 it becomes -0.425, reaching 0 after about 0.67 s.
			if (offset + (speed * delta) < 0) {
				offset += speed * delta;
			} else {
				offset = 0;
			}

		} else if (offset > 0) { // if it is moving up
			if (offset - (speed * delta) > 0) {
				offset -= speed * delta;
			} else {
				offset = 0;
			}

		}
		pos.set(relPos).add(0, offset, 0);
		updateRoll(delta, userBoost);
	}

	private void updateRoll(float delta, float userBoost) {
		turn.update(delta, .065f, .05f);
		// Lateral velocity only replaces the spring position when it is larger in magnitude, so a
		// bigger kick from a shake is not cut short.
		if (Math.abs(truck.vel.x) > Math.abs(turn.pos)) {
			turn.pos = truck.vel.x;

		}
		roll = turn.pos;

		maxPitch = 4f;
		pitchSpring.update(delta, .065f, .05f);

		// Pitch is kicked only while boost is rising and still under .1. For example, going from
		// .02 to .05 sets 0.05/0.1*4 = 2 degrees; once boost reaches .1 there are no more kicks.
		if (lastBoost < userBoost && userBoost < .1f) {
			pitchSpring.pos = (userBoost / .1f) * maxPitch;
		}

		pitch = pitchSpring.pos;
		// Stored for the rising-edge test on the next call.
		lastBoost = userBoost;
	}

	public void land() {
		offset = -moveRange;
		shakeSuspension(10f);
	}

	public void applyForce(float val) {
		offset = val;
	}

	public void shakeSuspension(float intensity) {
		// perturb or "shake" the suspension by a random small,
		// non-negative value times the provided intensity times either
		// 1 or -1
		float perturY = (float) Math.max(.5, Math.random());
		// Magnitude stays in [.5, 1) times intensity (5 to 10 for intensity 10); only the sign is
		// random.
		perturY *= Math.random() > .5 ? 1 : -1;
		perturY *= intensity;

		float perturX = (float) Math.max(.5, Math.random());
		perturX *= Math.random() > .5 ? 1 : -1;
		perturX *= intensity;

		// apply our transforms if they make sense!
		if (Math.abs(perturX) > Math.abs(turn.pos)) {
			turn.pos = perturX;
		}
		if (Math.abs(perturY) > Math.abs(pitchSpring.pos)) {
			pitchSpring.pos = perturY;
		}

	}

	/**
	 * Translates to the relaxed body position, rolls about z, then pitches about x; truck.bike
	 * indexes both the texture and the model arrays.
	 */
	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);

		// spin and yaw based on turn and pitch, respectively
			gl.glRotatef(roll, 0f, 0f, 1f);
		gl.glRotatef(pitch, 1f, 0f, 0f);

		// render as normal
		
			Assets.bikeTexs[truck.bike].bind();
			Assets.bikeMods[truck.bike].render();
		
		gl.glPopMatrix();
	}

}
