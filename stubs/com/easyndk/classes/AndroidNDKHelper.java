// Replacement for EasyNDK's Java/native message bridge, which no registry serves.
// The native side is not here: each message sent to it is written to the log, one line a message.
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
	private static final String TAG = "AndroidNDKHelper";
	private static Object callHandler = null;

	public static void SetNDKReciever(Object callReceiver) {
		callHandler = callReceiver;
	}

	public static void SendMessageWithParameters(String methodToCall, JSONObject paramList) {
		Log.i(TAG, methodToCall + " " + paramList);
	}
}
