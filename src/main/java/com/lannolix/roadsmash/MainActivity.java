/*
 * Android activity that hosts the libGDX game view with a banner ad laid over it in one
 * RelativeLayout, and sets up Chartboost for interstitials. The game reaches the ads through
 * ActivityRequestHandler. Each request only posts a message code to handler, which changes the
 * views on the thread that owns them. The Chartboost object is configured in onCreate and then
 * given the activity's start, stop and destroy callbacks.
 */
package com.lannolix.roadsmash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.blery.sdk.PlgFacade;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.lannolix.ads.ActivityRequestHandler;
import com.lannolix.monstersmash.MottoStarter;

public class MainActivity extends AndroidApplication implements
		ActivityRequestHandler {

	protected AdView adview;
	protected Chartboost cb;

	private final int SHOW_INT = 2;
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;

	/**
	 * Created while the activity is constructed, so it is bound to the main looper and every view
	 * change below runs on the UI thread.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_ADS: {
				adview.setVisibility(View.VISIBLE);
				break;
			}
			case HIDE_ADS: {

				adview.setVisibility(View.GONE);
				break;
			}

			case SHOW_INT: {

				cb.showInterstitial();
				break;
			}

			default: {
				break;
			}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		RelativeLayout layout = new RelativeLayout(this);

		// Window features must be requested before setContentView, which comes later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		View gameView;
		// Passing this activity as the ActivityRequestHandler lets the game code request ads.
		gameView = initializeForView(new MottoStarter(this), false);

		adview = new AdView(this, AdSize.BANNER,
				"");

		// Initiate a generic request.
		AdRequest ar = new AdRequest();
		// Load the banner with the request.
		adview.loadAd(ar);

		// The game view is added first so the banner added later draws over it, anchored to the
		// bottom edge.
		layout.addView(gameView);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		layout.addView(adview, adParams);

		setContentView(layout);

		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		// Configure Chartboost
		cb.onCreate(this, appId, appSignature, null);

		cb.onStart(this);

		cb.startSession();

		PlgFacade.ShowOnStart(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		// Each lifecycle callback is forwarded to Chartboost after the superclass call.
		cb.onStop(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		cb.onStart(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cb.onDestroy(this);
	}

	@Override
	public void showBannerAd(boolean show) {
		// Maps the flag onto the two banner message codes.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	@Override
	public void showInterstitialAd(boolean show) {
		handler.sendEmptyMessage(SHOW_INT);
	}

}
