/*
 * Converts objects to and from JSON with one shared Gson built when the class loads.
 */
package com.nordetix.layoutlib.util;

import com.google.gson.Gson;

public class JsonUtils {
    /**
     * Gson实现类
     */
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static String toJson(Object object) {
        String json = null;
        if (gson != null)
            json = gson.toJson(object);
        return json;
    }

    public static Object fromJson(String json, Class<?> clazz) {
        Object result = null;
        if (gson != null) {
            try {
                // Parse errors are printed and yield null; callers must cast a non-null result to
                // clazz themselves.
                result = gson.fromJson(json, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
