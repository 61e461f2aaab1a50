/*
 * Static helpers that turn objects into JSON and JSON into lists, maps or beans, all through one
 * shared Gson instance. getJsonValue builds on jsonToMap to fetch a single top-level value. Only
 * jsonToBean catches parse failures; the other readers let Gson's exceptions reach the caller.
 */
package com.nordetix.ad.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    /**
     * Created once in the static block and shared by every method. The gson != null checks
     * therefore pass once the class is loaded.
     */
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtil() {
    }

    /**
     * 将对象转成json格式
     *
     * @param ts
     * @return String
     */
    public static String objectToJson(Object ts) {
        String jsonStr = null;
        if (gson != null) {
            jsonStr = gson.toJson(ts);
        }
        return jsonStr;
    }


    /**
     * 转成list
     */
    public static List jsonToList(String gsonString) {
        List list = null;
        if (gson != null) {
            // The raw List token gives Gson no element type. The overload that takes a Type lets
            // the caller supply one.
            Type type = new TypeToken<List>() {
            }.getType();
            list = gson.fromJson(gsonString, type);
        }
        return list;
    }

    /**
     * 转成list
     */
    public static List jsonToList(String gsonString, Type type) {
        List list = null;
        if (gson != null) {
            list = gson.fromJson(gsonString, type);
        }
        return list;
    }

    /**
     * 转成map
     *
     * @param gsonString
     */
    public static Map jsonToMap(String gsonString) {
        Map map = null;
        if (gson != null) {
            Type type = new TypeToken<Map>() {
            }.getType();
            map = gson.fromJson(gsonString, type);
        }
        return map;
    }

    /**
     * 将json转成对应的bean对象
     *
     * @param gsonString
     * @param cls
     */
    public static Object jsonToBean(String gsonString, Class cls) {
        Object t = null;
        if (gson != null) {
            // A malformed string or a type mismatch is printed and turned into a null return
            // instead of an exception.
            try {
                t = gson.fromJson(gsonString, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }


    /**
     * 通过json的key拿值
     *
     * @param jsonString
     * @param key
     */
    public static Object getJsonValue(String jsonString, String key) {
        Object rulsObj = null;
        Map rulsmap = jsonToMap(jsonString);
        // Returns null when the parsed map is null or empty, or when the key is absent.
        if (rulsmap != null && rulsmap.size() > 0) {
            rulsObj = rulsmap.get(key);
        }
        return rulsObj;
    }
}
