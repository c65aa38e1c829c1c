/*
 * Menu states: disabled, bottom only, entering from bottom, right or left, leaving right or left.
 */
package com.mirefen.ui;

public enum MenuState_1 {
	
	DISABLED,
	GO_IN_FROM_BOTTOM,
	GO_IN_FROM_RIGHT,
	GO_IN_FROM_LEFT,
	BOTTOM_ONLY,
	GO_OUT_TO_RIGHT,
	GO_OUT_TO_LEFT

}
