/*
 * Wraps an AlertDialog built from the comment_dialog layout, which holds two buttons and five star
 * images. Showing goes through ShowDialogRunnable, which shows the dialog and later starts the
 * staggered star bounce. Both buttons post their actions on the shared handler after clickDelay.
 * The useMainPrefs flag passed to the constructor picks which CommentPrefs values those actions
 * write.
 */
package com.nordetix.commenratedialoglib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Rating dialog
 * 
 */
public class CommentRateDialog {

	AlertDialog dialog = null;
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	private View dialogView = null;

	// Delay before a button click is handled
	long clickDelay = 0;

	/**
	 * Created on the constructing thread, so it posts to that thread's Looper; build the dialog on
	 * a thread that has one, such as the main thread.
	 */
	Handler handler = new Handler();
	private Context context;

	public CommentRateDialog(Context context, boolean useMainPrefs) {
		super();
		// dialog is still null at this point, so createDialog inflates the layout; bindButtons
		// relies on dialogView being set by it.
		dialog = createDialog(context);
		dialog.setCanceledOnTouchOutside(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			clickDelay = 200;
		}
		bindButtons(context, useMainPrefs);
	}

	public AlertDialog createDialog(Context context) {
		// Stores the context that animateStar later uses to load the animation.
		this.context = context;
		if (dialog == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			dialogView = inflater.inflate(R.layout.comment_dialog, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setView(dialogView);
			dialog = builder.create();
		}
		// Runs on every call and attaches dialogView with zero spacing on all four sides.
		dialog.setView(dialogView, 0, 0, 0, 0);
		return dialog;
	}

	private void bindButtons(Context context, boolean useMainPrefs) {

		Button rateButton = (Button) dialogView
				.findViewById(R.id.btn_comment_rate);
		Button remindLaterButton = (Button) dialogView
				.findViewById(R.id.btn_comment_later);
		star1 = (ImageView) dialogView.findViewById(R.id.comment_dialog_start1);
		star2 = (ImageView) dialogView.findViewById(R.id.comment_dialog_start2);
		star3 = (ImageView) dialogView.findViewById(R.id.comment_dialog_start3);
		star4 = (ImageView) dialogView.findViewById(R.id.comment_dialog_start4);
		star5 = (ImageView) dialogView.findViewById(R.id.comment_dialog_start5);

		rateButton.setOnClickListener(new RateButtonListener(this, context,
				useMainPrefs));

		remindLaterButton.setOnClickListener(new LaterClickListener(this,
				useMainPrefs, context));

	}

	/**
	 * Shows the dialog; its stars start bouncing 200 ms later.
	 */
	public void showDialog() {
		new ShowDialogRunnable(this).run();
	}

	// Dismisses the dialog if it is showing, then shows it again after a delay.
	public void dismiss() {

		if (dialog.isShowing())
			dialog.dismiss();

		// The button actions dismiss the inner AlertDialog directly instead of calling this
		// method, so they do not show the dialog again.
		handler.postDelayed(new ShowDialogRunnable(this), 900);

	}

	public void startStarAnimations() {
		// Offsets count from this call: star1 at 100 ms, then 275, 375, 475 and 575 ms; at 800 ms
		// each, star5 finishes at 1375 ms.
		animateStar(star1, 100);

		animateStar(star2, 275);

		animateStar(star3, 375);

		animateStar(star4, 475);

		animateStar(star5, 575);

	}

	private void animateStar(ImageView star, int anim_delay) {

		star.setDrawingCacheEnabled(false);
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.lib_start_anim);
		// CycleInterpolator(1) runs one full sine cycle, so each star ends back at its rest
		// position.
		anim.setInterpolator(new CycleInterpolator(1));
		anim.setStartOffset(anim_delay);
		int anim_duration = 800;
		anim.setDuration(anim_duration);

		anim.setAnimationListener(new StarAnimationListener(this, star));

		star.startAnimation(anim);
	}

	/**
	 * If launching the market-scheme page throws, for example because no app handles it, the
	 * method retries with the Play Store web URL.
	 */
	public static void openMarket(Context context, String packageName) {

		StringBuilder buff = new StringBuilder();
		buff.append("market://details?id=").append(packageName);
		Uri goUrl = Uri.parse(buff.toString());
		Intent it1 = new Intent(Intent.ACTION_VIEW, goUrl);
		try {
			context.startActivity(it1);
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent(
					android.content.Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageName));
			context.startActivity(intent);
		}
	}

}
