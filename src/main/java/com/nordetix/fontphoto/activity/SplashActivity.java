package com.nordetix.fontphoto.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.gun0912.tedpermission.TedPermission;
import com.nordetix.fontphoto.R;

/**
 * The launcher screen: shows the logo, asks for storage access, then opens the home screen and
 * fades itself out. A denial closes it (SplashPermissionListener).
 */
public class SplashActivity extends AppCompatActivity {
    static final long SPLASH_DELAY = 1000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new TedPermission(this).setPermissionListener(new SplashPermissionListener(this))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Called once storage access is granted: the home screen opens and the splash finishes after
     * a short delay.
     */
    void continueLaunch() {
        startActivity(new Intent(this, HomeActivity2.class));
        handler.postDelayed(new SplashFinishRunnable(this), SPLASH_DELAY);
    }
}
