package com.nordetix.fontphoto.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;

import com.nordetix.ad.widget.RCExitAdDialog;
import com.nordetix.fontphoto.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Back on the home screen opens the exit dialog; the exit ad has no fill (the Facebook stand-in),
 * and the dialog still lets the user leave or stay.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    private HomeActivity2 home;
    private Dialog dialog;

    @Before
    public void backOpensTheExitDialog() {
        home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RCExitAdDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void exitReleasesMemoryAndLeaves() {
        ImageLoader.getInstance().getMemoryCache().put("icon", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        dialog.findViewById(R.id.tv_exit).performClick();
        assertNull(ImageLoader.getInstance().getMemoryCache().get("icon"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void cancelStaysOnTheHomeScreen() {
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
