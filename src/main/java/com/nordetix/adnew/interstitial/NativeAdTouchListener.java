/*
 * Logs touches on the Facebook native ad. On each press it records whether the call-to-action
 * button, the media view or some other part was touched. It returns false, so the event is not
 * consumed and the ad still handles the click.
 */
package com.nordetix.adnew.interstitial;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.adnew.R;

class NativeAdTouchListener implements View.OnTouchListener {

    final FacebookNativeListener listener;

    NativeAdTouchListener(FacebookNativeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is logged, so a tap is recorded once rather than again for each move or
        // up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.native_ad_call_to_action) {
                Log.e(NativeAdLoader.nativeTag, "facebook Native Call to action button clicked");
            } else if (v.getId() == R.id.native_ad_media) {
                Log.e(NativeAdLoader.nativeTag, "facebook Native Main image clicked");
            } else {
                Log.e(NativeAdLoader.nativeTag, "facebook Native Other ad component clicked");
            }
        }
        return false;
    }
}
