/*
 * Robolectric tests drive the DYR activity the way the game's native side would. Each test
 * launches DYR and sends it messages through the bridge stub with fromNative. It then checks what
 * DYR did: window flags, shared preferences, started intents, and log lines from the analytics and
 * bridge stubs. Replies to the native side exist only as log lines tagged AndroidNDKHelper, so
 * sentToNative parses them back into JSON.
 */
package com.quavivia.doyouringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;

import com.easyndk.classes.AndroidNDKHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DYRTest {

	private DYR launch(Intent intent) {
		// setup() takes the activity through create, start and resume, so every test works with a
		// resumed DYR.
		return Robolectric.buildActivity(DYR.class, intent).setup().get();
	}

	// Plays the native side: the message goes through the bridge to DYR.
	private static void fromNative(String method, String params) throws JSONException {
		AndroidNDKHelper.ReceiveMessageWithParameters(method, new JSONObject(params));
	}

	// The parameters of the last message DYR sent to the native side under that name.
	private static JSONObject sentToNative(String message) throws JSONException {
		JSONObject sent = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidNDKHelper")) {
			// The bridge stub logs "name params", so matching the name plus a space skips messages
			// whose names only start the same way. Later matches overwrite earlier ones, so the
			// last wins, and null comes back when none match.
			if (item.msg.startsWith(message + " ")) {
				// Dropping the name and its space leaves only the JSON text of the parameters.
				sent = new JSONObject(item.msg.substring(message.length() + 1));
			}
		}
		return sent;
	}

	@Test
	public void startsFromTheLauncherWithoutStoringAToken() {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launcher entry must point at DYR before this launch counts as a start
		// from the launcher.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(DYR.class.getName(), intent.getComponent().getClassName());
		DYR dyr = launch(intent);

		assertTrue(dyr.isResumed());
		assertTrue((dyr.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// contains() fails even if an empty token were stored, not only a real one.
		assertFalse(dyr.getSharedPreferences("dyrAccessPrefs", Context.MODE_PRIVATE).contains("userToken"));
	}

	@Test
	public void tracksTheScreenTheGameNames() throws JSONException {
		launch(null);
		fromNative("tracciaAnalytics", "{\"viewTrack\":\"Home\"}");
		fromNative("tracciaAnalytics", "{}");

		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAV3");
		// The stub's getTracker also logs under GAV3, so the two appview hits are expected at
		// indexes 1 and 2.
		assertEquals(3, hits.size());
		assertTrue(hits.get(1).msg.contains("&t=appview"));
		assertTrue(hits.get(1).msg.contains("&cd=Home"));
		assertTrue(hits.get(2).msg.contains("&t=appview"));
		// An empty parameter object still yields a hit, just one without a screen name.
		assertFalse(hits.get(2).msg.contains("&cd"));
	}

	@Test
	public void returnsEmptyTokenOnAFreshInstall() throws JSONException {
		launch(null);
		fromNative("ritornaToken", "{}");

		JSONObject sent = sentToNative("userToken");
		assertEquals("", sent.getString("userToken"));
		assertEquals("", sent.getString("userName"));
	}

	@Test
	public void opensTheBrowserOnlyWithAUrl() throws JSONException {
		DYR dyr = launch(null);
		fromNative("lanciaBrowser", "{}");
		// Without urlDaAprire, DYR must not start any activity.
		assertNull(shadowOf(dyr).getNextStartedActivity());

		fromNative("lanciaBrowser", "{\"urlDaAprire\":\"http://localhost/login\"}");
		Intent started = shadowOf(dyr).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/login"), started.getData());
	}

	@Test
	public void sendsTheVersionToTheNamedFunction() throws JSONException {
		launch(null);
		fromNative("leggiBundle", "{\"to_be_called\":\"GameScene::onVersion\"}");

		// The reply goes to whatever function to_be_called names, carrying the version as
		// "versione".
		assertEquals("1.0", sentToNative("GameScene::onVersion").getString("versione"));
	}

	@Test
	public void storesAndSendsTheLoginFromTheBrowsersLink() throws JSONException {
		Context context = RuntimeEnvironment.getApplication();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("doyouringo://userToken=abc123&userName=mario"))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		// Resolving with MATCH_DEFAULT_ONLY and the BROWSABLE category checks that a browser link
		// can open DYR.
		ResolveInfo resolved = context.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
		assertEquals(DYR.class.getName(), resolved.activityInfo.name);

		// Launching with the link makes DYR read token and name from the URI, store both, and send
		// them as settaToken.
		DYR dyr = launch(link);
		SharedPreferences prefs = dyr.getSharedPreferences("dyrAccessPrefs", Context.MODE_PRIVATE);
		assertEquals("abc123", prefs.getString("userToken", null));
		assertEquals("mario", prefs.getString("userName", null));
		JSONObject sent = sentToNative("settaToken");
		assertEquals("abc123", sent.getString("userToken"));
		assertEquals("mario", sent.getString("userName"));
	}
}
