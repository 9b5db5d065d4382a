/*
 * Rolls a growing boulder around the user's truck as a timed power-up. activate works only from
 * FINISHED and starts the warning, the looping grind sound and the grow camera. Each update then
 * advances time, turns the boulder from the distance travelled and the truck's x, and runs the
 * handler for the current state. ACTIVATING grows the scale, ACTIVE widens the truck, ENDING
 * shrinks the boulder, and each of these shakes the camera; FINISHED then restores the camera and
 * stops the sound. render draws the model at the truck and renderAlpha draws its shadow.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.effects.SoundHandle;
import com.lannolix.roadsmash.user.User;

public class BoulderPowerUp extends PowerUp {
	float startScale = 0.5f;
	float bigScale = 1.25f;
	float scale = 1;
	final float ACT_TIME = 1.5f;
	/**
	 * Works out to 2 per second, so ACTIVATING grows the scale from 0.5 to 1.25 in 0.375 s.
	 */
	final float SCL_SPD = (ACT_TIME)/(bigScale - startScale);
	final float DURATION = 8f;
	float time;
	float radius =2;
	float circumfrence = MathUtils.PI*2f*radius;
	Vector3 orien = new Vector3();
	float warnBuffer = 2.5f;
	User user;
	CameraHandler camHandle;
	SoundHandle soundLoop;
	
	public BoulderPowerUp(PowerDownWarn powerDW, User user, CameraHandler camH) {
		super(powerDW);
		this.user = user;
		camHandle = camH;
		// FINISHED is idle; activate only starts the power-up from this state.
		state = FINISHED;
		soundLoop = new SoundHandle(Assets.grindSound, 9);
	}
	
	@Override
	public void update(float delta, float distTraveled) {
		time+=delta;
		// Distance over the scaled circumference, times 360, is the roll in degrees: at scale 1.25
		// the circumference is about 15.7, so 15.7 units of travel make one full turn. The modulo
		// keeps the angle within one turn.
		orien.x= (orien.x - user.getDist(delta)/(circumfrence*scale)*360f)%360f;
		// Recomputed from the truck's x every frame rather than accumulated.
		orien.y= (user.truck.pos.x/(circumfrence*scale)*360f)%360f;
		switch(state){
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
		scale = Math.min(bigScale, startScale + time*SCL_SPD);
		
		// Update Camera Shake
		camHandle.shake(0.25f*Math.min(1,scale/bigScale));
		
		// Go to active state?
		if(scale == bigScale){
			state = ACTIVE;
		}
	}
	
	private void updateActive() {
		camHandle.shake(0.45f);
		user.truck.setScl(3,1,1);
		// Time is clamped to 6.5 s so ENDING's shrink formula starts from the same point.
		if(time >= (DURATION - ACT_TIME)) {
			state = ENDING;
			time = DURATION - ACT_TIME;
			user.truck.setScl(1,1,1);
		}
	}
	
	private void updateEnding() {
		camHandle.shake(0.25f*Math.min(1,scale/bigScale));
		if(time >= DURATION) {
			scale = startScale;
			state = FINISHED;
			camHandle.setCameraBehavior(CameraHandler.standardCam);
			soundLoop.stop();
		}
		else {
			// At 6.5 s this gives 1.0, and it reaches the 0.5 floor at 7.25 s.
			scale = Math.max(startScale, (DURATION - time)/ACT_TIME);
		}	
	}
	
	private void updateFinished() {
		scale = startScale;
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		// Keeps the centre at least one scaled radius up, 2.5 at full size, so the boulder's
		// bottom stays at or above y = 0.
		gl.glTranslatef(user.truck.pos.x, Math.max(radius*scale,user.truck.pos.y), user.truck.pos.z);
		
		gl.glPushMatrix();
		gl.glRotatef(orien.x, 1, 0, 0);
		gl.glPushMatrix();
		gl.glRotatef(orien.y, 0, 1, 0);
		gl.glScalef(scale,scale,scale);
		Assets.boulderTex.bind();
		Assets.boulderMod.render();
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		gl.glPushMatrix();		
		Matrix4 m;
		m = batch.getTransformMatrix();
		m.idt()
		.translate(user.truck.pos.x,0.05f,user.truck.pos.z)
		.rotate(1,0,0,90)
		.rotate(0,0,1,-orien.y);
		// Draw shadow
		batch.begin();
		// The shadow shrinks as the truck rises: at y = 8 it is half size, and it never gets
		// smaller than that.
		batch.draw(Assets.shadow, -2, -2, 2, 2, 4, 4, Math.max(0.5f,1-user.truck.pos.y/16f), Math.max(0.5f,1-user.truck.pos.y/16f), 0);
		batch.end();
		// Resets the shared batch transform so that later batch users draw untransformed.
		m.idt();
		
		// Rotation: Return to default
		gl.glPopMatrix();	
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
		if(state == FINISHED) {
			startPowerDown();
			soundLoop.playLooping();
			state = ACTIVATING;
			time = 0;
			camHandle.setCameraBehavior(CameraHandler.growCam);
			scale = startScale;
			endTriggered = false;
		}
	}

	@Override
	public void forceDeactivate() {
		user.truck.setScl(1,1,1);
		// Ends at once: the handler no longer updates a power-up it has deactivated.
		scale = startScale;
		state = FINISHED;
		camHandle.setCameraBehavior(CameraHandler.standardCam);
		soundLoop.stop();
	}

	@Override
	public void stopSound() {
		user.truck.setScl(1,1,1);
		soundLoop.stop();
	}
	
	public void squished() {
		camHandle.shake(0.5f);
		
	}

	@Override
	public float getRemaining() {
		return time/DURATION;
	}
}
