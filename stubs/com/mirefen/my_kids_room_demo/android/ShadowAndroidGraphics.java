package com.mirefen.my_kids_room_demo.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES under Robolectric: AndroidGraphics asks EGL for an OpenGL
 * ES 2.0 configuration, and Robolectric has no EGL. The answer is yes, so AndroidLauncher.onCreate
 * and the wallpaper's initialize run; the GL surface then never draws.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
