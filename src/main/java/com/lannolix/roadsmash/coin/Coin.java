/*
 * A pooled coin driven by a small state machine. ALIVE coins scroll with the road and rise toward
 * the player's height near z = 0. EXPLODE coins fly outward, slowing over 0.8 s, then turn
 * MAGNETIC and home on the player. PICKED_UP coins rise and fade until DEAD. reset, called by the
 * pool, returns a coin to ALIVE at full opacity.
 */
package com.lannolix.roadsmash.coin;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;

public class Coin implements Pool.Poolable {
	public static final int DEAD = 0;
	public static final int ALIVE = 1;
	public static final int PICKED_UP = 2;
	public static final int MAGNETIC = 3;
	public static final int EXPLODE = 4;
	
	static Vector3 tmp = new Vector3();
	static float magnetSpeed = 50;

	static final float FADE_TIME = 0.5f;
	static final float FADE_SPEED = 2;
	static final float Y_SPEED = 5; 
	
	float radius;
	float diameter;
	
	float stateTime;
	
	Vector3 pos;
	Vector3 orien;
	Vector3 vel;
	float alpha;	
	
	int state = ALIVE;
	
	public Coin() {
		super();
		radius = 0.4f;
		diameter = radius * 2;
		pos = new Vector3();
		orien = new Vector3();
		vel = new Vector3();
		alpha = 1;
	}
	
	public void update(float delta, float dist, Vector3 userPos) {
		stateTime += delta;
		
		switch(state) {
		case Coin.ALIVE:
			updateAlive(delta, dist, userPos);
			break;
		case Coin.PICKED_UP:
			updatePickedUp(delta, dist, userPos);
			break;
		case Coin.MAGNETIC:
			updateMagnetic(delta, dist, userPos);
			break;
		case Coin.EXPLODE:
			updateExplode(delta, dist);
			break;
		}		
	}
	
	public void updateAlive(float delta, float dist, Vector3 userPos) {
		pos.add(0, 0, dist);
		// Height blends linearly from 0.5 at |z| of 50 or more toward the player's height at z =
		// 0; z = -25 with player y = 3 gives 1.5.
		pos.y = Math.max(0.5f, (Math.abs(pos.z) < 50) ? userPos.y * (1 - (Math.abs(pos.z)/50)) : 0.5f );
		orien.y += 360 * delta;
	}
	
	public void updatePickedUp(float delta, float dist, Vector3 userPos) {
		orien.y += 360 * 3 * delta;
		pos.y += Y_SPEED * delta;
		alpha -= FADE_SPEED * delta;
		// At FADE_SPEED 2 alpha reaches zero after 0.5 s, and the handler then frees the DEAD
		// coin.
		if(alpha < 0) {
			alpha = 0;
			state = DEAD;
		}
	}
	
	public void updateMagnetic(float delta, float dist, Vector3 userPos) {
		orien.y += 360 * 3 * delta;
		tmp.set(userPos).sub(pos).nor().scl(magnetSpeed * delta);
		// Snaps onto the player when a step would overshoot, so the coin doesn't circle around it.
		if(tmp.len() > pos.dst(userPos)) {
			pos.set(userPos);
			state = PICKED_UP;
		}
		else pos.add(tmp);
	}
	public void updateExplode(float delta, float dist) {
		orien.y += 360 * 2 * delta;
		// stateTime is clamped at 0.8 so the ease-out factor below ends at zero rather than going
		// negative.
		if(stateTime > 0.8f) {
			stateTime = 0.8f;
			state = MAGNETIC;
		}
		//Ease out velocity
		pos.add(vel.x * delta * (1 - stateTime/0.8f), 0, vel.z * delta * (1 - stateTime/0.8f));
	}
	
	public void render(GL10 gl) {

	}

	public void render(GL10 gl, SpriteBatch batch) {
		
		batch.getTransformMatrix().idt().translate(pos).rotate(0, 1, 0, orien.y);
		
		batch.setColor(1, 1, 1, alpha);
		
		batch.begin();
		batch.draw(Assets.coina, -radius, -radius, radius, radius, diameter, diameter, 1, 1, 0);	
		batch.end();
		batch.getTransformMatrix().idt();
	}

	@Override
	public void reset() {
		state = ALIVE;
		stateTime = 0;
		alpha = 1;
	}
	
	public void got() {
		state = PICKED_UP;
		stateTime = 0;
	}
}
