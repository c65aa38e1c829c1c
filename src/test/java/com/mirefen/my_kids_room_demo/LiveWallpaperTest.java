/*
 * Runs the Android live wallpaper under Robolectric. start() repeats the system's order of calls,
 * after which Gdx.app is the libGDX wallpaper application and listener is its core. Work that the
 * backend posts waits in the application's runnable queue until runQueued runs it on the test
 * thread, so each test can check the core before and after that work.
 */
package com.mirefen.my_kids_room_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaper;
import com.mirefen.my_kids_room_demo.android.Android_LiveWallpaper;
import com.mirefen.my_kids_room_demo.android.Android_LiveWallpaper.MyLiveWallpaperListener;
import com.mirefen.my_kids_room_demo.android.ExternalInterface_Android_Implementation;
import com.mirefen.my_kids_room_demo.android.ShadowWallpaperEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	Android_LiveWallpaper service;
	AndroidLiveWallpaper app;
	MyLiveWallpaperListener listener;

	/** What the system does: the service is created, then an engine, then the engine's surface. */
	@Before
	public void start() {
		// Set before the engine is made, so the engine reports that it is in preview.
		ShadowWallpaperEngine.preview = true;
		service = Robolectric.buildService(Android_LiveWallpaper.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		app = (AndroidLiveWallpaper) Gdx.app;
		listener = (MyLiveWallpaperListener) app.getApplicationListener();
	}

	private void runQueued() {
		// Runs the queued runnables in order, then empties the queue.
		for (Runnable r : app.getRunnables()) r.run();
		app.getRunnables().clear();
	}

	@Test
	public void surfaceCreationStartsTheCoreAndRegistersTheListener() {
		assertTrue(app.getApplicationListener() instanceof MyLiveWallpaperListener);
		runQueued();
		// With the queue drained, writing the "update" key to the shared preferences queues
		// exactly one runnable, which shows that a change listener is registered.
		service.getSharedPreferences("preferences", Context.MODE_MULTI_PROCESS).edit().putInt("update", 5).commit();
		assertEquals(1, app.getRunnables().size);
	}

	@Test
	public void previewStateReachesTheCore() {
		// Preview state reaches the core only once the queued work runs.
		assertFalse(listener.isPreview);
		runQueued();
		assertTrue(listener.isPreview);
	}

	@Test
	public void updatePrefFromTheAppReachesTheCore() {
		runQueued();
		// The saved settings file the wallpaper reads back, in libGDX's relaxed JSON.
		Gdx.files.local("bin/pref.json").writeString("{ train_speed: -70, window_view: data/models/window_view_sunset.png }", false);

		// Called as the app would call it, on an interface built over the service; its effect
		// reaches the core only after runQueued.
		new ExternalInterface_Android_Implementation(service).updatePref(loadElements.setUpClouds);
		runQueued();

		// updatePref(setUpClouds) read the wallpaper's saved settings back
		assertEquals("data/models/window_view_sunset.png", ((my_kids_room_wallpaper_demo) listener).pref.window_view);
	}
}
