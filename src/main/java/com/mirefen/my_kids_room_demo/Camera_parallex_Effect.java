/*
 * Turns a camera slightly as the device tilts, for a parallax feel. Each update low-pass filters
 * the device pitch and roll. It then rotates the camera by half of each filtered angle's change
 * since the previous update: pitch about the camera's side axis and roll about its up axis. Both
 * turns stop at limits: pitch by the vertical part of the view direction, roll by the horizontal
 * angle from the reference set by reset().
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

public class Camera_parallex_Effect {
	/**
	 * Weight kept from the old value: a reading that jumps from 0 to 10 degrees moves the filter
	 * to 0.5.
	 */
	static final float FILTER = 0.95F;
	Camera cam;
	double lastPitch, lastRoll;
	/**
	 * Reference for the roll limit. It is +Y until reset() stores the camera direction;
	 * CameraKeyFrameController resets it once the camera is on its first frame.
	 */
	private Vector3 cameraStartDirection = new Vector3(0,1,0);
	double filteredPitch;
	double filteredRoll;
	
	public Camera_parallex_Effect(Camera cam){
		this.cam = cam;
		lastPitch = Gdx.input.getPitch();
		lastRoll = Gdx.input.getRoll();
		// The filters start from the device's angle, so the first frame doesn't turn the camera.
		filteredPitch = lastPitch;
		filteredRoll = lastRoll;
	}
	
	public void update_parallex_effect(){
		float x = Gdx.input.getAccelerometerX();
		float y = Gdx.input.getAccelerometerY();
		float z = Gdx.input.getAccelerometerZ();
		Vector3 rawAccelVector = new Vector3(x, y, z);		
		update_parallex_effect(rawAccelVector);
	}
	
	public void update_parallex_effect(Vector3 rawAccelVector){
		if(Gdx.input.getPitch()<-70) {
			// Below -70 degrees of device pitch the 0.99 weight applies, so the same jump moves
			// the filter only 0.1.
			filteredPitch = LowPassFilter(filteredPitch,Gdx.input.getPitch(),0.99f);
		}
		else {
			filteredPitch = LowPassFilter(filteredPitch,Gdx.input.getPitch());
		}
		
		double deltaPitch = lastPitch - filteredPitch;
		pitch(deltaPitch);
		lastPitch = filteredPitch;
		
		if(Gdx.input.getPitch()<-70) {
			filteredRoll = LowPassFilter(filteredRoll,Gdx.input.getRoll(),0.99f);
		}
		else {
			filteredRoll = LowPassFilter(filteredRoll,Gdx.input.getRoll());
		}
		
		double deltaRoll = filteredRoll - lastRoll;
		roll(deltaRoll);
		lastRoll = filteredRoll;
	}
	public Vector3 LowPassFilter(Vector3 oldV,Vector3 newV){
		Vector3 vector = new Vector3();
		vector.x =  oldV.x*FILTER + newV.x * (1-FILTER);
		vector.y =  oldV.y*FILTER + newV.y * (1-FILTER);
		vector.z =  oldV.z*FILTER + newV.z * (1-FILTER);
		return vector;
	}
	
	public Vector3 LowPassFilter(Vector3 oldV,Vector3 newV,float filter){
		Vector3 vector = new Vector3();
		vector.x =  oldV.x*filter + newV.x * (1-filter);
		vector.y =  oldV.y*filter + newV.y * (1-filter);
		vector.z =  oldV.z*filter + newV.z * (1-filter);
		return vector;
	}
	public double LowPassFilter(double oldD,double newD){
		double out = oldD*FILTER + newD * (1-FILTER);
		return out;
	}
	
	public double LowPassFilter(double oldD,double newD,float filter){
		double out = oldD*filter + newD * (1-filter);
		return out;
	}
	
	public void reset(){
		cameraStartDirection = cam.direction.cpy().nor();
	}
	public void pitch(double pitch){
		Vector3 camdir = cam.direction.cpy();
		// Negative steps are allowed only while direction.y is above -0.9, and positive ones only
		// while it is below -0.3; rotate takes degrees.
		if((camdir.nor().y > -0.9 && pitch <0) || (camdir.nor().y < -0.3 && pitch > 0)) {
			Vector3 localCamAxisX = cam.direction.cpy();
			localCamAxisX.crs(cam.up.cpy()).nor();
			
			cam.rotate((float)(0.5*pitch), localCamAxisX.x, localCamAxisX.y, localCamAxisX.z);
			cam.up.nor();
		}
	}

	private void roll(double roll){
		Vector3 localCamAxisUP = cam.up.cpy().nor();
		Vector3 camdir = cam.direction.cpy().nor();
		
		//MUST calculate signed angle
		double theta = Math.atan2(cameraStartDirection.x*camdir.z-cameraStartDirection.z*camdir.x,cameraStartDirection.x*camdir.x+cameraStartDirection.z*camdir.z);

		// theta is the signed XZ-plane angle from the reference to the current direction; with the
		// default +Y reference, x and z are 0, so atan2(0,0) gives 0.
		float thetaD = (float)Math.toDegrees(theta);
		
		// At a device pitch of -80 or lower, roll does nothing; otherwise the horizontal turn
		// stays within about 20 degrees either side of the reference.
		if (Gdx.input.getPitch() > -80){
			if( (thetaD < 20 && roll <0) || (thetaD > -20 && roll >0)) {
				cam.rotate((float)(0.5*roll), localCamAxisUP.x, localCamAxisUP.y, localCamAxisUP.z);
				cam.up.nor();
				cam.direction.nor();
			}
		}
	}

}
