/*
 * Pairs a float menu index with a camera position and an optional UI screen, and exposes the index
 * through ArrayIndexedItem.
 */
package com.mirefen.ui;

import com.mirefen.my_kids_room_demo.CameraPosition;
import com.mirefen.utils.ArrayIndexedItem;

public class MenuItem implements ArrayIndexedItem {

	public float menuIndex;
	public CameraPosition menuKeyFramePosition;
	public UIscreen uiScreen;
	
	/**
	 * Leaves uiScreen null until setUIScreen is called.
	 */
	public MenuItem(float index, CameraPosition camPosition) {
		this(index,camPosition,null);
	}
	
	public MenuItem(float index, CameraPosition camPosition, UIscreen screen) {
		menuIndex = index;
		menuKeyFramePosition = camPosition;
		uiScreen = screen;
	}
	
	public void setUIScreen(UIscreen screen){
		uiScreen = screen;
	}
	
	@Override
	public float getIndex() {
		return menuIndex;
	}

}
