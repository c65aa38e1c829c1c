/*
 * Builds a half-transparent table that fills the stage, with an endlessly spinning actor above a
 * LOADING label, and adds it to the stage at construction. Visibility and touchability are changed
 * by queueing actions on the table.
 */
package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class LoadingScreen {

	Table loadingTable = new Table();
	

	public LoadingScreen(Stage stage, Actor loading, Skin uiSkin) {
		
		
		loadingTable.setFillParent(true);
		loadingTable.setBackground(uiSkin.newDrawable("white", 0, 0, 0, 0.5f));
		loading.addAction(Actions.forever(Actions.rotateBy(360,1)));
		loadingTable.add(loading);
		
		loadingTable.row();
		
		Label label = new Label("LOADING", uiSkin);
		
		UIelementResizer.resizeLable(label, (int)stage.getWidth(), (int)stage.getHeight());
		
		loadingTable.add(label);
		
		stage.addActor(loadingTable);
	
	}
	
	public void setVisible(boolean bool){
		
		// Queued as an action, so the change happens when the stage next acts, not at once.
		loadingTable.addAction( Actions.visible(bool));
		
	}
	
	public void setTouchable(boolean bool){
		if(bool)
			loadingTable.addAction(Actions.touchable(Touchable.enabled));
		else
			loadingTable.addAction(Actions.touchable(Touchable.disabled));
	}

}
