package com.mirefen.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

/**
 * Reads and writes objects as JSON with libGDX's Json. Paths given as strings are in local
 * storage.
 */
public class JsonSaveLoad {

	/**
	 * A "class" tag in the file may name a class by its simple name; it is then looked up in
	 * packageName.
	 */
	public static <T> T loadFromJson(Class<T> type, FileHandle file, final String packageName) {
		Json json = new Json() {
			@Override
			public Class getClass(String tag) {
				Class c = super.getClass(tag);
				if (c == null && tag.indexOf('.') < 0) {
					try {
						c = ClassReflection.forName(packageName + "." + tag);
					} catch (ReflectionException e) {
						// left to Json, which tries the tag as a full class name
					}
				}
				return c;
			}
		};
		return json.fromJson(type, file);
	}

	public static <T> T loadFromJson(Class<T> type, FileHandle file) {
		return new Json().fromJson(type, file);
	}

	public static <T> T loadFromJson(Class<T> type, String path) {
		return loadFromJson(type, Gdx.files.local(path));
	}

	public static void saveToJson(Object object, String path) {
		new Json().toJson(object, Gdx.files.local(path));
	}
}
