/*
 * Exercises the online fonts screen against a stub content server on port 80. The list endpoint is
 * a folder named getFontsV1.do that holds _head.json and one JSON file per font, and the third
 * test adds a broken entry to it. Only Lobster has a font file on the server, so Missing stands
 * for the failing download. Font 11 is the only one with a preview image. Helpers find each tab by
 * fragment type and poll with waitFor while downloads run off the main thread.
 */
package com.nordetix.nocrop.activity;

import static com.nordetix.nocrop.NocropState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.database.FontDatabase;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.nocrop.MountedStorageApplication;
import com.nordetix.nocrop.R;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.fonts.FontManager2;
import com.nordetix.nocrop.fragment.FontDetailFragment;
import com.nordetix.nocrop.fragment.TextFontFragment;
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
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The online fonts screen (the editor's add-font): the Font tab lists the font server's fonts with
 * previews; a download saves the file and a database row and moves the font to the Text tab, where
 * it shows the user's text and can be removed (switched off, offered again); back answers RESULT_OK
 * once something changed. A download the server can't serve offers the download again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MountedStorageApplication.class)
public class FontActivityTest {
    @ClassRule
    public static TemporaryFolder root = new TemporaryFolder();
    private static ContentServer server;
    /**
     * The bundled Abel font supplies Lobster's bytes, and its length is written into every list
     * entry as the size. The first test then compares the downloaded file's length with it.
     */
    private static final File FONT = new File("src/main/assets/typefaces/en_font/Abel-Regular.ttf");

    @BeforeClass
    public static void serveFonts() throws Exception {
        File host = new File(root.getRoot(), "font.example");
        File list = new File(host, "multiplatresweb/external/getFontsV1.do");
        list.mkdirs();
        // The head carries status 10000 and an empty fonts array; the per-font files hold the
        // entries.
        Files.write(new File(list, "_head.json").toPath(), "{\"status\":10000,\"message\":\"ok\",\"fonts\":[]}".getBytes("UTF-8"));
        font(list, 11, "Lobster", "Lobster.otf");
        // Missing.ttf is never copied into fonts/, so that download cannot be served.
        font(list, 12, "Missing", "Missing.ttf");
        new File(host, "fonts").mkdirs();
        // Lobster.otf on the server is the Abel TTF under another name.
        Files.copy(FONT.toPath(), new File(host, "fonts/Lobster.otf").toPath());
        new File(host, "previews").mkdirs();
        // Only font 11 has a preview, 120 px wide, and the first test checks that width as the
        // drawable's intrinsic width.
        ImageIO.write(new BufferedImage(120, 30, BufferedImage.TYPE_INT_RGB), "png", new File(host, "previews/11.png"));
        server = ContentServer.start(root.getRoot(), 80);
    }

    private static void font(File list, int id, String name, String file) throws Exception {
        Files.write(new File(list, id + ".json").toPath(), ("{\"fontId\":" + id + ",\"downloadUrl\":\"http://font.example/fonts/" + file
                + "\",\"name\":\"" + name + "\",\"previewUrl\":\"http://font.example/previews/" + id + ".png\",\"md5\":\"\",\"size\":"
                + FONT.length() + ",\"version\":1}").getBytes("UTF-8"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static FontActivity open() {
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return fonts;
    }

    /**
     * Searches the fragments held by the support fragment manager for the first of the given type,
     * and fails the test with the type's simple name if none is present.
     */
    private static <T extends Fragment> T tab(FontActivity fonts, Class<T> type) {
        for (Fragment f : fonts.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Both tabs use the same list id, R.id.font_list.
     */
    private static ListView list(Fragment tab) {
        return (ListView) tab.getView().findViewById(R.id.font_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The Font tab with the server's two fonts listed. */
    private static ListView onlineFonts(FontActivity fonts) throws InterruptedException {
        // waitFor gives up after its limit without failing, so the assertion after it is what
        // fails when the rows never appear.
        ListView online = list(tab(fonts, FontDetailFragment.class));
        waitFor(() -> online.getChildCount() == 2);
        assertEquals(2, online.getChildCount());
        return online;
    }

    @Test
    public void aDownloadedFontMovesToTheTextTabAndCanBeRemoved() throws Exception {
        FontActivity fonts = open();
        ListView online = onlineFonts(fonts);
        View lobster = online.getChildAt(0);
        assertEquals("Lobster", text(lobster, R.id.font_name));
        ImageView preview = (ImageView) lobster.findViewById(R.id.font_preview);
        waitFor(() -> preview.getDrawable() != null);
        assertEquals(120, preview.getDrawable().getIntrinsicWidth());

        // The download removes Lobster from the Font tab's adapter, so its count goes from 2 to 1
        // and only Missing is left.
        lobster.findViewById(R.id.btn_download).performClick();
        waitFor(() -> online.getAdapter().getCount() == 1);
        assertEquals("Missing", ((FontBean) online.getAdapter().getItem(0)).getDisplayName());
        // The file is saved in the fonts folder under the file name from its download URL.
        File file = new File(StoragePaths.fontsDir + "Lobster.otf");
        assertEquals(FONT.length(), file.length());
        ArrayList<FontBean> downloaded = FontManager2.getInstance().getFonts(true);
        assertEquals(1, downloaded.size());
        assertEquals(11, downloaded.get(0).getId());
        assertEquals(file.getPath(), downloaded.get(0).getFilePath());

        // The Text tab shows it with the user's text; back first closes the input panel.
        TextFontFragment textTab = tab(fonts, TextFontFragment.class);
        ListView installed = list(textTab);
        // Idles the main looper so the Text tab's list shows the new font before its first row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = installed.getChildAt(0);
        assertEquals("Lobster", text(row, R.id.font_name));
        textTab.getView().findViewById(R.id.preview_text).performClick();
        assertTrue(textTab.isInputPanelShowing());
        ((EditText) textTab.getView().findViewById(R.id.input_text)).setText("Hi there");
        // Back while the input panel shows only closes the panel; the activity keeps running.
        fonts.onBackPressed();
        assertFalse(textTab.isInputPanelShowing());
        assertFalse(fonts.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // The row is fetched again after idling, because the list redraws to show the entered
        // text.
        row = installed.getChildAt(0);
        assertEquals("Hi there", text(row, R.id.font_text));
        // Robolectric's typeface shadow reports the font file's name as the family name, which
        // proves the row draws in the downloaded file.
        assertEquals("Lobster.otf", shadowOf(((TextView) row.findViewById(R.id.font_text)).getTypeface()).getFontDescription().getFamilyName());

        // Removing it switches it off and offers it in the Font tab again.
        row.findViewById(R.id.btn_remove).performClick();
        assertEquals(0, installed.getAdapter().getCount());
        assertTrue(FontManager2.getInstance().getFonts(true).isEmpty());
        // After removal the database still returns font 11 from queryFonts(1, true), while
        // FontManager2 lists no downloaded font.
        assertEquals(11, FontDatabase.getInstance(RuntimeEnvironment.getApplication()).queryFonts(1, true).get(0).getId());
        assertEquals(2, online.getAdapter().getCount());

        // Back returns RESULT_OK once a font has been downloaded and removed on this screen.
        fonts.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
        assertTrue(fonts.isFinishing());
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndOffersTheDownloadAgain() throws Exception {
        FontActivity fonts = open();
        ListView online = onlineFonts(fonts);
        View missing = online.getChildAt(1);
        assertEquals("Missing", text(missing, R.id.font_name));
        missing.findViewById(R.id.btn_download).performClick();
        // The Missing row's button changes to Retry once the download has failed.
        waitFor(() -> "Retry".equals(text(online.getChildAt(1), R.id.btn_download)));
        assertEquals("Retry", text(online.getChildAt(1), R.id.btn_download));
        File file = new File(StoragePaths.fontsDir + "Missing.ttf");
        waitFor(() -> !file.exists());
        assertFalse(file.exists());
        assertTrue(FontManager2.getInstance().getFonts(true).isEmpty());
        assertEquals(2, online.getAdapter().getCount());

        // Nothing was downloaded or removed, so back returns RESULT_CANCELED.
        fonts.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fonts).getResultCode());
    }

    /** A list that cannot be read (a font without its fields): the spinner stops, the error shows, a tap on it loads again. */
    @Test
    public void anUnreadableListShowsTheErrorAndATapLoadsAgain() throws Exception {
        // An entry with only a fontId makes the whole list unreadable.
        File broken = new File(root.getRoot(), "font.example/multiplatresweb/external/getFontsV1.do/13.json");
        Files.write(broken.toPath(), "{\"fontId\":13}".getBytes("UTF-8"));
        FontActivity fonts;
        View error;
        try {
            fonts = open();
            View tab = tab(fonts, FontDetailFragment.class).getView();
            error = tab.findViewById(R.id.error_text);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, tab.findViewById(R.id.loading_progress).getVisibility());
        } finally {
            // Deleting in finally restores the two-font list even if an assertion fails, so the
            // reload below and the other tests read the good list.
            Files.delete(broken.toPath());
        }
        // Tapping the error text loads the list again, and onlineFonts waits for both rows.
        error.performClick();
        onlineFonts(fonts);
    }
}
