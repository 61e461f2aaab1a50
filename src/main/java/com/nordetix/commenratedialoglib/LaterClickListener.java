/*
 * Handles the remind-later button by posting LaterRunnable on the dialog's handler after
 * clickDelay, which is 200 ms on Lollipop and later and 0 before.
 */
package com.nordetix.commenratedialoglib;

import android.content.Context;
import android.view.View;

class LaterClickListener implements View.OnClickListener {
	final CommentRateDialog dialog;
	final boolean useMainPrefs;
	final Context context;

	LaterClickListener(CommentRateDialog dialog, boolean useMainPrefs,
			Context context) {
		this.dialog = dialog;
		this.useMainPrefs = useMainPrefs;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.handler
				.postDelayed(new LaterRunnable(this), dialog.clickDelay);

	}
}
