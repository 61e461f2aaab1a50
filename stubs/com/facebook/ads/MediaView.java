// Stand-in for Facebook Audience Network's MediaView: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, so the view stays empty.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }

    public void setAutoplay(boolean autoplay) {
    }

    public void setAutoplayOnMobile(boolean autoplay) {
    }
}
