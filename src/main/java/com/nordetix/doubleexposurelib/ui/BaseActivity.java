package com.nordetix.doubleexposurelib.ui;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

/**
 * Base of the blend editor, the DIY screen and the free-hand cut.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context = this;

    /**
     * Makes the screen's Toolbar its action bar, with the up arrow.
     */
    protected void setOverlayView(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void closeActivity() {
        finish();
    }

    void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
