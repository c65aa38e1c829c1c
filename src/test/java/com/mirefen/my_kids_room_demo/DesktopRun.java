package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mirefen.my_kids_room_demo.desktop.DesktopLauncher;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs a core in libGDX's desktop backend, as the desktop start does, and lets a test act on its
 * render thread.
 */
class DesktopRun {

	static volatile Throwable failure;

	static void start(final ApplicationListener core) throws Exception {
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
	static <T> T onRender(Callable<T> work) throws Exception {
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

	static void frames(int count) throws Exception {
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

	/** The label whose text starts with the given words, anywhere in the stage. */
	static Label label(String start) {
		return label(stage().getRoot(), start);
	}

	private static Label label(Group group, String start) {
		for (Actor a : group.getChildren()) {
			if (a instanceof Label && ((Label) a).getText().toString().startsWith(start)) return (Label) a;
			if (a instanceof Group) {
				Label found = label((Group) a, start);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Visible with all its parents. */
	static boolean shown(Actor actor) {
		for (Actor a = actor; a != null; a = a.getParent()) {
			if (!a.isVisible()) return false;
		}
		return true;
	}
}
