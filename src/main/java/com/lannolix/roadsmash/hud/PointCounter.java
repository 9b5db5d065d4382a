/*
 * Counts a displayed score up toward curPoints and formats it as a digit string; score stays null
 * until the first update.
 */
package com.lannolix.roadsmash.hud;

import com.lannolix.roadsmash.effects.OccilatingFloat;

public class PointCounter {
	
	float curPoints, countSpeed = 100;
	public float displayPoints;
	String score;
	OccilatingFloat scale = new OccilatingFloat(1, 0.8f, 1.2f, 2);
	public PointCounter(){
		
	}
	
	public void update(float delta){
		// The pulse runs 1 to 3 times faster as the gap grows, one step per 500 points.
		scale.update(Math.max(1, Math.min(3, (curPoints-displayPoints)/500))*delta);
		// Speed is the whole remaining gap per second, at least 100; e.g. 1000 behind at delta 0.1
		// adds 100.
		countSpeed = Math.max(100, curPoints - displayPoints);
		if((displayPoints + countSpeed*delta)< curPoints){
			displayPoints += countSpeed*delta;
		} else{
			displayPoints = curPoints;
		}
		score = ""+(int)(displayPoints);
	}
	
	public boolean isCounting(){
		return displayPoints < curPoints;
	}
	
}
