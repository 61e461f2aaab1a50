/*
 * Fragment base that reads an optional integer "container" argument into a field when it is
 * created. It registers as a listener for clicks and item clicks, from both the platform
 * AdapterView and the sephiroth widget AdapterView.
 */
package com.nordetix.fontphoto.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

@SuppressLint("ValidFragment")
public class ContainerFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		it.sephiroth.android.library.widget.AdapterView.OnItemClickListener {

	/**
	 * Stays 0 when no arguments were set or the "container" key is absent.
	 */
	private int containerId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any view is built, so values read here are ready for onCreateView.
		loadArguments();
	}

	/**
	 * Protected so subclasses can read more keys; getArguments returns null when none were set,
	 * hence the null check.
	 */
	protected void loadArguments() {
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("container")) {
			containerId = bundle.getInt("container");
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onClick(View v) {

	}
}
