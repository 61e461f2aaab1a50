/*
 * Wraps an ImageView but reports a fixed ImageSize as its width and height, so the image loader
 * decodes to that size instead of the view's layout size.
 */
package com.nordetix.rcfont.helper;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

class SizedImageViewAware extends ImageViewAware {

        /**
         * Must be non-null, since both getters read it.
         */
        private ImageSize imageSize;

        public SizedImageViewAware(ImageView imageView, ImageSize imageSize) {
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
