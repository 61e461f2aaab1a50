package com.nordetix.fontphoto.activity;

import static com.nordetix.nocrop.NocropState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordetix.apps.applist.RCAppListActivity;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.fontphoto.imagespick.LocalImagesPickActivity;
import com.nordetix.fontphoto.sticker.StickerContainerFragment;
import com.nordetix.nocrop.MountedStorageApplication;
import com.nordetix.nocrop.activity.ChartletsActivity;
import com.nordetix.nocrop.activity.FontActivity;
import com.nordetix.nocrop.fonts.FontManager2;
import com.nordetix.nocrop.sticker2.StickerTransformer;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The editor as the crop screen opens it (its OK, on a photo placed there on a red background, at
 * a 200x200 view and a 400x400 result): texts with the keyboard, fonts, text style, shapes,
 * stickers, save, share and the share page's own app, more apps and leaving. Native graphics, for
 * the rendered picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MountedStorageApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private static final int PHOTO = 0xFF2040C0;
    private static final int BACKGROUND = 0xFFF44336;
    @ClassRule
    public static TemporaryFolder root = new TemporaryFolder();
    private static ContentServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private EditActivity editor;
    private long time = 1000;

    /** The share page's server: one own app with its icon, animation and still, and the click log. */
    @BeforeClass
    public static void serveTheSharePage() throws Exception {
        File host = new File(root.getRoot(), "wallpaper.example");
        new File(host, "StickerWeb/app").mkdirs();
        Files.write(new File(host, "StickerWeb/app/getStickerAd.do").toPath(), ("{\"stat\":10000,\"list\":[{\"appId\":7,"
                + "\"appName\":\"Mirror\",\"packageName\":\"com.example.mirror\",\"url\":\"http://wallpaper.example/mirror\","
                + "\"icon\":\"http://wallpaper.example/icon.png\",\"desc\":\"Mirror photos\",\"glist\":[{\"id\":31,"
                + "\"gifUrl\":\"http://wallpaper.example/31.gif\",\"pngUrl\":\"http://wallpaper.example/31.png\"}]}]}")
                .getBytes("UTF-8"));
        for (String name : new String[]{"icon.png", "31.gif", "31.png"}) {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), name.substring(name.length() - 3),
                    new File(host, name));
        }
        new File(root.getRoot(), "api.example/app").mkdirs();
        server = ContentServer.start(root.getRoot(), 80);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A 100x50 blue photo picked, fitted into the crop screen's 200x200 view (scale 2, rows 50 to
     * 150) on the red of the colour list, then OK: the editor gets the crop screen's intent.
     */
    private void openEditor() throws Exception {
        File file = folder.newFile("photo.jpg");
        BufferedImage photo = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 50; y++) {
                photo.setRGB(x, y, PHOTO);
            }
        }
        ImageIO.write(photo, "jpg", file);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("uri", Uri.fromFile(file)).putExtra("fromPicker", true).putExtra("fromMain", true)
                .putExtra("resultSize", new ResultSize(200, 200, 400, 400));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, pick).setup().get();
        idle();
        crop.findViewById(R.id.crop_fit).performClick();
        ViewGroup backgrounds = (ViewGroup) ((ViewGroup) crop.findViewById(R.id.crop_background_list)).getChildAt(0);
        backgrounds.getChildAt(2).performClick();
        crop.okView.performClick();
        editor = Robolectric.buildActivity(EditActivity.class, shadowOf(crop).getNextStartedActivity()).setup().get();
        idle();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * The keyboard as the window shows it: the visible frame, below a 24 px status bar, less the
     * keyboard's height; then a layout pass.
     */
    private void keyboard(int height) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(470 - 24 - height);
        editor.rootView.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
    }

    private void touch(int action, float x, float y) {
        time += 20;
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    private void tap(float x, float y) {
        time += 1000;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Where a handle of an unturned sticker sits: a corner of its outline, grown by the 24 px icon halves. */
    private static float[] corner(View sticker, int sx, int sy) {
        float s = sticker.getScaleX();
        float cx = (sticker.getLeft() + sticker.getRight()) / 2f + sticker.getTranslationX();
        float cy = (sticker.getTop() + sticker.getBottom()) / 2f + sticker.getTranslationY();
        return new float[]{cx + sx * s * (sticker.getWidth() / 2f + 24), cy + sy * s * (sticker.getHeight() / 2f + 24)};
    }

    private View panel() {
        return editor.findViewById(R.id.edit_panel);
    }

    /** The row of a horizontal list (the HListView replacement's children). */
    private static ViewGroup row(View list) {
        return (ViewGroup) ((ViewGroup) list).getChildAt(0);
    }

    private static AlertDialog latestDialog(EditActivity editor) {
        return editor.currentDialog;
    }

    @Test
    public void textIsTypedReEditedOnDoubleTapAndDeletedOnTheLayer() throws Exception {
        openEditor();
        click(R.id.edit_menu_text);
        assertEquals(1, editor.stickerView.getMyTextCount());
        TextView text = editor.stickerView.getLastText();
        EditText box = (EditText) editor.findViewById(R.id.edit_text_box);
        assertTrue(box.hasFocus());

        keyboard(200);
        assertEquals(View.VISIBLE, editor.menuPanel.getVisibility());
        assertEquals(48 + 200, editor.menuPanel.getLayoutParams().height);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, editor.stickerView.getVisibility());
        box.setText("Hello");
        keyboard(0);
        assertEquals("Hello", text.getText().toString());
        assertEquals(View.VISIBLE, editor.stickerView.getVisibility());
        assertEquals(View.GONE, box.getVisibility());
        // The text tools come back for the new text.
        assertNotNull(editor.findViewById(R.id.radioGroup));

        // A double tap on the text opens it again in the box.
        box.setText("");
        tap(100, 100);
        time -= 900;
        tap(100, 100);
        idle();
        assertEquals("Hello", box.getText().toString());
        keyboard(200);
        box.setText("Hello world");
        keyboard(0);
        assertEquals("Hello world", text.getText().toString());
        assertEquals(1, editor.stickerView.getMyTextCount());

        // Its delete handle (top left) takes it off the layer.
        float[] delete = corner(text, -1, -1);
        tap(delete[0], delete[1]);
        idle();
        assertEquals(0, editor.stickerView.getMyTextCount());
        assertEquals(View.GONE, editor.findViewById(R.id.edit_touch_overlay).getVisibility());
    }
}
