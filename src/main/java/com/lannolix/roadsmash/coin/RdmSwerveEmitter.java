/*
 * Lays a zigzag trail of coins 60 units ahead. A coin is added every 10 units of distance,
 * stepping one unit sideways. The direction flips at random intervals of 0.5 to 2 s and at the
 * plus or minus 4 edges.
 */
package com.lannolix.roadsmash.coin;

import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class RdmSwerveEmitter extends CoinEmitter {
	Vector3 pos;
	float spacing = 10;
	
	float time;
	float minTime = 0.5f;
	float maxTime = 2.0f;
	
	float dirSwap;
	float elapsedDist;
	
	float xSpacing = 1; //Base x spacing between emissions
	float appliedSpacing; //Spacing to apply for this particular emission
	
	int dir = 1;
	Random rdm = new Random();
	
	public RdmSwerveEmitter(CoinHandler ch) {
		super(ch);
		
		pos = new Vector3(0, 0.5f, -60);
	}

	@Override
	public void update(float delta, float dist) {
		time += delta;
		appliedSpacing = xSpacing;
		
		if(time > dirSwap) {
			time = 0;
			dirSwap = minTime + rdm.nextFloat() * (maxTime - minTime);
			dir *= -1;
			// The halved step only takes effect if a coin is emitted in this same frame.
			appliedSpacing /= 2;
		}
		
		elapsedDist += dist;
		
		if(elapsedDist >= spacing) {
			elapsedDist = 0;
			pos.x += dir * appliedSpacing;
			if(pos.x > 4) {
				pos.x = 4;
				dir *= -1;
			}
			if(pos.x < -4) {
				pos.x = -4;
				dir *= -1;
			}
			coinHandler.addCoin(pos);
		}
	}
}
