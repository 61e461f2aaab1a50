/*
 * Worker for ImageFetcher.loadBitmap: copies the Uri's content to path, decodes a sampled bitmap
 * from that file and posts one message with the outcome.
 */
package com.nordetix.image.loader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import java.io.InputStream;

class UriBitmapThread extends Thread{
	final ImageFetcher fetcher;
	final Uri uri;
	final String path;
	final int width;
	final int height;
	
	UriBitmapThread(ImageFetcher fetcher, Uri uri, String path, int width, int height){
		super();
		this.fetcher = fetcher;
		this.uri = uri;
		this.path = path;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void run() {
		InputStream inputStream;
		int what = fetcher.successWhat;
		Bitmap bitmap = null;
		try{
			inputStream = fetcher.context.getContentResolver().openInputStream(uri);
			if(inputStream != null){
				fetcher.saveStream(inputStream, path);
				bitmap = fetcher.decodeSampledBitmap(path, width, height);
			} else{
				what = fetcher.errorWhat;
			}
		} catch(Exception e){
			e.printStackTrace();
			what = fetcher.errorWhat;
		}
		// When the content resolver gave no stream or threw, this retries from the file path
		// resolved from the Uri, which openStream also accepts as an http or https address;
		// success there restores successWhat.
		if(what == fetcher.errorWhat){
			String filename = ExifUtils.getPathFromUri(fetcher.context, uri);
			if(!TextUtils.isEmpty(filename)){
				try {
					inputStream = fetcher.openStream(filename);
					if (inputStream != null) {
						fetcher.saveStream(inputStream, path);
						bitmap = fetcher.decodeSampledBitmap(path, width, height);
						what = fetcher.successWhat;
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		Message message = fetcher.handler.obtainMessage();
		message.what = what;
		// obj is set only for a non-null bitmap, so a success message can still carry no object if
		// decoding returned null.
		if(bitmap != null)
			message.obj = bitmap;
		fetcher.handler.sendMessage(message);
	}
}
