/*
 * Produces a decaying random jitter offset: shake sets an intensity and picks a first target, and
 * each update moves current toward that target at speed units per second, picking a new target on
 * arrival. Intensity drains by decayRate per second, and at zero current returns to the origin.
 */
package com.lannolix.roadsmash.user.combo;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class ComboShake {
	float maxLen;
	float speed; 
	float decayRate;
	Random rdm = new Random();
	boolean done;
	float intensity;
	
	Vector2 to = new Vector2();
	Vector2 translate = new Vector2();
	Vector2 current = new Vector2();
	public ComboShake(float len, float speed, float decay)
	{
		this.maxLen = len;
		this.speed = speed;
		this.decayRate = decay;
	}
	
	public void update(float delta)
	{
		if(!done)
		{
			intensity -= (decayRate*delta);
			if(intensity <= 0)
			{
				intensity = 0;
				done = true;
				current.set(0,0);
				return;
			}
			translate.set(to).sub(current).nor().scl(speed).scl(delta);
			if(translate.len() > current.dst(to))
			{
				//reached target, snap to it and generate new
				current.set(to);
				generateTarget();
			}
			else
			{
				//not yet at target, keep moving towards it
				current.add(translate);
			}
		}
	}
		
	private void generateTarget()
	{
		// Each axis is either 1 or a random value in (-1, 0]; after normalizing, the target lies
		// maxLen times intensity from the origin.
		to.set(rdm.nextBoolean() ? 1 : rdm.nextFloat() * -1,!rdm.nextBoolean() ? rdm.nextFloat()*-1 : 1).nor().scl(maxLen*intensity);
	}

	public void shake(float intensity) //shake now
	{
		this.intensity = intensity;
		done = false;
		generateTarget();
		//get first target
	}
	
	public Vector2 getShake()
	{
		return current;
	}
}
