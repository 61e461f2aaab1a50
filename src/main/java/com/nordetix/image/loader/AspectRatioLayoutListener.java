/*
 * One-shot layout listener that, once the ImageView has been measured, sets its height from its
 * measured width and the given width-to-height ratio.
 */
package com.nordetix.image.loader;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final ScaledBitmapDisplayer displayer;
	final ImageView view;
	final float aspectRatio;
	
	AspectRatioLayoutListener(ScaledBitmapDisplayer displayer, ImageView view, float aspectRatio){
		this.displayer = displayer;
		this.view = view;
		this.aspectRatio = aspectRatio;
	}
	
	@Override
	public void onGlobalLayout() {
		// Removed first so the layout pass triggered by setLayoutParams does not run this again.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int width = view.getMeasuredWidth();
        // E.g. width 600 and ratio 1.5 give height 400; the cast truncates any fraction.
        int height = (int) (width / aspectRatio);  
        
        ViewGroup.LayoutParams params = view.getLayoutParams();  
        params.width = width;  
        params.height = height;  
        view.setLayoutParams(params);
	}
}
