/*
 * Starts a fresh wallpaper, waits for loading and 30 frames, and checks on the render side that
 * the room, the last train wallpaper copy and the cradle model exist and that the camera sits on
 * the first selected key frame.
 */
package com.mirefen.my_kids_room_demo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WallpaperStartTest {

	@Test
	public void wallpaperLoadsAtItsFirstSelectedScreen() throws Exception {
		my_kids_room_wallpaper_demo wallpaper = new my_kids_room_wallpaper_demo();
		DesktopRun.start(wallpaper);
		DesktopRun.await(() -> !wallpaper.loading);
		DesktopRun.frames(30);

		DesktopRun.onRender(() -> {
			assertTrue(wallpaper.simple_instances.containsKey("room"));
			assertTrue(wallpaper.simple_instances.containsKey("wallpaper_train4"));
			assertTrue(wallpaper.animated_instances.containsKey("data/models/animated/cradle.g3db"));
			// first() is an index into keyFrames, the position of the first selected screen.
			CameraPosition first = wallpaper.pref.keyFrames.get(wallpaper.pref.keyFramesSelected.first());
			assertTrue(wallpaper.cam.position.epsilonEquals(first.position, 0.001f));
			return null;
		});
	}
}
