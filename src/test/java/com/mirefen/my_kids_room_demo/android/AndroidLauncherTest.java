/*
 * Builds AndroidLauncher under Robolectric and checks that creating it registers the activity as
 * libGDX's application with its core as listener. It also checks that only a successful result for
 * request code 100 clears the core's picture flag and queues one runnable.
 */
package com.mirefen.my_kids_room_demo.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void onCreateHandsTheCoreToLibgdx() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();

		assertSame(launcher, Gdx.app);
		assertSame(launcher.core, launcher.getApplicationListener());
	}

	@Test
	public void onlyAPictureResultReachesTheCore() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		// Set by hand so the test can see whether a result reaches the core.
		launcher.core.waiting_for_picture = true;

		// A cancelled result with the right code and an OK result with another code (7) are both
		// ignored. The flag stays set and no runnable is queued.
		launcher.onActivityResult(100, Activity.RESULT_CANCELED, null);
		launcher.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("file_name", "picture1.png"));
		assertTrue(launcher.core.waiting_for_picture);
		assertTrue(launcher.getRunnables().isEmpty());

		// Only request code 100 with RESULT_OK clears the flag and queues exactly one runnable for
		// the core.
		launcher.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("file_name", "picture1.png"));
		assertFalse(launcher.core.waiting_for_picture);
		assertTrue(launcher.getRunnables().size == 1);
	}
}
