/*
 * When run, marks FontPreviewActivity's download as successful and switches its lock state to
 * true.
 */
package com.nordetix.rcfont.activity;

class ShowLoadingRunnable implements Runnable {
    final FontPreviewActivity activity;

    ShowLoadingRunnable(FontPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.downloadSuccess = true;
        activity.updateLockState(true);
    }
}
