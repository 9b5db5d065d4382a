/*
 * A pooled projectile moving in 3D with a bounding rectangle on the ground plane: set places it,
 * update moves it and marks it dead beyond z -60, and reset returns it to ALIVE when the pool
 * reuses it.
 */
package com.lannolix.roadsmash.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;

public class Bullet implements Pool.Poolable{

	public Vector3 pos;
	public Vector3 vel;
	public static final int ALIVE = 1;
	public static final int DEAD = -1;
	public Rectangle bounds;
	int state;
	Vector3 DIM = new Vector3(0.5f,0.5f,0.5f);
	public float halfHeight = DIM.y/2;
	
	public Bullet()
	{
		pos = new Vector3();
		vel = new Vector3();
		bounds = new Rectangle();
	}
	public void update(float delta, float dist)
	{
		// dist is added to z on top of velocity, giving a per-frame z shift that does not scale
		// with delta.
		pos.add(vel.x*delta,vel.y*delta,vel.z*delta+dist);
		// Bounds use x and z, the road plane, so collisions ignore height.
		bounds.set(pos.x-DIM.x/2,pos.z-DIM.z/2, DIM.x, DIM.z);
		if(pos.z < -60)
		{
			state = DEAD;
		}
	}
	
	public void set(Vector3 p, Vector3 v)
	{
		pos.set(p);
		vel.set(v);
	}
	
	@Override
	public void reset()
	{
		state = ALIVE;
	}
	public void render(SpriteBatch batch)
	{
		batch.getTransformMatrix().idt().translate(pos.x, pos.y, pos.z).rotate(1,0,0,90);
		batch.setColor(1,1,1,1);
		batch.begin();
		batch.draw(	Assets.bullet, -DIM.x/2,-DIM.z/2,DIM.x/2,DIM.z/2,DIM.x,DIM.z,1,1,0);	
		batch.end();
		batch.setColor(1,1,1,1);
	}
	public boolean isDead() {
		return state == DEAD;
	}
	public void kill() {
		state = DEAD;
	}
}
