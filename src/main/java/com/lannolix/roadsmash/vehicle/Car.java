/*
 * An enemy road vehicle with health, a steering behavior, an optional trailer and an optional
 * attached hoop. update applies the behavior, then base Vehicle motion, then the trailer
 * placement, heading, tint recovery and death check. hit lowers health and darkens the tint,
 * render picks the model by id, and reset readies a pooled car.
 */
package com.lannolix.roadsmash.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.roadsmash.carai.CarBehavior;
import com.lannolix.roadsmash.carai.SwerveBehavior;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.hoop.Hoop;
import com.lannolix.roadsmash.user.User;

public class Car extends Vehicle{
	public int id;
	public SwerveBehavior behavior;
	boolean hasTrailer;
	Trailer trailer;
	static final Vector3 DIM = new Vector3(1.3f,.9f,2.9f);
	float colorSpeed = 4; 
	float health;
	static Vector2 tmp2 = new Vector2();
	static Vector3 tmp = new Vector3();
	OccilatingFloat bangScale;
	public Hoop hoop;
	public Car()
	{
		super(DIM);
		behavior = new SwerveBehavior();
		behavior.setVehicle(this);
		health = 1.0f;
		hasTrailer = false;
		trailer = new Trailer();
		bangScale = new OccilatingFloat(1,0.85f, 1.15f, 2.0f);
	}
	public void setBehavior(SwerveBehavior b)
	{
		behavior = b;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public void setHasTrailer(boolean b)
	{
		hasTrailer = b;
	}
	public void setIdAndbounds(int id, Vector3 d)
	{
		this.id = id;
		setDimentions(d);
	}
	/**
	 * The behavior runs before super.update, and the trailer is placed after it so it follows this
	 * frame's position.
	 */
	public void update(float delta, float dist, User user) { //only Car has user
		if(behavior != null)
			behavior.update(delta, dist,user);
		super.update(delta, dist);
		if(hasTrailer)
		{
			updateTrailer();
		}
		if(isAlive())
			updateOrien(delta);
		updateColor(delta);
		if(health <=0)
			kill();
		if(hoop != null)
		{
			// A hoop in state DEAD or AQUIRED is released and dropped; otherwise it follows this
			// car's position.
			if(hoop.getState() == Hoop.DEAD || hoop.getState() == Hoop.AQUIRED)
			{
				hoop.rejectChild();
				hoop = null;
			}
			else
			{
				hoop.moveRelative(pos);
			}
		}
		if(id == Const.TRUCK || id == Const.DEATH_CAR)
		{
			bangScale.update(delta);
		}
		
		float bombCirc = 6.28f;
		
		// Rolls the bomb model: orien.x grows by 6.28 divided by (dist minus this frame's z
		// movement). For example, dist 2 and vel.z*delta -1 add about 2.09 degrees; render applies
		// orien.x only to the death car.
		orien.x += (bombCirc/(dist-(vel.z*delta))); 
		
	}
	public void updateTrailer()
	{
		trailer.setScl(sclMod);
		// Places the trailer's centre one scaled half-length of each body away along +z, with the
		// bottoms aligned: car y minus its half-height plus the trailer's half-height.
		tmp.set(pos).z += (getScaledHL() + trailer.getScaledHL());
		tmp.y = pos.y - getScaledHH() + trailer.getScaledHH();
		
		trailer.setPos(tmp);
		trailer.update(0,0);
	}
	public void updateOrien(float delta)
	{
		tmp2.set(vel.x,vel.z);
		// angle() gives the heading in degrees, in [0, 360); negating and subtracting 90 gives the
		// yaw about y. Velocity (0,-1) in x,z gives angle 270 and yaw -360, which is the same as
		// 0.
		orien.y = -tmp2.angle() - 90;
	}
	public void updateColor(float delta)
	{
		for(int i = 0; i<3; i++)
		{
			// The tint returns toward white at 4 per second, so a channel darkened to 0 recovers
			// in 0.25 seconds; alpha at index 3 is left unchanged.
			color[i] += colorSpeed*delta;
			if(color[i]>1)
				color[i]=1;
		}
	}
	public boolean isDead(float min, float max) {
		return pos.z > max || pos.z < min;
	}
	public Car clone(Car clone) {
		super.clone(clone);
		return clone;
	}
	@Override
	public void reset() {
		state = ALIVE;
		vel.set(0,0,0);
		acc.set(0,0,0);
		velMod.set(0,0,0);
		sclMod.set(1,1,1);
		for(int i = 0; i<4; i++)
		{
			color[i] = 1;
		}
		health = 1.00f;
		behavior.reset();
		orien.set(0,0,0);
		if(hoop != null)
		{
			hoop.rejectChild();
			hoop = null;
		}
	}
	
	/**
	 * Returns true when this hit uses up the remaining health. Damage 0.25 from full health leaves
	 * 0.75 and subtracts 1.0 from each colour channel, which clamps them to black.
	 */
	public boolean hit(float damage)
	{
		health -= damage;
		for(int i = 0; i<3; i++)
		{
			color[i] -= (4*damage);
			if(color[i] < 0)
				color[i] = 0;
		}
		return health <= 0;
	}
	
	public boolean hasTrailer()
	{
		return hasTrailer;
	}
	public Trailer getTrailer()
	{
		return trailer;
	}
	public CarBehavior getBehavior()
	{
		return behavior;
	}
	
	public void setTrailer(Trailer t)
	{
		trailer = t;
		t.sclMod.set(sclMod);
		hasTrailer = true;
	}
	
	public void setHoop(Hoop h)
	{
		hoop = h;
		hoop.myChild();
	}
	@Override
	public void render(GL10 gl) {
		gl.glColor4f(color[0], color[1], color[2], color[3]);
		gl.glPushMatrix();  
		gl.glTranslatef(pos.x, pos.y, pos.z);
		gl.glRotatef(orien.y, 0, 1, 0);
		gl.glScalef(sclMod.x,sclMod.y,sclMod.z); //change position scale
		// The death car is drawn as the bomb, tipped 90 degrees about z and then rolled by
		// orien.x.
		if(id == Const.DEATH_CAR)
		{
			gl.glRotatef(90,0,0,1);
			gl.glRotatef(orien.x,0,1,0);
		}
		if(id == Const.TRUCK)
		{
			// bangScale pulses the truck in x and z; update advances it only for trucks and death
			// cars.
			gl.glScalef(bangScale.getValue(),1,bangScale.getValue());
		}
		gl.glPushMatrix();
		if(id == Const.DEATH_CAR) //bomb
		{			
			Assets.bombTex.bind();
			Assets.bomb.render();
		}
		else
		{
			Assets.carTexs[id].bind();
			Assets.carMods[id].render();
		}
		gl.glPopMatrix();
		gl.glPopMatrix();
		if(hasTrailer)
		{
			trailer.render(gl);
		}
		gl.glColor4f(1, 1, 1, 1);
	}
	
	@Override
	public void renderShadow(GL10 gl,SpriteBatch batch)
	//shadow 
	{
		// SQUISHED draws the squish decal instead of a shadow.
		if(state != SQUISHED)
		{
			batch.setColor(1,1,1,color[3]);
			gl.glPushMatrix();  
			batch.getTransformMatrix().idt().translate(pos.x, 0.05f, pos.z).rotate(1,0,0,90).rotate(0,0,1,-orien.y);
			batch.begin();
			// The shadow shrinks as the car rises: the factor is 1 minus y/16, at least 0.5, times
			// 1.25. At y 4 that is 0.75 times 1.25, about 0.94.
			batch.draw(Assets.shadow, -getScaledHW(), -getScaledHL(), getScaledHW(), getScaledHL(),getScaledWidth(), getScaledLength(),Math.max(0.5f, (1-(pos.y/16)))*1.25f, Math.max(0.5f, (1-(pos.y/16)))*1.25f,0);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();  
			batch.setColor(1,1,1,1);	
		}
		else
		{
			gl.glPushMatrix();  
			batch.getTransformMatrix().idt().translate(pos.x, 0.2f, pos.z).rotate(1,0,0,90).rotate(0,0,1,-orien.y);
			batch.begin();
			batch.draw(Assets.squish, -1, -1.5f,1,1.5f,2,3,2,2,0);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();   	
		}

	}
}
