package it.nestle.mama.activities.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ad4screen.sdk.A4S;
import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.GoogleAnalytics;

/**
 * Base activity that wires A4S, Facebook and Google Analytics tracking into the activity
 * lifecycle.
 */
public class SimpleFragmentActivity extends FragmentActivity {

	private static final String TAG = "SimpleFragmentActivity";

	private A4S mA4S;
	private GoogleAnalytics mGaInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// onResume and onPause use this instance, so it has to be set here before either runs.
		mA4S = A4S.get(this);

		mGaInstance = GoogleAnalytics.getInstance(this);
	}

	@Override
	protected void onResume() {

		super.onResume();

		// A4S tracking code
		mA4S.startActivity(this);
		AppEventsLogger.activateApp(this, "FACEBOOK_APP_ID");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent() calls see it instead of the one that first
		// launched the activity.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A4S tracking code
		mA4S.stopActivity(this);
	}

	/**
	 * Method to send track for intermediate page
	 * 
	 * @param anIdEvent
	 *            : Id of the event to track
	 */
	public void trackEvent(final long anIdEvent,
			final String... someCarouselItemId) {

		// A4S tracking code
		mA4S.trackEvent(anIdEvent, someCarouselItemId);
	}

	/**
	 * Method to lock in-app message display.
	 * 
	 * @param aIsLocked
	 *            boolean that indicate if the display is locked.
	 */
	public void setInAppDisplayLocked(boolean aIsLocked) {
		mA4S.setInAppDisplayLocked(aIsLocked);
	}

	/**
	 * Method to get the A4S instance
	 * 
	 * @return the A4S instance
	 */
	public A4S getA4S() {
		return mA4S;
	}

	/**
	 * Method to send track views
	 * 
	 * @param aXtPageName
	 */
	public void sendView(String aXtPageName) {

		// Each page name is sent to both trackers, so every view is counted twice, once per
		// tracker.
		mGaInstance.getTracker("GA_TRACKING_ID_1").sendView(aXtPageName);
		mGaInstance.getTracker("GA_TRACKING_ID_2").sendView(aXtPageName);
	}
}
