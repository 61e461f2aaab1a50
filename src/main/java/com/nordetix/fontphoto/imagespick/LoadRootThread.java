/*
 * Lists the Dropbox root on a worker thread: it sets currentPath to "/", gives the result to the
 * adapter, then posts refresh and hide-progress messages so the views update on the handler's
 * thread.
 */
package com.nordetix.fontphoto.imagespick;

import android.util.Log;

import java.util.List;

class LoadRootThread extends Thread {
	final CloudDropboxImageFragment fragment;

	LoadRootThread(CloudDropboxImageFragment fragment){
		this.fragment=fragment;
	}
	
	public void run() {
		fragment.currentPath = "/";
		List<ImageItem> data = fragment.loadEntries(fragment.currentPath);
		Log.e("....","......size="+data.size());
		if(data != null) {
			fragment.adapter.setItems(data);
			fragment.handler.sendEmptyMessage(0);
		}
		
		fragment.handler.sendEmptyMessage(1);
	}
}
