/*
 * Drives the whole vehicle animation each frame. update first lets a fresh landing drop the body,
 * then advances tires and body, eases a drift yaw toward a target and emits dust behind the rear
 * tires. Dust is only emitted after setDependency has supplied a particle effect. Each render
 * variant builds nested matrices (translation, yaw plus drift, roll and scale, pitch), draws body
 * and tires in that frame, and pops every matrix it pushed.
 */
package com.lannolix.roadsmash.vehicle.monsteranim;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.effects.particles.ParticleEffect;
import com.lannolix.roadsmash.vehicle.LannoLix;

public class MonsterAnim {
	public Tires tires;
	public Body body;
	/**
	 * Replaced by .03 on each updateDust call.
	 */
	float emitDelay = .1f;
	float emitTime;
	LannoLix truck;
	// pointer to particle effect so we can use it internally!
	ParticleEffect dustParticles;

	// some utilties
	Vector3 spawn = new Vector3();

	// drift vars
	float driftOrien;
	/**
	 * Yaw the drift offset eases toward; driftTime counts seconds since the target was last set.
	 */
	float targetOrien;
	float orienSpeed = 10;
	float driftTime;
	float driftDuration = .25f;
	float lastVelX;

	public MonsterAnim(LannoLix truck) {
		this.truck = truck;
		tires = new Tires(truck);
		body = new Body(truck);
	}

	// for syncing truck and particle effect.
	public void setDependency(ParticleEffect dust) {
		this.dustParticles = dust;
	}

	public void update(float delta, float distElapsed, float userBoost) {
		// Called before body.update so the new offset starts relaxing in the same frame.
		if (truck.justLanded) {
			body.land();
		}
		tires.update(delta, distElapsed);
		body.update(delta, userBoost);
		updateDrift(delta);
		updateDust(delta);
	}

	private void updateDrift(float delta) {
		driftDuration = .15f;
		orienSpeed = 200f;
		driftTime += delta;
		// A boosted target holds for at most driftDuration, unless the truck's own yaw grows past
		// it first.
		if (Math.abs(truck.orien.y) > Math.abs(targetOrien)
				|| driftTime > driftDuration) {
			targetOrien = truck.orien.y;
			// Triggers on a sudden lateral speed-up. For example, lastVelX 6 and vel.x 8 give a
			// ratio of 1.33, and 8 > 7, so the target yaw is quadrupled. A sign flip gives a
			// negative ratio and never triggers.
			if (truck.vel.x / lastVelX > 1.2f && Math.abs(truck.vel.x) > 7f) {
				targetOrien *= 4f;
				driftTime = 0;
				if (SoundSettings.soundEnabled)
					Assets.drift.play();
			}
		}
		// Moves toward the target at orienSpeed degrees per second, clamped so it never passes it;
		// at delta .016 that is 3.2 degrees per frame.
		if (driftOrien < targetOrien) {
			if (driftOrien + (orienSpeed * delta) < targetOrien) {
				driftOrien += orienSpeed * delta;
			} else {
				driftOrien = targetOrien;
			}
		} else if (driftOrien > targetOrien) {
			if (driftOrien - (orienSpeed * delta) > targetOrien) {
				driftOrien -= orienSpeed * delta;
			} else {
				driftOrien = targetOrien;
			}
		}
		lastVelX = truck.vel.x;
	}

	/**
	 * Every .03 s while grounded, one particle goes at each rear tire, raised .2 and jittered up
	 * to .25 along z; the timer still resets while airborne.
	 */
	private void updateDust(float delta) {
		emitDelay = .03f;
		emitTime += delta;
		if (emitTime > emitDelay && dustParticles != null) {
			emitTime = 0;
			if (truck.isGrounded()) {
				// spawn / dust!
				dustParticles.addParticle(spawn.set(truck.pos).add(tires.bl)
						.add(0, .2f, (float) Math.random() * .25f));
				dustParticles.addParticle(spawn.set(truck.pos).add(tires.br)
						.add(0, .2f, (float) Math.random() * .25f));
			}
		}
	}

	/**
	 * Lifts the body .5 and the tires 1 and shakes both springs; later updates relax these
	 * offsets.
	 */
	public void ranOverCar() {
		body.applyForce(.25f);
		body.shakeSuspension(10f);
		tires.offset(1f);
		body.offset = .5f;
	}

	/**
	 * Updating with zero time and distance rebuilds tire positions from their rest offsets,
	 * discarding explosion drift, and leaves the spin angle unchanged.
	 */
	public void reset() {
		tires.state = Tires.ATTACHED;
		tires.update(0, 0);
	}

	/**
	 * Adds a trick yaw and a squash pitch of twice the vertical velocity; five pushes match the
	 * five pops below.
	 */
	public void render(GL10 gl, Vector3 tricksOrien) {
		gl.glPushMatrix();
		gl.glTranslatef(truck.pos.x, truck.pos.y + truck.height, truck.pos.z);
		// rotate as normal
		gl.glRotatef(truck.orien.y, 0, 1, 0);
		// rotate for drift effect!
		gl.glRotatef(driftOrien, 0, 1, 0);

		gl.glPushMatrix();
		gl.glRotatef(truck.orien.z, 0, 0, 1);
		gl.glScalef(truck.sclMod.x, truck.sclMod.y, truck.sclMod.z);

		gl.glPushMatrix();
		gl.glRotatef(truck.orien.x, 1, 0, 0);

		gl.glPushMatrix();
		gl.glRotatef(tricksOrien.y, 0, 1, 0);
		// apply "squash" effect
		gl.glPushMatrix();
		gl.glRotatef(truck.vel.y * 2, 1, 0, 0);
		body.render(gl);
		tires.render(gl);

		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
	}

	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(truck.pos.x, truck.pos.y + truck.height, truck.pos.z);
		// rotate as normal
		gl.glRotatef(truck.orien.y, 0, 1, 0);
		// rotate for drift effect!
		gl.glRotatef(driftOrien, 0, 1, 0);

		gl.glPushMatrix();
		gl.glRotatef(truck.orien.z, 0, 0, 1);
		gl.glScalef(truck.sclMod.x, truck.sclMod.y, truck.sclMod.z);

		gl.glPushMatrix();
		gl.glRotatef(truck.orien.x, 1, 0, 0);

		body.render(gl);
		tires.render(gl);

	
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
	}
	
	//use for draw during menu's only!
	public void renderForMenu(GL10 glu, float rotX){
		glu.glPushMatrix();
		glu.glTranslatef(truck.pos.x, truck.pos.y + truck.height, truck.pos.z);
		glu.glRotatef(rotX, 0, 1, 0);
		body.render(glu);
		tires.render(glu);

	
		glu.glPopMatrix();
	}

}
