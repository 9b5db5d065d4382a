/*
 * Draws the boost level as two mirrored rows of eight tick sprites, filled or empty, fanning out
 * either side of x = 240. update advances a pulsing alpha that render applies only when boost is
 * nearly full. render restores the batch colour to opaque white at the end.
 */
package com.lannolix.roadsmash.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.user.User;

import java.util.Random;

public class BoostMeter {
	User user;
	float width = 29, height = 55;
	Vector2 pos;
	float spacing = width;
	int numTicks = 8;
	Random rdm = new Random();
	/**
	 * Vertical drops read in reverse, so the outermost tick (i = 0) sits 96 lower and the
	 * innermost (i = 7) sits level with the base.
	 */
	float[] yPos = new float[]{0,4, 12, 22, 32, 48, 64, 96};
	OccilatingFloat alpha = new OccilatingFloat(1f, 0.25f, 1.0f, 0.05f);
	public BoostMeter(User user){
		pos = new Vector2(240,148);
		this.user = user;
	}
	
	public void update(float delta){
		alpha.update(delta);
	}
	
	public void render(SpriteBatch batch){
		// Overrides the width-based initial spacing on each render, so 29-wide ticks sit 26 apart
		// and overlap slightly.
		spacing = 26;
		// Above 0.99 every tick is filled (0.99 × 8 = 7.92 covers i = 7), and the whole meter
		// pulses; the colour reset after the loop stops the tint leaking into later draws.
		if(user.getBoost() > 0.99){
			batch.setColor(1,1,1,alpha.getValue());
		}
		for(int i = 0; i < yPos.length; i++){
			// Filled while the index is below boost × 8; e.g. boost 0.5 gives 4, so the four outer
			// pairs (i = 0 to 3) are full.
			if (i < user.getBoost() * numTicks) {
				batch.draw(Assets.boostFull, 
						pos.x - spacing * (yPos.length - i) - width / 2, 
						pos.y - height / 2 - yPos[yPos.length - 1 - i], 
						width/2, height/2, width, height, 1, 1, 0);
				
				batch.draw(Assets.boostFull, 
						pos.x + spacing * (yPos.length - i) - width / 2,
						pos.y - height / 2 - yPos[yPos.length - 1 - i],
						width/2, height/2, width, height, 1, 1, 0);
			} else {
				batch.draw(Assets.boostEmpty, 
						pos.x - spacing * (yPos.length - i) - width / 2, 
						pos.y - height / 2 - yPos[yPos.length - 1 - i], 
						width/2, height/2, width, height, 1, 1, 0);
				
				batch.draw(Assets.boostEmpty, 
						pos.x + spacing * (yPos.length - i) - width / 2,
						pos.y - height / 2 - yPos[yPos.length - 1 - i],
						width/2, height/2, width, height, 1, 1, 0);
			}
		}
		batch.setColor(1,1,1,1);
	}
}
