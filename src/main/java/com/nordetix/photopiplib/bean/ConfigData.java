/*
 * Template description parsed from JSON: the background and cover image names, the layer type keys
 * in creation order, and BlockData rectangles that each name a model image. toRealSize rescales
 * every block rectangle in place, from a 1080-pixel reference height to
 * PhotoPipConfig.imageHeightSmall. Because it overwrites the stored values, each further call
 * scales them again.
 */
package com.nordetix.photopiplib.bean;

import com.nordetix.photopiplib.PhotoPipConfig;

import java.util.List;

public class ConfigData {

    private String        bgName;
    private List<BlockData> blockDatas;
    private String        coverName;

    private String   templateName;
    /**
     * Layer type keys that LayerFactory matches against LayerTypes; their order is the order in
     * which the layers are created.
     */
    private String[] types;
    private boolean  isDownload = false;

    /**
     * With imageHeightSmall 720 the ratio is 720/1080, about 0.667, so a block at left 540 with
     * width 300 becomes left 360 with width 200. The int cast truncates each product toward zero.
     * A null block list is left untouched.
     */
    public void toRealSize() {
        float scaleRatio = PhotoPipConfig.imageHeightSmall / 1080f;
        if(blockDatas!=null){
            for (int i=0; i<blockDatas.size(); i++){
                BlockData data = blockDatas.get(i);
                data.setToleft((int)(data.getToleft()*scaleRatio));
                data.setTotop((int)(data.getTotop()*scaleRatio));
                data.setWidth((int)(data.getWidth()*scaleRatio));
                data.setHeight((int)(data.getHeight()*scaleRatio));
            }
        }

    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String[] getTypes() {
        return types;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getBgName() {
        return bgName;
    }

    public void setBgName(String bgName) {
        this.bgName = bgName;
    }

    public List<BlockData> getBlockDatas() {
        return blockDatas;
    }

    public void setBlockDatas(List<BlockData> blockDatas) {
        this.blockDatas = blockDatas;
    }

    public String getCoverName() {
        return coverName;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }


    /**
     * One movable region in the 1080-based layout: toleft and totop give its top-left corner,
     * width and height its size, and modelName the image that gives it its shape in MovableBlock.
     * It is a non-static inner class tied to a ConfigData instance.
     */
    public class BlockData {

        private int width;
        private int height;
        private int toleft;
        private int totop;
        private String modelName;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getToleft() {
            return toleft;
        }

        public void setToleft(int toleft) {
            this.toleft = toleft;
        }

        public int getTotop() {
            return totop;
        }

        public void setTotop(int totop) {
            this.totop = totop;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }
    }

}
