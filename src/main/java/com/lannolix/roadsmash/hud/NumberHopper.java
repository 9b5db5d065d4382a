/*
 * Animates a number toward a target. While they differ, the scale grows at 2.5 per second until
 * just under 2. The number then switches and the scale shrinks back to 1.
 */
package com.lannolix.roadsmash.hud;

public class NumberHopper {
	int number, target;
	
	float scale = 1, targetScale = 2, speed = 2.5f;
	
	public void update(float delta){
		
		if(number != target){
			scaleUp(delta);
		} else {
			scaleBack(delta);
		}
	}
	
	public void scaleUp(float delta){
		if((scale + speed * delta) < targetScale){
			scale += speed * delta;
		}
		else{
			number = target;
		}
	}
	
	public void scaleBack(float delta){
		scale -= speed * delta;
		if (scale < 1) {
			scale = 1;
		}
	}
	
	public void setTarget(int value){
		target = value;
	}
}
