/*
 * Keeps the live bullets in a list backed by a libGDX pool. addBullet takes a bullet from the
 * pool, update moves each bullet and returns dead ones to the pool, checkCollisions lets live
 * bullets damage live cars, and render(SpriteBatch) draws them. A bullet killed in a collision
 * stays in the list until the next update frees it.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Handler;
import com.lannolix.roadsmash.coin.CoinHandler;
import com.lannolix.roadsmash.effects.ExplosionHandler;
import com.lannolix.roadsmash.physics.CollisionHandler;
import com.lannolix.roadsmash.traffic.CarHandler;
import com.lannolix.roadsmash.vehicle.Bullet;
import com.lannolix.roadsmash.vehicle.Car;

import java.util.ArrayList;
import java.util.Iterator;

public class BulletHandler extends Handler{
	Pool<Bullet> bPool;

	ExplosionHandler explosions;
	CoinHandler coins;
	ArrayList<Bullet> bullets;
	
	public BulletHandler(ExplosionHandler exp, CoinHandler c) {
		bPool = Pools.get(Bullet.class);
		explosions = exp;
		coins = c;
		
		bullets = new ArrayList<Bullet>();
	}
	
	public void addBullet(Vector3 pos, Vector3 vel) {
		Bullet b = bPool.obtain();
		b.set(pos, vel);
		bullets.add(b);
	}
	
	@Override
	public void update(float delta, float spdScl) {
		if(bullets.size()>0) {
			// Traverse Backwards so removals don't shift unvisited indices
			int lastI = bullets.size()-1;
			Bullet b;
			for(int i = lastI; i >=0; i--) {
				b = bullets.get(i);
				b.update(delta, spdScl);
				if(b.isDead()) freeItem(i);
			}
		}
	}
	
	public void checkCollisions(CarHandler cars) {
		// Check Collisions
		Car c;
		for( Iterator<Car> i = cars.cars.iterator(); i.hasNext(); ) {
			c = i.next();
			// Every car is tested against every bullet; the isDead check stops a bullet killed
			// earlier in this pass from hitting a second car.
			for(Bullet b : bullets) {
				if(!b.isDead() && c.isAlive()) {
					if(CollisionHandler.collides(c,b)) {
						// The explosion and the four coins come only when hit returns true, but
						// the bullet dies and the sound plays on any contact.
						if(c.hit(0.15f)) {
							explosions.addExplosion(c.pos, c.getScale().y);
							coins.addCoinExplosion(c.pos, 4);
						}
						b.kill();
						Assets.boopSound.play(0.5f,2.0f,0.0f);
					}
				}
			}
		}
		
	}

	@Override
	public void updateItems(float delta, float spdScl) {
		
	}

	@Override
	public void removeDead() {		
	}
	
	/**
	 * The bullet is read before it is removed, so the object returned to the pool is the same one
	 * dropped from the list.
	 */
	@Override
	public void freeItem(int index) {
		// Free Item
		bPool.free(bullets.get(index));
		
		// Remove from list
		bullets.remove(index);
	}

	@Override
	public void render(GL10 gl) {
		
	}

	/**
	 * Draws into the batch without calling begin or end itself.
	 */
	public void render(SpriteBatch batch) {
		for(Bullet b : bullets) {
			b.render(batch);
		}
	}

}
