/*
 * Moves a PerspectiveCamera between key frames of one KeyFrameDB track, easing each move over a
 * fixed time, and applies the device-tilt parallax on top. A move command copies the target frame
 * into targetPosition, snapshots the camera's live pose into startPosition and sets time to 0.
 * updateCamera, called each frame, then blends start toward target and writes the blend to the
 * camera. Because every move starts from the live pose, a command issued mid-move continues
 * without a jump.
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;

public class CameraKeyFrameController {
	final static float DEFAULT_ZOOM_FACTOR = 0.33F;
	PerspectiveCamera cam;
	KeyFrameDB keyFrameDB;
	/**
	 * Track selector passed to every KeyFrameDB call: KeyFrameDB.LW (0) or KeyFrameDB.APP (1).
	 */
	byte LW_APP;
	Camera_parallex_Effect parallex;
	
	float duration = 0.30F;
	/**
	 * NaN marks the idle state; adding delta time to NaN keeps it NaN, so no move runs until a
	 * command sets it to 0.
	 */
	float time = Float.NaN;
	private CameraPosition currentPosition;
	private CameraPosition startPosition;
	private CameraPosition targetPosition;
	public boolean isCloseUp  = false;
	private int currentFrame = 0;
	
	public CameraKeyFrameController(PerspectiveCamera cam, KeyFrameDB keyFrameDB, byte LW_APP){
		this.cam = cam;
		this.keyFrameDB = keyFrameDB;
		this.LW_APP = LW_APP;
		this.parallex = new Camera_parallex_Effect(cam);
		this.startPosition = new CameraPosition();
		this.currentPosition = new CameraPosition();
		this.targetPosition = new CameraPosition();
		keyFrameDB.assignCurrentFrame(this.startPosition, 0, LW_APP);
		keyFrameDB.assignCurrentFrame(this.currentPosition, 0, LW_APP);
		this.currentPosition.assignCameraValues(cam);
		cam.update();
		parallex.reset();
	}
	
	public void updateCamera(){
		//camera interpolation
		time += Gdx.graphics.getDeltaTime();

		// Once time passes duration, the move ends on the target. The start becomes the target so
		// the next move begins there, and the parallax takes the current direction as its new
		// reference.
		if (time > duration) {
			time = Float.NaN;
			startPosition.set(targetPosition);
			targetPosition.assignCameraValues(cam);
			parallex.reset();
		}

		if (!Float.isNaN(time)) {

			calculateCameraPosition();
			currentPosition.assignCameraValues(cam);

		}
		// The parallax runs every frame, idle or not, after the key-frame pose is written, so its
		// rotation lands on top of that pose.
		parallex.update_parallex_effect();
		cam.update();
	}
	
	public CameraPosition calculateCameraPosition(){
		currentPosition.set(targetPosition);
		currentPosition.sub(startPosition);
		// The blend factor is the exp10 easing of the elapsed fraction: time 0.15 of 0.30 gives
		// exp10(0.5) = 0.5, halfway; the up vector is blended like position and lookAt.
		currentPosition.scl(Interpolation.exp10.apply(time/duration));
		currentPosition.add(startPosition);
		return currentPosition;
	}
	
	public boolean isCloseUp(){
		return isCloseUp;
	}
	public void closeUp(){
		closeUp(DEFAULT_ZOOM_FACTOR);
	}
	
	public void closeUp(float finalZoomFactor){
		//TODO get the current frame to reset camera look_up vector
		keyFrameDB.assignCurrentFrame(targetPosition, currentFrame, LW_APP);
		
		// Pushes the frame's position along its normalized viewing direction by finalZoomFactor
		// world units (0.33 by default) and keeps its lookAt, so the camera approaches the same
		// point.
		Vector3 direction = targetPosition.lookAt.cpy().sub(targetPosition.position);
		direction.nor();
		direction.scl(finalZoomFactor);
		targetPosition.position.add(direction);
		// The start pose is the camera's live state, with position plus direction standing in as
		// the lookAt point.
		startPosition.set(cam.position.cpy(), cam.position.cpy().add(cam.direction), cam.up.cpy());
		
		time = 0;
		isCloseUp = true;
	}
	
	public void closeDown(){
		keyFrameDB.assignCurrentFrame(targetPosition, currentFrame, LW_APP);
		startPosition.set(cam.position.cpy(), cam.position.cpy().add(cam.direction), cam.up.cpy());
		time = 0;
		isCloseUp = false;
	}
	
	public void moveToFrame(int targetFrame){
		keyFrameDB.assignCurrentFrame(targetPosition, targetFrame, LW_APP);
		startPosition.set(cam.position.cpy(), cam.position.cpy().add(cam.direction), cam.up.cpy());
		time = 0;
	}
	
	public void moveToNextFrame(){
		moveToNextFrame(currentFrame);
	}
	public void moveToNextFrame(int currentFrame){
		// The argument, not the field, picks the frame; the field then becomes its successor,
		// wrapping to 0 past the last frame.
		keyFrameDB.assignNextFrame(targetPosition, currentFrame, LW_APP);
		startPosition.set(cam.position.cpy(), cam.position.cpy().add(cam.direction), cam.up.cpy());
		time = 0;
		this.currentFrame = keyFrameDB.nextFrameNumber(currentFrame, LW_APP);
		isCloseUp = false; //move next frame can only come from the main trail
		
	}
	
	public void moveToPreviousFrame(){
		moveToPreviousFrame(currentFrame);
	}
	
	public void moveToPreviousFrame(int currentFrame){
		keyFrameDB.assignPreviousFrame(targetPosition, currentFrame, LW_APP);
		startPosition.set(cam.position.cpy(), cam.position.cpy().add(cam.direction), cam.up.cpy());
		time = 0;
		this.currentFrame = keyFrameDB.previousFrameNumber(currentFrame, LW_APP);
		isCloseUp = false; //move next frame can only come from the main trail
		
	}
	
	public int getCurrentFrame(){
		return currentFrame;
	}
	
	public void setCurrentFrame(int currentFrame){
		this.currentFrame = currentFrame;
	}
	
	public void toLog(){
		currentPosition.toLog(0);
	}
}
