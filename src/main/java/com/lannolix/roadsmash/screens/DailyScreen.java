/*
 * Shows a prompt asking the player to rate the game, with a pulsing play button that returns to
 * the main menu and a rate button that opens a URI and saves a flag in the preferences. render
 * advances the inherited fade, draws the title, the buttons and a word-wrapped message in a
 * 480x800 GUI space, then draws the fade overlay last. The touch handlers unproject into the same
 * space and drive the two CircleButtons.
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
import com.lannolix.monstersmash.Settings;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.input.CircleButton;

public class DailyScreen extends BaseScreen implements InputProcessor {

	/**
	 * Preferences key under which touchUp stores true once the rate button is released.
	 */
	public static String pid = "rated";
	OrthographicCamera guiCam;
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();
	SpriteBatch batch;
	Camera cam;
	CircleButton exit = new CircleButton(new Vector2(340,200), 48);
	CircleButton rate = new CircleButton(new Vector2(140,200), 64);
	boolean rated = false;
	OccilatingFloat exitScale = new OccilatingFloat(1, 0.9f, 1.1f, 3);
	OccilatingFloat coinScale = new OccilatingFloat(1, 0.8f, 1.0f, 4);
	String beforeRate = "Please take a moment and rate our game... Rating our game will help us to continue to make awesome games... PS. your flippin sweet!";
	String afterRate = "Thank you so much, we appreciate it... Users like you help us to continue our dream of developing games... May the odds be ever in your favor!";
	InputMultiplexer inputMultiplexer;
	public DailyScreen(MottoStarter game, InputMultiplexer inputMultiplexer) {
		super(game);
		this.inputMultiplexer = inputMultiplexer;
		guiCam = new OrthographicCamera(480,800);
		// Centring the 480x800 camera on (240,400) puts world (0,0) at the bottom left, so GUI
		// coordinates run 0 to 480 across and 0 to 800 up.
		guiCam.position.set(480 / 2, 800 / 2, 0);
		guiCam.update();
		batch = new SpriteBatch();
		cam = new PerspectiveCamera(67, 480, 800);
		cam.position.set(0, 0, 7);
		cam.lookAt(0, 0, 0);
	}

	@Override
	public void render(float delta) {
		super.update(delta);
		// These values are reapplied every frame and override the constructor's y of 200.
		rate.radius = 64;
		rate.pos.y = 230;
		exit.pos.y = 230;
		exitScale.update(delta);
		coinScale.update(delta);
		GL10 gl = Gdx.gl10;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_FOG);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		cam.update();
		cam.apply(gl);
		batch.setProjectionMatrix(cam.combined);
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.draw(Assets.title,0,547,240,141,480,283, 0.7f, 0.7f,0);
		// Width radius*3 and height radius*2, with the origin at half of each, centre the sprite
		// on the button and scale it about that centre. Radius 48 gives 144x96, and a pressed
		// button jumps to scale 1.5.
		batch.draw(Assets.playButton, exit.pos.x-exit.radius*1.5f, exit.pos.y-exit.radius, exit.radius*1.5f, exit.radius, exit.radius*3, exit.radius*2, 
				exit.isPressed()?1.5f:exitScale.getValue(), exit.isPressed()?1.5f:exitScale.getValue(), 0);
		Assets.font.setScale(2);
		// Once rated, text drawn 128 above the button centre replaces the rate button, and
		// touchDown no longer presses it.
		if(!rated) batch.draw(Assets.rateButton, rate.pos.x-rate.radius*1.125f, rate.pos.y-rate.radius, rate.radius*1.125f, rate.radius, rate.radius*2.25f, rate.radius*2,
				rate.isPressed()?1.5f:exitScale.getValue(), 
				rate.isPressed()?1.5f:exitScale.getValue(), 0);
		else Assets.font.draw(batch, "The force is strong with you...", 10, rate.pos.y+128);
		Assets.font.setScale(2);
		
		batch.end();
		renderQuote();
		Assets.font.setScale(1);
		super.render(guiCam, batch);
	}
	
	private void renderQuote()
	{
		batch.begin();
		Assets.font.setScale(2);
		String[] words;
		if(!rated) words = beforeRate.split(" ");
		else words = afterRate.split(" ");
		String tmp = "";
		for(int i=0, line=0 ; i < words.length; )
		{
			// Greedy wrap: each word is appended with a leading space while line plus word stays
			// under 32 characters. Otherwise the line is drawn 32 px lower than the last, starting
			// at y 550, and the word is tried again on an empty line. For example, a 26-character
			// line plus a 6-letter word makes 32, so that word starts a new line.
			if(tmp.length()+words[i].length() < 32)
			{
				tmp += " "+words[i];
				i++; 
			}
			else
			{
				Assets.font.draw(batch, tmp, 10,550-line*32);
				line++;
				tmp = "";
			}
			// Draws the last partial line as soon as the final word is used up, because the loop
			// then ends without reaching the else branch.
			if(i >= words.length) Assets.font.draw(batch, tmp, 10,550-line*32);
		}
		batch.end();
	}

	@Override
	public void show() {

		inputMultiplexer.addProcessor(this);
	}

	@Override
	public void hide() {

		// Removes this screen from the multiplexer that was passed in, which show added it to.
		inputMultiplexer.removeProcessor(this);
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Converts screen pixels, with y pointing down, into the GUI space the buttons use.
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);
		exit.pressDown(touch2d, pointer);
		if(!rated) rate.pressDown(touch2d, pointer);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);
		if(exit.pressUp(touch2d, pointer)){
			game.setScreen(game.mainMenuScreen);
		}
		if(!rated && rate.pressUp(touch2d, pointer)){
			// Setting rated first hides the rate button and blocks further presses. flush writes
			// the preference to storage.
			rated = true;
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
			Settings.prefs.putBoolean(pid, true);
			Settings.prefs.flush();
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);
		return false;
	}
}
