/*
 * Click handler that reads the AdInfo tag set in ImageAd.show and opens its link as a store
 * package id.
 */
package com.nordetix.adlibrary;

import android.view.View;

class ImageAdClickListener implements View.OnClickListener {
    final ImageAd owner;

    ImageAdClickListener(ImageAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final AdInfo info = (AdInfo) v.getTag();
        ImageAd.openStore(AdManager.getInstance().getContext(), info.link);
    }
}
