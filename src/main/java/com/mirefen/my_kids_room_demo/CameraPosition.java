/*
 * Holds a camera pose as three vectors (position, lookAt point, up) and does component-wise
 * arithmetic on all three at once, so a pose can be interpolated like a single vector. The
 * arithmetic methods change this object and return it for chaining, and assignCameraValues writes
 * the pose into a PerspectiveCamera.
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;

public class CameraPosition {
	public Vector3 position;
	public Vector3 lookAt;
	public Vector3 cameraUp;
	
	CameraPosition(){
		position = new Vector3();
		lookAt = new Vector3();
		cameraUp = new Vector3();
	}
	
	CameraPosition(CameraPosition newCameraPosition){
		// Copies the values into fresh vectors, so the new pose shares no Vector3 with its source.
		this();
		set(newCameraPosition.position, newCameraPosition.lookAt, newCameraPosition.cameraUp);
	}
	
	CameraPosition(Vector3 newPosition, Vector3 newLookAt, Vector3 newCameraUp){
		this();
		set(newPosition, newLookAt, newCameraUp);
		
	}
	
	CameraPosition (float px, float py, float pz, float lx, float ly, float lz, float cx, float cy, float cz){
		position = new Vector3(px,py,pz);
		lookAt = new Vector3(lx,ly,lz);
		cameraUp = new Vector3(cx,cy,cz);
	}
	
	public void set(Vector3 newPosition, Vector3 newLookAt, Vector3 newCameraUp){
		// Copies components only; the argument vectors are not kept, so later changes to them
		// don't reach this pose.
		position.set(newPosition);
		lookAt.set(newLookAt);
		cameraUp.set(newCameraUp);
	}
	
	public void set(CameraPosition newCameraPosition){
		set(newCameraPosition.position, newCameraPosition.lookAt, newCameraPosition.cameraUp);
	}
	
	public CameraPosition add(CameraPosition addingCameraPosition){
		position.add(addingCameraPosition.position);
		lookAt.add(addingCameraPosition.lookAt);
		cameraUp.add(addingCameraPosition.cameraUp);
		return this;
	}
	
	public CameraPosition add(Vector3 position, Vector3 lookAt, Vector3 cameraUp){
		this.position.add(position);
		this.lookAt.add(lookAt);
		this.cameraUp.add(cameraUp);
		return this;
	}
	
	public CameraPosition sub(CameraPosition subStractCameraPosition){
		position.sub(subStractCameraPosition.position);
		lookAt.sub(subStractCameraPosition.lookAt);
		cameraUp.sub(subStractCameraPosition.cameraUp);
		return this;
	}
	
	public CameraPosition scl(float scalar){
		position.scl(scalar);
		lookAt.scl(scalar);
		cameraUp.scl(scalar);
		return this;
	}
	
	public void assignCameraValues(PerspectiveCamera cam){
		//need to be accurate about how the perspective camera is set.
		cam.position.set(position);
		// lookAt turns the camera toward the point as seen from the position set just above, so
		// position must be set first.
		cam.lookAt(lookAt);
		cam.up.set(cameraUp);//up is reseted after camera.lookAT is called
	}
	
	public Vector3 getPosition(){
		// Returns copies so callers can't change this pose through the result.
		return position.cpy();
	}
	public Vector3 getLookAt(){
		return lookAt.cpy();
	}
	public void setPosition(Vector3 newP){
		position.set(newP);
	}
	
	public void toLog(int v){
		// Any v other than 0, 1 or 2 logs nothing.
		if (v==0) Gdx.app.log("Shavuot", "position="+position.toString());
		if (v==1) Gdx.app.log("Shavuot", "lookAt="+lookAt.toString());
		if (v==2) Gdx.app.log("Shavuot", "cameraUp="+cameraUp.toString());
	}
}
