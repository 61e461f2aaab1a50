/*
 * Offers a static draw hook that takes a Context and a Canvas and draws nothing on the canvas.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;
import android.graphics.Canvas;

public class CanvasHelper {

    public static void draw(Context context, Canvas canvas) {
    }
}
