package com.quavivia.doyouringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DYRTest {

	private DYR launch(Intent intent) {
		return Robolectric.buildActivity(DYR.class, intent).setup().get();
	}

	@Test
	public void startsFromTheLauncherWithoutStoringAToken() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(DYR.class.getName(), intent.getComponent().getClassName());
		DYR dyr = launch(intent);

		assertTrue(dyr.isResumed());
		assertTrue((dyr.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertFalse(dyr.getSharedPreferences("dyrAccessPrefs", Context.MODE_PRIVATE).contains("userToken"));
	}
}
