package com.nordetix.apps.applist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one app list row, kept in the row's tag.
 */
class ViewHolder {
	final AppListAdapter adapter;
	ImageView icon;
	ImageView rightTag;
	TextView name;
	TextView free;

	ViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
