/*
 * A spiked ball that either stays ATTACHED, where update only refreshes its bounds and spins it
 * about y, or flies once shoot switches it to SHOT. In flight, base Vehicle motion carries it
 * along -z while it rolls about x, slides sideways toward targetX, and dies beyond z ±150.
 */
package com.lannolix.roadsmash.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;

public class SpikeBall extends Vehicle {
	
	static final int ATTACHED = 1;
	public static final int SHOT = 2;
	static final Vector3 DIM = new Vector3(0.5f,0.5f,0.5f);	
	float targetX;
	
	final float X_SPEED = 4;
	final float ROT_SPEED_SHOT = 720;
	final float ROT_SPEED_ATTACHED = -360;
					
	public int subState;
	public SpikeBall()
	{
		super(DIM);
		subState = ATTACHED;	
		gScale = 30;
	}
	
	@Override
	public void reset()
	{
		subState = ATTACHED;
		state = ALIVE;
		// The spin of an earlier shot is not carried onto the circling ball.
		orien.x = 0;
	}
	
	public void update(float delta, float dist, Vector3 user)
	{
		switch(subState)
		{
		case ATTACHED:
			updateAttached(delta);
			break;
		case SHOT:
			updateShot(delta, dist);
			break;
		}
	}
	
	private void updateAttached(float delta)
	{
		updateBounds();
		// The modulo keeps the angle within (-360, 360); Java's % keeps the negative sign.
		orien.y= (orien.y + (ROT_SPEED_ATTACHED*delta))%360;
	}
	private void updateShot(float delta, float dist) {
		super.update(delta, dist);
		orien.y = 0;
		orien.x = (orien.x+ (ROT_SPEED_SHOT*delta)) % 360;
		if(pos.z > 150 || pos.z < -150)
		{
			kill();
		}
		// Steps x toward targetX by at most 4 units per second, and snaps to the target when the
		// next step would pass it. At x 0, target 0.1 and delta 0.05, the step of 0.2 would
		// overshoot, so x becomes 0.1.
		if(pos.x < targetX)
		{
			if(pos.x + (X_SPEED*delta) < targetX)
			{
				pos.x += (X_SPEED*delta);
			}
			else
			{
				pos.x = targetX;
			}
		}
		else if (pos.x > targetX)
		{
			if(pos.x - (X_SPEED*delta) > targetX)
			{
				pos.x -= (X_SPEED*delta);
			}
			else
			{
				pos.x = targetX;
			}			
		}
	}
	public void shoot(Vector3 vel, float desiredX) {
		// Velocity is fixed at 100 along -z, so from z 0 the ball's own velocity takes it past the
		// -150 kill range in 1.5 seconds.
		this.vel.set(0,0,-100);
		subState = SHOT;
		targetX = desiredX;
	}
	
	public void updatebounds()
	{
		super.updateBounds();
	}

	@Override
	public void kill()
	{
		state = DEAD;
	}
	@Override
	public boolean isAlive()
	{
		// Any state other than DEAD counts as alive, whatever the subState.
		return state != DEAD;
	}
	public boolean isDead()
	{
		return state == DEAD;
	}
	
	@Override
	public int getState()
	{
		return state;
	}
	@Override
	public void render(GL10 gl)
	{
		gl.glPushMatrix(); //modelviewmatrix
		gl.glTranslatef(pos.x, pos.y, pos.z);
		gl.glPushMatrix();
		gl.glRotatef(orien.y, 0,1,0);
		gl.glRotatef(orien.x, 1,0,0);
		Assets.shellTex.bind();
		Assets.shellMod.render();
		gl.glPopMatrix();
		gl.glPopMatrix();
	}

	@Override
	public void renderShadow(GL10 gl,SpriteBatch batch)
	{
		gl.glPushMatrix();  
		batch.getTransformMatrix().idt().translate(pos.x, 0.05f, pos.z).rotate(1,0,0,90);
		//drawing
		batch.begin();
		// The shadow falloff matches Car's, but it has no rotation because the ball's spin does
		// not turn its footprint.
		batch.draw(Assets.shadow, -getScaledHW(), -getScaledHL(), getScaledHW(), getScaledHL(),getScaledWidth(), getScaledLength(),Math.max(0.5f, (1-(pos.y/16)))*1.25f, Math.max(0.5f, (1-(pos.y/16)))*1.25f,0);
		batch.end();
		//resetting matrix so it doesnt affect other stuffs
		batch.getTransformMatrix().idt();
		gl.glPopMatrix();  		
	}
	
}
