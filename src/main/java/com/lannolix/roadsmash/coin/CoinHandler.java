/*
 * Owns all live coins. Each frame it runs the random swerve emitter, moves coins relative to the
 * player's truck, and returns coins past the dead zone or done fading to the Coin pool.
 * checkCollisions turns nearby ALIVE coins into pickups with a streak-pitched sound,
 * addCoinExplosion scatters a ring of coins, and getClosestCoin finds the nearest coin ahead.
 */
package com.lannolix.roadsmash.coin;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;
import com.lannolix.roadsmash.user.User;

import java.util.ArrayList;
import java.util.Random;

public class CoinHandler {
	final float DEAD_ZONE = 30; //Dead zone distance - distance at which coins are removed
	float spacing = 10;
	Random rdm = new Random();
	
	Pool<Coin> pool = Pools.get(Coin.class);
	
	User user;
	ArrayList<Coin> coins;
	CoinSound coinSound;
	Vector3 closest = new Vector3();
	RdmSwerveEmitter rdmEmitter;
	float distE;
	
	public CoinHandler(User user) {
		super();
		
		this.user = user;
		coins = new ArrayList<Coin>();
		
		coinSound = new CoinSound();
		
		rdmEmitter = new RdmSwerveEmitter(this);
	}
	
	public void update(float delta, float dist) {	
		rdmEmitter.update(delta, dist);
		coinSound.update(delta);
		
		if(coins.size() > 0) {
			// Iterates backward so freeCoin's removal doesn't shift coins not yet visited.
			for(int i = coins.size() - 1; i >= 0; i--) {	
				Coin c = coins.get(i);
				c.update(delta, dist, user.truck.getPos());
				if(c.pos.z > DEAD_ZONE || c.state == Coin.DEAD) { //Remove coins that are out of view or finished fading out
					freeCoin(i);
				}		
			}
		}
	}
	
	public void addCoin(Vector3 pos) {
		// The pool resets coins when they are freed, so a reused coin starts ALIVE.
		Coin c = pool.obtain();
		c.pos.set(pos);
		coins.add(c);
	}
	
	float expSeed;
	Vector3 tmp = new Vector3();
	
	public void addCoinExplosion(Vector3 pos, int toAdd) {
		// The player is credited all toAdd coins up front; exploding coins never pass through the
		// ALIVE collision check.
		user.gotCoin(toAdd);
		expSeed += 5;
		expSeed %= 360;
		for(int i = 0; i < toAdd; i++) {
			Coin c = pool.obtain();
			c.reset();
			c.pos.set(pos);
			// Spreads toAdd velocities of length 15 evenly around the y axis, offset by expSeed,
			// which moves 5 degrees per explosion. 360/toAdd is integer division, so 7 coins step
			// 51 degrees apart.
			c.vel.set(tmp.set(15, 0, 0).rotate((expSeed + (360/toAdd) * i), 0, 1, 0));
			c.state = Coin.EXPLODE;
			coins.add(c);
		}
		if(SoundSettings.soundEnabled && !World.mute) Assets.coinExpSound.play();
	}
	
	public void freeCoin(int index) { //Frees the Coin at index back to the pool and removes it from coins
		pool.free(coins.get(index));
		coins.remove(index);
	}
		
	public void checkCollisions() {
		for(Coin c : coins) {
			if(c.state == Coin.ALIVE && user.truck.pos.dst(c.pos) < 1.5f) {
				user.gotCoin(1);
				c.got();
				if(SoundSettings.soundEnabled && !World.mute) coinSound.playSound();
			}
		}
	}
		
	public Vector3 getClosestCoin() {
		if(coins.size() == 0) return null;
		// Keeps the coin with the largest negative z, the nearest one ahead. The shared vector is
		// overwritten on each call and stays at z = -100 if no coin is ahead.
		closest.set(0,0,-100);
		
		for(Coin c : coins) {
			if(c.pos.z < .0f && c.pos.z > closest.z) {
				closest.set(c.pos);
			}
		}
		
		return closest;
	}
	
	public void render(GL10 gl) {		
		Assets.coinTex.bind();
		
		for(Coin c : coins) {
			// Alpha is set per coin for fading, then restored to opaque after the loop so later
			// drawing isn't tinted.
			gl.glColor4f(1, 1, 1, c.alpha);
			//Translate, Rotate and Render the Model
			gl.glPushMatrix();
			gl.glTranslatef(c.pos.x, c.pos.y, c.pos.z);
			gl.glRotatef(c.orien.y, 0, 1, 0);
			Assets.coinMesh.render();
			gl.glPopMatrix();
		}
		gl.glColor4f(1, 1, 1, 1);
	}
	
	//Render via the sprite batch instead
	public void render(GL10 gl, SpriteBatch batch) {
		for(Coin c : coins) c.render(gl, batch);
		batch.setColor(1, 1, 1, 1);
		gl.glColor4f(1, 1, 1, 1);
	}
	
	public void reset() {
		if(coins.size() > 0) {
			for(int i = coins.size() - 1; i >= 0; i--) {
				freeCoin(i);
			}
		}
	}
}
