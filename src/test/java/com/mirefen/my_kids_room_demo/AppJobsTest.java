/*
 * Starts one app on the desktop backend for the whole class and drives it through its menus,
 * checking both the scene it renders and the settings it keeps in app.pref. The external interface
 * passed in does not act on toast, URI, camera or gallery requests; it appends each one to calls,
 * and tests read that list to see what the app asked for. All tests share this one app, so each
 * begins by moving to its own menu with goTo rather than relying on where an earlier test stopped.
 * Actor lookups and scene reads run through onRender on the render thread, and frames(n) lets
 * slides and fades finish before a check.
 */
package com.mirefen.my_kids_room_demo;

import static com.mirefen.my_kids_room_demo.DesktopRun.find;
import static com.mirefen.my_kids_room_demo.DesktopRun.frames;
import static com.mirefen.my_kids_room_demo.DesktopRun.label;
import static com.mirefen.my_kids_room_demo.DesktopRun.onRender;
import static com.mirefen.my_kids_room_demo.DesktopRun.path;
import static com.mirefen.my_kids_room_demo.DesktopRun.picture;
import static com.mirefen.my_kids_room_demo.DesktopRun.stage;
import static com.mirefen.my_kids_room_demo.DesktopRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.mirefen.my_kids_room_demo.desktop.DesktopExternalInterface;
import com.mirefen.ui.TuneTable;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's menus, driven as a user does: flings through the core's gesture listener and taps on
 * the menus' own buttons through the stage.
 */
public class AppJobsTest {

	/**
	 * Requests the app made on its external interface, in the order made, each as "toast ", "open
	 * ", "camera " or "gallery " followed by its argument; it lives for the whole class because
	 * the app does.
	 */
	static final List<String> calls = new ArrayList<String>();
	static my_kids_room_app_demo app;
	/**
	 * Kept apart from calls because tests remove entries from calls, and
	 * getFullVersionOpensTheStore checks it later.
	 */
	static String storeAddress;

	/**
	 * Runs once before any test: the app loads fully and the instructions are dismissed before any
	 * menu is driven.
	 */
	@BeforeClass
	public static void start() throws Exception {
		// Each override records the request in calls instead of showing a toast, opening a browser
		// or starting a camera or gallery.
		app = new my_kids_room_app_demo(new DesktopExternalInterface(null) {
			@Override
			public void showToast(CharSequence text, boolean isLong) {
				calls.add("toast " + text);
			}

			@Override
			public void openUri(String uri) {
				calls.add("open " + uri);
			}

			@Override
			public void cameraPictureAndCrope(String fileName) {
				calls.add("camera " + fileName);
			}

			@Override
			public void galleryPictureAndCrop(String fileName) {
				calls.add("gallery " + fileName);
			}
		});
		DesktopRun.start(app);
		// Polls on the render thread every 50 ms, for at most 60 seconds, until the app reports
		// loading has ended.
		DesktopRun.await(() -> !app.loading);
		frames(40);
		// A16: the instructions' "Get full vertion" button; a touch on the instructions fades them out
		tap(find(stage().getRoot(), a -> a instanceof TextButton && ((TextButton) a).getText().toString().equals("Get full vertion")));
		// Takes the oldest entry, which getFullVersionOpensTheStore expects to be the open request
		// made by the tap above.
		storeAddress = calls.remove(0);
		frames(40);
	}

	/** Flings left until the menu with this text shows, and waits for it to settle. */
	static void goTo(String menuText) throws Exception {
		// Checks for the label before each fling, so no fling happens when the menu already shows;
		// 14 is the most flings tried, one per menu. For a menu three steps ahead, three flings
		// are made.
		for (int i = 0; i < 14 && onRender(() -> label(menuText)) == null; i++) fling(-1000);
		// Fails with the menu text as the message when 14 flings never showed it.
		assertNotNull(menuText, onRender(() -> label(menuText)));
		frames(50);
	}

	static void fling(float velocityX) throws Exception {
		// A fresh gesture listener is built from the app for each fling; a negative x velocity
		// moves to the next menu, as goTo relies on.
		onRender(() -> app.new GestureImplimantor().fling(velocityX, 0, 0));
	}

	/**
	 * Climbs from the label to the group directly under a TuneTable, or else to the top group
	 * under the stage root, so later picture and label lookups stay inside that menu and do not
	 * match icons such as plus_icon in another menu.
	 */
	static Group menu(String menuText) throws Exception {
		return onRender(() -> {
			Actor a = label(menuText);
			while (!(a.getParent() instanceof TuneTable) && a.getParent() != stage().getRoot()) a = a.getParent();
			return a.getParent() instanceof TuneTable ? a.getParent() : (Group) a;
		});
	}

	/**
	 * The file path of the material's diffuse texture, read on the render thread so it matches the
	 * current frame.
	 */
	static String texture(ModelInstance instance, String material) throws Exception {
		return onRender(() -> {
			Material m = instance.getMaterial(material);
			return path(((TextureAttribute) m.get(TextureAttribute.Diffuse)).textureDescription.texture);
		});
	}

	@Test
	public void flingsMoveBetweenTheFourteenMenusAndWrap() throws Exception {
		goTo("Change the color of the ROOM'S WALLS");
		fling(-1000);
		// the room menu slides out while the carpet menu slides in
		assertNotNull(onRender(() -> label("Change the color of the ROOM'S WALLS")));
		// After 50 frames the slide has ended: only the carpet menu's label is shown.
		frames(50);
		assertNotNull(onRender(() -> label("Change the color of the CARPET")));
		assertNull(onRender(() -> label("Change the color of the ROOM'S WALLS")));
		// The camera has moved to the carpet menu's key frame, within 0.001 on each axis.
		assertTrue(onRender(() -> app.cam.position.epsilonEquals(new Vector3(-1.2344681f, 0.35427892f, -1.3486440f), 0.001f)));

		// From carpet, one fling back is the room menu and a second wraps past the first menu to
		// the last one, "Select the screens".
		fling(1000);
		fling(1000);
		frames(50);
		assertNotNull(onRender(() -> label("Select the screens")));
		assertTrue(onRender(() -> app.cam.position.epsilonEquals(new Vector3(-0.432490766f, 2.43177414f, -0.761436224f), 0.001f)));
		// One fling forward from the last menu wraps round to the room menu.
		fling(-1000);
		frames(50);
		assertNotNull(onRender(() -> label("Change the color of the ROOM'S WALLS")));
	}

	/** Taps blue, then pink, on the menu and checks the material's texture and the setting. */
	void colours(String menuText, Callable<ModelInstance> instance, String material, Callable<String> setting,
			String blue, String pink) throws Exception {
		goTo(menuText);
		// Searched under the whole stage, so this relies on the current menu being the only shown
		// one with colour swatches, since find returns the first shown match.
		tap(picture(stage().getRoot(), "color_blue"));
		assertEquals(blue, texture(instance.call(), material));
		// The saved setting must hold the same texture path the model now shows.
		assertEquals(blue, onRender(setting));
		tap(picture(stage().getRoot(), "color_pink"));
		assertEquals(pink, texture(instance.call(), material));
		assertEquals(pink, onRender(setting));
	}

	@Test
	public void roomColour() throws Exception {
		colours("Change the color of the ROOM'S WALLS", () -> app.simple_instances.get("room"), "color_wall_top",
				() -> app.pref.wall_top, "data/models/color_wall_top1.png", "data/models/color_wall_top2.png");
		// Only the top wall changes; the lower wall, the middle line and the ceiling keep their
		// textures, and room_top stays as it is.
		assertEquals("data/models/room_img.002.png", texture(app.simple_instances.get("room"), "wall_buttom"));
		assertEquals("data/models/color_middle_line2.png", texture(app.simple_instances.get("room"), "color_middle_line"));
		assertEquals("data/models/room_img.002.png", texture(app.simple_instances.get("room"), "top"));
		assertEquals("data/models/room_img.002.png", app.pref.room_top);
	}

	@Test
	public void carpetColour() throws Exception {
		colours("Change the color of the CARPET", () -> app.simple_instances.get("carpet"), "carpet",
				() -> app.pref.carpet, "data/models/carpet_bake.png", "data/models/carpet_bake_pink.png");
	}

	@Test
	public void cradleColour() throws Exception {
		// Animated models are keyed by their model file path, while simple instances are keyed by
		// name.
		colours("Change the color of the CRADLE", () -> app.animated_instances.get("data/models/animated/cradle.g3db"),
				"cradle_bake", () -> app.pref.cradle_color, "data/models/animated/cradle.png",
				"data/models/animated/cradle_pink.png");
	}

	@Test
	public void chairColour() throws Exception {
		colours("Change the color of the CHAIR", () -> app.animated_instances.get("data/models/animated/chair.g3db"),
				"chair_fabreic", () -> app.pref.chair_color, "data/models/animated/chair_fabric.png",
				"data/models/animated/chair_fabric_pink.png");
	}

	@Test
	public void footrestColour() throws Exception {
		colours("Change the color of the FOOTREST", () -> app.simple_instances.get("footrest"), "footrest_fabric",
				() -> app.pref.hedom_color, "data/models/hedom_fabric.png", "data/models/hedom_fabric_pink.png");
	}

	/** Toggles the toy off and on with its icon, then + and -; the toy turns at its speed. */
	void toy(String menuText, String icon, String[] nodes, Callable<Float> speed, float sign, Callable<Object> setting)
			throws Exception {
		goTo(menuText);
		Group menu = menu(menuText);
		// The first tap on the toy's icon removes all of its nodes and clears its setting to null;
		// the second tap brings both back.
		tap(picture(menu, icon));
		for (String node : nodes) assertFalse(node, onRender(() -> app.simple_instances.containsKey(node)));
		assertNull(onRender(setting));
		tap(picture(menu, icon));
		for (String node : nodes) assertTrue(node, onRender(() -> app.simple_instances.containsKey(node)));
		assertNotNull(onRender(setting));

		// Plus changes the stored speed by 10 times sign and minus undoes it; with sign -1 and a
		// speed of -30, plus gives -40.
		float before = onRender(speed);
		tap(picture(menu, "plus_icon"));
		assertEquals(before + 10 * sign, onRender(speed), 0.001f);
		// The menu shows sign times speed as a whole number: a stored -40 with sign -1 shows as
		// "40".
		String shown = String.valueOf((int) (sign * onRender(speed)));
		assertNotNull(onRender(() -> label(menu, shown)));
		tap(picture(menu, "minus_icon"));
		assertEquals(before, onRender(speed), 0.001f);

		// The first node's rotation must change within 10 frames, so the re-added toy is animated
		// again.
		Quaternion turn = onRender(() -> app.simple_instances.get(nodes[0]).transform.getRotation(new Quaternion()));
		frames(10);
		assertNotEquals(turn, onRender(() -> app.simple_instances.get(nodes[0]).transform.getRotation(new Quaternion())));
	}

	@Test
	public void trainToggleAndSpeed() throws Exception {
		// The train's speed is stored negative and shown positive, hence sign -1.
		toy("To add the train", "train_icon", new String[] { "train main", "rails" }, () -> app.pref.train_speed, -1,
				() -> app.pref.spinning_toy);
	}

	@Test
	public void planeToggleAndSpeed() throws Exception {
		toy("To add the plane", "plane_icon", new String[] { "plane" }, () -> app.pref.plane_speed, 1,
				() -> app.pref.flying_toy);
	}

	@Test
	public void windowViews() throws Exception {
		goTo("Look out of the window");
		for (String view : new String[] { "mountain", "sunset", "city" }) {
			String file = "data/models/window_view_" + view + ".png";
			// Here picture matches the option by its texture file, which is also the value the
			// setting stores.
			tap(picture(stage().getRoot(), file));
			// Read from the window_view node's first part, not by material id.
			assertEquals(file, onRender(() -> path(((TextureAttribute) app.simple_instances.get("window_view")
					.getNode("window_view").parts.get(0).material.get(TextureAttribute.Diffuse)).textureDescription.texture)));
			assertEquals(file, app.pref.window_view);
		}
	}

	@Test
	public void topWallpapersSlideAndTheirSpeeds() throws Exception {
		goTo("Set up the baloons wallpaper");
		for (String[] choice : new String[][] { { "Set up the baloons", "baloon_icon", "data/models/wallpaper_baloon.g3db" },
				{ "Set up the clouds", "cloud_icon", "data/models/wallpaper_sky.g3db" } }) {
			// The balloon and cloud choices each sit in their own group, found by their labels'
			// starting words.
			Group menu = menu(choice[0]);
			tap(picture(menu, choice[1]));
			Model model = onRender(() -> app.assets.get(choice[2], Model.class));
			// All four wallpaper copies switch to the chosen model.
			for (String copy : new String[] { "wallpaper_top", "cloud2", "cloud3", "cloud4" }) {
				assertEquals(copy, model, onRender(() -> app.simple_instances.get(copy).model));
			}
			tap(picture(menu, "plus_icon"));
			// After plus, the shared top speed equals the chosen kind's own speed setting.
			float speed = onRender(() -> choice[1].startsWith("baloon") ? app.pref.wallpaper_baloons_speed : app.pref.wallpaper_clouds_speed);
			assertEquals(speed, app.pref.wallpaper_top_speed, 0);
			// The label shows the speed rounded to five decimals as a double: a speed of 0.3f
			// gives Math.round(30000.0…) = 30000, then 0.3, shown as "0.3".
			assertNotNull(onRender(() -> label(menu, String.valueOf(Math.round(speed * 100000f) / 100000.0))));
			tap(picture(menu, "minus_icon"));
			assertEquals(speed - 0.1f, app.pref.wallpaper_top_speed, 0.0001f);
		}
		// Over 10 frames the top wallpaper moves towards +x.
		float x = onRender(() -> app.simple_instances.get("wallpaper_top").transform.getTranslation(new Vector3()).x);
		frames(10);
		assertTrue(onRender(() -> app.simple_instances.get("wallpaper_top").transform.getTranslation(new Vector3()).x) > x);
		// Placed at x 2.6, within two frames it is moved back to about x -1.4, so the wallpaper
		// wraps round rather than leaving the room.
		onRender(() -> app.simple_instances.get("wallpaper_top").transform.setToTranslation(2.6f, 2, 1.99f));
		frames(2);
		assertEquals(-1.4f, onRender(() -> app.simple_instances.get("wallpaper_top").transform.getTranslation(new Vector3()).x), 0.1f);
	}

	@Test
	public void middleWallpaperToggleAndSpeed() throws Exception {
		goTo("Set up the train wallpaper");
		Group menu = menu("Set up the train wallpaper");
		// The first tap on the train icon removes the train wallpaper and sets wallpaper_middle to
		// null; the second tap brings back all four copies.
		tap(picture(menu, "train_icon"));
		assertFalse(onRender(() -> app.simple_instances.containsKey("wallpaper_train3")));
		assertNull(app.pref.wallpaper_middle);
		tap(picture(menu, "train_icon"));
		for (String copy : new String[] { "wallpaper_train", "wallpaper_train2", "wallpaper_train3", "wallpaper_train4" }) {
			assertTrue(copy, onRender(() -> app.simple_instances.containsKey(copy)));
		}
		float speed = app.pref.wallpaper_train_speed;
		tap(picture(menu, "plus_icon"));
		// Plus adds 0.1 to the train wallpaper's speed, and the label shows the new value rounded
		// to five decimals.
		assertEquals(speed + 0.1f, app.pref.wallpaper_train_speed, 0.0001f);
		assertNotNull(onRender(() -> label(menu, String.valueOf(Math.round(app.pref.wallpaper_train_speed * 100000f) / 100000.0))));
	}

	@Test
	public void picturesAskForTheirFileAndShowTheResult() throws Exception {
		goTo("Look out of the window");
		// The picture menu is the one right after the window menu.
		fling(-1000);
		frames(50);
		tap(picture(stage().getRoot(), "camera_icon"));
		// Taken from the end of calls, because other requests may already be in the list.
		assertEquals("camera picture1.png", calls.remove(calls.size() - 1));
		// The app marks that it is waiting for a picture once a camera request is out.
		assertTrue(app.waiting_for_picture);
		tap(picture(stage().getRoot(), "album_icon"));
		assertEquals("gallery picture1.png", calls.remove(calls.size() - 1));

		// Acts as the platform would after a crop: a bundled image is copied into local storage
		// under the requested name, then the result callback runs on the render thread.
		Gdx.files.classpath("data/models/default_picture.png").copyTo(Gdx.files.local("picture1.png"));
		try {
			onRender(() -> {
				app.onPictureAndCropeResult("picture1.png");
				return null;
			});
			frames(2);
			assertFalse(app.waiting_for_picture);
			assertTrue(texture(app.simple_instances.get("picture1"), "picture1").endsWith("picture1.png"));
			assertTrue(app.pref.picture1.endsWith("picture1.png"));
		} finally {
			// The copy is deleted even when a check fails, so a later run starts without it.
			Gdx.files.local("picture1.png").delete();
		}
	}

	@Test
	public void keyFrameMenuSelectsUpToNineScreens() throws Exception {
		goTo("Select the screens");
		Group menu = menu("Select the screens");
		Array<Actor> slots = new Array<Actor>();
		// The predicate never matches, so find walks the whole menu and only collects the slot
		// buttons, in the order they are found.
		onRender(() -> find(menu, a -> {
			if (a instanceof TextButton && !DesktopRun.name(a).startsWith("key_frames/")) slots.add(a);
			return false;
		}));
		// demo_pref.json selects screens 1, 4 and 6
		tap(picture(menu, "key_frames/2"));
		// Screens are stored as zero-based indices, so choosing screen 2 appends 1 to the existing
		// [0, 3, 5].
		assertEquals("[0, 3, 5, 1]", app.pref.keyFramesSelected.toString());
		Actor second = picture(menu, "key_frames/2");
		// A chosen option is dimmed to half alpha and stops taking touches, so it cannot be chosen
		// twice.
		assertEquals(0.5f, second.getColor().a, 0.01f);
		assertEquals(Touchable.disabled, second.getTouchable());
		// The fourth slot shows the newly chosen screen, one-based.
		assertEquals("2", ((TextButton) slots.get(3)).getText().toString());

		// Tapping a slot removes its screen; the rest shift left, screen 1 becomes selectable
		// again, and the emptied fourth slot shows "0".
		tap(slots.get(0));
		assertEquals("[3, 5, 1]", app.pref.keyFramesSelected.toString());
		Actor first = picture(menu, "key_frames/1");
		assertEquals(1f, first.getColor().a, 0.01f);
		assertEquals(Touchable.enabled, first.getTouchable());
		assertEquals("4", ((TextButton) slots.get(0)).getText().toString());
		assertEquals("0", ((TextButton) slots.get(3)).getText().toString());

		// Taps every option that is still enabled, filling all nine places.
		for (int i = 1; i <= 9; i++) {
			Actor option = picture(menu, "key_frames/" + i);
			if (option.getTouchable() == Touchable.enabled) tap(option);
		}
		assertEquals(9, app.pref.keyFramesSelected.size);
	}

	@Test
	public void tvShowsTheClock() throws Exception {
		// -1 matches no real minute, so the clock text is expected to be redrawn within the next
		// frames.
		onRender(() -> app.minutes = -1);
		frames(2);
		Calendar now = Calendar.getInstance();
		// Hours are not padded and minutes are padded to two digits: 9:05, for example.
		String expected = now.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", now.get(Calendar.MINUTE));
		assertEquals(expected, onRender(() -> app.textToTexture.txt));
		// The TV screen shows the very texture the clock text is drawn into.
		assertEquals(app.textToTexture.getTexture(), onRender(() -> ((TextureAttribute) app.simple_instances.get("tv")
				.getMaterial("screen").get(TextureAttribute.Diffuse)).textureDescription.texture));
	}

	@Test
	public void getFullVersionOpensTheStore() {
		assertEquals("open https://play.google.com/store/apps/details?id=com.mirefen.my_kids_room.android", storeAddress);
	}

	@Test
	public void pauseShowsTheDemoNoticeUnlessAPictureIsAwaited() throws Exception {
		// Pauses once while no picture is awaited and once while one is, then clears the flag so
		// later tests see the app as not waiting.
		onRender(() -> {
			app.waiting_for_picture = false;
			app.pause();
			app.waiting_for_picture = true;
			app.pause();
			app.waiting_for_picture = false;
			return null;
		});
		// Exactly one demo notice, so the pause made while awaiting a picture showed none.
		assertEquals(1, calls.stream().filter(c -> c.startsWith("toast THIS IS A DEMO VERSION")).count());
	}

	@Test
	public void chairAndCradleAnimate() throws Exception {
		for (String model : new String[] { "chair", "cradle" }) {
			// Reads the rotation of the model's "perent_node"; it must change within 5 frames for
			// both the chair and the cradle.
			Callable<Quaternion> rotation = () -> new Quaternion(app.animated_instances.get("data/models/animated/" + model + ".g3db")
					.getNode("perent_node").localTransform.getRotation(new Quaternion()));
			Quaternion before = onRender(rotation);
			frames(5);
			assertNotEquals(model, before, onRender(rotation));
		}
	}
}
