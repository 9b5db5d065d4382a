/*
 * Callbacks for the hosting platform to show or hide ads and follow lifecycle events.
 */
package com.lannolix.ads;

public interface ActivityRequestHandler {
	
	void showBannerAd(boolean show);
	
	void showInterstitialAd(boolean show);

	void onStart();
	
	void onStop();
	
	void onDestroy();
	
}
