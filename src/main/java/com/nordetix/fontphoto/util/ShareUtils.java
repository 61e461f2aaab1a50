package com.nordetix.fontphoto.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.constant.Constant;

public class ShareUtils {

	/**
	 * Sends the image to one app (ACTION_SEND image/*, with the share text and the store link);
	 * when that app is not installed, msgId is shown instead.
	 */
	public static void shareToPackage(Context context, Uri imageUri, String packageName, int msgId) {
		if (!DeviceUtil.isPackageInstalled(context, packageName)) {
			ToastUtil.showToast(context, msgId);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_msg)
				+ " http://play.google.com/store/apps/details?id=" + context.getPackageName() + "&" + Constant.SHARE_KEY);
		intent.setPackage(packageName);
		context.startActivity(intent);
	}
}
