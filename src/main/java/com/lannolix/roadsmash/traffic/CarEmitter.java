/*
 * Times random single-car spawns by counting down a delay drawn uniformly from [min, max). When
 * the delay expires, update redraws it, moves the one reusable Car to a random lane with a random
 * speed, and returns true so the caller can read it with getCar.
 */
package com.lannolix.roadsmash.traffic;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.vehicle.Car;

import java.util.Random;

public class CarEmitter {
	Random rdm;
	float min;
	float vary;
	
	float carSpeedMin = 8f;
	float carSpeedMax = 14f;
	
	Vector3 spawn;
	Vector3 vel;
	
	Car car;

	float time;
	float next;
	
	public CarEmitter(float min, float max) {
		car = new Car();
		spawn = new Vector3(0, 0, -100);
		vel = new Vector3();
		
		this.min = min;
		vary = max-min;
		rdm = new Random();
		
		setNextTime();
	}

	public boolean update(float delta, float dist) {
		next -= delta;
		if(next <= 0) {
			setNextTime();
			createRdmCar();
			return true;
		}
		return false;
	}
	
	private void createRdmCar() {
		// Speed is uniform in [8, 14) along negative z; for example, nextFloat 0.5 gives a z
		// velocity of -11.
		vel.set(0, 0, -(carSpeedMin + (carSpeedMax - carSpeedMin) * rdm.nextFloat()));
		spawn.x = randomLane();
		car.setPos(spawn);
		car.setVelocity(vel);
	}
	
	private float randomLane() {
		float xPos = 0;
		// lane is 0 or 1 and the sign is ±1, so x is 0 half the time, and -2.5 or 2.5 a quarter of
		// the time each.
		int lane = rdm.nextInt(2);
		int x = rdm.nextBoolean() ? -1 : 1;
		xPos = 2.5f * x * lane;
		return xPos;
	}
	
	private void setNextTime() {
		next = min + rdm.nextFloat() * vary;
	}
	
	public Car getCar () {
		return car;
	}
}
