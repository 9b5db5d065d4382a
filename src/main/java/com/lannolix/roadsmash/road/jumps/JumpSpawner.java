/*
 * Adds up scrolled distance, and once it passes 400 it resets to zero, dropping any overshoot, and
 * spawns a jump at a random x in (-5, 5) at z -60.
 */
package com.lannolix.roadsmash.road.jumps;

import com.badlogic.gdx.math.Vector3;

public class JumpSpawner 
{
	float spacing = 400;
	float curDist;
	Vector3 spawn = new Vector3();
	JumpHandler jumps;
	
	public JumpSpawner(JumpHandler jumps){
		this.jumps = jumps;
	}
	
	public void update(float delta, float dist)
	{
		curDist += dist;
		if(curDist > spacing){
			curDist = 0;
			jumps.addJump(spawn.set(((Math.random()>0.5?1:-1) * ((float)Math.random()*5)),0,-60));
		}
	}
}
