/*
 * Builds a template's layers in two steps. loadConfig reads the template's JSON through
 * AssetLoader and parses it into ConfigData. createLayers then scales that config with toRealSize
 * and creates one layer for each entry of its types array, in that order.
 */
package com.nordetix.photopiplib.layer;

import android.content.Context;

import com.nordetix.photopiplib.bean.ConfigData;
import com.nordetix.photopiplib.util.AssetLoader;
import com.nordetix.photopiplib.util.JsonParser;

import java.util.ArrayList;

public class LayerFactory {

    /**
     * Any exception while reading or parsing is printed and gives null; createLayers turns null
     * into an empty list.
     */
    public static ConfigData loadConfig(Context ctx, String path, boolean useCache) {
        ConfigData data = null;
        String json;
        try {
            json = AssetLoader.loadDrawData(ctx, path, useCache, false);
            data = JsonParser.fromJson(json, ConfigData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static ArrayList<Layer> createLayers(Context ctx, String path, ConfigData data, String[] imgList,
                                                boolean useCache) {
        ArrayList<Layer> layers = new ArrayList<Layer>();
        if (data != null && data.getTypes() != null) {
            data.toRealSize();
            String[] types = data.getTypes();
            for (int i = 0; i < types.length; i++) {
                // A key that matches no LayerTypes value makes createLayer return null, and that
                // null is added like any other entry.
                layers.add(createLayer(types[i], ctx, path, data, imgList, useCache));
            }
        }
        return layers;
    }

    private static Layer createLayer(String type, Context ctx, String path, ConfigData data, String[] imgList,
                                     boolean useCache) {
        Layer l = null;
        if (LayerTypes.backgroundType.equals(type)) {
            l = new BackgroundLayer(ctx, path, data, useCache);
        } else if (LayerTypes.blockType.equals(type)) {
            // Block and mask layers need the user's images when they are created: the block group
            // spreads imgList over its blocks, while the mask reads only the first entry.
            BlockLayerGroup blockLayers = new BlockLayerGroup(ctx, path, data, useCache);
            blockLayers.setImages(imgList);
            l = blockLayers;
        } else if (LayerTypes.coverType.equals(type)) {
            l = new CoverLayer(ctx, path, data, useCache);
        } else if (LayerTypes.maskType.equals(type)) {
            MaskLayer mask = new MaskLayer(ctx, path, data, useCache);
            mask.loadImage(imgList);
            l = mask;
        }
        return l;
    }

}
