/*
 * Stores two tracks of camera key frames, selected by KeyFrameDB.LW (0) or KeyFrameDB.APP (1), and
 * hands them out by index with wrap-around stepping. Lookups copy a frame's values into the
 * caller's CameraPosition rather than returning the stored object. A caller may therefore change
 * its copy, as the controller's close-up does, without altering the track.
 */
package com.mirefen.my_kids_room_demo;

public class KeyFrameDB {
	// This class should be for a specific scene
	public final static byte LW = 0, APP = 1;
	
	/**
	 * Row 0 is the LW track and row 1 the APP track, so the byte selector indexes it directly; any
	 * other selector or an out-of-range frame throws ArrayIndexOutOfBoundsException.
	 */
	private CameraPosition[][] keyFrames;
	private CameraPosition[] LWkeyFrames;
	private CameraPosition[] APPkeyFrames;
	private int NUM_OF_LW_FRAMES;
	private int NUM_OF_APP_FRAMES;
	
	public KeyFrameDB(CameraPosition[] LWkeyFrames, CameraPosition[] APPkeyFrames){
		// The arrays are stored, not copied, so later changes to them show up in lookups.
		this.LWkeyFrames = LWkeyFrames;
		this.APPkeyFrames = APPkeyFrames;
		this.NUM_OF_LW_FRAMES = LWkeyFrames.length;
		this.NUM_OF_APP_FRAMES = APPkeyFrames.length;
		keyFrames = new CameraPosition[][]{LWkeyFrames, APPkeyFrames};
	}
	
	public KeyFrameDB(){
		CameraPosition[]LWkeyFrames = {
				new CameraPosition(1.688059F,1.426597F,0.161521F,0.426862F, 0.899567F,-0.269391F,0,1,0),
				new CameraPosition(1.038599F,1.427041F,0.871020F,0.217923F, 0.872369F,-0.069676F,0,1,0),
				new CameraPosition(0.330796F,1.488338F,1.123409F,0.069621F, 1.039958F,-0.102666F,0,1,0),
				new CameraPosition(-0.390668F,1.271007F,1.148270F,-0.460220F, 0.958786F,-0.043163F,0,1,0),
				new CameraPosition(-0.876275F,1.490179F,1.045652F,-0.737594F, 1.139945F,-0.137630F,0,1,0),
				new CameraPosition(-1.150773F,1.755332F,1.008423F,-0.740795F, 1.078251F,-0.099153F,0,1,0),
				new CameraPosition(-1.753810F,1.659822F,0.641496F,-0.642807F, 1.064709F,0.119137F,0,1,0),
		};
		
		CameraPosition[]APPkeyFrames = {
				new CameraPosition(0.975299F, 1.132997F, 0.405845F, 0.821395F, 0.893478F, -0.146236F, 0, 1, 0),
				new CameraPosition(0.870736F, 1.171871F, 0.289452F, 0.547427F, 0.855421F, -0.172632F, 0, 1, 0),
				new CameraPosition(0.881700F, 1.173887F, 0.268282F, 0.290242F, 0.796199F, -0.072300F, 0, 1, 0),
				new CameraPosition( 0.749397F, 1.318076F, 0.702377F, 0.374125F, 0.796747F, 0.337173F, 0, 1, 0),
				new CameraPosition( -0.826056F, 1.150036F, 0.791949F, -0.291275F, 0.839212F, 0.285681F, 0, 1, 0),
				new CameraPosition( -0.581094F, 1.140754F, 0.594430F, -0.521187F, 0.866603F, -0.037350F, 0, 1, 0),
				new CameraPosition( -0.372119F, 1.295338F, 0.546819F, -0.677597F, 0.937728F, -0.008904F, 0, 1, 0),
				new CameraPosition( -0.947912F, 1.192136F, 0.726079F, -0.876902F, 0.924664F, 0.104680F, 0, 1, 0),			
		};
		
		// KeyFrameDB.this is needed because the locals of the same names hide the fields.
		KeyFrameDB.this.LWkeyFrames = LWkeyFrames;
		KeyFrameDB.this.APPkeyFrames = APPkeyFrames;
		NUM_OF_LW_FRAMES = LWkeyFrames.length;
		NUM_OF_APP_FRAMES = APPkeyFrames.length;
		keyFrames = new CameraPosition[][]{LWkeyFrames,APPkeyFrames};
	}
	
	public void assignCurrentFrame(CameraPosition objToCopyTo, int targetFrame, byte LW_APP){
		objToCopyTo.set(keyFrames[LW_APP][targetFrame]);
	}
	
	public void assignNextFrame(CameraPosition objToCopyTo, int currentFrame, byte LW_APP){
		// Steps forward with wrap: in the 7-frame LW track, frame 6 goes to 0 and frame 2 to 3.
		int i = currentFrame == keyFrames[LW_APP].length -1 ?  0 : currentFrame+1;
		objToCopyTo.set(keyFrames[LW_APP][i]);
	}
	
	public void assignPreviousFrame(CameraPosition objToCopyTo, int currentFrame, byte LW_APP){
		// Steps back with wrap: in the 8-frame APP track, frame 0 goes to 7.
		int i = currentFrame == 0 ? keyFrames[LW_APP].length -1 : currentFrame-1 ;
		objToCopyTo.set(keyFrames[LW_APP][i]);
	}
	
	public int nextFrameNumber(int currentFrame, byte LW_APP){
		return currentFrame == keyFrames[LW_APP].length -1 ?  0 : currentFrame+1;
	}
	
	public int previousFrameNumber(int currentFrame, byte LW_APP){
		return currentFrame == 0 ? keyFrames[LW_APP].length -1 : currentFrame-1 ;
	}
	
	public int numberOfFrames(byte LW_APP){
		// Any selector other than LW reports the APP count.
		return LW_APP == LW? NUM_OF_LW_FRAMES : NUM_OF_APP_FRAMES;
	}
}
