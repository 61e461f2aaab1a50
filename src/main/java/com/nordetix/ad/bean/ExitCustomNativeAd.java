/*
 * Loads an in-house app ad from the local AdManager store and wraps it in CustomNativeAdData with
 * click and apply tasks. It binds the ad to an optional container and tells registered listeners
 * whether loading succeeded. The placement is read from the static postion and anim fields, and
 * only the home-page case with the CUSTOM_NATIVE style sends a show event; the other branches only
 * log. The event is a SendRcAd record serialised with Gson and posted through Volley, and this
 * class's Volley callbacks are empty. Listeners accumulate until release clears them.
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.inf.NativeAdListener;
import com.nordetix.ad.util.GsonUtil;
import com.nordetix.ad.volley.VolleyHelper;
import com.nordetix.ad.volley.VolleyRequestListener;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExitCustomNativeAd extends Ad implements VolleyRequestListener {
	private static final String TAG = "ZTCustomNativeAd";
	private static final int HTTPFLAG_SENDADDATAS = 1001;

	Context mContext;
	/**
	 * Raw list of AdListener that holds every listener added since construction or the last
	 * release, duplicates included.
	 */
	private List mAdListeners;
	/**
	 * Optional; when set, each loaded ad is bound to it before listeners are told.
	 */
	private View mAdContainer;

	/**
	 * mIsHomePage and mIsHomeExit belong to each instance and follow its style; the position is
	 * static, so every instance shares it.
	 */
	boolean mIsHomePage = false;
	private static boolean mIsHomePage1 = false;
	boolean mIsHomeExit = false;

	/**
	 * Only written into log lines.
	 */
	private static int type = -100;
	static int postion = -100;  			// 由弹窗控制器设置的广告位置
	static int anim = 0; 				// 由退出弹窗控制器设置的动画类型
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

	/**
	 * The parameters shadow the static fields of the same names, so callers must pass every value.
	 * No request is sent when serialisation yields an empty or null string, and replies arrive
	 * with the HTTPFLAG_SENDADDATAS request code.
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

	public ExitCustomNativeAd(Context context, AdSize style) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		super(context, style);

		// CUSTOM_NATIVE_EXIT sets only mIsHomeExit and CUSTOM_NATIVE sets only mIsHomePage. Any
		// style other than NO_CONTROLL_CUSTOM_NATIVE sets the static flag, overwriting it for
		// every instance.
		mIsHomePage1 = (style != AdSize.NO_CONTROLL_CUSTOM_NATIVE);
		mIsHomeExit = (style == AdSize.CUSTOM_NATIVE_EXIT);
		mIsHomePage = (style == AdSize.CUSTOM_NATIVE);
		mContext = context;
		mAdListeners = new ArrayList();
	}

	public void bindAdContainer(View view) {
		mAdContainer = view;
	}

	@Override
	public void loadAd() {
		// 仅当已有应用数据时才取广告应用，否则按加载失败处理
		onAppLoaded(AdManager.getDatabase(mContext).getApps() != null ? AdManager.nextAd(mContext) : null);
	}

	public void onAppLoaded(AppInfo app) {
		if (app != null) {
			CustomNativeAdData ad = new CustomNativeAdData(this, app);
			ad.setClickTask(new e(this, app));
			ad.setApplyTask(new f(this, app));
			// Listeners are notified and the container is bound before any show event is sent.
			onAdLoaded(ad);
			// The branches are checked in order and the first match wins. A home-exit instance at
			// postion 1 falls through to the anim checks, where anim 1 or 2 only logs and any
			// other anim value does nothing.
			if(ExitCustomNativeAd.postion == 1 && mIsHomePage){  // 首页广告加载
				Log.e(TAG, "首页广告展示loadAd");
				Log.e(TAG, "postion=" + ExitCustomNativeAd.postion+"  mIsHomePage="+mIsHomePage+"  mIsHomeExit="+mIsHomeExit);
				sendRcAd(app_id, postion_Home, type_Show);
			}
			else if(ExitCustomNativeAd.postion == 2){ // 分享相框加载
				Log.e(TAG, "分享页相框广告展示loadAd");
				Log.e(TAG, "postion=" + ExitCustomNativeAd.postion + "  type=" + type);
			}
			else if(ExitCustomNativeAd.postion == 3){ // 分享礼物盒加载
				Log.e(TAG, "分享页礼物盒广告展示loadAd");
				Log.e(TAG, "postion=" + ExitCustomNativeAd.postion + "  type=" + type);
			}else if(ExitCustomNativeAd.postion == 1 && mIsHomeExit && ExitCustomNativeAd.anim == 1){  // 首页退出广告1加载
				Log.e(TAG, "首页退出广告1加载load");
				Log.e(TAG, "postion=" + ExitCustomNativeAd.postion+"  mIsHomePage="+mIsHomePage+"  mIsHomeExit="+mIsHomeExit);
			}else if(ExitCustomNativeAd.postion == 1 && mIsHomeExit && ExitCustomNativeAd.anim == 2){  // 首页退出广告2加载
				Log.e(TAG, "首页退出广告2加载load");
				Log.e(TAG, "postion=" + ExitCustomNativeAd.postion+"  mIsHomePage="+mIsHomePage+"  mIsHomeExit="+mIsHomeExit);
			}
		} else {
			onAdLoadFailed();
		}
	}

	private void onAdLoadFailed() {
		// Each listener gets error code 0, the only failure code used here.
		Iterator i = mAdListeners.iterator();
		while (i.hasNext()) {
			((AdListener) i.next()).onAdFailedToLoad(0);
		}
	}

	private void onAdLoaded(CustomNativeAdData data) {
		if (mAdContainer != null) {
			data.applyAdView(mAdContainer);
		}

		// Only NativeAdListener implementations receive the data; plain AdListeners hear failures
		// but are skipped on success.
		for (Iterator i = mAdListeners.iterator(); i.hasNext(); ) {
			AdListener listener = (AdListener) i.next();
			if (listener instanceof NativeAdListener) {
				((NativeAdListener) listener).onAdLoaded(data);
			}
		}
	}

	/**
	 * Notifies every listener and then loads the next ad at once. Opening an ad therefore starts a
	 * fresh load, and at the home position it sends another show event.
	 */
	final void onAdOpened() {
		for (Iterator i = mAdListeners.iterator(); i.hasNext(); ) {
			((AdListener) i.next()).onAdOpened();
		}
		loadAd();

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
		// The list stays usable after clearing, so listeners can be added again.
		if (mAdListeners != null) {
			mAdListeners.clear();
		}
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
}
