// Stand-in for Google Analytics v3's client: one instance that makes logging Trackers.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker getTracker(String trackingId) {
		Log.i(Tracker.TAG, "Tracker for " + trackingId);
		return new Tracker(trackingId);
	}
}
