/*
 * Builds the home screen and sends each user action to another screen or app, reporting most of
 * them first through HomeReporter or BasicEventReporter. onCreate registers the activity with the
 * application, sets this object as the listener for three entries and the slogan list, asks for
 * storage access and prepares the exit dialog. onBackPressed then shows that dialog and onDestroy
 * releases it. Gallery and camera go through PhotoPickerActivity, while menu items and slogans
 * hand off to the store, mail, a share chooser or the privacy policy screen.
 */
package com.nordetix.fontphoto.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gun0912.tedpermission.TedPermission;
import com.nordetix.ad.widget.RCExitAdDialog;
import com.nordetix.events.BasicEventReporter;
import com.nordetix.events.HomeReporter;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.adapter.SloganAdapter;
import com.nordetix.fontphoto.bean.Slogan;
import com.nordetix.fontphoto.util.ActionbarTitleBuilder;
import com.nordetix.fontphoto.util.DeviceUtil;
import com.nordetix.fontphoto.util.StatisticsUtil;
import com.nordetix.image.loader.AppUtils;

/**
 * The home screen: gallery and camera entries, follow us on Instagram, the slogans of the other
 * apps (a tap opens the app or its store page) and the menu (update, rate, feedback, share,
 * privacy policy). Back opens the exit dialog with its ad; its exit button releases memory and
 * closes the app's screens (this one among them), cancel stays.
 */
public class HomeActivity2 extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SloganAdapter sloganAdapter;
    private RCExitAdDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FontApplication) getApplication()).addActivity(this);
        setContentView(R.layout.activity_home);
        getSupportActionBar().setTitle(ActionbarTitleBuilder.buildCommonTitle(this, R.string.main_actionbar_title));
        findViewById(R.id.home_gallery).setOnClickListener(this);
        findViewById(R.id.home_camera).setOnClickListener(this);
        findViewById(R.id.home_follow).setOnClickListener(this);
        ListView sloganList = (ListView) findViewById(R.id.home_slogan_list);
        sloganAdapter = new SloganAdapter(this);
        sloganList.setAdapter(sloganAdapter);
        sloganList.setOnItemClickListener(this);
        // Storage access is asked for here as well as on the splash screen; HomePermissionListener
        // gets the result and holds this activity.
        new TedPermission(this).setPermissionListener(new HomePermissionListener(this))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
        // Built here so that its ad loads while the user is on the home screen.
        exitDialog = new RCExitAdDialog(this, RCExitAdDialog.STYLE_UNFULLSCREEN);
        exitDialog.setExitClickListener(new ExitAdClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never finishes this screen; leaving
        // depends on the exit listener set in onCreate.
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is released and dismissed before super.onDestroy, while this activity's
        // window still exists.
        exitDialog.release();
        exitDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_gallery:
                HomeReporter.gallery(this);
                // The id passed is that of the picker dialog's own gallery view, not the home
                // entry; PhotoPickerActivity finds that view in its layout and clicks it, so a
                // home id here would match no view there.
                pickPhoto(R.id.gallery);
                break;
            case R.id.home_camera:
                HomeReporter.camera(this);
                pickPhoto(R.id.camera);
                break;
            case R.id.home_follow:
                HomeReporter.followUs(this);
                // Unlike the other entries, follow starts no screen from here; after the report it
                // only calls StatisticsUtil.initStatistics with this activity.
                StatisticsUtil.initStatistics(this);
                break;
            default:
                break;
        }
    }

    /**
     * The photo picker takes the choice (R.id.gallery or R.id.camera) at once.
     */
    private void pickPhoto(int choice) {
        startActivity(new Intent(this, PhotoPickerActivity.class).putExtra(PhotoPickerActivity.EXTRA_CHOICE, choice));
    }

    /**
     * A slogan opens its app when installed, else the app's store page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list adds no headers, so position indexes the adapter directly; the cast expects
        // every item to be a Slogan.
        Slogan slogan = (Slogan) sloganAdapter.getItem(position);
        BasicEventReporter.report(this, "slogan", getString(slogan.getEventNameId()));
        AppUtils.openOrDownload(this, getString(slogan.getPackageId()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_update:
                HomeReporter.menuUpdate(this);
                // Update and rate both open this app's own store page and differ only in the event
                // reported first.
                AppUtils.openMarket(this, getPackageName());
                return true;
            case R.id.menu_rate:
                HomeReporter.menuRateUs(this);
                AppUtils.openMarket(this, getPackageName());
                return true;
            case R.id.menu_feedback:
                HomeReporter.menuFeedback(this);
                sendFeedback();
                return true;
            case R.id.menu_share:
                HomeReporter.menuShare(this);
                shareApp();
                return true;
            case R.id.menu_privacy:
                // The privacy item is the only menu action that reports no event.
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A mail to the feedback address; the body carries the app and device description.
     */
    private void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, DeviceUtil.getAppInfoString(this));
        startActivity(Intent.createChooser(intent, getString(R.string.homepager_pop_feedback)));
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share message is followed by a store link built from the package name, so a package
        // a.b gives ...details?id=a.b.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg)
                + " http://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share_app)));
    }
}
