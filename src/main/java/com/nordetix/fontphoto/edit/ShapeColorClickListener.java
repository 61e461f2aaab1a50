/*
 * Handles taps in the shape color list: it reads the tapped item as an Integer color, passes it to
 * the fragment's ShapeListener if there is one, and records the position as the selected color
 * index.
 */
package com.nordetix.fontphoto.edit;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class ShapeColorClickListener implements AdapterView.OnItemClickListener {

	final ShapeFragment fragment;

	ShapeColorClickListener(ShapeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int color = (Integer) parent.getItemAtPosition(position);
		if (fragment.listener != null) {
			fragment.listener.onColorSelected(color);
		}
		fragment.selectedColorIndex = position;

	}
}
