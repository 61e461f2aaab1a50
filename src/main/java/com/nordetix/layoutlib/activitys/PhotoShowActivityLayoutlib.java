/*
 * Full-screen viewer for a list of photos passed in by intent, with share and delete buttons.
 * initData reads the list and the start position, sets up PhotoPagerAdapter and jumps to the start
 * page. PhotoPageChangeListener and DeleteConfirmListener then update the shared position,
 * photoList and currentPath fields, always through updateCurrentPath, so the path matches the
 * position.
 */
package com.nordetix.layoutlib.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.bean.MediaData;
import com.nordetix.layoutlib.util.DensityUtils;

import java.util.List;

public class PhotoShowActivityLayoutlib extends BaseActivity {

    Context context = PhotoShowActivityLayoutlib.this;
    private Toolbar toolbar;
    ViewPager viewPager;
    PhotoPagerAdapter adapter;
    /**
     * Shared with DeleteConfirmListener, which removes entries from it and hands it back to the
     * adapter.
     */
    List<MediaData> photoList;
    /**
     * Path of the photo at position, or empty when position is out of range.
     */
    String currentPath = "";
    int position;//保存当前位置
    /**
     * Screen width, used for both sides of each page's image load size.
     */
    int imageSize;
    private ImageButton shareButton;
    private ImageButton deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentLayout(R.layout.activity_photoshow_layoutlib);
        super.onCreate(savedInstanceState);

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

            // The back button and the toolbar arrow both report code 106 to the interstitial
            // manager before finishing.
            SmaatoInterstitialManager.getInstance(this).onAdError(106);
            Log.e("smaato", "111RcAd.getInstance(BACKAD_PHOTO_BACK)");
        super.onBackPressed();
    }

    @Override
    protected void initViews() {

        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_photoshow_viewpager);
        shareButton = (ImageButton) findViewById(R.id.iv_layoutlib_share);
        deleteButton = (ImageButton) findViewById(R.id.iv_layoutlib_delete);


    }

    @Override
    protected void initData() {

        setToolbarTitle("Photo");
        //获取传送过来的照片列表
        Intent intent1 = getIntent();
        // This is an unchecked cast, so the extra must hold a serialized list of MediaData. A
        // missing extra leaves photoList null, which setMediaList and updateCurrentPath both
        // tolerate.
        photoList = (List<MediaData>) intent1.getSerializableExtra("imagedatalist");
        position = intent1.getIntExtra("imageposition", 0);
        updateCurrentPath(position);
        //设置viewpager,给viewpager加载数据
        imageSize = DensityUtils.getScreenWidth(this);

        adapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
        adapter.setMediaList(photoList);
        // Jumps to the start page without a scroll animation. It must come after setMediaList, so
        // that the page exists.
        viewPager.setCurrentItem(position, false);

    }

    @Override
    protected void initListeners() {

        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        deleteButton.setOnClickListener(new DeleteClickListener(this));


    }

    final void updateCurrentPath(int position) {
        currentPath = "";
        // Negative or past-the-end positions, such as -1 after the last photo is deleted, leave
        // the path empty.
        if (position >= 0 && photoList != null && position < photoList.size()) {
            currentPath = photoList.get(position).getPath();
        }
    }

    final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.dialog_delete_message));
        builder.setPositiveButton(context.getString(R.string.dialog_delete_confirm), new DeleteConfirmListener(PhotoShowActivityLayoutlib.this));
        builder.setNegativeButton(getString(R.string.dialog_delete_cancle), new CancelClickListener(PhotoShowActivityLayoutlib.this));
        builder.create().show();
    }

}
