package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;

/**A table that shows an {@link Actor} on the left and an information label on the right (based on the given size). */
public class LeftInfoTable extends Table {
	
	/**ratio of the given size by actor size*/
	static final int ACTOR_RATIO = 4;
	/**ratio of the given size by pad*/
	static final int PAD_RATIO = 20;
	
	
	Value pad;
	Value actorSize;
	Value actorHalfSize;
	float width;
	float height;
	
	public Actor main;
	public Label label;
	Skin skin;
	
	
	public LeftInfoTable(){}
	
	/**
	 * Creates a new table with the actor and the label that receieved,
	 * sized relative to the smaller of the given width and height.
	 */
	public LeftInfoTable(Actor main, Label label, float width, float height, Skin skin){
		

		this.width = width;
		this.height = height;
		this.main = main;
		this.label = label;
		this.skin = skin;
		
		// Sizes are fixed from the given width and height; later resizing of the table does not
		// change them.
		calculateRelativeSizes(width,height);
		
		
		label.setWrap(true);
		label.setAlignment(Align.center);
		// getStyle() returns the style object itself, so any label sharing that style also loses
		// its background.
		label.getStyle().background = null;
		
		
		UIelementResizer.resizeLable(label,
				(int) width, (int) height, 30);
		
		// Requires a "white" drawable in the skin, tinted here to 50% transparent black.
		this.setBackground(skin.newDrawable("white", 0f,0f,0f,0.5f));
		
		add(main).center()
					.width(actorSize)
					.height(actorSize)
					.pad(pad);
		add(label).center()
					.pad(pad)
					.expandX()
					.fill();
	}

	private void calculateRelativeSizes(float width, float height) {
		
		
		pad = new Value.Fixed((width < height)? (width/PAD_RATIO) : (height/PAD_RATIO) );
		// For example, 480 x 200 gives pad 10, a 50 square actor and a half size of 25.
		actorSize = new Value.Fixed((width < height)? (width/ACTOR_RATIO) : (height/ACTOR_RATIO) );
		actorHalfSize = new Value.Fixed((width < height)? (width/(ACTOR_RATIO*2)) : (height/(ACTOR_RATIO*2)) );
			

		
	}
	
	public void setSizes(){
		

	
	}
	
	public void setInLabel(String newText){
		label.setText(newText);
	}
}
