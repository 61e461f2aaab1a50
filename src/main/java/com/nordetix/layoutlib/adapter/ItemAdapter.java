/*
 * Adapter for square cells, each half the screen width, that show either a remote preview image or
 * a local media thumbnail. The item type picks the source: a WPDataDetail loads its preview URL,
 * while a MediaData loads its file path at a bounded size.
 */
package com.nordetix.layoutlib.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.bean.MediaData;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.layoutlib.util.ImageLoaderUtils;

import java.util.List;

public class ItemAdapter extends HeaderAdapter {

    private RecyclerView.LayoutParams itemLayoutParams;


    public ItemAdapter(Context context, List oldData) {
        super(context, oldData);
        // Half the screen width for both sides, so a 1080 px screen gives 540 by 540 cells.
        int size = DensityUtils.getScreenWidth(context) / 2;
        itemLayoutParams = new RecyclerView.LayoutParams(size, size);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(this, View.inflate(parent.getContext(), R.layout.item_mianpre_layoutlib, null));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder vh, int realPos, Object t) {
        if (vh instanceof PreviewViewHolder) {
            PreviewViewHolder preview = (PreviewViewHolder) vh;
            // Each cell gets its own copy of the shared size.
            preview.root.setLayoutParams(new RecyclerView.LayoutParams(itemLayoutParams));

            if (t instanceof WPDataResponse.WPDataDetail) {
                WPDataResponse.WPDataDetail obj = (WPDataResponse.WPDataDetail) t;
                String previewUrl = obj.getPreviewUrl();
                Uri uri = Uri.parse(previewUrl);
                loadImage(preview.image, obj.getPreviewUrl());
            } else if (t instanceof MediaData) {
                MediaData mediaData = (MediaData) t;
                loadThumbnail(preview.image, mediaData.getPath());
            }
        }

    }

    private void loadImage(ImageView imageView, String previewUrl) {
        ImageLoaderUtils.displayImage(previewUrl,imageView);
    }

    private void loadThumbnail(ImageView imageView, String mediaPath) {
        // The 512 by 512 target size lets the loader decode local photos smaller than full
        // resolution.
        ImageLoaderUtils.displayImageWithSize(mediaPath,imageView,new ImageSize(512,512));
    }
}
