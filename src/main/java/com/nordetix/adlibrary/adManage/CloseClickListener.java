/*
 * Click handler for ADActivity's close view. Finishing the activity runs its onStop and onDestroy,
 * which hide the ad and request the next one.
 */
package com.nordetix.adlibrary.adManage;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ADActivity activity;

    CloseClickListener(ADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
