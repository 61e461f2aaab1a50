/*
 * Image loader listener tied to one ImageView: it shows the default placeholder there when a load
 * starts and takes no action on completion, cancellation or any failure type.
 */
package com.nordetix.layoutlib.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nordetix.layoutlib.R;

final class DefaultImageLoadingListener implements ImageLoadingListener {

    final ImageView imageView;

    DefaultImageLoadingListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
        // Every failure type, including unlisted ones, reaches an empty branch, so this listener
        // adds no error handling or fallback image.
        switch (reason.getType()) {
            case IO_ERROR:
                break;
            case DECODING_ERROR:
                break;
            case NETWORK_DENIED:
                break;
            case OUT_OF_MEMORY:
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The placeholder goes on the stored view, not on the view argument.
        imageView.setImageResource(R.mipmap.load_default);
    }

}
