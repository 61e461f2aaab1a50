package com.nordetix.doubleexposurelib.util;

/**
 * The double-exposure template types: Blend 1 has 8 to 11, Blend 2 ("special") 12 to 15.
 */
public class CategoryUtils {

    /**
     * The type's name for the stats, or "" for a type of neither list.
     */
    public static String getCategoryName(int requestType) {
        switch (requestType) {
            case 8:
                return "Christmas";
            case 9:
            case 13:
                return "City";
            case 10:
            case 15:
                return "Nature";
            case 11:
                return "Sky";
            case 12:
                return "Art";
            case 14:
                return "Flower";
            default:
                return "";
        }
    }

    public static boolean isSpecialCategory(int requestType) {
        return requestType >= 12 && requestType <= 15;
    }
}
