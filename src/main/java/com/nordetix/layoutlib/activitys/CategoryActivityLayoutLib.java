/*
 * Category screen that lists six PipType entries in a ListView and records them in the shared
 * layout config. initData builds the fixed list, hands it to the config, and then gives the
 * adapter the list the config returns; each row is as wide as the screen. Row clicks go to a
 * CategoryItemClickListener, and leaving the screen by the back key or the up arrow first notifies
 * the interstitial manager.
 */
package com.nordetix.layoutlib.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.bean.PipType;
import com.nordetix.layoutlib.util.DensityUtils;

import java.util.ArrayList;

public class CategoryActivityLayoutLib extends BaseActivity {


    Context context = this;
    /**
     * Ids attached to the PipType entries; buildPipTypes adds them in descending order, 7 first.
     */
    private final int halloweenId = 7;
    private final int magazineId = 6;
    private final int glassId = 5;
    private final int sceneId = 4;
    private final int shapeId = 3;
    private final int loveId = 2;

    private Toolbar toolbar;
    private ListView listView;
    AbsListView.LayoutParams itemLayoutParams;
    CategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which inflates the stored layout.
        setContentLayout(R.layout.activity_category_layoutlib);
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routing up through onBackPressed gives it the same ad call as the back key;
                // super then calls back(), which does nothing here.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Passes the fixed code 109 to the interstitial manager before the normal back handling
        // finishes the screen.
        SmaatoInterstitialManager.getInstance(this).onAdError(109);
        Log.e("smaato", "111RcAd.getInstance(BACKAD_SELECT_CATEGORY_BACK)");
        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        listView = (ListView) findViewById(R.id.lv_pip_list);
    }

    private ArrayList<PipType> buildPipTypes() {
        ArrayList<PipType> categories = new ArrayList<PipType>();
        categories.add(new PipType(R.mipmap.pip_type_halloween,"HALLOWEEN", halloweenId));
        categories.add(new PipType(R.mipmap.pip_type_magazine,"MAGAZINE", magazineId));
        categories.add(new PipType(R.mipmap.pip_type_glass,"GLASS", glassId));
        categories.add(new PipType(R.mipmap.pip_type_scenes,"SCENE", sceneId));
        categories.add(new PipType(R.mipmap.pip_type_shape,"SHAPE", shapeId));
        categories.add(new PipType(R.mipmap.pip_type_love,"LOVE", loveId));
        return categories;
    }

    @Override
    protected void initData() {
        // The default title string goes through the config's resolveTitle, and the returned text
        // is what is shown.
        String categoryTitle = LayoutLibInitializer.getLayoutConfig().resolveTitle(getString(R.string.category_title_name));
        setToolbarTitle(categoryTitle);

        ArrayList<PipType> pipTypes = buildPipTypes();
        LayoutLibInitializer.getLayoutConfig().setPipTypes(pipTypes);
        int width = DensityUtils.getScreenWidth(this);
        // Row height is the screen width times 0.49074075, truncated: a 1000 px wide screen gives
        // rows of 1000 by 490.
        itemLayoutParams = new AbsListView.LayoutParams(width,(int)(width * 0.49074075f));
        adapter = new CategoryAdapter(this, itemLayoutParams);
        listView.setAdapter(adapter);
        adapter.setPipTypes(LayoutLibInitializer.getLayoutConfig().getPipTypes());
    }

    @Override
    protected void initListeners() {
            listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }


}
