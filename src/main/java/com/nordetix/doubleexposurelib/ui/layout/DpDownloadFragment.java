/*
 * Shows downloaded templates in a two-column grid and keeps that grid in sync. The list comes from
 * the WPDataOperate store for the saved requesttype, keeping only entries whose local directory
 * has content. A swipe or the download_reflesh_action broadcast reloads it. As a ResponseCallback
 * it also receives a server list and replaces the stored rows and adapter data only when
 * isListChanged reports a difference. Taps go through DownloadItemClickListener to openDetail,
 * which launches DownloadDpActivity.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.adapter.ItemAdapter;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.db.WPDataOperate;
import com.nordetix.layoutlib.fragment.BaseFragment;
import com.nordetix.layoutlib.fragment.DownloadSpacingDecoration;
import com.nordetix.layoutlib.net.ResponseCallback;
import com.nordetix.layoutlib.util.FileUtils;
import com.nordetix.layoutlib.util.JsonUtils;
import com.nordetix.layoutlib.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DpDownloadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResponseCallback {
    protected SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Category key read from the "requesttype" preference. It selects which stored list is read,
     * compared and overwritten.
     */
    private int requestType = 0;
    private ItemAdapter adapter;
    /**
     * Kept so that registration happens once and onDestroy can unregister this same instance.
     */
    private RefreshReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return View.inflate(getActivity(), R.layout.fragment_main_back_layoutlib, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        initViews(getView());
        // Must come after initViews, which creates the adapter that this listener is attached to.
        setItemClickListener();
    }


    private void initViews(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_main_filter_grid);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        int margin = getResources().getDimensionPixelSize(R.dimen.layout_mainfg_spacing);
        RecyclerView.ItemDecoration itemDecoration = new DownloadSpacingDecoration(this, (margin));
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Read before loadDownloadedList below, which queries the store by this key.
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");

        adapter = new ItemAdapter(getActivity(), loadDownloadedList());
        recyclerView.setAdapter(adapter);

        registerRefreshReceiver();
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new DownloadItemClickListener(this));
    }

    @Override
    public void onResume() {

        // Re-read on resume so that the category last saved by MainDpActivity drives the next
        // refresh or server response.
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");

        super.onResume();
    }

    private void registerRefreshReceiver() {
        // This guard keeps a repeated call from registering a second receiver for the same action.
        if (refreshReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("download_reflesh_action");
        refreshReceiver = new RefreshReceiver(this);
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() can be null once the fragment is detached; skipping the call then avoids a
        // NullPointerException.
        if (refreshReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * load downloaded list
     *
     * @return downloaded list data
     */
    private ArrayList<WPDataResponse.WPDataDetail> loadDownloadedList() {
        ArrayList<WPDataResponse.WPDataDetail> downloadedList = WPDataOperate.getInstance(getActivity()).getWPList
                (requestType);
        ArrayList<WPDataResponse.WPDataDetail> resultList = new ArrayList<WPDataResponse.WPDataDetail>();

        // Entries whose local folder is missing or empty are dropped, e.g. three stored rows with
        // one empty folder show two tiles.
        for (int i = 0; i < downloadedList.size(); i++) {
            WPDataResponse.WPDataDetail detail = downloadedList.get(i);
            if (FileUtils.isDirectoryNotEmpty(detail.getLocalUrl())) {
                resultList.add(detail);
            }
        }
        return resultList;
    }

    private void setRefreshing(boolean refreshing) {
        // Posted through the SwipeRefreshLayout so the spinner change runs on its UI-thread
        // message queue.
        swipeRefreshLayout.post(new RefreshingRunnable(this, refreshing));
    }

    @Override
    public void onRefresh() {
        // The reload between these calls is synchronous, so the on and off runnables are queued
        // back to back.
        setRefreshing(true);
        // update downloaded list
        if (adapter != null) {
            adapter.setData(loadDownloadedList());
        } else {
            adapter = new ItemAdapter(getActivity(), loadDownloadedList());
            recyclerView.setAdapter(adapter);
        }
        setRefreshing(false);
    }

    public void openDetail(WPDataResponse.WPDataDetail dataDetail) {
        Intent intent = new Intent(getActivity(), DownloadDpActivity.class);
        // putExtra with an object needs WPDataDetail to be Serializable or Parcelable for this
        // overload to apply.
        intent.putExtra("dataDetail", dataDetail);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.main_more_in, R.anim.main_more_out);
    }

    @Override
    public void onSuccess(String response, int url) {
        setRefreshing(false);
        Log.e("onSuccess", "response==" + response);
        setRefreshing(false);
        WPDataResponse wpDataResponse = (WPDataResponse) JsonUtils.fromJson(response, WPDataResponse.class);
        // If parsing yields null, the stored list and the grid are left as they were.
        if (wpDataResponse != null) {
            List<WPDataResponse.WPDataDetail> newList = wpDataResponse.getList();
            if (isListChanged(newList)) {
                // Clear-then-insert replaces every row for this requestType. newList may already
                // have been reordered by isListChanged.
                WPDataOperate.getInstance(getActivity()).clearWPTypeListDb(requestType);
                WPDataOperate.getInstance(getActivity()).insertWPListData(newList, requestType);
                if (adapter != null) {
                    adapter.setData(newList);
                }
            }
        }
    }

    @Override
    public void onFailure(String response, int url) {
        setRefreshing(false);
    }

    @Override
    public void onError(VolleyError error, int url) {
        setRefreshing(false);
    }

    /* compare the stored list with the new list data, true if they differ */
    public boolean isListChanged(List<WPDataResponse.WPDataDetail> mNewListData) {
        // A null list or a size mismatch returns true without comparing elements, e.g. 5 stored
        // rows against 6 new ones.
        boolean result;
        ArrayList<WPDataResponse.WPDataDetail> mOldListData = WPDataOperate.getInstance(getActivity()).getWPList
                (requestType);
        if (mNewListData == null || mOldListData == null || (mNewListData.size() != mOldListData.size())) {
            result = true;
        } else {
            //sort both lists by id, descending
            Collections.sort(mNewListData, new WPDetailIdComparator(this));
            // Sorting is in place, so the caller's list is reordered. Both lists are sorted so
            // that the same items in a different order compare equal.
            Collections.sort(mOldListData, new WPDetailIdComparator(this));
            result = false;
            for (int i = 0; i < mNewListData.size(); i++) {
                // Element match relies on WPDataDetail.equals, and the first mismatch ends the
                // scan.
                if (!mNewListData.get(i).equals(mOldListData.get(i))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reloads the downloaded list when DownloadHandler broadcasts after a successful download.
     */
    public static class RefreshReceiver extends BroadcastReceiver {

        final DpDownloadFragment fragment;

        public RefreshReceiver(DpDownloadFragment layoutOnlineFragment) {
            fragment = layoutOnlineFragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent filter already limits the action; this check repeats it.
            if (intent.getAction().equals("download_reflesh_action")) {
                fragment.onRefresh();
            }
        }
    }
}
