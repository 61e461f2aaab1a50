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
import java.util.List;

/**
 * Native ad filled from the app's own promoted-app source. Show events for positions 2 and 3 are
 * posted to a remote log endpoint through sendRcAd. Results reach listeners kept in mAdListeners.
 */
public class SlidCustomNativeAd extends Ad implements VolleyRequestListener
{

	private static final String TAG = "ZTCustomNativeAd";
	static boolean mIsHomePage = false;
	private static boolean mIsHomePage1 = false;
	static boolean mIsHomeExit = false;
	/**
	 * Shared by every instance. The applyAdView overloads of the data object store into it, and
	 * onAppLoaded reads it. -100 matches no reported position, so no show event is sent until a
	 * position is set.
	 */
	static int postion = -100;
	static int app_id = 10058;
	private static int postion_Home = 1;
	static int postion_Share_Rahmen = 2;
	static int postion_Share_Gift_Box = 3;
	private static int postion_Eidt_Bird = 4;
	private static int postion_Exit_aim1 = 5;
	private static int postion_Exit_aim2 = 6;
	private static int type_Show = 0;
	static int type_Click = 1;
	static int type_PopUp_click = 2;
	private View mAdContainer;
	Context mContext;

	private List mAdListeners;

	/**
	 * Serializes app id, position and type to JSON and posts it. Nothing is sent when
	 * serialization yields an empty string. Every response callback below is empty, so the result
	 * is ignored.
	 */
	public void sendRcAd(int appid, int p, int tyep)
	{
		SendRcAd mSendRcAd = new SendRcAd();
		mSendRcAd.setApp_id(appid);
		mSendRcAd.setPostion(p);
		mSendRcAd.setType(tyep);
		String postData = GsonUtil.objectToJson(mSendRcAd);
		Log.e(TAG, "发送广告数据" + postData);
		String httpurl = "http://adcontrol.example/AdlayoutBossWeb/platform/getAdvConrolV4Log.do";
		if (!TextUtils.isEmpty(postData))
		{
			VolleyHelper.Request_Post(mContext, this, httpurl, postData, HTTPFLAG_SENDADDATAS);
		}

	}

	private static final int HTTPFLAG_SENDADDATAS = 1001;

	@Override
	public void onSuccess(String httpstr, int httpid)
	{
	}

	@Override
	public void onFail(String httpstr, int httpid)
	{
	}

	@Override
	public void onError(VolleyError httpstr, int httpid)
	{
	}

	public SlidCustomNativeAd(Context ctx, AdSize size) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		super(ctx, size);
		// These static flags are only ever set to true here, so they stay set for every later
		// instance in the process.
		mIsHomePage1 = size == AdSize.NO_CONTROLL_CUSTOM_NATIVE ? false : true;
		if (size == AdSize.CUSTOM_NATIVE_EXIT)
		{
			mIsHomeExit = true;
		}
		else if (size == AdSize.CUSTOM_NATIVE)
		{
			mIsHomePage = true;
		}
		mContext = ctx;
		mAdListeners = new ArrayList<AdListener>();
	}

	@Override
	public void loadAd()
	{
		// nextAd is asked for an entry only when the app list returns non-null. Otherwise ad
		// stays null and the load fails.
		Object app = AdManager.getDatabase(mContext).getApps();
		AppInfo ad = null;

		if (app != null)
		{
			ad = AdManager.nextAd(mContext);
		}
		onAppLoaded(ad);
	}

	public void onAppLoaded(AppInfo ad)
	{
		if (ad != null)
		{
			SlidCustomNativeAd$CustomNativeAdData data = new SlidCustomNativeAd$CustomNativeAdData(this, ad);
			data.setClickTask(new CustomNativeAdClickTask(this, ad));
			data.setApplyTask(new CustomNativeAdApplyTask(this, ad));
			onAdLoaded(data);
			// Only positions 3 and 2 send a show event. The event goes out after listeners were
			// notified, using whatever position the last applyAdView stored.
			if (postion == 3)
			{
				Log.e("ZTCustomNativeAd", "分享页礼物盒广告展示" + "loadAd");
				Log.e("ZTCustomNativeAd", "postion=" + postion);
				sendRcAd(app_id, postion_Share_Gift_Box, type_Show);

			}
			else if (postion == 2)
			{
				Log.e("ZTCustomNativeAd", "~~~~~分享页相框广告展示");
				Log.e("ZTCustomNativeAd", "postion=" + postion + "  mIsHomePage=" + mIsHomePage + "  mIsHomeExit=" + mIsHomeExit);
				sendRcAd(app_id, postion_Share_Rahmen, type_Show);
			}
		}
		else
		{
			onAdLoadFailed();
		}
	}

	private void onAdLoadFailed()
	{
		for (AdListener l : (List<AdListener>) mAdListeners)
		{
			// Every failure is reported with code 0.
			l.onAdFailedToLoad(0);
		}
	}

	private void onAdLoaded(SlidCustomNativeAd$CustomNativeAdData data)
	{
		// A bound container is filled before listeners run, so they see it populated.
		if (mAdContainer != null)
		{
			data.applyAdView(mAdContainer);
		}
		for (AdListener l : (List<AdListener>) mAdListeners)
		{
			// Only NativeAdListener receives the data. Plain AdListeners hear nothing on success.
			if (l instanceof NativeAdListener)
			{
				((NativeAdListener) l).onAdLoaded(data);
			}
		}
	}

	@Override
	public void show()
	{

	}

	final void onAdOpened()
	{
		for (AdListener l : (List<AdListener>) mAdListeners)
		{
			l.onAdOpened();
		}
		// Each open triggers another load right after the listeners are notified.
		loadAd();
	}

	@Override
	public synchronized void setAdListener(AdListener l)
	{
		mAdListeners.add(l);
	}

	@Override
	public synchronized void release()
	{
		// Only listeners are dropped. A later load still runs but notifies no one.
		if (mAdListeners != null)
		{
			mAdListeners.clear();
		}
	}

	public void bindAdContainer(View adContainer)
	{
		this.mAdContainer = adContainer;
	}

}
