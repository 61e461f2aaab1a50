package com.nordetix.photopiplib.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in Java (radius 1 to 100; RenderScript stops at 25): three passes of a box blur
 * across and down, which comes close to a Gaussian blur.
 */
public class BlurUtils {

    /**
     * A new blurred bitmap of the same size; the source is left as it is.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.min(radius, 100));
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, r, 1, w);
            boxBlur(buffer, pixels, h, w, r, w, 1);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Averages each pixel of every line with its r neighbours on either side (edges repeated).
     * step is the distance between neighbours in a line, lineStep between lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[start + clamp(i, length) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (a / window) << 24 | (red / window) << 16 | (green / window) << 8 | blue / window;
                int leaving = in[start + clamp(i - r, length) * step];
                int entering = in[start + clamp(i + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
