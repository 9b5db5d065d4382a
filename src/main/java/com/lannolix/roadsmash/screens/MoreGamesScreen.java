/*
 * Shows a page of three tappable game tiles and an exit button on a black background, drawn with a
 * 480x800 orthographic GUI camera. Each frame, render advances two oscillating scales, resets GL
 * state for this screen, draws the tiles and captions, and then hands off to BaseScreen's render.
 * Touches are unprojected into GUI space: touchDown marks buttons as pressed, and touchUp either
 * returns to the main menu or opens an external link through Gdx.net. The screen gets input only
 * between show and hide, while it is registered with the shared multiplexer.
 */
package com.lannolix.roadsmash.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.MottoStarter;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.input.RectButton;

public class MoreGamesScreen extends BaseScreen implements InputProcessor {
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();
	CircleButton exit = new CircleButton(new Vector2(48, 740), 32);
	OccilatingFloat exitScale = new OccilatingFloat(1, 0.9f, 1.1f, 3);
	/**
	 * Pulse used by all three tiles while they are not pressed; render advances it with deltaTime.
	 */
	OccilatingFloat coinScale = new OccilatingFloat(1.1f, 0.9f, 1f, 4);
	RectButton trr = new RectButton(new Vector2(240, 560), 128, 128);
	RectButton t3dr = new RectButton(new Vector2(240, 380), 128, 128);
	RectButton guuulp = new RectButton(new Vector2(240, 200), 128, 128);
	InputMultiplexer inputMultiplexer;
	OrthographicCamera guiCam;
	SpriteBatch batch;
	Camera cam;

	public MoreGamesScreen(MottoStarter game,
			InputMultiplexer inputMultiplexer) {
		super(game);
		this.inputMultiplexer = inputMultiplexer;
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		guiCam.update();
		
		batch = new SpriteBatch();
		
		cam = new PerspectiveCamera(67, 480, 800);
		cam.position.set(0, 0, 7);
		cam.lookAt(0,0,0);
	}

	@Override
	public void render(float deltaTime) {
		// These y values are set every frame, replacing the field initialisers, so hit tests use
		// 510 and 350 after the first render.
		trr.pos.y = 510;
		t3dr.pos.y = 350;
		super.update(deltaTime);
		exitScale.update(deltaTime);
		coinScale.update(deltaTime);
		
		GL10 gl = Gdx.gl10;
		 gl.glClearColor( 0, 0, 0, 1);
		 gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		 gl.glEnable( GL10.GL_DEPTH_TEST);
		 gl.glEnable( GL10.GL_TEXTURE_2D);
		 
		 // The main menu enables fog, so it is turned off here to keep it from tinting this
		 // screen.
		 gl.glDisable( GL10.GL_FOG);
		 
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		cam.update();
		cam.apply(gl);
		
		// The font is shared, so its scale is doubled only for the two captions and put back to 1
		// after batch.end.
		Assets.font.setScale(2f);
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.draw(Assets.exitButton, exit.pos.x-exit.radius, exit.pos.y-exit.radius, exit.radius, exit.radius, exit.radius*2, exit.radius*2, exit.isPressed()?1.25f:1, exit.isPressed()?1.25f:1, 0f);
		
		// Each 128x128 tile is drawn from pos minus 64, with its origin at 64, so it is centred on
		// pos and scales about its centre: 1.25 while pressed, otherwise the coinScale value.
		batch.draw(Assets.trr, trr.pos.x-64, trr.pos.y-64, 64, 64, 128, 128, trr.isPressed()?1.25f:coinScale.getValue(), trr.isPressed()?1.25f:coinScale.getValue(), 0f);
		
		batch.draw(Assets.t3dr, t3dr.pos.x-64, t3dr.pos.y-64, 64, 64, 128, 128, t3dr.isPressed()?1.25f:coinScale.getValue(), t3dr.isPressed()?1.25f:coinScale.getValue(), 0f);
		
		batch.draw(Assets.guuulp, guuulp.pos.x-64, guuulp.pos.y-64, 64, 64, 128, 128, guuulp.isPressed()?1.25f:coinScale.getValue(), guuulp.isPressed()?1.25f:coinScale.getValue(), 0f);
		

		Assets.font.draw(batch, "More Great Games", 120, 750);
		Assets.font.draw(batch, "Because You're Awesome!", 95, 710);
		batch.end();
		Assets.font.setScale(1f);
		
		super.render(guiCam, batch);
	}

	@Override
	public void show() {
		inputMultiplexer.addProcessor(this);
	}

	@Override
	public void hide() {
		inputMultiplexer.removeProcessor(this);
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// set returns the same vector, so unproject converts it in place to GUI coordinates before
		// it is copied into touch2d.
		guiCam.unproject(touch.set(screenX, screenY, 0));
		touch2d.set(touch.x, touch.y);
		exit.pressDown(touch2d, pointer);
		trr.pressDown(touch2d, pointer);
		t3dr.pressDown(touch2d, pointer);
		guuulp.pressDown(touch2d, pointer);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		guiCam.unproject(touch.set(screenX, screenY, 0));
		touch2d.set(touch.x, touch.y);
		// Returns through game.setScreen directly, so the main menu's show runs again and
		// re-registers its input.
		if (exit.pressUp(touch2d, pointer)) {
			game.setScreen(game.mainMenuScreen);
		}
		// Each tile opens its own fixed address through the platform's network interface.
		if (trr.pressUp(touch2d, pointer)) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.gameone");
		}
		if (t3dr.pressUp(touch2d, pointer)) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.gametwo");
		}
		if (guuulp.pressUp(touch2d, pointer)) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.gamethree");
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Only the stored coordinates are updated here; no button is pressed or released on a
		// drag.
		guiCam.unproject(touch.set(screenX, screenY, 0));
		touch2d.set(touch.x, touch.y);
		return false;
	}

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
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
