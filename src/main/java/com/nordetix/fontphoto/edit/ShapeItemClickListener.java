/*
 * Handles taps in the shape list: it reports non-zero picks and turns the tapped thumbnail path
 * into the shape path. It stores the index and name in the fragment and informs the ShapeListener.
 * It shows the addon container with its background for a real shape, or hides it for position 0.
 */
package com.nordetix.fontphoto.edit;

import android.view.View;

import com.nordetix.events.ShapeReporter;
import com.nordetix.fontphoto.R;

import it.sephiroth.android.library.widget.AdapterView;

class ShapeItemClickListener implements AdapterView.OnItemClickListener {

	final ShapeFragment fragment;

	ShapeItemClickListener(ShapeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (position != 0) {
			ShapeReporter.reportShapeSelected(fragment.getActivity(), position);
		}

		// Drops the thumbnail suffix: "shape/0/07_120.png" becomes "shape/0/07.png".
		String name = ((String) parent.getItemAtPosition(position)).replace("_120", "");
		fragment.selectedShapeIndex = position;
		if (fragment.listener != null) {
			fragment.listener.onShapeSelected(name, position);
		}
		fragment.selectedShape = name;
		if (fragment.getActivity() != null) {
			if (position == 0) {
				fragment.container.setBackgroundColor(fragment.getResources().getColor(android.R.color.transparent));
				fragment.container.setVisibility(View.INVISIBLE);
			} else {
				fragment.container.setBackgroundColor(fragment.getResources().getColor(R.color.container_background));
				fragment.container.setVisibility(View.VISIBLE);
			}
		}
	}
}
