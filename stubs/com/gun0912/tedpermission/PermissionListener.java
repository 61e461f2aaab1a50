package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Working replacement for the TedPermission library (not served): what a caller is told once the
 * permissions it asked for are granted or denied.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
