/*
 * Previews one downloadable font, passed as a WPDataDetail extra, and lets the user either
 * download it or open EditActivity. initData fills the font fields and sets the lock state from
 * whether the font's local folder has files. The circular button starts a FinalHttp download
 * through WallpaperZipDownloader, whose messages and progress reach DownloadHandler and
 * DownloadProgressCallback. The downloading flag blocks a second download while one is running,
 * and imageUri is kept in the instance state for the camera path.
 */
package com.nordetix.rcfont.activity.font;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.commenratedialoglib.CommentPrefs;
import com.nordetix.commenratedialoglib.CommentRateDialog;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.layoutlib.util.FileUtils;
import com.nordetix.layoutlib.util.ImageLoaderUtils;
import com.nordetix.layoutlib.util.ImageSizeManager;
import com.nordetix.layoutlib.util.NetworkUtils;
import com.nordetix.layoutlib.util.UriPathUtils;
import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.R;
import com.nordetix.rcfont.helper.FontCategoryLog;
import com.nordetix.rcfont.helper.WallpaperZipDownloader;
import com.nordetix.rcfont.activity.EditActivity;
import com.dd.CircularProgressButton;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

public class DownloadFontActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private Toolbar toolbar;
    private RelativeLayout previewLayout;
    private ImageView previewImage;
    private ImageView lockImageView;
    CircularProgressButton progressButton;
    private int fontId;
    private String fontName;
    private Button button;
    private WPDataResponse.WPDataDetail fontDetail;
    private String zipMd5;
    private String zipUrl;
    private String wpName;
    private FinalHttp downloader;
    private HttpHandler<File> downloadTask;
    private final int previewRequestCode = 100;
    /**
     * Package-private, so the same-package handler and callback classes can reach it; while it is
     * true, download clicks return early.
     */
    boolean downloading = false;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] WRITE_STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PermissionListener permissionListener = new DownloadPermissionListener(this);
    /**
     * Request codes 1 and 2 are the ones onActivityResult matches for camera and gallery results.
     */
    private final int cameraRequestCode = 1;
    private final int pickImageRequestCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_font_download_layoutlib);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.download_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.overflow_low) {
            ImageSizeManager.useSmallSize(this);
            FontCategoryLog.logPreviewResolution(
                    getApplicationContext(), fontName, fontId);
        } else if (id == R.id.overflow_medium) {
            ImageSizeManager.useMediumSize(this);
        } else if (id == R.id.overflow_high) {
            ImageSizeManager.useLargeSize(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Reports code 105 to the interstitial manager before the activity finishes.
        SmaatoInterstitialManager.getInstance(this).onAdError(105);

        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        previewImage = (ImageView) findViewById(R.id.id_plugin_pre_iv_preview);
        lockImageView = (ImageView) findViewById(R.id.id_plugin_pre_iv_preview_lock);
        previewLayout = (RelativeLayout) findViewById(R.id.id_plugin_pre_layout_ll);
        progressButton = (CircularProgressButton) findViewById(R.id.cpb_circularButton);

        button = (Button) findViewById(R.id.bt);
        button.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.preview_title_name));
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_all_colors));

        //获取数据
        Intent intent = getIntent();
        fontDetail = (WPDataResponse.WPDataDetail) intent.getSerializableExtra("dataDetail");

        // Without the extra the method stops here: fontDetail stays null, the download click does
        // nothing, and the lock state, preview size, image sizes and rating dialog are not set up.
        if (fontDetail == null) {
            return;
        }

        fontName = intent.getStringExtra("name");
        fontId = fontDetail.getId();
        zipMd5 = fontDetail.getZipMd5();
        zipUrl = fontDetail.getZipUrl();
        wpName = fontDetail.getWpNmae();
        String localUrl = fontDetail.getLocalUrl();
        Log.e("init", "===" + localUrl);
        ImageLoaderUtils.displayImage(fontDetail.getPreviewUrl(), previewImage);

        // A non-empty local folder means the font is already present, so the preview layout is
        // shown and the download button hidden.
        updateLockState(FileUtils.isDirectoryNotEmpty(localUrl));

        int width = DensityUtils.getScreenWidth(this);
        // The preview becomes a square as wide as the screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        previewImage.setLayoutParams(params);

        ImageSizeManager.initSizes(this);
        downloading = false;

        showCommentDialogIfNeeded();
    }

    //=============================下载逻辑===========
    @Override
    protected void initListeners() {
        progressButton.setOnClickListener(this);
    }

    private void showCommentDialogIfNeeded() {
        // The start count grows on each initData that received a font, and the dialog appears once
        // CommentPrefs reports that it should.
        CommentPrefs.incrementStartTime(this);
        if (CommentPrefs.shouldShowDialog(this)) {
            CommentRateDialog dialog = new CommentRateDialog(this, true);
            dialog.showDialog();
        }
    }

    /**
     * Receives the download result messages; like the other field initializers, it is created
     * before onCreate runs.
     */
    Handler handler = new DownloadHandler(this);
    /**
     * Only toggles visibility: true shows previewLayout and hides the progress button, and false
     * does the reverse.
     */
    void updateLockState(boolean b) {
        if (b) {
            previewLayout.setVisibility(View.VISIBLE);
            progressButton.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.GONE);
            progressButton.setVisibility(View.VISIBLE);
        }
    }
    final void scheduleShowLoading() {
        // ShowLoadingRunnable runs 500 ms later on this activity's handler.
        handler.postDelayed(new ShowLoadingRunnable(this), 500);
    }
    private void openEditActivity(String imagePath) {
        Intent intent = new Intent(this, EditActivity.class);
        // The config path is built from wpName; for "abc" it is layoutDir/abc/font_info.config.
        intent.putExtra("config", FontDirs.layoutDir + "/" +
                wpName + "/font_info.config");
        startActivity(intent);
    }
    //=================app内图片选择模块============

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing intent or uri ends silently, while an empty resolved path or an exception
            // shows the cancle_Image toast instead.
            if (data == null) {
                return;
            }
            try {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                String textImageUrl = UriPathUtils.getFilePath(this, uri);
                if (!TextUtils.isEmpty(textImageUrl)) {
                    //用户选中图片转入编辑界面
                    openEditActivity(textImageUrl);
                } else {
                    Toast.makeText(context, context.getString(R.string.cancle_Image), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.cancle_Image), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            //拍照成功跳转到编辑界面
            if (imageUri != null) {
                // imageUri comes from the field that onRestoreInstanceState refills, so the result
                // still finds it if the activity was recreated while the camera was open.
                openEditActivity(imageUri.getPath());
            }
        }
    }

    private Uri imageUri;

    //=======================拍照模块===============
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving imageUri keeps it across the activity being destroyed and recreated, for example
        // while another app takes the photo.
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("image_uri");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (downloadTask != null) {
            // Stops a download that is still running when the screen goes away.
            downloadTask.stop();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt) {
            FontCategoryLog.logPreviewEnter(
                    getApplicationContext(), fontName, fontId);

            openEditActivity(null);
        } else if (id == R.id.cpb_circularButton) {
            // The ad click is reported before the network check, so it happens even when offline.
            SmaatoInterstitialManager.getInstance(this).onAdClicked(203);
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, "Check your connection and try again", Toast.LENGTH_SHORT).show();
            } else {
                // The download is logged before the guard below, so every click during a running
                // download is logged too.
                FontCategoryLog.logPreviewDownload(
                        getApplicationContext(), fontName, fontId);
                if (downloading || fontDetail == null) {
                    return;
                }
                // The flag is set before the download starts, so any click arriving in the
                // meantime returns at the guard.
                downloading = true;
                // Progress 0 starts a download and any other value only resets; for example, after
                // a failure leaves -1 with downloading cleared, the first click resets progress to
                // 0 and the second starts the download.
                if (progressButton.getProgress() == 0) {
                    downloader = new FinalHttp();
                    File file1 = new File(WPDataResponse.CATCHPATH);
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    // downloadTask is kept so onDestroy can stop it.
                    downloadTask = WallpaperZipDownloader.download(
                            downloader, fontDetail, handler, downloadListener);
                } else {
                    downloading = false;
                    progressButton.setProgress(0);
                }
            }
        }
    }

    /**
     * Receives progress and failure callbacks for the download and is passed, together with
     * handler, to WallpaperZipDownloader.
     */
    com.nordetix.layoutlib.util.DownloadListener downloadListener = new DownloadProgressCallback(this);
}
