/*
 * Unlike the library, there is no denied-message dialog or settings button, and the rationale is
 * not shown as a dialog before the request.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.gun0912.tedpermission.bus.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Working replacement for the TedPermission library (not served). check() asks the platform
 * whether each permission is granted; when all are, the listener hears so at once, otherwise
 * TedPermissionActivity requests the missing ones and its answer comes back over the bus.
 */
public class TedPermission {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE = "rationale";

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];
    private String rationaleMessage;

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setRationaleMessage(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permission list is reported as granted here, while the library rejects it.
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        BusProvider.getInstance().register(this);
        Intent intent = new Intent(context, TedPermissionActivity.class)
                .putExtra(EXTRA_PERMISSIONS, missing.toArray(new String[missing.size()]))
                .putExtra(EXTRA_RATIONALE, rationaleMessage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Subscribe
    public void onPermissionResult(PermissionResult result) {
        BusProvider.getInstance().unregister(this);
        if (result.deniedPermissions.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(result.deniedPermissions);
        }
    }

    /** The event TedPermissionActivity posts with the permissions the user refused. */
    public static class PermissionResult {
        final ArrayList<String> deniedPermissions;

        PermissionResult(ArrayList<String> deniedPermissions) {
            this.deniedPermissions = deniedPermissions;
        }
    }
}
