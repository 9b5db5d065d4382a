/*
 * Draws eight life slots in a row from x = 128, 32 apart, filled for each life the user has and
 * empty for the rest.
 */
package com.lannolix.roadsmash.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.user.User;

public class LifeMeter {
	User user;
	float size, width = 32, height = 30;
	int MAX = 8;
	float spacing = width;
	Vector2 pos = new Vector2(128, 56);
	
	public LifeMeter(User user){
		this.user = user;
	}
	
	public void render(SpriteBatch batch){
		// Forces y to 120 on each render, overriding the initial 56.
		pos.y = 120;
		for(int i = 0; i < MAX; i++){
			if (i < user.lives) {
				batch.draw(Assets.lifeFull, 
						pos.x + spacing*i - width/2, 
						pos.y - height/2, 
						width/2, height/2, width, height, 1, 1, 0);
			} else {
				batch.draw(Assets.lifeEmpty, 
						pos.x + spacing*i - width/2, 
						pos.y - height/2, 
						width/2, height/2, width, height, 1, 1, 0);
			}
				
		}
	}
}
