/*
 * Shared physics, collision and state for pooled game vehicles, with subclasses supplying the
 * drawing. Each update steps acceleration, velocity and position by dt, and adds the road speed
 * straight onto z. It then snaps the vehicle to the ground at its scaled half height and refreshes
 * a footprint rectangle in the x/z plane. The state value picks the path. Exploded vehicles turn
 * black, brake, spin and shrink, while squished ones move only vertically and with the road.
 * collidesWith resolves stacking by resting the higher vehicle on the lower one.
 */
package com.lannolix.roadsmash.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;

public abstract class Vehicle implements Pool.Poolable{
	public static Vector3				tmp				= new Vector3();
	public static float					GRAVITY			= -9.8f;
	/**
	 * State codes held in state; the code only compares them for equality.
	 */
	public static final int				ALIVE			= 0;
	public static final int				DEAD			= -1;
	public static final int				SQUISHED		= 10;
	public static final int				EXPLODED		= 987;
	/**
	 * Lower bound for vel.y in updateAlive; the exploded path does not clamp.
	 */
	float								maxGravity		= -35;
	float								gScale			= 1;
	public Vector3						pos				= new Vector3();
	public Vector3						vel				= new Vector3();
	public Vector3						acc				= new Vector3();
	public Vector3						orien			= new Vector3();
	Vector3								dim;
	public Vector3						sclMod;
	public Vector3						velMod;
	public boolean						justLanded;
	/**
	 * Footprint on the ground plane: x and width come from pos.x and dim.x, y and height from
	 * pos.z and dim.z.
	 */
	Rectangle							rect;
	/**
	 * Reused by getBounds whenever the scale differs from one, so no rectangle is allocated per
	 * call.
	 */
	Rectangle							sclRect;
	public boolean						bounced;
	float								halfHeight;
	int									state;
	float[]								color;
	float								stateTime;
	boolean								moved;

	public Vehicle(Vector3 dim){
		this.dim = new Vector3(dim);
		sclMod = new Vector3(1,1,1);
		velMod = new Vector3();
		rect = new Rectangle();
		sclRect = new Rectangle();
		rect.width = dim.x;
		rect.height = dim.z;
		halfHeight = dim.y/2;
		// Starts resting on the ground, so isGrounded holds at unit scale.
		pos.y = halfHeight;
		state = ALIVE;
		color = new float[4];
		for(int i = 0;i<4;i++)
			color[i] = 1;
	}
	
	public void setDimentions(Vector3 d){
		dim.set(d);
		rect.width = dim.x;
		rect.height = dim.z;
		halfHeight = dim.y/2;
		pos.y = halfHeight;
		state = ALIVE;
	}

	public void update(float dt,float speed){
		stateTime+=dt;
		switch(state){
			case EXPLODED:{
				updateExploded(dt,speed);
				break;
			}
			default:
				updateAlive(dt,speed);
				break;
		}
	}
	
	private void updateAlive(float dt,float speed){
		moved = false;
		// Gravity accumulates into acc.y every frame until a landing clears it, so falls speed up
		// faster than under constant gravity. For example, with dt 0.1, acc.y becomes -0.98, then
		// -1.96.
		acc.y += GRAVITY*dt*gScale;
		vel.add(acc.x*dt,acc.y*dt,acc.z*dt);
		if(vel.y<maxGravity){
			vel.y = maxGravity;
		}
		// Squished vehicles drop all x and z motion except the road speed. Speed is added as a
		// per-call displacement, not multiplied by dt.
		pos.add((state!=SQUISHED?vel.x*dt:0),(vel.y)*dt,(state!=SQUISHED?(vel.z*dt)+velMod.z*dt:0)+speed);
		if(pos.y<getScaledHH()){
			// landing sound fades out with distance from the camera
			if(vel.y<-1&&Math.abs(pos.z)<50){
				if(SoundSettings.soundEnabled && !World.mute)
					Assets.landSound.play(Math.max(0,1-Math.abs(pos.z)/50));
				justLanded = true;
			}else{
				justLanded = false;
			}
			// Snapping pos.y exactly to the scaled half height, with acc.y and vel.y zeroed, is
			// what lets isGrounded use exact equality.
			acc.y = 0;
			vel.y = 0;
			pos.y = getScaledHH();
		}else{
			justLanded = false;
		}
		updateBounds();
		// Runs after the bounds update, so velMod decay only affects the next frame's movement.
		updateVelMod(dt);
	}
	
	private void updateExploded(float dt,float speed){
		// Exploded vehicles are drawn opaque black.
		for(int i = 0;i<3;i++){
			color[i] = 0;
		}
		color[3] = 1;
		acc.y += GRAVITY*dt*gScale;
		acc.x = 0;
		acc.z = 0;
		vel.add(acc.x*dt,acc.y*dt,acc.z*dt);
		// Braking also clears velMod, so any push from stacking stops at once.
		slow(dt);
		pos.add((state!=SQUISHED?vel.x*dt:0),(vel.y)*dt,(state!=SQUISHED?(vel.z*dt)+velMod.z*dt:0)+speed);
		if(pos.y<getScaledHH()){
			if(vel.y<-1&&Math.abs(pos.z)<50){
				if(SoundSettings.soundEnabled && !World.mute)
					Assets.landSound.play(Math.max(0,1-Math.abs(pos.z)/50));
			}
			// Unlike the alive path, justLanded stays true on every frame the wreck rests on the
			// ground.
			justLanded = true;
			acc.y = 0;
			vel.y = 0;
			pos.y = getScaledHH();
		}
		// Spin about y grows with forward speed; Java's % keeps the sign, so negative speeds give
		// negative angles.
		orien.y = (orien.y+vel.z*20*dt)%360;
		// Shrinks linearly from full size to a floor of one quarter, reached at stateTime 0.375;
		// at 0.25 the scale is 0.5.
		setScl(Math.max(1f/4,1-stateTime/.5f), 
				Math.max(1f/4,1-stateTime/.5f), 
				Math.max(1f/4,1-stateTime/.5f));
	}
	
	/**
	 * Moves each velocity component toward zero by 25 per second without crossing it. For example,
	 * vel.x = 1 with dt 0.05 would go to -0.25, so it is set to 0.
	 */
	private void slow(float dt){
		velMod.set(0,0,0);
		if(vel.x>0){
			vel.x -= 25*dt;
			if(vel.x<0)
				vel.x = 0;
		}else if(vel.x<0){
			vel.x += 25*dt;
			if(vel.x>0)
				vel.x = 0;
		}
		if(vel.y>0){
			vel.y -= 25*dt;
			if(vel.y<0)
				vel.y = 0;
		}else if(vel.y<0){
			vel.y += 25*dt;
			if(vel.y>0)
				vel.y = 0;
		}
		if(vel.z>0){
			vel.z -= 25*dt;
			if(vel.z<0)
				vel.z = 0;
		}else if(vel.z<0){
			vel.z += 25*dt;
			if(vel.z>0)
				vel.z = 0;
		}
	}

	/**
	 * Decays velMod.z toward zero by 10 per second. For example, 3 with dt 0.1 gives 2.9, and 0.5
	 * with dt 0.1 would go to 0.4.
	 */
	private void updateVelMod(float dt){
		if(velMod.z>0){
			if(velMod.z-10*dt>0){
				velMod.z = velMod.z-10*dt;
			}
			else{
				velMod.z = 0;
			}
		}else if(velMod.z<0){
			if(velMod.z+10*dt<0){
				velMod.z = velMod.z+10*dt;
			}
			else{
				velMod.z = 0;
			}
		}
	}

	/**
	 * Two grounded vehicles that overlap collide without any change. Otherwise the higher vehicle,
	 * if closer vertically than the two half heights together, is set on top, stops falling and
	 * takes half the lower one's velocity as velMod. Equal heights off the ground never collide.
	 */
	public boolean collidesWith(Vehicle o){
		if(getBounds().overlaps(o.getBounds())){
			if(isGrounded()&&o.isGrounded()){
				return true;
			}else if(o.pos.y>pos.y){
				if(o.pos.y-pos.y<o.getScaledHH()+getScaledHH()){
					o.pos.y = pos.y+getScaledHH()+o.getScaledHH();
					o.vel.y = 0;
					o.acc.y = 0;
					// setVelMod returns velMod itself, so scl halves the stored modifier in place.
					o.setVelMod(vel).scl(.5f);
					return true;
				}
			}else if(pos.y>o.pos.y){
				if(pos.y-o.pos.y<getScaledHH()+o.getScaledHH()){
					pos.y = o.pos.y+o.getScaledHH()+getScaledHH();
					vel.y = 0;
					acc.y = 0;
					setVelMod(o.vel).scl(.5f);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Centres rect on pos; it must run after pos changes for getBounds to be current.
	 */
	public void updateBounds(){
		rect.setX(pos.x - rect.width / 2);
		rect.setY(pos.z - rect.height / 2);
	}
	
	/** @return rectangle in world space **/
	public Rectangle getBounds(){
		// Scales about the rectangle's centre using x and z only; the y scale does not affect the
		// footprint.
		if(sclMod.x!=1||sclMod.y!=1||sclMod.z!=1){
			sclRect.x = rect.x+rect.width/2 - (rect.width*sclMod.x)/2;
			sclRect.y = rect.y+rect.height/2 - (rect.height*sclMod.z)/2;
			sclRect.width = rect.width*sclMod.x;
			sclRect.height = rect.height*sclMod.z;
			return sclRect;
		}else{
			return rect;
		}
	}
	
	
	
	public boolean isGrounded(){
		// Exact float comparison; it relies on the landing snap setting pos.y to the same value.
		return pos.y==getScaledHH();
	}
	
	public float getScaledHH(){
		return halfHeight*sclMod.y;
	}
	
	public float getScaledHL(){
		return dim.z/2*sclMod.z;
	}
	
	public float getScaledHW(){
		return dim.x/2*sclMod.x;
	}
	
	public float getScaledHeight(){
		return dim.y*sclMod.y;
	}
	
	public float getScaledLength(){
		return dim.z*sclMod.z;
	}
	
	public float getScaledWidth(){
		return dim.x*sclMod.x;
	}
	
	public Vector3 getScale(){
		return sclMod;
	}
	
	/**
	 * Draws the 12 edges of the scaled box as white line pairs: four on the bottom, four on the
	 * top and four vertical.
	 */
	public void renderBounds(ImmediateModeRenderer10 r){
		r.begin(GL10.GL_LINES);
           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getBottom(), getBack());
           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getBottom(), getFront());

           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getBottom(), getFront());
           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getBottom(), getFront());

           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getBottom(), getFront());
           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getBottom(), getBack());

           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getBottom(), getBack());
           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getBottom(), getBack());

           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getTop(), getBack());
           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getTop(), getFront());

           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getTop(), getFront());
           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getTop(), getFront());

           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getTop(), getFront());
           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getTop(), getBack());

           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getTop(), getBack());
           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getTop(), getBack());

           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getBottom(), getBack());
           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getTop(), getBack());

           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getBottom(), getFront());
           r.color(1, 1, 1, 1);
           r.vertex(getLeft(), getTop(), getFront());

           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getBottom(), getBack());
           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getTop(), getBack());

           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getBottom(), getFront());
           r.color(1, 1, 1, 1);
           r.vertex(getRight(), getTop(), getFront());
       r.end();
	}
	
	
	
	public abstract void render(GL10 gl);
	
	public abstract void renderShadow(GL10 gl,SpriteBatch batch);
	
	public void setVelocity(Vector3 v){
		vel.set(v);
	}
	
	public void setVelocity(float x,float y,float z){
		vel.set(x,y,z);
	}
	
	public Vector3 setVelMod(Vector3 v){
		return velMod.set(v);
	}
	
	public Vector3 setVelMod(float x,float y,float z){
		return velMod.set(x,y,z);
	}
	
	public Vector3 setPos(Vector3 v){
		return pos.set(v);
	}
	
	public void setScl(Vector3 scl){
		sclMod.set(scl);
	}
	
	public void setScl(float x,float y,float z){
		sclMod.set(x,y,z);
	}

	public float getSpeed(){
		return vel.z;
	}
	
	public Vector3 getPos(){
		return pos;
	}
	
	public Vector3 getVel(){
		return vel;
	}

	/**
	 * Writes into v and returns it. color, velMod, stateTime and justLanded are not copied.
	 */
	public Vehicle clone(Vehicle v){
		v.dim.set(dim);
		v.pos.set(pos);
		v.vel.set(vel);
		v.acc.set(acc);
		v.orien.set(orien);
		v.rect.set(rect);
		v.sclRect.set(sclRect);
		v.sclMod.set(sclMod);
		v.halfHeight = halfHeight;
		v.state = state;
		return v;
	}
	
	/**
	 * Moving to z = 200 takes the vehicle out of play, and isAlive now reports false.
	 */
	public void kill(){
		state = DEAD;
		pos.z = 200;
	}
	
	public boolean isAlive(){
		return state != DEAD && state != EXPLODED;
	}
	
	public boolean isSquished(){
		return state==SQUISHED;
	}
	
	public void jump(float f){
		vel.y = f;
	}
	
	public float getTop(){
		return pos.y+getScaledHH();
	}
	
	public float getBottom(){
		return pos.y-getScaledHH();
	}
	
	public float getBack(){
		// Back lies toward +z and front toward -z.
		return pos.z+(dim.z/2)*sclMod.z;
	}
	
	public float getFront(){
		return pos.z-(dim.z/2)*sclMod.z;
	}
	
	public float getLeft(){
		return pos.x-(dim.x/2)*sclMod.x;
	}
	
	public float getRight(){
		return pos.x+(dim.x/2)*sclMod.x;
	}
	
	public int getState(){
		return state;
	}
	
	public Vector3 getAcc(){
		return acc;
	}
	
	public Vector3 getOrien(){
		return orien;
	}
	
	public void setColor(float[] c){
		for(int i = 0;i<4;i++)
			color[i] = c[i];
	}
	
	public void setAlpha(float a){
		color[3] = a;
	}
	
	public void setOrien(Vector3 v){
		orien.set(v);
	}
	
	/**
	 * The new scale is applied first, so pos.y becomes halfHeight*y*y. With halfHeight 0.5 and y
	 * 0.5 that is 0.125, below the scaled half height of 0.25, so the next update snaps it up. The
	 * -20 fall speed also counts as a landing.
	 */
	public void squish(float x,float y,float z){
		sclMod.set(x,y,z);
		vel.y = -20f;
		pos.y = getScaledHH()*y;
		state = SQUISHED;
	}
	
	/**
	 * Restores full size resting on the ground.
	 */
	public void unSquish(){
		sclMod.set(1,1,1);
		state = ALIVE;
		pos.y = getScaledHH();
	}
	
	/**
	 * Resetting stateTime restarts the shrink from full size; v adds to the current velocity
	 * instead of replacing it.
	 */
	public void explode(Vector3 v){
		stateTime = 0;
		state = EXPLODED;
		vel.add(v);
	}
	
	@Override
	public void reset(){
		
	}
}
