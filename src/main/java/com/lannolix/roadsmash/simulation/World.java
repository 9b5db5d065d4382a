/*
 * Builds and runs one play session: the constructor creates every gameplay handler, the user and
 * two cameras, wiring them through constructor arguments first and setDependencys calls once all
 * exist. Each frame, update advances the simulation only in the RUNNING state. It feeds every
 * handler a delta shrunk by the TimeHandler's slow-motion modifiers, plus the user's distance for
 * that delta, and then resolves collisions. render draws opaque 3D geometry with culling, then
 * blended sprites through the perspective camera, then HUD sprites through the GUI camera.
 * gameOver, reset and stopSound let the caller end, restart or silence the session.
 */
package com.lannolix.roadsmash.simulation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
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
import com.lannolix.roadsmash.effects.particles.BrickExplosion;
import com.lannolix.roadsmash.effects.particles.CrushEffect;
import com.lannolix.roadsmash.effects.particles.ParticleEffect;
import com.lannolix.roadsmash.effects.particles.PointEffect;
import com.lannolix.roadsmash.hoop.HoopHandler;
import com.lannolix.roadsmash.input.SwipeDetector;
import com.lannolix.roadsmash.powers.BulletHandler;
import com.lannolix.roadsmash.powers.ItemBoxHandler;
import com.lannolix.roadsmash.powers.PowerUpHandler;
import com.lannolix.roadsmash.powers.SpikeBallHandler;
import com.lannolix.roadsmash.road.RoadTileHandler;
import com.lannolix.roadsmash.road.crate.CrateHandler;
import com.lannolix.roadsmash.road.jumps.JumpHandler;
import com.lannolix.roadsmash.time.TimeHandler;
import com.lannolix.roadsmash.traffic.CarHandler;
import com.lannolix.roadsmash.user.User;
import com.lannolix.roadsmash.vehicle.Car;

// our world simulation
public class World {
    /**
     * Values for state; update acts only when state equals RUNNING.
     */
    public static final int PAUSED = 0;
    public static final int RUNNING = 1;
    public static boolean mute = false;
    
    /**
     * Raw, unscaled delta from the latest update call.
     */
    float lastDelta;

    FPSLogger fps = new FPSLogger();

    Vector3 lookAt = new Vector3();

    // other stuff
    float speed = 10;

    /**
     * Draws bounding boxes when renderBB is true.
     */
    ImmediateModeRenderer10 renderer = new ImmediateModeRenderer10(); // FOR
                                                                      // DEBUGGING
    public boolean renderBB = false; // FOR DEBUGGING

    SpriteBatch batch;
    // the state
    public int state;

    // Time shifts
    TimeHandler timeHandler;
    public TrickHandler tricks;

    public User user;
    public CoinHandler coinHandler;

    public PerspectiveCamera cam;
    public CameraHandler camHandler;

    public LightningHandler lightningHandler;

    ExplosionHandler explosions;
    public SparkHandler sparks;
    public CarHandler carHandler;

    public ColorTween skyColor;

    public ItemBoxHandler itemBoxs;
    public RoadTileHandler roadTileHandler;
    public HoopHandler hoopHandler;
    public SpikeBallHandler spikeBalls;
    public SpeedStreakHandler speedStreaks;
    public BulletHandler bulletHandler;

    /**
     * Orthographic camera supplied by the caller, used for the HUD projection at the end of
     * render.
     */
    OrthographicCamera guiCam;
    public PowerUpHandler powerUps;
    PointEffect pointEffects;
    public CrateHandler crates;
    public JumpHandler jumps;

    public CrushEffect crushEffects;

    public BrickExplosion bricks;

    /**
     * Counts seconds of running play, unaffected by slow motion, because it is given the raw
     * delta.
     */
    public Timer gameTime;

    ParticleEffect dustParticles;

    /**
     * Order matters: each handler is built after the objects its constructor takes. The mutual
     * links between user, tricks, carHandler, road tiles and the truck animation are set
     * afterwards, because those objects need one another. startId is passed only to the
     * RoadTileHandler.
     */
    public World(OrthographicCamera touchCam, SwipeDetector swipes, SpriteBatch spriteBatch,
            int startId) {
        batch = spriteBatch;
        // getting started...
        state = RUNNING;

        timeHandler = new TimeHandler();
        tricks = new TrickHandler(timeHandler);

        user = new User(tricks, 35, timeHandler);
        coinHandler = new CoinHandler(user);
        // create camera
        cam = new PerspectiveCamera(60, 480, 800);
        // The perspective camera has a 60 degree field of view and a 480 by 800 viewport until
        // resize changes it.
        cam.near = .1f;
        cam.far = Const.CAM_CLIP;
 
        camHandler = new CameraHandler(cam, user, tricks);
        lightningHandler = new LightningHandler(camHandler);
        explosions = new ExplosionHandler(camHandler);
        sparks = new SparkHandler(camHandler);
        carHandler = new CarHandler(explosions, coinHandler);

        skyColor = new ColorTween(3.5f);

        itemBoxs = new ItemBoxHandler();
        roadTileHandler = new RoadTileHandler(startId, skyColor, camHandler);
        // The hoop handler reads the difficulty object owned by the car spawner, so carHandler has
        // to be built first.
        hoopHandler = new HoopHandler(user, carHandler.carSpawner.getDifficultyObj(), coinHandler);
        spikeBalls = new SpikeBallHandler(user.truck);
        speedStreaks = new SpeedStreakHandler(user);
        bulletHandler = new BulletHandler(explosions, coinHandler);

        guiCam = touchCam;
        // Centering the GUI camera at half its viewport puts (0,0) at the bottom-left corner, so
        // HUD coordinates run from 0 to the viewport width and height.
        guiCam.position.set(guiCam.viewportWidth / 2, guiCam.viewportHeight / 2, 0);
        guiCam.update();

        powerUps = new PowerUpHandler(user, carHandler, spikeBalls, camHandler, bulletHandler);

        pointEffects = new PointEffect();
        crates = new CrateHandler(user, pointEffects, camHandler);
        jumps = new JumpHandler(crates);
        crushEffects = new CrushEffect();
        bricks = new BrickExplosion();

        roadTileHandler.setDependency(bricks);

        user.setDependencys(powerUps, carHandler, camHandler, swipes, sparks);
        tricks.setDependencys(user, camHandler, coinHandler);
        carHandler.setDependencys(user, roadTileHandler, hoopHandler, lightningHandler,
                crushEffects, pointEffects);

        gameTime = new Timer();
        dustParticles = new ParticleEffect();

        // Dust particles are handed to the truck's animation, while World still updates and
        // renders them itself.
        user.truck.anim.setDependency(dustParticles);
    }

    public void update(float delta) {
        lastDelta = delta;
        // Any state other than RUNNING leaves the world untouched, so no time passes and nothing
        // moves.
        switch (state) {
            case RUNNING:
                updateRunning(delta);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes subsystems with a zero delta, so they are stepped without any time passing; only
     * the camera receives the real delta.
     */
    public void updatePaused(float delta) {
        user.update(0);
        tricks.update(0);
        carHandler.update(0f, 0);
        roadTileHandler.update(0, user);
        spikeBalls.update(0f, 0);
        itemBoxs.update(0f, 0);
        skyColor.update(0);
        updateCam(delta);
        powerUps.update(0, 0);
        bulletHandler.update(0, 0);
        coinHandler.update(0, 0);
        explosions.update(0f, 0);
    }

    /**
     * The camera and gameTime use the raw delta. Everything else uses slowedDelta, which
     * TimeHandler returns as the smallest scaled delta among its modifiers, or delta itself when
     * none is smaller. Example: delta 0.016 with one modifier at 0.5 gives 0.008 for every handler
     * below.
     */
    public void updateRunning(float delta) {
        updateCam(delta);

        gameTime.update(delta);
        float slowedDelta = timeHandler.update(delta);
        // Most handlers take user.getDist(slowedDelta) as their second argument; the call is made
        // again for each handler.
        dustParticles.update(slowedDelta, user.getDist(slowedDelta));
        jumps.update(slowedDelta, user.getDist(slowedDelta));
        crates.update(slowedDelta, user.getDist(slowedDelta));
        crushEffects.update(slowedDelta, user.getDist(slowedDelta));
        bricks.update(slowedDelta, user.getDist(slowedDelta));

        pointEffects.update(slowedDelta, user.getDist(slowedDelta));
        user.update(slowedDelta);
        tricks.update(slowedDelta);
        carHandler.update(slowedDelta, user.getDist(slowedDelta));
        roadTileHandler.update(user.getDist(slowedDelta), user);
        skyColor.update(slowedDelta);
        bulletHandler.update(slowedDelta, user.getDist(slowedDelta));
        explosions.update(slowedDelta, user.getDist(slowedDelta));
        speedStreaks.update(slowedDelta);
        hoopHandler.update(slowedDelta, user.getDist(slowedDelta));
        sparks.update(slowedDelta, user.getDist(slowedDelta));
        powerUps.update(slowedDelta, user.getDist(slowedDelta));
        itemBoxs.update(slowedDelta, user.getDist(slowedDelta));
        spikeBalls.update(slowedDelta, user.getDist(slowedDelta));
        coinHandler.update(slowedDelta, user.getDist(slowedDelta));
        lightningHandler.update(slowedDelta, user.getDist(slowedDelta));
        // Collisions run last, against positions already advanced this frame.
        checkCollisions();
    }

    /**
     * Spike balls and bullets are tested against cars whether or not the user is alive; car
     * contact with the user and item box pickup happen only while the user is alive.
     */
    public void checkCollisions() {

        carHandler.checkCollisions(spikeBalls);
        bulletHandler.checkCollisions(carHandler);
        if (user.alive()) {
            carHandler.checkCollisions();
            itemBoxs.checkUserPickup(user);
        }
        coinHandler.checkCollisions();

        // For each jump, a grounded car within 2.95 units gets jump(6). The truck within 3 units
        // gets jump(7) only when it is not moving upward, so a truck already rising off the ramp
        // is not launched again every frame.
        for (JumpHandler.Jump j : jumps.jumps) {
            for (Car car : carHandler.cars) {
                if (car.isGrounded() && car.pos.dst(j.pos) < 2.95f){
                    car.jump(6f);
                }
            }
            if (user.truck.vel.y <= 0 && user.truck.pos.dst(j.pos) < 3f) {
                user.jump(7f);
            }
        }
        for (CrateHandler.Crate c : crates.crates) {

            // A crate within 2 units of the truck's position is destroyed.
            if (user.truck.pos.dst(c.pos) < 2) {
                crates.destroyCrate(c);
            }

        }

    }

    private void updateCam(float delta) {
        camHandler.update(delta);
    }

    public void render(GL10 gl) {
  
        // Clearing also sets the fog colour from the sky tween and turns on depth test, texturing
        // and fog for all the drawing that follows.
        clearScreen(gl);
        // Sets the usual alpha blend function; blending itself stays off until the alpha pass
        // below.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Back faces are culled only during the opaque 3D pass.
        gl.glEnable(GL10.GL_CULL_FACE);
  
        gl.glCullFace(GL10.GL_BACK);
        camHandler.applyCam(gl);
   
        // World-space sprites use the perspective camera's combined matrix; it is set again before
        // later sprite groups.
        batch.setProjectionMatrix(cam.combined);
        powerUps.applyDimmer(gl);

        roadTileHandler.render(gl, cam);
        gl.glColor4f(1F, 1f, 1f, 1f);
        spikeBalls.render(gl);
        carHandler.render(gl, cam);
        powerUps.render(gl);
        crates.render(gl);
        hoopHandler.render(gl);
        jumps.render(gl);
        // Debug switch that outlines cars, the truck and spike balls with the immediate-mode
        // renderer.
        if (renderBB) {
            carHandler.renderBounds(renderer);
            user.truck.renderBounds(renderer);
            spikeBalls.renderBounds(renderer);
        }
    
        // Alpha pass: with culling off both sides of flat sprites show, and blending on allows
        // translucency.
        gl.glDisable(GL10.GL_CULL_FACE);
        gl.glEnable(GL10.GL_BLEND);
        user.render(gl);
        powerUps.applyDimmer(gl);
        roadTileHandler.renderAlpha(gl);
       
       batch.setProjectionMatrix(cam.combined);
        user.renderAlpha(gl, batch);
    
        itemBoxs.renderAlpha(gl, batch);
        carHandler.renderAlpha(gl, batch);
        user.skidMarkHandler.renderAlpha(gl, batch);
        batch.setProjectionMatrix(cam.combined);
      
        user.truck.renderShadow(gl, batch);
     
        user.renderAlpha(gl, batch);
        powerUps.renderAlpha(gl, batch);
        coinHandler.render(gl, batch);
        bulletHandler.render(batch);
        spikeBalls.renderAlpha(gl, batch);
        sparks.renderAlpha(gl, batch);
        lightningHandler.renderAlpha(gl, batch);
        dustParticles.render(cam, batch);
        crates.renderParticles(batch);
        crushEffects.render(batch);
        bricks.render(batch);
        pointEffects.render(batch);
        // HUD elements switch to the GUI camera so they are drawn in screen space over the 3D
        // scene.
        batch.setProjectionMatrix(guiCam.combined);

        speedStreaks.render(batch);
        user.combo.render(batch);
        powerUps.renderHudElements(batch);
        // Blending is turned off at the end, so the next frame's opaque pass starts without it.
        Gdx.gl.glDisable(GL10.GL_BLEND);
    }

    private void clearScreen(GL10 gl) {
        skyColor.applyColorToFog(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_FOG);
    }

    /**
     * The perspective camera's viewport takes the new width and height.
     */
    public void resize(int width, int height) {
        cam.viewportHeight = height;
        cam.viewportWidth = width;
        guiCam.update();
    }

    /**
     * Besides returning the answer, each call with lives at zero or below switches the camera to
     * the game-over behaviour.
     */
    public boolean gameOver() {
        if (user.lives <= 0) {
            camHandler.setCameraBehavior(CameraHandler.gameOverCam);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets seven subsystems for a new run, zeroing gameTime so the play clock starts again;
     * state is not changed here.
     */
    public void reset() {
        coinHandler.reset();
        carHandler.reset();
        itemBoxs.reset();
        hoopHandler.reset();
        user.reset();
        roadTileHandler.reset();
        gameTime.reset();
    }

    /**
     * Stops sounds owned by the user and the power-ups.
     */
    public void stopSound() {
        user.stopSound();
        powerUps.stopSound();
    }
}
