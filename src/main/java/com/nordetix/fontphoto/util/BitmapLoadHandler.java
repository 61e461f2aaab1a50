/*
 * Serves image requests on a background looper for its ImageLoader2. Message 1 carries an
 * ImageRequest, which is decoded from a file, an asset or a plain path, optionally cut to a
 * thumbnail and rotated. The result is cached in the loader's bitmapCache and posted to the
 * loader's responseHandler as message 2. Message 3 stops the looper. The handler writes the
 * loader's shared fields bitmapCache and thumbnailCreated from this thread.
 */
package com.nordetix.fontphoto.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

class BitmapLoadHandler extends Handler {
	final ImageLoader2 loader ;
	public BitmapLoadHandler(ImageLoader2 loader,Looper looper) {
		super(looper) ;
		this.loader = loader ;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg==null)return ;
		
		switch (msg.what) {
		case 1: // load request
			Bitmap bitmap = null ;
			if(msg.obj!=null&&msg.obj instanceof ImageRequest) {
				ImageRequest request = (ImageRequest) msg.obj ;
				String url = request.url ;
				// Breaking here leaves the whole switch, so a request with a null url gets no
				// reply, while an obj that is not an ImageRequest still gets a null-bitmap reply.
				if(url==null)break ;
				if(url.startsWith("file:///")) {
					String path = url.substring("file://".length()) ;
					BitmapFactory.Options opt = ImageLoader2.getFileDecodeOptions(path) ;
					bitmap = BitmapFactory.decodeFile(path, opt) ;
					if(request.width!=0&&request.height!=0) {
						// Crops and scales to exactly width by height, recycling the decoded
						// source.
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT) ;
						loader.thumbnailCreated = true ;
					}
				}
				else if(url.startsWith("asset:///")) {
					AssetManager am = ImageLoader2.context.getAssets() ;
					InputStream ins = null ;
					try {
						ins = am.open(url.substring("asset:///".length())) ;
						BitmapFactory.Options opt = ImageLoader2.getStreamDecodeOptions(ins,request.width) ;
						bitmap = BitmapFactory.decodeStream(ins, null, opt) ;
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if(ins!=null) {
							try {
								ins.close() ;
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				else {
					BitmapFactory.Options opt = ImageLoader2.getFileDecodeOptions(url) ;
					bitmap = BitmapFactory.decodeFile(url, opt) ;
					if(request.width!=0&&request.height!=0) {
						bitmap = ThumbnailUtils.extractThumbnail(bitmap, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT) ;
						loader.thumbnailCreated = true ;
					}
				}
				if(bitmap!=null) {
					if(request.rotation!=0) {
						Matrix matrix = new Matrix() ;
						matrix.postRotate(request.rotation) ;
						// Rotation runs after the thumbnail crop, so at 90 or 270 degrees the
						// cached and delivered bitmap has width and height swapped.
						bitmap = Bitmap.createBitmap(bitmap,  0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true) ;
					}
					if(request.width!=0&&request.height!=0) {
						// Sized requests are keyed by url plus width and height, so "a.jpg" at 100
						// by 100 gives "a.jpg100100". An existing entry is kept, yet the newly
						// decoded bitmap is still delivered.
						if(loader.bitmapCache.get(url+request.width+request.height)==null) 
							loader.bitmapCache.put(url+request.width+request.height, bitmap) ;
					}
					else {
						if(loader.bitmapCache.get(url)==null)
							loader.bitmapCache.put(url, bitmap) ;
					}
				}
			}
			// deliver the result
			if(loader.responseHandler!=null) {
				Message message = loader.responseHandler.obtainMessage(2, bitmap) ;
				loader.responseHandler.sendMessage(message) ;
			}
			break;
			
		case 3: // quit looper
			// Quits the looper of the thread running this handler, which ends its message loop.
			Looper.myLooper().quit() ;
			break ;
			
		default:
			break;
		}
	}
}
