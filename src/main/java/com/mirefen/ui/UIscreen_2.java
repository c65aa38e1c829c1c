/*
 * Lays two actors side by side in a new table that fills its parent, each expanded,
 * bottom-aligned, padded and sized as an actorSize square, read after calculateRelativeSizes runs
 * on the given size.
 */
package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class UIscreen_2 extends UIscreen_1{
	
	public UIscreen_2() {
		super();
	}
	
	public UIscreen_2(Actor actor1, Actor actor2, int width, int height) {
		super();
		setScreenSize(width, height);
		table = new Table();
		this.table.setFillParent(true);
		calculateRelativeSizes(width,height);
		table.add(actor1).expand().bottom().width(actorSize).height(actorSize).pad(pad);
		table.add(actor2).expand().bottom().width(actorSize).height(actorSize).pad(pad);
	};
	



}
