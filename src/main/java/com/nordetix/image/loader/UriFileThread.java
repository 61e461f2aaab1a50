/*
 * Worker for ImageFetcher.downloadToFile: copies the Uri's content to path, first through the
 * content resolver and then from a path resolved from the Uri. It posts one message that carries
 * path on success.
 */
package com.nordetix.image.loader;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import java.io.InputStream;

class UriFileThread extends Thread {
	
	final ImageFetcher fetcher;
	final Uri uri;
	final String path;
	
	UriFileThread(ImageFetcher fetcher, Uri uri, String path){
		super();
		this.fetcher = fetcher;
		this.uri = uri;
		this.path = path;
	}
	
	@Override
	public void run() {
		InputStream inputStream;
		int what = fetcher.successWhat;
		String resultDpath = null;
		try{
			inputStream = fetcher.context.getContentResolver().openInputStream(uri);
			if(inputStream != null){
				fetcher.saveStream(inputStream, path);
				resultDpath = path;
			} else{
				what = fetcher.errorWhat;
			}
		} catch(Exception e){
			e.printStackTrace();
			what = fetcher.errorWhat;
		}
		// Runs only after the first attempt failed; success here switches what back to successWhat
		// and records path.
		if(what == fetcher.errorWhat){
			String filename = ExifUtils.getPathFromUri(fetcher.context, uri);
			if(!TextUtils.isEmpty(filename)){
				try {
					inputStream = fetcher.openStream(filename);
					if (inputStream != null) {
						fetcher.saveStream(inputStream, path);
						resultDpath = path;
						what = fetcher.successWhat;
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		Message message = fetcher.handler.obtainMessage();
		message.what = what;
		// obj holds path only on success; an error message carries no object.
		if(resultDpath != null)
			message.obj = resultDpath;
		fetcher.handler.sendMessage(message);
	}
}
