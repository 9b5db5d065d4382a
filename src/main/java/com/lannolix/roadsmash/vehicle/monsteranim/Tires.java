/*
 * Positions and draws four wheels. While ATTACHED, each update advances a shared spin angle from
 * distance travelled and rebuilds every wheel position from its rest offset. The rebuild uses a
 * rotation tied to vertical velocity and adds a vertical offset that steps back to zero. After
 * explode, updates stop rebuilding, and each wheel instead moves by a constant velocity from
 * wherever it last was. render draws the tire model at the four positions, yawing only the front
 * pair.
 */
package com.lannolix.roadsmash.vehicle.monsteranim;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.vehicle.Vehicle;

public class Tires {
	/**
	 * Fields default to 0, so new tires start ATTACHED.
	 */
	static final int ATTACHED = 0;
	static final int EXPLODED = 1;
	int state;
	Vehicle vehicle;

	/**
	 * Rest offsets from the body origin, with the front pair at z -1.25 and the rear pair at
	 * +1.25.
	 */
	Vector3 flR = new Vector3(-.75f, -.5f, -1.25f);
	Vector3 frR = new Vector3(.75f, -.5f, -1.25f);
	Vector3 blR = new Vector3(-.75f, -.5f, 1.25f);
	Vector3 brR = new Vector3(.75f, -.5f, 1.25f);

	Vector3 fl = new Vector3();
	Vector3 fr = new Vector3();
	Vector3 bl = new Vector3();
	Vector3 br = new Vector3();

	/**
	 * Explosion velocities per second: vel1 goes to fl, vel2 to fr, vel3 to bl and vel4 to br.
	 * There is no gravity, so wheels rise forever.
	 */
	Vector3 vel1 = new Vector3(-3, 8, 4);
	Vector3 vel2 = new Vector3(3, 8, 4);
	Vector3 vel3 = new Vector3(-3, 8, -4);
	Vector3 vel4 = new Vector3(3, 8, -4);

	float tireRot;
	float circum = 3.14f;

	float offset;
	float moveRange;
	float speed;

	public Tires(Vehicle v) {
		this.vehicle = v;
	}

	/**
	 * Any other state value leaves the tires untouched.
	 */
	public void update(float delta, float distElapsed) {
		switch (state) {
		case ATTACHED:
			updateAttached(delta, distElapsed);
			break;
		case EXPLODED:
			updateExploded(delta, distElapsed);
			break;
		}
	}

	private void updateAttached(float delta, float distElapsed) {
		updateTireRot(distElapsed);
		updateOffset(delta);
	}

	private void updateExploded(float delta, float distElapsed) {
		updateTireRot(distElapsed);
		fl.add(vel1.x * delta, vel1.y * delta, vel1.z * delta);
		fr.add(vel2.x * delta, vel2.y * delta, vel2.z * delta);
		bl.add(vel3.x * delta, vel3.y * delta, vel3.z * delta);
		br.add(vel4.x * delta, vel4.y * delta, vel4.z * delta);
	}

	public void offset(float val) {
		this.offset = val;
	}

	/**
	 * Only switches state; the wheels fly off from their last computed positions.
	 */
	public void explode() {
		state = EXPLODED;
	}

	private void updateOffset(float delta) {
		// Reset on every call, like Body's constants.
		moveRange = .5f;
		speed = 1.5f;
		if (offset < 0) {// if the tires are moving down
			if (offset + (speed * delta) < 0) {
				offset += speed * delta;
			} else {
				offset = 0;
			}

		} else if (offset > 0) { // if they are moving up
			if (offset - (speed * delta) > 0) {
				offset -= speed * delta;
			} else {
				offset = 0;
			}
		}
		// Each wheel is rebuilt from its rest offset every frame, so nothing accumulates while
		// attached.
		fl.set(flR).rotate(1, 0, 0, -vehicle.vel.y*10).add(0, offset, 0);
		bl.set(blR).rotate(1, 0, 0, -vehicle.vel.y*10).add(0, offset, 0);

		fr.set(frR).rotate(1, 0, 0, -vehicle.vel.y*10).add(0, offset, 0);
		br.set(brR).rotate(1, 0, 0, -vehicle.vel.y*10).add(0, offset, 0);
	}

	private void updateTireRot(float distElapsed) {
		// For example, 1.57 units travelled over a circumference of 3.14 adds 180 degrees. The
		// modulo keeps the angle within ±360.
		tireRot += distElapsed / circum * 360;
		tireRot %= 360;
	}

	/**
	 * One texture bind serves all four draws. Front wheels shift up and rear wheels down by
	 * vel.y/20, and only the front wheels turn by -vel.x degrees.
	 */
	public void render(GL10 gl) {

		Assets.tireTex.bind();
		gl.glPushMatrix();
		gl.glTranslatef(fl.x, fl.y+vehicle.vel.y/20, fl.z);
		gl.glRotatef(-vehicle.vel.x, 0, 1, 0);
		gl.glRotatef(tireRot, 1, 0, 0);
		Assets.tire.render();
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(fr.x, fr.y+vehicle.vel.y/20, fr.z);
		gl.glRotatef(-vehicle.vel.x, 0, 1, 0);

		gl.glRotatef(tireRot, 1, 0, 0);
		Assets.tire.render();
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(bl.x, bl.y-vehicle.vel.y/20, bl.z);
		gl.glRotatef(tireRot, 1, 0, 0);
		Assets.tire.render();
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(br.x, br.y-vehicle.vel.y/20, br.z);
		gl.glRotatef(tireRot, 1, 0, 0);
		Assets.tire.render();
		gl.glPopMatrix();

	}

}
