/*
 * User subclass that steers toward the nearest coin and does random tricks instead of reading
 * input. setDepend must supply the coin handler before the first update.
 */
package com.lannolix.roadsmash.menu;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.coin.CoinHandler;
import com.lannolix.roadsmash.effects.TrickHandler;
import com.lannolix.roadsmash.time.TimeHandler;
import com.lannolix.roadsmash.user.User;

import java.util.Random;

public class UserSimulator extends User {
	CoinHandler coins;
	Vector3 target;
	
	Random rdm = new Random();
	
	public UserSimulator(TrickHandler th, float startSpeed, TimeHandler time) {
		super(th, startSpeed, time);
		TURN_SPEED = 6;
		setBike(4);
	}
	
	public void setDepend(CoinHandler coins){
		this.coins = coins;
	}

	@Override
	public void update(float delta){
		TURN_SPEED = 3;
		setBike(4);
		
		target = coins.getClosestCoin();
		
		if(target!=null){
			if(target.x<truck.pos.x){
				// Acceleration grows with the gap and is capped at 7.5. A 0.1 gap gives 15*0.2 =
				// 3, and any gap of 0.25 or more gives 7.5.
				truck.acc.x = -15*Math.min(0.5f, (truck.pos.x-target.x)/0.5f);
			}else if(target.x>truck.pos.x){
				truck.acc.x = 15*Math.min(0.5f, (target.x-truck.pos.x)/0.5f);
			}else{
				truck.acc.x=0;
			}
		}
		
		switch(state){
			case SPAWNING:
				updateSpawning(delta);
				break;
			case ALIVE:
				updateAlive(delta);
				break;
		}
		
		// Lives are refilled to 5 after every step.
		lives = 5;
		
	}
	
	@Override
	public void checkTrick(){
		if(truck.getVel().y>0){
			// On each axis the value is 0 half of the time, and 1 or -1 a quarter of the time
			// each.
			tricks.doTrick(rdm.nextInt(2)*(rdm.nextBoolean()?1:-1), rdm.nextInt(2)*(rdm.nextBoolean()?1:-1));
		}
	}
	
}
