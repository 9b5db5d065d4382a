/*
 * Draws the floating combo popup: a combo label and a multiplier sign followed by the count's
 * digits, which drift apart and fall under gravity while fading out. resetAnim restarts the
 * animation only for a count higher than the one shown, update moves both pieces each frame and
 * hides the popup after 1.5 seconds, and render draws it offset by the ComboShake's current
 * displacement.
 */
package com.lannolix.roadsmash.user.combo;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;

public class ComboRenderer {
	int curCombo;
	float stateTime;
	boolean visible;
	
	Vector2 rootPos = new Vector2(240,400);
	float gravity = 90;
	float animTime = 1f;
	float scale = 1;
	
	Vector2 pos1 = new Vector2();
	Vector2 vel1 = new Vector2();
	
	Vector2 pos2 = new Vector2();
	Vector2 vel2 = new Vector2();
	ComboShake shake = new ComboShake(12,48,1f);
	
	public void update(float delta)
	{
		animTime = 1.5f;
		rootPos.y = 275;
		gravity = -450;
		stateTime += delta;
		// Starting speeds come from resetAnim: 200 upward against gravity of -450 per second
		// squared, so each piece peaks after about 0.44 seconds and then falls.
		vel1.add(0,gravity * delta);
		pos1.add(vel1.x * delta, vel1.y * delta);
		
		vel2.add(0,gravity*delta);
		pos2.add(vel2.x * delta, vel2.y *delta);
		if(stateTime > animTime)
		{
			visible = false;
			curCombo = 0;
		}
	}
	
	/**
	 * A count not above the one shown does not restart the popup, and curCombo returns to 0 only
	 * when update hides it; a combo of 1 restarts the motion but stays hidden.
	 */
	public void resetAnim(int combo)
	{
		if(combo > curCombo)
		{
			curCombo = combo;
			stateTime = 0;
			pos1.set(rootPos).sub(100,0);
			vel1.set(-50,200);
			pos2.set(rootPos).add(100,0);
			vel2.set(50,200);
			// Scale grows by 1/30 per combo and is capped at 2: combo 15 gives 1.5, and combo 30
			// or more gives 2.
			scale = Math.min(2, 1+(combo / 30f));
			if(curCombo > 1)
				visible = true;
		}
	}
	
	public void render(SpriteBatch batch)
	{
		if(visible)
		{
			Vector2 shk = shake.getShake();
			float width = 32*scale;
			if(stateTime < 0.5f)  //blink for awhile
			{
				// Switches colour every tenth of a second: stateTime 0.25 gives (int)2.5 = 2,
				// even, so white; 0.35 gives 3, odd, so yellow. Alpha falls linearly to 0 at
				// animTime.
				if((int)(stateTime*10)%2 == 0)
					batch.setColor(1,1,1,1-(stateTime/animTime));
				else
					batch.setColor(1,1,0,1-(stateTime/animTime));
			}
			else
			{
				batch.setColor(1,1,0,1-(stateTime/animTime));
			}
			batch.begin();
			batch.draw(Assets.combo,shk.x+pos1.x-80,shk.y+pos1.y-40, 80,40,164,81, scale-0.25f, scale-0.15f, 0);
			batch.draw(Assets.comboX, shk.x+pos2.x-(width/2)-width ,shk.y+pos2.y-width/2,width / 2,width/2,width,width, scale-0.25f, scale-0.25f, 0);
			// Digits are laid out one width apart to the right of the multiplier sign; only counts
			// up to 999 get digits.
			if(curCombo <=9)
			{
				batch.draw(Assets.whiteNum[curCombo],shk.x+pos2.x-(width/2) ,shk.y+pos2.y-width/2,width / 2,width/2,width,width, scale, scale, 0);						
			}
			else if(curCombo <= 99)
			{
				batch.draw(Assets.whiteNum[curCombo/10],shk.x+pos2.x-(width/2) ,shk.y+pos2.y-width/2,width / 2,width/2,width,width, scale, scale, 0);			
				batch.draw(Assets.whiteNum[curCombo%10],width/2+(shk.x+pos2.x) ,shk.y+pos2.y-width/2,width / 2,width/2,width,width, scale, scale, 0);				
			}
			else if(curCombo <= 999)
			{
				batch.draw(Assets.whiteNum[curCombo/100],shk.x+pos2.x-(width/2) ,shk.y+pos2.y-width/2,width / 2,width/2,width,width, scale, scale, 0);	
				batch.draw(Assets.whiteNum[(curCombo%100)/10],width/2+(shk.x+pos2.x) ,shk.y+pos2.y-width/2,width / 2,width/2,width,width, scale, scale, 0);					
				batch.draw(Assets.whiteNum[curCombo%10],shk.x+pos2.x+width/2+width ,shk.y+pos2.y-width/2,width / 2,width/2,width,width, scale, scale, 0);				
			}
			batch.end();
			batch.setColor(1,1,1,1);
		}
	}

	public void reset()
	{
		
	}
}
