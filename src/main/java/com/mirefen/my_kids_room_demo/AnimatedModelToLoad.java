/*
 * Pairs a string path with one of four states for a model to load.
 */
package com.mirefen.my_kids_room_demo;

public class AnimatedModelToLoad {
	public static enum AnimatedModelToLoadState {
		wireframe,
		goin,
		dancing, all,
	}
	public String path;
	public AnimatedModelToLoadState state;
}
