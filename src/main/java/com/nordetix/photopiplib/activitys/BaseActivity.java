/*
 * Abstract activity base that fixes the start-up order: a subclass stores its layout id with
 * setLayoutResId before calling super.onCreate, which sets that layout as the content view and
 * then calls initViews, initData and initListeners in that order. It also sets up a toolbar,
 * routes the toolbar home button to the back() hook, and calls portrait and landscape hooks that
 * are gated by a flag and the screen size. One waiting dialog is created lazily, shared through a
 * single field, and dismissed when the activity is destroyed.
 */
package com.nordetix.photopiplib.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.nordetix.photopiplib.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity{

    protected String className = getClass().getName();
    /**
     * Must be true, together with a large screen, for onConfigurationChanged to call the
     * orientation hooks.
     */
    private boolean orientationHandling = false;
    /**
     * Built on the first showWaitingDialog call and reused by later calls; onDestroy dismisses it
     * and clears the reference.
     */
    private Dialog progressDialog;

    /**
     * Read in onCreate, so a subclass must set it through setLayoutResId before it calls
     * super.onCreate.
     */
    private int layoutResId;

    /**
     * Static and public, so it is shared by every instance for as long as the process lives.
     */
    public static List<Activity> activities = new ArrayList<Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initViews so that findViewById calls in initViews can
        // find the layout's views.
        setContentView(layoutResId);
        initViews();
        initData();
        initListeners();
    }

    /**
     * 启用toolbar
     */
    public Toolbar setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // 设置 ActionBar 的显示选项
        f().d(true);
        f().a(false);
        f().b(false);
        f().c(true);
        return toolbar;
    }

    protected void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop(){
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before its reference is dropped so that its window is not left
        // attached to the destroyed activity.
        dismissWaitingDialog();
        progressDialog = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button calls the back() hook, which does nothing unless a subclass
        // overrides it. The superclass result is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void back(){}

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected boolean isLargeScreen() {
        // Masks out the size bits of screenLayout. The size constants increase from small to
        // normal to large to xlarge, so the comparison matches both large and xlarge screens.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration
                .SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationHandling && isLargeScreen()) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onPortraitOrientation();
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onLandscapeOrientation();
            }
        }
    }

    protected void onPortraitOrientation() {
    }

    protected void onLandscapeOrientation() {
    }

    public void showWaitingDialog() {
        // On the first call the dialog is shown before its content view is replaced.
        // ProgressDialog builds its own views when it is first shown, so the custom layout is set
        // after show().
        if (progressDialog == null && !isFinishing()) {
            progressDialog = new ProgressDialog(this, R.style.Theme_Dialog_Transparent);
            progressDialog.setCancelable(false);

            progressDialog.show();
            progressDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_waiting, null));
        }

        // Later calls only show the existing dialog again; both steps are skipped once the
        // activity is finishing.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissWaitingDialog() {
        // Does nothing if the dialog was never created or is already hidden. The reference is kept
        // so the dialog can be reused.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
