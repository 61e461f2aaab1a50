/*
 * Builds a white sticker grid for one type and ties it to StickerDownloadManager. The panel
 * registers its Handler for that type, and StickerAdapter reads the manager's list along with the
 * panel's package-private views and flags. setLoading swaps the adapter out and back in.
 * onItemClick repeats the per-cell tap logic of StickerClickListener.
 */
package com.nordetix.nocrop.sticker;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.nocrop.bean.StickerBean;
import com.nordetix.nocrop.fonts.ImageLoaderHelper;

import java.io.File;

public class StickerPanel implements AdapterView.OnItemClickListener{
	
	private GridView gridView = null;
	int type = -1;
	Context context = null;
	private View rootView = null;
	
	ProgressBar progressBar = null;
	StickerAdapter adapter = null;
	View errorView = null;
	boolean loading = false;
	
	private boolean selectable = false;

	public StickerPanel (Context context, int type, boolean loading, int columns) {
		this.context = context;
		this.type = type;
		this.loading = loading;
		
		rootView = LayoutInflater.from(context).inflate(R.layout.sticker_panel, null);
		rootView.setBackgroundColor(Color.WHITE);
		
		
		progressBar = (ProgressBar) rootView.findViewById (R.id.loading_progress);
		emptyView = rootView.findViewById (R.id.empty_view);
		
		this.gridView = (GridView) rootView.findViewById(R.id.sticker_grid_view);
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		this.gridView.setNumColumns (columns);
	
		// loading is set before the adapter is attached, and getCount returns 0 while it is true.
		this.adapter = new StickerAdapter (this);
		this.gridView.setAdapter(adapter);
		gridView.setBackgroundColor(Color.WHITE);
		
		// handler is already set here because field initializers run before the constructor body;
		// registering replaces any earlier panel's handler for the same type.
		StickerDownloadManager.getInstance().registerHandler (type, handler);
		
		errorView = rootView.findViewById (R.id.retry_view);
		gridView.setSelector(R.color.trans);
		gridView.setOnItemClickListener(new StickerItemClickListener(this));
		// Image loading pauses while the user drags the grid, but not during a fling.
		gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderHelper.getInstance()
				.getImageLoader(), true, false));
	}
	
	public View getRootView() {
		return this.rootView;
	}
	
	/**
	 * true detaches the adapter and shows the progress bar; false attaches it again. Either way
	 * the adapter is refreshed with the new flag.
	 */
	public void setLoading (boolean loading) {
		if (loading) {
			gridView.removeAllViewsInLayout();
			gridView.setAdapter(null);
			progressBar.setVisibility (View.VISIBLE);
		} else {
			gridView.setAdapter(this.adapter);
					
		}
		
		this.loading = loading;
		this.adapter.notifyDataSetChanged();
	}
	
	/**
	 * The Handler is created on the constructing thread's Looper, so the panel must be built on a
	 * thread that has one, normally the main thread.
	 */
	private Handler handler = new StickerPanelHandler(this);

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	public boolean isSelectable() {
		return selectable;
	}

	View emptyView = null;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StickerBean sticker = StickerDownloadManager.getInstance().getStickers(type).get(position);
		
		HashCodeFileNameGenerator h = new HashCodeFileNameGenerator();
		
		String stickerPath = new StringBuilder(StoragePaths.stickerDir + h.generate(sticker.getUrl())).toString();
		if (stickerPath != null && new File (stickerPath).exists()) {
			sticker.setPath (stickerPath);
			StickerDownloadManager.getInstance().useSticker(sticker);
		}
	}
}
