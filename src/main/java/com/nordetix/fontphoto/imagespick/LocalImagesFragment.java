/*
 * Shows one folder's image paths in a grid. onCreateView builds the grid with a
 * LocalImagesAdapter, which also receives the grid's scroll events, and with an ImageClickListener
 * for taps. setImagePaths then passes each new path list to that same adapter.
 */
package com.nordetix.fontphoto.imagespick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nordetix.fontphoto.R;

import java.util.List;

/**
 * Grid of the images of one folder. A tap hands the image to LocalImagesPickActivity.
 */
public class LocalImagesFragment extends Fragment {
    LocalImagesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_local_images, container, false);
        adapter = new LocalImagesAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(adapter);
        gridView.setOnItemClickListener(new ImageClickListener(this));
        return gridView;
    }

    /**
     * Call only after onCreateView, since the adapter is created there and is null before.
     */
    public void setImagePaths(List<String> paths) {
        adapter.setPaths(paths);
    }
}
