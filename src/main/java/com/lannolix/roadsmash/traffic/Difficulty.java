/*
 * Raises difficulty linearly from 0 to 1 with distance travelled and holds it at 1 once maxDist is
 * reached; for example, 3000 of 12000 gives 0.25.
 */
package com.lannolix.roadsmash.traffic;

import java.util.Random;

public class Difficulty {
	Random rdm;
	float maxDist;
	float distElapsed;
	float range;
	float difficulty;
	
	public Difficulty(float maxDist, float range) {
		rdm = new Random();
		this.maxDist = maxDist;
		this.range = range;
	}
	
	public void update (float delta, float dist) {
		distElapsed += dist;
		difficulty = Math.min(1, distElapsed/maxDist);
	}
	
	public float getRdmDiff () {
		return rdm.nextFloat();
	}
	
	public float getDiff () {
		return difficulty;
	}
	
	public void reset() {
		difficulty = 0f;
		distElapsed = 0;
	}
}
