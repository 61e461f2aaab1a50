/*
 * Response bean holding a list of WPDataDetail entries, each describing a downloadable zip by id,
 * name, preview URL, zip URL, size, MD5 and a coin and lock pair. WPDataDetail compares entries by
 * id plus four string fields, treating null and empty strings as the same. It derives two values
 * lazily from zipUrl: wpNmae, the last path segment without its extension, and localUrl, that
 * segment resolved under CATCHPATH. Each derived value is stored in its field on first read and
 * kept while non-empty, so later changes to zipUrl or CATCHPATH do not alter it.
 */
package com.nordetix.layoutlib.bean;

import android.text.TextUtils;

import com.nordetix.layoutlib.LayoutConstants;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class WPDataResponse extends BaseResponse implements Serializable {



    private List<WPDataDetail> list;
    /**
     * Folder that zips unpack under: LayoutConstants.zipSaveDir, kept in step by
     * LayoutLibInitializer.updateDownloadDir.
     */
    public static String CATCHPATH = LayoutConstants.zipSaveDir;

    public List<WPDataDetail> getList() {
        return list;
    }

    public void setList(List<WPDataDetail> list) {
        this.list = list;
    }


    /**
     * Non-static inner class, so each instance holds a reference to an enclosing WPDataResponse.
     */
    public class WPDataDetail implements Serializable {

        private int id;
        private String name;

        private String previewUrl;
        private String zipUrl;

        private int zipSize;
        private String zipMd5;
        private int coin;
        private boolean lock;
        private String wpNmae;
        private String localUrl;


        /**
         * Two entries match when they are the same object, or when id, name, previewUrl, zipMd5
         * and zipUrl all match under isEqual; zipSize, coin, lock, wpNmae and localUrl play no
         * part. An argument of any other type falls to Object identity, which is false for it.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof WPDataDetail){
                WPDataDetail ob = (WPDataDetail)o;
                boolean instanceType = super.equals(o);
                if (instanceType){
                    return true;
                }else {
                    return id==ob.getId()&&
                            isEqual(name,ob.getName())&&
                            isEqual(previewUrl,ob.getPreviewUrl())&&
                            isEqual(zipMd5,ob.getZipMd5())&&
                            isEqual(zipUrl,ob.getZipUrl());
                }
            }else{

              return super.equals(o);
            }

        }

        /**
         * Null and "" count as equal to each other; otherwise a non-empty oldStr must equal newStr
         * exactly. For example (null, "") gives true, while ("a", null) and (null, "a") both give
         * false.
         */
        private boolean isEqual(String oldStr,String newStr){
           return  (TextUtils.isEmpty(oldStr)&&TextUtils.isEmpty(newStr))||(!TextUtils.isEmpty(oldStr)&&(oldStr.equals(newStr)));
        }
        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public boolean isLock() {
            return lock;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZipUrl() {
            return zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }

        public int getZipSize() {
            return zipSize;
        }

        public void setZipSize(int zipSize) {
            this.zipSize = zipSize;
        }

        public String getZipMd5() {
            return zipMd5;
        }

        public void setZipMd5(String zipMd5) {
            this.zipMd5 = zipMd5;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        /**
         * When wpNmae is empty and zipUrl is set, derives and stores it: for "a/b/theme.zip" the
         * part after the last slash is "theme.zip", and cutting at the last dot gives "theme". A
         * zipUrl with no slash is used whole, extension included.
         */
        public String getWpNmae() {
            if (TextUtils.isEmpty(wpNmae)&&!TextUtils.isEmpty(zipUrl)){
                if (zipUrl.contains("/")){
                    wpNmae = zipUrl.substring(zipUrl.lastIndexOf("/")+1);
                    wpNmae = wpNmae.substring(0,wpNmae.lastIndexOf("."));
                }else {
                    wpNmae = zipUrl;
                }
            }
            return wpNmae;
        }

        public void setWpNmae(String wpNmae) {
            this.wpNmae = wpNmae;
        }

        /**
         * Same derivation as getWpNmae, then made absolute under CATCHPATH: zipUrl "a/b/theme.zip"
         * with CATCHPATH "/data/zips" gives "/data/zips/theme". Unlike getWpNmae, a zipUrl with no
         * slash leaves localUrl unset, so the unset value is returned.
         */
        public String getLocalUrl(){
            if (TextUtils.isEmpty(localUrl)){
                if (!TextUtils.isEmpty(zipUrl)){
                    if (zipUrl.contains("/")){
                        localUrl = zipUrl.substring(zipUrl.lastIndexOf("/")+1);
                        localUrl = localUrl.substring(0,localUrl.lastIndexOf("."));
                        localUrl = new File(CATCHPATH+ "/" + localUrl).getAbsolutePath();
                    }
                }
            }
            return localUrl;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }
    }
}
