/*
 * Runs PictureAndCrope under Robolectric with its file name and source mode, and plays the camera,
 * gallery and crop apps by answering the intents it starts. A mode of 1 starts the camera and 3
 * the gallery. Either answer leads to a crop request, and the cropped bitmap is saved as a PNG
 * under the given name before the activity finishes with that name. Two paths end early: a
 * cancelled crop, and the lack of any crop app.
 */
package com.mirefen.my_kids_room_demo.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureAndCropeTest {

	private PictureAndCrope start(String fileName, int cameraGalery) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureAndCrope.class)
				.putExtra("file_name", fileName).putExtra("camera_galery", cameraGalery);
		return Robolectric.buildActivity(PictureAndCrope.class, intent).create().get();
	}

	/** Answers the request the activity started last, and returns the request it starts next. */
	private Intent answer(PictureAndCrope activity, Intent data) {
		// getNextStartedActivity also removes the request from the queue. That way
		// peekNextStartedActivity afterwards shows the request that followed the result.
		Intent request = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
		return shadowOf(activity).peekNextStartedActivity();
	}

	@Test
	public void cameraThenCropSavesThePngAndReturnsItsName() throws Exception {
		PictureAndCrope activity = start("picture1.png", 1);
		// Mode 1 starts the camera capture at once, on create.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).peekNextStartedActivity().getAction());

		Intent crop = answer(activity, new Intent().setData(Uri.parse("content://photo/1")));
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.parse("content://photo/1"), crop.getData());

		// The crop app hands back its result as a bitmap in the data extra, here 8 by 8.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		answer(activity, cropped);

		File saved = new File(activity.getFilesDir(), "picture1.png");
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(saved)) {
			in.read(head);
		}
		// The first four bytes of any PNG file are 0x89 followed by the letters P, N and G.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("picture1.png", shadowOf(activity).getResultIntent().getStringExtra("file_name"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aCameraWithoutDataCropsItsOutputAndACancelFinishes() {
		PictureAndCrope activity = start("picture1.png", 1);
		// The uri the activity asked the camera to write into.
		Uri output = shadowOf(activity).peekNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		// With no data from the camera, the crop works on that output uri and is given read
		// permission for it.
		Intent crop = answer(activity, null);
		assertEquals(output, crop.getData());
		assertTrue((crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

		// Cancelling the crop finishes the activity with RESULT_CANCELED.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void galleryPickGoesOnToTheCrop() {
		PictureAndCrope activity = start("picture2.png", 3);
		// Mode 3 starts ACTION_PICK instead of the camera.
		assertEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivity().getAction());

		Intent crop = answer(activity, new Intent().setData(Uri.parse("content://gallery/2")));
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.parse("content://gallery/2"), crop.getData());
	}

	@Test
	public void withoutACropAppAToastAndNoFile() {
		PictureAndCrope activity = start("picture3.png", 1);
		// With activity checking on, Robolectric throws ActivityNotFoundException for intents no
		// activity resolves, so the crop cannot start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		answer(activity, new Intent().setData(Uri.parse("content://photo/3")));

		// The failure is reported with a toast, no file is written, and the activity still
		// finishes.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't use picture"));
		assertFalse(new File(activity.getFilesDir(), "picture3.png").exists());
		assertTrue(activity.isFinishing());
	}
}
