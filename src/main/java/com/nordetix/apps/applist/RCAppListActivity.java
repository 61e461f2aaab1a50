/*
 * Screen that lists the stored apps. onCreate sets a title-less layout, records that the app list
 * was shown and wires the back button. It builds image options that cache icons in memory and on
 * disk and show a transparent image while loading, on failure or for an empty URI. It then starts
 * AppLoadTask on a new thread, which reports back through the AppListHandler held in handler. Row
 * taps go to AppItemClickListener.
 */
package com.nordetix.apps.applist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.apps.MoreAppsPrefs;
import com.nordetix.apps.R;

public class RCAppListActivity extends Activity {
	AppListAdapter adapter;
	ListView listView;
	ImageLoader imageLoader = ImageLoader.getInstance();
	Handler handler = new AppListHandler(this);
	DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.com_nordetix_sdk_activity_ptr_list);

		MoreAppsPrefs.markAppsShown(getApplicationContext());

		listView = (ListView) findViewById(R.id.pull_refresh_list);
		findViewById(R.id.iv_main_back).setOnClickListener(
				new BackClickListener(this));
		// RGB_565 stores two bytes per pixel instead of four, at the cost of transparency in the
		// decoded icons.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent)
				.showImageOnLoading(android.R.color.transparent).build();
		loadApps();
		listView.setOnItemClickListener(new AppItemClickListener(this));
	}

	private void loadApps() {
		new Thread(new AppLoadTask(this)).start();

	}

}
