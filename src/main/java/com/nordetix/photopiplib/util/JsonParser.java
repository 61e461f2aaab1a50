package com.nordetix.photopiplib.util;

import com.google.gson.Gson;

public class JsonParser {
    private static final Gson gson = new Gson();

    /**
     * Throws on malformed JSON; LayerFactory.loadConfig catches that.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
