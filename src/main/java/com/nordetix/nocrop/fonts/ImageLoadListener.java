/*
 * Shows a placeholder, the loaded bitmap or an error image in an ImageView while Universal Image
 * Loader fetches a URI. Every callback first checks that the view's tag still equals that URI, so
 * a view reused for another image is left alone. When a background view is given, a loaded bitmap
 * also starts an async palette pass that colours that view.
 */
package com.nordetix.nocrop.fonts;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    private ImageView imageView;
    private int loadingResId;
    private int failResId;
    Context context;
    final ImageLoaderHelper host;

    View backgroundView;

    public ImageLoadListener(ImageLoaderHelper host, Context context, ImageView imageView, View backgroundView, int loadingResId, int failResId) {
        this.host = host;
        this.imageView = imageView;
        this.backgroundView = backgroundView;
        this.loadingResId = loadingResId;
        this.failResId = failResId;
        this.context = context;
    }

    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        if (matchesTag(imageUri))
            imageView.setImageResource(loadingResId);
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (matchesTag(imageUri)) {
            imageView.setImageBitmap(loadedImage);
            // Without a background view no palette is computed.
            if (backgroundView != null)
                Palette.generateAsync(loadedImage, new PaletteBackgroundListener(this, imageUri));
        }
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        if (matchesTag(imageUri))
            imageView.setImageResource(failResId);
    }


    boolean matchesTag(String url) {
        String tag = (String) imageView.getTag();
        // An empty or missing tag never matches, so views without a tag receive no image.
        return !TextUtils.isEmpty(tag) && tag.equals(url);
    }

}
