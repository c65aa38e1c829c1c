/*
 * Checks ExternalInterface_Android_Implementation against a launcher built fresh under Robolectric
 * for each test. It covers toasts and their cancelling, the alert dialog, opening an address,
 * starting the picture activity for a result, and the counter and element that updatePref writes
 * to shared preferences. Calls that post work to the main thread take effect only after the main
 * looper is idled.
 */
package com.mirefen.my_kids_room_demo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import com.mirefen.my_kids_room_demo.loadElements;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExternalInterfaceAndroidTest {

	AndroidLauncher launcher;
	ExternalInterface_Android_Implementation external;

	@Before
	public void start() {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		// The interface needs both the activity and its core.
		external = new ExternalInterface_Android_Implementation(launcher, launcher.core);
	}

	@Test
	public void toastsShortAndLongAtMostFourKeptAndCancelled() {
		external.showToast("short");
		// The toast is posted to the main thread, so the looper must run before ShadowToast can
		// see it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("short", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		Toast shortToast = ShadowToast.getLatestToast();

		external.showToast("long", true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		// removeCallbacks cancels both toasts shown before it, the short one and the long one.
		external.removeCallbacks();
		assertTrue(shadowOf(shortToast).isCancelled());
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());

		// Five calls are made without idling the looper. Afterwards toastRunnables holds one
		// entry.
		for (int i = 0; i < 5; i++) external.showToast("t" + i);
		assertEquals(1, external.toastRunnables.size);
	}

	@Test
	public void alertBoxHasTitleMessageAndButton() {
		external.showAlertBox("Title", "Message", "OK");
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		// The single button is the neutral one and carries the third argument's text.
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void openUriViewsTheAddress() {
		external.openUri("https://example.org/app");

		// openUri starts an ACTION_VIEW intent whose data is the parsed address.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.org/app"), intent.getData());
	}

	@Test
	public void pictureRequestsStartPictureAndCropeForResult() {
		external.cameraPictureAndCrope("picture1.png");
		assertPictureAndCrope("picture1.png", 1);
		external.galleryPictureAndCrop("picture2.png");
		assertPictureAndCrope("picture2.png", 3);
	}

	/**
	 * Both picture calls start PictureAndCrope for a result with request code 100, the one
	 * AndroidLauncher passes to its core. The file name travels in file_name. camera_galery is 1
	 * for the camera and 3 for the gallery.
	 */
	private void assertPictureAndCrope(String fileName, int cameraGalery) {
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		assertEquals(PictureAndCrope.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(fileName, started.intent.getStringExtra("file_name"));
		assertEquals(cameraGalery, started.intent.getIntExtra("camera_galery", 0));
	}

	@Test
	public void updatePrefCountsAndStoresTheOrdinal() {
		// Each call adds one to update in the preferences file and stores the element's ordinal in
		// changeElement. Two calls give 2 and the ordinal of resetAll, the last one.
		external.updatePref(loadElements.setUpClouds);
		external.updatePref(loadElements.resetAll);

		SharedPreferences prefs = launcher.getSharedPreferences("preferences", 0);
		assertEquals(2, prefs.getInt("update", 0));
		// The default of -1 cannot pass by accident, since ordinals start at 0.
		assertEquals(loadElements.resetAll.ordinal(), prefs.getInt("changeElement", -1));
	}
}
