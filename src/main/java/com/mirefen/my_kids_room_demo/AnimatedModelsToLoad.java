/*
 * Wraps a growable list of AnimatedModelToLoad entries, created empty so it is never null.
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.utils.Array;

public class AnimatedModelsToLoad {
	public Array<AnimatedModelToLoad> animatedModelsToLoadArray;
	
	public AnimatedModelsToLoad(){
		animatedModelsToLoadArray = new Array<AnimatedModelToLoad>();
	}
}
