/*
 * Shows a grid of Dropbox entries: folders get a folder icon and their name, and files get a
 * thumbnail fetched through the Dropbox API. Thumbnails are cached under the entry path in two
 * levels: an access-ordered map holding up to 20 strong bitmaps, and a map of soft references that
 * receives entries pushed out of the first. getView checks both levels. On a miss it shows a
 * loading placeholder and starts an IconDownloadThread, unless the bean is already flagged as
 * loading. The thread stores the decoded bitmap and then posts to mHandler, which calls
 * notifyDataSetChanged so getView runs again and finds the bitmap in the cache.
 */
package com.nordetix.fontphoto.imagespick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.DropboxAPI.DropboxInputStream;
import com.dropbox.client2.DropboxAPI.Entry;
import com.dropbox.client2.DropboxAPI.ThumbFormat;
import com.dropbox.client2.DropboxAPI.ThumbSize;
import com.dropbox.client2.exception.DropboxException;
import com.nordetix.fontphoto.R;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DropboxGridAdapter extends BaseAdapter {
	private Context context;
	private DropboxAPI<?> api;
	private List<EntryBean> list;
	private LayoutInflater inflater;

	public DropboxGridAdapter(Context context, DropboxAPI<?> api) {
		super();
		this.context = context;
		this.api = api;
		inflater = LayoutInflater.from(context);
	}

	public void setApi(DropboxAPI<?> api) {
		this.api = api;
	}

	public void setData(List<EntryBean> list) {
		this.list = list;
	}

	public List<EntryBean> getData() {
		return list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero items, so the grid can be attached before setData is called
		// and getView is never reached with a null list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean, so callers that need the entry must index getData()
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EntryBean bean = list.get(position);
		Entry ent = bean.getEntry();
		Holder mHolder;

		// Recycled cells carry their Holder in the view tag, so findViewById runs only once for
		// each inflated cell.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dropboxgriditem, parent, false);
			mHolder = new Holder();
			mHolder.iconOrImage = (ImageView) convertView.findViewById(R.id.iconOrImage);
			mHolder.dirName = (TextView) convertView.findViewById(R.id.dirName);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		if (ent.isDir) {
			// Scale type and label visibility are set in both branches because a recycled cell may
			// last have shown the other kind of entry.
			mHolder.iconOrImage.setScaleType(ScaleType.CENTER);
			mHolder.dirName.setVisibility(View.VISIBLE);
			mHolder.dirName.setText(ent.fileName());
			mHolder.iconOrImage.setImageResource(R.drawable.folder);
		} else {
			mHolder.iconOrImage.setScaleType(ScaleType.CENTER_CROP);
			mHolder.dirName.setVisibility(View.GONE);
			Bitmap bitmap;
			SoftReference<Bitmap> ref;
			// Both maps are read under the first-level cache lock, which the download thread also
			// holds when it puts a bitmap; that put can move an entry into the second-level map.
			synchronized (mFirstLevelCache) {
				bitmap = mFirstLevelCache.get(ent.path);
				ref = mSecondLevelCache.get(ent.path);
			}
			if (bitmap == null) {
				// The soft reference may already have been cleared by the garbage collector, which
				// leaves null and falls through to a new download.
				bitmap = ref == null ? null : ref.get();
				if (bitmap == null) {
					mHolder.iconOrImage.setImageResource(R.drawable.ic_local_image_loading);
					// Scrolling calls getView repeatedly for the same position, and this flag
					// keeps a second thread from starting while one is already fetching the same
					// entry.
					if (!list.get(position).isLoading()) {
						try {
							new IconDownloadThread(bean).start();
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}
					}
				} else {
					mHolder.iconOrImage.setImageBitmap(bitmap);
				}
			} else {
				mHolder.iconOrImage.setImageBitmap(bitmap);
			}
		}

		return convertView;
	}

	private final int MAX_CAPACITY = 20;
	HashMap<String, SoftReference<Bitmap>> mSecondLevelCache = new HashMap<String, SoftReference<Bitmap>>();
	// LRU cache; entries evicted from it are kept as soft references in the second level cache
	HashMap<String, Bitmap> mFirstLevelCache = new LinkedHashMap<String, Bitmap>(MAX_CAPACITY,
			0.75f, true) {
				@Override
				protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
					// The third constructor argument (true) makes the map access-ordered, so reads
					// count as use; when a put brings the size to 21, the least recently used
					// bitmap is wrapped in a SoftReference and the entry is dropped from this map.
					if (size() > MAX_CAPACITY) {
						mSecondLevelCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest
								.getValue()));
						return true;
					} else {
						return false;
					}
				};
	};

	/**
	 * new Handler() binds to the looper of the thread that constructs the adapter, so
	 * handleMessage and the resulting notifyDataSetChanged run there rather than on the download
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message content is ignored; any message triggers a full rebind of the visible
			// cells.
			notifyDataSetChanged();
		}
	};

	class Holder {
		ImageView iconOrImage;
		TextView dirName;
	}

	class IconDownloadThread extends Thread {
		private EntryBean bean;

		public IconDownloadThread(EntryBean bean) {
			this.bean = bean;
			// The flag is set in the constructor, on the caller's thread before start(), so the
			// next getView already sees it.
			bean.setLoading(true);
		}

		@Override
		public void run() {
			super.run();
			DropboxInputStream input = null;
			try {
				input = api.getThumbnailStream(bean.getEntry().path,
						ThumbSize.ICON_256x256, ThumbFormat.PNG);
				Bitmap bitmap = BitmapFactory
						.decodeStream(input);
				synchronized (mFirstLevelCache) {
					mFirstLevelCache.put(bean.getEntry().path, bitmap);
				}
				// Only an empty signal is sent; getView picks the bitmap up from the cache on the
				// rebind.
				mHandler.sendEmptyMessage(0);
			} catch (DropboxException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} finally {
				// The flag is cleared in finally, even after a failed download, so a later getView
				// can retry that entry.
				bean.setLoading(false);
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
					}
				}
			}

		}
	}

	/**
	 * Fetches 128x128 thumbnails, where the thread fetches 256x256 ones; onPostExecute runs on the
	 * UI thread and refreshes the grid only when a bitmap was decoded.
	 */
	class IconDownloadTask extends
			AsyncTask<Entry, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Entry... params) {
			Entry ent = params[0];
			Bitmap bitmap = null;
			try {
				DropboxInputStream input = api.getThumbnailStream(ent.path,
						ThumbSize.ICON_128x128, ThumbFormat.PNG);
				bitmap = BitmapFactory
						.decodeStream(input);
				mFirstLevelCache.put(ent.path, bitmap);
				try {
					if (input != null) {
						input.close();
					}
				} catch (IOException e) {
				}
			} catch (DropboxException e) {
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if (result != null) {
				notifyDataSetChanged();
			}
		}
	}
}
