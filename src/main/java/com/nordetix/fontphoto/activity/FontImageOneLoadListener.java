package com.nordetix.fontphoto.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The share page's app icon: its load start and end times are what the click log reports.
 */
class FontImageOneLoadListener extends SimpleImageLoadingListener {
    final EditHandler handler;

    FontImageOneLoadListener(EditHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        handler.activity.loadStartTime = System.currentTimeMillis();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        handler.activity.loadEndTime = System.currentTimeMillis();
    }
}
