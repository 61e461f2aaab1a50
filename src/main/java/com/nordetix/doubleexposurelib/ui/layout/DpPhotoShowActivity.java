/*
 * Full-screen pager over a MediaData list passed in the intent, opened at a given position, with
 * share and delete buttons. The BaseActivity hooks initViews, initData and bindListeners are
 * overridden to find views, load the intent data and attach listeners. currentPath tracks the path
 * of the item on screen. showDeleteDialog asks for confirmation before DeleteConfirmListener acts.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.doubleexposurelib.util.CategoryUtils;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.layoutlib.bean.MediaData;
import com.nordetix.layoutlib.util.DensityUtils;

import java.util.List;

public class DpPhotoShowActivity extends BaseActivity {

    Context context = this;
    ViewPager viewPager;
    Toolbar toolbar;
    private ImageButton shareButton;
    private ImageButton deleteButton;

    PhotoPagerAdapter pagerAdapter;
    List<MediaData> mediaList;
    int position;
    /**
     * Holds the screen width from DensityUtils.getScreenWidth.
     */
    int pageType;
    /**
     * True when CategoryUtils treats the request type as special; a missing extra gives -1.
     */
    boolean isFromNetwork;
    /**
     * An empty string means there is no valid current item; see updateCurrentPath.
     */
    String currentPath = "";


    @Override
    protected void onCreate(Bundle paramBundle) {
        setContentLayout(R.layout.activity_photoshow_layoutlib);
        super.onCreate(paramBundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        SmaatoInterstitialManager.getInstance(this).onAdError(106);
        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_photoshow_viewpager);
        shareButton = (ImageButton) findViewById(R.id.iv_layoutlib_share);
        deleteButton = (ImageButton) findViewById(R.id.iv_layoutlib_delete);
        int requestType = getIntent().getIntExtra("EXTRA_REQUEST_TYPE", -1);
        isFromNetwork = CategoryUtils.isSpecialCategory(requestType);
    }

    @Override
    protected void initData() {
        setToolbarTitle("Photo");

        LayoutLibInitializer.getLayoutConfig().setupToolbar(toolbar);

        Intent intent = getIntent();
        // A missing extra yields null, which updateCurrentPath handles by leaving currentPath
        // empty.
        mediaList = (List<MediaData>) intent.getSerializableExtra("imagedatalist");
        position = intent.getIntExtra("imageposition", 0);
        // Set before any page-change event so that currentPath matches the first page shown.
        updateCurrentPath(position);

        pageType = DensityUtils.getScreenWidth(this);

        pagerAdapter = new PhotoPagerAdapter(this);

        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side alive, so neighbouring photos are ready when swiping.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter.setItems(mediaList);
        // Passing false jumps straight to the tapped photo instead of animating through the
        // earlier pages.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    protected void bindListeners() {
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        deleteButton.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Bounds check: e.g. position 3 in a 3-item list, or a null list, leaves currentPath empty
     * instead of throwing.
     */
    final void updateCurrentPath(int position) {
        currentPath = "";
        if (position >= 0 && mediaList != null && position < mediaList.size()) {
            currentPath = mediaList.get(position).getPath();
        }
    }

    /**
     * Uses the activity context. Confirm goes to DeleteConfirmListener and cancel goes to
     * DialogDismissListener.
     */
    final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.dialog_delete_message));
        builder.setPositiveButton(context.getString(R.string.dialog_delete_confirm), new DeleteConfirmListener(this));
        builder.setNegativeButton(getString(R.string.dialog_delete_cancle), new DialogDismissListener(this));
        builder.create().show();
    }

}
