package com.nordetix.fontphoto.bean;

/**
 * One row of the home screen's slogan list: the text, the picture, and the string ids of the
 * advertised app's package name and of its event name.
 */
public class Slogan {
    private final int msgId;
    private final int imgId;
    private final int packageId;
    private final int eventNameId;

    public Slogan(int msgId, int imgId, int packageId, int eventNameId) {
        this.msgId = msgId;
        this.imgId = imgId;
        this.packageId = packageId;
        this.eventNameId = eventNameId;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getImgId() {
        return imgId;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getEventNameId() {
        return eventNameId;
    }
}
