package com.google.android.gcm;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * Stand-in for the push (GCM) helper's notification holder: the intent, texts and icon of one
 * local notification.
 */
public class NotificationInfo {
    public final PendingIntent intent;
    public final String title;
    public final String text;
    public final Bitmap icon;

    public NotificationInfo(PendingIntent intent, String title, String text, Bitmap icon) {
        this.intent = intent;
        this.title = title;
        this.text = text;
        this.icon = icon;
    }
}
