/*
 * Lists the fonts of one category in a two-column grid. It shows the stored rows for the current
 * request type at once, then asks the server. On success, if the server list differs from the
 * stored one, the rows for that type are replaced and the grid shows the new list. A tap first
 * tells an optional OnFontSelectedListener host, then opens the detail screen with the font and
 * the category name. Setup happens in onActivityCreated, and creating the fragment requires a
 * "name" argument.
 */
package com.nordetix.rcfont.fragment.fontfragment;

import android.app.Activity;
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
import com.nordetix.layoutlib.bean.WPDataRequest;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.bean.WPDataResponse.WPDataDetail;
import com.nordetix.layoutlib.db.WPDataOperate;
import com.nordetix.layoutlib.fragment.BaseFragment;
import com.nordetix.layoutlib.net.ResponseCallback;
import com.nordetix.layoutlib.net.VolleyRequests;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.layoutlib.util.JsonUtils;
import com.nordetix.layoutlib.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FontListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, ResponseCallback {
    /**
     * Number of entries requested per load. It is used only when the request body is built
     * locally.
     */
    private int pageSize = 60;
    protected SwipeRefreshLayout refreshLayout;
    private int requestType = 0;
    private ItemAdapter fontAdapter;
    private RecyclerView recyclerView;
    private String categoryName;
    private OnFontSelectedListener fontSelectListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments Bundle, or getArguments() returns null here. The name is forwarded
        // to the detail screen.
        categoryName = getArguments().getString("name");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Optional. Font selection is reported only if the host activity implements
        // OnFontSelectedListener.
        if (activity instanceof OnFontSelectedListener) {
            this.fontSelectListener = (OnFontSelectedListener) activity;
        }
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
        initViews(getView());
        setItemClickListener();
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_main_filter_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int marginSpacing = getResources().getDimensionPixelSize(R.dimen.layout_mainfg_spacing);
        recyclerView.addItemDecoration(new GridSpacingDecoration(marginSpacing));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewOffset(false, 0, DensityUtils.dip2px(getActivity(), 24.0F));//滑动下拉距离
        // The spinner is shown at once because requestFonts is sent at the end of this method. The
        // response callbacks turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Read before both the local query and the request, which both depend on it.
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        ArrayList<WPDataDetail> wpList = WPDataOperate.getInstance(getActivity())
                .getWPList(requestType);
        fontAdapter = new ItemAdapter(getActivity(), wpList);
        recyclerView.setAdapter(fontAdapter);
        // Sent after the adapter is set, so onSuccess can push the server list into it.
        requestFonts();
    }

    private void setItemClickListener() {
        fontAdapter.setOnItemClickListener(new FontItemClickListener(this));
    }

    @Override
    public void onResume() {
        requestType = PrefsHelper.getInt(getActivity(), "requesttype");
        super.onResume();
    }

    private void setRefreshing(final boolean refreshing) {
        // Posts the change to the layout's queue instead of calling setRefreshing directly.
        refreshLayout.post(new SetRefreshingRunnable2(this, refreshing));
    }

    @Override
    public void onRefresh() {
        requestFonts();
        setRefreshing(true);
    }

    private void requestFonts() {
        String url = LayoutConstants.wallpaperUrl;
        // Configured post params are sent unchanged, so requestType and pageSize have no effect.
        // Otherwise the body is built with appId 10000, the current type, minId 0 and count 60.
        if (!TextUtils.isEmpty(LayoutLibInitializer.getLayoutConfig().getPostParams())) {
            VolleyRequests.sendRequest(getActivity(), this, url,
                    LayoutLibInitializer.getLayoutConfig().getPostParams(), 0);
        } else {
            WPDataRequest request = new WPDataRequest();
            request.setAppId(10000);
            request.setType(requestType);
            request.setMinId(0);
            request.setCount(pageSize);

            String postParams = JsonUtils.toJson(request);
            Log.e("postRequest", "json==" + postParams);
            // Both branches use request id 0, and the callbacks do not read it.
            VolleyRequests.sendRequest(getActivity(), this, url, postParams, 0);
        }
    }

    public void openFontDetail(WPDataDetail detail) {
        // The host is told the chosen id before the detail activity starts.
        if (fontSelectListener != null) {
            fontSelectListener.onFontSelected(detail.getId());
        }
        Intent intent = new Intent();
        String action = LayoutLibInitializer.getLayoutConfig().getActionPrefix() + ".DownloadFontActivity";
        intent.setAction(action);
        String category = LayoutLibInitializer.getLayoutConfig().getCategoryPrefix() + ".DownloadFontActivity";
        intent.addCategory(category);
        intent.putExtra("dataDetail", detail);
        // Besides the detail, the detail screen also gets the category name read in onCreate.
        intent.putExtra("name", categoryName);
        getActivity().startActivity(intent);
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

        // Sorts both lists in place by id, descending, so that equal sets in different orders
        // compare equal pairwise through WPDataDetail.equals.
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
