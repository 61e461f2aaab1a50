/*
 * Shows a preview of one wallpaper entry, read from the "dataDetail" intent extra, and either
 * downloads the entry's zip or lets the user pick a camera shot or gallery image to blend with it.
 * The base class drives initViews, initData and initListeners. initData copies fields from the
 * entry and shows either the download button or the camera/album row, depending on
 * FileUtils.isDirectoryNotEmpty for the entry's local path. A download click passes the HTTP
 * client, entry, handler and downloadListener to ZipUtils.downloadWallpaper. Camera and gallery
 * results come back through onActivityResult, which opens DoubleExposureActivity with the chosen
 * image as overlay and a file from the wallpaper's folder as underlay.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dd.CircularProgressButton;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.commenratedialoglib.CommentPrefs;
import com.nordetix.commenratedialoglib.CommentRateDialog;
import com.nordetix.doubleexposurelib.util.Blend01Stats;
import com.nordetix.doubleexposurelib.util.Blend02Stats;
import com.nordetix.doubleexposurelib.util.CategoryUtils;
import com.nordetix.doubleexposurelib.ui.DoubleExposureActivity;
import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.layoutlib.util.DownloadListener;
import com.nordetix.layoutlib.util.FileUtils;
import com.nordetix.layoutlib.util.ImageLoaderUtils;
import com.nordetix.layoutlib.util.ImageSizeManager;
import com.nordetix.layoutlib.util.NetworkUtils;
import com.nordetix.layoutlib.util.PrefsHelper;
import com.nordetix.layoutlib.util.StorageUtils2;
import com.nordetix.layoutlib.util.UriPathUtils;
import com.nordetix.layoutlib.util.ZipUtils;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

public class DownloadDpActivity extends BaseActivity implements View.OnClickListener {

    private ImageView lockView;
    private LinearLayout previewLayout;
    private ImageView cameraView;
    private ImageView albumView;
    private ImageView previewView;
    CircularProgressButton downloadButton;
    private Toolbar toolbar;
    /**
     * The field initializer runs when the activity is constructed, so this always refers to the
     * activity itself; it is used for toasts and stats calls.
     */
    private Context context = this;

    /**
     * File URI that the camera app is told to write to. It is set in openCamera, read when the
     * camera result arrives, and kept across recreation under "image_uri".
     */
    private Uri imageUri;

    private FinalHttp httpClient;
    private String zipMd5;
    private int wpId;
    private String zipUrl;
    private String wpName;
    private WPDataResponse.WPDataDetail wallpaperDetail;
    /**
     * Handle returned by ZipUtils.downloadWallpaper, kept so onDestroy can stop a transfer that is
     * still running.
     */
    private HttpHandler<File> downloadTask;
    private final int permissionRequestCode = 100;
    private static final String[] storagePermissions = new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] cameraPermissions = new String[] {
        Manifest.permission.CAMERA
    };

    /**
     * Set to true when a download starts; onClick starts nothing while it is true. It is reset to
     * false in initData and in onClick's reset branch.
     */
    boolean downloading = false;
    /**
     * One listener instance serves both the camera and the storage permission requests;
     * pendingClickId is set just before each request to record which button was clicked.
     */
    private PermissionListener permissionListener = new DownloadPermissionListener(this);
    /**
     * Request codes for startActivityForResult; onActivityResult matches on them, so each must
     * stay distinct from the other and from 987.
     */
    private final int requestCamera = 1;
    private final int requestAlbum = 2;
    /**
     * Read from "EXTRA_REQUEST_TYPE" and defaulting to -1. CategoryUtils.isSpecialCategory on it
     * chooses Blend02Stats over Blend01Stats for every logged event.
     */
    private int requestType;
    /**
     * Read from "EXTRA_ITEM_POSITION" and defaulting to -1; it becomes the two-digit suffix of the
     * item name logged on a download click.
     */
    private int itemPosition;

    int pendingClickId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed over before super.onCreate. This class never calls initViews,
        // initData or initListeners itself, so the base class drives them.
        setContentLayout(R.layout.activity_download_layoutlib);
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

        // Each of the three overflow entries sets the save size through ImageSizeManager, then
        // logs the choice to Blend02Stats for a special category or to Blend01Stats otherwise.
        int reqType = requestType;
        boolean specialCategory = CategoryUtils.isSpecialCategory(reqType);

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.overflow_low) {
            ImageSizeManager.useSmallSize(DownloadDpActivity.this);
            reportSaveSize();
            if (!specialCategory) {
                Blend01Stats.logLow(DownloadDpActivity.this);
            } else {
                Blend02Stats.logLow(DownloadDpActivity.this);
            }
        } else if (id == R.id.overflow_medium) {
            ImageSizeManager.useMediumSize(DownloadDpActivity.this);
            reportSaveSize();
            if (!specialCategory) {
                Blend01Stats.logMedium(DownloadDpActivity.this);
            } else {
                Blend02Stats.logMedium(DownloadDpActivity.this);
            }
        } else if (id == R.id.overflow_high) {
            ImageSizeManager.useLargeSize(DownloadDpActivity.this);
            reportSaveSize();
            if (!specialCategory) {
                Blend01Stats.logHigh(DownloadDpActivity.this);
            } else {
                Blend02Stats.logHigh(DownloadDpActivity.this);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void reportSaveSize() {
        PrefsHelper.getInt(DownloadDpActivity.this, "savesize");
    }

    @Override
    public void onBackPressed() {
        // Code 105 is reported to the interstitial manager before the activity is finished.
        SmaatoInterstitialManager.getInstance(this).onAdError(105);
        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        this.cameraView = (ImageView) findViewById(R.id.id_plugin_pre_iv_camera);
        this.albumView = (ImageView) findViewById(R.id.id_plugin_pre_iv_album);
        this.previewView = (ImageView) findViewById(R.id.id_plugin_pre_iv_preview);
        this.lockView = (ImageView) findViewById(R.id.id_plugin_pre_iv_preview_lock);
        this.previewLayout = (LinearLayout) findViewById(R.id.id_plugin_pre_layout_ll);
        this.downloadButton = (CircularProgressButton) findViewById(R.id.cpb_circularButton);
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.preview_title_name));
        LayoutLibInitializer.getLayoutConfig().setupToolbar(this.toolbar);

        Intent intent = getIntent();
        this.wallpaperDetail = (WPDataResponse.WPDataDetail) intent.getSerializableExtra("dataDetail");

        // Without the extra, the rest of the setup is skipped: wpName and zipUrl stay null, and
        // requestType and itemPosition keep the field default 0 rather than -1. The download click
        // then does nothing, because it also requires wallpaperDetail.
        if (this.wallpaperDetail != null) {
            wpId = this.wallpaperDetail.getId();
            zipMd5 = this.wallpaperDetail.getZipMd5();
            zipUrl = this.wallpaperDetail.getZipUrl();
            wpName = this.wallpaperDetail.getWpNmae();
            final String localPath = this.wallpaperDetail.getLocalUrl();
            ImageLoaderUtils.displayImage(this.wallpaperDetail.getPreviewUrl(), this.previewView);
            // Exactly one of the two controls is shown: the camera/album row when the local path
            // is a non-empty directory, otherwise the download button.
            setPreviewVisible(FileUtils.isDirectoryNotEmpty(localPath));

            int size = DensityUtils.getPreviewSize(this);
            // Forces the preview into a square, size by size pixels.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            this.previewView.setLayoutParams(lp);
            ImageSizeManager.initSizes(this);
            downloading = false;
            showRateDialog();
            Intent intent2 = getIntent();
            // These extras are read only after showRateDialog has run, so the dialog code cannot
            // see them through these fields.
            requestType = intent2.getIntExtra("EXTRA_REQUEST_TYPE", -1);
            itemPosition = intent2.getIntExtra("EXTRA_ITEM_POSITION", -1);
        }
    }

    @Override
    protected void initListeners() {
        this.cameraView.setOnClickListener(this);
        this.albumView.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
    }

    private void showRateDialog() {
        boolean enable = true;
        // The launch counter is increased each time initData reaches this point; CommentPrefs then
        // decides from it whether the dialog appears.
        CommentPrefs.incrementStartTime(this);
        boolean shouldShow = CommentPrefs.shouldShowDialog(this);

        if (shouldShow) {
            CommentRateDialog rateDialog = new CommentRateDialog(this, enable);
            rateDialog.showDialog();
        }
    }

    private void requestCameraPermission() {
        TedPermission tedPermission = new TedPermission(this);
        // TedPermission reports the result to the shared permissionListener. The rationale text is
        // shown if the user has denied the permission before.
        tedPermission.setPermissionListener(this.permissionListener)
                .setRationaleMessage("Need access to camera\n\nYou won't be able to take photo without giving access to your device's camera. You can always change your permissions by going to Settings/Apps/FontStudio/Permission.\n")
                .setPermissions(cameraPermissions).check();
    }

    private void requestStoragePermission() {
        TedPermission tedPermission = new TedPermission(this);
        tedPermission.setPermissionListener(this.permissionListener)
                .setRationaleMessage("Need access to storage\n\nYou won't be able to edit photos without giving access to your device's storage. You can always change your permissions by going to Settings/Apps/FontStudio/Permission.\n")
                .setPermissions(storagePermissions).check();
    }

    /**
     * Toggles the camera/album row and the download button in opposite directions, so they are
     * never both visible.
     */
    void setPreviewVisible(boolean visible) {
        if (visible) {
            this.previewLayout.setVisibility(View.VISIBLE);
            this.downloadButton.setVisibility(View.GONE);
        } else {
            this.previewLayout.setVisibility(View.GONE);
            this.downloadButton.setVisibility(View.VISIBLE);
        }
    }

    private void startDoubleExposure(String filePath) {
        System.out.println("startDoubleExposureActivity:...:"+filePath);
        Intent intent = new Intent(this, DoubleExposureActivity.class);
        // The editor opens only when an underlay file exists. Otherwise nothing happens apart from
        // the console print, and the chosen image is not used.
        String underPath = findUnderlayPath();
        if (!TextUtils.isEmpty(underPath)) {
            intent.putExtra("EXTRA_EXPOSURE_UNDERLAY_PATH", underPath);
            intent.putExtra("EXTRA_EXPOSURE_OVERLAY_PATH", filePath);
            startActivity(intent);
        }
    }

    /**
     * Looks in zipSaveDir/wpName and returns the first entry listFiles gives, an order the File
     * API does not define. It returns null if the folder is missing, is not a directory, or is
     * empty.
     */
    private String findUnderlayPath() {
        String underPath = null;
        File tempFolder = new File(LayoutConstants.zipSaveDir);
        File localDir = new File(tempFolder, wpName);
        if (localDir.exists()) {
            File files[] = localDir.listFiles();
            if (files != null && files.length != 0) {
                underPath = files[0].getAbsolutePath();
            }
        }
        return underPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestAlbum && resultCode == RESULT_OK) {
            try {
                // A gallery result with no intent or no URI returns quietly. An unresolvable path,
                // or any exception while resolving it, shows the cancle_Image toast instead.
                if (data == null) {
                    return;
                }
                Uri selectedImage = data.getData();
                if (selectedImage == null) {
                    return;
                }

                String filePath = UriPathUtils.getFilePath(this, selectedImage);
                if (!TextUtils.isEmpty(filePath)) {
                    startDoubleExposure(filePath);
                } else {
                    Toast.makeText(context, getString(R.string.cancle_Image),
                            Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Toast.makeText(context, getString(R.string.cancle_Image),
                        Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        // imageUri came from Uri.fromFile, so getPath yields the file path the camera wrote to.
        // The intent data is not needed here because of EXTRA_OUTPUT.
        if (requestCode == requestCamera && resultCode == RESULT_OK && imageUri != null) {
            startDoubleExposure(imageUri.getPath());
        }

        if (requestCode == 987) {
            onRequestDone();
        }
    }

    private void onRequestDone() {
    }

    /**
     * Returns null when external storage is not mounted. Otherwise it creates cacheDir if needed
     * and names the file after the current milliseconds with no extension, for example
     * cacheDir/123456789.
     */
    public static String newImageFilePath() {
        String filePath = null;
        if (StorageUtils2.isExternalStorageMounted()) {
            File tempFolder = new File(LayoutConstants.cacheDir);
            if (!tempFolder.exists()) {
                tempFolder.mkdirs();
            }
            filePath = tempFolder.getAbsolutePath() + File.separator + System.currentTimeMillis();
        }
        return filePath;
    }

    final void openCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        String filePath = newImageFilePath();

        // A null path means no storage, so the camera is not launched and imageUri keeps its
        // previous value.
        if (!TextUtils.isEmpty(filePath)) {
            imageUri = Uri.fromFile(new File(filePath));
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, requestCamera);
        }
    }

    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, requestAlbum);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera output URI so a capture that finishes after the activity is
        // recreated still finds its file.
        imageUri = savedInstanceState.getParcelable("image_uri");
    }

    /**
     * Handler bound to this activity; it is passed to the downloader together with
     * downloadListener, and scheduleDelayedTask posts to it.
     */
    Handler handler = new DownloadHandler(this);

    final void scheduleDelayedTask() {
        // Runs DownloadActivityRunnable on the handler after 1500 ms.
        handler.postDelayed(new DownloadActivityRunnable(this), 1500);
    }

    DownloadListener downloadListener = new DownloadProgressCallback(DownloadDpActivity.this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.downloadTask != null) {
            // Stops a download that is still running so that it does not outlive the activity.
            this.downloadTask.stop();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        int reqType = requestType;
        boolean specialCategory = CategoryUtils.isSpecialCategory(reqType);

        // For the album and camera buttons, the click is recorded, the matching permission is
        // requested, and the click is logged, in that order.
        if (id == R.id.id_plugin_pre_iv_album) {
            pendingClickId = R.id.id_plugin_pre_iv_album;
            requestStoragePermission();
            showAlbumAd();
        } else if (id == R.id.id_plugin_pre_iv_camera) {
            pendingClickId = R.id.id_plugin_pre_iv_camera;
            requestCameraPermission();
            showCameraAd();
        } else if (id == R.id.cpb_circularButton) {
            // Code 203 is reported to the interstitial manager on every download-button click,
            // before the network check.
            SmaatoInterstitialManager.getInstance(this).onAdClicked(203);

            String itemName;
            String itemPositionStr;

            int positionTemp = itemPosition;

            // Pads the position to two digits: 7 gives "07" and 12 gives "12". A category name X
            // at position 7 gives the item name X07.
            if (positionTemp >= 10) {
                itemPositionStr = "" + positionTemp;
            } else {
                itemPositionStr = "0" + positionTemp;
            }

            itemName = CategoryUtils.getCategoryName(reqType) + itemPositionStr;

            // A -1 type or position, for example -1 giving "0-1", nulls the name, so the
            // preview-click event is not logged.
            if ((reqType < 0) || (positionTemp < 0)) {
                itemName = null;
            }

            if (!TextUtils.isEmpty(itemName)) {
                showResultAd(specialCategory, itemName);
            }

            // Offline, only a toast is shown; the downloading flag and the button progress are
            // left unchanged.
            if (!NetworkUtils.isNetworkAvailable(this.context)) {
                Toast.makeText(this.context, "Check your connection and try again", Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (!downloading && wallpaperDetail != null) {
                    downloading = true;

                    // Progress 0 means the button is idle. In that case CATCHPATH is created if
                    // needed and the download starts. Any other progress resets the flag and the
                    // progress instead of downloading.
                    if (this.downloadButton.getProgress() == 0) {
                        this.httpClient = new FinalHttp();
                        File file = new File(WPDataResponse.CATCHPATH);
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        downloadTask = ZipUtils.downloadWallpaper(this.httpClient,
                                this.wallpaperDetail, this.handler, this.downloadListener);
                    } else {
                        downloading = false;
                        downloadButton.setProgress(0);
                    }
                }
            }
        }
    }

    private void showCameraAd() {
        // Logs the camera click to the stats class chosen by requestType.
        if (!CategoryUtils.isSpecialCategory(requestType)) {
            Blend01Stats.logCamera(context);
        } else {
            Blend02Stats.logCamera(context);
        }
    }

    private void showAlbumAd() {
        // Logs the album click: Blend01Stats.logAlbum for an ordinary category,
        // Blend02Stats.logEventName for a special one.
        if (!CategoryUtils.isSpecialCategory(requestType)) {
            Blend01Stats.logAlbum(context);
        } else {
            Blend02Stats.logEventName(context);
        }
    }

    private void showResultAd(boolean specialCategory, String itemName) {
        // Sends the padded item name to the chosen stats class's preview-click event.
        if (!specialCategory) {
            Blend01Stats.logPreviewClick(context, itemName);

        } else {
            Blend02Stats.logPreviewClick(context, itemName);
        }
    }
}
