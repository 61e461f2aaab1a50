/*
 * Hosts the three-tab category screen: Template, Download and Photo fragments in a ViewPager
 * linked to a TabLayout. initData reads the category requesttype and the title from the intent,
 * and saves requesttype to preferences, where DpDownloadFragment reads it. It then builds the
 * pager, styles the toolbar and tabs through the shared layout config, and requests permissions.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.layoutlib.bean.TabInfo;
import com.nordetix.layoutlib.fragment.PhotoFragmentLayoutlib;
import com.nordetix.layoutlib.options.PermissionHelper;
import com.nordetix.layoutlib.util.PrefsHelper;

import java.util.ArrayList;

public class MainDpActivity extends BaseActivity {

    Context context = this;

    Toolbar toolbar;
    ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Category key from the intent, defaulting to 0. MainDpTabListener uses it to choose which
     * stats logger records tab views.
     */
    int requestType;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        SmaatoInterstitialManager.getInstance(this).onAdError(110);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        setContentLayout(R.layout.activity_main_layoutlib);
        super.onCreate(paramBundle);
        SmaatoInterstitialManager.getInstance(this).onAdClosed();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar)findViewById(R.id.tb_toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_main_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tl_main_tablayout);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        requestType = intent.getIntExtra("requesttype", 0);

        String name = intent.getStringExtra("TITLENAME");
        // Saved before the pager exists, so fragments created below read the current category.
        PrefsHelper.saveInt(this, "requesttype", requestType);

        setToolbarTitle(name);

        LayoutLibInitializer.getLayoutConfig().setupToolbar(toolbar);

        ArrayList<TabInfo> tabInfos = new ArrayList<>();
        // The index in each TabInfo matches its list position and the order of the title array.
        tabInfos.add(0, new TabInfo(0, "", WallpaperListFragment.class));
        tabInfos.add(1, new TabInfo(1, "", DpDownloadFragment.class));
        tabInfos.add(2, new TabInfo(2, "", PhotoFragmentLayoutlib.class));
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(),
                tabInfos, LayoutLibInitializer.getLayoutConfig().getTabTitles(
                new String[]{"Template", "Download", "Photo"}));
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // MainDpTabListener moves the pager itself, so tab taps still change pages while it is the
        // listener.
        tabLayout.setOnTabSelectedListener(new MainDpTabListener(this));

        LayoutLibInitializer.getLayoutConfig().setupTabLayout(tabLayout);
        LayoutLibInitializer.getLayoutConfig().setupTabIndicator(tabLayout);

        // Permissions are requested each time this screen is created, after the tabs are set up.
        new PermissionHelper(this).requestPermissions();
    }

    @Override
    protected void initListeners() {

    }
}
