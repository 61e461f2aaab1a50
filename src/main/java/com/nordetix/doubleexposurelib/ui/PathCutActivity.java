/*
 * Lets the user cut a freehand region out of an image and returns it through BitmapCache rather
 * than the Intent. initViews takes the source bitmap from the cache and builds a FreeCutView over
 * it. It also adds a ThumbnailView, which dispatchTouchEvent moves out of the finger's way. Done
 * turns the drawn path into a mask, puts it on white, stores it under the result key and finishes
 * with RESULT_OK. Setup failure, back and an empty path finish with RESULT_CANCELED.
 */
package com.nordetix.doubleexposurelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.util.BitmapCache;
import com.nordetix.doubleexposurelib.util.DensityUtil;
import com.nordetix.doubleexposurelib.util.ImageSizeUtils;
import com.nordetix.doubleexposurelib.util.ImageUtils;
import com.nordetix.doubleexposurelib.util.ToastUtils;
import com.nordetix.photopiplib.zview.JigsawLayout;
import com.nordetix.doubleexposurelib.ui.widget.FreeCutView;
import com.nordetix.doubleexposurelib.ui.widget.ThumbnailView;

public class PathCutActivity extends BaseActivity {

    private FreeCutView mCutView;
    private ThumbnailView mThumbnailView;

    Toolbar toolbar;
    JigsawLayout jigsawLayout;

    /**
     * Owned by this activity once removed from the cache, and recycled in onDestroy.
     */
    private Bitmap mInputBitmap;
    /**
     * Pixel height given to the layout holding the cut view; dispatchTouchEvent also uses it as a
     * horizontal threshold.
     */
    private int mCutHeight;
    public int mBottomMargin = 25;

    RelativeLayout rootLayout;
    ImageView display;

    /**
     * The caller gets requestCode back in onActivityResult; on RESULT_OK the cut image is in
     * BitmapCache under the result key.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, PathCutActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_path_cut);
        // Any exception from view setup, including the missing input bitmap, ends the screen as
        // cancelled instead of crashing.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            closeActivity();
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        jigsawLayout = (JigsawLayout) findViewById(R.id.jigsaw_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        display = (ImageView) findViewById(R.id.display);
        setOverlayView(toolbar);


        mCutHeight = ImageSizeUtils.calculateCutHeight(context);


        // removeBitmap takes the bitmap out of the cache, so starting again without putting it
        // back finds nothing and throws.
        mInputBitmap = BitmapCache.getInstance().removeBitmap("KEY_REQUEST_CUT_BITMAP");
        if (mInputBitmap == null) {
            throw new IllegalArgumentException("input bitmap is null");
        }

        // Created first because the cut view receives it in its constructor.
        mThumbnailView = new ThumbnailView(PathCutActivity.this);
        mCutView = new FreeCutView(PathCutActivity.this, mInputBitmap, null, mThumbnailView);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) jigsawLayout.getLayoutParams();
        lp.height = mCutHeight;
        jigsawLayout.setLayoutParams(lp);
        jigsawLayout.addView(mCutView);

        //thumb params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Starts top-left, 10dp from the left and 60dp from the top, the same as the left
        // placement in dispatchTouchEvent.
        params.setMargins(DensityUtil.dpToPx(PathCutActivity.this, 10.0f), DensityUtil.dpToPx(PathCutActivity.this, 60.0f),
                0, 0);

        mThumbnailView.setLayoutParams(params);
        rootLayout.addView(mThumbnailView);

    }


    // Moves the thumbnail to the side away from the touched point
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // thumbnail to the left
        if (x > mCutHeight - DensityUtil.dpToPx(this, 220.0f) &&
                y < DensityUtil.dpToPx(this, 210.0f) && y > DensityUtil.dpToPx(this, 60.0f)) {

            // The touch is right of mCutHeight minus 220dp and inside the 60dp to 210dp band, so
            // the thumbnail moves top-left.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dpToPx(this, 10.0f), DensityUtil
                    .dpToPx(this, 60.0f), 0, 0);
            mThumbnailView.setLayoutParams(params);
        }
        // thumbnail to the right
        if (x < DensityUtil.dpToPx(this, 180.0f) &&
                y < DensityUtil.dpToPx(this, 210.0f) && y > DensityUtil.dpToPx(this, 60.0f)) {

            // The touch is within 180dp of the left edge in the same band, so the thumbnail is
            // pinned right. When both conditions hold, this block runs second and wins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtil
                    .dpToPx(this, 60.0f), DensityUtil.dpToPx(this, 10.0f), 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mThumbnailView.setLayoutParams(params);
        }

        // The event is always passed on, so the cut view still receives every touch.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_double_exposure, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();

        } else if (id == R.id.action_done) {
            confirmCut();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        closeActivity();
    }

    private void confirmCut() {
        // An empty path means nothing was cut, so it is handled the same as back.
        if (mCutView.isPathEmpty()) {
            onBackPressed();
        } else {
            // The mask is built at the input bitmap's pixel size, not the on-screen size.
            final Bitmap mask = mCutView.createMaskedBitmap(mInputBitmap.getWidth(), mInputBitmap.getHeight());
            ToastUtils.show(context, mask.getWidth() + "_" + mask.getHeight() + " origin:" +
                    mInputBitmap.getWidth() + "_" + mInputBitmap.getHeight());
            Bitmap background = ImageUtils.createBackgroundBitmap(mask, Color.WHITE);
            // Only the white-backed copy leaves this screen, so the intermediate mask is released
            // at once.
            ImageUtils.recycleBitmap(mask);
            BitmapCache.getInstance().putBitmap("KEY_CUT_BITMAP_RESULT", background);
            setResult(RESULT_OK);
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit path, including one where setup failed after the bitmap was taken
        // from the cache.
        ImageUtils.recycleBitmap(mInputBitmap);
    }


}
