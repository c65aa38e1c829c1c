/*
 * Menu state enum with a single DISABLED constant.
 */
package com.mirefen.ui;

public enum MenuState {
	
	DISABLED
	
}
