/*
 * Drives the online sticker picker under Robolectric against a stub content server that serves
 * files from a temporary folder on port 80. Class setup writes three 40×40 PNG thumbnails and the
 * folder of the list endpoint once. Each test then writes the list body itself with the status it
 * needs, through serveList. Helpers open the picker and reach a tab's grid through the pager
 * adapter's pages. Assertions poll with waitFor because list loading and downloads run off the
 * main thread.
 */
package com.nordetix.nocrop.activity;

import static com.nordetix.nocrop.NocropState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nordetix.database.FontDatabase;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.nocrop.MountedStorageApplication;
import com.nordetix.nocrop.bean.StickerBean;
import com.nordetix.nocrop.sticker.StickerInfoLoader;
import com.nordetix.nocrop.sticker.StickerUpdateCallback;
import com.nordetix.nocrop.protocol.buffer.NoCropInfo;
import com.nordetix.stubserver.ContentServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The online sticker picker (the editor's "more stickers"): category tabs, each listing the sticker
 * server's stickers of its category; a tapped sticker comes back as its downloaded file and is
 * recommended next time; a failed list shows the retry view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MountedStorageApplication.class)
public class ChartletsActivityTest {
    @ClassRule
    public static TemporaryFolder root = new TemporaryFolder();
    /**
     * Static so one server spans every test; started in serveStickers and stopped in stopServer.
     */
    private static ContentServer server;

    @BeforeClass
    public static void serveStickers() throws Exception {
        File images = new File(root.getRoot(), "sticker.example/stickers");
        images.mkdirs();
        // One thumbnail for each sticker id that serveList lists: 101 and 102 in category 6, 201
        // in category 7.
        for (int id : new int[]{101, 102, 201}) {
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File(images, id + ".png"));
        }
        // Only the endpoint's directory is made here; serveList writes getStickerInfos.do for each
        // test, so each test can serve its own status.
        new File(root.getRoot(), "sticker.example/NoCropWeb/external").mkdirs();
        // Port 80 because the sticker URLs built by url carry no port.
        server = ContentServer.start(root.getRoot(), 80);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The server's sticker list: Popular (6) has 101 and 102, Latest (7) has 201. */
    private static void serveList(int stat) throws Exception {
        // Builds the protobuf response; stat is the status the tests vary (10000 lists the
        // stickers, 20000 shows the retry view), and tid is the category each group of stickers
        // belongs to.
        NoCropInfo.StickerRes list = NoCropInfo.StickerRes.newBuilder().setStat(stat)
                .addList(NoCropInfo.SType.newBuilder().setTid(6).addWlist(sticker(101)).addWlist(sticker(102)))
                .addList(NoCropInfo.SType.newBuilder().setTid(7).addWlist(sticker(201)))
                .build();
        // Overwrites the endpoint file, so an earlier test's list never carries over into a later
        // one.
        Files.write(new File(root.getRoot(), "sticker.example/NoCropWeb/external/getStickerInfos.do").toPath(), list.toByteArray());
    }

    private static NoCropInfo.Sticker.Builder sticker(int id) {
        return NoCropInfo.Sticker.newBuilder().setSid(id).setMd5("").setSize(0).setUrl(url(id));
    }

    private static String url(int id) {
        return "http://sticker.example/stickers/" + id + ".png";
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper then
     * runs work posted during startup before any assertion.
     */
    private static ChartletsActivity open() {
        ChartletsActivity picker = Robolectric.buildActivity(ChartletsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Tab indexes as the tests use them: 0 Recommend, 1 Popular, 2 Latest.
     */
    private static View page(ChartletsActivity picker, int tab) {
        ViewPager pager = (ViewPager) picker.findViewById(R.id.viewpager);
        return ((ChartletPagerAdapter) pager.getAdapter()).pages.get(tab).getRootView();
    }

    private static GridView grid(ChartletsActivity picker, int tab) {
        return (GridView) page(picker, tab).findViewById(R.id.sticker_grid_view);
    }

    @Test
    public void aTabListsItsStickersAndATapReturnsTheDownloadedFile() throws Exception {
        serveList(10000);
        ChartletsActivity picker = open();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.tab_strip)).getChildAt(0);
        assertEquals(6, tabs.getChildCount());
        assertEquals("Popular", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(1, ((ViewPager) picker.findViewById(R.id.viewpager)).getCurrentItem());

        GridView popular = grid(picker, 1);
        waitFor(() -> popular.getChildCount() == 2);
        assertEquals(2, popular.getChildCount());
        // The thumbnails download into the sticker folder; each sticker is then stored as cached.
        String file = StoragePaths.stickerDir + new HashCodeFileNameGenerator().generate(url(101));
        // The polled conditions are met on other threads, so all three are waited for together.
        FontDatabase db = FontDatabase.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> new File(file).isFile() && db.getSticker(101) != null && db.getSticker(101).getStatus() == 2);
        assertEquals(2, db.getSticker(101).getStatus());

        // Tapping the first Popular cell sets RESULT_OK with the thumbnail file's URI as data and
        // finishes the picker.
        popular.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Uri.parse(file), shadowOf(picker).getResultIntent().getData());
        assertTrue(picker.isFinishing());

        // Next time, Recommend lists it; Latest lists the server's category 7.
        ChartletsActivity again = open();
        // The picker is opened a second time, so Recommend now reads the sticker used by the first
        // tap.
        GridView recommend = grid(again, 0);
        waitFor(() -> recommend.getChildCount() == 1);
        assertEquals(1, recommend.getAdapter().getCount());
        assertEquals(101, recommend.getAdapter().getItemId(0));
        // The used record carries type id 0, the Recommend tab's index, rather than the Popular
        // category 6 it was tapped from.
        assertEquals(0, db.getUsedStickers().get(0).getTypeId());
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.tab_strip)).getChildAt(0)).getChildAt(2).performClick();
        // Latest is read only after its tab, child 2 of the strip, has been clicked.
        GridView latest = grid(again, 2);
        waitFor(() -> latest.getChildCount() == 1);
        assertEquals(201, latest.getAdapter().getItemId(0));
    }

    @Test
    public void aStatusOtherThan10000ShowsTheRetryView() throws Exception {
        // Any status but 10000 counts as a failed list.
        serveList(20000);
        ChartletsActivity picker = open();
        View popular = page(picker, 1);
        waitFor(() -> popular.findViewById(R.id.retry_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, popular.findViewById(R.id.retry_view).getVisibility());
        assertEquals(View.GONE, popular.findViewById(R.id.loading_progress).getVisibility());
        // The failed list leaves the Popular adapter empty while the retry view is shown and the
        // spinner is gone.
        assertEquals(0, grid(picker, 1).getAdapter().getCount());
        // Recommend has nothing used yet: its empty view shows.
        assertEquals(View.VISIBLE, page(picker, 0).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void newStickersReachTheManagerOnTheMainThread() throws Exception {
        serveList(10000);
        // A one-element array, so the anonymous callback can record the calling thread.
        Thread[] caller = new Thread[1];
        // Calls the loader singleton directly, without the activity, for category 7.
        StickerInfoLoader.getInstance().load(7, new StickerUpdateCallback() {
            @Override
            public void onStickersUpdated(int typeId, List<StickerBean> stickers) {
                caller[0] = Thread.currentThread();
            }

            @Override
            public void onStickerUpdateError(int typeId, String message) {
            }
        });
        // Each waitFor round idles the main looper, so a callback posted to the main thread runs
        // inside this wait.
        waitFor(() -> caller[0] != null);
        // The panel's adapter reads the list that the manager grows there.
        assertEquals(Looper.getMainLooper().getThread(), caller[0]);
    }
}
