/*
 * Drives the picture-in-picture store screens the way a user moves through them, with a local
 * ContentServer serving files from the test's temporary folder. serveTemplate lays out each
 * template as a list entry under its type's folder, plus a preview and a zip from templateZip. The
 * open helpers then build each screen from the intent the previous one started: categories, a
 * category's tabs, the template preview, then the editor. Background loading is awaited with
 * waitFor and main-looper idling. setUp empties the fixed gallery folder and starts the server,
 * and tearDown stops the server and closes the template database.
 */
package com.nordetix.layoutlib;

import static com.nordetix.StoreTestSupport.grid;
import static com.nordetix.StoreTestSupport.image;
import static com.nordetix.StoreTestSupport.tab;
import static com.nordetix.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.widget.SeekBar;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.nordetix.MediaStoreStandIn;
import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.layoutlib.activitys.CategoryActivityLayoutLib;
import com.nordetix.layoutlib.activitys.DownloadActivityLayoutLib;
import com.nordetix.layoutlib.activitys.MainActivityLayoutLib;
import com.nordetix.layoutlib.activitys.PhotoShowActivityLayoutlib;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.db.WPDataOperate;
import com.nordetix.layoutlib.fragment.DownloadFragmentLayoutLib;
import com.nordetix.layoutlib.fragment.DownloadFragmentLayoutLib2;
import com.nordetix.layoutlib.fragment.PhotoFragmentLayoutlib;
import com.nordetix.photopiplib.PhotoPipConfig;
import com.nordetix.photopiplib.activitys.EditActivity;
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
import java.math.BigInteger;
import java.security.MessageDigest;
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
 * The picture-in-picture template store and editor, started as a user starts them: the category
 * list, a category's tabs (templates from the local ContentServer, downloads, saved photos), the
 * preview with its download and photo choice, and the editor. Native graphics: the editor's
 * layers are real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipTemplateTest {
    /**
     * A fresh folder for each test, holding the server's files and the test photos; it is removed
     * after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ContentServer server;
    /**
     * root is the folder the server serves; serveTemplate writes under it, and the assertions read
     * back files from it, in host-named subfolders.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        // Installed before any activity starts, so the media rows that the photo and save tests
        // fill and check are MediaStoreStandIn.rows.
        MediaStoreStandIn.install();
        // External storage reports mounted to any screen that queries its state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The gallery folder is fixed for the whole run: each test starts with it empty.
        File[] saved = new File(LayoutConstants.galleryDir).listFiles();
        // listFiles returns null when the folder does not exist yet, so the null check covers a
        // run where nothing was saved.
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        // Granted up front so no permission prompt opens; the camera test denies and regrants
        // CAMERA itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        root = tmp.newFolder("server");
        // Started on this test's fresh root, and stopped in tearDown.
        server = ContentServer.start(root, 80);
    }

    @After
    public void tearDown() {
        server.stop();
        // The database comes from getInstance as a shared instance, so it is closed here rather
        // than left open into the next test.
        WPDataOperate.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    // --- the server's templates -------------------------------------------------------------

    private File listFolder(int type) {
        // There is one folder per list type, and each id.json file in it is one entry of that
        // type's list; mkdirs just returns false when the folder already exists.
        File folder = new File(root, "api.example/StickerWeb/3d/wallpaper.do/" + type);
        folder.mkdirs();
        return folder;
    }

    /** A template of the list of that type: its list entry, preview and zip on the server. */
    private void serveTemplate(int type, int id, String name) throws Exception {
        // The entry's preview and zip addresses point at the templates folder on the same host,
        // where the files are written just below; the entry is free and unlocked.
        Files.write(new File(listFolder(type), id + ".json").toPath(), ("{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"previewUrl\":\"http://api.example/templates/" + name + ".png\",\"zipUrl\":"
                + "\"http://api.example/templates/" + name + ".zip\",\"coin\":0,\"lock\":false}").getBytes("UTF-8"));
        File templates = new File(root, "api.example/templates");
        templates.mkdirs();
        // A 40×40 preview image.
        ImageIO.write(image(40, 40, 0xFF2E86C1, 0), "png", new File(templates, name + ".png"));
        // The served zip is what the list tests measure, comparing its size and MD5 with the
        // cached entry.
        Files.write(new File(templates, name + ".zip").toPath(), templateZip(name));
    }

    private static BufferedImage band(int row, int color) {
        // Only one row is coloured and the rest stays transparent, so once the image is scaled the
        // band covers a tenth of the picture: row 0 the top tenth, row 9 the bottom tenth.
        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 10; x++) {
            image.setRGB(x, row, color);
        }
        return image;
    }

    /**
     * The editor's template, in the 1080 space: the photo blurred behind everything, a background
     * with a yellow top band, one block at (540,540) 432 square whose shape shows the photo in its
     * left half, and a cover with a magenta bottom band. As zips from real servers do, it also
     * carries a folder entry before the file in it.
     */
    static byte[] templateZip(String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("config.json"));
        // The block spans 540 to 972 on both axes and is centred at 756, the numbers the editor
        // test's probes are scaled from.
        zip.write(("{\"templateName\":\"" + name + "\",\"types\":[\"type4\",\"type1\",\"type2\",\"type3\"],\"bgName\":\"bg.png\","
                + "\"coverName\":\"cover.png\",\"blockDatas\":[{\"toleft\":540,\"totop\":540,\"width\":432,"
                + "\"height\":432,\"modelName\":\"model.png\"}]}").getBytes("UTF-8"));
        zipImage(zip, "bg.png", band(0, 0xFFFFFF00));
        zipImage(zip, "cover.png", band(9, 0xFFFF00FF));
        // Left half opaque white and right half transparent, so only the block's left half shows
        // the photo.
        zipImage(zip, "model.png", image(432, 432, 0xFFFFFFFF, 0));
        // A directory entry with no data comes before the file inside it; the download test checks
        // that unzipping still leaves thumb/icon.png as a file.
        zip.putNextEntry(new ZipEntry("thumb/"));
        zipImage(zip, "thumb/icon.png", band(0, 0xFF2E86C1));
        // Closing finishes the last entry and writes the zip's central directory before the bytes
        // are taken.
        zip.close();
        return bytes.toByteArray();
    }

    private static void zipImage(ZipOutputStream zip, String name, BufferedImage image) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        // ImageIO.write does not close the stream it is given, so later entries can still be
        // added.
        ImageIO.write(image, "png", zip);
    }

    // --- the screens ------------------------------------------------------------------------

    /** The category list, started by the action its manifest entry answers. */
    private CategoryActivityLayoutLib openCategories() {
        Intent intent = new Intent("com.nordetix.fontphoto.CategoryActivityLayoutLib");
        intent.addCategory("com.nordetix.fontphoto.CategoryActivityLayoutLib");
        // Resolving the action through the package manager first makes the test fail if the
        // manifest stops mapping it to this activity.
        assertEquals(CategoryActivityLayoutLib.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        // setup runs create, start, post-create, resume and visible, so the list is laid out
        // before it is returned.
        return Robolectric.buildActivity(CategoryActivityLayoutLib.class, intent).setup().get();
    }

    /** A tap on the category's row, and the tabs it opens. */
    private MainActivityLayoutLib openCategory(int row) {
        CategoryActivityLayoutLib categories = openCategories();
        ListView list = (ListView) categories.findViewById(R.id.lv_pip_list);
        // The row view is built fresh from the adapter only to pass to the click; the row index
        // picks the category, for example 0 for HALLOWEEN, whose templates are list type 7.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent tabs = shadowOf(categories).getNextStartedActivity();
        // The started intent is replayed into a new MainActivity, as the system would do after the
        // tap.
        return Robolectric.buildActivity(MainActivityLayoutLib.class, tabs).setup().get();
    }

    /** The category's template tab once it lists the server's templates, and a tap on one of them. */
    private DownloadActivityLayoutLib openTemplate(MainActivityLayoutLib main, int count, int position) throws Exception {
        RecyclerView grid = grid(tab(main, DownloadFragmentLayoutLib2.class), R.id.id_main_filter_grid);
        // The grid fills from the server in the background, and a view holder exists only once the
        // item at that position is laid out, so both conditions must hold before the click.
        waitFor(() -> grid.getAdapter().getItemCount() == count && grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Builds the preview from the intent the tap started.
        return Robolectric.buildActivity(DownloadActivityLayoutLib.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The preview's download button, until the download ends with the toast it shows. */
    private static void download(DownloadActivityLayoutLib preview, String toast) throws Exception {
        // Cleared first so that an earlier toast with the same text cannot end the wait.
        ShadowToast.reset();
        preview.findViewById(R.id.cpb_circularButton).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first template of HALLOWEEN downloaded, on its preview screen. */
    private DownloadActivityLayoutLib downloadedTemplate() throws Exception {
        serveTemplate(7, 1, "frame");
        DownloadActivityLayoutLib preview = openTemplate(openCategory(0), 1, 0);
        download(preview, "Download complete");
        // The photo choice appears on the preview some time after the download ends, and 1.5 s of
        // main-looper time lets it show, as the download test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return preview;
    }

    /** A 200x100 photo: blue left half, green right half. */
    private File photo(String name) throws Exception {
        File file = new File(tmp.getRoot(), name);
        ImageIO.write(image(200, 100, 0xFF0000FF, 0xFF00FF00), "png", file);
        return file;
    }

    /** The album's pick of the photo, and the editor it opens. */
    private static Intent pickFromAlbum(DownloadActivityLayoutLib preview, File photo) {
        preview.findViewById(R.id.id_plugin_pre_iv_album).performClick();
        // The album button first starts an image picker for a result.
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answering the picker with the photo's file Uri makes the preview start the editor for a
        // result, and that intent is returned.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return shadowOf(preview).getNextStartedActivityForResult().intent;
    }

    // --- the jobs ---------------------------------------------------------------------------

    @Test
    public void categoriesListTheSixTypesAndATapOpensThatTypesTabs() {
        // Reads the six rows' texts in adapter order.
        CategoryActivityLayoutLib categories = openCategories();
        ListView list = (ListView) categories.findViewById(R.id.lv_pip_list);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.append(((TextView) row.findViewById(R.id.tv_pipitem_des)).getText()).append(' ');
        }
        assertEquals("HALLOWEEN MAGAZINE GLASS SCENE SHAPE LOVE ", names.toString());

        // Row 4, SHAPE, carries requesttype 3, the list type its template tab then asks the server
        // for.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 0);
        Intent tabs = shadowOf(categories).getNextStartedActivity();
        assertEquals(MainActivityLayoutLib.class.getName(), tabs.getComponent().getClassName());
        assertEquals(3, tabs.getIntExtra("requesttype", 0));
        assertEquals("SHAPE", tabs.getStringExtra("TITLENAME"));
    }

    @Test
    public void templateTabShowsTheTypesServerListCachesItAndTakesAChangedList() throws Exception {
        // Two type 7 templates and one type 3 template; HALLOWEEN must list only the two.
        serveTemplate(7, 1, "frame");
        serveTemplate(7, 2, "moon");
        serveTemplate(3, 5, "square");
        MainActivityLayoutLib main = openCategory(0);
        DownloadFragmentLayoutLib2 templates = tab(main, DownloadFragmentLayoutLib2.class);
        RecyclerView grid = grid(templates, R.id.id_main_filter_grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The body the tab posted for its list, as the server stored it: app id, list type 7,
        // starting from id 0, count 60.
        assertEquals("{\"appId\":10072,\"type\":7,\"minId\":0,\"count\":60}", new String(Files.readAllBytes(
                new File(root, "api.example/StickerWeb/3d/wallpaper.do.posts").toPath()), "UTF-8").trim());
        // The list is cached in the database by type, with each zip's size and MD5 matching the
        // served file.
        List<WPDataResponse.WPDataDetail> cached = WPDataOperate.getInstance(main).getWPList(7);
        assertEquals(2, cached.size());
        assertEquals("moon", cached.get(1).getName());
        byte[] zip = Files.readAllBytes(new File(root, "api.example/templates/moon.zip").toPath());
        assertEquals(zip.length, cached.get(1).getZipSize());
        // %032x keeps the leading zeros of the 128-bit digest, so the result is always a 32-digit
        // hex string.
        assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip))),
                cached.get(1).getZipMd5());

        // A third template on the server shows up only after a refresh, and the cache grows to
        // three entries with it.
        serveTemplate(7, 3, "star");
        templates.onRefresh();
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, WPDataOperate.getInstance(main).getWPList(7).size());

        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // A tap on the first template passes its detail to the preview, together with the local
        // folder it unzips into.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        WPDataResponse.WPDataDetail detail = (WPDataResponse.WPDataDetail) preview.getSerializableExtra("dataDetail");
        assertEquals("frame", detail.getWpNmae());
        assertEquals(new File(LayoutConstants.zipSaveDir, "frame").getPath(), detail.getLocalUrl());
    }

    @Test
    public void eachCategoryListsAndCachesOnlyItsOwnTemplates() throws Exception {
        serveTemplate(7, 1, "frame");
        serveTemplate(7, 2, "moon");
        serveTemplate(3, 5, "square");
        RecyclerView halloween = grid(tab(openCategory(0), DownloadFragmentLayoutLib2.class), R.id.id_main_filter_grid);
        waitFor(() -> halloween.getAdapter().getItemCount() == 2);
        MainActivityLayoutLib shape = openCategory(4);
        RecyclerView shapes = grid(tab(shape, DownloadFragmentLayoutLib2.class), R.id.id_main_filter_grid);
        waitFor(() -> shapes.getAdapter().getItemCount() == 1);
        assertEquals("square", WPDataOperate.getInstance(shape).getWPList(3).get(0).getName());
        // Opening SHAPE after HALLOWEEN must not replace HALLOWEEN's cached list, so type 7 still
        // holds two entries.
        assertEquals(2, WPDataOperate.getInstance(shape).getWPList(7).size());
    }

    @Test
    public void downloadChecksAndUnzipsTheTemplateAndTheDownloadTabListsIt() throws Exception {
        serveTemplate(7, 1, "frame");
        MainActivityLayoutLib main = openCategory(0);
        DownloadActivityLayoutLib preview = openTemplate(main, 1, 0);
        RecyclerView downloads = grid(tab(main, DownloadFragmentLayoutLib.class), R.id.id_main_filter_grid);
        // Nothing is downloaded yet, and the photo choice stays hidden until a template is.
        assertEquals(0, downloads.getAdapter().getItemCount());
        CircularProgressButton button = (CircularProgressButton) preview.findViewById(R.id.cpb_circularButton);
        View photoChoice = preview.findViewById(R.id.id_plugin_pre_layout_ll);
        assertEquals(View.GONE, photoChoice.getVisibility());

        download(preview, "Download complete");
        // Progress 100 is the button's completed state.
        assertEquals(100, button.getProgress());
        File folder = new File(LayoutConstants.zipSaveDir, "frame");
        // The unzipped folder holds the zip's files and the thumb folder from its directory entry,
        // and the zip itself is removed.
        assertEquals("[bg.png, config.json, cover.png, model.png, thumb]", sorted(folder.list()));
        assertTrue(new File(folder, "thumb/icon.png").isFile());
        assertFalse(new File(LayoutConstants.zipSaveDir, "frame.zip").exists());
        waitFor(() -> downloads.getAdapter().getItemCount() == 1);
        // After 1.5 s the download button gives way to the photo choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, photoChoice.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
    }

    private static String sorted(String[] names) {
        // File.list returns names in no fixed order, so they are sorted in place before the
        // comparison.
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    @Test
    public void aZipThatFailsItsMd5ShowsTheFailureAndLeavesNoTemplate() throws Exception {
        serveTemplate(7, 1, "frame");
        MainActivityLayoutLib main = openCategory(0);
        RecyclerView grid = grid(tab(main, DownloadFragmentLayoutLib2.class), R.id.id_main_filter_grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // The zip changes on the server after the list gave its md5.
        Files.write(new File(root, "api.example/templates/frame.zip").toPath(), templateZip("changed"));
        DownloadActivityLayoutLib preview = openTemplate(main, 1, 0);

        download(preview, "Download failed");
        // -1 is the button's error state.
        assertEquals(-1, ((CircularProgressButton) preview.findViewById(R.id.cpb_circularButton)).getProgress());
        assertFalse(new File(LayoutConstants.zipSaveDir, "frame").exists());
        assertFalse(new File(LayoutConstants.zipSaveDir, "frame.zip").exists());
        // A failed download leaves the download tab empty.
        assertEquals(0, grid(tab(main, DownloadFragmentLayoutLib.class), R.id.id_main_filter_grid).getAdapter().getItemCount());
    }

    @Test
    public void aTemplateFileThatCannotBeWrittenFailsTheDownload() throws Exception {
        serveTemplate(7, 1, "frame");
        DownloadActivityLayoutLib preview = openTemplate(openCategory(0), 1, 0);
        // A folder stands where the template's background goes.
        assertTrue(new File(LayoutConstants.zipSaveDir, "frame/bg.png").mkdirs());
        CircularProgressButton button = (CircularProgressButton) preview.findViewById(R.id.cpb_circularButton);
        ShadowToast.reset();
        button.performClick();
        // The wait ends on the error state rather than on a toast, because this failure shows
        // none, as the null check confirms.
        waitFor(() -> button.getProgress() == -1);
        assertEquals(-1, button.getProgress());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumOrCameraAfterThePermissionOpenTheEditorWithPhotoAndTemplate() throws Exception {
        DownloadActivityLayoutLib preview = downloadedTemplate();
        File photo = photo("photo.png");
        Intent edit = pickFromAlbum(preview, photo);
        // The editor intent names the photo, the template folder's name, that folder's parent and
        // the folder that saved pictures go to.
        assertEquals("com.nordetix.photopiplib.activitys.EditActivity", edit.getComponent().getClassName());
        assertEquals(photo.getPath(), edit.getStringExtra("imagepath"));
        assertEquals("frame", edit.getStringExtra("dirName"));
        assertEquals(LayoutConstants.zipSaveDir, edit.getStringExtra("saveRoot"));
        assertEquals(LayoutConstants.galleryDir, edit.getStringExtra("photoSaveRoot"));

        // With CAMERA denied, the camera button opens the permission library's screen instead of
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        preview.findViewById(R.id.id_plugin_pre_iv_camera).performClick();
        assertEquals(TedPermissionActivity.class.getName(),
                shadowOf(preview).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        preview.findViewById(R.id.id_plugin_pre_iv_camera).performClick();
        Intent capture = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture writes to a file under the cache folder, and answering with no data makes
        // the preview pass that file's path to the editor.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().startsWith(new File(LayoutConstants.cacheDir).getPath()));
        shadowOf(preview).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), shadowOf(preview).getNextStartedActivityForResult().intent.getStringExtra("imagepath"));
    }

    @Test
    public void downloadScreenAsksForARatingAndBackRunsItsAdPoint() throws Exception {
        serveTemplate(7, 1, "frame");
        DownloadActivityLayoutLib preview = openTemplate(openCategory(0), 1, 0);
        // The rating dialog is already showing once the preview opens.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(com.nordetix.commenratedialoglib.R.id.btn_comment_rate));
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        // Back finishes the preview and hands it to the interstitial manager as its activity.
        assertEquals(preview, SmaatoInterstitialManager.activity);
    }

    @Test
    public void photoTabListsTheSavedPhotosAndTheViewerSharesAndDeletes() throws Exception {
        File gallery = new File(LayoutConstants.galleryDir);
        gallery.mkdirs();
        File first = new File(gallery, "1.png");
        File second = new File(gallery, "2.png");
        ImageIO.write(image(30, 30, 0xFF0000FF, 0xFF0000FF), "png", first);
        ImageIO.write(image(30, 30, 0xFF00FF00, 0xFF00FF00), "png", second);
        // There are three media rows, but the photo tab lists only the two inside the gallery
        // folder.
        MediaStoreStandIn.rows.add(first.getPath());
        MediaStoreStandIn.rows.add(second.getPath());
        MediaStoreStandIn.rows.add(photo("elsewhere.png").getPath());
        MainActivityLayoutLib main = openCategory(0);
        ((ViewPager) main.findViewById(R.id.vp_main_viewpager)).setCurrentItem(2);
        // Page 2 is the photo tab, whose grid is looked up once the pager shows it.
        RecyclerView photos = grid(tab(main, PhotoFragmentLayoutlib.class), R.id.rv_localphoto);
        waitFor(() -> photos.getAdapter().getItemCount() == 2 && photos.findViewHolderForAdapterPosition(1) != null);

        // A tap on the second photo opens the viewer at position 1.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(1, show.getIntExtra("imageposition", -1));
        PhotoShowActivityLayoutlib viewer = Robolectric.buildActivity(PhotoShowActivityLayoutlib.class, show).setup().get();
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.vp_photoshow_viewpager);
        assertEquals(1, pages.getCurrentItem());
        // Back to page 0, the first photo, which share and delete then act on.
        pages.setCurrentItem(0);
        viewer.findViewById(R.id.iv_layoutlib_share).performClick();
        // The share is wrapped in a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(first), share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.iv_layoutlib_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes the file and its media row; the viewer drops to one page, and the tab
        // catches up in the background.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertFalse(MediaStoreStandIn.rows.contains(first.getPath()));
        assertEquals(1, pages.getAdapter().getCount());
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
    }

    /** What the editor's view shows, drawn as its save draws it. */
    private static Bitmap shot(View canvas, int side) {
        // Runs pending main-thread work first, so layout and any posted redraw appear in the shot.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shot = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        return shot;
    }

    private static void touch(View canvas, int action, int x, int y) {
        // A bare event at time 0 with no meta state; down, move and up must come in that order to
        // make a drag.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void editorLayersThePhotoInTheTemplateAndSavesASquareOfTheChosenSize() throws Exception {
        DownloadActivityLayoutLib preview = downloadedTemplate();
        // overflow_low picks the small output size, which the editor's config must then report as
        // its height.
        shadowOf(preview).clickMenuItem(R.id.overflow_low);
        int side = LayoutConstants.screenWidthSmall;
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, pickFromAlbum(preview, photo("photo.png"))).setup().get();
        assertEquals(side, PhotoPipConfig.imageHeightSmall);
        // The drawn view is the first child of the editor's root.
        View canvas = ((ViewGroup) editor.findViewById(R.id.jl_root)).getChildAt(0);
        Bitmap shot = shot(canvas, side);
        // Background's top band, cover's bottom band.
        assertEquals(0xFFFFFF00, shot.getPixel(side / 2, side * 3 / 100));
        assertEquals(0xFFFF00FF, shot.getPixel(side / 2, side * 97 / 100));
        // The block (540..972 in the 1080 space): the photo, sharp and centred in it, where its shape
        // is opaque (left half); the backdrop shows through the right half.
        int middle = side * 756 / 1080;
        // middle is the block's centre scaled from the 1080 space, for example 756 when side is
        // 1080; a probe side/40 to its left falls on the photo's blue half, inside the shape's
        // opaque left half.
        assertEquals(0xFF0000FF, shot.getPixel(middle - side / 40, middle));
        // At 940 of 1080 the probe is in the block's transparent right half, over the backdrop's
        // green side.
        assertTrue(Color.green(shot.getPixel(side * 940 / 1080, middle)) > 0xC0);
        // The backdrop: the photo blurred (radius 10), blue and green mixed across its middle.
        int mixed = shot.getPixel(side / 2, side * 3 / 10);
        // At side/2 the backdrop sits on the photo's blue and green edge, so the blur mixes both
        // colours; at side/10 it is far from the edge and stays pure blue.
        assertTrue(Color.blue(mixed) > 0x40 && Color.green(mixed) > 0x40);
        assertEquals(0, Color.green(shot.getPixel(side / 10, side * 3 / 10)));

        // A drag of side/10 to the left moves the photo's edge from middle to middle - side/10, so
        // the probe now hits green; with side 1080 the edge moves from 756 to 648, and the probe
        // at 729 is green.
        touch(canvas, MotionEvent.ACTION_DOWN, middle - side / 20, middle);
        touch(canvas, MotionEvent.ACTION_MOVE, middle - side / 20 - side / 10, middle);
        touch(canvas, MotionEvent.ACTION_UP, middle - side / 20 - side / 10, middle);
        assertEquals(0xFF00FF00, shot(canvas, side).getPixel(middle - side / 40, middle));

        SeekBar blur = (SeekBar) editor.findViewById(R.id.sb_light_adjust);
        // The blur bar starts at radius 10; raising it to 50 and ending the touch reblurs in the
        // background until green reaches the side/10 probe.
        assertEquals(10, blur.getProgress());
        blur.setProgress(50);
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        waitFor(() -> Color.green(shot(canvas, side).getPixel(side / 10, side * 3 / 10)) > 0x10);

        ShadowToast.reset();
        // The share menu item saves the picture, and the save ends with the toast awaited below.
        shadowOf(editor).clickMenuItem(R.id.pip_share);
        waitFor(() -> "save success".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(LayoutConstants.galleryDir).listFiles();
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(side, image.getWidth());
        assertEquals(side, image.getHeight());
        // The saved picture is the only file in the gallery and the only media row, and the last
        // broadcast sent is the refresh action.
        assertEquals(Collections.singletonList(saved[0].getPath()), MediaStoreStandIn.rows);
        assertEquals("photo_reflesh_action", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());

        shadowOf(editor).clickMenuItem(R.id.pip_share);
        // A second share of the unchanged picture only shows the already-saved tip and writes
        // nothing new.
        assertEquals(editor.getString(R.string.edit_hassave_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(LayoutConstants.galleryDir).listFiles().length);
    }
}
