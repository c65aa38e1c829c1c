package com.mirefen.ui;

//Interface of an UI scrren class, implemented by the UIscreen class and it's extended classes

public interface UIscreenInterface {
	
	/**
	 * Transition hooks for a screen. UIscreen leaves goInFromBottom empty.
	 */
	public void goIn();
	public void goInFromBottom();
	public void goInFromLeft();
	public void goInFromRight();
	public void goOut();
	public void goOutToLeft();
	public void goOutToRight();
	
}
