package com.nordetix.layoutlib.bean;

/**
 * Body of the template list request, sent as JSON: the field names are the keys the server reads.
 */
public class WPDataRequest {
    private int appId;
    private int type;
    private int minId;
    private int count;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMinId(int minId) {
        this.minId = minId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
