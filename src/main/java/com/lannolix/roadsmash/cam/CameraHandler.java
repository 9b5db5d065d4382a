/*
 * Owns the PerspectiveCamera and switches it between camera behaviors. Each frame the active
 * behavior computes a target position, look point and up vector. Three Vector3Translators move the
 * camera's actual vectors toward those targets at a set speed, then a decaying random shake offset
 * is added to the position. Behaviors are kept in static fields so other code can pass one to
 * setCameraBehavior; each new handler replaces them.
 */
package com.lannolix.roadsmash.cam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.lannolix.roadsmash.effects.TrickHandler;
import com.lannolix.roadsmash.user.User;

public class CameraHandler {
	public static FireCamBehavior fireCam;
	public static LightCamBehavior lightCam;
	public static StandardCamera standardCam;
	public static ManualCam manCam;
	public static LeftCamera leftCam;
	public static TailCamera tailCam;
	public static BarrelRollCamBehavior rollCam;
	public static GrowPowerUpBehavior growCam;
	public static SlidingCamBehavior slidingCam;
	public static TunnelCamBehavior tunnelCam;
	public static GameOverCam gameOverCam;
	PerspectiveCamera cam;
	public CameraBehavior activeBehavior;
	CameraBehavior previousBehavior;
	Vector3Translator posTrans, lookTrans, upTrans;
	CameraShake shake;

	public CameraHandler(PerspectiveCamera cam, User user, TrickHandler trick) {
		this.cam = cam;

		standardCam = new StandardCamera(user);
		leftCam = new LeftCamera(user.truck);
		tailCam = new TailCamera(user.truck);
		manCam = new ManualCam(user.truck);
		fireCam = new FireCamBehavior(user.truck);
		lightCam = new LightCamBehavior(user.truck);
		rollCam = new BarrelRollCamBehavior(user.truck, trick);
		growCam = new GrowPowerUpBehavior(user.truck);
		slidingCam = new SlidingCamBehavior(user.truck);
		tunnelCam = new TunnelCamBehavior(user.truck);
		gameOverCam = new GameOverCam(user.truck);

		// Starting on slidingCam and updating it once fills its vectors before the translators
		// exist; the large delta has no effect because SlidingCamBehavior ignores delta.
		activeBehavior = slidingCam;
		previousBehavior = slidingCam;
		activeBehavior.update(100f);

		posTrans = new Vector3Translator(10, true);
		lookTrans = new Vector3Translator(15, true);
		upTrans = new Vector3Translator(10, true);

		setCameraBehavior(standardCam);

		// Snaps the translators onto standardCam's targets, so the first frame starts there
		// instead of gliding in.
		init();
		shake = new CameraShake(.75f, 10f, 1.25f);
	}

	/**
	 * Jumps each translator's current value to the active behavior's target, skipping the blend;
	 * call it after a behavior change to cut rather than glide.
	 */
	public void init() {

		posTrans.current.set(activeBehavior.pos);
		lookTrans.current.set(activeBehavior.lookAt);
		upTrans.current.set(activeBehavior.up);
	}

	public void update(float delta) {

		// Order matters: the behavior updates first, then the targets are set, the translators
		// step, and the camera copies the results, so the camera follows this frame's targets.
		activeBehavior.update(delta);

		posTrans.setTo(activeBehavior.pos);
		lookTrans.setTo(activeBehavior.lookAt);
		upTrans.setTo(activeBehavior.up);

		posTrans.update(delta);
		lookTrans.update(delta);
		upTrans.update(delta);

		cam.position.set(posTrans.getPos());
		cam.lookAt(lookTrans.getPos());
		cam.up.set(upTrans.getPos());

		shake.update(delta);
		// The shake is added to cam.position after it is copied from the translator, so the offset
		// never feeds back into the blend on the next frame.
		if (!shake.done) {
			cam.position.add(shake.getShake());
		}
	}

	public void setCameraBehavior(CameraBehavior cb) {
		// Keeps the previous behavior, resets the new one, retargets the translators and sets all
		// three speeds to 20, overriding any earlier setCameraSpeed.
		previousBehavior = activeBehavior;
		activeBehavior = cb;
		activeBehavior.reset();
		posTrans.setTo(activeBehavior.pos);
		lookTrans.setTo(activeBehavior.lookAt);
		upTrans.setTo(activeBehavior.up);
		setCameraSpeed(20, 20, 20);
	}

	public void setCameraSpeed(float pos, float look, float up) {
		posTrans.setSpeed(pos);
		lookTrans.setSpeed(look);
		upTrans.setSpeed(up);
	}

	public void applyCam(GL10 gl) {
		// Recomputes the camera matrices, then loads them into Gdx.gl10.
		cam.update();
		cam.apply(Gdx.gl10);
	}

	public void shake(float intensity) {
		shake.shake(intensity);
	}
}
