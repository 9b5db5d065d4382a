// Stand-in for the Chartboost SDK, which no registry serves: it records each call it is asked to
// make and shows nothing.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {
	private static Chartboost shared;

	/** The names of the calls received, in order. */
	public final List<String> calls = new ArrayList<String>();

	public static Chartboost sharedChartboost () {
		if (shared == null) shared = new Chartboost();
		return shared;
	}

	public void onCreate (Activity activity, String appId, String appSignature, Object delegate) {
		calls.add("onCreate");
	}

	public void onStart (Activity activity) {
		calls.add("onStart");
	}

	public void onStop (Activity activity) {
		calls.add("onStop");
	}

	public void onDestroy (Activity activity) {
		calls.add("onDestroy");
	}

	public void startSession () {
		calls.add("startSession");
	}

	public void showInterstitial () {
		calls.add("showInterstitial");
	}
}
