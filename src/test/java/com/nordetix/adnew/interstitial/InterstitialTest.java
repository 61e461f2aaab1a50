package com.nordetix.adnew.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nordetix.adlibrary.AdManager;
import com.nordetix.adlibrary.adManage.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An interstitial point of a screen: with the ad units registered at application start, the
 * request runs through the ad library and, with no fill, opens no ad page.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void interstitialPointWithNoFillOpensNothing() {
        assertEquals(3, AdManager.getInstance().getAds().size());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SmaatoInterstitialManager manager = SmaatoInterstitialManager.getInstance(screen);
        manager.showAd();
        manager.onAdClosed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ADManager.getInstance().isAvailable(1));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
