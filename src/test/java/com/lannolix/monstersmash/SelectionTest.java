/*
 * Checks the truck selection screen in the headless game. Showing the screen asks for an
 * interstitial ad, and the arrow buttons move the selection. A locked truck is bought only once
 * the purse holds its full price, and is then played with its own lives.
 */
package com.lannolix.monstersmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lannolix.roadsmash.menu.SlideSelector;
import com.lannolix.roadsmash.purse.Purse;
import com.lannolix.roadsmash.simulation.World;

import org.junit.Test;

public class SelectionTest {

	static Headless toSelection() throws Exception {
		Headless h = new Headless();
		h.tap(240, 470);
		h.frames(30);
		return h;
	}

	@Test
	public void showingAsksForAnInterstitialAndTheArrowsMoveTheSelection() throws Exception {
		Headless h = toSelection();
		assertTrue(h.ads.contains("interstitial true"));
		SlideSelector selector = h.game.selectScreen.selector;
		// The right arrow pressed twice moves from 0 to 2. The left arrow pressed three times goes
		// 1, then 0, then stays at 0.
		h.tap(416, 650);
		h.tap(416, 650);
		assertEquals(2, selector.getSelected());
		h.tap(64, 650);
		assertEquals(1, selector.getSelected());
		h.tap(64, 650);
		h.tap(64, 650);
		assertEquals(0, selector.getSelected());
	}

	@Test
	public void aLockedTruckIsBoughtOnlyWhenThePurseHoldsItsPriceThenPlays() throws Exception {
		Headless h = toSelection();
		h.tap(416, 650);
		// Pressing play on the locked truck 1 leaves the screen on selection.
		h.tap(350, 200);
		h.frames(30);
		assertSame(h.game.selectScreen, h.game.getScreen());

		// One coin short of the price, the purchase fails and the purse keeps its coins.
		Purse.addCoins(Const.prices[1] - 1);
		buy(h);
		assertFalse(TruckUnlocks.unlocks[1]);
		assertEquals(Const.prices[1] - 1, Purse.points);

		Purse.addCoins(1);
		buy(h);
		assertTrue(TruckUnlocks.unlocks[1]);
		assertEquals(0, Purse.points);
		Preferences prefs = Gdx.app.getPreferences(Const.prefFile);
		// Index 1 is saved under the key "truck2", and the emptied purse is saved as points 0.
		assertTrue(prefs.getBoolean("truck2", false));
		assertEquals(0, prefs.getInteger("points", -1));

		h.tap(350, 200);
		h.frames(30);
		assertSame(h.game.gameScreen, h.game.getScreen());
		World world = h.game.gameScreen.world;
		assertEquals(1, world.user.truck.bike);
		// The lives come from column 3 of truck 1's stats.
		assertEquals((int)Const.bikeStats[1][3], world.user.lives);
	}

	/** Opens the purchase popup on the lock and confirms. */
	static void buy(Headless h) {
		// (240, 700) is the lock, which opens the popup; (340, 400) is its confirm button.
		h.tap(240, 700);
		h.frames(10);
		h.tap(340, 400);
		h.frames(10);
	}
}
