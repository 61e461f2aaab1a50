/*
 * Parses a text style from a JSON config into five plain fields with getters and setters. fromJson
 * builds a new instance and fills all five fields; the font panel takes only the font name from
 * it.
 */
package com.nordetix.rcfont.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text styling without position or size, read from the same keys a sticker text element uses.
 */
public class TextStyleConfig {
    private double fontSize;
    private String fontName;
    private String textColor;
    private int gravity;
    private String content;

    public double getFontSize() {
        return fontSize;
    }

    public void setFontSize(double fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * All five keys are required, and a missing one throws JSONException. As in StickerConfig,
     * each "!" in content becomes a newline.
     */
    public static TextStyleConfig fromJson(String json) throws JSONException {
        TextStyleConfig textstyle = new TextStyleConfig();
        JSONObject jsonObject = new JSONObject(json);
        // getInt cuts off any fraction, so a value of 1.7 gives 1.
        int gravity = jsonObject.getInt("gravity");
        String text_color = jsonObject.getString("text_color");
        String font_name = jsonObject.getString("font_name");
        // An integer in the JSON reads the same as a fraction, so 24 gives 24.0.
        double writable_size = jsonObject.getDouble("font_size");
        // "Hello!World" becomes two lines, Hello and World; content without "!" is kept as it is.
        String content = jsonObject.getString("content").replace("!", "\n");


        textstyle.setGravity(gravity);
        textstyle.setTextColor(text_color);
        textstyle.setFontName(font_name);
        textstyle.setFontSize(writable_size);
        textstyle.setContent(content);

        return textstyle;

    }

}
