/*
 * Screen for one chosen category. It reads the request type and title sent by
 * CategoryItemClickListener, saves the type in preferences, and fills a three-tab pager with
 * template, download and photo fragments. initViews must run before initData, which uses the pager
 * and tab views that initViews finds. Entering and leaving the screen each make one call on the
 * interstitial manager.
 */
package com.nordetix.layoutlib.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.bean.TabInfo;
import com.nordetix.layoutlib.util.LayoutLogger;
import com.nordetix.layoutlib.util.PrefsHelper;
import com.nordetix.layoutlib.fragment.DownloadFragmentLayoutLib;
import com.nordetix.layoutlib.fragment.DownloadFragmentLayoutLib2;
import com.nordetix.layoutlib.fragment.PhotoFragmentLayoutlib;
import com.nordetix.layoutlib.options.PermissionHelper;

import java.util.ArrayList;

public class MainActivityLayoutLib extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private Context context = MainActivityLayoutLib.this;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed, so it also makes the interstitial
            // call.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

            // Leaving by the back button or the toolbar arrow reports code 110 to the interstitial
            // manager before the activity finishes.
            SmaatoInterstitialManager.getInstance(this).onAdError(110);
            Log.e("smaato", "111RcAd.getInstance(BACKAD_SELECTED_CATEGORY_BACK)");

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentLayout(R.layout.activity_main_layoutlib);
        super.onCreate(savedInstanceState);

        initAds();

    }

    private void initAds() {

        // Entering the screen calls onAdClosed on the same manager.
        SmaatoInterstitialManager.getInstance(MainActivityLayoutLib.this).onAdClosed();
        Log.e("smaato", "111RcAd.getInstance(Select Category Enter)");
    }

    @Override
    protected void initViews() {

        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_main_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tl_main_tablayout);

    }

    @Override
    protected void initData() {

        //获取intent数据
        Intent intent = getIntent();
        // A missing extra gives request type 0.
        int requesttype = intent.getIntExtra("requesttype", 0);
        String titlename = intent.getStringExtra("TITLENAME");
        //保存数据
        PrefsHelper.saveInt(this, "requesttype", requesttype);
        setToolbarTitle(titlename);

        //设置fragment页面
        ArrayList tabInfos = new ArrayList();
        // Explicit indexes fix the tab order; each TabInfo carries the fragment class that
        // TabPagerAdapter asks it to create for that page.
        tabInfos.add(0, new TabInfo(0, "", DownloadFragmentLayoutLib2.class));
        tabInfos.add(1, new TabInfo(1, "", DownloadFragmentLayoutLib.class));
        tabInfos.add(2, new TabInfo(2, "", PhotoFragmentLayoutlib.class));
        // Only logs whether the layout config exists.
        if (LayoutLibInitializer.getLayoutConfig() == null) {
            LayoutLogger.logError("LAYOUT=====null");
        } else {
            LayoutLogger.logError("LAYOUT=====ok");
        }
        //设置标题
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabInfos, LayoutLibInitializer.getLayoutConfig().getTabTitles(new String[]{"Template", "Download", "Photo"}));
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode gives the three tabs equal width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        //请求相关权限
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions();
    }

    @Override
    protected void initListeners() {

    }


}
