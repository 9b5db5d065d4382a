/*
 * Keeps pooled crates that scroll along z toward the camera, plus the particle burst when one is
 * smashed. update advances the shared particles and each crate, then frees any crate past z 60 or
 * marked dead. destroyCrate scores, shakes the camera and throws debris and smoke, but only marks
 * the crate dead, so the removal happens on the next update.
 */
package com.lannolix.roadsmash.road.crate;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.effects.particles.ParticleHandler;
import com.lannolix.roadsmash.effects.particles.PointEffect;
import com.lannolix.roadsmash.user.User;

import java.util.ArrayList;

public class CrateHandler 
{
	/**
	 * Scratch vector reused for every particle position and velocity in destroyCrate, so a burst
	 * allocates no vectors.
	 */
	Vector3 tmp = new Vector3();
	User user;
	CameraHandler cam;
	public ArrayList<Crate> crates;
	CratePool pool;
	ParticleHandler crateParticles;
	PointEffect points;
	
	public CrateHandler(User user, PointEffect points, CameraHandler cam)
	{
		this.user = user;
		this.cam = cam;
		crates = new ArrayList<Crate>();
		pool = new CratePool();
		crateParticles = new ParticleHandler();
		this.points = points;
	}
	
	public void update(float delta, float dist)
	{
		crateParticles.update(delta, dist);
		if(crates.size()>0){
			// Walks backwards so removing index i leaves the lower indices, not yet visited, where
			// they are.
			for(int i=crates.size()-1;i>=0;i--){
				Crate c = crates.get(i);
				c.update(delta,dist);
				if(c.pos.z>60 || c.state == Crate.DEAD){
					free(i);
				}
			}
		}
	}
	
	public void addCrate(Vector3 pos)
	{
		Crate j = pool.obtain();
		j.pos.set(pos);
		crates.add(j);
	}
	
	public void destroyCrate(Crate c)
	{
		points.addEffect(c.pos, 1000);
		user.addPoints(1000);
		user.truck.anim.body.pitchSpring.pos = -30;
		cam.shake(1);
		if(SoundSettings.soundEnabled) Assets.brickWallSound.play();
		for(int i=0;i<8;i++)
		{
			ParticleHandler.Particle p = crateParticles.pool.obtain();
			// Each axis offset is a random sign plus a value in [0,1), so it lands in [-1,0) or
			// [1,2). The debris index Math.random()*3 truncates to 0, 1 or 2, and the min caps it
			// at 2.
			p.set(tmp.set(c.pos).add((float)((Math.random()>0.5?1:-1)+Math.random()*1),(float)((Math.random()>0.5?1:-1)+Math.random()*1),(float)((Math.random()>0.5?1:-1)+Math.random()*1)), 2, 
					Assets.crateDebri[(int)Math.min(2, Math.random()*3)], 1, 1);
			// Velocity starts as 6 straight up, tilts about x by 10 to 40 degrees either way, then
			// turns to a random heading about y.
			p.setVel(tmp.set(0,6,0).rotate((float)((Math.random()>0.5?1:-1) * Math.max(10, (Math.random()*40))),1,0,0).rotate((float)Math.random()*360,0,1,0));
			p.setGravity(-20);
			p.setFriction(0.5f);
			crateParticles.addParticle(p);
		}
		for(int i=0;i<4;i++)
		{
			ParticleHandler.Particle p = crateParticles.pool.obtain();
			p.set(tmp.set(c.pos).add((float)((Math.random()>0.5?1:-1)+Math.random()*1),(float)((Math.random()>0.5?1:-1)+Math.random()*1),(float)((Math.random()>0.5?1:-1)+Math.random()*1)), 2, 
					Assets.puffGrey, 1, 1);
			p.setVel(tmp.set(0,3,0).rotate((float)((Math.random()>0.5?1:-1) * Math.max(10, (Math.random()*40))),1,0,0).rotate((float)Math.random()*360,0,1,0));
			p.setFriction(0.5f);
			p.setFades();
			crateParticles.addParticle(p);
		}
		c.kill();
	}
	
	private void free(int index) 
	{
		// The crate goes back to the pool before it leaves the list. The pool's reset restores
		// ALIVE, so a reused crate is not freed again at once.
		pool.free(crates.get(index));
		crates.remove(index);
	}

	public void render(GL10 gl)
	{
		if(crates.size()>0){
		for(Crate j : crates){
			Assets.crateTex.bind();
			gl.glPushMatrix();
			gl.glTranslatef(j.pos.x, j.pos.y, j.pos.z);
			// Crate.update adds 180 degrees per second to rot, so each crate spins half a turn per
			// second about y.
			gl.glRotatef(j.rot, 0,1,0);
			gl.glScalef(1, 0.75f, 1);
			Assets.crateMod.render();
			gl.glPopMatrix();				
			}
		}
	}
	
	public void renderParticles(SpriteBatch batch)
	{
		crateParticles.render(batch);
	}
	
	public class Crate implements Pool.Poolable
	{
		static final int DEAD = 0;
		static final int ALIVE = 1;
		float radius = 2;
		float rot,rotSpeed = 180;
		public Vector3 pos;
		int state = ALIVE;
		public Crate(){
			pos = new Vector3();
		}
		
		public void update(float delta, float dist)
		{
			pos.z+=dist;
			rot+=rotSpeed*delta;
		}
		
		public void kill()
		{
			state = DEAD;
		}

		@Override
		public void reset() {	
			state = ALIVE;
		}
	}
	
	public class CratePool extends Pool<Crate>
	{
		@Override
		protected Crate newObject() {
			return new Crate();
		}	
	}
}
