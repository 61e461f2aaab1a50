/*
 * Turns a tap on a local image into a plain file path and hands it to the picking activity's
 * onImageSelected.
 */
package com.nordetix.fontphoto.imagespick;

import android.view.View;
import android.widget.AdapterView;

class ImageClickListener implements AdapterView.OnItemClickListener {


    final LocalImagesFragment fragment;

    ImageClickListener(LocalImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalImagesPickActivity activity = (LocalImagesPickActivity) fragment.getActivity();
        String imgPath = (String) fragment.adapter.getItem(position);
        if (imgPath.startsWith("file:///")) {
            imgPath = imgPath.substring("file://".length());
        } else if (imgPath.startsWith("asset:///")) {
            imgPath = imgPath.substring("asset:///".length());
        }
        activity.onImageSelected(imgPath);
    }
}
