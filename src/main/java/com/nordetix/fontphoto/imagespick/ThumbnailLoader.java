package com.nordetix.fontphoto.imagespick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * One thread per thumbnail. The item is marked loading at construction, so getView won't start
 * another loader before this one runs.
 */
class ThumbnailLoader extends Thread {

    final DropboxImageAdapter adapter;

    public ThumbnailLoader(DropboxImageAdapter adap, ImageItem item) {
        this.item = item;
        this.item.setLoading(true);
        adapter = adap;
    }

    private ImageItem item;

    @Override
    public void run() {
        super.run();
        com.dropbox.client2.d stream = null;
        try {
            stream = adapter.client.a(item.getEntry().g, com.dropbox.client2.i.ICON_256x256, com.dropbox.client2.h.PNG);
            Bitmap imageBitmap = BitmapFactory.decodeStream(stream);
            // Stored under the key getView looks up. A failed decode stores null, which getView
            // treats as a miss.
            adapter.bitmapCache.put(item.getEntry().g, imageBitmap);

            adapter.handler.sendEmptyMessage(0);

        } catch (com.dropbox.client2.a.a_2 e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // Cleared on every exit so the item can be loaded again later.
            item.setLoading(false);
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
            }
        }
    }
}
