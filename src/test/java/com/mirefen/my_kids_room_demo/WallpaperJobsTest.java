/*
 * Starts one wallpaper for the whole class and checks its running behaviour: flinging between the
 * selected screens, falling back to a default camera pose when no screen is selected, saving and
 * reading the settings file, and the clock, sliding wallpaper copies and moving toys. Most reads
 * and changes of wallpaper state go through DesktopRun.onRender, which hands back the value its
 * callable returns. DesktopRun.frames then lets the wallpaper run before the next check. The tests
 * share the one instance, and several change its settings. Tests that need a known screen first
 * call toFirstScreen.
 */
package com.mirefen.my_kids_room_demo;

import static com.mirefen.my_kids_room_demo.DesktopRun.frames;
import static com.mirefen.my_kids_room_demo.DesktopRun.onRender;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.mirefen.utils.JsonSaveLoad;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

public class WallpaperJobsTest {

	/**
	 * Created and started once in start(). Every test sees the camera, settings and instances the
	 * earlier tests left behind.
	 */
	static my_kids_room_wallpaper_demo wallpaper;

	@BeforeClass
	public static void start() throws Exception {
		wallpaper = new my_kids_room_wallpaper_demo();
		DesktopRun.start(wallpaper);
		// Loading has to end before any instance or key frame is read. The 30 frames after it give
		// the camera time to settle, as every fling also waits 30 frames.
		DesktopRun.await(() -> !wallpaper.loading);
		frames(30);
	}

	static void fling(float velocityX) throws Exception {
		// GestureImplimantor is an inner class, so it is built from this wallpaper instance. Only
		// the X velocity is set. In flingsMoveBetweenTheSelectedScreensAndWrap, -1000 moves to the
		// next selected screen and 1000 moves back.
		onRender(() -> wallpaper.new GestureImplimantor().fling(velocityX, 0, 0));
		frames(30);
	}

	static boolean cameraAt(Vector3 position) throws Exception {
		// Each coordinate may differ from the target by up to 0.001.
		return onRender(() -> wallpaper.cam.position.epsilonEquals(position, 0.001f));
	}

	static Vector3 selected(int screen) {
		// keyFramesSelected holds indices into keyFrames, so screen is a position in the
		// selection. For example, selected(1) is the key frame that the second selected index
		// points at.
		return wallpaper.pref.keyFrames.get(wallpaper.pref.keyFramesSelected.get(screen)).position;
	}

	/** Flings until the camera is on the first selected screen. */
	static void toFirstScreen() throws Exception {
		// There are three selected screens and forward flings wrap, so at most three flings reach
		// the first one. When nothing is selected, the camera never matches and the loop simply
		// stops after three tries.
		for (int i = 0; i < 3 && !cameraAt(selected(0)); i++) fling(-1000);
	}

	@Test
	public void flingsMoveBetweenTheSelectedScreensAndWrap() throws Exception {
		toFirstScreen();
		assertTrue(cameraAt(selected(0)));
		fling(-1000);
		assertTrue(cameraAt(selected(1)));
		// From screen 1, one backward fling returns to screen 0 and the second wraps to the last
		// selected screen, index 2.
		fling(1000);
		fling(1000);
		assertTrue(cameraAt(selected(2)));
		// A forward fling from the last screen wraps round to the first.
		fling(-1000);
		assertTrue(cameraAt(selected(0)));
	}

	@Test
	public void withNoScreenSelectedTheCameraStaysOnTheDefaultPose() throws Exception {
		toFirstScreen();
		AssetManager before = wallpaper.assets;
		onRender(() -> {
			// resetAll rebuilds the wallpaper. Clearing the selection inside the same callable
			// happens before loading ends.
			wallpaper.updatePref(loadElements.resetAll.ordinal());
			// create() has read the settings again; none of its screens are chosen
			wallpaper.pref.keyFramesSelected.clear();
			return null;
		});
		DesktopRun.await(() -> !wallpaper.loading);
		frames(30);
		// A reset builds a new AssetManager rather than reusing the old one.
		assertNotSame(before, wallpaper.assets);
		assertTrue(onRender(() -> wallpaper.simple_instances.containsKey("room")));
		// The pose the camera takes when no screen is selected. A fling leaves the camera there,
		// because there is no screen to move to.
		Vector3 defaultPose = new Vector3(-2.0175347f, 1.347613f, 1.8334557f);
		assertTrue(cameraAt(defaultPose));
		fling(-1000);
		assertTrue(cameraAt(defaultPose));

		onRender(() -> {
			// A second reset reads the saved selection again, so the camera is back on the first
			// selected screen for the tests that follow.
			wallpaper.updatePref(loadElements.resetAll.ordinal());
			return null;
		});
		DesktopRun.await(() -> !wallpaper.loading);
		frames(30);
		assertTrue(cameraAt(selected(0)));
	}

	@Test
	public void settingsAreSavedAndReadBack() throws Exception {
		// With the file gone, the save made by setUpClouds is the only source for what
		// loadFromJson reads back.
		Gdx.files.local("bin/pref.json").delete();
		onRender(() -> {
			wallpaper.setUpClouds();
			return null;
		});
		Preferences_My_Kids_Room saved = JsonSaveLoad.loadFromJson(Preferences_My_Kids_Room.class, "bin/pref.json");
		assertEquals(wallpaper.pref.wallpaper_top, saved.wallpaper_top);

		// The file holds only plane_speed. setPlane reads it and takes 77.
		Gdx.files.local("bin/pref.json").writeString("{ plane_speed: 77 }", false);
		onRender(() -> {
			wallpaper.updatePref(loadElements.setPlane.ordinal());
			return null;
		});
		assertEquals(77, wallpaper.pref.plane_speed, 0);

		// Without a file, setPlane gives the plane a speed of 30. The test leaves the file deleted
		// and the speed at 30.
		Gdx.files.local("bin/pref.json").delete();
		onRender(() -> {
			wallpaper.updatePref(loadElements.setPlane.ordinal());
			return null;
		});
		assertEquals(30, wallpaper.pref.plane_speed, 0);
	}

	@Test
	public void theRoomLivesByItself() throws Exception {
		// After minutes is set to -1, two frames are enough for the clock text to show the current
		// time. The hour is unpadded and the minutes are padded to two digits, so 9:05 stays 9:05.
		onRender(() -> wallpaper.minutes = -1);
		frames(2);
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", now.get(Calendar.MINUTE)),
				onRender(() -> wallpaper.textToTexture.txt));
		// The tv's screen material shows the clock's texture as its diffuse texture.
		assertEquals(wallpaper.textToTexture.getTexture(), onRender(() -> ((TextureAttribute) wallpaper.simple_instances
				.get("tv").getMaterial("screen").get(TextureAttribute.Diffuse)).textureDescription.texture));

		// the clock's texture holds light text on grey
		int[] greyAndLight = onRender(() -> {
			// The read sits between begin and end so that createFromFrameBuffer reads the clock's
			// frame buffer, a 256 by 256 area.
			wallpaper.textToTexture.fbo.begin();
			Pixmap shot = Pixmap.createFromFrameBuffer(0, 0, 256, 256);
			wallpaper.textToTexture.fbo.end();
			int[] count = new int[2];
			for (int x = 0; x < 256; x++) {
				for (int y = 0; y < 256; y++) {
					// getPixel returns RGBA8888, so shifting right by 24 leaves the red byte. A
					// red value within 2 of 77 counts as grey, and above 200 counts as light.
					int red = shot.getPixel(x, y) >>> 24;
					if (Math.abs(red - 77) < 3) count[0]++;
					if (red > 200) count[1]++;
				}
			}
			return count;
		});
		// More than half of the 65536 pixels are grey, and more than 50 are light.
		assertTrue(greyAndLight[0] > 256 * 128);
		assertTrue(greyAndLight[1] > 50);
		// The region is flipped vertically, since a frame buffer's texture has its origin at the
		// bottom left.
		assertTrue(wallpaper.textToTexture.getTextureRegion().isFlipY());

		// each wallpaper copy slides, and starts again from its wall's end once past the other
		Object[][] copies = {
				{ "wallpaper_top", new Vector3(2.6f, 2, 1.99f), new Vector3(-1.4f, 2, 1.99f) },
				{ "cloud2", new Vector3(-2.6f, 2, -1.99f), new Vector3(1.4f, 2, -1.99f) },
				{ "cloud3", new Vector3(-1.99f, 2, 2.6f), new Vector3(-1.99f, 2, -1.4f) },
				{ "cloud4", new Vector3(1.99f, 2, -2.6f), new Vector3(1.99f, 2, 1.4f) },
				{ "wallpaper_train", new Vector3(2.6f, 0.99f, 1.99f), new Vector3(-1.4f, 0.99f, 1.99f) },
				{ "wallpaper_train2", new Vector3(-2.6f, 0.99f, -1.99f), new Vector3(1.4f, 0.99f, -1.99f) },
				{ "wallpaper_train3", new Vector3(-1.99f, 0.99f, 2.6f), new Vector3(-1.99f, 0.99f, -1.4f) },
				{ "wallpaper_train4", new Vector3(1.99f, 0.99f, -2.6f), new Vector3(1.99f, 0.99f, 1.4f) } };
		// Each row holds a name, a position just past the end of the wall, and where the copy is
		// expected one frame later. For wallpaper_top, x=2.6 comes back as about -1.4, 4 units
		// back.
		for (Object[] copy : copies) {
			Callable<Vector3> at = () -> wallpaper.simple_instances.get((String) copy[0]).transform.getTranslation(new Vector3());
			Vector3 before = onRender(at);
			frames(3);
			// Three frames must change the position, which shows the copy slides by itself.
			assertNotEquals((String) copy[0], before, onRender(at));
			onRender(() -> wallpaper.simple_instances.get((String) copy[0]).transform.setTranslation((Vector3) copy[1]));
			frames(1);
			// Tolerance is 0.05 per coordinate, which leaves room for one frame of sliding after
			// the jump back.
			assertTrue((String) copy[0], onRender(at).epsilonEquals((Vector3) copy[2], 0.05f));
		}

		// the train and the plane turn at their speeds, and the chair and cradle play
		for (String toy : new String[] { "train main", "plane" }) {
			// val is the live matrix array, so it is cloned. Without the clone, still and the
			// later read would be the same array and always equal.
			Callable<float[]> turn = () -> wallpaper.simple_instances.get(toy).transform.val.clone();
			// The chained assignment stops both the train and the plane. The matrix must then stay
			// the same over three frames.
			onRender(() -> wallpaper.pref.train_speed = wallpaper.pref.plane_speed = 0);
			float[] still = onRender(turn);
			frames(3);
			assertTrue(toy, Arrays.equals(still, onRender(turn)));
			// Speed 30, the value the settings test leaves, must move the toy within three frames.
			onRender(() -> wallpaper.pref.train_speed = wallpaper.pref.plane_speed = 30);
			frames(3);
			assertFalse(toy, Arrays.equals(still, onRender(turn)));
		}
		for (String model : new String[] { "chair", "cradle" }) {
			// Animated instances are keyed by their model file path. The node is looked up under
			// the name perent_node.
			Callable<Quaternion> rotation = () -> wallpaper.animated_instances.get("data/models/animated/" + model + ".g3db")
					.getNode("perent_node").localTransform.getRotation(new Quaternion());
			Quaternion before = onRender(rotation);
			frames(5);
			// Five frames of animation must change the node's rotation.
			assertNotEquals(model, before, onRender(rotation));
		}
	}
}
