/*
 * Shows MediaData items in a two-column grid backed by a list that starts empty and is given to
 * the adapter at once. A PhotoLoadThread is started with this fragment and the gallery directory
 * when views are built and again on each "photo_reflesh_action" broadcast. Clicks go to a
 * PhotoClickListener holding this fragment.
 */
package com.nordetix.layoutlib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.adapter.ItemAdapter;
import com.nordetix.layoutlib.bean.MediaData;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragmentLayoutlib extends BaseFragment {
	private RecyclerView recyclerView;
	/**
	 * Same list instance the adapter is built with in initViews.
	 */
	List<MediaData> mediaList;
	private RefreshReceiver refreshReceiver;
	ItemAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		return View.inflate(getActivity(), R.layout.fragment_photo_layoutlib, null);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();
		initViews(view);
		// Must follow initViews, which creates the adapter this sets a listener on.
		registerItemListener();
	}

	private void initViews(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.rv_localphoto);
		int spanCount = 2;
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
		int spacing = getResources().getDimensionPixelSize(R.dimen.layout_mainfg_spacing);
		recyclerView.addItemDecoration(new PhotoSpacingDecoration(this,spacing));

		mediaList = new ArrayList<MediaData>();
		adapter =  new ItemAdapter(getActivity(),mediaList);
		recyclerView.setAdapter(adapter);
		// Started after the adapter is attached, so the grid exists before the thread runs.
		loadPhotos();
		registerRefreshReceiver();
	}

	private void registerItemListener() {
		adapter.setOnItemClickListener(new PhotoClickListener(this));
	}

	private void registerRefreshReceiver() {
		// Keeps the same receiver from being registered twice.
		if (refreshReceiver != null) {
			return;
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("photo_reflesh_action");
		refreshReceiver = new RefreshReceiver(this);
		getActivity().registerReceiver(refreshReceiver, intentFilter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver from the activity it was registered with.
		if(refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}
	}

	/**
	 * Each call starts a new thread, so two broadcasts in a row give two threads running with the
	 * same fragment.
	 */
	final void loadPhotos() {
		String mediaDir = LayoutConstants.galleryDir;
		new PhotoLoadThread(this, mediaDir).start();
	} 

	public static class RefreshReceiver extends BroadcastReceiver {
		final PhotoFragmentLayoutlib owner;
		public RefreshReceiver(PhotoFragmentLayoutlib o) {
		this.owner = o; 
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("photo_reflesh_action")) {
				owner.loadPhotos();
				
			}
		}
	}

}
