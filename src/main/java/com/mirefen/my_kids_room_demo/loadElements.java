/*
 * Scene parts that can be reloaded; updatePref sends one as its ordinal, so their order matters.
 */
package com.mirefen.my_kids_room_demo;

public enum loadElements {
	loadSpinningToy,
	setUpClouds,
	setUpWallpaperTrain,
	loadPictures,
	loadCarpetColor,
	roomColor,
	loadCradleColor,
	loadChairColor,
	loadFootrestColor,
	setWindowView,
	setPlane,
	setKeyFrames,
	updateValues,
	resetAll

}
