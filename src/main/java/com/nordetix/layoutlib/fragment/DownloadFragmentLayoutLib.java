/*
 * Shows, in a two-column grid, the stored wallpaper entries of the current request type whose
 * local folder has content, and reloads them on swipe or on a "download_reflesh_action" broadcast.
 * The type comes from the "requesttype" preference, read when views are built and again on each
 * resume. As a ResponseCallback it also takes a network reply, parses it into WPDataResponse, and
 * when that list differs from what is stored for the type, replaces the type's rows through
 * WPDataOperate and gives the list to the adapter. Tapping an item opens DownloadActivityLayoutLib
 * for it.
 */
package com.nordetix.layoutlib.fragment;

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
import com.nordetix.layoutlib.activitys.DownloadActivityLayoutLib;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.FileUtils;
import com.nordetix.layoutlib.util.JsonUtils;
import com.nordetix.layoutlib.util.PrefsHelper;
import com.nordetix.layoutlib.db.WPDataOperate;
import com.nordetix.layoutlib.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadFragmentLayoutLib extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResponseCallback {
    private ItemAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshReceiver refreshReceiver;
    /**
     * Type key of the wpdata rows this screen reads and replaces; 0 until the preference is read.
     */
    private int requestType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        return View.inflate(getActivity(), R.layout.fragment_main_back_layoutlib, null);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first because it creates the adapter that loadAdapterData attaches a
        // click listener to.
        View view = getView();
        initViews(view);
        loadAdapterData();
    }

    /**
     * Package-visible so RefreshRunnable can switch its spinner.
     */
    protected SwipeRefreshLayout refreshLayout;

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_main_filter_grid);
        int spanCount = 2;

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        int spacing = getResources().getDimensionPixelSize(R.dimen.layout_mainfg_spacing);
        recyclerView.addItemDecoration(new DownloadSpacingDecoration(this, spacing));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Read before the adapter is built so getDownloadedList filters by the stored type.
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        adapter = new ItemAdapter(getActivity(), getDownloadedList());
        recyclerView.setAdapter(adapter);
        // The null check inside keeps the receiver from being registered twice if views are built
        // again.
        registerRefreshReceiver();
    }

    private void loadAdapterData() {
        adapter.setOnItemClickListener(new ItemClickAdapter(this));
    }

    @Override
    public void onResume() {
        // Reread so a type changed elsewhere is used by the next refresh or network reply; the
        // grid is not reloaded here.
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        super.onResume();
    }

    private void registerRefreshReceiver() {
        if (refreshReceiver != null) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("download_reflesh_action");
        refreshReceiver = new RefreshReceiver(this);
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is skipped when the fragment no longer has an activity.
        if(refreshReceiver != null&&getActivity()!=null) 
            getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Keeps only entries whose getLocalUrl passes FileUtils.isDirectoryNotEmpty; for example three
     * stored entries with one matching folder give a one-item list.
     */
    private ArrayList<WPDataResponse.WPDataDetail> getDownloadedList() {
        ArrayList<WPDataResponse.WPDataDetail> allList = WPDataOperate.getInstance(getActivity()).getWPList(requestType);
        ArrayList<WPDataResponse.WPDataDetail> downList = new ArrayList<WPDataResponse.WPDataDetail>();
        for (int i = 0; i < allList.size(); i++) {
            WPDataResponse.WPDataDetail detail = allList.get(i);
            if (FileUtils.isDirectoryNotEmpty(detail.getLocalUrl())) {
                downList.add(detail);
            }
        }
        return downList;
    }

    private void setRefreshingState(boolean refresh) {
        // Posted to the layout's message queue so setRefreshing runs on the UI thread after work
        // already queued there.
        refreshLayout.post(new RefreshRunnable(this, refresh));
    }

    @Override
    public void onRefresh() {
        // Both posts queue in order, true then false, while the reload runs synchronously between
        // them, so the spinner ends switched off.
        setRefreshingState(true);
        // Builds the adapter if missing or swaps its data otherwise; either way the database query
        // runs on the calling thread.
        if (adapter != null) {
               adapter.setData(getDownloadedList());
        } else {
            adapter = new ItemAdapter(getActivity(), getDownloadedList());
            recyclerView.setAdapter(adapter);
        }
        setRefreshingState(false);
    }

    public void openDetail(WPDataResponse.WPDataDetail detail) {
        Intent intent = new Intent(getActivity(), DownloadActivityLayoutLib.class);
        // Putting the entry as an extra requires WPDataDetail to be Serializable or Parcelable.
        intent.putExtra("dataDetail", detail);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.main_more_in, R.anim.main_more_out);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        setRefreshingState(false);
        Log.e("onSuccess", "response==" + response);
        setRefreshingState(false);
        // A null parse result leaves stored rows and the adapter untouched.
        WPDataResponse wpDataResponse = (WPDataResponse) JsonUtils.fromJson(response, WPDataResponse.class);
        if (wpDataResponse != null) {
            List<WPDataResponse.WPDataDetail> list = wpDataResponse.getList();
            if (isListChanged(list)) {
                // Delete then insert under the same type replaces only that type's rows. The
                // adapter then gets the reply list itself, not the downloaded-only filter used on
                // refresh.
                WPDataOperate.getInstance(getActivity()).clearWPTypeListDb(requestType);
                WPDataOperate.getInstance(getActivity()).insertWPListData(list, requestType);
                if (adapter != null) {
                    adapter.setData(list);
                }
            }
        }
    }

    @Override
    public void onFailure(String response, int requestCode) {
        setRefreshingState(false);

    }

    @Override
    public void onError(VolleyError error, int requestCode) {
        setRefreshingState(false);

    }

    /**
     * compares the given list with the stored one of the current type, both sorted by id
     */
    public boolean isListChanged(List<WPDataResponse.WPDataDetail> list) {
        ArrayList<WPDataResponse.WPDataDetail> prelist = WPDataOperate.getInstance(getActivity()).getWPList(requestType);
        if (list != null && prelist != null && list.size() == prelist.size()) {
            Collections.sort(list, new DetailComparator(this));
            Collections.sort(prelist, new DetailComparator(this));
            for (int i = 0; i < list.size(); i++) {
                WPDataResponse.WPDataDetail detailNet = list.get(i);
                WPDataResponse.WPDataDetail detailLocal = prelist.get(i);
                if (!detailNet.equals(detailLocal)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Holds an explicit owner reference; registered on the activity in registerRefreshReceiver and
     * removed in onDestroy.
     */
    public static class RefreshReceiver extends BroadcastReceiver {
        final DownloadFragmentLayoutLib owner;

        public RefreshReceiver(DownloadFragmentLayoutLib o) {
            this.owner = o;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action triggers a reload, and onRefresh runs on the thread the receiver is
            // called on.
            if (action.equals("download_reflesh_action")){
                owner.onRefresh();
            }
        }
    }

}
