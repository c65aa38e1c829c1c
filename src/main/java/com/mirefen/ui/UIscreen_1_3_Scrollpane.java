/*
 * Drives a three-item menu where each item opens its own scroll pane over one or two sliding
 * background actors, using scene2d actions for every transition. The constructor parks the
 * backgrounds at their OUT point and stacks all three panes hidden, transparent and untouchable in
 * one shared rectangle. Each go-in method reports a transitional state and then a settled state to
 * the listener, queues the item animations, and calls scrollpaneIn or scrollpaneOut for the panes
 * and backgrounds. goOut adds exit actions to whatever is still visible, and updateMenu swaps the
 * content of one pane.
 */
package com.mirefen.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class UIscreen_1_3_Scrollpane extends UIscreenMenu_1_3{

	/**
	 * These are the resting and parked positions of the backgrounds: scrollpaneIn moves a
	 * background to its LOCATION point, and the constructor places it at its OUT point, which has
	 * x 481, to the right of the LOCATION x.
	 */
	public static final int PANEBACKGOUND1_LOCATION_X=5;
	public static final int PANEBACKGOUND1_LOCATION_Y=150;
	public static final int PANEBACKGOUND1_OUT_X=481;
	public static final int PANEBACKGOUND1_OUT_Y=150;
	public static final int PANEBACKGOUND2_LOCATION_X=33;
	public static final int PANEBACKGOUND2_LOCATION_Y=165;
	public static final int PANEBACKGOUND2_OUT_X=481;
	public static final int PANEBACKGOUND2_OUT_Y=165;
	
	/**
	 * All three panes share this one 380 by 410 rectangle starting at (51, 208), so they overlap
	 * and are told apart only by visibility and alpha.
	 */
	public static final int SCROLLPANE_LOCATION_X = 51;
	public static final int SCROLLPANE_LOCATION_Y = 208;
	public static final int SCROLLPANE_WIDTH=380;
	public static final int SCROLLPANE_HIEGHT = 410;
	
	/**
	 * paneBackground2 may be null and every use below is guarded; paneBackground1 is dereferenced
	 * without a guard, so it must be non-null.
	 */
	Actor paneBackground1, paneBackground2;
	
	ScrollPane scrollpane_top,scrollpane_middle,scrollpane_middle2;
	
	/**
	 * This single-background form passes null for paneBackground2.
	 */
	public UIscreen_1_3_Scrollpane(Actor buttom, Actor top, Actor middle, Actor middle2,Actor paneBackground1,  
			ScrollPane scrollpane_top, ScrollPane scrollpane_middle,ScrollPane scrollpane_middle2) {
		this(buttom, top, middle, middle2,paneBackground1, null, scrollpane_top, scrollpane_middle,scrollpane_middle2);
	}
	
	public UIscreen_1_3_Scrollpane(Actor buttom, Actor top, Actor middle, Actor middle2,Actor paneBackground1,  
			Actor paneBackground2,ScrollPane scrollpane_top, ScrollPane scrollpane_middle,ScrollPane scrollpane_middle2) {
		super(buttom,top,middle,middle2);
		this.paneBackground1=paneBackground1;
		this.paneBackground2=paneBackground2;
		this.scrollpane_top = scrollpane_top;
		this.scrollpane_middle=scrollpane_middle;
		this.scrollpane_middle2=scrollpane_middle2;

		// Clearing actions first stops any animation already queued on the passed actors from
		// moving or showing them after this setup.
		paneBackground1.clearActions();
		paneBackground1.setVisible(false);
		paneBackground1.setTouchable(Touchable.disabled);	
		
		if (paneBackground2 != null) {
			paneBackground2.clearActions();
			paneBackground2.setVisible(false);
			paneBackground2.setTouchable(Touchable.disabled);	
		}

		scrollpane_top.clearActions();
		scrollpane_middle.clearActions();
		scrollpane_middle2.clearActions();

		// Putting the origin at the centre makes any scale or rotation pivot about the middle of
		// the background.
		paneBackground1.setOrigin(paneBackground1.getWidth()/2, paneBackground1.getHeight()/2);
		if (paneBackground2 != null) {
			paneBackground2.setOrigin(paneBackground2.getWidth()/2, paneBackground2.getHeight()/2);
		}
		
		paneBackground1.setPosition(PANEBACKGOUND1_OUT_X, PANEBACKGOUND1_OUT_Y);
		if (paneBackground2 != null) {
			paneBackground2.setPosition(PANEBACKGOUND2_OUT_X, PANEBACKGOUND2_OUT_Y);
		}
		
		scrollpane_top.setPosition(SCROLLPANE_LOCATION_X, SCROLLPANE_LOCATION_Y);
		scrollpane_middle.setPosition(SCROLLPANE_LOCATION_X, SCROLLPANE_LOCATION_Y);
		scrollpane_middle2.setPosition(SCROLLPANE_LOCATION_X, SCROLLPANE_LOCATION_Y);
		
		scrollpane_top.setSize(SCROLLPANE_WIDTH, SCROLLPANE_HIEGHT);
		scrollpane_middle.setSize(SCROLLPANE_WIDTH, SCROLLPANE_HIEGHT);
		scrollpane_middle2.setSize(SCROLLPANE_WIDTH, SCROLLPANE_HIEGHT);
		
		scrollpane_top.setColor(1, 1, 1, 0);
		scrollpane_middle.setColor(1, 1, 1, 0);
		scrollpane_middle2.setColor(1, 1, 1, 0);
		
		scrollpane_top.setVisible(false);
		scrollpane_middle.setVisible(false);
		scrollpane_middle2.setVisible(false);

		scrollpane_top.setTouchable(Touchable.disabled);
		scrollpane_middle.setTouchable(Touchable.disabled);
		scrollpane_middle2.setTouchable(Touchable.disabled);
		
	}

	/**
	 * Returns to the item list: the three items are shown, made touchable and animated in, and
	 * every pane is sent out. MENU is reported straight after MENU_GO_IN because addAction only
	 * queues the animations and does not wait for them.
	 */
	@Override
	public void menuGoIn() {
		state= MenuState_1_3.MENU_GO_IN;
		if(menuListenerEvent!=null){
			menuListenerEvent.doSomething(state);
		}
		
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

			// Each scrollpaneOut call clears the backgrounds' actions before adding its own
			// slide-out, so after these three calls each background keeps only the last call's
			// slide-out.
			scrollpaneOut(scrollpane_top);
			scrollpaneOut(scrollpane_middle);
			scrollpaneOut(scrollpane_middle2);

			Gdx.app.log("Shavuot", "end of menu go in");
		state = MenuState_1_3.MENU;
		Gdx.app.log("Shavuot", "UIscreenMenu state= "+state);
		if(menuListenerEvent!=null){
			menuListenerEvent.doSomething(state);
		}

	}
	
	/**
	 * Opens the top pane: the top item moves up through signToTop while the other two items leave,
	 * and then scrollpane_top is brought in.
	 */
	@Override
	public void top_go_in() {
		state= MenuState_1_3.TOP_GO_IN;
		if(menuListenerEvent!=null){
			menuListenerEvent.doSomething(state);
		}

		top.clearActions();
		middle.clearActions();
		middle2.clearActions();
		top.addAction(signToTop());
		middle.addAction(middleSignGoOut());
		middle2.addAction(middle2SignGoOut());
		
		scrollpaneIn(scrollpane_top);
		state = MenuState_1_3.TOP;
		if(menuListenerEvent!=null){
			menuListenerEvent.doSomething(state);
		}
		
	}

	/**
	 * Follows the same pattern as top_go_in, with middle taking the top slot and scrollpane_middle
	 * brought in.
	 */
	@Override
	public void middle_go_in() {
		state= MenuState_1_3.MIDDLE_GO_IN;
		if(menuListenerEvent!=null){
			menuListenerEvent.doSomething(state);
		}

		top.clearActions();
		middle.clearActions();
		middle2.clearActions();

		top.addAction(topSignGoOut());
		middle.addAction(signToTop());
		middle2.addAction(middle2SignGoOut());

		scrollpaneIn(scrollpane_middle);
		state = MenuState_1_3.MIDDLE;
		if(menuListenerEvent!=null){
			menuListenerEvent.doSomething(state);
		}
	}

	/**
	 * Follows the same pattern, with middle2 taking the top slot and scrollpane_middle2 brought
	 * in.
	 */
	@Override
	public void middle2_go_in() {
		state= MenuState_1_3.MIDDLE2_GO_IN;
		if(menuListenerEvent!=null){
			menuListenerEvent.doSomething(state);
		}

		top.clearActions();
		middle.clearActions();
		middle2.clearActions();

		top.addAction(topSignGoOut());
		middle.addAction(middleSignGoOut());
		middle2.addAction(signToTop());

		scrollpaneIn(scrollpane_middle2);
		state = MenuState_1_3.MIDDLE2;
		if(menuListenerEvent!=null){
			menuListenerEvent.doSomething(state);
		}
	}

	@Override
	public void goOut() {
		super.goOut();

		// paneBackground2 is handled inside this check, so it slides out only when paneBackground1
		// is visible.
		if (paneBackground1.isVisible()) {
			// Slides right by virtualWidth/aspectRatioMultiplier over 1 s; the 0.5 s fade ends
			// halfway through the move.
			paneBackground1.addAction(sequence(
					parallel(
							moveTo(PANEBACKGOUND1_LOCATION_X+virtualWidth*1/aspectRatioMultiplier , PANEBACKGOUND1_LOCATION_Y , 1 ,Interpolation.pow5),
							fadeOut(0.5f)
							),disableActor()));
			if (paneBackground2 != null) {
				paneBackground2.addAction(sequence(
						parallel(
								moveTo(PANEBACKGOUND2_LOCATION_X+virtualWidth*1/aspectRatioMultiplier , PANEBACKGOUND2_LOCATION_Y , 1 ,Interpolation.pow5),
								fadeOut(0.5f)
								),disableActor()));
			}


		}
		// The panes fade in 0.3 s, faster than the 0.5 s background fade, and the disableActor
		// action runs only after the fade ends.
		if (scrollpane_top.isVisible()){
			scrollpane_top.addAction(sequence(fadeOut(0.3f),disableActor()));
		}
		if (scrollpane_middle.isVisible()){
			scrollpane_middle.addAction(sequence(fadeOut(0.3f),disableActor()));
		}
		if (scrollpane_middle2.isVisible()){
			scrollpane_middle2.addAction(sequence(fadeOut(0.3f),disableActor()));
		}
	}//go out


	/**
	 * Shows one pane over the backgrounds. Each background is made transparent and visible, waits
	 * 0.42 s, then swings from its current position to its LOCATION point in 0.9 s while fading
	 * in; paneBackground2 fades in 0.5 s rather than 0.8 s. Straight after construction,
	 * paneBackground1 travels from x 481 to x 5.
	 */
	public void scrollpaneIn(ScrollPane sp) {

		// Clearing first cancels a slide-out still running from scrollpaneOut or goOut, whose
		// trailing disableActor action would otherwise run after the background had been shown.
		paneBackground1.clearActions();
		if (paneBackground2 != null) {
			paneBackground2.clearActions();
		}

		sp.clearActions();
		paneBackground1.setColor(1,1,1,0);
		paneBackground1.setVisible(true);
		paneBackground1.addAction(parallel(sequence(delay(0.42f),
				parallel(moveTo(PANEBACKGOUND1_LOCATION_X, PANEBACKGOUND1_LOCATION_Y, 0.9f, Interpolation.swingOut),
						fadeIn(0.8f))))
				);

		if (paneBackground2 != null) {
			paneBackground2.setColor(1,1,1,0);
			paneBackground2.setVisible(true);
			paneBackground2.addAction(parallel(sequence(delay(0.42f),
					parallel(moveTo(PANEBACKGOUND2_LOCATION_X, PANEBACKGOUND2_LOCATION_Y, 0.9f, Interpolation.swingOut),
							fadeIn(0.5f))))
					);
		}

		sp.setVisible(true);
		sp.setTouchable(Touchable.enabled);
		// Alpha is reset to 0 so the fade always starts from transparent, even if the pane was
		// left partly faded.
		sp.setColor(1,1,1,0);

		// exp5In keeps the pane nearly transparent for most of the 2 s and brightens it near the
		// end, after the 0.42 s delay and the 0.9 s background move (1.32 s) are over.
		sp.addAction(fadeIn(2,Interpolation.exp5In));

	}

	/**
	 * Uses the same exit actions as goOut but does not check visibility, so it also queues them on
	 * actors that are already hidden.
	 */
	public void scrollpaneOut(ScrollPane sp) {


		paneBackground1.clearActions();
		if (paneBackground2 != null) {
			paneBackground2.clearActions();
		}
		sp.clearActions();

		

		paneBackground1.addAction(sequence(
				parallel(
						moveTo(PANEBACKGOUND1_LOCATION_X+virtualWidth*1/aspectRatioMultiplier , PANEBACKGOUND1_LOCATION_Y , 1 ,Interpolation.pow5),
						fadeOut(0.5f)
						),disableActor()
				));
		if (paneBackground2 != null) {
			paneBackground2.addAction(sequence(
					parallel(
							moveTo(PANEBACKGOUND2_LOCATION_X+virtualWidth*1/aspectRatioMultiplier , PANEBACKGOUND2_LOCATION_Y , 1 ,Interpolation.pow5),
							fadeOut(0.5f)
							),disableActor()
					));
		}


		sp.addAction(sequence(fadeOut(0.3f),disableActor()));

	}
	/**
	 * Order of addition sets drawing order: actors added later draw above earlier ones, so the
	 * panes sit over the backgrounds, which sit over the four menu actors.
	 */
	@Override
	public void  addMenuToStage(Stage stage){
		stage.addActor(buttom);
		stage.addActor(top);
		stage.addActor(middle);
		stage.addActor(middle2);
		stage.addActor(paneBackground1);
		if (paneBackground2 != null) {
			stage.addActor(paneBackground2);
		}
		stage.addActor(scrollpane_top);
		stage.addActor(scrollpane_middle);
		stage.addActor(scrollpane_middle2);
	}
	
	/**
	 * Replaces the content of one pane: 0 selects scrollpane_top, 1 scrollpane_middle and 2
	 * scrollpane_middle2; any other value changes nothing.
	 */
	public void updateMenu(Table table, int t_m_m2){
		switch (t_m_m2) {
		case 0:
			scrollpane_top.setWidget(table);
			break;
		case 1:
			scrollpane_middle.setWidget(table);
			break;
		case 2:
			scrollpane_middle2.setWidget(table);
			break;

		default:
			break;
		}
	}
}
