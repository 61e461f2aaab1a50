/*
 * Picks target image sizes from the heap limit and keeps a chosen save size in preferences.
 * initSizes maps maximum memory to a base value, derives three sizes into LayoutConstants, then
 * loads the stored save size into screenHeightSmall, first storing the medium size if none is
 * saved. The three use methods persist one of those sizes as the save size and mirror it into
 * screenHeightSmall, running initSizes first if that size is still unset.
 */
package com.nordetix.layoutlib.util;

import android.content.Context;

import com.nordetix.layoutlib.LayoutConstants;

public class ImageSizeManager {

    public static void initSizes(Context context) {
        int value = 800;
        int totalMemory = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;

        // 按最大可用内存（MB）选择基准尺寸
        if (totalMemory > 256) {
            value = 1440;
        } else if (totalMemory > 128) {
            value = 1280;
        } else if (totalMemory > 64) {
            value = 1080;
        } else if (totalMemory >= 48) {
            value = 800;
        } else if (totalMemory > 32) {
            value = 640;
        } else {
            value = 480;
        }

        // For a 200 MB limit the base is 1280, giving 1024, 1280 and 1536.
        LayoutConstants.screenWidthSmall = (int) (0.8f * value);
        LayoutConstants.screenWidth = value;
        LayoutConstants.screenHeight = (int) (1.2f * value);
        int savesize = PrefsHelper.getInt(context, "savesize");
        // A stored 0 counts as unset because getInt returns 0 for a missing key.
        if (savesize <= 0) {
            PrefsHelper.saveInt(context, "savesize", LayoutConstants.screenWidth);
        }
        LayoutConstants.screenHeightSmall = PrefsHelper.getInt(context, "savesize");
    }

    public static void useSmallSize(Context context) {
        if (LayoutConstants.screenWidthSmall <= 0) {
            initSizes(context);
        }
        PrefsHelper.saveInt(context, "savesize", LayoutConstants.screenWidthSmall);
        LayoutConstants.screenHeightSmall = LayoutConstants.screenWidthSmall;
    }

    public static void useMediumSize(Context context) {
        if (LayoutConstants.screenWidth <= 0) {
            initSizes(context);
        }
        PrefsHelper.saveInt(context, "savesize", LayoutConstants.screenWidth);
        LayoutConstants.screenHeightSmall = LayoutConstants.screenWidth;
    }

    public static void useLargeSize(Context context) {
        if (LayoutConstants.screenHeight <= 0) {
            initSizes(context);
        }
        PrefsHelper.saveInt(context, "savesize", LayoutConstants.screenHeight);
        LayoutConstants.screenHeightSmall = LayoutConstants.screenHeight;
    }
}
