/*
 * Checks the more-apps list end to end. A ContentServer on port 80 serves two app entries, each a
 * JSON file, and the application's start stores them in SQLite, from which RCAppListActivity
 * builds its rows. storedApps and openList poll, because the loader and the adapter finish on
 * other threads. The server is class-wide, so it is already serving when each test's application
 * starts. The last test writes a version-3 database by hand and checks that AppDbHelper opens it
 * at version 4.
 */
package com.nordetix.apps.applist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.apps.R;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;
import com.nordetix.apps.db.AppDbHelper;
import com.nordetix.stubserver.ContentServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The more-apps list: the app's start fetches it from the (local) more-apps server into SQLite,
 * the list screen shows it, and a tap opens the app or its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class RCAppListActivityTest {
    private static ContentServer server;
    private RCAppListActivity screen;

    @BeforeClass
    public static void serveTheList() throws Exception {
        File root = new File("target/content");
        // Each app becomes one JSON file in this folder, named by its id.
        File list = new File(root, "moreapp.example/pbweb/app/getAndroidAppList.do");
        list.mkdirs();
        // The first entry has no price and the second costs 1.99. The screen shows Free for the
        // first and the price for the second.
        app(list, 11, "com.example.mirror", "Mirror", null);
        app(list, 12, "com.example.collage", "Collage", "1.99");
        server = ContentServer.start(root, 80);
    }

    private static void app(File list, int id, String pkg, String name, String price) throws Exception {
        // The JSON is built by concatenation, with no escaping, so names and packages must hold no
        // quote or backslash. When price is null the price key is left out, and downUrl follows
        // appName directly. For example, id 12 gives appId 12, its package, appName, price "1.99"
        // and a downUrl built from the package.
        Files.write(new File(list, id + ".json").toPath(), ("{\"appId\":" + id + ",\"packageName\":\"" + pkg
                + "\",\"appName\":\"" + name + (price == null ? "" : "\",\"price\":\"" + price)
                + "\",\"downUrl\":\"market://details?id=" + pkg + "\"}").getBytes("UTF-8"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The apps the start stored, once the loader has stored them. */
    private static List<AppInfo> storedApps() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // This polls up to 100 times at 100 ms, about ten seconds, because the start's loader
        // writes from another thread. A list still empty after that goes to the caller's asserts
        // unchanged.
        for (int i = 0; i < 100 && AdManager.getDatabase(app).getApps().isEmpty(); i++) {
            Thread.sleep(100);
        }
        return AdManager.getDatabase(app).getApps();
    }

    private ListView openList() throws InterruptedException {
        screen = Robolectric.buildActivity(RCAppListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.pull_refresh_list);
        // The adapter is set only once the list's data arrives. Each pass idles the main looper so
        // that posted work reaches the list, for up to 100 passes of 50 ms.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startFetchesTheListIntoTheDatabaseAndTheScreenShowsIt() throws Exception {
        // Stored order follows the served entries: the second stored app is the one with id 12.
        List<AppInfo> stored = storedApps();
        assertEquals(2, stored.size());
        assertEquals("com.example.collage", stored.get(1).getPackageName());

        ListView list = openList();
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mirror", text(row, R.id.adapter_tv_name));
        // An app that is not installed shows Free, or its price when it has one. A tap on it
        // starts a VIEW intent on its downUrl.
        assertEquals("Free", text(row, R.id.adapter_tv_free));
        assertEquals("1.99", text(list.getAdapter().getView(1, null, list), R.id.adapter_tv_free));
        list.performItemClick(row, 0, 0);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.mirror", store.getDataString());
    }

    @Test
    public void anInstalledAppComesLastAndATapLaunchesIt() throws Exception {
        storedApps();
        // Installing the first app moves it to the end of the list with the label Open. A tap then
        // launches its package instead of opening the store page.
        install("com.example.mirror");
        ListView list = openList();
        View last = list.getAdapter().getView(1, null, list);
        assertEquals("Mirror", text(last, R.id.adapter_tv_name));
        assertEquals("Open", text(last, R.id.adapter_tv_free));
        list.performItemClick(last, 1, 1);
        assertEquals("com.example.mirror", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aDatabaseLeftByTheVersionBeforeOpensAfterItsRebuild() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        storedApps(); // the start is done with its own database
        app.deleteDatabase("db_more_apps");
        // db_more_apps as version 3 left it, with all three tables (AppDbHelper is at version 4).
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("db_more_apps"), null);
        old.execSQL("CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name VARCHAR)");
        old.execSQL("CREATE TABLE wallpaper_apps (app_id INTEGER PRIMARY KEY, app_name VARCHAR)");
        old.execSQL("CREATE TABLE gifurl (id INTEGER PRIMARY KEY, app_id INTEGER)");
        // This is raw SQLite with version 3 set, so opening it through AppDbHelper goes through
        // its upgrade. The test only checks that the open succeeds and reports version 4.
        old.setVersion(3);
        old.close();

        SQLiteDatabase db = new AppDbHelper(app).getWritableDatabase();
        assertEquals(4, db.getVersion());
        db.close();
    }

    private static void install(String pkg) {
        // A package alone cannot be launched. The activity and its MAIN/LAUNCHER filter let the
        // package manager resolve a launch intent for it, which the list's tap uses.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }
}
