/*
 * Abstract base that collects the actors of one menu screen, adds them to a stage and shows or
 * hides them as a group. Hiding clears visibility and also disables touch, so hidden elements stop
 * taking input. It stores the screen size and one MenuEvent listener for subclasses;
 * goInFromBottom does nothing here.
 */
package com.mirefen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

public abstract class UIscreen implements UIscreenInterface {
	

	protected Array<Actor> UIelements = new Array<Actor>();
	protected MenuEvent menuListenerEvent;
	public int screenHeight;
	public int screenWidth;
	
	//A simple constructor which adds all the UI elements to the menu
	UIscreen(Actor... UIelements)
	{
		// Elements keep their given order, which addMenuToStage follows, so later elements draw
		// above earlier ones.
		for (Actor element : UIelements)
		this.UIelements.add(element);
	}
	
	public void addActor(Actor element)
	{
		UIelements.add(element);
	}
	
	public void enableAll()
	{
		for (Actor element : UIelements)
		{
			element.setVisible(true);
			element.setTouchable(Touchable.enabled);
		}
	}
	
	public void disableAll()
	{
		for (Actor element : UIelements)
		{
			element.setVisible(false);
			element.setTouchable(Touchable.disabled);
		}
	}
	
	public void enableElement(Actor element)
	{
		element.setVisible(true);
		element.setTouchable(Touchable.enabled);
	}

	public void disableElement(Actor element)
	{
		element.setVisible(false);
		element.setTouchable(Touchable.disabled);
	}

	@Override
	public void goInFromBottom() {
		
	}

	public void setScreenSize(int width, int height)
	{
		this.screenWidth = width;
		this.screenHeight = height;
	}
		
	public void addMenuToStage(Stage stage)
	{
		for(Actor a : UIelements)
		{
			stage.addActor(a);
		}
	}
	
	public void registerMenuListener(MenuEvent menuListenerEvent)
	{
		this.menuListenerEvent = menuListenerEvent;
	}
	
	
}
