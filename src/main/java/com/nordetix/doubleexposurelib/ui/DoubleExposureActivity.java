package com.nordetix.doubleexposurelib.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.data.ExposurePrefs;
import com.nordetix.doubleexposurelib.data.filter.BlendFilter;
import com.nordetix.doubleexposurelib.data.filter.BlendFilterRepository;
import com.nordetix.doubleexposurelib.ui.fragment.AlphaAdjustFragment;
import com.nordetix.doubleexposurelib.ui.fragment.AlphaChangeListener;
import com.nordetix.doubleexposurelib.ui.fragment.BlendFilterFragment;
import com.nordetix.doubleexposurelib.ui.fragment.OnFilterSelectedListener;
import com.nordetix.doubleexposurelib.ui.widget.ExposureLayout;
import com.nordetix.doubleexposurelib.util.ImageUtils;
import com.nordetix.layoutlib.LayoutConstants;

import java.io.File;

/**
 * The blend editor: the underlay ("EXTRA_EXPOSURE_UNDERLAY_PATH", the template's picture) under
 * the user's photo ("EXTRA_EXPOSURE_OVERLAY_PATH") blended by the chosen filter, with an alpha bar
 * for each. Blend 1 (version 101) opens on the alpha panel, Blend 2 (102) on the filters. Save
 * writes the picture into the gallery folder, which the stores' Photo tab lists.
 */
public class DoubleExposureActivity extends BaseActivity implements AlphaChangeListener,
        OnFilterSelectedListener, View.OnClickListener {

    BlendFilter blendFilter;
    ExposureLayout exposureLayout;
    ImageView displayImage;
    private View overlayView;
    private View alphaPanel;
    private View filterPanel;
    private Bitmap underlayBitmap;
    private Bitmap overlayBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_exposure);
        setOverlayView((Toolbar) findViewById(R.id.toolbar));
        exposureLayout = (ExposureLayout) findViewById(R.id.exposure_layout);
        displayImage = (ImageView) findViewById(R.id.display_image);
        overlayView = findViewById(R.id.overlay);
        alphaPanel = findViewById(R.id.alpha_panel);
        filterPanel = findViewById(R.id.filter_panel);
        findViewById(R.id.menu_alpha).setOnClickListener(this);
        findViewById(R.id.menu_filter).setOnClickListener(this);

        // Both pictures at most the save size the store's menu chose.
        int maxSide = LayoutConstants.screenHeightSmall;
        underlayBitmap = ImageUtils.decodeBitmap(getIntent().getStringExtra("EXTRA_EXPOSURE_UNDERLAY_PATH"), maxSide);
        overlayBitmap = ImageUtils.decodeBitmap(getIntent().getStringExtra("EXTRA_EXPOSURE_OVERLAY_PATH"), maxSide);
        if (underlayBitmap == null || overlayBitmap == null) {
            showToast(R.string.dp_load_photo_failed);
            closeActivity();
            return;
        }
        exposureLayout.setUnderlayBitmap(underlayBitmap);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.alpha_panel, new AlphaAdjustFragment())
                .replace(R.id.filter_panel, new BlendFilterFragment())
                .commit();
        showPanel(ExposurePrefs.getVersion(this) == 102 ? filterPanel : alphaPanel);
        onFilterSelected(BlendFilterRepository.getInstance().getFilters().get(0));
    }

    /**
     * The picture starts at the alphas the bars start at: the panels have their views from onStart.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isFinishing()) {
            exposureLayout.setUnderlayAlpha(((SeekBar) findViewById(R.id.underlay_alpha_seekbar)).getProgress());
            exposureLayout.setOverlayAlpha(((SeekBar) findViewById(R.id.overlay_alpha_seekbar)).getProgress());
        }
    }

    private void showPanel(View panel) {
        alphaPanel.setVisibility(panel == alphaPanel ? View.VISIBLE : View.GONE);
        filterPanel.setVisibility(panel == filterPanel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        showPanel(v.getId() == R.id.menu_alpha ? alphaPanel : filterPanel);
    }

    /**
     * Blends copies of the two pictures: BlendTask recycles what it is given.
     */
    @Override
    public void onFilterSelected(BlendFilter filter) {
        blendFilter = filter;
        new BlendTask(this, underlayBitmap.copy(Bitmap.Config.ARGB_8888, false),
                overlayBitmap.copy(Bitmap.Config.ARGB_8888, false)).execute();
    }

    @Override
    public void onOverlayAlphaChanged(int alpha) {
        exposureLayout.setOverlayAlpha(alpha);
    }

    @Override
    public void onUnderlayAlphaChanged(int alpha) {
        exposureLayout.setUnderlayAlpha(alpha);
    }

    @Override
    public void onAlphaTouchEnd() {
        // The picture follows the bars while they move.
    }

    void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
    }

    void hideOverlay() {
        overlayView.setVisibility(View.GONE);
    }

    File getOutputFile() {
        return new File(LayoutConstants.galleryDir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * The picture is saved: the Photo tab reloads, and the editor closes with its Uri.
     */
    void finishWithResult(Uri uri) {
        sendBroadcast(new Intent("photo_reflesh_action"));
        showToast(R.string.dp_image_save_to_album_already);
        setResult(RESULT_OK, new Intent().setData(uri));
        closeActivity();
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
            showOverlay();
            new SaveImageTask(this, exposureLayout.createResultBitmap()).execute();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtils.recycleBitmap(underlayBitmap);
        ImageUtils.recycleBitmap(overlayBitmap);
    }
}
