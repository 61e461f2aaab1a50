/*
 * Shows an exit-ad dialog that neither the back key nor an outside touch can cancel, inflating its
 * layout and starting an RCExitAd load in the constructor with an RCExitAdDialogListener tied to
 * this dialog. The cancel view dismisses it and the exit view is passed to the registered
 * ExitClickListener. release blocks later show calls and releases the ad; isReadyToShow reports
 * whether the ad can be displayed.
 */
package com.nordetix.ad.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nordetix.ad.R;
import com.nordetix.ad.RCExitAd;
import com.nordetix.ad.exception.ExitAdCloseException;
import com.nordetix.ad.utils.LogUtil;

public class RCExitAdDialog extends Dialog implements View.OnClickListener{
	private static String TAG = "ExitAd";
	
	private Context mContext;
	/**
	 * Read by isReadyToShow; this class never assigns it, so it stays false until a subclass or
	 * another class in the package sets it.
	 */
	protected boolean isAdLoaded;
	
	private RCExitAd mExitAd;
	private ExitClickListener mExitClickListener;
	
	View view;
	
	public static final int STYLE_FULLSCREEN = R.style.com_nordetix_ad_sdk_exit_dialog_fullscreen;
	public static final int STYLE_UNFULLSCREEN = R.style.com_nordetix_ad_sdk_exit_dialog_unfullscreen;
	
	RoundImageView ivIcon;
	ImageView ivImage;

	View mLinearAdContainer;
	
	public RCExitAdDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		initView();
		loadAd();
		
	}
	
	/**
	 * Inflated with a null parent during construction, so the view and its child fields exist
	 * before the first show triggers onCreate.
	 */
	private void initView() {
		view = LayoutInflater.from(mContext).inflate(R.layout.com_nordetix_ad_sdk_exit_ad_layout, null);
		mLinearAdContainer = view.findViewById(R.id.linear_ad_container);
		ivIcon = (RoundImageView) view.findViewById(R.id.facebook_native_ad_icon);
		ivImage = (ImageView) view.findViewById(R.id.facebook_native_ad_image);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);
	}
	

	private void loadAd() {
		try {
			mExitAd = new RCExitAd(getContext());
			mExitAd.setAdStateChangeListener(new RCExitAdDialogListener(this));
			mExitAd.loadAd();
		} catch (ExitAdCloseException e) {
			// If the RCExitAd constructor throws, mExitAd stays null, so isReadyToShow returns
			// false and release has nothing to free.
			e.printStackTrace();
		}
	}

	private boolean isRealse;
	@Override
	public void show() {
		if (!isRealse) {
			super.show();
		}		
	}

	public void setExitClickListener(ExitClickListener listener) {
		mExitClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_cancel){
			LogUtil.i(TAG, "cancel");
			dismiss();
		} else if (v.getId() == R.id.tv_exit) {
			if (mExitClickListener != null) {
				mExitClickListener.onClick(this);
			}
		}
	}

	public void release() {
		isRealse = true;
		if (mExitAd != null) {
			mExitAd.release();
		}
	}

	public boolean isReadyToShow() {
		if ( isAdLoaded  && mExitAd!= null && mExitAd.isHasExitAd()) {
			return true;
		} else {
			return false;
		}
	}

	public interface ExitClickListener {
		public void onClick(RCExitAdDialog dialog);
	}
}
