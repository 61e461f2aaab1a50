/*
 * Supplies what RCGcmInappOperation asks for: the launcher icon, and for active notifications a
 * PendingIntent that opens SplashActivity as a launcher entry in a new task. The new-material and
 * jump-intent methods return null. getLocalActiveNotificationInfo builds the same PendingIntent
 * and bundles it with the decoded launcher bitmap and the notification title and description
 * strings.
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
import com.nordetix.fontphoto.activity.SplashActivity;

public class InAppIntentUtil implements RCGcmInappOperation {

	@Override
	public int getIconDrawableId() {
		
		
		return R.drawable.ic_launcher;
	}

	@Override
	public PendingIntent getIntentActive(Context context) {
		
		
		Intent notificationIntent = new Intent();
		notificationIntent.setAction(Intent.ACTION_MAIN);// 设置动作.
		notificationIntent.setClass(context, SplashActivity.class);// 设置要跳转的类..
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from outside an activity,
		// through a notification.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 and flags 0 with an equal intent make both methods get the same
		// PendingIntent from the system rather than two separate ones.
		PendingIntent pushIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		
		
		return pushIntent;
	}

	@Override
	public PendingIntent getIntentNewMaterial(Context context) {
		
		
		return null;
	}

	@Override
	public Intent getJumpIntentActivity(Context context) {
		
		
		return null;
	}

	@Override
	public Intent getJumpIntentNewMatrial(Context context) {
		
		
		return null;
	}
	
	@Override
	public NotificationInfo getLocalActiveNotificationInfo(Context context){
		/**
		 * 通知icon
		 */
		Bitmap icon=BitmapFactory.decodeResource(context.getResources(),  R.drawable.ic_launcher);
		
		
		
		/**
		 * 点击通知的意图
		 */
		Intent notificationIntent = new Intent();
		notificationIntent.setAction(Intent.ACTION_MAIN);// 设置动作.
		notificationIntent.setClass(context, SplashActivity.class);// 设置要跳转的类..
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pushIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		
		NotificationInfo notificationInfo=new NotificationInfo(pushIntent, context.getResources().getString(R.string.inapp_notify_title), context.getResources().getString(R.string.inapp_nofity_desc), icon);
		
		
		return notificationInfo;
		
	}

}
