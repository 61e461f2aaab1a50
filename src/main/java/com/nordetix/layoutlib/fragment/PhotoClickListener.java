/*
 * Opens the photo viewer when a media item is tapped. It passes the fragment's whole media list
 * and the tapped position, so the viewer can start at that item.
 */
package com.nordetix.layoutlib.fragment;

import android.content.Intent;

import com.nordetix.layoutlib.adapter.ItemClickListener;
import com.nordetix.layoutlib.activitys.PhotoShowActivityLayoutlib;
import com.nordetix.layoutlib.bean.MediaData;

import java.io.Serializable;

class PhotoClickListener implements ItemClickListener {
    final PhotoFragmentLayoutlib fragment;

    PhotoClickListener(PhotoFragmentLayoutlib fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object data) {
        if (data instanceof MediaData) {
            Intent intent = new Intent(fragment.getActivity(), PhotoShowActivityLayoutlib.class);
            // The whole list is sent, not just the tapped item. The list object must be
            // Serializable at runtime, or this cast throws.
            intent.putExtra("imagedatalist", (Serializable) fragment.mediaList);
            intent.putExtra("imageposition", position);
            fragment.startActivity(intent);
        }
    }
}
