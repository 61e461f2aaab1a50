/*
 * Holds one text sticker's style and content, and because it is Serializable it can be put into an
 * Intent or a Bundle.
 */
package com.nordetix.rcfont.activity;

import android.view.Gravity;

import java.io.Serializable;

public class TextStyle implements Serializable {
    public Integer gravity = Gravity.LEFT;   //对齐方式
    public int textColor;//text颜色
    public int background;//背景颜色
    public int rotation;
    public double lineSpacing;
    public String fontName;//字体名称
    public String text;
    public String fontPath;//字体路径
    /**
     * Both coordinates start at -1. toString leaves out rotation, lineSpacing and the positions.
     */
    public float positionX = -1.0F;
    public float positionY = -1.0F;

    @Override
    public String toString() {
        return "textColor=" + textColor + "....background=" + background + ".....fontName=" +
                fontName + ".....text=" + text + ".....fontPath=" + fontPath + "....gravity" + gravity;
    }
}
