/*
 * Tests the camera parallax effect and the key-frame controller without a window. libGDX's
 * Gdx.input and Gdx.graphics are replaced by proxies: device supplies pitch and roll and is read
 * again on every call, and each frame lasts 0.1 s. The parallax test holds extreme pitch and roll
 * for 300 updates, 30 seconds of frames, and checks that the direction settles at its limits. The
 * key-frame test walks three frames, checking movement, wrapping, close-up and return.
 */
package com.mirefen.my_kids_room_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class CameraTest {

	/**
	 * Answers for the input proxy; a change made mid-test changes what getPitch and getRoll return
	 * on the next update.
	 */
	final Map<String, Object> device = new HashMap<String, Object>();
	PerspectiveCamera cam;

	@Before
	public void setUp() {
		// Loads libGDX's native code before any camera is built.
		GdxNativesLoader.load();
		device.put("getPitch", 0f);
		device.put("getRoll", 0f);
		Gdx.input = DesktopRun.stub(Input.class, device);
		// A fixed 0.1 s frame time, so a given number of updates always covers the same time.
		Gdx.graphics = DesktopRun.stub(Graphics.class, Map.of("getDeltaTime", 0.1f));
		cam = new PerspectiveCamera(67, 480, 800);
	}

	/**
	 * Degrees turned about the y axis from -z towards +x: (0, 0, -1) gives 0 and (1, 0, -1) gives
	 * 45.
	 */
	static float heading(Vector3 direction) {
		return (float) Math.toDegrees(Math.atan2(direction.x, -direction.z));
	}

	@Test
	public void parallaxTiltsAndTurnsWithinItsLimits() {
		cam.position.set(0, 1.5f, 0);
		// Looks along (0, -0.5, -0.866), 30 degrees below the horizon with a heading of 0.
		cam.lookAt(0, 1, -0.866f);
		cam.update();
		// held tilted when the effect is made, its first frame leaves the camera where it is
		device.put("getPitch", 30f);
		device.put("getRoll", 30f);
		Camera_parallex_Effect parallax = new Camera_parallex_Effect(cam);
		parallax.reset();
		Vector3 start = cam.direction.cpy();
		parallax.update_parallex_effect();
		assertTrue(cam.direction.epsilonEquals(start, 0.001f));

		device.put("getPitch", 200f);
		for (int i = 0; i < 300; i++) parallax.update_parallex_effect();
		// A pitch of 200 is beyond the limit, so the direction's y stops near -0.9 instead of
		// following it.
		assertEquals("tilted down to its limit", -0.9f, cam.direction.y, 0.1f);

		device.put("getPitch", -60f);
		for (int i = 0; i < 300; i++) parallax.update_parallex_effect();
		assertEquals("tilted up to its limit", -0.3f, cam.direction.y, 0.1f);

		device.put("getRoll", 200f);
		for (int i = 0; i < 300; i++) parallax.update_parallex_effect();
		// A roll of 200 turns the heading only to about -20 degrees, and -200 only to about +20.
		assertEquals("turned to its limit", -20, heading(cam.direction), 5f);

		device.put("getRoll", -200f);
		for (int i = 0; i < 300; i++) parallax.update_parallex_effect();
		assertEquals("turned the other way to its limit", 20, heading(cam.direction), 5f);

		// held upright past -80 degrees of pitch, the roll no longer turns the camera
		device.put("getPitch", -85f);
		for (int i = 0; i < 300; i++) parallax.update_parallex_effect();
		// The heading after settling at this pitch; 100 updates with a full roll must leave it
		// unchanged.
		float heading = heading(cam.direction);
		device.put("getRoll", 200f);
		for (int i = 0; i < 100; i++) parallax.update_parallex_effect();
		assertEquals(heading, heading(cam.direction), 0.01f);
	}

	@Test
	public void keyFrameControllerMovesZoomsAndWraps() {
		// The arguments are position, look-at point and up vector, so each frame looks towards -z
		// from one unit further along x.
		CameraPosition a = new CameraPosition(0, 1, 0, 0, 1, -1, 0, 1, 0);
		CameraPosition b = new CameraPosition(1, 1, 0, 1, 1, -1, 0, 1, 0);
		CameraPosition c = new CameraPosition(2, 1, 0, 2, 1, -1, 0, 1, 0);
		// The second array holds the frames used under KeyFrameDB.APP; the camera is placed on
		// frame 0 at once.
		CameraKeyFrameController controller = new CameraKeyFrameController(cam,
				new KeyFrameDB(new CameraPosition[0], new CameraPosition[] { a, b, c }), KeyFrameDB.APP);
		assertEquals(a.position, cam.position);

		controller.moveToNextFrame();
		controller.updateCamera();
		// One update moves only part of the way; five updates in all reach the next frame exactly.
		assertTrue("on its way", cam.position.x > 0 && cam.position.x < 1);
		for (int i = 0; i < 4; i++) controller.updateCamera();
		assertEquals(b.position, cam.position);
		assertEquals(1, controller.getCurrentFrame());

		// From frame 1, back once reaches 0 and back again wraps to 2.
		controller.moveToPreviousFrame();
		controller.moveToPreviousFrame();
		for (int i = 0; i < 5; i++) controller.updateCamera();
		assertEquals(c.position, cam.position);
		assertEquals(2, controller.getCurrentFrame());

		controller.closeUp();
		for (int i = 0; i < 5; i++) controller.updateCamera();
		assertTrue(controller.isCloseUp());
		// Close-up moves the camera along its view, from z 0 towards the look-at point at z -1.
		assertTrue(cam.position.epsilonEquals(2, 1, -0.33f, 0.001f));

		controller.closeDown();
		for (int i = 0; i < 5; i++) controller.updateCamera();
		assertFalse(controller.isCloseUp());
		assertEquals(c.position, cam.position);

		// The camera returns to a, yet getCurrentFrame still reports 2.
		controller.moveToFrame(0);
		for (int i = 0; i < 5; i++) controller.updateCamera();
		assertEquals(a.position, cam.position);
		assertEquals(2, controller.getCurrentFrame());
	}
}
