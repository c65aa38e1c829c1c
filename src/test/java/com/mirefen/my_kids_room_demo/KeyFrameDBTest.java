/*
 * Checks that, in a KeyFrameDB with three frames under APP, next and previous frame numbers wrap
 * at both ends (2 goes to 0, and 0 goes to 2). It also checks that the assign methods copy the
 * neighbouring frame into the target.
 */
package com.mirefen.my_kids_room_demo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyFrameDBTest {

	@Test
	public void nextAndPreviousWrapAtBothEnds() {
		CameraPosition a = new CameraPosition(0, 0, 0, 0, 0, 1, 0, 1, 0);
		CameraPosition b = new CameraPosition(1, 0, 0, 1, 0, 1, 0, 1, 0);
		CameraPosition c = new CameraPosition(2, 0, 0, 2, 0, 1, 0, 1, 0);
		KeyFrameDB db = new KeyFrameDB(new CameraPosition[0], new CameraPosition[] { a, b, c });

		assertEquals(1, db.nextFrameNumber(0, KeyFrameDB.APP));
		assertEquals(0, db.nextFrameNumber(2, KeyFrameDB.APP));
		assertEquals(2, db.previousFrameNumber(0, KeyFrameDB.APP));
		assertEquals(1, db.previousFrameNumber(2, KeyFrameDB.APP));

		CameraPosition target = new CameraPosition();
		// Next from the last frame wraps to the first, and previous from the first wraps to the
		// last.
		db.assignNextFrame(target, 2, KeyFrameDB.APP);
		assertEquals(a.position, target.position);
		db.assignPreviousFrame(target, 0, KeyFrameDB.APP);
		assertEquals(c.position, target.position);
	}
}
