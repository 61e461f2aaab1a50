/*
 * Every test builds a fresh home activity and checks the intent that one control sends out, read
 * from Robolectric's queue of started activities. Menu items go through the menu helper. Buttons
 * use performClick and list rows use performItemClick.
 */
package com.nordetix.fontphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.nordetix.fontphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Each job of the home screen, from the control the user touches to the intent it sends out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivity2Test {
    private HomeActivity2 home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
    }

    /**
     * Feeds a fake menu item with the given id to the activity and fails unless the activity
     * reports it handled. It then pops the started intent; getNextStartedActivity removes it from
     * the queue, so consecutive calls each see only their own intent.
     */
    private Intent menu(int id) {
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(id)));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void updateAndRateOpenThisAppsStorePage() {
        // Update and Rate must both produce the same store URI, built from the app's own package
        // name.
        String page = "market://details?id=" + home.getPackageName();
        assertEquals(page, menu(R.id.menu_update).getDataString());
        assertEquals(page, menu(R.id.menu_rate).getDataString());
    }

    @Test
    public void feedbackWritesAMailToTheFeedbackAddress() {
        // The mail intent arrives wrapped in the started intent's EXTRA_INTENT, as a chooser wraps
        // it, so it is unwrapped before its action, mailto address and subject are checked.
        Intent mail = menu(R.id.menu_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(R.string.feedback_email), mail.getDataString());
        assertEquals(home.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareSendsTheStoreLinkOfTheApp() {
        // The intent is unwrapped in the same way as for feedback. Only the end of the shared text
        // is checked, so any wording before "id=<package>" passes.
        Intent share = menu(R.id.menu_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void privacyItemOpensThePolicyScreen() {
        assertEquals(PrivacyPolicyActivity.class.getName(), menu(R.id.menu_privacy).getComponent().getClassName());
    }

    @Test
    public void followUsOpensTheInstagramProfile() {
        // The intent must target the Instagram app's package and a profile URI under its "_u/"
        // path; the user name after that path is not checked.
        home.findViewById(R.id.home_follow).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals("com.instagram.android", profile.getPackage());
        assertTrue(profile.getDataString().startsWith("http://instagram.com/_u/"));
    }

    @Test
    public void sloganOpensTheStorePageOfItsApp() {
        ListView slogans = (ListView) home.findViewById(R.id.home_slogan_list);
        // Position 2 of the slogan list must lead to the app named by rc_nocrop_packagename. A
        // click with a null view and id 0 is enough to reach the list's item listener.
        slogans.performItemClick(null, 2, 0);
        assertEquals("market://details?id=" + home.getString(R.string.rc_nocrop_packagename),
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
