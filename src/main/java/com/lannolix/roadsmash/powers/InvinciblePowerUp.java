/*
 * Gives the user a ten-second power up that draws two spinning smasher models on the truck.
 * activate() starts a run only from the FINISHED state and zeroes the clock. update() advances the
 * clock, starts the shared power-down warning once elapsed time passes 7.5 s, and returns to
 * FINISHED after 10 s. getRemaining() reports the elapsed fraction, which the warning bar reads.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.user.User;

//invincibility for a limited time
public class InvinciblePowerUp extends PowerUp{
	//main vars
	float time;
	final float duration = 10f;
	User user;
	float rot;
	float warnBuffer = 2.5f;
	/**
	 * Starts in FINISHED, the only state that activate() accepts.
	 */
	public InvinciblePowerUp(PowerDownWarn powerDW, User user) {
		super(powerDW);
		this.user = user;
		state = FINISHED;
	}

	@Override
	public void update(float delta, float distElapsed) {
		time += delta;
		
		// This gives two full turns per second, backwards; Java's % keeps the sign, so rot stays
		// in (-360, 0].
		rot -= 720f*delta;
		rot %= 360;
		
		// Past 7.5 s the shared warning starts for this power up, once per run.
		if(time > duration-warnBuffer){
			startPowerDown();
			//power warn message
		}
		
		// The clock keeps running after this, so a later activate() must zero it.
		if(time > duration){
			state = FINISHED;
		}
	}

	@Override
	public void render(GL10 gl) {
		//render armor
		gl.glPushMatrix();
			// Each push below is matched by a pop, so the matrix stack leaves this method as it
			// came in.
			gl.glTranslatef(user.truck.pos.x, user.truck.pos.y + user.truck.height/2f, user.truck.pos.z);
			//rotate y-axis for vehicle orientation
			gl.glRotatef(user.truck.orien.y, 0, 1, 0);
			
			gl.glPushMatrix();
				//rotate z-axis for vehicle orientation
				gl.glRotatef(user.truck.orien.z, 0, 0, 1);
				gl.glScalef(user.truck.sclMod.x, user.truck.sclMod.y, user.truck.sclMod.z);
				gl.glPushMatrix();
					//rotate x-axis for vehicle orientation
					gl.glRotatef(user.truck.orien.x, 1, 0, 0);
					//draw smashers
					Assets.smasherTex.bind();
					gl.glPushMatrix();
						// The two smashers sit 0.8 units either side of the truck's centre along
						// its local z, spinning about x.
						gl.glTranslatef(0, 0, -.8f);
						gl.glPushMatrix();
							gl.glRotatef(rot, 1, 0, 0);
							Assets.smasherMod.render();
						gl.glPopMatrix();
					gl.glPopMatrix();
					
					gl.glPushMatrix();
						gl.glTranslatef(0, 0, .8f);
						gl.glPushMatrix();
							gl.glRotatef(rot, 1, 0, 0);
							Assets.smasherMod.render();
						gl.glPopMatrix();
					gl.glPopMatrix();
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
		// A call while active is ignored, so the timer is not restarted.
		if(state == FINISHED){
			endTriggered = false;
			state = ACTIVE;
			time = 0f;
		}
	}

	@Override
	public void forceDeactivate() {
		state = FINISHED;
	}

	@Override
	public void stopSound() {
		
	}

	@Override
	public float getRemaining() {
		// Elapsed share, not time left: at 5 s of 10 this returns 0.5.
		return time / duration;
	}

}
