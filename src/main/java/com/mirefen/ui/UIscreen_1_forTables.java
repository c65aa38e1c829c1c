/*
 * Uses an existing actor as this screen's layout table, sized to fill its parent; the constructor
 * casts it, so passing anything but a Table throws ClassCastException.
 */
package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class UIscreen_1_forTables extends UIscreen_1{

	public UIscreen_1_forTables() {
	}
	
	public UIscreen_1_forTables(Actor table, int width, int height) {
		super();
		setScreenSize(width, height);
		this.table = (Table)table;
		this.table.setFillParent(true);
	};
	
	public void setScreenSize(int width, int height){
		this.screenWidth = width;
		this.screenHeight = height;
	}
}
