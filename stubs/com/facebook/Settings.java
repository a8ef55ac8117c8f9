// Stand-in for the Facebook SDK's Settings: logs the install it would publish; no network.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class Settings {
	public static void publishInstallAsync(Context context, String applicationId) {
		Log.i("FacebookSettings", "Install of " + context.getPackageName() + " for app " + applicationId);
	}
}
