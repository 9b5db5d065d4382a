/*
 * Builds and drives the in-game overlay from the shared World. update copies the user's score, lap
 * and lives into animated counters and ticks every widget. render draws them in screen space
 * through guiCam. Touches reach only the central weapon button, and a press or a continued hold
 * calls the power-up handler's activate. render begins and ends the batch itself, drawing the
 * power-down warning before begin and the power-up icon after end.
 */
package com.lannolix.roadsmash.hud;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.powers.PowerUpHandler;
import com.lannolix.roadsmash.simulation.World;

public class Hud{
	
	World world;
	BitmapFont font;
	CircleButton weapon;
	LifeMeter lifeMeter;
	BoostMeter boost;
	PointCounter pointCounter;
	NumberHopper lap, lives;
	BoostAlert boostAlert;
	OccilatingFloat alpha = new OccilatingFloat(1f, 0.25f, 1f, 0.05f);
	public Hud(World world){
		this.world = world;
		font = Assets.font;
		weapon = new CircleButton(new Vector2(240, 128), 80);
		lifeMeter = new LifeMeter(world.user);
		boost = new BoostMeter(world.user);
		pointCounter = new PointCounter();
		lap = new NumberHopper();
		lives = new NumberHopper();
		boostAlert = new BoostAlert();
	}
	
	float hurtBlurAlpha;
	float time;
	/**
	 * Touches reach only the weapon button; pointer ids are passed through for its ownership
	 * tracking. A press uses the held item.
	 */
	public void touchDown(Vector2 v, int id){
		if(weapon.pressDown(v, id)) world.powerUps.activate();
	}
	
	public void touchUp(Vector2 v, int id){
		weapon.pressUp(v, id);
	}
	
	public void update(float delta){
		time += delta;
		alpha.update(delta);

		// The counter eases toward the live score rather than jumping.
		pointCounter.curPoints = world.user.score;
		pointCounter.update(delta);
		// The displayed lap is the handler's lap plus one; e.g. 0 shows as 1.
		lap.setTarget(world.roadTileHandler.lap + 1);
		lives.setTarget(world.user.lives);
		lap.update(delta);
		lives.update(delta);
		boostAlert.update(delta);
		boost.update(delta);
		// Holding the button keeps using the item, so the gun keeps firing.
		if(weapon.isPressed()) world.powerUps.activate();
	}
	
	public void render(SpriteBatch batch, Camera guiCam){
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		PowerUpHandler.powerDownWarn.render(batch);
		
		// Lap digit size follows the hopper's scale, from 32 up to just under 64 while the number
		// changes.
		float width = 32 * lap.scale;
		batch.begin();
		boostAlert.render(batch);
		batch.draw(Assets.lap,  18, 744, 37, 16, 75, 32, 1f, 1f, 0);
		// Two-digit laps are drawn as tens, then units shifted right by one digit width; e.g. 12
		// draws yellowNum[1] at 100 and yellowNum[2] at 100 + width.
		if(lap.number< 10){
			batch.draw(Assets.yellowNum[lap.number], 100, 760-width/2, width/2, width/2, width, width, 1, 1, 0);
		}
		else {
			batch.draw(Assets.yellowNum[lap.number/10], 100, 760-width/2, width/2, width/2, width, width, 1, 1, 0);
			batch.draw(Assets.yellowNum[lap.number % 10], 100+width, 760-width/2, width/2, width/2, width, width, 1, 1, 0);
		}
		
		batch.draw(Assets.lifeIcon, 368, 728, 32, 32, 64, 64, 1f, 1f, 0);
		float livesWidth = 32 * lives.scale;
		// Lives are drawn as a single digit indexed directly by the count.
		batch.draw(Assets.yellowNum[lives.number], 432, 760-livesWidth/2, livesWidth/2, livesWidth/2, livesWidth, livesWidth, 1, 1, 0);

		// draw the score digit by digit, centred around x = 240
		String[] score = pointCounter.score.split("");
		// Digits pulse with the counter's oscillating scale only while it is still counting up;
		// otherwise they stay at 32.
		float numSize = 32 * (pointCounter.isCounting() ? pointCounter.scale.getValue() : 1);
		for(int i = 0; i < score.length; i ++){
			// Splitting on an empty pattern may yield an empty first element, which is skipped
			// here.
			if(!score[i].equalsIgnoreCase("")){
				// Left edge is 240 minus half a digit plus the digit's offset from the middle;
				// e.g. three digits at 32 land at 192, 224 and 256, centred on 240.
				batch.draw(Assets.yellowNum[Integer.parseInt(score[i])], 240-numSize/2+(i*numSize-((score.length-1)*numSize/2)), 760-numSize/2, numSize/2, numSize/2, numSize, numSize, 1, 1, 0);
			}
		}
		boost.render(batch);
		// The weapon button with the held item's icon on it.
		batch.draw(Assets.bigPressButton, weapon.pos.x - 151 / 2f, weapon.pos.y - 103 / 2f, 151 / 2f, 103 / 2f, 151, 103,
				weapon.isPressed() ? 1.25f : 1f, weapon.isPressed() ? 1.25f : 1f, 0);
		batch.end();
		world.powerUps.renderHudIcon(batch);
		Assets.font.setScale(1);
	}
	
	/**
	 * Only the boost prompt restarts; the counters keep their state.
	 */
	public void reset(){
		boostAlert.reset();
	}
	
}
