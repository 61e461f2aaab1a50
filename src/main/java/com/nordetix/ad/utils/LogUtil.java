/*
 * Offers i, e, d, w and v logging calls, each taking a message with or without a tag; every body
 * is empty, so calls have no effect.
 */
package com.nordetix.ad.utils;

public class LogUtil {
    private static final String TAG_DEFAULT = "RCAD";

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
        
    }

    public static void e(String msg) {
        
    }

    public static void e(String tag, String msg) {
        
    }

    public static void d(String msg) {
        
    }

    public static void d(String tag, String msg) {
        
    }

    public static void w(String msg) {
        
    }

    public static void w(String tag, String msg) {
        
    }

    public static void v(String msg) {
        
    }

    public static void v(String tag, String msg) {

    }
}
