/*
 * Starts the libGDX room app inside an Android activity and gives it an Android implementation of
 * the external interface for toasts, dialogs, links and picture requests. The picture flow returns
 * here: the interface starts PictureAndCrope with request code 100, and onActivityResult passes
 * that activity's file name back to the core.
 */
package com.mirefen.my_kids_room_demo.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mirefen.my_kids_room_demo.my_kids_room_app_demo;

public class AndroidLauncher extends AndroidApplication {
	
	my_kids_room_app_demo core;
	ExternalInterface_Android_Implementation externalInterface_Android_Implementation;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		
		
		ExternalInterface_Android_Implementation externalInterface_Android_Implementation = new ExternalInterface_Android_Implementation(this,core);
		
		core = new my_kids_room_app_demo(externalInterface_Android_Implementation);
		initialize(core, config);
		
			
	}   
    
    
    
	@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	
			Log.d("dux2gams", "OnActiviryResult");
			
			if (resultCode == RESULT_OK) {  
	            if (requestCode == 100) {  
	            	
	            	String file_name =  data.getStringExtra("file_name");
	            	
	            	// The name is the one PictureAndCrope put in its result extra, so the core can
	            	// load the cropped PNG that activity wrote under the app's files directory.
	            	core.onPictureAndCropeResult(file_name);
	            	
	            }  
        	}
	    }
}
