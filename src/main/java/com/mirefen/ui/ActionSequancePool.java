package com.mirefen.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Static factory for sign animations. Each call obtains a new pooled action from Actions, so give
 * each returned action to one actor only.
 */
public class ActionSequancePool {

	public static final int VIRTUAL_STAGE_WIDTH = 480;
	public static final int VIRTUAL_STAGE_HEIGHT = 800;
	
	public static final int SIGN_WIDTH = 400;
	public static final int SIGN_HEIGHT = 150;
	
	/**
	 * x = 40 centres the 400-wide sign on the 480-wide stage: 40 + 400 + 40 = 480.
	 */
	public static final int TOP_SIGN_LOCATION_X = 40;
	public static final int TOP_SIGN_LOCATION_Y = 600;		//the system starts from 0 buttom
	
	/**
	 * Slots are about 180 apart, more than the 150 sign height, so stacked signs never overlap.
	 */
	public static final int MIDDLE_SIGN_LOCATION_X = 40;
	public static final int MIDDLE_SIGN_LOCATION_Y = 420;		//the system starts from 0 buttom
	
	public static final int MIDDLE2_SIGN_LOCATION_X = 40;
	public static final int MIDDLE2_SIGN_LOCATION_Y = 241;		//the system starts from 0 buttom
	
	public static final int BUTTOM_SIGN_LOCATION_X = 40;
	public static final int BUTTOM_SIGN_LOCATION_Y = 0;		//the system starts from 0 buttom
	
	public ActionSequancePool() {
		
	}
	
	/**
	 * Creates a sequence actions of sign tilting
	 */
	public static SequenceAction signShake(){
		// +7 then -7 over 1 s in total; rotation ends unchanged.
		SequenceAction s = Actions.action(SequenceAction.class);
		s.addAction(Actions.rotateBy(7, 0.5f, Interpolation.elasticIn));
		s.addAction(Actions.rotateBy(-7, 0.5f, Interpolation.elasticOut));
		return s;
	}
	
	/**
	 * Creates a sequence action of sign shaking back and forth
	 * @param angle angle to shake(note that it spikes in the middle)
	 * @param durr {@link Float} time to turn in each direction
	 * @param interpolation 
	 */
	public static SequenceAction signShake(int angle, float durr, Interpolation interpolation){
		SequenceAction s = Actions.action(SequenceAction.class);
		
		s.addAction(Actions.rotateBy(angle, durr, interpolation));
		s.addAction(Actions.rotateBy(-angle, durr, interpolation));
		
		return s;
	}
	
	/**
	 * Creates a sequence actions of sign pushing, activates when sign is pushed by user
	 */
	public static SequenceAction signPush(){
		SequenceAction a = Actions.action(SequenceAction.class);
		// Snapping to scale 1 first makes every push run 1 -> 0.9 -> 1.0 over 0.14 s.
		a.addAction(Actions.scaleTo(1f, 1f));
		a.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.07f));
		a.addAction(Actions.scaleBy(0.1f, 0.1f,0.07f));
		return a;
	}
	
	/**
	 * Creates a sequences actions of sign drop down from top
	 */
	public static SequenceAction topSignInFromTop(){
		SequenceAction a = Actions.action(SequenceAction.class);
		// The drop starts from the actor's current position; only the end point is fixed.
		a.addAction(Actions.moveTo(TOP_SIGN_LOCATION_X, TOP_SIGN_LOCATION_Y, 1.5f, Interpolation.bounceOut));
		return a;
	}
	
	public static SequenceAction middleSignInFromTop(){
		SequenceAction a = Actions.action(SequenceAction.class);
		a.addAction(Actions.moveTo(MIDDLE_SIGN_LOCATION_X, MIDDLE_SIGN_LOCATION_Y, 1.5f, Interpolation.bounceOut));
		return a;
	}
	
	public static SequenceAction middle2SignInFromTop(){
		SequenceAction a = Actions.action(SequenceAction.class);
		a.addAction(Actions.moveTo(MIDDLE2_SIGN_LOCATION_X, MIDDLE2_SIGN_LOCATION_Y, 1.5f, Interpolation.bounceOut));
		return a;
	}
	
	/**
	 * Creates a action of moving sign to top out of stage
	 */
	public static MoveToAction topSignGoOut(){
		// Keeps the slot's x so the sign rises straight up over 1 s.
		MoveToAction a = Actions.action(MoveToAction.class);
		a.setX(TOP_SIGN_LOCATION_X);
		a.setY(970);
		a.setDuration(1f);
		a.setInterpolation(Interpolation.pow5);
		return a;
	}
	
	public static MoveToAction middleSignGoOut(){
		MoveToAction a = Actions.action(MoveToAction.class);
		a.setX(MIDDLE_SIGN_LOCATION_X);
		a.setY(845);
		a.setDuration(1f);
		a.setInterpolation(Interpolation.pow5);
		return a;
	}
	
	public static MoveToAction middle2SignGoOut(){
		MoveToAction a = Actions.action(MoveToAction.class);
		a.setX(MIDDLE2_SIGN_LOCATION_X);
		a.setY(781);
		a.setDuration(1f);
		a.setInterpolation(Interpolation.pow5);
		return a;
	}
	
	/**
	 * creates an action to move the sign back to sky(reverse of dropping it)
	 */
	public static MoveToAction signToTop(){
		MoveToAction a = Actions.action(MoveToAction.class);
		a.setX(TOP_SIGN_LOCATION_X);
		// 650 + 150 = 800, so the sign's top edge meets the stage top.
		a.setY(650);
		a.setDuration(1f);
		a.setInterpolation(Interpolation.pow5);
		return a;
	}
	
	
	/**
	 * Creates a sequence of sign from buttom
	 */
	public static SequenceAction signInFromButtom(){
		SequenceAction s = Actions.action(SequenceAction.class);
		// Instant setup: a 30 degree tilt at y = -(150 + 50) = -200, fully below the stage.
		s.addAction(Actions.rotateBy(30));
		s.addAction(Actions.moveTo(BUTTOM_SIGN_LOCATION_X, -(SIGN_HEIGHT+50)));
		// Rise takes 2 s and untilt 3 s; the sequence ends after 3 s with net rotation zero.
		s.addAction(Actions.parallel(Actions.moveTo(BUTTOM_SIGN_LOCATION_X, BUTTOM_SIGN_LOCATION_Y, 2f, Interpolation.bounceOut)
										,Actions.rotateBy(-30, 3f, Interpolation.elasticOut)));
		return s;
	}
	
	/**
	 * Creates a sequence of sign from left above the stage
	 */
	public static SequenceAction signInFromLeft(){
		SequenceAction s = Actions.action(SequenceAction.class);
		s.addAction(Actions.rotateBy(10));
		// -480 is a full stage width left, past the 400-wide sign, so the entry starts off-screen.
		s.addAction(Actions.moveTo(-VIRTUAL_STAGE_WIDTH, 0));
		s.addAction(Actions.parallel(Actions.moveTo(BUTTOM_SIGN_LOCATION_X, BUTTOM_SIGN_LOCATION_Y,0.6f, Interpolation.swingOut)
										,Actions.rotateBy(-10, 2f, Interpolation.elasticOut)));
		return s;
	}
	
	/**
	 * Creates a sequence of sign from right above the stage
	 */
	public static SequenceAction signInFromRight(){
		SequenceAction s = Actions.action(SequenceAction.class);
		s.addAction(Actions.rotateBy(-10));
		// Mirror of signInFromLeft; the instant -10 tilt is undone by the parallel +10.
		s.addAction(Actions.moveTo(VIRTUAL_STAGE_WIDTH, 0));
		s.addAction(Actions.parallel(Actions.moveTo(BUTTOM_SIGN_LOCATION_X, BUTTOM_SIGN_LOCATION_Y,0.6f, Interpolation.swingOut)
										,Actions.rotateBy(10, 2f, Interpolation.elasticOut)));
		return s;
	}
	
	public static ParallelAction signOutToRight(){
		ParallelAction a = Actions.action(ParallelAction.class);
		// Neither exit undoes its +10 tilt; the actor keeps it afterwards.
		a.addAction(Actions.moveTo(VIRTUAL_STAGE_WIDTH, 0,.3f, Interpolation.linear));
		a.addAction(Actions.rotateBy(10, .3f, Interpolation.elasticIn));
		return a;
	}
	
	public static ParallelAction signOutToLeft(){
		ParallelAction a = Actions.action(ParallelAction.class);
		a.addAction(Actions.moveTo(-VIRTUAL_STAGE_WIDTH, 0,.3f, Interpolation.linear));
		a.addAction(Actions.rotateBy(10, .3f, Interpolation.elasticIn));
		return a;
		
	}
	
	public static ParallelAction disableActor(){
		ParallelAction a = Actions.action(ParallelAction.class);
		
		a.addAction(Actions.visible(false));
		a.addAction(Actions.touchable(Touchable.disabled));
		
		return a;
		
	}
	
}
