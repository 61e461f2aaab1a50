/*
 * Robolectric tests of the font-template module run its screens in the order a user reaches them,
 * each screen built by hand from the intent the previous one recorded. Before each test, setUp
 * installs MediaStoreStandIn, mounts external storage at one temporary folder kept for the whole
 * run, and empties the module's fixed folders. It also grants storage and camera permissions and
 * starts a fresh ContentServer on port 80 over a per-test folder; tearDown stops the server and
 * closes the two databases. The served files are laid out as host then request path: each list
 * entry is an id.json file, next to PNG previews and zips built in memory. Touch helpers build
 * MotionEvents and idle the main looper after each one, while waitFor polls for list loads and
 * downloads.
 */
package com.nordetix.rcfont;

import static com.nordetix.StoreTestSupport.grid;
import static com.nordetix.StoreTestSupport.image;
import static com.nordetix.StoreTestSupport.tab;
import static com.nordetix.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.nordetix.MediaStoreStandIn;
import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.db.WPDataOperate;
import com.nordetix.layoutlib.fragment.PhotoFragmentLayoutlib;
import com.nordetix.rcfont.activity.EditActivity;
import com.nordetix.rcfont.activity.FontDownLoadActivity;
import com.nordetix.rcfont.activity.FontPreviewActivity;
import com.nordetix.rcfont.activity.TextEditActivity;
import com.nordetix.rcfont.activity.TextStyle;
import com.nordetix.rcfont.activity.font.CategoryFontActivity;
import com.nordetix.rcfont.activity.font.DownloadFontActivity;
import com.nordetix.rcfont.activity.font.MainFontActivity;
import com.nordetix.rcfont.database.FontDatabase;
import com.nordetix.rcfont.fragment.fontfragment.DownloadFontFragmentLayoutLib;
import com.nordetix.rcfont.fragment.fontfragment.FontListFragment;
import com.nordetix.rcfont.model.FontBean2;
import com.nordetix.rcfont.widget.MagicEditText2;
import com.nordetix.rcfont.widget.MagicTextView2;
import com.nordetix.rcfont.widget.TouchParentLayout;
import com.nordetix.rcfont.widget.watermark.TextWatermarkHost;
import com.nordetix.rcfont.widget.watermark.WatermarkWrapper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The text-template store, the text-on-photo editor, the text screen and the font store, started as
 * a user starts them: the category list, a category's tabs (templates from the local ContentServer,
 * downloads, saved photos), a template's preview and download, the editor on it, and the fonts
 * from the font server. Native graphics: the editor's pictures are real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontTemplateTest {
    /** A phone's screen (1080x1920), on which the editor's panels have their room. */
    private static final String PHONE = "w360dp-h640dp-xxhdpi";

    /**
     * A new folder per test: the server's tree and the test photos live in it and are gone
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A real font from the app's assets, copied into every template and font zip so the editor
     * loads a genuine typeface from the unpacked folder.
     */
    private static final String FONT = "src/main/assets/text_sticker_01/DejaVuSansMono-Oblique.ttf";
    /**
     * The app's external files folder, the same for the whole run as on a device: the module's
     * folders (FontDirs) are fixed when it first loads, the stores' zip folder at each start.
     */
    private static java.nio.file.Path storage;
    /**
     * Started in setUp and stopped in tearDown, so each test serves only what it wrote.
     */
    private ContentServer server;
    /**
     * The server's folder; files below it are laid out as host then request path, e.g.
     * api.example/fonts/cake.zip.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        // Installed before any screen is built; its rows list is what the gallery and save tests
        // read back.
        MediaStoreStandIn.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only the first test creates the folder; every later test reuses it through this static
        // field.
        if (storage == null) {
            storage = Files.createTempDirectory("rcfont-storage");
        }
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // This recomputes the stores' download folder from the public directory just set, so the
        // call must come after setExternalStoragePublicDirectory to land under storage.
        LayoutLibInitializer.updateDownloadDir(RuntimeEnvironment.getApplication());
        // The module's folders are fixed for the whole run: each test starts with them empty.
        for (String dir : new String[]{LayoutConstants.galleryDir, FontDirs.textUnzipDir, FontDirs.layoutDir}) {
            // Each test starts with these folders empty. Otherwise an earlier test's saved photos,
            // unpacked fonts and templates would change the counts asserted, such as the empty
            // downloads tab.
            delete(new File(dir));
        }
        // Granted up front so that screens which check these permissions go on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        root = tmp.newFolder("server");
        // Port 80 is the default for the plain http URLs the list entries carry.
        server = ContentServer.start(root, 80);
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, so the loop is skipped and only
        // delete is tried. Children go first because File.delete fails on a non-empty folder.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        // The result is ignored: a file that cannot be removed simply stays.
        file.delete();
    }

    @After
    public void tearDown() {
        server.stop();
        WPDataOperate.getInstance(RuntimeEnvironment.getApplication()).close();
        FontDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    // --- what the servers hold --------------------------------------------------------------

    private static void zipEntry(ZipOutputStream zip, String name, byte[] data) throws Exception {
        // The entry is not closed here; ZipOutputStream closes it when the next entry starts or
        // when the stream is closed.
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
    }

    private static byte[] png(BufferedImage image) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encodes to PNG in memory; the bytes become a zip entry or a served file.
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    /**
     * A template in the 170dp design square: a yellow background, a red sticker 34dp square at
     * (85,17), and the text "Hi!there" (two lines) at (35,120) in its font.
     */
    private static byte[] templateZip(String background) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // The design space is 170x170, with one text block at (35,120), 100x30, using font.ttf,
        // colour blue, gravity 17 (Gravity.CENTER) and font size 10. The editor test finds the '!'
        // of the content shown as a line break.
        zipEntry(zip, "font_info.config", ("{\"w\":170,\"h\":170,\"has_img_sticker\":true,\"background\":\"" + background + "\","
                + "\"is_local\":false,\"text\":[{\"w\":100,\"h\":30,\"x_left\":35,\"y_top\":120,\"font_name\":\"font.ttf\","
                + "\"text_color\":\"#0000FF\",\"content\":\"Hi!there\",\"font_size\":10,\"gravity\":17}],\"small_arrays\":"
                + "[{\"small_w\":34,\"small_h\":34,\"x_left\":85,\"y_top\":17,\"image_path\":\"sticker.png\"}]}").getBytes("UTF-8"));
        // The background's entry is named by the argument, so templateZip("other.png") gives
        // different bytes from templateZip("bg.png").
        zipEntry(zip, background, png(image(60, 60, 0xFFFFFF00, 0xFFFFFF00)));
        zipEntry(zip, "sticker.png", png(image(20, 20, 0xFFFF0000, 0xFFFF0000)));
        zipEntry(zip, "font.ttf", Files.readAllBytes(Paths.get(FONT)));
        // close finishes the last entry and writes the zip's central directory, so the bytes are
        // complete only after it.
        zip.close();
        return bytes.toByteArray();
    }

    /** A template of that type's list: its entry, preview and zip on the server. */
    private void serveTemplate(int type, int id, String name) throws Exception {
        // Entries of one type share a folder named by the type number; each id.json file in it is
        // one entry of that list.
        File list = new File(root, "api.example/StickerWeb/3d/wallpaper.do/" + type);
        list.mkdirs();
        // coin is 0 and lock is false; both URLs point back at this server under
        // api.example/fonts.
        Files.write(new File(list, id + ".json").toPath(), ("{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"previewUrl\":\"http://api.example/fonts/" + name + ".png\",\"zipUrl\":"
                + "\"http://api.example/fonts/" + name + ".zip\",\"coin\":0,\"lock\":false}").getBytes("UTF-8"));
        File files = new File(root, "api.example/fonts");
        files.mkdirs();
        ImageIO.write(image(40, 40, 0xFF2E86C1, 0xFF2E86C1), "png", new File(files, name + ".png"));
        // The zip served here always names its background bg.png; a test may overwrite it
        // afterwards.
        Files.write(new File(files, name + ".zip").toPath(), templateZip("bg.png"));
    }

    // --- the screens ------------------------------------------------------------------------

    /** The module's entry; its start unpacks the bundled text stickers and records their fonts. */
    private CategoryFontActivity openCategories() throws Exception {
        CategoryFontActivity categories = Robolectric.buildActivity(CategoryFontActivity.class).setup().get();
        // The screen is ready once both bundled text stickers' fonts are recorded; later tests
        // pick fonts 0 and 1 of that pair.
        waitFor(() -> FontDatabase.getInstance(categories).getLocalFonts(true).size() == 2);
        return categories;
    }

    private MainFontActivity openCategory(int row) throws Exception {
        CategoryFontActivity categories = openCategories();
        ListView list = (ListView) categories.findViewById(R.id.lv_pip_list);
        // getView builds the row the click needs. The click only records the next intent, since
        // Robolectric starts no activity by itself.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // The recorded intent, extras included, is what the next screen is built from.
        return Robolectric.buildActivity(MainFontActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
    }

    /** The category's template tab once it lists the server's templates, and a tap on one of them. */
    private DownloadFontActivity openTemplate(MainFontActivity main, int count, int position) throws Exception {
        RecyclerView grid = grid(tab(main, FontListFragment.class), R.id.id_main_filter_grid);
        // The test waits for the count and also for a laid-out holder, because the click needs the
        // row's view, which exists only after the grid lays it out.
        waitFor(() -> grid.getAdapter().getItemCount() == count && grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        // Resolved through the package manager, so the check holds whether or not the intent names
        // the class directly.
        assertEquals(DownloadFontActivity.class.getName(), main.getPackageManager().resolveActivity(preview, 0).activityInfo.name);
        return Robolectric.buildActivity(DownloadFontActivity.class, preview).setup().get();
    }

    /** A tap on the download button, until the download ends with the toast it shows. */
    private static void download(Activity preview, String toast) throws Exception {
        // Clears earlier toasts so that an old toast with the same text cannot end the wait.
        ShadowToast.reset();
        preview.findViewById(R.id.cpb_circularButton).performClick();
        // Polls until the toast shows, since the download does not finish within the click.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A downloaded template, the Low save size chosen on its preview, and the editor on it. */
    private ActivityController<EditActivity> openEditor() throws Exception {
        // Category row 0 lists type 205, so this template is the only item of its tab.
        serveTemplate(205, 7, "cake");
        return openEditor(openCategory(0));
    }

    private ActivityController<EditActivity> openEditor(MainFontActivity main) throws Exception {
        DownloadFontActivity preview = openTemplate(main, 1, 0);
        download(preview, "Download complete");
        // The Low save size; the save test expects a square of LayoutConstants.screenWidthSmall
        // pixels.
        shadowOf(preview).clickMenuItem(R.id.overflow_low);
        // The preview's bt button starts the editor on the unpacked template.
        preview.findViewById(R.id.bt).performClick();
        ActivityController<EditActivity> editor = Robolectric.buildActivity(EditActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup();
        TouchParentLayout layout = (TouchParentLayout) editor.get().findViewById(R.id.watermark_grand);
        // Three children once the template is laid out: the base layer with its picture, the
        // sticker, then the text, which is the order the tests index them in.
        waitFor(() -> layout.getChildCount() == 3);
        // Runs what the layout posted, so positions read right after it are final.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static TouchParentLayout layers(Activity editor) {
        return (TouchParentLayout) editor.findViewById(R.id.watermark_grand);
    }

    private static MagicTextView2 textOf(WatermarkWrapper text) {
        // The host's first text view carries the template's words.
        return (MagicTextView2) ((TextWatermarkHost) text).getTextViews()[0];
    }

    /** A touch on the editor's layers, in their own (1080) space: one finger, or two. */
    private static void touch(View layers, int action, float... xy) {
        // xy is read in pairs, so count is the number of fingers. Pointer ids equal their index,
        // which the POINTER_DOWN/UP actions with index 1 refer to.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The same uptime serves as down time and event time. The remaining arguments are
        // metaState, buttonState, the x and y precision, deviceId, edgeFlags, source and flags.
        long now = android.os.SystemClock.uptimeMillis();
        layers.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Idling after each event lets the work a gesture posted run before the next event
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down at (x,y) on the layers and moved (dx,dy) in steps, then lifted. */
    private static void drag(View layers, float x, float y, float dx, float dy) {
        touch(layers, MotionEvent.ACTION_DOWN, x, y);
        // Four equal steps: with dx 100 the finger passes +25, +50, +75 and then +100.
        for (int i = 1; i <= 4; i++) {
            touch(layers, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        touch(layers, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** The editor's text, selected with a tap: its style panel opens. */
    private static Fragment selectText(EditActivity editor) {
        TouchParentLayout layers = layers(editor);
        // Child 2 is the text; its centre includes the translation that places each watermark.
        float[] at = centre(layers.getChildAt(2));
        touch(layers, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(layers, MotionEvent.ACTION_UP, at[0], at[1]);
        // This is null if the tap did not open the style panel.
        return editor.getSupportFragmentManager().findFragmentById(R.id.fm_opt_fontstyle);
    }

    /** A finger lifted at that point of a view. */
    private static void tapAt(View view, float x, float y) {
        // Sends only an up event, at view-local coordinates; the pads this is used on pick a
        // colour from it alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text screen, opened by the Text button of the selected text's style panel. */
    private static Intent openTextScreen(EditActivity editor) {
        selectText(editor).getView().findViewById(R.id.btn_edit_text).performClick();
        // getNextStartedActivityForResult removes the entry it returns, so each call sees the next
        // started screen.
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TextEditActivity.class.getName(), edit.getComponent().getClassName());
        return edit;
    }

    /** The centre of a watermark's view in the layers' space. */
    private static float[] centre(View view) {
        // Left plus translation plus half the width: for the sticker, translation 465 and width
        // 366 put the centre 648 px past its left edge.
        return new float[]{view.getLeft() + view.getTranslationX() + view.getWidth() / 2f,
                view.getTop() + view.getTranslationY() + view.getHeight() / 2f};
    }

    /** A font of the font server's list: its entry, preview and zip (its config and font). */
    private void serveFont(int id, String name) throws Exception {
        // The font server keeps one list folder for all fonts, unlike the templates' per-type
        // folders.
        File list = new File(root, "livewp.example/stickerweb/3d/wallpaper.do");
        list.mkdirs();
        Files.write(new File(list, id + ".json").toPath(), ("{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"previewUrl\":\"http://livewp.example/fonts/" + name + ".png\",\"zipUrl\":"
                + "\"http://livewp.example/fonts/" + name + ".zip\",\"coin\":0,\"lock\":false}").getBytes("UTF-8"));
        File files = new File(root, "livewp.example/fonts");
        files.mkdirs();
        ImageIO.write(image(40, 40, 0xFF8E24AA, 0xFF8E24AA), "png", new File(files, name + ".png"));
        // The font's text content is its name, so a text added from the font 'wide' reads 'wide'.
        Files.write(new File(files, name + ".zip").toPath(), fontZip(name));
    }

    private static byte[] fontZip(String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // A font zip carries only its config and its font: centred (17), green, size 12.
        zipEntry(zip, "font_info.config", ("{\"gravity\":17,\"text_color\":\"#00FF00\",\"font_name\":\"font.ttf\","
                + "\"font_size\":12,\"content\":\"" + content + "\"}").getBytes("UTF-8"));
        zipEntry(zip, "font.ttf", Files.readAllBytes(Paths.get(FONT)));
        zip.close();
        return bytes.toByteArray();
    }

    /** The POST bodies the font server got, one a line. */
    private String fontRequests() throws Exception {
        // The server appends each POST body it gets to this .posts file. First requests are
        // compared whole after trim, later ones by their ending.
        return new String(Files.readAllBytes(new File(root, "livewp.example/stickerweb/3d/wallpaper.do.posts").toPath()), "UTF-8");
    }

    /** The editor's font menu: its first cell, then its fonts. */
    private static ListView fontMenu(EditActivity editor) {
        // The font menu sits in the view of the bottom_menu fragment: cell 0 holds the store's
        // download button, then comes one cell per font.
        return (ListView) editor.getSupportFragmentManager().findFragmentById(R.id.bottom_menu).getView().findViewById(R.id.lv_rc_text);
    }

    /** A finger drawn up the list, as to see its end. */
    private static void swipeUp(View list) {
        // Event times are 0 and the coordinates are local: the finger moves from y 300 up to 50 in
        // steps of 50 pixels.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int y = 250; y >= 50; y -= 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    // --- the jobs ---------------------------------------------------------------------------

    @Test
    public void categoriesOpenATypesTabsWithItsTemplatesDownloadsAndPhotos() throws Exception {
        serveTemplate(204, 1, "heart");
        serveTemplate(204, 2, "smile");
        // Type 201 uses the same server but a different tab, so only the two templates of type 204
        // are listed and stored.
        serveTemplate(201, 3, "party");
        File gallery = new File(LayoutConstants.galleryDir);
        gallery.mkdirs();
        File saved = new File(gallery, "1.png");
        ImageIO.write(image(30, 30, 0xFF0000FF, 0xFF0000FF), "png", saved);
        MediaStoreStandIn.rows.add(saved.getPath());

        CategoryFontActivity categories = openCategories();
        // The categories screen's start unpacked the bundled stickers into textUnzipDir.
        assertTrue(new File(FontDirs.textUnzipDir, "text_sticker_02/font_info.config").isFile());
        ListView list = (ListView) categories.findViewById(R.id.lv_pip_list);
        // There are five categories; row 1 is type 204, titled Emotion.
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent tabs = shadowOf(categories).getNextStartedActivity();
        assertEquals(204, tabs.getIntExtra("requesttype", 0));
        assertEquals("Emotion", tabs.getStringExtra("TITLENAME"));
        MainFontActivity main = Robolectric.buildActivity(MainFontActivity.class, tabs).setup().get();
        assertEquals(categories.getResources().getColor(R.color.font_title_emotion),
                ((ColorDrawable) main.findViewById(R.id.tb_toolbar).getBackground()).getColor());

        RecyclerView templates = grid(tab(main, FontListFragment.class), R.id.id_main_filter_grid);
        waitFor(() -> templates.getAdapter().getItemCount() == 2);
        // The first list request asks for type 204 from id 0, up to 60 items.
        assertEquals("{\"appId\":10000,\"type\":204,\"minId\":0,\"count\":60}", new String(Files.readAllBytes(
                new File(root, "api.example/StickerWeb/3d/wallpaper.do.posts").toPath()), "UTF-8").trim());
        assertEquals(2, WPDataOperate.getInstance(main).getWPList(204).size());
        assertEquals(0, WPDataOperate.getInstance(main).getWPList(201).size());
        // The downloads tab is empty because setUp cleared the module's folders.
        assertEquals(0, grid(tab(main, DownloadFontFragmentLayoutLib.class), R.id.id_main_filter_grid).getAdapter().getItemCount());
        ((ViewPager) main.findViewById(R.id.vp_main_viewpager)).setCurrentItem(2);
        RecyclerView photos = grid(tab(main, PhotoFragmentLayoutlib.class), R.id.rv_localphoto);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTemplateDownloadsChecksAndUnzipsAndOpensTheEditorOnItsConfig() throws Exception {
        serveTemplate(205, 7, "cake");
        MainFontActivity main = openCategory(0);
        DownloadFontActivity preview = openTemplate(main, 1, 0);
        // Opening a preview shows the rating dialog, which is dismissed before the download.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(com.nordetix.commenratedialoglib.R.id.btn_comment_rate));
        rate.dismiss();
        RecyclerView downloads = grid(tab(main, DownloadFontFragmentLayoutLib.class), R.id.id_main_filter_grid);
        assertEquals(0, downloads.getAdapter().getItemCount());
        CircularProgressButton button = (CircularProgressButton) preview.findViewById(R.id.cpb_circularButton);

        download(preview, "Download complete");
        // 100 on success; the failure tests read -1.
        assertEquals(100, button.getProgress());
        File folder = new File(WPDataResponse.CATCHPATH, "cake");
        // sorted gives a stable order to compare: the zip's four entries are unpacked into a
        // folder named after the template.
        assertEquals("[bg.png, font.ttf, font_info.config, sticker.png]", sorted(folder.list()));
        // The zip itself is gone once it is unpacked.
        assertFalse(new File(WPDataResponse.CATCHPATH, "cake.zip").exists());
        waitFor(() -> downloads.getAdapter().getItemCount() == 1);
        // The preview switches from the button to the use layout only later, so the looper is run
        // 500 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.id_plugin_pre_layout_ll).getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        shadowOf(preview).clickMenuItem(R.id.overflow_high);
        // High stores the screen height as the 'savesize' preference.
        assertEquals(LayoutConstants.screenHeight, com.nordetix.layoutlib.util.PrefsHelper.getInt(preview, "savesize"));
        preview.findViewById(R.id.bt).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the unpacked config's path in the 'config' extra.
        assertEquals(new File(folder, "font_info.config").getPath(), edit.getStringExtra("config"));
    }

    @Test
    public void aTemplateFileThatCannotBeWrittenFailsTheDownload() throws Exception {
        serveTemplate(205, 7, "cake");
        DownloadFontActivity preview = openTemplate(openCategory(0), 1, 0);
        ShadowDialog.getLatestDialog().dismiss();
        // A folder stands where the template's font goes.
        assertTrue(new File(WPDataResponse.CATCHPATH, "cake/font.ttf").mkdirs());
        CircularProgressButton button = (CircularProgressButton) preview.findViewById(R.id.cpb_circularButton);
        ShadowToast.reset();
        button.performClick();
        // A failure shows as -1 on the button, with no toast at all.
        waitFor(() -> button.getProgress() == -1);
        assertEquals(-1, button.getProgress());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTextFieldTakesAPlainForegroundColourKeepsItsStateColoursAndAnswersWithoutAStroke() {
        Context context = RuntimeEnvironment.getApplication();
        // foreground2, given as a colour string, becomes the field's text colour.
        MagicEditText2 field = new MagicEditText2(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.foreground2, "#FF00FF00").build());
        assertEquals(0xFF00FF00, field.getCurrentTextColor());
        // Pressed is red; every other state is blue.
        ColorStateList colours = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{0xFFFF0000, 0xFF0000FF});
        field.setTextColor(colours);
        // The field is measured, laid out and drawn, so the check below comes after a full draw
        // pass.
        field.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 200, 60);
        field.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));
        // The same ColorStateList instance survives the draw.
        assertSame(colours, field.getTextColors());

        MagicEditText2 plain = new MagicEditText2(context);
        // A field made without attributes has a stroke alpha of 0.
        assertEquals(0, plain.getStrokeColorAlpha());
        Drawable foreground = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        plain.setForegroundDrawable(foreground);
        assertSame(foreground, plain.getForeground());
    }

    private static String sorted(String[] names) {
        // Sorts the given array in place and returns it in the form '[a, b]'.
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    @Test
    public void aTemplateThatFailsItsMd5ShowsTheFailureAndLeavesNothing() throws Exception {
        serveTemplate(205, 7, "cake");
        MainFontActivity main = openCategory(0);
        RecyclerView grid = grid(tab(main, FontListFragment.class), R.id.id_main_filter_grid);
        // The list is loaded before the zip changes, so the entry the app holds was made from the
        // old bytes.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // The zip changes on the server after the list gave its md5.
        Files.write(new File(root, "api.example/fonts/cake.zip").toPath(), templateZip("other.png"));
        DownloadFontActivity preview = openTemplate(main, 1, 0);

        download(preview, "Download failed");
        assertEquals(-1, ((CircularProgressButton) preview.findViewById(R.id.cpb_circularButton)).getProgress());
        // Neither the folder nor the zip remains after the failed check.
        assertFalse(new File(WPDataResponse.CATCHPATH, "cake").exists());
        assertFalse(new File(WPDataResponse.CATCHPATH, "cake.zip").exists());
        // The use layout stays hidden.
        assertEquals(View.GONE, preview.findViewById(R.id.id_plugin_pre_layout_ll).getVisibility());
    }

    @Test
    public void theEditorLaysOutTheTemplateAndItsWatermarksMoveScaleRotateAndGo() throws Exception {
        EditActivity editor = openEditor().get();
        TouchParentLayout layers = layers(editor);
        WatermarkWrapper sticker = (WatermarkWrapper) layers.getChildAt(1);
        WatermarkWrapper text = (WatermarkWrapper) layers.getChildAt(2);
        // Positions are dp of the 170dp design square in the 1080 space, less the icons' 75.
        assertEquals(540 - 75, sticker.getWrapperView().getTranslationX(), 0);
        assertEquals(108 - 75, sticker.getWrapperView().getTranslationY(), 0);
        assertEquals(216 + 150, sticker.getWrapperView().getWidth());
        assertEquals(222 - 75, text.getWrapperView().getTranslationX(), 0);
        MagicTextView2 words = textOf(text);
        // The '!' in the config's content is shown as a line break.
        assertEquals("Hi\nthere", words.getText().toString());
        assertEquals(0xFF0000FF, words.getTextColor());
        assertEquals(new File(FontDirs.layoutDir, "cake/font.ttf").getPath(), words.getTypefacePath());
        assertEquals(Gravity.CENTER, words.getGravity());
        assertEquals(80, words.getTextSize(), 0);
        assertNotNull(editor.getSupportFragmentManager().findFragmentById(R.id.bottom_menu));

        // A touch on the text selects it and opens its style panel; the finger drags it.
        float[] at = centre(text.getWrapperView());
        // One drag both selects the text and moves it by (100, 50).
        drag(layers, at[0], at[1], 100, 50);
        assertEquals(text, layers.getCurrentSelect());
        assertEquals(View.VISIBLE, text.getDeleteView().getVisibility());
        assertNotNull(editor.getSupportFragmentManager().findFragmentById(R.id.fm_opt_fontstyle));
        // Checked within 1 px, since the four steps move it 25 px at a time.
        assertEquals(222 - 75 + 100, text.getWrapperView().getTranslationX(), 1);

        // Two fingers spreading (the platform needs a wide span, 27 mm), the second one landing on
        // the base layer beside the text, scale the text up.
        at = centre(text.getWrapperView());
        // The first finger is 100 px left of the centre and the second 500 px right, so the span
        // starts at 600 px.
        touch(layers, MotionEvent.ACTION_DOWN, at[0] - 100, at[1]);
        touch(layers, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at[0] - 100, at[1], at[0] + 500, at[1]);
        for (int i = 1; i <= 10; i++) {
            // Each step moves both fingers 30 px outward, so after 10 steps the span is 1200 px,
            // twice the start.
            touch(layers, MotionEvent.ACTION_MOVE, at[0] - 100 - 30 * i, at[1], at[0] + 500 + 30 * i, at[1]);
        }
        touch(layers, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at[0] - 400, at[1], at[0] + 800, at[1]);
        touch(layers, MotionEvent.ACTION_UP, at[0] - 400, at[1]);
        assertTrue(text.getWrapperView().getScaleX() > 1.2f);
        // The base layer beside the text stays at scale 1.
        assertEquals(1, layers.getChildAt(0).getScaleX(), 0);
        // Scale is reset so that the rotate icon's position, computed below without scale, matches
        // where it is drawn.
        text.getWrapperView().setScaleX(1);
        text.getWrapperView().setScaleY(1);

        // The rotate icon turned a quarter round the text's centre: 88 degrees snap to 90.
        View rotate = text.getRotateView();
        View wrapper = text.getWrapperView();
        at = centre(wrapper);
        // The icon's centre is the wrapper's position plus the icon's offset inside it, taken
        // before any rotation.
        float[] icon = {wrapper.getLeft() + wrapper.getTranslationX() + rotate.getLeft() + rotate.getWidth() / 2f,
                wrapper.getTop() + wrapper.getTranslationY() + rotate.getTop() + rotate.getHeight() / 2f};
        // Radius and start angle are taken around the text's centre; each move keeps the radius,
        // so only the angle changes.
        double radius = Math.hypot(icon[0] - at[0], icon[1] - at[1]);
        double start = Math.atan2(icon[1] - at[1], icon[0] - at[0]);
        touch(layers, MotionEvent.ACTION_DOWN, icon[0], icon[1]);
        for (int i = 1; i <= 8; i++) {
            // Eight steps of 11 degrees reach 88 degrees.
            double angle = start + Math.toRadians(88) * i / 8;
            touch(layers, MotionEvent.ACTION_MOVE, (float) (at[0] + radius * Math.cos(angle)), (float) (at[1] + radius * Math.sin(angle)));
        }
        touch(layers, MotionEvent.ACTION_UP, (float) (at[0] + radius * Math.cos(start + Math.toRadians(88))),
                (float) (at[1] + radius * Math.sin(start + Math.toRadians(88))));
        // The 88 degrees snap to exactly 90.
        assertEquals(90, wrapper.getRotation(), 0);

        // The sticker selected, its delete icon takes it away.
        at = centre(sticker.getWrapperView());
        touch(layers, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(layers, MotionEvent.ACTION_UP, at[0], at[1]);
        assertEquals(sticker, layers.getCurrentSelect());
        // The delete icon removes the sticker, leaving the base layer and the text, which moves to
        // index 1.
        sticker.getDeleteView().performClick();
        assertEquals(2, layers.getChildCount());
        assertEquals(text, layers.getChildAt(1));
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aSelectedTextTakesAFontAColourWithItsAlphaAndCyclesItsAlignment() throws Exception {
        EditActivity editor = openEditor().get();
        MagicTextView2 words = textOf((WatermarkWrapper) layers(editor).getChildAt(2));
        Fragment style = selectText(editor);
        // The font tab lists the bundled fonts; the second is text_sticker_02's.
        GridView fonts = (GridView) style.getView().findViewById(R.id.lv_switch_font);
        assertEquals(2, fonts.getAdapter().getCount());
        // Font 1 of the two is text_sticker_02's file.
        fonts.performItemClick(fonts.getAdapter().getView(1, null, fonts), 1, 1);
        assertEquals("DejaVuSansMono-Oblique.ttf", words.getTypefaceName());
        assertEquals(new File(FontDirs.textUnzipDir, "text_sticker_02/DejaVuSansMono-Oblique.ttf").getPath(), words.getTypefacePath());

        style.getView().findViewById(R.id.btn_edit_color).performClick();
        // Runs the fragment transaction that puts the colour page into fm_style_content.
        shadowOf(Looper.getMainLooper()).idle();
        View colors = style.getChildFragmentManager().findFragmentById(R.id.fm_style_content).getView();
        // The pad's top left is red at full brightness; the bar then takes half the opacity.
        tapAt(colors.findViewById(R.id.cpgp), 0, 0);
        assertEquals(0xFFFF0000, words.getTextColor());
        ((SeekBar) colors.findViewById(R.id.color_seekbar)).setProgress(50);
        // Progress 50 of 100 makes alpha 255 × 0.5 = 127.5, which comes to 127, 0x7F, with the red
        // kept.
        assertEquals(0x7FFF0000, words.getTextColor());

        // Centred, then right, left and centre again.
        View gravity = style.getView().findViewById(R.id.btn_text_gravity);
        // Starting from the template's centre, each click steps right, then left, then back to
        // centre.
        int[] cycle = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        for (int expected : cycle) {
            gravity.performClick();
            // Only the horizontal bits are compared, since the template's gravity 17 also holds
            // vertical centring.
            assertEquals(expected, words.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void theTextScreenTakesTheTextAndItsStyleAndTheEditorTakesThemBack() throws Exception {
        EditActivity editor = openEditor().get();
        MagicTextView2 words = textOf((WatermarkWrapper) layers(editor).getChildAt(2));
        Intent edit = openTextScreen(editor);
        TextEditActivity screen = Robolectric.buildActivity(TextEditActivity.class, edit).setup().get();
        TextView field = (TextView) screen.findViewById(R.id.et_text);
        assertEquals("Hi\nthere", field.getText().toString());
        assertEquals(0xFF0000FF, field.getCurrentTextColor());
        // The template's CENTER keeps CENTER_HORIZONTAL in its horizontal bits.
        assertEquals(Gravity.CENTER_HORIZONTAL, field.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        field.setText("Hello");
        screen.findViewById(R.id.btn_text_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pad = screen.findViewById(R.id.cp_text_color);
        assertEquals(View.VISIBLE, pad.getVisibility());
        // With the text colour tab active, the pad's top-left point gives red.
        tapAt(pad, 0, 0);
        screen.findViewById(R.id.btn_text_background).performClick();
        // The background button switches the same pad; its bottom-left point gives black, the
        // background asserted below.
        tapAt(pad, 0, pad.getHeight());
        screen.findViewById(R.id.btn_text_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView fonts = (GridView) screen.findViewById(R.id.lv_switch_font);
        // Font 0 is text_sticker_01's.
        fonts.performItemClick(fonts.getAdapter().getView(0, null, fonts), 0, 0);
        // One click from centred gives RIGHT.
        screen.findViewById(R.id.btn_text_gravity).performClick();
        screen.findViewById(R.id.tv_text_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The whole style comes back as one serializable TextStyle under this key.
        TextStyle style = (TextStyle) result.getSerializableExtra("result_key_text_sticker_info");
        assertEquals("Hello", style.text);
        assertEquals(0xFFFF0000, style.textColor);
        assertEquals(0xFF000000, style.background);
        assertEquals(new File(FontDirs.textUnzipDir, "text_sticker_01/DejaVuSansMono-Oblique.ttf").getPath(), style.fontPath);
        assertEquals(Gravity.RIGHT, (int) style.gravity);
        // The chosen text colour is also stored in the 'sticker_text.pref' preferences.
        assertEquals(0xFFFF0000, screen.getSharedPreferences("sticker_text.pref", 0).getInt("text_color", 0));

        // The result updates the existing text: there are still three layers, with the words,
        // colour, background and font changed.
        shadowOf(editor).receiveResult(edit, Activity.RESULT_OK, result);
        assertEquals(3, layers(editor).getChildCount());
        assertEquals("Hello", words.getText().toString());
        assertEquals(0xFFFF0000, words.getTextColor());
        assertEquals(0xFF000000, ((ColorDrawable) words.getBackground()).getColor());
        assertEquals(style.fontPath, words.getTypefacePath());
    }

    @Test
    public void backOnTheTextScreenLeavesTheTextAsItWas() throws Exception {
        EditActivity editor = openEditor().get();
        MagicTextView2 words = textOf((WatermarkWrapper) layers(editor).getChildAt(2));
        Intent edit = openTextScreen(editor);
        TextEditActivity screen = Robolectric.buildActivity(TextEditActivity.class, edit).setup().get();
        ((TextView) screen.findViewById(R.id.et_text)).setText("Changed");
        // Back finishes the screen with RESULT_CANCELED; handing that to the editor leaves the
        // text and the layers as they were.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        shadowOf(editor).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("Hi\nthere", words.getText().toString());
        assertEquals(3, layers(editor).getChildCount());
    }

    /** A 200x100 photo: the left half one colour, the right half another. */
    private File photo(File file, int left, int right) throws Exception {
        // Creates the parent folder first, since the camera's output path may not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image(200, 100, left, right), "png", file);
        return file;
    }

    private static void near(int expected, int actual) {
        // Each channel must lie within 40 of the expected value, which allows for the drift of the
        // saved JPEG; the message shows both colours in hex.
        assertTrue(String.format("%08x ~ %08x", expected, actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    /** The editor's Save, until its toast; the newest picture of the gallery folder. */
    private static Bitmap save(EditActivity editor) throws Exception {
        ShadowToast.reset();
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // Saving finishes after the click returns, and its toast marks the end.
        waitFor(() -> "Saved in the album".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(LayoutConstants.galleryDir).listFiles();
        Arrays.sort(saved);
        // The file last in path order is decoded.
        return BitmapFactory.decodeFile(saved[saved.length - 1].getPath());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aPhotoOrTheCameraReplacesTheBackgroundAndSaveWritesASquareJpegThePhotoTabShows() throws Exception {
        serveTemplate(205, 7, "cake");
        MainFontActivity main = openCategory(0);
        EditActivity editor = openEditor(main).get();
        // The template's own picture is child 0 of the base layer, and it is hidden once a photo
        // replaces it.
        View templatePicture = ((ViewGroup) layers(editor).getChildAt(0)).getChildAt(0);
        // The Photo and Camera buttons lie inside the window, under the action bar and the panel.
        View menu = editor.getSupportFragmentManager().findFragmentById(R.id.bottom_menu).getView();
        for (View button : new View[]{menu.findViewById(R.id.ll_photo), menu.findViewById(R.id.ll_camera)}) {
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button has a height, and its bottom lies within the decor view.
            assertTrue(button.getHeight() > 0 && at[1] + button.getHeight() <= editor.getWindow().getDecorView().getHeight());
        }
        menu.findViewById(R.id.ll_photo).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker's answer carries a file Uri of a 200x100 photo, blue on the left half and
        // green on the right.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(
                photo(new File(tmp.getRoot(), "photo.png"), 0xFF0000FF, 0xFF00FF00))));
        waitFor(() -> templatePicture.getVisibility() == View.GONE);

        // A square at the Low size: the photo's middle square (blue left, green right) under the
        // red sticker.
        Bitmap image = save(editor);
        // At the Low size the saved picture is a square of screenWidthSmall pixels.
        int side = LayoutConstants.screenWidthSmall;
        assertEquals(side, image.getWidth());
        assertEquals(side, image.getHeight());
        // The square comes from the photo's middle 100x100 (x 50 to 150). A tenth of the way
        // across is photo x 60, which is blue; nine tenths is x 140, which is green.
        near(0xFF0000FF, image.getPixel(side / 10, side / 2));
        near(0xFF00FF00, image.getPixel(side * 9 / 10, side / 2));
        // The sticker covers x 85 to 119 and y 17 to 51 of the 170 square, that is 0.5 to 0.7 and
        // 0.1 to 0.3 of the side, so the point (0.6, 0.2) is red.
        near(0xFFFF0000, image.getPixel(side * 6 / 10, side / 5));
        File[] saved = new File(LayoutConstants.galleryDir).listFiles();
        assertEquals(Arrays.asList(saved[0].getPath()), MediaStoreStandIn.rows);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast has this action, and the photo tab then lists the save.
        assertEquals("photo_reflesh_action", broadcasts.get(broadcasts.size() - 1).getAction());
        ((ViewPager) main.findViewById(R.id.vp_main_viewpager)).setCurrentItem(2);
        RecyclerView photos = grid(tab(main, PhotoFragmentLayoutlib.class), R.id.rv_localphoto);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);

        menu.findViewById(R.id.ll_camera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to FontDirs.tempImagePath; the test writes its photo there and returns
        // no data.
        assertEquals(FontDirs.tempImagePath, output.getPath());
        photo(new File(output.getPath()), 0xFFFF00FF, 0xFF00FFFF);
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        View progress = editor.findViewById(R.id.pb_load_data);
        // The camera photo has been loaded once the progress bar hides.
        waitFor(() -> progress.getVisibility() == View.GONE);
        // The left side is now magenta, from the camera's photo.
        near(0xFFFF00FF, save(editor).getPixel(side / 10, side / 2));
    }

    @Test
    public void theFontStoreListsTheServersFontsInPagesAndADownloadedFontJoinsTheEditorsFonts() throws Exception {
        serveFont(1, "round");
        serveFont(2, "square");
        ActivityController<EditActivity> controller = openEditor();
        EditActivity editor = controller.get();
        ListView menu = fontMenu(editor);
        // Three cells: the first cell and two fonts, since the server's fonts are not downloaded
        // yet.
        waitFor(() -> menu.getAdapter().getCount() == 3);
        menu.getAdapter().getView(0, null, menu).findViewById(R.id.tv_download).performClick();
        FontDownLoadActivity store = Robolectric.buildActivity(FontDownLoadActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        RecyclerView grid = (RecyclerView) store.findViewById(R.id.rv_font_store);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The first page asks from id 0 for up to 20 fonts of type 0.
        assertEquals("{\"appId\":10000,\"minId\":0,\"count\":20,\"type\":0}", fontRequests().trim());

        // The next page, asked for when the list comes to rest at its end, adds the new font.
        serveFont(3, "wide");
        // 'wide' was served after the first page, so only a second request can list it.
        swipeUp(grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The second page starts after id 2, the last id shown.
        assertTrue(fontRequests().endsWith("{\"appId\":10000,\"minId\":2,\"count\":20,\"type\":0}\n"));

        // Its preview downloads it: the font folder, and its row as downloaded.
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the third font, 'wide', with id 3.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        FontPreviewActivity preview = Robolectric.buildActivity(FontPreviewActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        download(preview, "Download complete");
        File config = new File(FontDirs.textUnzipDir, "wide/font_info.config");
        assertTrue(config.isFile());
        // Its database row, found by id 3, is marked downloaded and holds the config's path.
        FontBean2 row = FontDatabase.getInstance(preview).getFont(3);
        assertTrue(row.isDownload());
        assertEquals(config.getPath(), row.getConfigPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.id_plugin_pre_layout_ll).getVisibility());

        // Back in the editor, its font menu has it; a tap adds its text.
        controller.pause().stop().restart().start().resume();
        // After the editor restarts, its font menu is one cell longer.
        ListView fonts = fontMenu(editor);
        waitFor(() -> fonts.getAdapter().getCount() == 4);
        // Cell 3 is the new font, after the first cell and the two earlier fonts; its text_icon
        // adds a text.
        fonts.getAdapter().getView(3, null, fonts).findViewById(R.id.text_icon).performClick();
        assertEquals(4, layers(editor).getChildCount());
        // The new text is the fourth layer.
        MagicTextView2 added = textOf((WatermarkWrapper) layers(editor).getChildAt(3));
        assertEquals("wide", added.getText().toString());
        assertEquals(new File(FontDirs.textUnzipDir, "wide/font.ttf").getPath(), added.getTypefacePath());

        // A font whose zip no longer matches its md5 says so, and stays off the lists.
        FontDownLoadActivity again = Robolectric.buildActivity(FontDownLoadActivity.class).setup().get();
        RecyclerView list = (RecyclerView) again.findViewById(R.id.rv_font_store);
        // A fresh store lists all three fonts.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        // round.zip changes after the list has loaded, so its download no longer matches.
        Files.write(new File(root, "livewp.example/fonts/round.zip").toPath(), fontZip("changed"));
        // The adapter's first font is the one downloaded above, the only font downloaded so far.
        assertTrue(((com.nordetix.rcfont.adapter.FontDownloadAdapter) list.getAdapter()).getFont(0).isDownload());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        FontPreviewActivity failed = Robolectric.buildActivity(FontPreviewActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        download(failed, "Download failed");
        assertEquals(-1, ((CircularProgressButton) failed.findViewById(R.id.cpb_circularButton)).getProgress());
        // No folder is left for the failed font.
        assertFalse(new File(FontDirs.textUnzipDir, "round").exists());
        // Only 'wide' still counts as downloaded.
        assertEquals(1, FontDatabase.getInstance(failed).getDownloadFonts(true).size());
    }

    @Test
    public void aFontFileThatCannotBeWrittenFailsTheDownload() throws Exception {
        serveFont(1, "round");
        FontDownLoadActivity store = Robolectric.buildActivity(FontDownLoadActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) store.findViewById(R.id.rv_font_store);
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        FontPreviewActivity preview = Robolectric.buildActivity(FontPreviewActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        // A folder stands where the font's config goes.
        assertTrue(new File(FontDirs.textUnzipDir, "round/font_info.config").mkdirs());
        CircularProgressButton button = (CircularProgressButton) preview.findViewById(R.id.cpb_circularButton);
        button.performClick();
        // The config path is a folder, so writing it fails and the button shows -1.
        waitFor(() -> button.getProgress() == -1);
        assertEquals(-1, button.getProgress());
        // No font is recorded as downloaded.
        assertEquals(0, FontDatabase.getInstance(preview).getDownloadFonts(true).size());
    }
}
