/*
 * Hosts one category's font screens as three tabs, a font list, downloads and photos, in a
 * ViewPager linked to a TabLayout. initData reads the request type, title and colour from the
 * launching intent and stores the request type in preferences. It then colours the toolbar and
 * tabs, builds the pager, and requests permissions last. A font chosen in a fragment reaches
 * onFontSelected, which logs it against the category title.
 */
package com.nordetix.rcfont.activity.font;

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
import com.nordetix.rcfont.helper.FontCategoryLog;
import com.nordetix.rcfont.helper.ImageLoaderHelper;
import com.nordetix.rcfont.helper.ThemeColorHelper;
import com.nordetix.rcfont.fragment.fontfragment.DownloadFontFragmentLayoutLib;
import com.nordetix.rcfont.fragment.fontfragment.OnFontSelectedListener;
import com.nordetix.rcfont.fragment.fontfragment.FontListFragment;

import java.util.ArrayList;

public class MainFontActivity extends BaseActivity implements OnFontSelectedListener{
    private Context context = this;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    String titleName;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Reports code 110 to the interstitial manager before the activity finishes; the toolbar's
        // home button takes this path too.
        SmaatoInterstitialManager.getInstance(this).onAdError(110);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_main_layoutlib);
        super.onCreate(savedInstanceState);
        // onAdClosed is called after super.onCreate, once each time this screen is created.
        SmaatoInterstitialManager.getInstance(this).onAdClosed();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_main_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tl_main_tablayout);
    }

    @Override
    protected void initData() {
        //load image
        ImageLoaderHelper.getInstance().initImageLoader(getApplicationContext());

        Intent intent = getIntent();
        // Missing extras fall back to request type 0 and a black colour.
        int requestType = intent.getIntExtra("requesttype", 0);

        titleName = intent.getStringExtra("TITLENAME");
        int color = intent.getIntExtra("COLOR", getResources().getColor(R.color.black));
        // The request type is also saved to preferences, under the same key.
        PrefsHelper.saveInt(this, "requesttype", requestType);
        setToolbarTitle(titleName);
        applyColor(color);

        ArrayList<TabInfo> tabs = new ArrayList<>();
        // All three TabInfo entries carry titleName; the visible labels come from the titles array
        // given to the adapter, with Template, Download and Photo passed to getTabTitles as
        // defaults.
        tabs.add(0, new TabInfo(0, titleName, FontListFragment.class));
        tabs.add(1, new TabInfo(1, titleName, DownloadFontFragmentLayoutLib.class));
        tabs.add(2, new TabInfo(2, titleName, PhotoFragmentLayoutlib.class));
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager(), tabs, LayoutLibInitializer.getLayoutConfig().getTabTitles(new String[]{
                "Template",
                "Download",
                "Photo"
        }));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode spreads the three tabs across the width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Permissions are requested only after the pager and tabs are set up.
        new PermissionHelper(this).requestPermissions();
    }

    private void applyColor(int color) {
        ThemeColorHelper.applyColor(this, toolbar, tabLayout, color);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onFontSelected(int fontId) {
        FontCategoryLog.logPreview(
                getApplicationContext(), titleName, fontId);
    }
}
