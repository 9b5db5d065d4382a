/*
 * Runs the main menu: each frame it advances and draws a background world simulation, then
 * overlays pulsing buttons, the title and the top score through a 480x800 orthographic GUI camera,
 * and finishes with BaseScreen's render. mapTouch turns touches into GUI coordinates. touchDown
 * and touchDragged mark buttons as pressed, and touchUp fires their actions: changing screen,
 * toggling the music or sound flag, or exiting. The screen adds itself to the shared
 * InputMultiplexer in show and removes itself in hide, so it gets input only while shown. initGL
 * reapplies GL texture and fog state on construction, show and resume.
 */
package com.lannolix.roadsmash.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.MottoStarter;
import com.lannolix.monstersmash.Settings;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.music.MusicHandler;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.input.SwipeDetector;
import com.lannolix.roadsmash.menu.HighScores;
import com.lannolix.roadsmash.menu.WorldSimulator;
import com.lannolix.roadsmash.simulation.World;

import java.util.Random;

public class MainMenuScreen extends BaseScreen implements InputProcessor {

	float menuHeight = 212, menuWidth = 173;
	CircleButton play = new CircleButton(new Vector2(240, 470), 45);
	CircleButton scores = new CircleButton(new Vector2(240, 380), 35);
	CircleButton offers = new CircleButton(new Vector2(240, 270), 32);
	CircleButton exit = new CircleButton(new Vector2(32, 768), 32);
	Vector3 rawTouch = new Vector3();
	Vector2 touch = new Vector2();
	CircleButton musicMute = new CircleButton(new Vector2(100, 400), 32);
	CircleButton soundMute = new CircleButton(new Vector2(380, 400), 32);
	Random random = new Random();
	/**
	 * Pulse value shared by the play and offers buttons; render advances it once per frame with
	 * deltaTime.
	 */
	OccilatingFloat playScale = new OccilatingFloat(1, 0.9f, 1.1f, 3);
	InputMultiplexer inputMultiplexer;
	SpriteBatch batch;
	OrthographicCamera guiCam;
	SwipeDetector swipes;
	WorldSimulator worldSim;

	public MainMenuScreen(MottoStarter game, InputMultiplexer inputMultiplexer) {
		super(game);
		this.inputMultiplexer = inputMultiplexer;

		batch = new SpriteBatch();
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		guiCam.update();
		swipes = new SwipeDetector(70, 0.33f);
		initGL();

		// nextInt picks an environment index from 0 to Const.NUM_ENVI - 1, so each menu build can
		// show a different background world.
		worldSim = new WorldSimulator(guiCam, swipes, batch,
				random.nextInt(Const.NUM_ENVI));
		// Calling hide here keeps this screen out of the multiplexer until show registers it, and
		// silences the simulation from the start.
		hide();
		World.mute = true;
	}

	@Override
	public void render(float deltaTime) {
		// These assignments run every frame and override the positions and radius set at field
		// initialisation, so hit tests use them once the first frame has rendered.
		offers.pos.y = 260;
		offers.radius = 48;
		scores.pos.y = 360;

		// Skipped on first run. It goes to the daily screen only when the stored flag under
		// DailyScreen.pid is false; a missing key reads as false, so it shows until the game is rated.
		if (Settings.newDay() && !Settings.firstRun) {
			System.out.println("NEW DAY!");
			if (!Settings.prefs.getBoolean(DailyScreen.pid, false)) {
				setNextScreen(game.dailyScreen);
			}
		}
		super.update(deltaTime);
		MusicHandler.update(deltaTime);
		clearScreen(Gdx.gl10);
		playScale.update(deltaTime);
		worldSim.update(deltaTime);
		// Stopping sound right after each update keeps the background simulation silent on the
		// menu, together with World.mute.
		worldSim.stopSound();
		worldSim.render(Gdx.gl10);
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();

		// The origin is set to the button's centre, so scaling grows the sprite around pos. The
		// horizontal scale is 1.19 times the pulse, so the sprite is stretched sideways, and a
		// press fixes both scales at 1.5.
		batch.draw(Assets.moreGames, offers.pos.x - offers.radius, offers.pos.y
				- offers.radius, offers.radius, offers.radius, offers.radius * 2,
				offers.radius * 2, offers.isPressed() ? 1.5f : playScale
						.getValue() * 1.19f,
				offers.isPressed() ? 1.5f : playScale.getValue(), 0f);

		batch.draw(Assets.title, 0, 517, 240, 141, 480, 283, 1, 1, 0f);

		// A 173x129 sprite drawn from pos minus (86, 64) with the same origin is centred on pos.
		// At rest its scale is pulse times 0.8, and pressed it is 1.5 times 0.8, which is 1.2.
		batch.draw(Assets.playButton, play.pos.x - 86, play.pos.y - 64, 86, 64,
				173, 129,
				(play.isPressed() ? 1.5f : playScale.getValue()) * .8f,
				(play.isPressed() ? 1.5f : playScale.getValue()) * .8f, 0f);
		// Unlike play, the scores button does not pulse: its scale is 0.8 at rest and 1.2 while
		// pressed.
		batch.draw(Assets.menuButton, scores.pos.x - 56, scores.pos.y - 55, 56,
				55, 113, 111, (scores.isPressed() ? 1.5f : 1f) * .8f, (scores
						.isPressed() ? 1.5f : 1f) * .8f, 0f);

		batch.draw(Assets.musicButton, musicMute.pos.x - musicMute.radius,
				musicMute.pos.y - musicMute.radius, musicMute.radius,
				musicMute.radius, musicMute.radius * 2, musicMute.radius * 2,
				musicMute.isPressed() ? 1.25f : 1,
				musicMute.isPressed() ? 1.25f : 1, 0f);
		// The xOut sprite uses the music button's exact rectangle and scale, so it sits on top of
		// the button whenever music is disabled.
		if (!SoundSettings.musicEnabled)
			batch.draw(Assets.xOut, musicMute.pos.x - musicMute.radius,
					musicMute.pos.y - musicMute.radius, musicMute.radius,
					musicMute.radius, musicMute.radius * 2,
					musicMute.radius * 2,
					musicMute.isPressed() ? 1.25f : 1,
					musicMute.isPressed() ? 1.25f : 1, 0f);

		batch.draw(
				Assets.soundButton,
				soundMute.pos.x - soundMute.radius,
				soundMute.pos.y - soundMute.radius,
				soundMute.radius,
				soundMute.radius, soundMute.radius * 2, soundMute.radius * 2,
				soundMute.isPressed() ? 1.25f : 1,
				soundMute.isPressed() ? 1.25f : 1, 0f);
		if (!SoundSettings.soundEnabled)
			batch.draw(Assets.xOut, soundMute.pos.x - soundMute.radius,
					soundMute.pos.y - soundMute.radius,
					soundMute.radius,
					soundMute.radius,
					soundMute.radius * 2, soundMute.radius * 2,
					soundMute.isPressed() ? 1.25f : 1,
					soundMute.isPressed() ? 1.25f : 1, 0f);

		batch.draw(Assets.exitButton, exit.pos.x - exit.radius, exit.pos.y
				- exit.radius, exit.radius, exit.radius, exit.radius * 2,
				exit.radius * 2, exit.isPressed() ? 1.25f : 1,
				exit.isPressed() ? 1.25f : 1, 0f);

		batch.end();

		// Assets.font is shared, so the scale and colour set here are put back to 1 and white
		// after the score is drawn, before BaseScreen renders.
		Assets.font.setScale(2f);
		Assets.font.setColor(0.55f, 1, 1, 1);
		batch.begin();
		batch.draw(Assets.topScore, 0, 180, 0, 0, 302, 61, .7f, .7f, 0f);
		batch.draw(Assets.scoreBacker, -40, 140, 0, 0, 401, 44, 1, 1, 0f);
		Assets.font.draw(batch, "" + HighScores.getTopScore(), 100, 175);
		batch.end();

		Assets.font.setScale(1f);
		Assets.font.setColor(1, 1, 1, 1);
		super.render(guiCam, batch);
	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Enables depth testing, texturing and fog every frame, ahead of the 3D world render; fog
	 * parameters come from initGL.
	 */
	private void clearScreen(GL10 gl) {
		// clear color and depth buffers
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_FOG);
	}

	@Override
	public void show() {
		MusicHandler.setMusic( MusicHandler.menuMusic);
		if( !MusicHandler.isRunning())
			MusicHandler.resume(MusicHandler.menuMusic);
		
		// Registering here, and calling initGL again, restores input and the fog and texture state
		// another screen may have changed while this one was hidden.
		inputMultiplexer.addProcessor(this);
		reset();
		initGL();
		World.mute = true;
	}

	@Override
	public void hide() {
		// Removing the processor stops touches for this menu from firing while another screen is
		// active.
		inputMultiplexer.removeProcessor(this);
		worldSim.stopSound();
	}

	@Override
	public void pause() {
		MusicHandler.pause();
		worldSim.stopSound();
	}

	@Override
	public void resume() {
		 // Reapplies texture and fog parameters when the app resumes, since the GL state may not
		 // survive a pause.
		 initGL();
		 World.mute = true;
	}

	@Override
	public void dispose() {
		batch.dispose();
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

	/**
	 * Every button tests the same mapped point and pointer. Returning false lets the multiplexer
	 * pass the event on to later processors.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		mapTouch(x, y);
		play.pressDown(touch, pointer);
		scores.pressDown(touch, pointer);
		musicMute.pressDown(touch, pointer);
		soundMute.pressDown(touch, pointer);
		exit.pressDown(touch, pointer);
		offers.pressDown(touch, pointer);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		mapTouch(x, y);
		// Each button is checked on its own, so one release can run more than one action if the
		// buttons overlap.
		if (play.pressUp(touch, pointer)) {
			worldSim.stopSound();
			super.setNextScreen(game.selectScreen);
		}
		if (scores.pressUp(touch, pointer)) {
			setNextScreen(game.scoreScreen);
		}
		// Flips the stored music flag, then calls SoundSettings.set and MusicHandler.checkSettings
		// so the change takes effect.
		if (musicMute.pressUp(touch, pointer)) {
			SoundSettings.musicEnabled = !SoundSettings.musicEnabled;
			SoundSettings.set();
			MusicHandler.checkSettings();
		}
		if (soundMute.pressUp(touch, pointer)) {
			SoundSettings.soundEnabled = !SoundSettings.soundEnabled;
			SoundSettings.set();
		}
		if (exit.pressUp(touch, pointer)) {
			Gdx.app.exit();
		}
		// Switches at once through game.setScreen, not through setNextScreen as the other buttons
		// do.
		if (offers.pressUp(touch, pointer)) {
			game.setScreen(game.moreGames);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Repeats the touchDown press test so that dragging a finger onto a button marks it as
		// pressed.
		mapTouch(x, y);
		play.pressDown(touch, pointer);
		scores.pressDown(touch, pointer);
		musicMute.pressDown(touch, pointer);
		soundMute.pressDown(touch, pointer);
		exit.pressDown(touch, pointer);
		offers.pressDown(touch, pointer);
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * The glTexParameterf calls act on whichever texture is currently bound to GL_TEXTURE_2D: they
	 * set repeat wrapping and linear filtering.
	 */
	public void initGL() {
		GL10 gl = Gdx.graphics.getGL10();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);

		// Linear fog blends towards black between depths 52 and 60. For example, at depth 56 the
		// fog factor is (60-56)/(60-52) = 0.5, which gives a half blend. The density value is not
		// used in linear mode.
		gl.glEnable(GL10.GL_FOG);
		gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
		gl.glHint(GL10.GL_FOG_HINT, GL10.GL_FASTEST);
		gl.glFogf(GL10.GL_FOG_DENSITY, 0.1f);
		gl.glFogf(GL10.GL_FOG_START, 52);
		gl.glFogf(GL10.GL_FOG_END, 60);
		gl.glFogfv(GL10.GL_FOG_COLOR, new float[] { 0, 0, 0, 1 }, 0);
	}

	/**
	 * Unprojects screen pixels through guiCam into the 480x800 GUI space, where y points up. The
	 * result is stored in touch, which all button tests read.
	 */
	private void mapTouch(float x, float y) {
		rawTouch.set(x, y, 0);
		guiCam.unproject(rawTouch);
		touch.set(rawTouch.x, rawTouch.y);
	}
}
