/*
 * Keeps the text sticker style in a private SharedPreferences file named "sticker_text.pref", with
 * one key per field, and converts between those keys and a TextStyle. saveStyle and loadStyle use
 * the same five keys, so a style written by one is read back by the other, apart from the fields
 * neither touches.
 */
package com.nordetix.rcfont.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;

import com.nordetix.rcfont.R;

class StickerTextPrefs {

    private static final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("sticker_text.pref", Context.MODE_PRIVATE);
    }

    public static String getFontName(Context context) {
        SharedPreferences preferences = getPrefs(context);
        // Defaults apply when a key was never written: the font name from
        // R.string.font_default_name, a null font path, a transparent background, white text and
        // left gravity.
        return preferences.getString("font_name",
                context.getResources().getString(R.string.font_default_name));
    }

    public static String getFontPath(Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getString("font_path", null);
    }

    public static int getBgColor(Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getInt("bg_color", Color.TRANSPARENT);
    }

    public static int getTextColor(Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getInt("text_color", Color.WHITE);
    }

    public static int getGravity(Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getInt("gravity", Gravity.LEFT);
    }

    public static void setBgColor(Context context, int bg) {
        // commit writes synchronously before returning; because each setter opens its own editor,
        // saveStyle performs five separate commits.
        getPrefs(context).edit().putInt("bg_color", bg).commit();
    }

    public static void setTextColor(Context context, int color) {
        getPrefs(context).edit().putInt("text_color", color).commit();
    }

    public static void setGravity(Context context, int gravity) {
        getPrefs(context).edit().putInt("gravity", gravity).commit();
    }

    public static void setFontName(Context context, String fontName) {
        getPrefs(context).edit().putString("font_name", fontName).commit();
    }

    public static void setFontPath(Context context, String fontPath) {
        getPrefs(context).edit().putString("font_path", fontPath).commit();
    }

    public static void saveStyle(Context context, TextStyle style) {
        setBgColor(context, style.background);
        setTextColor(context, style.textColor);
        // style.gravity is an Integer that is unboxed here, so it must not be null.
        setGravity(context, style.gravity);
        setFontName(context, style.fontName);
        setFontPath(context, style.fontPath);
    }

    public static TextStyle loadStyle(Context context) {
        // Only five fields are restored; text, rotation, lineSpacing and the two positions keep
        // TextStyle's defaults of null, 0, 0.0 and -1.
        TextStyle style = new TextStyle();
        style.background = getBgColor(context);
        style.textColor = getTextColor(context);
        style.gravity = getGravity(context);
        style.fontName = getFontName(context);
        style.fontPath = getFontPath(context);
        return style;
    }
}
