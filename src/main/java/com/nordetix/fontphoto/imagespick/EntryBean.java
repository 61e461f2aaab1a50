/*
 * Pairs a Dropbox Entry with a loading flag that DropboxGridAdapter sets while a thumbnail
 * download for that entry runs.
 */
package com.nordetix.fontphoto.imagespick;

import com.dropbox.client2.DropboxAPI.Entry;

public class EntryBean {
	private Entry entry;
	/**
	 * 用于标记是否正在加载图标。
	 */
	private boolean isLoading = false;

	public Entry getEntry() {
		return entry;
	}

	public void setEntry(Entry entry) {
		this.entry = entry;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
}
