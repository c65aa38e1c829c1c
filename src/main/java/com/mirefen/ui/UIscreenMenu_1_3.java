/*
 * Animates a four-sign scene2d menu: a bottom sign that slides on and off the screen, and three
 * upper signs that drop in above it as a menu. Touch listeners on the signs and the public go
 * methods drive a MenuState_1_3 state machine. Each transition clears the affected actors'
 * actions, queues new pooled actions built by the sign factory methods, and reports first a
 * transitional state and then the target state to the registered MenuEvent. The actions only run
 * as the stage acts, so the target state is reported before its animation finishes. setScreenSize
 * should run before any go-out animation is built, because those targets come from the screen
 * height and aspectRatioMultiplier.
 */
package com.mirefen.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class UIscreenMenu_1_3 extends UIscreen{

    /**
     * Receives every state change through doSomething; each call is guarded against null, so
     * transitions also run when no listener is registered.
     */
    MenuEvent menuListenerEvent;


	
/**
 * Sign layout in units of the 480 by 800 virtual space; SIGN_HEIGHT also spaces the stacked
 * off-screen targets used by the go-out moves.
 */
public int SIGN_WIDTH = 400;
public int SIGN_HEIGHT = 150;
public int BUTTOM_SIGN_LOCATION_X= 40;
public int BUTTOM_SIGN_LOCATION_Y = 0;
public int TOP_SIGN_LOCATION_X= 40;
public int TOP_SIGN_LOCATION_Y = 600;

public int MIDDLE_SIGN_LOCATION_X= 40;
public int MIDDLE_SIGN_LOCATION_Y = 420;

public int MIDDLE2_SIGN_LOCATION_X= 40;
public int MIDDLE2_SIGN_LOCATION_Y = 241;

/**
 * Initial parking spots above the screen, computed once from the resting positions: 600+540-170 =
 * 970, 420+540-115 = 845 and 241+540 = 781. They depend on the resting fields above being
 * initialized first, and setScreenSize may overwrite them.
 */
public int TOP_SIGN_OUT_X= TOP_SIGN_LOCATION_X;
public int TOP_SIGN_OUT_Y = TOP_SIGN_LOCATION_Y+540-170;

public int MIDDLE_SIGN_OUT_X= MIDDLE_SIGN_LOCATION_X;
public int MIDDLE_SIGN_OUT_Y = MIDDLE_SIGN_LOCATION_Y+540-115;

public int MIDDLE2_SIGN_OUT_X= MIDDLE2_SIGN_LOCATION_X;
public int MIDDLE2_SIGN_OUT_Y = MIDDLE2_SIGN_LOCATION_Y+540;

public int screenWidth;
public int screenHeight;

/**
 * Read by the listeners and goBack to decide what a tap or back press does.
 */
public MenuState_1_3 state = MenuState_1_3.DISABLED;

public int virtualWidth = 480;
public int virtualHeight = 800;
/**
 * Screen pixels per virtual unit, set by setScreenSize; it stays 1.0 until then.
 */
public float aspectRatioMultiplier = 1.0f;
		
/**
 * Bottom-sign tap: plays the push, then toggles between the bottom-only and full-menu views. The
 * push survives because menuGoIn and menuGoOut clear only the upper signs' actions.
 */
private InputListener buttom_listener = new InputListener(){
	     public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {  

	    	
	    	buttom.addAction(signPush());
	    	Gdx.app.log("Shavuot", "buttom touch down. state is: "+state);
	    	// From a selected upper sign the tap reopens the whole menu instead of closing it;
	    	// transitional and disabled states do nothing.
	    	switch (state) {
	    	case BUTTOM_ONLY:
	    		menuGoIn();
	    		break;
	    	case MENU:
	    		menuGoOut();
	    		break;
	    	case TOP:
	    		menuGoIn();
	    		break;
	    	case MIDDLE:
	    		menuGoIn();
	    		break;
	    	case MIDDLE2:
    		menuGoIn();
    		break;
    	default:
    		break;
    		
	    	}

    		// Returning true claims the touch, so this actor also receives the matching touchUp,
    		// which is empty.
    		return true;
	     } 
			   
			   
			@Override
			public void touchUp (InputEvent event, float x,
					    float y, int pointer, int button) {
			   }
		};
	
	
		private InputListener top_listener = new InputListener(){
		     public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {  
		    	switch (state) {
		    	// Upper signs react only while the full menu is shown; in any other state the tap
		    	// only plays the push animation. The push follows the go-in, which clears the
		    	// sign's running drop.
		    	case MENU:
		    		top_go_in();
		    		break;
	    	default:
	    		break;
		    	}
		    	top.addAction(signPush());
		    		return true;
		     } 
				   
		} ;
		
		/**
		 * Same pattern as the top listener: only in MENU does a tap promote this sign, and the
		 * push is queued after the transition's clearActions.
		 */
		private InputListener middle_listener = new InputListener(){
		     public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {  
		    	switch (state) {
		    	case MENU:
		    		middle_go_in();
		    		break;
	    	default:
	    		break;
		    	}
		    	middle.addAction(signPush());
		    	return true;
		     } 
		};
		
		private InputListener middle2_listener = new InputListener(){
		     public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {  
		    	switch (state) {
		    	case MENU:
		    	middle2_go_in();
	    		break;
		    	default:
		    		break;
		    	}
		    	middle2.addAction(signPush());
		    	return true;
		     } 
		};
		
		protected Actor buttom;
		protected Actor top;
		protected Actor middle;
		protected Actor middle2;
		
		
		public UIscreenMenu_1_3(Actor buttom, Actor top, Actor middle, Actor middle2){
			super();
			this.buttom=buttom;
			this.top=top;
			this.middle=middle;
			this.middle2=middle2;
			// Starts with every sign hidden, untouchable and without queued actions.
			disableAll();
			// Centered origins make the push scaling and the tilts pivot around each sign's middle
			// rather than its lower-left corner.
			this.buttom.setOrigin(buttom.getWidth()/2, buttom.getHeight()/2);
			this.top.setOrigin(top.getWidth()/2, top.getHeight()/2);
			this.middle.setOrigin(middle.getWidth()/2, middle.getHeight()/2);
			this.middle2.setOrigin(middle2.getWidth()/2, middle2.getHeight()/2);
			// The upper signs wait above the screen so that menuGoIn drops them from there; the
			// bottom sign gets its start position from its in-animations.
			this.top.setPosition(TOP_SIGN_OUT_X, TOP_SIGN_OUT_Y);
			this.middle.setPosition(MIDDLE_SIGN_OUT_X, MIDDLE_SIGN_OUT_Y);
			this.middle2.setPosition(MIDDLE2_SIGN_OUT_X, MIDDLE2_SIGN_OUT_Y);
			state=MenuState_1_3.DISABLED;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			this.buttom.addListener(buttom_listener);
			this.top.addListener(top_listener);

			this.middle.addListener(middle_listener);
			this.middle2.addListener(middle2_listener);
			Gdx.app.log("Shavuot", "top listeners are: "+this.top.getListeners());
		}
		
		@Override
		public void registerMenuListener(MenuEvent menuListenerEvent){
			this.menuListenerEvent=menuListenerEvent;
		}

		/**
		 * Back works like a bottom tap except that BUTTOM_ONLY does nothing, so it closes one
		 * level at a time: a selected sign returns to the full menu, and the full menu returns to
		 * the bottom sign alone.
		 */
		public void goBack(){
			switch (state) {
			case MENU:
				menuGoOut();
				break;
			case TOP:
				menuGoIn();
				break;
			case MIDDLE:
				menuGoIn();
				break;
			case MIDDLE2:
				menuGoIn();
				break;
			default:
				break;
			}
		}
		
		@Override
		public void disableAll(){
			// Clearing first stops queued steps, such as the visible(true) inside
			// signInFromButtom, from showing an actor again after it is hidden here.
			buttom.clearActions();
			top.clearActions();
			middle.clearActions();
			middle2.clearActions();
			buttom.setVisible(false);
			top.setVisible(false);
			middle.setVisible(false);
			middle2.setVisible(false);
			buttom.setTouchable(Touchable.disabled);
			top.setTouchable(Touchable.disabled);
			middle.setTouchable(Touchable.disabled);
			middle2.setTouchable(Touchable.disabled);
		}
		
		@Override
		public void goIn(){
			disableAll();
			buttom.setVisible(true);
			buttom.setTouchable(Touchable.enabled);
		}
		
		@Override
		public void goOut(){
			// Bottom touch is cut at once, so the sign cannot be tapped while the caller's exit
			// animation runs.
			buttom.setTouchable(Touchable.disabled);
			top.clearActions();
			middle.clearActions();
			middle2.clearActions();

			// Only signs currently shown animate out; each becomes untouchable before moving and
			// is hidden when its one-second move ends.
			if(top.isVisible())
				top.addAction(sequence(touchable(Touchable.disabled), topSignGoOut(), visible(false)));
			if(middle.isVisible())
				middle.addAction(sequence(touchable(Touchable.disabled), middleSignGoOut(), visible(false)));
			 if(middle2.isVisible())
				 middle2.addAction(sequence(touchable(Touchable.disabled), middle2SignGoOut(),  visible(false)));
		}

		@Override
		public void goInFromBottom() {
			state=MenuState_1_3.BUTTOM_GO_IN_FROM_BUTTOM;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			// The bottom sign stays hidden here, unlike in goIn; signInFromButtom shows it only
			// after jumping it below the screen, so it never appears at its old spot.
			disableAll();
			// The out-animations leave a +10 degree tilt and alpha 0.
			buttom.setRotation(0);
			buttom.getColor().a = 1;
			buttom.addAction(signInFromButtom());
			state=MenuState_1_3.BUTTOM_ONLY;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			
		}
		
		@Override
		public void goInFromLeft() {
			state=MenuState_1_3.BUTTOM_GO_IN_FROM_LEFT;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			goIn();
			// Rotation is reset because signInFromLeft adds 10 degrees and later removes 10; alpha
			// needs no reset since its fadeIn ends at 1.
			buttom.setRotation(0);
			buttom.addAction(signInFromLeft());
			state=MenuState_1_3.BUTTOM_ONLY;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			
		}
		

		@Override
		public void goInFromRight() {
			state=MenuState_1_3.BUTTOM_GO_IN_FROM_RIGHT;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			goIn();
			buttom.setRotation(0);
			buttom.addAction(signInFromRight());
			state=MenuState_1_3.BUTTOM_ONLY;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			
		}
		
		@Override
		public void goOutToLeft() {
			state=MenuState_1_3.GO_OUT_TO_LEFT;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			goOut();
			// The bottom sign slides off, then disableActor hides it and disables touch. The state
			// becomes DISABLED right away, before the slide finishes.
			buttom.addAction(sequence(signOutToLeft(), disableActor()));
			state=MenuState_1_3.DISABLED;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);

		}
		
		@Override
		public void goOutToRight() {
			state=MenuState_1_3.GO_OUT_TO_RIGHT;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			goOut();
			buttom.addAction(sequence(signOutToRight(), disableActor()));
			state=MenuState_1_3.DISABLED;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
		}
		
		/**
		 * clearActions cancels any running go-out, and MoveToAction starts from the actor's
		 * current position, so a sign caught mid-exit falls from wherever it is.
		 */
		public void menuGoIn(){
			state=MenuState_1_3.MENU_GO_IN;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			top.clearActions();
			middle.clearActions();
			middle2.clearActions();
			top.setVisible(true);
			middle.setVisible(true);
			middle2.setVisible(true);
			top.setTouchable(Touchable.enabled);
			middle.setTouchable(Touchable.enabled);
			middle2.setTouchable(Touchable.enabled);
			top.addAction(topSignInFromTop());
			middle.addAction(middleSignInFromTop());
			middle2.addAction(middle2SignInFromTop());
			Gdx.app.log("Shavuot", "end of menu go in");
			state=MenuState_1_3.MENU;
			Gdx.app.log("Shavuot", "UIscreenMenu state= "+state);
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
		}
		
		/**
		 * Sends the three upper signs to their stacked off-screen targets over one second, leaving
		 * only the bottom sign on screen.
		 */
		private void menuGoOut(){
			state=MenuState_1_3.MENU_GO_OUT;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			top.clearActions();
			middle.clearActions();
			middle2.clearActions();
			top.addAction(topSignGoOut());
			middle.addAction(middleSignGoOut());
			middle2.addAction(middle2SignGoOut());
			Gdx.app.log("Shavuot", "end of menu go out");
			state=MenuState_1_3.BUTTOM_ONLY;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
		}
		
		/**
		 * Moves the top sign to the y 650 spot while the other two fly off; the middle and middle2
		 * variants below do the same for their own sign.
		 */
		public void top_go_in(){
			state=MenuState_1_3.TOP_GO_IN;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			top.clearActions();
			middle.clearActions();
			middle2.clearActions();
			top.addAction(signToTop());
			middle.addAction(middleSignGoOut());
			middle2.addAction(middle2SignGoOut());
			state=MenuState_1_3.TOP;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
		}
		
		public void middle_go_in(){
			state=MenuState_1_3.MIDDLE_GO_IN;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			top.clearActions();
			middle.clearActions();
			middle2.clearActions();
			top.addAction(topSignGoOut());
			middle.addAction(signToTop());
			middle2.addAction(middle2SignGoOut());
			state=MenuState_1_3.MIDDLE;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
		}

		public void middle2_go_in(){
			state=MenuState_1_3.MIDDLE2_GO_IN;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
			top.clearActions();
			middle.clearActions();
			middle2.clearActions();
			top.addAction(topSignGoOut());
			middle.addAction(middleSignGoOut());
			middle2.addAction(signToTop());
			state=MenuState_1_3.MIDDLE2;
			if(menuListenerEvent != null) menuListenerEvent.doSomething(state);
		}

		/**
		 * Adding order is drawing order: middle2 is drawn over the others and, as the last child,
		 * is hit-tested first where signs overlap.
		 */
		@Override
		public void addMenuToStage(Stage stage){	
			stage.addActor(buttom);
			stage.addActor(top);
			stage.addActor(middle);
			stage.addActor(middle2);
		}
		
		@Override
		public void setScreenSize(int width, int height){
			screenWidth=width;
			screenHeight=height;
	        // Compares against 480/800 = 0.6. A 1080 by 1920 screen (0.5625) takes the else
	        // branch: multiplier 2.25, virtual height 480*1920/1080 ≈ 853.3, scissor ≈ 26.7, so
	        // the bottom sign rests at y -26 after the int cast and the out positions become 2250,
	        // 2100 and 1950. A 1200 by 800 screen takes this branch: multiplier 1.0, bottom y 0,
	        // out positions unchanged.
	        if((screenWidth/(float)screenHeight) > (float)virtualWidth/virtualHeight){
	        	//Keeping vertical resolution. "black" sides
	        	aspectRatioMultiplier = (float)screenHeight/virtualHeight;
	        	float virtual_absolute_W = virtualHeight * ((float)screenWidth/screenHeight);
	            float single_scissor = (virtual_absolute_W-virtualWidth)/2;    
	            BUTTOM_SIGN_LOCATION_Y= 0;
	            
	        }else{//Keeping horisontal resolution. "balck" top and buttom, "visable" left and right
	            aspectRatioMultiplier = (float)screenWidth/virtualWidth;
	            float virtual_absolute_H = virtualWidth * ((float)screenHeight/screenWidth);
	          	float single_scissor = (virtual_absolute_H-virtualHeight)/2;
	        	//SET ALL POSITIONS ON SCREEN. ONLY IN VERTICAL MOVE
	            BUTTOM_SIGN_LOCATION_Y= -(int)single_scissor;
	            TOP_SIGN_OUT_X= (TOP_SIGN_LOCATION_X);
	            TOP_SIGN_OUT_Y=(int)(virtualHeight*aspectRatioMultiplier+SIGN_HEIGHT*3);
	            MIDDLE_SIGN_OUT_X= (MIDDLE_SIGN_LOCATION_X);
	            MIDDLE_SIGN_OUT_Y=(int)(virtualHeight*aspectRatioMultiplier+SIGN_HEIGHT*2);
	            MIDDLE2_SIGN_OUT_X= (MIDDLE2_SIGN_LOCATION_X);
	            MIDDLE2_SIGN_OUT_Y=(int)(virtualHeight*aspectRatioMultiplier+SIGN_HEIGHT*1);
	        }
            
		}

		/**
		 * Tilts 7 degrees and back over 1 s in total, so the sign ends at its starting angle.
		 */
		public SequenceAction signShake(){
			SequenceAction action = action(SequenceAction.class);
			
			action.addAction(rotateBy(7f, 0.5f, Interpolation.elasticIn));
			action.addAction(rotateBy(-7f, 0.5f, Interpolation.elasticOut));
			
			return action;
		}
		
	    /**
	     * Same round trip with a chosen angle and half-duration; degrees 5 and time 0.2 give a 0.4
	     * s shake.
	     */
	    public SequenceAction signShake(int degrees, float time, Interpolation interpolation){
			SequenceAction action = action(SequenceAction.class);
			
			action.addAction(rotateBy(degrees, time, interpolation));
			action.addAction(rotateBy(-degrees, time, interpolation));
			
			return action;
		}
		
		/**
		 * Scale is snapped to 1 first so the dip always starts from full size: 1.0 down to 0.9 and
		 * back to 1.0 over 0.14 s.
		 */
		public SequenceAction signPush(){
			SequenceAction action = action(SequenceAction.class);
			action.addAction(scaleTo(1.0f,1.0f));
			action.addAction(scaleBy(-0.1f, -0.1f, 0.07f));
			action.addAction(scaleBy(0.1f, 0.1f, 0.07f));

			return action;
		}
		
		/**
		 * Each drop-in lasts 1.5 s with a bounce and ends at the resting y of 600, 420 or 241.
		 */
		public SequenceAction topSignInFromTop(){
			SequenceAction action = action(SequenceAction.class);
			action.addAction(moveTo(TOP_SIGN_LOCATION_X, TOP_SIGN_LOCATION_Y, 1.5f, Interpolation.bounceOut));
			return action;
		}

		public SequenceAction middleSignInFromTop(){
			SequenceAction action = action(SequenceAction.class);
			action.addAction(moveTo(MIDDLE_SIGN_LOCATION_X, MIDDLE_SIGN_LOCATION_Y,1.5f ,Interpolation.bounceOut));

			return action;
		}
		
		public SequenceAction middle2SignInFromTop(){
			SequenceAction action = action(SequenceAction.class);
			action.addAction(moveTo(MIDDLE2_SIGN_LOCATION_X, MIDDLE2_SIGN_LOCATION_Y,1.5f ,Interpolation.bounceOut));
			return action;
		}
		
		/**
		 * Targets are stacked one SIGN_HEIGHT apart above the screen height in virtual units: with
		 * screenHeight 1920 and multiplier 2.25, top, middle and middle2 go to about 1153, 1003
		 * and 853. With screenHeight still 0 they would be 300, 150 and 0.
		 */
		public MoveToAction topSignGoOut(){
			MoveToAction action = action(MoveToAction.class);
			action.setX(TOP_SIGN_LOCATION_X);
			action.setY(screenHeight*1/aspectRatioMultiplier+SIGN_HEIGHT*2);
			action.setDuration(1);
			action.setInterpolation(Interpolation.pow5);
			return action;
		}

		public MoveToAction middleSignGoOut(){
			MoveToAction action = action(MoveToAction.class);
			action.setX(MIDDLE_SIGN_LOCATION_X);
			action.setY(screenHeight*1/aspectRatioMultiplier+SIGN_HEIGHT*1);
			action.setDuration(1);
			action.setInterpolation(Interpolation.pow5);
			return action;
		}

		public MoveToAction middle2SignGoOut(){
			MoveToAction action = action(MoveToAction.class);
			action.setX(MIDDLE2_SIGN_LOCATION_X);
			action.setY(screenHeight*1/aspectRatioMultiplier+SIGN_HEIGHT*0);
			action.setDuration(1);
			action.setInterpolation(Interpolation.pow5);
			return action;
		}

		/**
		 * Target y is 800 - SIGN_HEIGHT = 650 at x 40, the same column as the resting signs.
		 */
		public MoveToAction signToTop(){
			MoveToAction action2 = action(MoveToAction.class);
			action2.setX(TOP_SIGN_LOCATION_X);
			action2.setY(virtualHeight-SIGN_HEIGHT);
			action2.setDuration(1);
			action2.setInterpolation(Interpolation.pow5);
			return action2;
		}

		/**
		 * The first four steps take no time: the sign tilts 30 degrees, jumps to y -200 and
		 * becomes visible and touchable. It then bounces up over 2 s while the tilt unwinds over 3
		 * s, for a net rotation of zero.
		 */
		public SequenceAction signInFromButtom(){
			SequenceAction action = action(SequenceAction.class);
			
			action.addAction(rotateBy(30f));
			action.addAction(moveTo(BUTTOM_SIGN_LOCATION_X, -200f));
			action.addAction(visible(true));
			action.addAction(touchable(Touchable.enabled));
			action.addAction(parallel(moveTo(BUTTOM_SIGN_LOCATION_X, BUTTOM_SIGN_LOCATION_Y, 2f, Interpolation.bounceOut), rotateBy(-30f, 3f, Interpolation.elasticOut)));
			return action;
		}
	
		/**
		 * Starts one full virtual width past the left edge at +10 degrees; the slide ends after
		 * 0.6 s, the fade after 0.2 s and the tilt after 2 s.
		 */
		public SequenceAction signInFromLeft(){
			SequenceAction action = action(SequenceAction.class);
			
			action.addAction(rotateBy(10f));
			action.addAction(moveTo(-virtualWidth, BUTTOM_SIGN_LOCATION_Y));
			action.addAction(parallel(moveTo(BUTTOM_SIGN_LOCATION_X, BUTTOM_SIGN_LOCATION_Y, 0.6f, Interpolation.swingOut), rotateBy(-10f, 2f, Interpolation.elasticOut),fadeIn(0.2f)));
			
			return action;
		}

		/**
		 * Mirror of signInFromLeft, starting at x 480 with a -10 degree tilt.
		 */
		public SequenceAction signInFromRight(){
			SequenceAction action = action(SequenceAction.class);
			
			action.addAction(rotateBy(-10f));
			action.addAction(moveTo(virtualWidth, BUTTOM_SIGN_LOCATION_Y));
			action.addAction(parallel(moveTo(BUTTOM_SIGN_LOCATION_X, BUTTOM_SIGN_LOCATION_Y, 0.6f, Interpolation.swingOut), rotateBy(10f, 2f, Interpolation.elasticOut),fadeIn(0.2f)));
			
			return action;
		}
		
		/**
		 * Slides to x 480, y 0 while fading out and tilting 10 degrees, all three running in
		 * parallel for 0.3 s.
		 */
		public ParallelAction signOutToRight(){
			ParallelAction action = action(ParallelAction.class);
			action.addAction(parallel(moveTo(virtualWidth, 0f, 0.3f, Interpolation.linear),fadeOut(0.3f, Interpolation.linear)));
			action.addAction(rotateBy(10f, 0.3f, Interpolation.elasticIn));
			return action;
		}
		
		public ParallelAction signOutToLeft(){
			ParallelAction action = action(ParallelAction.class);
			action.addAction(parallel(moveTo(-virtualWidth, 0f, 0.3f, Interpolation.linear),fadeOut(0.3f, Interpolation.linear)));
			action.addAction(rotateBy(10f, 0.3f, Interpolation.elasticIn));
			return action;
		}
		
		/**
		 * Both steps take no time, so hiding and disabling touch happen together as soon as the
		 * preceding slide in the sequence ends.
		 */
		public ParallelAction disableActor() {
			ParallelAction action = action(ParallelAction.class);
			action.addAction(visible(false));
			action.addAction(touchable(Touchable.disabled));
			return action;
		}
}
