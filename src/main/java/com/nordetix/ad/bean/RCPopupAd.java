/*
 * In-house popup ad that loads its app on a background thread and shows it in an RCPopupDialog.
 * The load thread posts to mHandler, which stores mPopupApp and notifies mListener. show() builds
 * the dialog once, records the popup id and a shown stat, and calls onAdOpened. mIsRelease blocks
 * late results and shows after release(). mCloseNotified keeps cancel and dismiss together to one
 * onAdClosed per showing.
 */
package com.nordetix.ad.bean;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.widget.RCPopupDialog;
import com.nordetix.apps.MoreAppsPrefs;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.stats.AppStatsReporter;

import java.lang.reflect.InvocationTargetException;

/**
 * 该类必须在UI线程加载
 */
public class RCPopupAd extends Ad implements DialogInterface.OnCancelListener,DialogInterface.OnDismissListener{
	AppInfo mPopupApp;
	AdListener mListener;
	boolean mIsRelease;
	private static final int MSG_WHAT_SUCCESS=10000;
	private Dialog mDialog;
	private PopupAdLoadThread mTask;
	private boolean mCloseNotified;
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread creating this ad, so
	 * load results are handled on that thread.
	 */
	Handler mHandler=new PopupAdHandler(this);
	public RCPopupAd(Context context, AdSize adSize,String adKey)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		super(context, adSize, adKey);
	}
	public RCPopupAd(Context context, AdSize adSize)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		super(context, adSize);
	}
	
	public void loadAd() {
		mTask=new PopupAdLoadThread(this);
		mTask.loadAd();
	}
	
	public void setAdListener(AdListener listener){
		this.mListener=listener;
		// A listener attached after the load has finished is told at once, so it gets onAdLoaded
		// whether it was set before or after the result arrived.
		if(mPopupApp!=null){
			mListener.onAdLoaded();
		}
	}
	
	public void show(){
		try {
			if(!mIsRelease&&this.mPopupApp!=null){
				if(mDialog==null){
					mDialog = new RCPopupDialog(mContext, mPopupApp);
					mDialog.setOnDismissListener(this);
					mDialog.setOnCancelListener(this);
				}
				
				if(!mDialog.isShowing()){
					mDialog.show();
					// Cleared on every new showing, so the next cancel or dismiss produces exactly
					// one close event.
					mCloseNotified=false;
					MoreAppsPrefs.setLastPopupAppId(mContext,mPopupApp.getPopupId());
					AppStatsReporter.reportPopupShown(mContext,this.mPopupApp.getAppId());
					if(mListener!=null){
						mListener.onAdOpened();
					}
				}
			}
		} catch (Exception  e) {
			e.printStackTrace();
		}
	}
	public void release(){
		this.mIsRelease=true;
		if(mDialog!=null&&mDialog.isShowing()){
			mDialog.dismiss();
		}
		mPopupApp=null;
		this.mContext=null;
		mListener=null;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		onDialogClose();
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		onDialogClose();
	}
	/**
	 * Cancelling a Dialog also dismisses it, so both callbacks fire; the flag lets only the first
	 * one reach the listener.
	 */
	private void onDialogClose() {
		if(mCloseNotified){
			return;
		}
		mCloseNotified=true;
		if(mListener!=null){
			mListener.onAdClosed();
		}
	}
	
}
