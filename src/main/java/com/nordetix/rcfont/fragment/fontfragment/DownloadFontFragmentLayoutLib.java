/*
 * Shows the downloaded fonts of the current request type in a two-column grid. It keeps only the
 * database rows whose local directory exists and is not empty. A swipe or a
 * "download_reflesh_action" broadcast reruns that filter and reloads the adapter. A tap opens the
 * font detail screen through an implicit intent. The ResponseCallback methods stop the spinner.
 * onSuccess replaces the stored rows for the type when the server list differs, then shows that
 * full list. Views and the adapter are built in onActivityCreated, so those fields are null before
 * then.
 */
package com.nordetix.rcfont.fragment.fontfragment;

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
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.adapter.ItemAdapter;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.bean.WPDataResponse.WPDataDetail;
import com.nordetix.layoutlib.db.WPDataOperate;
import com.nordetix.layoutlib.fragment.BaseFragment;
import com.nordetix.layoutlib.net.ResponseCallback;
import com.nordetix.layoutlib.util.FileUtils;
import com.nordetix.layoutlib.util.JsonUtils;
import com.nordetix.layoutlib.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 已下载的字体列表
 */
public class DownloadFontFragmentLayoutLib extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, ResponseCallback {
    private int requestType = 0;
    private ItemAdapter fontAdapter;
    private RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private RefreshReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return View.inflate(getActivity(), R.layout.fragment_main_back_layoutlib, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because it creates fontAdapter, which setItemClickListener
        // uses.
        initViews(getView());
        setItemClickListener();
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_main_filter_grid);
        // Two columns, which matches GridSpacingDecoration's even/odd column rule.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int marginSpacing = getResources().getDimensionPixelSize(R.dimen.layout_mainfg_spacing);
        recyclerView.addItemDecoration(new GridSpacingDecoration(marginSpacing));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Read before getDownloadedList, which queries the database by this type.
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        fontAdapter = new ItemAdapter(getActivity(), getDownloadedList());
        recyclerView.setAdapter(fontAdapter);
        registerRefreshReceiver();
    }

    private void setItemClickListener() {
        fontAdapter.setOnItemClickListener(new DownloadItemClickListener(this));
    }

    @Override
    public void onResume() {
        // Picks up a changed request type for later refreshes. The adapter is not reloaded here.
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        super.onResume();
    }

    private void registerRefreshReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter
                .addAction("download_reflesh_action");
        // If initViews runs again for a recreated view, the old receiver is unregistered first, so
        // two receivers never both call onRefresh.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new RefreshReceiver(this);
        getActivity().registerReceiver(refreshReceiver, mIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver stays registered until onDestroy. getActivity() can be null once the
        // fragment is detached, so it is checked first.
        if (refreshReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Example: 5 stored rows, of which 3 have a non-empty local directory, give a list of 3.
     */
    private ArrayList<WPDataDetail> getDownloadedList() {
        ArrayList<WPDataDetail> wpList = WPDataOperate.getInstance(getActivity())
                .getWPList(requestType);
        ArrayList<WPDataDetail> downloadList = new ArrayList<WPDataDetail>();
        for (int i = 0; i < wpList.size(); i++) {
            WPDataDetail detail = wpList.get(i);
            if (FileUtils.isDirectoryNotEmpty(detail.getLocalUrl())) {
                downloadList.add(detail);
            }
        }
        return downloadList;
    }

    private void setRefreshing(final boolean refreshing) {
        // Posts the change to the layout's queue instead of calling setRefreshing directly.
        refreshLayout.post(new SetRefreshingRunnable(this, refreshing));
    }

    @Override
    public void onRefresh() {
        // The reload below runs synchronously, so the true and false posts run one after the
        // other, after it finishes.
        setRefreshing(true);
        if (fontAdapter != null) {
            fontAdapter.setData(getDownloadedList());
        } else {
            fontAdapter = new ItemAdapter(getActivity(), getDownloadedList());
            recyclerView.setAdapter(fontAdapter);
        }
        setRefreshing(false);
    }

    public void openFontDetail(WPDataDetail detail) {
        Intent mIntent = new Intent();
        // Action and category are both built from configured prefixes. The target activity's
        // intent filter must declare both.
        String action = LayoutLibInitializer.getLayoutConfig().getActionPrefix() + ".DownloadFontActivity";
        mIntent.setAction(action);
        String category = LayoutLibInitializer.getLayoutConfig().getCategoryPrefix() + ".DownloadFontActivity";
        mIntent.addCategory(category);
        // WPDataDetail is passed as an extra, so it must be Serializable or Parcelable.
        mIntent.putExtra("dataDetail", detail);
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.main_more_in, R.anim.main_more_out);
    }

    @Override
    public void onSuccess(String response, int requestId) {
        setRefreshing(false);
        Log.e("onSuccess", "response==" + response);
        setRefreshing(false);
        WPDataResponse responseObj = (WPDataResponse) JsonUtils.fromJson(response,
                WPDataResponse.class);
        // A parse failure yields null, and then nothing changes except that the spinner stops.
        if (responseObj != null) {
            List<WPDataDetail> list = responseObj.getList();
            if (!isListChanged(list)) {
                return;
            }
            // Clears then inserts, so the stored rows for this type become exactly the server
            // list.
            WPDataOperate.getInstance(getActivity()).clearWPTypeListDb(
                    requestType);
            WPDataOperate.getInstance(getActivity()).insertWPListData(list,
                    requestType);
            if (fontAdapter != null) {
                // The adapter receives the full server list, not only the downloaded entries.
                fontAdapter.setData(list);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, int requestId) {
        setRefreshing(false);
    }

    @Override
    public void onError(VolleyError error, int requestId) {
        setRefreshing(false);
    }

    /*
     * 与本地的字体列表是否一致，不一致则更新
     */
    public boolean isListChanged(List<WPDataDetail> apiList) {
        // A null list on either side, or a different size, counts as changed.
        ArrayList<WPDataDetail> localList = WPDataOperate.getInstance(
                getActivity()).getWPList(requestType);
        if (apiList == null || localList == null
                || apiList.size() != localList.size()) {
            return true;
        }

        // Both lists are sorted in place by id, descending, so the caller's list is reordered too.
        // Example: server ids [3,1,2] and local ids [1,2,3] both become [3,2,1] and are then
        // compared pairwise with WPDataDetail.equals.
        Collections.sort(apiList, new WpIdComparator(this));
        Collections.sort(localList, new WpIdComparator(this));

        for (int i = 0; i < apiList.size(); i++) {
            if (!apiList.get(i).equals(localList.get(i))) {
                return true;
            }
        }
        return false;
    }
}
