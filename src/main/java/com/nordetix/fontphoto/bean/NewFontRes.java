/*
 * Data holder for a new-font response: a status, a message and a list of fonts. Each font carries
 * an id, a name, download and preview URLs, an MD5 checksum, a language, a size and a version. The
 * fields are public and also exposed through getters and setters. NewFont is a non-static inner
 * class, so each one must be created through an enclosing NewFontRes.
 */
package com.nordetix.fontphoto.bean;

import java.util.List;

public class NewFontRes {

    //响应 status
    public int status;

    //有新字体,新字体列表
    public List<NewFont> fonts;

    public String message;


    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, without a copy; it is null until it has been assigned.
     */
    public List<NewFontRes.NewFont> getFonts() {
        return fonts;
    }

    public void setFonts(List<NewFont> fonts) {
        this.fonts = fonts;
    }

    /**
     * Non-static inner class: creating one with new needs an enclosing instance, e.g. res.new
     * NewFont().
     */
    public class NewFont {

        // 字体编号
        public int fontId;

        // 下载地址
        public String downloadUrl;

        // 字体名称
        public String name;

        // 预览图地址
        public String previewUrl;

        // MD5校验码
        public String md5;

        // 语言编号
        public String lang;

        public int size;

        // 字体版本
        public int version;

        public int getFontId() {
            return fontId;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getName() {
            return name;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getLang() {
            return lang;
        }

        public int getSize() {
            return size;
        }

        public int getVersion() {
            return version;
        }

        public void setFontId(int fontId) {
            this.fontId = fontId;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
