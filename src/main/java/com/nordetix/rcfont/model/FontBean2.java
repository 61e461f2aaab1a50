/*
 * Carries one font's metadata to and from FontDatabase, which stores every field except size, lang
 * and localPath. Two beans are equal, and hash alike, when their font ids match, whatever their
 * other fields hold. copyFrom refreshes an existing bean from a newer one and leaves its
 * local-state fields as they were.
 */
package com.nordetix.rcfont.model;

import java.io.Serializable;

public class FontBean2 implements Serializable {
    private int fontId;
    private String downloadUrl;
    private String previewUrl;//预览图url
    private boolean isDownload;
    private boolean isLocal;
    private String md5;
    private int size;
    private String configPath;
    private String unZipName;
    private String lang;
    private String localPath;

    public String getUnZipName() {
        return unZipName;
    }

    public void setUnZipName(String unZipName) {
        this.unZipName = unZipName;
    }

    public String getConfigPath() {
        return configPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getFontId() {
        return fontId;
    }

    /**
     * Copies only fontId, downloadUrl, previewUrl, isDownload, md5 and lang. isLocal, size,
     * configPath, unZipName and localPath keep this bean's values, so FontDatabase.saveFont keeps
     * those stored columns on update.
     */
    public void copyFrom(FontBean2 fontBean) {
        this.fontId = fontBean.fontId;
        this.downloadUrl = fontBean.downloadUrl;
        this.previewUrl = fontBean.previewUrl;
        this.isDownload = fontBean.isDownload;
        this.md5 = fontBean.md5;
        this.lang = fontBean.lang;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFontId(int id) {
        this.fontId = id;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }


    /**
     * The folder the font was unpacked into; kept with the bean only, FontDatabase has no column
     * for it.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares fontId only. A downloaded bean and a not-downloaded bean for the same font are
        // therefore equal, for example in List.contains or as HashSet entries.
        return obj != null && obj instanceof FontBean2 && fontId == ((FontBean2) obj).fontId;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which stays consistent with equals.
        return fontId;
    }

    @Override
    public String toString() {
        return "FontBean{" +
                "id=" + fontId +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", isDownload=" + isDownload +
                ", isLocal=" + isLocal +
                ", configPath='" + configPath + '\'' +
                ", unZipName='" + unZipName + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", lang='" + lang + '\'' +
                '}';
    }
}
