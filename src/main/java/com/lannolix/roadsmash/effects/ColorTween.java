/*
 * Linearly blends an RGBA color from lastColor to targetColor over TWEEN_DURATION seconds of
 * accumulated update time, keeping the result in currentColor. setColor starts a new blend whose
 * start is the previous target, not the color currently shown. reset snaps both ends to one color.
 * The apply methods send currentColor to fixed-function GL, either as fog and clear color or as
 * the current draw color.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;

public class ColorTween {
	float currentColor[] = {1.0f,1.0f,1.0f,1.0f};
	float targetColor[] = {1.0f,1.0f,1.0f,1.0f};
	float lastColor[] = {1.0f,1.0f,1.0f,1.0f};
	float TWEEN_DURATION;
	float tween;
	float tweenTimeCurrent;
	public static final float[] FULL_COLOR = { 1.0f, 1.0f, 1.0f, 1.0f };
	public ColorTween(float tween_duration) {
		TWEEN_DURATION = tween_duration;
	}	
	
	public boolean update(float delta) {

		tweenTimeCurrent+=delta;
		// The fraction is capped at 1; for example, a duration of 2 after 0.5 s gives tween =
		// 0.25.
		if(tweenTimeCurrent/TWEEN_DURATION<1.0f)tween = tweenTimeCurrent/TWEEN_DURATION;
		else tween = 1.0f;

		calculateColorTween();
		
		// After completion, each further update returns true until setColor restarts the timer.
		if (tween == 1.0f) {
			//Ended, return true
			return true;
		} else {
			//Not ended yet
			return false;
		}
	}
	
	private void calculateColorTween(){
		// For example, last 1, target 0 and tween 0.25 give 1 + 0.25 * (0 - 1) = 0.75.
		currentColor[0] = (lastColor[0] +tween*(targetColor[0] - lastColor[0]));
		currentColor[1] = (lastColor[1] +tween*(targetColor[1] - lastColor[1]));
		currentColor[2] = (lastColor[2] +tween*(targetColor[2] - lastColor[2]));
		currentColor[3] = (lastColor[3] +tween*(targetColor[3] - lastColor[3]));
		
	}
	/**
	 * Applies the current color to the fog and the clear color
	 * @param gl
	 */
	public void applyColorToFog(GL10 gl){
		gl.glFogfv(GL10.GL_FOG_COLOR, currentColor, 0);
		gl.glClearColor(currentColor[0], currentColor[1], currentColor[2], currentColor[3]);
	}
	public void applyColor(GL10 gl){
		gl.glColor4f(currentColor[0], currentColor[1], currentColor[2], currentColor[3]);
		
	}
	
	public void setColor(float[] color){
		tweenTimeCurrent=0;
		// Because the new start is the old target, calling this mid-blend makes currentColor jump
		// on the next update.
		for(int i=0; i < 4; i++) lastColor[i]=targetColor[i];
		// The values are copied, so the caller's array is not kept; it must hold at least four
		// entries.
		for(int i=0; i < 4; i++) targetColor[i] = color[i];
		
		tween = 0.0f;
	}
	
	public void setColor(float r, float g, float b, float a){
		tweenTimeCurrent=0;
		for(int i=0; i < 4; i++) lastColor[i]=targetColor[i];

		targetColor[0] = r;
		targetColor[1] = g;
		targetColor[2] = b;
		targetColor[3] = a;
		
		tween = 0.0f;
	}
	public void setSpeed(float dur){
		TWEEN_DURATION = dur;
	}
	/**
	 * The timer and currentColor are left alone; currentColor takes the new color on the next
	 * update.
	 */
	public void reset(float[] color){
		for(int i=0; i < 4; i++){
			lastColor[i]=color[i];
			targetColor[i]=color[i];		
		}
	}
	
}
