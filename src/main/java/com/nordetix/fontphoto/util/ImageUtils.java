/*
 * Static bitmap helpers. One saves a bitmap as a JPEG under a FontStudio folder on external
 * storage and announces it to the media scanner. Others choose a power-of-two decode sample size,
 * build center-crop and center-inside matrices, and cut a circular bitmap. The matrix helpers
 * write into the caller's Matrix and return the scale they used.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;

import com.nordetix.image.loader.ExifUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	
	private final static String[] IMAGE_EXTENSIONS = {
		"jpg",
		"png",
		"gif",
		"bmp",
		"jpeg",
		"jfif",
		"tif",
		"tiff",
		"ico"
	};
	
	/**
	 * 保存图片到扩展存储，文件夹为FontStudio
	 * @param context
	 * @param bitmap
	 * @return uri，失败时为null
	 */
	public static Uri saveBitmap(Context context, Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(), "/FontStudio/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name is the current time in milliseconds, so two saves in the same millisecond
		// target the same file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			
			ExifUtils.updateExif(context, file);
			
			scanMediaFile(context, file.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		
		return Uri.fromFile(file);
	}
	
    private static void scanMediaFile(Context context, String path) {
    	// Broadcasts the file's Uri so the media scanner indexes the new image.
    	Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
	
	/**
	 * 计算sampleSize
	 * @param options
	 * @param reqWidth 图片实际显示的大小 px
	 * @param reqHeight 图片实际显示的大小 px
	 */
	public static void calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Needs outWidth and outHeight already filled, as a decode with inJustDecodeBounds does.
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		
		// The size doubles while both halved sides stay above the request. For 4000x3000 asked at
		// 1000x750, the halves are 2000x1500; the test passes at 1 and fails at 2 because 750 is
		// not above 750. That gives 2, a 2000x1500 decode that still covers the request.
		if (height > reqHeight || width > reqWidth) {
			
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			
			while ((halfHeight / inSampleSize) > reqHeight 
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		
		options.inSampleSize = inSampleSize;
	}
	
	/**
	 * setup a matrix to scale and translate the given Bitmap, using Center Crop
	 * @param m 输出参数
	 * @param bitmap
	 * @param dw 图片实际显示大小 px
	 * @param dh 图片实际显示大小 px
	 * @return 缩放比例
	 */
	public static float setCenterCropMatrix(Matrix m, Bitmap bitmap, int dw, int dh) {
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		
		float scale;
		float dx = 0;
		float dy = 0;
		
		// Compares aspect ratios by cross-multiplying, so a wider bitmap is scaled to fit the
		// height and overflows sideways. For 200x100 into 100x100 this gives scale 1 and dx -50,
		// cropping 50 px on each side.
		if (bw * dh > dw * bh) {
			scale = (float) dh / bh;
			dx = (dw - bw * scale) * 0.5f;
		} else {
			scale = (float) dw / bw;
			dy = (dh - bh * scale) * 0.5f;
		}
		
		m.setScale(scale, scale);
		m.postTranslate(Math.round(dx), Math.round(dy));
		
		return scale;
	}
	
	/**
	 * setup a matrix to scale and translate the given Bitmap,
	 * Using Center Inside scale algorithm
	 * @param m 输出参数
	 * @param bitmap
	 * @param dw 图片实际显示大小 px
	 * @param dh 图片实际显示大小 px
	 * @return 缩放比例
	 */
	public static float setCenterInsideMatrix(Matrix m, Bitmap bitmap, int dw, int dh) {
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		
		float scale;
		float dx = 0;
		float dy = 0;
		
		float scaleX = (float) dw / bw;
		float scaleY = (float) dh / bh;
		
		// The smaller scale makes the whole bitmap fit, and the leftover space on the other axis
		// is split evenly. For 200x100 into 100x100 this gives scale 0.5 and dy 25.
		scale = Math.min(scaleX, scaleY);
		
		if (scaleX > scaleY) {
			dx = (dw - bw * scale) * 0.5f;
		} else {
			dy = (dh - bh * scale) * 0.5f;
		}
		
		m.setScale(scale, scale);
		m.postTranslate(Math.round(dx), Math.round(dy));
		
		return scale;
	}
	
	/**
	 * convert Bitmap to Rounded Bitmap
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		
		int decorWidth;
		int decorHeight;

		float srcLeft = 0;
		float srcTop = 0;
		float srcRight = width;
		float srcBottom = height;

		float dstLeft = 0;
		float dstTop = 0;
		float dstRight = width;
		float dstBottom = height;

		float r = 0;

		// The output is a square the size of the shorter side. A tall bitmap keeps its top square
		// and a wide one its horizontally centered square, so 300x200 takes source x from 50 to
		// 250.
		if (width <= height) {
			// Integer division, so an odd side of 101 gives a radius of 50.
			r = width / 2;
			decorWidth = width;
			decorHeight = width;
			
			srcLeft = 0;
			srcTop = 0;
			srcRight = width;
			srcBottom = width;
			
			dstBottom = width;
			dstRight = width;
		} else {
			r = height / 2;
			decorWidth = height;
			decorHeight = height;
			
			srcLeft = (width - height) / 2;
			srcTop = 0;
			srcRight = width - srcLeft;
			srcBottom = height;
			
			dstRight = height;
			dstBottom = height;
		}

		Bitmap output = Bitmap.createBitmap(decorWidth, decorHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Rect src = new Rect((int)srcLeft, (int)srcTop, (int)srcRight, (int)srcBottom);
		final Rect dst = new Rect((int)dstLeft, (int)dstTop, (int)dstRight, (int)dstBottom);
		final RectF rectF = new RectF(dst);

		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true) ;

		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, r, r, paint);

		// A rounded rect whose radius is half the side is a circle, and SRC_IN then keeps bitmap
		// pixels only where that circle was painted, leaving the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		
		return output;
	}
	
	
}
