// Replacement for EasyNDK's Java/native message bridge, which no registry serves.
// The native side is not here: each message sent to it is written to the log, one line a message,
// and what it would send comes in through ReceiveMessageWithParameters.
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

	// The native side's call: runs the receiver's public method of that name with the parameters.
	public static void ReceiveMessageWithParameters(String methodToCall, JSONObject paramList) {
		try {
			callHandler.getClass().getMethod(methodToCall, JSONObject.class).invoke(callHandler, paramList);
		} catch (ReflectiveOperationException e) {
			Log.e(TAG, "Cannot call " + methodToCall, e);
		}
	}
}
