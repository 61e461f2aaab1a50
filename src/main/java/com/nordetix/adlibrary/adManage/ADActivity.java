/*
 * Hosts the fullscreen ad for location 1. onCreate inflates the layout, goes fullscreen and wires
 * the close view. onStart asks AdController2 to show the ad in the container, and onStop hides it.
 * onDestroy requests a new load for location 1, so a later ADManager.show can find an ad ready.
 */
package com.nordetix.adlibrary.adManage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.nordetix.adlibrary.AdController2;
import com.nordetix.adlibrary.AdException;
import com.nordetix.adlibrary.R;

public class ADActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View clickView = findViewById(R.id.iv_close);
        clickView.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            AdController2.getInstance().showAd(1, (ViewGroup) findViewById(R.id.ad_container));
        } catch (AdException e) {
            // A failed show is only printed; the activity stays open with an empty container, and
            // the close view can still finish it.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdController2.getInstance().hideAd(1);
    }

    @Override
    protected void onDestroy() {
        AdController2.getInstance().loadAds(new int[]{1});
        super.onDestroy();
    }
}
