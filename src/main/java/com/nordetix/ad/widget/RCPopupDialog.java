/*
 * Displays an AppInfo in a full-width popup: the detail image and icon are fetched through the
 * Universal Image Loader singleton, name and description go into text views, and a click area and
 * a close button share one RCPopupDialogClickListener built with this dialog. Layout and views are
 * set up in onCreate, so mApp must be non-null before the first show.
 */
package com.nordetix.ad.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.ad.R;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.image.loader.ScaledBitmapDisplayer;

public class RCPopupDialog extends Dialog {

	/**
	 * Both option sets decode as RGB_565, show transparent while loading, on failure and for empty
	 * URIs, and cache on disk; only the detail set scales through ScaledBitmapDisplayer.
	 */
	private DisplayImageOptions mOptionsIcon = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(android.R.color.transparent)
			.showImageOnFail(android.R.color.transparent)
			.showImageForEmptyUri(android.R.color.transparent).cacheOnDisc(true).build();
	private DisplayImageOptions mOptionsDetail = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(android.R.color.transparent)
			.showImageOnFail(android.R.color.transparent)
			.showImageForEmptyUri(android.R.color.transparent)
			.displayer(new ScaledBitmapDisplayer()).cacheOnDisc(true).build();
	AppInfo mApp;
	private View.OnClickListener mOnClickListener = new RCPopupDialogClickListener(this);

	public RCPopupDialog(Context context, AppInfo info) {
		super(context, R.style.Theme_Dialog_Custom);
		mApp = info;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_nordetix_ad_sdk_dialog_popup);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Copies the current window attributes first so that only width and height change.
		params.copyFrom(getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		getWindow().setAttributes(params);
		initViews();
		// Outside touches no longer cancel, but setCancelable is left at its default, so the back
		// key still closes the dialog.
		setCanceledOnTouchOutside(false);
	}

	private void initViews() {
		ImageView ivDetail = (ImageView) findViewById(R.id.iv_detail);
		ImageView ivIcon = (ImageView) findViewById(R.id.iv_icon);
		TextView tvName = (TextView) findViewById(R.id.tv_app_name);
		TextView tvDesc = (TextView) findViewById(R.id.tv_app_desc);
	
		ImageLoader imageLoader = ImageLoader.getInstance();

		imageLoader.displayImage(mApp.getDetailImageUrl(), ivDetail, mOptionsDetail);
		imageLoader.displayImage(mApp.getIconUrl(), ivIcon, mOptionsIcon);

		tvName.setText(mApp.getName());
		tvDesc.setText(mApp.getDescription());

		findViewById(R.id.view_click).setOnClickListener(mOnClickListener);
		findViewById(R.id.ib_close).setOnClickListener(mOnClickListener);
	}
}
