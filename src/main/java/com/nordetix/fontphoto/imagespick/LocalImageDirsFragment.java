/*
 * Shows device image folders in a grid and opens one as an image list. The host activity, stored
 * in onAttach, is used in onCreate to pick up its Callback, build the folder adapter, start
 * LocalDirsLoader and load a native ad whose failures are only printed. The ad is released in
 * onDestroyView. Tapping a folder gathers its entries' names as image paths and passes them, with
 * the folder name, to LocalImagesPickActivity.showDirImages, so that activity must be the host.
 */
package com.nordetix.fontphoto.imagespick;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nordetix.ad.RCAd;
import com.nordetix.apps.bean.ScheduledApp;
import com.nordetix.fontphoto.R;

import java.util.ArrayList;
import java.util.List;

public class LocalImageDirsFragment extends Fragment implements AdapterView.OnItemClickListener {
	Activity activity;
	LocalDirsAdapter dirAdapter;
	private Callback callback;
	private RCAd homeAd;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the detached activity is no longer referenced; onCreate and onItemClick read
		// it and need the fragment attached.
		this.activity = null;
         
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (activity instanceof Callback)
			callback = (Callback) activity;
		dirAdapter = new LocalDirsAdapter(this, activity);
		loadDirs();
		setHasOptionsMenu(true);
		
		loadAd();
	}

	private void loadAd() {
		try {
			homeAd = RCAd.buildHomePageNativeAd(activity, new DirsDefaultAdListener(this), new DirsAdLoadedListener(this));
			homeAd.loadAd();
			homeAd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The up button reaches Callback only when the host activity implements it.
			if (callback != null)
				callback.call();
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadDirs() {
		new LocalDirsLoader(this).start();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		GridView gridView = (GridView)inflater.inflate(R.layout.fragment_local_dirs_image, container, false);
		// Image loading pauses during flings but not during ordinary scrolling.
		gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		gridView.setSelector(getResources().getDrawable(R.drawable.sel_for_listview_image));
		gridView.setAdapter(dirAdapter);
		gridView.setOnItemClickListener(this);
		return gridView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.homeAd != null)
			this.homeAd.release();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		List<ScheduledApp> data = dirAdapter.getImagesForDir(position);
		ArrayList<String> imgs = new ArrayList<String>();
		// Each ScheduledApp name is used as an image file path.
		for (ScheduledApp s : data)
			imgs.add(s.getName());
		((LocalImagesPickActivity) activity).showDirImages(dirAdapter.getDir(position).getName(), imgs);
	}
}
