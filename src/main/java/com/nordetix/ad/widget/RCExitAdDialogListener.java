package com.nordetix.ad.widget;

import android.widget.Button;

import com.nordetix.ad.R;
import com.nordetix.ad.bean.CustomNativeAdData;
import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.NativeAdListener;

/**
 * Only the callback that carries a NativeAd does anything; the other callbacks are left empty.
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
        // Exit and cancel are wired only once an ad has loaded.
        dialog.view.findViewById(R.id.tv_exit).setOnClickListener(dialog);
        dialog.view.findViewById(R.id.tv_cancel).setOnClickListener(dialog);
    }
}
