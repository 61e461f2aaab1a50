package com.nordetix.layoutlib.options;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for the permissions the template screens need (storage for the templates and photos, the
 * camera for taking one), those not granted yet.
 */
public class PermissionHelper {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final int REQUEST_CODE = 101;
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions() {
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }
}
