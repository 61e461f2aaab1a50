/*
 * Handles the rate button by posting RateActionRunnable on the dialog's handler after clickDelay,
 * so the rating action never runs inside onClick itself.
 */
package com.nordetix.commenratedialoglib;

import android.content.Context;
import android.view.View;

class RateButtonListener implements View.OnClickListener {
	final CommentRateDialog dialog;
	final Context context;
	final boolean useMainPrefs;

	RateButtonListener(CommentRateDialog dialog, Context context,
			boolean useMainPrefs) {
		this.dialog = dialog;
		this.context = context;
		this.useMainPrefs = useMainPrefs;
	}

	@Override
	public void onClick(View v) {
		dialog.handler.postDelayed(new RateActionRunnable(this),
				dialog.clickDelay);

	}
}
