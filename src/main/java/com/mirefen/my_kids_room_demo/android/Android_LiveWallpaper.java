/*
 * Runs the room scene as a live wallpaper, with one listener object serving as the libGDX
 * application, the wallpaper callback target and a shared-preferences listener. Changes the app
 * writes through updatePref reach it through the "preferences" store, and the listener then
 * reloads the changed element on the render thread.
 */
package com.mirefen.my_kids_room_demo.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.mirefen.my_kids_room_demo.my_kids_room_wallpaper_demo;

public class Android_LiveWallpaper extends AndroidLiveWallpaperService {

	SharedPreferences androidPrefs;
	
	@Override
	  public void onCreateApplication() {
	    super.onCreateApplication();
	    AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	    
	    ApplicationListener listener = new MyLiveWallpaperListener();
	    androidPrefs = getSharedPreferences("preferences", Context.MODE_MULTI_PROCESS);
	    // The cast holds because MyLiveWallpaperListener implements
	    // OnSharedPreferenceChangeListener.
	    androidPrefs.registerOnSharedPreferenceChangeListener((OnSharedPreferenceChangeListener) listener);
	    initialize(listener, cfg);
	  }
	  
	  public static class MyLiveWallpaperListener extends my_kids_room_wallpaper_demo
	      implements AndroidWallpaperListener, OnSharedPreferenceChangeListener {
		  
	    /**
	     * Left empty, so the scene does not follow home-screen scrolling.
	     */
	    @Override
	    public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
	        int xPixelOffset, int yPixelOffset) {
	    	
	    }

	    /**
	     * isPreview is a field inherited from my_kids_room_wallpaper_demo.
	     */
	    @Override
	    public void previewStateChange(boolean isPreview) {
	      // Called when preview state has changed.
	      this.isPreview = isPreview;
	    }

	    @Override
	    public void iconDropped(int x, int y) {
	    }

		/**
		 * ExternalInterface_Android_Implementation.updatePref counts "update" up, then stores
		 * "changeElement"; updatePref reloads GL resources, so it runs on the render thread.
		 */
		@Override
		public void onSharedPreferenceChanged(
				final SharedPreferences sharedPreferences, String key) {
			if ("update".equals(key)) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// A missing changeElement reads as 0, which is the ordinal of
						// loadSpinningToy.
						updatePref(sharedPreferences.getInt("changeElement", 0));
					}
				});
			}
		};
		
	 }
	
 }
