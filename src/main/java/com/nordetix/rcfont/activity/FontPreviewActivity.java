package com.nordetix.rcfont.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dd.CircularProgressButton;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.DensityUtils;
import com.nordetix.layoutlib.util.ImageLoaderUtils;
import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.R;
import com.nordetix.rcfont.helper.FontStoreLog;
import com.nordetix.rcfont.helper.ZipDownloader;
import com.nordetix.rcfont.model.FontBean2;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

/**
 * One font of the store: its preview and its download. The zip, its md5 checked, unpacks into
 * FontDirs.textUnzipDir/<name>/, and the font is saved as downloaded; the editor's font lists
 * show it from then on. Once it is there, the button below the preview leaves.
 */
public class FontPreviewActivity extends BaseActivity implements View.OnClickListener {
    FontBean2 font;
    CircularProgressButton downloadButton;
    boolean downloading;
    boolean downloadSuccess;
    final Handler handler = new FontDownloadResultHandler(this);
    private ImageView previewImage;
    private View previewLayout;
    private HttpHandler<File> downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_font_download_layoutlib);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        previewImage = (ImageView) findViewById(R.id.id_plugin_pre_iv_preview);
        previewLayout = findViewById(R.id.id_plugin_pre_layout_ll);
        downloadButton = (CircularProgressButton) findViewById(R.id.cpb_circularButton);
    }

    @Override
    protected void initData() {
        Toolbar toolbar = setToolbarTitle(getString(R.string.preview_title_name));
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_all_colors));
        font = (FontBean2) getIntent().getSerializableExtra("font");
        int width = DensityUtils.getScreenWidth(this);
        previewImage.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        ImageLoaderUtils.displayImage(font.getPreviewUrl(), previewImage);
        updateLockState(font.isDownload());
    }

    @Override
    protected void initListeners() {
        downloadButton.setOnClickListener(this);
        findViewById(R.id.bt).setOnClickListener(this);
    }

    /**
     * true: downloaded, the button below the preview shows; false: the download button shows.
     */
    void updateLockState(boolean downloaded) {
        previewLayout.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        downloadButton.setVisibility(downloaded ? View.GONE : View.VISIBLE);
    }

    /**
     * Half a second after the download, once the button has shown it complete.
     */
    void scheduleUpdate() {
        handler.postDelayed(new ShowLoadingRunnable(this), 500);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt) {
            finish();
        } else if (v.getId() == R.id.cpb_circularButton && !downloading && !downloadSuccess) {
            // Progress 0 starts a download; after a failure a tap only resets the button.
            if (downloadButton.getProgress() != 0) {
                downloadButton.setProgress(0);
                return;
            }
            FontStoreLog.logFontDownload(getApplicationContext());
            downloading = true;
            new File(FontDirs.textUnzipDir).mkdirs();
            WPDataResponse.WPDataDetail detail = new WPDataResponse().new WPDataDetail();
            detail.setZipUrl(font.getDownloadUrl());
            detail.setZipMd5(font.getMd5());
            downloadTask = ZipDownloader.download(new FinalHttp(), detail, handler,
                    new FontDownloadProgressListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadTask != null) {
            downloadTask.stop();
        }
    }
}
