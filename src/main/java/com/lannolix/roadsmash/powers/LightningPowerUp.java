/*
 * Shrinks all traffic for ten seconds while dimming the scene and drawing crackling arcs around
 * the truck. activate() from FINISHED strikes every car, switches the camera, starts the looping
 * arc sound and enters ACTIVATING. update() then walks ACTIVATING, ACTIVE, ENDING and FINISHED on
 * one timer and pushes the resulting scale to CarHandler each frame. PowerUpHandler.applyDimmer
 * reads the dimmer colour tween.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.effects.ColorTween;
import com.lannolix.roadsmash.effects.SoundHandle;
import com.lannolix.roadsmash.simulation.World;
import com.lannolix.roadsmash.traffic.CarHandler;
import com.lannolix.roadsmash.user.User;

public class LightningPowerUp extends PowerUp
{
	float time;
	
	//constants
	final float[] DIM_COLOR = new float[] {.15f,.15f,.15f,1f};
	final float[] DIM_COLOR2 = new float[] {.5f,.5f,.5f,1f};
	final float CORE_LEN = 8f;
	final float CORE_WIDTH = 4f;
	final float ACT_TIME = .25f;
	final float SCL_SPD = 4f;
	final float DURATION = 10f;
	float tinyScale =.4f;
	
	//references
	User user;
	CarHandler carHandler;
	CameraHandler camHandle;
	
	//handlers
	ColorTween dimmer;
	
	//vars
	float scale;
	SoundHandle archSound;
	
	public LightningPowerUp(User user, PowerDownWarn pdw, CarHandler tH, CameraHandler cam) {
		super(pdw);
		this.user = user;
		carHandler = tH;
		camHandle = cam;
		dimmer = new ColorTween(.25f);
		scale = 1f;
		// FINISHED is the idle state that activate() requires.
		state = FINISHED;
		
		archSound = new SoundHandle(Assets.archSound, 9);
	}

	@Override
	public void update(float delta, float distTraveled) {
		//update vars
		time += delta;
		dimmer.update(delta);
		
		//update each phase
		switch (state)
		{
			case ACTIVATING:
				updateActivating();
				break;
			case ACTIVE:
				updateActive();
				break;
			case ENDING:
				updateEnding();
				break;
			case FINISHED:
				updateFinished();
		}
		// The traffic, cars that came on meanwhile included, follows the scale.
		carHandler.setAllScale(scale);
	}
	
	private void updateActivating()
	{
		// Scale falls 4 per second to a floor of 0.4: at time 0.15 s, 1 - 0.6 = 0.4. Math.max
		// returns tinyScale itself, so the equality test below is exact.
		scale = Math.max(tinyScale, 1f - (time * SCL_SPD));
		if(scale == tinyScale)
		{
			state = ACTIVE;
			dimmer.setColor(DIM_COLOR2);
			dimmer.setSpeed(.25f);
		}
	}
	
	private void updateActive()
	{
		// ENDING starts at 9.75 s; time is clamped to that so the ramp below starts from a known
		// point.
		if(time >= DURATION-ACT_TIME)
		{
			state = ENDING;
			time = DURATION-ACT_TIME;
			dimmer.setColor(ColorTween.FULL_COLOR);
		}
	}
	
	private void updateEnding()
	{
		if(time >= DURATION)
		{
			scale = 1f;
			state = FINISHED;
			archSound.stop();
			camHandle.setCameraBehavior(CameraHandler.standardCam);
		}else 
			scale = Math.min(1f,SCL_SPD*(ACT_TIME-(DURATION-time)));
	}
	
	private void updateFinished()
	{
		scale = 1f;
	}

	@Override
	public void activate() {
		if(state == FINISHED)
		{
			startPowerDown();
			endTriggered = false;
			camHandle.setCameraBehavior(CameraHandler.lightCam);
			dimmer.setSpeed(.125f);
			if(SoundSettings.soundEnabled && !World.mute)
				Assets.lightningSound.play();
			state = ACTIVATING;
			time = 0;
			stateTime = 0;
			// The tween jumps to full colour and then heads for DIM_COLOR, so the scene fades
			// darker from normal.
			dimmer.reset(ColorTween.FULL_COLOR);
			dimmer.setColor(DIM_COLOR);
			archSound.playLooping();
			// Every car is struck at the moment of activation, before the shrink begins.
			carHandler.strikeAll();
		}
	}

	@Override
	public void render(GL10 gl) {
	}
	@Override
	public void renderAlpha(GL10 gl, SpriteBatch sB) {
		//draw four arcs around the user, 45 degrees apart
		for (int i = 0; i < 4; i++) {
			gl.glPushMatrix();
				// Each arc is laid flat by the 90 degree x turn, then spun 0, 45, 90 and 135
				// degrees about y.
				sB.getTransformMatrix().idt().translate(user.truck.pos).rotate(1,0,0,90).rotate(0,1,0,45*i).rotate(0,0,1,0);
				gl.glPushMatrix();
					sB.begin();
					sB.draw(Assets.archSprite.getKeyFrame(time, true), -CORE_WIDTH/2, -CORE_LEN/2, CORE_WIDTH/2,CORE_LEN/2,CORE_WIDTH, CORE_LEN, scale, scale, 0);
					sB.end();
					// Clears the transform so later batch draws are not offset to the truck.
					sB.getTransformMatrix().idt();
				gl.glPopMatrix();
			gl.glPopMatrix();
		}
	}
	
	public float getScale() {
		return scale;
	}

	@Override
	public void stopSound() {
		archSound.stop();
	}

	@Override
	public boolean isDone() {
		// Requiring time != 0 keeps a freshly reset instance, which is FINISHED with time 0, from
		// counting as done.
		return state == FINISHED && time != 0;
	}

	@Override
	public void reset() {
		state = FINISHED;
		time = 0;
		stateTime = 0;
	}

	@Override
	public void forceDeactivate() {
		//force end instantly
		camHandle.setCameraBehavior(CameraHandler.standardCam);
		state = FINISHED;
		archSound.stop();
		carHandler.setAllScale(1f);
		//push time past the duration
		time = DURATION*2f;
	}

	@Override
	public float getRemaining() {
		return time/DURATION;
	}

}
