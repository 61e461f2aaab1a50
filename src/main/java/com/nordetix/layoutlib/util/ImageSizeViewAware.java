/*
 * Image view wrapper that reports the width and height of the given ImageSize in place of what
 * ImageViewAware would report, so the loader decodes to that size.
 */
package com.nordetix.layoutlib.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

class ImageSizeViewAware extends ImageViewAware {

    private ImageSize imageSize;

    public ImageSizeViewAware(ImageView imageView, ImageSize imageSize) {
        super(imageView);
        this.imageSize = imageSize;
    }

    @Override
    public int getHeight() {
        return imageSize.getHeight();
    }

    @Override
    public int getWidth() {
        return imageSize.getWidth();
    }
}
