/*
 * Stacks two actors in one fill-parent table. The top actor is in an expanding cell as wide as the
 * screen minus padding on both sides, and the bottom actor is in a square cell below it.
 * setScreenSize reapplies both sizes on a resize.
 */
package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class UIscreen_1_1expended extends UIscreen_1 
{

	public UIscreen_1_1expended(Actor bottom, Actor top, int width, int height)
	{
		// The table is still null at this point, so this call only stores the width and height.
		setScreenSize(width, height);
		
		table = new Table();
		table.setFillParent(true);
		
		calculateRelativeSizes(width, height);
		//add actor to table
    	table.add(top).expand().bottom().pad(pad).width(width-pad*2);
    	table.row();
		table.add(bottom).bottom().width(actorSize).height(actorSize).pad(pad);
	}
	
	@Override
	public void setScreenSize(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
		
		if (table != null){
			calculateRelativeSizes(width, height);
			// Cells are addressed by their add order, 0 for top and 1 for bottom; e.g. 800x480
			// gives pad 24, actorSize 160 and a top width of 752.
			table.getCells().get(0).expand().bottom().pad(pad).width(width-pad*2);
			table.getCells().get(1).bottom().width(actorSize).height(actorSize).pad(pad);
		}
	}
	
}
