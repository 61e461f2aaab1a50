/*
 * Supplies the app icon, launch intents and notification text through RCGcmInappOperation. Only
 * the "active" hooks are filled, and both open SplashActivity as a launcher start in a new task.
 */
package com.nordetix.fontphoto.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gcm.NotificationInfo;
import com.google.android.gcm.RCGcmInappOperation;
import com.nordetix.fontphoto.R;

/**
 * GCM active notification.
 */
public class GcmNotificationOperation implements RCGcmInappOperation {
	@Override
	public int getIconDrawableId() {
		return R.drawable.ic_launcher;
	}

	@Override
	public PendingIntent getIntentNewMaterial(Context context) {
		// Returning null here and in the two jump methods leaves those hooks without a target.
		return null;
	}

	@Override
	public PendingIntent getIntentActive(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.setClass(context, com.nordetix.fontphoto.activity.SplashActivity.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Uses request code 0 and the same action, class and category as
		// getLocalActiveNotificationInfo, so both calls resolve to an equal PendingIntent.
		return PendingIntent.getActivity(context, 0, intent, 0);
	}

	@Override
	public Intent getJumpIntentNewMatrial(Context context) {
		return null;
	}

	@Override
	public Intent getJumpIntentActivity(Context context) {
		return null;
	}

	@Override
	public NotificationInfo getLocalActiveNotificationInfo(Context paramContext) {
		// Decodes the launcher icon into a bitmap, which goes into the NotificationInfo together
		// with the title and detail strings from resources.
		Bitmap iconBitmap = BitmapFactory.decodeResource(paramContext.getResources(),
				R.drawable.ic_launcher);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.setClass(paramContext, com.nordetix.fontphoto.activity.SplashActivity.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingActiveIntent = PendingIntent.getActivity(paramContext, 0, intent, 0);
		NotificationInfo notificationInfo = new NotificationInfo(pendingActiveIntent,
				paramContext.getResources().getString(R.string.gcm_active_title),
				paramContext.getResources().getString(R.string.gcm_active_detail_text), iconBitmap);
		return notificationInfo;
	}

}
