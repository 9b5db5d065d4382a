/*
 * Animates a title image through a repeating two-state cycle. update advances stateTime and
 * switches from the looping flash animation to the one-shot spin after flashTime seconds, then
 * back after spinTime seconds. render draws the frame for the current state, centred on pos.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;

public class TitleImage {
	
	static final int FLASH = 0;
	static final int SPIN = 1;
	
	int state;
	
	float stateTime;
	float width = 128;
	float height = 64;
	float scale = 3f;
	float flashTime = 4;
	float spinTime = 0.5f;
	
	Vector2 pos;
	
	public TitleImage(float x, float y) {
		pos = new Vector2(x, y);
	}
	
	public void update(float delta) {
		stateTime += delta;
		switch(state) {
		case FLASH:
			updateFlash();
			break;
		case SPIN:
			updateSpin();
			break;
		}
	}
	
	private void updateFlash() {
		if(stateTime > flashTime) {
			setState(SPIN);
		}
	}
	
	private void updateSpin() {
		if(stateTime > spinTime) {
			setState(FLASH);
		}
	}
 	
	/**
	 * Zeroes stateTime so the new state's animation and timeout both start from the beginning.
	 */
	public void setState(int state) {
		this.state = state;
		this.stateTime = 0;
	}
	
	/**
	 * Opens and closes the batch itself, so it must be called outside any begin/end pair. The
	 * 128x64 image is scaled 3x about its centre to 384x192.
	 */
	public void render(SpriteBatch batch) {
		batch.begin();
		if(state == FLASH) {
			batch.draw(Assets.titleFlash.getKeyFrame(stateTime, true), pos.x-width/2, pos.y-height/2, width/2, height/2, width, height, scale, scale, 0);
		} else {
			batch.draw(Assets.titleSpin.getKeyFrame(stateTime, false), pos.x-width/2, pos.y-height/2, width/2, height/2, width, height, scale, scale, 0);
		}
		batch.end();
	}
}
