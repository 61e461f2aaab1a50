/*
 * Copies an image from a Uri into a local file on a background thread and reports the outcome to a
 * Handler: downloadToFile sends the saved path, while loadBitmap also decodes a sampled Bitmap
 * from that file and sends it. Each result arrives as one message whose what is successWhat or
 * errorWhat. The worker threads read this object's package-private fields and call saveStream,
 * openStream and decodeSampledBitmap directly.
 */
package com.nordetix.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageFetcher {
	
	Handler handler;
	int errorWhat;
	int successWhat;
	Context context;
	
	public ImageFetcher(Context context, Handler handler, int successWhat, int errorWhat) {
		super();
		this.context = context;
		this.errorWhat = errorWhat;
		this.successWhat = successWhat;
		this.handler = handler;
	}
	
	public void downloadToFile(Uri uri, String path){
	    // A null Uri is reported as errorWhat at once, on the calling thread, without starting a
	    // worker.
	    if(uri != null){
	    	new UriFileThread(this, uri, path).start();
	    } else{
			Message message = handler.obtainMessage();
			message.what = errorWhat;
			handler.sendMessage(message);
	    }
	}
	
	public void loadBitmap(Uri uri, String path, int width, int height) {
		if(uri != null){
	        new UriBitmapThread(this, uri, path, width, height).start();
	    } else{
			Message message = handler.obtainMessage();
			message.what = errorWhat;
			handler.sendMessage(message);
	    }
	}
	
	void saveStream(InputStream inputStream, String path) throws IOException{
		File file = new File(path);
		// The whole stream is read into memory before the file is opened, so the target is written
		// only after reading completes; the input stream is closed even if reading fails.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024 * 1024];
		int len = -1;
		try {
	        while((len = inputStream.read(buffer)) != -1){
	            outputStream.write(buffer, 0, len);
	        }
	        outputStream.flush();
	        outputStream.close();
		} finally {
			inputStream.close();
		}
		
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		try {
		    fileOutputStream.write(outputStream.toByteArray());
		    fileOutputStream.flush();
		} finally {
		    fileOutputStream.close();
		}
	}
	
	final Bitmap decodeSampledBitmap(String path, int width, int height){
		// The EXIF orientation is read from the saved file and passed along with the requested
		// size to the decoder.
		int orientation = ExifUtils.getOrientation(path);
		return ExifUtils.decodeSampledBitmap(path, width, height, orientation);
    }
	
	final InputStream openStream(String address) throws IOException {
		InputStream inputStream;
		// http and https addresses are fetched with 10-second connect and read timeouts; anything
		// else is opened as a local file path.
		if (address.startsWith("https://") || address.startsWith("http://")) {
			URL url = new URL(address);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			inputStream = connection.getInputStream();
		} else {
			File file = new File(address);
			inputStream = new FileInputStream(file);
		}
		return inputStream;
	}
}
