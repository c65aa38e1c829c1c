package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class UIelementResizer {

  public final static float LABEL_RESIZE_RATIO_NUMBER_OF_LINES_IN_SCREEN = 25;

  public static void resizeLable(Label l,int screenWidth, int screenHeight) {
    resizeLable(l, screenWidth, screenHeight, LABEL_RESIZE_RATIO_NUMBER_OF_LINES_IN_SCREEN);
  }

  // Pass a label, screen dimensions and how many lines of text you want on screen
  public static void resizeLable(Label l,int screenWidth, int screenHeight, float resize_ratio_number_of_lines_in_screen) {
    // Scale so that the given number of lines, at the label's pref height when called, fill the
    // longer side. With 1920, pref height 20 and 25 lines, the scale is 3.84.
    float fontScale = Math.max(screenWidth, screenHeight) / (l.getPrefHeight() * resize_ratio_number_of_lines_in_screen);
    l.setFontScale(fontScale);

  }

}
