/*
 * Puts a flame on a vehicle for ten seconds and pushes its velocity along z. Each update copies
 * the vehicle's position and y orientation, places the tail behind it, advances the dimmer and
 * runs the state handler. The ACTIVATING, ACTIVE and ENDING handlers each write VEL_MOD times
 * scale as the velocity modifier. activate works only from FINISHED and starts the warning, the
 * looping sound and the fire camera, but it leaves time unchanged, so reset is what zeroes time
 * and scale before a new run. renderAlpha draws one tail quad and two crossed core quads whenever
 * the state is not FINISHED.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.effects.ColorTween;
import com.lannolix.roadsmash.effects.SoundHandle;
import com.lannolix.roadsmash.vehicle.Vehicle;

public class FirePowerUp extends PowerUp {
	float coreOrien, tailOrien;
	final float CORE_LEN =6f, CORE_WIDTH = 3f;
	final float TAIL_LEN = 3F, TAIL_WIDTH = 1.5f;
	
	final float ACT_TIME = 0.25f;
	final float DURATION = 10f;
	float time;
	final float [] DIM_COLOR = {0.5f,0.5f,0.5f,1f};
	final float VEL_MOD=-30;
	
	float scale = 1f;
	
	Vehicle user;
	CameraHandler camHandle;
	Vector3 lannolix;
	Vector3 tail;
	Vector3 tmp;
	public ColorTween dimmer;
	SoundHandle fireSound;
	
	public FirePowerUp(PowerDownWarn pdw, Vehicle user, CameraHandler cam) {
		super(pdw);
		
		// Save user info
		this.user = user;
		this.camHandle = cam;
		
		lannolix = new Vector3();
		tail = new Vector3();
		tmp = new Vector3();
		
		dimmer = new ColorTween(1 / 4f);		
		state = FINISHED;
		
		fireSound = new SoundHandle(Assets.flameSound, 9);
	}

	@Override
	public void update(float delta, float distTraveled) {
		time +=delta;
		stateTime+=delta;
		
		lannolix.set(user.getPos());
		coreOrien = user.getOrien().y;
		// Takes an offset of 3 times scale along z, turns it by the vehicle's y angle and moves it
		// to the vehicle's position.
		tail.set(0,0,TAIL_LEN*scale).rotate(coreOrien, 0,1,0).add(lannolix);
		tailOrien = user.getOrien().y;
		
		dimmer.update(delta);
		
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
		// At 0.1 s the scale is 0.4 and the z modifier is -12.
		scale = Math.min(1, time / ACT_TIME);
		
		// Go to active state?
		if(scale == 1){
			state = ACTIVE;
		}
		user.setVelMod(0,0,VEL_MOD*scale);
	}
	
	private void updateActive() {
		if(time > DURATION - ACT_TIME) {
			state = ENDING;
			dimmer.setColor(ColorTween.FULL_COLOR);
			// Time is clamped to 9.75 s so the shrink in ENDING starts from scale 1.
			time = DURATION - ACT_TIME;
			camHandle.setCameraBehavior(CameraHandler.standardCam);
			
		}
		user.setVelMod(0,0,VEL_MOD*scale);
	}
	
	private void updateEnding() {
		if(time > DURATION) {
			scale = 0;
			state = FINISHED;
			fireSound.stop();
		}
		else {
			// At 9.75 s this gives 1, and at 9.875 s it gives 0.5.
			scale = Math.max(0,(DURATION - time) / ACT_TIME);
		}
		// This still runs on the frame that reaches FINISHED, so the modifier drops to zero.
		user.setVelMod(0,0,VEL_MOD*scale);
	}

	private void updateFinished() {
		
	}
	
	@Override
	public void activate() {
		if(state == FINISHED) {
			startPowerDown();
			endTriggered = false;
			fireSound.setVolume(0.4f);
			fireSound.playLooping();
			state = ACTIVATING;
			camHandle.setCameraBehavior(CameraHandler.fireCam);
		}		
	}

	@Override
	public void render(GL10 gl) {
	}

	@Override
	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		if(state == FINISHED) return;
		
		int loops = 1;
		for(int i = 0; i < loops; i++) {
			gl.glPushMatrix();
			Matrix4 m = batch.getTransformMatrix();
			m.idt().translate(tail.x,tail.y,tail.z).rotate(1, 0, 0, 90).rotate(0, 1, 0, i*45).rotate(0, 0, 1, -tailOrien);
			gl.glPushMatrix();
			batch.begin();
			batch.draw(Assets.fireSprite.getKeyFrame(time,true), -TAIL_WIDTH/2, -TAIL_LEN/2, TAIL_WIDTH/2, TAIL_LEN/2, TAIL_WIDTH, TAIL_LEN,1,1,0);
			batch.end();
			m.idt();
			gl.glPopMatrix();
			gl.glPopMatrix();
			
		}
		
		loops = 2;
		for(int i = 0; i < loops; i++) {
			gl.glPushMatrix();
			Matrix4 m = batch.getTransformMatrix();
			m.idt().translate(lannolix).rotate(1, 0, 0, 90).rotate(0, 1, 0, i*90).rotate(0, 0, 1, 0);
			gl.glPushMatrix();
			batch.begin();
			// Only the core quads take scale; the tail is drawn at full size at every stage.
			batch.draw(Assets.fireSprite.getKeyFrame(time,true), -CORE_WIDTH/2, -CORE_LEN/2, CORE_WIDTH/2, CORE_LEN/2, CORE_WIDTH, CORE_LEN,scale,scale,0);
			batch.end();
			// Resets the shared transform for later batch users.
			m.idt();
			gl.glPopMatrix();
			gl.glPopMatrix();
			
		}
	}
	
	@Override
	public boolean isDone() {
		// Returns false right after reset, until an update adds to stateTime.
		return state == FINISHED && stateTime != 0;
	}

	@Override
	public void reset() {
		stateTime = 0;
		scale = 0;
		time = 0;
		dimmer.setColor(DIM_COLOR);		
	}

	@Override
	public void forceDeactivate() {
		camHandle.setCameraBehavior(CameraHandler.standardCam);
		state = FINISHED;
		fireSound.stop();
		// Pushes time past DURATION, so getRemaining reports 2.
		time = DURATION + 10 ;
		
	}

	@Override
	public void stopSound() {
		fireSound.stop();
	}

	@Override
	public float getRemaining() {
		return time/DURATION;
	}
}
