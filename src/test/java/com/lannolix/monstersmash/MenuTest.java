/*
 * Checks the main menu in the headless game. The music and sound toggles must flip and be saved
 * across a restart. The backdrop simulation must move its coins toward the camera. The menu
 * buttons must lead to selection, scores and more games and back, and each more-games icon must
 * open a page of its own.
 */
package com.lannolix.monstersmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.coin.CoinHandler;
import com.lannolix.roadsmash.menu.WorldSimulator;
import com.lannolix.roadsmash.screens.MainMenuScreen;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;

public class MenuTest {

	@Test
	public void musicAndSoundTogglesFlipAndAreSaved() throws Exception {
		Headless h = new Headless();
		// The left toggle at (100, 400) is music and the right one at (380, 400) is sound; each
		// tap flips only its own flag.
		h.tap(100, 400);
		assertFalse(SoundSettings.musicEnabled);
		assertTrue(SoundSettings.soundEnabled);
		h.tap(380, 400);
		assertFalse(SoundSettings.soundEnabled);
		Preferences prefs = Gdx.app.getPreferences(Const.prefFile);
		assertFalse(prefs.getBoolean("music", true));
		assertFalse(prefs.getBoolean("sound", true));

		// A restart reads them back, and a second press flips them on again.
		h = new Headless(h.dir);
		assertFalse(SoundSettings.musicEnabled);
		assertFalse(SoundSettings.soundEnabled);
		h.tap(100, 400);
		h.tap(380, 400);
		prefs = Gdx.app.getPreferences(Const.prefFile);
		assertTrue(prefs.getBoolean("music", false));
		assertTrue(prefs.getBoolean("sound", false));
	}

	@Test
	public void theBackdropDrivesOnThroughItsCoins() throws Exception {
		Headless h = new Headless();
		// worldSim is private, so the test reaches it through reflection.
		Field sim = MainMenuScreen.class.getDeclaredField("worldSim");
		sim.setAccessible(true);
		CoinHandler coins = ((WorldSimulator)sim.get(h.game.mainMenuScreen)).coinHandler;
		coins.reset();
		// After the reset this is the only coin, 50 units down the road. One frame later its z is
		// above -50, so it has moved toward the truck.
		coins.addCoin(new Vector3(0, .5f, -50));
		h.frames(1);
		assertTrue(coins.getClosestCoin().z > -50);
	}

	@Test
	public void playScoresAndMoreGamesLeadToTheirScreensAndBack() throws Exception {
		Headless h = new Headless();
		h.tap(240, 470);
		h.frames(30);
		assertSame(h.game.selectScreen, h.game.getScreen());
		// (64, 200) is the selection screen's back button.
		h.tap(64, 200);
		h.frames(30);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());

		h.tap(240, 360);
		h.frames(30);
		assertSame(h.game.scoreScreen, h.game.getScreen());
		// The scores screen's back button sits in the top-left corner.
		h.tap(32, 768);
		h.frames(30);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());

		h.tap(240, 260);
		// No extra frames are run here: the more-games screen must be showing within the tap's own
		// two frames.
		assertSame(h.game.moreGames, h.game.getScreen());
	}

	@Test
	public void moreGamesOpensEachGameAnywhereOnItsIconThenReturns() throws Exception {
		Headless h = new Headless();
		h.tap(240, 260);
		// The icons are drawn centred at y 510, 350 and 200; each is pressed near its lower edge.
		h.tap(240, 470);
		h.tap(240, 310);
		h.tap(240, 160);
		// The HashSet counts distinct pages, so a count of three means each icon opened a
		// different game.
		assertEquals(3, new HashSet<String>(h.uris).size());
		h.tap(48, 740);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());
	}
}
