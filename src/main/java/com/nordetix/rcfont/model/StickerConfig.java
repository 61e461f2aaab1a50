/*
 * Builds a sticker layout from a JSON string: canvas size, background, flags, a list of text
 * elements and, when has_img_sticker is true, a list of image elements. fromJson fills every field
 * through the setters, and callers then read the background, the flag and the two lists.
 */
package com.nordetix.rcfont.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerConfig implements Serializable {
    private int width;
    private int height;
    private String background;
    private boolean local;
    private boolean hasImgSticker;
    private List<TextElement> textElements;
    private List<ImageElement> imageElements;

    /**
     * Every key is read with org.json get methods, which throw JSONException when a key is missing
     * or has the wrong type, so one bad key fails the whole parse. The top level needs w, h,
     * has_img_sticker, background, is_local, text and small_arrays. small_arrays must exist even
     * when has_img_sticker is false, because it is fetched before the flag is checked. Both lists
     * set on the result are non-null, though either may be empty.
     */
    public static StickerConfig fromJson(String json) throws JSONException {
        StickerConfig config = new StickerConfig();

        JSONObject jsonObject = new JSONObject(json);
        int width = jsonObject.getInt("w");
        int height = jsonObject.getInt("h");
        boolean hasImgSticker = jsonObject.getBoolean("has_img_sticker");
        String background = jsonObject.getString("background");
        boolean isLocal = jsonObject.getBoolean("is_local");
        boolean hasImgStick = jsonObject.getBoolean("has_img_sticker");

        config.setWidth(width);
        config.setHeight(height);
        config.setBackground(background);
        config.setLocal(isLocal);
        config.setHasImgSticker(hasImgSticker);
        config.setHasImgSticker(hasImgStick);

        JSONArray textElements = jsonObject.getJSONArray("text");

        JSONArray imageElements = jsonObject.getJSONArray("small_arrays");

        List<TextElement> textElementList = new ArrayList<TextElement>();
        List<ImageElement> imageElementList = new ArrayList<ImageElement>();

        for (int i = 0; i < textElements.length(); i++) {
            JSONObject textJSON = textElements.getJSONObject(i);
            // Text sizes are read as ints while positions and font size are doubles; getInt
            // truncates a fractional value, so 12.7 becomes 12.
            int w = textJSON.getInt("w");
            int h = textJSON.getInt("h");
            double xleft = textJSON.getDouble("x_left");
            double ytop = textJSON.getDouble("y_top");
            String font_name = textJSON.getString("font_name");
            String text_color = textJSON.getString("text_color");
            // Each "!" becomes a line break, so "Hi!there" renders as two lines, and content
            // cannot carry a literal exclamation mark.
            String content = textJSON.getString("content").replace("!", "\n");
            double font_size = textJSON.getDouble("font_size");
            int gravity = textJSON.getInt("gravity");
            TextElement textElement = new TextElement();
            textElement.setWidth(w);
            textElement.setHeight(h);
            textElement.setX(xleft);
            textElement.setY(ytop);
            textElement.setTextColor(text_color);
            textElement.setContent(content);
            textElement.setFontName(font_name);
            textElement.setFontSize(font_size);
            textElement.setGravity(gravity);
            textElementList.add(textElement);
        }
        // When the flag is false, the image array is left unread and the image list stays empty.
        if (hasImgStick) {
            for (int i = 0; i < imageElements.length(); i++) {
                JSONObject jsonObject1 = imageElements.getJSONObject(i);
                // Image sizes come from small_w and small_h and are kept as doubles, unlike text
                // sizes.
                double w = jsonObject1.getDouble("small_w");
                double h = jsonObject1.getDouble("small_h");
                double xleft = jsonObject1.getDouble("x_left");
                double ytop = jsonObject1.getDouble("y_top");
                String path = jsonObject1.getString("image_path");
                ImageElement imageElement = new ImageElement();
                imageElement.setWidth(w);
                imageElement.setHeight(h);
                imageElement.setX(xleft);
                imageElement.setY(ytop);
                imageElement.setImagePath(path);
                imageElementList.add(imageElement);
            }
        }


        config.setImageElements(imageElementList);
        config.setTextElements(textElementList);


        return config;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isHasImgSticker() {
        return hasImgSticker;
    }

    public void setHasImgSticker(boolean hasImgSticker) {
        this.hasImgSticker = hasImgSticker;
    }

    public List<TextElement> getTextElements() {
        return textElements;
    }

    public void setTextElements(List<TextElement> textElements) {
        this.textElements = textElements;
    }

    public List<ImageElement> getImageElements() {
        return imageElements;
    }

    public void setImageElements(List<ImageElement> imageElements) {
        this.imageElements = imageElements;
    }
}
