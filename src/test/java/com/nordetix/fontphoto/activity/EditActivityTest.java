/*
 * Tests the photo editor under Robolectric with native graphics, driving its views, menus and
 * touch input as a user would and checking the views, rendered pixels, saved files, toasts and
 * started intents. Each test calls openEditor first, which picks a plain-coloured photo, fits it
 * on the crop screen, chooses a background and presses OK. The editor is then built from the
 * intent the crop screen starts, so it sees exactly what the crop screen sent. A local
 * ContentServer, started once for the class, serves the share page's app list and images and
 * records the click log. Clicks, touches and saves are followed by idling or polling the main
 * looper, because the editor posts its work there or runs it on workers.
 */
package com.nordetix.fontphoto.activity;

import static com.nordetix.nocrop.NocropState.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordetix.ad.RCAd;
import com.nordetix.ad.inf.WallpaperAdListener;
import com.nordetix.apps.applist.RCAppListActivity;
import com.nordetix.apps.bean.WallpaperApp;
import com.nordetix.apps.db.AdManager;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.fontphoto.imagespick.LocalImagesPickActivity;
import com.nordetix.nocrop.MountedStorageApplication;
import com.nordetix.nocrop.activity.ChartletsActivity;
import com.nordetix.nocrop.activity.FontActivity;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.fonts.FontManager2;
import com.nordetix.stubserver.ContentServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The editor as the crop screen opens it (its OK, on a photo placed there on a red background, in
 * the square that fits the crop screen, for a 400x400 result): texts with the keyboard, fonts, text style, shapes,
 * stickers, filters and adjustments (on the GPU stand-in), save, share and the share page's own
 * app, more apps and leaving. Native graphics, for the rendered picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MountedStorageApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * Every pixel of the picked photo has this colour; assertColour checks saved pixels against
     * it.
     */
    private static final int PHOTO = 0xFF2040C0;
    /**
     * The background the crop screen gives when openEditor clicks the third entry of its colour
     * list; the saved picture's bands above and below the photo must have it.
     */
    private static final int BACKGROUND = 0xFFF44336;
    /**
     * Created once per class because the server is started once and serves from it; each host name
     * is a subdirectory here.
     */
    @ClassRule
    public static TemporaryFolder root = new TemporaryFolder();
    /**
     * Started in serveTheSharePage and stopped in stopServer, so every test shares one running
     * server.
     */
    private static ContentServer server;
    /**
     * Per-test folder for the photo, stickers and external storage, so one test's saved pictures
     * never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by openEditor; every test helper that reads it needs openEditor to have run first.
     */
    private EditActivity editor;
    /**
     * The crop screen's matrix values taken from its intent; the save test checks that the editor
     * kept them unchanged.
     */
    private float[] placement;
    /**
     * Width in pixels of the crop screen's square view; the editor's photo, shape and sticker
     * layers must all have this size.
     */
    private int side;
    /**
     * Event time in milliseconds, shared by touch and tap so that each event's time is later than
     * the one before.
     */
    private long time = 1000;

    /** The share page's server: one own app with its icon, animation and still, and the click log. */
    @BeforeClass
    public static void serveTheSharePage() throws Exception {
        // The directory name matches the host in the URLs below, so ContentServer answers requests
        // for that host from it.
        File host = new File(root.getRoot(), "wallpaper.example");
        new File(host, "StickerWeb/app").mkdirs();
        // The app list the share page loads: one app whose glist entry id 31 comes back later as
        // backup1 in the click log.
        Files.write(new File(host, "StickerWeb/app/getStickerAd.do").toPath(), ("{\"stat\":10000,\"list\":[{\"appId\":7,"
                + "\"appName\":\"Mirror\",\"packageName\":\"com.example.mirror\",\"url\":\"http://wallpaper.example/mirror\","
                + "\"icon\":\"http://wallpaper.example/icon.png\",\"desc\":\"Mirror photos\",\"glist\":[{\"id\":31,"
                + "\"gifUrl\":\"http://wallpaper.example/31.gif\",\"pngUrl\":\"http://wallpaper.example/31.png\"}]}]}")
                .getBytes("UTF-8"));
        // Writes real 8x8 images so the share page's image loads can decode them.
        for (String name : new String[]{"icon.png", "31.gif", "31.png"}) {
            // The image format comes from the file's extension: "png" for icon.png and 31.png,
            // "gif" for 31.gif.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), name.substring(name.length() - 3),
                    new File(host, name));
        }
        // An empty directory for the second host, so posts to it have somewhere to be recorded;
        // the share test reads the click log from here.
        new File(root.getRoot(), "api.example/app").mkdirs();
        // Started on port 80 so the plain http URLs in the app list resolve without a port.
        server = ContentServer.start(root.getRoot(), 80);
    }

    @AfterClass
    public static void stopServer() {
        // Runs after every test, so the server lives for exactly the whole class.
        server.stop();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including tasks those tasks post, so posted
        // UI work finishes before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A 100x50 blue photo picked, fitted by the crop screen (into the middle half of the rows of its
     * square, the result's view size) on the red of the colour list, then OK: the editor gets
     * the crop screen's intent.
     */
    private void openEditor() throws Exception {
        // A new file per test, in the per-test folder; moreApps and the failing filter test rely
        // on this exact path.
        File file = folder.newFile("photo.jpg");
        BufferedImage photo = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 50; y++) {
                photo.setRGB(x, y, PHOTO);
            }
        }
        // Written as JPEG, so pixels can differ slightly from PHOTO; assertColour allows 12 per
        // channel for that.
        ImageIO.write(photo, "jpg", file);
        // Granted before the crop screen starts, since reading the picked file needs the storage
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The extras follow the picker's launch; ResultSize(400, 400, 400, 400) fixes the saved
        // picture at 400x400.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("uri", Uri.fromFile(file)).putExtra("fromPicker", true).putExtra("fromMain", true)
                .putExtra("resultSize", new ResultSize(400, 400, 400, 400));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, pick).setup().get();
        // Lets the crop screen finish loading the photo before Fit is pressed.
        idle();
        crop.findViewById(R.id.crop_fit).performClick();
        // The background list holds its entries in an inner row; index 2 is the entry whose colour
        // is BACKGROUND.
        ViewGroup backgrounds = (ViewGroup) ((ViewGroup) crop.findViewById(R.id.crop_background_list)).getChildAt(0);
        backgrounds.getChildAt(2).performClick();
        crop.okView.performClick();
        // The intent the OK button started; the editor is built from it rather than from a
        // hand-made one.
        Intent edit = shadowOf(crop).getNextStartedActivity();
        placement = edit.getFloatArrayExtra("matrixValues");
        // Read after layout, since the view's width is 0 until setup has measured it.
        side = crop.cropView.getWidth();
        editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        // Lets the editor's posted setup run, so its views are laid out before the first click.
        idle();
    }

    private void click(int id) {
        // Idling after each click is needed because many handlers post their work to the main
        // looper.
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * The keyboard as the window shows it: the visible frame, below a 24 px status bar, less the
     * keyboard's height; then a layout pass.
     */
    private void keyboard(int height) {
        // The window reports the visible frame as the display height minus the status bar; with a
        // keyboard of 200 that is 470 - 24 - 200 = 246 px.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(470 - 24 - height);
        // The editor only reacts on a global layout callback, so changing the height alone shows
        // no keyboard.
        editor.rootView.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
    }

    private void touch(int action, float x, float y) {
        // Each event is 20 ms after the previous one; a down and up 20 ms apart count as a tap,
        // not a long press.
        time += 20;
        // Sent to the sticker layer, which finds the text or sticker under the point and moves,
        // selects or uses its handles.
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    private void tap(float x, float y) {
        // A 1000 ms gap before each tap keeps two taps from counting as a double tap unless the
        // caller winds time back.
        time += 1000;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Where a handle of an unturned sticker sits: a corner of its outline, grown by the 24 px icon halves. */
    private static float[] corner(View sticker, int sx, int sy) {
        // Only the X scale is read, so the sticker is assumed to be scaled evenly on both axes.
        float s = sticker.getScaleX();
        // The centre on screen is the layout centre plus translation, since dragging changes only
        // the translation.
        float cx = (sticker.getLeft() + sticker.getRight()) / 2f + sticker.getTranslationX();
        float cy = (sticker.getTop() + sticker.getBottom()) / 2f + sticker.getTranslationY();
        // For example, a 100 px wide sticker at scale 1 centred at 150 has its left handle at 150
        // - (50 + 24) = 76; sx and sy pick the corner by sign.
        return new float[]{cx + sx * s * (sticker.getWidth() / 2f + 24), cy + sy * s * (sticker.getHeight() / 2f + 24)};
    }

    private View panel() {
        // Looked up fresh each time, because the panel's content is swapped when a menu item is
        // chosen.
        return editor.findViewById(R.id.edit_panel);
    }

    /** The row of a horizontal list (the HListView replacement's children). */
    private static ViewGroup row(View list) {
        // Every horizontal list in the editor holds its items in child 0, so callers index items
        // on the row this returns.
        return (ViewGroup) ((ViewGroup) list).getChildAt(0);
    }

    @Test
    public void textIsTypedReEditedOnDoubleTapAndDeletedOnTheLayer() throws Exception {
        // Clicking Text adds a text at once and moves focus to the hidden edit box.
        openEditor();
        click(R.id.edit_menu_text);
        assertEquals(1, editor.stickerView.getMyTextCount());
        TextView text = editor.stickerView.getLastText();
        // Photo, shape and layer in the crop screen's square; the new text in its middle, on screen.
        for (View layer : new View[]{editor.editImageView, editor.shapeView, editor.stickerView}) {
            // Each layer is checked, since a layer sized differently would place texts and shapes
            // off the photo.
            assertEquals(side, layer.getWidth());
            assertEquals(side, layer.getHeight());
            assertEquals(editor.editImageView.getLeft(), layer.getLeft());
        }
        // The square is narrower than the frame, so the layers are not simply stretched to fill
        // it.
        assertTrue(side < editor.drawerFrame.getWidth());
        float c = side / 2f;
        assertEquals(c, (text.getLeft() + text.getRight()) / 2f, 1);
        assertEquals(c, (text.getTop() + text.getBottom()) / 2f, 1);
        assertTrue(text.getLeft() >= 0 && text.getRight() <= side);
        EditText box = (EditText) editor.findViewById(R.id.edit_text_box);
        assertTrue(box.hasFocus());

        keyboard(200);
        assertEquals(View.VISIBLE, editor.menuPanel.getVisibility());
        // The menu panel grows by the keyboard's height over its base of 48, so the box stays
        // above the keyboard.
        assertEquals(48 + 200, editor.menuPanel.getLayoutParams().height);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, editor.stickerView.getVisibility());
        box.setText("Hello");
        // Closing the keyboard copies the box into the text, hides the box and shows the layer
        // again.
        keyboard(0);
        assertEquals("Hello", text.getText().toString());
        assertEquals(View.VISIBLE, editor.stickerView.getVisibility());
        assertEquals(View.GONE, box.getVisibility());
        // The text tools come back for the new text.
        assertNotNull(editor.findViewById(R.id.radioGroup));

        // A double tap on the text opens it again in the box.
        box.setText("");
        tap(c, c);
        // The first tap's up is 40 ms after its start; winding time back 900 puts the second tap's
        // down 120 ms after that up, close enough for a double tap.
        time -= 900;
        tap(c, c);
        idle();
        assertEquals("Hello", box.getText().toString());
        keyboard(200);
        box.setText("Hello world");
        keyboard(0);
        assertEquals("Hello world", text.getText().toString());
        assertEquals(1, editor.stickerView.getMyTextCount());

        // Dragged on the layer, then its delete handle (top left) takes it off.
        time += 1000;
        touch(MotionEvent.ACTION_DOWN, c, c);
        // Two moves, since the first move can be spent starting the drag; the final translation
        // must be the whole 30,15 from the press.
        touch(MotionEvent.ACTION_MOVE, c + 10, c + 5);
        touch(MotionEvent.ACTION_MOVE, c + 30, c + 15);
        touch(MotionEvent.ACTION_UP, c + 30, c + 15);
        assertEquals(30, text.getTranslationX(), 0.001f);
        assertEquals(15, text.getTranslationY(), 0.001f);
        // Taken after the drag, since corner reads the translation the drag set.
        float[] delete = corner(text, -1, -1);
        tap(delete[0], delete[1]);
        idle();
        assertEquals(0, editor.stickerView.getMyTextCount());
        // The overlay that blocks input must be gone again once nothing is being edited.
        assertEquals(View.GONE, editor.findViewById(R.id.edit_touch_overlay).getVisibility());
    }

    @Test
    public void theNinthTextIsRefusedWithTheMessage() throws Exception {
        openEditor();
        // Each text gets typed content, because an empty text may be dropped when the keyboard
        // closes.
        for (int i = 1; i <= 8; i++) {
            click(R.id.edit_menu_text);
            keyboard(200);
            ((EditText) editor.findViewById(R.id.edit_text_box)).setText("Text " + i);
            keyboard(0);
        }
        assertEquals(8, editor.stickerView.getMyTextCount());
        click(R.id.edit_menu_text);
        // The ninth click adds nothing; the count stays at the limit and a toast gives the reason.
        assertEquals(8, editor.stickerView.getMyTextCount());
        assertEquals(editor.getString(R.string.rc_max_add_text_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFontPanelSetsTheTextsTypefaceAndListsAnAddedFont() throws Exception {
        // Waits for the font list to finish loading before the editor opens, so the grid starts
        // with all of it.
        waitFor(() -> FontManager2.getInstance().getFontList().getList().size() == 2);
        openEditor();
        click(R.id.edit_menu_text);
        TextView text = editor.stickerView.getLastText();
        click(R.id.edit_menu_font);
        GridView grid = (GridView) panel().findViewById(com.nordetix.nocrop.R.id.grid_font_list);
        // The grid fills later, off the main thread, so the test polls until it has 3 children.
        waitFor(() -> grid.getChildCount() == 3);
        TextView bitter = (TextView) grid.getChildAt(2);
        assertEquals("Bitter", bitter.getText().toString());
        // Bitter's typeface loads separately; clicking before it arrives would give the text the
        // default face.
        waitFor(() -> bitter.getTypeface() != null && bitter.getTypeface() != Typeface.DEFAULT);
        grid.performItemClick(bitter, 2, 0);
        assertNotSame(Typeface.DEFAULT, bitter.getTypeface());
        // The very same Typeface object must reach the text and editor.netTypeface, not merely an
        // equal one.
        assertSame(bitter.getTypeface(), text.getTypeface());
        assertSame(bitter.getTypeface(), editor.netTypeface);

        panel().findViewById(com.nordetix.nocrop.R.id.btn_add_font).performClick();
        // Add font starts FontActivity for a result; the result delivered below must make the grid
        // reload.
        ShadowActivity.IntentForResult addFont = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FontActivity.class.getName(), addFont.intent.getComponent().getClassName());
        File lobster = new File(StoragePaths.fontsDir + "Lobster.otf");
        // A real font file under the new name, so the typeface load of the added entry succeeds.
        Files.copy(new File("src/main/assets/typefaces/en_font/Abel-Regular.ttf").toPath(), lobster.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        FontBean font = new FontBean();
        font.setId(11);
        font.setName("Lobster.otf");
        font.setDisplayName("Lobster");
        font.setFilePath(lobster.getPath());
        font.setTextFont(true);
        font.setDownload(true);
        font.setDownloadTime(System.currentTimeMillis());
        // Saved to the font store before the result arrives, as FontActivity would have done.
        FontManager2.getInstance().saveFont(font);
        shadowOf(editor).receiveResult(addFont.intent, Activity.RESULT_OK, null);
        waitFor(() -> grid.getChildCount() == 4);
        // The added font is listed at position 1, ahead of Bitter.
        assertEquals("Lobster", ((TextView) grid.getChildAt(1)).getText().toString());
    }

    @Test
    public void theTextToolsSetColourStyleSpacingAndOpacity() throws Exception {
        openEditor();
        click(R.id.edit_menu_text);
        TextView text = editor.stickerView.getLastText();
        click(R.id.edit_menu_style);

        // Each tool opens its own sub-panel, and its close button must be clicked before the next
        // tool.
        click(R.id.btnColor);
        // Item 3 of the colour list must set the same value as entry 3 of colors_new.
        row(editor.findViewById(R.id.list)).getChildAt(3).performClick();
        assertEquals(editor.getResources().getIntArray(R.array.colors_new)[3], text.getCurrentTextColor());
        click(R.id.btnCloseColor);

        click(R.id.btnStyle);
        // Shadow sets a radius of 8; the styles after it show which paint style and background
        // each button leaves.
        click(R.id.btnShadow);
        assertEquals(8, text.getShadowRadius(), 0);
        // Hollow draws only the outline and clears the shadow, so the radius drops back to 0.
        click(R.id.btnHollow);
        assertEquals(Paint.Style.STROKE, text.getPaint().getStyle());
        assertEquals(0, text.getShadowRadius(), 0);
        click(R.id.btnStroke);
        assertEquals(Paint.Style.FILL_AND_STROKE, text.getPaint().getStyle());
        // Bubble goes back to a filled paint and puts a background behind the text; Solid takes
        // that background away.
        click(R.id.btnBubble);
        assertEquals(Paint.Style.FILL, text.getPaint().getStyle());
        assertNotNull(text.getBackground());
        click(R.id.btnSolid);
        assertNull(text.getBackground());
        click(R.id.btnCloseAction);

        click(R.id.btnSpacing);
        ((SeekBar) editor.findViewById(R.id.font_space_bar)).setProgress(5);
        // Progress 5 gives a letter spacing of 0.5, a tenth of the progress.
        assertEquals(0.5f, text.getLetterSpacing(), 0.001f);
        click(R.id.btnCloseSpace);

        // Opacity in ten steps: 4 of 10 is 102 of 255.
        click(R.id.btnTransparency);
        SeekBar opacity = (SeekBar) editor.findViewById(R.id.font_opacity_bar);
        // The bar starts at 10 of 10, full opacity.
        assertEquals(10, opacity.getProgress());
        opacity.setProgress(4);
        // 4 of 10 is 0.4 of 255, which is 102; the view's alpha is a float, so it is compared as
        // 102/255.
        assertEquals(102 / 255f, text.getAlpha(), 0.001f);
    }

    @Test
    public void aShapeIsChosenColouredAndFadedAndPositionZeroRemovesIt() throws Exception {
        openEditor();
        click(R.id.edit_menu_shape);
        ViewGroup shapes = row(editor.findViewById(R.id.shapes_list));
        // 41 items: the no-shape entry at position 0 and 40 shapes.
        assertEquals(41, shapes.getChildCount());
        View addons = editor.findViewById(R.id.shape_addon_container);
        View colour = editor.findViewById(R.id.choose_color);
        SeekBar opacity = (SeekBar) editor.findViewById(R.id.opacity_bar);
        assertEquals(View.INVISIBLE, addons.getVisibility());
        // Colour and opacity stay disabled while no shape is chosen, as there is nothing to apply
        // them to.
        assertFalse(colour.isEnabled() || opacity.isEnabled());
        shapes.getChildAt(3).performClick();
        // The shape at position 3 loads from this asset path.
        assertEquals("shape/0/03.png", editor.shapeView.getShapeUrl());
        // The list marks the tapped shape, no longer the first.
        assertTrue(shapes.getChildAt(3).isActivated() && !shapes.getChildAt(0).isActivated());
        assertNotNull(editor.shapeView.getShapeBitmap());
        assertEquals(View.VISIBLE, addons.getVisibility());
        // The chosen shape's Colour button and opacity bar work at once.
        assertTrue(colour.isEnabled() && opacity.isEnabled());

        click(R.id.choose_color);
        // Item 5 of the colour list gives colour 5 of colors_new as the shape's colour.
        row(editor.findViewById(R.id.color_list)).getChildAt(5).performClick();
        assertEquals(editor.getResources().getIntArray(R.array.colors_new)[5], editor.shapeView.getShapeColor());
        // The default opacity is 26 of 255 (one step of ten); the bar sets it in steps of 25.5.
        assertEquals(1, opacity.getProgress());
        opacity.setProgress(6);
        // 6 steps of 25.5 is 153 of 255.
        assertEquals(153, editor.shapeView.getShapeAlpha());

        // Back from the colour panel to the shape list, where position 0 is tapped.
        click(R.id.shape_list_btn);
        shapes.getChildAt(0).performClick();
        assertNull(editor.shapeView.getShapeBitmap());
        // With no shape, a frame still gives back the layer it took.
        Canvas frame = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Drawing with no shape must not leave extra saved layers on the canvas; a canvas starts
        // with a save count of 1.
        editor.shapeView.draw(frame);
        assertEquals(1, frame.getSaveCount());
        assertEquals(View.INVISIBLE, addons.getVisibility());
        assertFalse(colour.isEnabled() || opacity.isEnabled());
        // The panel opens again on the last shape and opacity.
        click(R.id.edit_menu_sticker);
        // A different panel first, so the shape panel is built again rather than left as it was.
        click(R.id.edit_menu_shape);
        assertTrue(row(editor.findViewById(R.id.shapes_list)).getChildAt(0).isActivated());
    }

    @Test
    public void stickersAreAddedColouredFadedFlippedDeletedAndBroughtFromThePicker() throws Exception {
        openEditor();
        click(R.id.edit_menu_sticker);
        // The second sticker group, which has two stickers.
        click(R.id.btn_effect2);
        ViewGroup stickers = row(editor.findViewById(R.id.hlistview_padding_color));
        assertEquals(2, stickers.getChildCount());
        // The colour action is disabled while no sticker is selected.
        assertFalse(editor.findViewById(R.id.font_item_action).isEnabled());
        stickers.getChildAt(0).performClick();
        idle();
        assertEquals(1, editor.stickerView.getMyStickerCount());
        // The sticker just added is the selected one; its view is the project's own StickerView
        // type.
        com.nordetix.fontphoto.view.StickerView sticker =
                (com.nordetix.fontphoto.view.StickerView) editor.stickerView.selectedSticker.getView();

        // Its colour and opacity panel.
        click(R.id.font_item_action);
        // Item 7 of the colour list; the drawn pixel below must match colour 7 of colors_new.
        row(editor.findViewById(R.id.hlistview)).getChildAt(7).performClick();
        ((SeekBar) editor.findViewById(R.id.line_dis_seekbar)).setProgress(5);
        // 127 is half of 255 rounded down.
        assertEquals(127, sticker.getmAlpha());
        // Drawn: the sticker's pixels in that colour, half see-through.
        Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // Drawn to a 48x48 bitmap, so the centre pixel (24, 24) falls on the sticker's opaque
        // middle.
        sticker.draw(new Canvas(drawn));
        int colour = editor.getResources().getIntArray(R.array.colors_new)[7];
        // Alpha is checked within 1; assertColour checks only the colour channels.
        assertEquals(127, Color.alpha(drawn.getPixel(24, 24)), 1);
        assertColour(colour, drawn.getPixel(24, 24));
        click(R.id.color_close);
        // Closing the colour panel brings back the sticker list.
        assertNotNull(editor.findViewById(R.id.hlistview_padding_color));

        // The flip handle (top right) mirrors it, the delete handle (top left) takes it off.
        float[] flip = corner(sticker, 1, -1);
        tap(flip[0], flip[1]);
        // The flip mirrors the view with a Y rotation of 180, so corner's positions still hold
        // after it.
        assertEquals(180, sticker.getRotationY(), 0);
        float[] delete = corner(sticker, -1, -1);
        tap(delete[0], delete[1]);
        idle();
        assertEquals(0, editor.stickerView.getMyStickerCount());

        // Four at most.
        for (int i = 0; i < 5; i++) {
            stickers = row(editor.findViewById(R.id.hlistview_padding_color));
            stickers.getChildAt(i % 2).performClick();
            idle();
        }
        assertEquals(4, editor.stickerView.getMyStickerCount());
        assertEquals(editor.getString(R.string.rc_max_add_sticker_msg), ShadowToast.getTextOfLatestToast());
        // Removes the selected sticker, leaving 3, so the sticker from the picker fits under the
        // limit.
        editor.stickerView.deleteSticker();

        // "More": the sticker picker's file goes on the layer.
        click(R.id.font_reset);
        click(R.id.btn_more_effect);
        ShadowActivity.IntentForResult more = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ChartletsActivity.class.getName(), more.intent.getComponent().getClassName());
        File file = folder.newFile("sticker.png");
        // A 30x20 image, so the width of the added sticker's bitmap shows it is this file.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB), "png", file);
        // The picker returns the file's path as the data of the result.
        shadowOf(editor).receiveResult(more.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(file.getPath())));
        ImageView picked = (ImageView) editor.stickerView.selectedSticker.getView();
        assertEquals(30, ((BitmapDrawable) picked.getDrawable()).getBitmap().getWidth());
        assertEquals(4, editor.stickerView.getMyStickerCount());
    }

    /** The saved pictures, once the save has run on the editor's worker. */
    private File[] savedPictures(File storage) throws Exception {
        // The toast shows the save has ended; both parts are needed, as a toast from an earlier
        // step could already be showing.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !editor.isSaving);
        // listFiles gives null when the folder is missing or is a plain file, which the failing
        // save test relies on.
        File[] saved = new File(storage, "FontStudio").listFiles();
        return saved == null ? new File[0] : saved;
    }

    @Test
    public void saveRendersThePictureAtTheResultSizeIntoTheAlbumAndOpensTheSharePage() throws Exception {
        // The album is created under this folder, so each test starts with an empty album.
        ShadowEnvironment.setExternalStorageDirectory(folder.newFolder("storage").toPath());
        openEditor();
        click(R.id.edit_menu_sticker);
        // The first sticker group; its first item draws white in the middle of the picture.
        click(R.id.btn_effect1);
        row(editor.findViewById(R.id.hlistview_padding_color)).getChildAt(0).performClick();
        idle();

        // The save runs on the editor's worker; isSaving and the overlay are set before the menu
        // click returns.
        shadowOf(editor).clickMenuItem(R.id.edit_save);
        assertTrue(editor.isSaving);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.edit_touch_overlay).getVisibility());
        // A second tap while saving does nothing.
        shadowOf(editor).clickMenuItem(R.id.edit_save);
        // Exactly one file after two clicks shows the second was ignored.
        File[] saved = savedPictures(folder.getRoot().toPath().resolve("storage").toFile());
        // Lets the posted share page steps run before they are checked.
        idle();
        assertEquals(1, saved.length);
        assertEquals(editor.getString(R.string.rc_image_save_to_album_already), ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.fromFile(saved[0]), editor.shareImageUri);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The result size from openEditor's ResultSize, not the on-screen square's size.
        assertEquals(400, picture.getWidth());
        assertEquals(400, picture.getHeight());
        // As the crop screen showed it, scaled up from its square: the blue photo across the
        // middle half of the rows, the red bands above and below it to the far corners, the white
        // sticker in the middle, the watermark 20 px in from the corner.
        assertArrayEquals(placement, editor.editImageView.getMatrixValues(), 0.001f);
        // The 100x50 photo fitted in a square fills rows 100 to 300 of 400, so row 50 is
        // background and rows 120 and 200 are photo.
        assertColour(BACKGROUND, picture.getPixel(10, 50));
        assertColour(PHOTO, picture.getPixel(10, 200));
        assertColour(PHOTO, picture.getPixel(390, 120));
        // The sticker sits at the centre of the layer, so the centre of the picture shows it.
        assertColour(Color.WHITE, picture.getPixel(200, 200));
        assertColour(BACKGROUND, picture.getPixel(390, 10));
        assertColour(BACKGROUND, picture.getPixel(10, 390));
        // Checked against the watermark's colour, 30 px from the right edge and 28 from the
        // bottom.
        assertColour(0xFF3F51B5, picture.getPixel(370, 372));
        // The picture went to the album (the media scanner), the share page opened.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertTrue(editor.slidingMenu.isMenuShowing());
        // On the share page the main save item is hidden, so the same picture cannot be saved
        // again from there.
        assertFalse(editor.mainMenuItem.isVisible());
        assertEquals(View.GONE, editor.findViewById(R.id.edit_touch_overlay).getVisibility());
    }

    private static void assertColour(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            // Checks blue, green and red in turn, each within 12, and ignores alpha; the message
            // shows the whole pixel in hex.
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 12);
        }
    }

    @Test
    public void aSaveThatFailsSaysSoAndStaysOnTheEditPage() throws Exception {
        File storage = folder.newFolder("storage");
        // A plain file with the album folder's name, so the album folder cannot be made and the
        // save has to fail.
        new File(storage, "FontStudio").createNewFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        openEditor();
        shadowOf(editor).clickMenuItem(R.id.edit_save);
        // The failure also ends with a toast and isSaving cleared, so the same wait as a good save
        // applies.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !editor.isSaving);
        idle();
        assertEquals(editor.getString(R.string.rc_save_failed), ShadowToast.getTextOfLatestToast());
        // No picture is kept to share, and the share page stays closed.
        assertNull(editor.shareImageUri);
        assertFalse(editor.slidingMenu.isMenuShowing());
    }

    @Test
    public void shareSendsThePictureToInstagramOrSaysItIsNotInstalled() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(folder.newFolder("storage").toPath());
        openEditor();
        // Opened directly; these share buttons sit on that page.
        editor.slidingMenu.showMenu();
        click(R.id.share_facebook);
        // The check for the app runs off the main thread, so the test polls for the toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(editor.getString(R.string.rc_no_facebook), ShadowToast.getTextOfLatestToast());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        instagram.applicationInfo = new ApplicationInfo();
        instagram.applicationInfo.packageName = instagram.packageName;
        // Registering the package is enough for the share to treat that app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);
        click(R.id.share_instagram);
        // The share first writes the picture, so the intent comes later; the test polls for it.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent send = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The intent is sent to the installed package by name, not through a chooser.
        assertEquals("com.instagram.android", send.getPackage());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(editor.shareImageUri, picture);
        // The shared file is the 400 px result, written by the share because nothing had been
        // saved before.
        assertEquals(400, BitmapFactory.decodeFile(picture.getPath()).getWidth());
        // The text carries a store link with the app's id and a referrer parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.nordetix.fontphoto&referrer="));
    }

    @Test
    public void theSharePageShowsAnOwnAppAndATapOpensItAndSendsTheClickLog() throws Exception {
        openEditor();
        // Each field fills once its download finishes; all four are awaited because they finish in
        // any order.
        waitFor(() -> editor.fontNameText.getText().length() > 0 && editor.fontImageOne.getDrawable() != null
                && editor.fontImageTwo.getDrawable() != null && editor.fontImageThree.getDrawable() != null);
        assertEquals("Mirror", editor.fontNameText.getText().toString());
        // currentFontName holds the package name of the app shown, despite its name.
        assertEquals("com.example.mirror", editor.currentFontName);
        // Both times are set, and the end is not before the start.
        assertTrue(editor.loadEndTime >= editor.loadStartTime && editor.loadStartTime > 0);
        // Stored for the next days.
        assertEquals("Mirror", AdManager.getDatabase(editor).getWallpaperApps().get(0).getName());

        editor.slidingMenu.showMenu();
        // Tapping the third image opens the app's url from the list.
        editor.fontImageThree.performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://wallpaper.example/mirror", open.getDataString());
        // The server keeps what was posted to appLog.do in this file, which appears only after the
        // post.
        File log = new File(root.getRoot(), "api.example/app/appLog.do.posts");
        waitFor(log::isFile);
        String posted = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // backup1 carries the id of the glist entry, 31 in the served list.
        assertTrue(posted, posted.contains("\"backup1\":\"31\""));
        assertTrue(posted, posted.contains("\"adSource\":3"));
        assertTrue(posted, posted.contains("\"backup2\":10058"));
    }

    @Test
    public void theWallpaperAdTellsItsListenerOnTheMainThread() throws Exception {
        // A one-element array, as the anonymous listener can only write to an effectively final
        // variable.
        Thread[] told = new Thread[1];
        RCAd.buildWallpaperPreviewAd(RuntimeEnvironment.getApplication(), new WallpaperAdListener() {
            @Override
            public void onWallpaperAdLoaded(WallpaperApp app) {
                told[0] = Thread.currentThread();
            }

            @Override
            public void onWallpaperAdOpened() {
            }

            @Override
            public void onWallpaperAdClosed() {
            }

            @Override
            public void onWallpaperAdLoadFailed() {
            }

            @Override
            public void onWallpaperAdCannotShow(int status) {
            }
        });
        // Loading happens off the main thread; the test waits until the callback has run.
        waitFor(() -> told[0] != null);
        // The callback must run on the main looper's thread, so listeners may touch views.
        assertEquals(Looper.getMainLooper().getThread(), told[0]);
    }

    @Test
    public void moreAppsOpensTheListAndBackAsksBeforeLeaving() throws Exception {
        openEditor();
        editor.slidingMenu.showMenu();
        // The title changes to the share title while the page is open and back when it closes.
        assertEquals(editor.getString(R.string.rc_share), editor.getTitle().toString());
        click(R.id.share_more_apps);
        assertEquals(RCAppListActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        click(R.id.share_back_edit);
        assertFalse(editor.slidingMenu.isMenuShowing());
        assertEquals(editor.getString(R.string.editor_title_name), editor.getTitle().toString());

        // Edit page: No stays, Yes goes back to the crop screen with the same photo.
        editor.onBackPressed();
        // The editor keeps the dialog it showed, so the test can press its buttons.
        AlertDialog dialog = editor.currentDialog;
        assertEquals(editor.getString(R.string.rc_pictures_are_not_saved),
                shadowOf(dialog).getMessage().toString());
        // No only closes the dialog; the editor keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        editor.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the same photo path back, so the photo can be cropped again.
        assertEquals(new File(folder.getRoot(), "photo.jpg").getPath(), ((Uri) crop.getParcelableExtra("uri")).getPath());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backOnTheSharePageLeavesForThePicker() throws Exception {
        openEditor();
        editor.slidingMenu.showMenu();
        editor.onBackPressed();
        // On the share page the back dialog has a different message, since the picture is already
        // saved.
        assertEquals(editor.getString(R.string.edit_hassave_tip), shadowOf(editor.currentDialog).getMessage().toString());
        editor.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(LocalImagesPickActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is opened as if from the main screen.
        assertTrue(picker.getBooleanExtra("fromMain", false));
        assertTrue(editor.isFinishing());
    }

    /** The shown photo's pixel: the edit view drawn as the screen draws it (in the photo's rows). */
    private int shown() {
        View view = editor.editImageView;
        // Drawn through the view, so its image matrix and any filtered bitmap are both applied.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // (100, 150) lies within the photo's rows of the square.
        return drawn.getPixel(100, 150);
    }

    /** The filter's run: the screen is blocked (1234) until the result is shown (1235). */
    private void filtered() throws Exception {
        View overlay = editor.findViewById(R.id.edit_touch_overlay);
        // Up to 10 tasks run one at a time, so the moment the overlay shows is caught before the
        // result arrives and hides it again.
        for (int i = 0; i < 10 && overlay.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The main menu item is disabled while the filter runs, so no save can start halfway.
        assertFalse(editor.mainMenuItem.isEnabled());
        // The filter finishes on a worker, so the test waits for the overlay to go away.
        waitFor(() -> overlay.getVisibility() == View.GONE);
        assertTrue(editor.mainMenuItem.isEnabled());
    }

    private static void assertGrey(int pixel) {
        // Grey means red, green and blue equal within 2; the message shows the pixel in hex.
        assertEquals(Integer.toHexString(pixel), Color.red(pixel), Color.green(pixel), 2);
        assertEquals(Integer.toHexString(pixel), Color.green(pixel), Color.blue(pixel), 2);
    }

    @Test
    public void aFilterFromTheListFiltersThePhotoAndOriginBringsItBack() throws Exception {
        openEditor();
        int photo = shown();
        click(R.id.edit_menu_filter);
        ViewGroup filters = row(editor.findViewById(R.id.filter_list));
        Set<String> names = new HashSet<>();
        // Names go into a set, so 31 counts distinct names, not rows.
        for (int i = 0; i < filters.getChildCount(); i++) {
            names.add(((TextView) filters.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        assertEquals(31, names.size());
        assertTrue(names.contains("Origin"));
        // The list must not show this resource string as a filter name.
        assertFalse(names.contains(editor.getString(R.string.com_nordetix_filter_string)));

        // Mono (147): contrast 1.1, saturation 0.
        TextView mono = (TextView) filters.getChildAt(4).findViewById(R.id.text);
        assertEquals("Mono", mono.getText().toString());
        // Position 4 is Mono, which renders the photo grey.
        filters.getChildAt(4).performClick();
        filtered();
        int grey = shown();
        assertGrey(grey);
        assertNotEquals(photo, grey);
        // The list opens again on it.
        click(R.id.edit_menu_shape);
        click(R.id.edit_menu_filter);
        filters = row(editor.findViewById(R.id.filter_list));
        // The marker is on the icon of the item, not on the item itself.
        assertTrue(filters.getChildAt(4).findViewById(R.id.icon).isActivated());

        // Origin at position 0 shows the photo unfiltered; it runs without filtered(), and the
        // pixel must equal the first one exactly.
        filters.getChildAt(0).performClick();
        idle();
        assertEquals(photo, shown());
    }

    /** One adjustment: its type, then the bar dragged to the fraction and released. */
    private int adjust(int type, float fraction) throws Exception {
        // Each adjustment has its own button that shows the same bar.
        click(type);
        SeekBar bar = (SeekBar) editor.findViewById(R.id.adjust_item_seekbar);
        // The point along the track, inside the padding: fraction 0 is the left end and 1 is the
        // right.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // A real touch rather than setProgress, because the photo is only rendered when the bar is
        // released.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
        filtered();
        // The adjust_reset control is clicked before the pixel is read; the later asserts show
        // earlier values still hold.
        click(R.id.adjust_reset);
        return shown();
    }

    @Test
    public void theAdjustBarsRenderThePhotoWithAllTheirValues() throws Exception {
        openEditor();
        int photo = shown();
        click(R.id.edit_menu_adjust);
        // Saturation at 0 turns the photo grey; every later step still sees that value.
        int grey = adjust(R.id.function_saturation, 0);
        int bright = adjust(R.id.function_brightness, 1);
        int flat = adjust(R.id.function_contract, 0);
        int exposed = adjust(R.id.function_temperature, 1);
        int tinted = adjust(R.id.function_sharpen, 1);
        // Each release renders every value so far: the photo stays grey until the tint.
        assertGrey(grey);
        assertGrey(bright);
        assertTrue(Color.red(bright) > Color.red(grey));
        assertGrey(flat);
        // Contrast at 0 pulls the grey closer to the middle of 128 than the brightened grey.
        assertTrue(Math.abs(Color.red(flat) - 128) < Math.abs(Color.red(bright) - 128));
        assertGrey(exposed);
        assertTrue(Color.red(exposed) > Color.red(flat));
        // Red over green shows the last adjustment tints the grey photo.
        assertTrue(Color.red(tinted) > Color.green(tinted));
        // The panel opens again on the values.
        click(R.id.edit_menu_filter);
        click(R.id.edit_menu_adjust);
        click(R.id.function_saturation);
        // Saturation's bar comes back at its last value of 0.
        assertEquals(0, ((SeekBar) editor.findViewById(R.id.adjust_item_seekbar)).getProgress());
    }

    @Test
    public void saveAfterAFilterWritesTheFilteredPhoto() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(folder.newFolder("storage").toPath());
        openEditor();
        click(R.id.edit_menu_filter);
        // Mono; the save must write the filtered photo, not the one that was loaded.
        row(editor.findViewById(R.id.filter_list)).getChildAt(4).performClick();
        filtered();
        shadowOf(editor).clickMenuItem(R.id.edit_save);
        Bitmap picture = BitmapFactory.decodeFile(savedPictures(folder.getRoot().toPath().resolve("storage").toFile())[0].getPath());
        // The saved pixel at the photo's rows matches the pixel shown on screen.
        assertColour(shown(), picture.getPixel(10, 200));
        // The background is outside the photo, so the filter leaves it alone.
        assertColour(BACKGROUND, picture.getPixel(10, 50));
    }

    /** A machine without GL: EGL's native library is missing. */
    @Implements(EGL14.class)
    public static class ShadowNoGl {
        @Implementation
        protected static EGLDisplay eglGetDisplay(int displayId) {
            // Throws at the first EGL call, so the filter cannot start and must report the
            // failure.
            throw new UnsatisfiedLinkError("no EGL");
        }
    }

    @Test
    @Config(shadows = ShadowNoGl.class)
    public void aFilterThatFailsSaysSoAndGivesTheControlsBack() throws Exception {
        openEditor();
        int photo = shown();
        click(R.id.edit_menu_filter);
        row(editor.findViewById(R.id.filter_list)).getChildAt(4).performClick();
        filtered();
        // The failed filter shows the operation-failed toast and leaves the photo as it was.
        assertEquals(editor.getString(R.string.rc_operation_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(photo, shown());
        // With the photo gone there is nothing to filter: the controls come back all the same.
        new File(folder.getRoot(), "photo.jpg").delete();
        row(editor.findViewById(R.id.filter_list)).getChildAt(5).performClick();
        // filtered() asserts the overlay came and went and the menu item is enabled again.
        filtered();
    }
}
