/*
 * Shows a non-cancelable AdMob exit-ad dialog whose root view is a NativeContentAdView; the
 * constructor inflates it and hands it to RCExitAdAdMob.loadAd with an RCExitAdDialogAdmobListener
 * tied to this dialog. Cancel dismisses, exit forwards to the AdMobExitClickListener, release
 * blocks later show calls, and isReadyToShow needs isAdLoaded plus an ad reported as present.
 */
package com.nordetix.ad.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.nordetix.ad.R;
import com.nordetix.ad.RCExitAdAdMob;
import com.nordetix.ad.exception.ExitAdCloseException;
import com.nordetix.ad.utils.LogUtil;

public class RCExitAdDialogAdmob extends Dialog implements View.OnClickListener{
	private static String TAG = "ExitAdAdmob";
	private Context mContext;
	protected boolean isAdLoaded;

	private RCExitAdAdMob mExitAd;
	private AdMobExitClickListener mExitClickListener;
	NativeContentAdView view;
	public static final int STYLE_FULLSCREEN = R.style.com_nordetix_ad_sdk_exit_dialog_fullscreen;
	public static final int STYLE_UNFULLSCREEN = R.style.com_nordetix_ad_sdk_exit_dialog_unfullscreen;

	RoundImageView ivIcon;
	ImageView ivImage;

	private View mLinearAdContainer;

	public RCExitAdDialogAdmob(Context context, int theme) {
		super(context, theme);
		mContext = context;
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		initView();
		loadAd();

	}

	private void initView() {
		// The cast requires the root element of admoblayout to be a NativeContentAdView, otherwise
		// a ClassCastException is thrown during construction.
		view = (NativeContentAdView)LayoutInflater.from(mContext).inflate(R.layout.admoblayout, null);
		mLinearAdContainer = view.findViewById(R.id.linear_ad_container);
		ivIcon = (RoundImageView) view.findViewById(R.id.contentad_image);
		ivImage = (ImageView) view.findViewById(R.id.contentad_logo);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);
	}


	private void loadAd() {
		try {
			mExitAd = new RCExitAdAdMob(getContext());
			mExitAd.setAdStateChangeListener(new RCExitAdDialogAdmobListener(this));
			// The view given to loadAd is the same instance that onCreate later sets as the dialog
			// content.
			mExitAd.loadAd(view);
		} catch (ExitAdCloseException e) {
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

	public void setExitClickListener(AdMobExitClickListener listener) {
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
		// Set before releasing the ad so that any later show call is ignored even when mExitAd is
		// null.
		isRealse = true;
		if (mExitAd != null) {
			mExitAd.release();
		}
	}

	public boolean isReadyToShow() {
		// All three must hold; isAdLoaded is never assigned in this class, so it starts and stays
		// false here.
		if ( isAdLoaded  && mExitAd!= null && mExitAd.isHasExitAd()) {
			return true;
		} else {
			return false;
		}
	}

	public interface AdMobExitClickListener {
		public void onClick(RCExitAdDialogAdmob dialog);
	}
}
