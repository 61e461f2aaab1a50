/*
 * Base activity that fixes the startup sequence for its subclasses, turns the layout's toolbar
 * into the action bar with an up arrow, and owns a single waiting dialog. The layout id stored by
 * setContentLayout is read once in onCreate, and the init hooks run after it; initViews comes
 * first so the other two can use the views it finds. The dialog is created on first use, reshown
 * by later calls, and dismissed and released in onDestroy. Up-arrow presses and orientation
 * changes on large screens go to empty hooks that subclasses may override.
 */
package com.nordetix.layoutlib.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.nordetix.layoutlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen of the template stores and the PIP editor. Subclasses call setContentLayout before
 * super.onCreate, which then sets the content and calls initViews, initData and initListeners, in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

	public static List<Activity> activities = new ArrayList<Activity>();
	private int layoutResId;
	private Dialog dialog;
	/**
	 * 标志类名
	 */
	protected String className = getClass().getName();

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the id stored by setContentLayout; if that was never called the id is still 0,
		// which is no valid layout, so inflation fails.
		setContentView(layoutResId);
		initViews();
		initData();
		initListeners();
	}

	/**
	 * Needs a view with id tb_toolbar in the current layout, so call it only after the content is
	 * set; it returns the toolbar so callers can adjust it further.
	 */
	public Toolbar setToolbarTitle(String name) {

		Toolbar toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
		toolbar.setTitle(name);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return toolbar;
	}

	protected void setContentLayout(int layout){
		layoutResId = layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissDialog();
		dialog = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId())
		{
			case android.R.id.home:
				back();
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void back()
	{

	}

	private boolean enableOrientationHandling = false;

	protected boolean isLargeScreen() {
		// Masking screenLayout leaves only the size class, so large and extra-large screens both
		// pass.
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Both the flag and a large screen are required; an orientation other than portrait or
		// landscape calls neither hook.
		if (enableOrientationHandling && isLargeScreen()) {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				onPortrait();
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				onLandscape();
			}
		}
	}

	protected void onPortrait() {
	}

	protected void onLandscape() {
	}


	public void showWaitingDialog() {
		// Built only once; if the activity is already finishing, nothing is created or shown.
		if (dialog == null && !isFinishing()) {
			dialog = new ProgressDialog(this, R.style.Theme_Dialog_Transparent);
			dialog.setCancelable(false);
			// The custom content is set after the first show(): ProgressDialog sets its own then.
			dialog.show();
			dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_waiting, null));
		}
		if (!isFinishing()) {
			dialog.show();
		}
	}

	public void dismissDialog(){
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();

		}
	}


}
