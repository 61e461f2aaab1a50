/*
 * Wraps an AdMob interstitial: id becomes its ad unit id and pId goes to the base class
 * preference. loadAd sends a default request, show acts only once the interstitial reports it is
 * loaded, and setAdListener adapts the caller's listener through AdMobFullScreenListener; SDK
 * exceptions are printed, not thrown.
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nordetix.ad.AdLoadingActivity;
import com.nordetix.ad.inf.AdListener;

import java.lang.reflect.InvocationTargetException;

public class FullScreenAd extends Ad {
	InterstitialAd mAd;
	private boolean misneedAnim = true;
	
	public FullScreenAd(Context context, AdSize size, String id,String pId)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		super(context, size,pId);
		mAd = new InterstitialAd(context);
		mAd.setAdUnitId(id);
	}
	public FullScreenAd(Context context, AdSize size, String id,String pId,boolean isneedAnim)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		super(context, size,pId);
		mAd = new InterstitialAd(context);
		mAd.setAdUnitId(id);
		misneedAnim=isneedAnim;
	}

	@Override
	public void loadAd() {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			mAd.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void show() {
		try {
			if (mAd.isLoaded()) {
				// With animation on, the loading activity starts and FullScreenAdShowTask is
				// posted to run 500 ms later on the calling thread's looper; otherwise the
				// interstitial is shown at once.
				if(misneedAnim){
					mContext.startActivity(new Intent(mContext,
						AdLoadingActivity.class));
					new Handler().postDelayed(
							new FullScreenAdShowTask(this), 500);
				}else{
					if(mAd!=null){
						mAd.show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setAdListener(AdListener listener) {
		try {
			// Each call installs a new adapter on the SDK object, replacing the earlier one.
			mAd.setAdListener(new AdMobFullScreenListener(this,listener));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void release() {

	}

}
