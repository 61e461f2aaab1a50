/*
 * Routes a tap on a FontTextAdapter row to its MenuListener after logging it. The header row calls
 * onEditClick, and a font row passes that font's config path to onFileSelected.
 */
package com.nordetix.rcfont.adapter;

import android.view.View;

import com.nordetix.rcfont.helper.FontEditLog;
import com.nordetix.rcfont.model.FontBean2;

class FontTextClickListener implements View.OnClickListener {

    final FontTextAdapter adapter;

    /** 点击位置 */
    private int position;

    /**
     *
     * @param position 点击位置
     */
    public FontTextClickListener(FontTextAdapter adapter, int position) {
        this.adapter=adapter;
        // position is the adapter position including any header, and adapter.getItem turns it back
        // into the matching font.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.showHeader && position == 0) {
            FontEditLog.logDownload(v.getContext());
            adapter.pageFragment.onEditClick();
        } else {
            FontEditLog.logAddFont(v.getContext());
			adapter.pageFragment
					.onFileSelected(((FontBean2) adapter.getItem(position)).getConfigPath());
        }
    }
}
