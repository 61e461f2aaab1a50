/*
 * Callback for an item tap, receiving the tapped view and its position.
 */
package com.nordetix.rcfont.fragment.listener;

import android.view.View;

public interface ItemClickListener {
	void onItemClick(View v, int position);
}
