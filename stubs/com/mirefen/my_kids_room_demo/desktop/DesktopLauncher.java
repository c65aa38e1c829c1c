package com.mirefen.my_kids_room_demo.desktop;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.mirefen.my_kids_room_demo.my_kids_room_app_demo;
import com.mirefen.my_kids_room_demo.my_kids_room_wallpaper_demo;

/**
 * Stand-in for the phone: runs a core on libGDX's desktop backend (LWJGL3) in a 480x800 window,
 * as AndroidLauncher and Android_LiveWallpaper do on a device.
 * Arguments: "app" [image file for the picture menus], "wallpaper", or "wallpaper preview".
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		String mode = args.length > 0 ? args[0] : "app";
		ApplicationListener core;
		if (mode.equals("wallpaper")) {
			my_kids_room_wallpaper_demo wallpaper = new my_kids_room_wallpaper_demo();
			// what the wallpaper picker's previewStateChange(true) does
			wallpaper.isPreview = args.length > 1 && args[1].equals("preview");
			core = wallpaper;
		} else {
			DesktopExternalInterface externalInterface = new DesktopExternalInterface(args.length > 1 ? args[1] : null);
			externalInterface.core = new my_kids_room_app_demo(externalInterface);
			core = externalInterface.core;
		}
		new Lwjgl3Application(core, config("My Kids Room - " + mode));
	}

	public static Lwjgl3ApplicationConfiguration config(String title) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(title);
		config.setWindowedMode(480, 800);
		config.setForegroundFPS(60);
		// the cores play no sound
		config.disableAudio(true);
		return config;
	}
}
