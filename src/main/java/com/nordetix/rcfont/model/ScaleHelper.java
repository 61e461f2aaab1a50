/*
 * Turns a current/total ratio into a pixel size capped by a limit chosen from the heap available
 * to the app.
 */
package com.nordetix.rcfont.model;

import android.content.Context;

public class ScaleHelper {
    private int current;
    public int maxSize;
    private int total;
    float scale = 0;

    public ScaleHelper(Context context, int current, int total) {
        initMaxSize();
        this.current = current;
        this.total = total;
        scale = (float) current / total;
    }

    private void initMaxSize() {
        //最大可用内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;
        if (maxMemory > 64) {
            maxSize = 1080;
        } else if (maxMemory >= 48) {
            maxSize = 800;
        } else if (maxMemory > 32) {
            maxSize = 640;
        } else {
            maxSize = 480;
        }
    }

    public float getScale() {
        return scale;
    }

    /**
     * Example: with maxSize 800, current 300 and total 600 give 400. When current is at or above
     * total, the result is maxSize itself.
     */
    public int getScaledSize() {
        if (current >= total) {
            return maxSize;
        } else {
            return (int) (maxSize * getScale());
        }
    }
}
