/*
 * A pooled ring that travels with the road, is collected when the user's position comes within its
 * radius, then flies into the user and shrinks away. update dispatches on an integer state.
 * WAITING drifts until near enough to spawn, SPAWNING grows to full size, ACTIVE spins and tests
 * collision, and AQUIRED pulls in and reports activation. setState zeroes stateTime, which each
 * phase uses as its timer.
 */
package com.lannolix.roadsmash.hoop;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;

public class Hoop implements Pool.Poolable{
	
	public static final float SPAWN_TIME = 0.5f;
	public static final float AQUIRED_TIME = 0.1f;
	public static final int SPAWNING = 0;
	public static final int ACTIVE = 1;
	public static final int AQUIRED = 2;
	public static final int REMOVE = 3;
	public static final int WAITING = 4;
	public static final int DEAD = -1;
	public static float SIZE = 2.0f;
	
	public static float ROT_SPEED = 360.0f;
	public static float ROT_SPEED_AQUIRED = 720.0f;
	
	/**
	 * Units per second the collected hoop moves toward the user.
	 */
	static float magnetSpeed = 50.0f;
	
	public static Vector3 tmp = new Vector3();
	
	int state;
	Vector3 pos;
	float rot;
	float scale;
	float radius;
	float stateTime;
	/**
	 * When set, a parent places the hoop through moveRelative, so the update phases skip adding
	 * the road distance.
	 */
	public boolean hasParent;
	
	
	public Hoop(){
		pos = new Vector3();
	}
	//returns true if activated
	public boolean update(float delta, float dist, Vector3 userPos){
		boolean activate = false;
		stateTime+=delta;
		switch(state){
		case SPAWNING:
			updateSpawning(delta, dist);
			checkCollison(userPos);
		break;
		case ACTIVE:
			updateActive(delta, dist);
			checkCollison(userPos);
		break;
		case AQUIRED:
			activate = updateAquired(delta, userPos);
		break;
		case WAITING:
			updateWaiting(delta, dist);
		break;
		}
		return activate;
	}
	
	private void updateSpawning(float delta, float dist) {
		// Grows linearly over SPAWN_TIME, so at stateTime 0.25 the scale is 0.5. Above 1 it is
		// clamped and the hoop becomes ACTIVE.
		scale = stateTime/SPAWN_TIME;
		rot +=ROT_SPEED*delta;
		rot=rot%360;
		if(scale>1){
			scale=1;
			this.setState(ACTIVE);
		}
		if(!hasParent){
			this.pos.add(0, 0, dist);
		}
	}

	private void updateActive(float delta, float dist) {
		rot +=ROT_SPEED*delta;
		//set the hoop rotation
		rot = rot%360;
		//update the hoops pos relative to the world speed
		if(!hasParent){
			this.pos.add(0, 0, dist);
		}
	}

	private boolean updateAquired(float delta, Vector3 userPos) {
		rot +=ROT_SPEED_AQUIRED*delta;
		rot = rot%360;
		
		//move towards the user
		tmp.set(userPos);
		tmp.sub(pos);
		tmp.nor();
		tmp.scl(magnetSpeed*delta);
		
		// Snaps onto the user when this frame's step would overshoot the remaining distance, so it
		// does not jump past.
		if(tmp.len() > this.pos.dst(userPos)){
			this.pos.set(userPos);
		}
		else pos.add(tmp);

		
		// Shrinks to nothing in AQUIRED_TIME (0.1 s). Reaching zero marks it DEAD and returns true
		// on that one frame.
		scale=1-stateTime/AQUIRED_TIME;
		if(scale <= 0){
			scale = 0;
			setState(DEAD);
			return true;
		}
		return false;
	}
	
	private void updateWaiting(float delta, float dist){
		if(!hasParent){
			this.pos.add(0, 0, dist);
		}
		
		// Begins spawning once its z rises above -70.
		if(this.pos.z > -70) this.setState(SPAWNING);
	}
	/****************************************************************************
	* CHECK COLLISION - IF ANY COLLISIONS, STATE=AQUIRED
	*****************************************************************************/
	public void checkCollison(Vector3 collider){
		if(state != AQUIRED){
			// Only tests hoops near z = 0. The hit distance grows with scale: radius 2 at scale
			// 0.5 gives 2*0.5+1 = 2.
			if(Math.abs(pos.z) < 10){
				if(pos.dst(collider) < (radius*scale)+1){
					if(SoundSettings.soundEnabled && !World.mute) Assets.hoopSound.play();
					setState(Hoop.AQUIRED);
				}
			}
		}
	}
	
	public void setState(int state){
		this.state = state;
		stateTime = 0;
	}

	@Override
	public void reset() {
		state = WAITING;
		stateTime = 0;
		hasParent=false;
		scale=0;
		radius = SIZE;
	}
	
	public void myChild(){
		this.hasParent=true;
	}
	
	public void rejectChild(){
		this.hasParent = false;
	}
	
	public int getState(){
		return this.state;
	}
	
	public void kill(){
		// Sets state directly without clearing stateTime.
		state = REMOVE;
	}
	
	public void moveRelative(Vector3 origin){
		pos.set(origin).add(HoopHandler.relJumpPos);
	}
	

}
