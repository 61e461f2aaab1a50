/*
 * Shows local photos from LayoutLibPaths.galleryDir in a two-column grid. initViews creates an
 * empty mediaList, gives it to the adapter and starts a MediaLoadThread on the gallery path. It
 * then registers a receiver for photo_reflesh_action that schedules work one second later. The
 * receiver is removed in onDestroyView and the field is cleared, so onDestroy unregisters only if
 * the receiver is still set.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.layoutlib.LayoutLibPaths;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.adapter.ItemAdapter;
import com.nordetix.layoutlib.bean.MediaData;
import com.nordetix.layoutlib.fragment.BaseFragment;
import com.nordetix.layoutlib.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class DpPhotoFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * The list object given to ItemAdapter when the adapter is built in initViews.
     */
    List<MediaData> mediaList;
    ItemAdapter adapter;
    /**
     * Read from the "requesttype" preference each time the activity is created.
     */
    int requestType;
    private RefreshReceiver refreshReceiver;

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

        initViews(getView());
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        // Attaches PhotoClickListener to the adapter. The photo scan itself was already started
        // from initViews.
        loadMedia();
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_localphoto);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        int spacing = getResources().getDimensionPixelSize(R.dimen.layout_mainfg_spacing);
        RecyclerView.ItemDecoration itemDecoration = new PhotoSpacingDecoration(this, spacing);
        recyclerView.addItemDecoration(itemDecoration);

        mediaList = new ArrayList<>();
        adapter = new ItemAdapter(getActivity(), mediaList);
        recyclerView.setAdapter(adapter);
        // The scan runs on its own thread, so the directory read does not block the UI thread.
        loadPhotos();

        registerRefreshReceiver();
    }

    private void loadMedia() {
        adapter.setOnItemClickListener(new PhotoClickListener(this));
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("photo_reflesh_action");
        refreshReceiver = new RefreshReceiver(this);
        // Registered on the activity, so it is paired with unregisterReceiver in onDestroyView.
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Clearing the field after unregistering stops onDestroy from unregistering the same
        // receiver again, which would throw IllegalArgumentException.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Each call starts a new thread on galleryDir; concurrent calls are not merged.
     */
    final void loadPhotos() {
        String mediaFilePath = LayoutLibPaths.galleryDir;
        MediaLoadThread mediaLoadThread = new MediaLoadThread(this, mediaFilePath);
        mediaLoadThread.start();
    }

    public static class RefreshReceiver extends BroadcastReceiver {
        final DpPhotoFragment fragment;

        public RefreshReceiver(DpPhotoFragment fragment) {
            super();
            this.fragment = fragment;
        }

        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler runs onReceive on the main thread, so new
            // Handler() binds there and the runnable runs after 1000 ms.
            if(intent.getAction().equals("photo_reflesh_action")) {
                (new Handler()).postDelayed(new PhotoReceiverRunnable(this), 1000L);
            }

        }
    }
}
