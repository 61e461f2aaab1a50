package com.c.a;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the analytics SDK the event reporters call: an event is only logged.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(Context context, String category, String name) {
        Log.d("Analytics", category + ": " + name);
    }
}
