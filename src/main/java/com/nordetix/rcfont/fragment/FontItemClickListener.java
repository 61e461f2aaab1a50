/*
 * Turns a tap on a font grid cell into a FontSelectListener call with that font's config path,
 * read from the adapter's item at the tapped position.
 */
package com.nordetix.rcfont.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nordetix.rcfont.helper.FontEditLog;
import com.nordetix.rcfont.model.FontBean2;

class FontItemClickListener implements OnItemClickListener {
	final FontListFragment fragment;

	FontItemClickListener(FontListFragment fontListFragment) {
		this.fragment = fontListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a listener the tap is ignored and not logged.
		if (fragment.listener != null) {
			FontEditLog.logChangeFont(view.getContext());
			FontBean2 fontBean = (FontBean2) parent.getItemAtPosition(position);
			fragment.listener.onFontSelected(fontBean.getConfigPath());
		}
		
	}
}
