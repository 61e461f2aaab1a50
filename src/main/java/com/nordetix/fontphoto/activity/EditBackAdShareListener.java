/*
 * Dialog button handler that closes the current dialog if one is set and logs the click. It then
 * reports code 102 to the Smaato interstitial manager through onAdError and opens the crop picker
 * with showCropPicker().
 */
package com.nordetix.fontphoto.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;

class EditBackAdShareListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    EditBackAdShareListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.currentDialog != null) {
            activity.currentDialog.dismiss();
        }
        Log.e("smaato", " yes checkSave() on click  BACKAD_SHARE_TO_HOME");
        SmaatoInterstitialManager.getInstance(activity).onAdError(102);
        activity.showCropPicker();
    }
}
