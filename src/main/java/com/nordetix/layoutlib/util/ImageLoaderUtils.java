/*
 * Shows images through the shared ImageLoader: displayImage loads any URI with a listener that
 * first shows the default placeholder, while displayImageWithSize turns a local path into a file
 * URI, tags the view with it and decodes to a given size.
 */
package com.nordetix.layoutlib.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nordetix.layoutlib.R;

public class ImageLoaderUtils {
    public static void displayImage(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri,
                view, new DefaultImageLoadingListener(view));
    }
    public static void displayImageWithSize(String mPath, ImageView mImageView, ImageSize mImageSize) {
        // An empty path only gets the placeholder and starts no load.
        if (TextUtils.isEmpty(mPath)) {
            mImageView.setImageResource(R.mipmap.load_default);
        } else {
            mImageView.setImageResource(R.mipmap.load_default);
            String imagePath = ImageLoaderUtils.toFileUri(mPath);
            mImageView.setTag(imagePath);
            ImageLoader.getInstance().displayImage(imagePath,
                    new ImageSizeViewAware(mImageView, mImageSize));
        }
    }

    private static String toFileUri(String path) {
        return ("file:///" + path);
    }
}
