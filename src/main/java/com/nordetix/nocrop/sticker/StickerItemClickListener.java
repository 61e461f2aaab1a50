/*
 * Registered by StickerPanel as the grid's item-click listener; its body is empty, so taps act
 * through the StickerClickListener that StickerAdapter gives each cell.
 */
package com.nordetix.nocrop.sticker;

import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener{

	final StickerPanel panel;
	
	StickerItemClickListener (StickerPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
