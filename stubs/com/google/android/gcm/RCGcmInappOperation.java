package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push (GCM) helper's callback interface: what the app hands the push helper to
 * build its notifications. Push services are not rebuilt here.
 */
public interface RCGcmInappOperation {
    int getIconDrawableId();

    PendingIntent getIntentNewMaterial(Context context);

    PendingIntent getIntentActive(Context context);

    Intent getJumpIntentNewMatrial(Context context);

    Intent getJumpIntentActivity(Context context);

    NotificationInfo getLocalActiveNotificationInfo(Context context);
}
