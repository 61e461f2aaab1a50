/*
 * On a click in the exit ad dialog, casts the activity's Application to FontApplication and calls
 * releaseMemory(). The dialog itself is not touched here.
 */
package com.nordetix.fontphoto.activity;

import com.nordetix.ad.widget.RCExitAdDialog;
import com.nordetix.fontphoto.FontApplication;

class ExitAdClickListener implements RCExitAdDialog.ExitClickListener {
    final HomeActivity2 activity;

    ExitAdClickListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(RCExitAdDialog dialog) {
        ((FontApplication) activity.getApplication()).releaseMemory();
    }
}
