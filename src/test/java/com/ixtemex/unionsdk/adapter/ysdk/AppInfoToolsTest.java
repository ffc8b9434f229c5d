/*
 * Robolectric tests of AppInfoTools against a shadowed package manager and activity manager. A
 * package counts as installed only once registered; runApp starts that package's launcher activity
 * in a new task and starts nothing for an unknown package; isForeground compares a class name with
 * the top activity of the first running task.
 */
package com.ixtemex.unionsdk.adapter.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppInfoToolsTest {

	@Test
	public void runAppLaunchesAnInstalledAppInANewTask() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		// Registers a package with a MAIN and LAUNCHER activity so a launch-intent lookup for it
		// has something to find.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.game";
		packages.installPackage(other);
		ComponentName launcher = new ComponentName("com.other.game", "com.other.game.Main");
		packages.addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(launcher, filter);

		assertTrue(AppInfoTools.hasInstallApk(activity, "com.other.game"));
		assertFalse(AppInfoTools.hasInstallApk(activity, "com.missing.game"));
		// An empty package name counts as not installed.
		assertFalse(AppInfoTools.hasInstallApk(activity, ""));

		AppInfoTools.runApp(activity, "com.missing.game");
		// For a missing package runApp returns without starting anything.
		assertNull(shadowOf(activity).getNextStartedActivity());
		AppInfoTools.runApp(activity, "com.other.game");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(launcher, started.getComponent());
		// The flags must be exactly NEW_TASK, not merely include it.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
	}

	@Test
	public void isForegroundComparesTheTopActivityOfTheFirstTask() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.other.game", "com.other.game.Main");
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setTasks(Arrays.asList(task));
		// Only the top activity's full class name matches; another class of the same package, or
		// an empty name, does not.
		assertTrue(AppInfoTools.isForeground(activity, "com.other.game.Main"));
		assertFalse(AppInfoTools.isForeground(activity, "com.other.game.Other"));
		assertFalse(AppInfoTools.isForeground(activity, ""));
	}
}
