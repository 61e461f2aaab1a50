package com.nordetix.fontphoto.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.gun0912.tedpermission.TedPermission;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.adapter.MixedItemAdapter;
import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.fontphoto.constant.Constant;
import com.nordetix.fontphoto.util.BitmapUtil;
import com.nordetix.fontphoto.util.DeviceUtil;
import com.nordetix.fontphoto.view.NewCropView;
import com.nordetix.image.loader.ExifUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import it.sephiroth.android.library.widget.HListView;

/**
 * The crop screen: shows the picked photo laid out in a square of the result's view size, lets
 * the user move and zoom it (fit/fill) over a colour or pattern background chosen from the list,
 * and hands the photo, its placement and the background on to the editor.
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {
    /** The editor, started by name (its class comes with the editor). */
    static final String EDIT_ACTIVITY = "com.nordetix.fontphoto.activity.EditActivity";
    private static final String PATTERN_DIR = "pattern";

    View okView;
    NewCropView cropView;
    String imagePath;
    Uri imageUri;
    ResultSize resultSize;
    MixedItemAdapter adapter;
    String patternPath;
    int patternColor = Constant.DEFAULT_BG;
    private boolean fromMain;
    private final Handler handler = new CropHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        okView = findViewById(R.id.crop_ok);
        okView.setOnClickListener(this);
        findViewById(R.id.crop_fit).setOnClickListener(this);
        findViewById(R.id.crop_fill).setOnClickListener(this);
        new TedPermission(this).setPermissionListener(new CropPermissionListener(this))
                .setRationaleMessage(getString(R.string.crop_permission_rationale))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Reads the picker's extras, fills the background list and loads the photo; the OK button
     * comes back once the load has run.
     */
    void initialize() {
        Intent intent = getIntent();
        imageUri = intent.getParcelableExtra("uri");
        resultSize = (ResultSize) intent.getSerializableExtra("resultSize");
        fromMain = intent.getBooleanExtra("fromMain", false);
        imagePath = ExifUtils.getPathFromUri(this, imageUri);
        cropView = (NewCropView) findViewById(R.id.CropImageView);

        List<Object> items = new ArrayList<Object>();
        for (int color : getResources().getIntArray(R.array.crop_color_list)) {
            items.add(color);
        }
        try {
            for (String name : getAssets().list(PATTERN_DIR)) {
                items.add(PATTERN_DIR + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter = new MixedItemAdapter(this, items, R.layout.item_crop_background);
        HListView list = (HListView) findViewById(R.id.crop_background_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CropItemClickListener(this));
        applyBackground();

        final View area = findViewById(R.id.crop_area);
        area.post(new Runnable() {
            @Override
            public void run() {
                showSquare(Math.min(area.getWidth(), area.getHeight()));
                handler.sendEmptyMessage(100);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        okView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Shows the result as the square of the given side that fits the view area, and makes that
     * side the result's view size, in which the photo is placed.
     */
    private void showSquare(int side) {
        if (resultSize == null) {
            resultSize = DeviceUtil.getResultSize(this);
        }
        resultSize.setViewWidth(side);
        resultSize.setViewHeight(side);
        cropView.setLayoutParams(new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
    }

    /**
     * Puts the chosen pattern, tiled, or else the chosen colour behind the photo.
     */
    void applyBackground() {
        if (patternPath != null) {
            BitmapDrawable tile = new BitmapDrawable(getResources(), BitmapUtil.loadAssetBitmap(this, patternPath));
            tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            cropView.setBackgroundDrawable(tile);
        } else {
            cropView.setBackgroundColor(patternColor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop_fit:
                cropView.fitImage();
                break;
            case R.id.crop_fill:
                cropView.fillImage();
                break;
            case R.id.crop_ok:
                openEditor();
                break;
            default:
                break;
        }
    }

    /**
     * Hands the photo, its placement in the result and the background on to the editor, with
     * the crop folder ready for its work.
     */
    private void openEditor() {
        new File(StoragePaths.cropDir).mkdirs();
        Intent intent = new Intent().setClassName(this, EDIT_ACTIVITY);
        intent.putExtra("uri", imageUri);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("resultSize", resultSize);
        intent.putExtra("matrixValues", cropView.getMatrixValues());
        intent.putExtra("patternPath", patternPath);
        intent.putExtra("patternColor", patternColor);
        intent.putExtra("fromMain", fromMain);
        startActivity(intent);
        finish();
    }
}
