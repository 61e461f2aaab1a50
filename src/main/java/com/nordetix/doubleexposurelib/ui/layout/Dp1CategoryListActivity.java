/*
 * Category list for the first blend set: offers request types 8 to 11 plus a DIY entry. After the
 * base navigation on a click, it saves version 101 and logs the category name to Blend01Stats.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.text.TextUtils;

import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.util.Blend01Stats;
import com.nordetix.doubleexposurelib.util.CategoryUtils;
import com.nordetix.doubleexposurelib.data.ExposurePrefs;
import com.nordetix.layoutlib.bean.PipType;

import java.util.ArrayList;

public class Dp1CategoryListActivity extends DpCategoryListActivity{

    @Override
    protected ArrayList<PipType> createPipTypes() {
        ArrayList<PipType> pipTypes = new ArrayList<>();
        pipTypes.add(new PipType(R.drawable.dp_category_christmas, getString(R.string.category_christmas), 8));
        pipTypes.add(new PipType(R.drawable.dp_category_city_9, getString(R.string.category_city), 9));
        pipTypes.add(new PipType(R.drawable.dp_category_nature_10, getString(R.string.category_nature), 10));
        pipTypes.add(new PipType(R.drawable.dp_category_sky, getString(R.string.category_sky), 11));
        // -520 is the DIY marker; the base onCategoryClicked opens the template screen for it
        // instead of MainDpActivity.
        pipTypes.add(new PipType(R.drawable.dp_category_diy1, getString(R.string.category_diy), -520));
        return pipTypes;
    }

    @Override
    protected void onCategoryClicked(PipType type) {
        super.onCategoryClicked(type);
        // Runs after the base class has already started the next activity; the category is logged
        // only when CategoryUtils gives a non-empty name.
        ExposurePrefs.saveVersion(this,101);
        String itemName = CategoryUtils.getCategoryName(type.getRequestType());
        if(!TextUtils.isEmpty(itemName)){
            Blend01Stats.logCategory(context,itemName);
        }
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        // setupTitle runs at the end of initData, so this title replaces the one the base class
        // set earlier.
        getSupportActionBar().setTitle(R.string.dp_category_title_blend1);
    }
}
