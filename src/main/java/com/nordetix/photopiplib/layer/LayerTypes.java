/*
 * String keys that a template's types array uses to name layers; LayerFactory and each layer's
 * getType use these values.
 */
package com.nordetix.photopiplib.layer;

public class LayerTypes {

    public static String backgroundType = "type1";
    public static String blockType = "type2";
    public static String coverType = "type3";
    public static String maskType = "type4";

}
