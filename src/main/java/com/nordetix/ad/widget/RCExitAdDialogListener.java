package com.nordetix.ad.widget;

import android.widget.Button;

import com.nordetix.ad.R;
import com.nordetix.ad.bean.CustomNativeAdData;
import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.NativeAdListener;

/**
 * A loaded NativeAd fills the dialog; a failed load (no fill) leaves the placeholder. Either way
 * exit and cancel get their click handling, so the user can always leave or stay.
 */
class RCExitAdDialogListener implements NativeAdListener{
    private final RCExitAdDialog dialog;

    RCExitAdDialogListener(RCExitAdDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        dialog.view.findViewById(R.id.tv_exit).setOnClickListener(dialog);
        dialog.view.findViewById(R.id.tv_cancel).setOnClickListener(dialog);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        dialog.isAdLoaded = true;
        // Clears the placeholder images before the loaded ad fills the container.
        dialog.ivIcon.setImageBitmap(null);
        dialog.ivImage.setImageBitmap(null);
        nativeAd.applyAdView(dialog.mLinearAdContainer);
        if (nativeAd instanceof CustomNativeAdData){
            Button btn = (Button) dialog.view.findViewById(R.id.facebook_native_ad_btn);
            btn.setText(R.string.com_nordetix_ad_sdk_exit_install);
        }
        dialog.view.findViewById(R.id.tv_exit).setOnClickListener(dialog);
        dialog.view.findViewById(R.id.tv_cancel).setOnClickListener(dialog);
    }
}
