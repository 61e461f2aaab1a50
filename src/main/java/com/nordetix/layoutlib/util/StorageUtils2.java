package com.nordetix.layoutlib.util;

import android.os.Environment;

public class StorageUtils2 {

    /**
     * Returns true only for MEDIA_MOUNTED. A read-only mount returns false.
     */
    public static boolean isExternalStorageMounted(){
        return  Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
