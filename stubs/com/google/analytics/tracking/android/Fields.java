// Stand-in for Google Analytics v3's hit keys, the Measurement Protocol's parameter names.
package com.google.analytics.tracking.android;

public class Fields {
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";
}
