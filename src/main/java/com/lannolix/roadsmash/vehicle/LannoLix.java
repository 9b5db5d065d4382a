/*
 * The player's monster vehicle, drawn through a MonsterAnim. update runs base Vehicle motion with
 * no road shift, adds acceleration to velocity, clamps sideways speed to maxTurnSpeed, turns to
 * face the velocity, and advances the animation using the forward distance and boost.
 */
package com.lannolix.roadsmash.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.vehicle.monsteranim.MonsterAnim;

public class LannoLix extends Vehicle{
	static final Vector3 DIM= new Vector3(2.0f,2.0f,4.0f);
	public MonsterAnim anim;
	public float height;
	float sinTheta;
	float angle;
	public float boost;
	public int bike;
	public float maxTurnSpeed;
	Vector2 dir = new Vector2();
	float opposite;
	public LannoLix()
	{
		super(DIM);
		anim = new MonsterAnim(this);	
	}
	
	@Override
	public void update(float delta, float dist) {
		super.update(delta,0);
		vel.add(acc.x*delta, acc.y*delta, acc.z*delta);
		if(vel.x > maxTurnSpeed)
			vel.x = maxTurnSpeed;
		if(vel.x < -maxTurnSpeed)
			vel.x = -maxTurnSpeed;
		updatePos();
		updateOrien();
		// -vel.z*delta is this frame's forward distance, which is positive when moving toward -z.
		anim.update(delta, -vel.z*delta, boost);
	}
	
	public void updateWheelie(float a)
	{
		sinTheta = (float) Math.sin(Math.toRadians(a));
		// Gives the height of the raised end for a wheelie of a degrees: at 30 degrees with a
		// scaled half-length of 2, it is 2 times 0.5 times 0.75, which is 0.75.
		height = getScaledHL() * sinTheta * 0.75f;
	}
	
	private void updatePos() {
	}

	private void updateOrien() {	
		orien.z = 0;
		// A zero z velocity is replaced by 5 so the heading stays defined; with no sideways speed
		// that gives angle 90 and yaw 0.
		dir.set(vel.x,vel.z == 0 ? 5 : vel.z);
		orien.y = dir.angle()-90;
	}

	@Override
	public void render(GL10 gl)
	{
		anim.render(gl);
	}
	public void render(GL10 gl, Vector3 trick)
	{
		anim.render(gl,trick);
	}
	public void render(GL10 gl, float rot)
	{
		gl.glPushMatrix();
		gl.glRotatef(rot, 1, 1, 0);
		anim.render(gl);
		gl.glPopMatrix();
	}
	
	public void changeBike()
	{
		// Cycles through the bike models, wrapping back to 0 after the last one.
		bike = (bike+1)%Assets.bikeMods.length;
	}
	
	public void setBike(int id)
	{
		bike = id;
	}
	
	@Override
	public void reset()
	{
		state = ALIVE;
		for(int i = 0; i<4; i++)
		{
			color[i] = 1;
		}
	}
	@Override
	public void renderShadow(GL10 gl,SpriteBatch batch)
	{
		if(isSquished())
		{
			gl.glPushMatrix();  
			batch.getTransformMatrix().idt().translate(pos.x, pos.y+0.2f, pos.z).rotate(1,0,0,90).rotate(0,0,1,-orien.y);
			batch.begin();
			batch.draw(Assets.squish, -1, -1.5f,1,1.5f,2,3,2,2,0);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();  
		}
		else
		{
			gl.glPushMatrix();  
			batch.getTransformMatrix().idt().translate(pos.x, 0.05f, pos.z).rotate(1,0,0,90).rotate(0,0,1,-orien.y);
			batch.begin();
			// Uses the same height falloff as Car's shadow, but without the 1.25 enlargement.
			batch.draw(Assets.shadow, -getScaledHW(), -getScaledHL(), getScaledHW(), getScaledHL(),getScaledWidth(), getScaledLength(),Math.max(0.5f, (1-(pos.y/16))), Math.max(0.5f, (1-(pos.y/16))),0);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();    
		}

	}

}
