/*
 * Shows a two-column grid of entries from the server. The grid is filled first from the local
 * database, then refreshed over the network. When the activity is created, the fragment builds its
 * views and loads the cached list for the request type stored in preferences. It then sends a
 * request, and pull-to-refresh sends it again. Every response callback stops the spinner. A
 * successful response replaces the database rows for that type and the adapter's data, but only
 * when hasDataChanged finds a difference.
 */
package com.nordetix.layoutlib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.adapter.ItemAdapter;
import com.nordetix.layoutlib.activitys.DownloadActivityLayoutLib;
import com.nordetix.layoutlib.bean.WPDataRequest;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.layoutlib.util.JsonUtils;
import com.nordetix.layoutlib.util.PrefsHelper;
import com.nordetix.layoutlib.db.WPDataOperate;
import com.nordetix.layoutlib.net.ResponseCallback;
import com.nordetix.layoutlib.net.VolleyRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 从服务器上获取的数据 的 list界面
 */
public class DownloadFragmentLayoutLib2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResponseCallback {

    protected SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    /**
     * Read from preferences. It picks the type that is requested and also the database rows that
     * are compared and replaced.
     */
    private int requestType;
    /**
     * Sent as the item count of the built request.
     */
    private int pageSize = 60;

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
        // initViews must run first, because setAdapterListener uses the adapter that initViews
        // creates.
        initViews(getView());
        setAdapterListener();
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_main_filter_grid);
        // Two columns, which matches the even/odd rule in DownloadGridSpacingDecoration.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        int pixelSize = getResources().getDimensionPixelSize(R.dimen.layout_mainfg_spacing);
        recyclerView.addItemDecoration(new DownloadGridSpacingDecoration(this, pixelSize));
        refreshLayout.setOnRefreshListener(this);
        int offset = DensityUtils.dip2px(getActivity(), 24.0F);
        refreshLayout.setProgressViewOffset(false, 0, offset);
        // The spinner starts on because requestData is called at the end of this method, and its
        // callbacks turn the spinner off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        // Cached rows are shown at once, before the network answer arrives.
        ArrayList<WPDataResponse.WPDataDetail> dbList = WPDataOperate.getInstance(getActivity()).getWPList(requestType);
        adapter = new ItemAdapter(getActivity(), dbList);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    private void setAdapterListener() {
        adapter.setOnItemClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onResume() {
        // Reading the type again here means a later refresh and comparison use the value now in
        // preferences.
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        super.onResume();
    }


    private void setRefreshing(boolean refreshing) {
        // The change is posted to the layout rather than set directly, so it runs from the view's
        // message queue on the UI thread.
        refreshLayout.post(new SetRefreshingRunnable(this, refreshing));
    }

    @Override
    public void onRefresh() {
        requestData();
        setRefreshing(true);
    }

    /**
     * 请求网络数据
     */
    private void requestData() {
        String url = LayoutConstants.wallpaperUrl;
        // Non-empty configured post parameters are sent as the body unchanged. Otherwise a request
        // for the first page (min id 0) of pageSize items of requestType is built and serialized
        // to JSON.
        if (!TextUtils.isEmpty(LayoutLibInitializer.getLayoutConfig().getPostParams())) {
            VolleyRequests.sendRequest(getActivity(), this,
                    url, LayoutLibInitializer.getLayoutConfig().getPostParams(), 0);
        } else {
            WPDataRequest request = new WPDataRequest();
            request.setAppId(10072);
            request.setType(requestType);
            request.setMinId(0);
            request.setCount(pageSize);
            String json = JsonUtils.toJson(request);
            Log.e("postRequest", "json==" + json);
            VolleyRequests.sendRequest(getActivity(), this,
                    url, json, 0);
        }
    }

    public void openDetail(WPDataResponse.WPDataDetail dataDetail) {
        Intent intent = new Intent(getActivity(), DownloadActivityLayoutLib.class);
        intent.putExtra("dataDetail", dataDetail);
        startActivity(intent);
        // This must come right after startActivity so the custom enter and exit animations apply
        // to that transition.
        getActivity().overridePendingTransition(R.anim.main_more_in, R.anim.main_more_out);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        setRefreshing(false);
        Log.e("onSuccess", "response==" + result);
        setRefreshing(false);
        // If parsing gives null, the cached list and the database are left untouched.
        WPDataResponse response = (WPDataResponse) JsonUtils.fromJson(result,
                WPDataResponse.class);
        if (response != null) {
            List<WPDataResponse.WPDataDetail> list = response.getList();
            // hasDataChanged sorts list in place by descending id, so both the database and the
            // adapter receive it in that order.
            if (hasDataChanged(list)) {
                // Rows for this type are cleared first, so the new list replaces them instead of
                // being added to them.
                WPDataOperate.getInstance(getActivity()).clearWPTypeListDb(requestType);
                WPDataOperate.getInstance(getActivity()).insertWPListData(list, requestType);
                if (adapter != null) {
                    adapter.setData(list);
                }
            }
        }
    }

    /**
     * Failures only stop the spinner, and the cached list stays on screen.
     */
    @Override
    public void onFailure(String result, int requestCode) {
        setRefreshing(false);
    }

    @Override
    public void onError(VolleyError error, int requestCode) {
        setRefreshing(false);
    }

    /**
     * Returns true when either list is null or the sizes differ. Otherwise it sorts both lists in
     * place by descending id and compares them pair by pair with equals. For example, server ids
     * [3, 7] and stored ids [7, 3] both become [7, 3], so the result depends only on equals for
     * each matching pair.
     */
    public boolean hasDataChanged(List<WPDataResponse.WPDataDetail> list) {
        boolean hasChanged = false;
        ArrayList<WPDataResponse.WPDataDetail> listDb = WPDataOperate.getInstance(getActivity()).getWPList(requestType);
        if (list != null && listDb != null) {
            if (list.size() == listDb.size()) {
                Collections.sort(list, new DetailIdComparator(this));
                Collections.sort(listDb, new DetailIdComparator(this));
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).equals(listDb.get(i))) {
                        hasChanged = true;
                        break;
                    }
                }
            } else {
                hasChanged = true;
            }
        } else {
            hasChanged = true;
        }
        return hasChanged;
    }
}
