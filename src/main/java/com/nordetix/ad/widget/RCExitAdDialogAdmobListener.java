/*
 * On an AdMob native ad load for the exit dialog, this marks the ad loaded, clears the icon and
 * image placeholders and wires the exit and cancel buttons to the dialog. A failed load changes
 * nothing here.
 */
package com.nordetix.ad.widget;

import com.nordetix.ad.R;
import com.nordetix.ad.inf.AdMobNativeAdListener;

class RCExitAdDialogAdmobListener implements AdMobNativeAdListener {
    private final RCExitAdDialogAdmob adDialog;

    RCExitAdDialogAdmobListener(RCExitAdDialogAdmob adDialog){
        this.adDialog = adDialog;
    }

    @Override
    public void onAdLoaded() {
        adDialog.isAdLoaded = true;
        adDialog.ivIcon.setImageBitmap(null);
        adDialog.ivImage.setImageBitmap(null);
        adDialog.view.findViewById(R.id.tv_exit).setOnClickListener(adDialog);
        adDialog.view.findViewById(R.id.tv_cancel).setOnClickListener(adDialog);
    }

    @Override
    public void onAdFailedToLoad() {

    }
}
