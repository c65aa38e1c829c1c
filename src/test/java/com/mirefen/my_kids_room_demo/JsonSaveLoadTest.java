/*
 * Tests JsonSaveLoad with libGDX's headless file backend. One test saves a filled preferences
 * object to a local path and loads it back; the other loads a file whose class tags use simple
 * names through the package-name overload.
 */
package com.mirefen.my_kids_room_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Json;
import com.mirefen.utils.JsonSaveLoad;

import org.junit.BeforeClass;
import org.junit.Test;

public class JsonSaveLoadTest {

	@BeforeClass
	public static void files() {
		// Gives Gdx.files a backend so local paths work without a running app.
		Gdx.files = new HeadlessFiles();
	}

	@Test
	public void savedSettingsComeBackEqual() {
		Preferences_My_Kids_Room pref = new Preferences_My_Kids_Room();
		pref.keyFrames = new Array<CameraPosition>();
		pref.keyFrames.add(new CameraPosition(1, 2, 3, 4, 5, 6, 0, 1, 0));
		pref.keyFramesSelected = IntArray.with(0, 4, 8);
		pref.train_speed = -30;
		pref.window_view = "data/models/window_view_city.png";
		pref.room_color = "blue";
		pref.show_instructions = true;
		pref.modelsToLoad = new ModelsToLoad();
		pref.modelsToLoad.modelsToLoadArray.add("data/models/room.g3db");

		JsonSaveLoad.saveToJson(pref, "target/json-test/pref.json");
		Preferences_My_Kids_Room loaded = JsonSaveLoad.loadFromJson(Preferences_My_Kids_Room.class, "target/json-test/pref.json");

		// Comparing the JSON text of both objects catches any field lost in the round trip; the
		// checks after it test chosen fields directly.
		assertEquals(new Json().toJson(pref), new Json().toJson(loaded));
		assertEquals(new com.badlogic.gdx.math.Vector3(4, 5, 6), loaded.keyFrames.get(0).lookAt);
		assertEquals(IntArray.with(0, 4, 8), loaded.keyFramesSelected);
		assertEquals("blue", loaded.room_color);
		assertTrue(loaded.show_instructions);
	}

	@Test
	public void classTagBySimpleNameIsLookedUpInPackage() {
		FileHandle file = Gdx.files.local("target/json-test/tagged.json");
		// Both the outer and the nested class tags are simple names, in libGDX's relaxed JSON
		// without quotes.
		file.writeString("{class:Preferences_My_Kids_Room,train_speed:-20,"
				+ "modelsToLoad:{class:ModelsToLoad,modelsToLoadArray:[data/models/room.g3db]}}", false);

		// Object.class as the type, so the loaded class comes only from the file's tag.
		Object loaded = JsonSaveLoad.loadFromJson(Object.class, file, "com.mirefen.my_kids_room_demo");

		Preferences_My_Kids_Room pref = (Preferences_My_Kids_Room) loaded;
		assertEquals(-20, pref.train_speed, 0);
		assertEquals("data/models/room.g3db", pref.modelsToLoad.modelsToLoadArray.first());
	}
}
