/*
 * Runs a game scene. It builds the truck, traffic, road, coin, power-up and effect handlers and
 * links them to each other. Each frame it advances them with a time-scaled step, resolves
 * collisions and draws opaque geometry, then translucent sprites, then HUD elements. The
 * perspective camera circles the origin and rolls with the truck's sideways velocity. Several
 * handlers only get their references through setter calls at the end of the constructor, so update
 * and render are valid only after construction has finished.
 */
package com.lannolix.roadsmash.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Const;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.coin.CoinHandler;
import com.lannolix.roadsmash.effects.ColorTween;
import com.lannolix.roadsmash.effects.ExplosionHandler;
import com.lannolix.roadsmash.effects.LightningHandler;
import com.lannolix.roadsmash.effects.SparkHandler;
import com.lannolix.roadsmash.effects.SpeedStreakHandler;
import com.lannolix.roadsmash.effects.TrickHandler;
import com.lannolix.roadsmash.effects.particles.CrushEffect;
import com.lannolix.roadsmash.effects.particles.PointEffect;
import com.lannolix.roadsmash.hoop.HoopHandler;
import com.lannolix.roadsmash.input.SwipeDetector;
import com.lannolix.roadsmash.powers.BulletHandler;
import com.lannolix.roadsmash.powers.ItemBoxHandler;
import com.lannolix.roadsmash.powers.PowerUpHandler;
import com.lannolix.roadsmash.powers.SpikeBallHandler;
import com.lannolix.roadsmash.road.RoadTileHandler;
import com.lannolix.roadsmash.time.TimeHandler;
import com.lannolix.roadsmash.traffic.CarHandler;

public class WorldSimulator {

	/**
	 * Values for state. Only RUNNING advances the world; any other value freezes it while the
	 * camera keeps circling.
	 */
	public static final int PAUSED = 0, RUNNING = 1;

	/**
	 * Orbit angle in degrees around the y axis, kept in [0, 360) by update.
	 */
	float rot;
	Vector3 lookAt = new Vector3();
	float speed = 10, dist = 30;
	/**
	 * Degrees of orbit per second; at 9 a full circle takes 40 seconds.
	 */
	float rotSpeed = 9;

	public SwipeDetector swipes;
	SpriteBatch batch;
	public int state;
	TimeHandler timeHandler;
	public TrickHandler tricks;
	public UserSimulator user;

	public CoinHandler coinHandler;

	public PerspectiveCamera cam;
	public CameraHandler camHandler;
	public LightningHandler lightningHandler;
	ExplosionHandler explosions;
	SparkHandler sparks;

	public CarHandler carHandler;

	public ColorTween skyColor;

	public ItemBoxHandler itemBoxs;

	public RoadTileHandler roadTileHandler;
	public HoopHandler hoopHandler;

	public SpikeBallHandler spikeBalls;
	public SpeedStreakHandler speedStreaks;

	public BulletHandler bulletHandler;

	OrthographicCamera guiCam;

	public CrushEffect crushEffects;
	public PointEffect pointEffects;

	public PowerUpHandler powerUps;

	/**
	 * UserSimulator and CoinHandler need each other, so the user is built first and gets the coin
	 * handler later through setDepend. Each setDependencys call runs only after every handler it
	 * passes exists.
	 */
	public WorldSimulator(OrthographicCamera touchCam, SwipeDetector swipes,
			SpriteBatch spriteBatch, int startId) {
		this.swipes = swipes;
		batch = spriteBatch;
		state = RUNNING;
		timeHandler = new TimeHandler();
		tricks = new TrickHandler(timeHandler);
		user = new UserSimulator(tricks, 35, timeHandler);
		coinHandler = new CoinHandler(user);
		user.setDepend(coinHandler);
		// 60 degree field of view with a 480x800 viewport until resize sets the real size; the
		// near and far planes limit what is drawn and depth-tested.
		cam = new PerspectiveCamera(60, 480, 800);
		cam.near = .1f;
		cam.far = Const.CAM_CLIP;
		camHandler = new CameraHandler(cam, user, tricks);
		lightningHandler = new LightningHandler(camHandler);
		explosions = new ExplosionHandler(camHandler);
		sparks = new SparkHandler(camHandler);
		carHandler = new CarHandler(explosions, coinHandler);
		skyColor = new ColorTween(1f);
		itemBoxs = new ItemBoxHandler();
		roadTileHandler = new RoadTileHandler(0, skyColor, camHandler);
		hoopHandler = new HoopHandler(user, carHandler.carSpawner.getDifficultyObj(),coinHandler);
		spikeBalls = new SpikeBallHandler(user.truck);
		speedStreaks = new SpeedStreakHandler(user);
		bulletHandler = new BulletHandler(explosions, coinHandler);
		guiCam = touchCam;
		// Centring the GUI camera on half its viewport puts (0,0) at the bottom-left corner, so
		// HUD drawing uses screen-like coordinates.
		guiCam.position.set(guiCam.viewportWidth / 2, guiCam.viewportHeight / 2,
				0);
		guiCam.update();
		
		crushEffects = new CrushEffect();
		pointEffects = new PointEffect();
		
		powerUps = new PowerUpHandler(user, carHandler, spikeBalls, camHandler, bulletHandler);
		user.setDependencys(powerUps, carHandler, camHandler, swipes, sparks);
		
		tricks.setDependencys(user, camHandler, coinHandler);
		
		carHandler.setDependencys(user, roadTileHandler, hoopHandler, lightningHandler, crushEffects, pointEffects);
		// Fills the car spawner's patterns after carHandler has received its dependencies.
		carHandler.carSpawner.pats.populateForMenu();
	}

	/**
	 * The orbit code runs after the state switch and sets cam's position, target and up vector, so
	 * it is the last placement of cam in this method.
	 */
	public void update(float delta) {
		switch (state) {
		case RUNNING:
			updateRunning(delta);
			break;
		default:
			break;
		}
		// Example: delta 0.016 adds 0.144 degrees, and the modulo wraps 359.9 + 0.144 to about
		// 0.044.
		rot = (rot + rotSpeed * delta) % 360;
		// The start point (0, 15, dist) rotated about y keeps the camera at height 15 and radius
		// 30 around the origin.
		cam.position.set(0, 15, dist).rotate(rot, 0, 1, 0);
		cam.lookAt(0, 0, 0);
		Vector3 up = new Vector3();
		// Rolls the view around z by half the truck's x velocity in degrees; vel.x 10 gives a 5
		// degree tilt.
		up.set(0, 1, 0).rotate(user.truck.getVel().x / 2, 0, 0, 1);
		cam.up.set(up);
		cam.update();
	}

	/**
	 * Feeds every handler a zero step, so nothing moves, while the camera handler still gets the
	 * real delta.
	 */
	public void updatePaused(float delta) {
		swipes.update(0);
		user.update(0);
		tricks.update(0);
		carHandler.update(0, 0);
		roadTileHandler.update(0, user);
		spikeBalls.update(0, 0);
		itemBoxs.update(0, 0);
		skyColor.update(0);
		updateCam(delta);
		powerUps.update(0, 0);
		bulletHandler.update(0, 0);
		coinHandler.update(0, 0);
		explosions.update(0, 0);
	}

	/**
	 * The camera handler takes the raw delta before timeHandler turns it into slowedDelta, so the
	 * camera is not slowed with the rest of the world.
	 */
	public void updateRunning(float delta) {
		updateCam(delta);
		float slowedDelta = timeHandler.update(delta);

		swipes.update(slowedDelta);
		user.update(slowedDelta);
		tricks.update(slowedDelta);
		// user.getDist(slowedDelta) is called after user.update and gives the distance for this
		// step to each handler that scrolls with the truck.
		carHandler.update(slowedDelta, user.getDist(slowedDelta));
		roadTileHandler.update(user.getDist(slowedDelta), user);
		skyColor.update(slowedDelta);
		explosions.update(slowedDelta,user.getDist(slowedDelta));
		speedStreaks.update(slowedDelta);
		sparks.update(slowedDelta, user.getDist(slowedDelta));
		crushEffects.update(slowedDelta, user.getDist(slowedDelta));
		pointEffects.update(slowedDelta, user.getDist(slowedDelta));
		bulletHandler.update(slowedDelta, user.getDist(slowedDelta));
		powerUps.update(slowedDelta, user.getDist(slowedDelta));
		itemBoxs.update(slowedDelta, user.getDist(slowedDelta));
		spikeBalls.update(slowedDelta, user.getDist(slowedDelta));
		coinHandler.update(slowedDelta, user.getDist(slowedDelta));

		// Collisions run only after every object has moved for this step.
		checkCollisions();
	}

	/**
	 * Spike balls and bullets against cars, and coin checks, run every step. Car contact with the
	 * truck and item-box pickups run only while the user is alive.
	 */
	public void checkCollisions() {

		carHandler.checkCollisions(spikeBalls);
		bulletHandler.checkCollisions(carHandler);
		if (user.alive()) {
			carHandler.checkCollisions();
			itemBoxs.checkUserPickup(user);
		}
		coinHandler.checkCollisions();
	}

	private void updateCam(float dt) {
		camHandler.update(dt);
	}

	/**
	 * Blending stays on for the whole pass. The batch first uses the perspective camera's matrix
	 * for world sprites and then the GUI camera's matrix for the HUD.
	 */
	public void render(GL10 gl) {
		clearScreen(gl);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);
		camHandler.applyCam(gl);
		powerUps.applyDimmer(gl);
		roadTileHandler.render(gl, cam);
		// Resets the fixed-function colour to opaque white so the dimmer's colour does not tint
		// the following draws.
		gl.glColor4f(1, 1, 1, 1);
		spikeBalls.render(gl);
		carHandler.render(gl, cam);
		powerUps.render(gl);
		hoopHandler.render(gl);
		// Culling is off from here, so the truck and later sprites show both faces.
		gl.glDisable(GL10.GL_CULL_FACE);
		user.render(gl);
		powerUps.applyDimmer(gl);
		roadTileHandler.renderAlpha(gl);
		gl.glColor4f(1, 1, 1, 1);
		batch.setProjectionMatrix(cam.combined);
		coinHandler.render(gl, batch);
		bulletHandler.render(batch);
		carHandler.renderAlpha(gl, batch);
		spikeBalls.renderAlpha(gl, batch);
		user.skidMarkHandler.renderAlpha(gl, batch);
		batch.setProjectionMatrix(cam.combined);
		itemBoxs.renderAlpha(gl, batch);
		user.truck.renderShadow(gl, batch);
		user.renderAlpha(gl, batch);
		powerUps.renderAlpha(gl, batch);
		sparks.renderAlpha(gl, batch);
		crushEffects.render(batch);
		pointEffects.render(batch);
		// From here the batch draws in GUI coordinates.
		batch.setProjectionMatrix(guiCam.combined);
		speedStreaks.render(batch);
		powerUps.renderHudElements(batch);
		Gdx.gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * The fog colour comes from the sky tween before the clear. Depth test, texturing and fog are
	 * enabled again every frame before drawing.
	 */
	private void clearScreen(GL10 gl) {
		skyColor.applyColorToFog(gl);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glEnable(GL10.GL_FOG);

	}

	/**
	 * Only the perspective viewport changes here; cam.update runs in the next update call, and
	 * guiCam is refreshed with its unchanged viewport.
	 */
	public void resize(int width, int height) {
		cam.viewportHeight = height;
		cam.viewportWidth = width;
		guiCam.update();
	}

	public void stopSound() {
		user.stopSound();
		powerUps.stopSound();
	}
}
