/*
 * Counts cars squished in quick succession: each squishedCar call raises curCombo and restarts the
 * timer, update drops the count to 0 once more than 0.95 seconds pass without one, and the
 * renderer draws the popup.
 */
package com.lannolix.roadsmash.user.combo;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ComboCounter {
	public int curCombo;
	float comboDelay = 0.5f;
	float stateTime;
	
	ComboRenderer comboRenderer = new ComboRenderer();
	
	public void update(float delta)
	{
		comboDelay = 0.95f;
		stateTime += delta;

		if(stateTime > comboDelay)
		{
			curCombo = 0;
		}
		comboRenderer.update(delta);
	}
	
	public void squishedCar()
	{
		curCombo ++;
		stateTime = 0;
		comboRenderer.resetAnim(curCombo);
	}
	
	public void render(SpriteBatch batch)
	{
		comboRenderer.render(batch);
	}
	
	public void reset()
	{
		comboRenderer.reset();
	}
}
