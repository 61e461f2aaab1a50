/*
 * Displays a loaded bitmap with its ImageView resized to the bitmap's aspect ratio at the view's
 * width, then stretches it with FIT_XY to fill that box.
 */
package com.nordetix.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ScaledBitmapDisplayer implements BitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		int width = imageAware.getWidth();
		ImageView imageView = (ImageView) imageAware.getWrappedView();
		float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
		// Width 0 means the view has no size yet, so sizing is deferred to
		// AspectRatioLayoutListener; otherwise, e.g., an 800x600 bitmap at width 400 gets height
		// 300.
		if(width == 0){
		    imageView.getViewTreeObserver().addOnGlobalLayoutListener(new AspectRatioLayoutListener(this, imageView, aspectRatio));
		} else{
			imageView.getLayoutParams().width = width;
			imageView.getLayoutParams().height = (int)(width / aspectRatio);
		}
			
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageAware.setImageBitmap(bitmap);
	}

}
