package com.mirefen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**A table that centers, fills and spreads evenly all its child actors (based on the table size). */
public class FitRowTable extends Table {
	
	/**ratio of the table size by pad*/
	static final int PAD_RATIO = 100;
	
	
	Array<Actor> actors;
	float pad;
	float actorSize;
	float actorAspectRatio;
	
	FitRowTable(){}
	
	/**
	 * Creates a new RowTabel with the items receieved from the contructor filled in the table in a row.
	 * Compensates for horizontal and vertical orientation.
	 * 
	 * @param actors
	 */
	public FitRowTable(Array<Actor> actors){
		
		// At least one actor is required; its width/height ratio is applied to all.
		this.actors = actors;
		this.actorAspectRatio = (actors.get(0).getWidth()/actors.get(0).getHeight());
		
		// Size is still 0 here, so pad and actorSize are 0 until sizeChanged sets real values.
		calculateRelativeSizes(getWidth(),getHeight());
		
		for (Actor a: actors)
			add(a).center().expand().fill().width(actorSize*actorAspectRatio).height(actorSize);
		
	}

	private void calculateRelativeSizes(float width, float height) {
		
		pad = (width < height)?width/PAD_RATIO:height/PAD_RATIO;
		
		if(width < height){//portrait view
			// For example, 480 x 800 with 3 actors gives pad 4.8 and actorSize 160 - 9.6 = 150.4.
			actorSize = (width/actors.size-pad*2);
			
		}else{//landscape view
			actorSize = (height/actors.size-pad*2);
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
		
			// Portrait fixes the width to actorSize; landscape fixes the height. Pad is applied
			// only here.
			if(getWidth()<getHeight()){//portrait view
				

				for(Cell c: getCells())
					c.center().expand().fill().width(actorSize)
											  .height(actorSize*(1/actorAspectRatio))
											  .pad(pad);
			}else{//landscape view
				
				for(Cell c: getCells())
					c.center().expand().fill().width(actorSize*actorAspectRatio)
											  .height(actorSize)
											  .pad(pad);
			}
			
	}
}
