/*
 * Supplies grid cells for the images of one local folder, drawing each thumbnail through
 * ImageLoader2 with the rotation read from the file's EXIF orientation. setPaths replaces the path
 * list and refreshes the grid. As the scroll listener it pauses ImageLoader2 during a fling and,
 * once scrolling stops, resumes it and reloads the thumbnails of every visible cell. Paths
 * containing "default" show a built-in placeholder instead of being loaded.
 */
package com.nordetix.fontphoto.imagespick;

import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.util.ImageLoader2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class LocalImagesAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    final LocalImagesFragment fragment;
    private List<String> paths = new ArrayList<String>();
    private int thumbSize;

    public LocalImagesAdapter(LocalImagesFragment fragment) {
        this.fragment = fragment;
        // Read once; each load asks ImageLoader2 for a square of this many pixels.
        thumbSize = fragment.getResources().getDimensionPixelSize(R.dimen.pick_image_thumb_size);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_nocrop_image_item, parent, false);
        } else {
            view = convertView;
        }
        ImageView thumbnail = (ImageView) view.findViewById(R.id.image_thumbnail);
        loadThumbnail(thumbnail, position);
        return view;
    }

    public void setPaths(List<String> paths) {
        // Copies into its own list, so later changes to the caller's list do not reach the
        // adapter.
        this.paths.clear();
        this.paths.addAll(paths);
        notifyDataSetChanged();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // SCROLL_STATE_TOUCH_SCROLL matches no case, so the loader stays paused or running as
            // it was.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                loadVisibleThumbnails(view);
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                ImageLoader2.getInstance(fragment.getActivity()).pause();
                break;
        }
    }

    private void loadVisibleThumbnails(AbsListView view) {
        ImageLoader2.getInstance(fragment.getActivity()).resume();
        // Child views map to adapter positions starting at getFirstVisiblePosition; with first
        // position 12 and 5 children, positions 12 to 16 are reloaded.
        int visibleItemCount = view.getChildCount();
        int fi = view.getFirstVisiblePosition();
        for (int i = 0; i < visibleItemCount; i++) {
            ImageView thumbnail = (ImageView) view.getChildAt(i).findViewById(R.id.image_thumbnail);
            loadThumbnail(thumbnail, fi);
            fi++;
        }
    }

    private int getExifRotation(String path) {
        if (path.startsWith("file:///")) {
            path = path.substring("file://".length());
        } else if (path.startsWith("asset:///")) {
            path = path.substring("asset:///".length());
        }
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int exifOrientation = 0;
        if (exif != null) {
            exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        }
        int rotation = 0;
        // Only the three plain rotations map to degrees; mirrored or undefined orientations give
        // 0.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }
        return rotation;
    }

    private String loadThumbnail(ImageView imageView, int position) {
        String imgPath = null;
        // Positions past the end fall back to a name containing "default", so the placeholder is
        // shown instead of an index error.
        if (paths != null && paths.size() > position) {
            imgPath = paths.get(position);
        } else {
            imgPath = "image_default";
        }
        if (imgPath.contains("default")) {
            imageView.setImageResource(R.drawable.image_thumb_default);
        } else {
            ImageLoader2.getInstance(fragment.getActivity()).displayImage(imageView, imgPath, R.drawable.image_thumb_default, thumbSize, thumbSize, getExifRotation(imgPath));
        }
        return imgPath;
    }

}
