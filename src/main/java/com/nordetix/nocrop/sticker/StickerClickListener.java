/*
 * Handles a tap on one sticker cell. If the sticker's image already exists in the sticker
 * directory, under the file name the hash-code generator derives from its URL, the path is set on
 * the bean and StickerDownloadManager.useSticker records it; otherwise the tap does nothing.
 */
package com.nordetix.nocrop.sticker;

import android.view.View;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.nocrop.bean.StickerBean;

import java.io.File;

class StickerClickListener implements View.OnClickListener{

	final StickerAdapter adapter;
	final StickerBean bean;
	
	StickerClickListener (StickerAdapter adapter, StickerBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		
		HashCodeFileNameGenerator h = new HashCodeFileNameGenerator();
		
		String stickerPath = new StringBuilder(StoragePaths.stickerDir + h.generate(bean.getUrl())).toString();
		if (stickerPath != null && new File (stickerPath).exists()) {
			
			bean.setPath (stickerPath);
			
			StickerDownloadManager.getInstance().useSticker(bean);
			
			
		}
	}

}
