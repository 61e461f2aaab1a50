/*
 * Each test starts from a home screen whose back press has already opened the exit dialog. One
 * more-apps row is saved to the AdManager database before the activity is built, and an empty list
 * is saved after every test. The tests then work the dialog's views by id. They read the outcome
 * from Robolectric's queue of started activities, from the image loader's memory cache, or from
 * the activity's finishing and showing flags.
 */
package com.nordetix.fontphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.nordetix.ad.widget.RCExitAdDialog;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;
import com.nordetix.fontphoto.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

/**
 * Back on the home screen opens the exit dialog; the exit ad has no fill (the Facebook stand-in),
 * so the dialog shows the own app from the more-apps database, and still lets the user leave or stay.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    private HomeActivity2 home;
    private Dialog dialog;

    /**
     * The row is saved before the activity is built, so it is already stored when the dialog fills
     * its own-app slot. The looper is idled after setup so that work posted during start-up runs
     * before back is pressed. If back opens anything other than a showing RCExitAdDialog, the two
     * asserts fail setup and with it every test.
     */
    @Before
    public void backOpensTheExitDialog() {
        // The last AppInfo argument is the store URI that the first test expects a title tap to
        // open unchanged.
        AdManager.getDatabase(RuntimeEnvironment.getApplication()).saveApps(Collections.singletonList(new AppInfo(7,
                "Mirror", "com.example.mirror", "", "", "Mirror your photos", 4, "0", 0, "Photo", 1001,
                "market://details?id=com.example.mirror")));
        home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RCExitAdDialog);
        assertTrue(dialog.isShowing());
    }

    @After
    public void emptyTheMoreAppsList() {
        // Runs after every test and saves an empty app list in place of the seeded Mirror row.
        AdManager.getDatabase(RuntimeEnvironment.getApplication()).saveApps(Collections.<AppInfo>emptyList());
    }

    /**
     * The ad title view shows the seeded app's name. With no package installed under that name, a
     * tap must start an ACTION_VIEW intent carrying exactly the row's store URI.
     */
    @Test
    public void noFillShowsTheOwnAppAndATapOpensItsStorePage() {
        assertEquals("Mirror", ((TextView) dialog.findViewById(R.id.facebook_native_ad_title)).getText().toString());
        dialog.findViewById(R.id.facebook_native_ad_title).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.mirror", store.getDataString());
    }

    @Test
    public void aTapOnTheOwnAppLaunchesItWhenInstalled() {
        // Installs the package and gives it an activity with an ACTION_MAIN / CATEGORY_LAUNCHER
        // filter, so the package manager can resolve a launch intent for it. The same title tap
        // must then start that component instead of the store page.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.mirror";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        pm.installPackage(info);
        // The ".Main" class name is made up; only its presence with the launcher filter matters to
        // the resolution.
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        dialog.findViewById(R.id.facebook_native_ad_title).performClick();
        assertEquals(main, shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void exitReleasesMemoryAndLeaves() {
        // A 1×1 bitmap under the key "icon" lets the test see whether Exit clears the loader's
        // memory cache before the activity finishes.
        ImageLoader.getInstance().getMemoryCache().put("icon", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        dialog.findViewById(R.id.tv_exit).performClick();
        assertNull(ImageLoader.getInstance().getMemoryCache().get("icon"));
        assertTrue(home.isFinishing());
    }

    /**
     * Cancel must only dismiss the dialog; the home activity must not start finishing.
     */
    @Test
    public void cancelStaysOnTheHomeScreen() {
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
