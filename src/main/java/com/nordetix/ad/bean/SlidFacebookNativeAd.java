package com.nordetix.ad.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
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

/**
 * Native ad backed by com.facebook.ads.w. Load results reach listeners through the
 * FacebookAdListener attached in refreshAd.
 */
public class SlidFacebookNativeAd extends Ad implements VolleyRequestListener
{

	private static final String TAG = "FacebookNativeAd";
	static boolean mIsHomePage = false;
	private static boolean mIsSharePage = false;
	static boolean mIsHomeExit = false;
	/**
	 * Shared by every instance and written by the data object's applyAdView overloads before a
	 * view is filled.
	 */
	static int postion = -100;
	static int app_id = 10058;
	static int postion_Home = 1;
	static int postion_Share_Rahmen = 2;
	static int postion_Share_Gift_Box = 3;
	private static int postion_Eidt_Bird = 4;
	private static int postion_Exit_aim1 = 5;
	private static int postion_Exit_aim2 = 6;
	static int type_Show = 0;
	static int type_Click = 1;
	static int type_PopUp_click = 2;
	View mAdContainer;

	private com.facebook.ads.w nativeAd;

	boolean mLoadedAd = false;
	Context mContext;
	private String mAdKey;
	private List mAdListeners;

	public void sendRcAd(int app_id, int postion, int type)
	{
		SendRcAd mSendRcAd = new SendRcAd();
		mSendRcAd.setApp_id(app_id);
		mSendRcAd.setPostion(postion);
		mSendRcAd.setType(type);
		String postData = GsonUtil.objectToJson(mSendRcAd);
		String httpurl = "http://adcontrol.example/AdlayoutBossWeb/platform/getAdvConrolV4Log.do";
		if (!TextUtils.isEmpty(postData))
		{
			VolleyHelper.Request_Post(mContext, this, httpurl, postData, HTTPFLAG_SENDADDATAS);
		}

	}

	@Override
	public void onSuccess(String httpstr, int httpid)
	{
		Log.e(TAG, "上传数据返回的结果" + httpstr);
	}

	@Override
	public void onFail(String httpstr, int httpid)
	{
	}

	@Override
	public void onError(VolleyError httpstr, int httpid)
	{
	}

	private static final int HTTPFLAG_SENDADDATAS = 1001;

	public SlidFacebookNativeAd(Context ctx, AdSize size) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		super(ctx, size);
		mContext = ctx;
		// For any other size mAdKey stays null when refreshAd builds the ad.
		if (size == AdSize.FACEBOOK_NATIVE_SHARE_SLID)
		{// 分享服页
			mAdKey = AppUtils.getMetaDataString(mContext, mContext.getString(R.string.facebook_key_native_share));
		}

		mAdListeners = new ArrayList<AdListener>();
		// Must follow creation of mAdListeners, because the listener built in refreshAd receives
		// that list reference.
		refreshAd(mContext);
		Log.e(TAG, "SLDEpostion=" + postion + "" + "SlidFacebookNativeAd AdSize" + size);
	}

	final void refreshAd(Context ctx)
	{
		// Before it is replaced, the earlier instance gets the same a() call that release uses.
		if (nativeAd != null)
		{
			nativeAd.a();
		}
		nativeAd = new com.facebook.ads.w(ctx, mAdKey);
		nativeAd.a(new FacebookAdListener(SlidFacebookNativeAd.this, mAdListeners));
	}

	@Override
	public void loadAd()
	{
		LogUtil.e("FacebookNativeAd loadAd");
		// Must not be called after release, which sets nativeAd to null.
		nativeAd.b();
	}

	@Override
	public synchronized void setAdListener(AdListener l)
	{
		mAdListeners.add(l);
	}

	@Override
	public void show()
	{

	}

	@Override
	public synchronized void release()
	{
		// Listeners are cleared before the ad, so nothing is notified while it is being released.
		if (mAdListeners != null)
		{
			mAdListeners.clear();
		}
		if (nativeAd != null)
		{
			nativeAd.a();
			nativeAd = null;
		}
	}
}
