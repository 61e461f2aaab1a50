/*
 * Wraps a single Gson instance created when the class loads, converting objects to JSON and back.
 */
package com.nordetix.fontphoto.util;

import com.google.gson.Gson;

public class JsonUtil {
	
	private static Gson gson = null;
	
	static{
	    if (gson == null) {
	        gson = new Gson();
	    }
	}
	
	public static String toJson(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }
	
	public static Object fromJson(String gsonString, Class<?> clazz) {
        Object t = null;
        if (gson != null) {
        	try {
        		// The result must be cast by the caller; malformed JSON is printed and null is
        		// returned.
        		t = gson.fromJson(gsonString, clazz);
        	} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return t;
    }

}
