/*
 * Robolectric tests that open the crop screen with extras like the photo picker's and check its
 * crop view's matrix and background and the editor intent it starts. Each test calls setup() on
 * CropActivity and then lets the main looper go idle. turnedPhoto writes a real JPEG whose EXIF
 * orientation turns it upright. placement builds the matrix values a test expects, and side reads
 * the square that both the view and the handed ResultSize must match. Storage permissions are
 * granted before setup in every test but the denial test, which drives the permission activity by
 * hand.
 */
package com.nordetix.fontphoto.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.fontphoto.view.NewCropView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The crop screen as the photo picker opens it: the photo laid out in the square that fits the
 * screen, moved, zoomed and put on a background, then handed to the editor; a photo that can't be
 * loaded; a refused storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards, so the photo
     * file never carries over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 100x50 JPEG whose EXIF says it was shot turned (upright it is 50x100). */
    private Uri turnedPhoto() throws Exception {
        File file = folder.newFile("photo.jpg");
        // The BufferedImage starts all black; only its 100x50 size and the orientation written
        // below matter to the tests.
        ImageIO.write(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // ORIENTATION_ROTATE_90 swaps the sides once the photo is loaded upright, so the tests
        // expect 50 wide and 100 tall.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes rewrites the existing file, so it must come after ImageIO has written the
        // JPEG.
        exif.saveAttributes();
        return Uri.fromFile(file);
    }

    /** Opens the crop screen with the extras the picker sends, storage access granted. */
    private CropActivity open(Uri uri, ResultSize resultSize) {
        // Granting before setup lets the activity go straight to loading; the last test shows that
        // without the grant it starts TedPermissionActivity instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("uri", uri).putExtra("fromPicker", true).putExtra("fromMain", true);
        // With no resultSize extra the activity uses its own default, which the second test
        // expects to be a 1080 wide result.
        if (resultSize != null) {
            intent.putExtra("resultSize", resultSize);
        }
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Idling runs the work posted during setup, which the tests rely on for the view sizes and
        // the initial matrix.
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    /**
     * The scale is applied first and the translation after it, so the offset is not scaled:
     * placement(2, 0, -50) gives {2,0,0, 0,2,-50, 0,0,1}.
     */
    private static float[] placement(float scale, float dx, float dy) {
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(dx, dy);
        float[] values = new float[9];
        m.getValues(values);
        return values;
    }

    private static void pickBackground(CropActivity crop, int position) {
        // The list's first child is the row of items; positions below the colour count pick
        // colours and positions from that count on pick patterns.
        ViewGroup row = (ViewGroup) ((ViewGroup) crop.findViewById(R.id.crop_background_list)).getChildAt(0);
        row.getChildAt(position).performClick();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same and the meta state is 0; a single-pointer event is
        // enough for the drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The side of the square that fits the crop screen's view area. */
    private static int side(CropActivity crop) {
        View area = crop.findViewById(R.id.crop_area);
        // The smaller side of the area is the largest square that fits in it.
        return Math.min(area.getWidth(), area.getHeight());
    }

    @Test
    public void pickedPhotoIsPlacedOnAPatternAndHandedToTheEditor() throws Exception {
        Uri uri = turnedPhoto();
        CropActivity crop = open(uri, new ResultSize(1080, 1080, 400, 400));
        NewCropView view = (NewCropView) crop.findViewById(R.id.CropImageView);
        // The result is shown as the square that fits the screen; its side is the view size.
        int side = side(crop);
        // The bound of 320 comes from the 320 px wide screen that the second test names.
        assertTrue(side > 0 && side < 320);
        assertEquals(side, view.getWidth());
        assertEquals(side, view.getHeight());
        // Upright 50x100, covering the square: centred vertically.
        assertArrayEquals(placement(side / 50f, 0, Math.round(-side / 2f)), view.getMatrixValues(), 0.001f);
        assertEquals(View.VISIBLE, crop.okView.getVisibility());

        // Fit: the whole photo inside the shown square, from its top to its bottom.
        crop.findViewById(R.id.crop_fit).performClick();
        // Fit scales by side/100, so the 100 px height maps exactly onto the square and the width
        // becomes side/2, inside it.
        Matrix fit = new Matrix();
        fit.setValues(view.getMatrixValues());
        RectF shown = new RectF(0, 0, 50, 100);
        fit.mapRect(shown);
        assertTrue(shown.toString(), shown.left >= 0 && shown.right <= side);
        assertEquals(0, shown.top, 0.001f);
        assertEquals(side, shown.bottom, 0.001f);
        // Fill restores the covering placement; the 50 px drag down then adds 50 to the y offset,
        // so with side 300 the offset goes from -150 to -100.
        crop.findViewById(R.id.crop_fill).performClick();
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 150);
        touch(view, MotionEvent.ACTION_UP, 100, 150);
        // The y offset is rounded to match the whole pixels expected from the activity's centring.
        float[] dragged = placement(side / 50f, 0, Math.round(-side / 2f) + 50);
        assertArrayEquals(dragged, view.getMatrixValues(), 0.001f);

        int colors = crop.getResources().getIntArray(R.array.crop_color_list).length;
        // Passing the colour count as the position selects the first pattern, which the editor
        // intent later names as pattern_01.
        pickBackground(crop, colors);
        BitmapDrawable tile = (BitmapDrawable) view.getBackground();
        assertEquals(Shader.TileMode.REPEAT, tile.getTileModeX());

        // OK creates the crop directory, starts the editor with the current matrix and finishes
        // the screen, as the checks below show.
        crop.okView.performClick();
        Intent edit = shadowOf(crop).getNextStartedActivity();
        assertEquals(CropActivity.EDIT_ACTIVITY, edit.getComponent().getClassName());
        assertEquals(uri.getPath(), edit.getStringExtra("imagePath"));
        assertArrayEquals(dragged, edit.getFloatArrayExtra("matrixValues"), 0.001f);
        ResultSize handed = (ResultSize) edit.getSerializableExtra("resultSize");
        assertEquals(400, handed.getReqImageWidth());
        assertEquals(side, handed.getViewWidth());
        assertEquals(side, handed.getViewHeight());
        assertEquals("pattern/pattern_01.png", edit.getStringExtra("patternPath"));
        // A pattern is chosen, so the colour extra is -1 rather than the colour list's value.
        assertEquals(-1, edit.getIntExtra("patternColor", 0));
        assertTrue(edit.getBooleanExtra("fromMain", false));
        assertTrue(new File(StoragePaths.cropDir).isDirectory());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void colourClearsThePatternAndWithoutAResultSizeTheDevicesSizeIsShownInTheSquare() throws Exception {
        CropActivity crop = open(turnedPhoto(), null);
        NewCropView view = (NewCropView) crop.findViewById(R.id.CropImageView);
        int side = side(crop);
        assertArrayEquals(placement(side / 50f, 0, Math.round(-side / 2f)), view.getMatrixValues(), 0.001f);

        int colors = crop.getResources().getIntArray(R.array.crop_color_list).length;
        // The second pattern is picked first and then the third colour, showing that a colour
        // replaces the pattern and its path is then null.
        pickBackground(crop, colors + 1);
        pickBackground(crop, 2);
        // The test expects the third entry of crop_color_list to be 0xFFF44336, shown directly as
        // a ColorDrawable.
        assertEquals(0xFFF44336, ((ColorDrawable) view.getBackground()).getColor());
        crop.okView.performClick();
        Intent edit = shadowOf(crop).getNextStartedActivity();
        assertNull(edit.getStringExtra("patternPath"));
        assertEquals(0xFFF44336, edit.getIntExtra("patternColor", 0));
        // A 320 px wide screen: the 1080 result, shown in the square.
        ResultSize handed = (ResultSize) edit.getSerializableExtra("resultSize");
        // Without a resultSize extra the requested width is the 1080 default.
        assertEquals(1080, handed.getReqImageWidth());
        assertEquals(side, handed.getViewWidth());
    }

    @Test
    public void photoThatCannotBeLoadedShowsTheFailToastAndLeaves() {
        // No provider for this content URI is registered in the test app, so the photo cannot be
        // opened.
        CropActivity crop = open(Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1"), null);
        assertEquals(crop.getString(R.string.rc_load_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void deniedStoragePermissionClosesTheCropScreen() {
        // Nothing is granted and no extras are given, so the activity asks for permissions by
        // starting TedPermissionActivity.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        Intent request = shadowOf(crop).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        // The result is denied for both requested permissions, one entry each, under the request
        // code 10 that the permission activity expects.
        Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get()
                .onRequestPermissionsResult(10, request.getStringArrayExtra("permissions"),
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(crop.isFinishing());
        // cropView stays null because the screen closes before the crop view is ever set up.
        assertNull(crop.cropView);
    }
}
