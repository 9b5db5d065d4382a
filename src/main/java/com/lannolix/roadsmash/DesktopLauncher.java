package com.lannolix.roadsmash;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.lannolix.ads.ActivityRequestHandler;
import com.lannolix.monstersmash.MottoStarter;

/**
 * Runs the game in a desktop window. The desktop has no ads, so requests for them are only printed.
 */
public class DesktopLauncher implements ActivityRequestHandler {

	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "MottoStarter";
		cfg.useGL20 = false;
		cfg.width = 480;
		cfg.height = 800;
		new LwjglApplication(new MottoStarter(new DesktopLauncher()), cfg);
	}

	public void showBannerAd(boolean show) {
		System.out.println("banner ad: " + show);
	}

	public void showInterstitialAd(boolean show) {
		System.out.println("interstitial ad: " + show);
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
