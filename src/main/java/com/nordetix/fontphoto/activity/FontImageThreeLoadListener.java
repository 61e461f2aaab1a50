package com.nordetix.fontphoto.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The share page's animated preview: once it has loaded, its still picture (png) follows into the
 * second image, kept on disk only.
 */
class FontImageThreeLoadListener extends SimpleImageLoadingListener {
    final EditHandler handler;
    final String pngUrl;
    final DisplayImageOptions gifOptions;

    FontImageThreeLoadListener(EditHandler handler, String pngUrl, DisplayImageOptions gifOptions) {
        this.handler = handler;
        this.pngUrl = pngUrl;
        this.gifOptions = gifOptions;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageLoader.getInstance().displayImage(pngUrl, handler.activity.fontImageTwo, gifOptions);
    }
}
