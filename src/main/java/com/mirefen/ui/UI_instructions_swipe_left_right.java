/*
 * Lays a one-time instruction overlay over a stage: a translucent backdrop, a table holding the
 * instruction text and the got-it button, and a finger image that loops a swipe animation. The
 * constructor adds the backdrop first, then the text table, then the finger, so the finger draws
 * on top. One shared listener on the backdrop, label, finger and button calls disableAll on a
 * touch, which fades out and hides the overlay's actors. The passed-in finger and button are
 * resized and restyled in place.
 */
package com.mirefen.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class UI_instructions_swipe_left_right {

    /**
     * The finger's side is the shorter screen side over 2.5, so a 720 by 1280 screen gives 288.
     */
    static final float ACTOR_RATIO = 2.5f;    
    /**
     * Every timing derives from this: fade-in is DURATION/6 = 0.5s, each tilt step DURATION/30 =
     * 0.1s, and the fade-out in disableAll DURATION/10 = 0.3s.
     */
    static final float DURATION = 3;
    
	Stage stage;
	Image finger;
	TextButton gotIt;
	Skin skin;	
	InputListener disableAlllistener;
	Table background;
	float actorSize;
	Table table;
	
	public UI_instructions_swipe_left_right(Stage st,Image finger,TextButton gotIt,Skin skin) {
		super();	
		this.stage = st;
		this.finger = finger;
		this.gotIt = gotIt;
		this.skin = skin;
			
		//Make a disable all input listerner	
		disableAlllistener = new InputListener(){
			
			// Returning false means this listener asks for no touchUp or drag events for the
			// touch, so other listeners on the same actor, such as the button's own, still react.
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				disableAll();
				
				return false;
			}
			
		};

		//create the background
		background = new Table();
		background.setFillParent(true);
		Image backgroundImage = new Image(skin.getDrawable("default-rect"));
		backgroundImage.setColor(1, 1, 1, 0.8f);
		// The width and height are ints here, so *4/5 truncates: a 721 pixel width gives 576.
		background.add(backgroundImage).expand().fill().width(Gdx.graphics.getWidth()*4/5).height(Gdx.graphics.getHeight()*4/5);
		
		st.addActor(background);
		
		//correct the size of the GotItbutton
		gotIt.getLabel().setWrap(true);
		UIelementResizer.resizeLable(gotIt.getLabel(), Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		//calculate the relative size of the UI elements
		actorSize = Gdx.graphics.getWidth()<Gdx.graphics.getHeight()?Gdx.graphics.getWidth()/ACTOR_RATIO:Gdx.graphics.getHeight()/ACTOR_RATIO;
		
		//Set all the relavent sizes 
		finger.setWidth(actorSize);
		finger.setHeight(actorSize);
		// Origin at the bottom centre makes the scaling and tilting pivot at the bottom of the
		// image; the position centres it horizontally a third of the way up.
		finger.setOrigin(finger.getWidth()/2, 0);
		finger.setPosition(Gdx.graphics.getWidth()/2-finger.getWidth()/2,Gdx.graphics.getHeight()/3);

		//Intialize the finger actions
		finger.addAction(alpha(0));
		// Each pass tilts +10, -20 and +10 degrees and moves right then left by a quarter screen,
		// so the net rotation and movement are zero and the loop never drifts. After the first
		// pass alpha is already 1, so fadeIn then only acts as a 0.5s pause.
		finger.addAction(forever(sequence(fadeIn(DURATION/6),
		parallel(scaleTo(0.7f,0.7f,DURATION/30),rotateBy(10f,DURATION/30)),
		parallel(rotateBy(-20f,DURATION/30),moveBy(Gdx.graphics.getWidth()/4,0,0.7f)),
		parallel(scaleTo(1,1,DURATION/30),rotateBy(10f,DURATION/30),moveBy(-Gdx.graphics.getWidth()/4,0,0.7f)))));
		
		//create the table 
		table = new Table();
		
		//Create all the labels 	
		Label instructorLabel = new Label("This is a limited version of the wallpaper. Changes you make will not be saved. For the full version please press the 'Get full version' button. To toggle between the menus swipe your finger across the screen.", 
                new Label.LabelStyle(skin.getFont("kids_font"),new Color(1, 1, 1, 1)));
		
		UIelementResizer.resizeLable(instructorLabel, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),20);
		instructorLabel.setWrap(true);
		instructorLabel.setAlignment(Align.center);		
		instructorLabel.addListener(disableAlllistener);
		
                
		// The empty expanding cell between the text and the button pushes the button to the bottom
		// of the table.
		table.add(instructorLabel).fill().top().pad(Gdx.graphics.getHeight()/50);
		table.row();
		table.add().expand();
		table.row();
		
		table.add(gotIt).bottom().width(Gdx.graphics.getWidth()/2).pad(Gdx.graphics.getWidth()/20);

		//create the background for this table which will also hold a smaller table
		Table table2 = new Table();
		table2.setFillParent(true);
		// Uses the same 4/5 cell as the backdrop so the text table sits exactly over it.
		table2.add(table).expand().fill().width(Gdx.graphics.getWidth()*4/5).height(Gdx.graphics.getHeight()*4/5);
		
		st.addActor(table2);
		
		st.addActor(finger);
		
		background.addListener(disableAlllistener);		
		finger.addListener(disableAlllistener);
		gotIt.addListener(disableAlllistener);
        
	}
	
	
	public void disableAll()
	{
		// The actors are hidden and made untouchable after the fade but stay on the stage.
		finger.addAction(sequence(fadeOut(DURATION/10),parallel(visible(false),touchable(Touchable.disabled))));
		gotIt.addAction(sequence(fadeOut(DURATION/10),parallel(visible(false),touchable(Touchable.disabled))));
		table.addAction(sequence(fadeOut(DURATION/10),parallel(visible(false),touchable(Touchable.disabled))));
		background.addAction(sequence(fadeOut(DURATION/10),parallel(visible(false),touchable(Touchable.disabled))));
	}
	
}
