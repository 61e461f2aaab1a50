/*
 * Drives RCAd's home-page native slot and the ad preferences' show caps under Robolectric.
 * loadHomePageAd builds the slot with two Slot recorders, the slot's own and the Facebook one's,
 * then loads it, shows it and drains the main looper, so the callbacks have landed before the
 * asserts run. Whether the slot falls back to an own app depends only on what a test saves into
 * the more-apps table. The cap tests count shows through a preference and then ask whether one
 * more may run.
 */
package com.nordetix.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.AdError;
import com.nordetix.ad.bean.AdSize;
import com.nordetix.ad.bean.FacebookFullScreenAd;
import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.SimpleNativeAdStateChangeListener;
import com.nordetix.ad.preference.AbsAdPreference;
import com.nordetix.ad.preference.CustomAdPreference;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The photo picker's native ad slot (RCAd.buildHomePageNativeAd) and the daily caps the ad
 * preferences keep.
 */
@RunWith(RobolectricTestRunner.class)
public class RCAdTest {
    /**
     * Used where no activity is needed: noFillAndNoOwnAppLeavesTheSlotEmpty passes it as the
     * slot's host instead of an activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what an ad reports. */
    static class Slot extends SimpleNativeAdStateChangeListener {
        NativeAd ad;
        /**
         * These stay null until their callback fires, so an assert on one that never fired ends in
         * a NullPointerException from the (int) unboxing, not in a value mismatch.
         */
        Integer failed;
        Integer cannotShow;

        @Override
        public void onAdLoaded(NativeAd ad) {
            this.ad = ad;
        }

        @Override
        public void onAdLoadFailed(int errorCode) {
            failed = errorCode;
        }

        @Override
        public void onAdCannotShow(int cause) {
            cannotShow = cause;
        }
    }

    /** The more-apps table is shared by the whole run: each test starts and ends with it empty. */
    @Before
    @After
    public void emptyTheMoreAppsList() {
        AdManager.getDatabase(context).saveApps(Collections.<AppInfo>emptyList());
    }

    /**
     * The array holds the slot's own recorder at index 0 and the Facebook recorder at index 1.
     * Idling the main looper after show lets posted callbacks run before the caller reads the
     * recorders.
     */
    private Slot[] loadHomePageAd(Context host) throws Exception {
        Slot slot = new Slot();
        Slot facebook = new Slot();
        RCAd ad = RCAd.buildHomePageNativeAd(host, slot, facebook);
        ad.loadAd();
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        return new Slot[]{slot, facebook};
    }

    @Test
    public void noFillShowsTheOwnAppFromTheMoreAppsList() throws Exception {
        // With one app saved, the Facebook request's no-fill is followed by an ad built from this
        // row, whose title and body come from the row's name and description fields.
        AdManager.getDatabase(context).saveApps(Collections.singletonList(new AppInfo(7, "Mirror",
                "com.nordetix.mirror", "", "", "Mirror your photos", 4, "0", 0, "Photo", 1001,
                "market://details?id=com.nordetix.mirror")));
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        Slot[] slots = loadHomePageAd(picker);
        assertEquals(AdError.NO_FILL.getErrorCode(), (int) slots[1].failed);
        assertEquals("Mirror", slots[0].ad.getAdTitle());
        assertEquals("Mirror your photos", slots[0].ad.getAdBody());
        // A tap on the slot opens the app's store page (the app is not installed).
        View cell = new View(picker);
        // applyAdView puts the ad's click handling on a plain view, and the activity it starts
        // carries the row's download address as its data.
        slots[0].ad.applyAdView(cell);
        cell.performClick();
        Intent store = shadowOf(picker).getNextStartedActivity();
        assertEquals("market://details?id=com.nordetix.mirror", store.getDataString());
    }

    @Test
    public void noFillAndNoOwnAppLeavesTheSlotEmpty() throws Exception {
        // This is the same flow with the table empty: no ad is delivered, and the slot's own
        // recorder receives failure code 0.
        Slot[] slots = loadHomePageAd(context);
        assertNull(slots[0].ad);
        assertEquals(0, (int) slots[0].failed);
    }

    @Test
    public void popupPastItsDailyCapCannotShow() throws Exception {
        AbsAdPreference preference = AbsAdPreference.getInstance(CustomAdPreference.class);
        // After three shows counted through the custom-ad preference, loadAd reports cannot-show
        // with the cause the test expects, instead of loading.
        for (int i = 0; i < 3; i++) {
            preference.addShowTime(context);
        }
        Slot popup = new Slot();
        RCAd ad = new RCAd(context, AdSize.CUSTOM_POPUP, false);
        ad.setOnAdStateChangeListener(popup);
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1111, (int) popup.cannotShow);
    }

    @Test
    public void fullScreenCapOfAPlacementIsClearedWhenTheAppStarts() throws Exception {
        FacebookFullScreenAd ad = new FacebookFullScreenAd(context, AdSize.FACEBOOK_FULL_SCREEN, "key", "share_back");
        // With the placement's session value set to 1, a single recorded show is enough to make
        // isCouldShowAd false. appStart then clears what blocked it, and the same ad may show
        // again.
        AdSize.FACEBOOK_FULL_SCREEN.getPreference().setSessionById(context, "share_back", 1);
        ad.addShowTime(context);
        assertFalse(ad.isCouldShowAd(context));
        RCAd.appStart(context);
        assertTrue(ad.isCouldShowAd(context));
    }
}
