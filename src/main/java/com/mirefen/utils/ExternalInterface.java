/*
 * Declares host-side services the shared code can call: saving preferences, toasts, choosing or
 * photographing a picture to crop, alert dialogs, removing callbacks and opening URIs.
 */
package com.mirefen.utils;

import com.mirefen.my_kids_room_demo.loadElements;

public interface ExternalInterface {
	public void updatePref(loadElements obj);
	public void showToast(CharSequence text, boolean isLong);
	public void showToast(CharSequence text);
	public void galleryPictureAndCrop(String fileName);
	public void cameraPictureAndCrope(String fileName);
	public void showAlertBox(String title, String message, String buttonText);
	public void removeCallbacks();
	public void openUri(String uri);
}
