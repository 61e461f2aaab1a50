package com.c.a;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the analytics SDK (the one role the code also calls as com.stats.*,
 * com.analytics.tracking and com.tracking.analytics): events and sessions are only logged.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(Context context, String category, String name) {
        Log.d("Analytics", category + ": " + name);
    }

    /** An event with no category. */
    public static void a(Context context, String name) {
        Log.d("Analytics", name);
    }

    /** A screen's session starts. */
    public static void onResume(Context context) {
        Log.d("Analytics", "resume " + context.getClass().getSimpleName());
    }

    /** A screen's session ends. */
    public static void onPause(Context context) {
        Log.d("Analytics", "pause " + context.getClass().getSimpleName());
    }
}
