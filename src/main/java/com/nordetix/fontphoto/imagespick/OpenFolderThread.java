/*
 * Opens a tapped Dropbox folder on a worker thread. It makes the folder's path current before
 * loading, so back() moves up from it, then fills the adapter and posts refresh and hide-progress
 * messages.
 */
package com.nordetix.fontphoto.imagespick;

import android.util.Log;

import com.dropbox.client2.DropboxAPI.Entry;

import java.util.List;

class OpenFolderThread extends Thread {
	final CloudDropboxImageFragment fragment;
	final Entry entry;

	OpenFolderThread(CloudDropboxImageFragment fragment,Entry entry){
		this.fragment=fragment;
		this.entry=entry;
	}
	
	public void run() {
		fragment.currentPath = entry.path;
		List<ImageItem> data = fragment.loadEntries(fragment.currentPath);
		Log.e("...","....data.size="+data.size());
		fragment.adapter.setItems(data);
		fragment.handler.sendEmptyMessage(0);
		fragment.handler.sendEmptyMessage(1);
	}
}
