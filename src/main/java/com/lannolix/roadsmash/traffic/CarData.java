/*
 * Describes one car in a traffic pattern for CarConstructor.makeCar; laneId and id may be concrete
 * values or Const special codes.
 */
package com.lannolix.roadsmash.traffic;

import com.lannolix.roadsmash.carai.SwerveBehavior;

public class CarData {
	SwerveBehavior behavior;
	int laneId;
	float zOffset;
	int id;
	float speed;
	float trailerChance;
	float hoopChance;
	
	public CarData (SwerveBehavior carAI, int dir, int laneId, float zOffset, int id, float speed, float trailerChance, float hoopChance) {
		// The template behavior is copied before dir is overridden, so entries built from one
		// template can differ in direction.
		behavior = new SwerveBehavior(carAI);
		behavior.dir = dir;
		this.laneId = laneId;
		this.zOffset = zOffset;
		this.id = id;
		this.speed = speed;
		this.trailerChance = trailerChance;
		this.hoopChance = hoopChance;
	}
}
