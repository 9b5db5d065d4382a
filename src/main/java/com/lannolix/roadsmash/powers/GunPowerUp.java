/*
 * Arms a fifty-round gun on the user's truck. Each activate call made from FINISHED or ACTIVE
 * fires through shoot. shoot starts the looping minigun sound and, when more than 0.06 s has
 * passed since the last shot, spends a bullet at the truck's position through the bullet handler.
 * update stops the sound after 0.18 s without a shot, starts the warning below 16 rounds, and
 * finishes when the rounds reach zero. render draws the gun model on top of the truck, following
 * its orientation and scale.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.effects.SoundHandle;
import com.lannolix.roadsmash.user.User;

public class GunPowerUp extends PowerUp {
	int bullets;
	final int NUM_BULLETS = 50;
	final Vector3 B_VEL = new Vector3(0,0,-100);
	float time;
	float fireRate = .06f;
	User user;
	BulletHandler bulletHandle;
	SoundHandle minigun;
	
	public GunPowerUp(PowerDownWarn pdw, User user, BulletHandler b) {
		super(pdw);
		state = FINISHED;
		
		this.user = user;
		bulletHandle = b;
		
		minigun = new SoundHandle(Assets.minigunSound, 9);
		minigun.setVolume(0.25f);
	}
	
	public void shoot() {
		minigun.playLooping();
		if(bullets > 0) {
			// time serves as both the shot cooldown and the silence timer. If activate is called
			// every frame at 60 frames a second, this fires every fourth frame, so 50 rounds last
			// about 3.3 s.
			if(time > fireRate) {
				time = 0;
				bullets--;
				bulletHandle.addBullet(user.truck.getPos(), B_VEL);
			}
		}
	}

	@Override
	public void update(float delta, float distTraveled) {
		time += delta;
		if(time > fireRate*3) minigun.stop();
		// 50/3 is 16 in integer division. Below 16 bullets the warning starts, once per run.
		if(bullets<NUM_BULLETS/3) startPowerDown();
		if(bullets<=0) {
			state = FINISHED;
			minigun.stop();
		}
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		// Raised by the truck's height so the gun sits on top of it.
		gl.glTranslatef(user.truck.pos.x, user.truck.pos.y + user.truck.height, user.truck.pos.z);
		gl.glRotatef(user.truck.orien.y, 0,1,0);
		
		gl.glPushMatrix();
		gl.glRotatef(user.truck.orien.z, 0, 0, 1);
		gl.glScalef(user.truck.sclMod.x, user.truck.sclMod.y, user.truck.sclMod.z);
		
		gl.glPushMatrix();
		gl.glRotatef(user.truck.orien.x, 1,0,0);
		Assets.gunTex.bind();
		Assets.gunMod.render();
		gl.glPopMatrix();
		
		gl.glPopMatrix();

		gl.glPopMatrix();
		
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
		// The gun skips the activating state: arming sets ACTIVE and the same call fires.
		if(state == FINISHED) {
			endTriggered = false;
			bullets = NUM_BULLETS;
			state = ACTIVE;
		}
		if(state == ACTIVE) {
			shoot();
		}
	}

	@Override
	public void forceDeactivate() {
		state = FINISHED;
		stopSound();
	}

	@Override
	public void stopSound() {
		minigun.stop();		
	}
	
	@Override
	public float getRemaining() {
		// Like the others, the fraction used: 0 when armed, 1 with no bullets left.
		return 1 - bullets / (float) NUM_BULLETS;
	}
}
