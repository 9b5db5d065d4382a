/*
 * Builds the Android activity under Robolectric. It checks that the game view and the banner share
 * one RelativeLayout, that an ad session is started, and that interstitial and banner requests
 * reach the ad views.
 */
package com.lannolix.roadsmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.chartboost.sdk.Chartboost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void noNatives() {
		// The Android natives are not on this machine; nothing here draws.
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Test
	public void laysGameAndBannerAndForwardsAdRequests() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first child of the content view is the RelativeLayout that holds the game view and
		// the banner.
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
		// The banner is the later child, so the RelativeLayout draws it over the game view.
		assertSame(activity.adview, layout.getChildAt(1));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.adview.getLayoutParams();
		// The banner is pinned to the bottom edge of the layout.
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertTrue(Chartboost.sharedChartboost().calls.contains("startSession"));

		assertFalse(Chartboost.sharedChartboost().calls.contains("showInterstitial"));
		activity.showInterstitialAd(true);
		// Idling the main looper runs any work queued on the main thread before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Chartboost.sharedChartboost().calls.contains("showInterstitial"));

		activity.showBannerAd(false);
		shadowOf(Looper.getMainLooper()).idle();
		// Hiding uses GONE, so the hidden banner takes no layout space.
		assertEquals(View.GONE, activity.adview.getVisibility());
		activity.showBannerAd(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adview.getVisibility());
	}
}
