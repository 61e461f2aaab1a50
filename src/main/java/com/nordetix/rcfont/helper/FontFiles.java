/*
 * File helpers for fonts: building font and temp paths, turning a MagicTextView2's state into a
 * TextStyle, scaling bitmaps, and copying asset trees to local storage. copyAssetDir walks assets
 * recursively and writes each file byte for byte.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.activity.TextStyle;
import com.nordetix.rcfont.widget.MagicTextView2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FontFiles {
    public static String getFontFilePath(String fontName) {
        // Joins the name onto layoutDir with no check that the file exists.
        return FontDirs.layoutDir + File.separator + fontName;
    }

    public static String getFontTempPath(String unZipName) {
        return FontDirs.textUnzipDir + File.separator + unZipName;
    }

    public static TextStyle buildTextInfo(MagicTextView2 mv) {
        TextStyle textStyle = new TextStyle();
        String text = mv.getText().toString();
        // An empty or null text leaves textStyle.text at the TextStyle default.
        if (!TextUtils.isEmpty(text)) {
            textStyle.text = text;
        }
        textStyle.textColor = mv.getTextColor();
        Drawable drawable = mv.getBackground();
        // Only a solid ColorDrawable background can be reduced to one colour; other drawables
        // leave background at its default.
        if (drawable != null && drawable instanceof ColorDrawable) {
            textStyle.background = ((ColorDrawable) drawable).getColor();
        }
        textStyle.fontName = mv.getTypefaceName();
        textStyle.fontPath = mv.getTypefacePath();
        textStyle.gravity = mv.getGravity();
        return textStyle;
    }

    public static Bitmap scaleBitmap(Bitmap bitmapOrg, double w, double h) {
        float width = bitmapOrg.getWidth();
        float height = bitmapOrg.getHeight();
        Matrix matrix = new Matrix();
        // Scales each axis on its own, so the aspect ratio is not kept: a 200x100 bitmap asked for
        // 100x100 gets factors 0.5 and 1.0.
        matrix.postScale((float) w / width, (float) h / height);
        return Bitmap.createBitmap(bitmapOrg, 0, 0, (int) width, (int) height,
                matrix, true);
    }

    public static void copyAssetDir(Context context, String dirAssetsPath, String dirLocalPath) {
        try {
            String[] list = context.getAssets().list(dirAssetsPath);
            // A non-empty listing means a directory; an empty listing, whether for a file or an
            // empty folder, is copied as a file.
            if (list.length > 0) {
                // 如果是目录
                File dirLocalFile = new File(dirLocalPath);
                // An existing local directory is skipped whole, so files added to assets later are
                // not copied into it.
                if (!FontPathUtils.isFileMissing(dirLocalFile))
                    return;
                dirLocalFile.mkdirs();

                for (String fileName : list) {
                    String subAssetsPath = dirAssetsPath + "/" + fileName;
                    String subLocalPath = dirLocalPath + "/" + fileName;
                    copyAssetDir(context, subAssetsPath, subLocalPath);
                }
            } else {
                // 如果是文件
                try (InputStream is = context.getAssets().open(dirAssetsPath);
                     FileOutputStream fos = new FileOutputStream(new File(
                        dirLocalPath))) {
                    // Copies in 1 KB chunks until read returns -1; the try-with-resources block
                    // closes both streams.
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                    }
                    fos.flush();// 刷新缓冲区
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing asset, is only logged, and callers cannot tell that
            // the copy is incomplete.
            e.printStackTrace();
        }
    }
}
