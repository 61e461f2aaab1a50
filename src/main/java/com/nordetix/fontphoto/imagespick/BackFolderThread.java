package com.nordetix.fontphoto.imagespick;

import java.util.List;

/**
 * Moves up one folder off the main thread.
 */
class BackFolderThread extends Thread {
	final CloudDropboxImageFragment fragment;

	BackFolderThread(CloudDropboxImageFragment fragment){
		this.fragment=fragment;
	}
	
	public void run() {
		// The parent comes from parentPaths, which is filled only when a folder's listing loaded.
		fragment.currentPath = fragment.parentPaths.get(fragment.currentPath);															
		List<ImageItem> data = fragment.loadEntries(fragment.currentPath);
		fragment.adapter.setItems(data);
		fragment.handler.sendEmptyMessage(0);
		fragment.handler.sendEmptyMessage(1);
	}
}
