/*
 * Builds a UIscreen_1_3_Scrollpane from atlas region names plus three table sources, given as JSON
 * files, parsed JsonValues or ready-made Tables. The file overload parses each file with
 * getJsonValue and hands the results to the JsonValue overload, which turns them into Tables
 * through TableFromJson.generateTable. The JsonValue and Table overloads then share the same
 * steps: look up the images, wrap the three tables in vertical-only scroll panes and construct the
 * screen. The overloads without paneBackground2_s pass null for it, so that screen gets no second
 * background. A null result means a file failed to parse or a region name is not in the atlas.
 */
package com.mirefen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

public class UIscreenMenuFactory
{
/**
 * Delegates with a null second background name, so the region lookup for it is skipped.
 */
public static UIscreen_1_3_Scrollpane makeUIscreen_1_3_Scrollpane(TextureAtlas atlas,JsonValue JsonDataT, JsonValue JsonDataM,JsonValue JsonDataM2,
		String buttom_s, String top_s, String middle_s,String middle2_s,String paneBackground1_s)
{
	return makeUIscreen_1_3_Scrollpane(atlas,JsonDataT, JsonDataM,JsonDataM2,
			buttom_s,  top_s,  middle_s, middle2_s,paneBackground1_s,null);
}

/**
 * Same delegation as above, but the files still have to be parsed by the full file overload.
 */
public static UIscreen_1_3_Scrollpane makeUIscreen_1_3_Scrollpane(TextureAtlas atlas,FileHandle JsonFileT, FileHandle JsonFileM,FileHandle JsonFileM2,
		String buttom_s, String top_s, String middle_s,String middle2_s,String paneBackground1_s)
{
	return makeUIscreen_1_3_Scrollpane(atlas,JsonFileT, JsonFileM,JsonFileM2,
			buttom_s,  top_s,  middle_s, middle2_s,paneBackground1_s,null);
}

public static UIscreen_1_3_Scrollpane makeUIscreen_1_3_Scrollpane(TextureAtlas atlas,FileHandle JsonFileT, FileHandle JsonFileM,FileHandle JsonFileM2,
		String buttom_s, String top_s, String middle_s,String middle2_s,String paneBackground1_s,String paneBackground2_s)
{
	// Files are parsed in the order T, M, M2, and the first one that fails ends the build with
	// null, so the later files are never read.
	JsonValue JsonDataT = getJsonValue(JsonFileT);
	if (JsonDataT == null) {Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file"); return null;}
	JsonValue JsonDataM = getJsonValue(JsonFileM);
	if (JsonDataM == null) {Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file"); return null;}
	JsonValue JsonDataM2 = getJsonValue(JsonFileM2);
	if (JsonDataM2 == null) {Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file"); return null;}

	return makeUIscreen_1_3_Scrollpane(atlas, JsonDataT, JsonDataM, JsonDataM2, buttom_s, top_s, middle_s, 
			middle2_s, paneBackground1_s,paneBackground2_s);
}



public static UIscreen_1_3_Scrollpane makeUIscreen_1_3_Scrollpane(TextureAtlas atlas, JsonValue JsonDataT,JsonValue JsonDataM,JsonValue JsonDataM2,
		String buttom_s, String top_s, String middle_s,String middle2_s,String paneBackground1_s,String paneBackground2_s)
{	
	Image buttom;
	Image top;
	Image middle;
	Image middle2;
	Image paneBackground1;
	// Starts as null because the second background is optional, and it stays null when
	// paneBackground2_s is null.
	Image paneBackground2 = null;
	TextureAtlas.AtlasRegion region;

	// Each required region is looked up in turn, and the first name missing from the atlas returns
	// null before any table is generated.
	region = atlas.findRegion(buttom_s);
	if (region != null) buttom = new Image(region);
	else return null;
	
	region = atlas.findRegion(top_s);
	if (region != null) top = new Image(region);
	else return null;
	
	region = atlas.findRegion(middle_s);
	if (region != null) middle = new Image(region);
	else return null;
	
	region = atlas.findRegion(middle2_s);
	if (region != null) middle2 = new Image(region);
	else return null;
	
	region = atlas.findRegion(paneBackground1_s);
	if (region != null) paneBackground1 = new Image(region);
	else return null;
	
	// A null name skips the lookup, but a non-null name that is not in the atlas still fails the
	// whole build.
	if (paneBackground2_s != null)
	{
		region = atlas.findRegion(paneBackground2_s);
		if (region != null) paneBackground2 = new Image(region);
		else return null;
	}
	
	
	Table tempTabel1 = TableFromJson.generateTable(JsonDataT);
	Table tempTabel2 = TableFromJson.generateTable(JsonDataM);
	Table tempTabel3 = TableFromJson.generateTable(JsonDataM2);

    // The array order is what matters: indexes 0, 1 and 2 become the top, middle and middle2 pane
    // arguments of the constructor.
    Array<ScrollPane> tempScrollPanes = new Array<ScrollPane>();
    tempScrollPanes.add(new ScrollPane(tempTabel1));
    tempScrollPanes.add(new ScrollPane(tempTabel2));
    tempScrollPanes.add(new ScrollPane(tempTabel3));
	
    for(ScrollPane sp : tempScrollPanes)
    {
    	sp.setSmoothScrolling( true );
    	sp.setFlickScroll(true);
    	// Disables scrolling on x and keeps it on y, so each pane only scrolls up and down.
    	sp.setScrollingDisabled(true, false);
    }

	return new UIscreen_1_3_Scrollpane(buttom, top, middle,middle2,paneBackground1,paneBackground2,
					tempScrollPanes.get(0),tempScrollPanes.get(1),tempScrollPanes.get(2));
}

/**
 * Follows the JsonValue overload, but the caller's tables are wrapped as they are, with no JSON
 * step.
 */
public static UIscreen_1_3_Scrollpane makeUIscreen_1_3_Scrollpane(TextureAtlas atlas,Table topTable,Table middleTable,Table middle2Table,
		String buttom_s, String top_s, String middle_s,String middle2_s,String paneBackground1_s,String paneBackground2_s)
{	
	Image buttom;
	Image top;
	Image middle;
	Image middle2;
	Image paneBackground1;
	Image paneBackground2 = null;
	TextureAtlas.AtlasRegion region;

	region = atlas.findRegion(buttom_s);
	if (region != null) buttom = new Image(region);
	else return null;
	
	region = atlas.findRegion(top_s);
	if (region != null) top = new Image(region);
	else return null;
	
	region = atlas.findRegion(middle_s);
	if (region != null) middle = new Image(region);
	else return null;
	
	region = atlas.findRegion(middle2_s);
	if (region != null) middle2 = new Image(region);
	else return null;
	
	region = atlas.findRegion(paneBackground1_s);
	if (region != null) paneBackground1 = new Image(region);
	else return null;
	
	if (paneBackground2_s != null)
	{
		region = atlas.findRegion(paneBackground2_s);
		if (region != null) paneBackground2 = new Image(region);
		else return null;
	}
	
    // Uses the same top, middle, middle2 order as the JsonValue overload, because the constructor
    // takes the panes by position.
    Array<ScrollPane> tempScrollPanes = new Array<ScrollPane>();
    tempScrollPanes.add(new ScrollPane(topTable));
    tempScrollPanes.add(new ScrollPane(middleTable));
    tempScrollPanes.add(new ScrollPane(middle2Table));
	
    for(ScrollPane sp : tempScrollPanes)
    {
    	sp.setSmoothScrolling( true );
    	sp.setFlickScroll(true);
    	sp.setScrollingDisabled(true, false);
    }

	return new UIscreen_1_3_Scrollpane(buttom, top, middle,middle2,paneBackground1,paneBackground2,
					tempScrollPanes.get(0),tempScrollPanes.get(1),tempScrollPanes.get(2));
}

/**
 * Callers treat a null result as a failed read: a missing or malformed file.
 */
private static JsonValue getJsonValue(FileHandle jsonFile)
{
    // Returns the parsed root, or null when parsing throws SerializationException.
    JsonReader jsonreader = new JsonReader();
    try {
        return jsonreader.parse(jsonFile);
    } catch (SerializationException e) {
        return null;
    }
}


}
