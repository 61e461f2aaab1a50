/*
 * Serializable pair of sizes: a view's width and height and the width and height requested for the
 * image, each readable and replaceable through getters and setters.
 */
package com.nordetix.fontphoto.bean;

import java.io.Serializable;

public class ResultSize implements Serializable {
    private int viewWidth;
    private int viewHeight;
    private int reqImageWidth;
    private int reqImageHeight;

    /**
     * Argument order is view width, view height, then requested image width and height; the values
     * are not checked, so zero or negative sizes are stored as given.
     */
    public ResultSize(int width, int height, int reqImageWidth, int reqImageHeight) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.reqImageWidth = reqImageWidth;
        this.reqImageHeight = reqImageHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int height) {
        this.viewHeight = height;
    }

    public int getReqImageWidth() {
        return reqImageWidth;
    }

    public void setReqImageWidth(int reqImageWidth) {
        this.reqImageWidth = reqImageWidth;
    }

    public int getReqImageHeight() {
        return reqImageHeight;
    }

    public void setReqImageHeight(int reqImageHeight) {
        this.reqImageHeight = reqImageHeight;
    }
}
