/*
 * Logs ad rate 0 and calls requestAdConfig() when at least one of three rates allows ads.
 */
package com.nordetix.fontphoto.activity;

import android.util.Log;

class EditAdLoadRunnable implements Runnable {
    final EditActivity activity;

    EditAdLoadRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("editActivity", "mHandler run load ad" + activity.getAdRate(0));

        // Rates (-1, 0, -1) skip the request, while (-1, 3, -1) make it.
        if (activity.getAdRate(0) != -1 || activity.getAdRate(1) > 0 || activity.getAdRate(2) != -1) {
            activity.requestAdConfig();
        }

    }
}
