/*
 * A plain data holder of room settings with no logic. It keeps strings for textures and colours,
 * float speeds, a key-frame list with selected indices, and the model lists to load.
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class Preferences_My_Kids_Room {
	public String room_top;
	public String wall_buttom;
	public String wall_top;
	public String carpet;
	public String chair_color;
	/**
	 * Package-private, as are bed and show_instructions, so only classes in this package reach
	 * them.
	 */
	String room_color;
	String bed;
	public String hedom_color;
	public String picture1, picture2, picture3;

	public String wallpaper_middle;
	public String wallpaper_top;
	public String color_middle_line;
	public float wallpaper_top_speed;
	public float wallpaper_train_speed;
	public float wallpaper_baloons_speed;
	public float wallpaper_clouds_speed;

	public float train_speed, plane_speed;
	public String flying_toy;
	public String spinning_toy;
	public String cradle_color;
	public String window_view;
	
	public Array<CameraPosition> keyFrames;
	public IntArray keyFramesSelected;
	boolean show_instructions;
	
	public ModelsToLoad modelsToLoad;
	public AnimatedModelsToLoad animatedModelsToLoad;
}
