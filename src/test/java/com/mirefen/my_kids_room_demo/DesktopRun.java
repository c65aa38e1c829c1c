package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mirefen.my_kids_room_demo.desktop.DesktopLauncher;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Runs a core in libGDX's desktop backend, as the desktop start does, and lets a test act on its
 * render thread.
 */
public class DesktopRun {

	static volatile Throwable failure;

	public static void start(final ApplicationListener core) throws Exception {
		Thread thread = new Thread(() -> {
			try {
				new Lwjgl3Application(core, DesktopLauncher.config("test"));
			} catch (Throwable t) {
				failure = t;
			}
		});
		thread.setDaemon(true);
		thread.start();
		long end = System.currentTimeMillis() + 60000;
		while (Gdx.app == null && failure == null && System.currentTimeMillis() < end) Thread.sleep(20);
	}

	/** Runs on the render thread, between frames, and returns what it gives. */
	public static <T> T onRender(Callable<T> work) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(work.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(60, TimeUnit.SECONDS);
		} catch (java.util.concurrent.TimeoutException e) {
			throw new AssertionError("render thread stopped", failure);
		}
	}

	public static void frames(int count) throws Exception {
		for (int i = 0; i < count; i++) onRender(() -> null);
	}

	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!onRender(condition)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	static Stage stage() {
		return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
	}

	/**
	 * A stand-in for a libGDX interface such as Input or Graphics: a method named in answers gives
	 * its value there, any other its type's default.
	 */
	public static <T> T stub(Class<T> type, Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> answers.containsKey(method.getName()) ? answers.get(method.getName())
						: method.getReturnType().isPrimitive() && method.getReturnType() != void.class
								? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(method.getReturnType(), 1), 0)
								: null));
	}

	/** The first shown actor under root that passes the test, depth first. */
	static Actor find(Group root, Predicate<Actor> test) {
		for (Actor a : root.getChildren()) {
			if (!a.isVisible()) continue;
			if (test.test(a)) return a;
			if (a instanceof Group) {
				Actor found = find((Group) a, test);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The shown label whose text starts with the given words. */
	static Label label(Group root, String start) {
		return (Label) find(root, a -> a instanceof Label && ((Label) a).getText().toString().startsWith(start));
	}

	static Label label(String start) {
		return label(stage().getRoot(), start);
	}

	/** The shown image or button whose picture has this atlas or skin name, or this texture file. */
	static Actor picture(Group root, String name) {
		return find(root, a -> name.equals(name(a)));
	}

	static String name(Actor actor) {
		Drawable d = actor instanceof Image ? ((Image) actor).getDrawable()
				: actor instanceof Button ? ((Button) actor).getStyle().up : null;
		if (d instanceof BaseDrawable && ((BaseDrawable) d).getName() != null) return ((BaseDrawable) d).getName();
		if (!(d instanceof TextureRegionDrawable)) return null;
		TextureRegion region = ((TextureRegionDrawable) d).getRegion();
		if (region instanceof AtlasRegion) return ((AtlasRegion) region).name;
		return path(region.getTexture());
	}

	static String path(Texture texture) {
		return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
	}

	/** A finger's touch down and up on the actor's centre, through the core's input processors. */
	static void tap(Actor actor) throws Exception {
		onRender(() -> {
			Vector2 at = stage().stageToScreenCoordinates(actor.localToStageCoordinates(
					new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
			Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
			return null;
		});
		frames(2);
	}
}
