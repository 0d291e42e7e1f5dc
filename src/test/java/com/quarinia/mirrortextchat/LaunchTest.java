/*
 * Resolves the package's MAIN/LAUNCHER activity through the package manager instead of naming a
 * class, builds it with that same intent, and checks its starting state: the default preview text,
 * mode r1 selected, and no other screen started.
 */
package com.quarinia.mirrortextchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way the launcher does, from the manifest's MAIN/LAUNCHER entry. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensEditorWithDefaultPreview() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.quarinia.mirrortextchat");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		// The manifest's fully qualified class name is loaded here; asSubclass throws
		// ClassCastException if that class is not an Activity, and a null info from
		// resolveActivity fails the test at this line.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name)
				.asSubclass(Activity.class);
		// setup() runs create, start, resume and makes the window visible, so the layout exists
		// before findViewById.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals("Don't Ask Me How I Write Such MirrorText !!! ",
				((TextView) activity.findViewById(R.id.txtmirror)).getText().toString());
		assertTrue(((RadioButton) activity.findViewById(R.id.r1)).isChecked());
		// Null means nothing was started during launch, so checking r1 at start does not open a
		// help screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
