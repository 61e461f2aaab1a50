/*
 * Draws the watermark logo at its natural size in the bottom-right corner of a canvas, inset 20
 * pixels from both edges. For a 1000x800 canvas and a 100x50 logo, the destination rect is (880,
 * 730, 980, 780).
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.nordetix.fontphoto.R;

public class ImageWatermarkUtil {

	private static final int LOGO_OFFSET = 20;

	public static void addWatermark(Context context, Canvas canvas) {
		Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.watermark_logo);
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		Rect dst = new Rect(width - logo.getWidth() - LOGO_OFFSET, height - logo.getHeight() - LOGO_OFFSET, width
				- LOGO_OFFSET, height - LOGO_OFFSET);
		canvas.drawBitmap(logo, null, dst, null);
	}

	/**
	 * 是否需要向图片添加水印
	 */
	public static boolean isNeedAddWatermark(Context context) {

			return true;
	}

}
