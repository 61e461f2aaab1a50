/*
 * Lets the user pick a photo from local folders, Dropbox or the camera, then passes it to
 * CropActivity and finishes. Three fragments declared in the layout are switched by hiding and
 * showing them. Only the folder list starts visible, and up and back both go through handleBack,
 * which steps out of the image list or Dropbox before leaving. A picked file must not be a GIF and
 * must decode as a bitmap. Camera capture asks for permission first, writes to a preset file URI
 * kept in cameraImageUri, and returns through onActivityResult with request code 1.
 */
package com.nordetix.fontphoto.imagespick;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.activity.CropActivity;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.fontphoto.util.DeviceUtil;
import com.nordetix.fontphoto.util.ImageLoader2;

import java.io.File;
import java.util.List;

public class LocalImagesPickActivity extends AppCompatActivity {
	private final String TAG = "LocalImagesPickActivity";
	private LocalImageDirsFragment dirsFragment;
	private LocalImagesFragment imagesFragment;
	private CloudDropboxImageFragment dropboxFragment;
	private Uri cameraImageUri;
	private ProgressDialog progressDialog;
	private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
	private boolean fromMain;
	private boolean firstLaunch = true;
	private int lastPosition = -1;
	
	private PermissionListener permissionListener = new ImagesPermissionListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images_pick);
		
		if(Build.VERSION.SDK_INT >= 11) {
			final ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle(R.string.select_pictures);
			actionBar.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.top_bar_background));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);		
		}
		
		initFragments();
		fromMain = getIntent().getBooleanExtra("fromMain", false);
		// The capture target survives recreation while the camera app is in front, so
		// onActivityResult can still find the saved photo.
		if (savedInstanceState != null) {
			cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
		}
		// The photo picker's camera choice starts the capture at once.
		if (savedInstanceState == null && getIntent().getBooleanExtra("camera", false)) {
			requestCameraPermission();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraImageUri", cameraImageUri);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.local_pickup_image_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Builds the dialog once. show() comes before setContentView so the dialog's own layout is
	 * created first and then replaced by the custom progress layout; later calls only show it
	 * again.
	 */
	public void showProgress() {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(this, R.style.Transparent_Progress_Dialog_Style);
			progressDialog.setCancelable(false);			
			progressDialog.show();
			progressDialog.setContentView(getLayoutInflater().inflate(R.layout.progress_layout, null));
		}
		progressDialog.show();
	}
	
	public void hideProgress() {
		if(progressDialog!= null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	private void requestCameraPermission() {
		new TedPermission(this).setPermissionListener(permissionListener)
        	.setRationaleMessage("Need access to camera\n\nYou won't be able to take photo without giving access to your device's camera. You can always change your permissions by going to Settings/Apps/FontStudio/Permission.\n")
        	.setPermissions(CAMERA_PERMISSIONS).check();
	} 
	
	/**
	 * Package-visible entry to startCameraCapture, which is protected.
	 */
	final void launchCamera(){
		startCameraCapture();
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		int id = item.getItemId();
		if(id == android.R.id.home){
			handleBack();
		}else if(id == R.id.button_camera) {
			requestCameraPermission();
		}else if(id == R.id.button_dropbox) {
			showDropboxFragment();
		}
		return super.onOptionsItemSelected(item);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			// Request code 1 is the one startCameraCapture uses.
			if(requestCode == 1) {
				handleCameraResult(data);
			}
		}
	}
	
	/**
	 * Uses the URI the camera returns, if any, otherwise the EXTRA_OUTPUT file chosen in
	 * startCameraCapture; with neither, nothing happens. Errors are only printed.
	 */
	private void handleCameraResult(final Intent data) {
		try {
			if(data != null) {
				Uri uriTarget = data.getData();
				if(data.getData() != null){
					cameraImageUri = uriTarget;
				}
			} 
			if(cameraImageUri != null) {
				openCropActivity(cameraImageUri);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	protected void startCameraCapture() {
		Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		
		File targetDir = new File(StoragePaths.cameraDir);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        
        // The photo goes to a new file named after the current millisecond time, and the same URI
        // is remembered for the result.
        cameraImageUri = Uri.fromFile(new File(targetDir, String.valueOf(System.currentTimeMillis()) + ".jpg"));
        i.putExtra("orientation", 0);
        i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(i, 1);
	}
	
	private void initFragments() {
		FragmentManager fm = getSupportFragmentManager();
		dirsFragment = (LocalImageDirsFragment)fm.findFragmentById(R.id.frag_dirs);
		imagesFragment = (LocalImagesFragment)fm.findFragmentById(R.id.frag_images);
		dropboxFragment = (CloudDropboxImageFragment)fm.findFragmentById(R.id.frag_dropbox);
		FragmentTransaction t = fm.beginTransaction();
		// Hiding the image list and Dropbox fragments leaves only the folder list visible at
		// start; the layout must declare all three ids.
		t.hide(imagesFragment);
		t.hide(dropboxFragment);
		t.commit();
		Log.e("LocalImagesPickActivity", ".......initFragment finish");
	}
	
	private void setTitleRes(int resId) {
		getSupportActionBar().setTitle(resId);
	}
	
	private void setTitle(String text) {
		getSupportActionBar().setTitle(text);
	}
	
	/**
	 * The image list returns to the folder list, and Dropbox goes up one folder or, at its root,
	 * back to the folder list. Only from the folder list does the activity call the interstitial
	 * manager's onAdError, finish, and play the shrink animation.
	 */
	private void handleBack() {
		if(imagesFragment.isVisible()){
			showDirsFragment();
		}else if(dropboxFragment.isVisible()) {
			dropboxFragment.back();
		}else{			
			SmaatoInterstitialManager.getInstance(LocalImagesPickActivity.this).onAdError(118);
			finish();
			overridePendingTransition(R.anim.anim_shrink_fade_in, R.anim.anim_grow_fade_out);
		}
	}
	
	public void showDirImages(String dirName, List<String> cachePaths) {
		showImagesFragment();
		imagesFragment.setImagePaths(cachePaths);
		setTitle(dirName);
	}
	
	@Override
	public void onBackPressed() {
		handleBack();
	}
	
	private void showImagesFragment() {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.setCustomAnimations( R.anim.anim_page_in, R.anim.anim_page_out);
		t.hide(dirsFragment).hide(dropboxFragment).show(imagesFragment).commit();
	}
	
	/**
	 * Dropbox replaces the folder list, and its root is listed.
	 */
	private void showDropboxFragment() {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.setCustomAnimations( R.anim.anim_page_in, R.anim.anim_page_out);
		t.hide(dirsFragment).hide(imagesFragment).show(dropboxFragment).commit();
		setTitleRes(R.string.cloud_dropbox_album);
		dropboxFragment.loadRoot();
	}
	
	public void showDirsFragment() {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		Log.e("LocalImagesPickActivity", "...."+t+"....."+imagesFragment +"....."+ dropboxFragment+"....."+dirsFragment);
		t.setCustomAnimations( R.anim.anim_shrink_fade_in, R.anim.anim_grow_fade_out);
		t.hide(imagesFragment).hide(dropboxFragment).show(dirsFragment).commit();
		setTitleRes(R.string.select_pictures);
	}
	
	public void onImageSelected(String path) {
		// GIFs are rejected by file extension, in any letter case, before any decoding.
		if (path.toLowerCase().endsWith(".gif")) {
			Toast.makeText(getApplicationContext(), R.string.bad_picture, Toast.LENGTH_SHORT).show();
		} else {
			handleImagePath(path);
		}
	}
		

	/**
	 * Finishing here removes the picker from the back stack, so back from cropping skips it;
	 * fromMain is passed on unchanged.
	 */
	private void openCropActivity(Uri uri) {
		final Intent intent = new Intent(this, CropActivity.class);
		intent.putExtra("uri", uri);
		intent.putExtra("fromPicker", true);
		intent.putExtra("resultSize", DeviceUtil.getResultSize(this));
		intent.putExtra("fromMain", fromMain);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.anim_page_in, R.anim.anim_page_out);
	}
	
	
	/**
	 * Progress is shown just before the crop screen opens; onDestroy dismisses it once this
	 * activity finishes.
	 */
	private void handleImagePath(String path) {
		if(isValidImage(path)) {
			Uri uri = Uri.fromFile(new File(path));
			if(uri != null) {
				showProgress();
				openCropActivity(uri);
			} else {						
				Toast.makeText(getApplicationContext(), R.string.bad_picture, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), R.string.bad_picture, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * A path is valid only when it decodes to a bitmap with ImageLoader2's options; the bitmap is
	 * recycled straight away.
	 */
	private boolean isValidImage(String path) {
		Bitmap temp = BitmapFactory.decodeFile(path, ImageLoader2.getDecodeOptions(path));
		boolean result = temp != null;
		if(temp != null)
			temp.recycle();
		return result;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog before the window goes away, since openCropActivity finishes this
		// activity while the dialog may be showing.
		hideProgress();
		progressDialog = null;
	}
}
