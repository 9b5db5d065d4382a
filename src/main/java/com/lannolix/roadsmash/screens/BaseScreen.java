/*
 * Base screen that fades a black overlay in and out around screen changes and consumes no input
 * itself. update runs the states: ENTERING lowers alpha to 0 and then goes ACTIVE. setNextScreen
 * starts LEAVING, which raises alpha to 1, hands the game the next screen and returns to ENTERING.
 * Subclasses call update every frame and render(Camera, SpriteBatch) last, so the overlay covers
 * their drawing.
 */
package com.lannolix.roadsmash.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.MottoStarter;

public class BaseScreen implements InputProcessor, Screen{

	public static final int ENTERING = 0;
	public static final int ACTIVE = 1;
	public static final int LEAVING = 2;
	/**
	 * Starts at 0, ENTERING, with alpha 0, so without reset the first update goes straight to
	 * ACTIVE.
	 */
	int screenState;
	float alpha;
	static final float FADE_TIME = 0.25f;
	/**
	 * This is 4 alpha per second, so a full fade from 1 to 0 or back takes 0.25 s.
	 */
	static final float FADE_SPD = 1/FADE_TIME;
	InputMultiplexer inputPlexer;
	Screen nextScreen;
	MottoStarter game;
	
	public BaseScreen(MottoStarter game){
		inputPlexer = new InputMultiplexer();
		this.game = game;
		inputPlexer.addProcessor(this);
		// Wires this screen into a fresh multiplexer and installs that multiplexer as the global
		// input processor.
		Gdx.input.setInputProcessor(inputPlexer);
	}
	
	@Override
	public void render(float delta) {
		
	}
	
	public void update(float delta)
	{
		switch(screenState)
		{
		case ENTERING:
			updateEntering(delta);
			break;
		case ACTIVE:
			updateActive(delta);
			break;
		case LEAVING:
			updateLeaving(delta);
			break;
		}
	}
	
	private void updateEntering(float delta) {
		alpha -= FADE_SPD * delta;
		if(alpha <= 0)
		{
			alpha = 0;
			screenState = ACTIVE;
		}
	}

	private void updateActive(float delta) {
		
	}

	private void updateLeaving(float delta) {
		alpha += FADE_SPD * delta;
		if(alpha >= 1)
		{
			alpha = 1;
			// The screen stays ENTERING with alpha 1, so if it is shown again it fades in from
			// black.
			screenState = ENTERING;
			game.setScreen(nextScreen);
		}
	}
	
	public void render(Camera cam2d, SpriteBatch batch)
	{
		batch.setProjectionMatrix(cam2d.combined);
		batch.setColor(1,1,1,alpha);
		batch.begin();
		batch.draw(Assets.blackness, 0, 0, 0, 0, cam2d.viewportWidth, cam2d.viewportHeight, 1, 1, 0);
		batch.end();
		// Restores an opaque white tint so later batch draws are not faded by this alpha.
		batch.setColor(1, 1, 1, 1);
		
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
	
	}

	@Override
	public void dispose() {
		
	}

	/**
	 * Every handler returns false, so the multiplexer keeps passing events on to later processors.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	
	public void setNextScreen(Screen next){
		nextScreen = next;
		screenState = LEAVING;
	}
	
	public void reset()
	{
		screenState = ENTERING;
		// Alpha 1 with ENTERING makes the next updates fade in from full black.
		alpha = 1;
	}

}
