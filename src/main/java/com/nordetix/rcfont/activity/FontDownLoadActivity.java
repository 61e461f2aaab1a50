package com.nordetix.rcfont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.net.ResponseCallback;
import com.nordetix.layoutlib.util.JsonUtils;
import com.nordetix.rcfont.R;
import com.nordetix.rcfont.adapter.FontDownloadAdapter;
import com.nordetix.rcfont.database.FontDatabase;
import com.nordetix.rcfont.fragment.listener.ItemClickListener;
import com.nordetix.rcfont.helper.FontStoreLog;
import com.nordetix.rcfont.helper.WallpaperRequester;
import com.nordetix.rcfont.model.FontBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * The font store: the fonts downloaded already, then the font server's fonts not yet downloaded, a
 * page at a time (the next page when the list comes to rest at its end). A font opens its
 * preview, where it is downloaded.
 */
public class FontDownLoadActivity extends BaseActivity implements ResponseCallback, ItemClickListener,
        SwipeToLoadLayout.OnRefreshListener, SwipeToLoadLayout.OnLoadMoreListener {
    /**
     * The font list's type on the font server; the code names none.
     */
    private static final int FONT_TYPE = 0;
    SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    FontDownloadAdapter adapter;
    /** The page the server just sent. */
    final List<FontBean2> fetchedFonts = new ArrayList<FontBean2>();
    /** What the grid shows. */
    final List<FontBean2> displayedFonts = new ArrayList<FontBean2>();
    private final Handler handler = new FontDownloadHandler(this);
    /** The highest font id listed so far: the next page starts above it. */
    private int minId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_font_store);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_font_store);
        recyclerView = (RecyclerView) findViewById(R.id.rv_font_store);
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.font_store_title));
        FontStoreLog.logFont(getApplicationContext());
        adapter = new FontDownloadAdapter(this);
        adapter.setFragmentListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new FontListScrollListener(this));
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A font downloaded in its preview moves up among the downloaded ones.
        showLocalFonts();
    }

    @Override
    public void onRefresh() {
        minId = 0;
        requestFonts();
    }

    @Override
    public void onLoadMore() {
        requestFonts();
    }

    private void requestFonts() {
        WallpaperRequester.getInstance().requestWallpapers(this, this, FONT_TYPE, minId, 0);
    }

    /**
     * The downloaded fonts first, as the database holds them.
     */
    void showLocalFonts() {
        ArrayList<FontBean2> localFonts = FontDatabase.getInstance(this).getDownloadFonts(true);
        displayedFonts.removeAll(localFonts);
        displayedFonts.addAll(0, localFonts);
        if (adapter != null) {
            adapter.replaceItems(displayedFonts);
        }
    }

    /**
     * The fetched fonts that are not downloaded and not shown yet go after those shown.
     */
    void collectUninstalledFonts() {
        for (FontBean2 font : fetchedFonts) {
            if (!displayedFonts.contains(font)) {
                displayedFonts.add(font);
            }
        }
    }

    void stopRefreshing() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        WPDataResponse data = (WPDataResponse) JsonUtils.fromJson(response, WPDataResponse.class);
        if (data == null || data.getList() == null) {
            handler.sendEmptyMessage(10002);
            return;
        }
        for (WPDataResponse.WPDataDetail detail : data.getList()) {
            FontBean2 font = new FontBean2();
            font.setFontId(detail.getId());
            font.setPreviewUrl(detail.getPreviewUrl());
            font.setDownloadUrl(detail.getZipUrl());
            font.setMd5(detail.getZipMd5());
            font.setSize(detail.getZipSize());
            font.setUnZipName(detail.getWpNmae());
            fetchedFonts.add(font);
            minId = Math.max(minId, detail.getId());
        }
        handler.sendEmptyMessage(10001);
    }

    @Override
    public void onFailure(String response, int requestCode) {
        handler.sendEmptyMessage(10002);
    }

    @Override
    public void onError(VolleyError error, int requestCode) {
        handler.sendEmptyMessage(10002);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(this, FontPreviewActivity.class);
        intent.putExtra("font", adapter.getFont(position));
        startActivity(intent);
    }
}
