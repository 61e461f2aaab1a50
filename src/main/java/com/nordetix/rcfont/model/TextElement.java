/*
 * Holds one text block of a sticker as StickerConfig.fromJson parses it: size, position, content,
 * color string, font name, font size and a gravity value.
 */
package com.nordetix.rcfont.model;

public class TextElement {
    /**
     * Whole numbers from the JSON keys w and h; these have setters but no getters here.
     */
    private int width;
    private int height;
    /**
     * x and y hold the x_left and y_top values from the JSON, stored without conversion.
     */
    private double x;
    private double y;
    /**
     * Content already has line breaks where the JSON had "!".
     */
    private String content;
    private String textColor;
    private double fontSize;
    private String fontName;
    /**
     * Gravity is the integer from the JSON, passed through unchanged.
     */
    private int gravity;

    public int getGravity() {
        return gravity;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public double getX() {
        return x;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getY() {
        return y;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontSize(double fontSize) {
        this.fontSize = fontSize;
    }

    public double getFontSize() {
        return fontSize;
    }

    public String getFontName() {
        return fontName;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getContent() {
        return content;
    }
}
