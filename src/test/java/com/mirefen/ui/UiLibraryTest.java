/*
 * Tests the UI library's public calls on bare scene2d actors. The actors are moved forward in 0.05
 * s steps and get touch events fired directly, with no stage. The helpers sign, act, run, touch
 * and assertAt build the actors, advance them, deliver taps and check positions. Most expected
 * sizes and positions follow from a 480 by 800 screen, and many scale with the shorter side. Some
 * tests write JSON files under target and read them back through the table and menu builders.
 */
package com.mirefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.mirefen.my_kids_room_demo.DesktopRun;
import com.mirefen.my_kids_room_demo.GraphicEffects;
import com.mirefen.utils.ArrayIndexedItem;
import com.mirefen.utils.InsertArrayByIndex;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The UI library's public calls. Nothing is drawn, so there is no window: libGDX's headless files,
 * and stand-ins for the application, the graphics (a fixed frame time) and OpenGL.
 */
public class UiLibraryTest {

	@BeforeClass
	public static void stubs() {
		// Loads libGDX's native libraries, which Pixmap and Texture need.
		GdxNativesLoader.load();
		Gdx.app = DesktopRun.stub(Application.class, Map.of());
		Gdx.files = new HeadlessFiles();
		// The map fixes the frame time at 0.5 s and the screen at 480 by 800.
		Gdx.graphics = DesktopRun.stub(Graphics.class, Map.of("getDeltaTime", 0.5f, "getWidth", 480, "getHeight", 800));
		Gdx.gl = Gdx.gl20 = DesktopRun.stub(GL20.class, Map.of());
		// Loaded once and shared by the label, tune, info and loading tests.
		skin = new Skin(Gdx.files.internal("data/ui/uiskin.json"));
	}

	static Skin skin;

	static Actor sign() {
		Actor a = new Actor();
		// 400 by 150 is the size every sign in these tests has.
		a.setSize(400, 150);
		return a;
	}

	static void act(Actor actor, float seconds) {
		// The loop steps while the accumulated time is below seconds, so it makes about
		// seconds/0.05 steps. For example, 2 s is about 40 steps.
		for (float t = 0; t < seconds; t += 0.05f) actor.act(0.05f);
	}

	static Actor run(Action action) {
		Actor a = sign();
		a.addAction(action);
		// Four seconds, long enough for each single action in signActionsEndWhereTheySay to reach
		// its end.
		act(a, 4);
		return a;
	}

	/** A touch down on the actor, as the stage delivers it. */
	static void touch(Actor actor) {
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.touchDown);
		// The actors have no stage. With touch focus off, listeners do not try to register focus
		// with one.
		event.setTouchFocus(false);
		actor.fire(event);
	}

	static void assertAt(Actor a, float x, float y) {
		// Both coordinates are checked to within 0.01.
		assertEquals(x, a.getX(), 0.01f);
		assertEquals(y, a.getY(), 0.01f);
	}

	@Test
	public void signMenuOpensFoldsAndReportsItsStates() {
		Actor bottom = sign(), top = sign(), middle = sign(), middle2 = sign();
		UIscreenMenu_1_3 menu = new UIscreenMenu_1_3(bottom, top, middle, middle2);
		List<Enum> states = new ArrayList<Enum>();
		menu.registerMenuListener(states::add);
		// 480 by 800 is the base size. The checks at the end change it.
		menu.setScreenSize(480, 800);

		menu.goInFromBottom();
		act(bottom, 3.1f);
		assertTrue(bottom.isVisible());
		// Once it has come in from the bottom, the bottom sign rests at (40, 0).
		assertAt(bottom, 40, 0);
		// Tapping the bottom sign drops the three upper signs to 600, 420 and 241.
		touch(bottom);
		for (Actor a : new Actor[] { bottom, top, middle, middle2 }) act(a, 2);
		assertAt(top, 40, 600);
		assertAt(middle, 40, 420);
		assertAt(middle2, 40, 241);

		// Tapping the middle sign lifts it to 650. The top sign leaves to 1100 and the second
		// middle sign to 800.
		touch(middle);
		for (Actor a : new Actor[] { top, middle, middle2 }) act(a, 1.1f);
		assertAt(middle, 40, 650);
		assertAt(top, 40, 800 + 300);
		assertAt(middle2, 40, 800);

		// No act runs between these calls. The expected states below show each call reporting its
		// two states in turn. The first goBack returns from the middle sign to the menu, and the
		// second folds the menu. The first tap on the bottom sign opens the menu again and the
		// second folds it.
		menu.goBack();
		menu.goBack();
		touch(bottom);
		touch(bottom);
		menu.goOutToLeft();
		act(bottom, 0.5f);
		// Half a second after leaving to the left, the bottom sign is hidden.
		assertFalse(bottom.isVisible());
		menu.goInFromRight();
		act(bottom, 2.1f);
		assertAt(bottom, 40, 0);
		// signOutToLeft leaves a rotation of 10. Coming in from the right sets it back to 0.
		assertEquals(0, bottom.getRotation(), 0.01f);

		assertEquals(Arrays.asList(MenuState_1_3.BUTTOM_GO_IN_FROM_BUTTOM, MenuState_1_3.BUTTOM_ONLY,
				MenuState_1_3.MENU_GO_IN, MenuState_1_3.MENU, MenuState_1_3.MIDDLE_GO_IN, MenuState_1_3.MIDDLE,
				MenuState_1_3.MENU_GO_IN, MenuState_1_3.MENU, MenuState_1_3.MENU_GO_OUT, MenuState_1_3.BUTTOM_ONLY,
				MenuState_1_3.MENU_GO_IN, MenuState_1_3.MENU, MenuState_1_3.MENU_GO_OUT, MenuState_1_3.BUTTOM_ONLY,
				MenuState_1_3.GO_OUT_TO_LEFT, MenuState_1_3.DISABLED,
				MenuState_1_3.BUTTOM_GO_IN_FROM_RIGHT, MenuState_1_3.BUTTOM_ONLY), states);

		// an upper sign tapped while the signs still drop goes to the top
		touch(bottom);
		// Only 0.2 s of the drop has passed when the top sign is tapped.
		act(top, 0.2f);
		touch(top);
		act(top, 2);
		assertAt(top, 40, 650);

		// back from the bottom after leaving to a side: upright and opaque
		menu.goOutToRight();
		// Half a second after leaving to the right, the bottom sign comes back in from the bottom.
		act(bottom, 0.5f);
		menu.goInFromBottom();
		act(bottom, 3.5f);
		assertEquals(0, bottom.getRotation(), 0.01f);
		assertEquals(1, bottom.getColor().a, 0);

		// a taller screen moves the bottom sign down by half the extra height; a wider one keeps it
		menu.setScreenSize(480, 960);
		// The extra height is 960 - 800 = 160, so the bottom sign moves down by 80.
		assertEquals(-80, menu.BUTTOM_SIGN_LOCATION_Y);
		assertEquals(800 + 450, menu.TOP_SIGN_OUT_Y);
		// For a wider screen, the bottom sign stays at 0 and the multiplier stays at 1.
		menu.setScreenSize(960, 800);
		assertEquals(0, menu.BUTTOM_SIGN_LOCATION_Y);
		assertEquals(1, menu.aspectRatioMultiplier, 0);
	}

	@Test
	public void signActionsEndWhereTheySay() {
		Actor shaken = sign();
		shaken.addAction(ActionSequancePool.signShake());
		act(shaken, 0.5f);
		// Halfway through, the shake has turned the sign. After another second it is upright
		// again.
		assertTrue(shaken.getRotation() != 0);
		act(shaken, 1);
		assertEquals(0, shaken.getRotation(), 0.01f);
		// The shake with given angle, time and interpolation also ends upright.
		assertEquals(0, run(ActionSequancePool.signShake(20, 0.2f, com.badlogic.gdx.math.Interpolation.linear)).getRotation(), 0.01f);
		// The push ends at scale 1.
		assertEquals(1, run(ActionSequancePool.signPush()).getScaleX(), 0.01f);
		assertAt(run(ActionSequancePool.topSignInFromTop()), 40, 600);
		assertAt(run(ActionSequancePool.middleSignInFromTop()), 40, 420);
		assertAt(run(ActionSequancePool.middle2SignInFromTop()), 40, 241);
		assertAt(run(ActionSequancePool.topSignGoOut()), 40, 970);
		assertAt(run(ActionSequancePool.middleSignGoOut()), 40, 845);
		assertAt(run(ActionSequancePool.middle2SignGoOut()), 40, 781);
		assertAt(run(ActionSequancePool.signToTop()), 40, 650);
		// All three ways in end at (40, 0) and upright.
		for (Action in : new Action[] { ActionSequancePool.signInFromButtom(), ActionSequancePool.signInFromLeft(),
				ActionSequancePool.signInFromRight() }) {
			Actor a = run(in);
			assertAt(a, 40, 0);
			assertEquals(0, a.getRotation(), 0.01f);
		}
		assertAt(run(ActionSequancePool.signOutToRight()), 480, 0);
		Actor left = run(ActionSequancePool.signOutToLeft());
		assertAt(left, -480, 0);
		// Leaving to the left ends at x = -480 with a rotation of 10, unlike leaving to the right.
		assertEquals(10, left.getRotation(), 0.01f);
		Actor disabled = run(ActionSequancePool.disableActor());
		assertFalse(disabled.isVisible());
		// disableActor both hides the actor and turns off touch.
		assertEquals(Touchable.disabled, disabled.getTouchable());
	}

	static float cellWidth(Table table, int index) {
		// The cell's preferred width, which the screens below set from the screen size.
		return ((Cell) table.getCells().get(index)).getPrefWidth();
	}

	@Test
	public void screensSlideInAndOutAndResize() {
		UIscreen_1 one = new UIscreen_1(sign(), 480, 800);
		List<Enum> states = new ArrayList<Enum>();
		one.registerMenuListener(states::add);
		// 160 is a third of 480, the shorter side.
		assertEquals(160, cellWidth(one.table, 0), 0);
		one.goInFromRight();
		act(one.table, 0.05f);
		// After one 0.05 s step the table is still to the right of 0, so it is coming in from the
		// right.
		assertTrue(one.table.getX() > 0);
		act(one.table, 1);
		assertAt(one.table, 0, 0);
		assertEquals(1, one.table.getColor().a, 0.01f);
		one.goOutToLeft();
		act(one.table, 0.5f);
		assertAt(one.table, -480, 0);
		assertFalse(one.table.isVisible());
		// No act runs between the three calls. The final act shows that the exit to the right,
		// overtaken by the entry from the bottom, does not hide the table.
		one.goInFromLeft();
		one.goOutToRight();
		one.goInFromBottom();
		act(one.table, 1);
		assertTrue("the exit that was cut short hides nothing", one.table.isVisible());
		assertEquals(Arrays.asList(MenuState_1.GO_IN_FROM_RIGHT, MenuState_1.BOTTOM_ONLY, MenuState_1.GO_OUT_TO_LEFT,
				MenuState_1.DISABLED, MenuState_1.GO_IN_FROM_LEFT, MenuState_1.BOTTOM_ONLY, MenuState_1.GO_OUT_TO_RIGHT,
				MenuState_1.DISABLED, MenuState_1.GO_IN_FROM_BOTTOM, MenuState_1.BOTTOM_ONLY), states);
		one.setScreenSize(900, 300);
		// For 900 by 300, the shorter side is now 300, so the cell is 100.
		assertEquals(100, cellWidth(one.table, 0), 0);

		UIscreen_2 two = new UIscreen_2(sign(), sign(), 300, 900);
		// The second cell gets a third of the shorter side, 300.
		assertEquals(100, cellWidth(two.table, 1), 0);

		UIscreen_1_1expended expended = new UIscreen_1_1expended(sign(), sign(), 480, 800);
		// The expanded cell takes the width less a tenth of it: 480 - 48, then 300 - 30.
		assertEquals(480 - 48, cellWidth(expended.table, 0), 0);
		expended.setScreenSize(300, 900);
		assertEquals(300 - 30, cellWidth(expended.table, 0), 0);
		// The second cell again gets a third of the shorter side.
		assertEquals(100, cellWidth(expended.table, 1), 0);

		UIscreen_2_1expended twoOne = new UIscreen_2_1expended(sign(), sign(), sign(), 480, 800);
		assertEquals(480 - 48, cellWidth(twoOne.table, 0), 0);
		// The bottom table's second cell is a third of 480. After the resize, its first cell is a
		// third of 300.
		assertEquals(160, cellWidth(twoOne.bottom, 1), 0);
		twoOne.setScreenSize(300, 900);
		assertEquals(300 - 30, cellWidth(twoOne.table, 0), 0);
		assertEquals(100, cellWidth(twoOne.bottom, 0), 0);

		Table table = new Table();
		UIscreen_1_forTables forTable = new UIscreen_1_forTables(table, 480, 800);
		// The table passed in is used as it is, not copied into another table.
		assertSame(table, forTable.table);
		forTable.disableAll();
		assertFalse(table.isVisible());
		forTable.goInFromBottom();
		// Entering from the bottom undoes disableAll, making the table visible and touchable
		// again.
		assertTrue(table.isVisible());
		assertEquals(Touchable.enabled, table.getTouchable());
	}

	@Test
	public void gridAndRowTablesSizeTheirCellsFromTheTable() {
		Array<Actor> nine = new Array<Actor>();
		for (int i = 0; i < 9; i++) nine.add(sign());
		Grid3x3Table grid = new Grid3x3Table(nine);
		grid.setSize(480, 800);
		// The pad is 2% of the shorter side: 480 × 0.02 = 9.6, and 500 × 0.02 = 10 after the
		// resize.
		assertEquals(9.6f, ((Cell) grid.getCells().get(4)).getPadTop(), 0.001f);
		// The ninth cell is on row 2, so the grid holds three cells to a row.
		assertEquals(2, ((Cell) grid.getCells().get(8)).getRow());
		grid.setSize(1000, 500);
		assertEquals(10, ((Cell) grid.getCells().get(0)).getPadLeft(), 0.001f);

		Array<Actor> three = new Array<Actor>();
		for (int i = 0; i < 3; i++) {
			Actor a = new Actor();
			a.setSize(100, 50);
			three.add(a);
		}
		FitRowTable row = new FitRowTable(three);
		row.setSize(480, 800);
		// The height is half the width, 75.2 for 150.4 and 150.4 for 300.8, matching the actors'
		// 100 by 50 shape.
		assertEquals(150.4f, cellWidth(row, 2), 0.001f);
		assertEquals(75.2f, ((Cell) row.getCells().get(2)).getPrefHeight(), 0.001f);
		row.setSize(800, 480);
		assertEquals(300.8f, cellWidth(row, 0), 0.001f);
		assertEquals(150.4f, ((Cell) row.getCells().get(0)).getPrefHeight(), 0.001f);
	}

	@Test
	public void backPressesCountWithinTwoSeconds() {
		BackButtonCount back = new BackButtonCount();
		// Two clicks with one update between them count together as 2.
		back.click();
		back.update();
		back.click();
		assertEquals(2, back.count);
		for (int i = 0; i < 3; i++) back.update();
		// After three more updates, the next click starts a new count at 1 and resets elpass to 0.
		back.click();
		assertEquals(1, back.count);
		assertEquals(0, back.elpass, 0);
	}

	@Test
	public void visibleAreaEdgesForBothBarCases() {
		// taller screen: bars top and bottom
		assertEquals(-80, RelativeUIScreenDimentions.getAbsuloteOriginY(480, 800, 1080, 2160));
		// For a 480 by 800 layout on 1080 by 2160, the scale is 1080/480 = 2.25. The visible
		// height is 2160/2.25 = 960, so the 160 extra split in half gives -80 and 880.
		assertEquals(880, RelativeUIScreenDimentions.getAbsuloteEndY(480, 800, 1080, 2160));
		assertEquals(0, RelativeUIScreenDimentions.getAbsuloteOriginX(480, 800, 1080, 2160));
		assertEquals(480, RelativeUIScreenDimentions.getAbsuloteEndX(480, 800, 1080, 2160));
		// wider screen: bars left and right
		assertEquals(-60, RelativeUIScreenDimentions.getAbsuloteOriginX(480, 800, 1200, 1600));
		// For 1200 by 1600, the scale is 1600/800 = 2. The visible width is 600, so the 120 extra
		// split in half gives -60 and 540.
		assertEquals(540, RelativeUIScreenDimentions.getAbsuloteEndX(480, 800, 1200, 1600));
		assertEquals(0, RelativeUIScreenDimentions.getAbsuloteOriginY(480, 800, 1200, 1600));
		assertEquals(800, RelativeUIScreenDimentions.getAbsuloteEndY(480, 800, 1200, 1600));
	}

	@Test
	public void insertByIndexKeepsSmallerFirstAndTiesInOrder() {
		Array<ArrayIndexedItem> items = new Array<ArrayIndexedItem>();
		// Each lambda supplies the item's index. otherTwo has the same index as two but is a
		// different object.
		ArrayIndexedItem two = () -> 2, one = () -> 1, otherTwo = () -> 2, zero = () -> 0;
		for (ArrayIndexedItem item : new ArrayIndexedItem[] { two, one, otherTwo, zero }) {
			InsertArrayByIndex.insertByIndex(items, item);
		}
		// The order is ascending by index. otherTwo, inserted after two, stays after it.
		assertEquals(Array.with(zero, one, two, otherTwo), items);
	}

	@Test
	public void tableFromJsonBuildsRowsWithTheFilesOrTheDefaults() {
		// the skin and the atlas that the file names exist: ui.pack has camera_icon
		JsonValue own = new JsonReader().parse("{ skinFile: src/main/assets/data/ui/uiskin.json,"
				+ " textureatlas: src/main/assets/data/ui/ui.pack,"
				+ " a: [ img, camera_icon, left, 32 ], b: [ label, Hello, right, > ], c: [ label, World ] }");
		// Each image entry gives the region name, an alignment and a size, and 32 sets both the
		// preferred width and height. c shares row 1 with b, which ends in >, while a sits alone
		// on row 0.
		Table table = TableFromJson.generateTable(own);
		Array<Cell> cells = table.getCells();
		assertEquals(3, cells.size);
		assertTrue((cells.get(0).getAlign() & Align.left) != 0);
		assertEquals(32, cells.get(0).getPrefWidth(), 0);
		assertEquals(32, cells.get(0).getPrefHeight(), 0);
		assertTrue((cells.get(1).getAlign() & Align.right) != 0);
		assertEquals("Hello", ((Label) cells.get(1).getActor()).getText().toString());
		assertEquals(1, cells.get(1).getRow());
		assertEquals(1, cells.get(2).getRow());
		// The atlas comes first in the dependency list.
		assertEquals("src/main/assets/data/ui/ui.pack", TableFromJson.getDependenciesFileHandle(own)[0].path());

		// missing files: the defaults, whose atlas default_sub_menu.pack has "sign"
		JsonValue missing = new JsonReader().parse("{ skinFile: none.json, textureatlas: none.pack, a: [ img, sign, 16 ] }");
		// A file name that does not exist makes the builder fall back to its default skin and
		// atlas. The region sign is then found in the default atlas.
		Table fallback = TableFromJson.generateTable(missing);
		assertEquals(16, ((Cell) fallback.getCells().first()).getPrefHeight(), 0);
		FileHandle[] defaults = TableFromJson.getDependenciesFileHandle(missing);
		// The defaults are the atlas data/ui/default_sub_menu.pack and the skin
		// data/ui/uiskin.json, in that order. A null value gives null.
		assertEquals("data/ui/default_sub_menu.pack", defaults[0].path());
		assertEquals("data/ui/uiskin.json", defaults[1].path());
		assertEquals(null, TableFromJson.getDependenciesFileHandle(null));
		// A value that names neither a skin nor an atlas still builds its one cell.
		assertEquals(1, TableFromJson.generateTable(new JsonReader().parse("{ a: [ label, Hi ] }")).getCells().size);

		// a file that names neither: the defaults too
		FileHandle plain = Gdx.files.local("target/table-test.json");
		// The FileHandle overload with a file that names neither file also uses the defaults.
		plain.writeString("{ a: [ img, sign, 16 ] }", false);
		assertEquals(16, ((Cell) TableFromJson.generateTable(plain).getCells().first()).getPrefHeight(), 0);
	}

	static JsonValue json(String text) {
		return new JsonReader().parse(text);
	}

	@Test
	public void signMenuFactoryBuildsScrollPaneMenus() {
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/ui/default_sub_menu.pack"));
		FileHandle dir = Gdx.files.local("target/menu-test");
		String[] names = { "top", "middle", "middle2" };
		// Each file holds one label with the file's own name, which the check at 844 reads back.
		for (String name : names) dir.child(name + ".json").writeString("{ a: [ label, " + name + " ] }", false);
		UIscreen_1_3_Scrollpane fromFiles = UIscreenMenuFactory.makeUIscreen_1_3_Scrollpane(atlas, dir.child("top.json"),
				dir.child("middle.json"), dir.child("middle2.json"), "sign", "icon", "sign", "icon", "sign");
		fromFiles.goInFromBottom();
		// Coming in from the bottom, then tapping the bottom sign and then the middle one, leaves
		// only the middle pane and the first pane background showing.
		touch(fromFiles.buttom);
		touch(fromFiles.middle);
		assertTrue(fromFiles.scrollpane_middle.isVisible());
		assertFalse(fromFiles.scrollpane_top.isVisible());
		assertTrue(fromFiles.paneBackground1.isVisible());
		assertEquals("middle", ((Label) ((Table) fromFiles.scrollpane_middle.getActor()).getCells().first().getActor()).getText().toString());

		// The sixth region name gives a second pane background.
		UIscreen_1_3_Scrollpane fromValues = UIscreenMenuFactory.makeUIscreen_1_3_Scrollpane(atlas, json("{ a: [ label, t ] }"),
				json("{ a: [ label, m ] }"), json("{ a: [ label, m2 ] }"), "sign", "icon", "sign", "icon", "sign", "icon");
		assertTrue(fromValues.paneBackground2 != null);
		Table middle = new Table();
		UIscreen_1_3_Scrollpane fromTables = UIscreenMenuFactory.makeUIscreen_1_3_Scrollpane(atlas, new Table(), middle,
				new Table(), "sign", "icon", "sign", "icon", "sign", null);
		assertSame(middle, fromTables.scrollpane_middle.getActor());
		Table replaced = new Table();
		// Index 2 swaps the content of the second middle pane.
		fromTables.updateMenu(replaced, 2);
		assertSame(replaced, fromTables.scrollpane_middle2.getActor());

		// A region name that the atlas lacks, here none, makes the factory return null.
		assertEquals(null, UIscreenMenuFactory.makeUIscreen_1_3_Scrollpane(atlas, new Table(), new Table(), new Table(),
				"sign", "none", "sign", "icon", "sign", null));
	}

	@Test
	public void tuneAndInfoTablesSizeFromTheShorterSide() {
		// Portrait and landscape give the same sizes, because the shorter side is 400 either way.
		for (float[] size : new float[][] { { 400, 900 }, { 900, 400 } }) {
			Label speed = new Label("3", skin);
			TuneTable tune = new TuneTable(sign(), sign(), sign(), speed, new Label("Speed", skin), size[0], size[1], skin);
			// The cell is a quarter of the shorter side, 100, and the top pad is 5% of it, 20.
			assertEquals(100, cellWidth(tune, 0), 0);
			assertEquals(20, ((Cell) tune.getCells().first()).getPadTop(), 0);
			assertTrue(speed.getWrap());
			// The speed label wraps and gets no background of its own, while the table has one.
			assertEquals(null, speed.getStyle().background);
			assertTrue(tune.getBackground() != null);
		}
		Label info = new Label("Info", new Label.LabelStyle(skin.get(Label.LabelStyle.class)));
		LeftInfoTable left = new LeftInfoTable(sign(), info, 480, 200, skin);
		// For 480 by 200 the shorter side is 200, which gives a cell of 50 and a left pad of 10.
		assertEquals(50, cellWidth(left, 0), 0);
		assertEquals(10, ((Cell) left.getCells().get(1)).getPadLeft(), 0);
		assertTrue(info.getWrap());
	}

	@Test
	public void loadingScreenSpinsAndHides() {
		// The stage gets a stub Batch, so building it needs no drawing context.
		Stage stage = new Stage(new ScreenViewport(), DesktopRun.stub(Batch.class, Map.of()));
		Actor spinner = sign();
		LoadingScreen loading = new LoadingScreen(stage, spinner, skin);
		stage.act(0.25f);
		// A quarter second turns the spinner 90 degrees, one full turn per second.
		assertEquals(90, spinner.getRotation(), 0.01f);
		Table table = (Table) stage.getActors().first();
		assertEquals("LOADING", ((Label) table.getCells().get(1).getActor()).getText().toString());
		loading.setVisible(false);
		loading.setTouchable(false);
		// The stage has to act before the hidden, untouchable state shows on the table.
		stage.act(0.1f);
		assertFalse(table.isVisible());
		assertEquals(Touchable.disabled, table.getTouchable());
	}

	@Test
	public void animatedActorDrawsTheFrameForItsTime() {
		Texture texture = new Texture(new Pixmap(8, 8, Pixmap.Format.RGBA8888));
		List<Object[]> draws = new ArrayList<Object[]>();
		// A proxy Batch that records the arguments of every draw call and draws nothing.
		Batch batch = (Batch) java.lang.reflect.Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class },
				(proxy, method, args) -> {
					if (method.getName().equals("draw")) draws.add(args);
					return null;
				});
		AtlasRegion[] atlasFrames = new AtlasRegion[3];
		for (int i = 0; i < 3; i++) {
			atlasFrames[i] = new AtlasRegion(texture, i, 0, 1, 1);
			// A packer offset of 5, so the drawn x shows whether the offset is applied.
			atlasFrames[i].offsetX = 5;
		}
		AnimatedActor packed = new AnimatedActor(new Animation<TextureRegion>(0.5f, atlasFrames), 0.5f);
		packed.setPosition(10, 20);
		packed.draw(batch, 1);
		// 0.5 s in, plus the 0.5 s offset: the third frame, shifted by the packer's offset
		assertSame(atlasFrames[2], draws.get(0)[0]);
		assertEquals(15f, draws.get(0)[1]);

		TextureRegion[] plainFrames = { new TextureRegion(texture), new TextureRegion(texture) };
		AnimatedActor plain = new AnimatedActor(new Animation<TextureRegion>(0.5f, plainFrames));
		plain.setPosition(10, 20);
		plain.draw(batch, 1);
		// Without an offset, the 0.5 s frame time picks the second of the two 0.5 s frames. Plain
		// regions have no packer offset, so x stays at 10.
		assertSame(plainFrames[1], draws.get(1)[0]);
		assertEquals(10f, draws.get(1)[1]);
	}

	@Test
	public void labelsScaleToTheirLinesOnTheLongerSide() {
		Label label = new Label("Hi", new Label.LabelStyle(skin.getFont("kids_font"), null));
		float height = label.getPrefHeight();
		UIelementResizer.resizeLable(label, 480, 800);
		// With no line count given, the scale is the longer side, 800, divided by 25 lines of the
		// label's preferred height.
		assertEquals(800 / (height * 25), label.getFontScaleX(), 0.0001f);
		// a landscape screen: the longer side is the width; the pref height is the label's as it is now
		float scaledHeight = label.getPrefHeight();
		// The explicit count of 10 replaces 25 in the same formula.
		UIelementResizer.resizeLable(label, 1000, 600, 10);
		assertEquals(1000 / (scaledHeight * 10), label.getFontScaleX(), 0.0001f);
	}

	@Test
	public void graphicEffectsChangeTheMaterials() {
		ModelBuilder builder = new ModelBuilder();
		builder.begin();
		// Two parts with differently named materials, so that textures can be set by name.
		builder.part("a", GL20.GL_TRIANGLES, Usage.Position, new Material("first")).box(1, 1, 1);
		builder.part("b", GL20.GL_TRIANGLES, Usage.Position, new Material("second")).box(1, 1, 1);
		ModelInstance instance = new ModelInstance(builder.end());
		Texture texture = new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888));

		GraphicEffects.disableFaceCulling(instance);
		GraphicEffects.setTransparency(instance, 0.5f);
		// Face culling is off (GL_NONE) and the blending opacity is 0.5 on each material.
		for (Material m : instance.materials) {
			assertEquals(GL20.GL_NONE, ((IntAttribute) m.get(IntAttribute.CullFace)).value);
			assertEquals(0.5f, ((BlendingAttribute) m.get(BlendingAttribute.Type)).opacity, 0);
		}
		GraphicEffects.setNewTiledTexture(instance, texture);
		// Tiling switches the texture to repeat wrapping. Only the material named first is checked
		// for the new texture.
		assertEquals(Texture.TextureWrap.Repeat, texture.getUWrap());
		assertSame(texture, diffuse(instance, "first").texture);
		GraphicEffects.setNewTexture(instance, texture, "second");
		assertSame(texture, diffuse(instance, "second").texture);
		TextureRegion flipped = new TextureRegion(texture);
		flipped.flip(false, true);
		GraphicEffects.setNewTexture(instance, flipped, "second");
		// A region flipped vertically is applied with a V scale of -1.
		assertEquals(-1, ((TextureAttribute) instance.getMaterial("second").get(TextureAttribute.Diffuse)).scaleV, 0);
	}

	static TextureDescriptor<Texture> diffuse(ModelInstance instance, String material) {
		// The descriptor of the named material's diffuse texture.
		return ((TextureAttribute) instance.getMaterial(material).get(TextureAttribute.Diffuse)).textureDescription;
	}
}
