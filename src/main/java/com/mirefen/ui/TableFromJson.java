package com.mirefen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

/**
 * Builds a scene2d Table from JSON. Each array child of the root is one actor: [type, content,
 * params...]. Type "img" makes an Image from the atlas region named by content; any other type
 * makes a Label showing content. Params can be "left", "right", a number (cell width), or a final
 * ">" that keeps the next actor on the same row.
 */
public class TableFromJson {

    private static final String DEFAULT_SKIN = "data/ui/uiskin.json";
    private static final String DEFAULT_TEXTUREATLAS = "data/ui/default_sub_menu.pack";

    /**
     * The "skinFile" value is read as a local path. When the key is absent or the file does not
     * exist, the internal default skin is used. Returns null when jsonData is null.
     */
    public static Table generateTable(JsonValue jsonData) {

        Table table;       
        //Get the skin from the json file or from the default skin
        Skin skin;
        if (jsonData == null) {
            Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file");
            table = null;
        } 
        else {
        	String skinString = null;
            if (jsonData.get("skinFile") != null) {
                skinString = jsonData.get("skinFile").asString();
                if (Gdx.files.local(skinString).exists()) {
                    skin = new Skin(Gdx.files.local(skinString));
                    return generateTable(jsonData, skin);
                }
            }
            // Reached both when the key is missing and when the local file is missing.
            Gdx.app.log("TableFromJson", "could not find a skin specification root in JSON file or file could not be retrived, using default skin from: " + "Internal- " + DEFAULT_SKIN);
            skin = new Skin(Gdx.files.internal(DEFAULT_SKIN));
            table = generateTable(jsonData, skin);
        }        

        return table;
    }

    /**
     * Same fallback scheme for the atlas: a local "textureatlas" path if it exists, otherwise the
     * internal default atlas. Both fallback branches behave the same.
     */
    public static Table generateTable(JsonValue jsonData, Skin skin) {

        Table table;       
        //Get the texture atlas from the json file or from the default atlas
        TextureAtlas textureAtlas;
        if (jsonData == null) {
            Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file");
            table = null;
        } else {
            // If extract TextureAtlas from root
            String atlasregionString = null;
            if (jsonData.get("textureatlas") != null) {
                atlasregionString = jsonData.get("textureatlas").asString();
                if (Gdx.files.local(atlasregionString).exists()) {
                    textureAtlas = new TextureAtlas(Gdx.files.local(atlasregionString));
                    table = generateTable(jsonData, skin, textureAtlas);
                } //If couldn't extract the TextureAtlas set the Atlas to default
                else {
                    Gdx.app.log("ERROR", "TableFromJason.class: can't extract TextureAtlas from json file, Atlas was set to Default: " + "internal- " + DEFAULT_TEXTUREATLAS);
                    TextureAtlas default_textureAtlas = new TextureAtlas(Gdx.files.internal(DEFAULT_TEXTUREATLAS));
                    table = generateTable(jsonData, skin, default_textureAtlas);
                }
            } // if couldn't extract if from root set atlas to default
            else {
                Gdx.app.log("ERROR", "TableFromJason.class: can't extract TextureAtlas from json file, Atlas was set to Default: " + "internal- " + DEFAULT_TEXTUREATLAS);
                TextureAtlas default_textureAtlas = new TextureAtlas(Gdx.files.internal(DEFAULT_TEXTUREATLAS));
                table = generateTable(jsonData, skin, default_textureAtlas);
            }
        }        

        return table;
    }

    /**
     * Falls back to the default skin when the "skinFile" key is absent or its local file does not
     * exist.
     */
    public static Table generateTable(FileHandle jsonFile) {

        Table table;
        JsonValue jsonData = getJsonValue(jsonFile);
        //Get the skin from the json file or from the default skin
        Skin skin;
        if (jsonData == null) {
            Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file");
            table = null;
        } else {
            String skinString = jsonData.getString("skinFile", null);
            if (skinString != null && Gdx.files.local(skinString).exists()) {
                skin = new Skin(Gdx.files.local(skinString));
            } else {
                Gdx.app.log("TableFromJson", "the skin json file: | " + skinString + "| could not be retrived, using default skin from: " + DEFAULT_SKIN);
                skin = new Skin(Gdx.files.internal(DEFAULT_SKIN));
            }
            // Passes the file handle on, so the file is parsed again in the called overload.
            table = generateTable(jsonFile, skin);
        }

        return table;
    }

    /**
     * When the "textureatlas" value is absent or null, the internal default atlas is used.
     */
    public static Table generateTable(FileHandle jsonFile, Skin skin) {

        Table table = null;
        JsonValue jsonData = getJsonValue(jsonFile);
        if (jsonData == null) {
            Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file");
        } else {
            TextureAtlas textureAtlas;
            String atlasregionString = jsonData.getString("textureatlas", null);
            if (atlasregionString == null) {
                Gdx.app.log("ERROR", "TableFromJason.class: can't extract TextureAtlas from json file, Atlas was set to Default: " + "internal- " + DEFAULT_TEXTUREATLAS);

                table = generateTable(jsonFile, skin, new TextureAtlas(Gdx.files.internal(DEFAULT_TEXTUREATLAS)));
            } else {
                textureAtlas = new TextureAtlas(Gdx.files.local(atlasregionString));
                table = generateTable(jsonFile, skin, textureAtlas);
            }
        }

        return table;
    }

    public static Table generateTable(FileHandle jsonFile, Skin skin, TextureAtlas textureAtlas) {

        //extract the json data from the file
        JsonValue jsonData = getJsonValue(jsonFile);

        if (jsonData == null) {
            Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file");
            return null;
        }

        return generateTable(jsonData, skin, textureAtlas);
    }

    /**
     * Core builder. Only direct array children of the root become rows. Object and scalar keys
     * such as "skinFile" are skipped.
     */
    public static Table generateTable(JsonValue jsonData, Skin skin, TextureAtlas textureAtlas) {

        //create the table
        Table table = new Table(skin);

        //Container for all the rows in the system
        Array<String[]> actorsStrings = new Array<String[]>();

        //extract all the rows in the system
        JsonValue entry = jsonData.child;
        while (entry != null) {
            if (entry.isArray()) {
                actorsStrings.add(entry.asStringArray());
            }
            entry = entry.next;
        }

        //Create the table
        for (String[] s : actorsStrings) {

            boolean img_txt = s[0].equals("img");
            boolean left = false;
            boolean right = false;
            Actor a;
            // Boxed so that null means no width was given.
            Float width = null;

            //evalute each parameter of the actor -------------------------------------------
            for (int i = 2; i < s.length; i++) {

                // Params start at index 2, since s[0] is the type and s[1] the content.
                if (s[i].equals("right")) {
                    right = true;
                }
                if (s[i].equals("left")) {
                    left = true;
                }
                if (s[i].equals(">")) {
                }

                // Every param is tried as a number, so "left", "right" and ">" also land in the
                // catch. When several numbers appear, the last one wins.
                try {
                    width = Float.parseFloat(s[i]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            //create the actor ---------------------------------------------------------------
            if (img_txt) {
                a = new Image(textureAtlas.findRegion(s[1]));
            } else {
                a = new Label(s[1], skin);                
                // Wrapping is turned on only when a width bounds the cell.
                if (width != null)
                ((Label)a).setWrap(true);
            }

            //Add the actor ------------------------------------------------------------------
            // with scalling

            if (width != null && left) {
                // Height keeps the actor's aspect ratio: a 200x100 actor given width 50 gets
                // height 25.
                table.add(a).left().width(width).height(a.getHeight() * (width / a.getWidth()));
            }
            if (width != null && right) {
                table.add(a).right().width(width).height(a.getHeight() * (width / a.getWidth()));
            }
            if (width != null && !right && !left) {
                table.add(a).width(width).height(a.getHeight() * (width / a.getWidth()));
            }

            // without scalling
            if (width == null && left) {
                table.add(a).left();
            }
            if (width == null && right) {
                table.add(a).right();
            }
            if (width == null && !right && !left) {
                table.add(a);
            }



            //in the end of the row add a new row if needed, or not
            if (!s[s.length - 1].equals(">")) {
                // A row ends after every entry unless its last element is ">".
                table.row();
            }

        }

        Gdx.app.log("TableFromJson", "finished generating table");

        return table;
    }

    /**
     * Parses the whole file on every call. Returns null when the file is missing or malformed.
     */
    public static JsonValue getJsonValue(FileHandle jsonFile) {
        JsonReader jsonreader = new JsonReader();
        try {
            return jsonreader.parse(jsonFile);
        } catch (SerializationException e) {
            return null;
        }
    }

    /**
     * Returns {atlas, skin} in that order. Each starts as the internal default and is replaced by
     * a local file only when its key is present and the file exists. Returns null for null input.
     */
    public static FileHandle[] getDependenciesFileHandle(JsonValue jsonData) {

        FileHandle[] out = new FileHandle[2];

        if (jsonData == null) {
            Gdx.app.log("ERROR", "TableFromJason.class: can't extract data from jason file");
            return null;
        }

        //load the default and change it to proeper one if found
        out[0] = Gdx.files.internal(DEFAULT_TEXTUREATLAS);
        out[1] = Gdx.files.internal(DEFAULT_SKIN);

        // If textureAtlas exists change the TA
        String atlasregionString = null;
        if (jsonData.get("textureatlas") != null) {
            atlasregionString = jsonData.get("textureatlas").asString();
            if (Gdx.files.local(atlasregionString).exists()) {
                out[0] = Gdx.files.local(atlasregionString);
            }
        }
        // If the skin file exists change the skin
        String skinString = null;
        if (jsonData.get("skinFile") != null) {
            skinString = jsonData.get("skinFile").asString();
            if (Gdx.files.local(skinString).exists()) {
                out[1] = Gdx.files.local(skinString);
            }
        }

        return out;

    }
}
