/*
 * Owns the cars in play. While RUNNING, each update asks CarSpawner whether a pattern is due,
 * builds its cars from the Car pool through CarConstructor, returns cars that report isDead(MIN,
 * MAX) to the pools, and updates the rest. clearTraffic switches to CLEARING, which fades every
 * car out over clearTime, then frees them all and goes back to RUNNING. The collision checks turn
 * tunnel, car, user and spike-ball contacts into explosions, squishes, points and coins through
 * the injected handlers. setDependencys must run before update or checkCollisions, because user,
 * rth and the effect handlers are used there.
 */
package com.lannolix.roadsmash.traffic;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.Handler;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;
import com.lannolix.roadsmash.coin.CoinHandler;
import com.lannolix.roadsmash.effects.ExplosionHandler;
import com.lannolix.roadsmash.effects.LightningHandler;
import com.lannolix.roadsmash.effects.particles.CrushEffect;
import com.lannolix.roadsmash.effects.particles.PointEffect;
import com.lannolix.roadsmash.hoop.HoopHandler;
import com.lannolix.roadsmash.physics.CollisionHandler;
import com.lannolix.roadsmash.powers.SpikeBallHandler;
import com.lannolix.roadsmash.road.RoadTile;
import com.lannolix.roadsmash.road.RoadTileHandler;
import com.lannolix.roadsmash.user.User;
import com.lannolix.roadsmash.vehicle.Car;
import com.lannolix.roadsmash.vehicle.SpikeBall;
import com.lannolix.roadsmash.vehicle.Trailer;

import java.util.ArrayList;
import java.util.Random;

public class CarHandler extends Handler {
	//STATES
	static final int CLEARING = 0;
	static final int RUNNING = 1;
	int state;
	
	float stateTime;
	float clearAlpha;
	float clearTime = 2f;
	
	/** the cars currently in play **/
	public ArrayList<Car> cars;
	final float MAX = 60f;
	final float MIN = -200f;
	/**
	 * Its z is the line CarSpawner measures against to decide when the next pattern is due.
	 */
	final Vector3 SPAWN_POS = new Vector3(0, 0, -65f);
	
	Random rdm;
	Vector3 tmp;
	Vector3 eForce;
	//Handlers
	User user;
	RoadTileHandler rth;
	CoinHandler coins;
	ExplosionHandler explosions;
	LightningHandler lightningHandler;
	CrushEffect crushEffects;
	PointEffect pointEffects;
	CarEmitter cEmitter;
	public CarSpawner carSpawner;
	Difficulty diff;
	Car lastCar;

	CarConstructor carBuild;
	
	/**
	 * Pools.get gives libGDX's pool for each class, so Cars and Trailers freed here may be reused
	 * by any other code using that pool.
	 */
	public CarHandler(ExplosionHandler explosionHandler, CoinHandler coinHandler) {
		rdm = new Random();
		tmp = new Vector3();
		eForce = new Vector3(0, 0, -20f);
		cPool = Pools.get(Car.class);
		tPool = Pools.get(Trailer.class);
		coins = coinHandler;
		cars = new ArrayList<Car>();
		cEmitter = new CarEmitter(.25f, 1.5f);
		carSpawner = new CarSpawner(this);
		explosions = explosionHandler;
		state = RUNNING;
		carBuild = new CarConstructor();
	}

	public void setDependencys(User user, RoadTileHandler rth, HoopHandler hoopHandler, LightningHandler lightningHandler
			, CrushEffect crushEffects, PointEffect pointEffects) {
		this.user = user;
		this.rth = rth;
		carBuild.setDependencys(hoopHandler);
		this.lightningHandler = lightningHandler;
		this.crushEffects = crushEffects;
		this.pointEffects = pointEffects;
	}
	
	/**
	 * stateTime grows in every state; clearTraffic zeroes it so the fade is timed from the clear
	 * call.
	 */
	@Override
	public void update(float delta, float dist) {
		//Update statetimes
		stateTime += delta;
		
		//State update
		switch(state) {
		case CLEARING:
			updateClearing(delta, dist);
			break;
		case RUNNING:
			updateRunning(delta, dist);
			break;
		default: break;
		}
	}
	
	public void updateRunning(float delta, float dist) {
		if (carSpawner.update(delta, dist)) {
			addCars(carSpawner.getPattern());
		}
		removeDead();
		updateItems(delta, dist);
	}
	
	/**
	 * alpha = 1 - stateTime / clearTime, clamped at 0. For example, with clearTime 2 the alpha is
	 * 0.5 after one second and reaches 0 at two seconds, when removeAll frees everything. No
	 * patterns are spawned while clearing.
	 */
	public void updateClearing(float delta, float dist) {
		clearAlpha = Math.max(0, 1 - stateTime / clearTime);
		for(Car c : cars) {
			c.setAlpha(clearAlpha);
		}
		if (clearAlpha == 0) {
			removeAll();
		}
		removeDead();
		updateItems(delta, dist);
	}
	
	
	@Override
	public void updateItems(float delta, float dist) {
		for(Car c : cars) {
			c.update(delta, dist, user);
		}
	}
	
	/**
	 * The loop runs backwards, so removing index i leaves the indices still to be visited in
	 * place.
	 */
	@Override
	public void removeDead() {
		if (cars.size() > 0) {
			int len = cars.size() - 1;
			for (int i = len; i >= 0; i--) {
				if (cars.get(i).isDead(MIN, MAX)) {
					//Free from handler
					freeItem(i);
				}
			}
		}
	}
	
	/**
	 * A car's trailer goes back to its own pool before the car does; the car is then taken out of
	 * the list by index.
	 */
	@Override
	public void freeItem (int i) {
		Car c = cars.get(i);
		if (c.hasTrailer()) {
			tPool.free(c.getTrailer());
		}
		cPool.free(cars.get(i));
		cars.remove(i);
	}

	/**
	 * nextInt(13) gives ids 0 to 12, so the bomb dimension is never chosen here.
	 */
	public void setIdAndBounds (Car c) {
		int id = rdm.nextInt(13);
		switch (id) {
		case 0:
		case 1:
		case 2:
		case 3:
			c.setIdAndbounds(id, Const.broncoDim);
			break;
		case 4:
		case 9:
		case 11:
		case 12:
			c.setIdAndbounds(id, Const.challengerDim);
			break;
		case 5:
			c.setIdAndbounds(id, Const.pickupDim);
			break;
		case 6:
			c.setIdAndbounds(id, Const.vanDim);
			break;
		case 7:
			c.setIdAndbounds(id, Const.truckDim);
			break;
		case 8:
			c.setIdAndbounds(id, Const.hummerDim);
			break;
		case 10:
			c.setIdAndbounds(id, Const.saleenDim);
			break;
		}
	}

	@Override
	public void render(GL10 gl) {
		for (Car c : cars) {
			c.render(gl);
		}
	}
	
	public void render(GL10 gl, Camera cam) {
		for (Car c : cars) {
			// Cars whose 3-unit sphere around pos lies wholly outside the camera frustum are not
			// drawn.
			if (cam.frustum.sphereInFrustum(c.pos, 3f)) {
				c.render(gl);		
			}
		}
	}

	private final Pool<Car> cPool;
	private final Pool<Trailer> tPool;

	/**
	 * A car explodes when the span from pos.z minus getScaledHL() to pos.z plus getScaledHL()
	 * straddles a tunnel tile's middle z. For example, a tile at z -30 with length 20 has its
	 * middle at -20; a car at z -21 with half length 2 spans -23 to -19 and explodes. Trucks get a
	 * blast of size 1 and other cars 0.5.
	 */
	public void checkCollisions() {
		for (int i = 0; i < cars.size(); i++) {
			Car c1 = cars.get(i);
			//Cars crossing the middle of a tile with id 4 explode
			if (c1.isAlive()) {
				for (RoadTile rt : rth.tiles) {
					if (rt.id == Const.TUNNEL) {
						if (c1.pos.z - c1.getScaledHL() < rt.pos.z + (rt.length/2) && c1.pos.z + c1.getScaledHL() > rt.pos.z + (rt.length/2)) {
							explosions.addExplosion(c1.pos, c1.id == Const.TRUCK ? 1f : 0.5f);
							c1.kill();
						}
					}
				}
			}
			// Only live cars with y velocity at or below zero collide with each other, and each
			// such pair is passed to HandleCollision twice, once in each order.
			if (c1.getVel().y <= 0 && c1.isAlive()) {
				for (int j = 0; j < cars.size(); j++) {
					if (i == j) continue;
					Car c2 = cars.get(j);
					if (c2.getVel().y <= 0 && c2.isAlive()) {
						CollisionHandler.HandleCollision(c1, c2);
					}
				}
			}
		}
		for (Car c : cars) {
			// Cars in states SQUISHED or EXPLODED are skipped for the user collision.
			if (c.getState() != Car.SQUISHED && c.getState() != Car.EXPLODED) {
				if(CollisionHandler.HandleUserCollision(user.getVehicle(), c)) {
					//Trucks and bombs cannot be crushed, but by an invincible, boulder or burning truck
					if ((c.id == Const.TRUCK || c.id == Const.DEATH_CAR) && !(user.isInvincible || user.isBoulder || user.onFire)) {
						user.kill();
						explosions.addExplosion(c.getPos(), c.getScale().y);
						crushEffects.addDestroyEffect(user.truck.pos);

						user.truck.squish(1.25f, .2f, 1.25f);
						
						if (SoundSettings.soundEnabled && !World.mute) Assets.squishSound.play();
						
						c.kill();
					}
					else {
						user.squishedEM();
						c.squish(1.5f, 0.1f, 1.5f);
						
						crushEffects.addDestroyEffect(c.pos);
						
						// Points are ten times the current combo, with a floor of one. For
						// example, combo 3 gives 30 and combo 0 gives 10, and the same value is
						// both shown and added.
						pointEffects.addEffect(c.pos, Math.max(user.combo.curCombo, 1) * 10);
						user.addPoints(Math.max(user.combo.curCombo, 1) * 10);
						
						if (SoundSettings.soundEnabled && !World.mute) Assets.squishSound.play();
						
						if (c.hasTrailer()) {
							c.getTrailer().squish(1.5f, 0.1f, 1.5f);
						}
					}
				}
			}
		}
	}

	/**
	 * Circling and shot spike balls are handled alike. A hit spends the ball, drops five coins,
	 * and explodes the car with eForce, which pushes along negative z.
	 */
	public void checkCollisions(SpikeBallHandler spikeBalls) {
		for (Car c : cars) {
			for (SpikeBall s : spikeBalls.circling) {
				if (c.isAlive() && s.isAlive() && CollisionHandler.shellVehicleCollisions(s, c)) {
					explosions.addExplosion(c.getPos(), c.getScale().y);
					
					s.kill();
					coins.addCoinExplosion(c.pos, 5);
					
					c.explode(eForce);
				}
			}
			
			for (SpikeBall s : spikeBalls.shot) {
				if (c.isAlive() && s.isAlive() && CollisionHandler.shellVehicleCollisions(s, c)) {
					explosions.addExplosion(c.getPos(), c.getScale().y);
					coins.addCoinExplosion(c.pos, 5);
					s.kill();
					
					c.explode(eForce);
				}
			}
		}
	}
	
	/**
	 * Scales the cars still driving; squished and exploding cars keep the scale of their own
	 * effect.
	 */
	public void setAllScale(float scale) {
		for (Car c : cars) {
			if (c.getState() == Car.ALIVE) {
				c.setScl(scale, scale, scale);
			}
		}
	}
	
	/**
	 * Strikes every car on the road with a lightning bolt of the car's size.
	 */
	public void strikeAll() {
		for (Car c : cars) {
			if (c.isAlive()) {
				lightningHandler.addLightning(c.pos, c.getScale().y);
			}
		}
	}
	
	public void renderAlpha(GL10 gl, SpriteBatch batcher) {
		explosions.renderAlpha(gl, batcher);
		for (Car c : cars) {
			c.renderShadow(gl, batcher);
		}
	}
	
	public void renderBounds (ImmediateModeRenderer10 renderer) {
		for (Car c : cars) {
			c.renderBounds(renderer);
			if (c.hasTrailer()) {
				c.getTrailer().renderBounds(renderer);
			}
		}
	}
	
	/**
	 * Calling this again during a fade does not restart it.
	 */
	public void clearTraffic() {
		if (state != CLEARING) {
			state = CLEARING;
			stateTime = 0f;
			clearAlpha = 1f;
		}
	}
	
	/**
	 * Frees backwards like removeDead, and ends the fade by returning to RUNNING.
	 */
	private void removeAll() {
		if (cars.size() > 0) {
			int lastIndex = cars.size() - 1;
			for (int i = lastIndex; i >= 0; i--){
				freeItem(i);
			}
		}
		state = RUNNING;
	}
	
	/**
	 * Entries are built in array order, which the MATCH lane and id codes rely on.
	 */
	private void addCars(CarData[] toAdd) {
		for (int i = 0; i <toAdd.length; i++) {
			CarData data = toAdd[i];
			Car c = cPool.obtain();
			CarConstructor.makeCar(data, c);
			
			cars.add(c);
		}
	}
	
	/**
	 * A linear scan that keeps the first car found at the lowest z. The result is cached in
	 * lastCar, and null is returned when there are no cars.
	 */
	public Car getLastCar() {
		//Car furthest ahead (lowest z)
		int len = cars.size();
		if (len > 0) {
			lastCar = cars.get(0);
			Car tmpCar;
			for (int i = 0; i < cars.size(); i++) {
				tmpCar = cars.get(i);
				if (tmpCar.pos.z < lastCar.pos.z) {
					lastCar = tmpCar;
				}
			}
			return lastCar;
		}
		return null;
	}
	
	/**
	 * Frees every car and resets the spawner's difficulty to 0.
	 */
	public void reset() {
		if (cars.size() > 0) {
			for (int i = cars.size() - 1; i >= 0; i--) {
				freeItem(i);
			}
		}
		carSpawner.reset();
	}
}
