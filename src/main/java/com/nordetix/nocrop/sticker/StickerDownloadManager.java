/*
 * Holds one in-memory sticker list per type id, filled first from FontDatabase and then extended
 * by network results. getStickers returns the cached list object itself, which onStickersUpdated
 * and useSticker later change, so panels that read it again see the changes. Type 0 holds the used
 * stickers, and getStickers never requests it from the network. Progress reaches the Handler each
 * panel registers for its type through the MSG_ constants. A per-type flag keeps one load per type
 * in flight until an error or clearDownloadingFlags resets it.
 */
package com.nordetix.nocrop.sticker;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.util.LruCache;
import android.view.View;

import com.nordetix.database.FontDatabase;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.nocrop.bean.StickerBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class StickerDownloadManager implements StickerUpdateCallback{
	
	private static StickerDownloadManager instance = null;
	
	private final String TAG = "StickerDownloadManager";
	
	private LruCache<String, SoftReference<View>> thumbnailCache = null;

	private StickerDownloadManager () {
		thumbnailCache = new LruCache<String, SoftReference<View>>(10 * 1024 * 1024);
		
		stickersByType = new HashMap<Integer, List<StickerBean>> ();
		this.downloadingFlags = new HashMap<Integer, Boolean> ();
		
		this.handlers = new HashMap<Integer, Handler> ();
	}
	
	public final static synchronized StickerDownloadManager getInstance () {
		if (instance == null) {
			instance = new StickerDownloadManager ();
		}
		
		return instance;
	}
	
	/**
	 * 下载
	 * */
	public void download (int typeId) {
		// The check and the set happen under one lock, so two callers for the same type start only
		// one load; the load itself starts outside the lock.
		synchronized (this) {
			if (this.isDownloading (typeId)) return;
			this.setDownloading (typeId, true);
		}
		StickerInfoLoader.getInstance ().load(typeId, StickerDownloadManager.this);
	}


	private HashMap<Integer, List<StickerBean>> stickersByType = null;
	
	/**
	 * 立即返回该类贴纸列表，然后去拉取列表。并非同步返回。
	 * @param typeId 贴纸分类id 
	 * */
	public List<StickerBean> getStickers (int typeId) {
		List<StickerBean> stickers = this.stickersByType.get (typeId);
		
		// Only the first call per type reads the database; the result is cached even when empty,
		// so later calls skip the database.
		if (stickers == null) { //首先去数据库中取。
			if(typeId==0)	stickers = FontDatabase.getInstance(FontApplication.getInstance()).getUsedStickers();
			else
			stickers = FontDatabase.getInstance(FontApplication.getInstance()).getStickersByType(typeId);
			if (stickers == null) {
				stickers = new ArrayList<StickerBean> ();
			}
			// Offline, only stickers with status 2 are kept. The filtered list is what gets
			// cached, so switching modes later does not filter it again.
			if (!this.onlineMode) {
				
				List<StickerBean> stickers1 = new ArrayList<StickerBean> ();
				for (int i=0; i<stickers.size(); i++) {
					StickerBean b = stickers.get (i);
					Log.e("....", ".....status"+b.getStatus());
					if (b.getStatus () == 2)
						stickers1.add (b);
				}
				
				stickers = stickers1;
			}
			
			this.stickersByType.put (typeId, stickers);
		}
		// For non-zero types an empty list makes the panel show progress when online or the retry
		// view when offline. Online, every call requests a download, which download ignores while
		// one is running.
		if (typeId != 0) {
			if (stickers.size () == 0) { //如果没有就去拉取, 更新完以后会回调通知。
				Handler handler = this.handlers.get (typeId);
				
				if (handler != null) {
					if (this.onlineMode)
					handler.sendEmptyMessage (MSG_UPDATING);
					else handler.sendEmptyMessage (MSG_ERROR);
				}
			}
			
			if (onlineMode) this.download (typeId);
		}
		
		
		return stickers;
	}
	
	@Override
	public void onStickersUpdated (int typeId, List<StickerBean> stickers) {
		int i;
		
		// New ids are found by mapping the cached ids first. For example, cached ids 1 and 2 with
		// fetched ids 2 and 3 append only 3, save it if the database lacks it, and send
		// MSG_UPDATE_ENDED.
		List<StickerBean> origStickers = this.stickersByType.get (typeId);
		HashMap<Object, StickerBean> origStickerMap = new HashMap<Object, StickerBean> ();
		if (origStickers != null && origStickers.size () > 0) {
			StickerBean b;
			for (i=0; i<origStickers.size(); i++) {
				b = origStickers.get (i);
				origStickerMap.put (b.getId(), b);
			}
		}
		
		boolean changed = false;
		for (i=0; i<stickers.size(); i++) {
			StickerBean b = stickers.get (i);
			if (!origStickerMap.containsKey (b.getId())) {
				
				origStickers.add (b);
										
				//将网络新增的缓存入库。
				if (FontDatabase.getInstance(FontApplication.getInstance()).getSticker(b.getId()) == null) {
					FontDatabase.getInstance(FontApplication.getInstance()).saveSticker(b);
				}
				changed = true;
			}
		}
		
		origStickerMap.clear ();
		if (origStickers == null) {
			this.stickersByType.put (typeId, origStickers);
		}
		
		if (changed) {
			Handler handler = this.handlers.get (typeId);
			
			if (handler != null) {
				handler.sendEmptyMessage (MSG_UPDATE_ENDED);
			}
		}
	}

	@Override
	public void onStickerUpdateError (int typeId, String message) {
		Log.e(TAG,".....stickerUpdateError"+message);
		
		// The retry view is shown only when nothing is cached for the type; clearing the flag lets
		// the next getStickers call try again.
		if (this.stickersByType.get (typeId).size () == 0) {
			Handler handler = this.handlers.get (typeId);
			
			if (handler != null) {
				handler.sendEmptyMessage (MSG_ERROR);
			}
		}
		
		// 错误以后取消标记。
		this.setDownloading (typeId, false);
	}
	
	private StickerPathListener listener = null;
	
	public void setListener (StickerPathListener listener) {
		this.listener = listener;
	}

	public void useSticker (StickerBean bean) {
		bean.setUse(true);
		bean.setTypeId(0);
		bean.setUpdateTime(System.currentTimeMillis());
		FontDatabase.getInstance(FontApplication.getInstance()).saveSticker(bean);
		
		// Moves the bean to the front of the cached used list and drops an earlier entry with the
		// same id; for example, used 5, 7, 9 and using 7 gives 7, 5, 9.
		List<StickerBean> usedSticker = getStickers(0);
		for (int i =0;i<usedSticker.size();i++){
			if(usedSticker.get(i).getId()==bean.getId()){
				usedSticker.remove(i);
				break;
			}
		}
		
		usedSticker.add(0, bean);
		
		if (listener != null) {
			listener.onPathReady(bean.getPath());
		}
	}
	
	private HashMap<Integer, Boolean> downloadingFlags = null;
	
	/**
	 * 让Manager都忘了前事吧。
	 * */
	public synchronized void clearDownloadingFlags () {
		this.downloadingFlags.clear ();
	}
	
	private static final int MSG_NONE = 0;
	public static final int MSG_UPDATE_ENDED = MSG_NONE + 1;
	public static final int MSG_ERROR = MSG_NONE + 2;
	public static final int MSG_UPDATING = MSG_NONE + 3;
	
	private HashMap<Integer, Handler> handlers = null;
	
	public void registerHandler (int typeId, Handler handler) {
		// A later handler for the same type replaces the earlier one.
		this.handlers.put (typeId, handler);
	}
	
	public void clearHandlers () {
		this.handlers.clear ();
	}
	
	/**
	 * A type that was never flagged counts as not downloading.
	 */
	private synchronized Boolean isDownloading (int typeId) {
		Boolean isDd = downloadingFlags.get (typeId);
		return isDd == null ? false : isDd ;
	}
	
	private synchronized void setDownloading (int typeId, Boolean downloading) {
		this.downloadingFlags.put (typeId, downloading);
	}
	
	private boolean onlineMode = true;
	
	/**
	 * 设置Manager是在线模式还是离线查看模式。
	 * */
	public void setOnlineMode (boolean onlineMode) {
		this.onlineMode = onlineMode;
	}
}
