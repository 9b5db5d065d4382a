/*
 * Plays real runs in the headless game to check three things: picking up coins, the wheelie while
 * the boost is held, and tricks started by a swipe at high scores.
 */
package com.lannolix.monstersmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lannolix.roadsmash.simulation.World;

import org.junit.Test;

public class DrivingTest {

	@Test
	public void coinsComeDownTheRoadAndDrivingThroughThemCountsThem() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		h.frames(60);
		assertNotNull(world.coinHandler.getClosestCoin());
		// Allows up to 1200 frames, 20 s at 1/60 s a frame, for the truck to pass through a coin.
		for (int i = 0; i < 1200 && world.user.numCoins == 0; i++)
			h.frames(1);
		assertTrue(world.user.numCoins > 0);
		// matrixDepth is glPushMatrix calls minus glPopMatrix calls, so anything but zero means a
		// push without its pop.
		assertEquals("each pushed matrix is popped", 0, h.matrixDepth);
	}

	@Test
	public void theWheelieComesDownOnceTheBoostIsLetGo() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		h.driveUntil(() -> world.user.alive(), 300);
		h.press(240, 400);
		// Holds the press for 90 frames with the traffic cleared.
		h.driveUntil(() -> false, 90);
		assertTrue(world.user.truck.orien.x > 0);
		h.release(240, 400);
		h.driveUntil(() -> false, 30);
		assertEquals(0, world.user.truck.orien.x, 0);
	}

	@Test
	public void aSwipeWhileTheTruckRisesStartsATrick() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		h.driveUntil(() -> world.user.alive(), 300);
		// From 37500 points on, a jump starts no trick of its own: the player swipes for one.
		world.user.score = 50000;
		world.user.jump(7);
		h.frames(2);
		assertFalse(world.tricks.isActive());
		assertTrue(world.user.truck.vel.y > 0);
		// The drag covers 200 units to the right over six frames while the truck is still rising.
		h.drag(100, 400, 300, 400, 6);
		assertTrue(world.tricks.isActive());
	}
}
