/*
 * Blinks the boost prompt for eight seconds after reset: update accumulates time, and render draws
 * the image only during the first half of each second.
 */
package com.lannolix.roadsmash.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;

public class BoostAlert {
	float stateTime;
	Vector2 pos = new Vector2(240, 300);
	public void update(float delta){
		stateTime += delta;
	}
	public void render(SpriteBatch batch){
		if(stateTime < 8f){
			if (stateTime % 1f < 0.5f) {
				batch.draw(Assets.pressBoost, pos.x - 250, pos.y - 24, 250, 24, 494, 42, 0.9f, 0.9f, 0);
			}
		}
	}
	public void reset(){
		stateTime = 0;
	}
}
