/*
 * Pager adapter for the full-screen photo viewer. Each page is a freshly inflated image view,
 * loaded from a MediaData path at screen-width size. setMediaList copies in a new list and
 * refreshes, and getItemPosition makes the pager rebuild its pages after that refresh.
 */
package com.nordetix.layoutlib.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.bean.MediaData;
import com.nordetix.layoutlib.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

class PhotoPagerAdapter extends PagerAdapter {

    ArrayList<MediaData> mediaList = new ArrayList<MediaData>();
    /**
     * Set to the page count on each refresh and counted down by getItemPosition.
     */
    private int lastCount = 0;
    /**
     * PhotoShowActivityLayoutlib
     */
    final PhotoShowActivityLayoutlib activity;

    public PhotoPagerAdapter(PhotoShowActivityLayoutlib activitylayoutlib) {
        this.activity = activitylayoutlib;
    }

    @Override
    public int getCount() {

        return mediaList.size();
    }

    public void setMediaList(List<MediaData> list) {

        if (list != null) {
            // The list is copied, so later changes to the caller's list need another setMediaList
            // call.
            mediaList.clear();
            mediaList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {

        lastCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {

        viewgroup.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {

        return view == obj;
    }

    @Override
    public int getItemPosition(Object obj) {

        // Every call returns POSITION_NONE. With 3 pages, lastCount goes 3, 2, 1, 0, and at 0 the
        // second branch gives the same answer. The pager therefore drops and rebuilds each page,
        // which removes a deleted photo's page.
        if (lastCount > 0) {
            lastCount--;
            return POSITION_NONE;
        } else if (lastCount == 0) {
            return POSITION_NONE;
        } else {
            return super.getItemPosition(obj);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {

        View convertView = View.inflate(activity.context, R.layout.item_pager_image, null);
        ImageView iv_save_imageview = (ImageView) convertView.findViewById(R.id.iv_save_imageview);
        ProgressBar pb_loading = (ProgressBar) convertView.findViewById(R.id.pb_loading);
        MediaData mediaData = mediaList.get(i);
        String uri = mediaData.getPath();
        // The target size is square, with both sides set to the activity's screen width.
        ImageLoaderUtils.displayImageWithSize(uri, iv_save_imageview, new ImageSize(activity.imageSize, activity.imageSize));
        viewgroup.addView(convertView);
        return convertView;
    }
}
