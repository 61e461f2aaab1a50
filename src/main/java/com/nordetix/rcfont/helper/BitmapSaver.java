/*
 * Writes a Bitmap to a file as JPEG at quality 100, creating missing parent folders first, and
 * reports the outcome as a boolean.
 */
package com.nordetix.rcfont.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * Grey outline Paint with a 4-pixel stroke, shared by the class and configured once in the
     * static block.
     */
    private static Paint paint = new Paint();

    static {
        paint.setColor(Color.parseColor("#c9c9c9"));
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns true only when compress succeeds. A file that cannot be opened, or an IOException
     * while writing or closing, yields false.
     */
    public static boolean saveBitmap(Bitmap bitmap, File image) {
        if (!image.getParentFile().exists()) {
            image.getParentFile().mkdirs();
        }
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(image.getAbsolutePath())) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            saved = false;
        }
        return saved;
    }
}
