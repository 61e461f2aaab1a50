/*
 * Preview screen for one template received as the serializable extra dataDetail. When the
 * template's local directory already holds files, the camera and album buttons are shown;
 * otherwise the circular download button is. A download click checks the network and the
 * downloading flag, then starts ZipUtils.downloadWallpaper with this activity's handler and
 * callback, and onDestroy stops that task. Camera and album clicks note the button in
 * pendingActionId and ask for a permission through permissionListener; camera and gallery results
 * reach the editor activity as a file path. The overflow menu picks the image size used by
 * ImageSizeManager.
 */
package com.nordetix.layoutlib.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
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
import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.CategoryTracker;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.layoutlib.util.DocumentPathResolver;
import com.nordetix.layoutlib.util.DownloadListener;
import com.nordetix.layoutlib.util.FileUtils;
import com.nordetix.layoutlib.util.ImageLoaderUtils;
import com.nordetix.layoutlib.util.ImageSizeManager;
import com.nordetix.layoutlib.util.NetworkUtils;
import com.nordetix.layoutlib.util.ResolutionTracker;
import com.nordetix.layoutlib.util.StorageUtils2;
import com.nordetix.layoutlib.util.UriPathUtils;
import com.nordetix.layoutlib.util.ZipUtils;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

public class DownloadActivityLayoutLib extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private Context context = this;
    /**
     * Stays null when the intent has no dataDetail extra; initData then skips its setup and the
     * download click returns early.
     */
    private WPDataResponse.WPDataDetail detail;
    private ImageView cameraButton;
    private ImageView albumButton;
    private ImageView previewImage;
    private ImageView lockIcon;
    private LinearLayout previewLayout;
    CircularProgressButton downloadButton;
    private FinalHttp httpClient;
    private HttpHandler<File> downloadTask;
    /**
     * Set from detail in initData; wallpaperName becomes the editor's dirName extra.
     */
    private int wallpaperId;
    private String zipMd5;
    private String zipUrl;
    private String wallpaperName;

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int permissionRequestCode = 100;


    /**
     * View id of the button whose permission request is pending, either the album or the camera
     * button.
     */
    int pendingActionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_download_layoutlib);
        super.onCreate(savedInstanceState);
    }

    /**
     * Set by a download click; cleared in initData and when a click finds the button's progress
     * non-zero.
     */
    boolean downloading = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.download_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.overflow_low) {
            ResolutionTracker.trackResolution(this, "low");
            ImageSizeManager.useSmallSize(this);
        } else if (itemId == R.id.overflow_medium) {
            ResolutionTracker.trackResolution(this, "medium");
            ImageSizeManager.useMediumSize(this);
        } else if (itemId == R.id.overflow_high) {
            ResolutionTracker.trackResolution(this, "high");
            ImageSizeManager.useLargeSize(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Passes the fixed code 105 to the interstitial manager before the normal back handling
        // finishes the screen.
        SmaatoInterstitialManager.getInstance(this).onAdError(105);
        Log.e("smaato", "111RcAd.getInstance(BACKAD_TEMPLATE_BACK)");
        super.onBackPressed();
    }


    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        cameraButton = (ImageView) findViewById(R.id.id_plugin_pre_iv_camera);
        albumButton = (ImageView) findViewById(R.id.id_plugin_pre_iv_album);
        previewImage = (ImageView) findViewById(R.id.id_plugin_pre_iv_preview);
        lockIcon = (ImageView) findViewById(R.id.id_plugin_pre_iv_preview_lock);
        previewLayout = (LinearLayout) findViewById(R.id.id_plugin_pre_layout_ll);
        downloadButton = (CircularProgressButton) findViewById(R.id.cpb_circularButton);
    }

    @Override
    protected void initData() {
        String mainTitle = getString(R.string.preview_title_name);
        setToolbarTitle(mainTitle);
        detail = (WPDataResponse.WPDataDetail) getIntent().getSerializableExtra("dataDetail");
        if (detail != null) {
            wallpaperId = detail.getId();
            zipMd5 = detail.getZipMd5();
            zipUrl = detail.getZipUrl();
            wallpaperName = detail.getWpNmae();
            String localUrl = detail.getLocalUrl();
            ImageLoaderUtils.displayImage(detail.getPreviewUrl(), previewImage);
            // Whether the template is already on disk is judged only by its local directory having
            // contents.
            setPreviewVisible(FileUtils.isDirectoryNotEmpty(localUrl));
            int w = DensityUtils.getScreenWidth(this);
            // The preview is square at full screen width, for example 720 by 720 pixels on a 720
            // px wide screen.
            int h = w;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
            previewImage.setLayoutParams(layoutParams);
            ImageSizeManager.initSizes(this);
            downloading = false;
            // Runs on every creation that has a detail, so the rate dialog's start counter grows
            // each time this screen opens.
            showRateDialog();
        }


    }

    @Override
    protected void initListeners() {
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    private void showRateDialog() {
        // The count is raised before the check, so this start already counts toward showing the
        // dialog.
        CommentPrefs.incrementStartTime(this);
        if (CommentPrefs.shouldShowDialog(this)) {
            CommentRateDialog dialog = new CommentRateDialog(this, true);
            dialog.showDialog();

        }
    }

    private void requestCameraPermission() {
        // The outcome goes to the shared permissionListener, which also serves the storage
        // request; pendingActionId tells the two apart.
        new TedPermission(this)
                .setPermissionListener(permissionListener)
                .setRationaleMessage(
                        "Need access to camera\n\n"
                                + "You won't be able to take photo without giving access to your device's camera. You can always change your permissions "
                                + "by going to Settings/Apps/FontStudio/Permission.\n"
                )
                .setPermissions(CAMERA_PERMISSIONS)
                .check();
    }

    private void requestStoragePermission() {
        new TedPermission(this)
                .setPermissionListener(permissionListener)
                .setRationaleMessage(
                        "Need access to storage\n\n"
                                + "You won't be able to edit photos without giving access to your device's storage. You can always change your permissions "
                                + "by going to Settings/Apps/FontStudio/Permission.\n"
                )
                .setPermissions(STORAGE_PERMISSIONS)
                .check();
    }

    void setPreviewVisible(boolean visible) {
        // Exactly one of the photo controls and the download button is visible at a time.
        if (visible) {
            previewLayout.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    private void openEditor(String filePath) {
        Intent intent = new Intent();
        // The editor is addressed by class name inside this app's package, so that activity must
        // be part of the same app.
        intent.setClassName(getPackageName(), "com.nordetix.photopiplib.activitys.EditActivity");
        // The editor receives the image path, the template name as dirName, and the zip and
        // gallery folders as save roots.
        intent.putExtra("imagepath", filePath);
        intent.putExtra("dirName", wallpaperName);
        intent.putExtra("saveRoot", LayoutConstants.zipSaveDir);
        intent.putExtra("photoSaveRoot", LayoutConstants.galleryDir);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the path is first taken from UriPathUtils, then from
        // DocumentPathResolver; when both give nothing, or anything throws, a toast is shown
        // instead of opening the editor.
        if (requestCode == albumRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Uri uri = data.getData();
                    // A null Uri ends handling silently, with no toast.
                    if (uri == null)
                        return;

                    String filePath = UriPathUtils.getFilePath(this, uri);
                    if (!TextUtils.isEmpty(filePath)) {
                        openEditor(filePath);
                    } else {
                        String fileName = DocumentPathResolver.resolvePath(uri, this);
                        if (!TextUtils.isEmpty(fileName)) {
                            openEditor(fileName);
                        } else
                            Toast.makeText(context, context.getString(R.string.cancle_Image), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.cancle_Image), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
        // Camera result: the returned intent is not read, since the camera wrote to imageUri; that
        // field may come from saved state if the activity was recreated.
        if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK && imageUri != null) {
                openEditor(imageUri.getPath());
            }
        }
    }


    /**
     * Passed to the download task and used to post the delayed DownloadViewRunnable.
     */
    Handler handler = new DownloadHandler(this);

    final void scheduleDownloadCheck() {
        // Posts DownloadViewRunnable to run 1.5 seconds from now.
        handler.postDelayed(new DownloadViewRunnable(this), 1500);
    }

    private PermissionListener permissionListener = new DownloadPermissionListener(this);

    private final int cameraRequestCode = 1;
    private final int albumRequestCode = 2;
    /**
     * Output file of the current camera capture; saved and restored with the instance state so a
     * result arriving after recreation can still be read.
     */
    private Uri imageUri;

    /**
     * Returns null when external storage is not mounted; otherwise it creates the cache directory
     * if needed and returns a name built from its absolute path and the current time in
     * milliseconds.
     */
    public static String createCaptureFilePath() {
        if (StorageUtils2.isExternalStorageMounted()) {
            String dirPath = LayoutConstants.cacheDir;
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            StringBuilder builder = new StringBuilder();
            builder.append(file.getAbsolutePath()).append(System.currentTimeMillis());
            return builder.toString();
        }
        return null;
    }

    final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = createCaptureFilePath();
        // With no path the camera is not started and nothing is shown to the user.
        if (!TextUtils.isEmpty(path)) {
            imageUri = Uri.fromFile(new File(path));
            intent.putExtra("orientation", 0);
            // With EXTRA_OUTPUT set, the camera writes the photo to imageUri, which is why the
            // result handler reads that field.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, cameraRequestCode);
        }
    }

    final void launchGallery() {
        Intent mIntent = new Intent();
        mIntent.setType("image/*");
        mIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(mIntent, albumRequestCode);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so imageUri survives the activity being recreated while the camera is open.
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("image_uri");
    }

    DownloadListener downloadCallback = new DownloadCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download started from this screen is stopped when the screen is destroyed; before any
        // download the field is null and nothing happens.
        if (downloadTask != null) {
            downloadTask.stop();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_plugin_pre_iv_album) {
            pendingActionId = R.id.id_plugin_pre_iv_album;
            requestStoragePermission();
        } else if (id == R.id.id_plugin_pre_iv_camera) {
            pendingActionId = R.id.id_plugin_pre_iv_camera;
            requestCameraPermission();
        } else if (id == R.id.cpb_circularButton) {
            // The network is checked before the downloading flag, so an offline click only shows a
            // toast.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, "Check your connection and try again", Toast.LENGTH_SHORT).show();
            } else {
                // A click while downloading, or with no template detail, is ignored.
                if (downloading || detail == null)
                    return;

                downloading = true;
                // Progress 0 means nothing has started, so a download begins; any other progress
                // resets the button to 0 and clears the flag, so the next click starts again.
                if (downloadButton.getProgress() == 0) {
                    httpClient = new FinalHttp();
                    File file = new File(WPDataResponse.CATCHPATH);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    CategoryTracker.trackCategoryPreviewDownload(context, wallpaperId);
                    SmaatoInterstitialManager.getInstance(this).onAdClicked(203);
                    Log.e("smaato", "111RcAd.getInstance(SHAREAD_TEMPLATE_DOWNLOAD)");

                    // The handle is kept so onDestroy can stop the download.
                    downloadTask = ZipUtils.downloadWallpaper(httpClient, detail, handler, downloadCallback);
                } else {
                    downloading = false;
                    downloadButton.setProgress(0);
                }
            }
        }
    }


}
