/*
 * Builds and runs an interactive 3D room in libGDX: models and settings are loaded, then a camera
 * steps between fixed stations while a menu for each station's object slides over the scene.
 * create() reads the preferences from JSON, shows a splash and queues assets. render() polls the
 * AssetManager and calls doneLoading() once, which builds the menus, turns models into instances
 * and applies saved choices. After that each frame animates and draws the scene and a clock on the
 * tv. Flings swap camera key frame and menu; menu listeners write into the shared pref object and
 * mostly defer scene changes through Gdx.app.postRunnable.
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.mirefen.ui.Grid3x3Table;
import com.mirefen.ui.LeftInfoTable;
import com.mirefen.ui.MenuItem;
import com.mirefen.ui.TuneTable;
import com.mirefen.ui.UI_instructions_swipe_left_right;
import com.mirefen.ui.UIelementResizer;
import com.mirefen.ui.UIscreen;
import com.mirefen.ui.UIscreen_1_forTables;
import com.mirefen.ui.UIscreen_2_1expended;
import com.mirefen.utils.ExternalInterface;
import com.mirefen.utils.InsertArrayByIndex;
import com.mirefen.utils.JsonSaveLoad;

import java.io.File;
import java.util.Calendar;

/**
 * Registered last in the input multiplexer, after the stage and the gesture detector. Every
 * InputProcessor method here returns false, so it never consumes an event.
 */
public class my_kids_room_app_demo  extends ApplicationAdapter implements InputProcessor,ApplicationListener{
	//
	private int currentFrame=0;
	//
	KeyFrameDB keyFrameDB;
	//
	
	private CameraKeyFrameController cameraKeyFrameController;
	//
	ExternalInterface externalInterface;
	/**
	 * Shared settings object read from data/demo_pref.json in create. Menu listeners write the
	 * user's choices into its fields, and the load helpers read them back when the scene is built.
	 */
	Preferences_My_Kids_Room pref;
	TextureAtlas uiAtlas;
	
	/**
	 * Set only in resize. The menus built in doneLoading size their layouts from these values, so
	 * they hold the size from the last resize before loading finished (0 until the first call).
	 */
	int screenWidth;
	int screenHeight;
	
	Skin skin;
	  private static final String DEFAULT_PICTURE_PATH = "data/models/default_picture.png";
	  private GestureDetector gestureDetector;
	  /**
	   * Last hour and minute drawn on the tv clock; render rebuilds the clock texture only when
	   * the current time differs from these.
	   */
	  long minutes;
	long hours;
	/**
	 * Splash image and loading tables; render fades them all out once doneLoading has run.
	 */
	public 	 Array<Actor> splashActors=new Array<Actor>();
	private ModelsToLoad modelsToLoad;
  	private AnimatedModelsToLoad animated_modelsToLoad;
 	/**
 	 * Set when the camera or album icon is touched and cleared when the picture result arrives, so
 	 * pause() can skip its toast while the user is away picking a picture.
 	 */
 	public boolean waiting_for_picture=false;
 	//
 	TextToTexture textToTexture;
	//
  		public ModelBatch modelBatch; 
		public PerspectiveCamera cam;
		/**
		 * Static models keyed by asset path, as loaded in doneLoading.
		 */
		public ArrayMap<String, Model> models = new ArrayMap<String, Model>();
		/**
		 * Animated models keyed by their asset path.
		 */
		public ArrayMap<String, Model> animated_models = new ArrayMap<String, Model>();
		/**
		 * Keyed by model node id for the per-node instances made in doneLoading, plus extra keys
		 * such as cloud2 or wallpaper_train2 for copies. A later put with the same key replaces
		 * the earlier instance, and render draws whatever is in here.
		 */
		public ArrayMap<String, ModelInstance> simple_instances = new ArrayMap<String, ModelInstance>();
		/**
		 * Keyed by asset path; the chair and cradle menus look instances up by their full .g3db
		 * path.
		 */
		public ArrayMap<String, ModelInstance> animated_instances = new ArrayMap<String, ModelInstance>();
		/**
		 * Keyed by the model path, or by path + "." + animation id when one model plays all its
		 * animations; render advances every controller each frame.
		 */
		public ArrayMap<String, AnimationController> animationControllers = new ArrayMap<String, AnimationController>();
public AssetManager assets;
	/**
	 * True from create until doneLoading has finished; render uses it both to poll the
	 * AssetManager and to choose between drawing the scene and the progress label.
	 */
	public boolean loading;
private Stage stage;
private Label progressLabel;
private Array<MenuItem> menuItems=new Array<MenuItem>();

	/**
	 * The interface supplies the platform features used here: opening a URI, taking or picking a
	 * cropped picture, and showing a toast.
	 */
	public my_kids_room_app_demo(ExternalInterface externalInterface) {
		this.externalInterface=externalInterface;
	}
	
	/**
	 * Order matters: the stage must exist before splashScreenLoader adds actors, and the splash
	 * assets are loaded synchronously before the models are queued. The models then load in the
	 * background while render shows the progress.
	 */
	@Override
	public void create () {
	//////
	    
		loading=true;
		//////
	    pref=JsonSaveLoad.loadFromJson(Preferences_My_Kids_Room.class, Gdx.files.internal("data/demo_pref.json"),"com.mirefen.my_kids_room_demo");
		//////
	     assets = new AssetManager();
	     stage=new Stage(new ScreenViewport());
	     // Its finishLoading call blocks only on the two splash assets, because nothing else has
	     // been queued yet.
	     splashScreenLoader();
		    modelsToLoad = pref.modelsToLoad;
		    Array<String> modelsToLoadArrayRead=modelsToLoad.getModelsToLoadArray();
			// Every path listed in the preferences is queued as a Model; doneLoading reads the
			// same list back to fetch them.
			for (String  model_path_string : modelsToLoadArrayRead) {
				assets.load(model_path_string, Model.class); 
				
			}
			
			// The chosen top wallpaper is queued and appended to the same list, so doneLoading
			// fetches it and splits its nodes into instances like any other static model.
			if (pref.wallpaper_top!=null){assets.load(pref.wallpaper_top, Model.class); modelsToLoad.getModelsToLoadArray().add(pref.wallpaper_top);}
	    
	    	 ///////////////////////ANIMATED ASSETS ////////////////////////////////////////////////////
		    animated_modelsToLoad = pref.animatedModelsToLoad;
			// Animated models are only queued here; doneLoading decides per entry whether to
			// animate them or show them half transparent.
			for (AnimatedModelToLoad amtl  : animated_modelsToLoad.animatedModelsToLoadArray) {
				assets.load(amtl.path, Model.class); 
			
			}
			modelBatch = new ModelBatch();
			// Field of view 67 degrees, viewport in pixels; near 0.1 and far 100 bound what the
			// ModelBatch draws.
			cam = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			cam.near = 0.1f;
			cam.far = 100f;
		// Skin and atlas are queued with the models, so the menus can only be built after loading
		// ends.
		assets.load("data/ui/uiskin.json", Skin.class);
	    assets.load("data/ui/ui.pack", TextureAtlas.class);
	    //////// GESTURE
	    gestureDetector= new GestureDetector(new GestureImplimantor());
	    // The stage comes first so a widget that handles a touch stops it there; only touches the
	    // UI leaves unhandled reach the gesture detector's fling handling, and then this class.
	    InputMultiplexer inputMultiplexer=new InputMultiplexer();
	    inputMultiplexer.addProcessor(stage);
	    inputMultiplexer.addProcessor(gestureDetector);
	    inputMultiplexer.addProcessor(this);
	    Gdx.input.setInputProcessor(inputMultiplexer);

	}
	
	/**
	 * Called exactly once, from render, on the frame when assets.update() first reports done.
	 * Later steps depend on earlier ones: skin before menus, instances before the saved colours
	 * and effects, menu items before the key frames and the camera controller.
	 */
	private void doneLoading() {
		/////LOAD SKINS AND FONTS
		skin = assets.get("data/ui/uiskin.json",Skin.class);
		uiAtlas=assets.get("data/ui/ui.pack",TextureAtlas.class);
		// Adds the atlas regions to the skin, so names such as plus_icon, finger, pushed or
		// key_frames/1 can be looked up as skin drawables.
		skin.addRegions(uiAtlas);
		// The tv clock renderer needs the skin, so it can only be made here and not in create.
		textToTexture=new TextToTexture(skin);
		 
	    //////////assets ready UPDATE INTERFACE ETC
	    //////// Menu Items ADDED HERE//////////////////////////////////////////////////////
	    UIscreen picture1_menu = pictureMenu("picture1.png");
	    // Menus are built before any model instance exists; their initial checked and dimmed
	    // states come from pref alone, and each is added to the stage and hidden until its station
	    // is shown.
	    UIscreen picture2_menu = pictureMenu("picture2.png");
	    UIscreen picture3_menu = pictureMenu("picture3.png");
	   /////
	    UIscreen carpet_Menu = carpetMenu();
	    //////
	    UIscreen room_Menu = RoomColorMenu();
	    //////
	    UIscreen cradle_Menu = cradleMenu();
	    ////////
	    UIscreen wallpaper_top_menu = wallpaperMenu();
	    ////////
	    UIscreen window_menu=windowMenu();
	    ////////
	    UIscreen train_menu=trainMenu();
	    ////////
	    UIscreen plane_menu=planeMenu();
	    
	    
	    /////
	    UIscreen wallpaper_middle_menu=wallpaperMiddleMenu();
	  ////////
	    UIscreen chair_menu=chairMenu();
	////////
	    UIscreen footrest_menu=footrestMenu();
	    ////////
	    UIscreen keyFrame_menu=keyFrameMenu();
	    //////////////////////////////////////////////////////////////////////////////////////
 
 		//LOAD THE MODELS WITH MATERIAL	
		for (String  model_path_string : pref.modelsToLoad.getModelsToLoadArray())
		{ 
					// The list includes the top wallpaper path appended in create.
					Model model = assets.get(model_path_string,
					Model.class);
					////ADD TO INITIAL MODELS DATABASE
					models.put(model_path_string, model);
				
			   
			      
			      // One instance per node: each ModelInstance is made from just that node id, so
			      // the train, plane or picture nodes can be moved, textured or removed one at a
			      // time.
			      for (int i = 0; i < model.nodes.size; i++) {
			    	    String id = model.nodes.get(i).id;
			    	   
			    	    // Built from the stored model, so every instance made in this loop shares
			    	    // that model's meshes.
			    	    ModelInstance instance = new ModelInstance(models.get(model_path_string),id);
			    	  
			    	    
			    	            Node node = instance.getNode(id);
			    	    
		
			    	            // The node's world placement is moved into the instance transform
			    	            // and the node's local transform reset to identity. The instance
			    	            // transform alone then places the object, so the rotations in
			    	            // render turn it about its own origin.
			    	            instance.transform.set(node.globalTransform);
			    	            node.translation.set(0,0,0);
			    	            node.scale.set(1,1,1);
			    	            node.rotation.idt(); 
			    	    
			    	            // Recomputes node transforms after the reset; without it the old
			    	            // local values would still be applied at draw time.
			    	            instance.calculateTransforms();
			    	   
			    	    // Keyed by node id, so two models with a node of the same id leave only
			    	    // the last one in the map.
			    	    simple_instances.put(id, instance);
			    	    
			    	    
			      } 	    
				
		}	
		///////////animaed model to load///////////////////////////////////////////
		for (AnimatedModelToLoad amtl  : animated_modelsToLoad.animatedModelsToLoadArray) {
			// Every animated model is instanced from its node named perent_node; the name is
			// passed exactly as the model files must contain it.
			Model model = assets.get(amtl.path,
					Model.class);
			animated_models.put(amtl.path, model);
			
		ModelInstance instance;
			// Wireframe entries are drawn at half opacity and get no controller, so they stay
			// still.
			if (amtl.state==AnimatedModelToLoad.AnimatedModelToLoadState.wireframe){
				instance=new ModelInstance(animated_models.get(amtl.path),"perent_node");
				instance.getNode("perent_node");
    		    GraphicEffects.setTransparency(instance, 0.5f);
			}
			else{
			instance=new ModelInstance(animated_models.get(amtl.path),"perent_node");
			instance.getNode("perent_node");
				 // The state's enum name selects what to play: "all" plays every animation of the
				 // model, any other name is used directly as the animation id.
				 if (amtl.state.name().equals("all")) {
					for ( Animation item : instance.animations) {
						AnimationController ac = new AnimationController(instance);
						// Loop count -1 loops forever, speed 1, no listener, 0.2 s blend; each
						// animation gets its own controller on the same instance.
						ac.animate(item.id, -1, 1f, null, 0.2f);
						animationControllers.put(amtl.path+"."+item.id, ac);
					}
				}else{	 
					AnimationController ac = new AnimationController(instance);
					// Here the enum constant's name must equal an animation id in the model file.
					ac.animate(amtl.state.name(), -1, 1f, null, 0.2f);
					animationControllers.put(amtl.path, ac);
				}
			}
			 // Keyed by path, which is how the chair and cradle menus find these instances.
			 animated_instances.put(amtl.path, instance);
			 
		}
    	/////////////////////////////////LOADING MODELS WITH S P E C I A L	EFFECTS/////////////////////////////////////	      
  	loadSpinningToy();
  	///////
    if (simple_instances.containsKey("wallpaper_top"))setUpClouds();
	// The effect loaders run after all instances exist because they replace or retexture them by
	// key. Several post runnables, so their textures appear from the next frame on.
	if (pref.wallpaper_middle!=null){setUpWallpaperTrain();}
	/////////    
	if (simple_instances.containsKey("picture1")){loadPictures();}
    //////// 
    
    if (simple_instances.containsKey("carpet")) loadCarpetColor();
    //////
    
   roomColor();
    /////
     
   	loadCradleColor();
  ///////////////////////////////////////////////////////////////////////////
   	loadChairColor();
/////////
   	loadFootrestColor();
    ///// 
    setWindowView();
    ////
   setPlane();
    /////////////////CAMERA POSITIONS OF THE MENU ITEMS
    
    MenuItem room=new MenuItem(0,new CameraPosition(-2.0175347f, 1.347613f, 1.8334557f, -1.316422f, 1.4119534f, 1.1233141f, 0.0f, 1.0f, 0.0f), room_Menu);
    // menuItems is filled in ascending index order 0 to 13, and its array position is later used
    // both as the key frame number and as currentFrame, so a station's place here is its place in
    // the swipe order.
    InsertArrayByIndex.insertByIndex(menuItems, room);
    
     // Each CameraPosition takes nine floats; the last three are 0, 1, 0 in every station here.
     MenuItem carpet=new MenuItem(1,new CameraPosition(-1.2344681f, 0.35427892f, -1.3486440f, -0.6348649f, -0.012484729f, -0.63733506f, 0.0f, 1.0f, 0.0f), carpet_Menu);
    
    InsertArrayByIndex.insertByIndex(menuItems, carpet);
    
    MenuItem train=new MenuItem(2,new CameraPosition(-1.2589558f, 2.1475544f, -0.941062877f, -1.0215291f, 1.2999685f, -0.46648228f, 0.0f, 1.0f, 0.0f), train_menu);
	InsertArrayByIndex.insertByIndex(menuItems, train);
	
	MenuItem plane=new MenuItem(3,new CameraPosition(-1.4817843f, 2.9778693f, -1.74001813f, -1.0151099f, 2.2887201f, -1.1856818f, 0.0f, 1.0f, 0.0f), plane_menu);
	InsertArrayByIndex.insertByIndex(menuItems, plane);
	
	
	
	 MenuItem cradle=new MenuItem(4,new CameraPosition(-0.709753036f, 1.91682255f, 0.354984850f, 0.0627156496f, 1.29277408f, 0.472695350f, 0.0f, 1.0f, 0.0f), cradle_Menu);
   InsertArrayByIndex.insertByIndex(menuItems, cradle);
       //
    
  MenuItem picture2=new MenuItem(5,new CameraPosition(0.5626678f, 1.757644f, 0.4113668f, 1.5495334f, 1.602752f, 0.457243f, 0.0f, 1.0f, 0.0f), picture2_menu);

    InsertArrayByIndex.insertByIndex(menuItems, picture2);
 ///
    
    MenuItem window=new MenuItem(6,new CameraPosition(0.8231911f, 2.08269286f, -0.144283685f, 0.829420149f, 1.92015219f, 0.842398464f, 0.0f, 1.0f, 0.0f), window_menu);
    InsertArrayByIndex.insertByIndex(menuItems, window);
  //
    
    MenuItem picture1=new MenuItem(7,new CameraPosition(-0.880664468f, 1.7990178f, 0.374455839f, -0.887596249f, 1.53665090f, 1.33939922f, 0.0f, 1.0f, 0.0f), picture1_menu);
   
    InsertArrayByIndex.insertByIndex(menuItems, picture1);
    
    MenuItem wallpaper_top=new MenuItem(8,new CameraPosition(0.377791017f, 2.35777211f, -1.13549459f, -0.583002687f, 2.08058238f, -1.12904954f, 0.0f, 1.0f, 0.0f), wallpaper_top_menu);
   InsertArrayByIndex.insertByIndex(menuItems, wallpaper_top);
   //
   MenuItem wallpaper_middle=new MenuItem(9,new CameraPosition(-0.367545247f, 1.23019159f, -1.21400595f, -1.32834148f, 0.953007638f, -1.20769906f, 0.0f, 1.0f, 0.0f), wallpaper_middle_menu);
   InsertArrayByIndex.insertByIndex(menuItems, wallpaper_middle);
   
    MenuItem picture3=new MenuItem(10,new CameraPosition(0.356871992f, 1.81378496f, -0.207360998f, 0.0224390011f, 1.62024498f, -1.95415306f, 0.0f, 1.0f, 0.0f), picture3_menu);
   InsertArrayByIndex.insertByIndex(menuItems, picture3);
    //
    
    MenuItem chair=new MenuItem(11,new CameraPosition(0.0509721972f, 1.10640907f, 0.00743876537f, 0.744681001f, 0.599156916f, -0.503896236f, 0.0f, 1.0f, 0.0f), chair_menu);
  InsertArrayByIndex.insertByIndex(menuItems, chair);
    
    MenuItem footrest=new MenuItem(12,new CameraPosition(0.0955236554f, 0.446553259f, -0.00115186686f, 0.779132992f, -0.0940824449f, -0.491449118f, 0.0f, 1.0f, 0.0f), footrest_menu);
   InsertArrayByIndex.insertByIndex(menuItems, footrest);
   
  //

    MenuItem keyFrame=new MenuItem(13,new CameraPosition(-0.432490766f, 2.43177414f, -0.761436224f, -0.0797228813f, 3.22754622f, -0.269194961f, 0.0f, 1.0f, 0.0f), keyFrame_menu);
    InsertArrayByIndex.insertByIndex(menuItems, keyFrame);
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	////////CONFIGER CAMERA KEY FRAME
   
	CameraPosition[] keyFrameArray=new CameraPosition[menuItems.size];
	// The key frames are copied from menuItems in array order, so key frame i always belongs to
	// menuItems.get(i); with 14 stations there are 14 frames.
	for (int i = 0; i < menuItems.size; i++) {
		keyFrameArray[i]=menuItems.get(i).menuKeyFramePosition;
	}
	// The first frame list passed to KeyFrameDB is empty; the controller is given the APP set, the
	// same one the fling handlers use for frame numbers.
	CameraPosition[] keyFrameArrayNULL=new CameraPosition[0];
	///
	keyFrameDB=new KeyFrameDB(keyFrameArrayNULL, keyFrameArray);
	///
	 
		cameraKeyFrameController= new CameraKeyFrameController(cam, keyFrameDB,KeyFrameDB.APP);
		// Places the camera on frame 0, the room, and slides that station's menu in.
		cameraKeyFrameController.moveToFrame(currentFrame);
		
		// Stations may have no screen, so every screen call here and in the fling handlers checks
		// for null.
		if(menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goInFromBottom();	
	 
		TextButton getFullV=new TextButton("Get full vertion",skin);
		getFullV.addListener(new ChangeListener(){

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Gdx.app.log("kids_room", "tring to launch: https://play.google.com/store/apps/details?id=com.mirefen.my_kids_room.android");
				// Opens the full-version store page through the platform interface.
				externalInterface.openUri("https://play.google.com/store/apps/details?id=com.mirefen.my_kids_room.android");
				
			}
			
		});
		// Shows the swipe hint overlay with the finger image and the full-version button.
		new UI_instructions_swipe_left_right(stage, new Image(skin.getDrawable("finger")), getFullV, skin);
	 // Cleared last, so render does not draw the scene or accept flings before the camera
	 // controller and menus exist.
	 loading=false;
	}
	/**
	 * The && short-circuits, so assets.update() is only polled while loading; the frame that
	 * finishes loading also draws the scene, since doneLoading clears the flag.
	 */
	@Override
	public void render() {
		if (loading && assets.update()) {
			 doneLoading();
			 ////SPILSH SCREEN
			 for (Actor a : splashActors) {
				 // Each splash actor fades out over 2 seconds, then is hidden and made untouchable
				 // so it cannot catch touches meant for the menus.
				 a.addAction(Actions.sequence(Actions.fadeOut(2),Actions.visible(false),Actions.touchable(Touchable.disabled)));
			 }
			 ///
		
		}
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		// Clears colour and depth each frame, then draws the 3D scene before the stage, so the UI
		// lies on top.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		String minutsString;
	 if (!loading){
		 // Reads the system clock every frame; HOUR_OF_DAY gives 0 to 23.
		 long _minutes=Calendar.getInstance().get(Calendar.MINUTE);
		 long _hours=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		 // The clock texture is rebuilt only when the hour or minute changes, about once a minute,
		 // not every frame.
		 if (_minutes!=minutes||_hours!=hours){
			 minutes=_minutes;
			 hours=_hours;
			 // Only minutes are zero padded: 9 hours 5 minutes becomes "9:05", 14 hours 30 minutes
			 // becomes "14:30".
			 if (minutes<10) {
				 minutsString="0"+String.valueOf(minutes);
			 }
			 else{
				 minutsString=String.valueOf(minutes);
			 }
		 
		textToTexture.updateText(String.valueOf(hours)+":"+minutsString);
		textToTexture.render();
		if (simple_instances.containsKey("tv")){
		 Texture t = textToTexture.getTexture();
		 TextureRegion tr = new TextureRegion(t); 
		 // The rendered text texture is flipped vertically before being set on the tv node's
		 // "screen" part, since frame buffer textures are stored bottom-up.
		 tr.flip(false, true);
		 GraphicEffects.setNewTexture(simple_instances.get("tv"), tr, "screen");
		}
		 }
		 // Moves the camera toward the current key frame each frame; a fling only changes the
		 // target.
		 cameraKeyFrameController.updateCamera();
		 // Every controller advances by the same frame delta.
		 for(AnimationController ac:animationControllers.values()){
	    		  ac.update(Gdx.graphics.getDeltaTime()); 
	    	   }
		 modelBatch.begin(cam); 
		 if (simple_instances.containsKey("train main")){
			 // rotate multiplies into the existing transform, so the angle builds up frame by
			 // frame. The main body turns by -train_speed degrees per second and the cabin by
			 // +train_speed: with train_speed -60 at 60 fps the main part turns +1 degree per
			 // frame.
			 simple_instances.get("train main").transform.rotate(0, 1, 0, -pref.train_speed*Gdx.graphics.getDeltaTime());
		 }
		 if (simple_instances.containsKey("train cabin")){
			 simple_instances.get("train cabin").transform.rotate(0, 1, 0, pref.train_speed*Gdx.graphics.getDeltaTime());
		 }
		 if (simple_instances.containsKey("plane")){
			 // The plane turns about its own Z axis at plane_speed degrees per second.
			 simple_instances.get("plane").transform.rotate(0, 0, 1, pref.plane_speed*Gdx.graphics.getDeltaTime());
		 }
		 // The update helpers run only while their base instance exists; they then expect the
		 // three copies set up beside it.
		 if (simple_instances.containsKey("wallpaper_top")){
			updateClouds();
			}
		 if (simple_instances.containsKey("wallpaper_train")){
			 updateWallpaperTrain();
				}
		 	// All static and per-node instances are drawn first, then the animated ones, inside
		 	// one ModelBatch pass.
		 	for (ModelInstance instance : simple_instances.values()){ 
				modelBatch.render(instance);
			} 
			for (ModelInstance instance : animated_instances.values()){
				modelBatch.render(instance);
			}
		
			 modelBatch.end(); 
	 }
	 else{
		 // getProgress is 0 to 1; 0.456 shows as "45%" because the cast truncates.
		 float progress=assets.getProgress();
		 progressLabel.setText(String.valueOf((int) (progress*100))+"%");
	 }
	///////// INTERFACE
	 stage.act(Gdx.graphics.getDeltaTime());
	 ///
	 stage.draw();
		
	}
	
	  @Override
	  public void resize(int width, int height) {
		    // true recentres the stage camera on the new viewport.
		    stage.getViewport().update(width, height,true);
		    cam.viewportWidth=width;
		    cam.viewportHeight=height;
		    cam.update(); 
		    // Menu screens are told the new size; screenWidth and screenHeight are updated after
		    // them.
		    for (MenuItem mi : menuItems) {
				if (mi.uiScreen!=null) mi.uiScreen.setScreenSize(width, height);
				
			}
		    screenWidth=width;
		    screenHeight=height;
	  }

	  /**
	   * The AssetManager, the batches and the clock's frame buffer are disposed here. Textures made
	   * with new Texture() elsewhere are not tracked.
	   */
	  @Override
	  public void dispose() {
		    assets.dispose();
		    modelBatch.dispose();
		    stage.dispose();
		    if (textToTexture!=null) textToTexture.dispose();
	  }

////////////////////////////OVVERIDE INPUT PROCESSOR////////////////////////////////////////	 
	  //////ACTUAL IMPLIMANTATONS CLASSES
	  ///////////////////////////////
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
			 * Only fling acts; it returns true even while loading, so the event is always consumed
			 * here.
			 */
			@Override
			public boolean fling( float velocityX,  float velocityY,  int button) {
 				if (!loading){
						            // Positive X velocity (a swipe to the right) goes to the
						            // previous station, negative to the next; zero does nothing.
						            if (velocityX>0){ 
						            	
						            	 // Order: the current menu leaves, the camera gets its new
						            	 // target, currentFrame is updated from KeyFrameDB, then
						            	 // the new station's menu enters from the opposite side.
						            	 if (menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goOutToRight();
							            	cameraKeyFrameController.moveToPreviousFrame();	
							            	currentFrame= keyFrameDB.previousFrameNumber(currentFrame,KeyFrameDB.APP);
							            	if(menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goInFromLeft();
						           
						            	}						            
						            if (velocityX<0){
						        if(menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goOutToLeft();
						       	cameraKeyFrameController.moveToNextFrame();	
						    	currentFrame= keyFrameDB.nextFrameNumber(currentFrame,KeyFrameDB.APP);	
						        if(menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goInFromRight();
						            	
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
			public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
				return false;
			}

			@Override
			public void pinchStop() {
			}

		  
	   }
	 /**
	  * This and the remaining InputProcessor methods return false, so each event stays available
	  * to any later processor.
	  */
	 @Override
	  public boolean keyDown(int keycode) {
	    return false;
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
	 
////////////////////////////OVVERIDE INPUT PROCESSOR////////////////////////////////////////	 
	 
	 
	 //////////////////////
	 ////////-------LOADERS HELPERS AND MARCOS
	 	 //////////////////////
	 private void splashScreenLoader(){
		 // The splash texture and font are loaded synchronously, so they can be shown at once
		 // before the main loading starts.
		 assets.load(DEFAULT_PICTURE_PATH, Texture.class);
		 assets.load("data/ui/kids_font.fnt",BitmapFont.class);
		 assets.finishLoading();
		 /////////
		 Image splash_background=new Image(assets.get(DEFAULT_PICTURE_PATH,Texture.class));
		 BitmapFont font=assets.get("data/ui/kids_font.fnt",BitmapFont.class);
		 /////ADDING PROGRESS BAR 
		 Table splashTable=new Table();
		 splashTable.setFillParent(true);
		 
		 // A square of half the screen width; on a 1080x1920 screen it is 540 px wide and moved to
		 // (270, 690), the centre.
		 splash_background.setSize(Gdx.graphics.getWidth()/2, Gdx.graphics.getWidth()/2);
		 // Origin at its centre so the endless rotation spins it in place.
		 splash_background.setOrigin(splash_background.getWidth()/2, splash_background.getHeight()/2);
		 splash_background.addAction(Actions.moveTo(Gdx.graphics.getWidth()/2-splash_background.getWidth()/2,Gdx.graphics.getHeight()/2-splash_background.getHeight()/2));
		 // rotateBy without a duration completes in one act, so forever repeats it each frame: 2
		 // degrees per frame, 120 degrees per second at 60 fps.
		 splash_background.addAction(Actions.forever(Actions.rotateBy(2f)));
		 /////
		  progressLabel=new Label("0%", new Label.LabelStyle(font, new Color(1f, 1f, 1f, 1f)));
		  UIelementResizer.resizeLable(progressLabel, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 10);
		 splashTable.add(progressLabel);
		////
		 Table SettingsTabel=new Table();
		 SettingsTabel.setFillParent(true);
		 Label settingsLabel=new Label("Loading settings menu", new Label.LabelStyle(font, new Color(1f, 1f, 1f, 1f)));
		 UIelementResizer.resizeLable(settingsLabel, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 10);
		 settingsLabel.setWrap(true);
		 settingsLabel.setAlignment(Align.center);
		 // The settings label sits at the top and the expanding empty cell in the next row pushes
		 // it up.
		 SettingsTabel.add(settingsLabel).fill().top().pad(Gdx.graphics.getHeight()/50);
		 SettingsTabel.row(); 
		 SettingsTabel.add().expand();
		 ////////////
		 splashActors.add(splash_background);
		 splashActors.add(splashTable); 
		 splashActors.add(SettingsTabel);
		
		 // Added before any menu, so the menus drawn later lie above the splash.
		 for (Actor a : splashActors) {
			 stage.addActor(a);
		 }
	 }
			 
	 /**
	  * Replaces the "wallpaper_top" instance with the chosen model and places it plus three copies
	  * so one strip runs along each wall. Called from doneLoading and from the wallpaper buttons;
	  * each call replaces the previous copies because put overwrites by key.
	  */
	 public void setUpClouds(){
		 if (pref.wallpaper_top!=null){
			 // changeSimpleModelInstance loads the chosen model synchronously and stores a
			 // whole-model instance under "wallpaper_top".
			 changeSimpleModelInstance("wallpaper_top", pref.wallpaper_top);
			 ModelInstance cloud=simple_instances.get("wallpaper_top");
			 // setToTranslation replaces the whole matrix, so each rotate must come after it.
			 cloud.transform.idt();
			  cloud.transform.setToTranslation(-1.4f, 2, 1.99f);
			 // Face culling is turned off so the flat strip shows from both sides.
			 GraphicEffects.disableFaceCulling(cloud);
			 ModelInstance cloud2=cloud.copy();
			 cloud2.transform.idt();
			 cloud2.transform.setToTranslation(1.4f,2,-1.99f);
			 // Rotations of 180, 270 and 90 degrees about Y turn each copy's local X axis along
			 // its own wall, which is the axis updateClouds moves them on.
			 cloud2.transform.rotate(0,1,0,180);
			 GraphicEffects.disableFaceCulling(cloud2);
			 simple_instances.put("cloud2", cloud2);
			 //////////////////////////////
			 ModelInstance cloud3=cloud.copy();
			 cloud3.transform.idt();
			 cloud3.transform.setToTranslation(-1.99f,2,-1.4f);
			 cloud3.transform.rotate(0,1,0,270);
			 GraphicEffects.disableFaceCulling(cloud3);
			 simple_instances.put("cloud3", cloud3);
			 //////////////////////////////////////////
			 ModelInstance cloud4=cloud.copy();
			 cloud4.transform.idt();
			 cloud4.transform.setToTranslation(1.99f,2,+1.4f);
			 cloud4.transform.rotate(0,1,0,90);
			 GraphicEffects.disableFaceCulling(cloud4);
			 simple_instances.put("cloud4", cloud4);
			 ///////////////////SPEED OF THE CHOSEN WALLPAPER
			 if (pref.wallpaper_top.equals("data/models/wallpaper_baloon.g3db")){pref.wallpaper_top_speed=pref.wallpaper_baloons_speed;};
			 if (pref.wallpaper_top.equals("data/models/wallpaper_sky.g3db")){pref.wallpaper_top_speed=pref.wallpaper_clouds_speed;};
		
	   }
	 }
	 
	 /**
	  * Moves each of the four strips along its own local X axis at wallpaper_top_speed units per
	  * second and snaps it back to its start once it passes 2.55 on its wall's axis. The first one
	  * starts at x -1.4, so at speed 0.5 it wraps after (2.55 + 1.4) / 0.5 = 7.9 seconds.
	  */
	 public void updateClouds(){
		  
		 // Requires the "wallpaper_top", "cloud2", "cloud3" and "cloud4" keys, which setUpClouds
		 // puts.
		 Vector3 temp= new Vector3();
		 simple_instances.get("wallpaper_top").transform.getTranslation(temp);
		 // Unrotated, local +X is world +X, so the test is on x.
		 if (temp.x<2.55)
			 simple_instances.get("wallpaper_top").transform.translate(pref.wallpaper_top_speed*Gdx.graphics.getDeltaTime(), 0, 0);
		else{
			 // setToTranslation also drops any rotation; the unrotated strip needs none back.
			 simple_instances.get("wallpaper_top").transform.setToTranslation(-1.4f, 2, 1.99f);
		 }
		 ////////
		 simple_instances.get("cloud2").transform.getTranslation(temp);
		 // Rotated 180 degrees, local +X points to world -X, so x falls toward -2.55.
		 if (temp.x>(-2.55))
				 simple_instances.get("cloud2").transform.translate(pref.wallpaper_top_speed*Gdx.graphics.getDeltaTime(), 0, 0);
		else{
			 simple_instances.get("cloud2").transform.setToTranslation(1.4f,2,-1.99f);
			 // The rotation is reapplied after the reset so the strip keeps facing its wall.
			 simple_instances.get("cloud2").transform.rotate(0,1,0,180);
		 } 
		 ///////////
		 simple_instances.get("cloud3").transform.getTranslation(temp);
		 // Rotated 270 degrees about Y, local +X points to world +Z, so z is tested.
		 if (temp.z<2.55)
				 simple_instances.get("cloud3").transform.translate(pref.wallpaper_top_speed*Gdx.graphics.getDeltaTime(), 0, 0);
		else{
			simple_instances.get("cloud3").transform.setToTranslation(-1.99f,2,-1.4f);
			simple_instances.get("cloud3").transform.rotate(0,1,0,270);
		 } 
		 ////////////////
		 simple_instances.get("cloud4").transform.getTranslation(temp);
		 // Rotated 90 degrees about Y, local +X points to world -Z.
		 if (temp.z>(-2.55))
				 simple_instances.get("cloud4").transform.translate(pref.wallpaper_top_speed*Gdx.graphics.getDeltaTime(), 0, 0);
		else{
			simple_instances.get("cloud4").transform.setToTranslation(1.99f,2,1.4f);
			simple_instances.get("cloud4").transform.rotate(0,1,0,90);
		 } 
		
		
	 }
	 
	 /**
	  * Same layout as setUpClouds, one metre lower at y 0.99, using the middle wallpaper model
	  * under "wallpaper_train" and three copies.
	  */
	 public void setUpWallpaperTrain(){
		 if (pref.wallpaper_middle!=null){
			 changeSimpleModelInstance("wallpaper_train", pref.wallpaper_middle);
			 ModelInstance wallpaper_train=simple_instances.get("wallpaper_train");
			 wallpaper_train.transform.idt();
			  wallpaper_train.transform.setToTranslation(-1.4f, 0.99f, 1.99f);
			 GraphicEffects.disableFaceCulling(wallpaper_train);
			 ////
			
			 ModelInstance wallpaper_train2=wallpaper_train.copy();
			 // The copy inherits the first transform, but setToTranslation overwrites it before
			 // the rotation.
			 wallpaper_train2.transform.setToTranslation(1.4f,0.99f,-1.99f);
			 wallpaper_train2.transform.rotate(0,1,0,180);
			 GraphicEffects.disableFaceCulling(wallpaper_train2);
			 simple_instances.put("wallpaper_train2", wallpaper_train2);
			  ////
			 ModelInstance wallpaper_train3=wallpaper_train.copy();
			 wallpaper_train3.transform.setToTranslation(-1.99f,0.99f,-1.4f);
			 wallpaper_train3.transform.rotate(0,1,0,270);
			 GraphicEffects.disableFaceCulling(wallpaper_train3);
			 simple_instances.put("wallpaper_train3", wallpaper_train3);
			 //////////////////////////////////////////
			 ModelInstance wallpaper_train4=wallpaper_train.copy();
			 wallpaper_train4.transform.setToTranslation(1.99f,0.99f,+1.4f);
			 wallpaper_train4.transform.rotate(0,1,0,90);
			 GraphicEffects.disableFaceCulling(wallpaper_train4);
			 simple_instances.put("wallpaper_train4", wallpaper_train4);
		
	   } 
	 
	 }
	 //////////////
	 public void updateWallpaperTrain(){
		  
		 // Same wrap logic as updateClouds at wallpaper_train_speed; needs all four
		 // wallpaper_train keys.
		 Vector3 temp= new Vector3();
		 simple_instances.get("wallpaper_train").transform.getTranslation(temp);
		 // Unrotated strip moves along +X and restarts at x -1.4 after passing 2.55.
		 if (temp.x<2.55)
			 simple_instances.get("wallpaper_train").transform.translate(pref.wallpaper_train_speed*Gdx.graphics.getDeltaTime(), 0, 0);
		else{
			 simple_instances.get("wallpaper_train").transform.setToTranslation(-1.4f, 0.99f, 1.99f);
		 }
		 ////////
		 simple_instances.get("wallpaper_train2").transform.getTranslation(temp);
		 // Rotated 180 degrees, so it moves toward -X.
		 if (temp.x>(-2.55))
				 simple_instances.get("wallpaper_train2").transform.translate(pref.wallpaper_train_speed*Gdx.graphics.getDeltaTime(), 0, 0);
		else{
			 simple_instances.get("wallpaper_train2").transform.setToTranslation(1.4f,0.99f,-1.99f);
			 simple_instances.get("wallpaper_train2").transform.rotate(0,1,0,180);
		 } 
		 ///////////
		 simple_instances.get("wallpaper_train3").transform.getTranslation(temp);
		 // Rotated 270 degrees, so its local X runs along world +Z.
		 if (temp.z<2.55)
				 simple_instances.get("wallpaper_train3").transform.translate(pref.wallpaper_train_speed*Gdx.graphics.getDeltaTime(), 0, 0);
		else{
			simple_instances.get("wallpaper_train3").transform.setToTranslation(-1.99f,0.99f,-1.4f);
			simple_instances.get("wallpaper_train3").transform.rotate(0,1,0,270);
		 } 
		 ////////////////
		 simple_instances.get("wallpaper_train4").transform.getTranslation(temp);
		 // Rotated 90 degrees, so its local X runs along world -Z.
		 if (temp.z>(-2.55))
				 simple_instances.get("wallpaper_train4").transform.translate(pref.wallpaper_train_speed*Gdx.graphics.getDeltaTime(), 0, 0);
		else{
			simple_instances.get("wallpaper_train4").transform.setToTranslation(1.99f,0.99f,1.4f);
			simple_instances.get("wallpaper_train4").transform.rotate(0,1,0,90);
		 } 
		
		
	 }
	 
	 ////////////CHANGE SIMPLE MODEL INSTANCE
	 public void changeSimpleModelInstance(String oldMIname,String newMIPathname){
		 // finishLoading blocks until this model (and anything else still queued) is loaded, so
		 // the model can be fetched on the next line.
		 assets.load(newMIPathname, Model.class);
		 assets.finishLoading();
		 Model newModel = assets.get(newMIPathname,
					Model.class);
		 ModelInstance instance=null ;
			   
	    	    // Unlike doneLoading this instance holds the whole model, not a single node.
	    	    instance = new ModelInstance(newModel);
	    	    //get the root node
	    	    Node  node = instance.nodes.get(0);
	    	        // Moves the first node's world transform into the instance and resets that
	    	        // node, the same trick doneLoading uses per node.
	    	        instance.transform.set(node.globalTransform);
	    	        node.translation.set(0,0,0);
	    	        node.scale.set(1,1,1);
	    	            node.rotation.idt(); 
	    	    instance.calculateTransforms();
	    	   
	    	    
	    	    
	    	   // Stored under the old key, replacing the existing instance so render and the menus
	    	   // find the new model under the same name.
	    	   simple_instances.put(oldMIname, instance);  
		 
		 
		 
	 }
	 
	 //////TRAINS
	 public void loadSpinningToy(){
	    // With no toy saved, the train and rails instances made from the room models are removed.
	    if(pref.spinning_toy==null){
	    	 if (simple_instances.containsKey("train main"))simple_instances.removeKey("train main");	
	    	 if (simple_instances.containsKey("rails")) simple_instances.removeKey("rails");	
	    }
		if (pref.spinning_toy!=null){ 
		// Only the train model path is recognised; any other non-null value leaves the scene
		// unchanged.
		if (pref.spinning_toy.equals("data/models/train_main.g3db")) {
			changeSimpleModelInstance("train main","data/models/train_main.g3db");
			GraphicEffects.disableFaceCulling(simple_instances.get("train main"));
			changeSimpleModelInstance("rails", "data/models/rails.g3db");
			
		}
	}
		
	}

	 
	 //PICTURES
	 
	 
	 public void loadPictures(){
		 // Posted so the textures are created on the next frame on the render thread.
		 Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					if (pref.picture1!=null) {
						loadPictureFromFile(pref.picture1);
					}
					if (pref.picture2!=null) {
						loadPictureFromFile(pref.picture2);
					}
					if (pref.picture3!=null) {
						loadPictureFromFile(pref.picture3);
					}
				
				}

				 // The picture's file name must match the node id of one of the picture instances.
				 // Otherwise no texture is made.
				 public void loadPictureFromFile(String file_path) {
					 // The saved value is a full path, so the handle is opened directly rather
					 // than through Gdx.files.
					 FileHandle myPic=new FileHandle(file_path);
					 if (myPic.exists()) {
							if (simple_instances.containsKey(myPic.nameWithoutExtension())) {
								// A new texture is created from the file each time this runs.
								Texture loadedPictureTexture = new Texture(myPic); 
								ModelInstance instance=simple_instances.get(myPic.nameWithoutExtension());
								GraphicEffects.setNewTexture(instance, loadedPictureTexture, myPic.nameWithoutExtension());
							}
					}
					 
				}
		
			});
		 
	 }
	 
	 ////// ON RESULT EVENT
	 
	 public void onPictureAndCropeResult(String file_name){
		 // Cleared first so a later pause shows the demo toast again.
		 waiting_for_picture=false;
		 // The cropped picture is expected under the given name in local storage.
		 File myPicFile=new File(Gdx.files.getLocalStoragePath()+file_name);
		 FileHandle myPic=new FileHandle(myPicFile);
		 ///now update textures or notify
		 	Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
				 
					// If the file is missing, or its name matches no instance, nothing changes and
					// nothing is saved.
					if (myPic.exists()) {
						if (simple_instances.containsKey(myPic.nameWithoutExtension())) {
							Texture loadedPictureTexture = new Texture(myPic); 
							ModelInstance instance=simple_instances.get(myPic.nameWithoutExtension());
							GraphicEffects.setNewTexture(instance, loadedPictureTexture, myPic.nameWithoutExtension());
							//SAVE TO PREFERENCE
							if (myPic.nameWithoutExtension().contains("1")) {
								// The slot is picked by the digit in the name: "picture2.png" has
								// base name picture2, so pref.picture2 stores its path.
								pref.picture1=myPic.path();
							}
							if (myPic.nameWithoutExtension().contains("2")) {
								pref.picture2=myPic.path();
							}
							if (myPic.nameWithoutExtension().contains("3")) {
								pref.picture3=myPic.path();
							}
							}
					}
				}
		
			});
	
	 
	}
	 
	 
	 ///////////////////////////////////////////////////////////////////////
	 //----------------------------- MENUS--------------------------------///
	 ///////////////////////////////////////////////////////////////////////
	 
	 private UIscreen wallpaperMiddleMenu(){
		 ///////wallpaper train
		 final Label wallpaper_train_speed = new Label(String.valueOf(Math.round(pref.wallpaper_train_speed*100000f)/100000.0),skin);
		 // The label rounds to five decimals: after adding 0.1 three times a float speed of
		 // 0.30000001 is shown as Math.round(30000.001) / 100000.0 = 0.3.
		 final Button wallpaper_train_plus=new Button(skin.getDrawable("plus_icon"),skin.getDrawable("pushed"));
		 wallpaper_train_plus.addListener(new ChangeListener() { 

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Each press changes the speed by 0.1; updateWallpaperTrain reads the new value on
				// the next frame.
				pref.wallpaper_train_speed+=0.1; 
				wallpaper_train_speed.setText(String.valueOf(Math.round(pref.wallpaper_train_speed*100000f)/100000.0));	
			}
			

			
		});		
		Button wallpaper_train_minus=new Button(skin.getDrawable("minus_icon"),skin.getDrawable("pushed"));
	        wallpaper_train_minus.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					pref.wallpaper_train_speed-=0.1; 
					wallpaper_train_speed.setText(String.valueOf(Math.round(pref.wallpaper_train_speed*100000f)/100000.0));	
					
				}
			});
		 
		 final Button wallpaper_train_button =new Button(skin.getDrawable("train_icon"), skin.getDrawable("pushed"));
		 wallpaper_train_button.addListener(new ChangeListener() {
			
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				 // Checked means the wallpaper is on: controls are shown at full opacity and
				 // enabled, and the setup is posted to the next frame.
				 if (wallpaper_train_button.isChecked()){
					 wallpaper_train_button.setColor(1,1,1,1);
					 wallpaper_train_plus.setColor(1,1,1,1);
					 wallpaper_train_minus.setColor(1,1,1,1);
					 wallpaper_train_speed.setColor(1,1,1,1);
					 wallpaper_train_plus.setDisabled(false);
					 wallpaper_train_minus.setDisabled(false);
					 //SETUP  
					 Gdx.app.postRunnable(new Runnable() {
							
							@Override
							public void run() {
								///LOAD PREF WITH THE RIGHT MODEL 
								 pref.wallpaper_middle="data/models/wallpaper_train.g3db";
								 // Reloads the train wallpaper and rebuilds its four strips.
								 setUpWallpaperTrain();
							}
					
						});
					 
				
				 }
				 else{
					 // Unchecked dims the controls to half alpha and disables them.
					 wallpaper_train_button.setColor(1,1,1,0.5f);
					 wallpaper_train_plus.setColor(1,1,1,0.5f);
					 wallpaper_train_minus.setColor(1,1,1,0.5f);
					 wallpaper_train_speed.setColor(1,1,1,0.5f);
					 wallpaper_train_plus.setDisabled(true);
					 wallpaper_train_minus.setDisabled(true);
					 //REMOVE MODEL INSTANCE 
					 if (simple_instances.containsKey("wallpaper_train")) simple_instances.removeKey("wallpaper_train");	
 					 // The four strips are removed at once, not posted, and the pref is cleared so
 					 // the wallpaper stays off when the room is rebuilt.
 					 if (simple_instances.containsKey("wallpaper_train2")) simple_instances.removeKey("wallpaper_train2");	

					 if (simple_instances.containsKey("wallpaper_train3")) simple_instances.removeKey("wallpaper_train3");	
					 if (simple_instances.containsKey("wallpaper_train4")) simple_instances.removeKey("wallpaper_train4");	

					 pref.wallpaper_middle=null;
				
			      
			        }
				 
			}
		});
		//////
		 if (pref.wallpaper_middle==null){ 
			 // Initial state comes from pref: with no middle wallpaper saved, the controls start
			 // dimmed and disabled.
			 wallpaper_train_button.setChecked(false);
			 wallpaper_train_button.setColor(1,1,1,0.5f);
			 wallpaper_train_plus.setColor(1,1,1,0.5f);
			 wallpaper_train_minus.setColor(1,1,1,0.5f);
			 wallpaper_train_speed.setColor(1,1,1,0.5f);
			 wallpaper_train_plus.setDisabled(true);
			 wallpaper_train_minus.setDisabled(true);
		}
		 else{
			 // libGDX buttons fire a ChangeEvent on a programmatic setChecked by default, so this
			 // runs the checked branch above and posts another setup for the next frame.
			 wallpaper_train_button.setChecked(true);
		 }
	
		// The toggle, minus, plus, value label and help text are laid out by TuneTable in that
		// argument order.
		TuneTable tuneMenu=new TuneTable(wallpaper_train_button, wallpaper_train_minus, wallpaper_train_plus, wallpaper_train_speed, new Label("Set up the train wallpaper and chose the speed that it moves on the wall.",skin),screenWidth,screenHeight,skin);
	 /////
		 Table mainMenu=new Table();
		 // The empty expanding cell pushes the tune row to the bottom; the gaps are 1% of the
		 // screen height, 19 px on a 1920 px screen.
		 mainMenu.add().expand();
		 mainMenu.row();
		 mainMenu.add().height(screenHeight/100);
		 mainMenu.row();
		 mainMenu.add(tuneMenu).bottom().left().expandX().fill();
		 mainMenu.row();
		 mainMenu.add().height(screenHeight/100);
		 mainMenu.row(); 
		 // Added to the stage, disabled and moved out so it stays hidden until its station is
		 // reached.
		 UIscreen_1_forTables wallpapreMiddleMenu=new UIscreen_1_forTables(mainMenu, screenWidth, screenHeight); 
		 wallpapreMiddleMenu.addMenuToStage(stage);
		 wallpapreMiddleMenu.disableAll();
		 wallpapreMiddleMenu.goOut();
		 return wallpapreMiddleMenu;
 	 }

	 /**
	  * Two colour buttons swap the chair fabric texture; the choice is stored in pref.chair_color
	  * for loadChairColor.
	  */
	 private UIscreen chairMenu(){  
			Button color_blue = new Button(skin.getDrawable("color_blue"),skin.getDrawable("pushed"));	 
			color_blue.setOrigin(color_blue.getWidth(),color_blue.getHeight());
			// Returning true from touchDown marks the touch handled, so the stage consumes it and
			// a fling starting on this button never reaches the gesture detector.
			color_blue.addListener(new InputListener(){
	 			
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					// Tap flash: tint to mid grey over 0.1 s and back to white over 0.1 s.
					color_blue.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
                    // Does nothing if the chair model was not loaded.
                    if (animated_instances.containsKey("data/models/animated/chair.g3db")){
						Gdx.app.postRunnable(new Runnable() {
							  
							@Override
							public void run() {
								Texture blue_chair_fabric = new Texture("data/models/animated/chair_fabric.png"); 
								 // The id chair_fabreic is passed exactly as the model names it.
								 GraphicEffects.setNewTexture(animated_instances.get("data/models/animated/chair.g3db"), blue_chair_fabric, "chair_fabreic");
								 pref.chair_color="data/models/animated/chair_fabric.png";
							}
							 
						});
					}
                   
					return true;
				}
			});
			/////////////////////////////////////////////////////// 

			Button color_pink = new Button(skin.getDrawable("color_pink"),skin.getDrawable("pushed"));	 
			color_pink.setOrigin(color_pink.getWidth(),color_pink.getHeight());
			color_pink.addListener(new InputListener(){
	 			
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					color_pink.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
					if (animated_instances.containsKey("data/models/animated/chair.g3db")){
						Gdx.app.postRunnable(new Runnable() {
							  
							@Override
							public void run() {
								Texture pink_chair_fabric= new Texture("data/models/animated/chair_fabric_pink.png"); 
								 GraphicEffects.setNewTexture(animated_instances.get("data/models/animated/chair.g3db"), pink_chair_fabric, "chair_fabreic");
								 pref.chair_color="data/models/animated/chair_fabric_pink.png";
							}
							 
						});
					}
               
					
					return true;
				 
				}
			});
			////////////////////////////////////////// 
			
			     Label label=new Label("Change the color of the CHAIR. Choose between blue or pink.",skin);
				 label.setWrap(true);
				 label.setAlignment(Align.center);
				 // The label's style gets a half transparent black background.
				 label.getStyle().background=skin.newDrawable("white",0,0,0,0.5f);
				 UIelementResizer.resizeLable(label, screenWidth, screenHeight);
			     // Two option actors above one label, handed to UIscreen_2_1expended with the
			     // screen size captured now.
			     UIscreen_2_1expended ui_menu_chair=new UIscreen_2_1expended(color_blue, color_pink, label, screenWidth, screenHeight);
				 ui_menu_chair.addMenuToStage(stage);
				 ui_menu_chair.disableAll();
				 ui_menu_chair.goOut();
		 
				 return ui_menu_chair;}
	 
	 
	 
	 private void loadChairColor(){
		 // Applies a saved chair fabric only when the chair exists and a path was saved.
		 if (animated_instances.containsKey("data/models/animated/chair.g3db") && pref.chair_color!=null) {
				Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							Texture chair_color= new Texture(pref.chair_color); 
							 GraphicEffects.setNewTexture(animated_instances.get("data/models/animated/chair.g3db"), chair_color, "chair_fabreic");
						}
		
					});
				} 
	 }
	 
	 
	 
	/**
	 * Same layout as the chair menu for the footrest node, storing the choice in pref.hedom_color.
	 */
	private UIscreen footrestMenu() {
		Button color_blue =new Button(skin.getDrawable("color_blue"),skin.getDrawable("pushed"));
		color_blue.setOrigin(color_blue.getWidth(),color_blue.getHeight());
		color_blue.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				color_blue.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				// Does nothing if no footrest node was loaded.
				if (simple_instances.containsKey("footrest")){
						Gdx.app.postRunnable(new Runnable() {
						 
					@Override
					public void run() {
						Texture blue_footrest_fabric= new Texture("data/models/hedom_fabric.png"); 
						 GraphicEffects.setNewTexture(simple_instances.get("footrest"), blue_footrest_fabric, "footrest_fabric");
						 pref.hedom_color="data/models/hedom_fabric.png";
					}
					
				});
					
			}
			
             
			
		   return true;
			}
		});
/////////////////////////////////////////////// 
		Button color_pink = new Button(skin.getDrawable("color_pink"),skin.getDrawable("pushed"));
	color_pink.setOrigin(color_pink.getWidth(),color_pink.getHeight());
	color_pink.addListener(new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			color_pink.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
			if (simple_instances.containsKey("footrest")){
					Gdx.app.postRunnable(new Runnable() {
						 
			@Override
			public void run() {
				Texture pink_footrest_fabric = new Texture("data/models/hedom_fabric_pink.png"); 
				 GraphicEffects.setNewTexture(simple_instances.get("footrest"), pink_footrest_fabric, "footrest_fabric");
				 pref.hedom_color="data/models/hedom_fabric_pink.png";
				 
			}
			
		});
				
		}
			
          
			 
		return true;
		}
	});
/////////////////////
		
		Label label=new Label("Change the color of the FOOTREST. Choose between blue or pink",skin);
		 label.setWrap(true);
		 label.setAlignment(Align.center);
		 label.getStyle().background=skin.newDrawable("white",0,0,0,0.5f);
		 UIelementResizer.resizeLable(label, screenWidth, screenHeight);
	     UIscreen_2_1expended ui_menu_footrest=new UIscreen_2_1expended(color_blue, color_pink, label, screenWidth, screenHeight);
		 ui_menu_footrest.addMenuToStage(stage);
		 ui_menu_footrest.disableAll();
		 ui_menu_footrest.goOut();
 
		 return ui_menu_footrest;
}

	private void loadFootrestColor() {
		// Restores the saved footrest fabric on the next frame, if both exist.
		if (simple_instances.containsKey("footrest") && pref.hedom_color!=null) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					Texture footrest_color= new Texture(pref.hedom_color); 
					 GraphicEffects.setNewTexture(simple_instances.get("footrest"), footrest_color, "footrest_fabric");
				}

			});
		}
		
	}
	
	///////WINDOW MENU
	
	
private UIscreen windowMenu(){
	
	    //LOADING TABLE WITH PICTURES AND TEXT 
	   //////////
	    Texture cityTexture=new Texture("data/models/window_view_city.png");
	    // The three view textures are created once when the menu is built and reused on every tap.
	    Texture mountinesTexture=new Texture("data/models/window_view_mountain.png");
	    Texture sunsetTexture=new Texture("data/models/window_view_sunset.png");
		Image cityImage=new Image(cityTexture);
		Image mountineImage=new Image(mountinesTexture);
		Image sunsetImage=new Image(sunsetTexture);
		 
		// Each view is an image beside a description, laid out by LeftInfoTable.
		LeftInfoTable city=new LeftInfoTable(cityImage, new Label("Look out of the window to find the metrocity that never sleeps",skin), screenWidth, screenHeight, skin);
		LeftInfoTable mountines=new LeftInfoTable(mountineImage, new Label("The peaceful mountines landscape is right out side. Sit and enjoy the view.",skin), screenWidth, screenHeight, skin);
		LeftInfoTable sunset=new LeftInfoTable(sunsetImage, new Label("The sunnset with all its glory and mesmerizing colors is wishing you a good night.",skin), screenWidth, screenHeight, skin);
		///
		cityImage.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//FLICKER
				cityImage.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				 // The texture is set immediately inside the touch handler, which libGDX runs on
				 // the render thread; it changes the diffuse of the first part of node
				 // window_view.
				 if (simple_instances.containsKey("window_view")){
					 ModelInstance windowView=simple_instances.get("window_view");
					 Node node=windowView.getNode("window_view");
					 NodePart nodePart = node.parts.get(0);
					 Material material = nodePart.material;
					 material.set(TextureAttribute.createDiffuse(cityTexture));
					 // Stores the path so setWindowView can restore it when the room is rebuilt.
					 pref.window_view="data/models/window_view_city.png";
					 
				 }
				return true;
			}
			
		});
		//////////////////////////////////////////////////////
        mountineImage.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//FLICKER
				mountineImage.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				 if (simple_instances.containsKey("window_view")){
					 ModelInstance windowView=simple_instances.get("window_view");
					 Node node=windowView.getNode("window_view");
					 NodePart nodePart = node.parts.get(0);
					 Material material = nodePart.material;
					 material.set(TextureAttribute.createDiffuse(mountinesTexture));
					 pref.window_view="data/models/window_view_mountain.png";
				 }
				return true;
			}
			
		});
        ////////////////////////////////////////////////////////////
        sunsetImage.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//FLICKER
				sunsetImage.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				
				 if (simple_instances.containsKey("window_view")){
					 ModelInstance windowView=simple_instances.get("window_view");
					 Node node=windowView.getNode("window_view");
					 NodePart nodePart = node.parts.get(0);
					 Material material = nodePart.material;
					 material.set(TextureAttribute.createDiffuse(sunsetTexture));
					 pref.window_view="data/models/window_view_sunset.png";
				 }
				return true;
			}
			
		});
        /////////////////////
		Table windowTable=new Table();
		// The expanding empty cell pushes the three view rows to the bottom of the screen.
		windowTable.add().expand();//padding
		windowTable.row();
		windowTable.add().height(screenHeight/100);//padding
		windowTable.row();
		windowTable.add(city).bottom().left().expandX().fill();
		windowTable.row();
		windowTable.add().height(screenHeight/100);
		windowTable.row();
		windowTable.add(mountines).bottom().left().expandX().fill();
		windowTable.row();
		windowTable.add().height(screenHeight/100);
		windowTable.row();
		windowTable.add(sunset).bottom().left().expandX().fill();
		
	    
	    
	    
	    // Added to the stage, disabled and moved out until the window station is reached.
	    UIscreen_1_forTables window_menu=new UIscreen_1_forTables(windowTable, screenWidth, screenHeight); 
	    window_menu.addMenuToStage(stage);
	    window_menu.disableAll();
	    window_menu.goOut();
	    return window_menu;
}
	
	/**
	 * Expects pref.window_view to hold a texture path whenever the window_view node exists.
	 */
	private void setWindowView(){
	    if (simple_instances.containsKey("window_view")){
			Node node=simple_instances.get("window_view").getNode("window_view");

			NodePart nodePart = node.parts.get(0);
			Material material = nodePart.material;
			// A new texture is loaded from the saved path and set as the first part's diffuse.
			Texture windowViewTexture= new Texture(pref.window_view);
			material.set(TextureAttribute.createDiffuse(windowViewTexture));
	    }
	}
	
	/**
	 * With no flying toy saved the plane instance is removed; with the plane path it is replaced
	 * by a whole-model instance, which render then spins.
	 */
	private void setPlane(){
		 if(pref.flying_toy==null){
		    	 if (simple_instances.containsKey("plane"))simple_instances.removeKey("plane");	
		    }
			if (pref.flying_toy!=null){ 
			if (pref.flying_toy.equals("data/models/plane.g3db")) {
				changeSimpleModelInstance("plane","data/models/plane.g3db");
				
			}
		}
	}
	
private UIscreen planeMenu(){
	// Speed shows as a truncated int: 45.7 displays as 45.
	final Label plane_speed_label=new Label(String.valueOf((int)pref.plane_speed),skin);
	Label planeTopLabel=new Label("To add the plane to the room just click on the plane icon to the left. To set the plane flight speed, press the + or - buttons.", skin);
    //////////////////////////////////////////////////////////////////////////////////////// 
    Button plus=new Button(skin.getDrawable("plus_icon"),skin.getDrawable("pushed"));
    plus.addListener(new ChangeListener(){
		@Override
		public void changed(ChangeEvent event, Actor actor) {
				// Each press changes plane_speed by 10 degrees per second.
				pref.plane_speed+=10f;
				plane_speed_label.setText(String.valueOf((int)pref.plane_speed));
				}});
    //////	 
    Button minus=new Button(skin.getDrawable("minus_icon"),skin.getDrawable("pushed"));
    minus.addListener(new ChangeListener(){
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			pref.plane_speed-=10f; 
			plane_speed_label.setText(String.valueOf((int)pref.plane_speed));
		}
	});
    //////HEADER
    Button planeButton=new Button(skin.getDrawable("plane_icon"), skin.getDrawable("pushed"));
    planeButton.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Checked enables the controls and posts adding the plane, which happens only if
				// it is not already there.
				if (planeButton.isChecked()){
					 planeButton.setColor(1,1,1,1);
					 plus.setColor(1,1,1,1);
					 minus.setColor(1,1,1,1);
					 plane_speed_label.setColor(1,1,1,1);
					 plus.setDisabled(false);
					 minus.setDisabled(false);
					 //SETUP  
					 Gdx.app.postRunnable(new Runnable() {
							
							@Override
							public void run() {
								///LOAD PREF WITH THE RIGHT MODEL 
									if (!simple_instances.containsKey("plane")){
									// pref is set before setPlane because setPlane reads
									// flying_toy to decide.
									pref.flying_toy="data/models/plane.g3db";
									setPlane();
									}
								
								
							}
					
						});
					 
				
				 }
				 else{
					 // Unchecked dims and disables the controls; removal happens at once, not
					 // posted.
					 planeButton.setColor(1,1,1,0.5f);
					 plus.setColor(1,1,1,0.5f);
					 minus.setColor(1,1,1,0.5f);
					 plane_speed_label.setColor(1,1,1,0.5f);
					 plus.setDisabled(true);
					 minus.setDisabled(true);
					 //REMOVE MODEL INSTANCE 
					 	if (simple_instances.containsKey("plane")){
					 	// Cleared before setPlane so setPlane takes its removal branch.
					 	pref.flying_toy=null;
					 	setPlane();
					 	}
				
			      
			        }
				}
	});
    ////////////////// 
    if (pref.flying_toy==null) {
    	// No plane saved: start unchecked and dimmed.
    	planeButton.setChecked(false);
		 planeButton.setColor(1,1,1,0.5f);
		 plus.setColor(1,1,1,0.5f);
		 minus.setColor(1,1,1,0.5f);
		 plane_speed_label.setColor(1,1,1,0.5f);
		 plus.setDisabled(true);
		 minus.setDisabled(true);
	}
    else{
    	// Fires the change listener, whose posted runnable skips loading because the plane is
    	// already placed by doneLoading.
    	planeButton.setChecked(true);
    }
    ////////////////////////
    TuneTable planeTune=new TuneTable(planeButton, minus, plus, plane_speed_label, planeTopLabel, screenWidth, screenHeight, skin);
    ////////////////
    Table mainTabel=new Table();
    // Same bottom-aligned layout as the other tune menus.
    mainTabel.add().expand();
    mainTabel.row();
    mainTabel.add().height(screenHeight/100);
    mainTabel.row();
    mainTabel.add(planeTune).bottom().left().expandX().fill();
    mainTabel.row();
    mainTabel.add().height(screenHeight/100);
    UIscreen_1_forTables planeMenu=new UIscreen_1_forTables(mainTabel, screenWidth, screenHeight); 
    planeMenu.addMenuToStage(stage);
    planeMenu.disableAll();
    planeMenu.goOut();
    return planeMenu;
}

/**
 * Toggles the spinning train and rails and sets their speed.
 */
private UIscreen trainMenu(){
 	//TUNE TABLE TWEAKS (the train speed is stored negated, so the label shows its opposite)
	final Label train_speed_label=new Label(String.valueOf((int)-pref.train_speed),skin);
	Label trainTopLabel=new Label("To add the train to the room just click on the train icon to the left. To set the train speed, press the + or - buttons.", skin);
    //////////////////////////////////////////////////////////////////////////////////////// 
    Button plus=new Button(skin.getDrawable("plus_icon"),skin.getDrawable("pushed"));
    plus.addListener(new ChangeListener(){
		@Override
		public void changed(ChangeEvent event, Actor actor) {
				// Plus lowers the stored value, so the label rises: stored -30 shows 30, one press
				// stores -40 and shows 40, and render turns the main body at +40 degrees per
				// second.
				pref.train_speed-=10f;
				train_speed_label.setText(String.valueOf((int)-pref.train_speed));
				}});
    //////	 
    Button minus=new Button(skin.getDrawable("minus_icon"),skin.getDrawable("pushed"));
    minus.addListener(new ChangeListener(){
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// Minus raises the stored value by 10, lowering the label by 10.
			pref.train_speed+=10f; 
			train_speed_label.setText(String.valueOf((int)-pref.train_speed));
		}
	});
    //////HEADER
    Button trainButton=new Button(skin.getDrawable("train_icon"), skin.getDrawable("pushed"));
    trainButton.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (trainButton.isChecked()){
					 trainButton.setColor(1,1,1,1);
					 plus.setColor(1,1,1,1);
					 minus.setColor(1,1,1,1);
					 train_speed_label.setColor(1,1,1,1);
					 plus.setDisabled(false);
					 minus.setDisabled(false);
					 //SETUP  
					 Gdx.app.postRunnable(new Runnable() {
							
							@Override
							public void run() {
								///LOAD PREF WITH THE RIGHT MODEL 
								if (!simple_instances.containsKey("train main")){
									 // Loads both models synchronously and disables face culling
									 // on the train before saving the choice.
									 changeSimpleModelInstance("train main","data/models/train_main.g3db");
									 GraphicEffects.disableFaceCulling(simple_instances.get("train main"));
									 changeSimpleModelInstance("rails", "data/models/rails.g3db");
									 pref.spinning_toy="data/models/train_main.g3db";
								}
								
							}
					
						});
					 
				
				 }
				 else{
					 trainButton.setColor(1,1,1,0.5f);
					 plus.setColor(1,1,1,0.5f);
					 minus.setColor(1,1,1,0.5f);
					 train_speed_label.setColor(1,1,1,0.5f);
					 plus.setDisabled(true);
					 minus.setDisabled(true);
					 // Unlike the plane, the train removal is posted to the next frame.
					 Gdx.app.postRunnable(new Runnable() {
							
							@Override
							public void run() {
								//REMOVE MODEL INSTANCES
								 if (simple_instances.containsKey("train main"))simple_instances.removeKey("train main");	
						          // The pref is cleared with the removal so loadSpinningToy
						          // removes the train next time too.
						          if (simple_instances.containsKey("rails")) simple_instances.removeKey("rails");	
								 pref.spinning_toy=null;
								
							}
					
						});
				      
				
			      
			        }
				}
	});
    ////////////////// 
    if (pref.spinning_toy==null) {
    	// No train saved: start unchecked and dimmed.
    	trainButton.setChecked(false);
		 trainButton.setColor(1,1,1,0.5f);
		 plus.setColor(1,1,1,0.5f);
		 minus.setColor(1,1,1,0.5f);
		 train_speed_label.setColor(1,1,1,0.5f);
		 plus.setDisabled(true);
		 minus.setDisabled(true);
	}
    else{
    	// Fires the change listener; its posted setup skips loading when the train already exists.
    	trainButton.setChecked(true);
    }
    ////////////////////////
    TuneTable trainTune=new TuneTable(trainButton, minus, plus, train_speed_label, trainTopLabel, screenWidth, screenHeight, skin);
    ////////////////
    Table mainTabel=new Table();
    mainTabel.add().expand();
    mainTabel.row();
    mainTabel.add().height(screenHeight/100);
    mainTabel.row();
    mainTabel.add(trainTune).bottom().left().expandX().fill();
    mainTabel.row();
    mainTabel.add().height(screenHeight/100);
    UIscreen_1_forTables trainMenu=new UIscreen_1_forTables(mainTabel, screenWidth, screenHeight); 
    trainMenu.addMenuToStage(stage);
    trainMenu.disableAll();
    trainMenu.goOut();
    return trainMenu;
}
	
/**
 * Two rows, balloons and clouds, each with a main button choosing that top wallpaper and +/-
 * buttons for its own speed.
 */
private UIscreen wallpaperMenu(){
     //////wallpaper
	 
	final Label clouds_speed = new Label(String.valueOf(Math.round(pref.wallpaper_clouds_speed*100000f)/100000.0),skin);
	// Speeds are shown rounded to five decimals, as in the train wallpaper menu.
	final Label baloons_speed = new Label(String.valueOf(Math.round(pref.wallpaper_baloons_speed*100000f)/100000.0),skin);
	///////////	  
	Button baloon_main=new Button(skin.getDrawable("baloon_icon"),skin.getDrawable("pushed"));
	baloon_main.addListener(new ChangeListener() { 

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// setUpClouds runs on the next frame and picks the balloon speed from the path.
			Gdx.app.postRunnable(new Runnable() {
				 
				@Override
				public void run() { 
					// The path must be set before setUpClouds, which loads whatever wallpaper_top
					// names.
					pref.wallpaper_top="data/models/wallpaper_baloon.g3db";
 					setUpClouds();
				}
				
			});
			
		}
		

		
	}); 
    //////////	 
	Button clouds_main=new Button(skin.getDrawable("cloud_icon"),skin.getDrawable("pushed"));
	// Same as the balloon button but for the sky model; the tap flash starts only when the posted
	// runnable runs.
	clouds_main.addListener(new ChangeListener() { 

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			Gdx.app.postRunnable(new Runnable() {
				 
				@Override
				public void run() {
					 clouds_main.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
 	 					pref.wallpaper_top="data/models/wallpaper_sky.g3db";
					 setUpClouds();
				}
				
			});
			
		}
			
	});
	////////////////	
    Button baloon_plus=new Button(skin.getDrawable("plus_icon"),skin.getDrawable("pushed"));
    // Each press also copies the new value into wallpaper_top_speed, the value updateClouds reads,
    // so the moving wallpaper takes the last adjusted speed until setUpClouds picks one by path
    // again.
    baloon_plus.addListener(new ChangeListener(){
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// Steps of 0.1 units per second.
			pref.wallpaper_baloons_speed+=0.1; 
			pref.wallpaper_top_speed=pref.wallpaper_baloons_speed;
			baloons_speed.setText(String.valueOf(Math.round(pref.wallpaper_baloons_speed*100000f)/100000.0));	}});
    //////	 
    Button cloud_plus=new Button(skin.getDrawable("plus_icon"),skin.getDrawable("pushed"));
    cloud_plus.addListener(new ChangeListener(){
		@Override
		public void changed(ChangeEvent event, Actor actor) {
				pref.wallpaper_clouds_speed+=0.1; 
				pref.wallpaper_top_speed=pref.wallpaper_clouds_speed;
				clouds_speed.setText(String.valueOf(Math.round(pref.wallpaper_clouds_speed*100000f)/100000.0));	}});
    //////////	 
    Button baloon_minus=new Button(skin.getDrawable("minus_icon"),skin.getDrawable("pushed"));
    baloon_minus.addListener(new ChangeListener(){
		@Override
		public void changed(ChangeEvent event, Actor actor) {
					pref.wallpaper_baloons_speed-=0.1; 
					pref.wallpaper_top_speed=pref.wallpaper_baloons_speed;
					baloons_speed.setText(String.valueOf(Math.round(pref.wallpaper_baloons_speed*100000f)/100000.0));	}
	});
   //////////	 
   Button cloud_minus=new Button(skin.getDrawable("minus_icon"),skin.getDrawable("pushed"));
   cloud_minus.addListener(new ChangeListener(){
		@Override
		public void changed(ChangeEvent event, Actor actor) {
					pref.wallpaper_clouds_speed-=0.1; 
					pref.wallpaper_top_speed=pref.wallpaper_clouds_speed;
 					clouds_speed.setText(String.valueOf(Math.round(pref.wallpaper_clouds_speed*100000f)/100000.0));	}
	});
   		//////////////////////////////////////////////
  		TuneTable tuneMenu=new TuneTable(baloon_main, baloon_minus, baloon_plus, baloons_speed, new Label("Set up the baloons wallpaper and chose the speed that is moves on the wall.",skin),screenWidth,screenHeight,skin);
 		 //////
		TuneTable tuneMenu2=new TuneTable(clouds_main, cloud_minus, cloud_plus, clouds_speed, new Label("Set up the clouds wallpaper and chose the speed that is moves on the wall.",skin),screenWidth,screenHeight,skin);
 		 //////
	    
		//////
		  Table mainMenu = new Table();
		  //////
		  mainMenu.add().expand();
		  mainMenu.row();
		  mainMenu.add().height(screenHeight/100);//padding
		  mainMenu.row();
		  mainMenu.add(tuneMenu).bottom().left().expandX().fill();
		  mainMenu.row();
		  mainMenu.add().height(screenHeight/100);//padding
		  mainMenu.row();
		  mainMenu.add(tuneMenu2).bottom().left().expandX().fill();  
		  ////////
		  UIscreen_1_forTables wallpapreMenu=new UIscreen_1_forTables(mainMenu, screenWidth, screenHeight); 
		  wallpapreMenu.addMenuToStage(stage);
		  wallpapreMenu.disableAll();
		  wallpapreMenu.goOut();
		  return wallpapreMenu;
	
}

	/**
	 * Blue and pink presets each set four room textures, for the node ids color_wall_top,
	 * wall_buttom, color_middle_line and top, and store each path for roomColor.
	 */
	private UIscreen RoomColorMenu(){	
		// Plain images from the atlas, not buttons, so only the input listener reacts.
		Image color_blue = new Image(uiAtlas.findRegion("color_blue"));
		color_blue.setOrigin(color_blue.getWidth(),color_blue.getHeight());
		color_blue.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				color_blue.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				// Does nothing if no room node was loaded.
				if (simple_instances.containsKey("room")){
					Gdx.app.postRunnable(new Runnable() {
							@Override
					public void run() {
						// Four new textures are created on every tap.
						Texture color_wall_top = new Texture("data/models/color_wall_top1.png"); 
						 GraphicEffects.setNewTexture(simple_instances.get("room"), color_wall_top, "color_wall_top");
						 pref.wall_top="data/models/color_wall_top1.png";
						 Texture wall_buttom = new Texture("data/models/room_img.001.png"); 
						 GraphicEffects.setNewTexture(simple_instances.get("room"), wall_buttom, "wall_buttom");
						 pref.wall_buttom="data/models/room_img.001.png";    
						 Texture color_middle_line = new Texture("data/models/color_middle_line1.png");  
                         GraphicEffects.setNewTexture(simple_instances.get("room"), color_middle_line, "color_middle_line");
                         pref.color_middle_line="data/models/color_middle_line1.png";
 						 Texture top = new Texture("data/models/room_img.001.png");  
                         GraphicEffects.setNewTexture(simple_instances.get("room"), top, "top");
                         pref.room_top="data/models/room_img.001.png";
                         
					}
				});
					
			}
			return true;
		}
	});
/////////////////////
		Image color_pink = new Image(uiAtlas.findRegion("color_pink"));
		color_pink.setOrigin(color_pink.getWidth(),color_pink.getHeight());
		color_pink.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			 	 
				color_pink.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				if (simple_instances.containsKey("room")){
					Gdx.app.postRunnable(new Runnable() {
							@Override
					public void run() { 
						// Same four ids as the blue preset with the pink files.
						Texture color_wall_top = new Texture("data/models/color_wall_top2.png"); 
						 GraphicEffects.setNewTexture(simple_instances.get("room"), color_wall_top, "color_wall_top");
						 pref.wall_top="data/models/color_wall_top2.png";
						 Texture wall_buttom = new Texture("data/models/room_img.002.png"); 
						 GraphicEffects.setNewTexture(simple_instances.get("room"), wall_buttom, "wall_buttom");
						 pref.wall_buttom="data/models/room_img.002.png";    
						 Texture color_middle_line = new Texture("data/models/color_middle_line2.png");  
                        GraphicEffects.setNewTexture(simple_instances.get("room"), color_middle_line, "color_middle_line");
                        pref.color_middle_line="data/models/color_middle_line2.png";
						 Texture top = new Texture("data/models/room_img.002.png");  
                        GraphicEffects.setNewTexture(simple_instances.get("room"), top, "top");
                        pref.room_top="data/models/room_img.002.png";
				
					}
				});
							
		}
		return true;
		}
	});
		
		Label label=new Label("Change the color of the ROOM'S WALLS. Choose between blue or pink.",skin);
		 label.setWrap(true);
		 label.setAlignment(Align.center);
		 label.getStyle().background=skin.newDrawable("white",0,0,0,0.5f);
		 UIelementResizer.resizeLable(label, screenWidth, screenHeight);
	     UIscreen_2_1expended ui_menu_room=new UIscreen_2_1expended(color_blue, color_pink, label, screenWidth, screenHeight);
		 ui_menu_room.addMenuToStage(stage);
		 ui_menu_room.disableAll();
		 ui_menu_room.goOut();
 
		 return ui_menu_room;
	} 
	
	/**
	 * Restores each saved room texture on the next frame; any field left null keeps the model's
	 * own texture.
	 */
	private void roomColor(){
		if (simple_instances.containsKey("room")){ 
			Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (pref.wall_top!=null){
					Texture color_wall_top = new Texture(pref.wall_top); 
					 GraphicEffects.setNewTexture(simple_instances.get("room"), color_wall_top, "color_wall_top");
				}
				if (pref.wall_buttom!=null) {
					 Texture wall_buttom = new Texture(pref.wall_buttom); 
					 GraphicEffects.setNewTexture(simple_instances.get("room"), wall_buttom, "wall_buttom");
				}
				if (pref.color_middle_line!=null) {
					Texture color_middle_line = new Texture(pref.color_middle_line);  
                    GraphicEffects.setNewTexture(simple_instances.get("room"), color_middle_line, "color_middle_line");
				}
				if(pref.room_top!=null){
					 Texture top = new Texture(pref.room_top);  
                     GraphicEffects.setNewTexture(simple_instances.get("room"), top, "top");
				}
			    
			}

		});
		}
	}

	/**
	 * Blue and pink carpet textures for the carpet node, stored in pref.carpet.
	 */
	private UIscreen carpetMenu() {
		Image color_blue = new Image(uiAtlas.findRegion("color_blue"));
		color_blue.setOrigin(color_blue.getWidth(),color_blue.getHeight());
		color_blue.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				color_blue.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				if (simple_instances.containsKey("carpet")){
					Gdx.app.postRunnable(new Runnable() {
							@Override
					public void run() {
				
						// Created on the render thread in the posted runnable.
						Texture blue_carpet = new Texture("data/models/carpet_bake.png"); 
						 GraphicEffects.setNewTexture(simple_instances.get("carpet"), blue_carpet, "carpet");
						 pref.carpet="data/models/carpet_bake.png";
					}
				});
					
			}
			return true;
		}
	});
/////////////////////
		Image color_pink = new Image(uiAtlas.findRegion("color_pink"));
		color_pink.setOrigin(color_pink.getWidth(),color_pink.getHeight());
		color_pink.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				color_pink.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				if (simple_instances.containsKey("carpet")){
					Gdx.app.postRunnable(new Runnable() {
							@Override
					public void run() {
						Texture pink_carpet= new Texture("data/models/carpet_bake_pink.png"); 
						 GraphicEffects.setNewTexture(simple_instances.get("carpet"), pink_carpet, "carpet");
						 pref.carpet="data/models/carpet_bake_pink.png";
							
					}
				});
							
		}
		return true;
		}
	});
		
		Label label=new Label("Change the color of the CARPET. Choose between blue or pink.",skin);
		 label.setWrap(true);
		 label.setAlignment(Align.center);
		 label.getStyle().background=skin.newDrawable("white",0,0,0,0.5f);
		 UIelementResizer.resizeLable(label, screenWidth, screenHeight);
	     UIscreen_2_1expended ui_menu_carpet=new UIscreen_2_1expended(color_blue, color_pink, label, screenWidth, screenHeight);
		 ui_menu_carpet.addMenuToStage(stage);
		 ui_menu_carpet.disableAll();
		 ui_menu_carpet.goOut();
 
		 return ui_menu_carpet;
	}
	
	/**
	 * Restores the saved carpet texture, if any, on the next frame.
	 */
	public void loadCarpetColor(){
		if (simple_instances.containsKey("carpet")) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					if (pref.carpet!=null){
						Texture carpet_color = new Texture(pref.carpet); 
						 GraphicEffects.setNewTexture(simple_instances.get("carpet"), carpet_color, "carpet");
					}
				}

			});
		}
		
	}
	
	/**
	 * Blue and pink textures for the animated cradle, set on its cradle_bake id and stored in
	 * pref.cradle_color.
	 */
	private UIscreen cradleMenu() {
		
		Image color_blue = new Image(uiAtlas.findRegion("color_blue"));
		color_blue.setOrigin(color_blue.getWidth(),color_blue.getHeight());
		color_blue.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				color_blue.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				if (animated_instances.containsKey("data/models/animated/cradle.g3db")){
					Gdx.app.postRunnable(new Runnable() {
							@Override
					public void run() {
						Texture blue_cradle = new Texture("data/models/animated/cradle.png"); 
						 // Looked up by the cradle's asset path, since animated instances are
						 // keyed by path.
						 GraphicEffects.setNewTexture(animated_instances.get("data/models/animated/cradle.g3db"), blue_cradle, "cradle_bake");
						 pref.cradle_color="data/models/animated/cradle.png";
						
					}
				});
					
			}
			return true;
		}
	});
/////////////////////
		Image color_pink = new Image(uiAtlas.findRegion("color_pink"));
		color_pink.setOrigin(color_pink.getWidth(),color_pink.getHeight());
		color_pink.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				color_pink.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				if (animated_instances.containsKey("data/models/animated/cradle.g3db")){
					Gdx.app.postRunnable(new Runnable() {
							@Override
					public void run() {
						
						Texture pink_cradle= new Texture("data/models/animated/cradle_pink.png"); 
						 GraphicEffects.setNewTexture(animated_instances.get("data/models/animated/cradle.g3db"), pink_cradle, "cradle_bake");
						 pref.cradle_color="data/models/animated/cradle_pink.png";
					}
				});
							
		}
		return true;
		}
	});
		
		
		Label label=new Label("Change the color of the CRADLE. Choose between blue or pink.",skin);
		 label.setWrap(true);
		 label.setAlignment(Align.center);
		 label.getStyle().background=skin.newDrawable("white",0,0,0,0.5f);
		 UIelementResizer.resizeLable(label, screenWidth, screenHeight);
	     UIscreen_2_1expended ui_menu_cradle=new UIscreen_2_1expended(color_blue, color_pink, label, screenWidth, screenHeight);
		 ui_menu_cradle.addMenuToStage(stage);
		 ui_menu_cradle.disableAll();
		 ui_menu_cradle.goOut();
 
		 return ui_menu_cradle;
	}
	
	/**
	 * Applies the saved cradle texture when the cradle exists and a path was saved.
	 */
	private void loadCradleColor() {
		if (animated_instances.containsKey("data/models/animated/cradle.g3db") && pref.cradle_color!=null) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					Texture cradle_color= new Texture(pref.cradle_color); 
					 GraphicEffects.setNewTexture(animated_instances.get("data/models/animated/cradle.g3db"), cradle_color, "cradle_bake");
				}

			});
		} 
		
	}
	

	
	
	 //picturemenu
 	private UIscreen pictureMenu(String file_name){
 	   // One menu per picture slot; file_name is the name the platform should save the cropped
 	   // picture under, whose base name must match the picture node id.
 	   Image cameraIcon = new Image(uiAtlas.findRegion("camera_icon"));
 	   cameraIcon.setOrigin(cameraIcon.getWidth()/2,cameraIcon.getHeight()/2);
 	  cameraIcon.addListener(new InputListener(){
		    
			@Override 
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { 
				// Set before leaving the app for the camera so pause() skips its toast.
				waiting_for_picture=true;
 				cameraIcon.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
 				// The result comes back later through onPictureAndCropeResult with a file name.
 				externalInterface.cameraPictureAndCrope(file_name);
 				return true;
 			}
 			
 		}); 
 		
		Image albumIcon = new Image(uiAtlas.findRegion("album_icon"));
		albumIcon.setOrigin(albumIcon.getWidth()/2,albumIcon.getHeight()/2);
		albumIcon.addListener(new InputListener(){
			 
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				waiting_for_picture=true;
				albumIcon.addAction( Actions.sequence( Actions.color( new Color(0.5f,0.5f,0.5f, 1),0.1f),Actions.color( new Color(1,1,1, 1),0.1f) ));
				// Same flow through the gallery instead of the camera.
				externalInterface.galleryPictureAndCrop(file_name);
				return true; 
			}
			
		});
		
		//////////////////////////////  
		 Label label=new Label("Chose a picture to display on the wall. Press the camera icon to take a picture. Press the album icon to chose a picture from galery.",skin);
		 label.setWrap(true);
		 label.setAlignment(Align.center);
		 label.getStyle().background=skin.newDrawable("white",0,0,0,0.5f);
		 UIelementResizer.resizeLable(label, screenWidth, screenHeight);
	     UIscreen_2_1expended ui_menu_picture=new UIscreen_2_1expended(cameraIcon, albumIcon, label, screenWidth, screenHeight);
		 ui_menu_picture.addMenuToStage(stage);
		 ui_menu_picture.disableAll();
		 ui_menu_picture.goOut();
		 return ui_menu_picture;

 	} 
 	
 	
 //////LIVE WALLPAPER SETUP KEYFRAMES	
	private UIscreen keyFrameMenu(){
 		////////

	    Array<Actor> options=new Array<Actor>();
	    // Parallel to options: entry i is the label of option button i, used to tint it.
	    Array<Label> optionsLabel=new Array<Label>();
	    // Nine bottom slots; slot i shows pref.keyFramesSelected.get(i) + 1 and is checked, unused
	    // slots show "0" unchecked.
	    Array<TextButton> selectios=new Array<TextButton>();
 		// Rows: help text, 3x3 grid of option buttons, then the slot row.
 		Table table=new Table();
 				/////////////////////////////
                  for(int i=0;i<9;i++){
                 // Toggle style buttons; their text is overwritten by the refresh loops.
                 TextButton buttonS = new TextButton(String.valueOf(0), skin.get("toggle", TextButton.TextButtonStyle.class));
                 UIelementResizer.resizeLable(buttonS.getLabel(), screenWidth, screenHeight);
                 // The index is set on the button and its label because the click target is
                 // whichever of the two was hit.
                 buttonS.setUserObject(i);
                 buttonS.getLabel().setUserObject(i);
                 // Slots already in use start checked with the 1-based option number.
                 if (i<pref.keyFramesSelected.size){
                	 buttonS.setChecked(true);
                	 buttonS.setText(String.valueOf(pref.keyFramesSelected.get(i)+1));
                 }
                   // Clicking a filled slot removes that entry and re-enables its option; clicking
                   // an empty slot only refreshes.
                   buttonS.addListener(new ClickListener(){

					@Override
					public void clicked(InputEvent event, float x, float y) {
						int buttonNumber=(Integer) event.getTarget().getUserObject();
						//UNSLECT BUTTON
						if (((Integer)event.getTarget().getUserObject())<pref.keyFramesSelected.size){
							// Restores the option this slot pointed to: label back to white,
							// button back to full colour and touchable.
							optionsLabel.get(pref.keyFramesSelected.get(buttonNumber)).setColor(1, 1, 1, 1);
							options.get(pref.keyFramesSelected.get(buttonNumber)).addAction(Actions.color(new Color(1, 1, 1, 1)));
							options.get(pref.keyFramesSelected.get(buttonNumber)).addAction(Actions.touchable(Touchable.enabled));
							// Later entries shift down one place: with [4, 1, 7] showing 5, 2, 8,
							// clicking slot 1 gives [4, 7] showing 5, 8.
							pref.keyFramesSelected.removeIndex((Integer)event.getTarget().getUserObject());
						}
						///UPDCATE BUTTONS
							 for (TextButton tb:selectios){
								 // All slots are cleared, then refilled from the list, so they
								 // always mirror pref.keyFramesSelected.
								 tb.setChecked(false);
								 tb.setText("0"); 
							 }
							for (int i = 0; i < pref.keyFramesSelected.size; i++) {
								selectios.get(i).setChecked(true);
								selectios.get(i).setText(String.valueOf(pref.keyFramesSelected.get(i)+1));
							}
					}
				  });
                  // Slots are stored in creation order, so slot index and list index match.
                  selectios.add(buttonS); 
                 
                   }//BUTTONS DONE

 		// The nine slots share the bottom row equally.
 		Table selectionTable=new Table();
                 for (Button b:selectios){selectionTable.add(b).expand().fill();}
 				for (int i = 0; i < 9; i++) {
 				// Each option shows the key_frames/N drawable, N being 1 to 9, with a white down
 				// state.
 				TextButton buttonO = new TextButton(String.valueOf(i+1), new TextButton.TextButtonStyle(skin.getDrawable("key_frames/"+String.valueOf(i+1)),skin.getDrawable("white"),null,skin.getFont("kids_font")));
 				buttonO.setUserObject(i);
 				buttonO.getLabel().setUserObject(i);
 				UIelementResizer.resizeLable(buttonO.getLabel(), screenWidth, screenHeight, 10);
 				// Adds this option to the end of the selection if fewer than nine are chosen and
 				// it is not already chosen.
 				buttonO.addListener(new ClickListener() {
 					@Override
 					public void clicked(InputEvent event, float x, float y) {
 						// 0-based option index, as stored in pref.keyFramesSelected.
 						int buttonNumber=(Integer) event.getTarget().getUserObject(); 
 						if (pref.keyFramesSelected.size<9){
                        if(!pref.keyFramesSelected.contains(buttonNumber)){

							 pref.keyFramesSelected.add(buttonNumber);
                              // Tints the hit actor red-orange to mark it as used.
                              event.getTarget().setColor(1,0.1f,0,1);	
                              
							 // The option is dimmed and made untouchable until its slot is
							 // cleared.
							 options.get(buttonNumber).addAction(Actions.color(new Color(1, 1, 1, 0.5f)));
							 options.get(buttonNumber).addAction(Actions.touchable(Touchable.disabled));
							//UPDATE SELECTION LIST
 							for (TextButton tb:selectios){
 								 tb.setChecked(false);
 								 tb.setText("0"); 
 							 }
 							for (int i = 0; i < pref.keyFramesSelected.size; i++) {
 								selectios.get(i).setChecked(true);
 								selectios.get(i).setText(String.valueOf(pref.keyFramesSelected.get(i)+1));
 							}
 							return;
                     }}
 						
 					}
 				});
 				
                 // The click listener handles the touchDown, so the stage consumes it and the
                 // gesture detector never sees a fling that starts on an option; this listener
                 // repeats the station navigation for those flings.
                 buttonO.addListener(new ActorGestureListener(){

         			@Override
         			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
         				// Right swipe goes to the previous station, left swipe to the next, as in
         				// the main fling handler.
         				if (velocityX>0){ 
			            	
	            			
	            			 if (menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goOutToRight();
		            	cameraKeyFrameController.moveToPreviousFrame();	
		            	currentFrame= keyFrameDB.previousFrameNumber(currentFrame,KeyFrameDB.APP);
		            	if(menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goInFromLeft();
	           
		            	}
		            
		            if (velocityX<0){ 
			        if(menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goOutToLeft();
			       	cameraKeyFrameController.moveToNextFrame();	
			    	currentFrame= keyFrameDB.nextFrameNumber(currentFrame,KeyFrameDB.APP);
			    	
			    	if(menuItems.get(currentFrame).uiScreen!=null)menuItems.get(currentFrame).uiScreen.goInFromRight();
		            	
		           } 
         		}
         		});
                 /////////////////////////////////////////////////////////////
                options.add(buttonO);
                // Stored so option i's label can be found by index later.
                optionsLabel.add(buttonO.getLabel());
                // Options already saved as selected start tinted, dimmed and untouchable.
                if (pref.keyFramesSelected.contains(i)) {
                	optionsLabel.get(i).setColor(1, 0.1f, 0, 1);
                	buttonO.addAction(Actions.touchable(Touchable.disabled));
					buttonO.addAction(Actions.color(new Color(1, 1, 1, 0.5f)));
				}
 			}
 				/////////LABEL////////////////////
                Label keyFrameLabel =new Label("Select the screens you want in your live wallpaper. Press a picture to add it to the screen list (bottom of the screen). You can remove a screen from stack by clicking on the button in the bottom of the screen.",skin);
        		keyFrameLabel.setWrap(true);
                keyFrameLabel.setAlignment(Align.center);
                UIelementResizer.resizeLable(keyFrameLabel, screenWidth, screenHeight);
 		// The help label fills the top row with a 1% screen height pad.
 		table.add(keyFrameLabel).fill().pad(screenHeight/100);
 		table.row();
 		// The nine option buttons are laid out by Grid3x3Table.
 		Grid3x3Table gridTable=new Grid3x3Table(options);
 		table.add(gridTable).center().expand().fill(); 
 		table.row();
 		table.add(selectionTable).bottom().center().expandX().fill().pad(screenHeight/100);
 		
        UIscreen_1_forTables keyframeMenu = new UIscreen_1_forTables(table, screenWidth, screenHeight);
        keyframeMenu.addMenuToStage(stage);
        keyframeMenu.disableAll();
        keyframeMenu.goOut();
        ///////////
		
		return keyframeMenu;
		
	}

	 
//////////LIVE WALLPAPER SETUP KEYFRAMES	
	
/////////converting pref to menuItems	
	private Array<MenuItem> menuItemsFromPref(){
		// Builds menu items numbered from 0 in selection order from the saved key frames: a
		// selection [4, 1] gives item 0 with pref.keyFrames.get(4) and item 1 with
		// pref.keyFrames.get(1).
		Array<MenuItem> menuItems=new Array<MenuItem>();
		int i=0;
		for (int cp = 0; cp < pref.keyFramesSelected.size; cp++) {
			menuItems.add(new MenuItem(i++,pref.keyFrames.get(pref.keyFramesSelected.get(cp))));
		}
		return menuItems;
	}
	
/////////////////////////////
		@Override
	public void pause() {
			// The demo toast is skipped while the app waits for a camera or gallery picture.
			if (waiting_for_picture==false){
			externalInterface.showToast("THIS IS A DEMO VERSION ! IF YOU WANT TO CHANGE AND PERSONALIZE THE ROOM, PLEASE DOWNLOAD THE FULL VERSION",true);
			}
			super.pause();
	}
	 
	 
	 
	 
}
