package com.nordetix.commenratedialoglib;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Follows one star's bounce; when it ends, the star drops the finished animation.
 */
class StarAnimationListener implements Animation.AnimationListener {
	final CommentRateDialog dialog;
	final ImageView star;

	StarAnimationListener(CommentRateDialog dialog, ImageView star) {
		this.dialog = dialog;
		this.star = star;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		star.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
