/*
 * Creates and drives an object of class w for the exit placement. The constructor reads the
 * placement key from manifest metadata when the style is FACEBOOK_NATIVE_EXIT. refreshAd then
 * builds the w object with that key and hands it an i built from this instance and the listener
 * list, the same list object that setAdListener fills later. loadAd calls b() on the object, and
 * release calls a() and drops it. The page flags are static and shared by every instance.
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.facebook.ads.w;
import com.nordetix.ad.R;
import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.util.GsonUtil;
import com.nordetix.ad.utils.LogUtil;
import com.nordetix.ad.volley.VolleyHelper;
import com.nordetix.ad.volley.VolleyRequestListener;
import com.nordetix.image.loader.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ExitFacebookNativeAd extends Ad implements VolleyRequestListener {
	private static final String TAG = "FacebookNativeAd";
	private static final int HTTPFLAG_SENDADDATAS = 1001;

	Context mContext;
	private List mAdListeners;
	View mAdContainer;

	/**
	 * Static, so a value set by one instance stays for later instances; nothing here resets it.
	 */
	static boolean mIsHomePage = false;
	private static boolean mIsSharePage = false;
	static boolean mIsHomeExit = false;

	static int postion = -100;  			// 由弹窗控制器设置的广告位置
	static int app_id = 10058;
	static int postion_Home = 1;
	private static int postion_Share_Rahmen = 2;
	private static int postion_Share_Gift_Box = 3;
	private static int postion_Eidt_Bird = 4;
	static int postion_Exit_aim1 = 5;
	static int postion_Exit_aim2 = 6;
	private static int type_Show = 0;   // 广告展示时
	static int type_Click = 1;    // 点击时
	static int type_PopUp_click = 2;  //  弹窗内点击时
	static int anim;

	/**
	 * Same event upload as the custom ad: nothing is posted when serialisation gives an empty
	 * string.
	 */
	public void sendRcAd(int app_id, int postion, int type){
		SendRcAd sendRcAd = new SendRcAd();
		sendRcAd.setApp_id(app_id);
		sendRcAd.setPostion(postion);
		sendRcAd.setType(type);
		final String objectToJson = GsonUtil.objectToJson(sendRcAd);
		if(!TextUtils.isEmpty(objectToJson)){
			VolleyHelper.Request_Post(mContext, this, "http://ads.example/AdlayoutBossWeb/platform/getAdvConrolV4Log.do", objectToJson, HTTPFLAG_SENDADDATAS);
		}
	}


	boolean mLoadedAd = false;

	public ExitFacebookNativeAd(Context context, AdSize style) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		super(context, style);
		mContext = context;
		if(style == AdSize.FACEBOOK_NATIVE_EXIT){
			mIsHomeExit = true;
			// For any other style mAdKey is still null when refreshAd runs, and mIsHomeExit keeps
			// whatever value an earlier instance left.
			mAdKey = AppUtils.getMetaDataString(context, context.getString(R.string.facebook_key_native_exit));
		}


		Log.e(TAG, "!!ExitFacebookNativeAd AdSize=" + style + "!!ExitFacebookNativeAd mIsHomeExit=" + mIsHomeExit);

		mAdListeners = new ArrayList();
		// Must run after the listener list exists, because that list is passed to i.
		refreshAd(mContext);
	}



	@Override
	public void onSuccess(String response, int requestCode) {
	}
	@Override
	public void onFail(String response, int requestCode) {
	}
	@Override
	public void onError(VolleyError error, int requestCode) {
	}

	@Override
	public synchronized void setAdListener(AdListener listener) {
		mAdListeners.add(listener);
	}

	@Override
	public void show() {

	}

	@Override
	public synchronized void release() {
		if (mAdListeners != null) {
			mAdListeners.clear();
		}
		// After this, loadAd throws NullPointerException until refreshAd runs again.
		if(nativeAd !=null){
			nativeAd.a();
			nativeAd = null;
		}
	}



	private w nativeAd;
	private String mAdKey;

	final void refreshAd(Context context) {
		// Any previous object gets a() before it is replaced.
		if (nativeAd != null) {
			nativeAd.a();
		}
		nativeAd = new w(context, mAdKey);
		nativeAd.a(new i(this, mAdListeners));
	}

	@Override
	public void loadAd() {
		LogUtil.e("FacebookNativeAd loadAd");
		// Needs nativeAd to be non-null, meaning refreshAd has run and release has not.
		nativeAd.b();
	}
}
