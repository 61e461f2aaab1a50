/*
 * Base category list screen. onCreate configures LayoutLibInitializer with this activity's
 * category list before setting the layout and calling super.onCreate; the base class then runs
 * initViews, initData and initListeners. Subclasses override createPipTypes (empty by default),
 * onCategoryClicked and setupTitle. A click on the -520 entry opens DiyExposureTemplateActivity;
 * any other entry opens MainDpActivity with "requesttype" and "TITLENAME".
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.doubleexposurelib.ui.DiyExposureTemplateActivity;
import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.layoutlib.activitys.CategoryAdapter;
import com.nordetix.layoutlib.bean.PipType;
import com.nordetix.layoutlib.options.OptionsBuilder;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.layoutlib.util.ImageSizeManager;
import com.nordetix.layoutlib.util.PrefsHelper;

import java.util.ArrayList;

public class DpCategoryListActivity extends BaseActivity{
    protected Context context = this;

    protected Toolbar toolbar;
    private ListView listView;
    CategoryAdapter adapter;

    /**
     * Called twice per creation, once for the library config and once for the adapter, so
     * overrides should return a fresh, equal list each time.
     */
    protected ArrayList<PipType> createPipTypes() {
        return createDefaultPipTypes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The config must exist before super.onCreate, because initData, driven from the base
        // class, reads LayoutLibInitializer.getLayoutConfig.
        initCategoryConfig();
        setContentLayout(R.layout.activity_category_layoutlib);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty hook, called last in initData, so a subclass title overrides the title set earlier
     * there.
     */
    protected void setupTitle(){

    }
    @Override
    public void onBackPressed() {
        // Code 109 is reported to the interstitial manager before the activity is finished.
        SmaatoInterstitialManager.getInstance(this).onAdError(109);
        super.onBackPressed();
    }

    private void initCategoryConfig() {
        // Registers the save and gallery directories, three tab labels with a cyan indicator, a
        // single basePurple gradient color, this screen's categories and the brand action strings.
        LayoutLibInitializer.init(this, new OptionsBuilder(this)
                .setCredentials("http://wallpaper.example/StickerWeb/3d/wallpaper.do", "")
                .setDirectories(LayoutConstants.zipSaveDir, LayoutConstants.galleryDir)
                .setIconNamesAndIndicatorColor(new String[] {
                        "Template", "Download", "Photo"}, Color.CYAN)
                .setTitle(getString(R.string.category_title_name))
                .setGradientColors(new int[] {
                        getResources().getColor(com.nordetix.doubleexposurelib.R.color.basePurple)
                })
                .setPipTypes(createPipTypes())
                .setBrand("action.double.exposure", "category.double.exposure")
                .build());
    }

    private ArrayList<PipType> createDefaultPipTypes() {
        return new ArrayList<>();
    }


    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        listView = (ListView) findViewById(R.id.lv_pip_list);

    }
    private void openTemplateActivity() {
        Intent epTemplateActivity = new Intent(this, DiyExposureTemplateActivity.class);
        startActivity(epTemplateActivity);
    }

    @Override
    protected void initData() {
        ImageSizeManager.initSizes(this);
        PrefsHelper.getInt(this, "savesize");


        setToolbarTitle(LayoutLibInitializer.getLayoutConfig().resolveTitle(getString(R.string.category_title_name)));
        toolbar.setBackgroundColor(getResources().getColor(com.nordetix.doubleexposurelib.R.color.basePurple));
        LayoutLibInitializer.getLayoutConfig().setupToolbar(toolbar);

        // Rows as the PIP store's: full width, 0.49 of it high.
        int width = DensityUtils.getScreenWidth(this);
        // For a screen 1080 pixels wide, the row is 1080 by 530, since 1080 times 0.49074075 is
        // just over 530 and the cast truncates.
        adapter = new CategoryAdapter(this, new AbsListView.LayoutParams(width, (int) (width * 0.49074075f)));
        listView.setAdapter(adapter);
        adapter.setPipTypes(createPipTypes());
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));

        setupTitle();
    }

    @Override
    protected void initListeners() {
        // The item click listener receives this activity.
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    protected void onCategoryClicked(PipType type){
        // -520 marks the DIY template entry
        if(type.getRequestType() == -520){
            openTemplateActivity();
        }else {

            Intent intent = new Intent(DpCategoryListActivity.this, MainDpActivity.class);
            intent.putExtra("requesttype", type.getRequestType());
            intent.putExtra("TITLENAME", type.getName());
            startActivity(intent);
            // Applies the slide animation to the transition that startActivity just began.
            overridePendingTransition(R.anim.main_more_in, R.anim.main_more_out);
        }
    }

}
