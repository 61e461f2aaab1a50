/*
 * Robolectric drives the font panel end to end against a real local HTTP server. A class rule's
 * temporary folder holds one JSON file, laid out as host and request path. A ContentServer started
 * on port 80 in @BeforeClass answers from it, and @AfterClass stops it. The single test first
 * waits for the app-start work (two database fonts, the server's newest id), then lowers the shown
 * id so the newer fonts count as unseen. It then builds Host, whose onCreate commits
 * FontListFragment at once, and checks the grid rows, the taps, and the add-font round trip, which
 * ends with a saved FontBean and RESULT_OK.
 */
package com.nordetix.nocrop.fontpanel;

import static com.nordetix.nocrop.NocropState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.nocrop.MountedStorageApplication;
import com.nordetix.nocrop.R;
import com.nordetix.nocrop.activity.FontActivity;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.font.FontUpdater;
import com.nordetix.nocrop.fonts.FontManager2;
import com.nordetix.nocrop.host.FontSelectionHost;
import com.nordetix.nocrop.model.StickerHolder;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The font panel as the editor hosts it: the default font and the fonts of the database (the
 * bundled ones the app start copied), each in its own typeface; a tap hands the typeface to the
 * host; "add font" opens the online fonts screen and the panel reloads on its result. The "new"
 * badge shows when the font server's newest id passes the newest one shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MountedStorageApplication.class)
public class FontListFragmentTest {
    /**
     * As a ClassRule the folder exists before serveTheNewestFontId runs and is removed only after
     * stopServer, so the served file outlives the test.
     */
    @ClassRule
    public static TemporaryFolder root = new TemporaryFolder();
    /**
     * Static because it is started once for the whole class and shared by both class hooks.
     */
    private static ContentServer server;

    /** The editor's part here: it holds the panel and takes the chosen typeface. */
    public static class Host extends AppCompatActivity implements FontChangeListener, FontSelectionHost {
        /**
         * Null until the panel reports a tap; each onFontChanged call overwrites it, so the test
         * reads only the latest choice.
         */
        Typeface chosen;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout panel = new FrameLayout(this);
            panel.setId(R.id.layout_fontContainer);
            setContentView(panel);
            // commitNow runs the transaction at once, so the fragment's views already exist when
            // Robolectric's setup() returns.
            getSupportFragmentManager().beginTransaction().add(panel.getId(), new FontListFragment()).commitNow();
        }

        @Override
        public void onFontChanged(Typeface typeface) {
            chosen = typeface;
        }

        @Override
        public StickerHolder getSelection() {
            // This host never has a selected sticker.
            return null;
        }
    }

    @BeforeClass
    public static void serveTheNewestFontId() throws Exception {
        File maxId = new File(root.getRoot(), "font.example/multiplatresweb/external/getFontMaxidV1.do");
        maxId.getParentFile().mkdirs();
        // maxId 9 is above the shown id 5 that the test sets, which is what makes hasNewFonts true
        // and the badge visible.
        Files.write(maxId.toPath(), "{\"status\":10000,\"maxId\":9}".getBytes("UTF-8"));
        server = ContentServer.start(root.getRoot(), 80);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static String typefaceFile(View row) {
        Typeface typeface = ((TextView) row).getTypeface();
        // Robolectric's shadow keeps the typeface's font description; for these rows its family
        // name is the font file's name, as the assertions show, and a row with no typeface gives
        // null.
        return typeface == null ? null : shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void thePanelListsTheFontsInTheirTypefacesAndReloadsAfterAddFont() throws Exception {
        // The app start copied the bundled fonts and asked the server for its newest font id (9).
        waitFor(() -> FontManager2.getInstance().getFontList().getList().size() == 2);
        // This is below the server's 9, so the wait on hasNewFonts ends once the app has fetched
        // the server's id.
        FontUpdater.getInstance().setShownMaxId(5);
        waitFor(() -> FontUpdater.getInstance().hasNewFonts());

        // setup() takes the activity through create, start and resume.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GridView grid = (GridView) host.findViewById(R.id.grid_font_list);
        // Rows bind later, so the test polls until there are three: Default, then Abel, then
        // Bitter.
        waitFor(() -> grid.getChildCount() == 3 && "Abel-Regular.ttf".equals(typefaceFile(grid.getChildAt(1)))
                && "Bitter-Regular.ttf".equals(typefaceFile(grid.getChildAt(2))));
        assertEquals("Default", ((TextView) grid.getChildAt(0)).getText().toString());
        assertSame(Typeface.DEFAULT, ((TextView) grid.getChildAt(0)).getTypeface());
        assertEquals("Abel", ((TextView) grid.getChildAt(1)).getText().toString());
        assertEquals("Abel-Regular.ttf", typefaceFile(grid.getChildAt(1)));
        assertEquals("Bitter", ((TextView) grid.getChildAt(2)).getText().toString());
        assertEquals("Bitter-Regular.ttf", typefaceFile(grid.getChildAt(2)));
        View badge = host.findViewById(R.id.img_add_new);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The position argument picks the row the fragment reports; position 2 is Bitter, whose
        // typeface reaches host.chosen through onFontChanged.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertEquals("Bitter-Regular.ttf", shadowOf(host.chosen).getFontDescription().getFamilyName());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Row 0 hands over the platform's default typeface instance itself.
        assertSame(Typeface.DEFAULT, host.chosen);

        host.findViewById(R.id.btn_add_font).performClick();
        // Opening the online screen clears the badge at once.
        assertEquals(View.GONE, badge.getVisibility());
        ShadowActivity.IntentForResult addFont = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FontActivity.class.getName(), addFont.intent.getComponent().getClassName());
        // When a fragment starts an activity for a result, the support library packs the
        // fragment's index into the upper 16 bits of the request code, so only the low 16 bits are
        // compared.
        assertEquals(7898, addFont.requestCode & 0xffff);

        // What the online fonts screen does on a download, then its RESULT_OK.
        File file = new File(StoragePaths.fontsDir + "Lobster.otf");
        // The Abel file is copied under the new name so that the row has a real font to load.
        Files.copy(new File("src/main/assets/typefaces/en_font/Abel-Regular.ttf").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        FontBean lobster = new FontBean();
        lobster.setId(11);
        lobster.setName("Lobster.otf");
        lobster.setDisplayName("Lobster");
        lobster.setFilePath(file.getPath());
        lobster.setTextFont(true);
        lobster.setDownload(true);
        lobster.setDownloadTime(System.currentTimeMillis());
        // It is saved before the result so that the reload RESULT_OK triggers can find it.
        FontManager2.getInstance().saveFont(lobster);
        shadowOf(host).receiveResult(addFont.intent, Activity.RESULT_OK, null);
        // After the reload the download sits at row 1, right after Default, and the grid grows to
        // four rows.
        waitFor(() -> grid.getChildCount() == 4 && "Lobster.otf".equals(typefaceFile(grid.getChildAt(1))));
        assertEquals("Lobster", ((TextView) grid.getChildAt(1)).getText().toString());
        assertEquals("Lobster.otf", typefaceFile(grid.getChildAt(1)));
    }
}
