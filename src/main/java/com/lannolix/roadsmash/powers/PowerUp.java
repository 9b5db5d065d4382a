package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//power ups handled by PowerUpHandler
public abstract class PowerUp {
	/**
	 * FINISHED is -1, which is also the idle state before a first activate.
	 */
	static final int ACTIVATING = 0, ACTIVE = 1, ENDING = 2, FINISHED = -1; 
	PowerDownWarn pdw;
	int state;
	float stateTime;
	/**
	 * Set once the power-down warning has started; subclasses clear this on activate.
	 */
	boolean endTriggered;
	
	public PowerUp(PowerDownWarn powerDW) {
		pdw = powerDW;
	}
	
	//common routine for all powerups to do on power down start
	public void startPowerDown(){
		// A single PowerDownWarn follows only the power up that called this last. Later calls in the
		// same run leave the warning as it is.
		if (!endTriggered) {
			endTriggered = true;
			pdw.reset(this);
		}
	}
	
	public abstract void update(float delta, float distTraveled);

	public abstract void render(GL10 gl);

	public abstract void renderAlpha(GL10 gl, SpriteBatch sB);
	
	public abstract void activate();
	
	public abstract void forceDeactivate();

	public abstract void stopSound();

	public abstract boolean isDone();

	public abstract void reset();

	public abstract float getRemaining();
}
