/*
 * Process-wide singleton that registers three fullscreen units under location 1 with AdManager and
 * then decides how to display them. show launches ADActivity when AdController2 reports location 1
 * as loaded; otherwise it only asks for a load. init must run before show, because show ignores
 * every call until initialized is set. pause and resume just forward to AdController2.
 */
package com.nordetix.adlibrary.adManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nordetix.adlibrary.AdController2;
import com.nordetix.adlibrary.AdException;
import com.nordetix.adlibrary.AdInfo2;
import com.nordetix.adlibrary.AdManager;
import com.nordetix.adlibrary.R;

import java.util.HashMap;
import java.util.Map;

public class ADManager {

    private static ADManager instance = new ADManager();

    public static ADManager getInstance() {
        return instance;
    }

    /**
     * Set only at the end of init; while it is false, show does nothing.
     */
    private boolean initialized;

    private ADManager() {

    }

    public void init(Context context) {
        AdManager adManager = AdManager.getInstance();
        adManager.init(context);
        adManager.registerAd(new AdInfo2("ADMOB_FULLSCREEN_UNIT_ID_1", 3, 1, 0, 2));
        adManager.registerAd(new AdInfo2("ADMOB_FULLSCREEN_UNIT_ID_2", 3, 1, 0, 2));
        adManager.registerAd(new AdInfo2("ADMOB_FULLSCREEN_UNIT_ID_3", 3, 1, 0, 2));
        Map<Integer, Integer> templateMaps = new HashMap<>();
        templateMaps.put(3, R.layout.layout_admob_full_screen);
        // Location 1 is the same id that show, isAvailable's caller and ADActivity pass to
        // AdController2, so all of them refer to these three units.
        adManager.registerLocation(1, new String[]{"ADMOB_FULLSCREEN_UNIT_ID_1",
                "ADMOB_FULLSCREEN_UNIT_ID_2",
                "ADMOB_FULLSCREEN_UNIT_ID_3"},
                new int[]{0, 0, 0}, null, templateMaps);
        initialized = true;
    }

    public void show(Activity activity) {
        if (activity != null && initialized) {
            Log.e("ADManager", "showAD");
            if (isAvailable(1)) {
                Intent intent = new Intent(activity, ADActivity.class);
                activity.startActivity(intent);
            } else {
                // With nothing loaded, this call starts a load instead of opening the activity, so
                // a later show can succeed.
                AdController2.getInstance().loadAds(new int[]{1});
            }
        }
    }

    public boolean isAvailable(int location) {
        boolean result;
        try {
            // An unregistered location makes isAdLoaded throw AdException; this is reported as not
            // available rather than passed on to the caller.
            result = AdController2.getInstance().isAdLoaded(location);
        } catch (AdException e) {
            Log.e("Ad", "location have not registed");
            result = false;
        }
        return result;
    }

    public void pause() {
        AdController2.getInstance().pause();
    }

    public void resume() {
        AdController2.getInstance().resume();
    }
}
