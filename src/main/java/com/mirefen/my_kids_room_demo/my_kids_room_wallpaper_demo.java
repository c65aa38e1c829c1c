/*
 * Renders a 3D kids' room as a live wallpaper demo with libGDX. create reads the preferences,
 * shows a splash and queues every model named there. render polls the AssetManager until the queue
 * is done, then calls doneLoading once. doneLoading turns model nodes into ModelInstances in
 * shared maps, applies preference textures and toys, and builds the camera keyframes. Each later
 * frame redraws the clock texture when the minute changes, turns the train and plane, scrolls the
 * wallpaper strips, draws all instances and then the scene2d stage. Flings step the camera between
 * keyframes, and updatePref can tear everything down and run create again.
 */
package com.mirefen.my_kids_room_demo;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.touchable;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.mirefen.ui.LoadingScreen;
import com.mirefen.ui.MenuItem;
import com.mirefen.ui.UIelementResizer;
import com.mirefen.utils.ExternalInterface;
import com.mirefen.utils.JsonSaveLoad;

import java.util.Calendar;

/**
 * Takes part as the last processor in the input multiplexer; every handler here returns false, so
 * only the stage and the gesture detector act on input.
 */
public class my_kids_room_wallpaper_demo extends ApplicationAdapter implements InputProcessor {
	/**
	 * Loaded synchronously in splashScreenLoader and shown as the spinning splash image.
	 */
	private static final String DEFAULT_PICTURE_PATH = "data/models/default_picture.png";

	// models
	private ModelsToLoad modelsToLoad;
	/**
	 * Taken from the preferences in create; doneLoading reads each entry's path and state.
	 */
	private AnimatedModelsToLoad animated_modelsToLoad;

	/**
	 * Hour and minute last drawn on the clock; render redraws only when the current time first
	 * differs from these values, and both start at 0.
	 */
	long minutes;
	long hours;
	/**
	 * Index of the camera keyframe on screen; fling keeps it in step with the keyframe controller.
	 */
	private int currentFrame = 0;

	/**
	 * Seconds since create, summed from each frame's delta.
	 */
	float globalElpasTime = 0;

	/**
	 * Loaded in create and reloaded in updatePref; setUpClouds and setWindowView write it back to
	 * bin/pref.json.
	 */
	Preferences_My_Kids_Room pref;
	/**
	 * True from the start of create until doneLoading finishes; render and fling show the scene
	 * and move the camera only when it is false.
	 */
	public boolean loading;

	private Stage stage;
	public AssetManager assets;
	public PerspectiveCamera cam;
	public ModelBatch modelBatch;
	/**
	 * Read every loaded frame to show or hide previewTable.
	 */
	public boolean isPreview = false;

	// 3d models
	public ArrayMap<String, Model> models = new ArrayMap<String, Model>();
	/**
	 * Animated models keyed by asset path, filled in doneLoading.
	 */
	public ArrayMap<String, Model> animated_models = new ArrayMap<String, Model>();
	/**
	 * Instances keyed by node id, or by fixed names such as cloud2 or wallpaper_train3; render,
	 * the toy and texture setup look entries up by these keys.
	 */
	public ArrayMap<String, ModelInstance> simple_instances = new ArrayMap<String, ModelInstance>();
	/**
	 * One instance per animated model, keyed by its asset path.
	 */
	public ArrayMap<String, ModelInstance> animated_instances = new ArrayMap<String, ModelInstance>();
	/**
	 * Keyed by model path, or by path plus "." plus animation id when a model plays all of its
	 * animations; render advances each one every frame.
	 */
	public ArrayMap<String, AnimationController> animationControllers = new ArrayMap<String, AnimationController>();

	LoadingScreen loadingScreen;

	/**
	 * Kids font from the splash load; used by the labels and by the clock's TextToTexture.
	 */
	private BitmapFont font;

	// user interface

	Table table;
	TextureAtlas uiAtlas;

	// Loading text
	private Label progressLabel;

	/**
	 * Replaced in doneLoading by the list built from the preferences; its keyframe positions feed
	 * the camera controller.
	 */
	private Array<MenuItem> menuItems = new Array<MenuItem>();
	KeyFrameDB keyFrameDB;
	private CameraKeyFrameController cameraKeyFrameController;
	/**
	 * Receives a GestureImplimantor so flings reach the camera controller.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Splash image and progress table; render fades them out once loading ends.
	 */
	public Array<Actor> splashActors = new Array<Actor>();

	Image tempImage;

	ExternalInterface externalInterface;

	/**
	 * Null until doneLoading, which is why dispose and updatePref check it first.
	 */
	TextToTexture textToTexture;

	Label trainSpeedLabel;

	/**
	 * Last size passed to resize.
	 */
	int screenWidth;
	int screenHeight;

	/**
	 * Order matters here: splashScreenLoader needs both the AssetManager and the stage, and it
	 * blocks until its own assets are ready. The models are then only queued, so render drives the
	 * rest of the load.
	 */
	public void create() {

		loading = true;

		// The third argument is passed to JsonSaveLoad as it stands.
		pref = JsonSaveLoad.loadFromJson(Preferences_My_Kids_Room.class, Gdx.files.internal("data/demo_pref.json"), "com.mirefen.my_kids_room_demo");

		assets = new AssetManager();

		stage = new Stage(new ScreenViewport());

		// Runs before the models are queued, because its finishLoading call would otherwise load
		// the whole queue before the first frame.
		splashScreenLoader();

		modelsToLoad = pref.modelsToLoad;

		Array<String> modelsToLoadArrayRead = modelsToLoad.getModelsToLoadArray();

		for (String model_path_string : modelsToLoadArrayRead) {
			assets.load(model_path_string, Model.class);
		}

		// The top wallpaper path is both queued and added to the simple list, so doneLoading makes
		// instances from its nodes the same way as for the other models.
		if(pref.wallpaper_top != null){			
			assets.load(pref.wallpaper_top, Model.class);
			
			modelsToLoad.getModelsToLoadArray().add(pref.wallpaper_top);
		}
		
		animated_modelsToLoad = pref.animatedModelsToLoad;

		// Each animated model is only queued here; its state is read in doneLoading.
		for (AnimatedModelToLoad amtl : animated_modelsToLoad.animatedModelsToLoadArray) {

			assets.load(amtl.path, Model.class);

		}

		modelBatch = new ModelBatch();

		// Set up the Camera

		cam = new PerspectiveCamera(67, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		// Near and far planes for a field of view of 67 degrees; geometry closer than 0.1 or
		// farther than 100 units is clipped.
		cam.near = 0.1f;
		cam.far = 100f;

		// Set up the UI

		assets.load("data/ui/uiskin.json", Skin.class);
		assets.load("data/ui/ui.pack", TextureAtlas.class);

		// Input

		gestureDetector = new GestureDetector(new GestureImplimantor());

		// The stage sees input first, then the gesture detector, then this class; a processor
		// returning true stops the chain.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();

		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(gestureDetector);
		inputMultiplexer.addProcessor(this);

		Gdx.input.setInputProcessor(inputMultiplexer);

	}

	/**
	 * Called once from render on the frame when assets.update reports the queue is finished. It
	 * fills the instance maps, applies preference-driven toys and textures, and sets loading to
	 * false only at the end.
	 */
	private void doneLoading() {
		

		textToTexture = new TextToTexture(font);

		// Includes the top wallpaper path that create appended.
		for (String model_path_string : modelsToLoad.getModelsToLoadArray()) {

			Model simpleModelToLoad = assets.get(model_path_string, Model.class);

			models.put(model_path_string, simpleModelToLoad);

			// Each node becomes its own instance keyed by the node id, so a node id repeated in
			// another file replaces the earlier instance.
			for (int i = 0; i < simpleModelToLoad.nodes.size; i++) {

				// Create a model instance from a node

				String id = simpleModelToLoad.nodes.get(i).id;

				ModelInstance instance = new ModelInstance(
						models.get(model_path_string), id);
				Node node = instance.getNode(id);

				// Moves the node's global placement into instance.transform and resets the node to
				// identity, so later rotate and translate calls on the transform work around the
				// node's own origin.
				instance.transform.set(node.globalTransform);
				node.translation.set(0, 0, 0);
				node.scale.set(1, 1, 1);
				node.rotation.idt();
				instance.calculateTransforms();
				
				simple_instances.put(id, instance);
			}

		}

		// Every animated model yields one instance built from its node named perent_node.
		for (AnimatedModelToLoad amtl : animated_modelsToLoad.animatedModelsToLoadArray) {

			Model anymatedModelToLoad = assets.get(amtl.path, Model.class);
			animated_models.put(amtl.path, anymatedModelToLoad);

			ModelInstance instance;

			// Wireframe models are drawn at half transparency and get no animation controller.
			if (amtl.state == AnimatedModelToLoad.AnimatedModelToLoadState.wireframe) {

				instance = new ModelInstance(animated_models.get(amtl.path),
						"perent_node");

				Node node = instance.getNode("perent_node");
				GraphicEffects.setTransparency(instance, 0.5f);

			} else {

				instance = new ModelInstance(animated_models.get(amtl.path),
						"perent_node");

				Node node = instance.getNode("perent_node");

			// For the "all" state, each animation gets its own controller, looping forever (-1) at
			// speed 1 with a 0.2 s blend. Any other state name is used as the animation id for a
			// single controller.
			if (amtl.state.name().equals("all")) {
				
				Array<Animation> animations = instance.animations;
				
				for(Animation item : animations){
					AnimationController ac = new AnimationController(instance);
					ac.animate(item.id, -1, 1f, null, 0.2f);
					animationControllers.put(amtl.path + "." + item.id, ac);
				}
				
			}else{
					AnimationController ac = new AnimationController(instance);
					ac.animate(amtl.state.name(), -1, 1f, null, 0.2f);
					animationControllers.put(amtl.path, ac);
				
			}

			}

			// Stored by path for all states, including wireframe.
			animated_instances.put(amtl.path, instance);

		}
		

		// Set up spinning toy
		loadSpinningToy();

		// The cloud strip and the train strip are built only when their source is present, because
		// updateClouds and updateWallpaperTrain look up their copies by name.
		if (simple_instances.containsKey("wallpaper_top")) {
			setUpClouds();

		}
		

		if (pref.wallpaper_middle != null) {
			setUpWallpaperTrain();
		}

		if (simple_instances.containsKey("picture1")) {
			loadPictures();
		}
		
		if (simple_instances.containsKey("carpet")) {
			loadCarpetColor();
		}
		

		roomColor();

		// Set up Cradle
		loadCradleColor();

		// Set up Chair
		loadChairColor();

		// Set up Footrest
		loadFootrestColor();

		// Set window view
		setWindowView();

		// Set up plane
		setPlane();

		// Set up camera keyframe

		menuItems = menuItemsFromPref();

		// One camera position per menu item in menu order; for example, three selected keyframes
		// give an array of length 3.
		CameraPosition[] keyFrameArray = new CameraPosition[menuItems.size];

		for (int i = 0; i < menuItems.size; i++) {
			keyFrameArray[i] = menuItems.get(i).menuKeyFramePosition;
		}

		// An empty first array is passed next to the app keyframes.
		CameraPosition[] keyFrameArrayNULL = new CameraPosition[0];

		keyFrameDB = new KeyFrameDB(keyFrameArrayNULL, keyFrameArray);

		cameraKeyFrameController = new CameraKeyFrameController(cam, keyFrameDB, KeyFrameDB.APP);
		// Puts the camera on the frame in currentFrame, which is 0 on first load.
		cameraKeyFrameController.moveToFrame(currentFrame);

		// Cleared last so render never draws a half-built scene.
		loading = false;

	}

	@Override
	public void render() {

		// Accumulated on every frame, loading or not.
		globalElpasTime += Gdx.graphics.getDeltaTime();

		if (loading) {
			// Each call advances the queue a step; the first true result runs doneLoading, and
			// loading is false afterwards, so this branch then stops.
			if (assets.update()) {
				doneLoading();
				
				for (Actor a : splashActors) {
					// Fades the splash over 2 seconds, then hides it and stops it from taking
					// touches so it no longer blocks the stage.
					a.addAction(sequence(fadeOut(2.0f), visible(false),
							touchable(Touchable.disabled)));
				}
			}
		}
		
			Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight());
			Gdx.graphics.getGL20().glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

			if (!loading) {
				
				// The clock texture is rebuilt only when the hour or minute changes, not on every
				// frame.
				long _minutes = Calendar.getInstance().get(Calendar.MINUTE);
				long _hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				
				if((_minutes != minutes) || (_hours != hours)){
					
				minutes = _minutes;
				hours = _hours;
				
				String minutsString;
				
				// Minutes are padded to two digits and hours are not; 9 hours 5 minutes becomes
				// "9:05".
				if(minutes < 10){
					minutsString = "0" + String.valueOf(minutes);
				}else{
				minutsString = String.valueOf(minutes);
				}
				
				textToTexture.updateText(String.valueOf(hours) + ":"
						+ minutsString);

				textToTexture.render();
				
				if (simple_instances.containsKey("tv")) {

					Texture t = textToTexture.getTexture();


					// The clock texture is flipped on Y before it is set on the tv's material
					// named screen, so the text reads upright.
					TextureRegion tr = new TextureRegion(t);
					tr.flip(false, true);
					GraphicEffects.setNewTexture(
							simple_instances.get("tv"),
							tr, "screen");
					
				}
				
				}
				
				cameraKeyFrameController.updateCamera();

				// Every controller, including each one made for the "all" state, advances by the
				// same frame delta.
				for (AnimationController ac : animationControllers.values()) {
					ac.update(Gdx.graphics.getDeltaTime());
				}

				modelBatch.begin(cam);

				// Angles are in degrees: with train_speed 30 and a 0.016 s frame, the train turns
				// 0.48 degrees, about 30 per second. The cabin turns the opposite way at the same
				// rate, and the plane turns about Z.
				if (simple_instances.containsKey("train main")) {
					simple_instances
							.get("train main")
							.transform
							.rotate(0, 1, 0,
									-pref.train_speed
											* Gdx.graphics.getDeltaTime());
				}

				if (simple_instances.containsKey("train cabin")) {
					simple_instances.get("train cabin").transform
							.rotate(0, 1, 0, pref.train_speed
									* Gdx.graphics.getDeltaTime());
				}
				
				if (simple_instances.containsKey("plane")) {
					simple_instances.get("plane").transform
							.rotate(0, 0, 1, pref.plane_speed
									* Gdx.graphics.getDeltaTime());
				}


				if (simple_instances.containsKey("wallpaper_top")) {
					updateClouds();
				}

				if (simple_instances.containsKey("wallpaper_train")) {
					updateWallpaperTrain();
				}

				// Simple instances draw before animated ones, all within a single batch.
				for (ModelInstance instance : simple_instances.values()) {
					modelBatch.render(instance);
				}

				for (ModelInstance instance : animated_instances.values()) {
					modelBatch.render(instance);
				}

				modelBatch.end();

				// Set every frame so a change to isPreview shows up at once.
				previewTable.setVisible(isPreview);

			} else {

				float progress = assets.getProgress();
				// Progress is truncated to a whole percent; 0.437 shows as "43%".
				progressLabel.setText((int) (progress * 100) + "%");

			}

			// The stage is drawn after the 3D scene in both states, so the splash and UI sit on
			// top.
			stage.act(Gdx.graphics.getDeltaTime());

			stage.draw();

	}

	@Override
	public void resize(int width, int height) {

		// The true flag centers the stage camera on the new size.
		stage.getViewport().update(width, height, true);

		// The 3D camera follows the new aspect ratio; without cam.update its projection keeps the
		// old size.
		cam.viewportWidth = width;
		cam.viewportHeight = height;
		cam.update();

		screenWidth = width;
		screenHeight = height;

	}

	@Override
	public void dispose() {

		assets.dispose();
		modelBatch.dispose();
		stage.dispose();
		// textToTexture is null if the app is disposed before loading ends.
		if (textToTexture != null) textToTexture.dispose();

	}

	/**
	 * Built in splashScreenLoader and shown or hidden by render from isPreview.
	 */
	Table previewTable;

	/**
	 * Loads the splash image, font and skin with a blocking finishLoading, then builds the
	 * spinning splash, the progress label and the hidden preview table. The stage must exist
	 * before this runs.
	 */
	private void splashScreenLoader() {

		assets.load(DEFAULT_PICTURE_PATH, Texture.class);

		assets.load("data/ui/kids_font.fnt", BitmapFont.class);
		assets.load("data/ui/uiskin.json", Skin.class);

		assets.finishLoading();

		Image splash_background = new Image(assets.get(DEFAULT_PICTURE_PATH,
				Texture.class));

		font = assets.get("data/ui/kids_font.fnt", BitmapFont.class);

		Skin skin = assets.get("data/ui/uiskin.json", Skin.class);

		Table splashTable = new Table();
		splashTable.setFillParent(true);

		// Both sides use the screen width, so the image is a square half the screen wide.
		splash_background.setSize(Gdx.graphics.getWidth() / 2,
				Gdx.graphics.getWidth() / 2);

		// The origin is the image center, so the rotation spins it in place.
		splash_background.setOrigin(splash_background.getWidth() / 2,
				splash_background.getHeight() / 2);

		// moveTo with no duration places it at once at the screen center; on a 1080x1920 screen
		// the 540-pixel square lands at (270, 690).
		splash_background.addAction(moveTo((Gdx.graphics.getWidth() / 2)
				- (splash_background.getWidth() / 2),
				(Gdx.graphics.getHeight() / 2)
						- (splash_background.getHeight() / 2)));

		// An instant rotateBy repeated forever turns the image 2 degrees on each stage act, so the
		// spin speed follows the frame rate.
		splash_background.addAction(forever(rotateBy(2)));

		progressLabel = new Label("0%", new Label.LabelStyle(font,
				new Color(1, 1, 1, 1)));

		UIelementResizer.resizeLable(progressLabel, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), 10);
		
		splashTable.add(progressLabel);

		splashActors.add(splash_background);

		splashActors.add(splashTable);
		
		for (Actor a : splashActors) {
			stage.addActor(a);
		}

		// Show preview Table Start

		Label previewLabel = new Label(
				"This is a DEMO version that includes limited features of the Live Wallpaper. To make changes and personalize the wallpaper, please download the full version.",
				new Label.LabelStyle(font, new Color(1, 1, 1, 1)));

		UIelementResizer.resizeLable(previewLabel, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), 20);

		previewLabel.setWrap(true);

		previewLabel.setAlignment(Align.center);

		Label previewLabel2 = new Label(
				"Press 'settings' to review the features that will be available in the full version. Press 'Set Wallpaper' install the wallpaper.",
				new Label.LabelStyle(font, new Color(1, 1, 1, 1)));

		UIelementResizer.resizeLable(previewLabel2, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), 20);

		previewLabel2.setWrap(true);

		previewLabel2.setAlignment(Align.center);

		previewTable = new Table();

		previewTable.setFillParent(true);

		// Each text row is padded by a thirtieth of the screen height.
		previewTable.add(previewLabel).expand().fill().top()
				.pad(Gdx.graphics.getHeight() / 30);
		previewTable.row();
		previewTable.add(previewLabel2).expand().fill().top()
				.pad(Gdx.graphics.getHeight() / 30);

		previewTable.row();

		// An empty expanding bottom row a quarter of the screen high pushes both text rows toward
		// the top.
		previewTable.add().height(Gdx.graphics.getHeight() / 4).fill()
				.expand();

		previewTable.setVisible(isPreview);

		stage.addActor(previewTable);

	}

	/**
	 * Replaces the top strip with a whole-model instance of the preference path and adds three
	 * copies, one per wall, at height 2. Each copy is turned so its local X runs along its wall,
	 * and updateClouds moves all four along local X.
	 */
	public void setUpClouds() {

		if (pref.wallpaper_top != null) {

			changeSimpleModelInstance("wallpaper_top", pref.wallpaper_top);

			ModelInstance cloud = simple_instances.get("wallpaper_top");

			// setToTranslation resets the matrix to identity before setting the translation, so
			// this strip has no rotation.
			cloud.transform.idt();

			cloud.transform.setToTranslation(-1.4f, 2, 1.99f);

			GraphicEffects.disableFaceCulling(cloud);

			ModelInstance cloud2 = cloud.copy();
			cloud2.transform.idt();
			cloud2.transform.setToTranslation(1.4f, 2, -1.99f);
			// At 180 degrees local +X points to world -X, which is why updateClouds ends this
			// strip at x below -2.55.
			cloud2.transform.rotate(0, 1, 0, 180);

			GraphicEffects.disableFaceCulling(cloud2);

			simple_instances.put("cloud2", cloud2);

			ModelInstance cloud3 = cloud.copy();
			cloud3.transform.idt();
			cloud3.transform.setToTranslation(-1.99f, 2, -1.4f);
			// At 270 degrees about Y, local +X points to world +Z; at 90 degrees, cloud4 below, it
			// points to world -Z.
			cloud3.transform.rotate(0, 1, 0, 270);

			GraphicEffects.disableFaceCulling(cloud3);

			simple_instances.put("cloud3", cloud3);

			ModelInstance cloud4 = cloud.copy();
			cloud4.transform.idt();
			cloud4.transform.setToTranslation(1.99f, 2, 1.4f);
			cloud4.transform.rotate(0, 1, 0, 90);

			GraphicEffects.disableFaceCulling(cloud4);

			simple_instances.put("cloud4", cloud4);
			
			// The scroll speed is copied from the speed for the chosen picture; any other path
			// keeps the stored wallpaper_top_speed.
			if(pref.wallpaper_top.equals("data/models/wallpaper_baloon.g3db")){
				pref.wallpaper_top_speed = pref.wallpaper_baloons_speed;
			}
			
			if(pref.wallpaper_top.equals("data/models/wallpaper_sky.g3db")){
				pref.wallpaper_top_speed = pref.wallpaper_clouds_speed;
			}
			
			JsonSaveLoad.saveToJson(pref, "bin/pref.json");

		}

	}

	/**
	 * Moves each strip along its local X by speed times delta; translate applies in the strip's
	 * own rotated frame. When a strip passes 2.55 units along its wall, it jumps back to its start
	 * and its rotation is put back, because setToTranslation clears it. At speed 0.5 the first
	 * strip goes from x -1.4 to 2.55 in about 7.9 seconds.
	 */
	public void updateClouds() {

		Vector3 temp = new Vector3();

		simple_instances.get("wallpaper_top").transform.getTranslation(temp);

		// Compared on world x or z, depending on which axis the strip's wall runs along.
		if (temp.x < 2.55) {
			simple_instances
					.get("wallpaper_top")
					.transform
					.translate(pref.wallpaper_top_speed * Gdx.graphics.getDeltaTime(), 0, 0);
		} else {

			simple_instances.get("wallpaper_top").transform
					.setToTranslation(-1.4f, 2, 1.99f);

		}

		simple_instances.get("cloud2").transform.getTranslation(temp);

		if (temp.x > -2.55) {
			simple_instances
					.get("cloud2")
					.transform
					.translate(pref.wallpaper_top_speed * Gdx.graphics.getDeltaTime(), 0, 0);
		} else {
			simple_instances.get("cloud2").transform
					.setToTranslation(1.4f, 2, -1.99f);
			simple_instances.get("cloud2").transform.rotate(0, 1, 0, 180);

		}

		simple_instances.get("cloud3").transform.getTranslation(temp);

		if (temp.z < 2.55) {
			simple_instances
					.get("cloud3")
					.transform
					.translate(pref.wallpaper_top_speed * Gdx.graphics.getDeltaTime(), 0, 0);
		} else {

			simple_instances.get("cloud3").transform
					.setToTranslation(-1.99f, 2, -1.4f);
			simple_instances.get("cloud3").transform.rotate(0, 1, 0, 270);

		}

		simple_instances.get("cloud4").transform.getTranslation(temp);

		if (temp.z > -2.55) {
			simple_instances
					.get("cloud4")
					.transform
					.translate(pref.wallpaper_top_speed * Gdx.graphics.getDeltaTime(), 0, 0);
		} else {
			simple_instances.get("cloud4").transform
					.setToTranslation(1.99f, 2, 1.4f);
			simple_instances.get("cloud4").transform.rotate(0, 1, 0, 90);

		}

	}

	/**
	 * Builds the train strip the same way as setUpClouds, at height 0.99, using
	 * pref.wallpaper_middle.
	 */
	public void setUpWallpaperTrain() {

		if (pref.wallpaper_middle != null) {

			changeSimpleModelInstance("wallpaper_train", pref.wallpaper_middle);

			ModelInstance wallpaper_train = simple_instances
					.get("wallpaper_train");

			wallpaper_train.transform.idt();

			wallpaper_train.transform.setToTranslation(-1.4f, 0.99f, 1.99f);

			GraphicEffects.disableFaceCulling(wallpaper_train);

			ModelInstance wallpaper_train2 = wallpaper_train.copy();
			// setToTranslation replaces the copied matrix, so the copy starts with no rotation
			// before rotate.
			wallpaper_train2.transform.setToTranslation(1.4f, 0.99f, -1.99f);
			wallpaper_train2.transform.rotate(0, 1, 0, 180);

			GraphicEffects.disableFaceCulling(wallpaper_train2);

			simple_instances.put("wallpaper_train2", wallpaper_train2);

			ModelInstance wallpaper_train3 = wallpaper_train.copy();
			wallpaper_train3.transform
					.setToTranslation(-1.99f, 0.99f, -1.4f);
			wallpaper_train3.transform.rotate(0, 1, 0, 270);

			GraphicEffects.disableFaceCulling(wallpaper_train3);

			simple_instances.put("wallpaper_train3", wallpaper_train3);

			ModelInstance wallpaper_train4 = wallpaper_train.copy();
			wallpaper_train4.transform.setToTranslation(1.99f, 0.99f, 1.4f);
			wallpaper_train4.transform.rotate(0, 1, 0, 90);

			GraphicEffects.disableFaceCulling(wallpaper_train4);

			simple_instances.put("wallpaper_train4", wallpaper_train4);

		}

	}

	/**
	 * The same wrap logic as updateClouds, with wallpaper_train_speed and the train strip's start
	 * positions.
	 */
	public void updateWallpaperTrain() {

		Vector3 temp = new Vector3();

		simple_instances.get("wallpaper_train").transform.getTranslation(temp);

		if (temp.x < 2.55) {
			simple_instances
					.get("wallpaper_train")
					.transform
					.translate(pref.wallpaper_train_speed * Gdx.graphics.getDeltaTime(), 0, 0);
		} else {

			simple_instances.get("wallpaper_train").transform
					.setToTranslation(-1.4f, 0.99f, 1.99f);

		}

		simple_instances.get("wallpaper_train2").transform.getTranslation(temp);

		if (temp.x > -2.55) {
			simple_instances
					.get("wallpaper_train2")
					.transform
					.translate(pref.wallpaper_train_speed * Gdx.graphics.getDeltaTime(), 0, 0);
		} else {
			simple_instances.get("wallpaper_train2").transform
					.setToTranslation(1.4f, 0.99f, -1.99f);
			simple_instances.get("wallpaper_train2").transform.rotate(0, 1, 0,
					180);

		}

		simple_instances.get("wallpaper_train3").transform.getTranslation(temp);

		if (temp.z < 2.55) {
			simple_instances
					.get("wallpaper_train3")
					.transform
					.translate(pref.wallpaper_train_speed * Gdx.graphics.getDeltaTime(), 0, 0);
		} else {

			simple_instances.get("wallpaper_train3").transform
					.setToTranslation(-1.99f, 0.99f, -1.4f);
			simple_instances.get("wallpaper_train3").transform.rotate(0, 1, 0,
					270);

		}

		simple_instances.get("wallpaper_train4").transform.getTranslation(temp);

		if (temp.z > -2.55) {
			simple_instances
					.get("wallpaper_train4")
					.transform
					.translate(pref.wallpaper_train_speed * Gdx.graphics.getDeltaTime(), 0, 0);
		} else {
			simple_instances.get("wallpaper_train4").transform
					.setToTranslation(1.99f, 0.99f, 1.4f);
			simple_instances.get("wallpaper_train4").transform.rotate(0, 1, 0,
					90);

		}

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	public class GestureImplimantor implements GestureDetector.GestureListener {

		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			
			return false;
		
		}

		@Override
		public boolean longPress(float x, float y) {
			return false;
		}

		/**
		 * A rightward swipe (positive velocityX) goes to the previous keyframe and a leftward one
		 * to the next; zero velocity does nothing. currentFrame follows the same wrap rules
		 * through keyFrameDB. The fling counts as handled even while loading.
		 */
		@Override
		public boolean fling(float velocityX, float velocityY, int button) {

			if (!loading) {
				if (velocityX > 0) {

					cameraKeyFrameController.moveToPreviousFrame();
					currentFrame = keyFrameDB.previousFrameNumber(currentFrame, KeyFrameDB.APP);

				}
				if (velocityX < 0) {
					cameraKeyFrameController.moveToNextFrame();
					currentFrame = keyFrameDB.nextFrameNumber(currentFrame, KeyFrameDB.APP);
				}
			}
			return true;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance) {
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			return false;
		}

		@Override
		public void pinchStop() {
		}

	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		return false;
	
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * A null choice removes the train and rails so render neither turns nor draws them. The train
	 * path swaps both for whole-model instances loaded on the spot, and any other value keeps the
	 * nodes from the room model.
	 */
	public void loadSpinningToy() {

		if (pref.spinning_toy == null) {

			if (simple_instances.containsKey("train main")) {

				simple_instances.removeKey("train main");

			}

			if (simple_instances.containsKey("rails")) {

				simple_instances.removeKey("rails");

			}

		} else if (pref.spinning_toy.equals("data/models/train_main.g3db")) {

			changeSimpleModelInstance("train main", "data/models/train_main.g3db");

			GraphicEffects.disableFaceCulling(simple_instances.get("train main"));
			
			changeSimpleModelInstance("rails", "data/models/rails.g3db");
		}

	}

	/**
	 * Work is posted to the next frame on the render thread. Each set picture path must name an
	 * existing file whose base name matches an instance key; "/x/picture2.png" goes to the
	 * instance picture2. Missing files or unmatched names are skipped.
	 */
	public void loadPictures() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {

				if (pref.picture1 != null) {
					loadPictureFromFile(pref.picture1);
				}

				if (pref.picture2 != null) {
					loadPictureFromFile(pref.picture2);
				}

				if (pref.picture3 != null) {
					loadPictureFromFile(pref.picture3);
				}

			}

			public void loadPictureFromFile(String file_path) {

				// The path is taken as given, not through the internal or local roots.
				FileHandle myPic = new FileHandle(file_path);
				
				if(myPic.exists()){

				if (simple_instances.containsKey(myPic.nameWithoutExtension())) {

					Texture loadedPictureTexture = new Texture(myPic);

					final ModelInstance instance = simple_instances
							.get(myPic.nameWithoutExtension());

					GraphicEffects.setNewTexture(instance, loadedPictureTexture, myPic.nameWithoutExtension());

				}
			}
			}
		});
	}

	public void onCropedPictureResolve(FileHandle fileHandel) {

	}

	public void onPictureAndCropeResult(String file_name) {

	}

	/**
	 * Works like loadSpinningToy for the plane: null removes it, and the plane path loads a
	 * whole-model instance in its place.
	 */
	private void setPlane() {

		if (pref.flying_toy == null) {

			if (simple_instances.containsKey("plane")) {

				simple_instances.removeKey("plane");

			}

		} else if (pref.flying_toy.equals("data/models/plane.g3db")) {

			changeSimpleModelInstance("plane", "data/models/plane.g3db");

		}

	}

	/**
	 * Replaces the diffuse texture on the first part of the window_view node with the image at
	 * pref.window_view, which new Texture(String) reads as an internal file.
	 */
	private void setWindowView() {

		if (simple_instances.containsKey("window_view")) {

			Node node = simple_instances.get("window_view").getNode(
					"window_view");

			NodePart nodePart = node.parts.get(0);
			Material material = nodePart.material;

			Texture windowViewTexture = new Texture(pref.window_view);

			material.set(TextureAttribute.createDiffuse(windowViewTexture));

			// The preferences are saved with the view that is shown.
			JsonSaveLoad.saveToJson(pref, "bin/pref.json");

		}

	}

	/**
	 * Posted to the next frame; each of the four room textures is applied only when its preference
	 * is set, using the name paired with it.
	 */
	private void roomColor() {
		if (simple_instances.containsKey("room")) {

			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {

					if (pref.wall_top != null) {

						Texture color_wall_top = new Texture(pref.wall_top);

						GraphicEffects.setNewTexture(simple_instances
								.get("room"), color_wall_top, "color_wall_top");

					}

					if (pref.wall_buttom != null) {

						Texture wall_buttom = new Texture(pref.wall_buttom);

						GraphicEffects.setNewTexture(
								simple_instances.get("room"), wall_buttom,
								"wall_buttom");

					}

					if (pref.color_middle_line != null) {

						Texture color_middle_line = new Texture(
								pref.color_middle_line);

						GraphicEffects.setNewTexture(
								simple_instances.get("room"),
								color_middle_line, "color_middle_line");

					}

					if (pref.room_top != null) {

						Texture top = new Texture(pref.room_top);

						GraphicEffects.setNewTexture(
								simple_instances.get("room"), top, "top");

					}

				}
			});

		}
	}

	public void loadCarpetColor() {
		if (simple_instances.containsKey("carpet")) {

			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {

					if (pref.carpet != null) {

						Texture carpet_color = new Texture(pref.carpet);

						GraphicEffects.setNewTexture(simple_instances
								.get("carpet"), carpet_color, "carpet");

					}
				}
			});

		}
	}

	/**
	 * The footrest uses pref.hedom_color, and the texture is built only if both the instance and
	 * the color exist.
	 */
	private void loadFootrestColor() {

		if (simple_instances.containsKey("footrest")) {

			if (pref.hedom_color != null) {

				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {

						Texture footrest_color = new Texture(pref.hedom_color);

						GraphicEffects.setNewTexture(simple_instances
								.get("footrest"), footrest_color,
								"footrest_fabric");

					}
				});

			}

		}

	}

	/**
	 * Looked up by the animated model's path, because animated instances are keyed by path.
	 */
	private void loadChairColor() {

		if (animated_instances.containsKey("data/models/animated/chair.g3db")) {

			if (pref.chair_color != null) {

				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {

						Texture cradle_color = new Texture(pref.chair_color);

						GraphicEffects.setNewTexture(animated_instances
								.get("data/models/animated/chair.g3db"),
								cradle_color, "chair_fabreic");

					}
				});

			}

		}

	}

	private void loadCradleColor() {

		if (animated_instances.containsKey("data/models/animated/cradle.g3db")) {

			if (pref.cradle_color != null) {

				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {

						Texture cradle_color = new Texture(pref.cradle_color);

						GraphicEffects.setNewTexture(animated_instances
								.get("data/models/animated/cradle.g3db"),
								cradle_color, "cradle_bake");

					}
				});

			}

		}

	}

	/**
	 * Loads the model with a blocking finishLoading, which also completes anything else queued.
	 * The new instance replaces whatever was stored under oldMIname. Only the first node's
	 * placement moves into instance.transform; any other nodes keep their own local transforms.
	 */
	public void changeSimpleModelInstance(String oldMIname, String newMIPathname) {

		assets.load(newMIPathname, Model.class);

		assets.finishLoading();

		Model newModel = assets.get(newMIPathname,
				Model.class);

		ModelInstance instance = new ModelInstance(
				newModel);

		Node node = instance.nodes.get(0);

		instance.transform.set(node.globalTransform);
		node.translation.set(0, 0, 0);
		node.scale.set(1, 1, 1);
		node.rotation.idt();
		instance.calculateTransforms();
		simple_instances.put(oldMIname, instance);

	}

	private Array<MenuItem> menuItemsFromPref() {
		Array<MenuItem> menuItems = new Array<MenuItem>();

		// keyFramesSelected holds indices into keyFrames; selected [2, 0] gives menu items 0 and 1
		// with keyFrames 2 and 0.
		if (pref.keyFramesSelected != null && pref.keyFramesSelected.size != 0) {
			int cp = 0;

			while (cp < pref.keyFramesSelected.size) {

				menuItems.add(new MenuItem(cp, pref.keyFrames.get(pref.keyFramesSelected.get(cp))));
				cp++;
			}

		} else {
			// With no selection, one fixed camera position is used so the controller always has at
			// least one frame.
			menuItems.add(new MenuItem(0, new CameraPosition(
					-2.0175347f, 1.347613f, 1.8334557f,
					-1.316422f, 1.4119534f,
					1.1233141f, 0, 1, 0)));
		}
		return menuItems;
	}

	/**
	 * changeElement must be a valid loadElements ordinal, or the array lookup throws. Preferences
	 * come from local bin/pref.json if it exists, otherwise from internal data/pref.json.
	 */
	public void updatePref(int changeElement) {

		loadElements element = loadElements.values()[changeElement];

		FileHandle file = Gdx.files.local("bin/pref.json");

		if (!file.exists()) {

			file = Gdx.files.internal("data/pref.json");

			pref = JsonSaveLoad.loadFromJson(Preferences_My_Kids_Room.class, file);

		} else {
			pref = JsonSaveLoad.loadFromJson(Preferences_My_Kids_Room.class,
					"bin/pref.json");

		}

		switch (element) {

		// A full reset disposes the asset manager with every asset, the stage, the batch and the
		// clock's frame buffer, and runs create again, which goes back through the loading screen.
		case resetAll:

			assets.dispose();
			stage.dispose();
			modelBatch.dispose();
			if (textToTexture != null) textToTexture.dispose();
			// create then reloads pref from data/demo_pref.json, so the rebuilt scene follows that
			// file.
			create();
			break;

		// Any other element only reloads the preferences; the scene already built stays as it is.
		default:
			break;
		}

	}

}
