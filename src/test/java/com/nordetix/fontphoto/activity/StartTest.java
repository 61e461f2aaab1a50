/*
 * Both tests start the app the way a launcher does: they resolve this package's MAIN/LAUNCHER
 * activity through the package manager, then follow the intents that activity starts. With storage
 * permissions granted, the splash queues the home screen and finishes after
 * SplashActivity.SPLASH_DELAY. With no permissions granted, the splash hands off to the permission
 * library's activity, and two denials there close the splash without reaching home.
 */
package com.nordetix.fontphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app's start as Android runs it: the LAUNCHER entry of the manifest, then the home screen.
 * Run alone (mvn test -Dtest=StartTest) it prints what the first screens hold.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resolves the launcher intent against the manifest and points the intent at the resolved
     * class. It then takes that class through setup() with the intent attached, so the activity
     * sees the intent Android would deliver. If the manifest has no launcher entry,
     * resolveActivity returns null and the next line throws.
     */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        // asSubclass throws a ClassCastException if the launcher entry names a class that is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void launcherLeadsToHomeScreenWithItsContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FontApplication);
        // Grants both storage permissions before launch; the second test grants none, and there
        // the splash starts the permission activity instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // The home intent must already be queued before the looper moves on. Only after idling for
        // SPLASH_DELAY milliseconds must the splash be finishing with RESULT_OK.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity2.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());

        // Home is built with the very intent the splash started, so any extras set by the splash
        // reach it.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, next).setup().get();
        ListView slogans = (ListView) home.findViewById(R.id.home_slogan_list);
        assertEquals(6, slogans.getAdapter().getCount());
        // Builds readable text from the action bar title, the three button labels and each slogan
        // on its own line, which println shows when the class is run alone.
        StringBuilder screen = new StringBuilder("Home screen: ").append(home.getSupportActionBar().getTitle());
        for (int id : new int[]{R.id.home_gallery, R.id.home_camera, R.id.home_follow}) {
            screen.append(" | [").append(((Button) home.findViewById(id)).getText()).append(']');
        }
        for (int i = 0; i < slogans.getAdapter().getCount(); i++) {
            // With a null convertView, getView inflates a fresh row for each position, and the
            // slogan text is read from its listitem_slogan_msg view.
            TextView msg = (TextView) slogans.getAdapter().getView(i, null, slogans).findViewById(R.id.listitem_slogan_msg);
            screen.append("\n  slogan: ").append(msg.getText());
        }
        System.out.println(screen);
        // The mirror slogan must appear in the built text, so the content is checked and not only
        // the count of six.
        assertTrue(screen.toString().contains(home.getString(R.string.rc_slogan_mirror)));
    }

    @Test
    public void deniedStoragePermissionClosesTheSplash() throws Exception {
        // No permissions are granted here, so the first intent the splash starts must be the
        // permission library's activity.
        Activity splash = launch();
        Intent request = shadowOf(splash).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<TedPermissionActivity> asker = Robolectric.buildActivity(TedPermissionActivity.class, request).setup();
        // The permissions the splash asked for are read from the request's "permissions" extra and
        // answered with request code 10 and two denials.
        String[] asked = request.getStringArrayExtra("permissions");
        asker.get().onRequestPermissionsResult(10, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        // Drains every intent the splash queued. Each one must be implicit or name a class other
        // than HomeActivity2.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !HomeActivity2.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
