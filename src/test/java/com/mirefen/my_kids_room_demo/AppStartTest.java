/*
 * Starts a fresh app on the desktop backend, waits for loading to end, and checks its first state
 * on the render thread: every named model is present, the camera is at menu frame zero, and only
 * the room menu and the limited-version instructions are shown. A tap on the instructions must
 * then remove them from view within 30 frames.
 */
package com.mirefen.my_kids_room_demo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.mirefen.my_kids_room_demo.desktop.DesktopExternalInterface;

import org.junit.Test;

public class AppStartTest {

	@Test
	public void appLoadsAndShowsTheRoomOnMenuFrameZero() throws Exception {
		my_kids_room_app_demo app = new my_kids_room_app_demo(new DesktopExternalInterface(null));
		DesktopRun.start(app);
		DesktopRun.await(() -> !app.loading);
		DesktopRun.frames(30);

		// Checks run inside onRender; a failed assertion completes the future exceptionally, so it
		// fails this test instead of stopping the render thread.
		DesktopRun.onRender(() -> {
			for (String node : new String[] { "room", "carpet", "tv", "picture1", "picture2", "picture3",
					"footrest", "window_view", "wallpaper_top", "cloud4", "wallpaper_train4", "train main", "plane" }) {
				assertTrue(node, app.simple_instances.containsKey(node));
			}
			assertTrue(app.animated_instances.containsKey("data/models/animated/chair.g3db"));
			assertTrue(app.animated_instances.containsKey("data/models/animated/cradle.g3db"));
			assertTrue(app.cam.position.epsilonEquals(new Vector3(-2.0175347f, 1.347613f, 1.8334557f), 0.001f));
			assertNotNull(DesktopRun.label("Change the color of the ROOM'S WALLS"));
			assertNull(DesktopRun.label("Change the color of the CARPET"));
			assertNotNull(DesktopRun.label("This is a limited version"));
			return null;
		});

		// a touch on the swipe instructions fades them out
		DesktopRun.tap(DesktopRun.onRender(() -> DesktopRun.label("This is a limited version")));
		DesktopRun.frames(30);
		assertNull(DesktopRun.onRender(() -> DesktopRun.label("This is a limited version")));
	}
}
