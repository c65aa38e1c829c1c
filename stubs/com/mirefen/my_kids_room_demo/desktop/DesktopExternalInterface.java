package com.mirefen.my_kids_room_demo.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.mirefen.my_kids_room_demo.loadElements;
import com.mirefen.my_kids_room_demo.my_kids_room_app_demo;
import com.mirefen.utils.ExternalInterface;

/**
 * Stand-in for ExternalInterface_Android_Implementation on the desktop: toasts, alert boxes,
 * addresses and settings go to the log, and the picture requests copy the image file named at
 * launch into local storage instead of taking, picking and cropping one.
 */
public class DesktopExternalInterface implements ExternalInterface {

	my_kids_room_app_demo core;
	String picture;

	public DesktopExternalInterface(String picture) {
		this.picture = picture;
	}

	@Override
	public void showToast(CharSequence text, boolean isLong) {
		Gdx.app.log("toast", (isLong ? "(long) " : "") + text);
	}

	@Override
	public void showToast(CharSequence text) {
		showToast(text, false);
	}

	@Override
	public void removeCallbacks() {
	}

	@Override
	public void showAlertBox(String title, String message, String buttonText) {
		Gdx.app.log("alert", title + ": " + message + " [" + buttonText + "]");
	}

	@Override
	public void openUri(String uri) {
		Gdx.app.log("openUri", uri);
	}

	@Override
	public void cameraPictureAndCrope(String fileName) {
		pictureAndCrop(fileName);
	}

	@Override
	public void galleryPictureAndCrop(String fileName) {
		pictureAndCrop(fileName);
	}

	@Override
	public void updatePref(loadElements element) {
		Gdx.app.log("updatePref", element.name());
	}

	/**
	 * As AndroidLauncher.onActivityResult hands the saved file's name to the core.
	 */
	private void pictureAndCrop(String fileName) {
		if (picture == null) {
			Gdx.app.log("picture", "no image named at launch: nothing taken for " + fileName);
			return;
		}
		new FileHandle(picture).copyTo(Gdx.files.local(fileName));
		core.onPictureAndCropeResult(fileName);
	}
}
