package com.mirefen.ui;

import com.badlogic.gdx.Gdx;

public class BackButtonCount {
	private static final float DURATION = 2.0f;

	public int count = 0;
	public float elpass = 0;
	
	/**
	 * Increment button count, or restart counting and reset elapse time once the duration has passed
	 */
	public void click(){
		// The window runs from the last reset: clicks at 0.5 s and 1.5 s give 2.
		if(elpass<DURATION){
			count++;
		}else{
			elpass = 0;
			count = 1;
		}
	}
	
	/**
	 * Measures elapsed time for reseting purpose
	 */
	public void update(){
		elpass = elpass + Gdx.graphics.getDeltaTime();
	}

}
