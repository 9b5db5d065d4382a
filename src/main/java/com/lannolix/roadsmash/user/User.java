/*
 * Drives the player's vehicle through a small state machine. While SPAWNING, a DeathSequence plays
 * until it reports done; ALIVE frames then read touch, keys or accelerometer to steer and boost,
 * move the LannoLix, clamp it to the road and trigger tricks, sparks and skid marks. Boost is a
 * 0..1 charge that sets forward speed, engine pitch, the wheelie angle and the flare drawn in
 * renderAlpha. setDependencys must run before update, because the power-up, traffic, swipe and
 * spark handlers are used every frame. setBike and reset derive boost, turn and lives from
 * Const.bikeStats, and kill returns to SPAWNING.
 */
package com.lannolix.roadsmash.user;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.effects.DeathSequence;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.effects.SkidMarkHandler;
import com.lannolix.roadsmash.effects.SoundHandle;
import com.lannolix.roadsmash.effects.SparkHandler;
import com.lannolix.roadsmash.effects.TrickHandler;
import com.lannolix.roadsmash.input.AccelerometerInput;
import com.lannolix.roadsmash.input.SwipeDetector;
import com.lannolix.roadsmash.powers.PowerUpHandler;
import com.lannolix.roadsmash.simulation.World;
import com.lannolix.roadsmash.time.TimeHandler;
import com.lannolix.roadsmash.traffic.CarHandler;
import com.lannolix.roadsmash.user.combo.ComboCounter;
import com.lannolix.roadsmash.vehicle.LannoLix;
import com.lannolix.roadsmash.vehicle.Vehicle;

import java.util.Random;

public class User {

	/**
	 * Values of state; update runs a per-state step only for SPAWNING and ALIVE.
	 */
	public static final int SPAWNING = 0;
	public static final int ALIVE = 1;
	public static final int DEAD = -1;

	public static float TURN_SPEED = 15;
	/**
	 * Half-width of the road: checkOnRoad clamps truck.pos.x to the range from -RAIL_POS to
	 * RAIL_POS.
	 */
	public static float RAIL_POS = 6.75f;

	public PowerUpHandler powerUps;
	public CarHandler carHandle;
	public SparkHandler sparks;

	int bikeId;

	public float score;
	public int numCoins;
	public int lives;

	public boolean isGhost, onFire, isBoulder, isLightning, isInvincible;

	final float CORE_WIDTH = 1.5f, CORE_LEN = 5f;
	protected float time;
	
	/**
	 * boostPunchTime counts seconds since the last punch sound; another plays only after
	 * boostPunchDelay has passed.
	 */
	float boostPunchTime, boostPunchDelay = 0.5f;
	
	boolean isBoosting;
	float totalDistance;

	/**
	 * BOOST is scaled by bike stat column 1 to give maxBoost.
	 */
	final float BOOST = 16f, ACC = 1, DEATH_ZONE = 7.5f;
	float turnSpeed;

	public TrickHandler tricks;
	
	public SwipeDetector swipes;
	
	Vector2 trick = new Vector2();

	public ComboCounter combo;
	protected DeathSequence deathSequence;

	public LannoLix truck;

	Vector3 steering;
	AccelerometerInput accIn;

	protected float boost;
	/**
	 * Extra forward speed at full boost (boost == 1); setBike and reset replace this default.
	 */
	float maxBoost = 30;
	float boostTimeDelay = 3.5f;

	float breakTime = 1.5f;
	/**
	 * Boost drains at 1/breakTime per second, so a full charge empties in 1.5 s once input stops.
	 */
	float breakSpeed = 1 / breakTime;

	/**
	 * Base charge rate of 1/3.5 per second fills boost in 3.5 s, before the bike's stat multiplier
	 * is applied.
	 */
	final float BOOST_SPEED = 1 / boostTimeDelay;
	float boostSpeed = BOOST_SPEED;

	float wheelie, wheelieAngle;
	/**
	 * wheelieBoostConversion and wheelieZone set where the wheelie peaks and where it falls back;
	 * update overwrites conversion, time and speed every frame.
	 */
	float wheelieTarget, wheelieBoostConversion = 0.25f, wheelieZone = 0.1f;
	float wheelieTime = 0.15f, wheelieSpeed = 5;
	final float MAX_WHEELIE = 15;

	Vector3 tmp = new Vector3();
	
	public SkidMarkHandler skidMarkHandler;

	public OccilatingFloat spawnAlpha;

	float sparkTime, sparkDelay = 0.15f;

	protected int state;

	protected SoundHandle engineSound;
	TimeHandler timeHandle;

	protected float speed;

	Random rdm = new Random();
	/**
	 * Steering input is ignored until ctrlTime exceeds ctrlDelay, counted from the moment the user
	 * becomes ALIVE.
	 */
	float ctrlDelay = 1.25f, ctrlTime = 0;

	public User(TrickHandler th, float sp, TimeHandler t) {
		tricks = th;
		speed = sp;
		deathSequence = new DeathSequence(this);

		truck = new LannoLix();
		steering = new Vector3();
		accIn = new AccelerometerInput(0.15f, 2.5f, 5);

		skidMarkHandler = new SkidMarkHandler(this);

		spawnAlpha = new OccilatingFloat(0.8f, 0.25f, 0.8f, 0.5f);
		state = SPAWNING;
		engineSound = new SoundHandle(Assets.engineSound, 100);
		engineSound.reset();
		engineSound.setVolume(0);
		timeHandle = t;

		boostAlpha = new OccilatingFloat(1, 0, 1, 0.05f);
		boostFlarePos = new Vector3();
		streakPos = new Vector3();
		
		combo = new ComboCounter();
	}

	/**
	 * Must be called before the first update; it also runs the death sequence once with zero delta
	 * after setSpawn(false).
	 */
	public void setDependencys(PowerUpHandler p, CarHandler c,
			CameraHandler cam, SwipeDetector s, SparkHandler sp) {
		powerUps = p;
		carHandle = c;
		swipes = s;
		sparks = sp;
		deathSequence.setDependencys(c, cam);
		deathSequence.setSpawn(false);
		deathSequence.update(0);
	}

	public void update(float delta) {
		truck.boost = boost;

		// These replace the field defaults on every frame, so the initializers only matter before
		// the first update.
		wheelieSpeed = 10;
		wheelieTime = 0.25f;
		wheelieBoostConversion = 0.15f;

		switch (state) {
		case SPAWNING:
			updateSpawning(delta);
			break;
		case ALIVE:
			updateAlive(delta);
			break;
		}
		
		// Cleared after checkSparks has read it, so a bounce is seen for one frame only.
		truck.bounced = false;
		combo.update(delta);
	}

	public void updateSpawning(float delta) {

		// update returns true once the spawn sequence ends; lateral motion and the control timer
		// are zeroed so the player starts without sideways drift or steering carry-over.
		if (deathSequence.update(delta)) {
			state = ALIVE;
			ctrlTime = 0;
			truck.acc.x = 0;
			truck.vel.x = 0;
			truck.unSquish();
			truck.anim.reset();
		}
		if (!World.mute) {
			// Pitch wraps with boost: boost 0.5 gives (1.5 % 1.01) + 1 = 1.49. Volume fades as
			// truck.pos.z grows, e.g. z 50 gives 0.35.
			engineSound.setPitch(((boost * 3) % 1.01f + 1f));
			engineSound.setVolume(0.7f * (1 - truck.pos.z / 100));
			engineSound.playLooping();
		}
		updateBoostAndWheelie(delta);


		time += delta;
		// While spawning the truck moves only forward, at base speed with no boost added.
		truck.vel.z = speed;

		truck.vel.y = 0;
		truck.anim.update(delta, 5 * delta, boost);
		skidMarkHandler.update(delta, getDist(delta));

		checkPowers();
	}

	public void updateAlive(float delta) {
		if (!World.mute) {
			engineSound.setPitch((0.7f * ((boost * 3) % 1.01f + 1f)));
			engineSound.setVolume(1);
			engineSound.playLooping();
		}
		updateBoostAndWheelie(delta);

		updateControls(delta);
		updateVelocity();

		truck.update(delta,0);
		// Forward motion is cancelled out of position after the update; progress is reported
		// through getDist instead.
		truck.pos.z = 0;
		truck.updateBounds();

		time += delta;
		skidMarkHandler.update(delta, getDist(delta));
		
		checkPowers();
		checkTrick();
		checkOnRoad();
		checkSparks(delta);
	}

	private void checkSparks(float delta) {
		sparkTime += delta;
		
		if(truck.bounced && sparkTime >= sparkDelay){
			sparkTime = 0;
			// Bounce sparks are limited to one per sparkDelay (0.15 s) and appear below the truck
			// centre, at 60% of its scaled half-height.
			sparks.addSpark(tmp.set(truck.pos).sub(0, truck.getScaledHH() * 0.6f, 0) , 1, -90);
		}
		// Landing sparks are not rate-limited and sit just above the ground at y 0.1.
		if(truck.justLanded){
			tmp.set(truck.pos).y = 0.1f;
			sparks.addSpark(tmp , 1, -90);
		}
	}

	public void checkTrick() {
		// Swipe components are truncated to int before being passed as trick directions.
		trick = swipes.detectSwipe();
		tricks.doTrick((int) trick.x, (int) trick.y);
	}
	
	public void doRdmTrick(){
		// Each axis is nextInt(2) times a random sign, so values are -1, 0 or 1, with 0 half the
		// time.
		tricks.doTrick(rdm.nextInt(2) * (rdm.nextBoolean()?1:-1), rdm.nextInt(2) * (rdm.nextBoolean()?1:-1));
	}

	protected void checkPowers() {

		// Each flag is recomputed from the current power id on every call, so a flag clears as
		// soon as the power changes.
		if (powerUps.getCurrentPowerId() == Const.FIRE) {
			onFire = true;
		} else {
			onFire = false;
		}
		if (powerUps.getCurrentPowerId() == Const.LIGHTNING) {
			isLightning = true;
		} else {
			isLightning = false;
		}

		if (powerUps.getCurrentPowerId() == Const.BOULDER) {
			isBoulder = true;
		} else {
			isBoulder = false;
		}

		if (powerUps.getCurrentPowerId() == Const.GHOST) {
			isGhost = true;
		} else {
			isGhost = false;
		}
		if (powerUps.getCurrentPowerId() == Const.INVINCIBLE) {
			isInvincible = true;
		} else {
			isInvincible = false;
		}
	}

	public int getPowerId() {
		// -1 signals no active power once the handler reports done.
		int id = -1;
		if (!powerUps.isDone()) {
			id = powerUps.getCurrentPowerId();
		}
		return id;
	}

	private void updateControls(float delta) {
		// if alive
		final float fireSteerBoost = 2.5f;
		ctrlTime += delta;
		
		// The accelerometer sets lateral velocity directly (15 per unit of tilt, 37.5 under FIRE).
		// Keys Z and C instead set lateral acceleration of -100 or +100 (±250 under FIRE).
		if(ctrlTime > ctrlDelay){
			if (Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer)) {
				accIn.update();
				truck.vel.x = (powerUps.getCurrentPowerId() != Const.FIRE ? 1
						: fireSteerBoost) * 15 * -accIn.getVal().x;
			} else if (Gdx.input.isKeyPressed(Input.Keys.Z)) {
				truck.acc.x = (powerUps.getCurrentPowerId() != Const.FIRE ? 1
						: fireSteerBoost) * -100;
			} else if (Gdx.input.isKeyPressed(Input.Keys.C)) {
				truck.acc.x = (powerUps.getCurrentPowerId() != Const.FIRE ? 1
						: fireSteerBoost) * 100;
			} else {
				truck.acc.x = 0;
			}
		}
	}

	private void updateVelocity() {
		// With no accelerometer and no key held, acceleration opposes lateral velocity in
		// proportion to turnSpeed, damping sideways drift toward zero.
		if (!Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer)
				&& truck.acc.x == 0) {
			steering.set(truck.vel);
			steering.x *= -turnSpeed;
			truck.acc.x = steering.x;
		}
		// Boost adds its share of maxBoost: boost 0.5 with maxBoost 16 adds 8.
		truck.vel.z = speed + boost * maxBoost;
	}

	OccilatingFloat boostAlpha;
	Vector3 boostFlarePos;
	Vector3 streakPos;
	protected void updateBoostAndWheelie(float dt) {

		streakPos.set(truck.pos).add(0, 0, 5f / 3f);
		
		boostAlpha.update(dt);
		boostFlarePos.set(truck.pos).add(0, 0, 1.65f);

		boostPunchTime += dt;

		// Charging needs ALIVE, a touch or the MENU key, and no FIRE power; anything else drains
		// boost.
		if (state == ALIVE && (Gdx.input.isTouched() || Gdx.input.isKeyPressed(Input.Keys.MENU))
				&& !(powerUps.getCurrentPowerId() == Const.FIRE)) {

			// The punch sound fires only on the transition into boosting, at most once per
			// boostPunchDelay.
			if (!isBoosting && boostPunchTime > boostPunchDelay) {
				boostPunchTime = 0;
				if (!World.mute && SoundSettings.soundEnabled)
					Assets.boostPunchSound.play();
			}
			isBoosting = true;

			boost += boostSpeed * dt;
			if (boost > 1) {
				boost = 1;
			}
		} else {
			isBoosting = false;
			boost -= breakSpeed * dt;
			if (boost < 0) {
				boost = 0;
			}

		}

		// With c = wheelieBoostConversion 0.15 and zone 0.1, the target ramps as boost/c below
		// 0.15 and holds 1 from 0.15 to 0.25. Above 0.25 the two wheelieZone terms cancel and it
		// falls as 1 - min(c, boost - 0.25)/c, e.g. boost 0.325 gives 0.5, reaching 0 at 0.40.
		if (isBoosting && boost < wheelieBoostConversion) {
			wheelieTarget = (boost / (wheelieBoostConversion));
		} else if (isBoosting && boost >= wheelieBoostConversion
				&& boost < wheelieBoostConversion + wheelieZone) {
			wheelieTarget = 1;
		} else if (isBoosting && boost >= wheelieBoostConversion + wheelieZone) {
			wheelieTarget = 1
					+ wheelieZone
					- (Math.min(
							wheelieBoostConversion,
							(boost - (wheelieBoostConversion + wheelieZone)))
							/ wheelieBoostConversion + wheelieZone);
		} else {
			wheelieTarget = 0;
		}

		// The rising step is wheelieSpeed*(1-wheelie)*dt, which slows near 1: at wheelie 0, speed
		// 10 and dt 0.016 it moves 0.16. Both directions snap to the target instead of
		// overshooting.
		if (wheelie < wheelieTarget) {
			if (wheelie + wheelieSpeed * (1 - wheelie) * dt < wheelieTarget) {
				wheelie += wheelieSpeed * (1 - wheelie) * dt;
			} else {
				wheelie = wheelieTarget;
			}
		} else if (wheelie >= wheelieTarget) {
			// Falling uses at least wheelieSpeed/2 per second, so the nose drops promptly even
			// near full wheelie.
			if (wheelie
					- (Math.max(wheelieSpeed / 2, wheelieSpeed * (1 - wheelie)))
					* dt > wheelieTarget) {
				wheelie -= (Math.max(wheelieSpeed / 2, wheelieSpeed * (1 - wheelie))) * dt;
			} else {
				wheelie = wheelieTarget;
			}
		}	

		// wheelie runs 0..1 and is scaled by the bike's wheelieAngle to give the pitch applied to
		// the truck.
		truck.updateWheelie(wheelieAngle * wheelie);
		
		truck.orien.x = wheelieAngle * wheelie;
	}

	private void checkOnRoad() {

		if (truck.pos.x < -RAIL_POS) {
			truck.pos.x = -RAIL_POS;
		}
		if (truck.pos.x > RAIL_POS) {
			truck.pos.x = RAIL_POS;
		}
	}

	public void render(GL10 gl) {
		if (!powerUps.overRender()) {
			truck.render(gl, tricks.getTrickOrien());
		}
	}

	public void renderAlpha(GL10 gl, SpriteBatch batch){
		// The flare is hidden during tricks; its scale follows boost but never drops below 0.8.
		if(!tricks.isActive() && boost >0){
			batch.setColor(1,1,1,boostAlpha.getValue());
			gl.glPushMatrix();
			batch.getTransformMatrix().idt().translate(boostFlarePos).rotate(1, 0, 0, 90);
			batch.begin();
			batch.draw(Assets.boostFlare, -0.3f,-0.6f,0.3f,0.6f,0.6f,1.2f,Math.max(0.8f, boost),Math.max(0.8f, boost), 0);
			batch.end();
			// The transform is reset to identity so later batch draws are not placed at the flare.
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
			batch.setColor(1,1,1,1);
		}
	}
	
	public void renderShadow(GL10 gl, SpriteBatch batch) {
		if (state == ALIVE)
			truck.renderShadow(gl, batch);
	}

	public void setSpeed(float s) {
		this.speed = s;
	}

	public float getDist(float dt) {
		// Distance covered this frame along z, excluding velMod.z.
		return (truck.vel.z - truck.velMod.z) * dt;
	}

	public Vehicle getVehicle() {

		return truck;
	}

	public void jump(float zVel) {
		truck.anim.body.applyForce(0.35f);
		truck.vel.y = zVel;
		// The argument grows with score and reaches 1 at 50000 points; at 25000 it is 0.5.
		tricks.doRandomTrick(Math.min(1, score / 50000));
		if(SoundSettings.soundEnabled && !World.mute)
			Assets.jumpSound.play();
	}

	public void squishedEM() {
		truck.anim.ranOverCar();
		combo.squishedCar();
	}

	public boolean genItem() {
		return powerUps.genItem();
	}

	public float getSpeed() {
		return truck.getSpeed() - truck.velMod.z;
	}

	public float getRawSpeed() {
		return speed;
	}

	public boolean alive() {
		return state == ALIVE;
	}

	public void resumeSound() {
		if (!World.mute) {
			engineSound.setVolume(0.7f * (1 - truck.pos.z / 100));
			engineSound.playLooping();
		}
	}

	public void stopSound() {

		engineSound.stop();
	}

	public void kill() {

		lives--;
		// The spawn sequence restarts with traffic cleared and any power removed.
		state = SPAWNING;
		carHandle.clearTraffic();
		powerUps.forceDeactivate();
		deathSequence.reset();

		engineSound.setVolume(0);
		truck.anim.tires.explode();
		truck.pos.y = 0.25f;
	}

	public void gotCoin(int i) {
		numCoins += i;
	}

	public float getBoost() {

		return boost;
	}

	public void addPoints(int i) {
		score += i;
	}

	public void setBike(int id) {
		truck.setBike(id);
		// Stat columns: 0 scales boost charge rate and wheelie angle, 1 max boost, 2 turn speed
		// (×15), 3 lives; e.g. column 1 at 1.5 gives maxBoost 24.
		boostSpeed = BOOST_SPEED * Const.bikeStats[id][0];
		maxBoost = BOOST * Const.bikeStats[id][1];
		turnSpeed = Const.bikeStats[id][2] * 15;
		lives = (int) Const.bikeStats[id][3];
		wheelieAngle = Const.bikeStats[id][0] * MAX_WHEELIE;
		truck.maxTurnSpeed = turnSpeed;
		state = SPAWNING;
		bikeId = id;
	}

	/**
	 * Repeats setBike's derivations from bikeId without calling truck.setBike, so both must stay in
	 * step.
	 */
	public void reset() {
		deathSequence.pos.y = -10;
		state = SPAWNING;
		boostSpeed = BOOST_SPEED * Const.bikeStats[bikeId][0];
		maxBoost = BOOST * Const.bikeStats[bikeId][1];
		turnSpeed = Const.bikeStats[bikeId][2] * 15;
		lives = (int) Const.bikeStats[bikeId][3];
		wheelieAngle = Const.bikeStats[bikeId][0] * MAX_WHEELIE;
		truck.maxTurnSpeed = turnSpeed;
		// Score, coins and combo are cleared here but not in setBike.
		numCoins = 0;
		score = 0;
		combo.reset();
	}
	
}
