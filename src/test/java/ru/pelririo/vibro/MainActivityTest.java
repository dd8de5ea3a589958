/*
 * Checks under Robolectric that the package's launch intent resolves to MainActivity, and that
 * starting the activity from that intent gives the title "Vibro" and the logo, list, help and
 * settings views.
 */
package ru.pelririo.vibro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsTheMainScreen() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so the layout is inflated
		// before the views are looked up.
		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals("Vibro", activity.getTitle().toString());
		for (int id : new int[] { R.id.img_logo, R.id.lv, R.id.img_help, R.id.img_settings })
			assertNotNull(activity.findViewById(id));
	}

}
