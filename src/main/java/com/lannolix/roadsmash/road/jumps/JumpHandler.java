/*
 * Keeps pooled jump ramps that scroll along z and adds a matching crate to the CrateHandler for
 * each one. update drives the JumpSpawner created here, which calls addJump, and any ramp past z
 * 60 is returned to the pool.
 */
package com.lannolix.roadsmash.road.jumps;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.road.crate.CrateHandler;

import java.util.ArrayList;

public class JumpHandler 
{
	Vector3 tmp = new Vector3();
	public ArrayList<Jump> jumps;
	JumpPool pool;
	JumpSpawner spawner;
	CrateHandler crates;
	public JumpHandler(CrateHandler crates)
	{
		jumps = new ArrayList<Jump>();
		pool = new JumpPool();
		spawner = new JumpSpawner(this);
		this.crates = crates;
	}
	
	public void update(float delta, float dist)
	{
		spawner.update(delta, dist);
		if(jumps.size()>0){
			// The reverse loop keeps the remaining indices valid while ramps are freed.
			for(int i=jumps.size()-1;i>=0;i--){
				Jump j = jumps.get(i);
				j.update(dist);
				if(j.pos.z>60){
					free(i);
				}
			}
		}
	}
	
	public void addJump(Vector3 pos)
	{
		Jump j = pool.obtain();
		j.pos.set(pos);
		jumps.add(j);
		// The crate sits 3 up and 20 further along -z than the ramp. A ramp spawned at z -60 gets
		// a crate at z -80, which reaches the camera after the ramp.
		tmp.set(pos).add(0, 3, -20);
		crates.addCrate(tmp);
	}
	
	private void free(int index) 
	{
		pool.free(jumps.get(index));
		jumps.remove(index);
	}

	public void render(GL10 gl)
	{
		if(jumps.size()>0){
		for(Jump j : jumps){
			Assets.jumpTex.bind();
			gl.glPushMatrix();
			gl.glTranslatef(j.pos.x, j.pos.y, j.pos.z);
			gl.glScalef(1, 0.75f, 1);
			Assets.jumpMod.render();
			gl.glPopMatrix();
		}
		}
	}
	
	public class Jump
	{
		float radius = 2;
		public Vector3 pos;
		public Jump(){
			pos = new Vector3();
		}
		
		public void update(float dist)
		{
			pos.z+=dist;
		}
	}
	
	public class JumpPool extends Pool<Jump>
	{

		@Override
		protected Jump newObject() {
			return new Jump();
		}	
	}
}
