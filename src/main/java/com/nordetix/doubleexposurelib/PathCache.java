package com.nordetix.doubleexposurelib;

import android.graphics.Path;

import java.util.HashMap;
import java.util.Map;

/**
 * The free-hand cut's last path, under the key its FreeCutView was given (PathCutActivity gives
 * null).
 */
public class PathCache {

    public static Map<String, Path> pathMap = new HashMap<String, Path>();
}
