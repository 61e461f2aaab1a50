/*
 * Backs a list of Dropbox entries, showing folders as a folder icon with their name and files as
 * fetched thumbnails. getView looks a thumbnail up first in the LRU bitmapCache, then in
 * softCache, which receives bitmaps evicted from the LRU. On a miss it shows a placeholder and
 * starts a ThumbnailLoader thread. That thread stores the decoded bitmap in bitmapCache and
 * messages handler, whose RefreshHandler calls notifyDataSetChanged so getView runs again and
 * finds the cached bitmap. getCount reports zero until setItems supplies a list.
 */
package com.nordetix.fontphoto.imagespick;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dropbox.client2.DropboxAPI;
import com.nordetix.fontphoto.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class DropboxImageAdapter extends BaseAdapter {


    /**
     * Matches the eviction threshold of 20 written into LruBitmapCache, so bitmapCache keeps at
     * most this many bitmaps.
     */
    private final int cacheSize = 20;
    private Context context;
    private LayoutInflater inflater;
    DropboxAPI<?> client;
    private List<ImageItem> items;

    public DropboxImageAdapter(Context context, DropboxAPI<?> client) {
        this.context = context;
        this.client = client;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Holds bitmaps pushed out of bitmapCache by LruBitmapCache, keyed by entry path, so the
     * garbage collector may reclaim them under memory pressure.
     */
    HashMap<String, SoftReference<Bitmap>> softCache = new HashMap<>();
    /**
     * Access-ordered map, so each get moves the entry to the newest end and the least recently
     * viewed thumbnail is evicted first.
     */
    HashMap<String, Bitmap> bitmapCache = new LruBitmapCache(this, cacheSize, 0.75f, true);

    public void setItems(List<ImageItem> items) {
        this.items = items;
    }

    public List<ImageItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Built on the thread that creates the adapter, so messages sent by ThumbnailLoader threads
     * are handled on that thread's looper.
     */
    Handler handler = new RefreshHandler(this);


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItem item = items.get(position);
        DropboxAPI.Entry entry = item.getEntry();

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dropbox_file, parent, false);
            holder = new ViewHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When entry.isDir is false the row shows a thumbnail; otherwise it shows the label and the
        // folder icon.
        if (!entry.isDir) {
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.label.setVisibility(View.GONE);
            Bitmap tmpBitmap;
            SoftReference<Bitmap> ref;
            // Both maps are read under the bitmapCache lock, the same lock ThumbnailLoader holds
            // while inserting, because that insert can also write softCache through
            // removeEldestEntry.
            synchronized (bitmapCache) {
                tmpBitmap = bitmapCache.get(entry.path);
                ref = softCache.get(entry.path);
            }
            if (tmpBitmap == null) {
                Bitmap tmp2 = ref == null ? null : ref.get();
                if (tmp2 == null) {
                    holder.thumbnail.setImageResource(R.drawable.pick_image_default);
                    // The loading flag, set in the ThumbnailLoader constructor and cleared when
                    // its run ends, keeps repeated getView calls for the same row from starting a
                    // second download.
                    if (!items.get(position).isLoading()) {
                        try {
                            new ThumbnailLoader(this, item).start();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    holder.thumbnail.setImageBitmap(tmp2);
                }

            } else {
                holder.thumbnail.setImageBitmap(tmpBitmap);
            }

        } else {
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(entry.fileName());
            holder.thumbnail.setImageResource(R.drawable.ic_folder);
        }
        return convertView;
    }


}
