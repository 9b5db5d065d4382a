/*
 * Cycles through seven colors from RED to VIOLET with a ColorTween. Each time a blend completes,
 * index moves to the next color, wrapping back to the start, and a new blend begins from the
 * previous target. applyColor sets the blended color as the SpriteBatch tint.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class RainbowTween {
	ColorTween tween;	
	int index;
    public final float RED[] = {	1.0f, 0.0f, 0.0f, 1.0f};
    public final float ORANGE[] = {	1.0f, 0.498f, 0.0f, 1.0f};
    public final float YELLOW[] = {	1.0f, 1.0f, 0f, 1.0f};
    public final float GREEN[] = {	0.0f, 1.0f, 0.0f, 1.0f};
    public final float BLUE[] = {	0.0f, 0.0f, 1.0f, 1.0f};
    public final float PURPLE[] = {	0.294f, 0f, 0.509f, 1.0f};
    public final float VIOLET[] = {	0.561f, 0f, 1.0f, 1.0f};
    final float[][] COLORS = new float[][]{RED, ORANGE, YELLOW, GREEN, BLUE, PURPLE, VIOLET};
	
    
    
	public RainbowTween(float tween_time){
		tween = new ColorTween(tween_time);
		// Both ends start at RED, so the first tween_time seconds hold red before the blend toward
		// ORANGE begins.
		tween.reset(COLORS[index]);		
	}
	
	public void update(float delta){
		if(tween.update(delta)){
			// After VIOLET (index 6), (6 + 1) % 7 wraps back to RED.
			index = (index + 1)%COLORS.length;
			tween.setColor(COLORS[index]);
		}
	}
	public void applyColor(SpriteBatch batch){
		batch.setColor(tween.currentColor[0], tween.currentColor[1], tween.currentColor[2], tween.currentColor[3]);
	}

	

}
