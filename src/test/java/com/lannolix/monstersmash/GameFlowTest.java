/*
 * Plays runs in the headless game to check pausing and resuming, the game-over path and retry. It
 * also checks how high scores are ordered and written to their file. endRun forces the last life
 * out with a chosen score, so each test can end a run at will.
 */
package com.lannolix.monstersmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannolix.roadsmash.menu.HighScores;
import com.lannolix.roadsmash.purse.Purse;
import com.lannolix.roadsmash.road.RoadTile;
import com.lannolix.roadsmash.screens.GameScreen;
import com.lannolix.roadsmash.simulation.World;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class GameFlowTest {

	@Test
	public void pauseFreezesTheRunResumeGoesOnAndExitLeadsToSelection() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		GameScreen screen = h.game.gameScreen;
		h.frames(30);
		// This tap is the pause button near the top-right corner.
		h.tap(460, 704);
		assertEquals(GameScreen.PAUSED, screen.gameState);
		for (RoadTile tile : world.roadTileHandler.tiles)
			assertTrue("the pause button switches no terrain", tile.id != 4);
		float time = world.gameTime.time, road = world.roadTileHandler.tiles.get(0).pos.z;
		// Sixty paused frames must leave both the game clock and the first tile's z exactly as
		// they were.
		h.frames(60);
		assertEquals(time, world.gameTime.time, 0);
		assertEquals(road, world.roadTileHandler.tiles.get(0).pos.z, 0);

		h.tap(240, 440);
		assertEquals(GameScreen.RUNNING, screen.gameState);
		h.frames(10);
		assertTrue(world.gameTime.time > time);

		// Pauses again, then presses the exit button near the bottom-left.
		h.tap(460, 690);
		h.tap(64, 746);
		h.frames(30);
		assertSame(h.game.selectScreen, h.game.getScreen());
	}

	@Test
	public void whenTheLivesRunOutTheScoreGoesInOnceAndRetryStartsAFullRun() throws Exception {
		Headless h = new Headless();
		World world = h.drive();
		GameScreen screen = h.game.gameScreen;
		endRun(h, 1234);
		assertEquals(GameScreen.GAME_OVER, screen.gameState);
		assertEquals(1234, HighScores.getTopScore());
		assertEquals(1234, Purse.points);
		// Another 120 frames after game over must not enter the score twice or pay the purse
		// again.
		h.frames(120);
		assertEquals(0, HighScores.highScores[1]);
		assertEquals(1234, Purse.points);

		h.tap(240, 400);
		assertEquals(GameScreen.RUNNING, screen.gameState);
		// Retry restores the lives from column 3 of truck 0's stats and sets the score to zero.
		assertEquals((int)Const.bikeStats[0][3], world.user.lives);
		assertEquals(0, world.user.score, 0);
	}

	@Test
	public void highScoresAreSavedInOrderAndTheBestIsTheMenusTopScore() throws Exception {
		Headless h = new Headless();
		h.drive();
		endRun(h, 500);
		h.tap(240, 400);
		endRun(h, 900);
		assertEquals(900, HighScores.newHighScore);
		// From game over, this tap and then the selection screen's back button at (64, 200) lead
		// back to the main menu.
		h.tap(240, 240);
		h.frames(30);
		h.tap(64, 200);
		h.frames(30);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());
		assertEquals(900, HighScores.getTopScore());
		// The file holds ten comma-terminated scores, best first, with the unused slots written as
		// 0.
		assertEquals("900,500,0,0,0,0,0,0,0,0,",
			new String(Files.readAllBytes(new File(h.dir, HighScores.filename).toPath())));
	}

	/** Ends the run on its last life with the given score. */
	static void endRun(Headless h, int score) {
		World world = h.game.gameScreen.world;
		h.frames(10);
		world.user.score = score;
		// With one life left, the kill ends the run, and the single frame after it lets the screen
		// reach game over.
		world.user.lives = 1;
		world.user.kill();
		h.frames(1);
	}
}
