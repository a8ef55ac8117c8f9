// Stand-in for the EziSocial sign-in plug-in, which no registry serves: logs what it is given.
package com.ezibyte.social;

import android.util.Log;

public class EziSocialManager {
	private static final String TAG = "EziSocialManager";

	public static void setApplicationID(String applicationID) {
		Log.i(TAG, "Application ID: " + applicationID);
	}

	public static void setEnableDebugLogs(boolean enable) {
		Log.i(TAG, "Debug logs: " + enable);
	}
}
