/*
 * Lays out the first nine actors in three rows of three cells, each centered, expanded, filled and
 * sized by the actor's max width and height. The pad between cells comes from the smaller side of
 * the table. The constructor reads the table's size before any layout, and every later resize
 * recomputes the pad and reapplies it to all cells.
 */
package com.mirefen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Array;

public class Grid3x3Table extends Table {
	
	/**ratio of the table size by actor size*/
	static final int ACTOR_RATIO = 4;
	/**ratio of the table size by pad*/
	static final int PAD_RATIO = 50;
	

	
	
	Array<Actor> actors;
	float pad;
	float actorSize;
	float actorAspectRatio;
	
	Grid3x3Table(){}
	
	/**
	 * Creates a new 3x3 grid table with the first nine items receieved from the contructor.
	 * 
	 * @param actors
	 */
	public Grid3x3Table(Array<Actor> actors){
		
		this.actors = actors;
		// Taken from the first actor only; a zero height gives an infinite or NaN float rather
		// than an exception.
		this.actorAspectRatio = (actors.get(0).getWidth()/actors.get(0).getHeight());
		
		// A newly built Table has zero width and height, so the pad starts at 0 here until
		// sizeChanged recomputes it.
		calculateRelativeSizes(getWidth(),getHeight());
		
		// Fewer than nine actors makes Array.get throw IndexOutOfBoundsException, and actors past
		// the ninth are never added.
		add(actors.get(0)).center().expand().fill()
				 						  .width(Value.maxWidth)
				 						  .height(Value.maxHeight)
				 						  .pad(pad);
		add(actors.get(1)).center().expand().fill()
										  .width(Value.maxWidth)
										  .height(Value.maxHeight)
										  .pad(pad);
		add(actors.get(2)).center().expand().fill()
										  .width(Value.maxWidth)
										  .height(Value.maxHeight)
										  .pad(pad);
		row();
		add(actors.get(3)).center().expand().fill()
										  .width(Value.maxWidth)
										  .height(Value.maxHeight)
										  .pad(pad);
		add(actors.get(4)).center().expand().fill()
										  .width(Value.maxWidth)
										  .height(Value.maxHeight)
										  .pad(pad);
		add(actors.get(5)).center().expand().fill()
										  .width(Value.maxWidth)
										  .height(Value.maxHeight)
										  .pad(pad);
		row();
		add(actors.get(6)).center().expand().fill()
				  						  .width(Value.maxWidth)
				  						  .height(Value.maxHeight)
				  						  .pad(pad);
		add(actors.get(7)).center().expand().fill()
										  .width(Value.maxWidth)
										  .height(Value.maxHeight)
										  .pad(pad);
		add(actors.get(8)).center().expand().fill()
										  .width(Value.maxWidth)
										  .height(Value.maxHeight)
										  .pad(pad);	
		
	}

	private void calculateRelativeSizes(float width, float height) {
		
		// The smaller side decides both values: a 480 by 800 table gives a pad of 9.6 and an
		// actorSize of 120, and an 800 by 480 table gives the same.
		pad = (width < height)?width/PAD_RATIO:height/PAD_RATIO;
		
		if(width < height){//portrait view
			actorSize = (width/ACTOR_RATIO);
			
		}else{//landscape view
			actorSize = (height/ACTOR_RATIO);
		}
		
	}
	
	@Override
	public void sizeChanged() {
		super.sizeChanged();
		
		calculateRelativeSizes(getWidth(), getHeight());
		
		Gdx.app.log("dux2gams", "SIZE CHANGED: "+
				"actoraspect= "+actorAspectRatio+
				" | pad= "+pad+
				" | actorSize= "+actorSize+
				"width: "+getWidth()+
				" | height: "+getHeight());
			
				// Each cell stores the number given to pad when it was called, so every cell must
				// be given the new pad after a resize.
				for(Cell c: getCells())
					c.center().expand().fill().width(Value.maxWidth)
											  .height(Value.maxHeight)
											  .pad(pad);
			
	}

}
