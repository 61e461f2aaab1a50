/*
 * Serves a house ad drawn from the local app database as a native ad. loadAd takes the next
 * AppInfo from AdManager and wraps it in CustomNativeAdData with click and apply tasks. It binds
 * the data to any container given through bindAdContainer, then hands it to every
 * NativeAdListener. CustomNativeAdData fills a layout found by fixed view ids, tags the root view
 * with itself and routes clicks on the root and all its descendants to its click task. The static
 * position field is shared by all instances: applyAdView variants set it, and later loads read it
 * to decide which show event to post to the ad-control server.
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.nordetix.ad.R;
import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.inf.NativeAdListener;
import com.nordetix.ad.util.GsonUtil;
import com.nordetix.ad.utils.DialogController;
import com.nordetix.ad.utils.ExitDialogController;
import com.nordetix.ad.volley.VolleyHelper;
import com.nordetix.ad.volley.VolleyRequestListener;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class SlidCustomNativeAd extends Ad implements VolleyRequestListener
{

	private static final String TAG = "ZTCustomNativeAd";
	/**
	 * Nothing in this class resets these class-wide flags to false, so once an instance is built
	 * with a matching size they stay true for every instance.
	 */
	static boolean mIsHomePage = false;
	private static boolean mIsHomePage1 = false;
	static boolean mIsHomeExit = false;
	/**
	 * Class-wide current slot, -100 until an applyAdView variant stores a caller's or controller's
	 * position; the last view bound decides what onAppLoaded reports.
	 */
	static int postion = -100;
	/**
	 * App id sent in every report; the postion_ and type_ constants are the slot and event codes
	 * this class passes with it to sendRcAd.
	 */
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
	 * Serialises a SendRcAd of app id, slot and event type to JSON with GsonUtil and posts it
	 * through Volley tagged HTTPFLAG_SENDADDATAS; an empty JSON string sends nothing. Replies
	 * reach the empty callbacks below, so the outcome is ignored.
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

	/**
	 * Report responses, failures and errors are all dropped; sendRcAd does not wait on or act on
	 * them.
	 */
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

	/**
	 * Records the requested slot kind in the shared static flags and starts with an empty listener
	 * list; loadAd reports synchronously, so listeners must be added with setAdListener first to
	 * hear the result.
	 */
	public SlidCustomNativeAd(Context ctx, AdSize size) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		super(ctx, size);
		// True for every size except NO_CONTROLL_CUSTOM_NATIVE.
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

	/**
	 * Builds the ad data for a non-null app and posts a show event only when the position left by
	 * an earlier applyAdView is 3 or 2; any other position, including the initial -100, loads
	 * without a report. A null app gives every listener a load failure instead.
	 */
	public void onAppLoaded(AppInfo ad)
	{
		if (ad != null)
		{
			CustomNativeAdData data = new CustomNativeAdData(this, ad);
			data.setClickTask(new CustomNativeAdClickTask(this, ad));
			data.setApplyTask(new CustomNativeAdApplyTask(this, ad));
			onAdLoaded(data);
			// Example: after applyAdView(view, 3), the next load posts sendRcAd(10058, 3, 0), the
			// gift-box slot with the show type.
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
		// Error code 0 is the only failure code this class sends.
		for (AdListener l : (List<AdListener>) mAdListeners)
		{
			l.onAdFailedToLoad(0);
		}
	}

	private void onAdLoaded(CustomNativeAdData data)
	{
		// A bound container is filled before listeners are told, so it already shows the ad when
		// they run; listeners that are not NativeAdListener get nothing here.
		if (mAdContainer != null)
		{
			data.applyAdView(mAdContainer);
		}
		for (AdListener l : (List<AdListener>) mAdListeners)
		{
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
		// After every listener hears the open, loadAd fetches the next app entry, which fills any
		// bound container and notifies listeners again.
		for (AdListener l : (List<AdListener>) mAdListeners)
		{
			l.onAdOpened();
		}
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
		// Drops all listeners so later loads notify nobody; synchronized together with
		// setAdListener.
		if (mAdListeners != null)
		{
			mAdListeners.clear();
		}
	}

	public void bindAdContainer(View adContainer)
	{
		// Every later successful load is applied to this container; while it is null, applying is
		// left to the listeners.
		this.mAdContainer = adContainer;
	}

	/**
	 * Binds one AppInfo to a view tree; the root view's tag holds the bound instance so a later
	 * bind can detach the previous one first.
	 */
	public static class CustomNativeAdData implements NativeAd, View.OnClickListener
	{
		private AppInfo mApp;
		final SlidCustomNativeAd ad;
		private Runnable mClickTask;
		private Runnable mApplyTask;

		public CustomNativeAdData(SlidCustomNativeAd slidCustomNativeAd, AppInfo app)
		{

			ad = slidCustomNativeAd;
			this.mApp = app;
		}

		public void setClickTask(Runnable mClickTask)
		{
			this.mClickTask = mClickTask;
		}

		public void setApplyTask(Runnable mApplyTask)
		{

			this.mApplyTask = mApplyTask;
		}

		@Override
		public String getAdSocialContext()
		{
			return mApp.getCate();
		}

		@Override
		public String getAdCallToAction()
		{
			return mApp.getAppName();
		}

		@Override
		public String getAdBody()
		{
			return mApp.getDescription();
		}

		@Override
		public void showIcon(ImageView iv)
		{
			ImageLoader.getInstance().displayImage(mApp.getIconUrl(), iv);
		}

		@Override
		public void showImage(ImageView iv)
		{
			ImageLoader.getInstance().displayImage(mApp.getDetailImageUrl(), iv);
		}

		@Override
		public void applyAdView(View view)
		{
			doViewApply(view);
			registerViewForInteraction(view);
		}

		@Override
		public void applyAdView(View view, int p)
		{
			// Writes the class-wide position before binding, so the next onAppLoaded uses p to
			// choose its report.
			SlidCustomNativeAd.postion = p;
			applyAdView(view);

		}

		private void doViewApply(View view)
		{
			// The apply task runs before any view lookup. Each widget below is looked up by a
			// fixed id and filled only if present, so a layout may leave any of them out.
			if (mApplyTask != null)
			{
				mApplyTask.run();
			}
			String title = getAdTitle();
			String socialContext = getAdSocialContext();
			String callToAction = getAdCallToAction();
			String adBody = getAdBody();
			view.setVisibility(View.VISIBLE);
			ImageView icon = (ImageView) view.findViewById(R.id.facebook_native_ad_icon);
			View image = view.findViewById(R.id.facebook_native_ad_image);
			TextView adTitle = (TextView) view.findViewById(R.id.facebook_native_ad_title);
			TextView adText = (TextView) view.findViewById(R.id.facebook_native_ad_desc);
			TextView adSocialContext = (TextView) view.findViewById(R.id.facebook_native_ad_social);
			Button adActionButton = (Button) view.findViewById(R.id.facebook_native_ad_btn);
			RatingBar adRatingBar = (RatingBar) view.findViewById(R.id.facebook_native_ad_rating);
			View adChoices = view.findViewById(R.id.facebook_native_ad_choices_container);
			// The choices container is only emptied here; this ad type puts nothing into it.
			if (adChoices != null)
			{
				if (adChoices instanceof ViewGroup)
				{
					((ViewGroup) adChoices).removeAllViewsInLayout();
				}
			}
			if (adTitle != null)
			{
				adTitle.setText(title);
			}
			if (adText != null)
			{
				adText.setText(adBody);
			}
			if (adSocialContext != null)
			{
				adSocialContext.setText(socialContext);
			}
			if (adActionButton != null)
			{
				adActionButton.setText(callToAction);
			}
			if (icon != null)
			{
				showIcon(icon);
			}
			if (image != null)
			{
				// Replace a placeholder view with an ImageView at the same position
				if (!(image instanceof ImageView))
				{
					int imageId = image.getId();
					ViewGroup parent = (ViewGroup) image.getParent();
					ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
					// The old index lets the replacement go back to the same place among its
					// siblings; if the view is not found, it is left as is and no image is shown.
					int index = getChildIndex(parent, image);
					if (index != -1)
					{
						parent.removeView(image);
						image = new ImageView(view.getContext());
						image.setLayoutParams(layoutParams);
						image.setId(imageId);
						((ImageView) image).setScaleType(ImageView.ScaleType.FIT_XY);
						parent.addView(image, index);
					}
				}
				if (image instanceof ImageView)
				{
					showImage((ImageView) image);
				}
			}
			if (adRatingBar != null)
			{
				showRating(adRatingBar);
			}

		}

		private int getChildIndex(ViewGroup parent, View image)
		{
			// Identity scan over direct children only; returns -1 when image is not one of them.
			for (int i = 0; i < parent.getChildCount(); i++)
			{
				if (parent.getChildAt(i) == image)
				{
					return i;
				}
			}

			return -1;
		}

		private void registerViewForInteraction(View view)
		{
			registeAd(view);
		}

		private void registerViewForInteraction(View view, List l)
		{
			// Extra views get the same click listener even when they sit outside the bound root.
			registeAd(view);
			for (View clickableView : (List<View>) l)
			{
				clickableView.setOnClickListener(this);
			}
		}

		private void registeAd(View view)
		{
			// Any earlier ad on this view is detached through its unregisteView before this
			// instance takes the tag and the listeners.
			if (view.getTag() != null)
			{
				NativeAd tmp = (NativeAd) view.getTag();
				tmp.unregisteView(view);
			}
			view.setTag(this);
			setListener(view);
		}

		private void setListener(View view)
		{
			// Depth-first: every descendant and then the view itself get this listener, so a tap
			// anywhere in the tree runs the click task.
			if (view instanceof ViewGroup)
			{
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				{
					setListener(((ViewGroup) view).getChildAt(i));
				}
			}
			view.setOnClickListener(this);
		}

		@Override
		public String getAdTitle()
		{
			// Reads the same name as getAdCallToAction, so title and button show the same text.
			return mApp.getAppName();
		}

		@Override
		public void showRating(RatingBar bar)
		{
			// The layout's star count is kept, raised only if the level exceeds it, so the rating
			// fills part of the bar.
			int rating = mApp.getLevel();
			bar.setVisibility(View.VISIBLE);
			// Example: a 5-star bar with level 3 keeps 5 stars and shows 3 filled; with level 7 it
			// becomes 7 stars, all filled.
			bar.setNumStars(Math.max(bar.getNumStars(), rating));
			bar.setRating((float) rating);
		}

		@Override
		public void onClick(View v)
		{
			Log.e("AD", "click ad");
			if (mClickTask != null)
			{
				mClickTask.run();
			}

		}

		@Override
		public void applyAdView(View view, List otherViews)
		{
			doViewApply(view);
			registerViewForInteraction(view, otherViews);
		}

		@Override
		public void unregisteView(View view)
		{
			// Only the root's listener is cleared; descendants set by setListener keep pointing to
			// this instance.
			view.setOnClickListener(null);
		}

		private DialogController mydialogController;

		@Override
		public void applyAdView(DialogController dialogController)
		{
			// The button image is shown only when the controller asks for it, and the position
			// comes from the controller. The button listener is set after the content view is
			// bound, so it replaces any click listener the content binding put on the button.
			if (dialogController.isNeedShowBtn())
			{
				showImage(dialogController.getBtnView());
			}
			SlidCustomNativeAd.postion = dialogController.getPosition();
			applyAdView(dialogController.getContentView());

			mydialogController = dialogController;
			dialogController.getBtnView().setOnClickListener(new CustomNativeAdDialogClickListener(this, dialogController));
		}

		private ExitDialogController myExitDialogController;

		@Override
		public void applyAdView(ExitDialogController exitDialogController)
		{
			if (exitDialogController.isNeedShowBtn())
			{
				showImage(exitDialogController.getBtnView());
			}
			SlidCustomNativeAd.postion = exitDialogController.getPosition();
			applyAdView(exitDialogController.getContentView());

			myExitDialogController = exitDialogController;
			exitDialogController.getBtnView().setOnClickListener(new CustomNativeAdExitDialogClickListener(this, exitDialogController));
		}

		@Override
		public void showDialog()
		{
			// Needs applyAdView(DialogController) to have run, as only it sets mydialogController;
			// an exit controller is not used here.
			mydialogController.showDialog();
		}

	}
}
