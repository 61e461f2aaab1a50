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
		// The parent comes from parentPaths, which is filled only when a folder's listing loaded;
		// for a folder whose listing failed it comes from the path.
		String parent = fragment.parentPaths.get(fragment.currentPath);
		if (parent == null) {
			int slash = fragment.currentPath.lastIndexOf('/');
			parent = slash <= 0 ? "/" : fragment.currentPath.substring(0, slash);
		}
		fragment.currentPath = parent;
		List<ImageItem> data = fragment.loadEntries(fragment.currentPath);
		fragment.adapter.setItems(data);
		fragment.handler.sendEmptyMessage(0);
		fragment.handler.sendEmptyMessage(1);
	}
}
