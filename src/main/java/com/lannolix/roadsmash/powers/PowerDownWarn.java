package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;

//power down warning graphic handler
public class PowerDownWarn {
	
	//main vars
	float colorSpeed, stateTime;
	int blinks;
	int state;
	float[] color;
	PowerUp activePowerUp;
	
	//init with speed of flash between blinks
	public PowerDownWarn() {
		colorSpeed = 2f;
		activePowerUp = null;
		color = new float[] {1,1,1,1};
	}
	
	//update graphic feedback based on current power and game time
	public void update(float delta) {
		
		// Red fades back to white at 1 per second, so each blink lasts about one second.
		colorSpeed = 1;
		
		if(activePowerUp != null)
		{
			stateTime += delta;
			//blink once at each threshold of the power up's progress
			if(blinks == 0 && (1f-activePowerUp.getRemaining()) < .3f){
				setColor(1, 0, 0, 1);
				blinks++;
			}else if(blinks == 1 && (1f-activePowerUp.getRemaining()) < .2f){
				setColor(1, 0, 0, 1);
				blinks++;
			}else if(blinks == 2 && (1f-activePowerUp.getRemaining()) < .1f){
				setColor(1, 0, 0, 1);
				blinks++;
			}
			
			//update by color
			updateColor(delta);
		}
	}
	
	private void updateColor(float delta){
		//fade color back to white
		for (int i = 0; i < 3; i++) {
			// Only rgb fade back; alpha is left as set.
			color[i] += colorSpeed*delta;
			if(color[i] > 1){
				color[i] = 1;
			}
		}
		
	}
	
	//update color to one specified and set sound
	private void setColor(float r, float g, float b, float a){
		
		color[0] = r;
		color[1] = g;
		color[2] = b;
		color[3] = a;
		
		//play warn sound
		if(!World.mute && SoundSettings.soundEnabled)Assets.warnSound.play(2f);
	}
	
	//applies new source for feedback
	public void reset(PowerUp powerUp) {
		
		//set blinks to zero
		this.blinks = 0;
		
		// Replaces the tracked power up; render and update draw nothing while it is null.
		activePowerUp = powerUp;
		
		//make color white
		for (int i = 0; i < 3; i++) {
			color[i] = 1;
		}
	}

	public void render(SpriteBatch sB)
	{
		if(activePowerUp != null){
			// The bar is drawn only while getRemaining is below 1.
			if(1f-activePowerUp.getRemaining()>0){
				sB.setColor(color[0], color[1], color[2], color[3]);
				sB.begin();
				sB.draw(Assets.powerBacker, 140, 700, 100, 0, 200f, 20f, 1, 1, 0);
				// Filler width shrinks with time used: at 5 of 10 seconds it is 100 of the 200
				// pixels.
				sB.draw(Assets.powerFiller, 140, 700, 0, 0, 200f*(1 - activePowerUp.getRemaining()), 20f, 1, 1, 0);
				sB.end();
				sB.setColor(1, 1, 1, 1);
			}
		}
	}
}
