/*
 * Runs on the thread of its Looper and receives results from image loading. For message what 2 it
 * takes the next pending request and shows the bitmap only if the ImageView's tag still equals the
 * request URL. It then marks the loader idle and, while a loader thread exists, starts the next
 * load, so loads proceed one at a time.
 */
package com.nordetix.fontphoto.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {

	final ImageLoader2 imageLoader;
	
	ImageLoadHandler(final ImageLoader2 imageLoader) {
		this.imageLoader = imageLoader;
	}
	
	@Override
	public void handleMessage(final Message message) {
		if (message != null) {
			switch (message.what) {
			case 2:
				// 仅当请求的url仍与ImageView的tag一致时才显示图片
				final ImageRequest request = imageLoader.pendingRequests.remove();
				if ((request != null) && (request.imageView != null) && (request.imageView.getTag() != null) && (request.url != null)) {
					if (message.obj instanceof Bitmap) {
						final Bitmap bitmap = (Bitmap) message.obj;
						if ((bitmap != null) && request.url.equals((String) (request.imageView.getTag()))) {
							imageLoader.displayImage(request.imageView, bitmap, imageLoader.animate);
							// Cleared after the first display, so only that image is shown
							// animated until the flag is set again.
							imageLoader.animate = false;
						}
					}
				}
			}
		}
		// Runs for every message, matched or not, so the loader is never left waiting.
		imageLoader.idle = true;
		
		if (imageLoader.loaderThread != null) {
			imageLoader.startNextLoad();
		}
	}
	
}
