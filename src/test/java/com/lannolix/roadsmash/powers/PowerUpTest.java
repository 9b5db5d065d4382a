/*
 * Plays runs in the headless game to check power-ups. An item box picked up fills the HUD slot,
 * and the button at (240, 128) starts it. The fire, invincible, ghost, boulder and lightning
 * powers are checked one by one. The handler must be done and empty after an end or a death, so
 * the next item can start. The helpers count live cars, run frames without traffic ids 7 and 13,
 * and drop a truck onto the player to test contacts.
 */
package com.lannolix.roadsmash.powers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.Headless;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.simulation.World;
import com.lannolix.roadsmash.vehicle.Car;

import org.junit.Test;

import java.util.Collections;

public class PowerUpTest {

	@Test
	public void anItemBoxPickedUpShowsOnTheButtonAndAPressStartsIt() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		// Allows up to 1500 frames for an item box to appear on the road.
		h.driveUntil(() -> !world.itemBoxs.items.isEmpty(), 1500);
		ItemBox box = world.itemBoxs.items.get(0);
		// The truck keeps its lane: the box comes down in it, and holds fire.
		box.pos.x = world.user.truck.pos.x;
		box.id = Const.FIRE;
		h.driveUntil(() -> !world.powerUps.isEmpty(), 600);
		assertTrue(h.sounds.contains("itembox.ogg"));
		assertEquals(Const.FIRE, world.powerUps.getHudId());
		// Once picked up but not yet started, the HUD shows FIRE and the current power id is -1.
		assertEquals(-1, world.powerUps.getCurrentPowerId());

		h.tap(240, 128);
		assertEquals(Const.FIRE, world.powerUps.getCurrentPowerId());
		assertSame(CameraHandler.fireCam, world.camHandler.activeBehavior);
		h.frames(30);
		// Thirty frames into fire, the truck's z velocity modifier is -30.
		assertEquals(-30, world.user.truck.velMod.z, 0.01f);
		assertFalse(world.powerUps.isDone());
		assertTrue(world.powerUps.onFire());
		// A kill ends the fire at once, without waiting for it to run out.
		world.user.kill();
		assertFalse(world.powerUps.onFire());
	}

	@Test
	public void aPowerUpWarnsOnceRunsToItsEndAndFreesTheSlot() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		world.powerUps.gotItem(Const.INVINCIBLE);
		world.powerUps.activate();
		assertEquals(Const.INVINCIBLE, world.powerUps.getCurrentPowerId());
		// Allows up to 700 frames with the traffic cleared for the power to run out.
		h.driveUntil(() -> world.powerUps.isEmpty(), 700);
		assertTrue(world.powerUps.isEmpty());
		assertTrue(world.powerUps.isDone());
		assertEquals(-1, world.powerUps.getHudId());
		// The bar blinks three times as the power runs out, not every frame.
		int warnings = 0;
		for (String s : h.sounds)
			if (s.equals("warn.ogg")) warnings++;
		assertEquals(3, warnings);
		assertNull("the bar is gone", PowerUpHandler.powerDownWarn.activePowerUp);

		// The slot is free again, so a new item starts at once.
		world.powerUps.gotItem(Const.INVINCIBLE);
		world.powerUps.activate();
		assertEquals(Const.INVINCIBLE, world.powerUps.getCurrentPowerId());
	}

	@Test
	public void theGhostFadesBackInAsItEnds() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		GhostPowerUp ghost = world.powerUps.ghost;
		world.powerUps.gotItem(Const.GHOST);
		world.powerUps.activate();
		// Once ending starts, alpha begins at lowAlpha and never falls from one frame to the next
		// until it reaches 1.
		h.driveUntil(() -> ghost.state == PowerUp.ENDING, 600);
		assertEquals(ghost.lowAlpha, ghost.alpha, 0);
		for (int i = 0; i < 60 && !ghost.isDone(); i++) {
			float alpha = ghost.alpha;
			h.driveUntil(() -> false, 1);
			assertTrue(ghost.alpha >= alpha);
		}
		assertEquals(1, ghost.alpha, 0);
	}

	@Test
	public void aDeathDuringAPowerUpLeavesTheHandlerDoneForTheNextItem() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		world.powerUps.gotItem(Const.BOULDER);
		world.powerUps.activate();
		h.frames(30);
		// A kill during the boulder leaves the handler done and empty, so the next item can start.
		world.user.kill();
		assertTrue(world.powerUps.isDone());
		assertTrue(world.powerUps.isEmpty());

		world.powerUps.gotItem(Const.BOULDER);
		world.powerUps.activate();
		h.frames(2);
		assertEquals(Const.BOULDER, world.powerUps.getCurrentPowerId());
		assertFalse(world.powerUps.isDone());
	}

	@Test
	public void aTruckKillsTheTruckButNotTheBoulder() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		// The truck must be alive and on the ground, level with the truck that hitByTruck places
		// on the road.
		h.driveUntil(() -> world.user.alive() && world.user.truck.isGrounded(), 300);
		int lives = world.user.lives;
		hitByTruck(world);
		assertFalse(world.user.alive());
		assertEquals(lives - 1, world.user.lives);

		h.driveUntil(() -> world.user.alive() && world.user.truck.isGrounded(), 300);
		world.powerUps.gotItem(Const.BOULDER);
		h.tap(240, 128);
		// Allows up to 60 frames for the boulder to start and the truck to land.
		h.driveUntil(() -> world.user.isBoulder && world.user.truck.isGrounded(), 60);
		assertTrue(world.user.isBoulder);
		hitByTruck(world);
		assertTrue(world.user.alive());
		// The lives are still one fewer than at the start: the hit on the boulder cost nothing.
		assertEquals(lives - 1, world.user.lives);
	}

	@Test
	public void lightningStrikesTheTrafficAndShrinksItUntilItRunsOut() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		h.driveUntil(() -> world.user.alive() && world.user.truck.isGrounded(), 300);
		int lives = world.user.lives;
		// Allows up to 600 safe frames until at least two cars are alive.
		for (int i = 0; i < 600 && driving(world) < 2; i++)
			safeFrame(h, world);
		int cars = driving(world);
		assertTrue(cars >= 2);
		world.powerUps.gotItem(Const.LIGHTNING);
		// Clearing the sound list first leaves only the strike's own sounds to count.
		h.sounds.clear();
		h.tap(240, 128);
		assertEquals(Const.LIGHTNING, world.powerUps.getCurrentPowerId());
		// The power-up's own crack and one bolt a car.
		assertEquals(1 + cars, Collections.frequency(h.sounds, "lightning.ogg"));

		// Five seconds on, the cars on the road came on after the strike.
		for (int i = 0; i < 300; i++)
			safeFrame(h, world);
		assertTrue(driving(world) > 0);
		for (Car c : world.carHandler.cars)
			if (c.getState() == Car.ALIVE) assertEquals(.4f, c.getScale().x, 0.001f);

		for (int i = 0; i < 400 && !world.powerUps.isEmpty(); i++)
			safeFrame(h, world);
		assertTrue(world.powerUps.isEmpty());
		assertEquals("it ran out, nothing cut it short", lives, world.user.lives);
		assertTrue(driving(world) > 0);
		for (Car c : world.carHandler.cars)
			if (c.getState() == Car.ALIVE) assertEquals(1f, c.getScale().x, 0.001f);
	}

	static int driving(World world) {
		int n = 0;
		for (Car c : world.carHandler.cars)
			if (c.getState() == Car.ALIVE) n++;
		return n;
	}

	/** Runs a frame with no truck or bomb on the road, so the traffic can't kill the player's truck. */
	static void safeFrame(Headless h, World world) {
		// The cars are removed before the frame runs, so they never get a frame in which to
		// collide.
		world.carHandler.cars.removeIf(c -> c.id == 7 || c.id == 13);
		h.frames(1);
	}

	/** Puts a truck from the road's own traffic onto the player's truck and checks the contacts. */
	static void hitByTruck(World world) {
		Car truck = new Car();
		truck.reset();
		// Id 7 with truckDim makes this car a truck, one of the ids that safeFrame removes.
		truck.setIdAndbounds(7, Const.truckDim);
		// A y of the scaled half height sets the truck on the road, and x and z match the player's
		// truck.
		truck.pos.set(world.user.truck.pos.x, truck.getScaledHH(), world.user.truck.pos.z);
		// The bounds must follow the new position, or the contact check would use the old ones.
		truck.updateBounds();
		world.carHandler.cars.add(truck);
		// The contacts are checked directly, with no frame run.
		world.carHandler.checkCollisions();
	}
}
