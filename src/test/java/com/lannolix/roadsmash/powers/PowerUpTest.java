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

public class PowerUpTest {

	@Test
	public void anItemBoxPickedUpShowsOnTheButtonAndAPressStartsIt() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		h.driveUntil(() -> !world.itemBoxs.items.isEmpty(), 1500);
		ItemBox box = world.itemBoxs.items.get(0);
		// The truck keeps its lane: the box comes down in it, and holds fire.
		box.pos.x = world.user.m.pos.x;
		box.id = Const.FIRE;
		h.driveUntil(() -> !world.powerUps.isEmpty(), 600);
		assertTrue(h.sounds.contains("itembox.ogg"));
		assertEquals(Const.FIRE, world.powerUps.getHudId());
		assertEquals(-1, world.powerUps.getCurrentPowerId());

		h.tap(240, 128);
		assertEquals(Const.FIRE, world.powerUps.getCurrentPowerId());
		assertSame(CameraHandler.fireCam, world.camHandler.activeBehavior);
		h.frames(30);
		assertEquals(-30, world.user.m.velMod.z, 0.01f);
		assertFalse(world.powerUps.isDone());
	}

	@Test
	public void aPowerUpWarnsOnceRunsToItsEndAndFreesTheSlot() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		world.powerUps.gotItem(Const.INVINCIBLE);
		world.powerUps.activate();
		assertEquals(Const.INVINCIBLE, world.powerUps.getCurrentPowerId());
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

		world.powerUps.gotItem(Const.INVINCIBLE);
		world.powerUps.activate();
		assertEquals(Const.INVINCIBLE, world.powerUps.getCurrentPowerId());
	}

	@Test
	public void aDeathDuringAPowerUpLeavesTheHandlerDoneForTheNextItem() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		world.powerUps.gotItem(Const.BOULDER);
		world.powerUps.activate();
		h.frames(30);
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
		h.driveUntil(() -> world.user.alive() && world.user.m.isGrounded(), 300);
		int lives = world.user.lives;
		hitByTruck(world);
		assertFalse(world.user.alive());
		assertEquals(lives - 1, world.user.lives);

		h.driveUntil(() -> world.user.alive() && world.user.m.isGrounded(), 300);
		world.powerUps.gotItem(Const.BOULDER);
		h.tap(240, 128);
		h.driveUntil(() -> world.user.isBoulder && world.user.m.isGrounded(), 60);
		assertTrue(world.user.isBoulder);
		hitByTruck(world);
		assertTrue(world.user.alive());
		assertEquals(lives - 1, world.user.lives);
	}

	/** Puts a truck from the road's own traffic onto the player's truck and checks the contacts. */
	static void hitByTruck(World world) {
		Car truck = new Car();
		truck.reset();
		truck.setIdAndbounds(7, Const.truckDim);
		truck.pos.set(world.user.m.pos.x, truck.getScaledHH(), world.user.m.pos.z);
		truck.updateBounds();
		world.carHandler.cars.add(truck);
		world.carHandler.checkCollisions();
	}
}
