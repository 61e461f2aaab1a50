package com.nordetix.nocrop.bean;

/**
 * One download event of a task: code 10000 progress (percent, bytes of total), 10001 done (path of
 * the file), 10002 failed.
 */
public class MDownInfo {

    public String taskId;

    public int code;

    public int percent;

    public int bytes;

    public int total;

    public String path;

    public MDownInfo(String taskId, int code) {
        this.taskId = taskId;
        this.code = code;
    }

    public MDownInfo(String taskId, int code, int percent, int bytes, int total) {
        this(taskId, code);
        this.percent = percent;
        this.bytes = bytes;
        this.total = total;
    }

    public MDownInfo(String taskId, int code, String path) {
        this(taskId, code);
        this.path = path;
    }
}
