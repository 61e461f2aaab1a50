/*
 * Drives CommentRateDialog the way a download screen does. openScreen counts a start, asks
 * CommentPrefs whether the dialog is due, and shows it only if it is. Within one test the stored
 * preferences persist between openScreen calls, so the order of calls decides what is due. Rate
 * ends the prompt for good, while later leaves it due on the next start.
 */
package com.nordetix.commenratedialoglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The rate-us dialog as the download screens open it: count the start, show when due, and the
 * buttons' actions.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentRateDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What a download screen does when it opens; the dialog if it was shown. */
    private AlertDialog openScreen() {
        CommentPrefs.incrementStartTime(activity);
        if (!CommentPrefs.shouldShowDialog(activity)) {
            return null;
        }
        CommentRateDialog rate = new CommentRateDialog(activity, true);
        rate.showDialog();
        return rate.dialog;
    }

    private void tap(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // This advances 200 ms of main-looper time, so work the click posts with a delay has run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void rateOpensTheStorePageAndTheDialogNeverComesBack() {
        // Each test starts with fresh preferences, so the very first start is already due.
        AlertDialog dialog = openScreen();
        assertTrue(dialog.isShowing());
        tap(dialog, R.id.btn_comment_rate);
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(openScreen());
    }

    @Test
    public void laterClosesTheDialogAndTheNextStartShowsItAgain() {
        AlertDialog first = openScreen();
        tap(first, R.id.btn_comment_later);
        assertFalse(first.isShowing());
        assertTrue(openScreen().isShowing());
    }
}
