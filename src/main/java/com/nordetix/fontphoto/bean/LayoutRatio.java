/*
 * Fixed width:height ratios. Each constant computes its float ratio once in the constructor and
 * scales it to pixel sizes whose longer side is MAX_SIZE. getRatioIndex returns the position in
 * declaration order, so reordering the constants changes every index.
 */
package com.nordetix.fontphoto.bean;

import java.util.Arrays;
import java.util.List;

public enum LayoutRatio {

    RATIO_1_1(1, 1), RATIO_7_8(7, 8), RATIO_3_4(3, 4), RATIO_5_7(5, 7), RATIO_2_3(
            2, 3), RATIO_3_5(3, 5), RATIO_9_16(9, 16), RATIO_4_3(4, 3);

    public final static int MAX_SIZE = 1080;

    private int w;

    private int h;
    float ratioValue = 0;

    LayoutRatio(int w, int h) {

        this.w = w;
        this.h = h;
        ratioValue = (float) w / h;

    }

    public float ratioValue() {
        return ratioValue;
    }

    public String getString() {
        return w + ":" + h;
    }

    public int getHeight() {
        return h;
    }

    public int getWidth() {
        return w;
    }

    /**
     * Wide or square ratios use the full 1080 pixels; tall ones scale it down, e.g. 9:16 gives
     * (int) (1080 * 0.5625) = 607.
     */
    public int getRealWidth() {
        if (w >= h) {
            return MAX_SIZE;
        }
        return (int) (MAX_SIZE * ratioValue());
    }

    /**
     * Only ratios wider than tall take the division, which shortens the height in the same way.
     */
    public int getRealHeight() {
        if (h >= w) {
            return MAX_SIZE;
        }
        return (int) (MAX_SIZE / ratioValue());
    }

    public static List<LayoutRatio> getAvailableData() {
        LayoutRatio[] values = LayoutRatio.values();
        return Arrays.asList(values);
    }

    /**
     * Returns -1 for null, since indexOf then finds no match.
     */
    public static int getRatioIndex(LayoutRatio ratio) {
        List<LayoutRatio> ratioList = getAvailableData();
        return ratioList.indexOf(ratio);
    }
}
