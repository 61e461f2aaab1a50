/*
 * Holds the metadata of one font (id, file name, display name, version, download and preview URLs,
 * size, md5) plus its local state (file path, download flag, status, download time, language). It
 * can be filled from another FontBean, from a NoCropInfo.Font protocol message or from a
 * NewFontRes.NewFont response. Equality and hash code depend on the id alone, so list lookups and
 * removals treat two beans with the same id as the same font even when other fields differ.
 */
package com.nordetix.nocrop.bean;

import com.nordetix.fontphoto.bean.NewFontRes;
import com.nordetix.nocrop.protocol.buffer.NoCropInfo;

public class FontBean {

    private int id;

    private String name;

    private String displayName;

    private int version;

    private String downloadUrl;

    private String previewUrl;
    
    private int size;
    
    private String md5;


    /**
     * Copies every field from fontBean, including the local state (status, isDownload, filePath,
     * downloadTime, lang) that the other two overloads leave untouched; fontBean must not be null.
     */
    public void setFontBean(FontBean fontBean) {
        id = fontBean.id;
        name = fontBean.name;
        displayName = fontBean.displayName;
        version = fontBean.version;
        downloadUrl = fontBean.downloadUrl;
        previewUrl = fontBean.previewUrl;
        isWatermarkFont = fontBean.isWatermarkFont;
        isTextFont = fontBean.isTextFont;
        status = fontBean.status;
        isDownload = fontBean.isDownload;
        filePath = fontBean.filePath;
        md5 = fontBean.md5;
        size = fontBean.size;
        downloadTime = fontBean.downloadTime;
        lang = fontBean.lang;
    }

    /**
     * Copies only the server fields, so local state keeps its previous values. Version and size
     * arrive as strings and fall back to 0 when they do not parse; for example, a version of "1.2"
     * gives 0.
     */
    public void setFontBean(NoCropInfo.Font font) {
        this.id = font.getFid();
        try {
            this.version = Integer.parseInt(font.getVer());
        } catch (NumberFormatException e) {
            setVersion(0);
        }
        this.downloadUrl = font.getUrl();
        // The file name is the part of the URL after the last slash, so ".../fonts/abc.ttf" gives
        // "abc.ttf". With no slash, lastIndexOf returns -1 and the whole URL is used; a null URL
        // throws NullPointerException.
        this.name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        this.displayName = font.getName();
        this.previewUrl = font.getPurl();
        this.md5 = font.getMd5();
        try {
            this.size = Integer.parseInt(font.getSize());
        } catch (NumberFormatException e) {
            this.size = 0;
        }
    }
    
    /**
     * Same mapping as the protocol overload, but version and size are read as ints directly
     * instead of being parsed from strings.
     */
    public void setFontBean(NewFontRes.NewFont font) {
        this.id = font.getFontId();
        try {
            this.version = font.getVersion();
        } catch (NumberFormatException e) {
            setVersion(0);
        }
        this.downloadUrl = font.getDownloadUrl();
        this.name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        this.displayName = font.getName();
        this.previewUrl = font.getPreviewUrl();
        this.md5 = font.getMd5();
        try {
            this.size = font.getSize();
        } catch (NumberFormatException e) {
            this.size = 0;
        }
    }

    public void setNewFont() {
        
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
    

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Set to false for fonts copied from assets by FontManager, which marks them as text fonts
     * instead.
     */
    private boolean isWatermarkFont;

    private boolean isTextFont;

    private String lang;

    private int status;

    private boolean isDownload;

    private String filePath;

    private long downloadTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public boolean isWatermarkFont() {
        return isWatermarkFont;
    }

    public void setWatermarkFont(boolean isWatermarkFont) {
        this.isWatermarkFont = isWatermarkFont;
    }

    public boolean isTextFont() {
        return isTextFont;
    }

    public void setTextFont(boolean textFont) {
        isTextFont = textFont;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    /**
     * 为了list_remove后会进行equals判断，必须对字体bean的equals进行重写
     */
    @Override
    public boolean equals(Object o) {
        // Two beans are equal when their ids match. OnlineFontManager relies on this in contains
        // and remove, so a fetched font with the same id as a local font counts as already
        // present.
        if(null != o && o instanceof FontBean){
            return this.getId() == ((FontBean) o).getId();
        }else{
            return false;
        }
    }
    
    @Override
    public int hashCode(){
        // Returning the id keeps equal beans at equal hash codes, as hashed collections require.
        return getId();
    }
}
