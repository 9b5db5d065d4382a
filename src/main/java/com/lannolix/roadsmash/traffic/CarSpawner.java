/*
 * Decides when CarHandler receives the next traffic pattern, using a Difficulty that grows with
 * distance. A pattern is due once the car with the lowest z is curDist past SPAWN_POS. With no
 * cars, it is due once curDist of distance has elapsed since the last pick. The pattern is drawn
 * at random from the TrafficPatterns zone matching the current difficulty.
 */
package com.lannolix.roadsmash.traffic;

import com.lannolix.roadsmash.vehicle.Car;

import java.util.ArrayList;
import java.util.Random;

public class CarSpawner{
	public TrafficPatterns pats;
	CarHandler carHandler;
	
	Random rdm;
	float startDist = 20;
	float closestDist = 15;
	float elapsedDist;
	float curDist;
	float distVary = 0;
	
	Difficulty diff;
	float difficulty;
	
	float trigger;
	Car tmp;
	
	CarData[] curPattern = null;
	
	public CarSpawner(CarHandler carHandler) {
		pats = new TrafficPatterns();
		rdm = new Random();
		this.carHandler = carHandler;

		diff = new Difficulty(12000, .25f);
		
		//Get first spawn distance
		genDist();
	}
	
	public boolean update(float delta, float dist) {
		diff.update(delta, dist);
		elapsedDist += dist;
		//Spawn a new pattern
		//Check to see if last car has moved passed some point
		if((tmp = carHandler.getLastCar()) != null) {
			// Example: with curDist 20 and SPAWN_POS.z -65, a lead car at z -40 gives a trigger of
			// -60, which is above -65, so a pattern is fetched.
			trigger = tmp.pos.z - curDist;
			if (trigger > carHandler.SPAWN_POS.z) {
				fetchPattern();
				return true;
			}
		}
		else {
			if (elapsedDist >= curDist){
				fetchPattern();
				return true;
			}
		}
		return false;
	}
	
	private void genDist () {
		elapsedDist = 0;
		curDist = 0;
		// With distVary 0, the gap shrinks linearly from 20 at difficulty 0 to 15 at difficulty 1;
		// difficulty 0.4 gives 18.
		curDist = startDist  - (diff.getDiff() * (startDist - closestDist)) + (rdm.nextFloat() * distVary);
	}
	
	public CarData[] getPattern () {
		return curPattern;
	}
	
	public Difficulty getDifficultyObj() {
		return diff;
	}
	
	public void reset() {
		diff.reset();
	}
	
	private void fetchPattern() {
		// The zone index is difficulty times the zone count, clamped to the last zone. With 4
		// zones, difficulty 0.6 gives index 2, and 1.0 gives 4, clamped to 3. The pattern within
		// the zone is picked uniformly the same way.
		ArrayList<CarData[]> zone = TrafficPatterns.zones.get((int) (Math.min(TrafficPatterns.zones.size() - 1, diff.getDiff() * TrafficPatterns.zones.size())));
		curPattern = zone.get((int)Math.min(zone.size() - 1, rdm.nextFloat() * zone.size()));
		//Calculate the next distance
		genDist();
		System.out.println("TOTAL ZONES:" + TrafficPatterns.zones.size());
	}
}
