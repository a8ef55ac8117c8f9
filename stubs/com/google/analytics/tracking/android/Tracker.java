// Stand-in for Google Analytics v3's Tracker: logs each hit instead of sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {
	static final String TAG = "GAV3";
	private final String mTrackingId;

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		Log.i(TAG, "Hit for " + mTrackingId + ": " + params);
	}
}
