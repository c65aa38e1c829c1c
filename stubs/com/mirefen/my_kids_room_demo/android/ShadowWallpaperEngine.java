package com.mirefen.my_kids_room_demo.android;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the system's wallpaper host under Robolectric: WallpaperService.Engine.isPreview
 * asks the host's binder, which is absent here. It answers the flag a test sets.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {

	public static boolean preview;

	@Implementation
	public boolean isPreview() {
		return preview;
	}
}
