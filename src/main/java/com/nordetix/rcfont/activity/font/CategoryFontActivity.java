/*
 * Opens the font module with a list of categories. initData prepares the font folders and bundled
 * fonts, initializes the layout library with options built here, and then reads the title and
 * category list back from that library's config, so the init call must come first. Tapping a row
 * is handled by CategoryItemClickListener, and leaving the screen reports code 109 to the
 * interstitial manager.
 */
package com.nordetix.rcfont.activity.font;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.layoutlib.bean.PipType;
import com.nordetix.layoutlib.options.OptionsBuilder;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.R;
import com.nordetix.rcfont.helper.FontInitializer;

import java.util.ArrayList;

public class CategoryFontActivity extends BaseActivity {
    Context context = this;
    private Toolbar toolbar;
    private ListView listView;
    AbsListView.LayoutParams itemLayoutParams;
    CategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed over before the base class's onCreate runs, the same order the
        // other activities here use.
        setContentLayout(R.layout.activity_font_category_layoutlib);
        super.onCreate(savedInstanceState);

    }

    private void initLayoutLib() {
        // The options are wallpaperUrl with an empty second credential, the layout and save
        // folders, three tab icon names with a cyan indicator, the title "Font", one gradient
        // colour, the category types, and the package name as both brand values.
        LayoutLibInitializer.init(this,new OptionsBuilder(CategoryFontActivity.this)
                .setCredentials(LayoutConstants.wallpaperUrl, "")
                .setDirectories(FontDirs.layoutDir, FontDirs.saveDir)
                .setIconNamesAndIndicatorColor(new String[]{
                                "Template",
                                "DownLoad",
                                "Photo"
                        }, Color.CYAN).setTitle("Font")
                .setGradientColors(new int[] {-14540050}).setPipTypes(buildPipTypes()).setBrand(getPackageName(), getPackageName()).build());
    }

    private final int countSeven = 7;
    private final int countSix = 6;
    private final int countFive = 5;
    private final int countFour = 4;
    private final int countThree = 3;
    private final int countTwo = 2;

    private ArrayList<PipType> buildPipTypes() {
        // Five categories are added in display order, with request codes running 205, 204, 201,
        // 202, 203.
        ArrayList<PipType> list = new ArrayList<>();
        //respectively is header icon, title, requestCode, title color
        list.add(new PipType(R.mipmap.font_home5, "Food", 205, R.color.font_title_food));
        list.add(new PipType(R.mipmap.font_home3, "Emotion",204, R.color.font_title_emotion));
        list.add(new PipType(R.mipmap.font_home2, "Invitation",201, R.color.font_title_invitation));
        list.add(new PipType(R.mipmap.font_home4, "Scenes", 202, R.color.font_title_scence));
        list.add(new PipType(R.mipmap.font_home1, "Website", 203, R.color.font_title_website));
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button goes through onBackPressed, so it reports the same ad code
            // as the system back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        SmaatoInterstitialManager.getInstance(this).onAdError(109);
        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        listView = (ListView) findViewById(R.id.lv_pip_list);

    }

    @Override
    protected void initData() {
        // The module starts here: its folders, and the bundled text stickers with their font rows.
        FontDirs.initDirectories();
        FontInitializer.getInstance(getApplicationContext()).initFonts(this);
        initLayoutLib();

        // getLayoutConfig is read only after initLayoutLib has run.
        setToolbarTitle(LayoutLibInitializer.getLayoutConfig().resolveTitle(getString(R.string.category_title_name)));
        toolbar.setBackgroundColor(getResources().getColor(R.color.font_home_title_color));
        int width = DensityUtils.getScreenWidth(this);
        // Rows are as wide as the screen and 0.49074075 of that width tall, so a width of 1080
        // gives a height of 530 pixels.
        itemLayoutParams = new AbsListView.LayoutParams(
                width,
                (int) (0.49074075f * width));

        adapter = new CategoryAdapter(this);
        listView.setAdapter(adapter);
        // The items are the category types read back from the config that initLayoutLib just
        // built.
        adapter.setItems(LayoutLibInitializer.getLayoutConfig().getPipTypes());

    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }
}
