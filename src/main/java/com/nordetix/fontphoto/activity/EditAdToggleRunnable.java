/*
 * Applies the same check as the ad-load task under a toggle log message: requestAdConfig() runs
 * when rate 0 or rate 2 is not -1, or when rate 1 is above zero.
 */
package com.nordetix.fontphoto.activity;

import android.util.Log;

class EditAdToggleRunnable implements Runnable {
    final EditActivity activity;

    EditAdToggleRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("editActivity", " toggle  run getRcAdProbability(0)=" + activity.getAdRate(0));

        if (activity.getAdRate(0) != -1 || activity.getAdRate(1) > 0 || activity.getAdRate(2) != -1) {
            activity.requestAdConfig();
        }
    }
}
