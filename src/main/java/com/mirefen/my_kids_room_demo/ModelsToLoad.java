/*
 * Holds a list of strings that starts empty; the setter stores the caller's Array itself, so no
 * copy is made.
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.utils.Array;

public class ModelsToLoad {
	public Array<String> modelsToLoadArray;
	
	public ModelsToLoad(){
		modelsToLoadArray = new Array<String>();
	}

	public Array<String> getModelsToLoadArray() {
		return modelsToLoadArray;
	}

	public void setModelsToLoadArray(Array<String> modelsToLoadArray) {
		this.modelsToLoadArray = modelsToLoadArray;
	}
	
}
