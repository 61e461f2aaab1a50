/*
 * Keeps a row's two image views in the row's tag, so getView skips repeated findViewById lookups.
 */
package com.nordetix.rcfont.adapter;

import android.widget.ImageView;

class FontTextViewHolder {
	/* icon */
	ImageView icon;
	ImageView downloadIcon;
}
