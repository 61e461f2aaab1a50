/*
 * Holds the image views and container of one font download cell and forwards taps on the whole
 * cell to an ItemClickListener. The adapter fixes that listener when it creates the holder.
 */
package com.nordetix.rcfont.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.fragment.listener.ItemClickListener;

class FontDownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /** icon */
    ImageView icon, undownloadIcon;
    RelativeLayout itemLayout;
    /** 回调监听器 */
    private ItemClickListener listener;
    final FontDownloadAdapter adapter;

    public FontDownloadViewHolder(FontDownloadAdapter adapter,View itemView, ItemClickListener listener) {
        super(itemView);
        this.adapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.iv_download_item);
        undownloadIcon=(ImageView)itemView.findViewById(R.id.iv_undownLoad);
        itemLayout=(RelativeLayout)itemView.findViewById(R.id.item_rv);

        itemView.setOnClickListener(this);
        this.listener = listener;

    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is dropped.
        if (listener != null) {
            // getPosition is read at click time, so it reflects where the holder sits now rather
            // than where it was first bound.
            listener.onItemClick(v, getPosition());
        }
    }
}
