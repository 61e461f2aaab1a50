package com.nordetix.fontphoto.util;

import android.widget.ImageView;

/**
 * One load for ImageLoader2: the image url (a path, file:/// or asset:///), the thumbnail size
 * (0 keeps the decoded size), the rotation to apply and the view waiting for it.
 */
class ImageRequest {
    final ImageView imageView;
    final String url;
    final int width;
    final int height;
    final int rotation;

    ImageRequest(ImageView imageView, String url, int width, int height, int rotation) {
        this.imageView = imageView;
        this.url = url;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
