/*
 * Walks the double-exposure store the way a user does: category list, template grid, download,
 * photo pick, then the blend editor or the DIY cut, with real pixel work. setUp registers the
 * media store, mounts storage, empties the gallery folder, grants storage and camera permissions,
 * and starts a ContentServer on a fresh folder. Tests fill that folder through serveTemplate
 * before a screen asks for the templates. The helpers chain from openCategories through tapRow,
 * openCategory, tapTemplate, openTemplate, download and pickFromAlbum to openEditor, each handing
 * the next the intent or screen it produced.
 */
package com.nordetix.doubleexposurelib;

import static com.nordetix.StoreTestSupport.grid;
import static com.nordetix.StoreTestSupport.image;
import static com.nordetix.StoreTestSupport.tab;
import static com.nordetix.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.nordetix.MediaStoreStandIn;
import com.nordetix.doubleexposurelib.data.ExposurePrefs;
import com.nordetix.doubleexposurelib.ui.DiyExposureTemplateActivity;
import com.nordetix.doubleexposurelib.ui.DoubleExposureActivity;
import com.nordetix.doubleexposurelib.ui.PathCutActivity;
import com.nordetix.doubleexposurelib.ui.layout.DownloadDpActivity;
import com.nordetix.doubleexposurelib.ui.layout.Dp1CategoryListActivity;
import com.nordetix.doubleexposurelib.ui.layout.Dp2CategoryListActivity;
import com.nordetix.doubleexposurelib.ui.layout.DpCategoryListActivity;
import com.nordetix.doubleexposurelib.ui.layout.DpDownloadFragment;
import com.nordetix.doubleexposurelib.ui.layout.MainDpActivity;
import com.nordetix.doubleexposurelib.ui.layout.WallpaperListFragment;
import com.nordetix.doubleexposurelib.util.BitmapCache;
import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.activitys.PhotoShowActivityLayoutlib;
import com.nordetix.layoutlib.db.WPDataOperate;
import com.nordetix.layoutlib.fragment.PhotoFragmentLayoutlib;
import com.nordetix.stubserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The double-exposure store, started as a user starts it: Blend and Blend Pro's categories, a
 * category's tabs (templates from the local ContentServer, downloads, saved photos), the preview
 * with its download and photo choice, the blend editor, the DIY template with the free-hand cut.
 * Native graphics: blends and cuts are real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleExposureTest {
    /**
     * A new folder for each test holds the server's files and the pictures written here, so no
     * test sees another test's templates.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The template's picture (underlay) and the user's photo (overlay): one colour each. */
    private static final int UNDER = 0xFFC86432;
    /**
     * Both colours are opaque, with distinct channels: UNDER is (200,100,50) and PHOTO is
     * (60,180,100). These are the values the blend expectations below are computed from.
     */
    private static final int PHOTO = 0xFF3CB464;

    private ContentServer server;
    private File root;

    @Before
    public void setUp() throws Exception {
        // This runs before any screen opens, so the photo tab's queries and the save go to
        // MediaStoreStandIn, which starts each test with no rows.
        MediaStoreStandIn.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The gallery folder is a static path that outlives each test. Files left in it would
        // spoil the photo tab's counts and the single-file check after a save.
        File[] saved = new File(LayoutConstants.galleryDir).listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        root = tmp.newFolder("server");
        // The served entries' http addresses carry no port, so they reach the server on 80.
        server = ContentServer.start(root, 80);
    }

    @After
    public void tearDown() {
        server.stop();
        // This closes the template database opened through WPDataOperate, so it does not stay open
        // into the next test.
        WPDataOperate.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    // --- pictures and templates ---------------------------------------------------------------

    private File picture(String name, BufferedImage image) throws Exception {
        File file = new File(tmp.getRoot(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A template of that type's list: its entry, preview and zip (one 40x40 picture) on the server. */
    private void serveTemplate(int type, int id, String name) throws Exception {
        // Entries of one type sit in a folder ending in the type number, one JSON file per
        // template. The entry's preview and zip addresses point at the files written just below.
        File list = new File(root, "api.example/StickerWeb/3d/wallpaper.do/" + type);
        list.mkdirs();
        Files.write(new File(list, id + ".json").toPath(), ("{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"previewUrl\":\"http://api.example/dp/" + name + ".png\",\"zipUrl\":"
                + "\"http://api.example/dp/" + name + ".zip\",\"coin\":0,\"lock\":false}").getBytes("UTF-8"));
        File templates = new File(root, "api.example/dp");
        templates.mkdirs();
        // The preview is 20x20, while the zip holds one 40x40 picture of the same name. A result
        // 40 pixels wide therefore comes from the downloaded template, not from the preview.
        ImageIO.write(image(20, 20, UNDER, UNDER), "png", new File(templates, name + ".png"));
        Files.write(new File(templates, name + ".zip").toPath(), zip(name + ".png", image(40, 40, UNDER, UNDER)));
    }

    /**
     * There is a single entry. Closing the ZipOutputStream finishes both the entry and the archive
     * before the bytes are read.
     */
    private static byte[] zip(String entry, BufferedImage image) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(entry));
        ImageIO.write(image, "png", zip);
        zip.close();
        return bytes.toByteArray();
    }

    // --- the screens --------------------------------------------------------------------------

    /** A store's category list, started by the action and category its manifest entry answers. */
    private static <T extends DpCategoryListActivity> T openCategories(Class<T> type) {
        // The action and the category are both built from the class's simple name. The assert
        // checks that the manifest resolves exactly that class before the screen is built with the
        // intent.
        Intent intent = new Intent("action.double.exposure." + type.getSimpleName());
        intent.addCategory("category.double.exposure." + type.getSimpleName());
        assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String rowNames(DpCategoryListActivity categories) {
        ListView list = (ListView) categories.findViewById(R.id.lv_pip_list);
        StringBuilder names = new StringBuilder();
        // Each row's text is read from a freshly inflated adapter view and followed by a space, so
        // a two-row list gives a string such as "ART CITY ".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_pipitem_des))
                    .getText()).append(' ');
        }
        return names.toString();
    }

    /** A tap on the row, and the screen it starts. */
    private static Intent tapRow(DpCategoryListActivity categories, int row) {
        ListView list = (ListView) categories.findViewById(R.id.lv_pip_list);
        // performItemClick needs a row view. The started intent is read back from the activity's
        // shadow, and it is null when the tap starts nothing.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        return shadowOf(categories).getNextStartedActivity();
    }

    private static MainDpActivity openCategory(Class<? extends DpCategoryListActivity> store, int row) {
        return Robolectric.buildActivity(MainDpActivity.class, tapRow(openCategories(store), row)).setup().get();
    }

    /** The Template tab once it lists the server's templates, and a tap on one of them. */
    private static Intent tapTemplate(MainDpActivity main, int count, int position) throws Exception {
        RecyclerView grid = grid(tab(main, WallpaperListFragment.class), R.id.id_main_filter_grid);
        // The wait needs both the count and a bound holder at that position, because a holder
        // exists only after layout has placed it.
        waitFor(() -> grid.getAdapter().getItemCount() == count && grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static DownloadDpActivity openTemplate(MainDpActivity main) throws Exception {
        return Robolectric.buildActivity(DownloadDpActivity.class, tapTemplate(main, 1, 0)).setup().get();
    }

    private static void download(DownloadDpActivity preview, String toast) throws Exception {
        // The toast text is the only sign that the download has ended. Resetting first stops an
        // older toast with the same text from satisfying the wait.
        ShadowToast.reset();
        preview.findViewById(R.id.cpb_circularButton).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The album's pick of the photo on the preview, and the screen it starts. */
    private static Intent pickFromAlbum(DownloadDpActivity preview, File photo) {
        preview.findViewById(R.id.id_plugin_pre_iv_album).performClick();
        // The album is opened for a result. The result supplies the photo's file URI as its data,
        // and the preview then starts its next screen.
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return shadowOf(preview).getNextStartedActivity();
    }

    /** The blend editor on the first template of the store's row, with an 80x40 photo, once blended. */
    private DoubleExposureActivity openEditor(Class<? extends DpCategoryListActivity> store, int row, int type)
            throws Exception {
        serveTemplate(type, 1, "t" + type);
        DownloadDpActivity preview = openTemplate(openCategory(store, row));
        download(preview, "Download complete");
        // After a download completes, the photo choice appears only after a delay, so 1.5 s of
        // main-looper time runs before the album pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent blend = pickFromAlbum(preview, picture("photo.png", image(80, 40, PHOTO, PHOTO)));
        DoubleExposureActivity editor = Robolectric.buildActivity(DoubleExposureActivity.class, blend).setup().get();
        // The blend finishes off the main thread, and the wait ends once the display image holds a
        // bitmap.
        waitFor(() -> result(editor) != null);
        return editor;
    }

    /** The blend result the editor shows. */
    private static Bitmap result(DoubleExposureActivity editor) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.display_image)).getDrawable();
        // This is null until the editor has set its blend result.
        return shown == null ? null : shown.getBitmap();
    }

    /** The middle of the editor's picture as the screen shows it. */
    private static int shown(DoubleExposureActivity editor) {
        shadowOf(Looper.getMainLooper()).idle();
        View picture = editor.findViewById(R.id.exposure_layout);
        // Unlike result, this reads what exposure_layout actually draws. The alpha bars' effect
        // shows up here, while the result bitmap still holds the unfaded blend.
        Bitmap shot = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(shot));
        return shot.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    private static void assertColor(int r, int g, int b, int color, int tolerance) {
        // Each colour channel is compared within the tolerance and alpha is ignored. The colour's
        // hex form is the failure message.
        String message = Integer.toHexString(color);
        assertTrue(message, Math.abs(Color.red(color) - r) <= tolerance);
        assertTrue(message, Math.abs(Color.green(color) - g) <= tolerance);
        assertTrue(message, Math.abs(Color.blue(color) - b) <= tolerance);
    }

    // --- the jobs -----------------------------------------------------------------------------

    @Test
    public void blendAndBlendProListTheirCategoriesAndEachOpensItsTypesTabs() throws Exception {
        Dp1CategoryListActivity blend = openCategories(Dp1CategoryListActivity.class);
        // Rows appear in list order. Blend's fifth row, index 4, is the DIY row that diyToCut
        // taps.
        assertEquals("CHRISTMAS CITY NATURE SKY DIY ", rowNames(blend));
        assertEquals("Blend", blend.getSupportActionBar().getTitle());
        Dp2CategoryListActivity blendPro = openCategories(Dp2CategoryListActivity.class);
        assertEquals("ART CITY FLOWER NATURE ", rowNames(blendPro));
        assertEquals("Blend Pro", blendPro.getSupportActionBar().getTitle());

        // Type 9 gets two templates and type 13 gets one. The City rows of the two stores request
        // these two types.
        serveTemplate(9, 1, "tower");
        serveTemplate(9, 2, "bridge");
        serveTemplate(13, 3, "street");
        File gallery = new File(LayoutConstants.galleryDir);
        gallery.mkdirs();
        File saved = picture("saved.png", image(30, 30, PHOTO, PHOTO));
        Files.copy(saved.toPath(), new File(gallery, "saved.png").toPath());
        // The saved picture is added both as a gallery file and as a media-store row, the way a
        // save leaves it.
        MediaStoreStandIn.rows.add(new File(gallery, "saved.png").getPath());

        Intent cityPro = tapRow(blendPro, 1);
        // Blend Pro's City row requests type 13 and stores version 102. Blend's City row, opened
        // further down, requests type 9 and stores version 101.
        assertEquals(13, cityPro.getIntExtra("requesttype", 0));
        assertEquals("CITY", cityPro.getStringExtra("TITLENAME"));
        assertEquals(102, ExposurePrefs.getVersion(blendPro));
        MainDpActivity main = Robolectric.buildActivity(MainDpActivity.class, cityPro).setup().get();
        RecyclerView templates = grid(tab(main, WallpaperListFragment.class), R.id.id_main_filter_grid);
        waitFor(() -> templates.getAdapter().getItemCount() == 1);
        // The downloads tab is empty, since nothing has been downloaded in this test.
        assertEquals(0, grid(tab(main, DpDownloadFragment.class), R.id.id_main_filter_grid).getAdapter().getItemCount());
        ((ViewPager) main.findViewById(R.id.vp_main_viewpager)).setCurrentItem(2);
        RecyclerView photos = grid(tab(main, PhotoFragmentLayoutlib.class), R.id.rv_localphoto);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);

        MainDpActivity city = openCategory(Dp1CategoryListActivity.class, 1);
        assertEquals(101, ExposurePrefs.getVersion(city));
        RecyclerView cityTemplates = grid(tab(city, WallpaperListFragment.class), R.id.id_main_filter_grid);
        waitFor(() -> cityTemplates.getAdapter().getItemCount() == 2);
        // The .posts file holds the bodies of both list requests, in the order the two screens
        // opened. Each body carries the app id, the type, minId 0 and count 60.
        assertEquals("{\"appId\":10072,\"type\":13,\"minId\":0,\"count\":60}\n{\"appId\":10072,\"type\":9,\"minId\":0,\"count\":60}",
                new String(Files.readAllBytes(new File(root, "api.example/StickerWeb/3d/wallpaper.do.posts").toPath()),
                        "UTF-8").trim());
        // Fetched entries are also stored per type, so type 9 has both of its templates in the
        // template database.
        assertEquals(2, WPDataOperate.getInstance(city).getWPList(9).size());
    }

    @Test
    public void downloadUnzipsTheTemplateThenAlbumOrCameraOpenTheBlendEditor() throws Exception {
        serveTemplate(10, 1, "forest");
        MainDpActivity main = openCategory(Dp1CategoryListActivity.class, 2);
        Intent open = tapTemplate(main, 1, 0);
        // The grid passes the type and the tapped position to the preview, which finds its
        // template from them.
        assertEquals(10, open.getIntExtra("EXTRA_REQUEST_TYPE", -1));
        assertEquals(0, open.getIntExtra("EXTRA_ITEM_POSITION", -1));
        DownloadDpActivity preview = Robolectric.buildActivity(DownloadDpActivity.class, open).setup().get();
        View photoChoice = preview.findViewById(R.id.id_plugin_pre_layout_ll);
        // The photo choice stays hidden until the template is on the device.
        assertEquals(View.GONE, photoChoice.getVisibility());

        download(preview, "Download complete");
        // A complete download fills the button to 100. It leaves a folder named after the template
        // that holds only the zip's one entry, and it removes the zip itself.
        assertEquals(100, ((CircularProgressButton) preview.findViewById(R.id.cpb_circularButton)).getProgress());
        File folder = new File(LayoutConstants.zipSaveDir, "forest");
        assertEquals(Collections.singletonList("forest.png"), Arrays.asList(folder.list()));
        assertFalse(new File(LayoutConstants.zipSaveDir, "forest.zip").exists());
        RecyclerView downloads = grid(tab(main, DpDownloadFragment.class), R.id.id_main_filter_grid);
        waitFor(() -> downloads.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The photo choice shows only after the delay that follows completion.
        assertEquals(View.VISIBLE, photoChoice.getVisibility());

        File photo = picture("photo.png", image(80, 40, PHOTO, PHOTO));
        Intent blend = pickFromAlbum(preview, photo);
        assertEquals(DoubleExposureActivity.class.getName(), blend.getComponent().getClassName());
        // The editor receives file paths: the unzipped picture as the underlay and the picked
        // photo as the overlay.
        assertEquals(new File(folder, "forest.png").getPath(), blend.getStringExtra("EXTRA_EXPOSURE_UNDERLAY_PATH"));
        assertEquals(photo.getPath(), blend.getStringExtra("EXTRA_EXPOSURE_OVERLAY_PATH"));

        // With the camera denied, the tap first opens TedPermission's request screen. Once the
        // permission is granted, the same tap opens the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        preview.findViewById(R.id.id_plugin_pre_iv_camera).performClick();
        assertEquals(TedPermissionActivity.class.getName(),
                shadowOf(preview).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        preview.findViewById(R.id.id_plugin_pre_iv_camera).performClick();
        Intent capture = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(preview).receiveResult(capture, Activity.RESULT_OK, null);
        // The capture returns no data. The overlay path is then the preview's own EXTRA_OUTPUT
        // file, the one the camera writes.
        assertEquals(output.getPath(), shadowOf(preview).getNextStartedActivity().getStringExtra("EXTRA_EXPOSURE_OVERLAY_PATH"));
    }

    @Test
    public void aZipThatFailsItsMd5ShowsTheFailureAndLeavesNoTemplate() throws Exception {
        serveTemplate(11, 1, "clouds");
        MainDpActivity main = openCategory(Dp1CategoryListActivity.class, 3);
        RecyclerView grid = grid(tab(main, WallpaperListFragment.class), R.id.id_main_filter_grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // The zip changes on the server after the list gave its md5.
        Files.write(new File(root, "api.example/dp/clouds.zip").toPath(), zip("other.png", image(8, 8, PHOTO, PHOTO)));
        DownloadDpActivity preview = openTemplate(main);

        // A failed download sets the button to -1. It leaves neither a template folder nor an
        // entry in the downloads tab.
        download(preview, "Download failed");
        assertEquals(-1, ((CircularProgressButton) preview.findViewById(R.id.cpb_circularButton)).getProgress());
        assertFalse(new File(LayoutConstants.zipSaveDir, "clouds").exists());
        assertEquals(0, grid(tab(main, DpDownloadFragment.class), R.id.id_main_filter_grid).getAdapter().getItemCount());
    }

    @Test
    public void blendEditorBlendsWithTheAlphaBarsAndEachFilterAndSavesIntoThePhotoTab() throws Exception {
        // This opens Blend's first row with a type-8 template.
        DoubleExposureActivity editor = openEditor(Dp1CategoryListActivity.class, 0, 8);
        // Origin: the photo, fitted to the template's 40x40.
        assertEquals(40, result(editor).getWidth());
        assertEquals(40, result(editor).getHeight());
        assertEquals(PHOTO, result(editor).getPixel(20, 20));

        // Blend 1 opens on the alpha bars: the template full, the photo at half.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.alpha_panel).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.filter_panel).getVisibility());
        SeekBar underlay = (SeekBar) editor.findViewById(R.id.underlay_alpha_seekbar);
        SeekBar overlay = (SeekBar) editor.findViewById(R.id.overlay_alpha_seekbar);
        assertEquals(100, underlay.getProgress());
        assertEquals(50, overlay.getProgress());
        // With the photo at half alpha over the template, each channel is close to the mean of the
        // two: red (200+60)/2 = 130, green (100+180)/2 = 140, blue (50+100)/2 = 75.
        assertColor(130, 140, 75, shown(editor), 2);
        underlay.setProgress(0);
        // With the template at 0, the half-alpha photo sits over white: (60+255)/2 ≈ 158,
        // (180+255)/2 ≈ 218 and (100+255)/2 ≈ 178.
        assertColor(158, 218, 178, shown(editor), 2);
        underlay.setProgress(100);
        overlay.setProgress(100);
        // With both bars full, the photo covers the template completely.
        assertEquals(PHOTO, shown(editor));

        // Each filter: template (200,100,50) below, photo (60,180,100) above.
        editor.findViewById(R.id.menu_filter).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filter_panel).getVisibility());
        RecyclerView filters = (RecyclerView) editor.findViewById(R.id.blend_filter_list);
        // Index 0 is unused. Position 1 takes each channel's minimum, (60,100,50). Position 2
        // takes each channel's maximum, (200,180,100). Position 3 is 255-(255-a)(255-b)/255 with
        // integer division, for example red 255-55*195/255 = 213. Position 4 is 2ab/255 where the
        // photo's channel is under 128 and 255-2(255-a)(255-b)/255 otherwise, for example red
        // 2*60*200/255 = 94 and green 255-2*75*155/255 = 164.
        int[] expected = {0, Color.rgb(60, 100, 50), Color.rgb(200, 180, 100), Color.rgb(213, 210, 131), Color.rgb(94, 164, 39)};
        for (int i = 1; i <= 5; i++) {
            int position = i;
            filters.scrollToPosition(position);
            waitFor(() -> filters.findViewHolderForAdapterPosition(position) != null);
            Bitmap before = result(editor);
            filters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.filter_icon).performClick();
            // Every filter produces a new bitmap, so a changed reference shows that the filter has
            // been applied.
            waitFor(() -> result(editor) != before);
            // Position 5 is skipped here because its pixels vary. It is checked below by counting.
            if (i < 5) {
                assertEquals(expected[i], result(editor).getPixel(20, 20));
            }
        }
        // Dissolve: each pixel from one of the two.
        int[] pixels = new int[40 * 40];
        result(editor).getPixels(pixels, 0, 40, 0, 0, 40, 40);
        int under = 0;
        int photo = 0;
        for (int pixel : pixels) {
            under += pixel == UNDER ? 1 : 0;
            photo += pixel == PHOTO ? 1 : 0;
        }
        // All 1600 pixels are exactly one of the two colours, and each colour covers more than 600
        // of them, so neither side dominates.
        assertEquals(1600, under + photo);
        assertTrue(under > 600 && photo > 600);

        // Screen, then Save: a failure shows its message and stays; then the picture goes to the gallery.
        filters.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.filter_icon).performClick();
        // The Screen colour at the centre confirms that filter is applied again before saving.
        waitFor(() -> result(editor).getPixel(20, 20) == expected[3]);
        String gallery = LayoutConstants.galleryDir;
        // A path under a regular file cannot become a folder, so this save fails. The finally
        // restores the static gallery path for the rest of this test and for the tests after it.
        LayoutConstants.galleryDir = new File(tmp.newFile("blocked"), "gallery").getPath();
        try {
            shadowOf(editor).clickMenuItem(R.id.action_done);
            waitFor(() -> "The picture could not be saved".equals(ShadowToast.getTextOfLatestToast()));
            // A failed save leaves the editor open.
            assertFalse(editor.isFinishing());
        } finally {
            LayoutConstants.galleryDir = gallery;
        }
        shadowOf(editor).clickMenuItem(R.id.action_done);
        waitFor(() -> "Saved to the album".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(gallery).listFiles();
        // The second save writes exactly one gallery file, at the template's width of 40, with the
        // Screen colour at its centre.
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(40, image.getWidth());
        assertColor(213, 210, 131, image.getPixel(20, 20), 3);
        // The saved path becomes the media store's only row. The last broadcast is
        // photo_reflesh_action, and the editor finishes with the file's URI as its result.
        assertEquals(Collections.singletonList(saved[0].getPath()), MediaStoreStandIn.rows);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("photo_reflesh_action", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(editor.isFinishing());
        assertEquals(Uri.fromFile(saved[0]), shadowOf(editor).getResultIntent().getData());
    }

    @Test
    public void blendProOpensOnTheFiltersWithThePhotoAtFull() throws Exception {
        // This opens Blend Pro's first row with a type-12 template.
        DoubleExposureActivity editor = openEditor(Dp2CategoryListActivity.class, 0, 12);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filter_panel).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.alpha_panel).getVisibility());
        // The overlay bar starts at 100, so the centre shows the photo alone.
        assertEquals(100, ((SeekBar) editor.findViewById(R.id.overlay_alpha_seekbar)).getProgress());
        assertEquals(PHOTO, shown(editor));
    }

    /**
     * diyToCut sets these. The DIY tests later feed the cut's result to this screen through
     * cutRequest.
     */
    private DiyExposureTemplateActivity diy;
    private Intent cutRequest;

    /** The DIY row's screen with a background picked, and the free-hand cut its photo pick opens. */
    private PathCutActivity diyToCut(File underlay) throws Exception {
        // Row 4 is Blend's DIY row.
        Intent diyIntent = tapRow(openCategories(Dp1CategoryListActivity.class), 4);
        assertEquals(DiyExposureTemplateActivity.class.getName(), diyIntent.getComponent().getClassName());
        diy = Robolectric.buildActivity(DiyExposureTemplateActivity.class, diyIntent).setup().get();
        diy.findViewById(R.id.diy_underlay_preview).performClick();
        Intent pick = shadowOf(diy).getNextStartedActivityForResult().intent;
        // The underlay is picked first, then the overlay. Picking the overlay starts the cut
        // screen for a result instead of filling the preview directly.
        shadowOf(diy).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(underlay)));
        diy.findViewById(R.id.diy_overlay_preview).performClick();
        pick = shadowOf(diy).getNextStartedActivityForResult().intent;
        // The photo to cut: blue left half, green right half.
        File photo = picture("portrait.png", image(100, 100, 0xFF0000FF, 0xFF00FF00));
        shadowOf(diy).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The cut request is kept so that the test can return its result to the DIY screen.
        cutRequest = shadowOf(diy).getNextStartedActivityForResult().intent;
        assertEquals(PathCutActivity.class.getName(), cutRequest.getComponent().getClassName());
        return Robolectric.buildActivity(PathCutActivity.class, cutRequest).setup().get();
    }

    private static void touch(View view, int action, int x, int y) {
        // downTime, eventTime and meta state are all 0, and the coordinates are the view's own.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void diyCutsThePhotoFreeHandOnWhiteAndOpensTheBlendEditorWithThePictures() throws Exception {
        File underlay = picture("under.png", image(40, 40, UNDER, UNDER));
        PathCutActivity cut = diyToCut(underlay);
        View cutView = ((ViewGroup) cut.findViewById(R.id.jigsaw_layout)).getChildAt(0);
        // This traces a closed square from (20,20) through (80,80) and back to the start, over the
        // 100x100 photo.
        touch(cutView, MotionEvent.ACTION_DOWN, 20, 20);
        touch(cutView, MotionEvent.ACTION_MOVE, 80, 20);
        touch(cutView, MotionEvent.ACTION_MOVE, 80, 80);
        touch(cutView, MotionEvent.ACTION_MOVE, 20, 80);
        touch(cutView, MotionEvent.ACTION_MOVE, 20, 20);
        touch(cutView, MotionEvent.ACTION_UP, 20, 20);
        shadowOf(cut).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        assertTrue(cut.isFinishing());
        // The finished cut leaves a non-empty entry in PathCache under the null key.
        assertFalse(PathCache.pathMap.get(null).isEmpty());

        // Once the DIY screen takes the cut, its preview stays 100 wide. Inside the square the
        // photo keeps its blue (x 40) and green (x 60) halves, and outside the square it is white.
        shadowOf(diy).receiveResult(cutRequest, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) diy.findViewById(R.id.diy_overlay_preview)).getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(0xFF0000FF, shown.getPixel(40, 50));
        assertEquals(0xFF00FF00, shown.getPixel(60, 50));
        assertEquals(Color.WHITE, shown.getPixel(5, 5));
        assertEquals(Color.WHITE, shown.getPixel(95, 95));

        // Done passes the chosen underlay's path and a file of the cut photo. Colours in that file
        // are compared within 3.
        shadowOf(diy).clickMenuItem(R.id.action_done);
        Intent blend = shadowOf(diy).getNextStartedActivity();
        assertEquals(DoubleExposureActivity.class.getName(), blend.getComponent().getClassName());
        assertEquals(underlay.getPath(), blend.getStringExtra("EXTRA_EXPOSURE_UNDERLAY_PATH"));
        Bitmap cutFile = BitmapFactory.decodeFile(blend.getStringExtra("EXTRA_EXPOSURE_OVERLAY_PATH"));
        assertColor(255, 255, 255, cutFile.getPixel(5, 5), 3);
        assertColor(0, 0, 255, cutFile.getPixel(40, 50), 3);
    }

    @Test
    public void anEmptyCutCancelsAndTheEditorDoesNotOpen() throws Exception {
        PathCutActivity cut = diyToCut(picture("under.png", image(40, 40, UNDER, UNDER)));
        shadowOf(cut).clickMenuItem(R.id.action_done);
        // With no stroke drawn, Done cancels, and BitmapCache holds no result bitmap under its
        // key.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).getResultCode());
        assertTrue(cut.isFinishing());
        assertNull(BitmapCache.getInstance().removeBitmap("KEY_CUT_BITMAP_RESULT"));

        shadowOf(diy).receiveResult(cutRequest, Activity.RESULT_CANCELED, null);
        // Earlier starts are cleared so that no queued intent can pass for the editor's start.
        // Done then starts nothing.
        shadowOf(diy).clearNextStartedActivities();
        shadowOf(diy).clickMenuItem(R.id.action_done);
        assertNull(shadowOf(diy).getNextStartedActivity());
    }

    @Test
    public void photoTabListsTheSavedPicturesAndTheViewerSharesAndDeletes() throws Exception {
        File gallery = new File(LayoutConstants.galleryDir);
        gallery.mkdirs();
        File first = new File(gallery, "1.png");
        File second = new File(gallery, "2.png");
        ImageIO.write(image(30, 30, UNDER, UNDER), "png", first);
        ImageIO.write(image(30, 30, PHOTO, PHOTO), "png", second);
        // Both rows are added in order, so the photo tab's position 1 is the second file.
        MediaStoreStandIn.rows.add(first.getPath());
        MediaStoreStandIn.rows.add(second.getPath());
        // This opens Blend Pro's row 2, and the photo tab is the pager's third page.
        MainDpActivity main = openCategory(Dp2CategoryListActivity.class, 2);
        ((ViewPager) main.findViewById(R.id.vp_main_viewpager)).setCurrentItem(2);
        RecyclerView photos = grid(tab(main, PhotoFragmentLayoutlib.class), R.id.rv_localphoto);
        waitFor(() -> photos.getAdapter().getItemCount() == 2 && photos.findViewHolderForAdapterPosition(1) != null);

        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        PhotoShowActivityLayoutlib viewer = Robolectric.buildActivity(PhotoShowActivityLayoutlib.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.vp_photoshow_viewpager);
        // The viewer opens on the tapped picture, and page 0 is the first file.
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(0);
        viewer.findViewById(R.id.iv_layoutlib_share).performClick();
        // The share goes through a chooser, whose EXTRA_INTENT is the SEND intent carrying the
        // file's URI.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(first), share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.iv_layoutlib_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the dialog is confirmed, the first file no longer exists and the photo tab reloads
        // to a single picture.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
    }
}
