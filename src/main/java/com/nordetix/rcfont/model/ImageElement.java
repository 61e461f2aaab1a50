package com.nordetix.rcfont.model;

/**
 * One image sticker of a template, filled by StickerConfig.fromJson: its size ("small_w",
 * "small_h") and position ("x_left", "y_top") in dp of the 170dp design square, and its file in the
 * template folder ("image_path").
 */
public class ImageElement {
    private double width;
    private double height;
    private double x;
    private double y;
    private String imagePath;

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The sticker's file name inside the template folder.
     */
    public String getFileName() {
        return imagePath;
    }
}
