/*
 * Tests reach LocalImagesPickActivity either from a home screen button through
 * PhotoPickerActivity, or by building it directly with extras. ImageIO writes the image files into
 * a JUnit temporary folder. Gallery images are also added to MediaStoreStandIn.rows, and the
 * Dropbox tests point the system property "dropbox.root" at a folder in the same temporary tree.
 * Folder scans, thumbnails and Dropbox listings complete on other threads, so the wait helpers
 * poll in steps of 20 ms, idling the main looper each time. They stop after at most 500 rounds,
 * about 10 seconds, and then assert.
 */
package com.nordetix.fontphoto.imagespick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.MediaStoreStandIn;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.activity.HomeActivity2;
import com.nordetix.fontphoto.activity.PhotoPickerActivity;
import com.nordetix.fontphoto.config.StoragePaths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The photo-picking jobs, started from the home screen's buttons: gallery folders and images,
 * the camera, Dropbox, and walking back. Native graphics, so files that are no image fail to decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so every test gets its
     * own images and its own Dropbox root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();


    @Before
    public void setUp() {
        // MediaStoreStandIn.install() runs before every test, and storage and camera permissions
        // are granted up front; no test answers a permission request.
        MediaStoreStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Writes a black 40×30 image at the given path under the temporary root. The format comes from
     * the file extension: "Holiday/sea.png" gives "png" and "Anim/a.gif" gives "gif". Parent
     * folders are made first because ImageIO.write does not create them. The width of 40 is the
     * one isBitmap later looks for. The path is added to rows only when inMediaStore is true, so
     * Dropbox and direct-path files stay out of the gallery scan.
     */
    private File image(String path, boolean inMediaStore) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), path.substring(path.lastIndexOf('.') + 1), file);
        if (inMediaStore) {
            MediaStoreStandIn.rows.add(file.getPath());
        }
        return file;
    }

    /** The home screen's button, the photo picker it opens, and the picker that one opens. */
    private LocalImagesPickActivity openPicker(int homeButton) {
        // Each hop follows the intent that was actually started, so extras set by home and
        // PhotoPickerActivity reach the pick activity; the "fromMain" assert checks one of them.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        home.findViewById(homeButton).performClick();
        Intent toPhotoPicker = shadowOf(home).getNextStartedActivity();
        PhotoPickerActivity photoPicker = Robolectric.buildActivity(PhotoPickerActivity.class, toPhotoPicker).setup().get();
        Intent toPick = shadowOf(photoPicker).getNextStartedActivity();
        assertTrue(toPick.getBooleanExtra("fromMain", false));
        return Robolectric.buildActivity(LocalImagesPickActivity.class, toPick).setup().get();
    }

    private static Fragment fragment(LocalImagesPickActivity pick, int id) {
        // Looks a fragment up by its container id in the pick activity's support fragment manager.
        return pick.getSupportFragmentManager().findFragmentById(id);
    }

    /** Lets the loader threads work and the main looper deliver, until the adapter shows count rows. */
    private static void waitForCount(Adapter adapter, int count) throws InterruptedException {
        // Stops as soon as the count matches, otherwise after 500 rounds of 20 ms. The final
        // assert then reports the count actually reached.
        for (int i = 0; i < 500 && adapter.getCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, adapter.getCount());
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // Polls the same way as waitForCount but waits for a queued start. peek leaves the intent
        // in place, and the final get removes and returns it, or null if nothing was started in
        // time.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensCrop(Intent crop, Uri uri) {
        // Every pick path must produce this crop intent: CropActivity by class name, exactly the
        // given URI in "uri", both flags true, and a "resultSize" extra of any value.
        assertEquals("com.nordetix.fontphoto.activity.CropActivity", crop.getComponent().getClassName());
        assertEquals(uri, crop.getParcelableExtra("uri"));
        assertTrue(crop.getBooleanExtra("fromPicker", false));
        assertTrue(crop.getBooleanExtra("fromMain", false));
        assertTrue(crop.getExtras().get("resultSize") != null);
    }

    @Test
    public void galleryListsFoldersAndOpensThePickedImageInCrop() throws Exception {
        // Two registered images in one folder should give a single folder row whose count text
        // says 2.
        File sea = image("Holiday/sea.png", true);
        image("Holiday/sun.jpg", true);
        LocalImagesPickActivity pick = openPicker(R.id.home_gallery);

        AdapterView<?> folders = (AdapterView<?>) fragment(pick, R.id.frag_dirs).getView();
        waitForCount(folders.getAdapter(), 1);
        View row = folders.getAdapter().getView(0, null, folders);
        assertEquals("Holiday", ((TextView) row.findViewById(R.id.label)).getText().toString());
        // The expected count text is pick_nocrop_dir_item_tip formatted with 2 and wrapped in
        // parentheses.
        assertEquals("(" + pick.getString(R.string.pick_nocrop_dir_item_tip, 2) + ")",
                ((TextView) row.findViewById(R.id.image_count)).getText().toString());
        ImageView thumbnail = (ImageView) row.findViewById(R.id.dir_thumbnail);
        // The thumbnail loads on another thread. The loop waits for a BitmapDrawable 40 pixels
        // wide, the width of the written images, so a placeholder drawable does not pass.
        for (int i = 0; i < 500 && !isBitmap(thumbnail.getDrawable(), 40); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(isBitmap(thumbnail.getDrawable(), 40));

        // The looper is idled after the click so the folder's images fragment is in place before
        // frag_images is read.
        folders.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> images = (AdapterView<?>) fragment(pick, R.id.frag_images).getView();
        assertTrue(fragment(pick, R.id.frag_images).isVisible());
        assertEquals(2, images.getAdapter().getCount());
        // Position 0 must be sea.png. Picking it starts crop with that file's URI and finishes the
        // pick activity.
        images.performItemClick(null, 0, 0);
        assertOpensCrop(shadowOf(pick).getNextStartedActivity(), Uri.fromFile(sea));
        assertTrue(pick.isFinishing());
    }

    @Test
    public void folderGridShowsTheOwnAppInItsAdSlotWhenTheAdHasNoFill() throws Exception {
        // With one own-app row stored and no ad fill, the folder list must have two entries: the
        // real folder at position 0 and the ad slot at position 1, whose title view shows the
        // app's name. The stored row's store URI is empty, which this test never uses.
        AdManager.getDatabase(RuntimeEnvironment.getApplication()).saveApps(Collections.singletonList(new AppInfo(7, "Mirror",
                "com.nordetix.mirror", "", "", "Mirror your photos", 4, "0", 0, "Photo", 1001, "")));
        image("Holiday/sea.png", true);
        LocalImagesPickActivity pick = openPicker(R.id.home_gallery);

        AdapterView<?> folders = (AdapterView<?>) fragment(pick, R.id.frag_dirs).getView();
        waitForCount(folders.getAdapter(), 2);
        View slot = folders.getAdapter().getView(1, null, folders);
        assertEquals("Mirror", ((TextView) slot.findViewById(R.id.facebook_native_ad_title)).getText().toString());
    }

    private static boolean isBitmap(Drawable drawable, int width) {
        // A drawable that is not a BitmapDrawable, or one with another width, gives false.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == width;
    }

    @Test
    public void gifAndUndecodableFilesAreRefused() throws Exception {
        // A readable GIF and a text file named b.jpg go to showDirImages as direct paths, with
        // nothing registered in rows. Clicking each must show a toast (only the latest toast's
        // text is checked), start nothing and leave the activity open.
        File gif = image("Anim/a.gif", false);
        File broken = new File(gif.getParentFile(), "b.jpg");
        Files.write(broken.toPath(), "not an image".getBytes());
        LocalImagesPickActivity pick = Robolectric.buildActivity(LocalImagesPickActivity.class).setup().get();
        pick.showDirImages("Anim", Arrays.asList(gif.getPath(), broken.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> images = (AdapterView<?>) fragment(pick, R.id.frag_images).getView();
        images.performItemClick(null, 0, 0);
        images.performItemClick(null, 1, 0);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(pick.getString(R.string.bad_picture), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pick).getNextStartedActivity());
        assertFalse(pick.isFinishing());
    }

    @Test
    public void cameraCapturesIntoTheCameraFolderAndOpensThePhotoInCrop() {
        // The camera button makes the pick activity start a capture at once, and its output URI
        // must lie in StoragePaths.cameraDir. A RESULT_OK result with null data must still open
        // crop with that same output URI.
        LocalImagesPickActivity pick = openPicker(R.id.home_camera);
        Intent capture = shadowOf(pick).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(new File(StoragePaths.cameraDir), new File(output.getPath()).getParentFile());
        shadowOf(pick).receiveResult(capture, Activity.RESULT_OK, null);
        assertOpensCrop(shadowOf(pick).getNextStartedActivity(), output);
    }

    /** The picker is recreated while the camera app is open: no second capture, and the photo still reaches crop. */
    @Test
    public void cameraPhotoSurvivesRecreationWhileTheCameraIsOpen() {
        // The "camera" extra makes the activity start the capture during setup. After recreate(),
        // the new instance must start nothing. A RESULT_OK result for request code 1 must then
        // still open crop with the first output URI, so that URI is carried across the recreation.
        ActivityController<LocalImagesPickActivity> controller = Robolectric.buildActivity(LocalImagesPickActivity.class,
                new Intent().putExtra("camera", true).putExtra("fromMain", true)).setup();
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        controller.recreate();
        LocalImagesPickActivity pick = controller.get();
        assertNull(shadowOf(pick).getNextStartedActivity());
        shadowOf(pick).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertOpensCrop(shadowOf(pick).getNextStartedActivity(), output);
    }

    /** Dropbox over a folder holding Trips/sea.png and notes.txt (no thumbnail, so not listed). */
    private CloudDropboxImageFragment openDropboxTrips(LocalImagesPickActivity pick) throws Exception {
        // Points "dropbox.root" at a fresh folder before the Dropbox menu item is clicked. The
        // root listing must hold only /Trips, and clicking it must replace the listing with
        // /Trips/sea.png. The second listing is polled the same way as waitForCount because it
        // arrives on another thread.
        File root = tmp.newFolder("dropbox");
        System.setProperty("dropbox.root", root.getPath());
        image("dropbox/Trips/sea.png", false);
        Files.write(new File(root, "notes.txt").toPath(), "hello".getBytes());
        shadowOf(pick).clickMenuItem(R.id.button_dropbox);
        CloudDropboxImageFragment dropbox = (CloudDropboxImageFragment) fragment(pick, R.id.frag_dropbox);
        waitForCount(dropbox.adapter, 1);
        assertEquals("/Trips", dropbox.adapter.getItems().get(0).getEntry().path);
        ((AdapterView<?>) dropbox.getView().findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        for (int i = 0; i < 500 && !"/Trips/sea.png".equals(dropbox.adapter.getItems().get(0).getEntry().path); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/Trips/sea.png", dropbox.adapter.getItems().get(0).getEntry().path);
        return dropbox;
    }

    @Test
    public void dropboxDownloadsThePickedImageAndOpensItInCrop() throws Exception {
        LocalImagesPickActivity pick = Robolectric.buildActivity(LocalImagesPickActivity.class,
                new Intent().putExtra("fromMain", true)).setup().get();
        CloudDropboxImageFragment dropbox = openDropboxTrips(pick);
        // Waits a fixed 600 ms, without idling the looper, before the image is clicked.
        Thread.sleep(600);
        ((AdapterView<?>) dropbox.getView().findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        Intent crop = waitForStart(pick);
        // The crop URI is whatever the download produced, so assertOpensCrop checks it against
        // itself. The byte comparison then proves that the local file is an exact copy of the
        // source image.
        Uri uri = crop.getParcelableExtra("uri");
        assertOpensCrop(crop, uri);
        assertArrayEquals(Files.readAllBytes(new File(tmp.getRoot(), "dropbox/Trips/sea.png").toPath()),
                Files.readAllBytes(new File(uri.getPath()).toPath()));
    }

    /** A folder whose listing fails has no parent entry: back still goes up to the root. */
    @Test
    public void backFromAFolderWhoseListingFailedGoesToTheRoot() throws Exception {
        LocalImagesPickActivity pick = Robolectric.buildActivity(LocalImagesPickActivity.class).setup().get();
        // The property is set after the activity is built but before the Dropbox menu item is
        // clicked.
        System.setProperty("dropbox.root", tmp.newFolder("dropbox").getPath());
        File sea = image("dropbox/Trips/sea.png", false);
        shadowOf(pick).clickMenuItem(R.id.button_dropbox);
        CloudDropboxImageFragment dropbox = (CloudDropboxImageFragment) fragment(pick, R.id.frag_dropbox);
        waitForCount(dropbox.adapter, 1);
        // Deletes the image and its folder after the root listing shows /Trips, so the click lists
        // a folder that no longer exists and must come back empty. Back must then reload the root,
        // showing /Trips again with currentPath "/".
        Files.delete(sea.toPath());
        Files.delete(sea.getParentFile().toPath());
        ((AdapterView<?>) dropbox.getView().findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        waitForCount(dropbox.adapter, 0);
        pick.onBackPressed();
        waitForCount(dropbox.adapter, 1);
        assertEquals("/", dropbox.currentPath);
    }

    /** At the top, back passes the interstitial point (no fill here, so no ad page) and leaves. */
    @Test
    public void backWalksUpAndLeavesAtTheTop() throws Exception {
        LocalImagesPickActivity pick = Robolectric.buildActivity(LocalImagesPickActivity.class).setup().get();
        CloudDropboxImageFragment dropbox = openDropboxTrips(pick);
        // The first back goes from /Trips to the root listing, polled until /Trips is listed
        // again. The second back, at the root, returns to the folder list.
        pick.onBackPressed();
        for (int i = 0; i < 500 && !"/Trips".equals(dropbox.adapter.getItems().get(0).getEntry().path); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/", dropbox.currentPath);
        pick.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(pick, R.id.frag_dirs).isVisible());

        // An empty folder shown through showDirImages must take one back press to return to the
        // folder list without finishing. Only a further back at the folder list finishes the
        // activity, and no intent is started.
        pick.showDirImages("Holiday", new ArrayList<String>());
        shadowOf(Looper.getMainLooper()).idle();
        pick.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(pick, R.id.frag_dirs).isVisible());
        assertFalse(pick.isFinishing());
        pick.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pick.isFinishing());
        assertNull(shadowOf(pick).getNextStartedActivity());
    }
}
