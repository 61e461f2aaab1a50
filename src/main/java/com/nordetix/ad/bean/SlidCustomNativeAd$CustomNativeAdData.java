package com.nordetix.ad.bean;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.ad.R;
import com.nordetix.ad.utils.DialogController;
import com.nordetix.ad.utils.ExitDialogController;
import com.nordetix.apps.bean.AppInfo;

import java.util.List;

/**
 * Binds one loaded app entry to a layout that uses the same facebook_native_ad_* ids as the
 * Facebook ad, so one layout serves both.
 */
public class SlidCustomNativeAd$CustomNativeAdData implements NativeAd, View.OnClickListener
{
	private AppInfo mApp;
	final SlidCustomNativeAd ad;
	private Runnable mClickTask;
	private Runnable mApplyTask;

	public SlidCustomNativeAd$CustomNativeAdData(SlidCustomNativeAd slidCustomNativeAd, AppInfo app)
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
		// Stores the position in the shared static before applying, so the next onAppLoaded
		// reports for this position.
		SlidCustomNativeAd.postion = p;
		applyAdView(view);

	}

	private void doViewApply(View view)
	{
		// The apply task runs on every apply, before the view is filled.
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
		// Empties whatever the shared AdChoices container holds. This ad adds nothing to it.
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
				// The index is -1 when the placeholder is not a direct child of its parent. The
				// placeholder then stays, and since it is not an ImageView no image is shown.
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
		registeAd(view);
		for (View clickableView : (List<View>) l)
		{
			clickableView.setOnClickListener(this);
		}
	}

	private void registeAd(View view)
	{
		// The tag holds the NativeAd last bound to this view, and that ad unregisters first. This
		// also runs when the tag is this same object; setListener then re-attaches.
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
		// Every view in the tree, root included, gets this as its click listener. Any tap in the
		// layout runs the click task and replaces listeners the children had.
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
		// Clears only the root's listener. Children set by setListener keep theirs.
		view.setOnClickListener(null);
	}

	private DialogController mydialogController;

	@Override
	public void applyAdView(DialogController dialogController)
	{
		if (dialogController.isNeedShowBtn())
		{
			showImage(dialogController.getBtnView());
		}
		// Position is stored before applyAdView fills the content view.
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
		// Requires applyAdView(DialogController) to have run first; until then mydialogController
		// is null.
		mydialogController.showDialog();
	}

}
