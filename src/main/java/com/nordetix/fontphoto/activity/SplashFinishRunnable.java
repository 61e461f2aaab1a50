/*
 * Ends the splash screen with RESULT_OK for the caller. The transition set after finish() makes
 * the screen fade out instead of using the default animation.
 */
package com.nordetix.fontphoto.activity;

import android.app.Activity;

class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
