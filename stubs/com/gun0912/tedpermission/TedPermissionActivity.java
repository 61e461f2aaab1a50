package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.gun0912.tedpermission.bus.BusProvider;

import java.util.ArrayList;

/**
 * Working replacement for the TedPermission library (not served): a see-through screen that
 * shows the rationale, requests the missing permissions from the platform and posts the answer
 * on the bus for the waiting TedPermission.
 */
public class TedPermissionActivity extends Activity {
    private static final int REQUEST_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rationale = getIntent().getStringExtra(TedPermission.EXTRA_RATIONALE);
        if (!TextUtils.isEmpty(rationale)) {
            Toast.makeText(this, rationale, Toast.LENGTH_LONG).show();
        }
        requestPermissions(getIntent().getStringArrayExtra(TedPermission.EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        BusProvider.getInstance().post(new TedPermission.PermissionResult(denied));
        finish();
    }
}
