package com.mirefen.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A single actor anchored at the bottom of a table that fills its parent, with slide and fade
 * transitions.
 */
public class UIscreen_1 extends UIscreen{
	static final int ACTOR_RATIO = 3;//lowering this number increase the size of the actor
	static final int PAD_RATIO = 20;//lowering this number will increase the spacing between actors and the edge of the screen
	MenuState_1 state = MenuState_1.DISABLED;//TODO don't create a new state here just let the other classes create their own state list
	public Table table;
	float actorSize,pad;

	public UIscreen_1()
    {  	
		super();
    } 
    
	/**
	 * setScreenSize runs while table is still null, so it only stores the size; the sizes are
	 * computed again once the table exists.
	 */
	public UIscreen_1(Actor actor,int width, int height)
	{
		super();
		setScreenSize(width, height);
		
		table = new Table();
		table.setFillParent(true);
		
		calculateRelativeSizes(width, height);
		//add actor to table
    	table.add(actor).expand().bottom().width(actorSize).height(actorSize).pad(pad);
	}
	
	
	/**
	 * Make the menu not visible and make the touchable disable
	 */
	@Override
	public void disableAll()
	{
		super.disableAll();
		table.setVisible(false);
		table.setTouchable(Touchable.disabled);
	}
	
	/**
	 * Called by goInFrom() methods
	 */
	@Override
	public void goIn()
	{
		// Hides everything through disableAll first, then re-enables only this table. A running
		// exit sequence is dropped, so its trailing hide cannot fire after the entry.
		disableAll();
		table.clearActions();
		table.setVisible(true);
		table.setTouchable(Touchable.enabled);
	}
	
	/**
	 * Calls by goOutTo* methods
	 */
	@Override
	public void goOut()
	{
		table.setTouchable(Touchable.disabled);
		// Drops a still-running in-animation so it cannot fight the out-animation queued next.
		table.clearActions();
	}
	
	
	
	
	/*
	 **********************************************************************
	 * Menu Movements
	 **********************************************************************
	 */
	
	
	/**
	 * in animation
	 */
	@Override
	public void goInFromBottom() {
		// Both states are reported at once; the animation is only queued, so BOTTOM_ONLY arrives
		// before the slide has finished.
		state = MenuState_1.GO_IN_FROM_BOTTOM;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
		goIn();
    	table.addAction(elementInFromBottom());
		state = MenuState_1.BOTTOM_ONLY;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
	}

	/**
	 * in animation
	 */
	@Override
	public void goInFromLeft() {
		state = MenuState_1.GO_IN_FROM_LEFT;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
		goIn();
    	table.addAction(elementInFromLeft());
		state = MenuState_1.BOTTOM_ONLY;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
	}

	/**
	 * in animation
	 */
	@Override
	public void goInFromRight() {
		state = MenuState_1.GO_IN_FROM_RIGHT;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
		goIn();
    	table.addAction(elementInFromRight());
		state = MenuState_1.BOTTOM_ONLY;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
	}

	/**
	 * out animation
	 */
	@Override
	public void goOutToLeft() {
		state = MenuState_1.GO_OUT_TO_LEFT;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
		goOut();
    	// Hiding and disabling wait until the 0.3 s slide and fade are done, so the menu stays
    	// visible while it leaves.
    	table.addAction(
    			Actions.sequence(
    			elementGoOutToLeft(),
    			disableActor()
    			));
		// Reported straight away, while the table is still visible until the queued sequence ends.
		state = MenuState_1.DISABLED;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
	}

	/**
	 * out animation
	 */
	@Override
	public void goOutToRight() {
		state = MenuState_1.GO_OUT_TO_RIGHT;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
		goOut();
    	table.addAction(
    			Actions.sequence(
    			elementGoOutToRight(),
    			disableActor()
    			));
		state = MenuState_1.DISABLED;
		if (menuListenerEvent != null) menuListenerEvent.doSomething(state);
	}
	
	
	/*
	 ***************************************************************
	 * Getters and Setters
	 ***************************************************************
	 */
	
	/**
	 * add the views to the stage
	 */
	@Override
	public void addMenuToStage(Stage stage)
	{
		stage.addActor(table);
	}
	
	@Override
	public void setScreenSize(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
		
		if (table != null){
			calculateRelativeSizes(width, height);
			// Every cell gets the same bottom-anchored size and pad.
			for (Cell cell : table.getCells())
			{
				//resize each cell to the new screen size
				cell.expand().bottom().width(actorSize).height(actorSize).pad(pad);
			}
		}
	}
	
	protected void calculateRelativeSizes(int width, int height)
	{
		/*
		 * pad and actor size are based on the min of width and height 
		 * the area around the actor is 1/PAD_RATIO of that minimum 
		 * the actor takes 1/ACTOR_RATIO of that minimum
		 */
		pad = (width < height)?(int)(width/PAD_RATIO):(int)(height/PAD_RATIO);
		actorSize = (width < height)?(int)(width/ACTOR_RATIO):(int)(height/ACTOR_RATIO);		
	}

	
	/*
	 ***************************************************************
	 * Animations go here
	 ***************************************************************
	 */

	public SequenceAction elementInFromRight() {
		// Jumps off-screen right and fully transparent in one step, then returns to (0,0) over 0.6
		// s with swingOut overshoot while fading in over 0.5 s.
		SequenceAction action = action(SequenceAction.class);
		action.addAction(moveTo(screenWidth, 0));
		action.addAction(alpha(0));
		action.addAction(
				parallel(
					moveTo(0, 0, 0.6f, Interpolation.swingOut),
					fadeIn(0.5f)
				));
		return action;
	}
	
	public SequenceAction elementInFromLeft() {
		SequenceAction action = action(SequenceAction.class);
		// Same as elementInFromRight but starts one screen width to the left.
		action.addAction(moveTo(-screenWidth, 0));
		action.addAction(alpha(0));
		action.addAction(
				parallel(
					moveTo(0, 0, 0.6f, Interpolation.swingOut),
					fadeIn(0.5f)
				));
		return action;
	}
	
	public SequenceAction elementInFromBottom() {
		SequenceAction action = action(SequenceAction.class);
		// Starts one screen height below.
		action.addAction(moveTo(0, -screenHeight));
		action.addAction(alpha(0));
		action.addAction(
				parallel(
					moveTo(0, 0, 0.6f, Interpolation.swingOut),
					fadeIn(0.5f)
				));
		return action;
	}
	
	public SequenceAction elementInFromTop() {
		SequenceAction action = action(SequenceAction.class);
		// Starts one screen height above.
		action.addAction(moveTo(0, screenHeight));
		action.addAction(alpha(0));
		action.addAction(
				parallel(
					moveTo(0, 0, 0.6f, Interpolation.swingOut),
					fadeIn(0.5f)
				));
		return action;
	}
	
	public ParallelAction elementGoOutToLeft() {
		// Slides one screen width left and fades out together, both 0.3 s and linear.
		ParallelAction action = action(ParallelAction.class);
		action.addAction(
				parallel(
					moveTo(-screenWidth, 0, 0.3f, Interpolation.linear), 
					fadeOut(0.3f, Interpolation.linear)
				)
			);
		return action;
	}
	
	public ParallelAction elementGoOutToRight() {
		// Mirror of elementGoOutToLeft, sliding right.
		ParallelAction action = action(ParallelAction.class);
		action.addAction(
				parallel(
					moveTo(screenWidth, 0, 0.3f, Interpolation.linear), 
					fadeOut(0.3f, Interpolation.linear)
				)
			);
		return action;
	}
	
	public ParallelAction disableActor() {
		// Both actions are instant, so they take effect in the same frame.
		ParallelAction action = action(ParallelAction.class);
		action.addAction(visible(false));
		action.addAction(touchable(Touchable.disabled));
		return action;
	}
	
	

}
