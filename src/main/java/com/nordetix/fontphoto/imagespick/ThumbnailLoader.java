/*
 * Fetches one Dropbox thumbnail as a 256x256 PNG on its own thread, decodes it, stores it in the
 * adapter's bitmapCache under the entry path, and sends an empty message so RefreshHandler redraws
 * the list.
 */
package com.nordetix.fontphoto.imagespick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.exception.DropboxException;

import java.io.IOException;

class ThumbnailLoader extends Thread {

    final DropboxImageAdapter adapter;

    public ThumbnailLoader(DropboxImageAdapter adap, ImageItem item) {
        this.item = item;
        // Marked loading at construction, on the caller's thread, so getView sees the flag before
        // the thread starts.
        this.item.setLoading(true);
        adapter = adap;
    }

    private ImageItem item;

    @Override
    public void run() {
        super.run();
        DropboxAPI.DropboxInputStream stream = null;
        try {
            stream = adapter.client.getThumbnailStream(item.getEntry().path, DropboxAPI.ThumbSize.ICON_256x256, DropboxAPI.ThumbFormat.PNG);
            Bitmap imageBitmap = BitmapFactory.decodeStream(stream);
            synchronized (adapter.bitmapCache) {
                adapter.bitmapCache.put(item.getEntry().path, imageBitmap);
            }

            adapter.handler.sendEmptyMessage(0);

        } catch (DropboxException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // Cleared on every outcome, so a failed fetch can be retried by a later getView.
            item.setLoading(false);
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
            }
        }
    }
}
