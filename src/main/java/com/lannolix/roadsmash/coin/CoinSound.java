package com.lannolix.roadsmash.coin;

import com.lannolix.monstersmash.Assets;

public class CoinSound {
	//Any coins picked up within this interval are added to an uninteruppted streak
	float interval = 0.5f;
	float time;
	
	//When a streak is maintained, the increment will increase the pitch until a maximum pitch of 2.0f is reached
	float increment = 0.075f;
	float pitch = 1;
	
	public void update(float delta) {
		time += delta;
	}
	
	public void playSound() {
		// Each pickup within 0.5 s of the previous raises pitch by 0.075, capped at 2; e.g. the
		// fourth quick pickup plays at 1.225.
		if(time <= interval) {
			if(pitch + increment < 2.0f) pitch += increment;
			else pitch = 2.0f;
		} else {
			pitch = 1;
		}
		// Reset on every play so the interval is measured between consecutive pickups.
		time = 0;
		
		Assets.coinSound.play(0.35f, pitch, 0);
	}
}
