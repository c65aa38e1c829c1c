/*
 * Builds a two-row layout: actor3 spans the top row at the width minus both pads, with a nested
 * table below holding actor1 and actor2 as bottom-aligned squares. setScreenSize reapplies these
 * sizes to the existing cells by index.
 */
package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * the third actor takes the full width, above the other two
 */
public class UIscreen_2_1expended extends UIscreen_2{
	
	/**
	 * This nested row holds actor1 and actor2, and it sits in cell 1 of table.
	 */
	Table bottom;
	
	public UIscreen_2_1expended(Actor actor1, Actor actor2, Actor actor3,int width, int height) {
		super();
		setScreenSize(width, height);
		table = new Table();
		this.table.setFillParent(true);
		calculateRelativeSizes(width,height);
		this.table.add(actor3).expand().bottom().pad(pad).width(width - (2 * pad));
		this.table.row();
		bottom = new Table();
		bottom.add(actor1).bottom().expand().width(actorSize).height(actorSize).pad(pad);
		bottom.add(actor2).bottom().expand().width(actorSize).height(actorSize).pad(pad);
		this.table.add(bottom).fill();
	};
	
	
	public void setScreenSize(int width, int height){
		this.screenWidth = width;
		this.screenHeight = height;
		// bottom is still null when the constructor calls this, so the branch runs only on later
		// calls; for example, width 480 with a pad of 10 makes actor3 460 wide.
		if(table != null && bottom != null){
			calculateRelativeSizes(width,height);
			table.getCells().get(0).expand().bottom().pad(pad).width(width - (2 * pad));
			bottom.getCells().get(0).expand().bottom().width(actorSize).height(actorSize).pad(pad);
			bottom.getCells().get(1).expand().bottom().width(actorSize).height(actorSize).pad(pad);
			table.getCells().get(1).fill();
		}
	}
}
