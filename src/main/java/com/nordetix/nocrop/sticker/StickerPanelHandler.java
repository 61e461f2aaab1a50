/*
 * Turns StickerDownloadManager's messages into panel view changes on the handler's thread. Update
 * ended hides the progress bar and refreshes the grid, an error shows the retry view, and updating
 * hides the retry view and shows progress.
 */
package com.nordetix.nocrop.sticker;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StickerPanelHandler extends Handler{
	StickerPanelHandler (StickerPanel panel) {
		this.panel = panel;
	}
	
	final StickerPanel panel;
	
	@Override
	public void handleMessage (Message m) {
		switch (m.what) {
		case StickerDownloadManager.MSG_UPDATE_ENDED:
			panel.progressBar.setVisibility (View.GONE);
			
			panel.adapter.notifyDataSetChanged();
			break;
		case StickerDownloadManager.MSG_ERROR:
			panel.errorView.setVisibility(View.VISIBLE);
			panel.progressBar.setVisibility (View.GONE);
			break;
		case StickerDownloadManager.MSG_UPDATING:
			panel.errorView.setVisibility(View.GONE);
			panel.progressBar.setVisibility (View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
