/*
 * Runs the gameplay screen around one World, sharing guiCam, swipes and batch with it. Each frame
 * updates music and the base screen, then switches on gameState to draw the running game, the
 * pause menu or the game-over menu. Touches are unprojected into the 480x800 GUI space and routed
 * by gameState, with type 0, 1 or 2 for down, drag or up. The running branch moves to GAME_OVER
 * when world.gameOver() turns true and records the score once, because that branch stops running
 * until reset() restores RUNNING. The screen receives input only between show(), which adds it to
 * the shared multiplexer, and hide(), which removes it.
 */
package com.lannolix.roadsmash.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.MottoStarter;
import com.lannolix.monstersmash.Settings;
import com.lannolix.music.MusicHandler;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.hud.Hud;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.input.SwipeDetector;
import com.lannolix.roadsmash.menu.GameOverMenu;
import com.lannolix.roadsmash.menu.HighScores;
import com.lannolix.roadsmash.menu.PauseMenu;
import com.lannolix.roadsmash.purse.Purse;
import com.lannolix.roadsmash.simulation.World;

public class GameScreen extends BaseScreen implements InputProcessor {

	/**
	 * Values of gameState; render and every touch handler switch on them.
	 */
	public static final int GAME_OVER = 0;
	public static final int RUNNING = 1;
	public static final int PAUSED = 2;

	/**
	 * Centred at (460,704) with radius 40 in guiCam's 480x800 space, where it is both drawn and
	 * hit-tested.
	 */
	CircleButton pause = new CircleButton(new Vector2(460, 704), 40);

	FPSLogger fps = new FPSLogger();
	Vector3 lookAt = new Vector3();

	float speed = 10;
	float stateTime;
	ImmediateModeRenderer10 renderer = new ImmediateModeRenderer10();

	OrthographicCamera guiCam = new OrthographicCamera(480, 800);
	SwipeDetector swipes = new SwipeDetector(70, 0.33f);
	SpriteBatch batch = new SpriteBatch();
	/**
	 * The World gets this screen's guiCam, swipe detector and batch, so both sides use the same
	 * objects.
	 */
	public World world = new World(guiCam, swipes, batch, Const.CITY);
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();
	Hud hud = new Hud(world);
	InputMultiplexer inputMultiplexer;
	PauseMenu pauseMenu;
	GameOverMenu gameOverMenu;
	public int gameState;

	public GameScreen(MottoStarter game, InputMultiplexer inputMultiplexer) {
		super(game);
		this.inputMultiplexer = inputMultiplexer;
		pauseMenu = new PauseMenu(game, this);
		gameOverMenu = new GameOverMenu(game, this, world);
		// hide() here removes the processor before it was ever added and stops world and user
		// sounds, so the screen starts silent and unregistered until show().
		initGL();
		hide();
		gameState = RUNNING;

	}

	@Override
	public void render(float delta) {

		// Music is updated in every state, including paused and game over.
		MusicHandler.update(delta, world);
		super.update(delta);
		switch (gameState) {
		case GAME_OVER:
			renderGameOver(delta);
			break;
		case RUNNING:
			renderRunning(delta);
			break;
		case PAUSED:
			renderPaused(delta);
			break;
		}

		fps.log();
		super.render(guiCam, batch);
	}

	private void renderRunning(float delta) {
		initGL();

		hud.update(delta);
		swipes.update(delta);

		// Delta is capped at 0.04 s, so a 0.1 s stall advances the simulation by only 0.04 s.
		world.update(Math.min(0.04f, delta));
		world.render(Gdx.gl10);

		// World rendering can leave another colour or texturing state behind, so both are reset
		// before the HUD and the pause button are drawn.
		Gdx.gl10.glColor4f(1, 1, 1, 1);
		Gdx.gl10.glEnable(GL10.GL_TEXTURE_2D);
		hud.render(batch, guiCam);

		batch.begin();
		// Origin (radius/2, radius/2) is the centre of the radius-sized quad: with radius 40 it
		// spans (440,684) to (480,724), and while pressed it grows 1.5x about its centre to 60x60.
		batch.draw(
				Assets.pauseButton,
				pause.pos.x - pause.radius / 2,
				pause.pos.y - pause.radius / 2,
				pause.radius / 2,
				pause.radius / 2,
				pause.radius,
				pause.radius,
				pause.isPressed() ? 1.5f : 1f,
				pause.isPressed() ? 1.5f : 1f,
				0);
		batch.end();

		if (world.gameOver()) {

			gameState = GAME_OVER;
			// The menu is reset before the high-score result is passed to it.
			gameOverMenu.reset();

			// save high score;
			if (HighScores.addScore((int) world.user.score))
				gameOverMenu.madeHighScore(true);
			else
				gameOverMenu.madeHighScore(false);
			// The same score is also added to the coin purse and saved right away.
			Purse.addCoins((int) world.user.score);
			Purse.save();

		}
	}

	private void renderPaused(float delta) {
		pauseMenu.update(delta);
		world.render(Gdx.gl10);
		pauseMenu.render(batch);

	}

	private void renderGameOver(float delta) {
		gameOverMenu.update(delta);
		// Unlike the paused state, the world keeps simulating behind the game-over menu.
		world.update(Math.min(0.04f, delta));
		world.render(Gdx.gl10);
		gameOverMenu.render(batch);

	}

	@Override
	public void resize(int width, int height) {
		world.resize(width, height);
	}

	@Override
	public void show() {
		if (!MusicHandler.isRunning()) {
			MusicHandler.resume(MusicHandler.menuMusic);
		}
		inputMultiplexer.addProcessor(this);
		System.out.println("SHOWN");
		initGL();

		// The static mute flag on World is copied from Settings on every show, so a change made in
		// another screen applies here.
		World.mute = Settings.mute;

	}

	@Override
	public void hide() {
		inputMultiplexer.removeProcessor(this);
		world.stopSound();
		world.user.stopSound();
	}

	@Override
	public void pause() {
		// Music is paused and world sounds are stopped when the app is paused; resume() restarts
		// only the menu music.
		MusicHandler.pause();
		world.stopSound();
	}

	@Override
	public void resume() {
		initGL();
		if (!MusicHandler.isRunning()) {
			MusicHandler.resume(MusicHandler.menuMusic);
		}

	}

	@Override
	public void dispose() {
		if (MusicHandler.isRunning()) {
			MusicHandler.pause();
		}
		batch.dispose();
		renderer.dispose();
	}

	// debug controls for camera, road tiles, power-ups and bike
	@Override
	public boolean keyDown(int keycode) {
		// Camera keys move the active behaviour's lookAt or pos by 0.5 units per press; shift
		// cycles the bike through 0 to 4, wrapping from 4 to 0.
		switch (keycode) {
		case Input.Keys.SPACE:
			world.user.jump(7);
			break;
		case Input.Keys.SHIFT_LEFT:
		case Input.Keys.SHIFT_RIGHT:
			world.user.setBike((world.user.truck.bike + 1) % 5);
			break;
		case Input.Keys.A:
			world.camHandler.activeBehavior.lookAt.x -= 0.5f;
			break;
		case Input.Keys.S:
			world.camHandler.activeBehavior.lookAt.y -= 0.5f;
			break;
		case Input.Keys.D:
			world.camHandler.activeBehavior.lookAt.x += 0.5f;
			break;
		case Input.Keys.W:
			world.camHandler.activeBehavior.lookAt.y += 0.5f;
			break;
		case Input.Keys.E:
			world.camHandler.activeBehavior.lookAt.z += 0.5f;
			break;
		case Input.Keys.Q:
			world.camHandler.activeBehavior.lookAt.z -= 0.5f;
			break;
		case Input.Keys.O:
			world.camHandler.activeBehavior.pos.z += 0.5f;
			break;
		case Input.Keys.U:
			world.camHandler.activeBehavior.pos.z -= 0.5f;
			break;
		case Input.Keys.J:
			world.camHandler.activeBehavior.pos.x -= 0.5f;
			break;
		case Input.Keys.K:
			world.camHandler.activeBehavior.pos.y -= 0.5f;
			break;
		case Input.Keys.L:
			world.camHandler.activeBehavior.pos.x += 0.5f;
			break;
		case Input.Keys.I:
			world.camHandler.activeBehavior.pos.y += 0.5f;
			break;
		case Input.Keys.B:
			world.renderBB = !world.renderBB;
			break;
		case Input.Keys.NUM_3:
			this.world.roadTileHandler.setId(Const.DESERT);
			break;
		case Input.Keys.NUM_1:
			this.world.roadTileHandler.setId(Const.FOREST);
			break;
		case Input.Keys.NUM_2:
			this.world.roadTileHandler.setId(Const.CITY);
			break;
		case Input.Keys.NUM_0:
			this.world.camHandler.setCameraBehavior(CameraHandler.leftCam);
			break;
		case Input.Keys.NUM_7:
			this.world.camHandler.setCameraBehavior(CameraHandler.manCam);
			break;
		case Input.Keys.NUM_8:
			this.world.camHandler.setCameraBehavior(CameraHandler.tailCam);
			break;
		case Input.Keys.NUM_9:
			this.world.camHandler.setCameraBehavior(CameraHandler.standardCam);
			break;
		case Input.Keys.BACK:
			System.out.println("BACK");
			// BACK returns true at once, so it alone skips the camera lookAt call below and is
			// reported as handled.
			return true;
		case Input.Keys.G:
			world.powerUps.gotItem(Const.FIRE);
			break;
		case Input.Keys.N:
			world.powerUps.gotItem(Const.BOULDER);
			break;
		case Input.Keys.T:
			world.powerUps.gotItem(Const.LIGHTNING);
			break;

		}
		// For every other key, including unlisted ones, world.cam is aimed at this screen's lookAt
		// vector, which this class leaves at the origin.
		this.world.cam.lookAt(lookAt);
		// Returning false lets later processors in the multiplexer receive the key as well.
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
	public boolean touchDown(int x, int y, int pointer, int button) {
		// unproject turns window pixels, with y pointing down, into guiCam coordinates, with y
		// pointing up and the range 480x800.
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);
		switch (gameState) {
		case GAME_OVER:
			touchGameOver(touch2d, pointer, 0);
			break;
		case RUNNING:
			// touchSwipe overwrites the field touch but not touch2d, so touchRunning still gets
			// this event's GUI point; only down and drag feed the swipe detector.
			touchSwipe(x, y, pointer);
			touchRunning(touch2d, pointer, 0);
			break;
		case PAUSED:
			touchPaused(touch2d, pointer, 0);
			break;
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);

		switch (gameState) {
		case GAME_OVER:
			touchGameOver(touch2d, pointer, 2);
			break;
		case RUNNING:
			touchRunning(touch2d, pointer, 2);
			break;
		case PAUSED:
			touchPaused(touch2d, pointer, 2);
			break;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);

		switch (gameState) {
		case GAME_OVER:
			touchGameOver(touch2d, pointer, 1);
			break;
		case RUNNING:
			touchSwipe(x, y, pointer);
			touchRunning(touch2d, pointer, 1);
			break;
		case PAUSED:
			touchPaused(touch2d, pointer, 1);
			break;
		}

		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		// One scroll step of +1 lowers the raw speed by 1, and -1 raises it.
		world.user.setSpeed(world.user.getRawSpeed() - amount);
		return false;
	}

	public void touchSwipe(int x, int y, int pointer) {
		touch.set(x, y, 0);
		guiCam.unproject(touch);
		swipes.touch(touch, pointer);
	}

	// type: 0 = down, 1 = drag, 2 = up
	private void touchRunning(Vector2 touch, int pointer, int type) {
		// Drag events (type 1) fall through with no effect; the code reads the field touch2d,
		// which holds the same point as the parameter.
		switch (type) {
		case 0: {
			pause.pressDown(touch2d, pointer);
			hud.touchDown(touch2d, pointer);
			// A press on the pause button switches no terrain.
			if (touch.y > 700 && !pause.inBounds(touch)) {

				// Pre-increment makes the first tap choose environment 1, then wraps modulo
				// Const.NUM_ENVI; only taps above y=700, the top 100 px, count.
				world.roadTileHandler.setId(++id % Const.NUM_ENVI);
			}
			break;
		}
		case 2: {
			hud.touchUp(touch2d, pointer);
			// pressUp reports a completed press on the button, which stops sounds and freezes the
			// world in PAUSED.
			if (pause.pressUp(touch2d, pointer)) {
				world.stopSound();
				gameState = PAUSED;
			}
			break;
		}

		}

	}

	/**
	 * Tap counter whose remainder selects the terrain in touchRunning.
	 */
	int id;

	private void touchPaused(Vector2 touch, int pointer, int type) {
		switch (type) {
		case 0:
			pauseMenu.touchDown(touch, pointer);
			break;
		// A drag is sent to the pause menu as a fresh press at the new point.
		case 1:
			pauseMenu.touchDown(touch, pointer);
			break;
		case 2:
			pauseMenu.touchUp(touch, pointer);
			break;
		}
	}

	private void touchGameOver(Vector2 touch, int pointer, int type) {
		switch (type) {
		// Drags are ignored in the game-over menu.
		case 0:
			gameOverMenu.touchDown(touch, pointer);
			break;
		case 2:
			gameOverMenu.touchUp(touch, pointer);
			break;
		}
	}

	/**
	 * Called each running frame because other screens change this state, and HighScoreScreen
	 * disables fog. It sets repeat wrapping and linear filtering on the bound texture, plus black
	 * linear fog from 52 to 60 units, where the density value has no effect.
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
		gl.glEnable(GL10.GL_FOG);
		gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
		gl.glHint(GL10.GL_FOG_HINT, GL10.GL_FASTEST);
		gl.glFogf(GL10.GL_FOG_DENSITY, 0.1f);
		gl.glFogf(GL10.GL_FOG_START, 52);
		gl.glFogf(GL10.GL_FOG_END, 60);

		gl.glFogfv(GL10.GL_FOG_COLOR, new float[] { .0f, .0f, .0f, 1 }, 0);
	}

	/**
	 * Resets the world, the HUD and the car spawner's pats before play resumes.
	 */
	@Override
	public void reset() {
		world.reset();
		hud.reset();
		world.carHandler.carSpawner.pats.reset();
		gameState = RUNNING;
	}

}
