/*
 * Builds a translucent panel with a large main actor on the left and, to its right, a column of a
 * top label above a row of minus, middle label and plus. The constructor first derives pad and
 * actor sizes from the shorter of width and height, then styles and font-scales both labels, then
 * lays out the cells. Those sizes are fixed at construction, so later changes to the panel's size
 * do not resize its cells. setInBetweenLabel only swaps the middle label's text.
 */
package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;

public class TuneTable extends Table {

	final static int ACTOR_RATIO = 4;
	final static int PAD_RATIO = 20; 
	
	Actor main;
	Actor minus;
	Actor plus;
	Label inBetween;
	Label topLabel;
	Skin skin;
	
	Value actorHalfSize; 
	Value actorSize;
	Value pad;
	
	float width;
	float height;
	
	public TuneTable() {
		
	}
	
	public TuneTable(Actor main,Actor minus,Actor plus,Label inBetween,Label topLabel,float width,float height,Skin skin){
		
		this.width = width;
		this.height = height;
		
		this.main = main;
		this.minus = minus;
		this.plus = plus;
		this.inBetween = inBetween;
		this.topLabel = topLabel;
		
		this.skin = skin;
		
		// Must run before the add calls below, because they read pad, actorSize and actorHalfSize,
		// which are still null until this sets them.
		calculateRelativeSizes(width, height);
				
		//Set all the relavent sizes 
		inBetween.setWrap(true);
		inBetween.setAlignment(Align.center);
		inBetween.getStyle().background = null;
		UIelementResizer.resizeLable(inBetween,(int)width, (int)height,30);
		topLabel.setWrap(true);
		topLabel.setAlignment(Align.center);
		UIelementResizer.resizeLable(topLabel, (int)width, (int)height,30);
		
		//make the tables
		Table bottomTune = new Table();
		Table table = new Table();
		
		//set all the backgrounds
		
		setBackground(skin.newDrawable("white", 0, 0, 0, 0.5f));
		
		//populate the tables
		add(main).center().width(actorSize).height(actorSize).pad(pad);
		// Minus and plus take fixed half-size cells, while the middle label expands and fills the
		// space left between them.
		bottomTune.add(minus).right().width(actorHalfSize).height(actorHalfSize);
		bottomTune.add(inBetween).center().expand().fill();
		bottomTune.add(plus).left().width(actorHalfSize).height(actorHalfSize);		
		table.add(topLabel).expand().fill().center();
		table.row();
		table.add(bottomTune).center().fill();
		
		add(table).center().pad(pad).expandX().fill();
		

	}	
	
	private void calculateRelativeSizes(float width,float height)
	{
		// Every size comes from the shorter side: for width 480 and height 800, pad is 480/20 =
		// 24, actorSize is 480/4 = 120 and actorHalfSize is 480/8 = 60.
		pad = new Value.Fixed(width<height?width/PAD_RATIO:height/PAD_RATIO);
		
		actorSize = new Value.Fixed(width<height?width/ACTOR_RATIO:height/ACTOR_RATIO);
		
		actorHalfSize = new Value.Fixed(width<height?width/(ACTOR_RATIO*2):height/(ACTOR_RATIO*2));
	}
	
	public void setSizes(){
		
	}
	
	public void setInBetweenLabel(String newText){
		inBetween.setText(newText);
	}

}
