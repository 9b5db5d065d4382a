/*
 * Runs at most one airborne trick at a time for the player's vehicle. doTrick maps a direction
 * pair to one of the shared Trick presets and records its category. setTrick starts the trick only
 * while the vehicle is rising, and update advances it until every axis is done, then goes idle.
 * setDependencys must be called before any trick starts, because the guards read the user's
 * vehicle.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.coin.CoinHandler;
import com.lannolix.roadsmash.simulation.World;
import com.lannolix.roadsmash.time.TimeHandler;
import com.lannolix.roadsmash.user.User;

import java.util.Random;

public class TrickHandler {

	public static final int ACTIVE = 1;
	public static final int DEAD = -1;

	/**
	 * These presets are static, so every TrickHandler shares these Trick objects and their
	 * progress. The 720 and 1080 spins take 1 s, the others 0.85 s.
	 */
	public static Trick backFlip = new Trick(new Vector3(360, 0, 0), 0.85f);
	public static Trick frontFlip = new Trick(new Vector3(-360, 0, 0), 0.85f);
	public static Trick left360 = new Trick(new Vector3(0, -360, 0), 0.85f);
	public static Trick right360 = new Trick(new Vector3(0, 360, 0), 0.85f);
	public static Trick left720 = new Trick(new Vector3(0, -720, 0), 1f);
	public static Trick right720 = new Trick(new Vector3(0, 720, 0), 1f);
	public static Trick left1080 = new Trick(new Vector3(0, -1080, 0), 1f);
	public static Trick right1080 = new Trick(new Vector3(0, 1080, 0), 1f);
	public static Trick rightRoll = new Trick(new Vector3(0,0, 360), 0.85f);
	public static Trick leftRoll = new Trick(new Vector3(0, 0, -360), 0.85f);
	public static Trick rightBackVarial = new Trick(new Vector3(0, 360, 360), 0.85f);
	public static Trick leftBackVarial = new Trick(new Vector3(0, -360, 360), 0.85f);

	Trick activeTrick;
	int state = DEAD;

	TimeHandler timeHandler;

	CameraHandler camHandle;
	User user;
	CoinHandler coins;

	final Vector3 ZERO = new Vector3();
	
	public TrickHandler(TimeHandler th) {
		this.timeHandler = th;
	}
	
	public void setDependencys(User user, CameraHandler cam, CoinHandler c) {
		this.user = user;
		this.camHandle = cam;
		this.coins = c;
	}

	Random rdm = new Random();

	public void update(float delta) {
		switch(state) {
		case DEAD:
			updateDead(delta);
			break;
		case ACTIVE:
			updateActive(delta);
			break;
		}
	}

	/**
	 * Once the trick finishes it is reset and the handler goes idle, so a new trick can start and
	 * getTrickOrien returns ZERO again.
	 */
	public void updateActive(float delta) {
		activeTrick.update(delta);
		if(activeTrick.isDone()) {
			activeTrick.reset();
			state = DEAD;
		}
	}

	/**
	 * Holds the category recorded by doTrick, or -1 for none. It is cleared when the truck is
	 * grounded or when getLastTrick reads it.
	 */
	int lastTrick = -1;
	
	public void updateDead(float delta) {
		if(lastTrick != -1) {
			if(user.truck.isGrounded()) {
				switch(lastTrick) {
				case Const.T_360:
					break;
				case Const.T_720:
					break;
				case Const.T_FLIP:
					break;
				case Const.T_VARIAL:
					break;
				}
				lastTrick = -1;
			}
		}
	}

	public void setTrick(Trick trick) {
		// A trick starts only when the handler is idle and the vehicle's vertical velocity is
		// positive; otherwise the request is ignored.
		if(state == DEAD && user.getVehicle().getVel().y > 0) {
			if(SoundSettings.soundEnabled && !World.mute) Assets.trickSound.play();
			activeTrick = trick;
			activeTrick.reset();
			state = ACTIVE;
		}
	}
	
	public Vector3 getTrickOrien() {
		return state == ACTIVE ? activeTrick.getOrien() : ZERO;
	}


	public void doTrick(int x, int y) {
		// The same guard is checked here first, so lastTrick is recorded only when setTrick will
		// really start the trick.
		if(state == DEAD && user.getVehicle().getVel().y > 0) {
			// y = 1 with a sideways x gives a varial, and y = -1 with a sideways x gives a 720. A
			// purely sideways x gives a 360, and a purely vertical y gives a flip. (0,0) and any
			// other pair match nothing.
			if(x == 1 && y == 1) {
				this.lastTrick = Const.T_VARIAL;
				setTrick(rightBackVarial);
			} else if(x == -1 && y == 1) {
				this.lastTrick = Const.T_VARIAL;
				setTrick(leftBackVarial);
			} else if(x == 1 && y == -1) {
				this.lastTrick = Const.T_720;
				setTrick(right720);
			} else if(x == -1 && y == -1) {
				this.lastTrick = Const.T_720;
				setTrick(left720);
			} else if(x == -1 && y == 0) {
				this.lastTrick = Const.T_360;
				setTrick(left360);
			} else if(x == 1 && y == 0) {
				this.lastTrick = Const.T_360;
				setTrick(right360);
			} else if(x == 0 && y == 1) {
				this.lastTrick = Const.T_FLIP;
				setTrick(frontFlip);
			} else if(x == 0 && y == -1) {
				this.lastTrick = Const.T_FLIP;
				setTrick(backFlip);
			}
		}
	}

	public void doRandomTrick(float diff) {
		// Scales diff into bands. For example, 0.3 gives (int)(2.4 - 0.01) = 2, a 720, and the
		// 0.01 pushes an exact edge like 0.25 down to 1, a 360. diff above about 0.75 gives 6 or
		// more, which starts no trick.
		switch((int)(diff * 8f - 0.01f)) {
		case 0:
		case 1:
			switch(rdm.nextInt(2)) {
			case 0:
				setTrick(right360);
				break;
			case 1:
				setTrick(left360);
				break;
			}
			break;
			// 720
		case 2:
		case 3:
			switch(rdm.nextInt(2)) {
			case 0:
				setTrick(left720);
				break;
			case 1:
				setTrick(right720);
				break;
			}
			break;
			// 1080
		case 4: 
		case 5:
			switch(rdm.nextInt(2)) {
			case 0:
				setTrick(left1080);
				break;
			case 1:
				setTrick(right1080);
				break;
			}
		}
		// Random tricks leave lastTrick unchanged; setTrick has played the trick sound.
	}

	public boolean isActive() {
		return state == ACTIVE;
	}

	int tmp;
	/**
	 * Read-once: returns the recorded category and clears it to -1.
	 */
	public int getLastTrick() {
		tmp = lastTrick;
		lastTrick = -1;
		return tmp;
	}
}
