package com.mirefen.my_kids_room_demo.android;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes a photo or picks a gallery image, crops it to a square, and saves it as a PNG named by the
 * file_name extra in getFilesDir(). It returns that name.
 */
public class PictureAndCrope extends Activity {
	
  	private Uri picUri;
  	String file_name;
  	   
	final int CAMERA_CAPTURE = 1;
	final int PIC_CROP = 2;
	final int GALERY = 3;
	
  	
  	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   
		Intent intent = getIntent();
		file_name = intent.getStringExtra("file_name");
		// A missing extra defaults to the camera. Any other value, GALERY included, opens the
		// picker.
		int camera_galery = intent.getIntExtra("camera_galery", CAMERA_CAPTURE);
		
		// Recreated, for example after a rotation: the camera or picker is already open.
		if(savedInstanceState != null) {
			picUri = savedInstanceState.getParcelable("picUri");
		}
		else if(camera_galery == CAMERA_CAPTURE) {
			
			try {
				    	 
				//use standard intent to capture an image
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Without an output location the camera returns only a thumbnail. Before Android 10
				// the media store takes a new image only with the storage permission.
				if (Build.VERSION.SDK_INT >= 29 || checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					picUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
				}
				//we will handle the returned data in onActivityResult
					    	 
				startActivityForResult(captureIntent, CAMERA_CAPTURE);
					    	 
			}
			catch(ActivityNotFoundException anfe){
					    	 
				//display an error message
					         
				String errorMessage = "Your device doesn't support capturing images!";
					         
				Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
				toast.show();
				
				// Finishing without setResult returns RESULT_CANCELED, which AndroidLauncher
				// ignores.
				finish();
			}
		}
		else {
			try{
				//use galery to select a image
						        
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, GALERY);
					    		
			}catch (ActivityNotFoundException anfe) {
						
				//display an error message
					         
				String errorMessage = "Your device doesn't support image selection from Galery!";
					         
				Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
				toast.show();
				
				
				finish();
			}	
		}
				
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("picUri", picUri);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("mireFen", "onResume was calles");
	
	}
	
	@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	
			Log.d("dux2gams", "OnActiviryResult");
			
	    	if (resultCode == RESULT_OK) {
	    		switch (requestCode) {
	    		case CAMERA_CAPTURE:{
	    			
	    			// The photo is in picUri, the EXTRA_OUTPUT; some cameras also return its address.
	    			if (data != null && data.getData() != null) picUri = data.getData();
			    	//carry out the crop operation
			    	performCrop();		
			    	break;
			    }	    
	    		
	    		case PIC_CROP:{
	    			//get the returned data
		    		Bundle extras = data.getExtras();
		    		//get the cropped bitmap
		    		Bitmap thePic = (Bitmap) extras.getParcelable("data");
		    		
		    		
		    		File file = new File(getFilesDir(), file_name );
		    		FileHandle fileHandel = new FileHandle(file);
		    		
		    	    
			    	OutputStream out = null;
			    	try{
			    		// append=false overwrites any earlier picture saved under the same name.
			    		out = fileHandel.write(false); //append=false
			    		// PNG is lossless, so the quality value 90 has no effect.
			    		thePic.compress(Bitmap.CompressFormat.PNG, 90, out);
			    		out.close();
					  
			    	}catch (Exception e) {
			    		throw new RuntimeException("File not found");
			    	} finally {
			    		if (out != null) {
			    			try{
			    				out.close();
			    			}catch (IOException e) {
			    				throw new RuntimeException("output stream cant be closed !");
			    			}
			    				
			    		}
		    		}
			    	
			    	Log.d("PictureAndCrop_Activity", "file saved to: " + fileHandel.path());
			    	
			    	Intent result = new Intent("com.mirefen.PictureAndCrope.RESULT_ACTION", Uri.parse(fileHandel.path()));
			    	// AndroidLauncher reads only this extra from the result.
			    	result.putExtra("file_name", file_name);
			    	setResult(RESULT_OK, result);
			    	finish();
			    	break;
	    		
	    		}
	    			    		
	    		// Gallery images go through the same crop step as camera images. This is the last
	    		// case, so no break is needed.
	    		case GALERY:{
	    			picUri = data.getData();
	    			performCrop();
	    		}
	    	}
	    }
	    	// Cancelled: the camera's empty media entry goes, and finishing without setResult
	    	// returns RESULT_CANCELED.
	    	else {
	    		if (requestCode == CAMERA_CAPTURE && picUri != null) getContentResolver().delete(picUri, null, null);
	    		finish();
	    	}
	}

	/**
	 * Sends picUri to the crop action. Its result arrives as PIC_CROP.
	 */
	private void performCrop() {
		
		
    	try {
    	//call the standard crop action intent 
    	Intent cropIntent = new Intent("com.android.camera.action.CROP");
    	//indicate image type and Uri
    	cropIntent.setDataAndType(picUri, "image/*");
    	// The crop app may read the camera's media entry or the picked image only through this grant.
    	cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    	//set crop properties
    	cropIntent.putExtra("crop", "true");
    	//indicate aspect of desired crop
    	cropIntent.putExtra("aspectX", 1);
    	// Aspect 1:1 with 256 by 256 output asks for a square picture 256 pixels on each side.
    	cropIntent.putExtra("aspectY", 1);
    	//indicate output X and Y
    	cropIntent.putExtra("outputX", 256);
    	cropIntent.putExtra("outputY", 256);
    	//retrieve data on return
    	cropIntent.putExtra("return-data", true);
    	//start the activity - we handle returning in onActivityResult
    	startActivityForResult(cropIntent, PIC_CROP);
    	}
    	catch (ActivityNotFoundException anfe) {
    	//display an error message
    	String errorMessage = "Can't use picture!!! Your device doesn't support the crop action!";
    	// Without a crop app there is no PIC_CROP result, so no file is written.
    	Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
    	toast.show();
    	finish();
    	}
		
	}

}
