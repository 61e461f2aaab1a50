/*
 * Backs a StickerPanel's grid with the list StickerDownloadManager keeps for the panel's type,
 * reading that list again on each call instead of holding a copy. Besides counting, getCount
 * drives the panel's empty and progress views. getView loads each thumbnail through
 * ImageLoaderHelper and attaches a StickerClickListener to the cell.
 */
package com.nordetix.nocrop.sticker;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nordetix.fontphoto.R;
import com.nordetix.nocrop.bean.StickerBean;
import com.nordetix.nocrop.fonts.ImageLoaderHelper;

class StickerAdapter extends BaseAdapter{
	final StickerPanel panel;
	public StickerAdapter (StickerPanel panel) {
		this.panel = panel;
	}
	@Override
	public int getCount() {
		int count = 0;
		
		// While the panel is loading the grid shows nothing; otherwise getStickers may also start
		// a network refresh for non-zero types.
		if(!panel.loading){
			if(StickerDownloadManager.getInstance().getStickers(panel.type)==null)return 0;
			count = StickerDownloadManager.getInstance().getStickers(panel.type).size();
		}else count = 0;
		
		// Only type 0 shows the empty view; for other types it is hidden, and the progress or
		// retry view set by StickerPanelHandler shows the state instead.
		if (panel.type == 0 && count == 0) {
			panel.emptyView.setVisibility(View.VISIBLE);
			panel.progressBar.setVisibility(View.GONE);
		} else {
			panel.emptyView.setVisibility(View.GONE);
		}
		
		Log.e("sticker",panel.type+":"+count);
		
		return count;
	}

	@Override
	public Object getItem(int position) {
		
		
		return (StickerDownloadManager.getInstance().getStickers(panel.type)==null) ? null : StickerDownloadManager.getInstance().getStickers(panel.type).get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return (StickerDownloadManager.getInstance().getStickers(panel.type)==null) ? -1l : StickerDownloadManager.getInstance().getStickers(panel.type).get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		panel.progressBar.setVisibility(View.GONE);
		
		StickerBean sticker = StickerDownloadManager.getInstance().getStickers(panel.type).get(position);
		
		
		if(convertView==null)
		convertView = LayoutInflater.from(panel.context).inflate(R.layout.sticker_item, parent,  false);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.sticker_image_view);

		

		// Stickers with status 2 are shown without a load listener; all others get a
		// StickerImageLoadListener bound to the panel and the sticker.
		if(sticker.getStatus()==2)
			ImageLoaderHelper.getInstance().displayEditImage(sticker.getUrl(), imageView, null);
			else ImageLoaderHelper.getInstance().displayImageWithListener(
						sticker.getUrl(), imageView, null, new StickerImageLoadListener(panel, sticker));
		convertView.setOnClickListener(new StickerClickListener (this, sticker));
		return convertView;
	}
}
