/*
 * Carries out the core's platform requests on Android. Toasts and alert dialogs are posted to the
 * UI thread through a Handler, links open in a viewing app, and picture requests start
 * PictureAndCrope for a result. Element updates are written to the shared "preferences" store that
 * the live wallpaper listens to. Posted toast runnables are kept in a short list so that
 * removeCallbacks can cancel the toasts they showed.
 */
package com.mirefen.my_kids_room_demo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.badlogic.gdx.utils.Array;
import com.mirefen.my_kids_room_demo.loadElements;
import com.mirefen.my_kids_room_demo.my_kids_room_app_demo;
import com.mirefen.utils.ExternalInterface;

public class ExternalInterface_Android_Implementation implements ExternalInterface{
	
	Context appContext;
	SharedPreferences androidPrefs;
	/**
	 * Holds at most four runnables: when four are held, the list is cleared before the next one is
	 * added, so the older toasts can no longer be cancelled.
	 */
	Array<ToastRunnabe> toastRunnables = new Array<ToastRunnabe>();
	/**
	 * Bound to the looper of the thread that constructs this object; the launcher builds it in
	 * onCreate, so posted runnables run on the UI thread.
	 */
	Handler uiThread = new Handler();
	
	my_kids_room_app_demo core;
	
	
	/**
	 * Passed as the camera_galery extra; PictureAndCrope compares it with its own constants,
	 * opening the camera for 1 and the gallery for any other value.
	 */
	final int CAMERA_CAPTURE = 1;
	final int PIC_CROP = 2;
	final int GALERY = 3;
	
	
	public ExternalInterface_Android_Implementation(Context appContext) {
		
		this.appContext = appContext;
		androidPrefs = appContext.getSharedPreferences("preferences", Context.MODE_MULTI_PROCESS);
		
	}
	
	
	
	public ExternalInterface_Android_Implementation(Context appContext, my_kids_room_app_demo core) {
		
		this.appContext = appContext;
		this.core = core;
		androidPrefs = appContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		
	}
	


	@Override
	public void showToast(final CharSequence toastMessage) {
		
		ToastRunnabe tr = new ToastRunnabe() {
			@Override
			public void run() {
				toast = Toast.makeText(appContext, toastMessage, Toast.LENGTH_SHORT);
				toast.show();
			}
		};
		
		if(toastRunnables.size > 3) {
			toastRunnables.clear();
		}
		toastRunnables.add(tr);
		uiThread.post(tr);
	}

	
	
	@Override
	public void showToast(final CharSequence toastMessage, final boolean longDuretion) {

		ToastRunnabe tr = new ToastRunnabe() {
			@Override
			public void run() {
				
				int duration = Toast.LENGTH_SHORT;
				
				if(longDuretion) {
					duration = Toast.LENGTH_LONG;
				}
				
				toast = Toast.makeText(appContext, toastMessage, duration);
				toast.show();
			}
		};
		
		if(toastRunnables.size > 3) {
			toastRunnables.clear();
		}
		toastRunnables.add(tr);
		uiThread.post(tr);
		
	}
	
	@Override
	public void removeCallbacks() {
		
		for(ToastRunnabe r: toastRunnables) {
			
			if(r != null)
			r.cancel();
		}
		toastRunnables.clear();
		
	}
	
	
	
	@Override
	public void showAlertBox(final String alertBoxTitle, final String alertBoxMessage, final String alertBoxButtonText) {
		
		final Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				
					new AlertDialog.Builder(appContext)
						.setTitle(alertBoxTitle)
						.setMessage(alertBoxMessage)
						.setNeutralButton(alertBoxButtonText, new DialogInterface.OnClickListener() {
	        	
					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {
	
					}
				}).create().show();
			
			}
	   	};
	
	   	uiThread.post(runnable);

	}



	@Override
	public void openUri(String uri) {
		
		Uri myUri = Uri.parse(uri);
	
		Intent intent = new Intent (Intent.ACTION_VIEW , myUri);
		// If no app handles the URI, startActivity throws ActivityNotFoundException, which is not
		// caught here.
		appContext.startActivity(intent);
		
	}
	
	
	
	@Override
	public void cameraPictureAndCrope(String file_name) {

		
	
		// The result arrives at AndroidLauncher.onActivityResult under request code 100 and
		// carries this same file_name.
		Intent intent = new Intent(appContext, PictureAndCrope.class);
		
		intent.putExtra("file_name", file_name);
		intent.putExtra("camera_galery", CAMERA_CAPTURE);
	     
		((Activity) appContext).startActivityForResult(intent, 100);
 
	}



	@Override
	public void galleryPictureAndCrop(String file_name) {
		
		
		Intent intent = new Intent(appContext, PictureAndCrope.class);
		
		intent.putExtra("file_name", file_name);
		intent.putExtra("camera_galery", GALERY);
	     
		((Activity) appContext).startActivityForResult(intent, 100);
		
		
	}



	@Override
	public void updatePref(loadElements element) {
		
		// The counter changes "update" on every call, even when the same element is sent twice, so
		// the wallpaper's listener, which reacts only to that key, fires each time; for example, 4
		// becomes 5.
		androidPrefs.edit().putInt("update", androidPrefs.getInt("update", 0)+1 ).commit();
		androidPrefs.edit().putInt("changeElement", element.ordinal() ).commit();

	}
	
	
	
	/**
	 * run is empty here; each subclass stores its toast in run so that cancel can reach it.
	 */
	public class ToastRunnabe implements Runnable{
		
		Toast toast;
		
		@Override
		public void run() {
			
		}
		
		public void cancel() {
			// the toast only exists once the runnable has run
			if(toast != null)
			toast.cancel();
		}

	}



	

}
