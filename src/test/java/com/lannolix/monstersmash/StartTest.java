/*
 * Checks the start-up loading phases and the order in which the road runs through its terrains,
 * both in the headless game. A second LoadingScreen replays the phases so each frame's phase can
 * be recorded.
 */
package com.lannolix.monstersmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannolix.music.MusicHandler;
import com.lannolix.roadsmash.road.RoadTileHandler;
import com.lannolix.roadsmash.screens.LoadingScreen;
import com.lannolix.roadsmash.simulation.World;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StartTest {

	@Test
	public void loadsInNinePhasesThenShowsTheMainMenu() throws Exception {
		Headless h = new Headless();
		assertSame(h.game.mainMenuScreen, h.game.getScreen());
		// Phase 8 is the last one: by then the main menu is showing.
		assertEquals(8, Assets.getLoadPhase());
		assertTrue(MusicHandler.menuMusic != null);

		// Paused while loading, before the other screens exist.
		MottoStarter loading = new MottoStarter(h);
		loading.create();
		// Pausing before the other screens exist must not throw.
		loading.pause();

		// A second start walks through the phases again, one per frame after the first.
		h.game.setScreen(h.game.loadingScreen = new LoadingScreen(h.game));
		List<Integer> phases = new ArrayList<Integer>();
		for (int i = 0; i < 12 && h.game.getScreen() instanceof LoadingScreen; i++) {
			phases.add(Assets.getLoadPhase());
			h.game.render();
		}
		// The first frame stays at phase 0. Then each frame adds one until phase 8, when the
		// screen changes: ten entries, within the cap of 12.
		assertEquals("[0, 0, 1, 2, 3, 4, 5, 6, 7, 8]", phases.toString());
		assertTrue(h.game.getScreen() != h.game.loadingScreen);
	}

	@Test
	public void roadRunsThroughTheFourTerrainsWithTunnelsAndCountsALap() throws Exception {
		Headless h = new Headless();
		World world = h.game.gameScreen.world;
		world.reset();
		RoadTileHandler road = world.roadTileHandler;
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < 4100; i++) {
			// Each update with a delta of 1 moves the road on. Only changes in the farthest tile's
			// id are recorded.
			road.update(1, world.user);
			int id = road.tiles.get(road.tiles.size() - 1).id;
			if (ids.isEmpty() || ids.get(ids.size() - 1) != id)
				ids.add(id);
		}
		// Terrains 0 to 3 are each followed by id 4. Coming back to 0 counts one lap.
		assertEquals("[0, 4, 1, 4, 2, 4, 3, 4, 0]", ids.toString());
		assertEquals(1, road.lap);
	}
}
