/*
 * Tests the daily screen and the offer screen in the headless game. An older saved date brings up
 * the daily screen on start until its rate button has been pressed. Each offer opens a page of its
 * own, but pays its reward into the purse only on its first press.
 */
package com.lannolix.monstersmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lannolix.roadsmash.purse.Purse;
import com.lannolix.roadsmash.screens.DailyScreen;

import org.junit.Test;

import java.util.HashSet;

public class DailyAndOffersTest {

	@Test
	public void dailyScreenShowsOnANewDayUntilTheGameIsRated() throws Exception {
		Headless h = new Headless();
		h.frames(30);
		// A fresh first start goes straight to the main menu, so the daily screen needs a saved
		// day other than today.
		assertSame("not on the first run", h.game.mainMenuScreen, h.game.getScreen());

		Preferences prefs = Gdx.app.getPreferences(Const.prefFile);
		prefs.putString(Settings.date, "2000-01-01");
		prefs.flush();
		// Restarting on the same folder reloads the saved preferences, so the older date counts as
		// a new day.
		h = new Headless(h.dir);
		h.frames(30);
		assertSame(h.game.dailyScreen, h.game.getScreen());
		// The left button opens a store page and sets the flag under DailyScreen.pid.
		h.tap(140, 230);
		assertEquals(1, h.uris.size());
		assertTrue(h.uris.get(0).startsWith("https://play.google.com/store/apps/details?id="));
		prefs = Gdx.app.getPreferences(Const.prefFile);
		assertTrue(prefs.getBoolean(DailyScreen.pid, false));
		h.tap(340, 230);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());

		prefs.putString(Settings.date, "2000-01-01");
		prefs.flush();
		// Once that flag is set, an older date no longer brings up the daily screen.
		h = new Headless(h.dir);
		h.frames(30);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());
	}

	@Test
	public void eachOfferOpensItsPageAndPaysItsRewardOnce() throws Exception {
		Headless h = new Headless();
		h.tap(240, 470);
		h.frames(30);
		h.tap(100, 570);
		assertSame(h.game.offerScreen, h.game.getScreen());
		// The offers are drawn centred at y 510, 350 and 200; each is pressed near its lower edge.
		float[] ys = {470, 310, 160};
		// With an empty purse at the start, the purse holds the sum of rewards 0 through i after
		// offer i.
		int paid = 0;
		for (int i = 0; i < 3; i++) {
			h.tap(128, ys[i]);
			assertEquals(i + 1, h.uris.size());
			assertEquals(paid += Const.offerRewards[i], Purse.points);
		}
		assertEquals(3, new HashSet<String>(h.uris).size());
		// A second press opens the first page again but pays nothing.
		h.tap(128, ys[0]);
		assertEquals(4, h.uris.size());
		assertEquals(paid, Purse.points);

		// Back on the selection screen the offers button is gone once none remain.
		h.tap(48, 740);
		assertSame(h.game.selectScreen, h.game.getScreen());
		h.tap(100, 570);
		assertSame(h.game.selectScreen, h.game.getScreen());
	}
}
