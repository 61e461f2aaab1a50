/*
 * Wraps a native ad from the com.facebook.ads library behind the shared Ad and NativeAd
 * interfaces. The constructor picks the placement key from meta-data for the share size. It builds
 * the library ad with a FacebookAdListener that receives this object and its listener list, and
 * loadAd then asks the library ad for content. FacebookNativeAdData copies the library ad's texts,
 * images and rating into a layout found by fixed ids, registers the view with the library ad and
 * adds its choices view. The position field is static and shared by all instances; the applyAdView
 * variants set it.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.ac;
import com.facebook.ads.ae;
import com.facebook.ads.b_2;
import com.nordetix.ad.R;
import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.util.GsonUtil;
import com.nordetix.ad.utils.DialogController;
import com.nordetix.ad.utils.ExitDialogController;
import com.nordetix.ad.utils.LogUtil;
import com.nordetix.ad.volley.VolleyHelper;
import com.nordetix.ad.volley.VolleyRequestListener;
import com.nordetix.image.loader.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class SlidFacebookNativeAd extends Ad implements VolleyRequestListener
{

	private static final String TAG = "FacebookNativeAd";
	static boolean mIsHomePage = false;
	private static boolean mIsSharePage = false;
	static boolean mIsHomeExit = false;
	/**
	 * Class-wide slot, -100 until an applyAdView variant stores a caller's or controller's
	 * position.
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

	/**
	 * Posts the SendRcAd fields as JSON tagged HTTPFLAG_SENDADDATAS, and an empty JSON string
	 * sends nothing; of the replies, only a success is logged.
	 */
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

	/**
	 * Only FACEBOOK_NATIVE_SHARE_SLID sets mAdKey; for any other size the key is still null when
	 * refreshAd builds the library ad. The listener list is created before refreshAd, which hands
	 * it to FacebookAdListener.
	 */
	public SlidFacebookNativeAd(Context ctx, AdSize size) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		super(ctx, size);
		mContext = ctx;
		if (size == AdSize.FACEBOOK_NATIVE_SHARE_SLID)
		{// 分享服页
			mAdKey = AppUtils.getMetaDataString(mContext, mContext.getString(R.string.facebook_key_native_share));
		}

		mAdListeners = new ArrayList<AdListener>();
		refreshAd(mContext);
		Log.e(TAG, "SLDEpostion=" + postion + "" + "SlidFacebookNativeAd AdSize" + size);
	}

	/**
	 * Calls a() on any previous library ad before replacing it with a new one for the same key, so
	 * each refresh leaves one current instance with a fresh FacebookAdListener.
	 */
	final void refreshAd(Context ctx)
	{
		if (nativeAd != null)
		{
			nativeAd.a();
		}
		nativeAd = new com.facebook.ads.w(ctx, mAdKey);
		nativeAd.a(new FacebookAdListener(SlidFacebookNativeAd.this, mAdListeners));
	}

	/**
	 * Relies on nativeAd being set by the constructor or refreshAd; release sets it to null.
	 */
	@Override
	public void loadAd()
	{
		LogUtil.e("FacebookNativeAd loadAd");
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
		// Clears listeners, then calls a() on the library ad and drops it, so refreshAd must run
		// before another loadAd.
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

	/**
	 * Adapts one library ad to NativeAd; every text, image and rating call reads from mAd.
	 */
	public static class FacebookNativeAdData implements NativeAd
	{

		final SlidFacebookNativeAd ad;
		private com.facebook.ads.w mAd;

		public FacebookNativeAdData(SlidFacebookNativeAd facebookNativeAd, com.facebook.ads.w mAd2)
		{

			ad = facebookNativeAd;
			mAd = mAd2;
		}

		@Override
		public String getAdSocialContext()
		{
			return mAd.i();
		}

		@Override
		public String getAdCallToAction()
		{
			return mAd.h();
		}

		@Override
		public String getAdBody()
		{
			return mAd.g();
		}

		@Override
		public void showIcon(ImageView iv)
		{
			ac icon = mAd.d();
			if (icon != null)
			{
				com.facebook.ads.w.a(icon, iv);
			}
		}

		@Override
		public void showImage(ImageView iv)
		{
			ac icon = mAd.e();
			if (icon != null)
			{
				com.facebook.ads.w.a(icon, iv);
			}
		}

		@Override
		public void applyAdView(View view)
		{
			// Fills the layout first, then passes the view to the library ad, and finally rebuilds
			// the choices container.
			doViewApply(view);
			mAd.a(view);
			addAdChoicesView(view);
		}

		private void addAdChoicesView(View view)
		{
			ViewGroup adChoicesContainer = (ViewGroup) view.findViewById(R.id.facebook_native_ad_choices_container);
			if (adChoicesContainer != null)
			{
				b_2 adChoicesView = new b_2(view.getContext(), mAd, true);
				// The container is emptied first, so repeated binds leave exactly one choices view
				// in it.
				adChoicesContainer.removeAllViews();
				adChoicesContainer.addView(adChoicesView);
			}
		}

		private void doViewApply(View view)
		{
			// A different ad bound to this view is detached first; rebinding the same instance
			// skips that step.
			if (view.getTag() != null)
			{
				NativeAd tmp = (NativeAd) view.getTag();
				if (this != tmp)
				{
					tmp.unregisteView(view);
				}
			}
			view.setTag(this);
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
				// Replace a placeholder view with a MediaView at the same position
				if (!(image instanceof MediaView))
				{
					int imageId = image.getId();
					ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
					ViewGroup parent = (ViewGroup) image.getParent();
					// If the placeholder is not found among its parent's direct children, it stays
					// and no media is attached.
					int index = getChildIndex(parent, image);
					if (index != -1)
					{
						parent.removeView(image);
						image = new MediaView(view.getContext());
						image.setLayoutParams(layoutParams);
						((MediaView) image).setId(imageId);
						parent.addView(image, index);
					}
				}
				if (image instanceof MediaView)
				{
					((MediaView) image).setNativeAd(mAd);
				}
			}
			if (adRatingBar != null)
			{
				showRating(adRatingBar);
			}

		}

		private int getChildIndex(ViewGroup parent, View image)
		{
			for (int i = 0; i < parent.getChildCount(); i++)
			{
				if (parent.getChildAt(i) == image)
				{
					return i;
				}
			}

			return -1;
		}

		@Override
		public String getAdTitle()
		{
			return mAd.f();
		}

		@Override
		public void showRating(RatingBar bar)
		{
			// A null rating hides the bar. Otherwise the star count is b() cast to int, so 4.9
			// would give 4 stars, and the fill comes from a().
			ae rating = mAd.j();
			int numStars = 0;

			if (rating != null)
			{
				bar.setVisibility(View.VISIBLE);
				numStars = (int) rating.b();
				bar.setNumStars(numStars);
				bar.setRating((float) rating.a());
			}
			else
			{
				bar.setVisibility(View.GONE);
			}
		}

		@Override
		public void applyAdView(View view, List otherViews)
		{
			doViewApply(view);
			mAd.a(view, otherViews);
			addAdChoicesView(view);
		}

		@Override
		public void unregisteView(View view)
		{
			// The view argument is not used; only mAd.p() is called.
			mAd.p();
		}

		private DialogController mydialogController;

		@Override
		public void applyAdView(DialogController dialogController)
		{
			// Unlike the exit variant, the button image is loaded from mAd.e().a() through
			// ImageLoader rather than showImage. The button listener is set after the content view
			// is bound, so it replaces any click listener set there.
			if (dialogController.isNeedShowBtn())
			{
				ImageLoader.getInstance().displayImage(mAd.e().a(), dialogController.getBtnView());
			}
			SlidFacebookNativeAd.postion = dialogController.getPosition();
			applyAdView(dialogController.getContentView());

			mydialogController = dialogController;
			dialogController.getBtnView().setOnClickListener(new FacebookDialogClickListener(this, dialogController));
		}

		private ExitDialogController myExitDialogController;

		@Override
		public void applyAdView(ExitDialogController exitDialogController)
		{
			if (exitDialogController.isNeedShowBtn())
			{
				showImage(exitDialogController.getBtnView());
			}
			SlidFacebookNativeAd.postion = exitDialogController.getPosition();
			applyAdView(exitDialogController.getContentView());

			myExitDialogController = exitDialogController;
			exitDialogController.getBtnView().setOnClickListener(new FacebookExitDialogClickListener(this, exitDialogController));
		}

		@Override
		public void showDialog()
		{
			// Needs applyAdView(DialogController) to have run, as only it sets mydialogController.
			mydialogController.showDialog();
		}

		@Override
		public void applyAdView(View view, int p)
		{
			// Stores p in the class-wide position before binding.
			SlidFacebookNativeAd.postion = p;
			applyAdView(view);

		}
	}
}
