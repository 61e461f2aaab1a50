/*
 * Dialog button handler that closes the current dialog if one is set. It then reports code 100 to
 * the Smaato interstitial manager through onAdError, logs the click, and opens the crop screen
 * with showCropActivity().
 */
package com.nordetix.fontphoto.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;

class EditBackAdEditListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    EditBackAdEditListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.currentDialog != null) {
            activity.currentDialog.dismiss();
        }
        SmaatoInterstitialManager.getInstance(activity).onAdError(100);
        Log.e("smaato", " yes checkSave() on click BACKAD_EDIT_TO_HOME");
        activity.showCropActivity();

    }
}
