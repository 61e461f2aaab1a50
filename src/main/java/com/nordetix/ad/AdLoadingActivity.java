/*
 * Shows a waiting page with a fixed layout while an ad loads; the back key is ignored, and the
 * page finishes itself as soon as it is paused, logging its pause, stop and destroy.
 */
package com.nordetix.ad;

import android.app.Activity;
import android.os.Bundle;

import com.nordetix.ad.utils.LogUtil;

/**
 * 加载广告时的等待页，暂停时自动关闭。
 */
public class AdLoadingActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_nordetix_ad_sdk_acitivy_adloading);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("等待页onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("等待页onPause");
        // Finishing on pause means the page is not left behind once anything covers it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("等待页onDestroy");
    }

    @Override
    public void onBackPressed() {
        // back is ignored while waiting
    }
}
