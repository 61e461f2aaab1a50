/*
 * Category list for the second blend set: offers request types 12 to 15 and no DIY entry. After
 * the base navigation on a click, it saves version 102 and logs the category name to Blend02Stats.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.text.TextUtils;

import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.util.Blend02Stats;
import com.nordetix.doubleexposurelib.util.CategoryUtils;
import com.nordetix.doubleexposurelib.data.ExposurePrefs;
import com.nordetix.layoutlib.bean.PipType;

import java.util.ArrayList;

public class Dp2CategoryListActivity extends DpCategoryListActivity{

    @Override
    protected ArrayList<PipType> createPipTypes() {
        ArrayList<PipType> pipTypes = new ArrayList<>();
        pipTypes.add(new PipType(R.drawable.dp_category_art_12,getString(R.string.category_art),12));
        pipTypes.add(new PipType(R.drawable.dp_category_city_13,getString(R.string.category_city),13));
        pipTypes.add(new PipType(R.drawable.dp_category_flower_14, getString(R.string.category_flower), 14));
        pipTypes.add(new PipType(R.drawable.dp_category_nature_15, getString(R.string.category_nature), 15));
        return pipTypes;
    }

    @Override
    protected void onCategoryClicked(PipType type) {
        super.onCategoryClicked(type);
        // Saved after super has started the next screen; the event is logged only when
        // CategoryUtils gives a non-empty name.
        ExposurePrefs.saveVersion(this,102);
        String eventName = CategoryUtils.getCategoryName(type.getRequestType());
        if(!TextUtils.isEmpty(eventName)){
            Blend02Stats.logCategory(context,eventName);
        }
    }
    @Override
    protected void setupTitle() {
        super.setupTitle();
        // Sets the title on the toolbar field directly; that field is already assigned, because
        // initViews runs before initData.
        toolbar.setTitle(R.string.dp_category_title_blend2);
    }
}
