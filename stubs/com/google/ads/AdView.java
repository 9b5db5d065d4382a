// Stand-in for the old ad SDK's AdView, which no registry serves: a real, empty View of the banner's
// size that loads and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdRequest request;

	public AdView (Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int)(size.width * density));
		setMinimumHeight((int)(size.height * density));
	}

	/** Keeps the request; no ad service is reached. */
	public void loadAd (AdRequest request) {
		this.request = request;
	}
}
